package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A reference to a ProDom entry.
 * ProDomReferences contain all the information about a
 * ProDom_ motif matched
 *
 * @see Reference
 */
public class ProDomReference extends Reference {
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
     * The Hit was unknown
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
     * The accession number of the ProDom entry
     */
    public String accessionNumber;

    /**
     * The family of the ProDom motif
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
     * Create a new ProDomReference
     */
    public ProDomReference() {
	// The default type of -1 corresponds to no constant, so getTypeString returns an empty string
	// until a type is set; hits also starts at -1.
	this("", "", -1, -1);
    }

    /**
     * Create a new ProDomReference
     * @param accessionNumber the ProDom accession number
     * @param familyName tbe ProDom family name
     * @param type the type of match
     * @param hits the number of hits
     */
    public ProDomReference(String accessionNumber, String familyName,
                              int type, int hits) {
        this.accessionNumber = accessionNumber;
        this.familyName = familyName;
        this.type = type;
        this.hits = hits;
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
	// The base class entries are followed by accessionNumber, familyName and hits. Type then
	// appears twice under "type:", as its number and then as its name. A type of 0 gives "type:0"
	// and "type:POSITIVE".
	Vector v = super.reflect();

        StringBuffer buffer = new StringBuffer();
        buffer.append("accessionNumber:"); //NOI18N
        buffer.append(accessionNumber);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("familyName:"); //NOI18N
        buffer.append(familyName);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("hits="); //NOI18N
        buffer.append(hits);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("type:"); //NOI18N
        buffer.append(type);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("type:"); //NOI18N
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
        // through to the empty string.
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

        return ""; //NOI18N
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
        // The version byte lies between the base class data and the fields, matching what
        // readExternal expects. Changing the fields means a new version number here and a new case
        // there.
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
            // Version 1 is the only layout read. An unknown byte, or -1 at end of stream, raises
            // an IOException rather than misreading the fields.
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
        // The order is accessionNumber, familyName, then type and hits as four-byte ints.
        // readExternal1 relies on exactly this sequence.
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
        // The reads follow writeExternal1's order. Both methods must change together.
        accessionNumber = SerializationHelper.readString(in);
        familyName = SerializationHelper.readString(in);
        type = in.readInt();
        hits = in.readInt();
    }
}
