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
 * Every subclass has a public constructor without arguments (for Externalizable) and a public
 * copy constructor taking its own class, and extends reflect, writeExternal, readExternal,
 * equals and hashCode by calling the method of its superclass first.
 * <br>
 * The only state of a Reference is the meta data that the older (flat) model classes carry;
 * it is null for the other classes.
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
	 * Meta data of the older (flat) model classes, set by their controllers; null if not set.
	 */
	public MetaData metaData;

	/**
	 * Creates a reference without meta data.
	 */
	public Reference() {
		this.metaData = null;
	}

	/**
	 * Copy constructor. The meta data object is shared with the given reference.
	 *
	 * @param reference the reference to copy
	 */
	public Reference(Reference reference) {
		this.metaData = reference.metaData;
	}

	/**
	 * Two references are equal if they are of the same class and have the same meta data.
	 * Subclasses add their own fields.
	 */
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null || object.getClass() != this.getClass())
			return false;
		Reference reference = (Reference) object;
		if (this.metaData == null)
			return reference.metaData == null;
		return this.metaData.equals(reference.metaData);
	}

	/**
	 * Hashes the class name and the meta data, as equals compares them.
	 */
	public int hashCode() {
		int result = this.getClass().getName().hashCode();
		if (this.metaData != null)
			result = 29 * result + this.metaData.hashCode();
		return result;
	}

	/**
	 * @return string vector starting with the class name, followed by the meta data (if any),
	 * each of its lines marked with the prefix $metaData:
	 */
	public Vector reflect() {
		Vector v = new Vector();
		StringBuffer sb = new StringBuffer("class:");
		sb.append(this.getClass().getName());
		v.add(sb.toString());

		if (this.metaData != null) {
			Vector reflectMetaData = this.metaData.reflect();
			for (int i = 0; i < reflectMetaData.size(); i++) {
				sb = new StringBuffer("$metaData:");
				sb.append((String) reflectMetaData.elementAt(i));
				v.add(sb.toString());
			}
		}
		return v;
	}

	/**
	 * Writes the meta data; subclasses write their fields after it.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(this.metaData);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.metaData = (MetaData) in.readObject();
	}

	/**
	 * @return the lines of reflect
	 */
	public String toString() {
		return reflect().toString();
	}
}
