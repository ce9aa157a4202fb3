/*
 * Static helpers that create an ECO2DBASEReference through the given Aristotle and read or write
 * its alphanumeric designation and its integer edition by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.ECO2DBASEReference;

public class SimpleECO2DBASEController {

	// Static Constructors and Accessors
	public static ReferenceID createECO2DBASEReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new ECO2DBASEReference());
	}

	public static void setAlphanumericDesignation(Aristotle aristotle, ReferenceID id, String alpha){
		((ECO2DBASEReference)aristotle.getReference(id)).alphanumericDesignation = alpha;
	}

	public static String getAlphanumericDesignation(Aristotle aristotle, ReferenceID id){
		return ((ECO2DBASEReference)aristotle.getReference(id)).alphanumericDesignation;
	}

	/**
	 * Stores the edition exactly as given, with no range check; the cast throws ClassCastException
	 * if the ID names a different reference type.
	 */
	public static void setEdition(Aristotle aristotle, ReferenceID id, int edition){
		((ECO2DBASEReference)aristotle.getReference(id)).edition = edition;
	}

	public static int getEdition(Aristotle aristotle, ReferenceID id){
		return ((ECO2DBASEReference)aristotle.getReference(id)).edition;
	}	
}
