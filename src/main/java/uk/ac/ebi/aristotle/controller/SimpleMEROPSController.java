/*
 * Creates a MEROPSReference through Aristotle and exposes its accessionNumber by ReferenceID. The
 * getter and setter both cast whatever getReference returns to MEROPSReference.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.MEROPSReference;

public class SimpleMEROPSController {
    public static ReferenceID createMEROPSReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new MEROPSReference());
    }

    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((MEROPSReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    /**
     * Reads the field straight from the stored reference, so a later setAccessionNumber call shows
     * up at once.
     */
    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((MEROPSReference) aristotle.getReference(id)).accessionNumber;
    }
}
