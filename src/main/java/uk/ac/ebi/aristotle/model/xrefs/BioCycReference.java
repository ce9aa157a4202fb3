package uk.ac.ebi.aristotle.model.xrefs;

import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * representation of a BIOCYC reference
 *
 * @see uk.ac.ebi.aristotle.model.Reference
 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference
 */
public class BioCycReference extends Reference implements SPTRCrossReference
	{
		//-----------------------
		//--- Class properties --
		//-----------------------

		static final long serialVersionUID = -7130835743261021450L;


		//-----------------------
		//--- Class members -----
		//-----------------------

		protected String accessionNumber;

		//-------------------------
		//--- Constructors --------
		//-------------------------

		/**
		*  Constructor for the BioCycReference object
		*/
		public BioCycReference ()
			{
				// Starts empty rather than null, so equals, hashCode and reflect can call methods
				// on the field without a null check.
				accessionNumber="";
			}

		/**
		*  Constructor for the BioCycReference object
		*
		* @param accessionNumber  accession number for the cross-reference
		*/
		public BioCycReference (String accessionNumber) throws ModelException
			{
				try{
						setAccessionNumber(accessionNumber);
					}
						catch(SPTRException e){
								// Only the message is carried over; the SPTRException itself is
								// not attached as a cause.
								throw new ModelException(e.getMessage());
							}
			}

		/**
		* copy-constructor for the <code>BioCycReference</code> object
		*
		*/
		public BioCycReference(BioCycReference bioCycReference) {
				super(bioCycReference);
				// The superclass state is copied first. The getter returns a fresh String, so the
				// two objects never share an accession instance.
				accessionNumber=bioCycReference.getAccessionNumber();
		}

		//-------------------------
		//--- Public methods ------
		//-------------------------

		/**
		* Gets the accession number for the cross-reference
		*
		* @return    the accession number associated with this <code>BioCycReference</code>
		*/
		public String getAccessionNumber()
			{
				// Returns a new String on every call: equal to the stored value but never the same
				// instance.
				return new String(accessionNumber);
			}

		/**
		* Sets the accession number associated with this <code>BioCycReference</code>
		*
		* @param  accessionNumber a <code>String</code> representing the accession number
		* @exception SPTRException if the accession number is null
		*/
		public void setAccessionNumber(String accessionNumber) throws SPTRException
			{
				// Null is refused so that the field stays non-null for equals, hashCode and
				// reflect. An empty string is accepted.
				if ( accessionNumber == null ) {
						throw new AristotleSPTRException("BioCycReference:setAccessionNumber => Cannot set "+
																							 "accession number to null!");
					}
				this.accessionNumber=new String(accessionNumber);
			}

		/**
		* Gets the database name for the cross-reference
		*
		* @return    database name
		* @exception SPTRException
		*/
		public String getDatabaseName() throws SPTRException
			{
				// The name is not stored in this object; TypeTranslator works it out from this
				// reference.
				return TypeTranslator.createDatabaseAbbreviation(this);
			}

		/**
		* Compares this <code>BioCycReference</code> object to
		* another <code>BioCycReference</code> object to see if they are equal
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
			if ( !(o instanceof BioCycReference) ) {
					// The instanceof test lets a subclass instance pass, so equality then rests on
					// the shared fields.
					return false;
				}

			// then the superclass
			if ( !super.equals(o) ) {
					return false;
				}

			// now the local values
			BioCycReference other=(BioCycReference)o;

			// accessionNumber
			if ( !accessionNumber.equals(other.accessionNumber) ) {
					// This is an exact, case-sensitive match, so "abc" and "ABC" are different
					// references.
					return false;
				}
			return true;
		}

		/**
		 * Every property is refused here, and hasProperty answers false for any code. A caller
		 * that checks hasProperty first never reaches this exception.
		 */
		public void setPropertyValue(int property, String value)
																					throws SPTRException {
				throw new AristotleSPTRException("Property not supported!");
			}

		/**
		 * get the value of the property
		 *
		 * @param property
		 *            the type of property
		 * @return the value associated with the property
		 * @throws SPTRException
		 *             if the property type is not supported
		 */
		public String getPropertyValue(int property) throws SPTRException {
				throw new AristotleSPTRException("Property not supported!");
			}

		/**
		 * does this cross-reference have a value associated with a specific type of property?
		 *
		 * @param property
		 *            the type of property
		 */
		public boolean hasProperty(int property) throws SPTRException {
				return false;
			}

		// hashCode() override
		public int hashCode() {
				int result = super.hashCode();
				// Uses the same fields as equals, so equal objects hash alike. Example: if
				// super.hashCode() is 1 and the accession is "A" (hash 65), the result is 29 * 1 +
				// 65 = 94. Overflow wraps silently.
				result = 29 * result + accessionNumber.hashCode();
				return result;
			}

		/**
		* Method reflect for the <code>BioCycReference</code> object
		*
		* Reflects the current state of the <code>BioCycReference</code>
		* by returning a <code>Vector</code> containing each field
		* represented as a String.
		*
		* @return    a <code>Vector</code> containing every field
		*            (of the <code>BioCycReference</code>) represented
		*            as a <code>String</code>
		*/
		public Vector reflect() {

				// first the super class
				Vector v=super.reflect();

				// then the BioCycReference fields
				StringBuffer sb;
				// accessionNumber
				sb=new StringBuffer("accessionNumber:");
				sb.append(accessionNumber);
				// Added after the superclass entries. A default object gives "accessionNumber:"
				// with nothing after the colon.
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
