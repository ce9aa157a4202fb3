package uk.ac.ebi.aristotle.model.citation;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.citation.CitationException;

/**
 * This object describes a journal article reference. A JournalArticle is a type of
 * CitationReference with additional fields: the journal name, the volume and the first and
 * last pages.
 */
public class JournalArticle extends CitationReference implements uk.ac.ebi.interfaces.citation.JournalArticle {

    static final long serialVersionUID = 5903462145098272093L;

    /**
     * When the journal name is unknown
     */
    public static final String JOURNAL_NAME_UNKNOWN = "";
    /**
     * When the volume is unknown
     */
    public static final String VOLUME_UNKNOWN = "";
    /**
     * When a page is unknown
     */
    public static final String PAGE_UNKNOWN = "";
    /**
     * The name of the journal containing the article.
     */
    protected String journalName;
    /**
     * The volume of the journal.
     */
    protected String volume;
    /**
     * The first page of the article.
     */
    protected String firstPage;
    /**
     * The last page of the article.
     */
    protected String lastPage;

    /**
     * Default Constructor => Initialise instance variables to defaults.
     */
    public JournalArticle() {
        super();
        // All fields start as the empty-string constants, not null, so equals, hashCode and
        // reflect can use them without null checks.
        journalName = JOURNAL_NAME_UNKNOWN;
        volume = VOLUME_UNKNOWN;
        firstPage = PAGE_UNKNOWN;
        lastPage = PAGE_UNKNOWN;
    }

    /**
     * Constructor that set everything.
     * @param title a title for this article
     * @param authors the authors of this article.
     * @param consortium the consortium that wrote this article.
     * @param journalName the name of the journal.
     * @param volume the volume of the journal.
     * @param firstPage the first page of the article.
     * @param lastPage the last page of the article.
     * @param date the date of publication.
     * @throws CitationException if one of the given values was not valid.
     */
    public JournalArticle(String title, List authors, String consortium, String journalName,
                          String volume, String firstPage, String lastPage, Date date)
            throws CitationException {
        super(authors, title, date, consortium, "");
        // Each article field goes through its own setter, so each value gets its null check.
        setJournalName(journalName);
        setVolume(volume);
        setFirstPage(firstPage);
        setLastPage(lastPage);
    }

    /**
     * Copy Constructor
     */
    public JournalArticle(JournalArticle journalArticle) {
        super(journalArticle);
        journalName = journalArticle.getJournalName();
        volume = journalArticle.getVolume();
        firstPage = journalArticle.getFirstPage();
        lastPage = journalArticle.getLastPage();
    }

    /**
     * Get the name of the journal.
     */
    public String getJournalName() {
        return new String(journalName);
    }

    /**
     * Set the name of the journal.
     * @param journalName journal name
     * @exception AristotleCitationException if the journal name is null.
     */
    public void setJournalName(String journalName)
            throws CitationException {
        if (journalName == null) {
            throw new AristotleCitationException("JournalArticle:setJournalName => Cannot set journal name to null!");
        } else {
            this.journalName = new String(journalName);
        }
    }

    /**
     * Get the volume of the journal.
     */
    public String getVolume() {
        return new String(volume);
    }

    /**
     * Set the volume of the journal.
     * @param volume the volume
     * @exception AristotleCitationException if the volume is null.
     */
    public void setVolume(String volume)
            throws CitationException {
        if (volume == null) {
            throw new AristotleCitationException("JournalArticle:setVolume => Cannot set volume to null!");
        } else {
            this.volume = new String(volume);
        }
    }

    /**
     * Get the first page of the article.
     */
    public String getFirstPage() {
        return new String(firstPage);
    }

    /**
     * Set the first page of the article.
     * @param firstPage the first page
     * @exception AristotleCitationException if the page is null.
     */
    public void setFirstPage(String firstPage)
            throws CitationException {
        if (firstPage == null) {
            throw new AristotleCitationException("JournalArticle:setFirstPage => Cannot set first page to null!");
        } else {
            this.firstPage = new String(firstPage);
        }
    }

    /**
     * Get the last page of the article.
     */
    public String getLastPage() {
        return new String(lastPage);
    }

    /**
     * Set the last page of the article.
     * @param lastPage the last page
     * @exception AristotleCitationException if the page is null.
     */
    public void setLastPage(String lastPage)
            throws CitationException {
        if (lastPage == null) {
            throw new AristotleCitationException("JournalArticle:setLastPage => Cannot set last page to null!");
        } else {
            this.lastPage = new String(lastPage);
        }
    }

    /**
     * An article is complete when its journal name, volume and both pages are known; an
     * article in press lacks them.
     */
    public boolean isComplete() {
        return !journalName.equals(JOURNAL_NAME_UNKNOWN)
                && !volume.equals(VOLUME_UNKNOWN)
                && !firstPage.equals(PAGE_UNKNOWN)
                && !lastPage.equals(PAGE_UNKNOWN);
    }

    /**
     * Check whether that object is equal to this one.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JournalArticle)) return false;
        if (!super.equals(o)) return false;

        final JournalArticle journalArticle = (JournalArticle) o;

        if (!journalName.equals(journalArticle.journalName)) return false;
        if (!volume.equals(journalArticle.volume)) return false;
        if (!firstPage.equals(journalArticle.firstPage)) return false;
        if (!lastPage.equals(journalArticle.lastPage)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // The hash covers the same fields that equals compares, on top of the superclass hash.
        result = 29 * result + journalName.hashCode();
        result = 29 * result + volume.hashCode();
        result = 29 * result + firstPage.hashCode();
        result = 29 * result + lastPage.hashCode();
        return result;
    }

    /**
     * Reflect this object by giving a formated list of its fields and associated
     * values.
     */
    public Vector reflect() {
        // self (class name and id)
        Vector v = super.reflect();
        // journal name
        StringBuffer sb = new StringBuffer("journalName:");
        sb.append(journalName);
        v.add(sb.toString());
        // volume
        sb = new StringBuffer("volume:");
        sb.append(volume);
        v.add(sb.toString());
        // pages
        sb = new StringBuffer("firstPage:");
        sb.append(firstPage);
        v.add(sb.toString());
        sb = new StringBuffer("lastPage:");
        sb.append(lastPage);
        v.add(sb.toString());

        return v;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException {
        super.writeExternal(out);

        // The write order is superclass data, then journal name, volume, first and last page.
        // readExternal must read in exactly this order.
        SerializationHelper.writeString(out, journalName);
        SerializationHelper.writeString(out, volume);
        SerializationHelper.writeString(out, firstPage);
        SerializationHelper.writeString(out, lastPage);
    }

    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        super.readExternal(in);

        // Values are stored as read and do not go through the setters' null checks.
        journalName = SerializationHelper.readString(in);
        volume = SerializationHelper.readString(in);
        firstPage = SerializationHelper.readString(in);
        lastPage = SerializationHelper.readString(in);
    }
}
