/*
 * Static helpers that create a GlycoSuiteDBReference through the given Aristotle and read or write
 * its accession number by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.GlycoSuiteDBReference;

public class SimpleGlycoSuiteDBController {
	
	public static ReferenceID createGlycoSuiteDBReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new GlycoSuiteDBReference());
	}
	
	/**
	 * Writes into the object that getReference returns; the cast throws ClassCastException if the
	 * ID holds another reference type.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((GlycoSuiteDBReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((GlycoSuiteDBReference)aristotle.getReference(id)).accessionNumber;
	}

}
