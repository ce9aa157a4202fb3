/*
 * Abstract comment model holding a free-text description and an integer inference status, layered
 * on Reference. Status is limited to six constants. It enters either as an int through setStatus,
 * which rejects other values, or as a display string through setPropertyValue. That method maps
 * the strings produced by getStatusString back to constants, with property index 0 addressing the
 * description and 1 the status. Equality compares the Reference state, the exact class, the status
 * and the description, optionally ignoring description case. Externalization writes the parent
 * state, then the description, then the status, and readExternal reads them back in that order.
 */
package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/***
 * Implements the SwissProt comment.
 */
public abstract class SPTRComment extends Reference implements uk.ac.ebi.interfaces.sptr.SPTRComment{
    static final long serialVersionUID = -1749553986700344852L;

    /**
     * Inference status codes accepted by setStatus; each has a matching display string in
     * getStatusString, and NONE's is empty.
     */
    public static final int BY_SIMILARITY = 1;
    public static final int POTENTIAL = 2;
    public static final int NONE = 0;
    public static final int PROBABLE = 3;
    public static final int EXPERIMENTAL = 4;
    public static final int OTHER = 5;

    protected int status;
    protected String description;

    /**
     * Defaults to an empty description and NONE, so getStatusString and equals work before any
     * setter is called.
     */
    public SPTRComment() {
        this.description = "";
        this.status = NONE;
    }

    /**
     * Both values go through the setters, so an unknown status throws ModelException.
     */
    public SPTRComment(String description, int status) throws ModelException {
        setDescription(description);
        setStatus(status);
    }

    /**
     * Only the description and status are taken from the source comment.
     */
    public SPTRComment(SPTRComment sptrComment) {
        this.description = sptrComment.getDescription();
        this.status = sptrComment.getStatus();
    }

    /***
     * Get the description of the comment
     * 
     * @return the description
     */


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        // Stores a new String copy; a null argument throws NullPointerException from the String
        // constructor.
        this.description = new String(description);
    }

    /***
     * Sets the type of inference for the comment.
     * 
     * @param status Must be one of BY_SIMILARITY, POTENTIAL, NONE, PROBABLE,
     *            EXPERIMENTAL or OTHER.
     * @throws uk.ac.ebi.aristotle.model.ModelException if any error
     */
    public void setStatus(int status) throws ModelException {

        // The listed constants fall through to the single assignment; any other value, such as 6
        // or -1, leaves status unchanged and throws.
        switch (status) {
            case NONE:
            case BY_SIMILARITY:
            case POTENTIAL:
            case PROBABLE:
            case EXPERIMENTAL:
            case OTHER:
                this.status = status;
                return;
            default:
                throw new ModelException("SPTRComment:setStatus => Unknown " +
                        "status type: " + status);
        }
    }

    /***
     * Gets the method of inference for the comment.
     * 
     * @return the type of inference, which can be BY_SIMILARITY, POTENTIAL,
     *         NONE, PROBABLE, EXPERIMENTAL or OTHER.
     */
    public int getStatus() {
        return status;
    }

    /***
     * Gets the status as a String
     * 
     * @return one of possible status strings.
     */
    public String getStatusString() {
        // Maps status to the text that setPropertyValue accepts back, e.g. BY_SIMILARITY (1) gives
        // "By similarity"; NONE and unrecognised values give the empty string.
        switch (status) {
            case NONE:
                return "";
            case BY_SIMILARITY:
                return "By similarity";
            case POTENTIAL:
                return "Potential";
            case PROBABLE:
                return "Probable";
            case EXPERIMENTAL:
                return "Experimental";
            case OTHER:
                return "Other";
            default:
                return "";
        }
    }

    public String getType() throws SPTRException, UnsupportedOperationException {
        // The type abbreviation is derived by TypeTranslator from this comment.
        return TypeTranslator.createCommentAbbreviation(this);
    }

    public void setPropertyValue(int property, String value)
            throws SPTRException, UnsupportedOperationException {
        // Property 0 is the description and 1 the status; any other index throws
        // UnsupportedOperationException.
        switch (property) {
            case 0: // description
                setDescription(value);
                return;
            case 1: // status
                // convert status property string into its int.
                try {
                    // Exact, case-sensitive match against the getStatusString outputs, so a round
                    // trip through getPropertyValue(1) restores the status while "probable" in
                    // lower case is rejected. A null value throws NullPointerException here.
                    if (value.equals(""))
                        setStatus(NONE);
                    else if (value.equals("By similarity"))
                        setStatus(BY_SIMILARITY);
                    else if (value.equals("Potential"))
                        setStatus(POTENTIAL);
                    else if (value.equals("Probable"))
                        setStatus(PROBABLE);
                    else if (value.equals("Experimental"))
                        setStatus(EXPERIMENTAL);
                    else if (value.equals("Other"))
                        setStatus(OTHER);
                    else
                        throw new AristotleSPTRException("Unknwon status " +
                                "property: " + value);
                }
                catch (ModelException me) {
                    // Wraps the ModelException from setStatus so callers see only SPTRException.
                    throw new AristotleSPTRException(me);
                }
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getPropertyValue(int property)
            throws SPTRException, UnsupportedOperationException {
        // Uses the same indices as setPropertyValue and returns the status as its display string.
        switch (property) {
            case 0: // description
                return getDescription();
            case 1: // status
                return getStatusString();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /***
     * Compares an object to this. Two comments are considered matching when
     * both of their status, description and parent reference properties matches.
     * 
     * @param isCaseInSensitive when set will ignore the case while comparing the descriptions
     * @param o
     * @return true when two objects are equal
     */
    protected boolean internalEquals(Object o, boolean isCaseInSensitive) {
        if (this == o) return true;
        // Requires exactly the same runtime class, so two different comment subclasses never
        // compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!(o instanceof SPTRComment))
            return false;

        // The Reference state must match first; this calls the parent's equals, not
        // internalEquals.
        if (!super.equals(o))
            return false;

        final SPTRComment sptrComment = (SPTRComment) o;

        if (status != sptrComment.status)
            return false;

        // Only the description comparison honours the case flag; status is always compared
        // exactly.
        if (isCaseInSensitive) {
            if (!description.equalsIgnoreCase(sptrComment.description))
                return false;
        }
        else {
            if (!description.equals(sptrComment.description))
                return false;
        }

        return true;
    }

    public boolean equalsIgnoreCase(Object o) {
        return internalEquals(o, true);
    }

    public boolean equals(Object o) {
        return internalEquals(o, false);
    }

    public int hashCode() {
        // Status is not mixed in. Objects equal under equals still hash alike, because equals
        // checks the description too.
        int result = super.hashCode();
        result = 29 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        // After the parent's entries, lists the description, then the status twice: first as its
        // number, then as its display string.
        StringBuffer sb = new StringBuffer("description:");
        sb.append(description);
        v.add(sb.toString());
        sb = new StringBuffer("status:");
        sb.append(status);
        v.add(sb.toString());
        sb = new StringBuffer("status:");
        sb.append(getStatusString());
        v.add(sb.toString());
        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Field order here must match readExternal: parent state, description, status.
        SerializationHelper.writeString(out, description);
        out.writeInt(status);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        description = SerializationHelper.readString(in);
        // Status is assigned directly rather than through setStatus, so it is not checked against
        // the constants.
        status = in.readInt();
    }
}
