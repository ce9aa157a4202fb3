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
 * <p>Bibliographical reference for a Biophysicochemical(Kinetic property) property: <b>Maximum velocity</b></p>
 */
public class MaximumVelocity extends KineticParameter implements uk.ac.ebi.interfaces.sptr.MaximumVelocity {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID = -3528450588762621805l;

    // Property
    /**
     * Maximum velocity. <i>velocity</i> acceptable values are from zero to
     * the maximum positive float value.
     */
    protected float velocity;

    /**
     * Unit of maximum velocity.
     */
    protected String unit;

    /**
     * The normalized maximum velocity. <i>normalizedVelocity</i> acceptable values are from zero to
     * the maximum positive float value.
     */
    protected float normalizedVelocity;


    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public MaximumVelocity() {
        // KineticParameter.
        super();
        // Init
        velocity= Integer.MIN_VALUE;
        unit= "";
        // Integer.MIN_VALUE becomes -2147483648.0f, a negative float. The setters refuse it, so it
        // marks velocity and normalizedVelocity as never set.
        normalizedVelocity= Integer.MIN_VALUE;
    } // c'tor

    /**
     * Constructs with given property values.
     *
     * @param velocity value. <i>velocity</i> acceptable values are from zero to
     * the maximum positive float value.
     * @param normalizedVelocity normalized max velocity. <i>normalizedVelocity</i> acceptable values are from zero to
     * the maximum positive float value.
     * @param unit unit used in maximum velocity measurement. Default value is <code>""</code>.
     * @param text a valid string.
     *        Default value is <code>""</code>.
     * @exception ModelException  thrown if
     * <code>velocity</code> or <code>normalizedVelocity</code> is smaller than 0 or
     * <code>unit</code> is <i>null</i>.
     */
    public MaximumVelocity(float velocity, float normalizedVelocity, String unit,  String text) throws ModelException {
        // KineticParameter.
        super(text);
        // Init all fields.
        try {
            // The setters run in the order velocity, unit, normalizedVelocity, which is not the
            // parameter order. The first failure stops construction.
            setVelocity(velocity);
            setUnit(unit);
            setNormalizedVelocity(normalizedVelocity);
        }
        catch(SPTRException bpe) {
            // Only the message survives the translation to ModelException.
            throw new ModelException(bpe.getMessage());
        }
    }

    /**
     * Copy constructor.
     *
     * @param maximumVelocity to copy
     */
    public MaximumVelocity(MaximumVelocity maximumVelocity) {
        // KineticParameter.
        super(maximumVelocity);
        // Init
        velocity= maximumVelocity.getVelocity();
        unit= maximumVelocity.getUnit();
        normalizedVelocity= maximumVelocity.getNormalizedVelocity();
    }  // c'tor


    // Access
    // SPTR

    /**
     * @see uk.ac.ebi.interfaces.sptr.MaximumVelocity#setVelocity(float)
     */
    public void setVelocity(float velocity) throws SPTRException {
        // NaN and -0.0f both pass this check, because neither compares as smaller than zero.
        if (velocity<0) {
            throw new AristotleSPTRException("MaximumVelocity:setVelocity => Value cannot be smaller than zero!");
        }

        this.velocity= velocity;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.MaximumVelocity#getVelocity()
     */
    public float getVelocity() {
        return velocity;
    }


    /**
     * @see uk.ac.ebi.interfaces.sptr.MaximumVelocity#setUnit(String)
     */
    public void setUnit(String unit) throws SPTRException {
        if (unit== null) {
            throw new AristotleSPTRException("MaximumVelocity:setUnit => Cannot set unit to null!");
        }

        // unit is never null after this, which equals and hashCode rely on.
        this.unit= new String(unit);
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.MaximumVelocity#getUnit()
     */
    public String getUnit() {
        return new String(unit);
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.MaximumVelocity#setText
     */
    public void setText(String value) throws SPTRException {
        // Text is stored as the inherited note, so null is rejected by setNote.
        super.setNote(value);
    }


    /**
     * @see uk.ac.ebi.interfaces.sptr.MaximumVelocity#getText
     */
    public String getText() {
        return super.getNote();
    }


    // Non SPTR
    /**
     * Modifies the normalized maximum velocity.
     *
     * @param normalizedVelocity float. Cannot be negative.
     * @exception SPTRException  thrown if <code>normalizedVelocity</code> is smaller than zero.
     */
    public void setNormalizedVelocity(float normalizedVelocity) throws SPTRException {
        if (normalizedVelocity< 0) {
            throw new AristotleSPTRException("MaximumVelocity:setNormalizedVelocity => Value cannot be smaller than zero!");
        }
        this.normalizedVelocity= normalizedVelocity;
    }

    /**
     * Accesses the normalized maximum Velocity
     *
     * @return normalizedVelocity
     */
    public float getNormalizedVelocity() {
        return normalizedVelocity;
    }


    // Object

    /**
     * Compares the value of two instances of
     * <code>MaximumVelocity</code> calling the super
     * class equals method and the <code>equals</code>
     * method of <i>String</i> class for
     * non primitive properties.
     *
     * @param obj
     *   maximum velocity to compare
     * @return true if the property of both instances are
     * the same and the super class is equals too.
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MaximumVelocity)){
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        MaximumVelocity aMaximumVelocity = (MaximumVelocity) obj;

        // Properties.
        if(normalizedVelocity!=aMaximumVelocity.normalizedVelocity) {
            return false;
        }
        // Floats are compared with !=. A NaN field never matches another instance, while 0.0f and
        // -0.0f count as equal.
        if(velocity!=aMaximumVelocity.velocity) {
            return false;
        }
        if (!unit.equals(aMaximumVelocity.unit)){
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
        // Zero is hashed as 0 rather than through floatToIntBits, so 0.0f and -0.0f, which equals
        // treats as the same, also hash the same. For example, velocity 1.0f contributes
        // floatToIntBits(1.0f) = 1065353216.
        int result= super.hashCode();

        // Properties
        result= 29 * result + (velocity!=0f?Float.floatToIntBits(velocity):0);
        result= 29 * result + unit.hashCode();
        result= 29 * result + (normalizedVelocity!=0f?Float.floatToIntBits(normalizedVelocity):0);

        return result;
    }


    /**
     * Appends the maximum velocity properties to the reflection of the super class.
     */
    public Vector reflect() {
        Vector v;
        v=super.reflect();
        StringBuffer sb=new StringBuffer("velocity=");
        sb.append(velocity);
        v.add(sb.toString());

        sb=new StringBuffer("unit:");
        sb.append(unit);
        v.add(sb.toString());

        sb=new StringBuffer("normalizedVelocity=");
        sb.append(normalizedVelocity);
        v.add(sb.toString());

        return v;
    }

    // Externalizable

    /**
     * This method writes <code>MaximumVelocity</code> properties to the
     * stream.
     *
     * @param out  where to write
     * @exception IOException   if an I/O error occurred writing.
     * @see Externalizable#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);

        // The stream order is velocity, normalizedVelocity, then unit, unlike the field order.
        // readExternal must mirror it.
        out.writeFloat(velocity);
        out.writeFloat(normalizedVelocity);
        SerializationHelper.writeString(out,unit);
    }


    /**
     * This method reads <code>MaximumVelocity</code> properties from the input.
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

        // Values are assigned without the setters, so negative or NaN values are not rejected
        // here.
        velocity= in.readFloat();
        normalizedVelocity= in.readFloat();
        unit= SerializationHelper.readString(in);
    }

}
