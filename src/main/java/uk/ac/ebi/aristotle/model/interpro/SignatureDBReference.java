/*
 * Holds a cross-reference to a signature database entry on top of the shared Reference state: an
 * accession, a method name, a hit type code, a hit count, a frequent-hitter flag and a method
 * date. The setters reject null strings and null dates, and store copies of what they are given;
 * the string and date getters also return copies. The property methods expose the method name
 * under code 1 and the hit count under whichever code from 100 to 104 is passed, with
 * Integer.MIN_VALUE standing for an absent count. The equals, hashCode, reflect and
 * externalization methods each extend Reference's versions, and readExternal must read fields in
 * the order writeExternal writes them.
 */
package uk.ac.ebi.aristotle.model.interpro;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.interpro.InterProException;
import uk.ac.ebi.interfaces.interpro.SignatureDBEntry;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Implements both an SPTR and an InterPro interface, so each setter throws the exception type of
 * the interface it belongs to, and the constructors rewrap those exceptions as needed.
 */
public abstract class SignatureDBReference extends Reference implements SPTRCrossReference, SignatureDBEntry
{
	static final long serialVersionUID = 267031043476334730L;
	protected String accessionNumber;
	protected String methodName;
	/**
	 * Hit type code, always 100 to 104 when set through setHitType.
	 */
	protected int type;
	/**
	 * Hit count, where Integer.MIN_VALUE means no count is known.
	 */
	protected int hits;
	protected boolean isFrequentHitter;
	protected Date methodDate;
	
	/**
	 * Leaves placeholders: empty strings, type 100 (which getTypeString reports as "UNKNOWN"), no
	 * hit count, and Reference.DATE_VALUE_UNKNOWN as the date.
	 */
	public SignatureDBReference()
	{
		this.accessionNumber = "";
		this.methodName = "";
		this.type = 100;
		this.hits = Integer.MIN_VALUE;
		this.isFrequentHitter = false;
		this.methodDate = Reference.DATE_VALUE_UNKNOWN;
	}
	
	/**
	 * Goes through the validating setters, so a null accession, a null name, a null date or a type
	 * outside 100 to 104 fails as a ModelException; exceptions from the interface setters are
	 * rewrapped with only their message, and familyName becomes the method name.
	 */
	public SignatureDBReference(String accessionNumber, String familyName, int type, int hits, boolean isFrequentHitter, Date methodDate) throws ModelException
	{
		try
		{
			this.setAccessionNumber(accessionNumber);
		}
		catch (SPTRException e)
		{
			throw new ModelException(e.getMessage());
		}
		
		try
		{
			this.setMethodName(familyName);
			this.setDate(methodDate);
		}
		catch (InterProException e)
		{
			throw new ModelException(e.getMessage());
		}
		
		this.setHitType(type);
		this.setHitNumber(hits);
		
		this.setFrequentHitter(isFrequentHitter);
	}
	
	/**
	 * Reads the source through its getters, so the strings and the date are copied rather than
	 * shared.
	 */
	public SignatureDBReference(SignatureDBReference signatureDBReference)
	{
		super(signatureDBReference);
		this.accessionNumber = signatureDBReference.getAccessionNumber();
		this.methodName = signatureDBReference.getMethodName();
		this.type = signatureDBReference.getHitType();
		this.hits = signatureDBReference.getHitNumber();
		this.isFrequentHitter = signatureDBReference.isFrequentHitter();
		this.methodDate = signatureDBReference.getDate();
	}
	
	public String getAccessionNumber()
	{
		return new String(this.accessionNumber);
	}
	
	public void setAccessionNumber(String accessionNumber) throws SPTRException
	{
		if (accessionNumber == null) throw new AristotleSPTRException("SignatureDBReference:setAccessionNumber => Cannot set accession number to null!");
	
		this.accessionNumber = new String(accessionNumber);
	}
	
	public String getID()
	{
		return this.getAccessionNumber();
	}
	
