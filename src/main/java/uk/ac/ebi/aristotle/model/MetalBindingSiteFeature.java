package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A feature with one extra string, metal, on top of the SPTRFeature fields; it is written after
 * the parent's data and behind its own version byte.
 */
public class MetalBindingSiteFeature extends SPTRFeature {
    public String metal;

  /**
    * Creates a new MetalBindingSiteFeature object.
    */
    public MetalBindingSiteFeature() {
        // Externalizable needs this public no-argument constructor; begin and end stay null until
        // readExternal or a caller sets them.
        this("", "", Integer.MAX_VALUE, null, null, "");
    }

  /**
    * Creates a new MetalBindingSiteFeature object.
    *
    * @param  id
    * @param  description
    * @param  fuzzyType
    * @param  begin
    * @param  end
    * @param  metal
    */
    public MetalBindingSiteFeature(String id, String description, int fuzzyType, SequenceLocation begin, SequenceLocation end, String metal) {
        super(id, description, fuzzyType, begin, end);
        this.metal = metal;
    }

  /**
    * Reflects all the properties of this object as Strings. Warning! This method is neither thread safe nor efficient.
    *
    * @return   a <code>Vector</code> with all the properties as Strings.
    */
    public Vector reflect() {
        Vector v = super.reflect();
        // A null metal shows as "metal:null"; a metal of "X" shows as "metal:X".
        StringBuffer b = new StringBuffer("metal:");
        b.append(metal);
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
        // write(int) keeps only the low eight bits, so the version must stay within 0 to 255.
        int version = 1;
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
        // read returns -1 at end of stream, which fails this check and raises IOException like any
        // unknown version.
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
        SerializationHelper.writeString(out, metal);
    }

  /**
    * Does the actual reading of the object.
    *
    * @param  in          the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        metal = SerializationHelper.readString(in);
    }

}
