/*
 * Static helpers that register a new LepromaReference with an Aristotle instance, then read or
 * write its accessionNumber using the ReferenceID that creation returns.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.LepromaReference;

public class SimpleLepromaController {
    public static ReferenceID createLepromaReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new LepromaReference());
    }

    /**
     * The cast throws ClassCastException when id names a reference of another type.
     */
    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((LepromaReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((LepromaReference) aristotle.getReference(id)).accessionNumber;
    }
}
