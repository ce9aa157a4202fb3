/*
 * Attaches a UniParc identifier string to the inherited UniqueEntity data and keeps it non-null
 * through the constructors and the setter. The setter stores a new String built from its argument,
 * and the getter returns another new one. Equality, hashing, reflection and externalization each
 * handle the identifier after delegating to the superclass.
 */
package uk.ac.ebi.aristotle.model.uniparc;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.UniqueEntity;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * UniparcReference
 * 
 */
public class UniparcReference extends UniqueEntity {
	
	static final long serialVersionUID = 2717808517027951290L;

	/**
	 * Uniparc Identifier (UPI)
	 */
	protected String upi;
	
	/**
	 * Default constructor
	 */
	public UniparcReference() {
		// An empty identifier instead of null lets equals, hashCode and reflect use the field
		// without a null check.
		this.upi = "";
	}
	
	/**
	 * Constructor
	 * @param upi
	 */
	public UniparcReference(String upi) throws ModelException {
		// Throws ModelException for a null identifier by way of the setter.
		setUPI(upi);
	}
	
	/**
	 * Copy constructor
	 * @param uniparcReference
	 */
	public UniparcReference(UniparcReference uniparcReference) {
		super(uniparcReference);
		this.upi = uniparcReference.getUPI();
	}
	
	/**
	 * Sets the UPI
	 * @param upi
	 */
	public void setUPI(String upi) throws ModelException {
		if(upi == null) {
			throw new ModelException("UniparcReference:setUPI => Cannot set null as UPI!");
		}
		
		// Create a copy of the UPI
		this.upi = new String(upi);
	}
	
	/**
	 * Returns the UPI
	 * @return Returns the UPI
	 */
	public String getUPI() {
		return new String(this.upi);
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		
		if(!(o instanceof UniparcReference)) {
			return false;
		}
		
		if(!super.equals(o)) {
			return false;
		}
		
		UniparcReference uniparcReference = (UniparcReference) o;
		
		// Only reached when the UniqueEntity part already matches; identifiers are compared by
		// value.
		if(!(this.upi.equals(uniparcReference.upi))) {
			return false;
		}

		return true;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = super.hashCode();
		
		// Combines the identifier with multiplier 29; for example a super hash of 2 and an
		// identifier hashing to 10 gives 29 * 2 + 10 = 68.
		result = 29 * result + this.upi.hashCode();
		
		return result;
	}

	/**
	 * @see uk.ac.ebi.aristotle.model.UniqueEntity#reflect()
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb;
		
		sb = new StringBuffer("upi:");
		sb.append(this.upi);
		v.add(sb.toString());
		
		return v;
	}

	/**
	 * @see uk.ac.ebi.aristotle.model.UniqueEntity#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		
		SerializationHelper.writeString(out, this.upi);
	}

	/**
	 * @see uk.ac.ebi.aristotle.model.UniqueEntity#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		// Read after super.readExternal, at the same position where writeExternal wrote it.
		this.upi = SerializationHelper.readString(in);
	}
}
