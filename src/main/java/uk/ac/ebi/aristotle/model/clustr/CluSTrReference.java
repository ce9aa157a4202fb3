package uk.ac.ebi.aristotle.model.clustr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class describes a reference to ClustR web pages.
 */
public class CluSTrReference extends Reference {

    static final long serialVersionUID = 731960769881151534L;

    /**
     * Protein unique ID in CluSTr
     */
    protected String id;

    /**
     * Cluster size as appear on the CluSTr website.
     */
    protected int clustrSize;

    /**
     * zLevel associated with this protein .
     */
    protected float zLevel;

    /**
     * Group name assigned to the cluster this protein belongs to.
     */
    protected String groupName;

    /**
     * Default constructor => init variables with default values
     */
    public CluSTrReference() {
        super();
        id = "";
        // Integer.MIN_VALUE marks an unset number. The setters reject negatives, so a negative
        // value here can only come from this constructor or from readExternal. For zLevel it is
        // stored as -2147483648.0f, which a float represents exactly.
        clustrSize = Integer.MIN_VALUE;
        zLevel = Integer.MIN_VALUE;
        groupName = "";
    }

    /**
     * An overloaded constructor to initialise all variables.
     */
    public CluSTrReference(String id, int clustrSize, float zLevel, String groupName)
            throws ModelException {
        // Each setter validates its own argument, so a null string or negative number throws
        // ModelException before the object is returned.
        super();
        setID(id);
        setClusterSize(clustrSize);
        setZLevel(zLevel);
        setGroupName(groupName);
    }

    /**
     * Copy Constructor
     */
    public CluSTrReference(CluSTrReference cluSTrReference) {
        super(cluSTrReference);

        id = cluSTrReference.getID();
        zLevel = cluSTrReference.getZLevel();
        clustrSize = cluSTrReference.getClusterSize();
        groupName = cluSTrReference.getGroupName();
    }

    /**
     * Get the unique protein ID in CLustR
     */
    public String getID() {
        return new String(id);
    }

    /**
     * Set the CluSTr ID.
     * @exception ModelException if ID is null
     */
    public void setID(String id)
            throws ModelException {
        if (id == null) {
            throw new ModelException("CluSTrReference:setID => Cannot set null as ID!");
        }
        this.id = new String(id);
    }

    /**
     * Get the cluster size.
     */
    public int getClusterSize() {
        return clustrSize;
    }

    /**
     * Set the Cluster size.
     * @param clustrSize size of the cluster this protein is member of
     * @exception ModelException if size < 0.
     */
    public void setClusterSize(int clustrSize)
            throws ModelException {
        // Zero is a valid size; only values below 0 throw.
        if (clustrSize < 0) {
            throw new ModelException("CluSTrReference:setClusterSize => Cannot set a negative size!");
        } else {
            this.clustrSize = clustrSize;
        }
    }

    /**
     * Get the zLevel
     */
    public float getZLevel() {
        return zLevel;
    }

    /**
     * Set the z level
     * @param zLevel value for the z
     * @exception ModelException if zLevel < 0.
     */
    public void setZLevel(float zLevel)
            throws ModelException {
        // Zero is accepted. A NaN also passes, because NaN < 0 is false.
        if (zLevel < 0) {
            throw new ModelException("CluSTrReference:setZLevel => Cannot set a negative z level!");
        } else {
            this.zLevel = zLevel;
        }
    }

    /**
     * Get the name of the group to which this protein belongs to.
     */
    public String getGroupName() {
        return new String(groupName);
    }

    /**
     * Set the name for the group to which this protein belongs to.
     * @throws ModelException if groupName is null
     */
    public void setGroupName(String groupName)
            throws ModelException {
        if (groupName == null) {
            throw new ModelException("CluSTrReference:setGroupName => Cannot set null as group name!");
        }
        this.groupName = new String(groupName);
    }

    /**
     * Check whether this object is equal to another one
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CluSTrReference)) return false;
        if (!super.equals(o)) return false;

        final CluSTrReference cluSTrReference = (CluSTrReference) o;

        if (clustrSize != cluSTrReference.clustrSize) return false;
        // Floats are compared with !=, so 0.0f and -0.0f count as equal, while a NaN zLevel never
        // equals anything, itself included.
        if (zLevel != cluSTrReference.zLevel) return false;
        if (!groupName.equals(cluSTrReference.groupName)) return false;
        if (!id.equals(cluSTrReference.id)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // The null guards give 0 for a missing string. The setters and constructors shown never
        // store null.
        result = 29 * result + (id != null ? id.hashCode() : 0);
        result = 29 * result + clustrSize;
        // Both zeros give 0 here (-0.0f != +0.0f is false), which keeps the hash consistent with
        // equals treating them as equal.
        result = 29 * result + (zLevel != +0.0f ? Float.floatToIntBits(zLevel) : 0);
        result = 29 * result + (groupName != null ? groupName.hashCode() : 0);
        return result;
    }

    /**
     * Reflect this object by giving a formated list of its fields and associated
     * values.
     */
    public Vector reflect() {
        // self (class name and id)
        Vector v = super.reflect();
        // id
        StringBuffer sb = new StringBuffer("id:");
        sb.append(id);
        v.add(sb.toString());
        // size
        sb = new StringBuffer("clustrSize=");
        sb.append(clustrSize);
        v.add(sb.toString());
        // zlevel
        sb = new StringBuffer("zLevel=");
        sb.append(zLevel);
        v.add(sb.toString());
        // groupName
        sb = new StringBuffer("groupName=");
        sb.append(groupName);
        v.add(sb.toString());

        return v;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException {
        super.writeExternal(out);

        // The write order is superclass data, id, size, zLevel, group name. readExternal must
        // mirror it field by field.
        SerializationHelper.writeString(out, id);
        out.writeInt(clustrSize);
        out.writeFloat(zLevel);
        SerializationHelper.writeString(out, groupName);

    }

    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        super.readExternal(in);

        id = SerializationHelper.readString(in);
        // Values are stored as read, without the setters' null and negative checks.
        clustrSize = in.readInt();
        zLevel = in.readFloat();
        groupName = SerializationHelper.readString(in);
    }

}
