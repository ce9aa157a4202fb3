package uk.ac.ebi.aristotle.model.uniref;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This class names the UniRef50 cluster a UniRef100 entry belongs to. Only the ID inherited from
 * UnirefReference is used.
 */
public class Uniref50Reference extends UnirefReference {

    static final long serialVersionUID = -7736019842415094468L;

    /**
     * Default constructor
     */
    public Uniref50Reference() {
        super();
    }

    /**
     * Copy Constructor
     */
    public Uniref50Reference(Uniref50Reference uniref50Reference) {
        super(uniref50Reference);
    }

    /**
     * No fields are added, so the serialized form is exactly the superclass's.
     */
    public Vector reflect() {
        return super.reflect();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
    }
}
