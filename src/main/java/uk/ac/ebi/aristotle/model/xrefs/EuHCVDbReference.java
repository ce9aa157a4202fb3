package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Class for the cross reference of the database: euHCVdb.
 */
public class EuHCVDbReference extends Reference implements SPTRCrossReference {

    /**
     * Serial version UID for the class.
     */
    static final long serialVersionUID = -6343061778183098163L;

    /** Holds the accession number of the entry. */
    protected String accessionNumber;

    /**
     * Default constructor for the class.
     */
    public EuHCVDbReference() {
        // An empty accession keeps the field non-null, so equals, hashCode and reflect can call
        // its methods.
        accessionNumber = "";
    }

    /**
     * Constructor for the class that takes an accession number.
     * 
     * @param accessionNumber <code>String</code> containing its accession
     *                number
     * @exception ModelException thrown when there are build problems
     */
    public EuHCVDbReference(String accessionNumber) throws ModelException {

        try {
            // A null accession fails here. Its SPTRException is rethrown as a ModelException
            // carrying only the message.
            setAccessionNumber(accessionNumber);
        } catch (SPTRException exception) {
            throw new ModelException(exception.getMessage());
        }
    }

    /**
     * Copy constructor.
     * 
     * @param agdReference the reference to copy.
     */
    public EuHCVDbReference(EuHCVDbReference agdReference) {
        super(agdReference);

        // getAccessionNumber returns a new String, so the copy does not share the source's
        // instance.
        accessionNumber = agdReference.getAccessionNumber();
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getAccessionNumber()
     */
    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setAccessionNumber(String)
     */
    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        // Rejecting null keeps equals, hashCode and reflect free of null checks.
        if (accessionNumber == null)
            throw new AristotleSPTRException(
                    "EuHCVDbReference:setAccessionNumber => Cannot set accession number to null!");

        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * Returns true if the object supplied is an instance of this class and if
     * all fields are equal (including ancestor and aggregated objects).
     * 
     * @param obj object to compare with.
     * @return <code>boolean</code> indicating whether the two objects are
     *         equal.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof EuHCVDbReference))
            return false;

        // Parent fields are compared before the accession number.
        if (!super.equals(obj))
            return false;

        // All checks have been concluded so we can cast as we know that they
        // are
        // going to be of the same type.
        EuHCVDbReference agdReference = (EuHCVDbReference) obj;

        if (!accessionNumber.equals(agdReference.accessionNumber))
            return false;

        return true;
    }

    /**
     * @see SPTRCrossReference#setPropertyValue(int, String)
     */
    public void setPropertyValue(int propertyType, String propertyValue) throws SPTRException {
        // No property types exist for this reference, so setting or reading any property always
        // throws. Callers should check hasProperty first, which here always returns false.
        throw new AristotleSPTRException("Property not supported!");
    }

    /**
     * @see SPTRCrossReference#getPropertyValue(int)
     */
    public String getPropertyValue(int propertyType) throws SPTRException {
        throw new AristotleSPTRException("Property not supported!");
    }

    /**
     * @see SPTRCrossReference#hasProperty(int)
     */
    public boolean hasProperty(int propertyType) throws SPTRException {
        // No properties supported
        return false;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getDatabaseName()
     */
    public String getDatabaseName() throws SPTRException {
        return "euHCVdb";
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int result = super.hashCode();
        // Uses the same fields as equals: the parent hash times 29, plus the accession's hash.
        result = 29 * result + accessionNumber.hashCode();

        return result;
    }

    /**
     * Reflects fields for the class.
     * 
     * @return <code>Vector</code> containing <code>String</code> objects
     *         which take the form field->string value.
     */
    public Vector reflect() {
        Vector fields = super.reflect();
        StringBuffer fieldBuf;

        fieldBuf = new StringBuffer("accessionNumber:");
        fieldBuf.append(accessionNumber);
        fields.add(fieldBuf.toString());

        return fields;
    }

    /**
     * Support method for external writing.
     * 
     * @throws java.io.IOException when error writing to stream.
     */
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        super.writeExternal(objectOutput);
        // The stream order is parent fields, then the accession number. readExternal reads them in
        // this same order.
        SerializationHelper.writeString(objectOutput, accessionNumber);
    }

    /**
     * Support method for external reading.
     * 
     * @throws java.io.IOException when error reading from stream.
     * @throws java.lang.ClassNotFoundException when class cannot be found.
     */
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        super.readExternal(objectInput);
        accessionNumber = SerializationHelper.readString(objectInput);
    }
}
