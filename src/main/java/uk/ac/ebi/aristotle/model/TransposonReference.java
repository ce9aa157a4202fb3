package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A reference that belongs to a transposon; base of the older (flat) TransposonNameReference.
 */
public abstract class TransposonReference extends Reference {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = 7930718532018003658L;

	/**
	 * Default constructor.
	 */
	public TransposonReference() {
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
