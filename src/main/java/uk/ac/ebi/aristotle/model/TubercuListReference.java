package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <P>Reference to a protein that provides a batch entry from TubercuList.
 */
public class TubercuListReference extends Reference
{
	// ****************************************** ATTRIBUTES ****************************************** //
	
	/** Accession number of the protein. Initialized to the empty string.*/
	public String accessionNumber;
	 	
	/** CONSTRUCTOR. */
	public TubercuListReference()
	{
		accessionNumber = "";		
	}
	
	/**
	* 	Constructor.
	*	@param aString accession number of the protein.
	*/
	public TubercuListReference(String aString)
	{
		// The accession number is stored as given, with no null or format check.
		accessionNumber = aString;		
	}
	
	//* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{ 
		Vector aVector = super.reflect();
		// The entry is appended after the superclass entries as "accessionNumber:" plus the value.
		StringBuffer aBuffer = new StringBuffer("accessionNumber:");
		aBuffer.append(accessionNumber);
		aVector.add(aBuffer.toString());
		return aVector;
	}
	
	// ***************************************** SERIALIZATION **************************************** //
	
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException 
	{ 
		super.writeExternal(out); 
		// The version byte follows Reference's data. The reader must consume it at the same point
		// before the accession number.
		out.write(1);
		writeExternal1(out);
	}
 
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException 
	{ 
		super.readExternal(in); 
		// -1 at end of stream, or any version but 1, ends in an IOException.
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
	 * The accession number is the only field, and it is written and read through
	 * SerializationHelper in the same position.
	 */
	private void writeExternal1(java.io.ObjectOutput out) throws java.io.IOException 
	{
		// accessionNumber	String
		SerializationHelper.writeString(out,accessionNumber);
	}
   
	private void readExternal1(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException 
	{
		// accessionNumber	String 
		accessionNumber = SerializationHelper.readString(in);
	}
        
}
