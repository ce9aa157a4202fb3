package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A Reference to a PubMed citation
 *
 * @see Reference
 */
public class PubMedReference extends Reference {
    /*-------------------------------------------------------------
     * Member variables
     *-------------------------------------------------------------
     */

    /**
     * The PubMed ID
     */
    public long id;

    /*-------------------------------------------------------------
     * Constructors
     *-------------------------------------------------------------
     */

    /**
     * Create a new PubMedReference
     */
    public PubMedReference() {
        // The default id is -1, which reflect prints as "id:-1".
        id = -1;
    }

    /**
     * Create a new PubMedReference
     * @param id the PubMed id
     */
    public PubMedReference(long id) {
        this.id = id;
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
	Vector v = super.reflect();

        StringBuffer buffer = new StringBuffer();
        buffer.append("id:"); //NOI18N
        // The id is printed in decimal, so an id of 12345 gives "id:12345".
        buffer.append(id);
        v.add(buffer.toString());

	return v;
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
        // The version byte comes after the Reference data and before the id. readExternal reads it
        // at the same point.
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
            // Version 1 is the only one handled. Any other byte, including -1 at end of stream,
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
        out.writeLong(id);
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
        // The id is read as an eight-byte long to match writeLong in writeExternal1. Reading it as
        // an int would take only four of those bytes and misalign anything that follows.
        id = in.readLong();
    }
}
