package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A ProteinReference that adds a single keyword string.
 */
public class KeywordReference extends ProteinReference {

    /**
     * The keyword value.
     */
    public String keyword;

    /**
     * Creates a new KeywordReference with the supplied arguments.
     *
     * @param keyword The keyword value.
     */
    public KeywordReference(String keyword) {
        // Only the keyword is set here; ProteinReference's no-arg constructor runs implicitly for
        // the rest.
        this.keyword = keyword;
    }

    /**
     * Creates a new KeywordReference taking no constructor arguments.
     */
    public KeywordReference() {
        // An empty keyword is the default, so reflect shows a bare "keyword:".
        this.keyword = "";
    }

    /**
     * Returns a String representation of this Reference.
     *
     * @return a String representation of this Reference.
     */
    public Vector reflect() {
        // The keyword entry is appended after the ProteinReference entries.
        Vector v = super.reflect();
        StringBuffer sb = null;
        sb = new StringBuffer("keyword:");
        sb.append(this.keyword);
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
        // The version is one byte after the ProteinReference data, so it must stay within 0 to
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
        // The only field of this class; readExternal1 must read exactly one string.
        SerializationHelper.writeString(output, this.keyword);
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
        this.keyword = SerializationHelper.readString(input);
    }
}
