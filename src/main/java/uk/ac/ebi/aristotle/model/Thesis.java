package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is an implementation of SPTR type Thesis.
 */
public class Thesis extends CitationReference {

	/**
	 * Stores the title of the Thesis
	 */
	public String title;

	/**
	 * Stores the institute of the Thesis
	 */
	public String institute;

	/**
	 * Stores the year of the Thesis
	 */
	public int year;

	/**
	 * Stores the country of the Thesis
	 */
	public String country;

	public Thesis() {
		// The year defaults to -1. Title, institute and country default to empty strings, and
		// authors to an empty vector.
		this("", new Vector(), "", -1, "");
	}

	/**
	 * This constructor initiates the data with given values
	 */
	public Thesis(
		String title,
		Vector authors,
		String institute,
		int year,
		String country) {
		super(authors);
		this.title = title;
		this.institute = institute;
		this.year = year;
		this.country = country;
	}

	// inherits Javadoc from superclass
	public Vector reflect() {
		// String fields are labelled "name:" and the year "year=", for example "year=-1" for a
		// default object.
		Vector fields = super.reflect();

		// add title to fields
		StringBuffer sb = new StringBuffer();
		sb.append("title:");
		sb.append(this.title);
		fields.add(sb.toString());

		// add institute to fields
		sb = new StringBuffer();
		sb.append("institute:");
		sb.append(this.institute);
		fields.add(sb.toString());

		// add year to fields
		sb = new StringBuffer();
		sb.append("year=");
		sb.append(this.year);
		fields.add(sb.toString());

		// add country to fields
		sb = new StringBuffer();
		sb.append("country:");
		sb.append(this.country);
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
		SerializationHelper.writeString(out, this.institute);
		// The year is written as a four-byte int between institute and country. readExternal1 must
		// read in the same order.
		out.writeInt(this.year);
		SerializationHelper.writeString(out, this.country);
	}

	private void readExternal1(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		this.title = SerializationHelper.readString(in);
		this.institute = SerializationHelper.readString(in);
		this.year = in.readInt();
		this.country = SerializationHelper.readString(in);
	}
}
