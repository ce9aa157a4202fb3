package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <P>Reference to ZFIN (Gene name, as cross-reference).
 */
public class ZFINReference extends Reference
{	
	// ********************************** ATTRIBUTES ***************************************** //	
	
	/** Accession number. Initialized to the empty string. */
	public String accessionNumber;
	
	/** The gene designated. Initialized to the empty string. */
	public String geneDesignation;
		
	/** CONSTRUCTOR. Calls  {@link #ZFINReference(java.lang.String, java.lang.String)} with empty strings. */
	public ZFINReference()
	{
		// Both fields start as empty strings rather than null.
		this("","");
	}
	
	/**
	* 	Constructor.
	*	@param aString accession number.
	*	@param aString2 gene designated.
	*/
	public ZFINReference(String aString, String aString2)
	{
		this.accessionNumber   = aString;
		// Both values are stored as given, with no null or format check.
		this.geneDesignation   = aString2;
	}
	
	//* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{
		Vector aVector = super.reflect();
		StringBuffer aBuffer = new StringBuffer("accessionNumber:");
		aBuffer.append(accessionNumber);
		aVector.add(aBuffer.toString());
		// The gene designation entry follows the accession number entry. A fresh buffer is used so
		// each entry carries one label.
		aBuffer = new StringBuffer("geneDesignation:");
		aBuffer.append(geneDesignation);
		aVector.add(aBuffer.toString());
		return aVector;
	}
	
	// ********************************** SERIALIZATION ****************************************** //
	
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
	 * The accession number is written first and the gene designation second. readExternal1 must
	 * keep the same order, or the values swap.
	 */
	private void writeExternal1(java.io.ObjectOutput out) throws java.io.IOException 
	{
		// accessionNumber	String
		SerializationHelper.writeString(out,accessionNumber);
		// geneDesignation	String
		SerializationHelper.writeString(out,geneDesignation);
	}
	
	private void readExternal1(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException 
	{
		// accessionNumber	String
		accessionNumber = SerializationHelper.readString(in);
		// geneDesignation	String
		geneDesignation = SerializationHelper.readString(in);
	}
        
}
