package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A TaxonomyReference holding a numeric taxon id, written as a four-byte int after the parent data
 * and a version byte.
 */
public class NCBITaxonomy extends TaxonomyReference {
    public int NCBI_TaxID;

  /**
    * Creates a new NCBITaxonomy object.
    */
    public NCBITaxonomy() {
        // -1 marks an unset id; reflect then shows "NCBI_TaxID:-1".
        this.NCBI_TaxID = -1;
    }

  /**
    * Creates a new NCBITaxonomy object.
    *
    * @param  NCBI_TaxID
    */
    public NCBITaxonomy(int NCBI_TaxID) {
        this.NCBI_TaxID = NCBI_TaxID;
    }

  /**
    * Reflects all the properties of this object as Strings. Warning! This method is neither thread safe nor efficient.
    *
    * @return   a <code>Vector</code> with all the properties as Strings.
    */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer b = new StringBuffer("NCBI_TaxID:");
        b.append(NCBI_TaxID);
        v.add(b.toString());
        return v;
    }

  /**
    * Writes the serialized version of this object to the given stream.
    *
    * @param  out  the stream
    * @exception  IOException
    */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        int version = 1;
        // write(int) emits only one byte, so the version must stay within 0 to 255.
        out.write(version);
        writeExternal1(out);
    }

  /**
    * Reads a serialized object from the given stream.
    *
    * @param  in                     the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // read returns -1 at end of stream, which also ends in the IOException below.
        int version = in.read();
        if (version == 1) {
            readExternal1(in);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }

  /**
    * Does the actual writing of the object.
    *
    * @param  out  the stream
    * @exception  IOException
    */
    private void writeExternal1(ObjectOutput out) throws IOException {
        out.writeInt(NCBI_TaxID);
    }

  /**
    * Does the actual reading of the object.
    *
    * @param  in          the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        NCBI_TaxID = in.readInt();
    }

}
