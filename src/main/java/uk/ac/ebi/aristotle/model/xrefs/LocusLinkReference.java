package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class represents LOCUSLINK Reference in Swiss-Prot.
 * LOCUSLINK has an accessionNumber.
 */

public class LocusLinkReference extends Reference {
	//Instance Variables
	/**
	 * This variable holds the accessionNumber
	 */
	protected String accessionNumber = "";
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	static final long serialVersionUID = 5373388921065430108L;
	
	// Public Constructors
	/**
	 * Create a new empty LOCUSLINK reference.
	 */
	public LocusLinkReference() {
	}
	
	/**
	 * Create a new LOCUSLINK reference.
	 */
	public LocusLinkReference(final String accessionNumber) throws ModelException{
		// The setter throws ModelException itself, so no wrapping is needed here. Only null is
		// rejected; an empty string is accepted.
		setAccessionNumber(accessionNumber);
	}
	
	/**
	 * Create a new LOCUSLINK Reference.
	 * @param locusLinkReference The reference to copy information from.
	 */
	public LocusLinkReference(final LocusLinkReference locusLinkReference) {
		super(locusLinkReference);
		
		// The getter returns a new String, so no instance is shared with the source.
		accessionNumber = locusLinkReference.getAccessionNumber();
	}
	
	// Property accessors
	/**
	 * Get the accession number of a LOCUSLINK reference.
	 * @return The accession number.
	 */
	public String getAccessionNumber() {
		// A new String on every call; compare results with equals.
		return new String(accessionNumber);
	}
	
	/**
	 * Set the accession number of a LOCUSLINK reference.
	 * @param accessionNumber The new accession number.
	 * @exception ModelException Thrown if accession number is <CODE>null</CODE>. 
	 */
	public void setAccessionNumber(final String accessionNumber) throws ModelException {
		// Rejecting null keeps equals and hashCode free of null checks.
		if (accessionNumber == null)
			throw new ModelException("LocusLinkReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(accessionNumber);
	}
	
	
	/**
	 * Compare this entry to another object for equality.
	 * @param o The object to compare to.
	 * @return <CODE>true</CODE> if the two are the same object or if they contain same instance variables values.
	 */
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (!(o instanceof LocusLinkReference))
			return false;
		if (!super.equals(o))
			return false;
		
		final LocusLinkReference locusLinkReference = (LocusLinkReference)o;
		if (!accessionNumber.equals(locusLinkReference.accessionNumber))
			return false;
		
		return true;
	}
	
	/**
	 * Get the has code for the instance
	 * @return the hash code of the instance
	 */
	public int hashCode() {
		int result = super.hashCode();
		// Same fields as equals. Superclass hash 0 and accession "A" (hash 65) give 29 * 0 + 65 =
		// 65.
		result = 29 * result + accessionNumber.hashCode();
		return result;
	}
	
	/**
	 * Reflect the values of the current cross-reference (for debugging purposes).
	 * @return A vector of strings describing the individual instance variables.
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		
		StringBuffer sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);
		v.add(sb.toString());
		
		return v;
	}
	
	/**
	 * Serialize Object.
	 */
	public void writeExternal(final ObjectOutput out) throws IOException {
		// Superclass first, then the accession number; readExternal must use the same order.
		super.writeExternal(out);
		
		SerializationHelper.writeString(out, accessionNumber);
	}
	
	/**
	 * De-serialize Object
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Mirrors writeExternal's field order exactly.
		super.readExternal(in);
		
		accessionNumber = SerializationHelper.readString(in);
	}
}
