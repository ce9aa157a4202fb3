package uk.ac.ebi.aristotle.model.sptr.comment;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.sptr.SPTRComment;

/**
 * <p>Models a Similarity comment at
 * Aristotle level.</p>
 *
 * <p>Its free form textual description is property 0; the status is
 * property 1.</p>
 */
public class Similarity extends SPTRComment {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID = -4985216763530211375L;

    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public Similarity() {
        // Comment.
        super();
    } // c'tor


    /**
     * Copy constructor.
     *
     * @param sptrComment sptr comment to copy
     */
    public Similarity(Similarity sptrComment) {
        // Comment.
        super(sptrComment);
    }  // c'tor


    // Object

    /**
     * This class adds no property to the reflection of the super class.
     */
    public Vector reflect() {
        return super.reflect();
    }


    // Externalizable

    /**
     * This class adds no fields, so its serialized form is exactly the superclass's.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Warning always call the super method depth first.
        super.readExternal(in);
    }

}
