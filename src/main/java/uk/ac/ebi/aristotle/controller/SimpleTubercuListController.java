/*
 * Creates TubercuListReference objects through Aristotle and gets or sets their accession number
 * by the returned ReferenceID. The accessors cast the looked-up reference, so an id of another
 * reference type throws ClassCastException.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.TubercuListReference;

public class SimpleTubercuListController
{
	public static ReferenceID createTubercuListReference(Aristotle aristotle) throws ControllerException
	{
		return aristotle.createReference(new TubercuListReference());
	}
	
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber)
	{
		((TubercuListReference)aristotle.getReference(id)).accessionNumber=accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id)
	{
		return ((TubercuListReference)aristotle.getReference(id)).accessionNumber;
	}
}
