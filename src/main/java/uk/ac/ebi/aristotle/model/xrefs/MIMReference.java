/*
 * Represents a cross-reference made of an accession number and a described text, and exposes the
 * described text through the generic property interface of cross-references. The string
 * constructor goes through the null-checking setters and rethrows their SPTRException as
 * ModelException. The copy constructor copies the parent's state and both fields. Equality,
 * hashing, reflection and externalization each handle the parent's state first, then
 * accessionNumber, then described, and the two externalization methods must keep that order
 * identical.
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

public class MIMReference extends Reference implements SPTRCrossReference {
    static final long serialVersionUID = -6345542024977532986L;
    /**
     * Stays non-null after any constructor or setter call, which lets equals and hashCode call
     * methods on it without a check.
     */
    protected String accessionNumber;
    protected String described;

    /**
     * Empty strings instead of nulls keep equals, hashCode and reflect usable on an object built
     * this way, for example before readExternal fills it.
     */
    public MIMReference() {
        accessionNumber = "";
        described = "";
    }

    /**
     * Constructor.
     * @param accessionNumber
     * @param described
     * @throws ModelException
     */
    public MIMReference(String accessionNumber, String described) throws ModelException {
        try {
            setAccessionNumber(accessionNumber);
            setDescribed(described);
        } catch(SPTRException e) {
            // Only the message is carried over, so a null argument to either setter reaches the
            // caller as a ModelException.
            throw new ModelException(e.getMessage());
        }
    }

    /**
     * Copyconstructor.
     * @param mimReference
     */
    public MIMReference(MIMReference mimReference) {
        super(mimReference);
        accessionNumber = mimReference.getAccessionNumber();
        described = mimReference.getDescribed();
    }

    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if(accessionNumber == null)
            throw new AristotleSPTRException("MIMReference:setAccessionNumber => Cannot set accession number to null!");

        this.accessionNumber = new String(accessionNumber);
    }

    public String getDescribed() {
        return new String(described);
    }

    public void setDescribed(String described) throws SPTRException {
        if(described == null)
            throw new AristotleSPTRException("MIMReference:described => Cannot set described to null!");

        this.described = described;
    }

    /**
     * Key 1 is the only supported property and writes the described text. setDescribed still
     * rejects a null value, and any other key throws.
     */
    public void setPropertyValue(int property, String value) throws SPTRException {
        switch(property) {
            case 1:
                setDescribed(value);
                break;
            default:
                throw new AristotleSPTRException("Property not supported!");
        }
    }

    public String getPropertyValue(int property) throws SPTRException {
        switch(property) {
            case 1:
                return getDescribed();
            default:
                throw new AristotleSPTRException("Property not supported!");
        }
    }

    /**
     * Gives true only for 1, matching the single case accepted by setPropertyValue and
     * getPropertyValue.
     */
    public boolean hasProperty(int property) throws SPTRException {
        return property == 1;
    }

    public String getDatabaseName() throws SPTRException {
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof MIMReference)) return false;
        if(!super.equals(o)) return false;

        MIMReference mimReference = (MIMReference) o;

        if(!accessionNumber.equals(mimReference.accessionNumber)) return false;
        if(!described.equals(mimReference.described)) return false;

        return true;
    }

    /**
     * With h as the parent's hash, the result is 841h + 29 × accession hash + described hash,
     * wrapping on int overflow. Equal objects get equal hashes because the same fields feed
     * equals.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + accessionNumber.hashCode();
        result = 29 * result + described.hashCode();
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());

        sb = new StringBuffer("described:");
        sb.append(described);
        v.add(sb.toString());

        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        SerializationHelper.writeString(out, accessionNumber);
        SerializationHelper.writeString(out,  described);
    }

    /**
     * Reads in the order writeExternal wrote: the parent's state, then accessionNumber, then
     * described. Swapping the two reads would swap the fields' values.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        accessionNumber = SerializationHelper.readString(in);
        described = SerializationHelper.readString(in);
    }
}
