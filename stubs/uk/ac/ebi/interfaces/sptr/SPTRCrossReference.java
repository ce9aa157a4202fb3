/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.sptr;

/**
 * A database cross-reference of an SPTR entry.
 */
public interface SPTRCrossReference {

	String getDatabaseName() throws SPTRException;

	void setAccessionNumber(String accessionNumber) throws SPTRException;

	String getAccessionNumber() throws SPTRException;
}
