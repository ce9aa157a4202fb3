package uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;

/**
 * <p>Bibliographical reference for a Biophysicochemical property: <b>Kinetic parameters</b>.</p>
 *
 * <p>It holds the free text note of the kinetic parameters and is the base class of the
 * Michaelis constants and the maximum velocities.</p>
 */
public class KineticParameter extends BPCProperty {
    /**
     * Subclasses write this class's fields through writeExternal, so changing this value makes
     * streams already written unreadable.
     */
    static final long serialVersionUID = 6154237308915562737l;

    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public KineticParameter() {
        // BPCProperty.
        super();
    } // c'tor


    /**
     * Constructs with freeform text.
     *
     * @param note cannot be <i>null</i>. Default value is <code>""</code>.
     * @exception ModelException  thrown if
     * <code>note</code> is <i>null</i>.
     */
    public KineticParameter(String note) throws ModelException {
        // BPCProperty.
        super(note);
    }


    /**
     * Copy constructor.
     *
     * @param kineticParameter kinetic parameter to copy
     */
    public KineticParameter(KineticParameter kineticParameter) {
        // BPCProperty.
        super(kineticParameter);
    }  // c'tor


    // Object

    /**
     * Compares two kinetic parameters through the super class; this class adds
     * no property of its own.
     *
     * @param obj kinetic parameter to compare
     * @return true if the super class parts are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof KineticParameter)) {
            return false;
        }

        return super.equals(obj);
    }

    /**
     * The hash code is the hash code of the super class (BPCProperty).
     *
     * @return hash code
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * This class adds nothing to the reflection of the super class.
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
