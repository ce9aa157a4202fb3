/*
 * Static helpers that create an HSC2DPAGEReference through the given Aristotle and read or write
 * its accession number by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.HSC2DPAGEReference;

public class SimpleHSC2DPAGEController {

	// Static Constructors and Accessors
	public static ReferenceID createHSC2DPAGEReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new HSC2DPAGEReference());
	}

	/**
	 * Sets the field in place on the object that getReference returns; the cast throws
	 * ClassCastException for an ID of another reference type.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((HSC2DPAGEReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}

	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((HSC2DPAGEReference)aristotle.getReference(id)).accessionNumber;
	}

}
