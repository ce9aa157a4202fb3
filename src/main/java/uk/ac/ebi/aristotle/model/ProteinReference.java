package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A reference that belongs to a protein (names, keywords, EC numbers, ...).
 */
public abstract class ProteinReference extends Reference {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -2839402858373409529L;

	/**
	 * Default constructor.
	 */
	public ProteinReference() {
		super();
	}

	/**
	 * Copy constructor.
	 */
	public ProteinReference(ProteinReference proteinReference) {
		super(proteinReference);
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
