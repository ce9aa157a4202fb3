package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A helix feature with no state beyond SPTRFeature; its reflect output and serialized form are
 * exactly the superclass's.
 */
public class HelixFeature extends SPTRFeature {

    /**
     * Creates a new HelixFeature taking no constructor arguments.
     */
    public HelixFeature() {
        // Defaults are empty name and description, position Integer.MAX_VALUE, and null start and
        // end.
        this("", "", Integer.MAX_VALUE, null, null);
    }

    /**
     * Creates a new HelixFeature with the supplied arguments.
     *
     * @param name The name (or class) of this Feature.
     * @param description A detailed description of this Feature.
     * @param position The amino acid location of this Feature.
     * @param start The first amino acid which this Feature spans.
     * @param end The last amino acid which this Feature spans.
     */
    public HelixFeature(
            String name, String description,
            int position,
            SequenceLocation start, SequenceLocation end) {
        super(name, description, position, start, end);
    }

    /**
     * Returns a String representation of this Feature.
     *
     * @return a String representation of this Feature.
     */
    public Vector reflect() {
        return super.reflect();
    }

    /**
     * Saves the contents of this object to an ObjectOutput object.
     *
     * @param output The ObjectOutput object used to save the data.
     * @exception IOException Thrown in case of I/O problems.
     */
    public void writeExternal(ObjectOutput output) throws IOException {
        // No version byte is written here, unlike classes with their own fields; readExternal
        // stays in step by reading only the SPTRFeature data.
        super.writeExternal(output);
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
    }
}
