/*
 * Models a cross-reference identified only by an accession number. It implements the property
 * interface of cross-references but supports no property at all. The string constructor goes
 * through the null-checking setter and rethrows its SPTRException as ModelException. The database
 * name is worked out by TypeTranslator from this object. equals, hashCode, reflect and
 * externalization each add the accession to the parent's handling.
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

public class MaizeDBReference extends Reference implements SPTRCrossReference {
    static final long serialVersionUID = 6729462357490667645L;
    /**
     * Non-null after any constructor or setter call, since equals and hashCode use it without a
     * check.
     */
    protected String accessionNumber;

    public MaizeDBReference() {
        accessionNumber = "";
    }

    /**
     * Constructor.
     * @param accessionNumber
     * @throws ModelException
     */
    public MaizeDBReference(String accessionNumber) throws ModelException {
        try {
            setAccessionNumber(accessionNumber);
        } catch(SPTRException e) {
            // A null accession reaches the caller as a ModelException carrying the setter's
            // message.
            throw new ModelException(e.getMessage());
        }
    }

    /**
     * Copyconstructor.
     * @param maizeDBReference
     */
    public MaizeDBReference(MaizeDBReference maizeDBReference) {
        super(maizeDBReference);
        accessionNumber = maizeDBReference.getAccessionNumber();
    }

    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if(accessionNumber == null)
            throw new AristotleSPTRException("MaizeDBReference:setAccessionNumber => Cannot set accession number to null!");

        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * No key is supported, so every call throws whatever the key or value. hasProperty answers
     * false to match.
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

    /**
     * The abbreviation is derived by TypeTranslator from this object rather than stored in a
     * field.
     */
    public String getDatabaseName() throws SPTRException {
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof MaizeDBReference)) return false;
        if(!super.equals(o)) return false;

        MaizeDBReference maizeDBReference = (MaizeDBReference) o;

        if(!accessionNumber.equals(maizeDBReference.accessionNumber)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + accessionNumber.hashCode();
        return result;
    }

    /**
     * Starts with the parent's entries and appends one "accessionNumber:" line. On a default-built
     * object the line is just "accessionNumber:" with nothing after it.
     */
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
     * Reads the parent's state first and the accession second, mirroring writeExternal.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        accessionNumber = SerializationHelper.readString(in);
    }
}
