package uk.ac.ebi.aristotle.model.go;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;

/**
 * This class describes a GO Link, the base of the links between GO terms and entries. This is a MetaLink (thus a Link).
 */
public class GOLink extends MetaLink {
    static final long serialVersionUID = 3157492207046623218L;

    /**
     * Default constructor that sets all the variables to default values.
     */
    public GOLink() {
        super();
        // Only this constructor fixes the originator, to the class name. The other constructors
        // take it from the argument or from the copied link.
        originator = "GOLink";
    }

    /**
     * Constructor that sets the origin of this link.
     */
    public GOLink(String originator) throws ModelException {
        super(originator);
    }

    /**
     * Copy Constructor
     */
    public GOLink(GOLink metaInfo){
        super(metaInfo);
    }

    /**
     * Two GOLink instances compare equal when the superclass equals holds. No field is added
     * here, so the comparison is the superclass's.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MetaLink)) return false;
        if (!(o instanceof GOLink)) return false;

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
