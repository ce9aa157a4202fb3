/*
 * Models a cross-reference with an accession number and an entry name, each held as a non-null
 * String copy. Property number 1 gives generic access to the entry name through getPropertyValue,
 * setPropertyValue and hasProperty; any other number is unsupported. The equals, hashCode, reflect
 * and externalization methods all combine the superclass result with both fields. Serialization
 * writes the accession number before the entry name.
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
 * A REBASE class.
 *
 */
public class REBASEReference extends Reference implements SPTRCrossReference {
    static final long serialVersionUID = 6973267749916561705L;

    protected String accessionNumber;
    protected String entryName;

    /**
     * Both fields start as empty strings so that equals and hashCode, which call methods on them,
     * work before any setter runs.
     */
    public REBASEReference() {
        super();
        accessionNumber = "";
        entryName = "";
    }

    /**
     * Null checks run in order. A null accession number fails first and becomes a ModelException
     * with only its message, so a null entry name is reported only once the accession number is
     * valid.
     */
    public REBASEReference(String accessionNumber, String entryName) throws ModelException {
        super();
        try {
            setAccessionNumber(accessionNumber);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
        setEntryName(entryName);
    }

    public REBASEReference(REBASEReference rebaseReference) {
        super(rebaseReference);

        accessionNumber = rebaseReference.getAccessionNumber();
        entryName = rebaseReference.getEntryName();
    }

    public String getAccessionNumber() {
    	return new String(accessionNumber);
    }

    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if (accessionNumber == null) {
            throw new AristotleSPTRException("REBASEReference:setAccessionNumber => Cannot set accession number to null!");
        }
    	this.accessionNumber = new String(accessionNumber);
    }

    public String getEntryName() {
    	return new String(entryName);
    }

    /**
     * Throws ModelException rather than SPTRException, which is why setPropertyValue has to wrap
     * it.
     */
    public void setEntryName(String entryName) throws ModelException {
        if (entryName == null) {
            throw new ModelException("REBASEReference:setEntryName => Cannot set entry name to null!");
        }
    	this.entryName = new String(entryName);
    }

    /**
     * Property 1 routes to setEntryName. Other numbers throw AristotleSPTRException, and the
     * ModelException from a null value is rewrapped into the same type.
     */
    public void setPropertyValue(int property, String value) throws SPTRException {
        try {
            switch (property) {
                case 1:
                    setEntryName(value);
                    break;
                default:
                    throw new AristotleSPTRException("Property not supported!");
            }
        } catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }

    public String getPropertyValue(int property) throws SPTRException {
        switch (property) {
            case 1:
                return getEntryName();
            default:
                throw new AristotleSPTRException("Property not supported!");
        }
    }

    public boolean hasProperty(int property) throws SPTRException {
        switch (property) {
            case 1: return true;
            default: return false;
        }
    }

    public String getDatabaseName() throws SPTRException {
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    public boolean equals(Object o) {
         if (this == o) return true;
         if (!(o instanceof REBASEReference)) return false;
         if (!super.equals(o)) return false;

         final REBASEReference rebaseReference = (REBASEReference)o;

         if (!accessionNumber.equals(rebaseReference.accessionNumber)) return false;
         if (!entryName.equals(rebaseReference.entryName)) return false;

         return true;
    }

    /**
     * Uses the same two fields as equals. For a superclass hash of 0, accession "R" (hash 82) and
     * entry name "A" (hash 65), the result is 29*0+82 = 82, then 29*82+65 = 2443.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + accessionNumber.hashCode();
        result = 29 * result + entryName.hashCode();
        return result;
    }

    /**
     * Adds two lines after the superclass ones, for example "accessionNumber:R1" and then
     * "entryName:E1".
     */
    public Vector reflect() {
      Vector v = super.reflect();

      StringBuffer sb = new StringBuffer("accessionNumber:");
      sb.append(accessionNumber);
      v.add(sb.toString());
      sb = new StringBuffer("entryName:");
      sb.append(entryName);
      v.add(sb.toString());

      return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);

      SerializationHelper.writeString(out, accessionNumber);
      SerializationHelper.writeString(out, entryName);
    }

    /**
     * Reads the superclass state, then the two strings in the order writeExternal wrote them.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);

      accessionNumber = SerializationHelper.readString(in);
      entryName = SerializationHelper.readString(in);
    }
}
