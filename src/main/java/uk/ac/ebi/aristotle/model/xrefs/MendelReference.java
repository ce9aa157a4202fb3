/*
 * Represents a cross-reference with an accession number and an extension, and exposes the
 * extension as property 2 of the generic property interface. The two fields are validated with
 * different exceptions. setAccessionNumber throws SPTRException, which the string constructor
 * turns into ModelException. setExtension throws ModelException directly, which setPropertyValue
 * turns back into an SPTR exception. equals, hashCode, reflect and externalization all process the
 * parent's state first, then accessionNumber, then extension.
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

public class MendelReference extends Reference implements SPTRCrossReference {
    static final long serialVersionUID = 3871065750455977200L;
    protected String accessionNumber;
    /**
     * Non-null like accessionNumber, and changed only by setExtension, the copy constructor or
     * readExternal.
     */
    protected String extension;


    public MendelReference() {
        accessionNumber = "";
        extension = "";
    }

    /**
     * Constructor.
     * @param accessionNumber
     * @param extension
     * @throws ModelException
     */
    public MendelReference(String accessionNumber, String extension) throws ModelException {
        try {
            setAccessionNumber(accessionNumber);
        } catch(SPTRException e) {
            throw new ModelException(e.getMessage());
        }

        // Outside the try because setExtension already throws ModelException. A null extension
        // fails here, after the accession has already been set.
        setExtension(extension);
    }

    /**
     * Copyconstructor.
     * @param mendelReference
     */
    public MendelReference(MendelReference mendelReference) {
        super(mendelReference);
        accessionNumber = mendelReference.getAccessionNumber();
        extension = mendelReference.getExtension();
    }

    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if(accessionNumber == null)
            throw new AristotleSPTRException("MendelReference:setAccessionNumber => Cannot set accession number to null!");

        this.accessionNumber = new String(accessionNumber);
    }

    public String getExtension() {
        return new String(extension);
    }

    public void setExtension(String extension) throws ModelException {
        if(extension == null)
            throw new ModelException("MendelReference:setExtension => Cannot set extension to null!");

        this.extension = new String(extension);
    }

    /**
     * Key 2 writes the extension. A null value makes setExtension throw ModelException, which the
     * catch wraps in AristotleSPTRException so the method keeps its declared SPTRException
     * contract.
     */
    public void setPropertyValue(int property, String value) throws SPTRException {
        try  {
            switch(property) {
                case 2:
                    setExtension(value);
                    break;
                default:
                    throw new AristotleSPTRException("Property value not supported!");
            }
        } catch(ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * True only for 2, the single key handled by setPropertyValue and getPropertyValue.
     */
    public boolean hasProperty(int property) throws SPTRException {
        return property == 2;
    }

    public String getPropertyValue(int property) throws SPTRException  {
        switch(property) {
            case 2:
                return getExtension();
            default:
                throw new AristotleSPTRException("Property value not supported!");
        }
    }

    public String getDatabaseName() throws SPTRException {
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof MendelReference)) return false;
        if(!super.equals(o)) return false;

        MendelReference mendelReference = (MendelReference) o;

        if(!accessionNumber.equals(mendelReference.accessionNumber)) return false;
        if(!extension.equals(mendelReference.extension)) return false;

        return true;
    }

    /**
     * With h as the parent's hash, the result is 841h + 29 × accession hash + extension hash,
     * wrapping on int overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + accessionNumber.hashCode();
        result = 29 * result + extension.hashCode();
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());

        sb = new StringBuffer("extension:");
        sb.append(extension);
        v.add(sb.toString());

        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        SerializationHelper.writeString(out, accessionNumber);
        SerializationHelper.writeString(out, extension);
    }

    /**
     * Reads in the order writeExternal wrote: the parent's state, then accessionNumber, then
     * extension. Changing either method alone would misassign the fields.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        accessionNumber = SerializationHelper.readString(in);
        extension = SerializationHelper.readString(in);
    }
}
