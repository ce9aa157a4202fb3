package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <p>Models an internal line of an entry at Aristotle level.</p>
 *
 * <p>An internal line is a free text line with a qualifier that tells
 * the kind of line. It is linked to the entry or to another reference,
 * such as a citation.</p>
 */
public class InternalLine extends Reference {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID = 8035466921173259814L;

    // Property

    /**
     * The kind of the line. Default value is <code>""</code>.
     */
    protected String qualifier;

    /**
     * The text of the line. Default value is <code>""</code>.
     */
    protected String line;


    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public InternalLine() {
        // Reference.
        super();
        // Init
        qualifier = "";
        line = "";
    } // c'tor


    /**
     * Constructs an internal line with assigned property values.
     *
     * @param qualifier the kind of the line; cannot be <i>null</i>.
     * @param line the text of the line; cannot be <i>null</i>.
     * @exception ModelException thrown if one of the params is <i>null</i>.
     */
    public InternalLine(String qualifier, String line) throws ModelException {
        // Reference.
        super();
        // Init
        setQualifier(qualifier);
        setLine(line);
    }


    /**
     * Copy constructor.
     *
     * @param internalLine internal line to copy
     */
    public InternalLine(InternalLine internalLine) {
        // Reference.
        super(internalLine);
        // Init
        qualifier = internalLine.getQualifier();
        line = internalLine.getLine();
    }  // c'tor


    // Access

    /**
     * Accesses a %copy of the qualifier.
     *
     * @return the qualifier
     */
    public String getQualifier() {
        return new String(qualifier);
    }

    /**
     * Modifies the qualifier.
     *
     * @param qualifier the kind of the line
     * @exception ModelException thrown if <code>qualifier</code> is <i>null</i>.
     */
    public void setQualifier(String qualifier) throws ModelException {
        if (qualifier == null) throw new ModelException("InternalLine:setQualifier => Cannot set qualifier to null!");
        this.qualifier = new String(qualifier);
    }

    /**
     * Accesses a %copy of the line.
     *
     * @return the text of the line
     */
    public String getLine() {
        return new String(line);
    }

    /**
     * Modifies the line.
     *
     * @param line the text of the line
     * @exception ModelException thrown if <code>line</code> is <i>null</i>.
     */
    public void setLine(String line) throws ModelException {
        if (line == null) throw new ModelException("InternalLine:setLine => Cannot set line to null!");
        this.line = new String(line);
    }


    // Object

    /**
     * Compares the value of two instances of
     * <code>InternalLine</code>: the super class part, the qualifier and the line.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof InternalLine)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        InternalLine anInternalLine = (InternalLine) obj;

        // Properties.
        if (!qualifier.equals(anInternalLine.qualifier)) {
            return false;
        }
        if (!line.equals(anInternalLine.line)) {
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
        result = 29 * result + qualifier.hashCode();
        result = 29 * result + line.hashCode();

        return result;
    }

    /**
     * Appends the qualifier and the line to the reflection of the super class.
     */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("qualifier:");
        sb.append(qualifier);
        v.add(sb.toString());

        sb = new StringBuffer("line:");
        sb.append(line);
        v.add(sb.toString());

        return v;
    }


    // Externalizable

    /**
     * This method writes <code>internal line</code> properties to the
     * stream: the qualifier, then the line.
     *
     * @param out  where to write
     * @exception IOException   if an I/O error occurred writing.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);

        SerializationHelper.writeString(out, qualifier);
        SerializationHelper.writeString(out, line);
    }

    /**
     * This method reads <code>internal line</code> properties from the input.
     *
     * @param in  the stream to read
     * @exception IOException   if an I/O error occurred reading.
     * @exception ClassNotFoundException property class cannot be instantiated.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Warning always call the super method depth first.
        super.readExternal(in);

        qualifier = SerializationHelper.readString(in);
        line = SerializationHelper.readString(in);
    }

}
