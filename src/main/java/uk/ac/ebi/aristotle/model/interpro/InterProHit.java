package uk.ac.ebi.aristotle.model.interpro;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.interfaces.interpro.InterProException;
import uk.ac.ebi.interfaces.interpro.SignatureDBHit;

/**
 * An InterProHit represents a hit of a signature database member on the sequence, giving the sequence positions, the
 * hit type and the score of the hit.
 *
 */
public class InterProHit extends InterProLink implements SignatureDBHit {

    /** serialVersionUID used by externalisable. */
    static final long serialVersionUID = 6423773063384467926L;

    /** Sequence position of the first matching amino acid of the sequence with the interpro family. */
    protected int positionFrom;

    /** Sequence position of the last matching amino acid of the sequence with the interpro family. */
    protected int positionTo;

    /** Reflects the quality of the sequence hit. */
    protected int hitType;

    /** Stores the similarity score of the current hit. */
    protected double score;

    /**
     * Default costructor. Initialises the positions with <code>Integer.MIN_VALUE</code>, the hit type as unknown and
     * the score with <code>Float.MAX_VALUE</code>.
     */
    public InterProHit() {
        // originator is inherited, and here it names the class.
        originator = "InterProHit";
        // Integer.MIN_VALUE marks a position as unset, and both position setters let it through.
        positionFrom = Integer.MIN_VALUE;
        positionTo = Integer.MIN_VALUE;
        // 4 is the hit type that getHitTypeString reports as UNKNOWN.
        hitType = 4;
        // Float.MAX_VALUE is widened to double, so this is about 3.4e38, not Double.MAX_VALUE.
        score = Float.MAX_VALUE;
    }

    /**
     * Use this constructor to painlessly generate an object of this class.
     *
     * @param originator The name/id of the primary Reference object affiliated with this link.
     * @param positionFrom The first amino acid the family maps to within the protein.
     * @param positionTo The last amino acid the family maps to within the protein.
     * @param hitType The hit type.
     * @param score The score of the hit.
     * @throws ModelException
     */
    public InterProHit(String originator, int positionFrom, int positionTo,
                              int hitType, double score) throws ModelException {

        // The positions and hit type are checked by their setters and throw a ModelException; any
        // score is accepted. The two positions are checked independently, so positionFrom may
        // exceed positionTo.
        super(originator);
        setPositionFrom(positionFrom);
        setPositionTo(positionTo);
        setHitType(hitType);
        setScore(score);
    }

    /**
     * Copy constructor. Performs a complete copy of an InterProHit.
     *
     * @param interProLink The interProHit which is copied.
     */
    public InterProHit(InterProHit interProLink) {

        super(interProLink);

        this.positionFrom = interProLink.getPositionFrom();
        this.positionTo = interProLink.getPositionTo();
        this.hitType = interProLink.getHitType();
        this.score = interProLink.getScore();
    }

    /**
     * Getter for the beginning of the interpro hit within the sequence.
     *
     * @return The first matched sequence position.
     */
    public int getPositionFrom() {

        return positionFrom;
    }

    /**
     * Setter for the begin of the found interpro hit within the sequence.
     *
     * @param positionFrom first matching sequence position of the interpro family.
     *
     * @throws ModelException Thrown if positionFrom is smaller than zero.
     */
    public void setPositionFrom(int positionFrom) throws ModelException {

        // Rule: a position must be 0 or more, or Integer.MIN_VALUE for unset. So 0 is accepted and
        // -1 throws.
        if (positionFrom < 0 && positionFrom != Integer.MIN_VALUE) {
            throw new ModelException(
                "InterProHit:setPositionFrom => Cannot set sequence position smaller than 0!");
        }
        else {
            this.positionFrom = positionFrom;
        }
    }

    /**
     * Getter for the end of the interpro hit within the sequence.
     *
     * @return The end of the hit.
     */
    public int getPositionTo() {

        return positionTo;
    }

    /**
     * Setter for the end of the interpro hit. This end defines the size of the hit.
     *
     * @param positionTo last matching sequence position of the interpro family.
     *
     * @throws ModelException Thrown if position is smaller than zero.
     */
    public void setPositionTo(int positionTo) throws ModelException {

        // Same rule as positionFrom, checked on this value alone.
        if (positionTo < 0 && positionTo != Integer.MIN_VALUE) {
            throw new ModelException(
                "InterProHit:setPositionTo => Cannot set sequence position smaller than 0!");
        }
        else {
            this.positionTo = positionTo;
        }
    }

    /**
     * Getter for the type of the interpro hit.
     *
     * @return int value representing the determined hit type.
     */
    public int getHitType() {

        return hitType;
    }

