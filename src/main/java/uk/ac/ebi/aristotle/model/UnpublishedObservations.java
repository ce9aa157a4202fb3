package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * <P>Reference as unpublished observations.
 */
public class UnpublishedObservations extends UnpublishedCitation
{	
	// ********************************** ATTRIBUTES *********************************** //
		
	public int month; 	/** Month. */
	public int year;     /** Year. */
	
	/** Constructor. */
	public UnpublishedObservations()
	{
		// Month and year are not set here, so they keep the int default of 0.
		super();
	}
	
	/**
	* 	Constructor. Provided to initialize members of superclass.
	*	@param aVector author list.
	*	@param anInt2 month.
	*	@param anInt year.
	*/
	public UnpublishedObservations(Vector aVector, int anInt2, int anInt)
	{
		super(aVector);		
		// Neither value is range-checked, so month is not limited to 1 to 12.
		month = anInt2;
		year  = anInt;
	}
	
	//* implementation of {@link VirtualBean#reflect()} */
	public Vector reflect()
	{
		Vector aVector = super.reflect();
		// These entries use "=" rather than ":". For example, month 3 gives "month=3".
		StringBuffer aBuffer = new StringBuffer("month=");
		aBuffer.append(month);
		aVector.add(aBuffer.toString());
		
		aBuffer = new StringBuffer("year=");
		aBuffer.append(year);
		aVector.add(aBuffer.toString());
		return aVector;
	}
	
	// ****************************************** SERIALIZATION ************************************ //
	
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException 
	{ 
		super.writeExternal(out); 
		// The version byte follows UnpublishedCitation's data, and the reader must take it at the
		// same point.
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
			case 1: 
				readExternal1(in);
				break;
			default:
				throw new java.io.IOException("Cannot find correct readExternal version!");
		}			
	}
	
	/**
	 * Month and year are two four-byte ints in this order, and reading them in the other order
	 * would swap them.
	 */
	private void writeExternal1(java.io.ObjectOutput out) throws java.io.IOException
	{
		// month	int
		out.writeInt(month);
		
		// year		int
		out.writeInt(year);
	}
	
	private void readExternal1(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// month	int
		month = in.readInt();
		
		// year		int
		year = in.readInt();
	}
        
}
