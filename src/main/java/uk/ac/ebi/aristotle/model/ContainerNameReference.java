/*
 * Gives a container reference a name string and exposes it through getName from the Name
 * interface. reflect adds one "name:" line after the inherited lines. Serialization writes the
 * parent state, a version byte of 1 and then the name, and readExternal reads the name back only
 * when that byte is 1.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This is a reference that establishes a container name .
 */
public class ContainerNameReference extends ContainerReference implements Name {
  /************************************************************************
   *ATTRIBUTES
   *************************************************************************/
    public String name;

  /************************************************************************
   *OPERATIONS
   *************************************************************************/
    /**
     * Default constructor
     */
    public ContainerNameReference() {
        // The default is empty rather than null, so getName returns "" for a default-built object.
        name = "";
    } // End ContainerNameReference

    /**
     * Preferred constructor
     */
    public ContainerNameReference(String nameValue) {
        name = nameValue;
    } // End ContainerNameReference

    public Vector reflect() {
        Vector res = super.reflect();
        StringBuffer sb2 = new StringBuffer("name:");
        sb2.append(name);
        res.add(sb2.toString());
        return res;
    } // End reflect

    /**
     * Returns the field itself, so the result follows any later assignment to the public name
     * field.
     */
    public String getName() {
        return name;
    } // End getName

    /**
     * Serialization methods
     */
    public void writeExternal(ObjectOutput oo) throws IOException {
        super.writeExternal(oo);
        // This version byte sits between the parent state and the name, and readExternal accepts
        // only 1.
        oo.write(1);
        writeExternal1(oo);
     } // End writeExternal

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        super.readExternal(oi);
        // Any other byte, including -1 at end of stream, throws IOException before the name is
        // read.
        if( oi.read() == 1) {
            readExternal1(oi);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    } // End readExternal

    private void writeExternal1(ObjectOutput oo) throws IOException  {
        SerializationHelper.writeString(oo,name);
    } // End writeExternal1

    private void readExternal1(ObjectInput oi) throws IOException,ClassNotFoundException { 
        // Replaces the name with the stored string; super.readExternal has already restored the
        // parent state.
        name = SerializationHelper.readString(oi);
    } // End readExternal1
}
