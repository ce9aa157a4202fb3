/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.sptr;

/**
 * A comment of an SPTR entry.
 */
public interface SPTRComment {

	void setPropertyValue(int property, String value) throws SPTRException;

	String getPropertyValue(int property) throws SPTRException;
}
