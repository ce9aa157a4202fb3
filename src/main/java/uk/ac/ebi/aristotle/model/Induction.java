package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * An SPTRComment with no fields of its own; reflect and serialization delegate entirely to the
 * superclass.
 */
public class Induction extends SPTRComment {

    /**
     * Constructs a Induction with the supplied comment.
     *
     * @param comment The text comment supplied for this Induction.
     */
    public Induction(String comment) {
        // The no-arg constructor below leaves the comment to SPTRComment's own no-arg constructor.
        super(comment);
    }

    /**
     * Constructs a Induction with no supplied comment.
     */
    public Induction() {
    }

    /**
     * Returns a String representation of this SPTRComment.
     *
     * @return a String representation of this SPTRComment.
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
        // No version byte of its own: the stream holds only SPTRComment's data, and readExternal
        // reads just that.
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
