/*
 * Wraps a message, a cause exception, or both in the UniParcException type, which UniparcLink
 * throws when its date setters receive null.
 */
package uk.ac.ebi.aristotle.model.uniparc;

import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * AristotleUniparcException
 *
 */
public class AristotleUniparcException extends UniParcException {

	static final long serialVersionUID = -3738200654701001895L;

	/**
	 * @param msg
	 */
	public AristotleUniparcException(String msg) {
		super(msg);
	}
	
	/**
	 * @param e
	 */
	public AristotleUniparcException(Exception e) {
		super(e);
	}

	/**
	 * @param msg
	 * @param e
	 */
	public AristotleUniparcException(String msg, Exception e) {
		super(msg, e);
	}
}
