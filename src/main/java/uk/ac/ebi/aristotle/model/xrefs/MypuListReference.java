/*
 * Models a cross-reference that consists of an accession number alone, with no properties
 * available through the property interface. The string constructor validates through
 * setAccessionNumber and rethrows its SPTRException as ModelException. The copy constructor copies
 * the parent's state and the accession. The database name comes from TypeTranslator applied to
 * this object. equals, hashCode, reflect and externalization each add the accession after the
 * parent's handling.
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

public class MypuListReference extends Reference implements SPTRCrossReference {
    static final long serialVersionUID = 7813724396147053549L;
    /**
     * Non-null after any constructor or setter call, which equals and hashCode rely on.
     */
    protected String accessionNumber;

    public MypuListReference() {
        accessionNumber = "";
    }

    /** 
     * Constructor.
     * @param accessionNumber
     * @throws ModelException
     */
    public MypuListReference(String accessionNumber) throws ModelException {
        try {
            setAccessionNumber(accessionNumber);
        } catch(SPTRException e) {
            // The setter's message is kept, so a null accession reaches the caller as a
            // ModelException.
            throw new ModelException(e.getMessage());
        }
    }

    /**
     * Copyconstructor.
     * @param mypuListReference
     */
    public MypuListReference(MypuListReference mypuListReference) {
        super(mypuListReference);
        accessionNumber = mypuListReference.getAccessionNumber();        
    }

    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if(accessionNumber == null)
            throw new AristotleSPTRException("MypuListReference:setAccessionNumber => Cannot set accession number to null!");

        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * Every key is rejected, so this and getPropertyValue always throw. hasProperty returns false
     * for the same reason.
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
     * Delegates to TypeTranslator with this object, so no name is stored here.
     */
    public String getDatabaseName() throws SPTRException {
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof MypuListReference)) return false;
        if(!super.equals(o)) return false;

        MypuListReference mypuListReference = (MypuListReference) o;

        if(!accessionNumber.equals(mypuListReference.accessionNumber)) return false;

        return true;
    }

    /**
     * With h as the parent's hash, the result is 29h + accession hash, wrapping on int overflow.
     * It matches equals, which compares the same field.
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
     * The parent's state is read first and the accession second, mirroring writeExternal.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        accessionNumber = SerializationHelper.readString(in);        
    }
}
