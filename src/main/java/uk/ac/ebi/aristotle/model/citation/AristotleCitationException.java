package uk.ac.ebi.aristotle.model.citation;

import java.io.PrintStream;
import java.io.PrintWriter;

import uk.ac.ebi.interfaces.citation.CitationException;

/**
 * The implementation of the <i>CitationException</i> for this library. When built from another
 * exception, it prints that exception's stack trace instead of its own.
 */
public class AristotleCitationException extends CitationException {

    static final long serialVersionUID = 4408233659134873516L;

    /**
     * Constructor with text message for the exception
     * @param message  to be shown when viewing the stack trace
     * of this exception.
     */
    public AristotleCitationException( String message ) {
        super( message );
    }

    /**
     * Constructor with original exception.
     * @param originalException that caused this exception.
     */
    public AristotleCitationException( Exception originalException ) {
        super( originalException );
    }

    /**
     * A wrapped exception's trace is printed in place of this one, so output points at the
     * original failure; the other two overloads follow the same rule.
     */
    public void printStackTrace () {
        Exception originalException = getOriginalException();
        if( originalException == null )
            super.printStackTrace();
        else
            originalException.printStackTrace();
    }

    public void printStackTrace (PrintStream s) {
        Exception originalException = getOriginalException();
        if( originalException == null )
            super.printStackTrace( s );
        else
            originalException.printStackTrace( s );
    }

    public void printStackTrace (PrintWriter s) {
        Exception originalException = getOriginalException();
        if( originalException == null )
            super.printStackTrace( s );
        else
            originalException.printStackTrace( s );
    }
}
