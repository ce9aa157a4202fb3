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
 * Class GeneFarmReference
 * Cross reference to GeneFarm data
 */
public class GeneFarmReference extends Reference implements SPTRCrossReference {

	/**
	 * Checked when a serialized instance is read back; changing this value makes previously
	 * written streams unreadable.
	 */
	static final long serialVersionUID = -1185270521121056529L;
	/**
	 * Id for the reference
	 */
	protected String accessionNumber;
	/**
	 * Family number in the source
	 */
	protected String familyNumber;
	/**
	 * Constructor
	 */
	public GeneFarmReference() {
		// Both fields start empty rather than null, so the getters, equals and hashCode can
		// dereference them.
		super();
		this.accessionNumber="";
		this.familyNumber="";
	}
	/**
	 * constructor 
	 * @param acc Accession number and/or gene name used by source database
	 * @param de family number
	 * @throws ModelException 
	 */
	public GeneFarmReference(String acc,String de) throws ModelException {
		// Both arguments must be non-null. The accession is set first, so a null accession fails
		// before the family number is looked at. The setter's SPTRException becomes a
		// ModelException carrying its message.
		try {setAccessionNumber(acc);}
		catch (SPTRException e) { throw new ModelException(e.getMessage()); }
		setFamilyNumber(de);
	}
	/**
	 * Copy constructor using another object
	 * 
	 * @param geneFarmReference objet to copy values from
	 */
	public GeneFarmReference(GeneFarmReference geneFarmReference) {
		// The source must not be null. Its getters return new String instances, so the copy shares
		// no String objects with the source.
		super(geneFarmReference);
		this.accessionNumber=geneFarmReference.getAccessionNumber();
		this.familyNumber=geneFarmReference.getFamilyNumber();
	}
	/**
	 * Accession number getter method
	 * 
	 * @return value of the accession number
	 */
	public String getAccessionNumber() {
		return new String(this.accessionNumber);
	}
	/**
	 * Setter for the accession number
	 * @param arg value to set the accession number to
	 * @throws SPTRException Cannot set to null
	 */
	public void setAccessionNumber(String arg) throws SPTRException {
		if (arg == null) throw new AristotleSPTRException("GeneFarmReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(arg);	
	}
	/**
	 * Getter method of the family number
	 * 
	 * @return the value of the family number
	 */
	public String getFamilyNumber() {
		return new String(this.familyNumber);
	}
	/**
	 * setter for the family number
	 * @param arg value to set the family number to
	 * @throws ModelException
	 */
	public void setFamilyNumber(String arg) throws ModelException {
		if (arg == null) throw new ModelException("GeneFarmReference:setFamilyNumber => Cannot set family number to null!");
		this.familyNumber = new String(arg);
	}
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setPropertyValue(int, java.lang.String)
	 */
	public void setPropertyValue(int type, String value) throws SPTRException {
		// Code 1 is the family number, the only property exposed. The accession is set only
		// through its own setter. A null value fails in the setter and surfaces wrapped in an
		// AristotleSPTRException.
		try {
			switch(type) {
				case 1 : setFamilyNumber(value); break;
				default : throw new AristotleSPTRException("Property not supported!");
			}; 
		}
		catch (ModelException e) { throw new AristotleSPTRException(e); }
	}
	
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getPropertyValue(int)
	 */
	public String getPropertyValue(int type) throws SPTRException {
		switch(type) {
			case 1 : return getFamilyNumber();
			default : throw new AristotleSPTRException("Property not supported!"); 
		}
	}
	
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#hasProperty(int)
	 */
	public boolean hasProperty(int type) throws SPTRException {
		// Must answer true for exactly the codes that getPropertyValue and setPropertyValue
		// accept.
		switch(type) {
			case 1 : return true;
			default : return false; 
		}
	}
	
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getDatabaseName()
	 */
	public String getDatabaseName() throws SPTRException {
		// Derived on each call and not stored, so it is not part of equals, hashCode or serialized
		// state.
		return TypeTranslator.createDatabaseAbbreviation(this);
	}
	/**
	 * Equality comparison
	 * 
	 * @param obj compared against the current object
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true; // Identity
		// instanceof accepts subclasses of this class and rejects null, so no separate null check
		// is needed.
		if (!(obj instanceof GeneFarmReference)) return false; // Correct type
		if (!super.equals(obj)) return false; // Superclass consistency
		final GeneFarmReference comp = (GeneFarmReference)obj;
		// Check member variables
		if (!accessionNumber.equals(comp.accessionNumber)) return false;
		if (!familyNumber.equals(comp.familyNumber)) return false;
		return true;
			
	}
	/**
	 * Generate the hash code of this object
	 * @return hash code of this object
	 */
	public int hashCode() {
		int result = super.hashCode();
			// Combines the same fields that equals compares. Example with super hash 1, accession
			// hash 2 and family hash 3: 1*29+2=31, then 31*29+3=902.
			result = 29 * result + accessionNumber.hashCode();
			result = 29 * result + familyNumber.hashCode();
			return result;
	}
	/**
	 * Short cut to temporarily dump the state of the object
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb;
		sb = new StringBuffer("accessionNumber:");
		sb.append(this.accessionNumber);
		v.add(sb.toString());
		sb = new StringBuffer("familyNumber:");
		sb.append(this.familyNumber);
		v.add(sb.toString());
		return v;
	}
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Superclass state first, then accession, then family number; readExternal must follow the
		// same order.
		super.writeExternal(out);
		SerializationHelper.writeString(out,this.accessionNumber);
		SerializationHelper.writeString(out,this.familyNumber);
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Assigned directly, so the setters' null checks do not apply to values read from the
		// stream.
		this.accessionNumber = SerializationHelper.readString(in);
		this.familyNumber = SerializationHelper.readString(in);
	}

}
