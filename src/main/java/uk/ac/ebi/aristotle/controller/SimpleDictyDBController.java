/*
 * Static helpers that create a DictyDBReference through the given Aristotle and read or write its
 * accession number and gene designation. Each call looks up the reference by its ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.DictyDBReference;

public class SimpleDictyDBController {

	// Static Constructors and Accessors
	public static ReferenceID createDictyDBReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new DictyDBReference());
	}

	/**
	 * Like the other setter here, this writes straight into the object that getReference returns;
	 * the cast throws ClassCastException if the ID names a different reference type.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((DictyDBReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}

	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((DictyDBReference)aristotle.getReference(id)).accessionNumber;
	}

	public static void setGeneDesignation(Aristotle aristotle, ReferenceID id, String geneDesignation){
		((DictyDBReference)aristotle.getReference(id)).geneDesignation = geneDesignation;
	}

	public static String getGeneDesignation(Aristotle aristotle, ReferenceID id){
		return ((DictyDBReference)aristotle.getReference(id)).geneDesignation;
	}
}
