package uk.ac.ebi.aristotle.model;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * <P>Protein name isoform (Sp_reference)
 */
public class TremblReference extends SPTRReference
{	
	/** Constructor. */
	public TremblReference()
	{
		super();
		
		// The field would be false by default anyway, but the explicit assignment keeps the stated
		// initial value visible.
		curated = false;
	}
	
	/**
	* 	Constructor.
	*	@param anObject accession number.
	*	@param aVector citation information.
	*	@param anInt2 begin position.
	*	@param anInt4 end position.
	*	@param anInt first position.
	*	@param anInt3 last position.
	*	@param aBoolean whether the reference is curated or not.
	*/
	public TremblReference(String anObject, Vector aVector, int anInt2, int anInt4, int anInt, int anInt3, boolean aBoolean)
	{
		// The four ints go to SPTRReference in parameter order. Reordering the parameters changes
		// which superclass position each value fills.
		super(anObject,aVector,anInt2,anInt4,anInt,anInt3); 
		
		curated = aBoolean;
	}

	// ********************************* ATTRIBUTES ************************************* //
	/** Whether the protein is added by curators. Initialized to false.*/
	public boolean curated;
	
	//* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{
		Vector aVector = super.reflect();
		// StringBuffer renders the flag as "curated:true" or "curated:false".
		StringBuffer aBuffer = new StringBuffer("curated:");
		aBuffer.append(curated);
		aVector.add(aBuffer.toString());
		return aVector;
	}
	
	// ********************************** SERIALIZATION *********************************** //

	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
	{
		super.writeExternal(out);
		// The version byte follows the superclass data, and readExternal must consume it before
		// the flag.
		out.write(1);
		writeExternal1(out);
	}
	
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		super.readExternal(in);

		// -1 at end of stream, or any version other than 1, ends in an IOException.
		int ver = in.read();
		switch(ver)
		{
			case 1: readExternal1(in);
					break;
			default: throw new java.io.IOException("Can not find correct readExternal version!");
		}
	}
	
	private void writeExternal1(ObjectOutput out) throws java.io.IOException
	{
		// The flag is one boolean byte, written after the version byte and read back with
		// readBoolean.
		out.writeBoolean(curated);
	}
	
	private void readExternal1(ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// curated		boolean
		curated		= in.readBoolean();
	}
        
}
