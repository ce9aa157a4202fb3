/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.uniparc;

/**
 * Thrown by the uniparc interfaces. It may wrap the exception that caused it (the original exception).
 */
public class UniParcException extends Exception {

	private static final long serialVersionUID = 1L;

	private Exception originalException;

	public UniParcException(String message) {
		super(message);
	}

	public UniParcException(Exception originalException) {
		super(originalException);
		this.originalException = originalException;
	}

	public UniParcException(String message, Exception originalException) {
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
