package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Feature type with no fields of its own. Its constructors pass the description, qualifier, weight
 * and start and end locations to the parent feature, and reflect and serialization only call the
 * parent's methods, so its stream form and text lines are the parent's.
 */
public class SimilarityFeature extends SPTRFeature {

    /**
     * Defaults: empty description and qualifier, weight Integer.MAX_VALUE, and null start and end
     * locations.
     */
    public SimilarityFeature() {
        this("",
             "",
             Integer.MAX_VALUE,
             null,
             null);
    }


    public SimilarityFeature(String description,
                             String featureQualifier,
                             int featureWeight,
                             SequenceLocation featureStartLocation,
                             SequenceLocation featureEndLocation) {
        super(description,
              featureQualifier,
              featureWeight,
              featureStartLocation,
              featureEndLocation);
    }


    public Vector reflect() {
        Vector reflect = super.reflect();
        return reflect;
    }


    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
    }


    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
    }

}
