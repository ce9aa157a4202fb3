/*
 * Wraps one BPC properties comment (held in internalObject) and tracks its Michaelis constants,
 * maximum velocities and single kinetic parameter property in local fields. Each add or remove
 * call updates the local list and makes the same change in every SPTREntryImpl in entries, so the
 * adapter and its entries stay in step. When an entry joins later, addEntry copies all stored
 * properties into it. The note is kept only on the kinetic parameter object and is not sent to
 * entries.
 */
package uk.ac.ebi.aristotle.util.interfaces;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uk.ac.ebi.aristotle.controller.SPTREntryImpl;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.comment.BPCProperties;
import uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.BPCProperty;
import uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MaximumVelocity;
import uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MichaelisConstant;
import uk.ac.ebi.interfaces.sptr.KineticParameter;
import uk.ac.ebi.interfaces.sptr.SPTRException;

public class KineticParameterAdapter extends AbstractAdapter implements KineticParameter {

    /**
     * The michaelis constants
     */
    protected transient List kmList;

    /**
     * The maximum velocities
     */
    protected transient List vmList;

    /**
     * The kinetic parameter
     */
    protected transient uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.KineticParameter kineticParameter;

    public KineticParameterAdapter() {
        init();
    }

    public KineticParameterAdapter(ArrayList entries) {
        super(entries);
        init();
    }

    /**
     * @param entries
     * @param bpcComment
     * @param properties
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public KineticParameterAdapter(List entries, BPCProperties bpcComment, List properties) throws SPTRException {

        // init() runs first so both lists exist before the loop fills them; the BPCProperties it
        // creates is then replaced by bpcComment. The entries list is copied shallowly, so later
        // changes to the caller's list do not reach this adapter.
        init();

        this.entries = new ArrayList(entries);

        internalObject = bpcComment;
        BPCProperty property;
        // Sorts each property by its runtime type. Any other type stops construction with an
        // AristotleSPTRException. If several kinetic parameter objects are given, the last one is
        // kept.
        for (Iterator it = properties.iterator(); it.hasNext();) {
            property = (BPCProperty) it.next();

            if (property instanceof MaximumVelocity) {
                vmList.add(property);
                continue;
            }

            if (property instanceof MichaelisConstant) {
                kmList.add(property);
                continue;
            }

            if (property instanceof uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.KineticParameter) {
                kineticParameter = (uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.KineticParameter) property;
                continue;
            }

            throw new AristotleSPTRException("Unknown bpc property to add: " + property);
        }
    }

    public KineticParameterAdapter(KineticParameterAdapter abstractAdapter) {
        super(abstractAdapter);

        // The new lists hold the same property objects as the source adapter, so changing one of
        // those objects shows in both. The kinetic parameter, however, is rebuilt through its own
        // copy constructor.
        kmList = new ArrayList(abstractAdapter.kmList);
        vmList = new ArrayList(abstractAdapter.vmList);
        kineticParameter = new uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.KineticParameter(abstractAdapter.kineticParameter);
    }

    /**
     * Gives every field a non-null starting value, which equals, hashCode and addEntry rely on.
     */
    private void init() {
        kmList = new ArrayList();
        vmList = new ArrayList();
        internalObject = new BPCProperties();
        kineticParameter = new uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.KineticParameter();
    }

