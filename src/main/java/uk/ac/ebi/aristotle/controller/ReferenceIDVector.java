package uk.ac.ebi.aristotle.controller;

import java.util.Collection;
import java.util.Vector;

/**
 * A Vector holding ReferenceIDs, as the store and the controllers hand them out.
 */
public class ReferenceIDVector extends Vector {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = 2977263155271573413L;

	/**
	 * Creates an empty vector.
	 */
	public ReferenceIDVector() {
		super();
	}

	/**
	 * Creates a vector holding the IDs of the given collection, in its iteration order.
	 *
	 * @param referenceIDs a collection of ReferenceIDs
	 */
	public ReferenceIDVector(Collection referenceIDs) {
		super(referenceIDs);
	}
}
