package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * REBASE references have a REBASE accession number and an entry name
 *
 * @see Reference
 */

public class REBASEReference extends Reference {
    /*-------------------------------------------------------------
    * Member variables
    *-------------------------------------------------------------
    */

    /**
     * The accession number of the REBASE entry
     */
    public String accessionNumber;

    /**
     * The name of the entry in REBASE
     */
    public String entryName;

    /*-------------------------------------------------------------
    * Constructors
    *-------------------------------------------------------------
    */

    /**
     * Create a REBASEReference
     */
    public REBASEReference() {
        // Both the accession number and the entry name start as empty strings, so reflect prints
        // each label with nothing after it.
        this("", ""); //NOI18N
    }

    /**
     * Create a REBASEReference
     * @param accessionNumber the accession number of this REBASE entry
     * @param entryName the name of this entry
     */
    public REBASEReference(String accessionNumber, String entryName) {
        // Both values are stored as given. A null is kept, and reflect prints it as "null".
        this.accessionNumber = accessionNumber;
        this.entryName = entryName;
    }

    /*-------------------------------------------------------------
     * Utility functions
     *-------------------------------------------------------------
     */


    /**
     * Make a description of this object
     * @return a Vector of strings describing this objects attributes
     */
    public Vector reflect() {
        // The Reference entries come first, then accessionNumber and entryName.
        Vector v = super.reflect();

        StringBuffer buffer = new StringBuffer();
        buffer.append("accessionNumber:"); //NOI18N
        buffer.append(accessionNumber);
        v.add(buffer.toString());

        buffer = new StringBuffer();
        buffer.append("entryName:"); //NOI18N
        buffer.append(entryName);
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
        // The version byte is placed after the Reference data and before the two strings, which is
        // where readExternal looks for it.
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
            // Only version 1 is read. An unknown byte, or -1 at end of stream, raises an
            // IOException instead of reading the strings out of place.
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
        SerializationHelper.writeString(out, accessionNumber);
        // The accession number is written first and the entry name second. readExternal1 must keep
        // that order.
        SerializationHelper.writeString(out, entryName);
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
        // The reads mirror writeExternal1's order. Swapping them would exchange the accession
        // number and the entry name.
        accessionNumber = SerializationHelper.readString(in);
        entryName = SerializationHelper.readString(in);
    }
}
