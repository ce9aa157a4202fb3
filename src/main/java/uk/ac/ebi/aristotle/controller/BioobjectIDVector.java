package uk.ac.ebi.aristotle.controller;

import java.util.Collection;
import java.util.Vector;

/**
 * A Vector holding BioobjectIDs, as the store and the controllers hand them out.
 */
public class BioobjectIDVector extends Vector {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -3411786424880379190L;

	/**
	 * Creates an empty vector.
	 */
	public BioobjectIDVector() {
		super();
	}

	/**
	 * Creates a vector holding the IDs of the given collection, in its iteration order.
	 *
	 * @param bioobjectIDs a collection of BioobjectIDs
	 */
	public BioobjectIDVector(Collection bioobjectIDs) {
		super(bioobjectIDs);
	}
}
