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
 * Class GeneDBSpombeReference
 * Cross reference to GeneDB S. pombe data
 */
public class GeneDBSpombeReference extends Reference implements SPTRCrossReference {

	/**
	 * Checked when a serialized instance is read back; changing this value makes previously
	 * written streams unreadable.
	 */
	static final long serialVersionUID = 2728302463247445125L;
	/**
	 * Id for the reference
	 */
	protected String accessionNumber;
	
	/**
	 * Constructor
	 */
	public GeneDBSpombeReference() {
		// Starts empty rather than null, so the getter, equals and hashCode can dereference it
		// without a check.
		super();
		this.accessionNumber="";
	}
	/**
	 * constructor 
	 * @param acc Accession number and/or gene name used by source database
	 * @param de not used
	 * @throws ModelException 
	 */
	public GeneDBSpombeReference(String acc,String de) throws ModelException {
		// A null accession makes construction fail; the SPTRException is rethrown as a
		// ModelException with the same message.
		try {setAccessionNumber(acc);}
		catch (SPTRException e) { throw new ModelException(e.getMessage()); }
	}
	/**
	 * Copy constructor using another object
	 * 
	 * @param geneDBSpombeReference objet to copy values from
	 */
	public GeneDBSpombeReference(GeneDBSpombeReference geneDBSpombeReference) {
		// The source must not be null. Its getter returns a new String instance, so no String
		// object is shared with the source.
		super(geneDBSpombeReference);
		this.accessionNumber=geneDBSpombeReference.getAccessionNumber();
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
		if (arg == null) throw new AristotleSPTRException("GeneDBSPombeReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(arg);	
	}
	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setPropertyValue(int, java.lang.String)
	 */
	public void setPropertyValue(int type, String value) throws SPTRException {
		// No property codes are supported: every code throws here and in getPropertyValue, and
		// hasProperty answers false for all of them.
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
	
	public String getDatabaseName() throws SPTRException {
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
		if (!(obj instanceof GeneDBSpombeReference)) return false; // Correct type
		if (!super.equals(obj)) return false; // Superclass consistency
		final GeneDBSpombeReference comp = (GeneDBSpombeReference) obj;
		// Check member variables (i.e. accession number)
		if (!accessionNumber.equals(comp.accessionNumber)) return false;
		return true;
	}
	/**
	 * Generate the hash code of this object
	 * @return hash code of this object
	 */
	public int hashCode() {
		int result = super.hashCode();
			// Uses the same field that equals compares. Example with super hash 1 and accession
			// hash 2: 1*29+2=31.
			result = 29 * result + accessionNumber.hashCode(); 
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
