/*
 * Wraps a model journal-article citation behind the JournalArticle interface. Bibliographic fields
 * (title, authors, pages, journal, volume, date parts and consortium) are forwarded to the wrapped
 * model object held in internalObject. The PubMed and MEDLINE IDs are kept here and kept in step
 * with every SPTREntryImpl in the inherited entries collection: the setters write each entry
 * first, and addEntry either adopts an entry's IDs or pushes the known ones onto it.
 * setInternalObject resets both IDs and detaches all entries, so entries should be added after the
 * wrapped object is chosen.
 */
package uk.ac.ebi.aristotle.util.interfaces;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.controller.SPTREntryImpl;
import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.interfaces.citation.Author;
import uk.ac.ebi.interfaces.citation.CitationException;
import uk.ac.ebi.interfaces.citation.JournalArticle;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.util.SPTRDate;

public class JournalArticleAdapter extends AbstractAdapter implements JournalArticle {

    /**
     * Local PubMed ID. The empty string means not yet known, and in that case addEntry reads the
     * ID from the next entry instead of writing to it.
     */
    private String internalPubMed;

    /**
     * Local MEDLINE ID, with the same empty-string rule that addEntry applies to the PubMed ID.
     */
    private String internalMEDLINE;

    /**
     * Starts with a blank model article and empty IDs, so the first entry added will supply both
     * IDs.
     */
    public JournalArticleAdapter() {
        this.internalMEDLINE = "";
        this.internalPubMed = "";
        this.internalObject = new uk.ac.ebi.aristotle.model.citation.JournalArticle();
    }

    /**
     * Builds the model article from the given fields, and any CitationException from that
     * constructor passes through. The IDs start empty, as in the no-argument constructor.
     */
    public JournalArticleAdapter(String title, List authors, String consortium, String journalName, String volume, String firstPage, String lastPage, Date date) throws CitationException {
        this.internalObject = new uk.ac.ebi.aristotle.model.citation.JournalArticle(title, authors, consortium, journalName, volume, firstPage, lastPage, date);
        this.internalMEDLINE = "";
        this.internalPubMed = "";
    }

    /**
     * Reads the other adapter's IDs through its getters, which hand back new String copies rather
     * than the stored instances.
     */
    public JournalArticleAdapter(JournalArticleAdapter aristotle) {
        super(aristotle);
        this.internalMEDLINE = aristotle.getMedlineID();
        this.internalPubMed = aristotle.getPubMedID();
    }

    public String getPubMedID() {
        // Returns a new String equal to the stored ID, not the stored instance itself.
        return new String(this.internalPubMed);
    }

    /**
     * Every attached entry is updated before the local copy, so if one entry throws SPTRException
     * the stored ID keeps its old value while earlier entries already hold the new one. The
     * exception is passed on wrapped in a RuntimeException.
     */
    public void setPubMedID(String pubMedID) {
        try {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                SPTREntryImpl anEntry = (SPTREntryImpl) it.next();
                anEntry.setPubMedID((CitationReference) this.internalObject, pubMedID);
            }
            // Stored only after the loop finishes. If pubMedID is null, this line throws
            // NullPointerException after the entries have already been given the null.
            this.internalPubMed = new String(pubMedID);
        } catch (SPTRException e) {
            // SPTRException is checked and this method does not declare it, so it reaches callers
            // as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public String getMedlineID() {
        return new String(this.internalMEDLINE);
    }

