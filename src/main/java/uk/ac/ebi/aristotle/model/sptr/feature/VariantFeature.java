package uk.ac.ebi.aristotle.model.sptr.feature;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Vector;

import uk.ac.ebi.interfaces.feature.FeatureException;

/**
 * This feature class represent the variant feature of the SwissProt which is
 * derived from SequenceAlternative.
 */
public class VariantFeature
	extends SequenceAlternative {

	/**
	 * Kept fixed so streams written earlier still deserialize. Changing it makes those streams
	 * unreadable by this class.
	 */
	static final long serialVersionUID = -7222640482882682024L;



	/**
	 * Dummy constructor.
	 */
	public VariantFeature() {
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
	public VariantFeature(
		// CHECKSTYLE:OFF
		String comment,
		String featureID,
		int qualifier,
		FeatureLocation location)
	// CHECKSTYLE:ON
		throws FeatureException {
		// The original sequence is left empty and the alternatives list empty. They can be filled
		// later through the SequenceAlternative setters.
		super(comment, featureID, qualifier, location);
	}/*Constructor*/



	/**
	 * Full constructor to setup a complete feature.
	 *
	 * @param  comment     The comment to the feature.
	 * @param  featureID   The human readable identifier of this feature.
	 * @param  qualifier   The status of the feature instance. This can be
	 *      <code>VALIDATED, PUTATIVE</code> or <code>UNKNOWN</code>.
	 * @param  location    The location of the feature instance on the sequence.
	 * @param  original       The original sequence to be replaced.
	 * @param  alternatives   A list of possible substitutes.
	 * @exception  FeatureException  Thrown to indicate an error during
	 *      instantiation of feature.
	 */
	public VariantFeature(
		// CHECKSTYLE:OFF
		String comment,
		String featureID,
		int qualifier,
		FeatureLocation location,
		String original,
		ArrayList alternatives)
	// CHECKSTYLE:ON
		throws FeatureException {
		// SequenceAlternative rejects a null or empty original and any null or empty alternative.
		// It stores its own copy of the list.
		super(comment, featureID, qualifier, location, original, alternatives);
	}/*Constructor*/



	/**
	 * Copy constructor.
	 *
	 * @param  variantFeature  The feature to be cloned.
	 */
	public VariantFeature(VariantFeature variantFeature) {
		// All state lives in SequenceAlternative. It copies the alternatives into a new list, so
		// the two features never share one.
		super(variantFeature);
	}/*Constructor*/



	/**
	 * Returns the content of this feature represented by string values.
	 * @return The attributes string values.
	 */
	public Vector reflect() {
        // Adds no entries. The result holds the parent entries followed by the original and one
        // entry per alternative.
        return super.reflect();
	}/*reflect*/



	/**
	 * Writes this feature in a serialized format to the specified stream.
	 * @param out The stream to write into.
	 * @exception IOException The writing failed.
	 */
	public void writeExternal(ObjectOutput out)
			throws IOException {
		// Adds no fields. The layout is parent fields, original, alternative count, then each
		// alternative.
		super.writeExternal(out);
	}/*writeExternal*/



	/**
	 * Reads the serialized form of this feature from the stream.
     * @param in The stream to read from.
	 *  @exception IOException The reading failed.
	 */
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {
		// Must read in exactly the order writeExternal wrote.
		super.readExternal(in);
	}/*readExternal*/


}/* VariantFeature */
