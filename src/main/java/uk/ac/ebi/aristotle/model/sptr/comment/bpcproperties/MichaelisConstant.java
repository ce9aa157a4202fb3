package uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * <p>Bibliographical reference for a Biophysicochemical(Kinetic property) property: <b>Michaelis constants</b></p>
 */
public class MichaelisConstant extends KineticParameter implements uk.ac.ebi.interfaces.sptr.MichaelisConstant {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID = -552559967744030435l;

    // Property

    /**
     * Michaelis constant. <i>constant</i> acceptable values are from zero to
     * the maximum positive float value.
     */
    protected float constant;

    /**
     * Unit of measurement for Michaelis constant.
     */
    protected String unit;

    /**
     * The normalized Michaelis constant. <i>normalizedConstant</i> acceptable values are from zero to
     * the maximum positive float value.
     */
    protected float normalizedConstant;


    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public MichaelisConstant() {
        // KineticParameter.
        super();
        // Init
        constant= Integer.MIN_VALUE;
        unit= "";
        // Integer.MIN_VALUE becomes -2147483648.0f, which no setter accepts, so it marks constant
        // and normalizedConstant as never set.
        normalizedConstant= Integer.MIN_VALUE;
    } // c'tor

    /**
     * Constructs with given property values.
     *
     * @param constant value. <i>constant</i> acceptable values are from zero to
     * the maximum positive float value.
     * @param normalizedConstant normalized constant. <i>normalizedConstant</i> acceptable values are from zero to
     * the maximum positive float value.
     * @param unit unit used in Michaelis constant measurement. Default value is <code>""</code>.
     * @param text a valid string.
     *        Default value is <code>""</code>.
     * @exception ModelException  thrown if
     * <code>constant</code> or <code>normalizedConstant</code> is smaller than 0 or
     * <code>unit</code> is <i>null</i>.
     */
    public MichaelisConstant(float constant, float normalizedConstant, String unit,  String text) throws ModelException {
        // KineticParameter.
        super(text);
        // Init all fields.
        try {
            // The setters run in the order constant, unit, normalizedConstant, which differs from
            // the parameter order. The first failure stops construction.
            setConstant(constant);
            setUnit(unit);
            setNormalizedConstant(normalizedConstant);
        }
        catch(SPTRException bpe) {
            // Only the message survives the translation to ModelException.
            throw new ModelException(bpe.getMessage());
        }
    }

    /**
     * Copy constructor.
     *
     * @param michaelisConstant to copy
     */
    public MichaelisConstant(MichaelisConstant michaelisConstant) {
        // KineticParameter.
        super(michaelisConstant);
        // Init
        constant= michaelisConstant.getConstant();
        unit= michaelisConstant.getUnit();
        normalizedConstant= michaelisConstant.getNormalizedConstant();
    }  // c'tor


    // Access
    // SPTR

