package uk.ac.ebi.aristotle.model.sptr.comment;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.sptr.SPTRComment;

/**
 * <p>Models a Biophysicochemical properties comment at
 * Aristotle level.</p>
 *
 * <p>The properties themselves (absorption, kinetic parameters, ...) are
 * separate BPCProperty references linked to this comment. An entry holds
 * at most one such comment.</p>
 */
public class BPCProperties extends SPTRComment {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID = 2201797436511848072L;

    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public BPCProperties() {
        // Comment.
        super();
    } // c'tor


    /**
     * Copy constructor.
     *
     * @param bpcProperties comment to copy
     */
    public BPCProperties(BPCProperties bpcProperties) {
        // Comment.
        super(bpcProperties);
    }  // c'tor


    // Object

    /**
     * Appends nothing to the reflection of the super class; the properties
     * are linked references.
     */
    public Vector reflect() {
        return super.reflect();
    }


    // Externalizable

    /**
     * This class adds no fields, so its serialized form is exactly the superclass's.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
    }

}
