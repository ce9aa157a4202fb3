package uk.ac.ebi.aristotle.model.integr8;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.Reference;

/**
 * A Reference with no fields of its own; the empty constructor leaves all state to Reference's
 * no-arg constructor.
 */
public class Integr8Reference extends Reference {

    /**
     * Creates a new Integr8Reference taking no constructor arguments.
     */
    public Integr8Reference() {
    }

    /**
     * Copy constructor. There are no fields of its own, so only the Reference data is copied.
     *
     * @param integr8Reference the Integr8Reference to copy.
     */
    public Integr8Reference(Integr8Reference integr8Reference) {
        super(integr8Reference);
    }

    /**
     * Returns a String representation of this Reference.
     *
     * @return a String representation of this Reference.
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
        // Writes nothing beyond the Reference data, so readExternal must not try to read a version
        // byte.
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