    /**
     * @see uk.ac.ebi.interfaces.sptr.MichaelisConstant#setConstant(float)
     */
    public void setConstant(float constant) throws SPTRException {
        // The test is false for NaN and for -0.0f, so both are stored.
        if (constant<0) {
            throw new AristotleSPTRException("MichaelisConstant:setConstant => Cannot set constant smaller than zero!");
        }

        this.constant= constant;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.MichaelisConstant#getConstant()
     */
    public float getConstant() {
        return constant;
    }


    /**
     * @see uk.ac.ebi.interfaces.sptr.MichaelisConstant#setUnit(String)
     */
    public void setUnit(String unit) throws SPTRException {
        if (unit== null) {
            throw new AristotleSPTRException("MichaelisConstant:setUnit => Cannot set unit to null!");
        }

        // unit is never null after this, which equals and hashCode rely on.
        this.unit= new String(unit);
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.MichaelisConstant#getUnit()
     */
    public String getUnit() {
        return new String(unit);
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.MichaelisConstant#setText
     */
    public void setText(String value) throws SPTRException {
        // Text is kept as the inherited note, so null is rejected by setNote.
        super.setNote(value);
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.MichaelisConstant#getText
     */
    public String getText() {
        return super.getNote();
    }


    // Non SPTR

    /**
     * Modifies the normalized constant.
     *
     * @param normalizedConstant float. Cannot be negative.
     * @exception SPTRException  thrown if <code>normalizedConstant</code> is smaller than zero.
     */
    public void setNormalizedConstant(float normalizedConstant) throws SPTRException {
        if (normalizedConstant< 0) {
            throw new AristotleSPTRException("MichaelisConstant:setNormalizedConstant => Cannot set constant smaller than zero!");
        }
        this.normalizedConstant= normalizedConstant;
    }

    /**
     * Accesses the normalized Constant
     *
     * @return normalizedConstant
     */
    public float getNormalizedConstant() {
        return normalizedConstant;
    }


    // Object

    /**
     * Compares the value of two instances of
     * <code>MichaelisConstant</code> calling the super
     * class equals method and the <code>equals</code>
     * method of <i>String</i> class for
     * non primitive properties.
     *
     * @param obj
     *   Michaelis constant to compare
     * @return true if the property of both instances are
     * the same and the super class is equals too.
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MichaelisConstant)){
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        MichaelisConstant aMichaelisConstant= (MichaelisConstant) obj;

        // Properties.
        if(normalizedConstant!=aMichaelisConstant.normalizedConstant) {
            return false;
        }
        // Floats are compared with !=. A NaN constant never matches another instance, and 0.0f
        // matches -0.0f.
        if(constant!=aMichaelisConstant.constant) {
            return false;
        }
        if (!unit.equals(aMichaelisConstant.unit)){
            return false;
        }

        return true;
    }

    /**
     * The hash code is built with the hash code of the super
     * class (KineticParameter)
     * and the hash code of each property.
     * <ol>
     *   <li>result= super.hashCode()</li>
     *   <li>for each property 'i'
     *      <ul>
     *         <li>result= 29 * result + (int) value of <b>i</b> if i is primitive</li>
     *         <li>result= 29 * result + value of <b>i</b>.hashCode()</li>
     *      </ul>
     *   </li>
     * </ol>
     *
     * @return hash code
     * @see Object#hashCode()
     */
    public int hashCode() {
        int result= super.hashCode();

        // Properties
        result= 29 * result + (constant!=0f?Float.floatToIntBits(constant):0);
        // Zero maps to 0 instead of floatToIntBits, so 0.0f and -0.0f hash alike, just as equals
        // treats them. Here the unit is hashed last, after both floats, unlike in MaximumVelocity.
        result= 29 * result + (normalizedConstant!=0f?Float.floatToIntBits(normalizedConstant):0);
        result= 29 * result + unit.hashCode();

        return result;
    }

    /**
     * Appends the Michaelis constant properties to the reflection of the super class.
     */
    public Vector reflect() {
        Vector v;
        v=super.reflect();
        StringBuffer sb=new StringBuffer("constant=");
        // The float is appended in Java's float text form, for example 2.5 becomes "constant=2.5".
        sb.append(constant);
        v.add(sb.toString());

        sb=new StringBuffer("unit:");
        sb.append(unit);
        v.add(sb.toString());

        sb=new StringBuffer("normalizedConstant=");
        sb.append(normalizedConstant);
        v.add(sb.toString());

        return v;
    }


    // Externalizable

    /**
     * This method writes <code>MichaelisConstant</code> properties to the
     * stream.
     *
     * @param out  where to write
     * @exception IOException   if an I/O error occurred writing.
     * @see Externalizable#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);

        // The stream order is constant, normalizedConstant, then unit. readExternal must read in
        // the same order.
        out.writeFloat(constant);
        out.writeFloat(normalizedConstant);
        SerializationHelper.writeString(out,unit);
    }


    /**
     * This method reads <code>MichaelisConstant</code> properties from the input.
     *
     *
     * @param in  the stream to read
     * @exception IOException   if an I/O error occurred reading.
     * @exception ClassNotFoundException property class cannot be instantiated.
     * @see Externalizable#readExternal(ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException {
        // Warning always call the super method depth first.
        super.readExternal(in);

        // Values are assigned without the setters, so no range or null check is applied.
        constant= in.readFloat();
        normalizedConstant= in.readFloat();
        unit= SerializationHelper.readString(in);
    }

}
