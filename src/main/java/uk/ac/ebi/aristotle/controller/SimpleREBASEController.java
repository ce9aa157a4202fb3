/*
 * Creates REBASEReference entries in Aristotle and keeps an accession number and an entry name on
 * each. The two values are set and read independently through accessor pairs keyed by the
 * ReferenceID from creation.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.REBASEReference;

public class SimpleREBASEController {
    public static ReferenceID createREBASEReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new REBASEReference());
    }

    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((REBASEReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((REBASEReference) aristotle.getReference(id)).accessionNumber;
    }

    /**
     * Writes only entryName; the accession number on the same reference stays as it was.
     */
    public static void setEntryName(Aristotle aristotle, ReferenceID id, String entryName) {
        ((REBASEReference) aristotle.getReference(id)).entryName = entryName;
    }

    public static String getEntryName(Aristotle aristotle, ReferenceID id) {
        return ((REBASEReference) aristotle.getReference(id)).entryName;
    }
}
