package uk.ac.ebi.aristotle.model.uniref;

import uk.ac.ebi.interfaces.uniref.UniRefException;

/**
 * UniRef exception used by this model. Both constructors only delegate to the superclass and add
 * no behaviour or state.
 */
public class AristotleUnirefException extends UniRefException {

    static final long serialVersionUID = 4283950175128870361L;

    /**
     * Create a new exception with the given message
     */
    public AristotleUnirefException(String msg) {
        super(msg);
    }

    /**
     * Create a new exception wrapping the original exception
     */
    public AristotleUnirefException(Exception originalException) {
        super(originalException);
    }
}
