/*
 * Static helpers that create an ANU2DPAGEReference through the given Aristotle and read or write
 * its accession number by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.ANU2DPAGEReference;

public class SimpleANU2DPAGEController {

	// Static Constructors and Accessors
	public static ReferenceID createANU2DPAGEReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new ANU2DPAGEReference());
	}

	/**
	 * Writes into the object that getReference returns; if the ID holds another reference type,
	 * the cast throws ClassCastException.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((ANU2DPAGEReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}

	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((ANU2DPAGEReference)aristotle.getReference(id)).accessionNumber;
	}
}
