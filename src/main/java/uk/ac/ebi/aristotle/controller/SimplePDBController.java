/*
 * Creates PDBReference entries through Aristotle and manages three fields by ReferenceID: the
 * entry name, the last REVDAT record date and a preliminary flag. Dates are copied both on the way
 * in and on the way out, so no caller shares a mutable Date with the stored reference.
 */
package uk.ac.ebi.aristotle.controller;

import java.util.Date;

import uk.ac.ebi.aristotle.model.PDBReference;

public class SimplePDBController {
    public static ReferenceID createPDBReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new PDBReference());
    }

    public static void setEntryName(Aristotle aristotle, ReferenceID id, String entryName) {
        ((PDBReference) aristotle.getReference(id)).entryName = entryName;
    }

    public static String getEntryName(Aristotle aristotle, ReferenceID id) {
        return ((PDBReference) aristotle.getReference(id)).entryName;
    }

    /**
     * Throws NullPointerException on a null date, because getTime is called before the copy is
     * stored.
     */
    public static void setLastREVDATRecord(Aristotle aristotle, ReferenceID id, Date date) {
        ((PDBReference) aristotle.getReference(id)).lastREVDATRecord = new Date(date.getTime());
    }

    public static Date getLastREVDATRecord(Aristotle aristotle, ReferenceID id) {
        PDBReference ref = (PDBReference) aristotle.getReference(id);

        // Returns a fresh copy on each call; if the stored date is null, this line throws
        // NullPointerException.
        return new Date(ref.lastREVDATRecord.getTime());
    }

    public static void setPreliminary(Aristotle aristotle, ReferenceID id, boolean isPreliminary) {
        ((PDBReference) aristotle.getReference(id)).preliminary = isPreliminary;
    }

    public static boolean isPreliminary(Aristotle aristotle, ReferenceID id) {
        return ((PDBReference) aristotle.getReference(id)).preliminary;
    }
}
