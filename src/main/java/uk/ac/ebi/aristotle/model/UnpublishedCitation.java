package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * <P>Reference to an unpublished citation (an Unpublished Reference). abstract. An Unpublished_Citation
 	contains a Vector of Strings (one per first name initial) to store the authorship of an unpublished
	citation. All subclasses of Unpublished_Citation describe a category of citation for which an author
	cannot be determined by proper means, but only convenience: that is a publication by certain staff belonging
	to a certain institution, or a publication according to personal communication with a number of scientists.
	Unpublished_Citation is fundamentally an abstract class.
 * 
 * <B>NOTE:</B> Always use one of the subclasses of UnpublishedCitation for instances and
 	so type-constraint on associations.
 */
public abstract class UnpublishedCitation extends CitationReference
{	
	/** Constructor. */
	public UnpublishedCitation()
	{
		// The initial author list is whatever CitationReference's no-argument constructor leaves.
		super();
	}
	
	/**
	* 	Constructor. Provided to initialize value of superclass.
	*	@param aVector a list of authors.
	*/
	public UnpublishedCitation(Vector aVector)
	{
		// The author list is handed to CitationReference unchanged. This class adds no fields, so
		// its stream layout is exactly CitationReference's, and any version byte belongs to the
		// subclasses.
		super(aVector);
	}
	
	  //* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect() { return super.reflect(); }

	// ************************************* SERIALIZATION ******************************** //
	
	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException { super.writeExternal(out); }
 
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException  { super.readExternal(in); }
        
}
