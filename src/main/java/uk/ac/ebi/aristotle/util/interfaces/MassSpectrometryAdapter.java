/*
 * Presents one mass spectrometry annotation that can be shared by several SPTR entries. Scalar
 * properties live in the wrapped model object held in internalObject, and each setter turns a
 * ModelException into an AristotleSPTRException. Ranges are kept in the adapter's own list. When a
 * range is added or removed, the change is also pushed to every SPTREntryImpl in entries, which
 * receives this adapter along with the range. Every constructor leaves internalObject and ranges
 * non-null.
 */
package uk.ac.ebi.aristotle.util.interfaces;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uk.ac.ebi.aristotle.controller.SPTREntryImpl;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.MassSpecRange;
import uk.ac.ebi.interfaces.sptr.MassSpectrometry;
import uk.ac.ebi.interfaces.sptr.MassSpectrometryRange;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * <p>Title: MassSpectrometryAdapter.java</p>
 * <p><b>Description:</b>
 * Adapter class for MassSpectrometry objects
 * which is able to perform these functions on several entries at the same time.
 *
 */
public class MassSpectrometryAdapter 
extends AbstractAdapter implements MassSpectrometry 
{
	/**
	 * Ranges attached to this annotation. addRange keeps duplicates out by testing with contains,
	 * which uses equals.
	 */
	protected List ranges;
	
    public MassSpectrometryAdapter() 
    {
        super();
        init();
    }
    public MassSpectrometryAdapter(ArrayList sptrEntries) 
    {
        super(sptrEntries);
        init();
    }
    
    public MassSpectrometryAdapter(MassSpectrometryAdapter abstractAdapter) 
    {
    	super(abstractAdapter);
    	// The model object is duplicated through its copy constructor. The range list is a shallow
    	// copy, so it shares the range objects with the source adapter.
    	internalObject = new uk.ac.ebi.aristotle.model.sptr.MassSpectrometry((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry) abstractAdapter.internalObject); ranges = new ArrayList(abstractAdapter.ranges);
    }
    
    /**
     * Creates an adapter for a single entry, wrapping the given
     * mass spectrometry object and a copy of the given ranges.
     * @param entry
     * @param massSpec
     * @param vRanges
     */
    public MassSpectrometryAdapter(SPTREntryImpl entry,
    							   uk.ac.ebi.aristotle.model.sptr.MassSpectrometry massSpec,
    							   List vRanges)
	{
    	// init sets both fields and then both are replaced. massSpec is stored as given, not
    	// copied.
    	super();
    	init();
    	entries.add(entry);
    	internalObject = massSpec;
    	ranges = new ArrayList(vRanges);
	}
    
	private void init()
    {
    	ranges = new ArrayList();
		internalObject = new uk.ac.ebi.aristotle.model.sptr.MassSpectrometry();
    }
    
	 
	public void setMethod(String method) 
	throws SPTRException 
	{ 
		// The message of a model validation failure is rethrown as the interface's exception type;
		// the other named setters follow the same pattern.
		try {
			((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry)internalObject).setMethod(method);
		} catch (ModelException e) {
			throw new AristotleSPTRException(e.getMessage()); 
		}
	}
	public String getMethod() 
	throws SPTRException 
	{ 
		return ((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry)internalObject).getMethod();
	}
	public void setMolWeight(float weight) 
	throws SPTRException 
	{ 
		try {
			((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry)internalObject).setMolecularWeight(weight);
		} catch (ModelException e) {
			throw new AristotleSPTRException(e.getMessage()); 
		}
	}
	
	public float getMolWeight() 
	throws SPTRException 
	{ 
		return ((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry)internalObject).getMolecularWeight();
	}
	
	public void setMolWeightError(float error) 
	throws SPTRException 
	{ 
		try {
			((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry)internalObject).setMolWeightError(error);
		} catch (ModelException e) {
			throw new AristotleSPTRException(e.getMessage()); 
		}
	}
	public float getMolWeightError() 
	throws SPTRException { return ((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry)internalObject).getMolWeightError(); }
	public void setNote(String note) 
	throws SPTRException 
	{ 
		try {
			((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry)internalObject).setNote(note);
		} catch (ModelException e) {
			throw new AristotleSPTRException(e.getMessage()); 
		}
	}
	public String getNote() throws SPTRException { return ((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry)internalObject).getNote(); }
	
	public void addRange(MassSpectrometryRange massSpectrometryRange) 
	throws SPTRException 
	{ 
		// A range that is already present is ignored completely, so entries are never notified
		// twice. The argument must be a MassSpecRange, because each entry receives it through that
		// cast.
		if (!ranges.contains(massSpectrometryRange))
		{
			ranges.add(massSpectrometryRange);
			// Add the range to every entry
			Iterator it = entries.iterator();
			while (it.hasNext())
			{
				SPTREntryImpl sptrEntry = (SPTREntryImpl)it.next();
				sptrEntry.addMassSpecRange(this, (MassSpecRange)massSpectrometryRange);
			}
		}
	}
	/**
	 * Entries are told to drop the range even if this adapter never held it. The boolean result
	 * reflects only the local list.
	 */
	public boolean removeRange(MassSpectrometryRange massSpectrometryRange) 
	throws SPTRException 
	{ 
		// Remove the range from every entry
		Iterator it = entries.iterator();
		while (it.hasNext())
		{
			SPTREntryImpl sptrEntry = (SPTREntryImpl)it.next();
			sptrEntry.removeMassSpecRange(this, (MassSpecRange)massSpectrometryRange);
		}
		return ranges.remove(massSpectrometryRange);
	}
	
	public MassSpectrometryRange[] getRanges() 
	throws SPTRException { 
		 // The array is sized exactly to the list, so toArray fills this array in place.
		 MassSpectrometryRange[] returnArray = new MassSpectrometryRange[ranges.size()];
		 ranges.toArray(returnArray);
		 return returnArray;
	}
	
	/**
	 * Returns a new list, so callers can change it without touching the adapter's own list.
	 */
	public List getRangeObjects()
	{
		return new ArrayList(ranges);
	}
	
	public String getType() throws SPTRException { return "MASS SPECTROMETRY"; }
	
	/**
	 * Passes the index straight to the model object, without the exception conversion that the
	 * named setters use.
	 */
	public void setPropertyValue(int index, String value) 
	throws SPTRException 
	{ 
		((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry)internalObject).setPropertyValue(index, value);
	}
	public String getPropertyValue(int index) 
	throws SPTRException 
	{ 
		return ((uk.ac.ebi.aristotle.model.sptr.MassSpectrometry)internalObject).getPropertyValue(index);
	}
}
