package uk.ac.ebi.aristotle.model.xrefs;

import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.AristotleInterProException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.interpro.InterProCrossReference;
import uk.ac.ebi.interfaces.interpro.InterProException;

/**
 * Representation of a COMe reference
 *
 * @see uk.ac.ebi.aristotle.model.Reference
 * @see uk.ac.ebi.interfaces.interpro.InterProCrossReference
 */
public class COMeReference extends Reference implements InterProCrossReference
	{
		protected String accessionNumber;
		protected String name;

		/**  Constructor for the COMeReference object */
		public COMeReference ()
			{
				// Both fields start empty rather than null, so equals, hashCode and reflect can
				// use them without null checks.
				accessionNumber="";
				name="";
			}

		/**
		* Constructor for the COMeReference object
		* @param  ac  accession number for the cross-reference
		* @param  name  name for the cross-reference
		*/
		public COMeReference(String ac, String name) throws ModelException
			{
				try{
						setAccessionNumber(ac);
						// The accession is set before the name. If the name is null the accession
						// is already stored, but the object is never returned.
						setName(name);
					}
						catch(InterProException e){
								// The message gains a "ModelException: " prefix, and the original
								// exception is not chained.
								throw new ModelException("ModelException: "+e.getMessage());
							}
			}

		/**
		* copy-constructor for the <code>COMeReference</code> object
		*
		*/
		public COMeReference(COMeReference comeReference) {
				super(comeReference);
				accessionNumber=comeReference.getAccessionNumber();
				// Superclass state is copied first, then fresh copies of the accession and the
				// name.
				name=comeReference.getName();
		}

		/**
		 * set the name associated with the reference
		 */
		public void setName(String name) throws InterProException {
				// A null name is rejected to keep the field non-null. An empty name is allowed.
				if ( name == null ) {
						throw new AristotleInterProException("COMeReference:setName => Cannot set name to null!");
					}
				this.name=new String(name);
		}

		/**
		 * get the name associated with the reference
		 */
		public String getName() {return new String(name);}


		/**
		* Sets the accession number associated with this <code>COMeReference</code>
		*
		* @param  ac a <code>String</code> representing the accession number
		* @exception InterProException if the ac is null
		*/
		public void setAccessionNumber(String ac) throws InterProException
			{

				// A null accession is rejected to keep the field non-null. An empty one is
				// allowed.
				if ( ac == null ) {
						throw new AristotleInterProException("COMeReference:setAccessionNumber => Cannot set "+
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
				return new String(accessionNumber);
			}

		/**
		* Gets the database name associated with the cross-reference
		*
		*/
		public String getDatabaseName()
			{
				// The name is fixed and takes no part in equals. The instanceof test already
				// separates this class.
				return "COMe";
			}

		/**
		* Compares this <code>COMeReference</code> object to
		* another <code>COMeReference</code> object to see if they are equal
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
			if ( !(o instanceof COMeReference) ) {
					// The instanceof test lets subclass instances pass to the field comparison.
					return false;
				}

			// then the superclass
			if ( !super.equals(o) ) {
					return false;
				}

			// now the local values
			COMeReference other=(COMeReference)o;

			// accessionNumber
			if ( !accessionNumber.equals(other.accessionNumber) ) {
					return false;
				  }

			// name
			if ( !name.equals(other.name) ) {
					// Both fields must match exactly, including case.
					return false;
				}

			return true;
		}

		// hashCode() override
		public int hashCode() {
				int result = super.hashCode();
				result = 29 * result + accessionNumber.hashCode();
				// Fields are combined as accession, then name. Example: super.hashCode() of 1, "A"
				// (65) and "B" (66) give 94, then 29 * 94 + 66 = 2792.
				result = 29 * result + name.hashCode();

				return result;
			}

		/**
		 * Method reflect for the <code>COMeReference</code> object
		 *
		 * Reflects the current state of the <code>COMeReference</code>
		 * by returning a <code>Vector</code> containing each field
		 * represented as a String.
		 *
		 * @return    a <code>Vector</code> containing every field
		 *            (of the <code>COMeReference</code>) represented
		 *            as a <code>String</code>
		 */
		public Vector reflect()
			{

				// first the super class
				Vector v=super.reflect();

				// then the COMeReference fields
				StringBuffer sb;
				// accessionNumber
				sb=new StringBuffer("accessionNumber:");
				sb.append(accessionNumber);
				v.add(sb.toString());

				// name
				sb=new StringBuffer("name:");
				sb.append(name);
				// The name entry follows the accession entry, both after the superclass entries.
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
			// Written second. readExternal must read the accession and then the name, matching
			// this order.
			SerializationHelper.writeString(out,name);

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
			// Must stay in the same order as writeExternal: accession first, then name.
			name=SerializationHelper.readString(in);

		}
	}
