/*
 * Represents a cross-reference identified by an accession number alone, with no property supported
 * through the property interface. The string constructor calls the null-checking setter and turns
 * its SPTRException into a ModelException. The copy constructor copies the parent's state and the
 * accession. The database name is derived by TypeTranslator from this object. equals, hashCode,
 * reflect and externalization each build on the parent's version and add the accession.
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

public class OGPReference extends Reference implements SPTRCrossReference {
    static final long serialVersionUID = -3944199979463318348L;
    /**
     * Non-null after any constructor or setter call, so equals and hashCode can use it directly.
     */
    protected String accessionNumber;

    public OGPReference() {
        accessionNumber = "";
    }

    /**
     * Constructor.
     * @param accessionNumber
     */
    public OGPReference(String accessionNumber) throws ModelException {
        try {
            setAccessionNumber(accessionNumber);    
        }  catch(SPTRException e) {
            // The message is carried over, so a null accession reaches the caller as a
            // ModelException.
            throw new ModelException(e.getMessage());
        }
    }

    /**
     * Copyconstructor.
     * @param ogpReference
     */
    public OGPReference(OGPReference ogpReference) {
        super(ogpReference);
        accessionNumber = ogpReference.getAccessionNumber();
    }

    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if(accessionNumber == null)
            throw new AristotleSPTRException("OGPReference:setAccessionNumber => Cannot set accession number to null!");

        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * Also requires the parent's equality, so two objects with the same accession but different
     * parent state are unequal.
     */
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof OGPReference)) return false;
        if(!super.equals(o)) return false;

        OGPReference ogpReference = (OGPReference) o;

        if(!accessionNumber.equals(ogpReference.accessionNumber)) return false;

        return true;
    }

    /**
     * No key is supported: this call and getPropertyValue throw for every key, and hasProperty
     * answers false.
     */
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
     * With h as the parent's hash, the result is 29h + accession hash, wrapping on int overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + accessionNumber.hashCode();
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());

        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        SerializationHelper.writeString(out, accessionNumber);
    }

    /**
     * Reads the parent's state before the accession, the order writeExternal used.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        accessionNumber = SerializationHelper.readString(in);
    }
}
