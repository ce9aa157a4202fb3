package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This is an abstract class used to assure that only a subset of the
 * references is used for containers.
 */
public abstract class ContainerReference extends Reference {
    /**
     * Adds nothing; subclasses build on Reference's entries through this class unchanged.
     */
    public Vector reflect() {
        return super.reflect();
    } // End reflect

    /**
     * Serialization methods
     */
    public void writeExternal(ObjectOutput oo) throws IOException {
        // No version byte here; subclasses write theirs directly after Reference's data.
        super.writeExternal(oo);
    } // End writeExternal

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        super.readExternal(oi);
    } // End readExternal
}
