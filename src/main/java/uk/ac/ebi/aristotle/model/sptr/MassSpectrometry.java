package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <p>Models a mass spectrometry comment at
 * Aristotle level.</p>
 *
 * <p>It has the method of measurement, the molecular weight with its
 * error and a note as properties. The ranges of the sequence it refers to
 * are separate MassSpecRange references linked to it.</p>
 */
public class MassSpectrometry extends SPTRComment {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID = -8417903317264501249L;

    // Property

    /**
     * The method of measurement. Default value is <code>""</code>.
     */
    protected String method;

    /**
     * The molecular weight measured. Acceptable values are from zero to
     * the maximum positive float value.
     */
    protected float molecularWeight;

    /**
     * The error of the molecular weight. Acceptable values are from zero to
     * the maximum positive float value.
     */
    protected float molWeightError;

    /**
     * Free text note. Default value is <code>""</code>.
     */
    protected String note;


    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public MassSpectrometry() {
        // Comment.
        super();
        // Init
        method = "";
        // Integer.MIN_VALUE becomes -2147483648.0f, which no setter accepts, so it marks the
        // weight and its error as never set.
        molecularWeight = Integer.MIN_VALUE;
        molWeightError = Integer.MIN_VALUE;
        note = "";
    } // c'tor


    /**
     * Copy constructor.
     *
     * @param massSpectrometry mass spectrometry comment to copy
     */
    public MassSpectrometry(MassSpectrometry massSpectrometry) {
        // Comment.
        super(massSpectrometry);
        // Init
        method = massSpectrometry.getMethod();
        molecularWeight = massSpectrometry.getMolecularWeight();
        molWeightError = massSpectrometry.getMolWeightError();
        note = massSpectrometry.getNote();
    }  // c'tor


    // Access

    /**
     * Accesses a %copy of the method of measurement.
     *
     * @return the method
     */
    public String getMethod() {
        return new String(method);
    }

    /**
     * Modifies the method of measurement.
     *
     * @param method the method
     * @exception ModelException thrown if <code>method</code> is <i>null</i>.
     */
    public void setMethod(String method) throws ModelException {
        if (method == null) throw new ModelException("MassSpectrometry:setMethod => Cannot set method to null!");
        this.method = new String(method);
    }

    /**
     * Accesses the molecular weight.
     *
     * @return the molecular weight
     */
    public float getMolecularWeight() {
        return molecularWeight;
    }

    /**
     * Modifies the molecular weight.
     *
     * @param molecularWeight the weight; cannot be negative.
     * @exception ModelException thrown if <code>molecularWeight</code> is smaller than zero.
     */
    public void setMolecularWeight(float molecularWeight) throws ModelException {
        if (molecularWeight < 0) throw new ModelException("MassSpectrometry:setMolecularWeight => Cannot set molecular weight smaller than zero!");
        this.molecularWeight = molecularWeight;
    }

    /**
     * Accesses the error of the molecular weight.
     *
     * @return the error
     */
    public float getMolWeightError() {
        return molWeightError;
    }

    /**
     * Modifies the error of the molecular weight.
     *
     * @param molWeightError the error; cannot be negative.
     * @exception ModelException thrown if <code>molWeightError</code> is smaller than zero.
     */
    public void setMolWeightError(float molWeightError) throws ModelException {
        if (molWeightError < 0) throw new ModelException("MassSpectrometry:setMolWeightError => Cannot set molecular weight error smaller than zero!");
        this.molWeightError = molWeightError;
    }

    /**
     * Accesses a %copy of the note.
     *
     * @return the note
     */
    public String getNote() {
        return new String(note);
    }

    /**
     * Modifies the note.
     *
     * @param note the note
     * @exception ModelException thrown if <code>note</code> is <i>null</i>.
     */
    public void setNote(String note) throws ModelException {
        if (note == null) throw new ModelException("MassSpectrometry:setNote => Cannot set note to null!");
        this.note = new String(note);
    }


    // Object

    /**
     * Compares the value of two instances of
     * <code>MassSpectrometry</code>.
     */
    protected boolean internalEquals(Object obj, boolean caseInSensitive) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MassSpectrometry)) {
            return false;
        }

        // The caseInSensitive flag reaches only the superclass comparison. The properties below
        // are always compared case-sensitively.
        if (!super.internalEquals(obj, caseInSensitive)) {
            return false;
        }

        MassSpectrometry aMassSpectrometry = (MassSpectrometry) obj;

        // Properties.
        if (molecularWeight != aMassSpectrometry.molecularWeight) {
            return false;
        }
        if (molWeightError != aMassSpectrometry.molWeightError) {
            return false;
        }
        if (!method.equals(aMassSpectrometry.method)) {
            return false;
        }
        if (!note.equals(aMassSpectrometry.note)) {
            return false;
        }

        return true;
    }

    /**
     * The hash code is built with the hash code of the super class
     * and the hash code of each property.
     *
     * @return the hash code
     */
    public int hashCode() {
        int result = super.hashCode();

        // Properties
        result = 29 * result + method.hashCode();
        // Zero maps to 0 instead of floatToIntBits, so 0.0f and -0.0f hash alike, just as equals
        // treats them.
        result = 29 * result + (molecularWeight != 0f ? Float.floatToIntBits(molecularWeight) : 0);
        result = 29 * result + (molWeightError != 0f ? Float.floatToIntBits(molWeightError) : 0);
        result = 29 * result + note.hashCode();

        return result;
    }

    /**
     * Appends the mass spectrometry properties to the reflection of the super class.
     */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("method:");
        sb.append(method);
        v.add(sb.toString());

        sb = new StringBuffer("molecularWeight=");
        sb.append(molecularWeight);
        v.add(sb.toString());

        sb = new StringBuffer("molWeightError=");
        sb.append(molWeightError);
        v.add(sb.toString());

        sb = new StringBuffer("note:");
        sb.append(note);
        v.add(sb.toString());

        return v;
    }


    // Externalizable

    /**
     * This method writes <code>mass spectrometry</code> properties to the
     * stream: method, molecular weight, error, then note.
     *
     * @param out  where to write
     * @exception IOException   if an I/O error occurred writing.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);

        SerializationHelper.writeString(out, method);
        out.writeFloat(molecularWeight);
        out.writeFloat(molWeightError);
        SerializationHelper.writeString(out, note);
    }

    /**
     * This method reads <code>mass spectrometry</code> properties from the input.
     *
     * @param in  the stream to read
     * @exception IOException   if an I/O error occurred reading.
     * @exception ClassNotFoundException property class cannot be instantiated.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Warning always call the super method depth first.
        super.readExternal(in);

        // Values are assigned without the setters, so the unset markers round-trip unchanged.
        method = SerializationHelper.readString(in);
        molecularWeight = in.readFloat();
        molWeightError = in.readFloat();
        note = SerializationHelper.readString(in);
    }

}
