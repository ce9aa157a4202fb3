package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * The name of a organism bioobject.
 */
public class OrganismName extends Reference implements Name {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -8236553702497307187L;

	/**
	 * The name.
	 */
	protected String name;

	/**
	 * Default constructor; the name is empty.
	 */
	public OrganismName() {
		super();
		this.name = "";
	}

	/**
	 * @param name the name
	 * @throws ModelException if the name is null
	 */
	public OrganismName(String name) throws ModelException {
		super();
		if (name == null)
			throw new ModelException("OrganismName:OrganismName => Cannot set name to null!");
		this.name = name;
	}

	/**
	 * Copy constructor.
	 */
	public OrganismName(OrganismName organismName) {
		super(organismName);
		this.name = organismName.getName();
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name the new name
	 * @throws ModelException if the name is null
	 */
	public void setName(String name) throws ModelException {
		if (name == null)
			throw new ModelException("OrganismName:setName => Cannot set name to null!");
		this.name = name;
	}

	/**
	 * Two names are equal if they are of the same class and have the same name.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof OrganismName)) return false;
		if (!super.equals(o)) return false;

		final OrganismName organismName = (OrganismName) o;

		if (name == null ? organismName.name != null : !name.equals(organismName.name)) return false;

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
