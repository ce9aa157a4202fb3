package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <P>Unspecified analytic method.
 */
public class UnspecifiedAnalysis extends ScientificAnalysis
{	
	// ********************************** ATTRIBUTES ******************************************** //
	/** Description of the analytic method. Initialized to the empty string.*/
	public String text;
	
	/** Constructor. */
	public UnspecifiedAnalysis()
	{
		this.text = "";
	}
	
	/**
	* 	Constructor.
	*	@param aString description of the analytic method.
	*/
	public UnspecifiedAnalysis(String aString)
	{
		// The description is stored as given, with no null or empty check.
		this.text = aString;
	}
	
	//* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{
		Vector aVector = super.reflect();
		// The entry is appended last, as "text:" plus the description.
		StringBuffer aBuffer = new StringBuffer("text:");
		aBuffer.append(text);
		aVector.add(aBuffer.toString());
		return aVector;
	}
	
	// ******************************* SERIALIZATION **************************************** //
	
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
	{
		super.writeExternal(out);
		// The version byte comes after ScientificAnalysis data, and readExternal must read it at
		// that point.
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
			case 1: readExternal1(in);
					break;
			default: throw new java.io.IOException("Can not find correct readExternal version!");
		}
	}
	
	/**
	 * The text is the only field, and it must be read back in the same position it is written.
	 */
	private void writeExternal1(java.io.ObjectOutput out) throws java.io.IOException
	{
	    // text	 String
		SerializationHelper.writeString(out,text);
	}
	
	private void readExternal1(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// text	 String
		text = SerializationHelper.readString(in);
	}
        
}
