/*
 * Adds a single accession number to the parent reference data. reflect appends it as one prefixed
 * line. Serialization writes the parent part, a format byte 1 and the string through
 * SerializationHelper, reads them back in the same order, and throws IOException on any other
 * format byte.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class Siena2DPAGEReference extends Reference {

    public String accessionNumber;


    /**
     * Starts with an empty accession number, not null.
     */
    public Siena2DPAGEReference() {
        accessionNumber = "";
    }


    public Siena2DPAGEReference(String accessionNumber) {
        this.accessionNumber = accessionNumber;
    }


    public Vector reflect() {
        Vector reflect = super.reflect();

        StringBuffer accessionNumberBuffer = new StringBuffer("accessionNumber:");
        accessionNumberBuffer.append(accessionNumber);
        reflect.add(accessionNumberBuffer.toString());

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
        SerializationHelper.writeString(out,accessionNumber);
    }


    /**
     * Reads the single string that writeExternal1 wrote after the format byte.
     */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        accessionNumber = SerializationHelper.readString(in);
    }

}
