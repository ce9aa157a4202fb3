package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Adds nothing to ChangeIndicator. Construction, reflect and serialization all defer to it, so its
 * stream matches the parent's byte for byte.
 */
public class MutagenFeature extends ChangeIndicator {

  /**
    * Creates a new MutagenFeature object.
    */
    public MutagenFeature() {}

  /**
    * Creates a new MutagenFeature object.
    *
    * @param  id
    * @param  description
    * @param  fuzzyType
    * @param  begin
    * @param  end
    * @param  modification
    */
    public MutagenFeature(String id, String description, int fuzzyType, SequenceLocation begin, SequenceLocation end, Modification modification) {
        super(id, description, fuzzyType, begin, end, modification);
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
