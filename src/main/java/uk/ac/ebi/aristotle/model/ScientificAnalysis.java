/*
 * Abstract base for analysis records that adds no fields. reflect and both serialization methods
 * only call the parent, so subclasses start their own data right after the parent's.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public abstract class ScientificAnalysis extends Reference {

    public ScientificAnalysis() {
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
