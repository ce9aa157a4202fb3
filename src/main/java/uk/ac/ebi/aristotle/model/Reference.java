package uk.ac.ebi.aristotle.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Vector;

/**
 * <b>Reference</b> is the root of all objects the Aristotle store holds as references
 * (names, entries, citations, cross-references, comments, features, ...).
 * <br>
 * Every subclass has a public constructor without arguments (for Externalizable) and a
 * public copy constructor taking its own class, and extends reflect, writeExternal, readExternal,
 * equals and hashCode by calling the method of its superclass first.
 * <br>
 * A Reference has no state of its own: the PostgreSQL schema (DatabaseGenerator) gives its root
 * table only the columns db_id, hashcode and tablename. The meta data of the older (flat) model
 * classes is a field of the flat classes that carry it (SPTRReference, SPTRSequenceReference).
 */
public abstract class Reference implements Externalizable {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = 3108337312806283394L;

	/**
	 * The value of a date that is not known.
	 */
	public static final Date DATE_VALUE_UNKNOWN = new Date(0);

	/**
	 * Creates a reference.
	 */
	public Reference() {
	}

	/**
	 * Copy constructor.
	 *
	 * @param reference the reference to copy
	 */
	public Reference(Reference reference) {
	}

	/**
	 * Two references are equal if they are of the same class. Subclasses add their own fields.
	 */
	public boolean equals(Object object) {
		if (this == object)
			return true;
		return object != null && object.getClass() == this.getClass();
	}

	/**
	 * Hashes the class name, as equals compares it.
	 */
	public int hashCode() {
		return this.getClass().getName().hashCode();
	}

	/**
	 * @return string vector starting with the class name
	 */
	public Vector reflect() {
		Vector v = new Vector();
		StringBuffer sb = new StringBuffer("class:");
		sb.append(this.getClass().getName());
		v.add(sb.toString());
		return v;
	}

	/**
	 * Writes nothing; subclasses write their fields.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
	}

	/**
	 * @return the lines of reflect
	 */
	public String toString() {
		return reflect().toString();
	}
}
