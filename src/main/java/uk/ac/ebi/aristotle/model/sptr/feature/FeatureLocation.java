package uk.ac.ebi.aristotle.model.sptr.feature;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.feature.AristotleFeatureException;
import uk.ac.ebi.aristotle.model.feature.SequenceLocation;
import uk.ac.ebi.interfaces.feature.FeatureException;

/**
 * An instance of this class represent a feature location.
 */
public class FeatureLocation
		implements uk.ac.ebi.interfaces.feature.FeatureLocation, Externalizable {

	/**
	 * Kept fixed so streams written earlier still deserialize. Changing it makes those streams
	 * unreadable by this class.
	 */
	static final long serialVersionUID = 4948830066548603649L;

	/**
	 * The constructors only ever set this field to 0, and readExternal restores it from a stream.
	 * The begin and end fuzzyness values live in the comparators of the two SequenceLocation
	 * objects. This field still takes part in equals, hashCode and serialization.
	 */
	protected int fuzzyness;
	protected SequenceLocation locationBegin;
	protected SequenceLocation locationEnd;



	/**
	 * Standard constructor.
	 */
	public FeatureLocation() {
		this.fuzzyness = 0;
		// Both ends exist from the start, so each setter can read the opposite end's position
		// without a null check.
		this.locationBegin = new SequenceLocation();
		this.locationEnd = new SequenceLocation();
	}/*Constructor*/



	/**
	 * Creates a location from the given positions and fuzzyness values.
	 * @param locationBegin The begin position in the sequence.
	 * @param startFuzzy The fuzzyness of the begin position.
	 * @param locationEnd The end position in the sequence.
	 * @param endFuzzy The fuzzyness of the end position.
	 * @throws FeatureException Thrown if a value cannot be set.
	 */
	public FeatureLocation(
			// CHECKSTYLE:OFF
			int locationBegin,
			int startFuzzy,
			int locationEnd,
			int endFuzzy)
	// CHECKSTYLE:ON
			throws FeatureException {
		// this() first creates the two end objects that the setters below write into.
		this();
		// Each setter checks against the other end's current position, and a zero position skips
		// that check. Begin is set first, and end is then checked against it.
		this.setLocationBegin(locationBegin);
		this.setStartFuzzyness(startFuzzy);
		this.setLocationEnd(locationEnd);
		this.setEndFuzzyness(endFuzzy);
	}/*Constructor*/



	/**
	 * Copy constructor.
	 *
	 * @param  featureLocation  The location to be cloned.
	 */
	public FeatureLocation(FeatureLocation featureLocation) {
		this();
		// If any setter throws, the values not yet copied stay as this() left them, and no
		// exception reaches the caller.
		try {
			this.setLocationBegin(featureLocation.getLocationBegin());
			this.setStartFuzzyness(featureLocation.getStartFuzzyness());
			this.setLocationEnd(featureLocation.getLocationEnd());
			this.setEndFuzzyness(featureLocation.getEndFuzzyness());
		} catch (FeatureException e) {
			// ignored
		}
	}/*Constructor*/



	/**
	 * Start fuzzyness is the comparator of the begin location. End fuzzyness is the comparator of
	 * the end location.
	 */
	public int getStartFuzzyness()
			throws FeatureException, UnsupportedOperationException {
		return this.locationBegin.getComparator();
	}/*getStartFuzzyness*/



	public int getEndFuzzyness()
			throws FeatureException, UnsupportedOperationException {
		return this.locationEnd.getComparator();
	}/*getEndFuzzyness*/



	public void setStartFuzzyness(int i)
			throws FeatureException, UnsupportedOperationException {
		this.locationBegin.setComparator(i);
	}/*setStartFuzzyness*/



	public void setEndFuzzyness(int i)
			throws FeatureException, UnsupportedOperationException {
		this.locationEnd.setComparator(i);
	}/*setEndFuzzyness*/



	public int getLocationBegin() {
		return this.locationBegin.getPosition();
	}/*getLocationBegin*/



	/**
	 * Sets the begin of the subsequence annotated by the feature.
	 *
	 * @param beginPosition The position in the sequence (>=0).
	 * @exception  FeatureException  Thrown if the <code>beginPosition</code>
	 *      is smaller than zero or is larger than the <code>endPosition</code>.
	 */
	public void setLocationBegin(int beginPosition)
			throws FeatureException {
		// Negative positions are rejected; zero is allowed.
		if (beginPosition < 0 && beginPosition != 0) {
			throw new AristotleFeatureException(
					"FeatureLocation:setLocationBegin => "
							+ "Sequence position cannot be less than zero!");
		}
		int endPosition = this.locationEnd.getPosition();
		// Zero on either side counts as unset and skips the order check. Example: with end 10,
		// begin 12 throws; with end 0, begin 12 is accepted.
		if (endPosition != 0 && endPosition < beginPosition && beginPosition != 0) {
			throw new AristotleFeatureException(
					"FeatureLocation:setLocationBegin => "
							+ "Sequence position cannot start behind end position!");
		}
		this.locationBegin.setPosition(beginPosition);
	}/*setLocationBegin*/



	public int getLocationEnd() {
		return this.locationEnd.getPosition();
	}/*getLocationEnd*/



	/**
	 * Sets the end of the subsequence annotated by the feature.
	 *
	 * @param endPosition The position in the sequence (>=0).
	 * @exception  FeatureException  Thrown if the <code>endPosition</code>
	 *      is smaller than zero or is less than the <code>beginPosition</code>.
	 */
	public void setLocationEnd(int endPosition)
			throws FeatureException {
		if (endPosition < 0 && endPosition != 0) {
			throw new AristotleFeatureException(
					"FeatureLocation:setLocationEnd => "
							+ "Sequence position cannot be less than zero!");
		}
		int beginPosition = this.locationBegin.getPosition();
		// Same rule mirrored. Example: with begin 10, end 5 throws; with begin 10, end 0 is
		// accepted.
		if (beginPosition != 0 && endPosition < beginPosition && endPosition != 0) {
			throw new AristotleFeatureException(
					"FeatureLocation:setLocationBegin => "
							+ "Sequence position cannot end before start position!");
		}
		this.locationEnd.setPosition(endPosition);
	}/*setLocationEnd*/



	/**
	 * Always throws, and isPosition always reports false.
	 */
	public void setPosition(boolean b)
			throws FeatureException {
		throw new AristotleFeatureException(
				"FeatureLocation:setPosition => "
						+ "This method is currently not supported!");
	}/*setPosition*/



	public boolean isPosition() {
		return false;
	}/*isPosition*/



	public void setSite(boolean b)
			throws FeatureException {
		throw new AristotleFeatureException(
				"FeatureLocation:setSite => "
						+ "This method is currently not supported!");
	}/*setSite*/



	/**
	 * Unlike isPosition, this always throws instead of returning a value.
	 */
	public boolean isSite()
			throws FeatureException {
		throw new AristotleFeatureException(
				"FeatureLocation:isSite => "
						+ "This method is currently not supported!");
	}/*isSite*/



	/**
	 * Compares two feature locations if they are identical in content.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FeatureLocation)) {
			return false;
		}
		final FeatureLocation featureLocation = (FeatureLocation) o;
		// Equality covers the fuzzyness field and both SequenceLocation objects. hashCode uses the
		// same three values, so equal locations hash alike.
		if (fuzzyness != featureLocation.fuzzyness) {
			return false;
		}
		if (!locationBegin.equals(featureLocation.locationBegin)) {
			return false;
		}
		if (!locationEnd.equals(featureLocation.locationEnd)) {
			return false;
		}
		return true;
	}



	public int hashCode() {
		int result = fuzzyness;
		result = 29 * result + locationBegin.hashCode();
		result = 29 * result + locationEnd.hashCode();
		return result;
	}



	public Vector reflect() {
		Vector v = new Vector();
		// Begin entries come first, each prefixed "$locationBegin:". End entries follow, each
		// prefixed "$locationEnd:".
		String fromPrefix = "$locationBegin:";
		String toPrefix = "$locationEnd:";
		StringBuffer sb = new StringBuffer();

		Vector temp = locationBegin.reflect();
		for (int i = 0; i < temp.size(); i++) {
			String string = (String) temp.elementAt(i);
			sb = new StringBuffer(fromPrefix);
			sb.append(string);
			v.add(sb.toString());
		}/*for_i*/

		temp = locationEnd.reflect();
		for (int i = 0; i < temp.size(); i++) {
			String string = (String) temp.elementAt(i);
			sb = new StringBuffer(toPrefix);
			sb.append(string);
			v.add(sb.toString());
		}/*for_i*/
		return v;
	}//reflect



	public void writeExternal(ObjectOutput out)
			throws IOException {
		// The write order (fuzzyness, begin, end) must match the read order in readExternal.
		out.writeInt(fuzzyness);
		out.writeObject(locationBegin);
		out.writeObject(locationEnd);
	}//writeExternal



	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException {
		fuzzyness = in.readInt();
		// The deserialized objects replace the existing begin and end objects rather than updating
		// them.
		locationBegin = (SequenceLocation) in.readObject();
		locationEnd = (SequenceLocation) in.readObject();
	}//readExternal


}/*FeatureLocation*/
