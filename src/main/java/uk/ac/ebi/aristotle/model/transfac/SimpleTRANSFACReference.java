/*
 * Adds a TRANSFAC accession number to the inherited Reference data and keeps it non-null through
 * every constructor and the setter. equals, hashCode, reflect and the externalization methods each
 * call the superclass first and then handle the accession, so on the stream the accession always
 * follows the Reference fields.
 */
package uk.ac.ebi.aristotle.model.transfac;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * SimpleTRANSFACReference
 *
 */
public class SimpleTRANSFACReference extends Reference {

	/**
	 * Accession number
	 */
	protected String accessionNumber;
	
	/**
	 * Empty (not useful) constructor
	 */
	public SimpleTRANSFACReference() {
		// Starting from an empty string rather than null lets equals, hashCode and reflect use the
		// field without a null check.
		this.accessionNumber = "";
	}

	/**
	 * Constructor
	 * @param accessionNumber
	 * @throws ModelException if the given accession number is null
	 */
	public SimpleTRANSFACReference(String accessionNumber) throws ModelException {
		// Goes through the setter, so a null accession raises ModelException here as well.
		setAccessionNumber(accessionNumber);
	}
	
	/**
	 * Copy constructor
	 * @param transfacReference
	 */
	public SimpleTRANSFACReference(SimpleTRANSFACReference transfacReference) {
		super(transfacReference);
		// The getter returns a new String, so the copy holds its own String instance.
		this.accessionNumber = transfacReference.getAccessionNumber();
	}
	
	/**
	 * @return Returns the accession number
	 */
	public String getAccessionNumber() {
		return new String(this.accessionNumber);
	}
	
	/**
	 * @param accessionNumber The accession number to set
	 * @throws ModelException if the given accession number is null
	 */
	public void setAccessionNumber(String accessionNumber) throws ModelException {
		if(accessionNumber == null) {
			throw new ModelException("SimpleTRANSFACReference:setAccessionNumber => Cannot set accession number to null!");
		}
		
		this.accessionNumber = new String(accessionNumber);
	}

	/** 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		
		if(!(o instanceof SimpleTRANSFACReference)) {
			return false;
		}
		
		if(!super.equals(o)) {
			return false;
		}
		
		SimpleTRANSFACReference transfacReference = (SimpleTRANSFACReference) o;
		
		// Reached only when the superclass fields already match; accessions are compared by value,
		// not by identity.
		if(!(this.accessionNumber.equals(transfacReference.accessionNumber))) {
			return false;
		}
		
		return true;
	}

	/** 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = super.hashCode();
		
		// Folds the accession into the superclass hash with multiplier 29; for example a super
		// hash of 1 and accession "A" (hash 65) gives 29 * 1 + 65 = 94.
		result = 29 * result + this.accessionNumber.hashCode();
		
		return result;
	}

	/**
	 * @see uk.ac.ebi.aristotle.model.Reference#reflect()
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb;
		
		sb = new StringBuffer("accessionNumber:");
		sb.append(this.accessionNumber);
		v.add(sb.toString());
		
		return v;
	}

	/**
	 * @see uk.ac.ebi.aristotle.model.Reference#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		
		SerializationHelper.writeString(out, this.accessionNumber);
	}

	/**
	 * @see uk.ac.ebi.aristotle.model.Reference#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		// Must stay after super.readExternal to match writeExternal, which writes the accession
		// after the inherited fields.
		this.accessionNumber = SerializationHelper.readString(in);
	}
}
