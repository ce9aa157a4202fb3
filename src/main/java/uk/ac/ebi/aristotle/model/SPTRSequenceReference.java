/*
 * Holds a protein sequence string with its CRC64 text, a molecular weight and a fragment code,
 * plus optional meta data, on top of the parent sequence reference. reflect appends one text line
 * per field and also turns the fragment code into a label, and the fragment tests compare that
 * code with the constants. Serialization writes the parent part, the meta data object, a format
 * byte 1 and then the four fields, and reading must follow that same order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class SPTRSequenceReference extends SequenceReference {

    /**
     * Values for fragmentType. getFragmentTypeString also reports NO_FRAGMENT for any other code.
     */
    public final static int NO_FRAGMENT = 0;
    public final static int FRAGMENT = 1;
    public final static int FRAGMENTS = 2;

    /**
     * Meta data, set by the flat controllers (SimpleSwissprotController); null if not set.
     */
    public MetaData metaData;
    public String sequence;
    public String CRC64;
    public int molecularWeight;
    public int fragmentType;


    /**
     * Defaults: empty sequence and checksum, weight -1 and NO_FRAGMENT.
     */
    public SPTRSequenceReference() {
        sequence = "";
        CRC64 = "";
        molecularWeight = -1;
        fragmentType = NO_FRAGMENT;
    }


    /**
     * The argument order differs from the field order: fragmentType comes before molecularWeight
     * and CRC64 comes last. metaData stays null.
     */
    public SPTRSequenceReference(String sequence,
                                 int fragmentType,
                                 int molecularWeight,
                                 String CRC64) {
        this.sequence = sequence;
        this.CRC64 = CRC64;
        this.molecularWeight = molecularWeight;
        this.fragmentType = fragmentType;
    }


    public Vector reflect() {
        Vector reflect = super.reflect();

        StringBuffer sequenceBuffer = new StringBuffer("sequence:");
        sequenceBuffer.append(sequence);
        reflect.add(sequenceBuffer.toString());

        StringBuffer CRC64Buffer = new StringBuffer("CRC64:");
        CRC64Buffer.append(CRC64);
        reflect.add(CRC64Buffer.toString());

        StringBuffer molecularWeightBuffer = new StringBuffer("molecularWeight=");
        molecularWeightBuffer.append(molecularWeight);
        reflect.add(molecularWeightBuffer.toString());

        StringBuffer fragmentTypeBuffer = new StringBuffer("fragmentType:");
        fragmentTypeBuffer.append(fragmentType);
        reflect.add(fragmentTypeBuffer.toString());

        StringBuffer fragmentTypeStringBuffer = new StringBuffer("fragmentType:");
        fragmentTypeStringBuffer.append(getFragmentTypeString());
        reflect.add(fragmentTypeStringBuffer.toString());

        return reflect;
    }


    /**
     * Example: FRAGMENTS (2) gives "FRAGMENTS", while 0 or any unlisted code gives "NO_FRAGMENT".
     */
    public String getFragmentTypeString() {
        switch(fragmentType) {
        case FRAGMENT:
            return "FRAGMENT";
        case FRAGMENTS:
            return "FRAGMENTS";
        }
        return "NO_FRAGMENT";
    }


    /**
     * Counts the characters in sequence, so the default empty string gives 0.
     */
    public int getSequenceLength() {
        return sequence.length();
    }


    /**
     * True only for FRAGMENT. FRAGMENTS gives false here and is tested by isFragments instead.
     */
    public boolean isFragment() {
        if(fragmentType==FRAGMENT) {
            return true;
        }
        return false;
    }


    public boolean isFragments() {
        if(fragmentType==FRAGMENTS) {
            return true;
        }
        return false;
    }


    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject(metaData);

        // Format byte that readExternal checks before it reads the field block.
        out.write(1);
        writeExternal1(out);
    }


    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        metaData = (MetaData) in.readObject();

        // Any format byte other than 1 ends reading with IOException.
        int version = in.read();
        if(version==1) {
            readExternal1(in);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }


    /**
     * This field order must match readExternal1: sequence, CRC64, weight, then fragment code.
     */
    private void writeExternal1(ObjectOutput out) throws IOException {
        SerializationHelper.writeString(out,sequence);
        SerializationHelper.writeString(out,CRC64);
        out.writeInt(molecularWeight);
        out.writeInt(fragmentType);
    }


    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        sequence = SerializationHelper.readString(in);
        CRC64 = SerializationHelper.readString(in);
        molecularWeight = in.readInt();
        fragmentType = in.readInt();
    }

}
