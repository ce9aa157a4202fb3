package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is an implementation of SPTR type Submission.
 */
public class Submission extends CitationReference {

	/**
	 * Stores the title of the Submission
	 */
	public String title;

	/**
	 * Stores the month of the Submission
	 */
	public int month;

	/**
	 * Stores the year of the Submission
	 */
	public int year;

	/**
	 * Stores the database related with Submission
	 */
	public String database;

	public Submission() {
		// Month and year default to -1. Title and database default to empty strings, and authors
		// to an empty vector.
		this("", new Vector(), -1, -1, "");
	}

	/**
	 * This constructor initiates the data with given values
	 */
	public Submission(
		String title,
		Vector authors,
		int month,
		int year,
		String database) {

		super(authors);
		this.title = title;
		this.month = month;
		this.year = year;
		this.database = database;
	}

	// inherits Javadoc from superclass
	public Vector reflect() {
		// String fields are labelled "name:" and the int fields "name=", for example "month=-1"
		// for a default object.
		Vector fields = super.reflect();

		// add title to fields
		StringBuffer sb = new StringBuffer();
		sb.append("title:");
		sb.append(this.title);
		fields.add(sb.toString());

		// add month to fields
		sb = new StringBuffer();
		sb.append("month=");
		sb.append(this.month);
		fields.add(sb.toString());

		// add year to fields
		sb = new StringBuffer();
		sb.append("year=");
		sb.append(this.year);
		fields.add(sb.toString());

		// add database to fields
		sb = new StringBuffer();
		sb.append("database:");
		sb.append(this.database);
		fields.add(sb.toString());

		return fields;
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		super.writeExternal(out);
		// The version byte goes after the CitationReference data. readExternal rejects any value
		// but 1.
		out.write(1);
		writeExternal1(out);
	}

	public void readExternal(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		super.readExternal(in);

		int version = in.read();
		if (version == 1)
			readExternal1(in);
		else
			throw new java.io.IOException(
				"Can not find correct readExternal version!");
	}

	private void writeExternal1(java.io.ObjectOutput out)
		throws java.io.IOException {

		SerializationHelper.writeString(out, this.title);
		// Month and year are written as four-byte ints between the two strings. readExternal1 must
		// use the same order.
		out.writeInt(this.month);
		out.writeInt(this.year);
		SerializationHelper.writeString(out, this.database);
	}

	private void readExternal1(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		this.title = SerializationHelper.readString(in);
		this.month = in.readInt();
		this.year = in.readInt();
		this.database = SerializationHelper.readString(in);
	}
}
