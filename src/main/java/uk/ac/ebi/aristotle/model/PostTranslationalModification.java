package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A Post-Translational Modification made to the Protein in the Swiss-Prot Entry
 *
 * @see SPTRComment
 */

public class PostTranslationalModification extends SPTRComment {
    /*-------------------------------------------------------------
    * Constructors
    *-------------------------------------------------------------
    */

    /**
     * Create a new Post Translational Modification
     */
    public PostTranslationalModification() {}

    /**
     * Create a new Post Translational Modification
     * @param data the data associated with this modification
     */
    public PostTranslationalModification(String data) {
        // This class adds no state; the data goes to SPTRComment. Its serialized form is
        // SPTRComment's alone, with no version byte written here.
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
	// The description is exactly SPTRComment's, since this class contributes no entries.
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
