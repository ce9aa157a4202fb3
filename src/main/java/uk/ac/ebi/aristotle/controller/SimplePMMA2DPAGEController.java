/*
 * Helpers that create a PMMA2DPAGEReference through Aristotle and store or read its
 * accessionNumber. Every call resolves the ReferenceID again and casts the result.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.PMMA2DPAGEReference;

public class SimplePMMA2DPAGEController {
    public static ReferenceID createPMMA2DPAGEReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new PMMA2DPAGEReference());
    }

    /**
     * Overwrites any earlier value with the given string.
     */
    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((PMMA2DPAGEReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((PMMA2DPAGEReference) aristotle.getReference(id)).accessionNumber;
    }
}
