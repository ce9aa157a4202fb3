package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Pharmaceutical use
 *
 * @see SPTRComment
 */

public class Pharmaceutical extends SPTRComment {
    /*-------------------------------------------------------------
    * Constructors
    *-------------------------------------------------------------
    */

    /**
     * Create a new Pharmaceutical comment
     */
    public Pharmaceutical() {}

    /**
     * Create a new Pharmaceutical comment
     * @param data the data associated with this comment
     */
    public Pharmaceutical(String data) {
        // This class adds no state; the data lives in SPTRComment. Its serialized form carries no
        // version byte of its own and is identical to SPTRComment's.
        super(data);
    }

    /***************************************************************
     *                   Utility functions
     ***************************************************************
     */

    /**
     * Make a description of this object
     * @return a Vector of strings describing this objects attributes
     */
    public Vector reflect() {
	// The description is SPTRComment's unchanged, since nothing is added here.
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
