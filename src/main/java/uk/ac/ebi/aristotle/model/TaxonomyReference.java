package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A reference that belongs to the taxonomy of an organism.
 */
public abstract class TaxonomyReference extends Reference {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -4929312719624003131L;

	/**
	 * Default constructor.
	 */
	public TaxonomyReference() {
		super();
	}

	/**
	 * Copy constructor.
	 */
	public TaxonomyReference(TaxonomyReference taxonomyReference) {
		super(taxonomyReference);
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
