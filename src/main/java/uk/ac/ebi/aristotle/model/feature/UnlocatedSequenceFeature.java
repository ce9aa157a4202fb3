package uk.ac.ebi.aristotle.model.feature;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Sequence feature with no location information. An UnlocatedSequenceFeature is annotation that
 * is attached to the entry as a whole and not to a part of its sequence (e.g. the CONTAINS and
 * INCLUDES sections, or an alternative product).
 * <br>
 * <b>NOTE:</b> Always use the appropriate subclass of UnlocatedSequenceFeature for instances.
 * It holds no state at this level, so equality, hash code and the serialized form are those of
 * SequenceFeature.
 */
public abstract class UnlocatedSequenceFeature extends SequenceFeature {

    static final long serialVersionUID = -8445306070452355660L;


    public UnlocatedSequenceFeature() {
        super();
    }

    public UnlocatedSequenceFeature( UnlocatedSequenceFeature unlocatedSequenceFeature ) {
        super( unlocatedSequenceFeature );
    }

    public Vector reflect() {
        return super.reflect();
    }

    /**
     * Adds no fields, so subclass data follows the SequenceFeature data directly in the stream.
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
