/*
 * Models a cross reference that holds a single accession number and exposes it through the SPTR
 * cross-reference interface. The accession number stays non-null: the default constructor starts
 * it as an empty string, and the setter rejects null and stores a copy. No generic properties are
 * supported, and the database name is obtained from TypeTranslator by passing this object.
 * Equality, hashing, reflection and externalization each run the superclass step first and then
 * handle the accession number.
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

public class RatHeart2DPAGEReference extends Reference 
	implements SPTRCrossReference {
    static final long serialVersionUID    = 1659039380124313914L;

	protected String accessionNumber;
	
	public RatHeart2DPAGEReference() {
		this.accessionNumber = "";
	}	
	
	/**
	 * Null input reaches the setter, and the setter's SPTRException is turned into a
	 * ModelException that carries only the message.
	 */
	public RatHeart2DPAGEReference(String accessionNumber)
	throws ModelException {
	    try {
			this.setAccessionNumber(accessionNumber);
	    }
	    catch (SPTRException e) {
	        throw new ModelException(e.getMessage());
	    }
	}

	/**
	 * The superclass copy constructor copies the inherited state, and the getter supplies a fresh
	 * String for the accession number.
	 */
	public RatHeart2DPAGEReference(RatHeart2DPAGEReference ratHeart2DPAGEReference) {
	    super(ratHeart2DPAGEReference);
		this.accessionNumber = ratHeart2DPAGEReference.getAccessionNumber();
	}

	public String getAccessionNumber() {
		return new String(this.accessionNumber);
	}

	public void setAccessionNumber(String accessionNumber) throws SPTRException {
	    if (accessionNumber == null)
	        throw new AristotleSPTRException("RatHeart2DPageReference:setAccessionNumber => "
				+"Cannot set accession number to null!");
		
		this.accessionNumber = new String(accessionNumber);
	}

	public boolean equals(Object o) {
	    if (this == o)
	        return true;
	    
	    // The instanceof test also admits subclasses; superclass state and the accession number
	    // must then both match.
	    if (!(o instanceof RatHeart2DPAGEReference))
	        return false;
	    
	    if (!super.equals(o))
	        return false;
	    
	    RatHeart2DPAGEReference ratHeart2DPAGEReference = (RatHeart2DPAGEReference)o;
	    if (!this.accessionNumber.equals(ratHeart2DPAGEReference.accessionNumber))
	        return false;
	        
	    return true;
	}

    /**
     * Both writing and reading fail for every property code, in line with hasProperty, which
     * always returns false.
     */
    public void setPropertyValue(int property, String value)
	throws SPTRException {
	    throw new AristotleSPTRException("Property not supported!");
	}
	
	public String getPropertyValue(int property)
    throws SPTRException {
	    throw new AristotleSPTRException("Property not supported!");
	}
	
	public boolean hasProperty(int property)
    throws SPTRException {
	    return false;
	}
    
    public String getDatabaseName() throws SPTRException {
        return TypeTranslator.createDatabaseAbbreviation(this);
    }
            	        

	public int hashCode() {
	    // Example: a superclass hash of 4 and an accession hash of 7 give 29*4+7 = 123.
	    int result = super.hashCode();
	    result = 29 * result + this.accessionNumber.hashCode();
	    return result;
	}    	        

	public Vector reflect() {
	    Vector v = super.reflect();
	    
	    StringBuffer sb = new StringBuffer("accessionNumber:");
	    sb.append(this.accessionNumber);
	    v.add(sb.toString());
	    return v;
	}	

    public void writeExternal(ObjectOutput out)
    throws IOException {
        super.writeExternal(out);
        
        SerializationHelper.writeString(out, this.accessionNumber);
    }

    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
        // Reads in the same order writeExternal writes: superclass state first, then the accession
        // number.
        super.readExternal(in);
        
        this.accessionNumber = SerializationHelper.readString(in);
    }
}
