package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This is a SPTRComment that represents DevelopmentalStage
 * information.
 */
public class DevelopmentalStage extends SPTRComment {
    /**
     * Leaves the text to SPTRComment's no-argument constructor.
     */
    public DevelopmentalStage() { } // End DevelopmentalStage

    public DevelopmentalStage(String text) {
        super(text);
    } // End DevelopmentalStage

    public Vector reflect() {
        return super.reflect();
    } // End reflect

    /**
     * Serialization helper methods
     */
    public void writeExternal(ObjectOutput oo) throws IOException {
        // No fields of its own; the stream layout is exactly SPTRComment's, and readExternal reads
        // it back unchanged.
        super.writeExternal(oo);
    } // End writeExternal

    public void readExternal(ObjectInput oi)
        throws IOException, ClassNotFoundException {
        super.readExternal(oi);
    } // End readExternal
}
