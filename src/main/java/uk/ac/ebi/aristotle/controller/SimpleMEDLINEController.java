/*
 * Creates MEDLINEReference entries in Aristotle and reads or writes their numeric id, a long kept
 * apart from the ReferenceID used to find the entry.
 */
package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.MEDLINEReference;

public class SimpleMEDLINEController {
    public static ReferenceID createMEDLINEReference(Aristotle aristotle) throws ControllerException {
        return aristotle.createReference(new MEDLINEReference());
    }

    /**
     * numericId is the value stored; id only selects which reference receives it.
     */
    public static void setID(Aristotle aristotle, ReferenceID id, long numericId) {
        ((MEDLINEReference) aristotle.getReference(id)).id = numericId;
    }

    public static long getID(Aristotle aristotle, ReferenceID id) {
        return ((MEDLINEReference) aristotle.getReference(id)).id;
    }
}
