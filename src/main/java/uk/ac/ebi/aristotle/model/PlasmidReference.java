package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A reference that belongs to a plasmid; base of the older (flat) PlasmidNameReference.
 */
public abstract class PlasmidReference extends Reference {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -8101245300462950254L;

	/**
	 * Default constructor.
	 */
	public PlasmidReference() {
		super();
	}

	/**
	 * Adds nothing; subclasses build on Reference's entries through this class unchanged.
	 */
	public Vector reflect() {
		return super.reflect();
	}

	/**
	 * No fields and no version byte here; subclass data follows Reference's data directly.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
	}
}
