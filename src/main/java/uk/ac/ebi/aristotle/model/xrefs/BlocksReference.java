package uk.ac.ebi.aristotle.model.xrefs;

import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.AristotleInterProException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.interpro.InterProCrossReference;
import uk.ac.ebi.interfaces.interpro.InterProException;

/**
 * Representation of a BLOCKS reference
 *
 * @see uk.ac.ebi.aristotle.model.Reference
 * @see uk.ac.ebi.interfaces.interpro.InterProCrossReference
 */
public class BlocksReference extends Reference implements InterProCrossReference
	{
		protected String accessionNumber;

		/**  Constructor for the BlocksReference object */
		public BlocksReference ()
			{
				// Starts empty rather than null, so equals, hashCode and reflect never meet a null
				// field.
				accessionNumber="";
			}

		/**
		* Constructor for the BlocksReference object
		* @param  ac  accession number for the cross-reference
		*/
		public BlocksReference(String ac) throws ModelException
			{
				try{
						setAccessionNumber(ac);
					}
						catch(InterProException e){
								// The message gains a "ModelException: " prefix, and the
								// InterProException is not kept as a cause.
								throw new ModelException("ModelException: "+e.getMessage());
							}
			}

		/**
		* copy-constructor for the <code>BlocksReference</code> object
		*
		*/
		public BlocksReference(BlocksReference blocksReference) {
				super(blocksReference);
				// The superclass state is copied first, then a fresh copy of the accession is
				// taken through the getter.
				accessionNumber=blocksReference.getAccessionNumber();
		}

		/**
		 * set the name associated with the reference
		 */
		public void setName(String name) throws InterProException {
				// No name is held by this class. This throws an unchecked exception rather than
				// the declared InterProException, so a catch for InterProException does not stop
				// it.
				throw new UnsupportedOperationException();
		}

		/**
		 * get the name associated with the reference
		 */
		public String getName() {return "";}

		/**
		* Sets the accession number associated with this <code>BlocksReference</code>
		*
		* @param  ac a <code>String</code> representing the accession number
		* @exception InterProException if the ac is null
		*/
		public void setAccessionNumber(String ac) throws InterProException
			{

				// Null is refused so the field stays non-null. An empty string is accepted.
				if ( ac == null ) {
						throw new AristotleInterProException("BlocksReference:setAccessionNumber => Cannot set "+
																							 "ac to null!");
					}
				accessionNumber=new String(ac);
			}

		/**
		* Gets the accession number associated with the cross-reference
		*
		* @return    the accession
		*/
		public String getAccessionNumber()
			{
				// Returns a new String on each call, never the stored instance.
				return new String(accessionNumber);
			}


		/**
		* Gets the database name associated with the cross-reference
		*/
		public String getDatabaseName()
			{
				// The name is fixed and is not part of equals or hashCode. The instanceof test
				// already keeps other reference classes apart.
				return "BLOCKS";
			}

		/**
		* Compares this <code>BlocksReference</code> object to
		* another <code>BlocksReference</code> object to see if they are equal
		*
		* @param  o <code>Object</code> to compare to
		* @return  <code>true</code> if the two object are equal, <code>false</code> otherwise
		*/
		public boolean equals(Object o) {

			// first test for identity
			if ( this == o ) {
					return true;
				}

			// then test for class
			if ( !(o instanceof BlocksReference) ) {
					// The instanceof test lets a subclass instance pass this check.
					return false;
				}

			// then the superclass
			if ( !super.equals(o) ) {
					return false;
				}

			// now the local values
			BlocksReference other=(BlocksReference)o;

			// accessionNumber
			if ( !accessionNumber.equals(other.accessionNumber) ) {
					// This is an exact, case-sensitive comparison of the accessions.
					return false;
				}
			return true;
		}

		// hashCode() override
		public int hashCode() {
				int result = super.hashCode();
				// Matches the fields used by equals. Example: super.hashCode() of 1 with accession
				// "A" (hash 65) gives 29 * 1 + 65 = 94.
				result = 29 * result + accessionNumber.hashCode();
				return result;
			}

		/**
		* Reflects the current state of the <code>BlocksReference</code>
		* by returning a <code>Vector</code> containing each field
		* represented as a String.
		*
		* @return    a <code>Vector</code> containing every field
		*            (of the <code>BlocksReference</code>) represented
		*            as a <code>String</code>
		*/
		public Vector reflect()
			{

				// first the super class
				Vector v=super.reflect();

				// then the BlocksReference fields
				StringBuffer sb;
				// accessionNumber
				sb=new StringBuffer("accessionNumber:");
				sb.append(accessionNumber);
				// Appended after the superclass entries. A default object yields
				// "accessionNumber:" alone.
				v.add(sb.toString());

				return v;
			}

		/** Save the state of this object to a stream (i.e. serialize it).
		 *
		 * @serialData The default encoding of the superclass is written to the stream,
		 *             and that is followed by the value of each field.
		 */
		public void writeExternal( java.io.ObjectOutput out )
			throws java.io.IOException {

			// first the super class
			super.writeExternal(out);

			// now all the local data
			SerializationHelper.writeString(out,accessionNumber);

		}

		/**
		* Reconstitute the state of this object from said stream.
		*
		* @see #writeExternal
		*/
		public void readExternal( java.io.ObjectInput in )
			throws java.io.IOException, java.lang.ClassNotFoundException   {

			// first the superclass
			super.readExternal(in);

			// now all the local data
			accessionNumber=SerializationHelper.readString(in);

		}
	}
