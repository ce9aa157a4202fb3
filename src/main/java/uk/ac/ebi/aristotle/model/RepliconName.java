package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * The name of a replicon bioobject.
 */
public class RepliconName extends Reference implements Name {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -213585587315838203L;

	/**
	 * The name.
	 */
	protected String name;

	/**
	 * Default constructor; the name is empty.
	 */
	public RepliconName() {
		super();
		this.name = "";
	}

	/**
	 * @param name the name
	 */
	public RepliconName(String name) {
		super();
		this.name = name;
	}

	/**
	 * Copy constructor.
	 */
	public RepliconName(RepliconName repliconName) {
		super(repliconName);
		this.name = repliconName.getName();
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
		if (!(o instanceof RepliconName)) return false;
		if (!super.equals(o)) return false;

		final RepliconName repliconName = (RepliconName) o;

		if (name == null ? repliconName.name != null : !name.equals(repliconName.name)) return false;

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
