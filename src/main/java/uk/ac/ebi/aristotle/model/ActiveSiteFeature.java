package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This is a SPTRFeature that represents ActiveSite information.
 */
public class ActiveSiteFeature extends SPTRFeature {
    public ActiveSiteFeature() {
        // Defaults are an empty name and note, Integer.MAX_VALUE as the length and null locations.
        this("","",Integer.MAX_VALUE,null,null);
    } // End ActiveSiteFeature

    public ActiveSiteFeature(String name, String note, int len,
        SequenceLocation start, SequenceLocation end) {
        super(name, note, len, start, end);
    } // End ActiveSiteFeature

    public Vector reflect() {
        return super.reflect();
    } // End reflect

  	/**
  	 * Serialization helper methods
        */
    public void writeExternal(ObjectOutput oo) throws IOException {
        // No fields of its own, so the stream layout is exactly SPTRFeature's.
        super.writeExternal(oo);
    } // End writeExternal

    public void readExternal(ObjectInput oi)
        throws IOException, ClassNotFoundException {
        super.readExternal(oi);
    } // End readExternal
}
