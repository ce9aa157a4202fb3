/*
 * Protein name that adds an integer type to ProteinName: PRIMARY, SYNONYM or ABBREVIATION,
 * numbered 0 to 2. setType rejects other values with ModelException, and getTypeString gives the
 * labels. Equality, hashing, reflection and externalization each extend the parent's handling with
 * the type.
 */
package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.ProteinName;

/***
 * This class models full protein name in SwissProt entry.
 * Extends <tt>ProteinName</tt>.
 */
public class SPTRProteinName extends ProteinName {
    static final long serialVersionUID = 115250095170845880L;

    /**
     * Type codes run from 0 to 2; PRIMARY is the default set by the no-argument constructor.
     */
    public static final int PRIMARY = 0;

    public static final int SYNONYM = 1;

    public static final int ABBREVIATION = 2;

    protected int type;

    public SPTRProteinName() {
        type = PRIMARY;
    }

    /**
     * The type goes through setType, so an unknown value such as 3 throws ModelException.
     */
    public SPTRProteinName(String proteinName, int type) throws ModelException {
        super(proteinName);
        setType(type);
    }

    public SPTRProteinName(SPTRProteinName sptrProteinName) {
        super(sptrProteinName);
        this.type = sptrProteinName.getType();
    }

    /***
     * Returns the type of the protein name.
     * 
     * @return PRIMARY, SYNONYM or ABBREVIATION
     */
    public int getType() {
        return type;
    }

    /***
     * Sets type of the protein name
     * 
     * @param type PRIMARY, SYNONYM or ABBREVIATION
     */
    public void setType(int type) throws ModelException {
        // Any value other than the three constants throws and keeps the previous type.
        switch (type) {
            case PRIMARY:
            case SYNONYM:
            case ABBREVIATION:
                this.type = type;
                return;
            default:
                throw new ModelException("SPTRProteinName:setType => Cannot " +
                        "set given type: " + type);
        }
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an instanceof check, so subclass instances can match when the parent state and type
        // agree.
        if (!(o instanceof SPTRProteinName))
            return false;

        if (!super.equals(o))
            return false;

        final SPTRProteinName sptrProteinName = (SPTRProteinName) o;

        if (type != sptrProteinName.type)
            return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // The type is mixed in with multiplier 29, e.g. a parent hash of 10 and SYNONYM (1) give
        // 291.
        result = 29 * result + type;
        return result;
    }

    /***
     * Returns name of the type of the current <tt>ProteinName</tt> instance.
     */
    public String getTypeString() {
        // Values outside 0 to 2 fall through to the empty string.
        switch (type) {
            case PRIMARY:
                return "PRIMARY";
            case SYNONYM:
                return "SYNONYM";
            case ABBREVIATION:
                return "ABBREVIATION";
        }
        return "";
    }

    public Vector reflect() {
        Vector v = super.reflect();
        // The type appears twice: as its number, then as its label.
        StringBuffer sb = new StringBuffer("type:");
        sb.append(type);
        v.add(sb.toString());
        sb = new StringBuffer("type:");
        sb.append(getTypeString());
        v.add(sb.toString());
        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Written after the parent's state; readExternal reads it back at the same position
        // without checking it.
        out.writeInt(type);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        type = in.readInt();
    }
}
