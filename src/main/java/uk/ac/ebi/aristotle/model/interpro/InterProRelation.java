package uk.ac.ebi.aristotle.model.interpro;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;

/**
 * This class is responsible for defining a relation between InterPro entries.
 */
public class InterProRelation extends InterProLink {

    // Class identifier.
    static final long serialVersionUID = -5429580711691150436L;
    // Unknown type definition.
    public static final int UNKNOWN_RELATION = Integer.MIN_VALUE;
    // Type definitions.
    public static final int PARENT_CHILD_RELATION = 1;
    /**
     * UNKNOWN_RELATION is Integer.MIN_VALUE, so it stays clear of these positive type codes.
     */
    public static final int CONTAINS_RELATION = 2;

    /**
     * The type of relation.
     */
    protected int type;

    /**
     * Default constructor.
     */
    public InterProRelation() {
        // originator is assigned directly rather than through a super constructor. The type starts
        // as UNKNOWN_RELATION, which setType also accepts.
        this.originator = "InterProRelation";
        this.type = UNKNOWN_RELATION;
    }


    /**
     * Creates and initializes a relation object.
     *
     * @param originator The originating field.
     * @param type       The type of relation.
     * @throws ModelException Thrown when any of the parameters is not valid.
     */
    public InterProRelation(String originator, int type) throws ModelException {
        super(originator);
        // Validated through setType, so any code other than the three constants throws
        // ModelException.
        this.setType(type);
    }


    /**
     * Creates and initializes a relation object from another instance.
     *
     * @param metaInfo The other instance to be cloned.
     */
    public InterProRelation(InterProRelation metaInfo) {
        super(metaInfo);
        // Copied without going through setType again.
        this.type = metaInfo.getType();
    }


    /**
     * Gets the type of relation.
     *
     * @return The type of relation.
     */
    public int getType() {
        return this.type;
    }


    /**
     * Sets the type of relation.
     *
     * @param type The new type of relation.
     * @throws ModelException Thrown when type is unknown.
     */
    public void setType(int type) throws ModelException {
        // Only the three constants are accepted; a rejected value leaves the old type in place.
        switch (type) {
            case UNKNOWN_RELATION:
            case PARENT_CHILD_RELATION:
            case CONTAINS_RELATION:
                this.type = type;
                break;
            default:
                throw new ModelException(
                        "InterProRelation:setType => Unknown type: " + type);
        }
    }


    /////////////////
    // Other methods
    /////////////////

    /**
     * Returns a string representation of the given type of relation.
     *
     * @return A string associated with the relation.
     */
    public String getTypeString() {
        // UNKNOWN_RELATION, or any other value, matches no case and gives an empty string.
        String ret = "";
        switch (this.type) {
            case PARENT_CHILD_RELATION:
                ret = "PARENT_CHILD_RELATION";
                break;
            case CONTAINS_RELATION:
                ret = "CONTAINS_RELATION";
                break;
        }
        return ret;
    }


    /**
     * Compares this object with another object based on member data.
     *
     * @param other The other object to compare to.
     * @return TRUE if equal and FALSE if different.
     */
    public boolean equals(Object other) {
        // compare references
        if (this == other)
            return true;
        // compare instance type
        if ((other instanceof InterProRelation) == false)
            return false;
        // compare super class data
        if (super.equals(other) == false)
            return false;

        // compare each data member
        InterProRelation rhs = (InterProRelation) other;
        // check the type
        if (this.type != rhs.type)
            return false;

        return true;
    }


    /**
     * It returns the hash code for this instance.
     * <p>Uses a prime number for multiplication.
     *
     * @return The hash code.
     */
    public int hashCode() {
        // make a hash out of the super class one
        int kHash = super.hashCode();

        // mix in the other data members
        kHash = 29 * kHash
                + this.type;

        // kHash is 29 * super hash + type, so a super hash of 1 with CONTAINS_RELATION gives 31.
        // For UNKNOWN_RELATION the sum wraps around, which does no harm in a hash.
        return kHash;
    }


    /**
     * Returns a vector of string objects, each completely
     * identifying the internal state of this object.
     *
     * @return a Vector list with class data.
     */
    public Vector reflect() {
        // let super class do the job
        StringBuffer buf = null;
        Vector ret = super.reflect();

        // assemble individual class data
        buf = new StringBuffer("type:");
        // The type is reported twice under the same label: first the number, then the name, which
        // is empty for UNKNOWN_RELATION.
        buf.append(this.type);
        ret.add(buf.toString());
        buf = new StringBuffer("type:");
        buf.append(this.getTypeString());
        ret.add(buf.toString());

        // that's all
        return ret;
    }


    // Serialization methods

    /**
     * Writes the external data of this class to the object output stream.
     *
     * @param out The stream to write to.
     * @throws IOException
     */
    public void writeExternal(ObjectOutput out)
            throws IOException {
        // let super class do the job
        super.writeExternal(out);

        // write my members
        out.writeInt(this.type);
    }


    /**
     * Reads the external data of this class from the object input stream.
     *
     * @param in The stream to read from.
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        // let super class do the job
        super.readExternal(in);

        // read my members
        this.type = in.readInt();
    }
}
