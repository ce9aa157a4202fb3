/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.citation;

/**
 * An author of a citation.
 */
public interface Author {

	/** Sets the full name as written in the citation, for example "Smith J.". */
	void setFullName(String fullName) throws CitationException;

	String getFullName() throws CitationException;
}
