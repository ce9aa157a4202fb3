/*
 * Creates TRANSFACReference objects through Aristotle and gets or sets their accession number by
 * the returned ReferenceID. The accessors cast the looked-up reference, so an id of another type
 * throws ClassCastException.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.TRANSFACReference;

public class SimpleTRANSFACController
{
	public static ReferenceID createTRANSFACReference(Aristotle aristotle) throws ControllerException
	{
		return aristotle.createReference(new TRANSFACReference());
	}

	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber)
	{
		((TRANSFACReference)aristotle.getReference(id)).accessionNumber=accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id)
	{
		return ((TRANSFACReference)aristotle.getReference(id)).accessionNumber;
	}
}
