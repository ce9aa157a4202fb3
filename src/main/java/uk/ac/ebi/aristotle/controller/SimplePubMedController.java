/*
 * Creates PubMedReference entries through Aristotle and sets or reads their numeric id, a long
 * distinct from the ReferenceID that locates the entry.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.PubMedReference;

public class SimplePubMedController {
    public static ReferenceID createPubMedReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new PubMedReference());
    }

    public static void setID(Aristotle aristotle, ReferenceID id, long numericId) {
        ((PubMedReference) aristotle.getReference(id)).id = numericId;
    }

    /**
     * Reads the current id straight from the stored reference.
     */
    public static long getID(Aristotle aristotle, ReferenceID id) {
        return ((PubMedReference) aristotle.getReference(id)).id;
    }
}
