/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.feature;

/**
 * A sequence feature of an entry.
 */
public interface Feature {

	/** The feature key, for example "VARSPLIC". */
	String getType() throws FeatureException;

	String getID() throws FeatureException;

	FeatureLocation getLocation() throws FeatureException;

	/** The original sequence of a sequence alternative; "" when there is none. */
	String getOriginalSequence() throws FeatureException;

	/** The alternative sequences replacing the original sequence. */
	String[] getSequenceVariations() throws FeatureException;

	void setLocation(FeatureLocation location) throws FeatureException;
}
