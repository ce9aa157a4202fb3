package uk.ac.ebi.aristotle.model;

import java.util.Vector;

/**
 * <P>Sequence feature with no location information. abstract. An UnlocatedSequenceFeature is a SequenceFeature
 	that has no location information attached. You can think of an UnlocatedSequenceFeature as some annotation
	that should be attached to the Entry and not to a part of its associated Sequence; nevertheless, such
	annotation is of a sequence feature type and is indeed "read off" somewhere from the sequence of the 
	associated Entry (e.g. the result of an off-line search), although the actual locations of such features 
	within the associated Sequence no longer exist and are irrelevant. An UnlocatedSequenceFeature always has
	the same DefinitionLine as the Entry which it belongs to and requires an associated Entry to be 
	constructed.
 * 
 * <B>NOTE:</B> Always use the appropriate subclass of UnlocatedSequenceFeature for instances and so
 	type-constraint on associations.
 */
 
 public abstract class UnlocatedSequenceFeature extends SequenceFeature
 {				
	/** Constructor. */
	public UnlocatedSequenceFeature()
	{
		// The class is abstract and holds no state at this level. reflect, writeExternal and
		// readExternal only delegate to SequenceFeature, so any subclass data and version byte
		// follow SequenceFeature's data in the stream.
		super();
	}	
	
	  //* implementation of {@link VirtualBean#reflect()} */  
	public Vector reflect() { return super.reflect(); }

	//* implementation of {@link java.io.Externalizable#writeExternal(java.io.ObjectOutput)} */					
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException { super.writeExternal(out); }
 
	//* implementation of {@link java.io.Externalizable#readExternal(java.io.ObjectInput)} */					
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException  { super.readExternal(in); }
        
 }
