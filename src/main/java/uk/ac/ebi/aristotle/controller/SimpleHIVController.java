/*
 * Static helpers that create an HIVReference through the given Aristotle and read or write its
 * accession number and entry name. Each call looks up the reference by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.HIVReference;

public class SimpleHIVController {
	
	public static ReferenceID createHIVReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new HIVReference());
	}	
	
	/**
	 * Writes into the object that getReference returns; if the ID names another reference type,
	 * the cast throws ClassCastException.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((HIVReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((HIVReference)aristotle.getReference(id)).accessionNumber;
	}
	
	public static void setEntryName(Aristotle aristotle, ReferenceID id, String entryName){
		((HIVReference)aristotle.getReference(id)).entryName = entryName;
	}
	
	public static String getEntryName(Aristotle aristotle, ReferenceID id){
		return ((HIVReference)aristotle.getReference(id)).entryName;
	}
}