	public void setID(String s) throws InterProException
	{
		try
		{
			this.setAccessionNumber(s);
		}
		catch (SPTRException e)
		{
			// Rewraps the message of the SPTR exception.
			throw new AristotleInterProException(e.getMessage());
		}
	}
	
	public String getMethodName()
	{
		return new String(this.methodName);
	}
	
	public void setMethodName(String methodName) throws InterProException
	{
		if (methodName == null) throw new AristotleInterProException("SignatureDBReference:setMethodName => Cannot set method name to null!");
	
		this.methodName = new String(methodName);
	}
	
	public int getHitType()
	{
		return this.type;
	}
	
	/**
	 * Only codes 100 to 104 are accepted; any other code throws and leaves the current type
	 * unchanged.
	 */
	public void setHitType(int type) throws ModelException
	{
		switch(type)
		{
			case 104:
			case 100:
			case 101:
			case 102:
			case 103:
				this.type = type;
				break;
				
			default:
				throw new ModelException("SignatureDBReference:setHitType => Unknown hit type: "+type);
		}
	}
	
	public int getHitNumber()
	{
		return this.hits;
	}
	
	/**
	 * No check is made, so any int is stored, including the Integer.MIN_VALUE marker.
	 */
	public void setHitNumber(int hits) throws ModelException
	{
		this.hits = hits;
	}
	
	public void setDate(Date date) throws InterProException
	{
		if (date == null) throw new AristotleInterProException("SignatureDBReference:setDate => Cannot set date to null!");

		// Copying on set, and again on get, keeps callers from changing the stored date through a
		// Date object they hold.
		this.methodDate = new Date(date.getTime());
	}
	
	public Date getDate()
	{
		return new Date(this.methodDate.getTime());
	}
	
	public void setFrequentHitter(boolean isFrequentHitter)
	{
		this.isFrequentHitter = isFrequentHitter;
	}
	
	public boolean isFrequentHitter()
	{
		return this.isFrequentHitter;
	}
	
	//Property-stuff
	
	public void setPropertyValue(int property, String value) throws SPTRException
	{
		try
		{
			// Code 1 sets the method name; codes 100 to 104 set the hit count and then switch the
			// hit type to that code, so setPropertyValue(102, "7") gives hits 7 and type 102
			// ("FALSE_POS"), while "" stores Integer.MIN_VALUE; unknown codes, non-numeric values
			// and ModelException all surface as AristotleSPTRException.
			switch (property)
			{
				case 1:
				{
					try
					{
						this.setMethodName(value);
					}
					catch (InterProException e)
					{
						throw new AristotleSPTRException(e.getMessage());
					}
				}
				break;
				
				case 104:
				case 100:
				case 101:
				case 102:
				case 103:
					
					if (value.equals(""))
					{
						this.setHitNumber(Integer.MIN_VALUE);
					}
					else
					{
						this.setHitNumber(Integer.parseInt(value));
					}
					this.setHitType(property);
					break;
				
				default:
					throw new AristotleSPTRException("Property not supported!");
			}
		}
		catch (ModelException e)
		{
			throw new AristotleSPTRException(e);
		}
		catch (NumberFormatException e)
		{
			throw new AristotleSPTRException(e);
		}
	}
	
	public String getPropertyValue(int property) throws SPTRException
	{
		switch (property)
		{
			case 1:
				return this.getMethodName();
				
			case 104:
			case 100:
			case 101:
			case 102:
			case 103:
				// Returns the count for any code from 100 to 104, whatever the current type is,
				// and turns the Integer.MIN_VALUE marker back into "", so an empty value set
				// through setPropertyValue reads back as "".
				if (this.hits == Integer.MIN_VALUE)
				{
					return "";
				}
				else
				{
					return String.valueOf(this.getHitNumber());
				}
									
			default:
				throw new AristotleSPTRException("Property not supported!");
		}
	}
	
	public boolean hasProperty(int property) throws SPTRException
	{
		// Only code 1 and the current type code count as present: with type 101, codes 101 and 1
		// give true and code 102 gives false, although getPropertyValue(102) still returns the
		// count.
		return ((this.type == property) || (property == 1));
	}
	
