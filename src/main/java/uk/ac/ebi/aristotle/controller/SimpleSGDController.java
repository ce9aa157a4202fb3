/*
 * Creates SGDReference entries through Aristotle and exposes two independent strings,
 * accessionNumber and geneDesignation. Each has its own setter and getter, which resolve the
 * ReferenceID and cast on every call.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.SGDReference;

public class SimpleSGDController {
    public static ReferenceID createSGDReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new SGDReference());
    }

    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((SGDReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((SGDReference) aristotle.getReference(id)).accessionNumber;
    }

    /**
     * Only geneDesignation changes; the accession number stored earlier is left as it was.
     */
    public static void setGeneDesignation(Aristotle aristotle, ReferenceID id, String geneDesignation) {
        ((SGDReference) aristotle.getReference(id)).geneDesignation = geneDesignation;
    }

    /**
     * Throws ClassCastException if id names a reference that is not an SGDReference.
     */
    public static String getGeneDesignation(Aristotle aristotle, ReferenceID id) {
        return ((SGDReference) aristotle.getReference(id)).geneDesignation;
    }
}
