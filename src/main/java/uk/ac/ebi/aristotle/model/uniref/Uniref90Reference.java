package uk.ac.ebi.aristotle.model.uniref;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This class names the UniRef90 cluster a UniRef100 entry belongs to. Only the ID inherited from
 * UnirefReference is used.
 */
public class Uniref90Reference extends UnirefReference {

    static final long serialVersionUID = 5512804716637728821L;

    /**
     * Default constructor
     */
    public Uniref90Reference() {
        super();
    }

    /**
     * Copy Constructor
     */
    public Uniref90Reference(Uniref90Reference uniref90Reference) {
        super(uniref90Reference);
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
