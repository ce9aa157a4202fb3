package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Polymorphism
 *
 * @see SPTRComment
 */

public class Polymorphism extends SPTRComment {
    /*-------------------------------------------------------------
    * Constructors
    *-------------------------------------------------------------
    */

    /**
     * Create a new Polymorphism comment
     */
    public Polymorphism() {}

    /**
     * Create a new Polymorphism comment
     * @param data the data associated with this comment
     */
    public Polymorphism(String data) {
        // This class has no fields of its own; SPTRComment holds the data. Its stream layout is
        // exactly SPTRComment's, with no extra version byte.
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
	// Nothing is appended to SPTRComment's description.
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
