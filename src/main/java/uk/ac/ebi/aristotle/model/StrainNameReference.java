package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is an implementation of a strain reference given by name.
 */
public class StrainNameReference extends StrainReference implements Name {

	/**
	 * Stores the name
	 */
	public String name;

	/**
	 * The name defaults to the empty string, not null.
	 */
	public StrainNameReference() {
		this("");
	}

	/**
	 * This constructor initiates the data with given values
	 */
	public StrainNameReference(String name) {
		this.name = name;
	}

	// inherits Javadoc
	public Vector reflect() {
		Vector fields = super.reflect();

		// add name to fields
		StringBuffer sb = new StringBuffer();
		sb.append("name:");
		sb.append(this.name);
		fields.add(sb.toString());

		return fields;
	}

	// inherits Javadoc from interface
	public String getName() {
		return this.name;
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		super.writeExternal(out);
		// The version byte follows the superclass data. readExternal accepts only the value 1 here
		// and throws IOException for any other.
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
		// This one string is the whole version-1 payload. A new field needs a matching read in
		// readExternal1.
		SerializationHelper.writeString(out, this.name);
	}

	private void readExternal1(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		this.name = SerializationHelper.readString(in);
	}
}