    /**
     * Setter for the type of the hit.
     *
     * @param type hit type.
     *
     * @throws ModelException Thrown if the provided type is out of a known hit type.
     */
    public void setHitType(int type) throws ModelException {

        // Valid hit types are 0 to 4, as listed in getHitTypeString. Any other value throws and
        // leaves hitType unchanged.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                hitType = type;
                break;
            default:
                throw new ModelException(
                    "InterProHit:setHitType => Unknown hit type: " + type);
        }
    }

    /**
     * Determines the string representation of the hit type.
     *
     * @return The determined hit type. Possible return string are:
     * <ul>
     * <li><code>TRUE POSITIVE</code> : if hit type is true positive
     * <li><code>FALSE POSITIVE</code> : if hit type is false positive
     * <li><code>FALSE NEGATIVE</code> : if hit type is false negative
     * <li><code>PARTIAL</code> : if hit type is partial
     * <li><code>UNKNOWN</code> : if hit type is unknown
     * </ul>
     */
    public String getHitTypeString() {

        switch (hitType) {
            case 0:
                return "TRUE POSITIVE";
            case 1:
                return "FALSE POSITIVE";
            case 2:
                return "FALSE NEGATIVE";
            case 3:
                return "PARTIAL";
            case 4:
                return "UNKNOWN";
        }
        // Reached only when hitType lies outside 0 to 4. setHitType prevents that, but
        // readExternal assigns without a check.
        return "";
    }

    /**
     * Gets the hit status (the status field stores only values for the type of the hit).
     *
     * @return Status expressed as hit type.
     *
     * @throws InterProException Thrown if the status is unknown.
     */
    public int getStatus() throws InterProException {

        // Status and hit type are the same field, and this never throws here.
        return getHitType();
    }

    /**
     * Sets the status of the hit.
     *
     * @param status The given status (@see getStatus).
     *
     * @throws InterProException Thrown if the provided status is unknown.
     */
    public void setStatus(int status) throws InterProException {

        try {
            // The declared exception is InterProException. A ModelException from the hit-type
            // check is therefore rethrown as one with the same message.
            setHitType(status);
        }
        catch (ModelException e) {
            throw new AristotleInterProException(e.getMessage());
        }
    }

    /**
     * Sets the sequence position. The begin of the interpro family hit matched the sequence.
     *
     * @param begin The sequence position.
     *
     * @throws InterProException Thrown if the provided value represents an invalid position.
     */
    public void setBegin(int begin) throws InterProException {

        try {
            // Same conversion for positions: begin and end map onto positionFrom and positionTo.
            setPositionFrom(begin);
        }
        catch (ModelException e) {
            throw new AristotleInterProException(e.getMessage());
        }
    }

    /**
     * Gets the begin position.
     *
     * @return the position.
     *
     * @throws InterProException Thrown if the held begin information is unknown.
     */
    public int getBegin() throws InterProException {

        // Never throws here, despite the declared InterProException.
        return getPositionFrom();
    }

    /**
     * Gets the end position.
     *
     * @return the end position.
     *
     * @throws InterProException Thrown if the end information is unknown.
     */
    public int getEnd() throws InterProException {

        return getPositionTo();
    }

    /**
     * Sets the end position.
     *
     * @param end the end position relative to the member sequence.
     *
     * @throws InterProException Thrown if the end position is determined to be invalid.
     */
    public void setEnd(int end) throws InterProException {

        try {
            setPositionTo(end);
        }
        catch (ModelException e) {
            throw new AristotleInterProException(e.getMessage());
        }
    }

    /**
     * Setter for the screening method/hit score.
     *
     * @param score The similarity score.
     */
    public void setScore(double score) {

        this.score = score;
    }

    /**
     * Getter for the appropriate hit score.
     *
     * @return The hit score.
     */
    public double getScore() {

        return score;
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

        if (!(o instanceof InterProHit)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }
        
        final InterProHit interProHit = (InterProHit) o;

        if (hitType != interProHit.hitType) {
            return false;
        }

        if (positionFrom != interProHit.positionFrom) {
            return false;
        }

        if (positionTo != interProHit.positionTo) {
            return false;
        }
        
        // An exact double comparison, under which +0.0 and -0.0 compare equal.
        if (score != interProHit.score) {
            return false;
        }

        return true;
    }

    /**
     * Calculates an integer representation for this object.
     *
     * @return an integer representation of <code>this</code> object.
     */
    public int hashCode() {

        int result = super.hashCode();

        result = 29 * result + positionFrom;
        result = 29 * result + positionTo;
        result = 29 * result + hitType;
        // Both +0.0 and -0.0 map to 0, matching equals, which treats them as equal. Other values
        // fold their 64 bits into 32. For example, 1.0 has bits 0x3FF0000000000000, giving
        // 0x3FF00000.
        long temp = score != +0.0d ? Double.doubleToLongBits(score) : 0L;
        result = 29 * result + (int) (temp ^ (temp >>> 32));

        return result;
    }

    /**
     * Provides a Vector representation of this object where every field is organized in an individual entry made of
     * an identifier followed by the actual data.
     *
     * @return Vector representation of this object.
     */
    public Vector reflect() {

        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("positionFrom=");
        sb.append(positionFrom);
        v.add(sb.toString());

        sb = new StringBuffer("posistionTo=");
        sb.append(positionTo);
        v.add(sb.toString());

        // hitType appears twice, first as the number and then as its text, e.g. "hitType:4" and
        // "hitType:UNKNOWN".
        sb = new StringBuffer("hitType:");
        sb.append(hitType);
        v.add(sb.toString());

        sb = new StringBuffer("hitType:");
        sb.append(getHitTypeString());
        v.add(sb.toString());

        sb = new StringBuffer("score=");
        sb.append(getScore());
        v.add(sb.toString());

        return v;
    }

    /**
     * Writes the object to the specified stream.
     *
     * @param out The output stream to write this object to.
     *
     * @throws IOException Writing to the stream produces an error.
     */
    public void writeExternal(ObjectOutput out) throws IOException {

        super.writeExternal(out);

        // After the super data, the stream holds positionFrom, positionTo and hitType as ints,
        // then score as a double. readExternal must match this order.
        out.writeInt(positionFrom);
        out.writeInt(positionTo);
        out.writeInt(hitType);
        out.writeDouble(score);
    }

    /**
     * Reads the object from the specified stream.
     *
     * @throws IOException Reading from the stream produces an error.
     * @throws ClassNotFoundException Class definition not found in local repository.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        super.readExternal(in);

        // Values are assigned directly, without the range checks of the setters.
        positionFrom = in.readInt();
        positionTo = in.readInt();
        hitType = in.readInt();
        score = in.readDouble();
    }
}
