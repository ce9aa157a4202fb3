package uk.ac.ebi.aristotle.util.interfaces;

import uk.ac.ebi.aristotle.controller.SPTREntryImpl;
import uk.ac.ebi.aristotle.model.sptr.comment.BPCProperties;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Adapter for the biophysicochemical properties comment. It wraps a BPCProperties.
 */
public class BPCPropertiesAdapter extends AbstractAdapter implements SPTRComment {

    public BPCPropertiesAdapter() {
        super();
        //Create the internal object
        internalObject = new BPCProperties();
    }

    /**
     * Wraps a stored BPCProperties comment of the given entry, not a copy of it.
     *
     * @param entry the entry the comment belongs to.
     * @param bpcProperties the comment.
     */
    public BPCPropertiesAdapter(SPTREntryImpl entry, BPCProperties bpcProperties) {
        super();
        internalObject = bpcProperties;
        entries.add(entry);
    }

    /**
     * Copy constructor. The copy wraps a copy of the internal object.
     *
     * @param bpcPropertiesAdapter the adapter to copy.
     */
    public BPCPropertiesAdapter(BPCPropertiesAdapter bpcPropertiesAdapter) {
        super(bpcPropertiesAdapter);
        internalObject = new BPCProperties((BPCProperties) bpcPropertiesAdapter.internalObject);
    }

    public String getType() throws SPTRException {
        return ((BPCProperties) internalObject).getType();
    }

    public void setPropertyValue(int property, String value) throws SPTRException {
        ((BPCProperties) internalObject).setPropertyValue(property, value);
    }

    public String getPropertyValue(int property) throws SPTRException {
        return ((BPCProperties) internalObject).getPropertyValue(property);
    }
}
