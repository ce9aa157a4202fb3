/*
 * Static helpers that create an HSSPReference through the given Aristotle and read or write its
 * two separate accession numbers, the PDB one and the SP one. Each call looks up the reference by
 * ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.HSSPReference;

public class SimpleHSSPController {

	// Static Constructors and Accessors
	public static ReferenceID createHSSPReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new HSSPReference());
	}

	/**
	 * Sets only the PDB number and leaves the SP number untouched; the cast throws
	 * ClassCastException if the ID names a different reference type.
	 */
	public static void setPDBAccessionNumber(Aristotle aristotle, ReferenceID id, String pdbAccessionNumber){
		((HSSPReference)aristotle.getReference(id)).pdbAccessionNumber = pdbAccessionNumber;
	}

	public static String getPDBAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((HSSPReference)aristotle.getReference(id)).pdbAccessionNumber;
	}

	public static void setSPAccessionNumber(Aristotle aristotle, ReferenceID id, String spAccessionNumber){
		((HSSPReference)aristotle.getReference(id)).spAccessionNumber = spAccessionNumber;
	}

	public static String getSPAccessionNumber(Aristotle aristotle, ReferenceID id){
		return ((HSSPReference)aristotle.getReference(id)).spAccessionNumber;
	}
}
