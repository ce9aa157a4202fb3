package uk.ac.ebi.aristotle.model.xrefs;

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
import uk.ac.ebi.aristotle.util.sptr.DateFormatter;
import uk.ac.ebi.interfaces.interpro.InterProCrossReference;
import uk.ac.ebi.interfaces.interpro.InterProException;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * This class models the references to PDB entries. It extends Reference & implements
 * the SPTRCrossReference, UniParcCrossReference & InterProCrossReference interfaces.
 *
 */
public class PDBReference extends Reference implements SPTRCrossReference, UniParcCrossReference, InterProCrossReference
{
    /**
     * Keeping this value fixed lets instances stored earlier still be read after the class
     * changes.
     */
    static final long serialVersionUID = 1936456393302641870L;
	
	/**
	 * Constant denoting method is X-ray
	 */
	public static final char METHOD_XRAY = 'x';

	/**
	 * Constant denoting method is NMR
	 */
	public static final char METHOD_NMR = 'n';

	/**
	 * Constant denoting method is Electron Microscopy (EM)
	 */
	public static final char METHOD_EM = 'e';

	/**
	 * Constant denoting method is Fiber Diffraction
	 */
	public static final char METHOD_FIBER = 'f';

	/**
	 * Constant denoting method is Infrared
	 */
	public static final char METHOD_IR = 'i';

	/**
	 * Constant denoting method is Modeled structure
	 */
	public static final char METHOD_MODEL = 'm';

	/**
	 * Constant denoting method to be Neutron Diffraction
	 */
	public static final char METHOD_NEUTRON = 't';

	/**
	 * Constant denoting method is unknown
	 */
	public static final char METHOD_UNKNOWN = ' ';
		
	/**
	 * The entry id for this PDB entry
	 */
	protected String entryName;

	/**
	 * The date when the last record in the revision section of the entry was last modified
	 */
	protected Date lastREVDATRecord;

	/**
	 * The experimental method used
	 */
	protected char method;

	/**
	 * The chains connected to this reference
	 */
	protected String chains;

	/**
	* Empty constructor
	*/
	public PDBReference()
	{
		// Every field starts non-null, because equals, hashCode and reflect use the fields
		// directly without null checks.
		super();
		entryName = "";
		lastREVDATRecord = DATE_VALUE_UNKNOWN;
		chains = "";
		method = METHOD_UNKNOWN;
	}

	/**
	* Creates a new <code>PDBReference</code> instance.
	*
	* @param entryName a <code>String</code> value
	* @param lastREVDATRecord a <code>Date</code> value
	* @param method a <code>char</code> value
	* @param chains a <code>String</code> value
	* @exception ModelException if an error occurs
	*/
	public PDBReference(String entryName, Date lastREVDATRecord, char method, String chains) throws ModelException
	{
		//Set variables from given data
		setEntryName(entryName);
		// Each setter validates its value. A null name or chains, or a method char outside the
		// constants, makes construction fail with a ModelException.
		setMethod(method);
		setChains(chains);
		setLastREVDATRecord(lastREVDATRecord);
	}

	/**
	 * Creates a new <code>PDBReference</code> instance.
	 * Copy Constructor
	 *
	 * @param reference a <code>PDBReference</code> value
	 */
	public PDBReference(PDBReference reference)
	{
		super(reference);
		this.entryName = reference.getEntryName();
		// The getter returns a fresh Date, so the copy never shares the mutable date object with
		// the source.
		this.lastREVDATRecord = reference.getLastREVDATRecord();
		this.chains = reference.getChains();
		this.method = reference.getMethod();
	}

	/**
	 * Returns the entry Name of this PDBReference
	 *
	 * @return a <code>String</code> value
	 */
	public String getEntryName()
	{
		return new String(entryName);
	}

	/**
	 * Sets the entry ID of this PDBReference to the given value
	 *
	 * @param entryName a <code>String</code> value
	 * @exception ModelException if an error occurs
	 */
	public void setEntryName(String entryName) throws ModelException
	{
		if (entryName == null)
			throw new ModelException("PDBReference:setEntryName => Cannot set entry name to null!");
		
		this.entryName = new String(entryName);
	}

	/**
	 * Returns the date when the last revision section was modified
	 *
	 * @return a <code>Date</code> value
	 */
	public Date getLastREVDATRecord()
	{
		//Return date with same time value
		return new Date(lastREVDATRecord.getTime());
	}

