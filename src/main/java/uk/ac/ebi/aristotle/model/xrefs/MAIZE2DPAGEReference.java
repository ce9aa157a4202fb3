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
 * This class represents MAIZE2DPAGE Reference in Swiss-Prot.
 * MAIZE2DPAGE has an accessionNumber and a description.
 */

public class MAIZE2DPAGEReference extends Reference implements SPTRCrossReference {
	//Instance Variables
	/**
	 * This variable holds the accessionNumber
	 */
	protected String accessionNumber = "";
	
	/**
	 * Holds the description
	 */
	protected String description = "";
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	static final long serialVersionUID = -9065469709871523861L;
	
	// Public Constructors
	/**
	 * Create a new empty MAIZE2DPAGE reference.
	 */
	public MAIZE2DPAGEReference() {
	}
	
	/**
	 * Create a new MAIZE2DPAGE reference.
	 */
	public MAIZE2DPAGEReference(final String accessionNumber, final String description) throws ModelException{
		// The accession number is set before the description, so a null description fails only
		// after the accession number is stored; the half-built object is never returned. Only the
		// message of the SPTRException is kept in the ModelException.
		try {
			setAccessionNumber(accessionNumber);
		}
		catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}
		// A null description throws ModelException straight out of the constructor; an empty one
		// is accepted.
		setDescription(description);
	}
	
	/**
	 * Create a new MAIZE2DPAGE Reference.
	 * @param maize2DPAGEReference The reference to copy information from.
	 */
	public MAIZE2DPAGEReference(final MAIZE2DPAGEReference maize2DPAGEReference) {
		super(maize2DPAGEReference);
		
		// Both getters return new Strings, so the copy shares no string instances with the source.
		accessionNumber = maize2DPAGEReference.getAccessionNumber();
		description = maize2DPAGEReference.getDescription();
	}
	
	// Property accessors
	/**
	 * Get the accession number of a MAIZE2DPAGE reference.
	 * @return The accession number.
	 */
	public String getAccessionNumber() {
		// A new String is returned each time; compare with equals, not ==.
		return new String(accessionNumber);
	}
	
	/**
	 * Set the accession number of a MAIZE2DPAGE reference.
	 * @param accessionNumber The new accession number.
	 * @exception SPTRException Thrown if accession number is <CODE>null</CODE>. 
	 */
	public void setAccessionNumber(final String accessionNumber) throws SPTRException {
		// Null is refused so that equals and hashCode can use the field without a check.
		if (accessionNumber == null)
			throw new AristotleSPTRException("MAIZE2DPAGEReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(accessionNumber);
	}
	
	/**
	 * Get the Description
	 * @return the description
	 */
	public String getDescription() {
		return new String(description);
	}
	
	/**
	 * Set The Description
	 * @param description, the new description
	 */
	public void setDescription(final String description) throws ModelException {
		// Like the accession number, the description must stay non-null because equals and
		// hashCode dereference it.
		if (description == null)
			throw new ModelException("MAIZE2DPAGEReference:setDescription => Cannot set description to null!");
		this.description = new String(description);
	}
	
	/**
	 * Set the value of a property specification.
	 * @param property The property specification.
	 * @param value The new value of the property.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public void setPropertyValue(final int property, final String value) throws SPTRException {
		// Property number 1 is the only one mapped, to the description. A null value makes
		// setDescription throw ModelException, which is rethrown here as AristotleSPTRException.
		try {
			switch (property) {
				case 1 : // description
					setDescription(value);
					break;
				default :
					throw new AristotleSPTRException("Property not supported!");
			}
		}
		catch (ModelException e) {
			throw new AristotleSPTRException(e);
		}
	}
	
	/**
	 * Get the value of a property specification.
	 * @param property The property specification.
	 * @return The value of the property.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public String getPropertyValue(final int property) throws SPTRException {
		// Unlike setPropertyValue, an unknown property number does not throw; it falls through and
		// returns an empty string.
		switch (property) {
			case 1 : // description
				return getDescription();
		}
		
		return "";
	}
	
	/**
	 * Query if cross-reference has an associated property.
	 * @param property The property specification.
	 * @return <CODE>true</CODE> if the specification is associated with the reference.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public boolean hasProperty(final int property) throws SPTRException {
		// True only for property 1, matching the single property that setPropertyValue and
		// getPropertyValue handle.
		return property == 1;
	}
	
	/**
	 * Returns the name of the database from where the cross-reference originates.
	 * @return The name of the database.
	 * @exception SPTRException If the name of the database cannot be retrieved for some reason.
	 */
	public String getDatabaseName() throws SPTRException {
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
		if (!(o instanceof MAIZE2DPAGEReference))
			return false;
		if (!super.equals(o))
			return false;
		
		final MAIZE2DPAGEReference maize2DPAGEReference = (MAIZE2DPAGEReference)o;
		// Both fields are compared directly, relying on the setters and initializers keeping them
		// non-null.
		if (!accessionNumber.equals(maize2DPAGEReference.accessionNumber))
			return false;
		if (!description.equals(maize2DPAGEReference.description))
			return false;
		
		return true;
	}
	
	/**
	 * Get the has code for the instance
	 * @return the hash code of the instance
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + accessionNumber.hashCode();
		// Hashes the same fields equals compares, in the same order. With superclass hash 0,
		// accession "A" (65) and description "B" (66): 29 * (29 * 0 + 65) + 66 = 1951.
		result = 29 * result + description.hashCode();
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
		
		sb = new StringBuffer("description:");
		sb.append(description);
		v.add(sb.toString());
		
		return v;
	}
	
	/**
	 * Serialize Object.
	 */
	public void writeExternal(final ObjectOutput out) throws IOException {
		// The write order is superclass state, then accession number, then description;
		// readExternal must match it.
		super.writeExternal(out);
		
		SerializationHelper.writeString(out, accessionNumber);
		SerializationHelper.writeString(out, description);
	}
	
	/**
	 * De-serialize Object
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads in writeExternal's order; swapping the two string reads would put the accession
		// number into the description field.
		super.readExternal(in);
		
		accessionNumber = SerializationHelper.readString(in);
		description = SerializationHelper.readString(in);
	}
}
