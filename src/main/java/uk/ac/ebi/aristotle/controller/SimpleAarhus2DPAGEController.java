/*
 * Static helpers that create an Aarhus2DPAGEReference through the given Aristotle and read or
 * write its alphanumeric designation and its integer type by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.Aarhus2DPAGEReference;

public class SimpleAarhus2DPAGEController {
	/**
	 * Named values for the type field: IEF is 0 and NEPHGE is 1. setType stores any int without
	 * checking it against these values.
	 */
	public static final int IEF = 0;
	public static final int NEPHGE = 1;

	public static ReferenceID createAarhus2DPAGEReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new Aarhus2DPAGEReference());
	}

	public static void setAlphanumericDesignation(Aristotle aristotle, ReferenceID id, String alpha){
		((Aarhus2DPAGEReference)aristotle.getReference(id)).alphanumericDesignation = alpha;
	}

	public static String getAlphanumericDesignation(Aristotle aristotle, ReferenceID id){
		return ((Aarhus2DPAGEReference)aristotle.getReference(id)).alphanumericDesignation;
	}

	public static void setType(Aristotle aristotle, ReferenceID id, int type){
		((Aarhus2DPAGEReference)aristotle.getReference(id)).type = type;
	}

	public static int getType(Aristotle aristotle, ReferenceID id){
		return ((Aarhus2DPAGEReference)aristotle.getReference(id)).type;
	}
}
