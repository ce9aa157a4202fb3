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
 * This class represents LEPROMA Reference in Swiss-Prot.
 * LEPROMA has an accessionNumber.
 */

public class LepromaReference extends Reference implements SPTRCrossReference {
	//Instance Variables
	/**
	 * This variable holds the accessionNumber
	 */
	protected String accessionNumber = "";
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	static final long serialVersionUID = -8200379061924516014L;
	
	// Public Constructors
	/**
	 * Create a new empty LEPROMA reference.
	 */
	public LepromaReference() {
	}
	
	/**
	 * Create a new LEPROMA reference.
	 */
	public LepromaReference(final String accessionNumber) throws ModelException{
		// Only the message of the SPTRException survives the rethrow as ModelException. Null is
		// the only rejected value; an empty accession number is allowed.
		try {
			setAccessionNumber(accessionNumber);
		}
		catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}
	}
	
	/**
	 * Create a new LEPROMA Reference.
	 * @param lepromaReference The reference to copy information from.
	 */
	public LepromaReference(final LepromaReference lepromaReference) {
		super(lepromaReference);
		
		// The getter yields a fresh String, so no string instance is shared with the source.
		accessionNumber = lepromaReference.getAccessionNumber();
	}
	
	// Property accessors
	/**
	 * Get the accession number of a LEPROMA reference.
	 * @return The accession number.
	 */
	public String getAccessionNumber() {
		// Each call builds a new String, so identity comparison with == never matches the field.
		return new String(accessionNumber);
	}
	
	/**
	 * Set the accession number of a LEPROMA reference.
	 * @param accessionNumber The new accession number.
	 * @exception SPTRException Thrown if accession number is <CODE>null</CODE>. 
	 */
	public void setAccessionNumber(final String accessionNumber) throws SPTRException {
		// Keeping the field non-null lets equals and hashCode use it without checks.
		if (accessionNumber == null)
			throw new AristotleSPTRException("LepromaReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(accessionNumber);
	}
	
	/**
	 * Set the value of a property specification.
	 * @param property The property specification.
	 * @param value The new value of the property.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public void setPropertyValue(final int property, final String value) throws SPTRException {
		// No property numbers are supported for this type; getPropertyValue fails the same way and
		// hasProperty is always false.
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
		// The name is derived from this instance on each call and is not held in a field.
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
		if (!(o instanceof LepromaReference))
			return false;
		if (!super.equals(o))
			return false;
		
		final LepromaReference lepromaReference = (LepromaReference)o;
		// Safe to call without a null check only because the field is never set to null.
		if (!accessionNumber.equals(lepromaReference.accessionNumber))
			return false;
		
		return true;
	}
	
	/**
	 * Get the has code for the instance
	 * @return the hash code of the instance
	 */
	public int hashCode() {
		int result = super.hashCode();
		// Covers the same fields as equals. Example: superclass hash 0 and accession "A" (hash 65)
		// give 29 * 0 + 65 = 65; int overflow wraps silently.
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
		// Write order is superclass state, then accession number; readExternal depends on this
		// order.
		super.writeExternal(out);
		
		SerializationHelper.writeString(out, accessionNumber);
	}
	
	/**
	 * De-serialize Object
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads back in the order writeExternal wrote: superclass first, then the accession
		// number.
		super.readExternal(in);
		
		accessionNumber = SerializationHelper.readString(in);
	}
}
