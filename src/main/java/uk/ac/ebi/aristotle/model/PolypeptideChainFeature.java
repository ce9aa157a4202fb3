package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A polypeptide chain feature of a SWISS-PROT entry.
 *
 * @see SPTRFeature
 */
public class PolypeptideChainFeature extends SPTRFeature {
    /*-------------------------------------------------------------
     * Constructors
     *-------------------------------------------------------------
     */

    /**
     * Create a new PolypeptideChainFeature
     */
    public PolypeptideChainFeature() {
        // A default feature has an empty id and description, a probability of Integer.MAX_VALUE,
        // and null start and end locations. Code that reads the locations of a default instance
        // must allow for null.
        this("", "", Integer.MAX_VALUE, null, null); //NOI18N
    }

    /**
     * Create a new PolypeptideChainFeature
     * @param id the identifier for this feature
     * @param description a description for this feature
     * @param probability the probability that this feature represents a real
     * sequence feature
     * @param start the start position of this feature
     * @param end the end position of this feature
     */
    public PolypeptideChainFeature(String id, String description,
                      int probability, SequenceLocation start, SequenceLocation end) {
        // All five values are held by SPTRFeature, and this class adds no fields. Its reflect
        // output and serialized form are SPTRFeature's, with no version byte of its own.
        super(id, description, probability, start, end);
    }


    /*-------------------------------------------------------------
     * Utility functions
     *-------------------------------------------------------------
     */


    /**
     * Make a description of this object
     * @return a Vector of strings describing this objects attributes
     */
    public Vector reflect() {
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
