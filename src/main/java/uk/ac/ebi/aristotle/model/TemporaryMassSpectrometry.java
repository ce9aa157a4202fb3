package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * This class is an implementation of Temporary tag for
 * all mass  spetrometry entries
 */
public class TemporaryMassSpectrometry extends SPTRComment {

	/**
	 * This constructor initiates the data with defalut values
	 */
	public TemporaryMassSpectrometry() {
		// does nothing
	}

	/**
	 * Creates a new TemporaryMassSpectrometry comment object.
	 */
	public TemporaryMassSpectrometry(String text) {
		super(text);
	}

	// inherits Javadoc
	public Vector reflect() {
		Vector fields = super.reflect();
		return fields;
	}

	/**
	 * Adds no state, so the serialized form is exactly SPTRComment's, with no version byte of its
	 * own.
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
