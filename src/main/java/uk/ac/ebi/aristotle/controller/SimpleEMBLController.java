/*
 * Static helpers that create an EMBLReference through the given Aristotle and read or write its
 * accession number, protein sequence ID and integer status. Each field is reached by looking the
 * reference up by its ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.EMBLReference;

public class SimpleEMBLController {
	/**
	 * Named codes for the status field, 0 through 6. setStatus stores any int without checking it
	 * against them, so getStatus may return a value outside this set.
	 */
	public final static int UNKNOWN = 0;
	public final static int ALT_INIT = 1;
	public final static int ALT_TERM = 2;
	public final static int ALT_FRAME = 3;
	public final static int ALT_SEQ = 4;
	public final static int NOT_ANNOTATED_CDS = 5;
	public final static int JOINED = 6;

	public static ReferenceID createEMBLReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new EMBLReference());
	}

	/**
	 * Writes into the object that getReference returns; the cast throws ClassCastException if the
	 * ID names a different reference type.
	 */
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber){
		((EMBLReference)aristotle.getReference(id)).accessionNumber = accessionNumber;
	}

	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((EMBLReference)aristotle.getReference(id)).accessionNumber;
	}

	public static void setProteinSequenceID(Aristotle aristotle, ReferenceID id, String proteinSequenceID){
		((EMBLReference)aristotle.getReference(id)).proteinSequenceID = proteinSequenceID;
	}

	public static String getProteinSequenceID(Aristotle aristotle, ReferenceID id){
		return ((EMBLReference)aristotle.getReference(id)).proteinSequenceID;
	}

	public static void setStatus(Aristotle aristotle, ReferenceID id, int status){
		((EMBLReference)aristotle.getReference(id)).status = status;
	}

	public static int getStatus(Aristotle aristotle, ReferenceID id){
		return ((EMBLReference)aristotle.getReference(id)).status;
	}

}
