package uk.ac.ebi.aristotle.model.interpro;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A DomainArchitecture holds the encoded domain architecture (ida) string of a protein.
 *
 */
public class DomainArchitecture extends Reference {

    /**
     * String representation of an encoded domain architecture.
     */
    protected String ida;

    /**
     * Default constructor. Initialises the field with the string representation of the null string, "".
     */
    public DomainArchitecture() {
        // Empty rather than null, since equals and hashCode call ida.equals and ida.hashCode
        // directly.
        ida = "";
    }

    /**
     * Use this constructor to painlessly generate an object of this class.
     *
     * @param ida The encoded ida for cross linking.
     *
     * @throws ModelException Thrown if the provided ida is <code>null</code>
     */
    public DomainArchitecture(String ida) throws ModelException {

        // Throws a ModelException for null; an empty string is accepted.
        setIDA(ida);
    }

    /**
     * Copy constructor for copying an existing DomainArchitecture.
     *
     * @param reference The domain architecture that is copied.
     */
    public DomainArchitecture(DomainArchitecture reference) {

        super(reference);

        // getIDA returns a new String, so the copy does not share the instance.
        this.ida = reference.getIDA();
    }

    /**
     * Setter for the encoded ida.
     *
     * @param ida The encoded ida.
     *
     * @throws ModelException Thrown if the provided ida is <code>null</code>.
     */
    public void setIDA(String ida) throws ModelException {

        if (ida == null)
            throw new ModelException(
                "DomainArchitecture:setIDA => Cannot set ida string to null!");

        this.ida = new String(ida);
    }

    /**
     * Getter for the encoded ida.
     *
     * @return the ida.
     */
    public String getIDA() {

        return new String(ida);
    }

    /**
     * Checks, whether this and the provided object are equal.
     *
     * @param o the reference object with which to compare.
     * @return    <code>true</code>if this object is the same as the o argument;<code>false</code> otherwise.
     */
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof DomainArchitecture)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }
        final DomainArchitecture domainArchitecture = (DomainArchitecture) o;

        // Beyond the superclass state, only ida is compared, matching hashCode.
        if (!ida.equals(domainArchitecture.ida)) {
            return false;
        }
        return true;
    }

    /**
     * Calculates an integer representation for this object.
     *
     * @return an integer value for representing this object.
     */
    public int hashCode() {

        int result = super.hashCode();
        // With a super hash of 3 and an ida hash of 4, the result is 29*3+4 = 91.
        result = 29 * result + ida.hashCode();
        return result;
    }

    /**
     * Provides a Vector representation of this object where every field is organised in an individual entry made of
     * an identifier, a colon and the actual data.
     *
     * @return Vector containing a String representation of this object.
     */
    public Vector reflect() {

        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("ida:");
        sb.append(ida);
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

        // Written after the superclass data; readExternal reads in the same order.
        SerializationHelper.writeString(out, ida);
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

        // Assigned directly, bypassing the null check in setIDA.
        ida = SerializationHelper.readString(in);
    }
}
