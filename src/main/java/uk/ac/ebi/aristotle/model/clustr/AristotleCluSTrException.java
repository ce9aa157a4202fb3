/*
 * Signals CluSTr model errors as a CluSTrException; each constructor hands its message, wrapped
 * exception or both straight to the superclass, which holds the original exception.
 */
package uk.ac.ebi.aristotle.model.clustr;

import uk.ac.ebi.interfaces.clustr.CluSTrException;

public class AristotleCluSTrException extends CluSTrException {

    static final long serialVersionUID = -8179014423023627694L;

    /**
     * Create a new exception with the given message
     */
    public AristotleCluSTrException(String msg) {
        super(msg);
    }

    public AristotleCluSTrException(Exception originalException) {
        super(originalException);
    }

    public AristotleCluSTrException(String msg, Exception originalException) {
        super(msg, originalException);
    }

    /**
     * Returns the original exception
     */
    public Exception getOriginalException() {
        // Delegates to the superclass, so a later setOriginalException call replaces what a
        // constructor stored.
        return super.getOriginalException();
    }

    /**
     * Set the original exception
     */
    public void setOriginalException(Exception newOriginalException) {
        super.setOriginalException(newOriginalException);
    }


}
