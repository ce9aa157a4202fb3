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
 * This class represents LISTI-LIST Reference in Swiss-Prot.
 * LISTI-LIST has an accessionNumber.
 */

public class ListiListReference extends Reference implements SPTRCrossReference {
	//Instance Variables
	/**
	 * This variable holds the accessionNumber
	 */
	protected String accessionNumber = "";
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	static final long serialVersionUID = -1707440554837503587L;
	
	// Public Constructors
	/**
	 * Create a new empty LISTI-LIST reference.
	 */
	public ListiListReference() {
	}
	
	/**
	 * Create a new LISTI-LIST reference.
	 */
	public ListiListReference(final String accessionNumber) throws ModelException{
		try {
			// The rethrown ModelException keeps only the SPTRException message, not its stack
			// trace. Null is refused, but an empty accession number is stored as is.
			setAccessionNumber(accessionNumber);
		}
		catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}
	}
	
	/**
	 * Create a new LISTI-LIST Reference.
	 * @param listiListReference The reference to copy information from.
	 */
	public ListiListReference(final ListiListReference listiListReference) {
		super(listiListReference);
		
		// A new String comes back from the getter, so the copy does not share the source's
		// instance.
		accessionNumber = listiListReference.getAccessionNumber();
	}
	
	// Property accessors
	/**
	 * Get the accession number of a LISTI-LIST reference.
	 * @return The accession number.
	 */
	public String getAccessionNumber() {
		// Every call returns a new String instance, so == against the field or another result is
		// always false.
		return new String(accessionNumber);
	}
	
	/**
	 * Set the accession number of a LISTI-LIST reference.
	 * @param accessionNumber The new accession number.
	 * @exception SPTRException Thrown if accession number is <CODE>null</CODE>. 
	 */
	public void setAccessionNumber(final String accessionNumber) throws SPTRException {
		// The non-null field is what lets equals and hashCode skip null checks.
		if (accessionNumber == null)
			throw new AristotleSPTRException("ListiListReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(accessionNumber);
	}
	
	/**
	 * Set the value of a property specification.
	 * @param property The property specification.
	 * @param value The new value of the property.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public void setPropertyValue(final int property, final String value) throws SPTRException {
		// No property numbers exist for this type; getPropertyValue throws too, and hasProperty
		// always reports false.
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
		// Not stored; derived from this instance each time it is asked for.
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
		if (!(o instanceof ListiListReference))
			return false;
		if (!super.equals(o))
			return false;
		
		final ListiListReference listiListReference = (ListiListReference)o;
		// Depends on the field never being null, which the initializer and setter guarantee.
		if (!accessionNumber.equals(listiListReference.accessionNumber))
			return false;
		
		return true;
	}
	
	/**
	 * Get the has code for the instance
	 * @return the hash code of the instance
	 */
	public int hashCode() {
		int result = super.hashCode();
		// Same fields as equals, so equal objects share a hash. Superclass hash 0 with accession
		// "A" (hash 65) gives 29 * 0 + 65 = 65; overflow wraps.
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
		// Superclass state is written before the accession number; readExternal has to read in
		// that same order.
		super.writeExternal(out);
		
		SerializationHelper.writeString(out, accessionNumber);
	}
	
	/**
	 * De-serialize Object
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Must read in writeExternal's order: superclass first, then the accession number.
		super.readExternal(in);
		
		accessionNumber = SerializationHelper.readString(in);
	}
}
