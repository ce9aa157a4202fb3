package uk.ac.ebi.aristotle.model.uniref;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class describes a UniRef cluster entry: its ID, its entry name and the date of its last
 * update. The subclasses name the UniRef90 and UniRef50 clusters a UniRef100 entry links to;
 * they use only the ID.
 */
public class UnirefReference extends Reference {

    static final long serialVersionUID = -3094317722583416093L;

    /**
     * ID of the UniRef cluster
     */
    protected String id;

    /**
     * Name of the cluster entry (its protein name)
     */
    protected String entryName;

    /**
     * Date of the last update of the cluster entry
     */
    protected Date lastUpdateDate;

    /**
     * Default constructor => init variables with default values
     */
    public UnirefReference() {
        super();
        // Empty strings rather than null, so equals, hashCode and reflect need no null checks.
        id = "";
        entryName = "";
        lastUpdateDate = DATE_VALUE_UNKNOWN;
    }

    /**
     * Copy Constructor
     */
    public UnirefReference(UnirefReference unirefReference) {
        super(unirefReference);

        id = unirefReference.getID();
        entryName = unirefReference.getEntryName();
        lastUpdateDate = unirefReference.getLastUpdateDate();
    }

    /**
     * Get the ID of the UniRef cluster
     */
    public String getID() {
        return new String(id);
    }

    /**
     * Set the ID of the UniRef cluster.
     * @exception ModelException if ID is null
     */
    public void setID(String id)
            throws ModelException {
        if (id == null) {
            throw new ModelException("UnirefReference:setID => Cannot set null as ID!");
        }
        this.id = new String(id);
    }

    /**
     * Get the entry name
     */
    public String getEntryName() {
        return new String(entryName);
    }

    /**
     * Set the entry name.
     * @exception ModelException if the name is null
     */
    public void setEntryName(String entryName)
            throws ModelException {
        if (entryName == null) {
            throw new ModelException("UnirefReference:setEntryName => Cannot set null as entry name!");
        }
        this.entryName = new String(entryName);
    }

    /**
     * Get the date of the last update. A copy is returned.
     */
    public Date getLastUpdateDate() {
        return new Date(lastUpdateDate.getTime());
    }

    /**
     * Set the date of the last update. A copy is stored.
     * @exception ModelException if the date is null
     */
    public void setLastUpdateDate(Date lastUpdateDate)
            throws ModelException {
        if (lastUpdateDate == null) {
            throw new ModelException("UnirefReference:setLastUpdateDate => Cannot set null as date!");
        }
        this.lastUpdateDate = new Date(lastUpdateDate.getTime());
    }

    /**
     * Check whether this object is equal to another one
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UnirefReference)) return false;
        if (!super.equals(o)) return false;

        final UnirefReference unirefReference = (UnirefReference) o;

        if (!id.equals(unirefReference.id)) return false;
        if (!entryName.equals(unirefReference.entryName)) return false;
        if (!lastUpdateDate.equals(unirefReference.lastUpdateDate)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + id.hashCode();
        result = 29 * result + entryName.hashCode();
        result = 29 * result + lastUpdateDate.hashCode();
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
        // entry name
        sb = new StringBuffer("entryName:");
        sb.append(entryName);
        v.add(sb.toString());
        // date
        sb = new StringBuffer("lastUpdateDate:");
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        sb.append(sdf.format(lastUpdateDate));
        v.add(sb.toString());

        return v;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException {
        super.writeExternal(out);

        // The write order is superclass data, id, entry name, date. readExternal mirrors it.
        SerializationHelper.writeString(out, id);
        SerializationHelper.writeString(out, entryName);
        out.writeLong(lastUpdateDate.getTime());
    }

    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        super.readExternal(in);

        id = SerializationHelper.readString(in);
        entryName = SerializationHelper.readString(in);
        lastUpdateDate = new Date(in.readLong());
    }
}
