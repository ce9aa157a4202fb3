/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.citation;

/**
 * A citation of a journal article.
 */
public interface JournalArticle extends Citation {

	void setTitle(String title) throws CitationException;

	String getTitle() throws CitationException;

	void setJournalName(String journalName) throws CitationException;

	String getJournalName() throws CitationException;

	void addAuthor(Author author) throws CitationException;

	Author[] getAuthors() throws CitationException;
}
