/*
 * Gene name that adds a one-character name type to GeneName, limited to five char constants, with
 * UNKNOWN (a space) as the default. setType rejects any other character with ModelException, and
 * getTypeString turns the code into its upper-case label. Equality and hashing extend the parent's
 * with the type. Externalization writes the type as a char after the parent state.
 */
package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.GeneName;
import uk.ac.ebi.aristotle.model.ModelException;

/***
 * SwissProt gene name with a name type.
 */
public class SPTRGeneName extends GeneName {
    static final long serialVersionUID = 6950083250105545833L;

    /**
     * Type codes are single characters; their text form comes from getTypeString.
     */
    public static final char PRIMARY = 'p';

    public static final char SYNONYM = 's';

    public static final char ORF = 'o';

    public static final char LOCUS = 'l';

    public static final char UNKNOWN = ' ';

    protected char type;

    /**
     * Only the type is set here; the name keeps GeneName's default.
     */
    public SPTRGeneName() {
        this.type = UNKNOWN;
    }

    public SPTRGeneName(String name, char type) throws ModelException {
        super(name);
        setType(type);
    }

    public SPTRGeneName(SPTRGeneName sptrGeneName) {
        super(sptrGeneName);
        this.type = sptrGeneName.getType();
    }

    /***
     * Returns the type of the gene name.
     * 
     * @return UNKNOWN, PRIMARY, SYNONYM, ORF or LOCUS.
     */
    public char getType() {
        return type;
    }

    /***
     * Sets the type.
     * 
     * @param type Must be one of UNKNOWN, PRIMARY, SYNONYM, ORF or LOCUS.
     */
    public void setType(char type) throws ModelException {

        // Accepts only the five constants; any other character, e.g. 'x', throws and leaves type
        // unchanged.
        switch (type) {
            case UNKNOWN:
            case PRIMARY:
            case SYNONYM:
            case ORF:
            case LOCUS:
                this.type = type;
                return;
            default:
                throw new ModelException("SPTRGeneName:setType => Unknown " +
                        "type: " + type);
        }
    }

    /***
     * Returns the name of the type of the current gene name.
     * 
     * @return LOCUS, ORF, PRIMARY, SYNONYM or UNKNOWN.
     */
    public String getTypeString() {
        // UNKNOWN and any unexpected character both produce "UNKNOWN".
        switch (type) {
            case PRIMARY:
                return "PRIMARY";
            case SYNONYM:
                return "SYNONYM";
            case ORF:
                return "ORF";
            case LOCUS:
                return "LOCUS";
            case UNKNOWN:
            default:
                return "UNKNOWN";
        }
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so subclass instances can compare equal when
        // the parent state and type match.
        if (!(o instanceof SPTRGeneName))
            return false;

        if (!super.equals(o))
            return false;

        final SPTRGeneName sptrGeneName = (SPTRGeneName) o;

        if (type != sptrGeneName.type)
            return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // The char type widens to its numeric code, e.g. 'p' adds 112.
        result = 29 * result + type;
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("type:");
        // Lists the raw character, then its label.
        sb.append(type);
        v.add(sb.toString());
        sb = new StringBuffer("type:");
        sb.append(getTypeString());
        v.add(sb.toString());
        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // readExternal must read the char at the same position, after the parent state.
        out.writeChar(type);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        type = in.readChar();
    }
}
