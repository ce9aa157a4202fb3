package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * <P>Thioether bond (Sp_comment).
 */
public class ThioetherBondFeature extends SPTRFeature
{	
	/** Constructor. Calls {@link #ThioetherBondFeature(java.lang.String, java.lang.String, int, uk.ac.ebi.aristotle.model.SequenceLocation, uk.ac.ebi.aristotle.model.SequenceLocation)}. */
	public ThioetherBondFeature()
	{
		// Defaults are an empty description and note, an evidence code of Integer.MAX_VALUE rather
		// than 0, and null begin and end locations.
		this("","",Integer.MAX_VALUE,null,null);		
	}
	
	/**
	* 	Constructor. Provided to initialize value of superclass.
	*	@param anObject description of the feature.
	*	@param anObject2 note about the feature.
	* 	@param anInt evidence code.
	* 	@param aSequenceLocation begin position.
	* 	@param aSequenceLocation2 end position.
	*/
	public ThioetherBondFeature(String anObject, String anObject2, int anInt, SequenceLocation aSequenceLocation, SequenceLocation aSequenceLocation2)
	{
		// This class adds no fields, so reflect, writeExternal and readExternal only delegate. The
		// stream layout is exactly that of SPTRFeature, with no version byte of its own.
		super(anObject,anObject2,anInt,aSequenceLocation,aSequenceLocation2);
	}
	
	  //* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect() { return super.reflect(); }

	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException { super.writeExternal(out); }
 
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException  { super.readExternal(in); }
        
}
