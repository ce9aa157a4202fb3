package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A pathway in which the EMBL member is involved in
 *
 * @see SPTRComment
 */

public class Pathway extends SPTRComment {
    /*-------------------------------------------------------------
    * Constructors
    *-------------------------------------------------------------
    */

    /**
     * Create a new pathway
     */
    public Pathway() {}

    /**
     * Create a new pathway
     * @param data the data associated with this pathway
     */
    public Pathway(String data) {
        // The data is held entirely by SPTRComment, and this class adds no fields. Its serialized
        // form has no version byte of its own and is exactly SPTRComment's.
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
	// Nothing is appended, so the description matches SPTRComment's unchanged.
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
