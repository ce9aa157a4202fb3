package uk.ac.ebi.aristotle.model.xrefs;

import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.AristotleInterProException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.interpro.InterProCrossReference;
import uk.ac.ebi.interfaces.interpro.InterProException;

/**
 * Representation of a CAZy reference
 *
 * @see uk.ac.ebi.aristotle.model.Reference
 * @see uk.ac.ebi.interfaces.interpro.InterProCrossReference
 */
public class CAZyReference extends Reference implements InterProCrossReference
	{
		protected String accessionNumber;
		protected String name;

		/**  Constructor for the CAZyReference object */
		public CAZyReference ()
			{
				accessionNumber="";
				// Both fields start empty rather than null, so equals, hashCode and reflect never
				// meet a null.
				name="";
			}

		/**
		* Constructor for the CAZyReference object
		* @param  ac  accession number for the cross-reference
		* @param  name  name for the cross-reference
		*/
		public CAZyReference(String ac, String name) throws ModelException
			{
				try{
						setAccessionNumber(ac);
						// The name is set after the accession. A null name fails after the
						// accession is stored, but the half-built object is never handed out.
						setName(name);
					}
						catch(InterProException e){
								// The message is prefixed with "ModelException: ", and the
								// InterProException is not kept as a cause.
								throw new ModelException("ModelException: "+e.getMessage());
							}
			}

		/**
		* copy-constructor for the <code>CAZyReference</code> object
		*
		*/
		public CAZyReference(CAZyReference cazyReference) {
				super(cazyReference);
				accessionNumber=cazyReference.getAccessionNumber();
				// Superclass state is copied first, then fresh copies of both fields.
				name=cazyReference.getName();
		}

		/**
		 * set the name associated with the reference
		 */
		public void setName(String name) throws InterProException {
				// Null is refused so the name stays non-null. An empty name is accepted.
				if ( name == null ) {
						throw new AristotleInterProException("CAZyReference:setName => Cannot set name to null!");
					}
				this.name=new String(name);
		}

		/**
		 * get the name associated with the reference
		 */
		public String getName() {return new String(name);}


		/**
		* Sets the accession number associated with this <code>CAZyReference</code>
		*
		* @param  ac a <code>String</code> representing the accession number
		* @exception InterProException if the ac is null
		*/
		public void setAccessionNumber(String ac) throws InterProException
			{

				// Null is refused so the accession stays non-null. An empty string is accepted.
				if ( ac == null ) {
						throw new AristotleInterProException("CAZyReference:setAccessionNumber => Cannot set "+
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
				// The name is fixed and is not compared in equals. The instanceof test covers the
				// class.
				return "CAZy";
			}

		/**
		* Compares this <code>CAZyReference</code> object to
		* another <code>CAZyReference</code> object to see if they are equal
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
			if ( !(o instanceof CAZyReference) ) {
					// The instanceof test lets a subclass instance pass this check.
					return false;
				}

			// then the superclass
			if ( !super.equals(o) ) {
					return false;
				}

			// now the local values
			CAZyReference other=(CAZyReference)o;

			// accessionNumber
			if ( !accessionNumber.equals(other.accessionNumber) ) {
					return false;
				  }

			// name
			if ( !name.equals(other.name) ) {
					// Both the accession and the name must match exactly, case included.
					return false;
				}

			return true;
		}

		// hashCode() override
		public int hashCode() {
				int result = super.hashCode();
				result = 29 * result + accessionNumber.hashCode();
				// Fields are folded in the order accession, then name. Example: super.hashCode()
				// of 1, "A" (65) and "B" (66) give 29 * 1 + 65 = 94, then 29 * 94 + 66 = 2792.
				result = 29 * result + name.hashCode();

				return result;
			}

		/**
		 * Method reflect for the <code>CAZyReference</code> object
		 *
		 * Reflects the current state of the <code>CAZyReference</code>
		 * by returning a <code>Vector</code> containing each field
		 * represented as a String.
		 *
		 * @return    a <code>Vector</code> containing every field
		 *            (of the <code>CAZyReference</code>) represented
		 *            as a <code>String</code>
		 */
		public Vector reflect()
			{

				// first the super class
				Vector v=super.reflect();

				// then the CAZyReference fields
				StringBuffer sb;
				// accessionNumber
				sb=new StringBuffer("accessionNumber:");
				sb.append(accessionNumber);
				v.add(sb.toString());

				// name
				sb=new StringBuffer("name:");
				sb.append(name);
				// Entries follow the superclass ones, first the accession and then the name.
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
			// Written after the accession. readExternal must read the fields back in this same
			// order.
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
			// Read in the order writeExternal wrote them: accession first, then name.
			name=SerializationHelper.readString(in);

		}
	}