	public String getDatabaseName () throws SPTRException
	{
		return TypeTranslator.createDatabaseAbbreviation(this);
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		// Compares every field declared here after Reference's own check; the instanceof test
		// accepts any subclass of this class.
		if (this == o) return true;
		if (!(o instanceof SignatureDBReference)) return false;
		if (!super.equals(o)) return false;
		
		SignatureDBReference signatureDBReference = (SignatureDBReference)o;
		if (this.hits != signatureDBReference.hits) return false;
		if (this.isFrequentHitter != signatureDBReference.isFrequentHitter) return false;
		if (this.type != signatureDBReference.type) return false;
		if (!this.accessionNumber.equals(signatureDBReference.accessionNumber)) return false;
		if (!this.methodDate.equals(signatureDBReference.methodDate)) return false;
		if (!this.methodName.equals(signatureDBReference.methodName)) return false;
		
		return true;
	}
	
	/** 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Folds in the same fields as equals, with a multiplier of 29 at each step.
		int result = super.hashCode();
		result = 29*result + this.accessionNumber.hashCode();
		result = 29*result + this.methodName.hashCode();
		result = 29*result + this.type;
		result = 29*result + this.hits;
		result = 29*result + (this.isFrequentHitter ? 1 : 0);
		result = 29*result + this.methodDate.hashCode();
		
		return result;
	}
	
	/**
	 * @see uk.ac.ebi.aristotle.model.Reference#reflect()
	 */
	public Vector reflect()
	{
		// Appends one label-and-value string per field to Reference's list; the hits entry uses
		// "=" instead of ":", the type appears twice (first as its number, then as the name from
		// getTypeString), and the date is formatted as dd-MM-yyyy in the UK locale.
		Vector v = super.reflect();
		
		StringBuffer sb = new StringBuffer("accessionNumber:"); sb.append(this.accessionNumber); v.add(sb.toString());
		sb = new StringBuffer("methodName:"); sb.append(this.methodName); v.add(sb.toString());
		sb = new StringBuffer("hits="); sb.append(this.hits);  v.add(sb.toString());
		sb = new StringBuffer("type:"); sb.append(this.type); v.add(sb.toString());
		sb = new StringBuffer("type:"); sb.append(this.getTypeString()); v.add(sb.toString());
		sb = new StringBuffer("isFrequentHitter:"); sb.append(this.isFrequentHitter); v.add(sb.toString());
		sb = new StringBuffer("methodDate:"); SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.UK); sb.append(sdf.format(this.methodDate)); v.add(sb.toString());
		
		return v;
	}
	
	public String getTypeString()
	{
		// Names the five codes that setHitType accepts; any other value gives an empty string.
		switch (this.type)
		{
			case 100:
				return "UNKNOWN";
				
			case 101:
				return "TRUE_POS";
				
			case 102:
				return "FALSE_POS";
				
			case 103:
				return "FALSE_NEG";
				
			case 104:
				return "PARTIAL";
		}
		
		return "";
	}
	
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Writes Reference's state first, then the fields in a fixed order, with the date stored
		// as milliseconds; changing this order without changing readExternal to match misaligns
		// every field that follows.
		super.writeExternal(out);
		SerializationHelper.writeString(out, this.accessionNumber);
		SerializationHelper.writeString(out, this.methodName);
		out.writeInt(this.type);
		out.writeInt(this.hits);
		out.writeLong(this.methodDate.getTime());
		out.writeBoolean(this.isFrequentHitter);
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// Assigns the fields directly instead of using the setters, so their checks, such as the
		// type range, do not run on values read from the stream.
		super.readExternal(in);
		this.accessionNumber = SerializationHelper.readString(in);
		this.methodName = SerializationHelper.readString(in);
		this.type = in.readInt();
		this.hits = in.readInt();
		this.methodDate = new Date(in.readLong());
		this.isFrequentHitter = in.readBoolean();
	}
}
