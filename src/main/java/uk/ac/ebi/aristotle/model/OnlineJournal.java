package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A journal citation adding six fields to the CitationReference data: three strings and three
 * ints.
 */
public class OnlineJournal extends CitationReference {
    public String title;
    public String journalName;
    public int year;
    public String volume;
    public int issue;
    public int articleNumber;

  /**
    * Creates a new OnlineJournal object.
    */
    public OnlineJournal() {
        // Defaults are an empty title and journal name, an empty author Vector, and -1 for year,
        // issue and article number. volume is a String field, so its default is the string "-1".
        this("", new Vector(), "", -1, "-1", -1, -1);
    }

  /**
    * Creates a new OnlineJournal object forming an OnlineJournal-citation. It describes a journal article that can be viewed online.
    *
    * @param  title
    * @param  authors
    * @param  journalName
    * @param  year
    * @param  volume
    * @param  issue
    * @param  articleNumber
    */
    public OnlineJournal(String title, Vector authors, String journalName, int year, String volume, int issue, int articleNumber) {
        super(authors);
        this.title = title;
        this.journalName = journalName;
        this.year = year;
        this.volume = volume;
        this.issue = issue;
        this.articleNumber = articleNumber;
    }

  /**
    * Reflects all the properties of this CitationReference as Strings. Warning! This method is neither thread safe nor efficient.
    *
    * @return   a <code>Vector</code> with all the properties as Strings.
    */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer b = new StringBuffer("title:");
        b.append(title);
        v.add(b.toString());
        b = new StringBuffer("journalName:");
        b.append(journalName);
        v.add(b.toString());
        // year, issue and articleNumber use '=' as separator while the string fields use ':', e.g.
        // "year=-1" next to "title:". Anything parsing these strings must accept both.
        b = new StringBuffer("year=");
        b.append(year);
        v.add(b.toString());
        b = new StringBuffer("volume:");
        b.append(volume);
        v.add(b.toString());
        b = new StringBuffer("issue=");
        b.append(issue);
        v.add(b.toString());
        b = new StringBuffer("articleNumber=");
        b.append(articleNumber);
        v.add(b.toString());
        return v;
    }

  /**
    * Writes the serialized version of this object to the given stream.
    *
    * @param  out  the stream
    * @exception  IOException
    */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        int version = 1;
        // A single byte; readExternal expects exactly 1 right after the CitationReference data.
        out.write(version);
        writeExternal1(out);
    }

  /**
    * Reads a serialized Reference from the given stream.
    *
    * @param  in                     the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // -1 at end of stream or any other version raises IOException.
        int version = in.read();
        if (version == 1) {
            readExternal1(in);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }

  /**
    * Does the actual writing of the object.
    *
    * @param  out  the stream
    * @exception  IOException
    */
    private void writeExternal1(ObjectOutput out) throws IOException {
        // The wire order is title, journalName, year, volume, issue, articleNumber. readExternal1
        // must follow it field for field, because nothing in the stream names the fields.
        SerializationHelper.writeString(out, title);
        SerializationHelper.writeString(out, journalName);
        out.writeInt(year);
        SerializationHelper.writeString(out, volume);
        out.writeInt(issue);
        out.writeInt(articleNumber);
    }

  /**
    * Does the actual reading of the object.
    *
    * @param  in          the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        title = SerializationHelper.readString(in);
        journalName = SerializationHelper.readString(in);
        year = in.readInt();
        volume = SerializationHelper.readString(in);
        issue = in.readInt();
        articleNumber = in.readInt();
    }

}
