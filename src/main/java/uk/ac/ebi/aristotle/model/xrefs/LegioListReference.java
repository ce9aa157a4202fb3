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
 * This class represents LEGIO-LIST Reference in Swiss-Prot.
 * LEGIO-LIST has an accessionNumber.
 */

public class LegioListReference extends Reference implements SPTRCrossReference {
	//Instance Variables
	/**
	 * This variable holds the accessionNumber
	 */
	protected String accessionNumber = "";
	
	// Public Constructors
	/**
	 * Create a new empty LEGIO-LIST reference.
	 */
	public LegioListReference() {
	}
	
	/**
	 * Create a new LEGIO-LIST reference.
	 */
	public LegioListReference(final String accessionNumber) throws ModelException{
		// Only the message of the SPTRException is carried into the ModelException, so its
		// original stack trace is lost. Null is the only accession number rejected; an empty
		// string is accepted.
		try {
			setAccessionNumber(accessionNumber);
		}
		catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}
	}
	
	/**
	 * Create a new LEGIO-LIST Reference.
	 * @param legioListReference The reference to copy information from.
	 */
	public LegioListReference(final LegioListReference legioListReference) {
		super(legioListReference);
		
		// The getter returns a new String, so the copy never shares the source's string instance.
		accessionNumber = legioListReference.getAccessionNumber();
	}
	
	// Property accessors
	/**
	 * Get the accession number of a LEGIO-LIST reference.
	 * @return The accession number.
	 */
	public String getAccessionNumber() {
		// A new String is returned on every call, so callers must compare with equals, never with
		// ==.
		return new String(accessionNumber);
	}
	
	/**
	 * Set the accession number of a LEGIO-LIST reference.
	 * @param accessionNumber The new accession number.
	 * @exception SPTRException Thrown if accession number is <CODE>null</CODE>. 
	 */
	public void setAccessionNumber(final String accessionNumber) throws SPTRException {
		// Rejecting null keeps the field non-null, which equals and hashCode depend on because
		// they call methods on it without a check.
		if (accessionNumber == null)
			throw new AristotleSPTRException("LegioListReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(accessionNumber);
	}
	
	/**
	 * Set the value of a property specification.
	 * @param property The property specification.
	 * @param value The new value of the property.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public void setPropertyValue(final int property, final String value) throws SPTRException {
		// This reference type defines no properties, so every property number fails here and in
		// getPropertyValue, and hasProperty always answers false.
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
		// The name is not stored in this class; it is worked out from this instance on every call.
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
		if (!(o instanceof LegioListReference))
			return false;
		if (!super.equals(o))
			return false;
		
		final LegioListReference legioListReference = (LegioListReference)o;
		// No null check is needed while the initializer and setter keep the field non-null.
		if (!accessionNumber.equals(legioListReference.accessionNumber))
			return false;
		
		return true;
	}
	
	/**
	 * Get the has code for the instance
	 * @return the hash code of the instance
	 */
	public int hashCode() {
		int result = super.hashCode();
		// Uses the same fields as equals, so equal objects hash alike. With a superclass hash of 0
		// and accession "A" (hash 65), the result is 29 * 0 + 65 = 65; larger values wrap on int
		// overflow.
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
		// Superclass state goes first and the accession number after it; readExternal must read in
		// exactly this order.
		super.writeExternal(out);
		
		SerializationHelper.writeString(out, accessionNumber);
	}
	
	/**
	 * De-serialize Object
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Must mirror writeExternal: superclass fields first, then the accession number, or the
		// stream is misread.
		super.readExternal(in);
		
		accessionNumber = SerializationHelper.readString(in);
	}
}
