/*
 * Abstract sequence feature that adds a FeatureLocation to the fields of SequenceFeature. A
 * constructor either makes an empty location, fills one from begin and end positions, adopts a
 * given location, or shares another feature's location. Equality, hashing, reflect output and the
 * externalized form each extend the superclass result with the location.
 */
package uk.ac.ebi.aristotle.model.feature;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.sptr.feature.FeatureLocation;
import uk.ac.ebi.interfaces.feature.FeatureException;

public abstract class LocatedSequenceFeature extends SequenceFeature {

    static final long serialVersionUID = 6412611729279643712L;

    /**
     * Shared by reference: getLocation hands out this same object and the copy constructor reuses
     * it, so changes made through either feature show on both.
     */
    protected FeatureLocation location;


    public LocatedSequenceFeature () {
        location = new FeatureLocation();
    }

    public LocatedSequenceFeature ( int begin, int end ) throws FeatureException {
        try {
            location = new FeatureLocation ();
            location.setLocationBegin( begin );
            location.setLocationEnd( end );
        }
        catch ( Exception e ) {
            // Only the message is carried over; the caught exception itself is not attached.
            throw new AristotleFeatureException( e.getMessage() );
        }
    }

    public LocatedSequenceFeature (FeatureLocation location) throws FeatureException {
        setLocation (location);
    }

    public LocatedSequenceFeature ( LocatedSequenceFeature locatedSequenceFeature ) {
        super( locatedSequenceFeature );
        this.location = (FeatureLocation)locatedSequenceFeature.getLocation();
    }

    public uk.ac.ebi.interfaces.feature.FeatureLocation getLocation() {
        return location;
    }

    public void setLocation (uk.ac.ebi.interfaces.feature.FeatureLocation location) throws FeatureException {
        if (location == null)
            throw new AristotleFeatureException("LocatedSequenceFeature:setLocation => Cannot set location to null!");
        // The cast requires the Aristotle FeatureLocation class; any other implementation of the
        // interface fails with ClassCastException.
        this.location = (FeatureLocation)location;
    }

    public boolean equals( Object o ) {
        if (this == o) return true;
        if (!( o instanceof LocatedSequenceFeature ) ) return false;
        if (!super.equals(o)) return false;

        LocatedSequenceFeature locatedSequenceFeature = (LocatedSequenceFeature)o;
        if (!location.equals( locatedSequenceFeature.location )) return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29*result + location.hashCode();
        return result;
    }

    public Vector reflect() {
	Vector v = super.reflect();
	String prefix = "$location:";
	Vector from = location.reflect();
	// Each location entry gets the "$location:" prefix, so an entry "x" from the location is added
	// as "$location:x" after the superclass entries.
	for( int i=0; i<from.size(); i++ ) {
	    String s = (String)from.elementAt( i );
	    StringBuffer sb = new StringBuffer( prefix );
	    sb.append( s );
	    v.add( sb.toString() );
	}
	return v;
    }

    public void writeExternal( ObjectOutput out )
    throws IOException {
        super.writeExternal( out );
        // Order must match readExternal: superclass fields first, then the location as one object.
        out.writeObject( location );
    }

    public void readExternal( ObjectInput in )
    throws IOException, ClassNotFoundException {
        super.readExternal( in );
        location = (FeatureLocation)in.readObject();
    }
}
