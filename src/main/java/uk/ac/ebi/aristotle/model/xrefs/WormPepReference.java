/*
 * Models a WormPep cross-reference with an accession number and an entry name. Property id 1 gives
 * generic access to the entry name, and the database name is delegated to TypeTranslator. equals,
 * hashCode, reflect and serialization chain to the superclass and then handle the accession before
 * the entry name.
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

public class WormPepReference extends Reference implements SPTRCrossReference {

	// serial version UID
	static final long serialVersionUID = -4731858556923424147L;
		
	protected String accessionNumber;
	/**
	 * Non-null after construction or a setter call. It starts as "" and setEntryName rejects null.
	 */
	protected String entryName; 

	/** Creates an empty reference to WormPep database.
*/
	public WormPepReference(){
		this.accessionNumber = ""; 
		this.entryName = "";
	}

	public WormPepReference(String accessionNumber, String entryName) 
		throws ModelException { 
		try {
			setAccessionNumber(accessionNumber);
		}
		catch(SPTRException sptre){
			// The try covers only the accession setter. A null entryName throws ModelException
			// from setEntryName outside the try, so both failure paths still end as
			// ModelException.
			throw new ModelException(sptre.getMessage());
		}
		// This runs after the accession is set, so a null entry name fails only once the accession
		// field has already been assigned.
		setEntryName(entryName);
	}

	public WormPepReference(WormPepReference wormPepReference) {
		super(wormPepReference);
		this.accessionNumber = wormPepReference.getAccessionNumber();
		// Both fields are copied through their getters after the superclass constructor copies the
		// shared state.
		this.entryName = wormPepReference.getEntryName();
	}

	/** Gets the accession number of the WormPep entry
	referenced in this.

@return a <code>String</code>
*/
	public String getAccessionNumber(){ return new String(accessionNumber); }

	/** Sets the accession number of the WormPep entry
	referenced in this.

@param accessionNumber the cross reference identifier
@exception SPTRException thrown when accessionNumber is null
*/
	public void setAccessionNumber(String accessionNumber)
		throws SPTRException {
		if (accessionNumber == null) {
			throw new AristotleSPTRException("WormPepReference:setAccessionNumber => "
											 + "Cannot set accession number to null!");
		} else {
			this.accessionNumber = new String(accessionNumber);
		}
	}

	public String getEntryName(){
		return new String(this.entryName);
	}

	public void setEntryName(String entryName)
		throws ModelException {
		if(entryName == null)
			throw new ModelException("WormPepReference:setEntryName => Cannot set entry name to null!");
		this.entryName = new String(entryName);
	}

	public void setPropertyValue(int typeID, String value)
		throws SPTRException {
		try {
			switch (typeID) {
				// entry name property
				case 1 :
					// This is the only accepted id. A null value raises ModelException, and the
					// catch below turns it into an AristotleSPTRException.
					setEntryName(value);
				break;
				default: throw new AristotleSPTRException("Property not supported!");
			}
		}
		catch(ModelException e){
		    throw new AristotleSPTRException(e);
		}
	}

	public boolean hasProperty(int typeID)
		throws SPTRException {
		// Matches the single case handled by setPropertyValue and getPropertyValue.
		return typeID == 1;
	}

	public String getPropertyValue(int typeID)
		throws SPTRException {
		switch (typeID) {
			case 1:
			return getEntryName();
			default : throw new AristotleSPTRException("Property not supported!");
		}
	}

	public String getDatabaseName()
		throws SPTRException {
		// Delegates to TypeTranslator, which receives this reference and may itself throw
		// SPTRException.
		return TypeTranslator.createDatabaseAbbreviation(this);
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if(!(obj instanceof WormPepReference)) return false;
		
		if(! super.equals(obj)) return false;
		
		WormPepReference other = (WormPepReference)obj;
		
		if(!accessionNumber.equals(other.accessionNumber)) return false;
		// Runs only if the superclass state and the accession already match, so all three must
		// agree for equality.
		if(!entryName.equals(other.entryName)) return false;
				
		return true;
	}
	
	public int hashCode() {
		int result = super.hashCode();
		
		result = 29 * result + accessionNumber.hashCode();
		// For example, with super 2, accession hash 4 and entry hash 1: 29*(29*2+4)+1 = 1799.
		result = 29 * result + entryName.hashCode();
		
		return result;
	}	
	
	public Vector reflect() {
		Vector v = super.reflect();
				
		StringBuffer sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);		
		v.add(sb.toString());
		
		sb = new StringBuffer("entryName:");
		// A second entry, e.g. entryName:E1, follows the accessionNumber entry.
		sb.append(entryName);		
		v.add(sb.toString());
		
		return v;
	}

   	public void writeExternal(ObjectOutput out) throws IOException {
   		super.writeExternal(out);
    	
		// string accessionNumber		
		SerializationHelper.writeString(out, accessionNumber);
		
		// string entryName
		SerializationHelper.writeString(out, entryName);
   	}
   	
   	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
   		super.readExternal(in);
    
		 // string accessionNumber
		 accessionNumber = SerializationHelper.readString(in);
		 
		 // string entryName
		entryName = SerializationHelper.readString(in);
  }   	
}
