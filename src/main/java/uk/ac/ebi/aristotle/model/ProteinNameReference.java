package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A reference to a protein expressed as a String.
 *
 * @see ProteinReference
 * @see Name
 */
public class ProteinNameReference extends ProteinReference implements Name {
    /*-------------------------------------------------------------
     * Member variables
     *-------------------------------------------------------------
     */

    /**
     * The name of the protein
     */
    public String name;

    /*-------------------------------------------------------------
     * Constructors
     *-------------------------------------------------------------
     */

    /**
     * Create a new ProteinNameReference
     */
    public ProteinNameReference() {
        // The name defaults to an empty string rather than null. getName returns "" for a default
        // instance, and reflect prints "name:" alone.
        name = ""; //NOI18N
    }

    /**
     * Create a new ProteinNameReference
     * @param name the name of the protein
     */
    public ProteinNameReference(String name) {
        // The name is stored exactly as passed. A null name stays null, and reflect shows it as
        // "name:null".
        this.name = name;
    }

    /***************************************************************
     *                   Utility functions
     ***************************************************************
     */

    /*-------------------------------------------------------------
     * Public
     *-------------------------------------------------------------
     */

    /**
     * Make a description of this object
     * @return a Vector of strings describing this objects attributes
     */
    public Vector reflect() {
	// The ProteinReference entries come first, followed by the name entry.
	Vector v = super.reflect();

        StringBuffer buffer = new StringBuffer();
        buffer.append("name:");
        buffer.append(name);
        v.add(buffer.toString());

	return v;
    }

    /**
     * Get the name of this protein
     * @return a String
     */
    public String getName() {
        // This satisfies Name by returning the public field itself, so direct assignments to name
        // show up here.
        return name;
    }


    /*****************************************************************
     *                          Persistence
     *****************************************************************
     */

    /**
     * Write this object externally.
     * This method is overridden to include versioning information
     *
     * @param out the ObjectOutput to write to
     * @exception IOException if there is a problem writing this object
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        //super in base class
        super.writeExternal(out);

        //current version
        out.write(1);
        // The version byte is written after the ProteinReference data and before the name.
        // readExternal expects it in that place.
        writeExternal1(out);
    }

    /**
     * Read this object externally.
     * This method is overridden to include versioning information
     *
     * @param in the ObjectInput to read from
     * @exception IOException if there is a problem reading this object
     * @exception ClassNotFoundException if the class can't be found
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        //read base class
        super.readExternal(in);

        //read this object
        switch(in.read()) {
            // Only version 1 is understood. Any other byte, or -1 once the stream has ended,
            // raises an IOException.
            case 1:
                readExternal1(in);
                break;
            default:
                throw new IOException("Can not find correct readExternal version!"); //NOI18N
        }
    }

    /**
     * Write this object externally.
     * This method is NOT overridden but will always be called internally to
     * this class
     *
     * @param out the ObjectOutput to write to
     * @exception IOException if there is a problem writing this object
     */
    private void writeExternal1(ObjectOutput out) throws IOException {
        //write instance variables
        SerializationHelper.writeString(out, name);
    }

    /**
     * Read this object externally.
     * This method is NOT overridden but will always be called internally to
     * this class
     *
     * @param in the ObjectInput to read from
     * @exception IOException if there is a problem reading this object
     * @exception ClassNotFoundException if the class can't be found
     */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        // The name is the only field in version 1. A new field would have to be written and read
        // at matching positions under a new version.
        name = SerializationHelper.readString(in);
    }
}
