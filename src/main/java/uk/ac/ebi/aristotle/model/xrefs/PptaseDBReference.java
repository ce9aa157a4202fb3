/*
 * Describes a cross-reference identified solely by an accession number, which the setter and
 * constructors keep non-null and copy into a new String. The generic property interface is present
 * but unsupported: reads and writes throw AristotleSPTRException, and hasProperty returns false.
 * getDatabaseName delegates to TypeTranslator with this object. The serialization pair writes and
 * reads the superclass state before the accession number.
 */
package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * PptaseDBCross reference.
 *
 */
public class PptaseDBReference extends Reference implements SPTRCrossReference {
    static final long serialVersionUID = 2970418689740345307L;

    protected String accessionNumber;

    /**
     * The empty string rather than null lets equals and hashCode work on a freshly built instance
     * before any setter call.
     */
    public PptaseDBReference() {
        super();
        accessionNumber= "";
    }

    /**
     * Null input fails inside setAccessionNumber, and the SPTRException is rethrown as
     * ModelException with the same message.
     */
    public PptaseDBReference(String accessionNumber) throws ModelException {
        super();
        try {
            setAccessionNumber(accessionNumber);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
    }

    public PptaseDBReference(PptaseDBReference pptaseDBReference) {
        super(pptaseDBReference);

        accessionNumber = pptaseDBReference.getAccessionNumber();
    }

    public String getAccessionNumber() {
    	return new String(accessionNumber);
    }

    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if (accessionNumber == null) {
            throw new AristotleSPTRException("PptaseDBReference:setAccessionNumber => Cannot set accession number to null!");
        }
    	this.accessionNumber = new String(accessionNumber);
    }

    public boolean equals(Object o) {
         if (this == o) return true;
         if (!(o instanceof PptaseDBReference)) return false;
         if (!super.equals(o)) return false;

         final PptaseDBReference pptaseDBReference = (PptaseDBReference)o;

         if (!accessionNumber.equals(pptaseDBReference.accessionNumber)) return false;

         return true;
    }

    public void setPropertyValue(int property, String value) throws SPTRException {
        throw new AristotleSPTRException("Property not supported!");
    }

    public String getPropertyValue(int property) throws SPTRException {
        throw new AristotleSPTRException("Property not supported!");
    }

    public boolean hasProperty(int property) throws SPTRException {
        return false;
    }

    public String getDatabaseName() throws SPTRException {
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    /**
     * For a superclass hash of 3 and accession "D" (hash 68), the result is 29*3+68 = 155.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + accessionNumber.hashCode();
        return result;
    }

    /**
     * Adds the line "accessionNumber:" followed by the value, after whatever the superclass
     * returned.
     */
    public Vector reflect() {
      Vector v = super.reflect();

      StringBuffer sb = new StringBuffer("accessionNumber:");
      sb.append(accessionNumber);
      v.add(sb.toString());

      return v;
    }

    /**
     * The order written here, superclass state then accession number, is the order readExternal
     * relies on.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);

      SerializationHelper.writeString(out, accessionNumber);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);

      accessionNumber = SerializationHelper.readString(in);
    }
}
