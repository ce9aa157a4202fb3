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
 * This class represents MGI Reference in Swiss-Prot.
 * MGI has an accessionNumber and a gene designation.
 */

public class MGIReference extends Reference implements SPTRCrossReference {
	//Instance Variables
	/**
	 * This variable holds the accessionNumber
	 */
	protected String accessionNumber = "";
	
	/**
	 * Holds the GeneDesignation
	 */
	protected String geneDesignation = "";
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	static final long serialVersionUID = 7208026762442934695L;
	
	// Public Constructors
	/**
	 * Create a new empty MGI reference.
	 */
	public MGIReference() {
	}
	
	/**
	 * Create a new MGI reference.
	 */
	public MGIReference(final String accessionNumber, final String geneDesignation) throws ModelException{
		// The accession number is stored before the gene designation is checked, so a null gene
		// designation fails after the first field is set; the object is never returned. Only the
		// SPTRException message reaches the ModelException.
		try {
			setAccessionNumber(accessionNumber);
		}
		catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}
		// A null gene designation throws ModelException out of the constructor; an empty string is
		// allowed.
		setGeneDesignation(geneDesignation);
	}
	
	/**
	 * Create a new MGI Reference.
	 * @param mgiReference The reference to copy information from.
	 */
	public MGIReference(final MGIReference mgiReference) {
		super(mgiReference);
		
		// The getters return new Strings, so the copy shares no string instances with the source.
		accessionNumber = mgiReference.getAccessionNumber();
		geneDesignation = mgiReference.getGeneDesignation();
	}
	
	// Property accessors
	/**
	 * Get the accession number of a MGI reference.
	 * @return The accession number.
	 */
	public String getAccessionNumber() {
		// Each call returns a new String, so == never matches; use equals.
		return new String(accessionNumber);
	}
	
	/**
	 * Set the accession number of a MGI reference.
	 * @param accessionNumber The new accession number.
	 * @exception SPTRException Thrown if accession number is <CODE>null</CODE>. 
	 */
	public void setAccessionNumber(final String accessionNumber) throws SPTRException {
		// Refusing null lets equals and hashCode use the field without checks.
		if (accessionNumber == null)
			throw new AristotleSPTRException("MGIReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(accessionNumber);
	}
	
	/**
	 * Get the Gene Designation
	 * @return the GeneDesignation
	 */
	public String getGeneDesignation() {
		return new String(geneDesignation);
	}
	
	/**
	 * Set The Gene Designation
	 * @param geneDesignation, the new geneDesignation
	 */
	public void setGeneDesignation(final String geneDesignation) throws ModelException {
		// The gene designation must also stay non-null because equals and hashCode dereference it.
		if (geneDesignation == null)
			throw new ModelException("MGIReference:setGeneDisgnation => Cannot set gene designation to null!");
		this.geneDesignation = new String(geneDesignation);
	}
	
	/**
	 * Set the value of a property specification.
	 * @param property The property specification.
	 * @param value The new value of the property.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public void setPropertyValue(final int property, final String value) throws SPTRException {
		// Property number 1 is the only one mapped, to the gene designation. The ModelException a
		// null value causes is rethrown as AristotleSPTRException.
		try {
			switch (property) {
				case 1 : // gene designation
					setGeneDesignation(value);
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
		// Unknown property numbers throw here, whereas MAIZE2DPAGEReference returns an empty
		// string for them.
		switch (property) {
			case 1 : // gene designation
				return getGeneDesignation();
			default :
				throw new AristotleSPTRException("Property not supported!");
		}
	}
	
	/**
	 * Query if cross-reference has an associated property.
	 * @param property The property specification.
	 * @return <CODE>true</CODE> if the specification is associated with the reference.
	 * @exception SPTRException Thrown if the specification is not one of the defined specifications in the API.
	 */
	public boolean hasProperty(final int property) throws SPTRException {
		// True only for property 1, the single property the accessors handle.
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
		if (!(o instanceof MGIReference))
			return false;
		if (!super.equals(o))
			return false;
		
		final MGIReference mgiReference = (MGIReference)o;
		// Both fields are compared without null checks, relying on the setters and initializers.
		if (!accessionNumber.equals(mgiReference.accessionNumber))
			return false;
		if (!geneDesignation.equals(mgiReference.geneDesignation))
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
		// Same fields and order as equals. With superclass hash 0, accession "A" (65) and gene
		// designation "B" (66): 29 * (29 * 0 + 65) + 66 = 1951.
		result = 29 * result + geneDesignation.hashCode();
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
		
		sb = new StringBuffer("geneDesignation:");
		sb.append(geneDesignation);
		v.add(sb.toString());
		
		return v;
	}
	
	/**
	 * Serialize Object.
	 */
	public void writeExternal(final ObjectOutput out) throws IOException {
		// Superclass state, then accession number, then gene designation; readExternal must read
		// in this order.
		super.writeExternal(out);
		
		SerializationHelper.writeString(out, accessionNumber);
		SerializationHelper.writeString(out, geneDesignation);
	}
	
	/**
	 * De-serialize Object
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Mirrors writeExternal; reversing the two string reads would swap the accession number
		// and the gene designation.
		super.readExternal(in);
		
		accessionNumber = SerializationHelper.readString(in);
		geneDesignation = SerializationHelper.readString(in);
	}
}
