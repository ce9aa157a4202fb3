/*
 * Creates SMARTReference objects through Aristotle and reads or writes their fields by the
 * ReferenceID that creation returns. Each accessor casts the looked-up reference, so an id of
 * another reference type throws ClassCastException. The match status is two int fields, a type
 * code and a hit count, set together and read back as an array.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.SMARTReference;

public class SimpleSMARTController
{
	/**
	 * Type codes for the match status; values run 0 to 4 but are not declared in numeric order.
	 */
	public static final int MATCH_STATUS_TRUE_POSITIVE = 0;
	public static final int MATCH_STATUS_UNKNOWN = 2;
	public static final int MATCH_STATUS_FALSE_NEGATIVE = 1;
	public static final int MATCH_STATUS_PARTIAL = 3;
	public static final int MATCH_STATUS_FALSE_POSITIVE = 4;
	
	public static ReferenceID createSMARTReference(Aristotle aristotle) throws ControllerException
	{
		return aristotle.createReference(new SMARTReference());
	}
	
	public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber)
	{
		((SMARTReference)aristotle.getReference(id)).accessionNumber=accessionNumber;
	}
	
	public static String getAccessionNumber(Aristotle aristotle, ReferenceID id)
	{
		return ((SMARTReference)aristotle.getReference(id)).accessionNumber;
	}
	
	public static void setFamilyName(Aristotle aristotle, ReferenceID id, String familyName)
	{
		((SMARTReference)aristotle.getReference(id)).familyName=familyName;
	}
	
	public static String getFamilyName(Aristotle aristotle, ReferenceID id)
	{
		return ((SMARTReference)aristotle.getReference(id)).familyName;
	}
	
	/**
	 * Stores both values as given, with no range check; for example, type MATCH_STATUS_PARTIAL
	 * with 5 hits reads back as {3, 5}.
	 */
	public static void setMatchStatus(Aristotle aristotle, ReferenceID id, int type, int hits)
	{
		SMARTReference reference=(SMARTReference)aristotle.getReference(id);
		reference.hits=hits;
		reference.type=type;
	}
	
	public static int[] getMatchStatus(Aristotle aristotle, ReferenceID id)
	{
		// The array is new on each call, with type at index 0 and hits at index 1, so changing it
		// leaves the reference untouched.
		int[] status=new int[2];
		
		SMARTReference reference=(SMARTReference)aristotle.getReference(id);
		status[1]=reference.hits;
		status[0]=reference.type;
		
		return status;
	}
	
	public static int getMatchStatusHits(Aristotle aristotle, ReferenceID id)
	{
		return getMatchStatus(aristotle, id)[1];
	}

	public static int getMatchStatusType(Aristotle aristotle, ReferenceID id)
	{
		return getMatchStatus(aristotle, id)[0];
	}
}
