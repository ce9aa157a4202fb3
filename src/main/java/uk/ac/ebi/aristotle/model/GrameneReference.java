package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A reference holding a single accession number on top of the Reference data.
 */
public class GrameneReference extends Reference {

    /**
     * The accession number.
     */
    public String accessionNumber;

    /**
     * Creates a new GrameneReference taking no constructor arguments.
     */
    public GrameneReference() {
        // An empty accession number is the default, so reflect shows a bare "accessionNumber:".
        this.accessionNumber = "";
    }

    /**
     * Creates a new GrameneReference with the supplied arguments.
     *
     * @param accessionNumber The accession number.
     */
    public GrameneReference(String accessionNumber) {
        this.accessionNumber = accessionNumber;
    }

    /**
     * Returns a String representation of this Reference.
     *
     * @return a String representation of this Reference.
     */
    public Vector reflect() {
        // The accession number entry is appended after the Reference entries.
        Vector v = super.reflect();
        StringBuffer sb = null;
        sb = new StringBuffer("accessionNumber:");
        sb.append(this.accessionNumber);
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
        // The version is one byte written after the Reference data, so it must stay within 0 to
        // 255.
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
        // The only field of this class; readExternal1 must read exactly one string.
        SerializationHelper.writeString(output, this.accessionNumber);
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
    }
}
