package uk.ac.ebi.aristotle.model.interpro;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.interpro.InterProException;

/**
 * The Annotation object is used to associate an annotation with a protein. It consists of the name of the annotation
 * (e.g. "Cell adhesion region"), the actual text describing the annotation and a comment.
 *
 */
public class Annotation extends Reference implements uk.ac.ebi.interfaces.interpro.Annotation {

    /** Represents the name of the annotation. */
    protected String name;

    /** The text describing the annotation. */
    protected String text;

    /** String representation of the additional descriptional field (comments). */
    protected String comment;

    /**
     * Default constructor. Initialises the fields with the string representation for the null string, "".
     */
    public Annotation() {
        // The fields start empty rather than null, since equals and hashCode call methods on them
        // directly.
        name = "";
        text = "";
        comment = "";
    }

    /**
     * Use this constructor to painlessly generate an object of this class and providing text and comment field.
     *
     * @param name The name of the annotation.
     * @param text The text of the annotation.
     * @param comment Additional comments.
     * @throws ModelException
     */
    public Annotation(String name, String text, String comment) throws ModelException {

        // Each setter rejects null with an InterProException. That exception becomes a
        // ModelException carrying only its message.
        try {
            setName(name);
            setText(text);
            setComment(comment);
        }
        catch (InterProException ipE) {
            throw new ModelException(ipE.getMessage());
        }
    }

    /**
     * Copy constructor.
     *
     * @param annotation The annotation reference which is copied.
     */
    public Annotation(Annotation annotation) {

        super(annotation);

        // The getters return new Strings, so the copy owns its own instances.
        this.name = annotation.getName();
        this.comment = annotation.getComment();
        this.text = annotation.getText();
    }

    /**
     * Setter for the name of the annotation.
     *
     * @param s The name of the annotation.
     *
     * @throws InterProException thrown if the name is <code>null</code>.
     */
    public void setName(String s) throws InterProException {

        if (s == null) {
            throw new AristotleInterProException(
                "Annotation:setName => Cannot set name to null!");
        }

        // Rule: null throws, and an empty value is accepted and stored as a fresh copy.
        name = new String(s);
    }

    /**
     * Getter for the name of the annotation.
     *
     * @return String value representing the name of the annotation.
     */
    public String getName() {

        return new String(name);
    }

    /**
     * Setter for the text of the annotation.
     *
     * @param s The annotation text.
     *
     * @throws InterProException thrown if the text is <code>null</code>.
     */
    public void setText(String s) throws InterProException {

        if (s == null) {
            throw new AristotleInterProException(
                "Annotation:setText => Cannot set text to null!");
        }

        // Same rule as setName.
        text = new String(s);
    }

    /**
     * Getter for the annotation text.
     *
     * @return String value containing the text of the annotation.
     */
    public String getText() {

        return new String(text);
    }

    /**
     * Setter for the comment of the annotation.
     *
     * @param s The annotation comment.
     *
     * @throws InterProException thrown if the comment is <code>null</code>.
     */
    public void setComment(String s) throws InterProException {

        if (s == null) {
            throw new AristotleInterProException(
                "Annotation:setComment => Cannot set comment to null!");
        }

        // Same rule as setName.
        comment = new String(s);
    }

    /**
     * Getter for the annotation comment.
     *
     * @return String value containing the comment of the annotation.
     */
    public String getComment() {

        return new String(comment);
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

        if (!(o instanceof Annotation)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }
        final Annotation annotation = (Annotation) o;

        // The comparison order differs from the order in hashCode. Both must keep using the same
        // three fields.
        if (!comment.equals(annotation.comment)) {
            return false;
        }

        if (!name.equals(annotation.name)) {
            return false;
        }

        if (!text.equals(annotation.text)) {
            return false;
        }
        return true;
    }

    /**
     * Calculates an integer representation for this object.
     *
     * @return An integer representation of <code>this</code> object.
     */
    public int hashCode() {

        int result = super.hashCode();
        // Each field adds with multiplier 29. With a super hash of 1 and field hashes 2, 3 and 4,
        // the result is ((29+2)*29+3)*29+4 = 26162.
        result = 29 * result + name.hashCode();
        result = 29 * result + text.hashCode();
        result = 29 * result + comment.hashCode();
        return result;
    }

    /**
     * Provides a Vector representation of this object where every field is organised in an individual entry made of
     * an identifier, a colon and the actual data.
     *
     * @return Vector representation of this object.
     */
    public Vector reflect() {

        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("name:");
        sb.append(name);
        v.add(sb.toString());

        sb = new StringBuffer("text:");
        sb.append(text);
        v.add(sb.toString());

        sb = new StringBuffer("comment:");
        sb.append(comment);
        v.add(sb.toString());

        return v;
    }

    /**
     * Writes out this object to a serial form.
     *
     * @throws IOException
     */
    public void writeExternal(ObjectOutput out) throws IOException {

        super.writeExternal(out);

        // After the super data, the stream holds name, text and comment; readExternal must read
        // them in this order.
        SerializationHelper.writeString(out, name);
        SerializationHelper.writeString(out, text);
        SerializationHelper.writeString(out, comment);
    }

    /**
     * Reads in an object from it's serialized form.
     *
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public void readExternal(ObjectInput in) throws
        IOException, ClassNotFoundException {

        super.readExternal(in);

        // Read values are assigned directly, skipping the null checks in the setters.
        name = SerializationHelper.readString(in);
        text = SerializationHelper.readString(in);
        comment = SerializationHelper.readString(in);
    }
}
