package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is an implementation of SPTR type DatabaseReference
 * in TIGR.
 */
public class TIGRReference extends Reference {

	/**
	 * Stores the ORF - Genome Open Reading Frame from TIGR
	 */
	public String genomeOpenReadingFrame;

	/**
	 * This constructor initiates the data with defalut values
	 */
	public TIGRReference() {
		// Defaults to the empty string rather than null.
		this.genomeOpenReadingFrame = "";
	}

	public TIGRReference(String genomeOpenReadingFrame) {
		this.genomeOpenReadingFrame = genomeOpenReadingFrame;
	}

	// inherits Javadoc from superclass
	public Vector reflect() {

		Vector fields = super.reflect();

		// add genome open reading frame to fields
		StringBuffer sb = new StringBuffer();
		sb.append("genomeOpenReadingFrame:");
		sb.append(this.genomeOpenReadingFrame);
		fields.add(sb.toString());

		return fields;
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		super.writeExternal(out);
		// The stream holds the superclass data, then version byte 1, then the reading-frame
		// string. Any other version byte makes reading fail with IOException.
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
		SerializationHelper.writeString(out, this.genomeOpenReadingFrame);
	}

	private void readExternal1(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		this.genomeOpenReadingFrame = SerializationHelper.readString(in);
	}
}
