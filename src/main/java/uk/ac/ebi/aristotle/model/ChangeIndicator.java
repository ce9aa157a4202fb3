package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This is a SPTRFeature that represents change information.
 * It is supposed to function as a super class.
 */
public abstract class ChangeIndicator extends SPTRFeature {
  /************************************************************************
   *ATTRIBUTES
   *************************************************************************/
    public Modification modification;

  /************************************************************************
   *OPERATIONS
   *************************************************************************/
    public ChangeIndicator() {
        // modification defaults to null; the other defaults match the SPTRFeature subclasses.
        this("","",Integer.MAX_VALUE,null,null,null);
    } // End ChangeIndicator

    public ChangeIndicator(String Name,String Note,int Len,SequenceLocation Start,SequenceLocation End,Modification Mod) {
	super(Name,Note,Len,Start,End);
	modification = Mod;
    } // End ChangeIndicator

    public Vector reflect(){
        return super.reflect();
    } // End reflect

  	/**
  	 * Serialization helper methods
      */
    public void writeExternal (ObjectOutput oo) throws IOException {
        super.writeExternal(oo);
        // Version byte 1 follows SPTRFeature's data; subclasses such as ConflictFeature write
        // nothing after modification.
        oo.write(1);
        writeExternal1(oo);
     } // End writeExternal

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        super.readExternal(oi);
        if( oi.read() == 1) {
            readExternal1(oi);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    } // End readExternal

    private void writeExternal1 (ObjectOutput oo) throws IOException {
	// With ObjectOutputStream, a null modification is written and read back as null.
	oo.writeObject(modification);
    } // End writeExternal1

    private void readExternal1(ObjectInput oi) throws IOException, ClassNotFoundException {
        // The object read must be a Modification or the cast throws ClassCastException.
        modification = (Modification)oi.readObject();
    } // End readExternal1
}
