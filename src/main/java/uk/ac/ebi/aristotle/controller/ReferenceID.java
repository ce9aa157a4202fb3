package uk.ac.ebi.aristotle.controller;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <b>ReferenceID</b> identifies a reference object in the Aristotle store. Besides the two
 * values of every AbstractID it carries the fully qualified class name of its reference, under
 * which the store files the reference. The class name takes no part in equality.
 */
public class ReferenceID extends AbstractID {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = 4212866403618478511L;

	/**
	 * Fully qualified class name of the reference.
	 */
	private String type;

	/**
	 * Externalizable requires this constructor, and readExternal fills the fields. Until then
	 * both values are 0 and the type is null.
	 */
	public ReferenceID() {
		super(0, 0);
		this.type = null;
	}

	/**
	 * Creates a new ID for a reference of the given class.
	 *
	 * @param className fully qualified class name of the reference
	 */
	public ReferenceID(String className) {
		super();
		this.type = className;
	}

	/**
	 * Creates an ID from known values, e.g. from a database (time value 0, database identifier).
	 *
	 * @param timeValue the time value
	 * @param randomValue the random value or the database identifier
	 * @param className fully qualified class name of the reference
	 */
	public ReferenceID(long timeValue, long randomValue, String className) {
		super(timeValue, randomValue);
		this.type = className;
	}

	/**
	 * @return the fully qualified class name of the reference
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * @return the values of AbstractID followed by the type
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("type:");
		sb.append(this.type);
		v.add(sb.toString());
		return v;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		SerializationHelper.writeString(out, this.type);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		this.type = SerializationHelper.readString(in);
	}

	public String toString() {
		return "ReferenceID(" + super.toString() + " " + this.type + ")";
	}
}
