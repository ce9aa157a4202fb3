/*
 * Static helpers that create a GrameneReference through the given Aristotle and read or write its
 * accession number by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.GrameneReference;

public class SimpleGrameneController {
	
	public static ReferenceID createGrameneReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new GrameneReference());
	}
	
	/**
	 * Changes the object that getReference returns; a different reference type behind the ID makes
	 * the cast throw ClassCastException.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((GrameneReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((GrameneReference)aristotle.getReference(id)).accessionNumber;
	}

}
