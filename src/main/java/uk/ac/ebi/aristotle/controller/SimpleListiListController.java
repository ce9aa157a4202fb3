/*
 * Registers a fresh ListiListReference with Aristotle, then gets or sets its accessionNumber by
 * the ReferenceID that creation returned. Each accessor looks the reference up again on every
 * call.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.ListiListReference;

public class SimpleListiListController {
    public static ReferenceID createListiListReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new ListiListReference());
    }

    /**
     * Stores the string as given, null included; no format check is made here.
     */
    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((ListiListReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((ListiListReference) aristotle.getReference(id)).accessionNumber;
    }
}
