package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * The name of a tissue bioobject.
 */
public class TissueName extends Reference implements Name {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = 1410316985571226073L;

	/**
	 * The name.
	 */
	protected String name;

	/**
	 * Default constructor; the name is empty.
	 */
	public TissueName() {
		super();
		this.name = "";
	}

	/**
	 * @param name the name
	 */
	public TissueName(String name) {
		super();
		this.name = name;
	}

	/**
	 * Copy constructor.
	 */
	public TissueName(TissueName tissueName) {
		super(tissueName);
		this.name = tissueName.getName();
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Two names are equal if they are of the same class and have the same name.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TissueName)) return false;
		if (!super.equals(o)) return false;

		final TissueName tissueName = (TissueName) o;

		if (name == null ? tissueName.name != null : !name.equals(tissueName.name)) return false;

		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + (name == null ? 0 : name.hashCode());
		return result;
	}

	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("name:");
		sb.append(name);
		v.add(sb.toString());
		return v;
	}

	/**
	 * The name follows the superclass data; readExternal reads it in the same place.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		SerializationHelper.writeString(out, name);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		name = SerializationHelper.readString(in);
	}
}
