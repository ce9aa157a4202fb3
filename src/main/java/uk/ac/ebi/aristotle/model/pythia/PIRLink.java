/*
 * Specializes PythiaLink for the PIR predictive model, adding no state of its own. It only
 * replaces the default originator and reports "PIR" as its model. Reflection and externalization
 * pass straight through to PythiaLink.
 */
package uk.ac.ebi.aristotle.model.pythia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.interfaces.pythia.PythiaException;

/**
 * Pythia link for the PIR predictive model.
 */
public class PIRLink extends PythiaLink {

    public PIRLink() {
        super();
        // Replaces the "PythiaLink" originator that the superclass constructor has just set.
        this.originator = "PIRLink";
    }

    public PIRLink(String originator, String identifier) throws ModelException {
        super(originator, identifier);
    }

    public PIRLink(PIRLink metaInfo) {
        super(metaInfo);
    }

    // PIRLInk related functions
    public boolean isContradicted() {
        return false;
    }

    // PredictiveInstance related functions
    public String getPredictiveModel() throws PythiaException {
        return "PIR";
    }

    /**
     * Adds no entries, so reflect() output equals PythiaLink's.
     */
    public Vector reflect() {
        Vector v = super.reflect();

        return v;
    }

    // Serialization
    public void writeExternal(ObjectOutput out) throws IOException {
        // No fields of its own, so the stream layout is exactly PythiaLink's.
        super.writeExternal(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
    }

}
