package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <P>Reference to a transposon name.
 */
public class TransposonNameReference extends TransposonReference implements Name
{	
	// ********************************** ATTRIBUTES ************************************** //
	/** Name of the transposon. Initialized to the empty string. */
	public String name;
	
	/** Constructor. */
	public TransposonNameReference()
	{
		name = "";
	}
	
	/**
	* 	Constructor.
	*	@param aString name of the transposon.
	*/
	public TransposonNameReference(String aString)
	{
		// The name is stored as given, with no null or empty check.
		name = aString;
	}
	
	//* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{ 
		// The name entry comes after the superclass entries, so "name:" plus the value is the last
		// element.
		Vector aVector = super.reflect(); 
		StringBuffer aBuffer = new StringBuffer("name:");
		aBuffer.append(name);
		aVector.add(aBuffer.toString());
		return aVector;
	}
	
	public String getName() { return name; }
	
	// ************************************ SERIALIZATION ********************************* //
	
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException 
	{ 
		super.writeExternal(out);
		// The version byte sits between the superclass data and the name, and the reader must
		// expect it there.
		out.write(1);
		writeExternal1(out);
	}
 
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException 
	{ 
		super.readExternal(in);
		// A value of -1 at end of stream, or any version but 1, ends in an IOException.
		int ver = in.read();
		switch(ver)
		{
			case 1: 
				readExternal1(in);
				break;
			default:
				throw new java.io.IOException("Can not find correct readExternal version!");
		}
	}
	
	/**
	 * writeExternal1 and readExternal1 must handle the fields in the same order. Here the name is
	 * the only field.
	 */
	private void writeExternal1(java.io.ObjectOutput out) throws java.io.IOException 
	{
		// name	 String
		SerializationHelper.writeString(out,name);
	}
		
	private void readExternal1(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException 
	{
		// name		 String
		name = SerializationHelper.readString(in);
	}
        
}
