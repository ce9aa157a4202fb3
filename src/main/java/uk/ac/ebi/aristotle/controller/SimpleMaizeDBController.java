/*
 * Creates MaizeDBReference entries through Aristotle. The accessionNumber getter and setter
 * actually read and write the reference's geneProductAccessionID field.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.MaizeDBReference;

public class SimpleMaizeDBController {
    public static ReferenceID createMaizeDBReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new MaizeDBReference());
    }

    /**
     * Despite the method name, the value is written to geneProductAccessionID, the same field that
     * getAccessionNumber returns.
     */
    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String geneProductAccessionID) {
        ((MaizeDBReference) aristotle.getReference(id)).geneProductAccessionID = geneProductAccessionID;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((MaizeDBReference) aristotle.getReference(id)).geneProductAccessionID;
    }
}
