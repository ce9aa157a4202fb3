package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A reference to a PROSITE entry.
 * PROSITEReferences contain all the information about a
 * PROSITE motif matched
 *
 * @see Reference
 */
public class PROSITEReference extends Reference {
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
     * The accession number of the PROSITE entry
     */
    public String accessionNumber;

    /**
     * The name of the PROSITE motif family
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
     * Create a new PROSITEReference
     */
    public PROSITEReference() {
	// The default type is UNKNOWN, so getTypeString names it as "UNKNOWN" rather than returning an
	// empty string; hits starts at -1.
	this("", "", UNKNOWN, -1); //NOI18N
    }

    /**
     * Create a new PROSITEReference
     * @param accessionNumber the PROSITE accession number
     * @param familyName tbe PROSITE family name
     * @param type the type of match
     * @param hits the number of hits
     */
    public PROSITEReference(String accessionNumber, String familyName,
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
	// The base class entries come first, then accessionNumber, familyName and hits. Type then
	// appears twice under "type:", first as its number and then as its name. The default instance
	// gives "type:2" followed by "type:UNKNOWN".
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
        // The names cover the values 0 to 4 only. Any value outside that range yields the empty
        // string below.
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
        // The version byte sits between the base class data and this class's fields, and
        // readExternal expects it there. Changing what writeExternal1 writes calls for a new
        // version number and a new case in readExternal.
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
            // Only version 1 is accepted. An unknown byte, or -1 at end of stream, raises an
            // IOException instead of reading misaligned fields.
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
        // The stream order is accessionNumber, familyName, then type and hits as four-byte ints.
        // readExternal1 depends on this exact sequence.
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
        // The fields are read back in the order writeExternal1 wrote them. Any reordering must be
        // made in both methods together.
        accessionNumber = SerializationHelper.readString(in);
        familyName = SerializationHelper.readString(in);
        type = in.readInt();
        hits = in.readInt();
    }
}
