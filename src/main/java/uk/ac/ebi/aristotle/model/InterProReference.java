package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A reference holding an accession number and a family name on top of the Reference data.
 */
public class InterProReference extends Reference {

    /**
     * The accession number.
     */
    public String accessionNumber;
    /**
     * The Family Name.
     */
    public String familyName;

    /**
     * Creates a new InterProReference taking no constructor arguments.
     */
    public InterProReference() {
        // Both fields default to empty strings, so reflect shows bare "accessionNumber:" and
        // "familyName:" entries.
        this.accessionNumber = "";
        this.familyName = "";
    }

    /**
     * Creates a new InterProReference with the supplied arguments.
     *
     * @param accessionNumber The accession number.
     * @param familyName The Family Name.
     */
    public InterProReference(String accessionNumber, String familyName) {
        this.accessionNumber = accessionNumber;
        this.familyName = familyName;
    }

    /**
     * Returns a String representation of this Reference.
     *
     * @return a String representation of this Reference.
     */
    public Vector reflect() {
        // Entries are appended after the Reference entries, accession number first.
        Vector v = super.reflect();
        StringBuffer sb = null;
        sb = new StringBuffer("accessionNumber:");
        sb.append(this.accessionNumber);
        v.add(sb.toString());
        sb = new StringBuffer("familyName:");
        sb.append(this.familyName);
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
        // The version is one byte after the Reference data, so it must stay within 0 to 255.
        int version = 1;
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
        // The accession number goes before the family name; both are strings, so reading them in
        // the other order would not fail but would swap the values.
        SerializationHelper.writeString(output, this.accessionNumber);
        SerializationHelper.writeString(output, this.familyName);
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
        this.accessionNumber = SerializationHelper.readString(input);
        this.familyName = SerializationHelper.readString(input);
    }
}
