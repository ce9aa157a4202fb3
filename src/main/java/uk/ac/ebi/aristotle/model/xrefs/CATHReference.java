package uk.ac.ebi.aristotle.model.xrefs;

import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.AristotleInterProException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.interpro.InterProCrossReference;
import uk.ac.ebi.interfaces.interpro.InterProException;

/**
 *  Representation of a CATH reference
 *
 * @see uk.ac.ebi.aristotle.model.Reference
 * @see uk.ac.ebi.interfaces.interpro.InterProCrossReference
 */
public class CATHReference extends Reference implements InterProCrossReference
	{

		protected String accessionNumber;

		/**  Constructor for the CATHReference object */
		public CATHReference ()
			{
				// Starts empty rather than null, so equals, hashCode and reflect can use the field
				// without a null check.
				accessionNumber="";
			}

		/**
		* Constructor for the CATHReference object
		* @param  ac  accession number for the cross-reference
		*/
		public CATHReference(String ac) throws ModelException
			{
				try{
						setAccessionNumber(ac);
					}
						catch(InterProException e){
								// The message is prefixed with "ModelException: ", and the
								// original exception is dropped rather than chained.
								throw new ModelException("ModelException: "+e.getMessage());
							}
			}

		/**
		* copy-constructor for the <code>CATHReference</code> object
		*
		*/
		public CATHReference(CATHReference cathReference) {
				super(cathReference);
				// Superclass state first, then a separate copy of the accession taken through the
				// getter.
				accessionNumber=cathReference.getAccessionNumber();
		}

		/**
		 * set the name associated with the reference
		 */
		public void setName(String name) throws InterProException {
				// No name is stored. This always throws an unchecked exception, not the declared
				// InterProException, so handlers for InterProException will not catch it.
				throw new UnsupportedOperationException();
		}

		/**
		 * get the name associated with the reference
		 */
		public String getName() {return "";}

		/**
		* Sets the accession number associated with this <code>CATHReference</code>
		*
		* @param  ac a <code>String</code> representing the accession number
		* @exception InterProException if the ac is null
		*/
		public void setAccessionNumber(String ac) throws InterProException
			{

				// Null is rejected to keep the field non-null. Empty strings pass.
				if ( ac == null ) {
						throw new AristotleInterProException("CATHReference:setAccessionNumber => Cannot set "+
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
				// Each call returns a new String equal to the field, never the field itself.
				return new String(accessionNumber);
			}

		/**
		* Gets the database name associated with the cross-reference
		*
		*/
		public String getDatabaseName()
			{
				// The name is fixed and left out of equals and hashCode. The instanceof test
				// already tells this class apart.
				return "CATH";
			}

		/**
		* Compares this <code>CATHReference</code> object to
		* another <code>CATHReference</code> object to see if they are equal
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
			if ( !(o instanceof CATHReference) ) {
					// The instanceof test admits subclass instances, so comparison continues on
					// the shared fields.
					return false;
				}

			// then the superclass
			if ( !super.equals(o) ) {
					return false;
				}

			// now the local values
			CATHReference other=(CATHReference)o;

			// accessionNumber
			if ( !accessionNumber.equals(other.accessionNumber) ) {
					// The accessions must match exactly, including case.
					return false;
				}
			return true;
		}

		// hashCode() override
		public int hashCode() {
				int result = super.hashCode();
				// Uses the same fields as equals. With super.hashCode() of 1 and accession "A"
				// (hash 65), the result is 29 * 1 + 65 = 94.
				result = 29 * result + accessionNumber.hashCode();
				return result;
			}

		/**
		 * Method reflect for the <code>CATHReference</code> object
		 *
		 * Reflects the current state of the <code>CATHReference</code>
		 * by returning a <code>Vector</code> containing each field
		 * represented as a String.
		 *
		 * @return    a <code>Vector</code> containing every field
		 *            (of the <code>CATHReference</code>) represented
		 *            as a <code>String</code>
		 */
		public Vector reflect()
			{

				// first the super class
				Vector v=super.reflect();

				// then the CATHReference fields
				StringBuffer sb;
				// accessionNumber
				sb=new StringBuffer("accessionNumber:");
				sb.append(accessionNumber);
				// Placed after the superclass entries. For a default object this is
				// "accessionNumber:" with an empty value.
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
