/*
 * Creates Siena2DPAGEReference objects through Aristotle and gets or sets their accession number
 * by the returned ReferenceID. The accessors cast the looked-up reference, so an id of another
 * reference type throws ClassCastException.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.Siena2DPAGEReference;

public class SimpleSiena2DPAGEController
{
	public static ReferenceID createSiena2DPAGEReference(Aristotle aristotle) throws ControllerException
	{
		return aristotle.createReference(new Siena2DPAGEReference());
	}

	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber)
	{
		((Siena2DPAGEReference)aristotle.getReference(id)).accessionNumber=accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id)
	{
		return ((Siena2DPAGEReference)aristotle.getReference(id)).accessionNumber;
	}
}
