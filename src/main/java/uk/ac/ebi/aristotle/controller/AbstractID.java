package uk.ac.ebi.aristotle.controller;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Random;
import java.util.Vector;

/**
 * <b>AbstractID</b> is the common part of the IDs the Aristotle store uses for references and
 * bioobjects. An ID is a pair of values: a time value and a random value. A new ID takes the
 * current time and a random number; an ID read from a database has the time value 0 and the
 * database identifier as random value.
 * <br>
 * IDs are values: two IDs of the same class with the same pair are equal, whatever else they
 * carry, so the store can use them as keys after a copy through serialization.
 */
public abstract class AbstractID implements Externalizable {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -2206387186339620873L;

	/**
	 * Source of the random values of new IDs; shared, so IDs made in the same millisecond differ.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * The time at which the ID was made (milliseconds), 0 for database IDs.
	 */
	protected long timeValue;

	/**
	 * A random number, or the database identifier if the time value is 0.
	 */
	protected long randomValue;

	/**
	 * Creates a new ID from the current time and a random number.
	 */
	protected AbstractID() {
		this.timeValue = System.currentTimeMillis();
		this.randomValue = RANDOM.nextLong();
	}

	/**
	 * Creates an ID from known values, e.g. from a database.
	 *
	 * @param timeValue the time value, 0 for database IDs
	 * @param randomValue the random value or the database identifier
	 */
	protected AbstractID(long timeValue, long randomValue) {
		this.timeValue = timeValue;
		this.randomValue = randomValue;
	}

	/**
	 * @return the time value of this ID, 0 for database IDs
	 */
	public long getTimeValue() {
		return this.timeValue;
	}

	/**
	 * @return the random value of this ID, the database identifier if the time value is 0
	 */
	public long getRandomValue() {
		return this.randomValue;
	}

	/**
	 * @return both values of this ID: first the time value, then the random value
	 */
	public long[] getID() {
		return new long[] { this.timeValue, this.randomValue };
	}

	/**
	 * Two IDs are equal if they are of the same class and have the same time and random values.
	 */
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null || object.getClass() != this.getClass())
			return false;
		AbstractID abstractID = (AbstractID) object;
		return this.timeValue == abstractID.timeValue && this.randomValue == abstractID.randomValue;
	}

	/**
	 * Hashes the same two values that equals compares.
	 */
	public int hashCode() {
		int result = (int) (this.timeValue ^ (this.timeValue >>> 32));
		result = 29 * result + (int) (this.randomValue ^ (this.randomValue >>> 32));
		return result;
	}

	/**
	 * @return string vector with the time value and the random value
	 */
	public Vector reflect() {
		Vector v = new Vector();
		StringBuffer sb = new StringBuffer("timeValue=");
		sb.append(this.timeValue);
		v.add(sb.toString());
		sb = new StringBuffer("randomValue=");
		sb.append(this.randomValue);
		v.add(sb.toString());
		return v;
	}

	/**
	 * Writes the time value, then the random value; subclasses append their type.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeLong(this.timeValue);
		out.writeLong(this.randomValue);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.timeValue = in.readLong();
		this.randomValue = in.readLong();
	}

	/**
	 * @return the two values as "time:random"
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(this.timeValue);
		sb.append(':');
		sb.append(this.randomValue);
		return sb.toString();
	}
}
