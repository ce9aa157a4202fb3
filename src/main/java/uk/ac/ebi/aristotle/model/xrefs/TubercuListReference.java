/*
 * Models a cross-reference to one TubercuList entry, identified only by an accession number, on
 * top of the shared Reference state. equals, hashCode, reflect and the Externalizable pair each
 * defer to the superclass first and then handle the accession number. readExternal must read
 * fields in the same order that writeExternal writes them.
 */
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

public class TubercuListReference extends Reference implements SPTRCrossReference {

	// serial version UID
	static final long serialVersionUID = -3675741141454380462L;
		
	/**
	 * The constructors and the setter keep this field non-null, and equals and hashCode call
	 * methods on it without checking for null.
	 */
	protected String accessionNumber;

	/** Creates an empty reference to TubercuList.
	*/
	public TubercuListReference(){
		accessionNumber = "";
	}

	public TubercuListReference(String accessionNumber) throws ModelException {
		try {
			setAccessionNumber(accessionNumber);
		} catch (SPTRException e){
			// Only the message of the setter's exception is carried over, so a null argument
			// reaches callers as a ModelException.
			throw new ModelException(e.getMessage());
		}
	}

	public TubercuListReference(TubercuListReference tubercuListReference) {
		super(tubercuListReference);
		// The superclass copies the shared state first, then the accession is taken through the
		// getter, which returns a new String.
		this.accessionNumber = tubercuListReference.getAccessionNumber();
	}

	/** Gets the accession number of the TubercuList entry
	    referenced in this.

	    @return a <code>String</code>
	*/
	public String getAccessionNumber(){ return new String(accessionNumber); }

	/** Sets the accession number of the TubercuList entry
	    referenced in this.

	    @param accessionNumber the cross reference identifier
	    @exception SPTRException thrown when accessionNumber is null
	*/
	public void setAccessionNumber(String accessionNumber)
		throws SPTRException {
		if (accessionNumber == null) {
			throw new AristotleSPTRException("TubercuListReference:setAccessionNumber => "
											 + "Cannot set accession number to null!");
		} else {
			this.accessionNumber = new String(accessionNumber);
		}
	}

	public void setPropertyValue(int typeID, String value)
		throws SPTRException {
		// TubercuList entries have no properties, so every property id is rejected, in line with
		// hasProperty returning false.
		throw new AristotleSPTRException("Property not supported!");
	}

	public String getPropertyValue(int typeID)
		throws SPTRException {
		throw new AristotleSPTRException("Property not supported!");
	}

	public boolean hasProperty(int typeID)
		throws SPTRException {
		// TubercuList doesn't have any property
		return false;
	}

	public String getDatabaseName()
		throws SPTRException {
		return TypeTranslator.createDatabaseAbbreviation(this);
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if(!(obj instanceof TubercuListReference)) return false;
		
		// Shared Reference state is compared before the accession, so equal accession numbers
		// alone do not make two references equal.
		if(! super.equals(obj)) return false;
		
		TubercuListReference other = (TubercuListReference)obj;
		
		if(!accessionNumber.equals(other.accessionNumber)) return false;
				
		return true;
	}
	
	public int hashCode() {
		int result = super.hashCode();
		
		// Uses the same fields as equals. For example, a superclass hash of 2 and an accession
		// hash of 5 give 29*2+5 = 63.
		result = 29 * result + accessionNumber.hashCode();
		
		return result;
	}	
	
	public Vector reflect() {
		Vector v = super.reflect();
				
		StringBuffer sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);		
		v.add(sb.toString());
		
		return v;
	}

   	public void writeExternal(ObjectOutput out) throws IOException {
   		// The superclass state goes first; readExternal reads it back at the same position.
   		super.writeExternal(out);
    	
		// string accessionNumber		
		SerializationHelper.writeString(out, accessionNumber);
   	}
   	
   	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
   		super.readExternal(in);
    
		 // string accessionNumber
		accessionNumber = SerializationHelper.readString(in);
  }   	
}
