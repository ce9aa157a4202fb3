package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <P>Tissue reference provided by a name.
 */
public class TissueNameReference extends TissueReference implements Name
{	
	// ************************************* ATTRIBUTES *********************************** //
	
	/** The name of the tissue.  Initialized to the empty string. */ 
	public String  name;	

/** Constructor. */
	public TissueNameReference()
	{
		name = "";
		
	}
	
	/**
	* 	Constructor.
	*	@param aString name of the tissue.
	*/
	public TissueNameReference(String aString)
	{
		// The name is stored as given, with no null or empty check.
		name = aString;
	}
	
	  //* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{ 
		Vector aVector = super.reflect();
		StringBuffer aBuffer = new StringBuffer("name:");
		aBuffer.append(name);
		aVector.add(aBuffer.toString());
		return aVector;
	}
	
	public String getName()
	{
		return name;
	}
	
	// ********************************** SERIALIZATION *********************************** //
	
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException 
	{ 
		super.writeExternal(out);
		// One version byte follows the superclass data. readExternal must consume it at the same
		// position before reading the name.
		out.write(1);
		writeExternal1(out);
	}
 
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException 
	{
		super.readExternal(in);
		// read() yields 0 to 255, or -1 at end of stream. Any value but 1, including -1, ends in
		// an IOException.
		int ver = in.read();
		switch(ver)
		{
			case 1:
				readExternal1(in); break;
			default:
				throw new java.io.IOException("Can not find correct readExternal version!");
		}
	}
	
	private void writeExternal1(java.io.ObjectOutput out) throws java.io.IOException 
	{
		SerializationHelper.writeString(out,name);
	}
   
	private void readExternal1(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException 
	{
		name = SerializationHelper.readString(in);
	}
        
}
