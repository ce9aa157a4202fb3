package uk.ac.ebi.aristotle.model.sptr;

import java.io.PrintStream;
import java.io.PrintWriter;

import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * The implementation of the <i>SPTRException</i> for this library.
 */
public class AristotleSPTRException extends SPTRException {

	/**
	 * Serial version UID (for compatibility with different versions of
	 * this class).
	 */
 	static final long serialVersionUID = -1900020911663573170L;

	/**
	 * Constructor with text message for the exception
	 * @param message  to be shown when viewing the stack trace
	 * of this exception.
	 */
	public AristotleSPTRException(String message) {
		super(message);
	}
	
	/**
	 * Constructor with original exception.
	 * @param originalException that caused this exception.
	 */
	public AristotleSPTRException(Exception originalException) {
		super(originalException);
	}
	
	/**
	 * Print the stack trace of the original exception, or of {@code this}
	 * if there is none, onto the standard error stream.
	 */
	public void printStackTrace() {
		// The original exception's trace is printed in place of this wrapper's, so the output
		// points to where the root cause was thrown.
		final Exception originalException = getOriginalException();
		if(originalException == null)
			super.printStackTrace();
		else
			originalException.printStackTrace();
	}
	
	/**
	 * Print {@code this}' stack trace using the given
	 * {@code PrintStream}.
	 * @param ps where to print the stack trace onto.
	 */
	public void printStackTrace(PrintStream ps) {
		// The original exception's trace is printed in place of this wrapper's, so the output
		// points to where the root cause was thrown.
		final Exception originalException = getOriginalException();
		if(originalException == null)
			super.printStackTrace(ps);
		else
			originalException.printStackTrace(ps);
	}
	
	/**
	 * Print {@code this}' stack trace using the given
	 * {@code PrintWriter}.
	 * @param pw where to print the stack trace onto.
	 */
	public void printStackTrace(PrintWriter pw) {
		// The original exception's trace is printed in place of this wrapper's, so the output
		// points to where the root cause was thrown.
		final Exception originalException = getOriginalException();
		if(originalException == null)
			super.printStackTrace(pw);
		else
			originalException.printStackTrace(pw);
	}
	
}
