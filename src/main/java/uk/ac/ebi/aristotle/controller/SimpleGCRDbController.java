/*
 * Static helpers that create a GCRDbReference through the given Aristotle and read or write its
 * accession number by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.GCRDbReference;

public class SimpleGCRDbController {

	// Static Constructors and Accessors
	public static ReferenceID createGCRDbReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new GCRDbReference());
	}

	/**
	 * Mutates the object that getReference returns; an ID of another reference type makes the cast
	 * throw ClassCastException.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((GCRDbReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}

	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((GCRDbReference)aristotle.getReference(id)).accessionNumber;
	}
}
