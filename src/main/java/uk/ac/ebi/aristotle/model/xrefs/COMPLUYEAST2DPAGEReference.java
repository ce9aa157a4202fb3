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
 * representation of a COMPLUYEAST_2DPAGE reference
 *
 * @see uk.ac.ebi.aristotle.model.Reference
 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference
 */
public class COMPLUYEAST2DPAGEReference extends Reference implements SPTRCrossReference
	{
		//-----------------------
		//--- Class properties --
		//-----------------------

		static final long serialVersionUID = -1996073982741492579L;


		//-----------------------
		//--- Class members -----
		//-----------------------

		protected String accessionNumber;

		//-------------------------
		//--- Constructors --------
		//-------------------------

		/**
		*  Constructor for the COMPLUYEAST2DPAGEReference object
		*/
		public COMPLUYEAST2DPAGEReference ()
			{
				// Starts empty rather than null, so equals, hashCode and reflect can call methods
				// on the field without a null check.
				accessionNumber="";
			}

		/**
		*  Constructor for the COMPLUYEAST2DPAGEReference object
		*
		* @param accessionNumber  accession number for the cross-reference
		*/
		public COMPLUYEAST2DPAGEReference (String accessionNumber) throws ModelException
			{
				try{
						setAccessionNumber(accessionNumber);
					}
						catch(SPTRException e){
								// Only the message is passed on; the SPTRException is not attached
								// as the cause.
								throw new ModelException(e.getMessage());
							}
			}

		/**
		* copy-constructor for the <code>COMPLUYEAST2DPAGEReference</code> object
		*
		*/
		public COMPLUYEAST2DPAGEReference(COMPLUYEAST2DPAGEReference compluyeast2DPAGEReference) {
				super(compluyeast2DPAGEReference);
				// The superclass state is copied first. The getter hands back a fresh String, so
				// no accession instance is shared between the copies.
				accessionNumber=compluyeast2DPAGEReference.getAccessionNumber();
		}

		//-------------------------
		//--- Public methods ------
		//-------------------------

		/**
		* Gets the accession number for the cross-reference
		*
		* @return    the accession number associated with this <code>COMPLUYEAST2DPAGEReference</code>
		*/
		public String getAccessionNumber()
			{
				// Returns a new String on every call: equal to the stored value but never the same
				// object.
				return new String(accessionNumber);
			}

		/**
		* Sets the accession number associated with this <code>COMPLUYEAST2DPAGEReference</code>
		*
		* @param  accessionNumber a <code>String</code> representing the accession number
		* @exception SPTRException if the accession number is null
		*/
		public void setAccessionNumber(String accessionNumber) throws SPTRException
			{
				// Null is refused so that the field stays non-null for equals, hashCode and
				// reflect. An empty string is accepted.
				if ( accessionNumber == null ) {
						throw new AristotleSPTRException("COMPLUYEAST2DPAGEReference:setAccessionNumber => Cannot set "+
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
				// The database name is not held in this object; TypeTranslator derives it from
				// this reference.
				return TypeTranslator.createDatabaseAbbreviation(this);
			}

		/**
		* Compares this <code>COMPLUYEAST2DPAGEReference</code> object to
		* another <code>COMPLUYEAST2DPAGEReference</code> object to see if they are equal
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
			if ( !(o instanceof COMPLUYEAST2DPAGEReference) ) {
					// The instanceof test lets a subclass instance through, so equality then
					// depends on the shared fields.
					return false;
				}

			// then the superclass
			if ( !super.equals(o) ) {
					return false;
				}

			// now the local values
			COMPLUYEAST2DPAGEReference other=(COMPLUYEAST2DPAGEReference)o;

			// accessionNumber
			if ( !accessionNumber.equals(other.accessionNumber) ) {
					// Accessions are compared exactly and case-sensitively, so "x1" and "X1"
					// differ.
					return false;
				}
			return true;
		}

		/**
		 * Every property is refused, and hasProperty is false for every code. A caller that tests
		 * hasProperty before reading or writing a value never reaches this exception.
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
				// Uses the same fields as equals, so equal objects get equal hashes. Example:
				// super.hashCode() of 1 and accession "A" (hash 65) give 29 * 1 + 65 = 94.
				// Overflow wraps without error.
				result = 29 * result + accessionNumber.hashCode();
				return result;
			}

		/**
		* Method reflect for the <code>COMPLUYEAST2DPAGEReference</code> object
		*
		* Reflects the current state of the <code>COMPLUYEAST2DPAGEReference</code>
		* by returning a <code>Vector</code> containing each field
		* represented as a String.
		*
		* @return    a <code>Vector</code> containing every field
		*            (of the <code>COMPLUYEAST2DPAGEReference</code>) represented
		*            as a <code>String</code>
		*/
		public Vector reflect() {

				// first the super class
				Vector v=super.reflect();

				// then the COMPLUYEAST2DPAGEReference fields
				StringBuffer sb;
				// accessionNumber
				sb=new StringBuffer("accessionNumber:");
				sb.append(accessionNumber);
				// Appended after the superclass entries. A default object gives "accessionNumber:"
				// followed by nothing.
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
