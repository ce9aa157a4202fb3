/*
 * Lets callers create a MAIZE2DPAGEReference in Aristotle and then set or fetch its
 * accessionNumber, using only the ReferenceID handed back by createMAIZE2DPAGEReference.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.MAIZE2DPAGEReference;

public class SimpleMAIZE2DPAGEController {
    /**
     * Any ControllerException from createReference passes straight to the caller.
     */
    public static ReferenceID createMAIZE2DPAGEReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new MAIZE2DPAGEReference());
    }

    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((MAIZE2DPAGEReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((MAIZE2DPAGEReference) aristotle.getReference(id)).accessionNumber;
    }
}
