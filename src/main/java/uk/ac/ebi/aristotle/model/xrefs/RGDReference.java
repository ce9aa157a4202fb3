/*
 * Models a cross reference that holds an accession number and a gene name and exposes them through
 * the SPTR cross-reference interface. Both fields stay non-null: the default constructor sets
 * empty strings, each setter rejects null and stores a copy, and each getter returns another copy.
 * Property code 1 is the only generic property, and it maps onto the gene name. Externalization
 * writes the superclass state first, then the accession number, then the gene name, and
 * readExternal reads them back in that same order.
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

/**
 * This class represents a RGD cross reference
 */
public class RGDReference extends Reference implements SPTRCrossReference {
    static final long serialVersionUID    = -8721514540328153410L;

	protected String accessionNumber;
	protected String geneName;

    /**
     * Both fields start as empty strings, so equals, hashCode and reflect can dereference them
     * without a null check.
     */
    public RGDReference() {
        this.accessionNumber = "";
        this.geneName        = "";
    }
    
	public RGDReference(String accessionNumber, String geneName)
	throws ModelException {
	    // A null accession number surfaces as an SPTRException from the setter, and only its
	    // message is carried into the ModelException; setGeneName already throws ModelException,
	    // so it sits outside the try.
	    try {
			this.setAccessionNumber(accessionNumber);
	    }
	    catch (SPTRException e) {
	        throw new ModelException(e.getMessage());
	    }
		this.setGeneName(geneName);
	}	

	public RGDReference(RGDReference rgdReference) {
	    super(rgdReference);
	    
		this.accessionNumber = rgdReference.getAccessionNumber();
		this.geneName        = rgdReference.getGeneName();
	}

	public String getAccessionNumber() {
		return new String(this.accessionNumber);
	}
	
	public void setAccessionNumber(String accessionNumber)
	throws SPTRException {
	    if (accessionNumber == null)
	        throw new AristotleSPTRException("RGDReference:setAccessionNumber => "
				+"Cannot set accession number to null!");
	
	    this.accessionNumber = new String(accessionNumber);
	}
	
	
	public String getGeneName() {
		return new String(this.geneName);
	}

	public void setGeneName(String geneName)
	throws ModelException {
	    if (geneName == null)
	        throw new ModelException("RGDReference:setGeneName => "
				+"Cannot set gene name to null!");
		this.geneName = new String(geneName);
	}


    public String getDBAdapterAccessionNumber() {
        return this.getAccessionNumber();        
    }    
    

    /**
     * Only property 1 is writable, and it is routed to setGeneName. A null value there raises
     * ModelException, which is rewrapped as AristotleSPTRException, and any other code throws
     * directly.
     */
    public void setPropertyValue(int property, String value)
    throws SPTRException {
        try {
            switch (property) {
                case 1:
                    this.setGeneName(value);
                    break;
                default:
                    throw new AristotleSPTRException("Property not supported!");
            }
        }
        catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }
    
    public String getPropertyValue(int property)
    throws SPTRException {
        // Unlike setPropertyValue, an unsupported code does not throw here; it yields an empty
        // string.
        switch (property) {
            case 1:
                return this.getGeneName();
            default:
                return "";
        }
    }
    
    public boolean hasProperty(int property)
    throws SPTRException {
        return property == 1;
    }
        
    public String getDatabaseName() throws SPTRException {
        return TypeTranslator.createDatabaseAbbreviation(this);
    }
        
		
	public boolean equals(Object o) {
	    if ( this == o )
	        return true;
	    
	    if ( !( o instanceof RGDReference ) )
	        return false;
	    
	    // Superclass state must match before the two local fields are compared.
	    if ( !super.equals( o ) )
	        return false;
	    
	    RGDReference rgdReference = (RGDReference)o;
	    if (!this.accessionNumber.equals(rgdReference.accessionNumber))
	        return false;
	    if (!this.geneName.equals(rgdReference.geneName))
	        return false;
	        
	    return true;
	}
	
    public int hashCode() {
        // The hash is built from the two fields alone, so objects that equals accepts still share
        // a hash, because equals also compares both fields. Example: field hashes 2 and 3 give
        // 29*2+3 = 61.
        int result = this.accessionNumber.hashCode();
        result = 29 * result + this.geneName.hashCode();
        return result;
    }    	        

	public Vector reflect() {
	    // Appends one name:value line per field after the superclass lines; for example, accession
	    // X1 yields accessionNumber:X1.
	    Vector v = super.reflect();
	    
	    StringBuffer sb = new StringBuffer("accessionNumber:");
	    sb.append(this.accessionNumber);
	    v.add(sb.toString());
	    
	    sb = new StringBuffer("geneName:");
	    sb.append(this.geneName);
	    v.add(sb.toString());
	    
	    return v;
	}	

    public void writeExternal(ObjectOutput out)
    throws IOException {
        // Superclass state goes out first, and readExternal depends on this exact order.
        super.writeExternal(out);
        
        SerializationHelper.writeString(out, this.accessionNumber);
        SerializationHelper.writeString(out, this.geneName);
    }

    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
        // Fields are read in the order writeExternal wrote them; swapping these lines would
        // exchange accession number and gene name.
        super.readExternal(in);
        
        this.accessionNumber = SerializationHelper.readString(in);
        this.geneName        = SerializationHelper.readString(in);
    }
}
