/*
 * Creates TIGRReference objects through Aristotle and gets or sets their genome open reading
 * frame, the one field this class exposes, by ReferenceID. Both accessors cast the looked-up
 * reference, so an id of another type throws ClassCastException.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.TIGRReference;

public class SimpleTIGRController
{
	public static ReferenceID createTIGRReference(Aristotle aristotle) throws ControllerException
	{
		return aristotle.createReference(new TIGRReference());
	}

	public static void setGenomeOpenReadingFrame(Aristotle aristotle, ReferenceID id, String genomeOpenReadingFrame)
	{
		((TIGRReference)aristotle.getReference(id)).genomeOpenReadingFrame=genomeOpenReadingFrame;
	}
	
	public static String getGenomeOpenReadingFrame(Aristotle aristotle, ReferenceID id)
	{
		return ((TIGRReference)aristotle.getReference(id)).genomeOpenReadingFrame;
	}
}
