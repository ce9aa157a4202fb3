package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * <P>Turn features (DR_TURN lines mapped onto this).
 */
public class TurnFeature extends SPTRFeature
{	
	/** Constructor. Calls {@link #TurnFeature(java.lang.String, java.lang.String, int, uk.ac.ebi.aristotle.model.SequenceLocation, uk.ac.ebi.aristotle.model.SequenceLocation)}. */
	public TurnFeature()
	{
		// Defaults are an empty description and note, an evidence code of Integer.MAX_VALUE rather
		// than 0, and null begin and end locations.
		this("","",Integer.MAX_VALUE,null,null);		
	}
	
	/**
	* 	Constructor. Provided to initialize members of superclass.
	*	@param anObject description of the feature.
	*	@param anObject2 note about the feature.
	* 	@param anInt evidence code.
	* 	@param aSequenceLocation begin position.
	* 	@param aSequenceLocation2 end position.
	*/
	public TurnFeature(String anObject, String anObject2, int anInt, SequenceLocation aSequenceLocation, SequenceLocation aSequenceLocation2)
	{
		// All values are held by SPTRFeature, and this class adds none.
		super(anObject,anObject2,anInt,aSequenceLocation,aSequenceLocation2);
	}
	
	//* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{ 
		return super.reflect(); 
	}
	
	// ********************************** SERIALIZATION *********************************** //
	
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException 
	{ 
		// No version byte is written, so the stream is SPTRFeature data only. readExternal must
		// read nothing beyond it.
		super.writeExternal(out);
	}
 
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException  
	{ 
		super.readExternal(in);
	}
        
}
