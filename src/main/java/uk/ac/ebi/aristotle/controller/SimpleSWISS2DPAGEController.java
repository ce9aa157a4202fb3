/*
 * Creates SWISS2DPAGEReference objects through Aristotle and gets or sets their accession number
 * and organism name by ReferenceID. Each accessor casts the looked-up reference, so an id of
 * another type throws ClassCastException.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.SWISS2DPAGEReference;

public class SimpleSWISS2DPAGEController
{
	/**
	 * Passes on any ControllerException from createReference; the returned id is what every
	 * accessor below takes to find the reference.
	 */
	public static ReferenceID createSWISS2DPAGEReference(Aristotle aristotle) throws ControllerException
	{
		return aristotle.createReference(new SWISS2DPAGEReference());
	}

	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber)
	{
		((SWISS2DPAGEReference)aristotle.getReference(id)).accessionNumber=accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id)
	{
		return ((SWISS2DPAGEReference)aristotle.getReference(id)).accessionNumber;
	}
	
	public static void setOrganismName(Aristotle aristotle, ReferenceID id, String organismName)
	{
		((SWISS2DPAGEReference)aristotle.getReference(id)).organismName=organismName;
	}
	
	public static String getOrganismName(Aristotle aristotle, ReferenceID id)
	{
		return ((SWISS2DPAGEReference)aristotle.getReference(id)).organismName;
	}
}
