package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * This class is an implementation of a SPTR Reference to the SPTR database
 */
public class SwissprotReference extends SPTRReference {

	/**
	 * Adds nothing to SPTRReference. Every method delegates, so the stream layout is the
	 * superclass's.
	 */
	public SwissprotReference() {
		super();
	}

	public Vector reflect() {
		return super.reflect();
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		super.writeExternal(out);
	}

	public void readExternal(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		super.readExternal(in);
	}
}
