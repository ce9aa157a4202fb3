package uk.ac.ebi.aristotle.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * Has no parent state, so the version byte is the very first byte of its stream.
 */
public class Modification implements Externalizable {
    public String mod_from;
    public String mod_to;
    public int type;
    /**
     * Values for type. Any other value, including the -1 set by the no-argument constructor, is
     * named "" by getTypeString.
     */
    public final static int MISSING = 0;
    public final static int REPLACEMENT = 1;

  /**
    * Creates a new Modification object.
    */
    public Modification() {
        this.mod_from = "";
        this.mod_to = "";
        // -1 matches neither MISSING nor REPLACEMENT.
        this.type = -1;
    }

  /**
    * Creates a new Modification object.
    *
    * @param  mod_from
    * @param  mod_to
    * @param  type
    */
    public Modification(String mod_from, String mod_to, int type) {
        this.mod_from = mod_from;
        this.mod_to = mod_to;
        this.type = type;
    }

  /**
    * Reflects all the properties of this object as Strings. Warning! This method is neither thread safe nor efficient.
    *
    * @return   a <code>Vector</code> with all the properties as Strings.
    */
    public Vector reflect() {
        Vector v = new Vector();
        StringBuffer bf = new StringBuffer("mod_from:");
        bf.append(mod_from);
        v.add(bf.toString());
        bf = new StringBuffer("mod_to:");
        bf.append(mod_to);
        v.add(bf.toString());
        bf = new StringBuffer("type:");
        bf.append(type);
        v.add(bf.toString());
        // type is listed twice, first as the number and then as its name, e.g. "type:1" followed
        // by "type:REPLACEMENT".
        bf = new StringBuffer("type:");
        bf.append(getTypeString());
        v.add(bf.toString());
        return v;
    }

  /**
    * Returns the name of the type of the Modification.
    *
    * @return   ... "REPLACEMENT" | "MISSING" ...
    */
    public String getTypeString() {
        switch (type) {
            case MISSING:
                return "MISSING";
            case REPLACEMENT:
                return "REPLACEMENT";
            default:
                return "";
        }
    }

  /**
    * Writes the serialized version of this object to the given stream.
    *
    * @param  out  the stream
    * @exception  IOException
    */
    public void writeExternal(ObjectOutput out) throws IOException {
        int version = 1;
        out.write(version);
        writeExternal1(out);
    }

  /**
    * Reads a serialized Modification from the given stream.
    *
    * @param  in                     the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The version is one unsigned byte. -1 at end of stream, or any value other than 1, raises
        // IOException before any field is read.
        int version = in.read();
        if (version == 1) {
            readExternal1(in);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }

  /**
    * Does the actual writing of the object.
    *
    * @param  out  the stream
    * @exception  IOException
    */
    private void writeExternal1(ObjectOutput out) throws IOException {
        SerializationHelper.writeString(out, mod_from);
        SerializationHelper.writeString(out, mod_to);
        // The order mod_from, mod_to, type is the wire format; readExternal1 must read the fields
        // in exactly this order.
        out.writeInt(type);
    }

  /**
    * Does the actual reading of the object.
    *
    * @param  in          the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        mod_from = SerializationHelper.readString(in);
        mod_to = SerializationHelper.readString(in);
        type = in.readInt();
    }

}
