package uk.ac.ebi.aristotle.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A person's first names and surname, serialized directly through Externalizable rather than
 * through a superclass.
 */
public class HumanName implements Externalizable {

    /**
     * The firstnames of the author.
     */
    public String firstnames;
    /**
     * The surname of the author.
     */
    public String surname;

    /**
     * Creates a new HumanName taking no constructor arguments.
     */
    public HumanName() {
        // Externalizable needs this public no-arg constructor; readExternal then overwrites both
        // empty defaults.
        this.firstnames = "";
        this.surname = "";
    }

    /**
     * Creates a new HumanName with the supplied arguments.
     *
     * @param firstnames The firstnames of the author.
     * @param surname The surname of the author.
     */
    public HumanName(String firstnames, String surname) {
        this.firstnames = firstnames;
        this.surname = surname;
    }

    /**
     * Returns a String representation of this HumanName.
     *
     * @return a String representation of this HumanName.
     */
    public Vector reflect() {
        // Starts from a new Vector because there is no superclass output to extend.
        Vector v = new Vector();
        StringBuffer sb = null;
        sb = new StringBuffer("firstnames:");
        sb.append(this.firstnames);
        v.add(sb.toString());
        sb = new StringBuffer("surname:");
        sb.append(this.surname);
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
        int version = 1;
        // With no superclass data, the version byte is the first thing written; it must stay
        // within 0 to 255.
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
        // -1 at end of stream or any version other than 1 is rejected with an IOException.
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
        // First names come before the surname; both are strings, so reading them in the other
        // order would swap them without any error.
        SerializationHelper.writeString(output, this.firstnames);
        SerializationHelper.writeString(output, this.surname);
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
        this.firstnames = SerializationHelper.readString(input);
        this.surname = SerializationHelper.readString(input);
    }
}
