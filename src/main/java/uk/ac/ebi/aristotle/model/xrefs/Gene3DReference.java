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
 * Class Gene3DReference
 * Cross reference to Gene3D data
 */
public class Gene3DReference extends Reference implements SPTRCrossReference {

	/**
	 * Checked when a serialized instance is read back; changing this value makes streams written
	 * before the change unreadable.
	 */
	static final long serialVersionUID = 582370908538827364L;
	/**
	 * Id for the reference
	 */
	protected String accessionNumber;
	/**
	 * Entry name in the source
	 */
	protected String entryName;
	/**
	 * Number of matches
	 */
	protected String matchCount;
	/**
	 * Constructor
	 */
	public Gene3DReference() {
		// Fields start empty rather than null, so the getters, equals and hashCode can dereference
		// them without a null check.
		super();
		this.accessionNumber="";
		this.entryName="";
		this.matchCount = "";
	}
	/**
	 * constructor 
	 * @param acc Accession number and/or gene name used by source database
	 * @param de entry name
	 * @param mc number of matches
	 * @throws ModelException 
	 */
	public Gene3DReference(String acc,String de, String mc) throws ModelException {
		// All three arguments must be non-null. The accession is set first, so a null accession
		// fails before the match count or entry name is looked at. The setter's SPTRException is
		// rethrown as a ModelException that carries only its message.
		try {
			setAccessionNumber(acc);
			setMatchCount(mc);
		}
		catch (SPTRException e) { throw new ModelException(e.getMessage()); } 
		setEntryName(de);
	}
	/**
	 * Copy constructor using another object
	 * 
	 * @param wormPepReference objet to copy values from
	 */
	public Gene3DReference(Gene3DReference wormPepReference) {
		// The source must not be null. Its getters return new String instances, so the copy shares
		// no String objects with the source's fields.
		super(wormPepReference);
		this.accessionNumber=wormPepReference.getAccessionNumber();
		this.entryName=wormPepReference.getEntryName();
		this.matchCount = wormPepReference.getMatchCount(); 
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
	 * @throws SPTRException Cannot set null!
	 */
	public void setAccessionNumber(String arg) throws SPTRException {
		if (arg == null) throw new AristotleSPTRException("WormPepReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(arg);	
	}
	/**
	 * Getter method of the entry name
	 * 
	 * @return the value of the entry name
	 */
	public String getEntryName() {
		return new String(this.entryName);
	}
	/**
	 * setter for the entry name
	 * @param arg value to set the entry name to
	 * @throws ModelException Cannot set null!
	 */
	public void setEntryName(String arg) throws ModelException {
		if (arg == null) throw new ModelException("WormPepReference:setEntryName => Cannot set entry name to null!");
		this.entryName = new String(arg);
	}
	/**
	 * Getter method to retun the number of matches
	 * @return the number of matches
	 */
	public String getMatchCount() {
		return new String(this.matchCount);
	}
	/**
	 * Setter for the number of matches
	 * @param matchCount
	 * @throws ModelException
	 */
	public void setMatchCount(String matchCount) throws ModelException {
		if (matchCount == null) throw new ModelException("WormPepReference:setMatchCount => Cannot set entry name to null!");
		this.matchCount = new String(matchCount);
	}
	
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setPropertyValue(int, java.lang.String)
	 */
	public void setPropertyValue(int type, String value) throws SPTRException {
		// Code 1 is the entry name and code 2 the match count. The accession number has no code
		// and can only be set through its own setter. A null value is rejected by the setter and
		// reaches the caller wrapped in an AristotleSPTRException.
		try {
			switch(type) {
				case 1 : setEntryName(value); break;
				case 2 : setMatchCount(value); break;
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
			case 1 : return getEntryName();
			case 2 : return getMatchCount();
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
			case 2 : return true;
			default : return false; 
		}
	}
	
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getDatabaseName()
	 */
	public String getDatabaseName() throws SPTRException {
		// The name is derived from this object on each call and is not stored, so it plays no part
		// in equals, hashCode or serialization.
		return TypeTranslator.createDatabaseAbbreviation(this);
	}
	
	/**
	 * Equality comparison
	 * 
	 * @param obj compared against the current object
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true; // Identity
		// Uses getClass rather than instanceof, so an instance of a subclass is never equal to an
		// instance of this class.
		if ((obj == null) || (getClass() != obj.getClass())) return false; // Correct type
		if (!super.equals(obj)) return false; // Superclass consistency
		final Gene3DReference comp = (Gene3DReference)obj;
		// Check member variables
		if (!accessionNumber.equals(comp.accessionNumber)) return false;
		if (!entryName.equals(comp.entryName)) return false;
		if (!matchCount.equals(comp.matchCount)) return false;
		return true;
			
	}
	/**
	 * Generate the hash code of this object
	 * @return hash code of this object
	 */
	public int hashCode() {
		int result = super.hashCode();
			// Combines the same fields that equals compares, so equal objects get equal hashes.
			// Example with super hash 1 and field hashes 2, 3, 4: 1*31+2=33, then 33*31+3=1026,
			// then 1026*31+4=31810. Larger values wrap on int overflow.
			result = 31 * result + accessionNumber.hashCode();
			result = 31 * result + entryName.hashCode();
			result = 31 * result + matchCount.hashCode();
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
		sb = new StringBuffer("entryName:");
		sb.append(this.entryName);
		v.add(sb.toString());
		sb = new StringBuffer("matchCount:");
		sb.append(this.matchCount);
		v.add(sb.toString());
		return v;
	}
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Superclass state goes first, then the three strings; readExternal must read them in
		// exactly this order.
		super.writeExternal(out);
		SerializationHelper.writeString(out,this.accessionNumber);
		SerializationHelper.writeString(out,this.entryName);
		SerializationHelper.writeString(out,this.matchCount);
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Fields are assigned directly, so the setters' null checks do not apply to values read
		// from the stream.
		this.accessionNumber = SerializationHelper.readString(in);
		this.entryName = SerializationHelper.readString(in);
		this.matchCount = SerializationHelper.readString(in);
	}
}
