package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A reference to a PRINTS entry.
 * PRINTSReferences contain all the information about a
 * PRINTS_ motif matched
 *
 * @see Reference
 */
public class PRINTSReference extends Reference {
    /*-------------------------------------------------------------
     * Constants
     *-------------------------------------------------------------
     */

    /**
     * The Hit was a positive identification
     */
    public static final int POSITIVE = 0;

    /**
     * The Hit was a false negative
     */
    public static final int FALSE_NEG = 1;

    /**
     * The Hit status was unknonw
     */
    public static final int UNKNOWN = 2;

    /**
     * The Hit was a partial identification
     */
    public static final int PARTIAL = 3;

    /**
     * A false positive
     */
    public static final int FALSE_POS = 4;

    /*-------------------------------------------------------------
     * Member variables
     *-------------------------------------------------------------
     */

    /**
     * The accession number of the PRINTS entry
     */
    public String accessionNumber;

    /**
     * The family of the PRINTS motif
     */
    public String familyName;

    /**
     * The type of the match
     */
    public int type;

    /**
     * The number of hits from this motif
     */
    public int hits;

    /*-------------------------------------------------------------
     * Constructors
     *-------------------------------------------------------------
     */

    /**
     * Create a new PRINTSReference
     */
    public PRINTSReference() {
	// The default type of -1 matches none of the type constants, so getTypeString returns an empty
	// string until a real type is assigned; hits also starts at -1.
	this("", "", -1, -1);
    }

    /**
     * Create a new PRINTSReference
     * @param accessionNumber the PRINTS accession number
     * @param familyName tbe PRINTS family name
     * @param type the type of match
     * @param hits the number of hits
     */
    public PRINTSReference(String accessionNumber, String familyName,
                              int type, int hits) {
        this.accessionNumber = accessionNumber;
        this.familyName = familyName;
        this.type = type;
        this.hits = hits;
    }

    /***************************************************************
     *                    Utility functions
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
	// The base class entries come first. Then come accessionNumber, familyName and hits, and
	// finally two "type:" entries, the first with the raw number and the second with its name. For
	// a type of 3 these read "type:3" and "type:PARTIAL".
	Vector v = super.reflect();

        StringBuffer buffer = new StringBuffer();
        buffer.append("accessionNumber:");
        buffer.append(accessionNumber);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("familyName:");
        buffer.append(familyName);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("hits=");
        buffer.append(hits);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("type:");
        buffer.append(type);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("type:");
        buffer.append(getTypeString());
        v.add(buffer.toString());

	return v;
    }

    /**
     * Get the string for the type
     * @return a String
     */
    public String getTypeString() {
        // Only the values 0 to 4 have names. Any other value, including the default -1, falls
        // through to the empty string below.
        switch(type) {
            case POSITIVE:
                return "POSITIVE"; //NOI18N
            case FALSE_NEG:
                return "FALSE_NEG"; //NOI18N
            case UNKNOWN:
                return "UNKNOWN"; //NOI18N
            case PARTIAL:
                return "PARTIAL"; //NOI18N
            case FALSE_POS:
                return "FALSE_POS"; //NOI18N
        }

        return "";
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
        // The version byte goes after the base class data and before the fields, and readExternal
        // reads in exactly this order. A change to the field layout needs a new version number
        // here and a matching case there.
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
            // Version 1 is the only layout understood. Any other byte, including the -1 that read
            // returns at end of stream, raises an IOException rather than reading fields from the
            // wrong place.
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
        SerializationHelper.writeString(out, accessionNumber);
        // The write order is the two strings, then type and hits as four-byte ints. readExternal1
        // must follow the same sequence.
        SerializationHelper.writeString(out, familyName);
        out.writeInt(type);
        out.writeInt(hits);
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
        // The reads mirror writeExternal1. Reordering one method without the other shifts every
        // later field.
        accessionNumber = SerializationHelper.readString(in);
        familyName = SerializationHelper.readString(in);
        type = in.readInt();
        hits = in.readInt();
    }
}
