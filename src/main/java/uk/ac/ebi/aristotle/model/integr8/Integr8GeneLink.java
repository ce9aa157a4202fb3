package uk.ac.ebi.aristotle.model.integr8;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class provides storage room for a gene id gained from the integr8 database and the chromosomal location of this
 * gene.
 *
 */
public class Integr8GeneLink extends Integr8Link {
    /** serialVersionUID used by externalisable. */
    static final long serialVersionUID = -506985799887676654L;

    /** String storing the chromosome location. */
    protected String chLocation;

    /**
     * Default constructor.
     *
     */
    public Integr8GeneLink() {
        // originator is inherited and here names the class itself. The location starts empty
        // rather than null, because equals and hashCode call methods on it directly.
        originator = "Integr8GeneLink";
        chLocation = "";
    }

    /**
     * Use this constructor to painlessly generate an object of this class.
     *
     * @param originator An identifier that is used as named gene in the integr8 database.
     * @param chLocation The chromosomal location of the associated gene.
     * @throws ModelException
     */
    public Integr8GeneLink(String originator, String chLocation) throws ModelException {

        // The superclass stores the originator first. setChromosomeLocation then rejects a null
        // location with a ModelException.
        super(originator);
        setChromosomeLocation(chLocation);
    }

    /**
     * Copy constructor for copying an existent integr8GeneLink. Just ensure that all data is copied in contrast to the
     * assignment operator.
     *
     * @param integr8GeneLink The integr8GeneLink object which is copied
     */
    public Integr8GeneLink(Integr8GeneLink integr8GeneLink) {

        super(integr8GeneLink);
        // The getter returns a new String, so the copy holds its own instance.
        this.chLocation = integr8GeneLink.getChromosomeLocation();
    }

    /**
     * Setter for the chromosomal location.
     *
     * @param location The chromosomal location of the associated gene.
     *
     * @throws ModelException Thrown if the provided chromsomal location is null.
     */
    public void setChromosomeLocation(String location) throws ModelException {

        // check null
        if (location == null)
            throw new ModelException(
                "Integr8GeneLink:setChromosomeLocation => Cannot set null as location!");

        // null is the only value refused; an empty location is accepted.
        chLocation = new String(location);
    }

    /**
     * Getter for the chromosomal location.
     *
     * @return the chromosomal location of the gene.
     */
    public String getChromosomeLocation() {

        return new String(chLocation);
    }

    /**
     * Checks, whether two objects are equal.
     *
     * @param o the reference object with which to compare.
     * @return    <code>true</code>if this object is the same as the obj argument;<code>false</code> otherwise.
     */
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof Integr8GeneLink)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }
        final Integr8GeneLink integr8GeneLink = (Integr8GeneLink) o;

        if (!chLocation.equals(integr8GeneLink.chLocation)) {
            return false;
        }
        return true;
    }

    /**
     * Calculates an integer representation of the object.
     *
     * @return an integer representing the object.
     */
    public int hashCode() {

        int result = super.hashCode();
        // The location is folded in with multiplier 29, matching the field compared in equals.
        // With a super hash of 2 and a location hash of 5, the result is 29*2+5 = 63.
        result = 29 * result + chLocation.hashCode();
        return result;
    }

    /**
     * Provides all content of the current object as a Vector. The entries of the super class are followed by the
     * chromosome location, given as identifier, colon and data.
     *
     * @return Vector containing all data of this object.
     */
    public Vector reflect() {

        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("chLocation:");
        sb.append(chLocation);
        // The entry is "chLocation:" followed by the value, appended after the superclass entries.
        v.add(sb.toString());

        return v;
    }

    /**
     * Writes the object to the specified stream.
     *
     * @param out The output stream we write this object to.
     * @throws IOException Reports problems with writing to the stream.
     */
    public void writeExternal(ObjectOutput out) throws IOException {

        super.writeExternal(out);
        // Written after the superclass data; readExternal must read back in exactly this order.
        SerializationHelper.writeString(out, chLocation);
    }

    /**
     * Reads the object from the specified stream.
     *
     * @throws IOException Reports problems with reading from the stream.
     * @throws ClassNotFoundException Reports that the information about the class is not found on the stream.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        super.readExternal(in);
        chLocation = SerializationHelper.readString(in);
    }
}
