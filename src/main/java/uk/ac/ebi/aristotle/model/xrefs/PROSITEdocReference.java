package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.AristotleInterProException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.interpro.InterProCrossReference;
import uk.ac.ebi.interfaces.interpro.InterProException;

/**
 * This class models the references to PROSITEdoc entries. It extends Reference & implements
 * the InterProCrossReference interface
 *
 */
public class PROSITEdocReference extends Reference implements InterProCrossReference
{
	/**
	 * The AC number taken from the record, such as PDOC00022
	 */
	protected String accessionNumber;
		
	/**
	* Empty constructor
	*/
	public PROSITEdocReference()
	{
		super();		
		accessionNumber = "";
	}
	
	/**
	 * Creates a new <code>PROSITEdocReference</code> instance.
	 *
	 * @param ac a <code>String</code> value
	 * @exception ModelException if an error occurs
	 */
	public PROSITEdocReference(String ac) throws ModelException {
	
		//Try to set AC number
		try
		{
			// A null number is reported as an InterProException and rethrown as a ModelException
			// whose message starts with "ModelException: ".
			setAccessionNumber(ac);
		}
		catch (InterProException ipe)
		{
			throw new ModelException("ModelException: " + ipe.getMessage());
		}
	}
	
	/**
	 * Creates a new <code>PROSITEdocReference</code> instance.
	 *
	 * Copy Constructor
	 * @param prositedocReference a <code>PROSITEdocReference</code> value
	 */
	public PROSITEdocReference(PROSITEdocReference prositedocReference) {
		super(prositedocReference);
		
		accessionNumber = prositedocReference.getAccessionNumber();
	}

	/**
	 * @see uk.ac.ebi.interfaces.interpro.InterProCrossReference#setName(String)
	 * @exception UnsupportedOperationException
	 */
	public void setName(String name) throws InterProException {
		// This throws an unchecked exception, not the declared InterProException. getName always
		// returns an empty string.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see uk.ac.ebi.interfaces.interpro.InterProCrossReference#getName()
	 * @return an empty String
	 */
	public String getName() {
		return "";
	}

	/**
	 * Sets the AC number to the given value
	 *
	 * @param accessionNumber a <code>String</code> value
	 * @exception InterProException if an error occurs
	 */
	public void setAccessionNumber(String accessionNumber) throws InterProException {
		// Null is refused; an empty string is accepted.
		if (accessionNumber == null)
			throw new AristotleInterProException("PROSITEdocReference:setAccessionNumber => Cannot set ac to null!");

		this.accessionNumber = new String(accessionNumber);
	}

	/**
	 * Returns the AC number for this document
	 *
	 * @return a <code>String</code> value
	 */
	public String getAccessionNumber() {
		return new String(accessionNumber);
	}

	/**
	 * @return always "PROSITEDOC"
	 */
	public String getDatabaseName() {
		// The name is fixed and does not depend on the accession number.
		return "PROSITEDOC";
	}
	
	public boolean equals(Object o)	{
		if (this == o) return true;
		if (!(o instanceof PROSITEdocReference)) return false;
		if (!super.equals(o)) return false;
				
		PROSITEdocReference ref = (PROSITEdocReference)o;
		
		// The match is exact and case sensitive, so "PDOC00022" and "pdoc00022" differ.
		if (!this.accessionNumber.equals(ref.accessionNumber)) return false;
		
		return true;
	}
		
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + accessionNumber.hashCode();
		return result;
	}
	
	/**
	 * Reflects the object as a <code>Vector</code> of <code>String</code>s
	 * @return a <code>Vector</code> instance
	 */
	public Vector reflect()	{
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);
		v.add(sb.toString());

		return v;
	}

	public void writeExternal(ObjectOutput out) throws IOException	{
		// Superclass data must come first and the accession number second, matching readExternal.
		super.writeExternal(out);
		SerializationHelper.writeString(out, this.accessionNumber);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException	{
		super.readExternal(in);
		this.accessionNumber = SerializationHelper.readString(in);
	}
}
