/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.interpro;

/**
 * The InterPro data of a protein: its signature database entries and their hits.
 */
public interface InterProProteinData {

	SignatureDBEntry[] getSignatureDBEntries() throws InterProException;

	SignatureDBHit[] getSignatureDBHits(SignatureDBEntry signatureDBEntry) throws InterProException;
}
