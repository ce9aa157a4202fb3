package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.OrganismName;

/***
 * This class models SwissProt Organism Scientific Name.
 * 
 * Methods are provided for
 * (i)  setting/getting the Type of the scientific names
 * (ii) setting/getting the property that determines if the primary name is
 * intended to be the full scientific name or not.
 */
public class SPTROrganismName extends OrganismName {
    static final long serialVersionUID = -2120235623261710111L;

    /**
     * Type codes run from 0 to 3. setType checks this as a numeric range, so adding a code also
     * means raising its upper bound.
     */
    public static final int PRIMARY = 0;

    public static final int SYNONYM = 1;

    public static final int TRIVIAL = 2;

    public static final int ABBREVIATION = 3;

    protected int type;

    protected boolean primaryIsFull;

    protected boolean isHost = false;

    public SPTROrganismName() {
        type = PRIMARY;
        primaryIsFull = false;
        isHost = false;
    }

    public SPTROrganismName(String name) throws ModelException {
        this(name, PRIMARY, false);
    }

    /**
     * isHost is always false here. Only the four-argument constructor and setHost set it to true.
     */
    public SPTROrganismName(String name, int type, boolean primaryIsFull) throws ModelException {
        super(name);
        setType(type);
        this.primaryIsFull = primaryIsFull;
        this.isHost = false;
    }

    public SPTROrganismName(String name, int type, boolean primaryIsFull, boolean isHost) throws ModelException {
        super(name);
        setType(type);
        this.primaryIsFull = primaryIsFull;
        this.isHost = isHost;
    }

    /***
     * Creates a new <tt>OrganismName</tt> with given type.
     * 
     */
    public SPTROrganismName(String name, int type) throws ModelException {
        // primaryIsFull is set to false, and isHost keeps its initial false.
        super(name);
        setType(type);
        this.primaryIsFull = false;
    }

    /**
     * Assigns the name field directly instead of calling a superclass copy constructor. Other
     * OrganismName state comes from its no-arg constructor.
     */
    public SPTROrganismName(SPTROrganismName sptrOrganismName) {
        this.name = sptrOrganismName.getName();
        this.type = sptrOrganismName.getType();
        this.primaryIsFull = sptrOrganismName.isPrimaryFullName();
        this.isHost = sptrOrganismName.isHost;
    }

    /***
     * Returns the type of this organism name instance.
     * 
     * @return PRIMARY, SYNONYM, ABBREVIATION, TRIVIAL.
     */
    public int getType() {
        return type;
    }

    /***
     * Sets the type of the organism name.
     * 
     * @param type
     * @throws ModelException
     *             if type is not among: PRIMARY, SYNONYM, ABBREVIATION, TRIVIAL.
     */
    public void setType(int type) throws ModelException {
        // Accepts 0 through 3 inclusive. For example, 2 (TRIVIAL) passes, while 4 or -1 throws.
        if (type < 0 || type > 3) throw new ModelException("Given type is not allowed! ");
        this.type = type;
    }

    /***
     * Sets primaryIsFullName property. This property is set to true to indicate
     * that the primary name should be interpreted as the full scientific name
     * of the organism.
     * 
     * @param primaryIsFullName
     *            the boolean value to be inserted.
     */
    public void primaryIsFullName(boolean primaryIsFullName) {
        // This is a setter despite its predicate-style name. It pairs with isPrimaryFullName.
        this.primaryIsFull = primaryIsFullName;
    }

    /***
     * Gets primaryIsFullName property.
     * 
     * @returns true if the primary name is the full scientific name of the
     *          organism.
     */
    public boolean isPrimaryFullName() {
        return this.primaryIsFull;
    }

    /***
     * Returns name of the type of the object instance.
     * 
     * @return PRIMARY, SYNONYM, ABBREVIATION, TRIVIAL.
     */
    public String getTypeString() {

        // Values outside 0 to 3, which can arrive through readExternal, return an empty string.
        switch (type) {
            case PRIMARY:
                return "PRIMARY";
            case SYNONYM:
                return "SYNONYM";
            case TRIVIAL:
                return "TRIVIAL";
            case ABBREVIATION:
                return "ABBREVIATION";
            default:
                return "";
        }
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact same class is required, so subclasses never equal this class.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final SPTROrganismName that = (SPTROrganismName) o;

        if (isHost != that.isHost) return false;
        if (primaryIsFull != that.primaryIsFull) return false;
        if (type != that.type) return false;

        return true;
    }

    /**
     * Hashes the same three fields that equals compares, with booleans counted as 1 or 0.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + type;
        result = 29 * result + (primaryIsFull ? 1 : 0);
        result = 29 * result + (isHost ? 1 : 0);
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("type:");
        sb.append(type);
        v.add(sb.toString());
        sb = new StringBuffer("type:");
        sb.append(getTypeString());
        v.add(sb.toString());
        sb = new StringBuffer("primaryIsFull:");
        sb.append(primaryIsFull);
        v.add(sb.toString());
        sb = new StringBuffer("isHost:");
        sb.append(isHost);
        v.add(sb.toString());
        return v;
    }

    /**
     * The order must match readExternal: superclass state, then type, then primaryIsFull, then
     * isHost.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeInt(type);
        out.writeBoolean(primaryIsFull);
        out.writeBoolean(isHost);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Read without the setType range check.
        type = in.readInt();
        primaryIsFull = in.readBoolean();
        isHost = in.readBoolean();
    }

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }
}
