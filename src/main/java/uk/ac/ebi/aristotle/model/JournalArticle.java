package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A journal citation: the authors are handed to CitationReference, and this class adds title,
 * journal, volume, pages, year and the incomplete flag.
 */
public class JournalArticle extends CitationReference {

    /**
     * The title of the journal article.
     */
    public String title;
    /**
     * The name of the journal containing the article.
     */
    public String journalName;
    /**
     * The volume number of the publication.
     */
    public String volumeNumber;
    /**
     * The beginning page of the article.
     */
    public String firstPage;
    /**
     * The ending page of the article.
     */
    public String lastPage;
    /**
     * The year of publication.
     */
    public int year;
    /**
     * The doubt flag indicating the possible gross result omitted from
     * publication.
     */
    public boolean incomplete;

    /**
     * Creates a new JournalArticle taking no constructor arguments.
     */
    public JournalArticle() {
        // Defaults are empty title and journal name, an empty author Vector, volume and both pages
        // as the string "-1", year -1 and incomplete false.
        this(
                "",
                new Vector(),
                "",
                "-1",
                "-1",
                "-1",
                -1,
                false);
    }

    /**
     * Creates a new JournalArticle with the supplied arguments.
     *
     * @param title The title of the journal article.
     * @param authors The list authors who have submitted publicaion into the
     * journal.
     * @param journalName The name of the journal containing the article.
     * @param volumeNumber The volume number of the publication.
     * @param firstPage The beginning page of the article.
     * @param lastPage The ending page of the article.
     * @param year The year of publication.
     * @param incomplete The doubt flag indicating the possible gross result
     * omitted from publication.
     */
    public JournalArticle(String title,
            Vector authors,
            String journalName,
            String volumeNumber,
            String firstPage,
            String lastPage,
            int year,
            boolean incomplete) {
        // The authors Vector goes to CitationReference; the other arguments are stored here
        // without checks.
        super(authors);
        this.title = title;
        this.journalName = journalName;
        // Volume and pages are held as strings, so they need not be numeric.
        this.volumeNumber = volumeNumber;
        this.firstPage = firstPage;
        this.lastPage = lastPage;
        this.year = year;
        this.incomplete = incomplete;
    }

    /**
     * Returns a String representation of this Reference.
     *
     * @return a String representation of this Reference.
     */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = null;
        sb = new StringBuffer("title:");
        sb.append(this.title);
        v.add(sb.toString());
        sb = new StringBuffer("journalName:");
        sb.append(this.journalName);
        v.add(sb.toString());
        sb = new StringBuffer("volumeNumber:");
        sb.append(this.volumeNumber);
        v.add(sb.toString());
        sb = new StringBuffer("firstPage:");
        sb.append(this.firstPage);
        v.add(sb.toString());
        sb = new StringBuffer("lastPage:");
        sb.append(this.lastPage);
        v.add(sb.toString());
        // The numeric year is labelled with "=" while the text fields use ":"; the default shows
        // as "year=-1".
        sb = new StringBuffer("year=");
        sb.append(this.year);
        v.add(sb.toString());
        sb = new StringBuffer("incomplete:");
        sb.append(this.incomplete);
        v.add(sb.toString());
        return v;
    }

    /**
     * Saves the contents of this object to an ObjectOutput object.
     *
     * @param output The ObjectOutput object used to save the data.
     * @exception IOException Thrown in case of I/O problems.
     */
    public void writeExternal(ObjectOutput output) throws IOException {
        super.writeExternal(output);
        int version = 1;
        // The version is one byte after the CitationReference data, so it must stay within 0 to
        // 255.
        output.write(version);
        if (version == 1) {
            writeExternal1(output);
        }
    }

    /**
     * Restores the contents of this object from an ObjectInput object.
     *
     * @param input The ObjectInput object used to restores the data.
     * @exception IOException Thrown in case of I/O problems.
     * @exception ClassNotFoundException Thrown if the class required for
     * restoring is not found.
     */
    public void readExternal(ObjectInput input) throws IOException,
            ClassNotFoundException {
        super.readExternal(input);
        // -1 at end of stream or any version other than 1 ends in the IOException below.
        int version = input.read();
        if (version == 1) {
            readExternal1(input);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }

    /**
     * Saves the contents of this object to an ObjectOutput object.
     *
     * @param output The ObjectOutput object used to save the data.
     * @exception IOException Thrown in case of I/O problems.
     */
    private void writeExternal1(ObjectOutput output) throws IOException {
        // The order is five strings, then the int year, then the boolean; readExternal1 must
        // follow it exactly. The five strings share a type, so reordering them would not fail but
        // would mix up their values.
        SerializationHelper.writeString(output, this.title);
        SerializationHelper.writeString(output, this.journalName);
        SerializationHelper.writeString(output, this.volumeNumber);
        SerializationHelper.writeString(output, this.firstPage);
        SerializationHelper.writeString(output, this.lastPage);
        output.writeInt(this.year);
        output.writeBoolean(this.incomplete);
    }

    /**
     * Restores the contents of this object from an ObjectInput object.
     *
     * @param input The ObjectInput object used to restores the data.
     * @exception IOException Thrown in case of I/O problems.
     * @exception ClassNotFoundException Thrown if the class required for
     * restoring is not found.
     */
    private void readExternal1(ObjectInput input) throws IOException,
            ClassNotFoundException {
        this.title = SerializationHelper.readString(input);
        this.journalName = SerializationHelper.readString(input);
        this.volumeNumber = SerializationHelper.readString(input);
        this.firstPage = SerializationHelper.readString(input);
        this.lastPage = SerializationHelper.readString(input);
        this.year = input.readInt();
        this.incomplete = input.readBoolean();
    }
}
