package uk.ac.ebi.aristotle.model.interpro;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;

/**
 *  Reference object representing a CATHSuperFamily member, which is a signature database.
 *
 */
public class CATHSuperFamilyReference extends SignatureDBReference {

    /** serialVersionUID used by externalisable. */
    static final long serialVersionUID = -6075501387204606590L;

    /**
     * Default constructor.
     */
    public CATHSuperFamilyReference() {
        super();
    }

    /**
     * Constructor for generating a new CATHSuperFamilyReference, providing all information of mother class SignatureDBReference.
     *
     * @param accessionNumber The stable identifier of the current signature database.
     * @param familyName The identifier used for naming this cath superfamily.
     * @param type The type of the super family.
     * @param hits The number of hits for the subject sequence.
     * @param isFreqHit The frequent hit flag.
     * @param date The date of this reference.
     *
     * @throws ModelException Thrown if any field does not comply wit the requirements.
     */
    public CATHSuperFamilyReference(String accessionNumber, String familyName, int type, int hits,
                   boolean isFreqHit, Date date) throws ModelException {
        // All validation is done by SignatureDBReference. The type argument is passed on, but
        // getType here does not read it.
        super(accessionNumber, familyName, type, hits, isFreqHit, date);
    }

    /**
     * Copy constructor, ensuring that all data is copied in contrast to the assignment operator.
     *
     * @param signatureDBReference The signature database which is copied.
     */
    public CATHSuperFamilyReference(CATHSuperFamilyReference signatureDBReference) {
        super(signatureDBReference);
    }

    /**
     * Getter for the type of the reference.
     *
     * @return int representation of the signature database type.
     */
    public int getType() {
        // Always 9, whatever type was passed to the constructor or stored by the superclass.
        return 9;
    }

    /**
     * Provides a Vector representation of this object, as given by the super class.
     *
     * @return Vector representation of this object.
     */
    public Vector reflect() {
        
        // Adds no entries of its own.
        return super.reflect();
    }

    /**
     * Writes the object to the specified stream.
     *
     * @param out The output stream to write this object to.
     *
     * @throws IOException Writing to the specified stream produces an error.
     */
    public void writeExternal(ObjectOutput out) throws IOException {

        // Adds no fields, so the stream layout is exactly that of the superclass. Any new field
        // must be written here and read in readExternal in the same order.
        super.writeExternal(out);
    }

    /**
     * Reads the object from the specified stream.
     *
     * @throws IOException Reading from the specified stream produces an error.
     * @throws ClassNotFoundException Class definitions are not found in local repository.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        super.readExternal(in);
    }
}
