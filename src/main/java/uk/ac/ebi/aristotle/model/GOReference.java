package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A reference to a GO term, held as a numeric id together with its term name, on top of the
 * Reference data.
 */
public class GOReference extends Reference {

    /**
     * The GO id.
     */
    public long id;
    /**
     * The GO term name.
     */
    public String term;

    /**
     * Creates a new GOReference taking no constructor arguments.
     */
    public GOReference() {
        // Defaults are id -1 and an empty term, so reflect shows "id=-1" and a bare "term:".
        this(-1, "");
    }

    /**
     * Creates a new GOReference with the supplied arguments.
     *
     * @param id The GO id.
     * @param term The GO term name.
     */
    public GOReference(long id, String term) {
        this.id = id;
        this.term = term;
    }

    /**
     * Returns a String representation of this Reference.
     *
     * @return a String representation of this Reference.
     */
    public Vector reflect() {
        // Superclass entries come first; the numeric id is labelled with "=" and the text term
        // with ":".
        Vector v = super.reflect();
        StringBuffer sb = null;
        sb = new StringBuffer("id=");
        sb.append(this.id);
        v.add(sb.toString());
        sb = new StringBuffer("term:");
        sb.append(this.term);
        v.add(sb.toString());
        return v;
    }

    /**
     * Saves the contents of this object to an ObjectOutput object.
     *
     * @param output The ObjectOutput object used to save the data.
     * @exception IOException Thrown in case of I/O problems.
     */
    public void writeExternal(ObjectOutput output) throws IOException {
        super.writeExternal(output);
        // The version is written as a single byte after the superclass data, so it must stay
        // within 0 to 255; 256 would read back as 0.
        int version = 1;
        output.write(version);
        if (version == 1) {
            writeExternal1(output);
        }
    }

    /**
     * Restores the contents of this object from an ObjectInput object.
     *
     * @param input The ObjectInput object used to restores the data.
     * @exception IOException Thrown in case of I/O problems.
     * @exception ClassNotFoundException Thrown if the class required for
     * restoring is not found.
     */
    public void readExternal(ObjectInput input) throws IOException,
            ClassNotFoundException {
        super.readExternal(input);
        // read() returns -1 at end of stream, which ends in the IOException below, as does any
        // version other than 1.
        int version = input.read();
        if (version == 1) {
            readExternal1(input);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }

    /**
     * Saves the contents of this object to an ObjectOutput object.
     *
     * @param output The ObjectOutput object used to save the data.
     * @exception IOException Thrown in case of I/O problems.
     */
    private void writeExternal1(ObjectOutput output) throws IOException {
        // The long id goes before the term string; readExternal1 must read them in this same
        // order.
        output.writeLong(this.id);
        SerializationHelper.writeString(output, this.term);
    }

    /**
     * Restores the contents of this object from an ObjectInput object.
     *
     * @param input The ObjectInput object used to restores the data.
     * @exception IOException Thrown in case of I/O problems.
     * @exception ClassNotFoundException Thrown if the class required for
     * restoring is not found.
     */
    private void readExternal1(ObjectInput input) throws IOException,
            ClassNotFoundException {
        this.id = input.readLong();
        this.term = SerializationHelper.readString(input);
    }
}
