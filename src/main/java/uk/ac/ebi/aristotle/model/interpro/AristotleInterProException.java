package uk.ac.ebi.aristotle.model.interpro;

import uk.ac.ebi.interfaces.interpro.InterProException;

/**
 * AristotleInterPro exceptions are subclasses of Interpro Exceptions and are thrown by the Aristotle project.
 *
 */
public class AristotleInterProException extends InterProException {
    
    // serialVersionUID to support different (older) versions
    static final long serialVersionUID = -384563009022260790L;
    
    /**
     * Constructor for an InterProException with an explicit cause.
     *
     * @param s String a verbal explanation of the encountered problem.
     */
    public AristotleInterProException(String s) {
        super(s);
    }

    /**
     * Constructor for an InterProException with an undiscovered cause. Keeps all information about the previous cause.
     *
     * @param exception The original exception.
     */
    public AristotleInterProException(Exception exception) {
        super(exception);
    }

    /**
     * Constructor for an InterProException with an explanation and the previous cause.
     *
     * @param s String a verbal explanation of the encountered problem.
     * @param exception The original exception.
     */
    public AristotleInterProException(String s, Exception exception) {
        // Keeps both the message and the wrapped exception, unlike the single-argument forms.
        super(s, exception);
    }

    /**
     * Returns the original caught exception.
     *
     * @return The original caught exception.
     */
    public Exception getOriginalException() {
        // These overrides only pass through to the superclass and add no behaviour.
        return super.getOriginalException();
    }

    /**
     * Sets the original exception.
     *
     * @param exception Original exception producing this one.
     */
    public void setOriginalException(Exception exception) {
        // Replacing the original exception changes what getOriginalException returns later.
        super.setOriginalException(exception);
    }
}
