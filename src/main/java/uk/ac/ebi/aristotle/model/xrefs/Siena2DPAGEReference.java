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
 * A cross-reference holding only an accession number. No property keys are supported, so callers
 * must use getDatabaseName and getAccessionNumber.
 */
public class Siena2DPAGEReference extends Reference implements SPTRCrossReference {
    /**
     * Keep this value fixed. Streams serialized under it can only be read back by a class
     * declaring the same value.
     */
    static final long serialVersionUID = -6550846527847154943L;
    /**
     * A protein accession number.
     */
    protected String accessionNumber;

    /**
     * Make an empty Siena2DPAGEReference
     */
    public Siena2DPAGEReference() {
        // Initialized to an empty string so the field is never null before a setter or
        // readExternal runs.
        accessionNumber = "";
    }

    /**
     * Make a new Siena2DPAGEReference
     *
     * @param accessionNumber The protein accession number.
     * @throws ModelException
     */
    public Siena2DPAGEReference(String accessionNumber) throws ModelException {
        // A null accession causes an SPTRException, which is rethrown as a ModelException carrying
        // only the message.
        try {
            setAccessionNumber(accessionNumber);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
    }

    /**
     * Copy construtor.
     * Makes a deep copy of the parameter.
     *
     * @param siena2DPAGEReference the reference to copy
     */
    public Siena2DPAGEReference(Siena2DPAGEReference siena2DPAGEReference) {
        // The getter returns a fresh String, so the copy never shares its field instance with the
        // source.
        super(siena2DPAGEReference);
        accessionNumber = siena2DPAGEReference.getAccessionNumber();
    }

    /**
     * @return A copy of the protein accession number.
     */
    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    /**
     * @param accessionNumber A protein accession number.
     * @throws SPTRException
     */
    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if (accessionNumber == null) {
            throw new AristotleSPTRException("Siena2DPAGEReference:setAccessionNumber => Cannot set accession number to null!");
        }
        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * Siena2DPAGEReference does not support any Property so it always throws an exception. Use getDatabaseName method.
     *
     * @param property irrelevant
     * @param value    irrelevant
     * @throws SPTRException if not supported
     */
    public void setPropertyValue(int property, String value) throws SPTRException {
        // Every key is rejected. This is kept consistent with hasProperty always returning false.
        throw new AristotleSPTRException("Property not supported!");
    }

    /**
     * Siena2DPAGEReference does not support any Property so it always throws an exception. Use getDatabaseName method.
     *
     * @param property irrelevant
     * @return nothing
     * @throws SPTRException if not supported
     */
    public String getPropertyValue(int property) throws SPTRException {
        // No key is readable, so this method never returns normally.
        throw new AristotleSPTRException("Property not supported!");
    }

    /**
     * Siena2DPAGEReference does not support any Property so it always return false. Use getDatabaseName method.
     *
     * @param property irrelevant
     * @return false
     * @throws SPTRException
     */
    public boolean hasProperty(int property) throws SPTRException {
        return false;
    }

    /**
     * @return The database abbreviation
     * @throws SPTRException
     */
    public String getDatabaseName() throws SPTRException {
        // Derived by TypeTranslator from this instance rather than stored.
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    /**
     * @param o the caller of the method could be anything
     * @return true iff o is a Siena2DPAGEReference and their fields
     *         have equal values.
     * @see Object#equals(Object)
     * @see Siena2DPAGEReference#equals(Object)
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Siena2DPAGEReference)) return false;
        // Reference's equality must hold before the accession number is compared.
        if (!super.equals(o)) return false;

        Siena2DPAGEReference siena2DPAGEReference = (Siena2DPAGEReference) o;

        if (!accessionNumber.equals(siena2DPAGEReference.accessionNumber)) return false;

        return true;
    }

    /**
     * @return a hashCode for this object.
     * @see Object#hashCode()
     * @see Siena2DPAGEReference#hashCode()
     */
    public int hashCode() {
        int result = super.hashCode();
        // The result is 29*h + a. For example, h=1 and a=4 give 33. Overflow wraps silently.
        result = 29 * result + accessionNumber.hashCode();

        return result;
    }

    /**
     * @return a vector containing the values of the fields of this object.
     * @see Siena2DPAGEReference#reflect()
     */
    public Vector reflect() {
        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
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
        // The order is Reference's state, then the accession number. readExternal depends on this
        // sequence.
        super.writeExternal(out);
        SerializationHelper.writeString(out, accessionNumber);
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
        // Assigned directly, so the setter's null check is not applied.
        accessionNumber = SerializationHelper.readString(in);
    }
}
