/*
 * Models a cross reference that holds an accession number and a gene designation and exposes them
 * through the SPTR cross-reference interface. Both fields stay non-null: the default constructor
 * sets empty strings, each setter rejects null and stores a copy, and each getter returns another
 * copy. Property code 1 is the only generic property and maps onto the gene designation; other
 * codes throw on both read and write. The database name is obtained from TypeTranslator by passing
 * this object.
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

public class SGDReference extends Reference 
	implements SPTRCrossReference {
	static final long serialVersionUID    = 1216391310376402302L;
	
	protected String accessionNumber;
	protected String geneDesignation;
	
	public SGDReference() {
		this.accessionNumber = "";
		this.geneDesignation = "";
	}
	
	/**
	 * Only the accession setter's SPTRException needs converting, and just its message is kept;
	 * setGeneDesignation already throws ModelException.
	 */
	public SGDReference(String accessionNumber, String geneDesignation)
	throws ModelException {
	    try {
			this.setAccessionNumber(accessionNumber);
	    }
	    catch (SPTRException e) {
	        throw new ModelException(e.getMessage());
	    }
		this.setGeneDesignation(geneDesignation);
	}
		
	public SGDReference(SGDReference sgdReference) {
	    super(sgdReference);
		this.accessionNumber = sgdReference.getAccessionNumber();
		this.geneDesignation = sgdReference.getGeneDesignation();
	}
	
	public String getAccessionNumber() {
		return new String(this.accessionNumber);
	}

	public void setAccessionNumber(String accessionNumber)
	throws SPTRException {
	    if (accessionNumber == null)
	        throw new AristotleSPTRException("SGDReference:setAccessionNumber => "
				+"Cannot set accession number to null!");
	
	    this.accessionNumber = new String(accessionNumber);
	}
	
	
	public String getGeneDesignation() {
		return new String(this.geneDesignation);
	}

	public void setGeneDesignation(String geneDesignation)
	throws ModelException {
	    if (geneDesignation == null)
	        throw new ModelException("SGDReference:setGeneDisgnation => "
				+"Cannot set gene designation to null!");
		this.geneDesignation = new String(geneDesignation);
	}
	
    /**
     * Property 1 goes to setGeneDesignation, whose ModelException for null is rewrapped as
     * AristotleSPTRException; any other code is refused directly.
     */
    public void setPropertyValue(int property, String value)
    throws SPTRException {
        try {
            switch (property) {
                case 1:
                    this.setGeneDesignation(value);
                    break;
                default:
                    throw new AristotleSPTRException("Property not supported!");
            }
        }
        catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }
    
    /**
     * An unsupported code throws here instead of returning a default value.
     */
    public String getPropertyValue(int property)
    throws SPTRException {
        switch (property) {
            case 1:
                return this.getGeneDesignation();
            default:
                throw new AristotleSPTRException("Property not supported!");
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
	    
	    if ( !( o instanceof SGDReference ) )
	        return false;
	    
	    // The superclass state must match before both local fields are compared.
	    if ( !super.equals( o ) )
	        return false;
	    
	    SGDReference sgdReference = (SGDReference)o;
	    if (!this.accessionNumber.equals(sgdReference.accessionNumber))
	        return false;
	    if (!this.geneDesignation.equals(sgdReference.geneDesignation))
	        return false;
	        
	    return true;
	}
	
	public int hashCode() {
		// Chains three hashes; for example, a superclass hash of 1, an accession hash of 2 and a
		// designation hash of 3 give 29*(29*1+2)+3 = 902.
		int result = super.hashCode();
	    result = 29 * result + this.accessionNumber.hashCode();
	    result = 29 * result + this.geneDesignation.hashCode();
	    return result;
	}    	        

	/**
	 * Appends accessionNumber: and geneDesignation: lines after the superclass lines, in that
	 * order.
	 */
	public Vector reflect() {
	    Vector v = super.reflect();
	    
	    StringBuffer sb = new StringBuffer("accessionNumber:");
	    sb.append(this.accessionNumber);
	    v.add(sb.toString());
	    
	    sb = new StringBuffer("geneDesignation:");
	    sb.append(this.geneDesignation);
	    v.add(sb.toString());
	    
	    return v;
	}	

	public void writeExternal(ObjectOutput out)
	throws IOException {
	    // Superclass state is written first, then the accession number, then the gene designation,
	    // which is the sequence that readExternal expects.
	    super.writeExternal(out);

	    SerializationHelper.writeString(out, this.accessionNumber);
	    SerializationHelper.writeString(out, this.geneDesignation);
	}

	public void readExternal(ObjectInput in)
	throws IOException, ClassNotFoundException {
	    // This read order must match writeExternal exactly, or the accession number and the gene
	    // designation would be swapped.
	    super.readExternal(in);

	    this.accessionNumber = SerializationHelper.readString(in);
	    this.geneDesignation = SerializationHelper.readString(in);
	}
}
