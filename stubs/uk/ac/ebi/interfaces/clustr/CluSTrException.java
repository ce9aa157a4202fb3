/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.clustr;

/**
 * Thrown by the clustr interfaces. It may wrap the exception that caused it (the original exception).
 */
public class CluSTrException extends Exception {

	private static final long serialVersionUID = 1L;

	private Exception originalException;

	public CluSTrException(String message) {
		super(message);
	}

	public CluSTrException(Exception originalException) {
		super(originalException);
		this.originalException = originalException;
	}

	public CluSTrException(String message, Exception originalException) {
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
