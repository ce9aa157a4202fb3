/*
 * Static helpers that create an EcoGeneReference through the given Aristotle and read or write its
 * accession number and gene designation. Each call looks up the reference by its ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.EcoGeneReference;

public class SimpleEcoGeneController {

	// Static Constructors and Accessors
	public static ReferenceID createEcoGeneReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new EcoGeneReference());
	}

	/**
	 * Each setter here changes the object that getReference returns in place; an ID belonging to
	 * another reference type makes the cast throw ClassCastException.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((EcoGeneReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}

	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((EcoGeneReference)aristotle.getReference(id)).accessionNumber;
	}

	public static void setGeneDesignation(Aristotle aristotle, ReferenceID id, String geneDesignation){
		((EcoGeneReference)aristotle.getReference(id)).geneDesignation = geneDesignation;
	}

	public static String getGeneDesignation(Aristotle aristotle, ReferenceID id){
		return ((EcoGeneReference)aristotle.getReference(id)).geneDesignation;
	}
}
