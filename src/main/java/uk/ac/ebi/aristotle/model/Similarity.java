/*
 * Comment type that adds nothing to the parent comment. The constructor hands the text to the
 * parent, and reflect and serialization only call the parent's versions.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class Similarity extends SPTRComment {

    public Similarity() {
    }


    public Similarity(String comment) {
        super(comment);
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
