package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <p>Models a name of an isoform at Aristotle level.</p>
 *
 * <p>A name is either the primary name of the isoform (type 0) or
 * one of its synonyms (type 1).</p>
 */
public class IsoformName extends Reference {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID = -2614380397506618429L;

    /**
     * The primary name of the isoform.
     */
    public static final int PRIMARY = 0;

    /**
     * A synonym of the isoform.
     */
    public static final int SYNONYM = 1;

    // Property

    /**
     * The name. Default value is <code>""</code>.
     */
    protected String name;

    /**
     * The type of the name, PRIMARY or SYNONYM. Default value is PRIMARY.
     */
    protected int type;


    // Construction

    /**
     * Constructs a base instance with default values: an empty primary name.
     */
    public IsoformName() {
        // Reference.
        super();
        // Init
        name = "";
        type = PRIMARY;
    } // c'tor


    /**
     * Constructs a name with assigned property values.
     *
     * @param name the name; cannot be <i>null</i>.
     * @param type 0 primary name, 1 synonym.
     * @exception ModelException thrown if <code>name</code> is <i>null</i>
     * or the type is unknown.
     */
    public IsoformName(String name, int type) throws ModelException {
        // Reference.
        super();
        // Init
        setName(name);
        setType(type);
    }


    /**
     * Copy constructor.
     *
     * @param isoformName isoform name to copy
     */
    public IsoformName(IsoformName isoformName) {
        // Reference.
        super(isoformName);
        // Init
        name = isoformName.getName();
        type = isoformName.getType();
    }  // c'tor


    // Access

    /**
     * Accesses a %copy of the name stored.
     *
     * @return the name
     */
    public String getName() {
        return new String(name);
    }

    /**
     * Modifies the name.
     *
     * @param name the name
     * @exception ModelException thrown if <code>name</code> is <i>null</i>.
     */
    public void setName(String name) throws ModelException {
        if (name == null) throw new ModelException("IsoformName:setName => Cannot set name to null!");
        this.name = new String(name);
    }

    /**
     * Accesses the type of the name.
     *
     * @return 0 primary name, 1 synonym.
     */
    public int getType() {
        return type;
    }

    /**
     * Modifies the type of the name.
     *
     * @param type 0 primary name, 1 synonym.
     * @exception ModelException thrown if the type is unknown.
     */
    public void setType(int type) throws ModelException {
        switch (type) {
            case PRIMARY:
            case SYNONYM:
                this.type = type;
                return;
            default:
                throw new ModelException("IsoformName:setType => Unknown name type: " + type);
        }
    }


    // Object

    /**
     * Compares the value of two instances of
     * <code>IsoformName</code>: the super class part, the name and the type.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof IsoformName)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        IsoformName anIsoformName = (IsoformName) obj;

        // Properties.
        if (type != anIsoformName.type) {
            return false;
        }
        if (!name.equals(anIsoformName.name)) {
            return false;
        }

        return true;
    }

    /**
     * The hash code is built with the hash code of the super class
     * and the hash code of each property.
     *
     * @return hash code
     */
    public int hashCode() {
        int result = super.hashCode();

        // Properties
        result = 29 * result + name.hashCode();
        result = 29 * result + type;

        return result;
    }

    /**
     * Appends the name and its type to the reflection of the super class.
     */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("name:");
        sb.append(name);
        v.add(sb.toString());

        sb = new StringBuffer("type=");
        sb.append(type);
        v.add(sb.toString());

        return v;
    }


    // Externalizable

    /**
     * This method writes <code>isoform name</code> properties to the
     * stream: the name, then the type.
     *
     * @param out  where to write
     * @exception IOException   if an I/O error occurred writing.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);

        SerializationHelper.writeString(out, name);
        out.writeInt(type);
    }

    /**
     * This method reads <code>isoform name</code> properties from the input.
     *
     * @param in  the stream to read
     * @exception IOException   if an I/O error occurred reading.
     * @exception ClassNotFoundException property class cannot be instantiated.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Warning always call the super method depth first.
        super.readExternal(in);

        name = SerializationHelper.readString(in);
        type = in.readInt();
    }

}
