package uk.ac.ebi.aristotle.util.interfaces;

import java.util.ArrayList;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.Reference;

/**
 * Base class of the adapters. An adapter wraps an internal model object and keeps the list of
 * entries (SPTREntryImpl instances) it belongs to, so that a change made through the adapter can
 * be passed on to every one of these entries.
 */
public abstract class AbstractAdapter {

    /**
     * The wrapped model object.
     */
    protected Object internalObject;

    /**
     * The entries this adapter is attached to.
     */
    protected ArrayList entries;

    /**
     * Creates an adapter with no internal object and no entries.
     */
    public AbstractAdapter() {
        internalObject = null;
        entries = new ArrayList();
    }

    /**
     * Creates an adapter attached to the given entries. The list is copied, so later changes to
     * the caller's list do not reach the adapter.
     *
     * @param entries the entries of this adapter.
     */
    public AbstractAdapter(ArrayList entries) {
        internalObject = null;
        this.entries = new ArrayList(entries);
    }

    /**
     * Copy constructor. The new adapter wraps the same internal object and is attached to the same
     * entries; subclasses that need their own internal object replace it.
     *
     * @param abstractAdapter the adapter to copy.
     */
    public AbstractAdapter(AbstractAdapter abstractAdapter) {
        internalObject = abstractAdapter.internalObject;
        entries = new ArrayList(abstractAdapter.entries);
    }

    /**
     * Returns the wrapped model object itself, not a copy.
     *
     * @return the internal object.
     */
    public Object getInternalObject() {
        return internalObject;
    }

    /**
     * Replaces the wrapped model object. The entries are left as they are.
     *
     * @param internalObject the new internal object.
     */
    public void setInternalObject(Object internalObject) {
        this.internalObject = internalObject;
    }

    /**
     * Attaches this adapter to an entry. An entry that is already attached is not added twice.
     *
     * @param entry the entry to add.
     * @throws Exception if the entry is null.
     */
    public void addEntry(Object entry) throws Exception {
        if (entry == null) {
            throw new Exception("AbstractAdapter:addEntry => Cannot add null as entry!");
        }
        if (!entries.contains(entry)) {
            entries.add(entry);
        }
    }

    /**
     * Detaches this adapter from an entry.
     *
     * @param entry the entry to remove.
     * @return true if the entry was attached.
     */
    public boolean removeEntry(Object entry) {
        return entries.remove(entry);
    }

    /**
     * Two adapters are equal if they wrap equal internal objects. The attached entries are
     * ignored.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractAdapter)) return false;

        final AbstractAdapter abstractAdapter = (AbstractAdapter) o;

        if (internalObject != null ? !internalObject.equals(abstractAdapter.internalObject) : abstractAdapter.internalObject != null)
            return false;

        return true;
    }

    /**
     * Uses the internal object only, matching equals.
     */
    public int hashCode() {
        return (internalObject != null ? internalObject.hashCode() : 0);
    }

    /**
     * Reflects the internal object. A model Reference gives its own reflection; any other
     * internal object gives a single line with its string form.
     *
     * @return Vector of Strings describing the internal object.
     */
    public Vector reflect() {
        if (internalObject instanceof Reference) {
            return ((Reference) internalObject).reflect();
        }
        Vector v = new Vector();
        v.add(String.valueOf(internalObject));
        return v;
    }
}
