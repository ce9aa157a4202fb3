/*
 * Creates PIRReference entries in Aristotle and keeps two separate strings on each,
 * accessionNumber and entryName. Each string has its own accessor pair keyed by ReferenceID.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.PIRReference;

public class SimplePIRController {
    public static ReferenceID createPIRReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new PIRReference());
    }

    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((PIRReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((PIRReference) aristotle.getReference(id)).accessionNumber;
    }

    /**
     * Sets only entryName; the accession number on the same reference is not changed.
     */
    public static void setEntryName(Aristotle aristotle, ReferenceID id, String entryName) {
        ((PIRReference) aristotle.getReference(id)).entryName = entryName;
    }

    public static String getEntryName(Aristotle aristotle, ReferenceID id) {
        return ((PIRReference) aristotle.getReference(id)).entryName;
    }
}