    /**
     * @param note
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public void setNote(String note) throws SPTRException {
        // Unlike the add and remove methods, this does not loop over entries.
        kineticParameter.setNote(note);
    }

    /**
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public String getNote() throws SPTRException {
        return kineticParameter.getNote();
    }

    /**
     * @param michaelisConstant
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public void addMichaelisConstant(uk.ac.ebi.interfaces.sptr.MichaelisConstant michaelisConstant) throws SPTRException {
        // The constant joins kmList before the entries are updated. Each entry needs the model
        // MichaelisConstant class, so any other implementation fails the cast with a
        // ClassCastException after kmList already holds it.
        kmList.add(michaelisConstant);

        Iterator it = entries.iterator();
        while (it.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it.next();

            sptrEntry.addBPCProperty((BPCProperties) internalObject, (uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MichaelisConstant) michaelisConstant);
        }
    }

    /**
     * @return
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public uk.ac.ebi.interfaces.sptr.MichaelisConstant[] getMichaelisConstants() throws SPTRException {
        uk.ac.ebi.interfaces.sptr.MichaelisConstant[] returnArray = new uk.ac.ebi.interfaces.sptr.MichaelisConstant[kmList.size()];
        kmList.toArray(returnArray);
        return returnArray;
    }

    /**
     * @param michaelisConstant
     * @return
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public boolean removeMichaelConstant(uk.ac.ebi.interfaces.sptr.MichaelisConstant michaelisConstant) throws SPTRException {
        // Entries are changed before the local list. The result reflects only kmList: it is true
        // if an equal element was there, and only the first match is removed.
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it.next();

            sptrEntry.removeBPCProperty((BPCProperties) internalObject, (uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MichaelisConstant) michaelisConstant);
        }
        return kmList.remove(michaelisConstant);
    }

    /**
     * @param maximumVelocity
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public void addMaximumVelocity(uk.ac.ebi.interfaces.sptr.MaximumVelocity maximumVelocity) throws SPTRException {
        // As with Michaelis constants, the local list is updated first and each entry needs the
        // model MaximumVelocity class.
        vmList.add(maximumVelocity);

        Iterator it = entries.iterator();
        while (it.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it.next();

            sptrEntry.addBPCProperty((BPCProperties) internalObject, (uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MaximumVelocity) maximumVelocity);
        }
    }

    /**
     * @return
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public uk.ac.ebi.interfaces.sptr.MaximumVelocity[] getMaximumVelocities() throws SPTRException {
        uk.ac.ebi.interfaces.sptr.MaximumVelocity[] returnArray = new uk.ac.ebi.interfaces.sptr.MaximumVelocity[vmList.size()];
        vmList.toArray(returnArray);
        return returnArray;
    }

    /**
     * @param maximumVelocity
     * @return
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public boolean removeMaximumVelocity(uk.ac.ebi.interfaces.sptr.MaximumVelocity maximumVelocity) throws SPTRException {
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it.next();

            sptrEntry.removeBPCProperty((BPCProperties) internalObject, (uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MaximumVelocity) maximumVelocity);
        }

        // The result is true only if vmList held an equal element; the entries have already been
        // told to remove it either way.
        return vmList.remove(maximumVelocity);
    }

    /**
     * @param entry
     * @throws java.lang.Exception
     */
    public void addEntry(SPTREntryImpl entry) throws Exception {
        // After the base method runs, each stored property goes into the new entry with null as
        // the old value: first every Michaelis constant, then every maximum velocity, then the
        // kinetic parameter.
        super.addEntry(entry);

        BPCProperty property;
        /*
         * Update all michaelis constants in the new entry
         */
        for (Iterator it = kmList.iterator(); it.hasNext();) {
            property = (BPCProperty) it.next();
            entry.replaceBPCProperty((BPCProperties) internalObject, null, property);
        }

        /*
         * Update all maximum velocities in the new entry
         */
        for (Iterator it = vmList.iterator(); it.hasNext();) {
            property = (BPCProperty) it.next();
            entry.replaceBPCProperty((BPCProperties) internalObject, null, property);
        }

        /*
         * Update the kinetic parameters in the new entry
         */
        entry.replaceBPCProperty((BPCProperties) internalObject, null, kineticParameter);
    }

    /**
     * Sets the aristotle internal model
     *
     * @param BPCComment
     */
    void setBPCComment(BPCProperties BPCComment) {
        // Only the wrapped comment changes; the lists, the kinetic parameter and the entries are
        // left as they are.
        internalObject = BPCComment;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KineticParameterAdapter)) return false;
        // Also needs the base class fields to match. List equality depends on order, so two
        // adapters that hold the same constants added in a different order are not equal.
        if (!super.equals(o)) return false;

        final KineticParameterAdapter kineticParameterAdapter = (KineticParameterAdapter) o;

        if (!kineticParameter.equals(kineticParameterAdapter.kineticParameter)) return false;
        if (!kmList.equals(kineticParameterAdapter.kmList)) return false;
        if (!vmList.equals(kineticParameterAdapter.vmList)) return false;

        return true;
    }

    public int hashCode() {
        int result;
        // Built from the same fields that equals compares, each step multiplying the running
        // result by 29, so equal adapters give equal hash codes.
        result = super.hashCode();
        result = 29 * result + kmList.hashCode();
        result = 29 * result + vmList.hashCode();
        result = 29 * result + kineticParameter.hashCode();
        return result;
    }
}
