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
 * Cross-reference to a ZFIN entry: an accession number plus a gene designation, the latter
 * reachable as property 1.
 */
public class ZFINReference extends Reference implements SPTRCrossReference {

	// serial version UID
	static final long	serialVersionUID = 327227037491705965L;
		
	/**
	 * Neither field is null after a constructor or setter, which equals, hashCode and reflect
	 * assume.
	 */
	protected String accessionNumber;
	protected String geneDesignation;
	
 	/** Creates a reference to ZFIN.
  	*/
	public ZFINReference(){
		accessionNumber = "";
		geneDesignation = "";
	}
	
 	/** Creates a reference to ZFIN.
      	@param accessionNumber the XRef primary accession number 
      	@param geneDesignation the XRef gene name
  	*/
	public ZFINReference(String accessionNumber, String geneDesignation)
		throws ModelException {
  		// The accession check runs first, and its SPTRException becomes a ModelException with only
  		// the message. A null gene designation then throws ModelException on its own.
  		try {
   		 	setAccessionNumber(accessionNumber);
   		}
   		catch(SPTRException sptre){
   			throw new ModelException(sptre.getMessage());
   		}
   		setGeneDesignation(geneDesignation);
  	}

  	/** Copy constructor.
      	@param zfinReference the ZFIN reference you want to copy
  	*/
  	public ZFINReference(ZFINReference zfinReference){
  		super(zfinReference);
  		this.accessionNumber = zfinReference.getAccessionNumber();
  		this.geneDesignation = zfinReference.getGeneDesignation();
  	}

  	/** Gets the accession number of the ZFIN entry 
		referenced in this.

    	@return a <code>String</code>
  	*/
  	public String getAccessionNumber(){ return new String (accessionNumber); }

  	/** Sets the accession number of the ZFIN entry 
		referenced in this.
      	
      	@param accessionNumber the cross reference identifier
      	@exception SPTRException thrown when accessionNumber is null
  	*/
	public void setAccessionNumber(String accessionNumber)
		throws SPTRException {
		if(accessionNumber == null){
			throw new AristotleSPTRException("ZFINReference:setAccessionNumber => "
                + "Cannot set accession number to null!");
		}
		else {
			this.accessionNumber = new String(accessionNumber);
		}
  	}

  	/** Gets the gene designation, a short name of accession number for a gene.
		
      	@return a <code>String</code>
  	*/
	public String getGeneDesignation(){ 
		return new String(geneDesignation); 
	}

  	/** Sets the gene designation, a short name of accession number for a gene. 
     
      	@param geneDesignation the gene designation according to ZFIN nomenclature (conventions)
      	@exception ModelException occurs when geneDesignation is null
  	*/
	public void setGeneDesignation(String geneDesignation)
		throws ModelException {
  		if(geneDesignation == null)
  			throw new ModelException("ZFINReference:setGeneDisgnation => Cannot set gene designation to null!");
  		
  		// Stores a new String rather than the caller's reference; getGeneDesignation likewise
  		// returns a new String on each call.
  		this.geneDesignation = new String(geneDesignation);
  	}

  	/** Sets one of the reference properties. ZFIN supports the gene name 
		property (1), this providing the convenience of setting the gene designation.
 
      	@param typeID the property name. 
      	@param value the value corresponding to the specified property. 
      	@throws SPTRException occurs when the property does not exist. 
      	@see #getGeneDesignation
      	@see #setGeneDesignation
  	*/ 
  	public void setPropertyValue(int typeID, String value)
  		throws SPTRException {
  		// A ModelException from a null value is converted so callers see only SPTRException;
  		// unknown typeIDs throw directly.
  		try {
			switch (typeID){
				case 1 : 
					setGeneDesignation(value);
				break;
				default : throw new AristotleSPTRException("Property not supported!");
			}
		}
		catch(ModelException e){
			throw new AristotleSPTRException(e);
		}
	}

  	/** Gets one of the properties referred in this reference. For ZFIN this means returning 
 		a gene name represented by {@link #getGeneDesignation} method.

      	@param typeID the property name. 
      	@return the property specific value. 
      	@throws SPTRException occurs when the property does not exist. 
      	@see #getGeneDesignation
      	@see #setGeneDesignation 
  	*/
  	public String getPropertyValue(int typeID)
  		throws SPTRException {
		switch (typeID){
			case 1 :
				return getGeneDesignation();
			default : throw new AristotleSPTRException("Property not supported!");
  		}
	}

  	/** Checks whether the property specified exists for this cross reference. 
		Allowed property is the gene name (1).

     	@param typeID the property you look for
     	@return boolean value <code>true</code> if the property does exist in this reference, false otherwise
  	*/
  	public boolean hasProperty(int typeID)
  		throws SPTRException {
  		// Must stay in step with the single case handled by the get and set property methods.
  		return typeID == 1;
  	}

  	/** Returns the name of the database as an abbreviation, string formed from a set 
		of letters representing a unique database.
	
		@return string that denotes the database name
		@throws SPTRException when the abbreviation cannot be created
  	*/
	public String getDatabaseName() 
		throws SPTRException {
		// The name is derived from this object by the translator; anything it throws passes
		// straight to the caller.
		return TypeTranslator.createDatabaseAbbreviation(this);
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if(!(obj instanceof ZFINReference)) return false;
		
		// The instanceof test admits subclasses; base equality must hold before the two strings
		// are compared.
		if(! super.equals(obj)) return false;
		
		ZFINReference other = (ZFINReference)obj;
		
		if(!accessionNumber.equals(other.accessionNumber)) return false;
		if(!geneDesignation.equals(other.geneDesignation)) return false;
				
		return true;
	}
	
	public int hashCode() {
		int result = super.hashCode();
		
		// Example with base hash 0, accession "A" (65) and designation "B" (66): first 65, then
		// 29*65 + 66 = 1951.
		result = 29 * result + accessionNumber.hashCode();
		result = 29 * result + geneDesignation.hashCode();
		
		return result;
	}	
	
	public Vector reflect() {
		Vector v = super.reflect();
				
		StringBuffer sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);		
		v.add(sb.toString());
		
		sb = new StringBuffer("geneDesignation:");
		sb.append(geneDesignation);		
		v.add(sb.toString());
		
		return v;
	}

   	/**
   	 * Stream layout is base fields, accession number, then gene designation. readExternal reads
   	 * the same order; changing one side alone breaks every stream written by the other.
   	 */
   	public void writeExternal(ObjectOutput out) throws IOException {
   		super.writeExternal(out);
    	
		// string accessionNumber		
		SerializationHelper.writeString(out, accessionNumber);
		
		// string geneDesignation
		SerializationHelper.writeString(out, geneDesignation);
   	}
   	
   	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
   		super.readExternal(in);
    
		 // string accessionNumber
		 accessionNumber = SerializationHelper.readString(in);
		 
		 // string geneDesignation
		geneDesignation = SerializationHelper.readString(in);
  }   	
}
