package uk.ac.ebi.aristotle.model.integr8;

import java.io.PrintStream;
import java.io.PrintWriter;

import uk.ac.ebi.interfaces.integr8.Integr8Exception;

/**
 * This Class is a specialised integr8Exception.
 *
 */
public class AristotleIntegr8Exception extends Integr8Exception {

    // serialVersionUID to support different (older) versions
    static final long serialVersionUID = -4534263177458143817L;

    /**
     * Creates an instance of an AristotleIntegr8Exception for the specified reason.
     *
     * @param s String giving the cause for this error.
     */
    public AristotleIntegr8Exception(String s) {
        super(s);
    }

    /**
     * Creates an instance of an AristotleIntegr8Exception for the specified reason.
     *
     * @param e Exception thrown by any other API used.
     */
    public AristotleIntegr8Exception(Exception e) {
        super(e);
    }

    /**
     * Prints a stack trace to System printstream. Output is either the stack trace of the original exception or more
     * generally the stack trace of the super call.
     */
    public void printStackTrace() {
        // When a wrapped exception is held, its trace is printed instead of this one. The output
        // then shows where the underlying failure arose, and this wrapper's own frames do not
        // appear.
        Exception e = getOriginalException();

        if (e == null) {
            super.printStackTrace();
        }
        else {
            e.printStackTrace();
        }
    }

    /**
     * Prints a stack trace to the given printstream. Output is either the stack trace of the original exception or
     * more generally the stack trace of the super call.
     *
     * @param s The print stream to which the trace should be send.
     */
    public void printStackTrace(final PrintStream s) {
        // Same choice as the no-argument form, sent to the given stream.
        Exception e = getOriginalException();

        if (e == null) {
            super.printStackTrace(s);
        }
        else {
            e.printStackTrace(s);
        }
    }

    /**
     * Prints a stack trace to the given printWriter. Output is either the stack trace of the original exception or
     * more generally the stack trace of the super call.
     *
     * @param s The printWriter to which the trace should be send.
     */
    public void printStackTrace(final PrintWriter s) {
        // Same choice again, for a PrintWriter; all three overloads must make the same choice.
        Exception e = getOriginalException();

        if (e == null) {
            super.printStackTrace(s);
        }
        else {
            e.printStackTrace(s);
        }
    }
}
