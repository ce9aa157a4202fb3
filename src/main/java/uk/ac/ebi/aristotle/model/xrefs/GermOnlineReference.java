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
 * Class GermOnlineReference
 * Cross reference to GermOnline data
 */

public class GermOnlineReference extends Reference implements SPTRCrossReference {

	/**
	 * Checked when a serialized instance is read back; changing this value makes previously
	 * written streams unreadable.
	 */
	static final long serialVersionUID = -8604153735490148389L;
	/**
	 * Id for the reference
	 */					
	protected String accessionNumber;
	/**
	 * Contructor
	 */
	public GermOnlineReference() {
		super();
		// Starts empty rather than null, so the getter, equals and hashCode can dereference it.
		this.accessionNumber="";
	}
	/**
	 * Constructor using the accession number = ID
	 * @param acc accesion number 
	 * @throws ModelException ID cannot be null
	 */
	public GermOnlineReference(String acc) throws ModelException {
		// A null accession makes construction fail; the SPTRException is rethrown as a
		// ModelException carrying only its message.
		try { setAccessionNumber(acc); } 
		catch (SPTRException e) { throw new ModelException(e.getMessage()); } 
	}
	/**
	 * Copy constructor using an object
	 * 
	 * @param anu2DPAGEReference object to copy into this object 
	 */
	public GermOnlineReference(GermOnlineReference anu2DPAGEReference) {
		// The source must not be null. Its getter returns a new String instance, so no String
		// object is shared with the source.
		super(anu2DPAGEReference);
		this.accessionNumber = anu2DPAGEReference.getAccessionNumber();
	}
	/**
	 * Getter for the accession number
	 * @return value of the ID
	 */
	public String getAccessionNumber() {
		return new String(this.accessionNumber);
	}
	/**
	 * Setter for the accession number (ID)
	 * @param arg value to set the accession number to
	 * @throws SPTRException cannot set null
	 */
	public void setAccessionNumber(String arg) throws SPTRException {
		if (arg==null) throw new AristotleSPTRException("GermOnline:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(arg);
	}
	/**
	 * Generates the hash code for the object
	 */
	public int hashCode() {
		int result = super.hashCode();
		// Uses the same field that equals compares. Example with super hash 1 and accession hash
		// 2: 1*29+2=31.
		result = 29 * result + accessionNumber.hashCode();
		return result;
	}
	/**
	 * Test for equality
	 * @param compared compared against the current object
	 */
	public boolean equals(Object compared) {
		if (this==compared) return true;
		// instanceof accepts subclasses of this class and rejects null, so no separate null check
		// is needed.
		if (!(compared instanceof GermOnlineReference)) return false;
		if (!super.equals(compared)) return false;
		GermOnlineReference comparedAnu2DPAGE = (GermOnlineReference) compared;
		if (!accessionNumber.equals(comparedAnu2DPAGE.accessionNumber)) return false;
		return true;	
	}
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setPropertyValue(int, java.lang.String)
	 */
	public void setPropertyValue(int type, String value) throws SPTRException {
		// No property codes are supported: every code throws here and in getPropertyValue, and
		// hasProperty answers false for all.
		throw new AristotleSPTRException("Property not supported!");
	}
	
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getPropertyValue(int)
	 */
	public String getPropertyValue(int type) throws SPTRException {
		throw new AristotleSPTRException("Property not supported!"); 
	}
	
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#hasProperty(int)
	 */
	public boolean hasProperty(int type) throws SPTRException {
		return false;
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
	 * Dumps the state of the object for debugging
	 * @return a Vector with the member values
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb;
		sb = new StringBuffer("accessionNumber:");
		sb.append(this.accessionNumber);
		v.add(sb.toString());
		return v;
	}
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Superclass state first, then the accession; readExternal must read in the same order.
		super.writeExternal(out);
		SerializationHelper.writeString(out,this.accessionNumber);			
	}
	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Assigned directly, so the setter's null check does not apply to the value read.
		this.accessionNumber = SerializationHelper.readString(in);			
	}
}
