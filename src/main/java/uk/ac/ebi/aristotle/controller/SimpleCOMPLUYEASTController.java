/*
 * Static helpers that create a COMPLUYEAST2DPAGEReference through the given Aristotle and read or
 * write its accession number by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.COMPLUYEAST2DPAGEReference;

public class SimpleCOMPLUYEASTController {

	// Static Constructors and Accessors
	public static ReferenceID createCOMPLUYEAST2DPAGEReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new COMPLUYEAST2DPAGEReference());
	}

	/**
	 * Sets the field on the object that getReference returns; an ID holding another reference type
	 * makes the cast throw ClassCastException.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((COMPLUYEAST2DPAGEReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}

	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((COMPLUYEAST2DPAGEReference)aristotle.getReference(id)).accessionNumber;
	}
}
