package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * An OrganismReference that also implements Name by exposing its name field.
 */
public class OrganismNameReference extends OrganismReference implements Name {
    public String name;

  /**
    * Creates a new OrganismNameReference object with empty name.
    */
    public OrganismNameReference() {
        // Starts with an empty name, so getName on a fresh object returns "" rather than null.
        this.name = "";
    }

  /**
    * Creates a new OrganismNameReference object with the given name.
    *
    * @param  name  the name of the organism
    */
    public OrganismNameReference(String name) {
        // This explicit super() is the same call the no-argument constructor makes implicitly.
        super();
        this.name = name;
    }

  /**
    * Reflects all the properties of this object as Strings. Warning! This method is neither thread safe nor efficient.
    *
    * @return   a <code>Vector</code> with all the properties as Strings.
    */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer b = new StringBuffer("name:");
        b.append(name);
        v.add(b.toString());
        return v;
    }

  /**
    * Returns the name.
    *
    * @return   the name
    */
    public String getName() {
        // Returns the field itself. The name constructor accepts null, so this can return null.
        return name;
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
        // write(int) emits one byte, so the version must stay within 0 to 255.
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
        SerializationHelper.writeString(out, name);
    }

  /**
    * Does the actual reading of the object.
    *
    * @param  in          the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        name = SerializationHelper.readString(in);
    }

}
