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
 * A cross-reference carrying only an accession number. It exposes no property keys, so both
 * property accessors always throw and hasProperty is always false.
 */
public class SagaListReference extends Reference implements SPTRCrossReference {
    /**
     * Keep this value fixed. Changing it stops previously written streams from being read.
     */
    static final long serialVersionUID = 7526904250872083062L;
    /**
     * The protein accession number.
     */
    protected String accessionNumber;

    /**
     * Make an empty SagaListReference
     */
    public SagaListReference() {
        // Starts as an empty string so equals, hashCode and reflect never dereference null.
        accessionNumber = "";
    }

    /**
     * Make a new SagaListReference
     *
     * @param accessionNumber the accession number
     * @throws ModelException
     */
    public SagaListReference(String accessionNumber) throws ModelException {
        // A null accession makes the setter throw. Its SPTRException is rethrown as a
        // ModelException keeping only the message.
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
     * @param sagaListReference the reference to copy
     */
    public SagaListReference(SagaListReference sagaListReference) {
        // Read through the getter, so the copy holds its own String instance.
        super(sagaListReference);
        accessionNumber = sagaListReference.getAccessionNumber();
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
            throw new AristotleSPTRException("SagaListReference:setAccessionNumber => Cannot set accession number to null!");
        }
        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * @return The abbreviation of the SagaList database
     * @throws SPTRException
     */
    public String getDatabaseName() throws SPTRException {
        // The abbreviation comes from TypeTranslator, since this class keeps no database name
        // field.
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    /**
     * Tests equality of SagaListReference objects
     *
     * @param o the caller of the method could be anything
     * @return true iff o is a SagaListReference and their fields
     *         have equal values.
     * @see Object#equals(Object)
     * @see SagaListReference#equals(Object)
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SagaListReference)) return false;
        // Reference's fields are compared before the accession number.
        if (!super.equals(o)) return false;

        SagaListReference sagaListReference = (SagaListReference) o;

        if (!accessionNumber.equals(sagaListReference.accessionNumber)) return false;

        return true;
    }

    /**
     * SagaListReference does not support any Property so it always throws an exception. Use getDatabaseName method.
     *
     * @param property irrelevant
     * @param value    irrelevant
     * @throws SPTRException if not supported
     */
    public void setPropertyValue(int property, String value) throws SPTRException {
        // Every key is refused, including key 1, which some sibling references accept.
        throw new AristotleSPTRException("Property not supported!");
    }

    /**
     * SagaListReference does not support any Property so it always throws an exception. Use getDatabaseName method.
     *
     * @param property irrelevant
     * @throws SPTRException if not supported
     */
    public String getPropertyValue(int property) throws SPTRException {
        throw new AristotleSPTRException("Property not supported!");
    }

    /**
     * SagaListReference does not support any Property so it always return false. Use getDatabaseName method.
     *
     * @param property irrelevant
     * @return false
     * @throws SPTRException
     */
    public boolean hasProperty(int property) throws SPTRException {
        // This is consistent with the two throwing property methods: no key is ever reported as
        // present.
        return false;
    }

    /**
     * @return a hashCode for this object.
     * @see Object#hashCode()
     * @see SagaListReference#hashCode()
     */
    public int hashCode() {
        int result = super.hashCode();
        // The result is 29*h + a, wrapping on overflow. For example, super hash h=2 and accession
        // hash a=5 give 58 + 5 = 63.
        result = 29 * result + accessionNumber.hashCode();

        return result;
    }

    /**
     * @return a vector containing the values of the fields of this object.
     * @see SagaListReference#reflect()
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
        // Reference's state is written first, then the accession number. readExternal must read in
        // this order.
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
        // Assigned without the setter, so no null check applies here.
        accessionNumber = SerializationHelper.readString(in);
    }
}
