package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A reference pairing a PDB accession number with a SwissProt accession number, on top of the
 * Reference data.
 */
public class HSSPReference extends Reference {

    /**
     * The PDB accession number.
     */
    public String pdbAccessionNumber;
    /**
     * The SwissProt accession number.
     */
    public String spAccessionNumber;

    /**
     * Creates a new HSSPReference taking no constructor arguments.
     */
    public HSSPReference() {
        // Both accession numbers default to empty strings.
        this.pdbAccessionNumber = "";
        this.spAccessionNumber = "";
    }

    /**
     * Creates a new HSSPReference with the supplied arguments.
     *
     * @param pdbAccessionNumber The PDB accession number.
     * @param spAccessionNumber The SwissProt accession number.
     */
    public HSSPReference(String pdbAccessionNumber, String spAccessionNumber) {
        this.pdbAccessionNumber = pdbAccessionNumber;
        this.spAccessionNumber = spAccessionNumber;
    }

    /**
     * Returns a String representation of this Reference.
     *
     * @return a String representation of this Reference.
     */
    public Vector reflect() {
        // Entries are appended after the Reference entries, the PDB number first.
        Vector v = super.reflect();
        StringBuffer sb = null;
        sb = new StringBuffer("pdbAccessionNumber:");
        sb.append(this.pdbAccessionNumber);
        v.add(sb.toString());
        sb = new StringBuffer("spAccessionNumber:");
        sb.append(this.spAccessionNumber);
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
        // PDB number first, SwissProt number second; both are strings, so reading them in the
        // other order would not fail but would swap the two accession numbers.
        SerializationHelper.writeString(output, this.pdbAccessionNumber);
        SerializationHelper.writeString(output, this.spAccessionNumber);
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
        this.pdbAccessionNumber = SerializationHelper.readString(input);
        this.spAccessionNumber = SerializationHelper.readString(input);
    }
}
