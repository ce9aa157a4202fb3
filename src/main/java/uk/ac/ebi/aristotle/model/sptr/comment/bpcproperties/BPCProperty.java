package uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * <p>Base class for all the Biophysicochemical properties.
 * It handles the reference to where the info came from.</p>
 */
public class BPCProperty extends Reference {
    /**
     * Subclasses write this class's fields through writeExternal, so changing this value makes
     * streams already written unreadable.
     */
    static final long serialVersionUID = -8326242008922837969l;

    // Property
    /**
     * Property freeform text. <i>Text</i> default value is <code>""</code>.
     */
    protected String note;

    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public BPCProperty() {
        // Reference.
        super();
        // Init
        note= "";
    } // c'tor


    /**
     * Constructs with freeform text
     *
     * @param note cannot be <i>null</i>. Default value is <code>""</code>.
     * @exception ModelException  thrown if
     * <code>note</code> is <i>null</i>.
     */
    public BPCProperty(String note) throws ModelException {
        // Reference.
        super();
        // Init freeform text.
        try {
            // A null note raises SPTRException in setNote. It is rethrown as ModelException,
            // keeping only the message.
            setNote(note);
        }
        catch(SPTRException bpe) {
            throw new ModelException(bpe.getMessage());
        }
    }


    /**
     * Copy constructor.
     *
     * @param bpcProperty bpcProperty to copy
     */
    public BPCProperty(BPCProperty bpcProperty) {
        // Reference.
        super(bpcProperty);
        // Init
        note= bpcProperty.getNote();
    }  // c'tor


    // Access

    /**
     * Accesses a %copy of the text stored as property.
     *
     * @return string containing the property
     */
    public String getNote() {
        return new String(note);
    }


    /**
     * Modifies property value.
     *
     * @param note string containing the value.
     * @exception SPTRException thrown if
     * <code>note</code> is <i>null</i>.
     */
    public void setNote(String note) throws SPTRException {
        if(note== null) {
            throw new AristotleSPTRException("BPCProperty:setNote => Cannot set text to null!");
        }
        // note is never null after the constructors or this setter, which equals and hashCode rely
        // on.
        this.note= new String(note);
    }


    // Object

    /**
     * Compares the value of two instances of
     * <code>BPCProperty</code> calling the super
     * class equals method and the <code>equals</code>
     * method of <i>String</i> class for
     * non primitive properties.
     *
     * @param obj bpc property to compare
     * @return true if the property of both instances are
     * the same and the super class is equals too.
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BPCProperty)){
            return false;
        }

        // Both the inherited part and the note must match. Subclasses call this before comparing
        // their own fields.
        if (!super.equals(obj)) {
            return false;
        }

        BPCProperty aBPCProperty = (BPCProperty) obj;

        // Properties.

        if (!note.equals(aBPCProperty.note)){
            return false;
        }

        return true;
    }


    /**
     * The hash code is built with the hash code of the super
     * class (Reference)
     * and the hash code of <i>note</i> property.
     * <ol>
     *   <li>result= super.hashCode()</li>
     *   <li>result= 29 * result + note.hashCode()</li>
     * </ol>
     *
     * @return hash code
     * @see Object#hashCode()
     */
    public int hashCode() {
        // For example, super hash 3 and note "" give 29 * 3 + 0 = 87. Subclasses extend this value
        // with the same multiplier.
        int result= super.hashCode();

        // Properties
        result= 29 * result + note.hashCode();

        return result;
    }


    /**
     * Appends the note to the reflection of the super class.
     */
    public Vector reflect() {
        Vector v;
        v=super.reflect();
        // Adds one entry such as "note:" followed by the stored text.
        StringBuffer sb=new StringBuffer("note:");
        sb.append(note);
        v.add(sb.toString());

        return v;

    }





    // Externalizable

    /**
     * This method writes <code>bpcProperty</code> properties to the
     * stream.
     *
     * @param out  where to write
     * @exception IOException   if an I/O error occurred writing.
     * @see Externalizable#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);

        // Subclasses write their own fields after this, so the note's position in the stream is
        // fixed.
        SerializationHelper.writeString(out,note);
    }


    /**
     * This method reads <code>bpcProperty</code> properties from the input.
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

        // The value read bypasses setNote, so no null check is applied.
        note= SerializationHelper.readString(in);
    }

}
