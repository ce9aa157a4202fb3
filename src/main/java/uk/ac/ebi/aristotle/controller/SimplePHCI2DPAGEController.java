/*
 * Creates a PHCI2DPAGEReference through Aristotle, then sets or gets its accessionNumber through
 * the ReferenceID that createPHCI2DPAGEReference returns.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.PHCI2DPAGEReference;

public class SimplePHCI2DPAGEController {
    public static ReferenceID createPHCI2DPAGEReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new PHCI2DPAGEReference());
    }

    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((PHCI2DPAGEReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    /**
     * Looks the reference up anew and returns the current field value; the cast fails if id refers
     * to another reference type.
     */
    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((PHCI2DPAGEReference) aristotle.getReference(id)).accessionNumber;
    }
}
