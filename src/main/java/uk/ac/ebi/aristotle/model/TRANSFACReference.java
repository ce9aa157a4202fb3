package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is an implementation of SPTR type TRANSFAC Reference
 */
public class TRANSFACReference extends Reference {

	/*
	 * Stores the accession number from TRANSFAC
	 */
	public String accessionNumber;

	/**
	 * This constructor initiates the data with defalut values
	 */
	public TRANSFACReference() {
		// Defaults to the empty string rather than null.
		this.accessionNumber = "";
	}

	public TRANSFACReference(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}

	// inherits Javadoc from superclass
	public Vector reflect() {
		Vector fields = super.reflect();

		// add accessionNumber to fields
		StringBuffer sb = new StringBuffer();
		sb.append("accessionNumber:");
		sb.append(this.accessionNumber);
		fields.add(sb.toString());

		return fields;
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		super.writeExternal(out);
		// The stream holds the superclass data, then version byte 1, then the accession number.
		// Any other version byte makes reading fail with IOException.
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

		// This single string is the whole version-1 payload. A new field needs a matching read in
		// readExternal1.
		SerializationHelper.writeString(out, this.accessionNumber);
	}

	private void readExternal1(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		this.accessionNumber = SerializationHelper.readString(in);
	}
}
