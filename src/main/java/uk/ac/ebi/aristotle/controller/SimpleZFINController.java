/*
 * Creates ZFINReference objects through Aristotle and gets or sets their accession number and gene
 * designation by ReferenceID. Each accessor casts the looked-up reference, so an id of another
 * type throws ClassCastException.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.ZFINReference;

public class SimpleZFINController
{	
	/**
	 * Passes on any ControllerException from createReference; the returned id is what every
	 * accessor takes.
	 */
	public static ReferenceID createZFINReference(Aristotle aristotle) throws ControllerException
	{
		return aristotle.createReference(new ZFINReference());
	}
	
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber)
	{
		((ZFINReference)aristotle.getReference(id)).accessionNumber=accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id)
	{
		return ((ZFINReference)aristotle.getReference(id)).accessionNumber;
	}
	
	public static void setGeneDesignation(Aristotle aristotle, ReferenceID id, String geneDesignation)
	{
		((ZFINReference)aristotle.getReference(id)).geneDesignation=geneDesignation;
	}
	public static String getGeneDesignation(Aristotle aristotle, ReferenceID id)
	{
		return ((ZFINReference)aristotle.getReference(id)).geneDesignation;
	}
}
