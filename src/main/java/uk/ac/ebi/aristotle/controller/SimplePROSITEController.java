/*
 * Creates PROSITEReference entries in Aristotle and handles, by ReferenceID, an accession number,
 * a family name and a match status held as separate type and hits fields. The match status is
 * written as a pair and read back as an int array, with the type in slot 0 and the hit count in
 * slot 1. The two single-value getters each pick their slot from that array.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.PROSITEReference;

public class SimplePROSITEController {
    /**
     * Type codes for setMatchStatus, numbered 0 through 4.
     */
    public static final int MATCH_STATUS_TRUE_POSITIVE = 0;
    public static final int MATCH_STATUS_FALSE_NEGATIVE = 1;
    public static final int MATCH_STATUS_UNKNOWN = 2;
    public static final int MATCH_STATUS_PARTIAL = 3;
    public static final int MATCH_STATUS_FALSE_POSITIVE = 4;

    public static ReferenceID createPROSITEReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new PROSITEReference());
    }

    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((PROSITEReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((PROSITEReference) aristotle.getReference(id)).accessionNumber;
    }

    public static void setFamilyName(Aristotle aristotle, ReferenceID id, String familyName) {
        ((PROSITEReference) aristotle.getReference(id)).familyName = familyName;
    }

    public static String getFamilyName(Aristotle aristotle, ReferenceID id) {
        return ((PROSITEReference) aristotle.getReference(id)).familyName;
    }

    /**
     * Both fields are replaced in one call; the argument order is type first, then hits.
     */
    public static void setMatchStatus(Aristotle aristotle, ReferenceID id, int type, int hits) {
        PROSITEReference ref = (PROSITEReference) aristotle.getReference(id);
        ref.hits = hits;
        ref.type = type;
    }

    /**
     * After setMatchStatus(a, id, MATCH_STATUS_FALSE_POSITIVE, 2), this returns {4, 2}. A new
     * array is built each time, so changing it does not alter the stored fields.
     */
    public static int[] getMatchStatus(Aristotle aristotle, ReferenceID id) {
        int[] rt = new int[2];
        PROSITEReference ref = (PROSITEReference) aristotle.getReference(id);

        rt[1] = ref.hits;
        rt[0] = ref.type;

        return rt;
    }

    public static int getMatchStatusHits(Aristotle aristotle, ReferenceID id) {
        return getMatchStatus(aristotle, id)[1];
    }

    /**
     * Builds the whole array and keeps only slot 0, the type code.
     */
    public static int getMatchStatusType(Aristotle aristotle, ReferenceID id) {
        return getMatchStatus(aristotle, id)[0];
    }
}
