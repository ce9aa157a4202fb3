package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * <P>Transit peptide features (Sp_comments of type 'transit' mapped onto this).
 */
public class TransitFeature extends SPTRFeature
{	
	// ********************************* CONSTANTS ************************************ //	
	
	public final static int CHLOROPLAST	= 0;
	/**
	 * getOrganelleString names only codes 0 to 3. Any other value, including the default -1, maps
	 * to the empty string.
	 */
	public final static int CYANELLE    = 1;
	public final static int MITOCHONDRION= 2;
	public final static int MICROBODY    = 3;
         
	// ********************************* ATTRIBUTES ************************************ //	

	/** Organelle in which the peptide was imported. Initialized to -1.*/
	public int organelle;	
	
	/** Constructor. Calls {@link #TransitFeature(java.lang.String, java.lang.String, int, uk.ac.ebi.aristotle.model.SequenceLocation, uk.ac.ebi.aristotle.model.SequenceLocation, int)}. */
	public TransitFeature()
	{
		// The defaults match the other features, with evidence code Integer.MAX_VALUE and null
		// locations. Organelle is -1, which matches no constant.
		this("","",Integer.MAX_VALUE,null,null,-1);
	}
	
	/**
	* 	Constructor. Provided to initialize members of superclass.
	*	@param anObject description of the feature.
	*	@param anObject2 note about the feature.
	* 	@param anInt evidence code.
	* 	@param aSequenceLocation begin position.
	* 	@param aSequenceLocation2 end position.
	*	@param anInt2 organelle in which the peptide is imported.
	*/
	public TransitFeature(String anObject, String anObject2, int anInt, SequenceLocation aSequenceLocation, SequenceLocation aSequenceLocation2, int anInt2)
	{
		super(anObject,anObject2,anInt,aSequenceLocation,aSequenceLocation2);
		
		// The organelle is stored unchecked, and codes outside 0 to 3 are kept and serialized as
		// they are.
		organelle = anInt2;
	}
	
	//* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{
		Vector aVector = super.reflect();
		
		// Two entries share the "organelle:" label: the raw code first, then its name. For
		// example, 2 gives "organelle:2" and then "organelle:MITOCHONDRION".
		StringBuffer aBuffer = new StringBuffer("organelle:");
		aBuffer.append(organelle);
		aVector.add(aBuffer.toString());
		
		aBuffer = new StringBuffer("organelle:");
		aBuffer.append(getOrganelleString());
		aVector.add(aBuffer.toString());
		
		return aVector;
	}
		
	public String getOrganelleString()
	{
		switch(organelle)
		{
			case CHLOROPLAST :return "CHLOROPLAST";
			case CYANELLE    :return "CYANELLE";
			case MITOCHONDRION:return "MITOCHONDRION";
			case MICROBODY   :return "MICROBODY";
			default          :return "";
		}
	}

	// ********************************** SERIALIZATION *********************************** //

	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
	{
		super.writeExternal(out);
		// The version byte follows the superclass data, and readExternal must read it at the same
		// point.
		out.write(1);
		writeExternal1(out);
	}
	
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		super.readExternal(in);

		int ver = in.read();
		switch(ver)
		{
			case 1: readExternal1(in);
					break;
			default: throw new java.io.IOException("Can not find correct readExternal version!");
		}
	}
	
	/**
	 * The organelle is written as a four-byte int, so -1 and unnamed codes round-trip unchanged.
	 */
	private void writeExternal1(java.io.ObjectOutput out) throws java.io.IOException
	{
		// organelle	int
		out.writeInt(organelle);
	}
	
	private void readExternal1(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// organelle	int
		organelle = in.readInt();
	}
        
}
