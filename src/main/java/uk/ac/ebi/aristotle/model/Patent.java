package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A Reference to a Patent
 *
 * @see CitationReference
 */
public class Patent extends CitationReference {
    /*-------------------------------------------------------------
     * Member variables
     *-------------------------------------------------------------
     */

    /**
     * The title of this Patent
     */
    public String title;

    /**
     * The number of the patent
     */
    public String number;

    /**
     * The date the patent was granted
     */
    public Date date;

    /*-------------------------------------------------------------
     * Constructors
     *-------------------------------------------------------------
     */

    /**
     * Create a new patent
     */
    public Patent() {
	// Authors start as an empty Vector and the date as null. With a null date, reflect prints
	// "date=" with nothing after it.
	this("", new Vector(), "", null); //NOI18N
    }

    /**
     * Create a new patent
     * @param title the title of the patent
     * @param authors a Vector of authors as Strings
     * @param number the patent number
     * @param date the date the patent was granted
     */
    public Patent(String title, Vector authors,
              String number, Date date) {
        // The authors belong to CitationReference. Its data is therefore written and read before
        // this class's version byte and fields.
        super(authors);
        this.title = title;
        this.number = number;
        this.date = date;
    }

    /***************************************************************
     *                   Utility functions
     ***************************************************************
     */

    /*-------------------------------------------------------------
     * Public
     *-------------------------------------------------------------
     */

    /**
     * Make a description of this object
     * @return a Vector of strings describing this objects attributes
     */
    public Vector reflect() {
	// The base class entries come first, then title, number and the date.
	Vector v = super.reflect();

        StringBuffer buffer = new StringBuffer();
        buffer.append("title:");
        buffer.append(title);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("number:");
        buffer.append(number);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("date=");
        // The date is printed as eight digits in year, month, day order. Locale.ENGLISH keeps the
        // output independent of the default locale. A null date is skipped, so the entry stays as
        // just "date=".
        if(date != null)
            buffer.append(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(date));
        v.add(buffer.toString());

	return v;
    }

    /*****************************************************************
     *                          Persistence
     *****************************************************************
     */

    /**
     * Write this object externally.
     * This method is overridden to include versioning information
     *
     * @param out the ObjectOutput to write to
     * @exception IOException if there is a problem writing this object
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        //super in base class
        super.writeExternal(out);

        //current version
        out.write(1);
        // The version byte follows the CitationReference data and precedes title, number and date.
        // readExternal reads it at the same point.
        writeExternal1(out);
    }

    /**
     * Read this object externally.
     * This method is overridden to include versioning information
     *
     * @param in the ObjectInput to read from
     * @exception IOException if there is a problem reading this object
     * @exception ClassNotFoundException if the class can't be found
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        //read base class
        super.readExternal(in);

        //read this object
        switch(in.read()) {
            // Version 1 is the only layout read. Any other byte, including -1 at end of stream,
            // raises an IOException.
            case 1:
                readExternal1(in);
                break;
            default:
                throw new IOException("Can not find correct readExternal version!"); //NOI18N
        }
    }

    /**
     * Write this object externally.
     * This method is NOT overridden but will always be called internally to
     * this class
     *
     * @param out the ObjectOutput to write to
     * @exception IOException if there is a problem writing this object
     */
    private void writeExternal1(ObjectOutput out) throws IOException {
        //write instance variables
        SerializationHelper.writeString(out, title);
        // The write order is title, number, date. readExternal1 must read them in the same
        // sequence.
        SerializationHelper.writeString(out, number);
        SerializationHelper.writeDate(out, date);
    }

    /**
     * Read this object externally.
     * This method is NOT overridden but will always be called internally to
     * this class
     *
     * @param in the ObjectInput to read from
     * @exception IOException if there is a problem reading this object
     * @exception ClassNotFoundException if the class can't be found
     */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        // This mirrors writeExternal1: two strings and then the date.
        title = SerializationHelper.readString(in);
        number = SerializationHelper.readString(in);
        date = SerializationHelper.readDate(in);
    }
}
