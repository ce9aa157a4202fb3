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
 * representation of a CARBBANK reference
 *
 * @see uk.ac.ebi.aristotle.model.Reference
 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference
 */
public class CarbBankReference extends Reference implements SPTRCrossReference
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
		*  Constructor for the CarbBankReference object
		*/
		public CarbBankReference ()
			{
				// Starts empty rather than null, so equals, hashCode and reflect can call methods
				// on the field without guarding for null.
				accessionNumber="";
			}

		/**
		*  Constructor for the CarbBankReference object
		*
		* @param accessionNumber  accession number for the cross-reference
		*/
		public CarbBankReference (String accessionNumber) throws ModelException
			{
				try{
						setAccessionNumber(accessionNumber);
					}
						catch(SPTRException e){
								// Only the message is kept; the SPTRException is not passed on as
								// a cause.
								throw new ModelException(e.getMessage());
							}
			}

		/**
		* copy-constructor for the <code>CarbBankReference</code> object
		*
		*/
		public CarbBankReference(CarbBankReference carbBankReference) {
				super(carbBankReference);
				// The superclass state is copied first. The getter returns a fresh String, so the
				// copy never shares the accession instance.
				accessionNumber=carbBankReference.getAccessionNumber();
		}

		//-------------------------
		//--- Public methods ------
		//-------------------------

		/**
		* Gets the accession number for the cross-reference
		*
		* @return    the accession number associated with this <code>CarbBankReference</code>
		*/
		public String getAccessionNumber()
			{
				// Returns a new String each time: equal to the stored value, never the same
				// instance.
				return new String(accessionNumber);
			}

		/**
		* Sets the accession number associated with this <code>CarbBankReference</code>
		*
		* @param  accessionNumber a <code>String</code> representing the accession number
		* @exception SPTRException if the accession number is null
		*/
		public void setAccessionNumber(String accessionNumber) throws SPTRException
			{
				// Null is refused so that the field stays non-null for equals, hashCode and
				// reflect. An empty string is accepted.
				if ( accessionNumber == null ) {
						throw new AristotleSPTRException("CarbBankReference:setAccessionNumber => Cannot set "+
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
				// No name is stored here; TypeTranslator derives it from this reference.
				return TypeTranslator.createDatabaseAbbreviation(this);
			}

		/**
		* Compares this <code>CarbBankReference</code> object to
		* another <code>CarbBankReference</code> object to see if they are equal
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
			if ( !(o instanceof CarbBankReference) ) {
					// The instanceof test lets a subclass instance pass, so equality then rests on
					// the shared fields.
					return false;
				}

			// then the superclass
			if ( !super.equals(o) ) {
					return false;
				}

			// now the local values
			CarbBankReference other=(CarbBankReference)o;

			// accessionNumber
			if ( !accessionNumber.equals(other.accessionNumber) ) {
					// Exact and case-sensitive, so "abc" and "ABC" count as different accessions.
					return false;
				}
			return true;
		}

		/**
		 * Setting any property fails, and hasProperty reports false for every code. A caller that
		 * checks hasProperty first will not hit this exception.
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
				// Built from the same fields as equals, so equal objects share a hash. Example:
				// super.hashCode() of 1 and accession "A" (hash 65) give 29 * 1 + 65 = 94.
				// Overflow wraps silently.
				result = 29 * result + accessionNumber.hashCode();
				return result;
			}

		/**
		* Method reflect for the <code>CarbBankReference</code> object
		*
		* Reflects the current state of the <code>CarbBankReference</code>
		* by returning a <code>Vector</code> containing each field
		* represented as a String.
		*
		* @return    a <code>Vector</code> containing every field
		*            (of the <code>CarbBankReference</code>) represented
		*            as a <code>String</code>
		*/
		public Vector reflect() {

				// first the super class
				Vector v=super.reflect();

				// then the CarbBankReference fields
				StringBuffer sb;
				// accessionNumber
				sb=new StringBuffer("accessionNumber:");
				sb.append(accessionNumber);
				// Added after the superclass entries. A default object yields "accessionNumber:"
				// with an empty value.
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
