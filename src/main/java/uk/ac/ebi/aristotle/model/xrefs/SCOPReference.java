/*
 * Models a cross reference that holds a single accession number for the InterPro cross-reference
 * interface and reports the fixed database name SCOP. The accession number stays non-null: the
 * default constructor starts it as an empty string, and the setter rejects null and stores a copy.
 * No name is stored: getName returns an empty string, and setName throws. Equality, hashing,
 * reflection and externalization each run the superclass step and then handle the accession
 * number.
 */
package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.AristotleInterProException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.interpro.InterProCrossReference;
import uk.ac.ebi.interfaces.interpro.InterProException;

/**
 * This class represents a SCOP cross reference
 */
public class SCOPReference 
	extends Reference
	implements InterProCrossReference {

	protected String accessionNumber;
	
	public SCOPReference() {
		this.accessionNumber = "";
	}
	
	/**
	 * The setter's InterProException for a null argument is rethrown as a ModelException whose
	 * message gains a ModelException: prefix.
	 */
	public SCOPReference(String ac)
	throws ModelException {
	    try {
			this.setAccessionNumber(ac);
	    }
	    catch (InterProException e) {
	        throw new ModelException("ModelException: "
	            +e.getMessage());
	    }	    
	}

	
	public SCOPReference(SCOPReference scopReference) {
	    super(scopReference);
		this.accessionNumber = scopReference.getAccessionNumber();
	}

	/**
	 * @see uk.ac.ebi.interfaces.interpro.InterProCrossReference#setName(String)
	 */
	public void setName(String string) throws InterProException {
		// Throws the unchecked UnsupportedOperationException for any argument, null included,
		// instead of the declared InterProException.
		throw new UnsupportedOperationException();
	}

	public String getName() {
		return "";
	}

	public void setAccessionNumber(String s) throws InterProException {
	    if (s == null)
	        throw new AristotleInterProException("SCOPReference:setAccessionNumber => "
				+"Cannot set ac to null!");
		this.accessionNumber = new String(s);
	}

	public String getAccessionNumber() {
		return new String(this.accessionNumber);
	}

	/**
	 * @see uk.ac.ebi.interfaces.interpro.InterProCrossReference#getDatabaseName()
	 */
	public String getDatabaseName() {
		return "SCOP";
	}

	public boolean equals(Object o) {
	    if (this == o)
	        return true;
	    
	    if (!(o instanceof SCOPReference))
	        return false;
	    
	    if (!super.equals(o))
	        return false;
	    
	    SCOPReference scopReference = (SCOPReference)o;
	    if (!this.accessionNumber.equals(scopReference.accessionNumber))
	        return false;
	        
	    return true;
	}
	
	/**
	 * Example: a superclass hash of 3 and an accession hash of 1 give 29*3+1 = 88.
	 */
	public int hashCode() {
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

    /**
     * Fields are read in the order writeExternal wrote them: superclass state, then the accession
     * number.
     */
    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
        super.readExternal(in);
        
        this.accessionNumber = SerializationHelper.readString(in);
    }
}
