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
 * Class GenomeReviews
 * Cross reference to the Genome Reviews data resource
 */
public class GenomeReviews extends Reference implements SPTRCrossReference {

	/**
	 * Checked when a serialized instance is read back; changing this value makes previously
	 * written streams unreadable.
	 */
	static final long serialVersionUID = 6577435866298923352L;
	/**
	 * Id for the reference
	 */
	protected String accessionNumber;
	/**
	 * Entry name in the source
	 */
	protected String entryName;
	/**
	 * Constructor
	 */
	public GenomeReviews() {
		// Fields start empty rather than null, so the getters, equals and hashCode can dereference
		// them.
		super();
		this.accessionNumber="";
		this.entryName="";
	}
	/**
	 * constructor 
	 * @param acc Accession number and/or gene name used by source database
	 * @param de entry name
	 * @throws ModelException 
	 */
	public GenomeReviews(String acc,String de) throws ModelException {
		// Both arguments must be non-null. A null accession fails first, before the entry name is
		// looked at. The setter's SPTRException is rethrown as a ModelException with the same
		// message.
		try {setAccessionNumber(acc);}
		catch (SPTRException e) { throw new ModelException(e.getMessage()); }
		setEntryName(de);
	}
	/**
	 * Copy constructor using another object
	 * 
	 * @param genewReference objet to copy values from
	 */
	public GenomeReviews(GenomeReviews genewReference) {
		// The source must not be null. Its getters return new String instances, so the copy shares
		// no String objects with the source.
		super(genewReference);
		this.accessionNumber=genewReference.getAccessionNumber();
		this.entryName=genewReference.getEntryName();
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
	 * 
	 * @param arg value to set the accession number to
	 * @throws SPTRException Cannot set to null.
	 */
	public void setAccessionNumber(String arg) throws SPTRException {
		if (arg == null) throw new AristotleSPTRException("GenomeReviews:setAccessionNumber => Cannot set accession number to null!");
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
	 * @throws ModelException 
	 */
	public void setEntryName(String arg) throws ModelException {
		if (arg == null) throw new ModelException("GenomeReviews:setEntryName => Cannot set entry name to null!");
		this.entryName = new String(arg);
	}
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setPropertyValue(int, java.lang.String)
	 */
	public void setPropertyValue(int type, String value) throws SPTRException {
		// Code 1 is the entry name. The accession has no code and is set only through its own
		// setter. A null value is rejected by the setter and surfaces wrapped in an
		// AristotleSPTRException.
		try {
			switch(type) {
				case 1 : setEntryName(value); break;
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
		if (!(obj instanceof GenomeReviews)) return false; // Correct type
		if (!super.equals(obj)) return false; // Superclass consistency
		final GenomeReviews comp = (GenomeReviews)obj;
		// Check member variables
		if (!this.accessionNumber.equals(comp.accessionNumber)) return false;
		if (!this.entryName.equals(comp.entryName)) return false;
		return true;
			
	}
	/**
	 * Generate the hash code for the object
	 */
	public int hashCode() {
		int result = super.hashCode();
			// Combines the same fields that equals compares. Example with super hash 1, accession
			// hash 2 and entry hash 3: 1*29+2=31, then 31*29+3=902.
			result = 29 * result + accessionNumber.hashCode();
			result = 29 * result + entryName.hashCode();
			return result;
	}
	/**
	 * Temporary dump for debugging
	 * @return a Vector with the member values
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
		return v;
	}
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Superclass state first, then accession, then entry name; readExternal must read in the
		// same order.
		super.writeExternal(out);
		SerializationHelper.writeString(out,this.accessionNumber);
		SerializationHelper.writeString(out,this.entryName);
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Assigned directly, so the setters' null checks do not apply to values read from the
		// stream.
		this.accessionNumber = SerializationHelper.readString(in);
		this.entryName = SerializationHelper.readString(in);
	}

}
