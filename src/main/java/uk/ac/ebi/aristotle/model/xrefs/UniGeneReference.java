/*
 * Models a cross-reference to a UniGene entry that carries just an accession number and supports
 * no properties. The database name comes from TypeTranslator, and the object-contract and
 * serialization methods extend the superclass versions with the single accession field.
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

public class UniGeneReference extends Reference implements SPTRCrossReference {

	// serial version UID
	static final long serialVersionUID = -7130835743261021450L;
		
	/**
	 * This field is non-null after any constructor or setter call, because the no-argument form
	 * uses "" and the setter throws on null.
	 */
	protected String accessionNumber;

	/** Creates an empty reference to UniGene.
	*/
	public UniGeneReference(){
		accessionNumber = "";
	}

	public UniGeneReference(String accessionNumber) throws ModelException {
		try {
			setAccessionNumber(accessionNumber);
		} catch (SPTRException e){
			// The checked SPTRException from the setter is rethrown as a ModelException that keeps
			// only its message text.
			throw new ModelException(e.getMessage());
		}
	}

	public UniGeneReference(UniGeneReference uniGeneReference) {
		super(uniGeneReference);
		// After super copies the shared state, the accession is copied through the getter, which
		// returns a new String object.
		this.accessionNumber = uniGeneReference.getAccessionNumber();
	}

	/** Gets the accession number.

	    @return a <code>String</code>
	*/
	public String getAccessionNumber(){ return new String(accessionNumber); }

	/** Sets the accession number.

	    @param accessionNumber the cross reference identifier
	    @exception SPTRException thrown when accessionNumber is null
	*/
	public void setAccessionNumber(String accessionNumber)
		throws SPTRException{
		if (accessionNumber == null){
			throw new AristotleSPTRException("uniGeneReference:setAccessionNumber => "
											 + "Cannot set accession number to null!");
		}
		else {
			this.accessionNumber = new String(accessionNumber);
		}
	}

	public String getDatabaseName()
		throws SPTRException {
		return TypeTranslator.createDatabaseAbbreviation(this);
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if(!(obj instanceof UniGeneReference)) return false;
		
		// Runs only after the instanceof test, so the superclass compares two UniGeneReference
		// instances.
		if(! super.equals(obj)) return false;
		
		UniGeneReference other = (UniGeneReference)obj;
		
		if(!accessionNumber.equals(other.accessionNumber)) return false;
				
		return true;
	}
	
	public void setPropertyValue(int typeID, String value)
		throws SPTRException {
		// Every typeID fails here, and hasProperty returns false for each id, so callers can test
		// before setting.
		throw new AristotleSPTRException("Property not supported!");
	}

	public String getPropertyValue(int typeID) 
		throws SPTRException { 
		throw new AristotleSPTRException("Property not supported!");
	}

	public boolean hasProperty (int typeID)
		throws SPTRException {
		// uniGene doesn't have any property
		return false;
	}
	
	public int hashCode() {
		int result = super.hashCode();
		
		// With a superclass hash of 3 and an accession hash of 10, the result is 29*3+10 = 97.
		result = 29 * result + accessionNumber.hashCode();
		
		return result;
	}	
	
	public Vector reflect() {
		Vector v = super.reflect();
				
		StringBuffer sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);		
		// Adds an entry such as accessionNumber:X1 after whatever the superclass listed.
		v.add(sb.toString());
		
		return v;
	}

   	public void writeExternal(ObjectOutput out) throws IOException {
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
