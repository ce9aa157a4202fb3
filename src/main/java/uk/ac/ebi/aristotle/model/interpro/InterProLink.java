package uk.ac.ebi.aristotle.model.interpro;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;

/**
 * This class describes an InterPro Link, the base of the links between InterPro data and entries. This is a MetaLink (thus a Link).
 */
public class InterProLink extends MetaLink {
    static final long serialVersionUID = -6230518371849077340L;

    /**
     * Default constructor that sets all the variables to default values.
     */
    public InterProLink() {
        super();
        // Only this constructor fixes the originator, to the class name. The other constructors
        // take it from the argument or from the copied link.
        originator = "InterProLink";
    }

    /**
     * Constructor that sets the origin of this link.
     */
    public InterProLink(String originator) throws ModelException {
        super(originator);
    }

    /**
     * Copy Constructor
     */
    public InterProLink(InterProLink metaInfo){
        super(metaInfo);
    }

    /**
     * Two InterProLink instances compare equal when the superclass equals reports them equal.
     * No field is added here.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MetaLink)) return false;
        if (!(o instanceof InterProLink)) return false;

        return super.equals(o);
    }

    /**
     * No fields are added, so the serialized form is exactly the superclass's.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
    }

    public Vector reflect() {
        return super.reflect();
    }
}
