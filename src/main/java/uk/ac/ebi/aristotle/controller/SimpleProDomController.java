/*
 * Creates ProDomReference entries in Aristotle and reads or writes, by ReferenceID, an accession
 * number, a family name and a two-part match status. setMatchStatus writes type and hits together,
 * and getMatchStatus returns them as {type, hits}. The Hits and Type getters each take one element
 * of that array.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.ProDomReference;

public class SimpleProDomController {
	/**
	 * Candidate codes for the type stored by setMatchStatus.
	 */
	public static final int MATCH_STATUS_TRUE_POSITIVE = 0;
	public static final int MATCH_STATUS_FALSE_NEGATIVE = 1;
	public static final int MATCH_STATUS_UNKNOWN = 2;
	public static final int MATCH_STATUS_PARTIAL = 3;
	public static final int MATCH_STATUS_FALSE_POSITIVE = 4;
	
	public static ReferenceID createProDomReference(Aristotle aristotle) throws ControllerException{
		return aristotle.createReference(new ProDomReference());
	}
	
	public static void setAccessionNumber(Aristotle aristotle,ReferenceID id,String v){
		((ProDomReference) aristotle.getReference(id)).accessionNumber = v;
	}
	
	public static String getAccessionNumber(Aristotle aristotle,ReferenceID id){
		return ((ProDomReference) aristotle.getReference(id)).accessionNumber;
	}
	
	public static void setFamilyName(Aristotle aristotle,ReferenceID id,String v){
		((ProDomReference) aristotle.getReference(id)).familyName = v;
	}
	
	public static String getFamilyName(Aristotle aristotle,ReferenceID id){
		return ((ProDomReference) aristotle.getReference(id)).familyName;
	}
	
	/**
	 * Nothing ties type to the codes above; any int is stored.
	 */
	public static void setMatchStatus(Aristotle aristotle,ReferenceID id,int type,int hits){
		ProDomReference ref = ((ProDomReference) aristotle.getReference(id));
		ref.hits = hits;
		ref.type = type;
	}
	
	/**
	 * Storing MATCH_STATUS_TRUE_POSITIVE with 12 hits yields {0, 12}. The array is freshly made,
	 * so editing it leaves the reference unchanged.
	 */
	public static int[] getMatchStatus(Aristotle aristotle,ReferenceID id){
		int[] rt = new int[2];
		ProDomReference ref = ((ProDomReference) aristotle.getReference(id));
		
		rt[1] = ref.hits;
		rt[0] = ref.type;
		
		return rt;
	}
	
	public static int getMatchStatusHits(Aristotle aristotle,ReferenceID id){
		return getMatchStatus(aristotle,id)[1];
	}
	
	public static int getMatchStatusType(Aristotle aristotle,ReferenceID id){
		return getMatchStatus(aristotle,id)[0];
	}
}
