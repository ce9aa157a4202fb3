/*
 * Models a cross reference that carries only an accession number and serves as both a UniParc and
 * an SPTR cross reference. The accession number is never null: the default constructor sets an
 * empty string, and the setter rejects null and stores a copy. Generic properties and species
 * selection are not supported, and the database name is the fixed string RZPD-ProtExp. Equality,
 * hashing, reflection and externalization each run the superclass step and then handle the
 * accession number.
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

public class RZPDReference extends Reference
    implements UniParcCrossReference, SPTRCrossReference {

    
    static final long serialVersionUID = 2936380228632701917L;

    protected String accessionNumber;
    
        
    public RZPDReference() {
        this.accessionNumber = "";
    }
    
    
    /**
     * A null acc surfaces as SPTRException from the setter and is converted to ModelException,
     * keeping only its message.
     */
    public RZPDReference(String acc)
    throws ModelException {
        try {
            this.setAccessionNumber(acc);
        }
        catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
    }
    
    /**
     * Copies the accession number through the getter, which already returns a fresh String.
     */
    public RZPDReference(RZPDReference tairReference) {
        this.accessionNumber = tairReference.getAccessionNumber();
    }
            

    /**
     * Every property code is refused, matching hasProperty, which always answers false.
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
	
	/**
	 * For any argument this throws the unchecked UnsupportedOperationException, not the declared
	 * UniParcException.
	 */
	public void selectSpecies(int tmp)
	throws UniParcException {
	    throw new UnsupportedOperationException();
	}
	
	public int getSelectedSpecies()
	throws UniParcException {
	    // Returns this constant whatever has been called before, because selectSpecies never
	    // stores a value.
	    return Integer.MIN_VALUE;
	}	

    public void setAccessionNumber(String acc)
    throws SPTRException {
        if (acc == null)
            throw new AristotleSPTRException("RZPDReference:setAccessionNumber => "
                + "Cannot set null as accession number!");
        this.accessionNumber = new String(acc);
    }
    
    public String getAccessionNumber() {
        return new String(this.accessionNumber);
    }
            
    public String getDatabaseName() {
        return "RZPD-ProtExp";
    }
    
    public boolean equals(Object o) {
        if (this == o)
            return true;
        
        if (!(o instanceof RZPDReference))
            return false;
                
        if (!super.equals(o))
            return false;
        
        RZPDReference tairReference = (RZPDReference)o;
        if (!this.accessionNumber.equals(tairReference.accessionNumber))
            return false;
        
        return true;
    }

    public int hashCode() {
        // Folds the superclass hash together with the accession hash; for example, a superclass
        // hash of 1 and an accession hash of 5 give 29*1+5 = 34.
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
        // Must mirror writeExternal: superclass state comes first, then the accession number.
        super.readExternal(in);
        
        this.accessionNumber = SerializationHelper.readString(in);
    }
}
