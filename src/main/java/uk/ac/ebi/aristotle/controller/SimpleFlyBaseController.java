/*
 * Static helpers that create a FlyBaseReference through the given Aristotle and read or write its
 * accession number and gene designation, reaching the reference by its ReferenceID on every call.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.FlyBaseReference;

public class SimpleFlyBaseController {
	
	public static ReferenceID createFlyBaseReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new FlyBaseReference());
	}
	
	/**
	 * Assigns directly on the object that getReference returns; the cast throws ClassCastException
	 * when the ID names a different reference type.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((FlyBaseReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((FlyBaseReference)aristotle.getReference(id)).accessionNumber;
	}
	
	public static void setGeneDesignation(Aristotle aristotle, ReferenceID id, String geneDesignation){
		((FlyBaseReference)aristotle.getReference(id)).geneDesignation = geneDesignation;
	}
	
	public static String getGeneDesignation(Aristotle aristotle, ReferenceID id){
		return ((FlyBaseReference)aristotle.getReference(id)).geneDesignation;
	}
}
