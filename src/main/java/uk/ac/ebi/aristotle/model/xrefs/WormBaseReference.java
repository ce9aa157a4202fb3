/*
 * Models a WormBase cross-reference that serves both the SPTR and the UniParc cross-reference
 * interfaces, holding an id and a gene name. Property id 1 maps onto the gene name, and all other
 * ids are rejected. The UniParc species selection is not supported, and the database name is a
 * fixed literal rather than a TypeTranslator lookup. Object-contract and serialization methods add
 * the id and then the gene name after the superclass state.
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
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

public class WormBaseReference extends Reference implements SPTRCrossReference, UniParcCrossReference {

	// serial version UID
	static final long serialVersionUID = -8136553760264365641L;
		
	protected String id;
	/**
	 * Both fields start as "" and their setters reject null, so equals and hashCode can
	 * dereference them directly.
	 */
	protected String geneName;

	public WormBaseReference (){
		id = "";
		geneName = "";
	}

	/** Creates a reference to WormBase.

	id : <code>String</code>
	geneName : <code>String</code>
*/
	public WormBaseReference (String id, String geneName) throws ModelException {
		try {
			setAccessionNumber(id);
			setGeneName(geneName);
		}
		catch(SPTRException sptre){
			// Only an SPTRException from the id setter is caught here. A null gene name raises
			// ModelException from setGeneName and propagates unchanged.
			throw new ModelException(sptre.getMessage());
		}
	}

	public WormBaseReference(WormBaseReference reference) {
		super(reference);
		// Both fields are copied through their getters, each returning a new String.
		this.id = reference.getAccessionNumber();
		this.geneName = reference.getGeneName();
	}

	/** Gets the XRef primary accession number

	@return a <code>String</code>
*/
	public String getAccessionNumber() { return new String(id); }

	/** Sets the XRef primary accession number.

	@param id the cross reference identifier
	@exception SPTRException thrown when id is null
*/
	public void setAccessionNumber(String id) throws SPTRException {
		if (id == null) {
			throw new AristotleSPTRException("WormBaseReference:setAccesionNumber => "
											 + "Cannot set null as ID!");
		} else {
			this.id = new String(id);
		}
	}

	public void setGeneName(String geneName) throws ModelException {
		if(geneName == null)
			throw new ModelException("WormBaseReferebce:setGeneName => Cannot set null as gene name");
		this.geneName = new String(geneName);
	}

	public String getGeneName(){
		return new String(this.geneName);
	}

	/*
* Irrelevant for WormBaseReference. Used for compatibility with UniParc.
*/
	public void selectSpecies(int criteria) throws UniParcException {
		// This throws for every criteria value, including the species codes other UniParc
		// references accept, and the exception is unchecked.
		throw new UnsupportedOperationException();
	}

	/*
* Irrelevant for WormBaseReference. Used for compatibility with UniParc.
*/
	public int getSelectedSpecies() { return Integer.MIN_VALUE; }

	/*
* This method returns the database name that fits this reference type.
*/
	public String getDatabaseName() { return "WormBase"; }

	public void setPropertyValue(int typeId, String value) throws SPTRException {
		switch (typeId) {
			// gene name property
			case 1 :
				try
				{
					// A null value makes setGeneName throw ModelException, which is wrapped so the
					// caller only sees SPTRException.
					setGeneName(value);
				}
				catch(ModelException e)
				{
				    throw new AristotleSPTRException(e);
				}
				break;
			default : throw new AristotleSPTRException("Property not supported!");
		}
	}

	public boolean hasProperty(int typeId) throws SPTRException {
		// Reports true only for id 1, the one id accepted by setPropertyValue and
		// getPropertyValue.
		return typeId == 1;
	}

	public String getPropertyValue(int typeId) throws SPTRException {
		switch (typeId) {
			case 1 : return getGeneName();
			default : throw new AristotleSPTRException("Property not supported!");
		}
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if(!(obj instanceof WormBaseReference)) return false;
		
		if(! super.equals(obj)) return false;
		
		WormBaseReference other = (WormBaseReference)obj;
		
		// The gene name is compared before the id. The order only changes which mismatch ends the
		// check early, not the result.
		if(!geneName.equals(other.geneName)) return false;
		if(!id.equals(other.id)) return false;
				
		return true;
	}
	
	public int hashCode() {
		int result = super.hashCode();
		
		result = 29 * result + id.hashCode();
		// The id is folded in first. For example, with super 1, id hash 2 and gene hash 3:
		// 29*(29*1+2)+3 = 902.
		result = 29 * result + geneName.hashCode();
		
		return result;
	}	
	
	public Vector reflect() {
		Vector v = super.reflect();
				
		StringBuffer sb = new StringBuffer("id:");
		sb.append(id);
		v.add(sb.toString());
		
		sb = new StringBuffer("geneName:");
		sb.append(geneName);		
		v.add(sb.toString());
		
		return v;
	}

   	public void writeExternal(ObjectOutput out) throws IOException {
   		super.writeExternal(out);
    	
		// string id		
		SerializationHelper.writeString(out, id);
		
		// string geneName
		SerializationHelper.writeString(out, geneName);
   	}
   	
   	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
   		super.readExternal(in);
    
		 // string id
		 id = SerializationHelper.readString(in);
		 
		 // string geneName
		geneName = SerializationHelper.readString(in);
  }   	
}
