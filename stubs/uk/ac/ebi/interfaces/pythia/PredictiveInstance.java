/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.pythia;

/**
 * The prediction behind a predicted item of an entry.
 */
public interface PredictiveInstance {

	boolean isContradicted();

	/** The code of the predictive model, for example "RB", "SM", "XT" or "PIR". */
	String getPredictiveModel() throws PythiaException;
}
