package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Adds no state to SPTRFeature; serialization writes no version byte of its own and reads none
 * back.
 */
public class NonTerminalResidueFeature extends SPTRFeature {

  /**
    * Creates a new NonTerminalResidueFeature object.
    */
    public NonTerminalResidueFeature() {
        // Public no-argument constructor for Externalizable. begin and end start as null, so code
        // that reads them before deserialization must allow for that.
        this("", "", Integer.MAX_VALUE, null, null);
    }

  /**
    * Creates a new NonTerminalResidueFeature object.
    *
    * @param  id
    * @param  description
    * @param  fuzzyType
    * @param  begin
    * @param  end
    */
    public NonTerminalResidueFeature(String id, String description, int fuzzyType, SequenceLocation begin, SequenceLocation end) {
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
