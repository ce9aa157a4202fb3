/*
 * Static helpers that create an InterProReference through the given Aristotle and read or write
 * its accession number and family name. Each call looks up the reference by its ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.InterProReference;

public class SimpleInterProController {
	
	// Static Constructors and Accessors
	public static ReferenceID createInterproReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new InterProReference());
	}
	
	/**
	 * Writes straight into the object that getReference returns; an ID belonging to another
	 * reference type makes the cast throw ClassCastException.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((InterProReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((InterProReference)aristotle.getReference(id)).accessionNumber;
	}
	
	public static void setFamilyName(Aristotle aristotle, ReferenceID id, String familyName){
		((InterProReference)aristotle.getReference(id)).familyName = familyName;
	}
	
	public static String getFamilyName(Aristotle aristotle, ReferenceID id){
		return ((InterProReference)aristotle.getReference(id)).familyName;
	}

}
