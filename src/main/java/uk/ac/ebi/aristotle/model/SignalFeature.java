/*
 * Feature that adds one flag, cleaved, to the parent feature's description, qualifier, weight and
 * start and end locations. reflect appends the flag as cleaved:true or cleaved:false.
 * Serialization writes the parent part, a format byte 1 and the flag as a boolean, and reads them
 * back in the same order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class SignalFeature extends SPTRFeature {

    public boolean cleaved;


    /**
     * Defaults: empty strings, weight Integer.MAX_VALUE, null locations and cleaved false.
     */
    public SignalFeature() {
        this("",
             "",
             Integer.MAX_VALUE,
             null,
             null,
             false);
    }


    public SignalFeature(String description,
                         String featureQualifier,
                         int featureWeight,
                         SequenceLocation featureStartLocation,
                         SequenceLocation featureEndLocation,
                         boolean cleaved) {
        super(description,
              featureQualifier,
              featureWeight,
              featureStartLocation,
              featureEndLocation);
        this.cleaved = cleaved;
    }


    public Vector reflect() {
        Vector reflect = super.reflect();

        StringBuffer cleavedBuffer = new StringBuffer("cleaved:");
        cleavedBuffer.append(cleaved);
        reflect.add(cleavedBuffer.toString());

        return reflect;
    }


    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        out.write(1);
        writeExternal1(out);
    }


    /**
     * Reads the parent part first. A format byte other than 1 throws IOException before cleaved is
     * read, so cleaved keeps its earlier value.
     */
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
        out.writeBoolean(cleaved);
    }


    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        cleaved = in.readBoolean();
    }

}
