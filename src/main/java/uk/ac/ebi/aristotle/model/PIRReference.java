package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A Reference with an accession number and an entry name, both strings, written after the
 * Reference data and a version byte.
 */
public class PIRReference extends Reference {
    public String accessionNumber;
    public String entryName;

  /**
    * Creates a new PIRReference object.
    */
    public PIRReference() {
        accessionNumber = "";
        entryName = "";
    }

  /**
    * Creates a new PIRReference object.
    *
    * @param  accessionNumber
    * @param  entryName
    */
    public PIRReference(String accessionNumber, String entryName) {
        this.accessionNumber = accessionNumber;
        this.entryName = entryName;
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
        // reflect lists accessionNumber before entryName, the same order as the stream.
        b = new StringBuffer("entryName:");
        b.append(entryName);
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
        // readExternal1 must read accessionNumber first. Both fields are strings, so swapping the
        // order would not fail; it would silently exchange the two values.
        SerializationHelper.writeString(out, accessionNumber);
        SerializationHelper.writeString(out, entryName);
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
        entryName = SerializationHelper.readString(in);
    }
}
