/*
 * Wraps a single accession number string as a reference entry. reflect adds one "accessionNumber:"
 * line to the inherited lines. The serialized form is the parent state, then a version byte of 1,
 * then the accession number, and readExternal reads them back in that order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This is an COMPLUYEAST 2dpage reference.
 */
public class COMPLUYEAST2DPAGEReference extends Reference {
  /************************************************************************
   *ATTRIBUTES
   *************************************************************************/
    public String accessionNumber;

  /************************************************************************
   *OPERATIONS
   *************************************************************************/
    public COMPLUYEAST2DPAGEReference() {
        // The default leaves the accession number empty rather than null, so reflect prints
        // "accessionNumber:" with nothing after it.
        accessionNumber = "";
    } // End COMPLUYEAST2DPAGEReference

    public COMPLUYEAST2DPAGEReference(String accValue) {
        accessionNumber = accValue;
    } // End COMPLUYEAST2DPAGEReference

    public Vector reflect() {
        Vector res = super.reflect();
        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        res.add(sb.toString());
        return res;
    } // End reflect

  /**
   * Serialization methods
   */
    public void writeExternal(ObjectOutput oo) throws IOException {
        super.writeExternal(oo);
        // The version byte separates the parent state from this class's field, and readExternal
        // accepts only 1.
        oo.write(1);
        writeExternal1(oo);
    } // End writeExternal

    public void readExternal(ObjectInput oi) throws IOException,
        ClassNotFoundException {
        super.readExternal(oi);
        // A different byte, or -1 at end of stream, throws IOException and the accession number is
        // not read.
        if( oi.read() == 1) {
            readExternal1(oi);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    } // End readExternal

    private void writeExternal1(ObjectOutput oo) throws IOException {
        SerializationHelper.writeString(oo,accessionNumber);
    } // End writeExternal1

    private void readExternal1(ObjectInput oi) throws IOException, ClassNotFoundException {
        accessionNumber = SerializationHelper.readString(oi);
    } // End readExternal1
}
