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
 * <p>Bibliographical reference for a Biophysicochemical property: Absorption</p>
 */
public class Absorption extends BPCProperty implements uk.ac.ebi.interfaces.sptr.Absorption {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID = -3986961813835154551l;

    // Property

    /**
     * Maximum adsorption (Abs.max). <i>max</i> min value is 0.
     */
    protected int max;

    /**
     * Normalized maximum adsorption (Abs.max). <i>normalizedMax</i> min value is 0.
     */
    protected int normalizedMax;

    /**
     * Adsorption unit.
     */
    protected String unit;

    /**
     * If is "approximate".
     */
    protected boolean isApproximate;

    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public Absorption() {
        // BPCProperty.
        super();
        // Init
        max=Integer.MIN_VALUE;
        // Integer.MIN_VALUE marks max and normalizedMax as never set. The setters reject every
        // negative value, so they can never produce it.
        normalizedMax=Integer.MIN_VALUE;
        unit= "";
        isApproximate= false;
    } // c'tor


    /**
     * Constructs with given property values.
     *
     *
     * @param note valid text.
     *        Default value is <code>""</code>.
     * @param max max (Abs.max). <i>max</i> min value is 0.
     * @param normalizedMax normalized max (Abs.max). <i>normalizedMax</i> min value is 0.
     * @param unit unit used in absorption. The string is copied.
     *        Default value is <code>""</code>.
     * @param isApproximate boolean indicating if is approximate
     * @exception ModelException  thrown if
     * <code>note</code> is <i>null</i>,
     * <code>max</code> or <code>normalizedMax</code> is smaller than 0, or
     * <code>unit</code> is <i>null</i>.
     */
    public Absorption(String note, int max, int normalizedMax, String unit,  boolean isApproximate) throws ModelException {
        // BPCProperty.
        super(note);
        // Init all fields.
        try {
            // The setters run in this order, and the first one that throws stops construction. An
            // invalid unit is reported only after both numbers have passed.
            setMax(max);
            setNormalizedMax(normalizedMax);
            setUnit(unit);
            setApproximation(isApproximate);
        }
        catch(SPTRException bpe) {
            // Only the message survives the translation to ModelException; the original exception
            // is dropped.
            throw new ModelException(bpe.getMessage());
        }
    }


    /**
     * Copy constructor.
     *
     * @param absorption Absorption to copy
     */
    public Absorption(Absorption absorption) {
        // BPCProperty.
        super(absorption);
        // Init
        max= absorption.getMax();
        normalizedMax= absorption.getNormalizedMax();
        unit= absorption.getUnit();
        isApproximate= absorption.isApproximate();
    }  // c'tor


    // Access

    // SPTR

    /**
     * @see uk.ac.ebi.interfaces.sptr.Absorption#setMax(int)
     */
    public void setMax(int max) throws SPTRException {
        // Zero is accepted; only negative values are refused.
        if (max< 0) {
            throw new AristotleSPTRException("Absorption:setMax => Max cannot be smaller than zero!");
        }

        this.max= max;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.Absorption#getMax()
     */
    public int getMax() {
        return max;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.Absorption#setApproximation(boolean)
     */
    public void setApproximation(boolean isApproximate) {
        this.isApproximate= isApproximate;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.Absorption#isApproximate()
     */
    public boolean isApproximate() {
        return isApproximate;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.Absorption#setUnit(String)
     */
    public void setUnit(String unit) throws SPTRException {
        if (unit== null) {
            throw new AristotleSPTRException("Absorption:setUnit => Cannot set unit to null!");
        }

        // unit is never null after this, which equals and hashCode rely on.
        this.unit= new String(unit);
    }


    /**
     * @see uk.ac.ebi.interfaces.sptr.Absorption#getUnit()
     */
    public String getUnit() {
        return new String(unit);
    }




    // Non SPTR

    /**
     * Modifies the normalized maximum adsorption.
     *
     * @param normalizedMax integer. Cannot be negative.
     * @exception SPTRException  thrown if <code>normalizedMax</code> is smaller than zero.
     */
    public void setNormalizedMax(int normalizedMax) throws SPTRException {
        if (normalizedMax< 0) {
            throw new AristotleSPTRException("Absorption:setNormalizedMax => Normalized max cannot be smaller than zero!");
        }
        this.normalizedMax= normalizedMax;
    }

    /**
     * Accesses the normalized Adsorption
     *
     * @return normalizedMax
     */
    public int getNormalizedMax() {
        return normalizedMax;
    }

    // Object

    /**
     * Compares two Absorptions calling the equals operator for each
     * property of the <i>absorption</i>.
     *
     * @param obj absorption to compare
     * @return true if the properties of both instances are
     * the same.
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Absorption)){
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        Absorption anAbsorption = (Absorption) obj;

        // Properties.
        if(isApproximate!=anAbsorption.isApproximate) {
            return false;
        }
        // Every field tested here also feeds hashCode. Add new fields to both methods, or equal
        // objects may hash differently.
        if(max != anAbsorption.max) {
            return false;
        }
        if(normalizedMax != anAbsorption.normalizedMax) {
            return false;
        }
        if (!unit.equals(anAbsorption.unit)) {
            return false;
        }

        return true;
    }

    /**
     * The hash code is built with the hash code of the super
     * class (BPCProperty)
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
        result= 29 * result + max;
        result= 29 * result + normalizedMax;
        result= 29 * result + unit.hashCode();
        // The boolean adds 1 or 0. For example, super hash 0, max 2, normalizedMax 0, unit "" and
        // approximate true give ((2 * 29 + 0) * 29 + 0) * 29 + 1 = 48779.
        result= 29 * result + ((isApproximate)?1:0);

        return result;
    }



    /**
     * Appends the absorption properties to the reflection of the super class.
     */
    public Vector reflect() {
        Vector v;
        v=super.reflect();
        StringBuffer sb=new StringBuffer("max=");
        sb.append(max);
        v.add(sb.toString());

        sb=new StringBuffer("normalizedMax=");
        sb.append(normalizedMax);
        v.add(sb.toString());

        sb=new StringBuffer("isApproximate:");
        sb.append(isApproximate);
        v.add(sb.toString());

        sb=new StringBuffer("unit:");
        sb.append(unit);
        v.add(sb.toString());

        return v;
    }

    // Externalizable

    /**
     * This method writes <code>Absorption</code> properties to the
     * stream.
     *
     * @param out  where to write
     * @exception IOException   if an I/O error occurred writing.
     * @see Externalizable#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);

        // The field order is int max, int normalizedMax, boolean, then unit. readExternal must
        // read in the same order.
        out.writeInt(max);
        out.writeInt(normalizedMax);
        out.writeBoolean(isApproximate);
        SerializationHelper.writeString(out,unit);
    }


    /**
     * This method reads <code>Absorption</code> properties from the input.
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

        // Values are assigned without the setters, so the negative unset markers of the default
        // constructor round-trip unchanged.
        max= in.readInt();
        normalizedMax= in.readInt();
        isApproximate=in.readBoolean();
        unit= SerializationHelper.readString(in);
    }

}
