package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A Reference with one extra accession number, written after the Reference data and behind its own
 * version byte.
 */
public class MypuListReference extends Reference {
    public String accessionNumber;

  /**
    * Creates a new MypuListReference object.
    */
    public MypuListReference() {
        this.accessionNumber = "";
    }

  /**
    * Creates a new MypuListReference object.
    *
    * @param  accessionNumber
    */
    public MypuListReference(String accessionNumber) {
        // Only accessionNumber is set here; the Reference part keeps whatever its no-argument
        // constructor gives it.
        this.accessionNumber = accessionNumber;
    }

  /**
    * Reflects all the properties of this object as Strings. Warning! This method is neither thread safe nor efficient.
    *
    * @return   a <code>Vector</code> with all the properties as Strings.
    */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer b = new StringBuffer("accessionNumber:");
        b.append(accessionNumber);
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
        // This is a single byte; readExternal reads it back with read() after the parent's data,
        // so both methods must keep the same order.
        out.write(version);
        writeExternal1(out);
    }

  /**
    * Reads a serialized Reference from the given stream.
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
        SerializationHelper.writeString(out, accessionNumber);
    }

  /**
    * Does the actual reading of the object.
    *
    * @param  in          the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        accessionNumber = SerializationHelper.readString(in);
    }

}
