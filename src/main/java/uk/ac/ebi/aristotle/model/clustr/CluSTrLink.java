package uk.ac.ebi.aristotle.model.clustr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;

/**
 * This class describes a CluSTr Link. This is a MetaLink (thus a Link).
 */
public class CluSTrLink extends MetaLink {
    static final long serialVersionUID = -1764539628584789138L;

    /**
     * Default constructor that sets all the variables to default values.
     */
    public CluSTrLink() {
        super();
        // Only this constructor fixes the originator, to the class name. The other constructors
        // take it from the argument or from the copied link.
        originator = "CluSTrLink";
    }

    /**
     * Constructor that sets the origin of this link.
     */
    public CluSTrLink(String originator) throws ModelException {
        super(originator);
    }

    /**
     * Copy Constructor
     */
    public CluSTrLink(CluSTrLink metaInfo){
        super(metaInfo);
    }

    /**
     * Two CluSTrLink instances compare equal when the superclass equals reports them equal.
     * No field is added here.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MetaLink)) return false;
        if (!(o instanceof CluSTrLink)) return false;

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
