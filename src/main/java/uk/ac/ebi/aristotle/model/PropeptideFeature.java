package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * In SWISS_PROT a PROPEPTIDE feature is a part of a protein that is cleaved during maturation
 * or activation of the protein
 *
 * @see SPTRFeature
 *
 * @assoc   - - - SPTRFeature
 */
public class PropeptideFeature extends SPTRFeature {
    /*-------------------------------------------------------------
     * Constructors
     *-------------------------------------------------------------
     */

    /**
     * Create a new PropeptideFeature
     */
    public PropeptideFeature() {
        // The default has an empty id and description, a probability of Integer.MAX_VALUE, and
        // null start and end locations. Anything reading the locations of a default instance has
        // to handle null.
        this("", "", Integer.MAX_VALUE, null, null); //NOI18N
    }

    /**
     * Create a new PropeptideFeature
     * @param id the identifier for this feature
     * @param description a description for this feature
     * @param probability the probability that this feature represents a real
     * sequence feature
     * @param start the start position of this feature
     * @param end the end position of this feature
     */
    public PropeptideFeature(String id, String description,
                      int probability, SequenceLocation start, SequenceLocation end) {
        // The values are all kept in SPTRFeature, and this class adds no fields. Its serialized
        // form and description are SPTRFeature's, without a version byte of its own.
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
