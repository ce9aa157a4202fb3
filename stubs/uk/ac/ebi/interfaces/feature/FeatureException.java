/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.feature;

/**
 * Thrown by the feature interfaces. It may wrap the exception that caused it (the original exception).
 */
public class FeatureException extends Exception {

	private static final long serialVersionUID = 1L;

	private Exception originalException;

	public FeatureException(String message) {
		super(message);
	}

	public FeatureException(Exception originalException) {
		super(originalException);
		this.originalException = originalException;
	}

	public FeatureException(String message, Exception originalException) {
		super(message, originalException);
		this.originalException = originalException;
	}

	public Exception getOriginalException() {
		return originalException;
	}

	public void setOriginalException(Exception originalException) {
		this.originalException = originalException;
	}
}
