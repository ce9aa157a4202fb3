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
 * This class represents LINKHUB Reference in Swiss-Prot.
 * LINKHUB has an accessionNumber.
 */

public class LinkHubReference extends Reference implements SPTRCrossReference {
	//Instance Variables
	/**
	 * This variable holds the accessionNumber
	 */
	protected String accessionNumber = "";
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	static final long serialVersionUID = 954193290715304304L;
	
	// Public Constructors
	/**
	 * Create a new empty LINKHUB reference.
	 */
	public LinkHubReference() {
	}
	
	/**
	 * Create a new LINKHUB reference.
	 */
	public LinkHubReference(final String accessionNumber) throws ModelException{
		// The SPTRException is reduced to its message when rethrown as ModelException. Only null
		// is refused; an empty string passes.
		try {
			setAccessionNumber(accessionNumber);
		}
		catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}
	}
	
	/**
	 * Create a new LINKHUB Reference.
	 * @param linkHubReference The reference to copy information from.
	 */
	public LinkHubReference(final LinkHubReference linkHubReference) {
		super(linkHubReference);
		
		// The getter makes a new String, so the copy holds its own string instance.
		accessionNumber = linkHubReference.getAccessionNumber();
	}
	
	// Property accessors
	/**
	 * Get the accession number of a LINKHUB reference.
	 * @return The accession number.
	 */
	public String getAccessionNumber() {
		// Returns a distinct String instance each time; use equals, not ==, to compare.
		return new String(accessionNumber);
	}
	
	/**
	 * Set the accession number of a LINKHUB reference.
	 * @param accessionNumber The new accession number.
	 * @exception SPTRException Thrown if accession number is <CODE>null</CODE>. 
	 */
	public void setAccessionNumber(final String accessionNumber) throws SPTRException {
		// Refusing null preserves the non-null field that equals and hashCode rely on.
		if (accessionNumber == null)
			throw new AristotleSPTRException("LinkHubReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(accessionNumber);
	}
	
	/**
	 * Set the value of a property specification.
	 * @param property The property specification.
	 * @param value The new value of the property.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public void setPropertyValue(final int property, final String value) throws SPTRException {
		// This type has no properties: setting or getting any property number throws, and
		// hasProperty returns false for all.
		throw new AristotleSPTRException("Property not supported!");
	}
	
	/**
	 * Get the value of a property specification.
	 * @param property The property specification.
	 * @return The value of the property.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public String getPropertyValue(final int property) throws SPTRException {
		throw new AristotleSPTRException("Property not supported!");
	}
	
	/**
	 * Query if cross-reference has an associated property.
	 * @param property The property specification.
	 * @return <CODE>true</CODE> if the specification is associated with the reference.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public boolean hasProperty(final int property) throws SPTRException {
		return false;
	}
	
	/**
	 * Returns the name of the database from where the cross-reference originates.
	 * @return The name of the database.
	 * @exception SPTRException If the name of the database cannot be retrieved for some reason.
	 */
	public String getDatabaseName() throws SPTRException {
		// Derived from this instance on every call rather than read from a field.
		return TypeTranslator.createDatabaseAbbreviation(this);
	}
	
	/**
	 * Compare this entry to another object for equality.
	 * @param o The object to compare to.
	 * @return <CODE>true</CODE> if the two are the same object or if they contain same instance variables values.
	 */
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (!(o instanceof LinkHubReference))
			return false;
		if (!super.equals(o))
			return false;
		
		final LinkHubReference linkHubReference = (LinkHubReference)o;
		// Relies on the field never being null, as the initializer and setter ensure.
		if (!accessionNumber.equals(linkHubReference.accessionNumber))
			return false;
		
		return true;
	}
	
	/**
	 * Get the has code for the instance
	 * @return the hash code of the instance
	 */
	public int hashCode() {
		int result = super.hashCode();
		// Hashes the same fields that equals compares. Example: superclass hash 0 plus accession
		// "A" (hash 65) gives 29 * 0 + 65 = 65; overflow wraps in int arithmetic.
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
		super.writeExternal(out);
		
		// Superclass state first, then the accession number; readExternal must follow this exact
		// order.
		SerializationHelper.writeString(out, accessionNumber);
	}
	
	/**
	 * De-serialize Object
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		// Mirrors writeExternal; reading fields in any other order corrupts the restored object.
		accessionNumber = SerializationHelper.readString(in);
	}
}
