/*
 * Exception for feature-model errors, built either from a message or from another exception. Each
 * printStackTrace overload checks getOriginalException. When a wrapped exception is present it
 * prints that exception's trace; otherwise it falls back to the inherited trace.
 */
package uk.ac.ebi.aristotle.model.feature;

import java.io.PrintStream;
import java.io.PrintWriter;

import uk.ac.ebi.interfaces.feature.FeatureException;

public class AristotleFeatureException extends FeatureException {

    static final long serialVersionUID = -6146342838226830751L;

    public AristotleFeatureException( String message ) {
        super( message );
    }

    public AristotleFeatureException( Exception originalException ) {
        super( originalException );
    }

    /**
     * A wrapped exception's trace is printed in place of this one, so this wrapper's own frames do
     * not appear.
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
