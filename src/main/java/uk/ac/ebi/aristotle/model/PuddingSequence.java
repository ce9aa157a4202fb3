package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A pudding sequence reference.
 *
 * @see SequenceReference
 */
public class PuddingSequence extends SequenceReference {
    /*-------------------------------------------------------------
    * Constructors
    *-------------------------------------------------------------
    */

    /**
     * Create a new PuddingSequence
     */
    public PuddingSequence() {}


    /***************************************************************
     *                   Utility functions
     ***************************************************************
     */

    /**
     * Make a description of this object
     * @return a Vector of strings describing this objects attributes
     */
    public Vector reflect() {
	// This class adds no fields or entries. Its description and serialized form are
	// SequenceReference's, with no version byte written at this level.
	return super.reflect();
    }

    /*****************************************************************
     *                          Persistence
     *****************************************************************
     */

    /**
     * Write this object externally.
     *
     * @param out the ObjectOutput to write to
     * @exception IOException if there is a problem writing this object
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        //super in base class
        super.writeExternal(out);
    }

    /**
     * Read this object externally.
     *
     * @param in the ObjectInput to read from
     * @exception IOException if there is a problem reading this object
     * @exception ClassNotFoundException if the class can't be found
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        //read base class
        super.readExternal(in);
    }
}
