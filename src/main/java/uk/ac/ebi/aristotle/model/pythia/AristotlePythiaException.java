package uk.ac.ebi.aristotle.model.pythia;

import java.io.PrintStream;
import java.io.PrintWriter;

import uk.ac.ebi.interfaces.pythia.PythiaException;

/**
 * AristotlePythiaException as the simplest implementation of PythiaException. The implementation is based
 * on an original exception stored into the AristotlePythiaException object, retrievable through
 * getOriginalException().
 * The printStackTrace() methods print the stack trace of the original exception if present,
 * and otherwise the stack trace of the AristotlePythiaException itself.
 */

public class AristotlePythiaException extends PythiaException {
	static final long serialVersionUID = -1199377345793516894L;

    public AristotlePythiaException(String message) {
		super(message);
    }

    public AristotlePythiaException(Exception exception) {
		super(exception);
    }

	public AristotlePythiaException(String message, Exception exception) {
		super(message, exception);
	}

	/**
	 * If getOriginalException() returns an exception, only that exception's trace is printed, not
	 * this wrapper's own frames. The two overloads below follow the same rule.
	 */
	public void printStackTrace() {
		Exception originalException = this.getOriginalException();
		if(originalException == null) super.printStackTrace();
		else originalException.printStackTrace();
	}

	public void printStackTrace(PrintStream s) {
		Exception originalException = this.getOriginalException();
		if(originalException == null) super.printStackTrace(s);
		else originalException.printStackTrace(s);
	}

	public void printStackTrace(PrintWriter s) {
		Exception originalException = this.getOriginalException();
		if(originalException == null) super.printStackTrace(s);
		else originalException.printStackTrace(s);
	}

}
