package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * <P>Tissue specificity comment (Sp_comment will be mapped to this).
 */
public class TissueSpecificity extends SPTRComment
{	
	/** CONSTRUCTOR. */
	public TissueSpecificity()
	{
		super();
	}
	
	/**
	* 	Constructor.
	*	@param aString description of the tissue specificity.
	*/
	public TissueSpecificity(String aString)
	{
		// The text is passed to SPTRComment. This class keeps no state of its own.
		super(aString);
	}
	
	//* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect() { return super.reflect(); }

	// ********************************** SERIALIZATION *********************************** //
	
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException 
	{ 
		// No version byte is written, so the stream holds only SPTRComment data. readExternal
		// likewise reads nothing extra.
		super.writeExternal(out);
	}
 
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException 
	{
		super.readExternal(in);
	}
        
}
