package uk.ac.ebi.aristotle.model.sptr.feature;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.feature.AristotleFeatureException;
import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.feature.FeatureException;

/**
 * This feature abstract class provides support for features that can be
 * represented by one or more protein sequence alternatives.
 *
 * @see        ConflictFeature MutagenFeature VariantFeature VarsplicFeature
 */
public abstract class SequenceAlternative
	extends SPTRFeature {

	/**
	 * Kept fixed so streams written earlier still deserialize. Changing it makes those streams
	 * unreadable by this class.
	 */
	static final long serialVersionUID = -1821858766806542916L;

	/**
	 * After any constructor, neither field is null. The setters reject null and empty strings.
	 */
	protected String original;
	protected ArrayList alternatives;



	/**
	 * Dummy constructor.
	 */
	public SequenceAlternative() {
		// Starting empty rather than null lets equals, hashCode, reflect and writeExternal use
		// both fields directly.
		original = "";
		alternatives = new ArrayList();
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
	public SequenceAlternative(
		// CHECKSTYLE:OFF
		String comment,
		String featureID,
		int qualifier,
		FeatureLocation location)
	// CHECKSTYLE:ON
		throws FeatureException {
		super(comment, featureID, qualifier, location);
		original = "";
		alternatives = new ArrayList();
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
	public SequenceAlternative(
		// CHECKSTYLE:OFF
		String comment,
		String featureID,
		int qualifier,
		FeatureLocation location,
		String original,
		ArrayList alternatives)
	// CHECKSTYLE:ON
		throws FeatureException {
		super(comment, featureID, qualifier, location);
		// A null or empty original is rejected before the alternatives are examined.
		this.setOriginalSequence(original);

        // Every alternative is checked before any is stored, so one null or empty entry fails the
        // whole construction. A null list throws NullPointerException, and a non-String element
        // throws ClassCastException.
        Iterator iterator = alternatives.iterator();
        while (iterator.hasNext()) {
            String alternative = (String) iterator.next();
            if (alternative == null || alternative.equals("")) {
			    throw new AristotleFeatureException(
					    "SequenceAlternative => Unable to set unknown "
					    + "or null string value!");
            }
        }
        // The list is copied, so later changes by the caller do not reach this feature.
        this.alternatives = new ArrayList(alternatives);
	}/*Constructor*/



	/**
	 * Copy constructor.
	 *
	 * @param  sequenceAlternative  The feature to be cloned.
	 */
	public SequenceAlternative(SequenceAlternative sequenceAlternative) {
		super(sequenceAlternative);
		// Both getters return copies, so the new feature shares no mutable list with the source.
		this.original = sequenceAlternative.getOriginalSequence();
		this.alternatives = new ArrayList(Arrays.asList(
			sequenceAlternative.getSequenceVariations()));
	}/*Constructor*/



	/**
	 * Compares two features if they are identical in content.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SequenceAlternative)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		final SequenceAlternative sequenceAlternative = (SequenceAlternative) o;
		// List equality depends on order: ["A","B"] and ["B","A"] are not equal.
		if (!alternatives.equals(sequenceAlternative.alternatives)) {
			return false;
		}
		if (!original.equals(sequenceAlternative.original)) {
			return false;
		}
		return true;
	}



	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + original.hashCode();
		result = 29 * result + alternatives.hashCode();
		return result;
	}



	public Vector reflect() {
		Vector v = super.reflect();

		StringBuffer sb = new StringBuffer("originial:");
		sb.append(original);
		v.add(sb.toString());

        String s = "alternatives:";
        // Adds one entry per alternative, in list order. An empty list adds none.
        for (Iterator it = this.alternatives.iterator(); it.hasNext();) {
            String alt = (String) it.next();
            // create entries for the alternative sequences
            sb = new StringBuffer(s);
            sb.append(alt);
            v.add(sb.toString());
        }
		return v;
    }/*reflect*/



	/**
	 * Writes this feature in a serialized format to the specified stream.
	 * @param out The stream to write into.
	 * @exception IOException The writing failed.
	 */
	public void writeExternal(ObjectOutput out)
			throws IOException                        {
		super.writeExternal(out);
		SerializationHelper.writeString(out, original);
		// The layout is parent fields, original, count, then that many strings. readExternal
		// relies on the count to know how many to read.
		out.writeInt(alternatives.size());

        for (Iterator it = alternatives.iterator(); it.hasNext();) {
            String alternative = (String) it.next();
            SerializationHelper.writeString(out, alternative);
        }
	}//writeExternal



	/**
	 * Reads the serialized form of this feature from the stream.
     * @param in The stream to read from.
	 *  @exception IOException The reading failed.
	 */
	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException {
		super.readExternal(in);
		original = SerializationHelper.readString(in);
		int size = in.readInt();
		// A negative count makes the ArrayList constructor throw IllegalArgumentException.
		alternatives = new ArrayList(size);

        for (int i = 0; i < size; i++) {
			alternatives.add(SerializationHelper.readString(in));
		}
	}//readExternal



	/**
	 * Sets the original string of characters to be replaced by the alternatives.
	 *
	 * @param string A string of characters representing the sequence.
	 * @exception FeatureException Thrown if the string value cannot be
	 *      set.
	 */
	public void setOriginalSequence(String string)
			throws FeatureException {
		if (string == null || string.equals("")) {
			throw new AristotleFeatureException(
					"SequenceAlternative:setOriginalSequence => Unable to set unknown "
							+ "or null string value!");
		}
		original = new String(string);
	}/*setOriginalSequence*/



	/**
	 * Returns the original string of characters representing the sequence.
	 *
	 * @return The sequence <code>String</code>.
	 */
	public String getOriginalSequence() {
		return new String(original);
	}//getOriginalSequence



	/**
	 * Adds an alternative sequence <code>String</code> to the set of
	 * substitutes. An empty string (i.e. "") or <code>null</code> is
	 * not accepted.
	 *
	 * @param altSequence The alternative sequence <code>String</code> to add.
	 * @throws FeatureException  Thrown if the alternative string cannot
	 *                           be set.
	 */
	public void addAlternativeSequence(String altSequence)
			throws FeatureException {
		if (altSequence == null || altSequence.equals("")) {
			throw new AristotleFeatureException(
					"SequenceAlternative:addAlternativeSequence => "
							+ "Unable to set unknown or null string value!");
		}
		// Duplicates are accepted, so the same alternative can appear more than once.
		this.alternatives.add(new String(altSequence));
	}/*addAlternativeSequence*/



	/**
	 * Returns the array of alternative sequence <code>String</code>s.
	 *
	 * @return  The array of sequence variations
	 */
	public String[] getSequenceVariations() {
		// Returns a fresh array, so changing it does not alter the stored list.
		String[] result = new String[this.alternatives.size()];
        this.alternatives.toArray(result);
        return result;
    }//getSequenceVariations



	/**
	 * Removes the alternative sequence <code>String</code> from the set of
	 * substitutes. The status <code>true</code> is
	 * returned, if the alternative string was successfully removed, otherwise <code>
	 * false</code> is returned.
	 *
	 * @param removeAlternative  The alternative that should be removed.
	 * @return  True, if the removal was successful, otherwise false.
	 */
	public boolean removeAlternativeSequence(String removeAlternative)
			throws FeatureException, UnsupportedOperationException {
		// Removes only the first equal entry and returns false when none matches.
		return this.alternatives.remove(removeAlternative);
	}/*removeAlternativeSequence*/


}/*SequenceAlternative*/