	/**
	 * Sets the last revision date
	 *
	 * @param lastREVDATRecord a <code>Date</code> value
	 */
	public void setLastREVDATRecord(Date lastREVDATRecord)
	{
		//Set date to given value
		this.lastREVDATRecord = new Date(lastREVDATRecord.getTime());
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setAccessionNumber(String)
	 */
	public void setAccessionNumber(String ac) throws SPTRException
	{
		try
		{
			// For PDB the SPTR accession number is the entry name. A null value arrives as an
			// AristotleSPTRException that wraps the ModelException.
			setEntryName(ac);
		}
		catch (ModelException me)
		{
			throw new AristotleSPTRException(me);
		}
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getAccessionNumber
	 */
	public String getAccessionNumber() throws SPTRException
	{
		return getEntryName();
	}

	/**
	 * Returns the method by which the PBD structure was determined
	 *
	 * @return a <code>char</code> value
	 */
	public char getMethod()
	{
		return method;
	}

	/**
	 * Sets the method to the given value
	 *
	 * @param method a <code>char</code> value
	 * @exception ModelException if an error occurs
	 */
	public void setMethod(char method) throws ModelException
	{
		// Only the eight constants are accepted. The match is case sensitive, so 'x' passes and
		// 'X' is rejected.
		switch (method)
		{
			case METHOD_UNKNOWN:
			case METHOD_XRAY:
			case METHOD_NMR:
			case METHOD_EM:
			case METHOD_FIBER:
			case METHOD_IR:
			case METHOD_MODEL:
			case METHOD_NEUTRON:
				break;

			default:
				throw new ModelException("PDBReference:setMethod => Unknown method: " + method);
		}

		this.method = method;
	}

	/**
	 * Returns the chains attached to this reference
	 *
	 * @return a <code>String</code> value
	 */
	public String getChains()
	{
		return new String(chains);
	}

	/**
	 * Sets the chains to the given value
	 *
	 * @param chains a <code>String</code> value
	 * @exception ModelException if an error occurs
	 */
	public void setChains(String chains) throws ModelException
	{
		if (chains == null)
			throw new ModelException("PDBReference:setChains => Cannot set null as chains!");
		
		this.chains = new String(chains);
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setPropertyValue(int, String)
	 */
	public void setPropertyValue(int property, String value) throws SPTRException
	{
		try
		{
			//Decide which property was given and set it
			switch (property)
			{
				//Revision date; preliminary entries keep the current date
				case 1:
					// Any failure in this block, including a null value, is reported as a date
					// format error.
					try
					{
						// "preliminary" is matched ignoring case and leaves the stored date
						// untouched. Any other value must parse with the dd-MMM-yy pattern, such
						// as 01-JAN-99.
						if (!value.equalsIgnoreCase("preliminary"))
							setLastREVDATRecord(DateFormatter.getJavaDate(value, "dd-MMM-yy"));
					}
					catch (Exception e)
					{
						throw new AristotleSPTRException("Given date has incorrect format! ParseException: " + e.getMessage());
					}
					break;

				//Chains
				case 10:
					// A null value reaches setChains, and its ModelException is turned into an
					// AristotleSPTRException below.
					setChains(value);
					break;

				//Method
				case 11:
					//If method is any of the recognized types, set it
					if (value.equalsIgnoreCase("EM"))
						setMethod(METHOD_EM);
					else if (value.equalsIgnoreCase("Fiber"))
						setMethod(METHOD_FIBER);
					else if (value.equalsIgnoreCase("IR"))
						setMethod(METHOD_IR);
					else if (value.equalsIgnoreCase("Model"))
						setMethod(METHOD_MODEL);
					else if (value.equalsIgnoreCase("Neutron"))
						setMethod(METHOD_NEUTRON);
					else if (value.equalsIgnoreCase("NMR"))
						setMethod(METHOD_NMR);
					else if (value.equalsIgnoreCase("X-ray"))
						setMethod(METHOD_XRAY);
					//Else throw exception of unknown method
					else
						throw new AristotleSPTRException("PDBReference:setPropertyValue => Unknown method: " + value);
					break;

				default:
					throw new AristotleSPTRException("Property not supported!");
			}
		}
		catch (ModelException me)
		{
			// Only the message is carried over; the original ModelException is not kept as the
			// cause.
			throw new AristotleSPTRException(me.getMessage());
		}
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getPropertyValue(int)
	 */
	public String getPropertyValue(int property) throws SPTRException
	{
		//Decide which property was requested
		switch (property)
		{
			case 1:
				// The revision date can be set as property 1 but always reads back as an empty
				// string, and hasProperty does not report it.
				return "";

			case 10:
				return getChains();

			case 11:
				//If we know the method, return its name
				switch (getMethod())
				{
					// These names mirror the ones setPropertyValue accepts, so a name read here
					// can be set again. The unknown method gives an empty string, which
					// setPropertyValue rejects.
					case METHOD_EM:
						return "EM";

					case METHOD_FIBER:
						return "Fiber";

					case METHOD_IR:
						return "IR";

					case METHOD_MODEL:
						return "Model";

					case METHOD_NEUTRON:
						return "Neutron";

					case METHOD_NMR:
						return "NMR";

					case METHOD_XRAY:
						return "X-ray";

					//No method is set
					case METHOD_UNKNOWN:
						return "";

					// readExternal stores the method char without going through setMethod, so a
					// stream holding any other char ends up here.
					default:
						//This should not happen
						throw new AristotleSPTRException("Internal error! Unknown method: " + getMethod());
				}

			default:
				throw new AristotleSPTRException("Property not supported!");
		}
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#hasProperty(int)
	 */
	public boolean hasProperty(int property) throws SPTRException
	{
		//Only chains and method are reported as properties
		if ((property == 10) || (property == 11))
			return true;

		return false;
	}

	/**
	 * Returns "PDB" in this case
	 *
	 * @return a <code>String</code> value
	 */
	public String getDatabaseName() throws SPTRException
	{
		return "PDB";
	}

	/**
	 * @see uk.ac.ebi.interfaces.uniparc.UniParcCrossReference#selectSpecies(int)
	 * @exception UnsupportedOperationException
	 */
	public void selectSpecies(int taxID) throws UniParcException
	{
		// This exception is unchecked and is not a UniParcException, so callers that catch only
		// the declared type will not stop it.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see uk.ac.ebi.interfaces.uniparc.UniParcCrossReference#getSelectedSpecies
	 * @return Integer.MIN_VALUE as no species is selected
	 */
	public int getSelectedSpecies()
	{
		return (Integer.MIN_VALUE);
	}

	/**
	 * @see uk.ac.ebi.interfaces.interpro.InterProCrossReference#setName(String)
	 * @exception UnsupportedOperationException
	 */
	public void setName(String name) throws InterProException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see uk.ac.ebi.interfaces.interpro.InterProCrossReference#getName
	 * @return an empty String
	 */
	public String getName() throws InterProException
	{
		return "";
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (!(o instanceof PDBReference))
			return false;

		// Reference fields are compared first. The PDB fields then need exact, case-sensitive
		// string matches and dates equal to the millisecond.
		if (!super.equals(o))
			return false;

		PDBReference ref = (PDBReference) o;

		if (this.method != ref.method)
			return false;

		if (!this.chains.equals(ref.chains))
			return false;

		if (!this.entryName.equals(ref.entryName))
			return false;

		if (!this.lastREVDATRecord.equals(ref.lastREVDATRecord))
			return false;

		return true;
	}

	public int hashCode()
	{
		// This uses the same four fields as equals, so equal objects hash alike. The method char
		// adds its code value, e.g. 'x' adds 120.
		int result = super.hashCode();
		result = 29 * result + entryName.hashCode();
		result = 29 * result + lastREVDATRecord.hashCode();
		result = 29 * result + method;
		result = 29 * result + chains.hashCode();
		return result;
	}

	/**
	 * Reflects the object as a <code>Vector</code> of <code>String</code>s
	 * @return a <code>Vector</code> instance
	 */
	public Vector reflect()
	{
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("entryName:");

		sb.append(entryName);
		v.add(sb.toString());

		sb = new StringBuffer("lastREVDATRecord=");

		// The date is formatted as day-month-year in the default time zone, e.g. "05-03-2001", so
		// the printed day can differ between zones.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
		sb.append(sdf.format(lastREVDATRecord));
		v.add(sb.toString());

		sb = new StringBuffer("method:");
		// This appends the raw code char, e.g. "method:x", or "method: " when the method is
		// unknown.
		sb.append(method);
		v.add(sb.toString());

		sb = new StringBuffer("chains:");
		sb.append(chains);
		v.add(sb.toString());

		return v;
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Field order must match readExternal exactly: superclass data, entry name, date, chains,
		// then the method char.
		super.writeExternal(out);
		SerializationHelper.writeString(out, this.entryName);
		SerializationHelper.writeDate(out, this.lastREVDATRecord);
		SerializationHelper.writeString(out, this.chains);
		out.writeChar(this.method);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		this.entryName = SerializationHelper.readString(in);
		this.lastREVDATRecord = SerializationHelper.readDate(in);
		this.chains = SerializationHelper.readString(in);
		// The char is taken as stored, without the check that setMethod applies.
		this.method = in.readChar();
	}
}
