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
 * A cross-reference whose single property key, 1, maps to the organism name. The accession number
 * is reachable only through its own getter and setter.
 */
public class SWISS2DPAGEReference extends Reference implements SPTRCrossReference {
    /**
     * Keep this value fixed. Streams written under it can only be read by a class declaring the
     * same value.
     */
    static final long serialVersionUID = -3386586322172579103L;
    /**
     * The protein accession number.
     */
    protected String accessionNumber;

    /**
     * The organism name
     */
    protected String organismName;

    /**
     * Make an empty SWISS2DPAGEReference
     */
    public SWISS2DPAGEReference() {
        // Both fields start non-null so equals, hashCode and reflect never meet a null. The
        // setters reject null to preserve this.
        accessionNumber = "";
        organismName = "";
    }

    /**
     * Make a new SWISS2DPAGEReference
     *
     * @param accessionNumber the protein accession number
     * @param geneDesignation the gene designation, stored as the organism name
     * @throws ModelException
     */
    public SWISS2DPAGEReference(String accessionNumber, String geneDesignation) throws ModelException {
        // Only setAccessionNumber throws SPTRException and needs converting. setOrganismName
        // already throws ModelException, so it sits outside the try. The gene designation argument
        // is stored in organismName.
        try {
            setAccessionNumber(accessionNumber);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
        setOrganismName(geneDesignation);
    }

    /**
     * Copy construtor.
     * Makes a deep copy of the parameter.
     *
     * @param swiss2DPAGEReference The reference to copy
     */
    public SWISS2DPAGEReference(SWISS2DPAGEReference swiss2DPAGEReference) {
        // Values come through the getters, so the copy owns separate String instances.
        super(swiss2DPAGEReference);
        accessionNumber = swiss2DPAGEReference.getAccessionNumber();
        organismName = swiss2DPAGEReference.getOrganismName();
    }

    /**
     * @return A copy of the protein accession number.
     */
    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    /**
     * @param accessionNumber A protein accession number
     */
    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if (accessionNumber == null) {
            throw new AristotleSPTRException("SWISS2DPAGEReference:setAccessionNumber => Cannot set accession number to null!");
        }
        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * @return A copy of the organismName
     */
    public String getOrganismName() {
        return new String(organismName);
    }

    /**
     * @param organismName cannot be null.
     * @throws ModelException
     */
    public void setOrganismName(String organismName) throws ModelException {
        // Null is rejected with a ModelException, unlike the accession setter, which throws an
        // SPTRException. Callers going through setPropertyValue receive it rewrapped.
        if (organismName == null) {
            throw new ModelException("SWISS2DPAGEReference:setOrganismName => Cannot set organism name to null!");
        }
        this.organismName = new String(organismName);
    }

    /**
     * Sets the value of the property. Property can be any of the known property keys.
     * Throws an exception if not supported.
     *
     * @param property The property
     * @param value    The new value of the property.
     * @throws SPTRException
     */
    public void setPropertyValue(int property, String value) throws SPTRException {
        // The try exists for the ModelException from setOrganismName. It is turned into an
        // AristotleSPTRException because this method declares only SPTRException.
        try {
            switch (property) {
                case 1: // organism name
                    setOrganismName(value);
                    break;

                default:
                    throw new AristotleSPTRException("Property not supported!");
            }
        } catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Gets the value of the property. Property can be any of the known property keys.
     * Throws an exception if not supported.
     *
     * @param property The property
     * @return The value of the property.
     * @throws SPTRException
     */
    public String getPropertyValue(int property) throws SPTRException {
        switch (property) {
            case 1: // organism name
                return getOrganismName();

            default:
                throw new AristotleSPTRException("Property not supported!");

        }
    }

    /**
     * The only Property supported is the organism name (key 1) so:
     *
     * @param property The property
     * @return true iff property==1
     * @throws SPTRException
     */
    public boolean hasProperty(int property) throws SPTRException {
        // Keep this in step with the key-1 cases in getPropertyValue and setPropertyValue.
        return (property == 1);
    }

    /**
     * Implementations must return their corresponding abbreviation.
     *
     * @return the database abbreviation
     * @throws SPTRException
     */
    public String getDatabaseName() throws SPTRException {
        // The abbreviation is computed by TypeTranslator from this instance rather than stored in
        // a field.
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    /**
     * Tests equality of SWISS2DPAGEReference objects
     *
     * @param o the caller of the method could be anything
     * @return true iff o is a SWISS2DPAGEReference and their fields
     *         have equal values.
     * @see Object#equals(Object)
     * @see SWISS2DPAGEReference#equals(Object)
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SWISS2DPAGEReference)) return false;
        if (!super.equals(o)) return false;

        SWISS2DPAGEReference swiss2DPAGEReference = (SWISS2DPAGEReference) o;

        if (!accessionNumber.equals(swiss2DPAGEReference.accessionNumber)) return false;
        if (!organismName.equals(swiss2DPAGEReference.organismName)) return false;

        return true;
    }

    /**
     * @return a hashCode for this object.
     * @see Object#hashCode()
     * @see SWISS2DPAGEReference#hashCode()
     */
    public int hashCode() {
        // The result is 841*h + 29*a + o, wrapping on overflow. For example, h=0, a=1, o=1 gives
        // 29 + 1 = 30. The same two fields are compared in equals, so equal objects hash alike.
        int result = super.hashCode();
        result = 29 * result + accessionNumber.hashCode();
        result = 29 * result + organismName.hashCode();

        return result;
    }

    /**
     * @return a vector containing the values of the fields of this object.
     * @see SWISS2DPAGEReference#reflect()
     */
    public Vector reflect() {
        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());

        sb = new StringBuffer("organismName:");
        sb.append(organismName);
        v.add(sb.toString());

        return v;
    }

    /**
     * Serialize object to ObjectOutput
     *
     * @param out the ObjectOutput to write state to
     * @throws IOException if something not good happens
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The write order is Reference first, then accession number, then organism name.
        // readExternal must follow the same sequence.
        super.writeExternal(out);
        SerializationHelper.writeString(out, accessionNumber);
        SerializationHelper.writeString(out, organismName);
    }

    /**
     * Deserialize object from ObjectInput
     *
     * @param in the ObjectInput to read state from
     * @throws java.io.IOException            if something not good happens
     * @throws java.lang.ClassNotFoundException
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Assigned directly from the stream, so the setters' null checks are not applied.
        accessionNumber = SerializationHelper.readString(in);
        organismName = SerializationHelper.readString(in);
    }
}
