/*
 * Helpers to create an MIMReference in Aristotle and then store or read its accessionNumber, with
 * the ReferenceID from creation as the only handle.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.MIMReference;

public class SimpleMIMController {
    public static ReferenceID createMIMReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new MIMReference());
    }

    /**
     * The value replaces any previous accession number on that reference.
     */
    public static void setAccessionNumber(Aristotle aristotle, ReferenceID id, String accessionNumber) {
        ((MIMReference) aristotle.getReference(id)).accessionNumber = accessionNumber;
    }

    public static String getAccessionNumber(Aristotle aristotle, ReferenceID id) {
        return ((MIMReference) aristotle.getReference(id)).accessionNumber;
    }
}
