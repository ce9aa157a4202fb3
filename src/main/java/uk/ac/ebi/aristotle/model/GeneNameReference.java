package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A GeneReference that adds a gene name and exposes it through the Name interface via getName.
 */
public class GeneNameReference extends GeneReference implements Name {

    /**
     * The gene's name.
     */
    public String name;

    /**
     * Creates a new GeneNameReference taking no constructor arguments.
     */
    public GeneNameReference() {
        // GeneReference's no-arg constructor runs implicitly first; only the name is defaulted
        // here, to an empty string.
        this.name = "";
    }

    /**
     * Creates a new GeneNameReference with the supplied arguments.
     *
     * @param name The gene's name.
     */
    public GeneNameReference(String name) {
        this.name = name;
    }

    /**
     * Returns a String representation of this Reference.
     *
     * @return a String representation of this Reference.
     */
    public Vector reflect() {
        // The name entry is appended after whatever GeneReference.reflect returns.
        Vector v = super.reflect();
        StringBuffer sb = null;
        sb = new StringBuffer("name:");
        sb.append(this.name);
        v.add(sb.toString());
        return v;
    }

    /**
     * Returns the name of the gene.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Saves the contents of this object to an ObjectOutput object.
     *
     * @param output The ObjectOutput object used to save the data.
     * @exception IOException Thrown in case of I/O problems.
     */
    public void writeExternal(ObjectOutput output) throws IOException {
        super.writeExternal(output);
        // One version byte follows the GeneReference data; readExternal expects it at exactly that
        // position, so the order of these calls matters.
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
        // Any value but 1 is rejected, including -1 when the stream has ended.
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
        // A single string; readExternal1 reads exactly one string back.
        SerializationHelper.writeString(output, this.name);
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
        this.name = SerializationHelper.readString(input);
    }
}
