package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <P>Reference to a protein in WormPep.
 */
public class WormPepReference extends Reference
{
	// ****************************************** ATTRIBUTES ****************************************** //
	
	/** Accession number of the protein. Initialized to the empty string.*/
	public String accessionNumber;
	
	/** Entry name of the protein. Initialized to the empty string. */
	public String entryName;	
		
	/** CONSTRUCTOR. */
	public WormPepReference()
	{
		accessionNumber = "";
		// Both fields start as empty strings rather than null.
		entryName = "";
	}
	
	/**
	* 	Constructor.
	*	@param aString accession number of the protein.
	*	@param aString2 entry name of the protein.
	*/
	public WormPepReference(String aString, String aString2)
	{
		accessionNumber = aString;		
		// Both values are stored as given, with no null or format check.
		entryName = aString2; 
	}
	
	//* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{ 
		Vector aVector = super.reflect();
		StringBuffer aBuffer = new StringBuffer("accessionNumber:");
		aBuffer.append(accessionNumber);
		aVector.add(aBuffer.toString());
		// The accession number entry comes before the entry name. A fresh buffer is used so each
		// entry carries one label.
		aBuffer = new StringBuffer("entryName:");		
		aBuffer.append(entryName);
		aVector.add(aBuffer.toString());
		return aVector;
	}
	
	// ***************************************** SERIALIZATION **************************************** //
	
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException 
	{ 
		super.writeExternal(out);
		// The version byte follows Reference's data. The reader must consume it before the two
		// strings.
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
	 * The accession number is written first and the entry name second. readExternal1 must keep the
	 * same order, or the two values swap.
	 */
	private void writeExternal1(java.io.ObjectOutput out) throws java.io.IOException 
	{
		// accessionNumber	String
		SerializationHelper.writeString(out,accessionNumber);
		// entryName		String
		SerializationHelper.writeString(out,entryName);
		
	}
   
	private void readExternal1(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// accessionNumber	String
		accessionNumber = SerializationHelper.readString(in);
		// entryName		String
		entryName = SerializationHelper.readString(in);
	}
        
}
