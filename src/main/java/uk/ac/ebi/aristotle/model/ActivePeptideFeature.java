package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This is a SPTRFeature that represents ActivePeptide information.
 */
public class ActivePeptideFeature extends SPTRFeature {
    /**
     * Defaults are an empty name and note, Integer.MAX_VALUE as the length and null start and end
     * locations.
     */
    public ActivePeptideFeature() {
        this("","",Integer.MAX_VALUE,null,null);
    } // End ActivePeptideFeature

    public ActivePeptideFeature(String name, String note, int len,
        SequenceLocation start, SequenceLocation end) {
        super(name, note, len, start, end);
    } // End ActivePeptideFeature

    public Vector reflect() {
        return super.reflect();
    } // End reflect

  	/**
  	 * Serialization helper methods
        */
    public void writeExternal(ObjectOutput oo) throws IOException {
        // Adds no state of its own, so the stream holds only what SPTRFeature writes.
        super.writeExternal(oo);
    } // End writeExternal

    public void readExternal(ObjectInput oi)
        throws IOException, ClassNotFoundException {
        super.readExternal(oi);
    } // End readExternal
}
