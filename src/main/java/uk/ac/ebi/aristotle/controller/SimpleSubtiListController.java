/*
 * Creates SubtiListReference objects through Aristotle and gets or sets their accession number and
 * gene designation by ReferenceID. Each accessor casts the looked-up reference, so an id of
 * another type throws ClassCastException.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.SubtiListReference;

public class SimpleSubtiListController
{
	/**
	 * Passes on any ControllerException from createReference; keep the returned id, as every
	 * accessor below needs it.
	 */
	public static ReferenceID createSubtiListReference(Aristotle aristotle) throws ControllerException
	{
		return aristotle.createReference(new SubtiListReference());
	}
	
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber)
	{
		((SubtiListReference)aristotle.getReference(id)).accessionNumber=accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id)
	{
		return ((SubtiListReference)aristotle.getReference(id)).accessionNumber;
	}
	
	public static void setGeneDesignation(Aristotle aristotle, ReferenceID id, String geneDesignation)
	{
		((SubtiListReference)aristotle.getReference(id)).geneDesignation=geneDesignation;
	}
	
	public static String getGeneDesignation(Aristotle aristotle, ReferenceID id)
	{
		return ((SubtiListReference)aristotle.getReference(id)).geneDesignation;
	}
}
