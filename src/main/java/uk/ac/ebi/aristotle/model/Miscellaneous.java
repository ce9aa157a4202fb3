package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Adds no fields to SPTRComment; the overrides only delegate, so its stream and reflect output are
 * exactly the parent's.
 */
public class Miscellaneous extends SPTRComment {

  /**
    * Creates a new Miscellaneous object.
    */
    public Miscellaneous() {}

  /**
    * Creates a new Miscellaneous object.
    *
    * @param  comment
    */
    public Miscellaneous(String comment) {
        super(comment);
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
        // No version byte is written here, so readExternal must likewise read nothing beyond the
        // parent's data.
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
