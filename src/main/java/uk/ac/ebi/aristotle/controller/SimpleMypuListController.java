/*
 * Registers a new MypuListReference with Aristotle and reads or writes its accessionNumber by
 * ReferenceID. Both accessors expect an id whose reference is a MypuListReference.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.MypuListReference;

public class SimpleMypuListController {
    public static ReferenceID createMypuListReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new MypuListReference());
    }

    /**
     * Assigns directly into the stored reference object, so every later lookup with this id sees
     * the new value.
     */
    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((MypuListReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((MypuListReference) aristotle.getReference(id)).accessionNumber;
    }
}
