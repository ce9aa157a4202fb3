/*
 * Models a cross reference that holds a single accession number for the SPTR cross-reference
 * interface and reports the fixed database name Reactome. The accession number stays non-null: the
 * default constructor starts it as an empty string, and the setter rejects null and keeps a copy.
 * Generic property access is refused for every code. Equality, hashing, reflection and
 * externalization each run the superclass step first and then handle the accession number.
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

public class ReactomeReference extends Reference
    implements SPTRCrossReference {
    
    static final long serialVersionUID = 6992458665679057873L;

    protected String accessionNumber;
    
    public ReactomeReference() {
        this.accessionNumber = "";
    }
    
    /**
     * A null argument makes the setter throw SPTRException, which becomes a ModelException
     * carrying only its message.
     */
    public ReactomeReference(String accessionNumber)
    throws ModelException {
        try {
            this.setAccessionNumber(accessionNumber);
        }
        catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
    }
    
    public ReactomeReference(ReactomeReference reactomeReference) {
        super(reactomeReference);
        this.accessionNumber = reactomeReference.getAccessionNumber();
    }
    
    
    public String getAccessionNumber() {
        return new String(this.accessionNumber);
    }
        
    public void setAccessionNumber(String accessionNumber)
    throws SPTRException {
        if (accessionNumber == null)
            throw new AristotleSPTRException("ReactomeReference:setAccessionNumber => "
                +"Cannot set accession number to null!");
    
        this.accessionNumber = new String(accessionNumber);
    }
    
    
    public boolean equals(Object o) {
        if (this == o)
            return true;
        
        // The instanceof test also accepts subclasses; after it, superclass state and then the
        // accession number must match.
        if (!(o instanceof ReactomeReference))
            return false;
        
        if (!super.equals(o))
            return false;
        
        ReactomeReference reactomeReference = (ReactomeReference)o;
        if (!this.accessionNumber.equals(reactomeReference.accessionNumber))
            return false;
            
        return true;
    }

    /**
     * Writing and reading a property both throw for every code, and hasProperty always answers
     * false.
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
        return "Reactome";
    }
            	        

	/**
	 * Example: a superclass hash of 2 and an accession hash of 10 give 29*2+10 = 68.
	 */
	public int hashCode() {
	    int result = super.hashCode();
	    result = 29 * result + this.accessionNumber.hashCode();
	    return result;
	}    	        

	/**
	 * Adds the line accessionNumber:value after the lines that the superclass produces.
	 */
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
        // The read order must match writeExternal: superclass state first, then the accession
        // number.
        super.readExternal(in);
        
        this.accessionNumber = SerializationHelper.readString(in);
    }

    
}
