package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 *<P> Reference as unpublished results.
 */
public class UnpublishedResults extends UnpublishedCitation
{	
// *********************************** ATTRIBUTES ******************************* //
	/** Title of the unpublished result; the Results_title. Initialized to the empty string.*/ 
	public String title;	
	
	/** CONSTRUCTOR. Calls {@link #UnpublishedResults(java.util.Vector, java.lang.String)} with an empty vector and the empty string. */
	public UnpublishedResults()
	{
		// Each default instance gets its own new empty Vector, so no author list is shared between
		// instances.
		this(new Vector(),"");
	}
	
	/**
	* 	Constructor. Provided to initialize members of the superclass.
	*	@param aVector list of the authors.
	*	@param aString title of the unpublished results.
	*/
	public UnpublishedResults(Vector aVector, String aString)
	{
		super(aVector);
		// The title is stored as given, with no null check.
		title = aString;
	}
	
	  //* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect()
	{
		Vector aVector = super.reflect();
		// The title entry is appended after the superclass entries as "title:" plus the value.
		StringBuffer aBuffer = new StringBuffer("title:");
		aBuffer.append(title);
		aVector.add(aBuffer.toString());
		return aVector;
	}
	
// ************************************** SERIALIZATION **************************** //
	
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException 
	{	
	 	super.writeExternal(out);
		// The version byte follows UnpublishedCitation's data, and readExternal must consume it
		// before the title.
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
			case 1: readExternal1(in); break;
			default: throw new java.io.IOException("Can not find correct readExternal version!");	
		}	
	}	
	
	/**
	 * The title is the only field, written and read back through SerializationHelper at the same
	 * position.
	 */
	private void writeExternal1(java.io.ObjectOutput out) throws java.io.IOException
	{
		// title		String
		SerializationHelper.writeString(out,title);	
	}
	
	private void readExternal1(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// title		String
		title = SerializationHelper.readString(in);
	}
		 
}
