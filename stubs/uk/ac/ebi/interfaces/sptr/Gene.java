/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.sptr;

/**
 * A gene of an SPTR entry.
 */
public interface Gene {

	/** Sets the primary name of the gene. */
	void setName(String name) throws SPTRException;

	/** The primary name of the gene; "" when none is set. */
	String getName() throws SPTRException;
}
