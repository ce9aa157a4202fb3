/*
 * Static helpers that create a GOReference through the given Aristotle and read or write its long
 * id and its term by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.GOReference;

public class SimpleGOController {
	
	/**
	 * Registers a new GOReference through createReference and returns the ID it gives back; any
	 * ControllerException from that call passes to the caller.
	 */
	public static ReferenceID createGlycoSuiteDBReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new GOReference());
	}
	
	public static void setID(Aristotle aristotle, ReferenceID id, long i){
		((GOReference)aristotle.getReference(id)).id = i;
	}
	
	public static long getID(Aristotle aristotle, ReferenceID id){
		return ((GOReference)aristotle.getReference(id)).id;
	}
	
	public static void setTerm(Aristotle aristotle, ReferenceID id, String aTerm){
		((GOReference)aristotle.getReference(id)).term = aTerm;
	}
	
	public static String getTerm(Aristotle aristotle, ReferenceID id){
		return ((GOReference)aristotle.getReference(id)).term;
	}
	
}
