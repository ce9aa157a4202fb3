package uk.ac.ebi.aristotle.model.feature;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.Reference;

/**
 * Base class of all sequence features, located or not. It adds no fields to Reference, so
 * equality, hash code and the serialized form are those of Reference.
 */
public abstract class SequenceFeature extends Reference {

    static final long serialVersionUID = -2240771302986375595L;


    public SequenceFeature() {
    }

    public SequenceFeature( SequenceFeature sequenceFeature ) {
        super( sequenceFeature );
    }

    public Vector reflect() {
        Vector reflect = super.reflect();
        return reflect;
    }

    /**
     * Adds no format byte and no fields, so subclass data follows the Reference data directly in
     * the stream.
     */
    public void writeExternal( ObjectOutput out )
    throws IOException {
        super.writeExternal( out );
    }

    public void readExternal( ObjectInput in )
    throws IOException, ClassNotFoundException {
        super.readExternal( in );
    }
}
