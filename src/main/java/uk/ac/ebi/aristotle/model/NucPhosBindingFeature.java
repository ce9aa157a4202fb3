package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * An SPTRFeature with one extra string, nptype, written after the parent's data and behind its own
 * version byte.
 */
public class NucPhosBindingFeature extends SPTRFeature {
    public String nptype;

  /**
    * Creates a new NucPhosBindingFeature object.
    */
    public NucPhosBindingFeature() {
        // The first empty string is nptype. Unlike MetalBindingSiteFeature, the extra value comes
        // first in the argument list, not last.
        this("", "", "", Integer.MAX_VALUE, null, null);
    }

  /**
    * Creates a new NucPhosBindingFeature object.
    *
    * @param  nptype
    * @param  id
    * @param  description
    * @param  fuzzyType
* @param  begin
   * @param  end
   */
    public NucPhosBindingFeature(String nptype, String id, String description, int fuzzyType, SequenceLocation begin, SequenceLocation end) {
        super(id, description, fuzzyType, begin, end);
        this.nptype = nptype;
    }

  /**
    * Reflects all the properties of this object as Strings. Warning! This method is neither thread safe nor efficient.
    *
    * @return   a <code>Vector</code> with all the properties as Strings.
    */
    public Vector reflect() {
        Vector v = super.reflect();
        // A null nptype shows as "nptype:null".
        StringBuffer b = new StringBuffer("nptype:");
        b.append(nptype);
        v.add(b.toString());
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
        int version = 1;
        // write(int) keeps only the low eight bits, so the version must stay within 0 to 255.
        out.write(version);
        writeExternal1(out);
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
        // -1 at end of stream or any version other than 1 raises IOException.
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
        SerializationHelper.writeString(out, nptype);
    }

  /**
    * Does the actual reading of the object.
    *
    * @param  in          the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        nptype = SerializationHelper.readString(in);
    }

}
