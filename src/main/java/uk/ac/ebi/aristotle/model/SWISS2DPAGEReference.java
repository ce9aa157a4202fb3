/*
 * Stores an accession number and an organism name on top of the parent reference data. reflect
 * appends one prefixed line for each. Serialization writes the parent part, a format byte 1 and
 * then the two strings through SerializationHelper. readExternal rejects any other format byte
 * with IOException and reads the strings back in the same order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class SWISS2DPAGEReference extends Reference {

    public String accessionNumber;
    public String organismName;


    public SWISS2DPAGEReference() {
        // Both strings start empty rather than null.
        accessionNumber = "";
        organismName = "";
    }


    public SWISS2DPAGEReference(String accessionNumber,
                                String organismName) {
        this.accessionNumber = accessionNumber;
        this.organismName = organismName;
    }


    /**
     * Example: accession "X" and organism "Y" add the lines accessionNumber:X and organismName:Y
     * after the parent's lines.
     */
    public Vector reflect() {
        Vector reflect = super.reflect();

        StringBuffer accessionNumberBuffer = new StringBuffer("accessionNumber:");
        accessionNumberBuffer.append(accessionNumber);
        reflect.add(accessionNumberBuffer.toString());

        StringBuffer organismNameBuffer = new StringBuffer("organismName:");
        organismNameBuffer.append(organismName);
        reflect.add(organismNameBuffer.toString());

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


    /**
     * Accession number goes first and organism name second, and readExternal1 depends on this
     * order.
     */
    private void writeExternal1(ObjectOutput out) throws IOException {
        SerializationHelper.writeString(out,accessionNumber);
        SerializationHelper.writeString(out,organismName);
    }


    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        accessionNumber = SerializationHelper.readString(in);
        organismName = SerializationHelper.readString(in);
    }

}
