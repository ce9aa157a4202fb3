package uk.ac.ebi.aristotle.util.interfaces;

import java.util.ArrayList;

import uk.ac.ebi.aristotle.model.sptr.AlternativeSplicing;
import uk.ac.ebi.interfaces.sptr.Isoform;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Adapter for the alternative splicing comment. It wraps an AlternativeSplicing and holds the
 * isoforms of the comment; an entry adds these isoforms itself when the comment is added to it.
 */
public class AlternativeSplicingAdapter extends AbstractAdapter implements SPTRComment {

    //The isoforms, as IsoformAdapter objects
    protected ArrayList isoforms;

    public AlternativeSplicingAdapter() {
        super();
        //Create the internal object
        internalObject = new AlternativeSplicing();
        isoforms = new ArrayList();
    }

    /**
     * Copy constructor. The copy wraps a copy of the internal object and holds copies of the
     * isoforms.
     *
     * @param alternativeSplicingAdapter the adapter to copy.
     */
    public AlternativeSplicingAdapter(AlternativeSplicingAdapter alternativeSplicingAdapter) {
        super(alternativeSplicingAdapter);
        internalObject = new AlternativeSplicing((AlternativeSplicing) alternativeSplicingAdapter.internalObject);
        isoforms = new ArrayList();
        for (int i = 0; i < alternativeSplicingAdapter.isoforms.size(); i++) {
            isoforms.add(new IsoformAdapter((IsoformAdapter) alternativeSplicingAdapter.isoforms.get(i)));
        }
    }

    /**
     * Adds an isoform to the comment. The entries are not changed here.
     *
     * @param isoformAdapter the isoform.
     */
    public void addIsoform(IsoformAdapter isoformAdapter) {
        isoforms.add(isoformAdapter);
    }

    /**
     * Returns the isoforms in insertion order. A fresh array is built on each call.
     *
     * @return the isoforms.
     */
    public Isoform[] getIsoforms() {
        Isoform[] returnArray = new Isoform[isoforms.size()];
        isoforms.toArray(returnArray);
        return returnArray;
    }

    public String getType() throws SPTRException {
        return ((AlternativeSplicing) internalObject).getType();
    }

    public void setPropertyValue(int property, String value) throws SPTRException {
        ((AlternativeSplicing) internalObject).setPropertyValue(property, value);
    }

    public String getPropertyValue(int property) throws SPTRException {
        return ((AlternativeSplicing) internalObject).getPropertyValue(property);
    }

    /**
     * The isoforms take part in equality, in addition to the internal object.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlternativeSplicingAdapter)) return false;
        if (!super.equals(o)) return false;

        final AlternativeSplicingAdapter alternativeSplicingAdapter = (AlternativeSplicingAdapter) o;

        if (!isoforms.equals(alternativeSplicingAdapter.isoforms)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + isoforms.hashCode();
        return result;
    }
}
