/*
 * Describes a sequence position together with a comparator code that is shown as <, > or =. It is
 * serialized on its own with no parent part: a format byte 1 followed by two ints. reflect builds
 * a fresh list of lines rather than extending a parent's.
 */
package uk.ac.ebi.aristotle.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class SequenceLocation implements Externalizable {

    /**
     * Marks a position that is not known. The no-argument constructor uses it.
     */
    public final static int POSITION_UNKNOWN = -1;

    public final static int LESS = 0;
    public final static int GREATER = 1;
    public final static int EQUAL = 2;

    public int position;
    public int comparator;


    /**
     * Defaults to an unknown position with the EQUAL comparator.
     */
    public SequenceLocation() {
        position = POSITION_UNKNOWN;
        comparator = EQUAL;
    }


    public SequenceLocation(int position,
                            int comparator) {
        this.position = position;
        this.comparator = comparator;
    }


    public Vector reflect() {
        Vector reflect = new Vector();

        StringBuffer positionBuffer = new StringBuffer("position=");
        positionBuffer.append(position);
        reflect.add(positionBuffer.toString());

        StringBuffer comparatorBuffer = new StringBuffer("comparator:");
        comparatorBuffer.append(comparator);
        reflect.add(comparatorBuffer.toString());

        StringBuffer comparatorStringBuffer = new StringBuffer("comparator:");
        comparatorStringBuffer.append(getComparatorString());
        reflect.add(comparatorStringBuffer.toString());

        return reflect;
    }


    /**
     * Example: GREATER (1) gives ">". Codes outside 0 to 2 give an empty string.
     */
    public String getComparatorString() {
        switch(comparator) {
        case LESS:
            return "<";
        case GREATER:
            return ">";
        case EQUAL:
            return "=";
        }
        return "";
    }


    public void writeExternal(ObjectOutput out) throws IOException {
        // The leading byte lets readExternal check the format before it reads the two ints.
        out.write(1);
        writeExternal1(out);
    }


    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // read returns -1 at end of stream, which also fails the check below.
        int version = in.read();
        if(version==1) {
            readExternal1(in);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }


    private void writeExternal1(ObjectOutput out) throws IOException {
        out.writeInt(position);
        out.writeInt(comparator);
    }


    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        position = in.readInt();
        comparator = in.readInt();
    }

}
