/*
 * Creates StyGeneReference objects through Aristotle and gets or sets their accession number and
 * gene designation by ReferenceID. Each accessor casts the looked-up reference, so an id of
 * another type throws ClassCastException.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.StyGeneReference;

public class SimpleStyGeneController
{
	/**
	 * Passes on any ControllerException from createReference; keep the returned id, as the
	 * accessors need it.
	 */
	public static ReferenceID createStyGeneReference(Aristotle aristotle) throws ControllerException
	{
		return aristotle.createReference(new StyGeneReference());
	}
	
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber)
	{
		((StyGeneReference)aristotle.getReference(id)).accessionNumber=accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id)
	{
		return ((StyGeneReference)aristotle.getReference(id)).accessionNumber;
	}
	
	public static void setGeneDesignation(Aristotle aristotle, ReferenceID id, String geneDesignation)
	{
		((StyGeneReference)aristotle.getReference(id)).geneDesignation=geneDesignation;
	}
	
	public static String getGeneDesignation(Aristotle aristotle, ReferenceID id)
	{
		return ((StyGeneReference)aristotle.getReference(id)).geneDesignation;
	}
}
