package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <p>Models an isoform of the alternative splicing comment at
 * Aristotle level.</p>
 *
 * <p>It holds a note, the isoform IDs and the sequence type. The names of
 * the isoform are separate IsoformName references linked to it.</p>
 */
public class Isoform extends Reference {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID = 4729015830741662318L;

    // Property

    /**
     * Free text note on the isoform.
     * <i>note</i> has a default value of <i>empty string</i>.
     */
    protected String note;

    /**
     * The IDs of the isoform, as Strings, in the order they were added.
     */
    protected ArrayList ids;

    /**
     * The sequence type of the isoform. Default value is <code>0</code>.
     */
    protected int sequenceType;


    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public Isoform() {
        // Reference.
        super();
        // Init
        note = "";
        ids = new ArrayList();
        sequenceType = 0;
    } // c'tor


    /**
     * Copy constructor.
     *
     * @param isoform isoform to copy
     */
    public Isoform(Isoform isoform) {
        // Reference.
        super(isoform);
        // Init. The list is copied, so later changes to either isoform stay apart.
        note = isoform.getNote();
        ids = new ArrayList(isoform.ids);
        sequenceType = isoform.getSequenceType();
    }  // c'tor


    // Access

    /**
     * Accesses a %copy of the note stored.
     *
     * @return the note
     */
    public String getNote() {
        return new String(note);
    }

    /**
     * Modifies the note of the isoform.
     *
     * @param note the note text
     * @exception ModelException thrown if
     * <code>note</code> is <i>null</i>.
     */
    public void setNote(String note) throws ModelException {
        if (note == null) throw new ModelException("Isoform:setNote => Cannot set note to null!");
        this.note = new String(note);
    }

    /**
     * Accesses a %copy of the list of IDs.
     *
     * @return the IDs as Strings
     */
    public ArrayList getIDs() {
        return new ArrayList(ids);
    }

    /**
     * Adds an ID at the end of the list.
     *
     * @param id the ID to add
     * @exception ModelException thrown if <code>id</code> is <i>null</i>.
     */
    public void addID(String id) throws ModelException {
        if (id == null) throw new ModelException("Isoform:addID => Cannot add null as ID!");
        ids.add(new String(id));
    }

    /**
     * Removes an ID.
     *
     * @param id the ID to remove
     * @return true if the ID was present
     * @exception ModelException thrown if <code>id</code> is <i>null</i>.
     */
    public boolean removeID(String id) throws ModelException {
        if (id == null) throw new ModelException("Isoform:removeID => Cannot remove null!");
        return ids.remove(id);
    }

    /**
     * Accesses the sequence type.
     *
     * @return the sequence type
     */
    public int getSequenceType() {
        return sequenceType;
    }

    /**
     * Modifies the sequence type.
     *
     * @param sequenceType the sequence type; cannot be negative.
     * @exception ModelException thrown if <code>sequenceType</code> is smaller than zero.
     */
    public void setSequenceType(int sequenceType) throws ModelException {
        if (sequenceType < 0) throw new ModelException("Isoform:setSequenceType => Sequence type cannot be smaller than zero!");
        this.sequenceType = sequenceType;
    }


    // Object

    /**
     * Compares the content of two isoforms: note, IDs (in order) and sequence type.
     * An entry uses this to refuse an isoform whose content it already holds.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Isoform)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        Isoform anIsoform = (Isoform) obj;

        // Properties.
        if (sequenceType != anIsoform.sequenceType) {
            return false;
        }
        if (!note.equals(anIsoform.note)) {
            return false;
        }
        if (!ids.equals(anIsoform.ids)) {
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
        result = 29 * result + note.hashCode();
        result = 29 * result + ids.hashCode();
        result = 29 * result + sequenceType;

        return result;
    }

    /**
     * Appends the isoform properties to the reflection of the super class.
     */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("note:");
        sb.append(note);
        v.add(sb.toString());

        // One entry per ID, in stored order.
        for (Iterator it = ids.iterator(); it.hasNext();) {
            sb = new StringBuffer("id:");
            sb.append(it.next());
            v.add(sb.toString());
        }

        sb = new StringBuffer("sequenceType=");
        sb.append(sequenceType);
        v.add(sb.toString());

        return v;
    }


    // Externalizable

    /**
     * This method writes <code>isoform</code> properties to the
     * stream: the note, the number of IDs, each ID, then the sequence type.
     *
     * @param out  where to write
     * @exception IOException   if an I/O error occurred writing.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);

        SerializationHelper.writeString(out, note);
        out.writeInt(ids.size());
        for (Iterator it = ids.iterator(); it.hasNext();) {
            SerializationHelper.writeString(out, (String) it.next());
        }
        out.writeInt(sequenceType);
    }

    /**
     * This method reads <code>isoform</code> properties from the input, in the
     * order writeExternal wrote them.
     *
     * @param in  the stream to read
     * @exception IOException   if an I/O error occurred reading.
     * @exception ClassNotFoundException property class cannot be instantiated.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Warning always call the super method depth first.
        super.readExternal(in);

        note = SerializationHelper.readString(in);
        int size = in.readInt();
        ids = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            ids.add(SerializationHelper.readString(in));
        }
        sequenceType = in.readInt();
    }

}
