package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This is a SPTRFeature that represents information of conflict.
 */
public class ConflictFeature extends ChangeIndicator {
    /**
     * Takes ChangeIndicator's defaults, including a null modification.
     */
    public ConflictFeature() {
        super();
    } // End ConflictFeature

    public ConflictFeature (String Name, String Note, int Len,
        SequenceLocation Start, SequenceLocation End, Modification Mod) {
	    super(Name,Note,Len,Start,End,Mod);
    } // End ConflictFeature

    public Vector reflect(){
        return super.reflect();
    } // End reflect

  	/**
  	 * Serialization helper methods
      */
    public void writeExternal(ObjectOutput oo) throws IOException {
        // Adds nothing after ChangeIndicator's modification, so both classes share one stream
        // layout.
        super.writeExternal(oo);
    } // End writeExternal

    public void readExternal(ObjectInput oi)
        throws IOException, ClassNotFoundException {
        super.readExternal(oi);
    } // End readExternal
}
