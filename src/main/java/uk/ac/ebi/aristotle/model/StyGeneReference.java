package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is an implementation of SPTR Reference to StyGene
 */
public class StyGeneReference extends Reference {

	/**
	 * Stores the AC Number from StyGene
	 */
	public String accessionNumber;

	/**
	 * Stores the gene Designation string
	 */
	public String geneDesignation;

	/**
	 * Both strings default to empty rather than null.
	 */
	public StyGeneReference() {
		this("", "");
	}

	/**
	 * This constructor initiates the data with given values
	 */
	public StyGeneReference(String accessionNumber, String geneDesignation) {
		this.accessionNumber = accessionNumber;
		this.geneDesignation = geneDesignation;
	}

	// inherits Javadoc
	public Vector reflect() {

		Vector fields = super.reflect();

		// add accessionNumber to fields
		StringBuffer sb = new StringBuffer();
		sb.append("accessionNumber:");
		sb.append(this.accessionNumber);
		fields.add(sb.toString());

		// add geneDesignation to fields
		sb = new StringBuffer();
		sb.append("geneDesignation:");
		sb.append(this.geneDesignation);
		fields.add(sb.toString());

		return fields;
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		super.writeExternal(out);
		// The stream holds the superclass data, then version byte 1, then the accession number and
		// gene designation. Any other version byte makes reading fail with IOException.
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

		// The accession number must come first, matching the read order in readExternal1.
		SerializationHelper.writeString(out, this.accessionNumber);
		SerializationHelper.writeString(out, this.geneDesignation);
	}

	private void readExternal1(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		this.accessionNumber = SerializationHelper.readString(in);
		this.geneDesignation = SerializationHelper.readString(in);
	}
}
