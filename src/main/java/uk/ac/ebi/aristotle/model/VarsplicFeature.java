package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * <P>Feature of alternative isoforms resulted from alternative splicing.
 */
public class VarsplicFeature extends ChangeIndicator
{	
	/** Constructor. */
	public VarsplicFeature()
	{
		// Unlike the SPTRFeature subclasses, this constructor sets nothing itself, so all defaults
		// come from ChangeIndicator.
		super();
	}
	
	/**
	* 	Constructor. Provided to initialize members of the superclass.
	*	@param anObject description of the feature.
	*	@param anObject2 note about the feature.
	* 	@param anInt evidence code.
	* 	@param aSequenceLocation begin position.
	* 	@param aSequenceLocation2 end position.
	*	@param aModification Modification.
	*/
	public VarsplicFeature(String anObject, String anObject2, int anInt, SequenceLocation aSequenceLocation, SequenceLocation aSequenceLocation2, Modification aModification)
	{
		// Every value, including the Modification, goes to ChangeIndicator. No fields are added
		// here, so the stream is ChangeIndicator's layout unchanged.
		super(anObject,anObject2,anInt,aSequenceLocation,aSequenceLocation2,aModification);		
	}
	
	  //* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect() { return super.reflect(); }

	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException { super.writeExternal(out); }
 
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException  { super.readExternal(in); }
        
}
