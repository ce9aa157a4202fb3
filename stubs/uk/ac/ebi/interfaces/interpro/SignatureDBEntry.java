/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.interpro;

/**
 * An entry of a signature database (Pfam, PRINTS, PROSITE, ...).
 */
public interface SignatureDBEntry {

	String getID() throws InterProException;
}
