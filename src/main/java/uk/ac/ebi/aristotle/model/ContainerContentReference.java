/*
 * Links two bioobject ids, from and to, with a free-text description as a container reference.
 * reflect appends from, to and description lines to the inherited ones. The serialized form is the
 * parent state, a version byte of 1, the two ids as whole objects and then the description string.
 * readExternal1 reads them back in exactly that order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.controller.BioobjectID;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This is a reference to specify the contents of containers.
 */
public class ContainerContentReference extends ContainerReference {
  /************************************************************************
   *ATTRIBUTES
   *************************************************************************/
    public BioobjectID from;
    public BioobjectID to;
    public String description;

  /************************************************************************
   *OPERATIONS
   *************************************************************************/
    public ContainerContentReference(BioobjectID fromValue,BioobjectID
        toValue,String descriptionValue) {
    	from = fromValue;
    	to = toValue;
    	description = descriptionValue;
    } // End ContainerContentReference

    public ContainerContentReference() {
	    // The no-argument constructor leaves both ids null, so they must be set before reflect,
	    // which calls toString on each.
	    from = null;
	    to = null;
	    description= "";
    } // End ContainerContentReference

    public Vector reflect() {
        Vector res = super.reflect();
        StringBuffer sb2 = new StringBuffer("from:");
        // Each id is rendered with its own toString, so the line is "from:" followed by that text.
        sb2.append(from.toString());
        res.add(sb2.toString());
        StringBuffer sb3 = new StringBuffer("to:");
        sb3.append(to.toString());
        res.add(sb3.toString());
        StringBuffer sb4 = new StringBuffer("description:");
        sb4.append(description);
        res.add(sb4.toString());
        return res;
    } // End reflect

    /**
     * Serialisation methods
     */
    public void writeExternal(ObjectOutput oo) throws IOException {
        super.writeExternal(oo);
        // Only a leading 1 is accepted on the read side, so this byte must precede the ids.
        oo.write(1);
        writeExternal1(oo);
     } // End writeExternal

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        super.readExternal(oi);
        // Any other byte, including -1 at end of stream, throws IOException before either id is
        // read.
        if( oi.read() == 1) {
            readExternal1(oi);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    } // End readExternal

    private void writeExternal1(ObjectOutput oo) throws IOException  {
    	// The ids go through writeObject, so a null id is written as null and comes back as null.
    	oo.writeObject(this.from);
    	oo.writeObject(this.to);
        SerializationHelper.writeString(oo,description);
    } // End writeExternal1

    private void readExternal1(ObjectInput oi) throws IOException,ClassNotFoundException {
	    // Objects are read in write order, from first and then to, and each is cast to
	    // BioobjectID. A different class in the stream throws ClassCastException.
	    Object Obj = oi.readObject();
	        this.from = (BioobjectID)Obj;
	    Obj = oi.readObject();
	        this.to = (BioobjectID)Obj;
	    description = SerializationHelper.readString(oi);
    } // End readExternal1
}
