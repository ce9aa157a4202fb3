package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Adds no fields to SPTRFeature; every override delegates, so its stream and reflect output equal
 * the parent's.
 */
public class NonConsecutiveResidueFeature extends SPTRFeature {

  /**
    * Creates a new NonConsecutiveResidueFeature object.
    */
    public NonConsecutiveResidueFeature() {
        // Externalizable needs this public no-argument constructor; begin and end are null until
        // readExternal or a caller sets them.
        this("", "", Integer.MAX_VALUE, null, null);
    }

  /**
    * Creates a new NonConsecutiveResidueFeature object.
    *
    * @param  id
    * @param  description
    * @param  fuzzyType
    * @param  begin
    * @param  end
    */
    public NonConsecutiveResidueFeature(String id, String description, int fuzzyType, SequenceLocation begin, SequenceLocation end) {
        super(id, description, fuzzyType, begin, end);
    }

  /**
    * Reflects all the properties of this object as Strings. Warning! This method is neither thread safe nor efficient.
    *
    * @return   a <code>Vector</code> with all the properties as Strings.
    */
    public Vector reflect() {
        Vector v = super.reflect();
        return v;
    }

  /**
    * Writes the serialized version of this object to the given stream.
    *
    * @param  out  the stream
    * @exception  IOException
    */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
    }

  /**
    * Reads a serialized object from the given stream.
    *
    * @param  in                     the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
    }

}
