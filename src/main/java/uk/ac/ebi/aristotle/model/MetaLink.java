package uk.ac.ebi.aristotle.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <b>MetaLink</b> types a link between two IDs in the Aristotle store and tells who made it
 * (the originator). Subclasses carry more about the link (section, evidence, ...).
 * <br>
 * The store selects links by class: a MetaLink given as template matches every link that is an
 * instance of the template's class, so <code>new MetaLink()</code> matches every link.
 */
public class MetaLink implements Externalizable {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = 1870683000216958470L;

	/**
	 * The origin of this link; subclasses default it to their class name.
	 */
	protected String originator;

	/**
	 * Default constructor; the originator is "MetaLink".
	 */
	public MetaLink() {
		this.originator = "MetaLink";
	}

	/**
	 * Constructor that sets the origin of this link.
	 *
	 * @param originator the origin of this link
	 * @throws ModelException if the originator is null
	 */
	public MetaLink(String originator) throws ModelException {
		if (originator == null)
			throw new ModelException("MetaLink:MetaLink => Cannot set originator to null!");
		this.originator = originator;
	}

	/**
	 * Copy constructor.
	 *
	 * @param metaLink the link to copy
	 */
	public MetaLink(MetaLink metaLink) {
		this.originator = metaLink.getOriginator();
	}

	/**
	 * @return the origin of this link
	 */
	public String getOriginator() {
		return this.originator;
	}

	/**
	 * Two links are equal if they are of the same class and have the same originator.
	 * Subclasses add their own fields.
	 */
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null || object.getClass() != this.getClass())
			return false;
		return this.originator.equals(((MetaLink) object).originator);
	}

	/**
	 * Hashes the class name only.
	 */
	public int hashCode() {
		return this.getClass().getName().hashCode();
	}

	/**
	 * @return string vector with the class name and the originator
	 */
	public Vector reflect() {
		Vector v = new Vector();
		StringBuffer sb = new StringBuffer("class:");
		sb.append(this.getClass().getName());
		v.add(sb.toString());
		sb = new StringBuffer("originator:");
		sb.append(this.originator);
		v.add(sb.toString());
		return v;
	}

	/**
	 * Writes the originator; subclasses write their fields after it.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		SerializationHelper.writeString(out, this.originator);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.originator = SerializationHelper.readString(in);
	}

	public String toString() {
		return reflect().toString();
	}
}
