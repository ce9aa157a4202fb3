package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * <P>X-ray crystallography.
 */
public class XRayAnalysis extends ScientificAnalysis
{	
	// ********************************** ATTRIBUTES ******************************************* //
	/** Resolution used for X-ray crystallography. Initialized to -1.*/
	public float angstroms;
	
	/** Constructor. */
	public XRayAnalysis()
	{
		// The default resolution is -1, and the float constructor accepts any value, negatives
		// included.
		this.angstroms = -1;
	}
	
	/**
	* 	Constructor.
	*	@param aFloat resolution for the X-ray crystallography.
	*/
	public XRayAnalysis(float aFloat)
	{
		this.angstroms = aFloat;
	}
	
	//* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{
		Vector aVector = super.reflect();
		StringBuffer aBuffer = new StringBuffer("angstroms=");
		// StringBuffer renders the float with a decimal point, so the default shows as
		// "angstroms=-1.0".
		aBuffer.append(angstroms);
		aVector.add(aBuffer.toString());
		return aVector;
	}
	
	// ********************************** SERIALIZATION **************************************** //
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */	
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
	{
		super.writeExternal(out);
		// The version byte comes after ScientificAnalysis data, and readExternal must read it at
		// the same point.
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
	 * The resolution is a four-byte float, and writeFloat and readFloat keep its exact bits, so
	 * the -1 default round-trips.
	 */
	private void writeExternal1(java.io.ObjectOutput out) throws java.io.IOException
	{
		// angstroms	float
		out.writeFloat(angstroms);
	}

	private void readExternal1(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// angstroms	float	
		angstroms = in.readFloat();
	}
        
}
