package uk.ac.ebi.aristotle.model.sptr.feature;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.interfaces.feature.FeatureException;

/**
 * This feature class represent the transit peptide feature (TRANSIT) of the SwissProt.
 */
public class TransitFeature
		extends SPTRFeature {

	/**
	 * Kept fixed so streams written earlier still deserialize. Changing it makes those streams
	 * unreadable by this class.
	 */
	static final long serialVersionUID = -2639418022748085388L;



	/**
	 * Dummy constructor.
	 */
	public TransitFeature() {
		// NOP dummy
	}/*Constructor*/



	/**
	 * Alternative constructor.
	 *
	 * @param  comment     The comment to the feature.
	 * @param  featureID   The human readable identifier of this feature.
	 * @param  qualifier   The status of the feature instance. This can be
	 *      <code>VALIDATED, PUTATIVE</code> or <code>UNKNOWN</code>.
	 * @param  location    The location of the feature instance on the sequence.
	 * @exception  FeatureException  Thrown to indicate an error during instantiation of feature.
	 */
	public TransitFeature(
			// CHECKSTYLE:OFF
			String comment,
			String featureID,
			int qualifier,
			FeatureLocation location)
	// CHECKSTYLE:ON
			throws FeatureException {
		// All validation and storage happen in SPTRFeature. This class adds no fields of its own.
		super(comment, featureID, qualifier, location);
	}/*Constructor*/



	/**
	 * Copy constructor.
	 *
	 * @param  transitFeature  The feature to be cloned.
	 */
	public TransitFeature(TransitFeature transitFeature) {
		// With no fields of its own, copying the parent state is a complete copy.
		super(transitFeature);
	}//Constructor



	/**
	 * Returns the content of this feature represented by string values.
	 * @return The attributes string values.
	 */
	public Vector reflect() {
		// Adds no entries, so the reflected strings are exactly those of the parent feature.
		Vector v = super.reflect();
		return v;
	}/*reflect*/



	/**
	 * Writes this feature in a serialized format to the specified stream.
	 * @param out The stream to write into.
	 * @exception IOException The writing failed.
	 */
	public void writeExternal(ObjectOutput out)
			throws IOException    {
		// Writes no fields of its own, so the stream layout is the parent's. readExternal must
		// stay symmetric with it.
		super.writeExternal(out);
	}//writeExternal



	/**
	 * Reads the serialized form of this feature from the stream.
     * @param in The stream to read from.
	 *  @exception IOException The reading failed.
	 */
	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException {
		super.readExternal(in);
	}//readExternal


}/*TransitFeature*/
