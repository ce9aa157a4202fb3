package uk.ac.ebi.aristotle.model;

/**
 * ModelException is thrown when a model object is given a value it cannot take,
 * e.g. a null or an unknown type code.
 */
public class ModelException extends Exception {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -4004335786224553813L;

	/**
	 * @param message describes the rejected value, usually "Class:method => reason"
	 */
	public ModelException(String message) {
		super(message);
	}
}