    /**
     * Follows the same order as setPubMedID: entries are updated first, and the local MEDLINE ID
     * changes only if none of them throws. An SPTRException is wrapped in a RuntimeException.
     */
    public void setMedlineID(String medlineID) {
        try {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                SPTREntryImpl anEntry = (SPTREntryImpl) it.next();
                anEntry.setMEDLINEID((CitationReference) this.internalObject, medlineID);
            }
            this.internalMEDLINE = new String(medlineID);
        } catch (SPTRException e) {
            throw new RuntimeException(e);
        }
    }

    public String getFirstPage() throws CitationException, UnsupportedOperationException {
        // This accessor and the ones below cast internalObject to the model JournalArticle. If
        // setInternalObject was given another type, they throw ClassCastException.
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getFirstPage();
    }

    public void setFirstPage(String firstPage) throws CitationException, UnsupportedOperationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).setFirstPage(firstPage);
    }

    public String getLastPage() throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getLastPage();
    }

    public void setLastPage(String lastPage) throws CitationException, UnsupportedOperationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).setLastPage(lastPage);
    }

    public String getJournalName() throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getJournalName();
    }

    public void setJournalName(String journalName) throws CitationException, UnsupportedOperationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).setJournalName(journalName);
    }

    public String getVolume() throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getVolume();
    }

    public void setVolume(String volume) throws CitationException, UnsupportedOperationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).setVolume(volume);
    }

    /**
     * Completeness is decided entirely by the wrapped model object; the local IDs play no part.
     */
    public boolean isComplete() throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).isComplete();
    }

    public String getTitle() throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getTitle();
    }

    public void setTitle(String title) throws CitationException, UnsupportedOperationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).setTitle(title);
    }

    public void addAuthor(Author author) throws CitationException, UnsupportedOperationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).addAuthor(author);
    }

    public Author[] getAuthors() throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getAuthors();
    }

    public boolean removeAuthor(Author author) throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).removeAuthor(author);
    }

    public SPTRDate getDate() throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getDate();
    }

    public void setDate(Date date) throws CitationException, UnsupportedOperationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).setDate(date);
    }

    public int getYear() throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getYear();
    }

    public void setYear(int year) throws CitationException, UnsupportedOperationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).setYear(year);
    }

    public int getMonth() throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getMonth();
    }

    public void setMonth(int month) throws CitationException, UnsupportedOperationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).setMonth(month);
    }

    public int getDay() throws CitationException, UnsupportedOperationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getDay();
    }

    public void setDay(int day) throws CitationException, UnsupportedOperationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).setDay(day);
    }

    public void setConsortiumName(String consortiumName) throws CitationException {
        ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).setConsortiumName(consortiumName);
    }

    public String getConsortiumName() throws CitationException {
        return ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).getConsortiumName();
    }

    /**
     * Replacing the wrapped article clears both IDs and every attached entry, because those IDs
     * and links belonged to the previous citation. Entries must be re-added afterwards.
     */
    public void setInternalObject(Object o) {
        super.setInternalObject(o);
        this.internalPubMed = "";
        this.internalMEDLINE = "";
        this.entries.clear();
    }

    public void addEntry(Object anEntry) throws Exception {
        // The base class handles the entry before any ID exchange. An SPTRException thrown below
        // therefore arrives after the base class has already dealt with the entry.
        super.addEntry(anEntry);

        // Take the IDs from the first entry; push already known IDs onto later ones
        if (this.internalMEDLINE.equals("")) {
            // Example: with an empty local ID, a first entry holding MEDLINE "123" sets the local
            // ID to "123", and a second entry is then written "123". If the first entry gives "",
            // the local ID stays empty and the next entry is read instead.
            this.internalMEDLINE = ((SPTREntryImpl) anEntry).getMEDLINEID((CitationReference) this.internalObject);
        } else {
            ((SPTREntryImpl) anEntry).setMEDLINEID((CitationReference) this.internalObject, this.internalMEDLINE);
        }
        // The PubMed ID is handled independently of MEDLINE, so one ID can be adopted from this
        // entry while the other is pushed onto it.
        if (this.internalPubMed.equals("")) {
            this.internalPubMed = ((SPTREntryImpl) anEntry).getPubMedID((CitationReference) this.internalObject);
        } else {
            ((SPTREntryImpl) anEntry).setPubMedID((CitationReference) this.internalObject, this.internalPubMed);
        }
    }

    /**
     * Two adapters are equal when their wrapped objects are equal and both IDs match. The attached
     * entries are not compared.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JournalArticleAdapter)) return false;

        final JournalArticleAdapter journalArticle = (JournalArticleAdapter) o;

        if (!this.internalObject.equals(journalArticle.internalObject)) return false;
        // Treats two nulls as equal and avoids calling equals on a null ID.
        if (this.internalMEDLINE != null ? !this.internalMEDLINE.equals(journalArticle.internalMEDLINE) : journalArticle.internalMEDLINE != null)
            return false;
        if (this.internalPubMed != null ? !this.internalPubMed.equals(journalArticle.internalPubMed) : journalArticle.internalPubMed != null)
            return false;
        return true;
    }

    public int hashCode() {
        int result;
        // Uses the same three fields as equals, so equal adapters hash alike. The result is 29 *
        // (29 * h(internalObject) + h(pubMed)) + h(medline), with 0 used for a null ID.
        result = this.internalObject.hashCode();
        result = 29 * result + (this.internalPubMed != null ? this.internalPubMed.hashCode() : 0);
        result = 29 * result + (this.internalMEDLINE != null ? this.internalMEDLINE.hashCode() : 0);
        return result;
    }

    /**
     * Takes the model's reflect lines and appends two more, PubMed first and then MEDLINE. For
     * example, PubMed "42" and an empty MEDLINE ID add "pubmed:42" and "medline:".
     */
    public Vector reflect() {
        Vector v = ((uk.ac.ebi.aristotle.model.citation.JournalArticle) this.internalObject).reflect();
        StringBuffer nextLine = new StringBuffer("pubmed:");
        nextLine.append(this.internalPubMed);
        v.add(nextLine.toString());
        nextLine = new StringBuffer("medline:");
        nextLine.append(this.internalMEDLINE);
        v.add(nextLine.toString());
        return v;
    }

    public String toString() {
        Vector v = reflect();
        // Output is the runtime class name on the first line, followed by each reflect line and a
        // newline. The cast to String expects every reflected item to be a String.
        StringBuffer out = new StringBuffer(this.getClass().getName());
        out.append("\n");
        Iterator iter = v.iterator();
        String item;
        while (iter.hasNext()) {
            item = (String) iter.next();
            out.append(item);
            out.append("\n");
        }
        return out.toString();
    }
}
