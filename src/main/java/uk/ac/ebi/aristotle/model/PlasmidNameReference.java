package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A reference to a plasmid epressed as a String.
 *
 * @see Name
 */
public class PlasmidNameReference extends PlasmidReference implements Name {
    /*-------------------------------------------------------------
     * Member variables
     *-------------------------------------------------------------
     */

    /**
     * The name of the plasmid
     */
    public String name;

    /*-------------------------------------------------------------
     * Constructors
     *-------------------------------------------------------------
     */

    /**
     * Create a new PlasmidNameReference
     */
    public PlasmidNameReference() {
        // The name defaults to an empty string rather than null. A default instance therefore
        // prints "name:" with nothing after it, and getName returns "".
        name = ""; //NOI18N
    }

    /**
     * Create a new PlasmidNameReference
     * @param name the name of the plasmid
     */
    public PlasmidNameReference(String name) {
        // The name is stored as given. A null name is kept, and reflect then prints "name:null".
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
	// The PlasmidReference entries come first, then the single name entry.
	Vector v = super.reflect();

        StringBuffer buffer = new StringBuffer();
        buffer.append("name:"); //NOI18N
        buffer.append(name);
        v.add(buffer.toString());

	return v;
    }

    /**
     * Get the name of this object
     * @return the name of the plasmid
     */
    public String getName() {
        // This is the Name accessor. It returns the public field directly, so it reflects any
        // later assignment to name.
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
        // The version byte follows the PlasmidReference data and precedes the name. readExternal
        // reads it at the same point.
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
            // Only version 1 is read. Any other byte, including -1 at end of stream, raises an
            // IOException.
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
        // The name is the whole of the version 1 layout. Adding a field would mean writing and
        // reading it in matching positions under a new version.
        name = SerializationHelper.readString(in);
    }
}
