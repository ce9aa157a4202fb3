package uk.ac.ebi.aristotle.util.interfaces;

import uk.ac.ebi.aristotle.controller.SPTREntryImpl;
import uk.ac.ebi.aristotle.model.clustr.CluSTrReference;
import uk.ac.ebi.interfaces.clustr.CluSTrEntry;
import uk.ac.ebi.interfaces.clustr.CluSTrException;

/**
 * Adapter for a CluSTrEntry: wraps a CluSTrReference, the cluster an entry belongs to.
 */
public class CluSTrEntryAdapter extends AbstractAdapter implements CluSTrEntry {

    public CluSTrEntryAdapter() {
        super();
        //Create the internal object
        internalObject = new CluSTrReference();
    }

    /**
     * Copy constructor. The copy wraps its own copy of the CluSTrReference.
     *
     * @param cluSTrEntryAdapter the adapter to copy.
     */
    public CluSTrEntryAdapter(CluSTrEntryAdapter cluSTrEntryAdapter) {
        super(cluSTrEntryAdapter);
        internalObject = new CluSTrReference((CluSTrReference) cluSTrEntryAdapter.getInternalObject());
    }

    /**
     * Wraps a stored CluSTrReference of the given entry, not a copy of it.
     *
     * @param cluSTrReference the cluster.
     * @param entry the entry the cluster is linked to.
     */
    public CluSTrEntryAdapter(CluSTrReference cluSTrReference, SPTREntryImpl entry) {
        super();
        internalObject = cluSTrReference;
        entries.add(entry);
    }

    /**
     * Returns the CluSTr ID of the cluster.
     *
     * @return the ID.
     */
    public String getID() throws CluSTrException {
        return ((CluSTrReference) internalObject).getID();
    }
}
