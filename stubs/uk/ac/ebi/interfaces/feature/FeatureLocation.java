/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.feature;

/**
 * The location of a feature on the sequence, 1-based and inclusive.
 */
public interface FeatureLocation {

	int getLocationBegin() throws FeatureException;

	int getLocationEnd() throws FeatureException;

	void setLocationBegin(int beginPosition) throws FeatureException;

	void setLocationEnd(int endPosition) throws FeatureException;
}
