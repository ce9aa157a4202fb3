/*
 * Models a strand feature with no state beyond SPTRFeature, so its constructors, reflect and
 * externalization all hand off to the superclass unchanged.
 */
package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * This class is an implementation of the SPTR feature type Strand.
 */
public class StrandFeature extends SPTRFeature {

	public StrandFeature() {
		this("", "", java.lang.Integer.MAX_VALUE, null, null);
	}

	public StrandFeature(
		String key,
		String description,
		int length,
		SequenceLocation featureInterval,
		SequenceLocation relatedSequenceFragmentReference) {
		super(
			key,
			description,
			length,
			featureInterval,
			relatedSequenceFragmentReference);
	}

	// inherits Javadoc
	public Vector reflect() {
		Vector fields = super.reflect();
		return fields;
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		// Adds no version byte or fields after the superclass data, so readExternal must read
		// exactly that and nothing more to keep the stream aligned.
		super.writeExternal(out);
	}

	public void readExternal(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		super.readExternal(in);
	}
}
