package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * This class is an implementation of SPTR type Subunity.
 */
public class Subunity extends SPTRComment {

	/**
	 * This constructor initiates the data with defalut values
	 */
	public Subunity() {
		// does nothing
	}

	/**
	 * Creates a new Subunity comment object.
	 */
	public Subunity(String text) {
		super(text);
	}

	// inherits Javadoc
	public Vector reflect() {
		Vector fields = super.reflect();
		return fields;
	}

	/**
	 * Adds no state, so the serialized form is exactly SPTRComment's.
	 */
	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		super.writeExternal(out);
	}

	public void readExternal(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		super.readExternal(in);
	}
}
