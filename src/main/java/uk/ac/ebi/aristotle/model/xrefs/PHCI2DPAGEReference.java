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
 * This class models the references to PHCI2-DPAGE entries. It extends Reference & implements
 * the SPTRCrossReference interface
 *
 */
public class PHCI2DPAGEReference extends Reference implements SPTRCrossReference
{
    /**
     * Keeping this value fixed lets instances stored earlier still be read.
     */
    static final long serialVersionUID = -5764506742772159607L;
	
	/**
	 * The AC number taken from the record
	 */
	protected String accessionNumber;

	/**
	 * Empty constructor
	 */
	public PHCI2DPAGEReference()
	{
		super();
		accessionNumber = "";
	}

	/**
	 * Creates a new <code>PHCI2DPAGEReference</code> instance.
	 *
	 * @param accessionNumber a <code>String</code> value
	 * @exception ModelException if an error occurs
	 */
	public PHCI2DPAGEReference(String accessionNumber) throws ModelException
	{
		try
		{
			// The null check lives in the SPTR setter, so its SPTRException is converted here into
			// a ModelException. Only the message is kept, not the cause.
			setAccessionNumber(accessionNumber);
		}
		catch (SPTRException me)
		{
			throw new ModelException(me.getMessage());
		}
	}

	/**
	 * Creates a new <code>PHCI2DPAGEReference</code> instance.
	 * Copy constructor
	 */
	public PHCI2DPAGEReference(PHCI2DPAGEReference reference)
	{
		super(reference);
		accessionNumber = reference.getAccessionNumber();
	}

	/**
	 * Returns the AC number of this PHCI2DPAGEReference instance
	 *
	 * @return a <code>String</code> value
	 */
	public String getAccessionNumber()
	{
		return new String(accessionNumber);
	}

	/**
	 * Sets the AC number of this PHCI2DPAGE instance
	 *
	 * @param accessionNumber a <code>String</code> value
	 * @exception SPTRException if an error occurs
	 */
	public void setAccessionNumber(String accessionNumber) throws SPTRException
	{
		// Null is refused, but an empty string is accepted and stored as it is.
		if (accessionNumber == null)
			throw new AristotleSPTRException("PHCI2DPAGEReference:setAccessionNumber => Cannot set accession number to null!");

		this.accessionNumber = new String(accessionNumber);
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setPropertyValue
	 * @exception SPTRException as no properties are supported
	 */
	public void setPropertyValue(int property, String value) throws SPTRException
	{
		// This reference has no SPTR properties. Every set or get fails, and hasProperty answers
		// false for any number.
		throw new AristotleSPTRException("Property not supported!");
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getPropertyValue
	 * @exception SPTRException as no properties are supported
	 */
	public String getPropertyValue(int property) throws SPTRException
	{
		throw new AristotleSPTRException("Property not supported!");
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#hasProperty
	 */
	public boolean hasProperty(int property) throws SPTRException
	{
		return false;
	}

	/**
	 * Returns reference type name for this reference
	 *
	 * @return a <code>String</code> value
	 */
	public String getDatabaseName() throws SPTRException
	{
		// The abbreviation is derived from this object by TypeTranslator rather than held in a
		// field.
		return TypeTranslator.createDatabaseAbbreviation(this);
	}
	
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (!(o instanceof PHCI2DPAGEReference))
			return false;

		if ( !super.equals(o) )
			return false;
			
		PHCI2DPAGEReference ref = (PHCI2DPAGEReference)o;
		
		// Only the accession number is added to the Reference comparison, matching the single
		// field mixed into hashCode.
		if ( !this.accessionNumber.equals(ref.accessionNumber) )
			return false;
			
		return true;
	}

	public int hashCode()
	{
		int result = super.hashCode();
		result = 29 * result + accessionNumber.hashCode();		
		return result;
	}

	/**
	 * Reflects the object as a <code>Vector</code> of <code>String</code>s
	 * @return a <code>Vector</code> instance
	 */
	public Vector reflect()
	{
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);
		v.add(sb.toString());

		return v;
	}
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Write order must match readExternal: superclass data first, then the accession number.
		super.writeExternal(out);
		SerializationHelper.writeString(out, this.accessionNumber);		
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		this.accessionNumber = SerializationHelper.readString(in);
	}
}
