package uk.ac.ebi.aristotle.model.integr8;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;

/**
 * This class describes an Integr8 Link, the base of the links between Integr8 data and entries. This is a MetaLink (thus a Link).
 */
public class Integr8Link extends MetaLink {
    static final long serialVersionUID = 8841062587393001652L;

    /**
     * Default constructor that sets all the variables to default values.
     */
    public Integr8Link() {
        super();
        // Only this constructor fixes the originator, to the class name. The other constructors
        // take it from the argument or from the copied link.
        originator = "Integr8Link";
    }

    /**
     * Constructor that sets the origin of this link.
     */
    public Integr8Link(String originator) throws ModelException {
        super(originator);
    }

    /**
     * Copy Constructor
     */
    public Integr8Link(Integr8Link metaInfo){
        super(metaInfo);
    }

    /**
     * Two Integr8Link instances compare equal when the superclass equals reports them equal.
     * No field is added here.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MetaLink)) return false;
        if (!(o instanceof Integr8Link)) return false;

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
