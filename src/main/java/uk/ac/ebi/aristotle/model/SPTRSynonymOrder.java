/*
 * Holds an ordered list of ReferenceID entries. It writes the list after the parent data as a
 * format byte 1, a count and each entry as a serialized object, and reading rebuilds a fresh list
 * in the same order. reflect adds nothing to the parent's lines.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.controller.ReferenceID;
import uk.ac.ebi.aristotle.controller.ReferenceIDVector;

public class SPTRSynonymOrder extends Reference {

    public ReferenceIDVector order;


    public SPTRSynonymOrder() {
        order = new ReferenceIDVector();
    }


    /**
     * Keeps the given vector itself, so later changes to that vector show here.
     */
    public SPTRSynonymOrder(ReferenceIDVector order) {
        this.order = order;
    }


    public Vector reflect() {
        Vector reflect = super.reflect();
        return reflect;
    }


    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        out.write(1);
        writeExternal1(out);
    }


    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        int version = in.read();
        if(version==1) {
            readExternal1(in);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }


    private void writeExternal1(ObjectOutput out) throws IOException {
        out.writeInt(order.size());
        for(int i=0; i<order.size(); i++) {
            // Each element is cast to ReferenceID before it is written, so any other element type
            // fails with ClassCastException.
            out.writeObject((ReferenceID)order.elementAt(i));
        }
    }


    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        int orderLength = in.readInt();
        // Starts a new empty list rather than appending to the current one. A count of 0 leaves
        // the list empty.
        order = new ReferenceIDVector();
        for(int i=0; i<orderLength; i++) {
            order.add((ReferenceID)in.readObject());
        }
    }

}
