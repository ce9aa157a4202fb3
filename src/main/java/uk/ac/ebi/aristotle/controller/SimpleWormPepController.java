/*
 * Creates WormPepReference objects through Aristotle and gets or sets their accession number and
 * entry name by ReferenceID. Each accessor casts the looked-up reference, so an id of another type
 * throws ClassCastException.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.WormPepReference;

public class SimpleWormPepController
{
	/**
	 * Passes on any ControllerException from createReference; the returned id is what the
	 * accessors take.
	 */
	public static ReferenceID createWormPepReference(Aristotle aristotle) throws ControllerException
	{
		return aristotle.createReference(new WormPepReference());
	}
	
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber)
	{
		((WormPepReference)aristotle.getReference(id)).accessionNumber=accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id)
	{
		return ((WormPepReference)aristotle.getReference(id)).accessionNumber;
	}
	
	public static void setEntryName(Aristotle aristotle, ReferenceID id, String entryName)
	{
		((WormPepReference)aristotle.getReference(id)).entryName=entryName;
	}
	
	public static String getEntryName(Aristotle aristotle, ReferenceID id)
	{
		return ((WormPepReference)aristotle.getReference(id)).entryName;
	}
}
