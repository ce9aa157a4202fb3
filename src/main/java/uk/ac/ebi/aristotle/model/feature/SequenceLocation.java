/*
 * Pairs a sequence position with a comparator code that qualifies it as less than, greater than,
 * equal or unsure. The setters validate both values, while the copy constructor and readExternal
 * assign them directly. Equality and hashing use both fields, and reflect describes them as
 * strings. Externalization stores them as two ints.
 */
package uk.ac.ebi.aristotle.model.feature;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.interfaces.feature.FeatureException;

/**
 * Accounting for '< > ?' sequence locations.
 */
public class SequenceLocation implements Externalizable {

    static final long serialVersionUID = -1927186421597863406L;

    /**
     * These int values are what writeExternal stores and setComparator accepts, so renumbering
     * them changes the meaning of stored data.
     */
    public static final int POSITION_UNKNOWN = 0;
    public static final int LESS = 2;
    public static final int GREATER = 3;
    public static final int EQUAL = 1;
    public static final int UNSURE = 4;

    protected int position;
    protected int comparator;

    public SequenceLocation() {
        position = 0;
        comparator = EQUAL;
    }

    public SequenceLocation ( int position, int comparator ) throws FeatureException {
        setPosition( position );
        setComparator( comparator );
    }

    /**
     * No validation here: both values are taken as they stand.
     */
    public SequenceLocation(SequenceLocation sequenceLocation) {
        position = sequenceLocation.getPosition();
        comparator = sequenceLocation.getComparator();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition (int position) throws FeatureException {
        // Since POSITION_UNKNOWN is 0, the test rejects exactly the negative positions: -1 throws,
        // while 0 and 5 are accepted.
        if ((position < 0) && (position != POSITION_UNKNOWN)) throw new AristotleFeatureException("SequenceLocation:setPosition => Sequence position has to be greater than -1.");
        this.position = position;
    }

    public int getComparator() {
        return comparator;
    }

    /**
     * Only codes 0 to 4 are accepted; 5 or -1 throws and leaves the old comparator in place.
     */
    public void setComparator( int comparator ) throws FeatureException {
        switch( comparator ) {
            case POSITION_UNKNOWN:
            case EQUAL:
            case LESS:
            case GREATER:
            case UNSURE:
                this.comparator = comparator;
                break;
            default:
                throw new AristotleFeatureException( "SequenceLocation:setComparator => Unknown comparator type: " + comparator );
        }
    }

    public boolean equals( Object o ) {
        if ( this == o) return true;
        if ( !( o instanceof SequenceLocation ) ) return false;

        final SequenceLocation sequenceLocation = (SequenceLocation)o;
        if ( comparator != sequenceLocation.comparator ) return false;
        if ( position != sequenceLocation.position ) return false;
        return true;
    }

    public int hashCode() {
        int result;
        result = position;
        // For position 10 and LESS (2) the hash is 29*10 + 2 = 292.
        result = 29*result + comparator;
        return result;
    }

    /**
     * Returns three entries; position 10 with LESS gives "position=10", "comparator:2" and
     * "comparator:<".
     */
    public Vector reflect() {
        Vector v = new Vector();
        StringBuffer sb = new StringBuffer( "position=" );
        sb.append( position );
        v.add( sb.toString() );
        sb = new StringBuffer( "comparator:" );
        sb.append( comparator );
        v.add( sb.toString() );
        sb = new StringBuffer( "comparator:" );
        sb.append( getComparatorString() );
        v.add( sb.toString() );
        return v;
    }

    public String getComparatorString() {
	switch( comparator ) {
	case EQUAL: return "=";
	case LESS: return "<";
	case GREATER: return ">";
	case UNSURE: return "?";
	}
	// POSITION_UNKNOWN and any unlisted value give the empty string.
	return "";
    }

    public void writeExternal( ObjectOutput out )
    throws IOException {
        out.writeInt( position );
        out.writeInt( comparator );
    }

    public void readExternal( ObjectInput in )
    throws IOException, ClassNotFoundException {
        // Read order mirrors writeExternal, position then comparator, with no range checks.
        position = in.readInt();
        comparator = in.readInt();
    }

}
