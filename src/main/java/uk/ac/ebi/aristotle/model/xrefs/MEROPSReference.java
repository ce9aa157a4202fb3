package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 *<B>MEROPS database reference</B><br>
 * The MEROPSReference class is an implementation of the interface 
 * {@see uk.ac.ebi.interfaces.sptr.SPTRCrossReference}
 * and represents a reference into the MEROPS database.
 * This class contains one attribute, the accessionNumber.<br>
 *
 * @see uk.ac.ebi.aristotle.model.xrefs.MEROPSReference
 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference
 */
public class MEROPSReference extends Reference implements SPTRCrossReference
{

	/**
	 * Fixed ID. Changing it makes objects serialized earlier unreadable.
	 */
	static final long serialVersionUID = 8285125981987073922L;

	// attribute fields
	protected String accessionNumber;

	/**
	 * empty constructor, sets all properties to ""
	 */
	public MEROPSReference() {
		super();
		// Empty rather than null, because equals, hashCode and reflect use the field directly. The
		// constructors and the setter keep it non-null.
		accessionNumber = "";
	}

	/**
	 * constructor, sets all properties according to the given parameter.
	 * @param accessionNumber
	 * @throws ModelException 
	 */
	public MEROPSReference(String accessionNumber) throws ModelException
	{
		super();
		try
		{
			setAccessionNumber(accessionNumber);
		} catch (SPTRException e)
		{
			// Only the message of the SPTRException is carried into the ModelException.
			throw new ModelException(e.getMessage());
		}
	}

	/**
	 * copy constructor, clones all properties from the given object
	 * @param meropsReference a MEROPSReference
	 */
	public MEROPSReference(MEROPSReference meropsReference)
	{
		super(meropsReference);
		this.accessionNumber = meropsReference.getAccessionNumber();
	}

	// *****************************************************
	// special methods -

	public String getAccessionNumber() {
		// Returns a new String instance, so callers never hold the field object itself.
		return new String(accessionNumber);
	}

	public void setAccessionNumber( String accessionNumber ) throws SPTRException {

		// Null is refused because equals and hashCode would throw on a null field.
		if ( accessionNumber == null )
			throw new AristotleSPTRException(
					"MEROPSReference:setAccessionNumber => Cannot set accession number to null!" );
		this.accessionNumber = new String(accessionNumber);
	}

	// *****************************************************
	// serial property methods - implemented from interfaces.sptr

	/**
	 * setPropertyValue - no properties are supported, always throws
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setPropertyValue(int, java.lang.String)
	 */
	public void setPropertyValue(int property, String value)
			throws SPTRException {
		
		// No properties exist here. hasProperty returns false for every property, so callers can
		// test it first.
		throw new AristotleSPTRException("Property not supported!");
	}

	/**
	 * getPropertyValue - no properties are supported, always throws
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getPropertyValue(int)
	 */
	public String getPropertyValue(int property) throws SPTRException {
		
		throw new AristotleSPTRException("Property not supported!");
	}

	// *****************************************************
	// simple property methods - implemented from uk.ac.ebi.interfaces.sptr

	public boolean hasProperty(int property) throws SPTRException
	{
		return false;
	}



	/**
	 * getDatabaseName - returns the abbreviation for a given Referene object
	 * @return
	 * @throws SPTRException
	 */
	public String getDatabaseName() throws SPTRException {
		return TypeTranslator.createDatabaseAbbreviation( this );
	}

	// ******************************************************
	// equals method

	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof MEROPSReference)) return false;
		// Base-class state must match too. hashCode folds in super.hashCode() to stay consistent
		// with this.
		if (!super.equals(o)) return false;

		final MEROPSReference meropsReference = (MEROPSReference) o;

		if (!accessionNumber.equals(meropsReference.accessionNumber))
			return false;

		return true;
	}

	public int hashCode()
	{
		int result;
		result = super.hashCode();
		// For example, a super hash of 1 and an accession hash of 5 give 29 * 1 + 5 = 34.
		result = 29 * result + accessionNumber.hashCode();
		return result;
	}

	// *****************************************************
	// reflect methods - reprtist objects state by creating a human readable
	//                   representation

	public Vector reflect()
	{
		Vector v;

		v = super.reflect();

		StringBuffer sb = new StringBuffer("accessionNumber:");
		sb.append(this.accessionNumber);
		v.add(sb.toString());

		return v;
	}

	// *****************************************************
	// serialization/externalization

	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Write order must match readExternal: base fields first, then the accession number.
		super.writeExternal(out);
		SerializationHelper.writeString(out, accessionNumber);
	}

	public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		// Reads in the same order writeExternal wrote, after the base fields.
		this.accessionNumber = SerializationHelper.readString(in);
	}

}
