/*
 * Creates MGDReference entries through Aristotle and gives separate get/set pairs for two
 * independent string fields, accessionNumber and geneDesignation. Each accessor finds the
 * reference again by ReferenceID on every call.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.MGDReference;

public class SimpleMGDController {
    public static ReferenceID createMGDReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new MGDReference());
    }

    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((MGDReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((MGDReference) aristotle.getReference(id)).accessionNumber;
    }

    /**
     * Changes only geneDesignation; an accession number set earlier on the same reference is left
     * as it was.
     */
    public static void setGeneDesignation(Aristotle aristotle, ReferenceID id, String geneDesignation) {
        ((MGDReference) aristotle.getReference(id)).geneDesignation = geneDesignation;
    }

    /**
     * Like the other accessors, throws ClassCastException if id belongs to a reference that is not
     * an MGDReference.
     */
    public static String getGeneDesignation(Aristotle aristotle, ReferenceID id) {
        return ((MGDReference) aristotle.getReference(id)).geneDesignation;
    }
}
