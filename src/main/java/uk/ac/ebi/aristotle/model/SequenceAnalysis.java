/*
 * Records an analysis type code and a text restline on top of the analysis base. reflect shows the
 * type both as its number and as a label. Serialization writes the parent part, a format byte 1,
 * the type int and then the string, and reads them back in that order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class SequenceAnalysis extends ScientificAnalysis {

    /**
     * Codes for type. getTypeString gives an empty label for NORMAL and for any unlisted code.
     */
    public final static int NORMAL = 0;
    public final static int PRELIMINARY = 1;
    public final static int PARTIAL = 2;

    public int type;
    public String restline;


    public SequenceAnalysis(){
        type = NORMAL;
        restline = "";
    }


    public SequenceAnalysis(int type,
                            String restline){
        this.type = type;
        this.restline = restline;
    }


    /**
     * Only the type is added to these lines; restline is not.
     */
    public Vector reflect() {
        Vector reflect = super.reflect();

        StringBuffer typeBuffer = new StringBuffer("type:");
        typeBuffer.append(type);
        reflect.add(typeBuffer.toString());

        StringBuffer typeStringBuffer = new StringBuffer("type:");
        typeStringBuffer.append(getTypeString());
        reflect.add(typeStringBuffer.toString());

        return reflect;
    }


    /**
     * For example PARTIAL (2) gives "PARTIAL", while NORMAL (0) gives an empty string.
     */
    public String getTypeString() {
        switch(type) {
        case PRELIMINARY:
            return "PRELIMINARY";
        case PARTIAL:
            return "PARTIAL";
        }
        return "";
    }


    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        out.write(1);
        writeExternal1(out);
    }


    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        // Format byte check: anything but 1 raises IOException before any field is read.
        int version = in.read();
        if(version==1) {
            readExternal1(in);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }


    private void writeExternal1(ObjectOutput out) throws IOException {
        out.writeInt(type);
        SerializationHelper.writeString(out,restline);
    }


    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        type = in.readInt();
        restline = SerializationHelper.readString(in);
    }

}
