package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.interfaces.sptr.MassSpectrometryRange;

/**
 * <p>Models the range of the sequence a mass spectrometry comment
 * refers to, at Aristotle level.</p>
 *
 * <p>Ranges are linked to their mass spectrometry comment. The start and
 * end positions tell ranges apart, so an entry can find each one again.</p>
 */
public class MassSpecRange extends Reference implements MassSpectrometryRange {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID = -6017244290818563374L;

    // Property

    /**
     * First position of the range. Default value is <code>0</code>.
     */
    protected int start;

    /**
     * Last position of the range. Default value is <code>0</code>. Not named "end", a word
     * PostgreSQL reserves (the field is a column of the PostgreSQL schema).
     */
    protected int stop;


    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public MassSpecRange() {
        // Reference.
        super();
        // Init
        start = 0;
        stop = 0;
    } // c'tor


    /**
     * Copy constructor.
     *
     * @param massSpecRange range to copy
     */
    public MassSpecRange(MassSpecRange massSpecRange) {
        // Reference.
        super(massSpecRange);
        // Init
        start = massSpecRange.getStart();
        stop = massSpecRange.getEnd();
    }  // c'tor


    // Access

    /**
     * Accesses the first position of the range.
     *
     * @return the start
     */
    public int getStart() {
        return start;
    }

    /**
     * Modifies the first position of the range.
     *
     * @param start the start
     */
    public void setStart(int start) {
        this.start = start;
    }

    /**
     * Accesses the last position of the range.
     *
     * @return the end
     */
    public int getEnd() {
        return stop;
    }

    /**
     * Modifies the last position of the range.
     *
     * @param end the end
     */
    public void setEnd(int end) {
        this.stop = end;
    }


    // Object

    /**
     * Compares the value of two instances of
     * <code>MassSpecRange</code>: the super class part, the start and the end.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MassSpecRange)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        MassSpecRange aMassSpecRange = (MassSpecRange) obj;

        // Properties.
        if (start != aMassSpecRange.start) {
            return false;
        }
        if (stop != aMassSpecRange.stop) {
            return false;
        }

        return true;
    }

    /**
     * The hash code is built with the hash code of the super class
     * and the value of each property.
     *
     * @return hash code
     */
    public int hashCode() {
        int result = super.hashCode();

        // Properties
        result = 29 * result + start;
        result = 29 * result + stop;

        return result;
    }

    /**
     * Appends the start and the end to the reflection of the super class.
     */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("start=");
        sb.append(start);
        v.add(sb.toString());

        sb = new StringBuffer("end=");
        sb.append(stop);
        v.add(sb.toString());

        return v;
    }


    // Externalizable

    /**
     * This method writes <code>range</code> properties to the
     * stream: the start, then the end.
     *
     * @param out  where to write
     * @exception IOException   if an I/O error occurred writing.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);

        out.writeInt(start);
        out.writeInt(stop);
    }

    /**
     * This method reads <code>range</code> properties from the input.
     *
     * @param in  the stream to read
     * @exception IOException   if an I/O error occurred reading.
     * @exception ClassNotFoundException property class cannot be instantiated.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Warning always call the super method depth first.
        super.readExternal(in);

        start = in.readInt();
        stop = in.readInt();
    }

}
