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
 * This class models the references to PMMA2-DPAGE entries. It extends Reference & implements
 * the SPTRCrossReference interface
 *
 */
public class PMMA2DPAGEReference extends Reference implements SPTRCrossReference
{
    /**
     * Keeping this value fixed lets instances stored earlier still be read.
     */
    static final long serialVersionUID = 8797760382364920349L;
	
	/**
	 * The AC number taken from the record
	 */
	protected String accessionNumber;

	/**
	 * Empty constructor
	 */
	public PMMA2DPAGEReference()
	{
		super();
		accessionNumber = "";
	}

	/**
	 * Creates a new <code>PMMA2DPAGEReference</code> instance.
	 *
	 * @param accessionNumber a <code>String</code> value
	 * @exception ModelException if an error occurs
	 */
	public PMMA2DPAGEReference(String accessionNumber) throws ModelException
	{
		try
		{
			// The null check lives in the SPTR setter, so its SPTRException becomes a
			// ModelException here, keeping only the message.
			setAccessionNumber(accessionNumber);
		}
		catch (SPTRException me)
		{
			throw new ModelException(me.getMessage());
		}
	}

	/**
	 * Creates a new <code>PMMA2DPAGEReference</code> instance.
	 * Copy contructor
	 */
	public PMMA2DPAGEReference(PMMA2DPAGEReference reference)
	{
		super(reference);
		accessionNumber = reference.getAccessionNumber();
	}

	/**
	 * Returns the AC number of this PMMA2DPAGEReference
	 *
	 * @return a <code>String</code> value
	 */
	public String getAccessionNumber()
	{
		return new String(accessionNumber);
	}

	/**
	 * Sets the AC number of this PMMA2DPAGEReference instance
	 *
	 * @param accessionNumber a <code>String</code> value
	 * @exception SPTRException if an error occurs
	 */
	public void setAccessionNumber(String accessionNumber) throws SPTRException
	{
		// Null is refused; an empty string is accepted.
		if (accessionNumber == null)
			throw new AristotleSPTRException("PMMA2DPAGEReference:setAccessionNumber => Cannot set accession number to null!");

		this.accessionNumber = new String(accessionNumber);
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setPropertyValue
	 * @exception SPTRException as no properties are supported
	 */
	public void setPropertyValue(int property, String value) throws SPTRException
	{
		// No SPTR properties exist here. Both accessors always throw, and hasProperty answers
		// false for every number.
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
		// The name comes from TypeTranslator applied to this object and is not stored in a field.
		return TypeTranslator.createDatabaseAbbreviation(this);
	}
	
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (!(o instanceof PMMA2DPAGEReference))
			return false;

		if ( !super.equals(o) )
			return false;
			
		PMMA2DPAGEReference ref = (PMMA2DPAGEReference)o;
		
		// Besides the Reference fields, only the accession number is compared, the same field
		// hashCode adds.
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
		// Superclass data is written first, then the accession number, the same order readExternal
		// reads them in.
		super.writeExternal(out);
		SerializationHelper.writeString(out, this.accessionNumber);		
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		this.accessionNumber = SerializationHelper.readString(in);
	}	
}
