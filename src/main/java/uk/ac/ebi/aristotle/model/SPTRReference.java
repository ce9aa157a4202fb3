/*
 * Holds the protein-level fields its subclasses share: a main accession number, further accession
 * numbers, two preliminary length values, a protein qualifier code and a version code, plus
 * optional meta data. reflect extends the parent's list of text lines with one line per field, and
 * turns the two int codes into labels through getProteinQualifierString and getVersionString.
 * writeExternal and readExternal first chain to the parent, then write or read the meta data
 * object, a one-byte format number and the format-1 field block, so both sides must keep exactly
 * the same order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public abstract class SPTRReference extends Reference {

    /**
     * Codes held in proteinQualifier. getProteinQualifierString reports NORMAL for 0 and also for
     * any code not listed here.
     */
    public static final int NORMAL = 0;
    public static final int HYPOTHETICAL = 1;
    public static final int POSSIBLE = 2;
    public static final int PUTATIVE = 3;
    public static final int PROBABLE = 4;

    /**
     * Codes held in version. Any other value, including the default -1, gives an empty version
     * label.
     */
    public static final int VERSION1 = 5;
    public static final int VERSION2 = 6;

    /**
     * Meta data, set by the flat controllers (SimpleSwissprotController); null if not set.
     */
    public MetaData metaData;
    public String sptrAccessionNumber;
    /**
     * Extra accession numbers held as String elements. reflect and writeExternal1 cast each
     * element to String, so any other element type fails with ClassCastException.
     */
    public Vector accessionNumbers;
    public int preliminarySequenceLengthID;
    public int preliminarySequenceLengthSQ;
    public int proteinQualifier;
    public int version;


    /**
     * Default state: empty strings and list, zero lengths, qualifier NORMAL, and version -1, which
     * matches neither VERSION1 nor VERSION2.
     */
    public SPTRReference() {
        sptrAccessionNumber = "";
        accessionNumbers = new Vector();
        preliminarySequenceLengthID = 0;
        preliminarySequenceLengthSQ = 0;
        proteinQualifier = 0;
        version = -1;
    }


    /**
     * Stores the arguments as given. The Vector is kept by reference, not copied, and metaData
     * stays null.
     */
    public SPTRReference(String sptrAccessionNumber,
                         Vector accessionNumbers,
                         int preliminarySequenceLengthID,
                         int preliminarySequenceLengthSQ,
                         int proteinQualifier,
                         int version) {
        this.sptrAccessionNumber = sptrAccessionNumber;
        this.accessionNumbers = accessionNumbers;
        this.preliminarySequenceLengthID = preliminarySequenceLengthID;
        this.preliminarySequenceLengthSQ = preliminarySequenceLengthSQ;
        this.proteinQualifier = proteinQualifier;
        this.version = version;
    }


    /**
     * Maps version to a label. For example VERSION2 (6) gives "VERSION 2", while -1 or any
     * unlisted code gives an empty string.
     */
    public String getVersionString() {
        switch(version) {
        case VERSION1:
            return "VERSION 1";
        case VERSION2:
            return "VERSION 2";
        }

        return "";
    }


    /**
     * Maps proteinQualifier to a label. PUTATIVE (3) gives "PUTATIVE", while 0 and any code
     * outside 1 to 4 give "NORMAL".
     */
    public String getProteinQualifierString() {
        switch(proteinQualifier) {
        case HYPOTHETICAL:
            return "HYPOTHETICAL";
        case POSSIBLE:
            return "POSSIBLE";
        case PUTATIVE:
            return "PUTATIVE";
        case PROBABLE:
            return "PROBABLE";
        }

        return "NORMAL";
    }


    /**
     * Adds lines to the parent's list in a fixed order. The qualifier appears twice under the same
     * prefix, first as its number and then as its label, while version appears only as its label.
     */
    public Vector reflect() {
        Vector reflect = super.reflect();

        StringBuffer sptrAccessionNumberBuffer = new StringBuffer("sptrAccessionNumber:");
        sptrAccessionNumberBuffer.append(sptrAccessionNumber);
        reflect.add(sptrAccessionNumberBuffer.toString());

        // Adds one line per accession number, so an empty vector adds nothing here.
        for(int i=0; i<accessionNumbers.size(); i++) {
            String accessionNumber = (String)accessionNumbers.elementAt(i);
            StringBuffer accessionNumbersBuffer = new StringBuffer("accessionNumbers:");
            accessionNumbersBuffer.append(accessionNumber);
            reflect.add(accessionNumbersBuffer.toString());
        }

        StringBuffer preliminarySequenceLengthIDBuffer = new StringBuffer("preliminarySequenceLengthID=");
        preliminarySequenceLengthIDBuffer.append(preliminarySequenceLengthID);
        reflect.add(preliminarySequenceLengthIDBuffer.toString());

        StringBuffer preliminarySequenceLengthSQBuffer = new StringBuffer("preliminarySequenceLengthSQ=");
        preliminarySequenceLengthSQBuffer.append(preliminarySequenceLengthSQ);
        reflect.add(preliminarySequenceLengthSQBuffer.toString());

        StringBuffer proteinQualifierBuffer = new StringBuffer("proteinQualifier:");
        proteinQualifierBuffer.append(proteinQualifier);
        reflect.add(proteinQualifierBuffer.toString());

        StringBuffer proteinQualifierStringBuffer = new StringBuffer("proteinQualifier:");
        proteinQualifierStringBuffer.append(getProteinQualifierString());
        reflect.add(proteinQualifierStringBuffer.toString());

        StringBuffer versionBuffer = new StringBuffer("version=");
        versionBuffer.append(getVersionString());
        reflect.add(versionBuffer.toString());

        return reflect;
    }


    /**
     * Write order: parent fields, the meta data object (which may be null), format byte 1, then
     * the field block. readExternal reads in this same order.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject(metaData);

        out.write(1);
        writeExternal1(out);
    }


    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        metaData = (MetaData) in.readObject();

        // This local version is the format byte, not the version field. Any value other than 1,
        // including -1 at end of stream, raises IOException.
        int version = in.read();
        if(version==1) {
            readExternal1(in);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }


    /**
     * Writes the list as a count followed by each string, so readExternal1 knows how many strings
     * to read back.
     */
    private void writeExternal1(ObjectOutput out) throws IOException {
        SerializationHelper.writeString(out,sptrAccessionNumber);

        out.writeInt(accessionNumbers.size());
        for(int i=0; i<accessionNumbers.size(); i++) {
            SerializationHelper.writeString(out,(String)accessionNumbers.elementAt(i));
        }
        out.writeInt(preliminarySequenceLengthID);
        out.writeInt(preliminarySequenceLengthSQ);
        out.writeInt(proteinQualifier);
        out.writeInt(version);
    }


    /**
     * Reads the fields in the order writeExternal1 wrote them, replacing any list set before.
     */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        sptrAccessionNumber = SerializationHelper.readString(in);

        int accessionNumbersLength = in.readInt();
        // The stored count becomes the initial capacity. A negative count makes the Vector
        // constructor throw IllegalArgumentException.
        accessionNumbers = new Vector(accessionNumbersLength);
        for(int i=0; i<accessionNumbersLength; i++) {
            accessionNumbers.add(SerializationHelper.readString(in));
        }

        preliminarySequenceLengthID = in.readInt();
        preliminarySequenceLengthSQ = in.readInt();
        proteinQualifier = in.readInt();
        version = in.readInt();
    }

}
