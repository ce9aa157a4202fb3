package uk.ac.ebi.aristotle.model.integr8;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.integr8.Integr8Exception;
import uk.ac.ebi.interfaces.integr8.ProteomeEntry;

/**
 * This class represents the organism to which a protein links. Besides the inherited fields, the taxonomic id, the
 * name, the OS code and the proteome order are stored.
 *
 */
public class ProteomeReference extends Reference implements ProteomeEntry {

    /**
     * Stores the taxonomic id of the organism.
     */
    protected int id;

    /**
     * Stores the name of the organism.
     */
    protected String name;

    /**
     * The Swiss-Prot OS code.
     */
    protected String osCode;

    /**
     * Represents the proteomeEntry order.
     */
    protected int proteomeOrder;

    /**
     * Default constructor.
     */
    public ProteomeReference() {
        // Integer.MIN_VALUE marks id and proteomeOrder as unset, and setID accepts it for that
        // reason. The strings start empty rather than null, since equals and hashCode dereference
        // them.
        id = Integer.MIN_VALUE;
        name = "";
        osCode = "";
        proteomeOrder = Integer.MIN_VALUE;
    }

    /**
     * Constructor for generating a new ProteomeReference, providing the id, the name and the swisspro code of the
     * organism defined by that object.
     *
     * @param id The taxonomic id of the organism.
     * @param name The given name for the organism.
     * @param osCode The swiss-prot OS code for the organism.
     * @param proteomeOrder order of the entry
     *
     * @throws ModelException this exception is thrown when the given values do not
     *         comply to the requirements of the fields.
     */
    public ProteomeReference(int id, String name, String osCode, int proteomeOrder) throws ModelException{

        // Each setter validates its value. An Integr8Exception is turned into a ModelException
        // that carries only its message.
        try {
            setID(id);
            setName(name);
            setOSCode(osCode);
        } catch (Integr8Exception e) {
            throw new ModelException(e.getMessage());
        }
        // This call sits outside the try because setProteomeOrder accepts any value and throws
        // nothing.
        setProteomeOrder(proteomeOrder);
    }

    /**
     * Copy constructor.
     *
     * @param proteomeReference The proteomeReference which is copied.
     */
    public ProteomeReference(ProteomeReference proteomeReference) {

        super(proteomeReference);
        // The String getters return new instances, so the copy shares no String objects with the
        // source.
        this.id = proteomeReference.getID();
        this.name = proteomeReference.getName();
        this.osCode = proteomeReference.getOSCode();
        this.proteomeOrder = proteomeReference.getProteomeOrder();

    }

    /**
     * Getter for the stored taxonomic ID.
     *
     * @return The taxonomic ID of the organism defining this object.
     */
    public int getID() {

        return id;
    }

    /**
     * Setter for the taxonomic ID. The organism is fully defined by its taxonomic id.
     *
     * @param id The taxonomic id defining the organism.
     *
     * @throws Integr8Exception Thrown if the ID is smaller than one and not the unset flag.
     */
    public void setID(int id) throws Integr8Exception {

        // Rule: an id must be 1 or more, or exactly Integer.MIN_VALUE for unset. So 0 and -5
        // throw, while 1 is stored.
        if (id < 1 && id != Integer.MIN_VALUE) {
            throw new AristotleIntegr8Exception(
                "ProteomeReference:setID => Cannot set ID smaller than zero.");
        }
        else {
            this.id = id;
        }
    }

    /**
     * Getter for the name of the organism.
     *
     * @return The name of the organism.
     */
    public String getName() {

        return new String(name);
    }

    /**
     * Setter for the taxonomic name.
     *
     * @param name The identifier used for naming the organism.
     *
     * @throws Integr8Exception Thrown if the given name is null.
     */
    public void setName(String name) throws Integr8Exception {

        // null is refused; an empty name is accepted.
        if (name == null) {
            throw new AristotleIntegr8Exception(
                "ProteomeReference:setName => Cannot set name to null!");
        }

        this.name = new String(name);
    }

