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
 * Class for the cross reference of the database: GCRDb.
 */
public class GCRDbReference extends Reference implements SPTRCrossReference {

    /**
     * Serial version UID for the class.
     */
    static final long serialVersionUID = 7406624935409021421L;

    /** Holds the accession number of the entry. */
    protected String accessionNumber;

    /**
     * Default constructor for the class.
     */
    public GCRDbReference() {
        // The field starts empty rather than null, so equals, hashCode and reflect can use it
        // unchecked.
        accessionNumber = "";
    }

    /**
     * Constructor for the class that takes an accession number.
     * 
     * @param accessionNumber <code>String</code> containing its accession
     *                number
     * @exception ModelException thrown when there are build problems
     */
    public GCRDbReference(String accessionNumber) throws ModelException {

        try {
            // A null accession throws here. Its SPTRException becomes a ModelException carrying
            // only the message.
            setAccessionNumber(accessionNumber);
        } catch (SPTRException exception) {
            throw new ModelException(exception.getMessage());
        }
    }

    /**
     * Copy constructor.
     * 
     * @param gcrdbReference reference to copy.
     */
    public GCRDbReference(GCRDbReference gcrdbReference) {
        super(gcrdbReference);

        // The getter returns a new String, so the copy holds its own instance.
        accessionNumber = gcrdbReference.getAccessionNumber();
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
        // Null is rejected to keep the non-null rule that equals and hashCode depend on.
        if (accessionNumber == null)
            throw new AristotleSPTRException(
                    "COMPLUYEAST2DPAGERReference:setAccessionNumber => Cannot set accession number to null!");

        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * @see SPTRCrossReference#setPropertyValue(int, String)
     */
    public void setPropertyValue(int propertyType, String propertyValue) throws SPTRException {
        // This reference has no properties. Both property accessors always throw, and hasProperty
        // returns false for every type.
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
        return false;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getDatabaseName()
     */
    public String getDatabaseName() throws SPTRException {
        // The name is looked up for this object by TypeTranslator rather than fixed in this class.
        return TypeTranslator.createDatabaseAbbreviation(this);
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
        if (!(obj instanceof GCRDbReference))
            return false;

        if (!super.equals(obj))
            return false;

        // All checks have been concluded so we can cast as we know that they
        // are
        // going to be of the same type.
        GCRDbReference gcrdbReference = (GCRDbReference) obj;

        // Only the accession number is added to the comparison, after the parent fields.
        if (!accessionNumber.equals(gcrdbReference.accessionNumber))
            return false;

        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int result = super.hashCode();
        // Matches equals: the parent hash times 29, plus the accession's hash.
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
        // Parent fields come first, then the accession number. readExternal must follow the same
        // order.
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
