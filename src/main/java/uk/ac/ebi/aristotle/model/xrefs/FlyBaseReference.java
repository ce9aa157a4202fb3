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
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * Class for the cross reference of the database: FlyBase.
 */
public class FlyBaseReference extends Reference implements SPTRCrossReference,
        UniParcCrossReference {

    /**
     * Serial version UID for the class.
     */
    static final long serialVersionUID = 7038976309997719682L;

    /** Holds the accession number of the entry. */
    protected String accessionNumber;

    /** Holds the description of the gene. */
    protected String geneDesignation;

    /**
     * Default constructor for the class.
     */
    public FlyBaseReference() {
        // Both fields start empty rather than null, so equals, hashCode and reflect need no null
        // checks.
        accessionNumber = "";
        geneDesignation = "";
    }

    /**
     * Constructor for the class that takes an accession number.
     * 
     * @param accessionNumber <code>String</code> containing its accession
     *                number
     * @param geneDesignation <code>String</code> containing the name of the
     *                gene
     * @exception ModelException thrown when there are build problems
     */
    public FlyBaseReference(String accessionNumber, String geneDesignation)
            throws ModelException {

        try {
            // The accession number is set and checked before the gene designation. A null
            // accession fails first, and its SPTRException is rethrown as a ModelException
            // carrying only the message.
            setAccessionNumber(accessionNumber);
        } catch (SPTRException exception) {
            throw new ModelException(exception.getMessage());
        }

        // A null gene designation throws ModelException directly, after the accession has already
        // been assigned.
        setGeneDesignation(geneDesignation);
    }

    /**
     * Copy constructor.
     * 
     * @param flyBaseReference the FlyBaseReference to copy.
     */
    public FlyBaseReference(FlyBaseReference flyBaseReference) {
        super(flyBaseReference);

        // Both getters return new String instances, so the copy shares no string objects with the
        // source.
        accessionNumber = flyBaseReference.getAccessionNumber();
        geneDesignation = flyBaseReference.getGeneDesignation();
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
        if (accessionNumber == null)
            throw new AristotleSPTRException(
                    "FlyBaseReference:setAccessionNumber => Cannot set accession number to null!");

        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * Gets the gene designation.
     * 
     * @return <code>String</code> containing the gene designation.
     */
    public String getGeneDesignation() {
        return new String(geneDesignation);
    }

    /**
     * Sets the gene designation.
     * 
     * @param geneDesignation <code>String</code> containing the gene
     *                designation.
     */
    public void setGeneDesignation(String geneDesignation) throws ModelException {
        // Null is rejected so the field always holds a string for equals, hashCode and reflect.
        if (geneDesignation == null)
            throw new ModelException(
                    "FlyBaseReference:setGeneDisgnation => Cannot set gene designation to null!");

        this.geneDesignation = new String(geneDesignation);
    }

    /**
     * @see SPTRCrossReference#setPropertyValue(int, String)
     */
    public void setPropertyValue(int propertyType, String propertyValue) throws SPTRException {
        try {
            // Property type 1 is the gene designation. A null value throws ModelException from
            // setGeneDesignation, which is rethrown as AristotleSPTRException.
            switch (propertyType) {
                // gene property
                case 1:
                    setGeneDesignation(propertyValue);
                    break;
                default:
                    throw new AristotleSPTRException("Property not supported!");
            }
        } catch (ModelException exception) {
            throw new AristotleSPTRException(exception);
        }
    }

    /**
     * @see SPTRCrossReference#getPropertyValue(int)
     */
    public String getPropertyValue(int propertyType) throws SPTRException {
        // Type 1 returns a copy of the gene designation and every other type throws, matching
        // hasProperty.
        switch (propertyType) {
            // gene property
            case 1:
                return getGeneDesignation();

            default:
                throw new AristotleSPTRException("Property not supported!");
        }
    }

    /**
     * @see SPTRCrossReference#hasProperty(int)
     */
    public boolean hasProperty(int propertyType) throws SPTRException {
        return (propertyType == 1);
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getDatabaseName()
     */
    public String getDatabaseName() throws SPTRException {
        return "FlyBase";
    }

    /**
     * @see UniParcCrossReference#selectSpecies(int)
     */
    public void selectSpecies(int species) throws UniParcException {
        // Species selection is not supported. This throws an unchecked exception rather than
        // UniParcException.
        throw new UnsupportedOperationException();
    }

    /**
     * @see UniParcCrossReference#getSelectedSpecies()
     */
    public int getSelectedSpecies() {
        // Always reports Integer.MIN_VALUE, the same value EnsemblReference returns for an
        // unspecified species.
        return Integer.MIN_VALUE;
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
        if (!(obj instanceof FlyBaseReference))
            return false;

        if (!super.equals(obj))
            return false;

        // All checks have been concluded so we can cast as we know that they
        // are
        // going to be of the same type.
        FlyBaseReference flyBaseReference = (FlyBaseReference) obj;

        // The accession number and gene designation must both match, after the parent fields.
        if (!accessionNumber.equals(flyBaseReference.accessionNumber))
            return false;

        if (!geneDesignation.equals(flyBaseReference.geneDesignation))
            return false;

        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Uses the same fields as equals. Each step multiplies by 29 and adds the next hash, so
        // swapping the two strings changes the result.
        int result = super.hashCode();
        result = 29 * result + accessionNumber.hashCode();
        result = 29 * result + geneDesignation.hashCode();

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

        fieldBuf = new StringBuffer("geneDesignation:");
        fieldBuf.append(geneDesignation);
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
        // The stream format is parent fields, accession number, then gene designation.
        // readExternal must read them in the same order, or the two strings swap.
        SerializationHelper.writeString(objectOutput, accessionNumber);
        SerializationHelper.writeString(objectOutput, geneDesignation);
    }

    /**
     * Support method for external reading.
     * 
     * @throws java.io.IOException when error reading from stream.
     * @throws java.lang.ClassNotFoundException when class cannot be found.
     */
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        super.readExternal(objectInput);
        // Values are read directly into the fields, without the null checks the setters apply.
        accessionNumber = SerializationHelper.readString(objectInput);
        geneDesignation = SerializationHelper.readString(objectInput);
    }
}
