package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This is just an abstract superclass for those SequenceFeatures that
 * fall between two locations, and typically span a range of positions
 *
 * @structure The class representing a sequence feature that spans a region of the protein.
 */
public abstract class LocatedSequenceFeature extends SequenceFeature  {
	/**
	 * Either location may be null after construction or after reading a stream that stored null.
	 */
	public SequenceLocation loc_from;
	public SequenceLocation loc_to;
	
	// standard constructor
	public LocatedSequenceFeature(SequenceLocation loc_from, SequenceLocation loc_to) {
		this.loc_from = loc_from;
		this.loc_to = loc_to;		
	}
	
	// methods

	/**
	 * Returns a Renderable version of the object
	 */
	public Vector reflect() {
		Vector result = super.reflect();

		String loc_from_prefix = "$loc_from:";
		String loc_to_prefix = "$loc_to:";
		
		// add the SequenceLocation to the representation
		// if loc_from is null create a new location.
		if (this.loc_from == null) {
			// This also stores the new location in the field, so reflect changes the object. A
			// later writeExternal then writes this location instead of null.
			loc_from = new SequenceLocation();
		}
		Vector temp = this.loc_from.reflect();
		for(int i=0; i < temp.size(); i++) {
			String item = (String) temp.elementAt(i);
			// Each item of the location's own reflection gets the prefix, e.g. "a" becomes
			// "$loc_from:a".
			StringBuffer wrapper = new StringBuffer(loc_from_prefix);
			wrapper.append(item);
			result.add(wrapper.toString());
		}
		// add the SequenceLocation to the representation
		// if loc_to is null create a new location.
		if (this.loc_to == null) {
			loc_to = new SequenceLocation();
		}
		temp = this.loc_to.reflect();
		for(int i=0; i < temp.size(); i++) {
			String item = (String) temp.elementAt(i);
			StringBuffer wrapper = new StringBuffer(loc_to_prefix);
			wrapper.append(item);
			result.add(wrapper.toString());
		}
		
		return result;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// The version byte sits between the superclass data and the two locations.
		out.write(1);
		writeExternal1(out);
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		int x = in.read();
		switch(x) {
			case 1:
				readExternal1(in);
				break;
			default:
				throw new IOException("Can not find correct readExternal version!");
		}
	}
	
	private void writeExternal1(ObjectOutput out) throws IOException {
		// write the 2 locations
		out.writeObject(this.loc_from);
		out.writeObject(this.loc_to);
	}
	
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		// The locations are read in the same order they were written: from, then to.
		this.loc_from = (SequenceLocation) in.readObject();
		this.loc_to = (SequenceLocation) in.readObject();
	}

} // LocatedSequenceFeature
