package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is an implementation of SPTR type DatabaseReference in TIGRFAMs
 */
public class TIGRFAMsReference extends Reference {

	/**
	 * Stores that this TIGRFAMs match is a positive one
	 */
	public final static int POSITIVE = 0;

	/**
	 * Stores that this TIGRFAMs match is a false negative
	 */
	public final static int FALSE_NEG = 1;

	/**
	 * Stores that the status of this TIGRFAMs match is unknown
	 */
	public final static int UNKNOWN = 2;

	/**
	 * Stores that this TIGRFAMs match is partial
	 */
	public final static int PARTIAL = 3;

	/**
	 * Stores that this TIGRFAMs match is a false positive
	 */
	public final static int FALSE_POS = 4;

	/**
	 * Stores the AC number from TIGRFAMs
	 */
	public String accessionNumber;

	/**
	 * Stores the short name
	 */
	public String shortName;

	/**
	 * Stores the type of the match
	 */
	public int type;

	/**
	 * Stores the number of hits
	 */
	public int hits;

	public TIGRFAMsReference() {
		this("");
	}

	/**
	 * This constructor initiates the data with given values
	 */
	public TIGRFAMsReference(String accessionNumber) {
		// Only the accession number is set. shortName stays null, and type and hits stay 0, so
		// getTypeString returns "POSITIVE".
		this.accessionNumber = accessionNumber;
	}

	// inherits Javadoc from superclass
	public Vector reflect() {

		// The type is listed twice, first as its number and then as its name, for example "type:3"
		// and "type:PARTIAL".
		Vector fields = super.reflect();

		// add accession number to fields
		StringBuffer sb = new StringBuffer();
		sb.append("accessionNumber:");
		sb.append(this.accessionNumber);
		fields.add(sb.toString());

		// add short name to fields
		sb = new StringBuffer();
		sb.append("shortName:");
		sb.append(this.shortName);
		fields.add(sb.toString());

		// add type to fields
		sb = new StringBuffer();
		sb.append("type:");
		sb.append(this.type);
		fields.add(sb.toString());

		// add type as string to fields
		sb = new StringBuffer();
		sb.append("type:");
		sb.append(getTypeString());
		fields.add(sb.toString());

		// add hits to fields
		sb = new StringBuffer();
		sb.append("hits=");
		sb.append(this.hits);
		fields.add(sb.toString());

		return fields;
	}

	/**
	 * Returns the TypeString
	 */
	public String getTypeString() {

		// Any value outside 0 to 4 maps to the empty string.
		switch (type) {

			case POSITIVE : return "POSITIVE";
			case FALSE_NEG : return "FALSE_NEG";
			case UNKNOWN : return "UNKNOWN";
			case PARTIAL : return "PARTIAL";
			case FALSE_POS : return "FALSE_POS";
		}

		return "";
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		super.writeExternal(out);
		// The version byte goes after the Reference data. readExternal accepts only 1.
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

		SerializationHelper.writeString(out, this.accessionNumber);
		SerializationHelper.writeString(out, this.shortName);
		// hits is written before type, which is not the order the fields are declared in.
		// readExternal1 reads in this same order, so the two methods must change together.
		out.writeInt(this.hits);
		out.writeInt(this.type);
	}

	private void readExternal1(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		this.accessionNumber = SerializationHelper.readString(in);
		this.shortName = SerializationHelper.readString(in);
		this.hits = in.readInt();
		this.type = in.readInt();
	}
}
