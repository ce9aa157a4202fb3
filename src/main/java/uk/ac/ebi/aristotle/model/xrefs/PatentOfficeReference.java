package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * A PatentOffice class.
 *
 */
public class PatentOfficeReference extends Reference implements UniParcCrossReference {
    /**
     * Serialized data carries this value; changing it stops references written earlier from being
     * read back.
     */
    static final long serialVersionUID = 3164225205610229383L;
    /**
     * European Patent Office type.
     */
    public static final char EUROPEAN_PATENT_OFFICE    = 'e';
    /**
     * US Patent Office type.
     */
    public static final char US_PATENT_OFFICE          = 'u';
    /**
     * Japan Patent Office type.
     */
    public static final char JAPAN_PATENT_OFFICE       = 'j';

    /**
     * letter to indicate which patent office is used
     */
    protected char   office;
    protected String entryID;


    /**
     * The office is left as a blank, which is none of the three accepted letters, so
     * getDatabaseName returns an empty string until setOffice is called.
     */
    public PatentOfficeReference() {
        super();
        office  = ' ';
        entryID = "";
    }

    /**
     * The id is checked first, so a null id throws before the office letter is looked at.
     */
    public PatentOfficeReference(String id, char office) throws ModelException {
        super();
        setAccessionNumber(id);
        setOffice(office);
    }

    /**
     * Fields are copied directly rather than through setOffice, so the copy keeps whatever office
     * letter the source holds.
     */
    public PatentOfficeReference(PatentOfficeReference patentOfficeReference) {
        super(patentOfficeReference);

        entryID = patentOfficeReference.getAccessionNumber();
        office = patentOfficeReference.getOffice();
    }

    /**
     * Returns the patent office abbreviation.
     *
     * @return the patent office abbreviation.
     *              <code>e</code> for EPO,
     *              <code>u</code> for UPO, and
     *              <code>j</code> for JPO.
     */
    public char getOffice() {
        return office;
    }

    /**
     * Sets the patent office type.
     *
     * @param  office           the patent office abbreviation.
     *                              <code>e</code> for EPO,
     *                              <code>u</code> for UPO, and
     *                              <code>j</code> for JPO.
     * @exception  ModelException    if the office abbreviation is invalid.
     */
    public void setOffice(char office) throws ModelException {
        // Only 'e', 'u' and 'j' are stored. Any other letter throws and leaves the current office
        // unchanged.
        switch (office) {
            case EUROPEAN_PATENT_OFFICE:
            case US_PATENT_OFFICE      :
            case JAPAN_PATENT_OFFICE   : this.office = office;
                                         break;
            default                    : throw new ModelException("PatentOfficeReference:setOffice => Unknown patent office abbreviation: "+office);
        }
    }

    /**
     * Returns the entry id of a record.
     *
     * @return the accession number of the entry id.
     */
    public String getAccessionNumber() {
    	return new String(entryID);
    }

    /**
     * Sets the entry id of a record.
     *
     * @param  id                the entry id of a record.
     * @exception  ModelException    if the entry id is null.
     */
    public void setAccessionNumber(String id) throws ModelException {
        if (id == null) {
            throw new ModelException("PatentOfficeReference:setEntryID => Cannot set entry id to null!");
        }
    	this.entryID = new String(id);
    }

    /**
     * Not supported for patent references.
     *
     * @param  pos   the group element
     * @exception  UniParcException  never; always throws UnsupportedOperationException.
     */
    public void selectSpecies(int pos) throws UniParcException {
        // This is unchecked, so callers that catch only UniParcException will not handle it.
        throw new UnsupportedOperationException();
    }

    /**
     * Gets the currently selected group element.
     *
     * @return always <code>Integer.MIN_VALUE</code>.
     */
    public int getSelectedSpecies() {
        // Integer.MIN_VALUE stands for "no selection", since species selection is not supported
        // here.
        return Integer.MIN_VALUE;
    }

    /**
     * Returns the name of the patent office database to which this reference points.
     *
     * @return the database name, or an empty string for an unknown office
     *
     * @exception Exception if the database type is invalid
     */
    public String getDatabaseName() throws Exception {
        switch (office) {
            case EUROPEAN_PATENT_OFFICE : return "EPO";
            case US_PATENT_OFFICE       : return "UPO";
            case JAPAN_PATENT_OFFICE    : return "JPO";
            default                     : return "";
        }
    }

    /**
     * Tests a given object for equality with this reference. Two references
     * are defined as equal if they have the same office and the same entry id.
     */
    public boolean equals(Object o) {
         // The superclass fields are compared first, then office and entry id. The constructors
         // and setter never leave entryID null, so it is dereferenced without a check.
         if (this == o) return true;
         if (!(o instanceof PatentOfficeReference)) return false;
         if (!super.equals(o)) return false;

         final PatentOfficeReference patentOfficeReference = (PatentOfficeReference)o;

         if (office != patentOfficeReference.office) return false;
         if (!entryID.equals(patentOfficeReference.entryID)) return false;

         return true;
    }

    /**
     * This uses the same fields as equals, so equal references hash alike. For example, a
     * superclass hash of 1 and office 'e' (101) give 29 * 1 + 101 = 130 before the id is mixed in.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (int)office;
        result = 29 * result + entryID.hashCode();
        return result;
    }

    public Vector reflect() {
      Vector v = super.reflect();
      StringBuffer sb = new StringBuffer("entryID:");
      sb.append(entryID);
      v.add(sb.toString());
      sb = new StringBuffer("office:");
      sb.append(office);
      v.add(sb.toString());

      return v;
    }

    /**
     * Superclass state is written first, then entry id, then office. readExternal must read them
     * in exactly this order.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);

      SerializationHelper.writeString(out, entryID);
      out.writeChar(office);
    }

    /**
     * The office letter is taken as stored, without the check that setOffice applies.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);

      entryID = SerializationHelper.readString(in);
      office = in.readChar();
    }
}