    /**
     * Getter for the swiss-prot OS code.
     *
     * @return the swiss-prot OS code.
     */
    public String getOSCode() {

        return new String(osCode);
    }

    /**
     * Setter for the swiss-prot OS code.
     */
    public void setOSCode(String osCode) throws Integr8Exception {

        // Same rule as setName: null throws, and an empty code is allowed.
        if (osCode == null) {
            throw new AristotleIntegr8Exception(
                "ProteomeReference:setOSCode => Cannot set os code to null!");
        }

        this.osCode = new String(osCode);
    }

    /**
     * Getter for the Proteome Order
     *
     * @return int The order
     */
    public int getProteomeOrder() {

        return proteomeOrder;
    }

    /**
     * Setter for the proteome Order
     *
     * @param proteomeOrder The order
     */
    public void setProteomeOrder(int proteomeOrder) {

        // No range check: any int is stored, including Integer.MIN_VALUE.
        this.proteomeOrder = proteomeOrder;
    }

    /**
     * Checks, whether two objects are equal up to the individual field.
     *
     * @param o the reference object with which to compare to this object.
     *
     * @return    <code>true</code>if this object is the same as the obj argument;<code>false</code> otherwise.
     */
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof ProteomeReference)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        final ProteomeReference proteomeReference = (ProteomeReference) o;

        // The primitive fields are compared first. name and osCode follow; the constructors and
        // setters shown never leave them null.
        if (id != proteomeReference.id) {
            return false;
        }
        if (proteomeOrder != proteomeReference.proteomeOrder ) {
            return false;
        }

        if (!name.equals(proteomeReference.name)) {
            return false;
        }

        if (!osCode.equals(proteomeReference.osCode)) {
            return false;
        }

        return true;
    }

    /**
     * Calculates an integer representation for this object.
     *
     * @return an integer representation of <code>this</code> object.
     */
    public int hashCode() {

        int result = super.hashCode();

        // Each field enters with multiplier 29, in the order id, name, osCode, proteomeOrder, and
        // int overflow simply wraps. For example, a super hash of 1 and an id of 3 give 29*1+3 =
        // 32 before the name is added.
        result = 29 * result + id;
        result = 29 * result + name.hashCode();
        result = 29 * result + osCode.hashCode();
        result = 29 * result + proteomeOrder;

        return result;
    }

    /**
     * Provides a Vector representation of this object where every field is organized in an individual entry made of
     * an identifier followed by the actual data.
     *
     * @return Vector contains a String representation of this object.
     */
    public Vector reflect() {

        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("id:");
        sb.append(id);
        v.add(sb.toString());

        sb = new StringBuffer("name:");
        sb.append(name);
        v.add(sb.toString());

        sb = new StringBuffer("osCode:");
        sb.append(osCode);
        v.add(sb.toString());

        sb = new StringBuffer("proteomeOrder:");
        sb.append(proteomeOrder);
        v.add(sb.toString());

        return v;
    }

    /**
     * Writes out this object in serialized form.
     *
     * @throws IOException
     */
    public void writeExternal(ObjectOutput out) throws IOException {

        // This field order is the stream format: super data, id, name, osCode, proteomeOrder.
        // readExternal must mirror it exactly.
        super.writeExternal(out);

        out.writeInt(id);
        SerializationHelper.writeString(out, name);
        SerializationHelper.writeString(out, osCode);
        out.writeInt(proteomeOrder);
    }

    /**
     * Overwrites the current object with data from the serialized form of the object.
     *
     * @throws IOException Thrown if an error occures while reading.
     * @throws ClassNotFoundException Thrown if an error occures while reading.
     */
    public void readExternal(ObjectInput in) throws
        IOException, ClassNotFoundException {

        super.readExternal(in);

        // Values are assigned directly, bypassing setID and the null checks, so stream content is
        // not validated.
        id = in.readInt();
        name = SerializationHelper.readString(in);
        osCode = SerializationHelper.readString(in);
        proteomeOrder = in.readInt();
    }
}
