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
 * Describes the SMR cross reference
 *
 */
public class SMRReference extends Reference implements SPTRCrossReference {
    /**
     * Keep this value fixed. Streams written under it can only be read back by a class that
     * declares the same value.
     */
    static final long serialVersionUID = -4985643698760451252L;
    /**
     * A protein accession number.
     */
    protected String accessionNumber;

    /**
     * Range of residues of the protein that is modelled
     */
    protected String positions;

    /**
     * Make an empty SMRReference
     */
    public SMRReference() {
        // Fields start as empty strings rather than null, so equals, hashCode and reflect can
        // dereference them without checks. The null-rejecting setters keep this true afterwards.
        accessionNumber = "";
        positions = "";
    }

    /**
     * Make a new SMRReference
     *
     * @param accessionNumber The protein accession number.
     * @param positions       range of residues of the protein that is modelled
     * @throws ModelException
     */
    public SMRReference(String accessionNumber, String positions) throws ModelException {
        // The accession number is set first, so a null accession fails before positions is
        // checked. Either setter's SPTRException is rethrown as a ModelException that carries only
        // its message.
        try {
            setAccessionNumber(accessionNumber);
            setPositions(positions);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
    }

    /**
     * Copy construtor.
     * Makes a deep copy of the parameter.
     *
     * @param smrReference The smr reference to copy
     */
    public SMRReference(SMRReference smrReference) {
        // Fields are read through the getters, so the copy holds its own String instances instead
        // of sharing the source's.
        super(smrReference);
        accessionNumber = smrReference.getAccessionNumber();
        positions = smrReference.getPositions();
    }

    /**
     * @return A copy of the protein accession number.
     */
    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    /**
     * @param accessionNumber A protein accession number. Should not be null. If null throws exception
     * @throws SPTRException
     */
    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if (accessionNumber == null) {
            throw new AristotleSPTRException("SMRReference:setAccessionNumber => Cannot set accession number to null!");
        }
        this.accessionNumber = new String(accessionNumber);
    }

    /**
     * @return A copy of the positions
     */
    public String getPositions() {
        return new String(positions);
    }

    /**
     * @param positions Should not be null. Otherwise throws exception
     * @throws SPTRException
     */
    public void setPositions(String positions) throws SPTRException {
        if (positions == null) {
            throw new AristotleSPTRException("SMRReference:setPositions => Cannot set positions to null!");
        }
        this.positions = new String(positions);
    }

    /**
     * Tests equality of SMRReference object.
     *
     * @param o could be anything.
     * @return true iff this and o are both SMRReference objects and their
     *         accessionNumbers and positions are equal.
     * @see Object#equals(Object)
     * @see SMRReference#equals(Object)
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SMRReference)) return false;
        // Reference's own fields must match before the SMR fields are compared. hashCode mixes in
        // the same two fields, so equal objects hash alike.
        if (!super.equals(o)) return false;

        SMRReference smrReference = (SMRReference) o;

        if (!accessionNumber.equals(smrReference.accessionNumber)) return false;
        if (!positions.equals(smrReference.positions)) return false;

        return true;
    }

    /**
     * Sets the value of the property. Property can be any of the known property keys.
     * Throws an exception if not supported.
     *
     * @param property The property's type
     * @param value    The value of the property
     * @throws SPTRException
     */
    public void setPropertyValue(int property, String value) throws SPTRException {
        // Key 1 is the only key accepted here, matching hasProperty and getPropertyValue. A null
        // value for key 1 is rejected by setPositions.
        switch (property) {
            case 1: // positions
                setPositions(value);
                break;

            default:
                throw new AristotleSPTRException("Property not supported!");
        }
    }

    /**
     * Gets the value of the property. Property can be any of the known property keys.
     * Throws an exception if not supported.
     *
     * @param property The property's type
     * @return The value of the property
     * @throws SPTRException
     */
    public String getPropertyValue(int property) throws SPTRException {
        switch (property) {
            case 1: // positions
                return getPositions();

            default:
                throw new AristotleSPTRException("Property not supported!");
        }
    }

    /**
     * Only the positions property (key 1) is supported so:
     *
     * @param property The property's type.
     * @return true iff the property is 1
     * @throws SPTRException
     */
    public boolean hasProperty(int property) throws SPTRException {
        // Keep this in step with the switch cases in getPropertyValue and setPropertyValue.
        return (property == 1);
    }

    /**
     * Implementations must return their corresponding abbreviation. SMR in this case;
     *
     * @return SMR
     * @throws SPTRException
     */
    public String getDatabaseName() throws SPTRException {
        // This is a fixed literal, whereas the sibling references get their abbreviation from
        // TypeTranslator.
        return "SMR";
    }

    /**
     *
     * @return a hashCode for this object.
     * @see Object#hashCode()
     * @see SMRReference#hashCode()
     */
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 29 and adds the next hash, wrapping on int overflow. The result
        // is 841*h + 29*a + p for super hash h, accession hash a and positions hash p. For
        // example, h=1, a=2, p=3 gives 841 + 58 + 3 = 902.
        result = 29 * result + accessionNumber.hashCode();
        result = 29 * result + positions.hashCode();

        return result;
    }

    /**
     * @return a vector containing the values of the fields of this object.
     *
     * @see SMRReference#reflect()
     */
    public Vector reflect() {
        // One "name:value" entry per field is appended after Reference's entries. An empty field
        // yields just the prefix, e.g. "positions:".
        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());

        sb = new StringBuffer("positions:");
        sb.append(positions);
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
        // Reference's state is written first, then the accession number, then positions.
        // readExternal must read in exactly this order or the values land in the wrong fields.
        super.writeExternal(out);
        SerializationHelper.writeString(out, accessionNumber);
        SerializationHelper.writeString(out, positions);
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
        // This mirrors the write order. Values are assigned directly, so the setters' null checks
        // do not run here.
        accessionNumber = SerializationHelper.readString(in);
        positions = SerializationHelper.readString(in);
    }
}
