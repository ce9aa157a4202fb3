package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is an implementation of SPTR type
 * SwissprotTaxonomy. It stores in #classification the
 * classification strings of the organism, eg Eukaryota; Metazoa;
 * Chordata; Craniata; Vertebrata; Euteleostomi; Mammalia; Eutheria;
 * Primates; Catarrhini; Cercopithecidae; Macaca.
 */
public class SwissprotTaxonomy extends TaxonomyReference {

	/**
	 * Stores the classification
	 */
	public Vector classification;

	/**
	 * Initializes all data with default values
	 */
	public SwissprotTaxonomy() {

		this.classification = new Vector();
	}

	/**
	 * Initializes all data with given values
	 */
	public SwissprotTaxonomy(Vector classification) {
		// Copies the given vector, so later changes to the caller's vector do not show here. A
		// null argument throws NullPointerException.
		this.classification = new Vector(classification);
	}

	// inherits Javadoc
	public Vector reflect() {

		Vector fields = super.reflect();

		// add classification to fields
		StringBuffer sb = null;
		// Adds one "classification:" entry per element, in stored order. Every element must be a
		// String, or the cast throws ClassCastException.
		for (int i = 0; i < this.classification.size(); i++) {
			String classificationString = (String) this.classification.elementAt(i);
			sb = new StringBuffer();
			sb.append("classification:");
			sb.append(classificationString);
			fields.add(sb.toString());
		}

		return fields;
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		super.writeExternal(out);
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

		// The count goes first so the reader knows how many strings follow. An empty
		// classification writes only a count of 0.
		out.writeInt(this.classification.size());
		for (int i = 0; i < this.classification.size(); i++)
			SerializationHelper.writeString(out, (String) this.classification.elementAt(i));
	}

	private void readExternal1(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		int size;
		size = in.readInt();
		// The count read here sets the initial capacity and the loop bound. A negative count makes
		// the Vector constructor throw IllegalArgumentException.
		this.classification = new Vector(size);
		for (int i = 0; i < size; i++)
			this.classification.add(SerializationHelper.readString(in));
	}
}
