package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This is an ANU 2DPAGE reference.
 */
public class ANU2DPAGEReference extends Reference {
    /**
     * Default constructor
     */
    public ANU2DPAGEReference() {
        // Default leaves the accession number as an empty string rather than null.
        accessionNumber = "";
    } // End ANU2DPAGEReference

    /**
     * Preferred constructor
     */
    public ANU2DPAGEReference(String accValue) {
        accessionNumber = accValue;
    } // End ANU2DPAGEReference

    /**
     * Appends one "accessionNumber:" entry after the entries produced by Reference.
     */
    public Vector reflect() {
        Vector res = super.reflect();
        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        res.add(sb.toString());
        return res;
    } // End reflect

    /************************************************************************
    *ATTRIBUTES
    *************************************************************************/
      public String accessionNumber;

   /************************************************************************
    *OPERATIONS
    *************************************************************************/
  /**
   * The inherited state is followed by the accession number.
   */
    public void writeExternal(ObjectOutput oo) throws IOException {
        // No version byte is written here, so readExternal likewise reads none.
        super.writeExternal(oo);
        SerializationHelper.writeString(oo, accessionNumber);
    } // End writeExternal

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        super.readExternal(oi);
        accessionNumber = SerializationHelper.readString(oi);
    } // End readExternal
}
