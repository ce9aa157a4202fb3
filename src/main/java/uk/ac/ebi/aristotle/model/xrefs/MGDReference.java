/*
 * Represents a cross-reference as an accession number plus a gene designation, reached through the
 * SPTRCrossReference property interface. Constructors and setters refuse null values. Getters and
 * setters copy strings in and out. Equality, hashing, reflection and serialization each run the
 * superclass step first and then handle accessionNumber and geneDesignation in that order.
 * readExternal must read fields in the order writeExternal writes them.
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

public class MGDReference extends Reference implements SPTRCrossReference {
    static final long serialVersionUID = 7208026762442934695L;

    protected String accessionNumber;
    protected String geneDesignation;

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // Constructors

    public MGDReference() {
        // Empty strings rather than null, so equals, hashCode and reflect can call methods on both
        // fields of a default-built instance.
        accessionNumber = "";
	geneDesignation = "";
    }

    public MGDReference(String anAccessionNumber, String aGeneDesignation) 
      throws ModelException {
        // setAccessionNumber throws SPTRException, which is rewrapped here with only its message
        // kept, so this constructor only throws ModelException like setGeneDesignation.
        try {
	  setAccessionNumber(anAccessionNumber);
        } catch(SPTRException spEx) {
          throw new ModelException(spEx.getMessage());
        }
	setGeneDesignation(aGeneDesignation);
    }

    public MGDReference(MGDReference aReference) {
        super(aReference);
        // The getters return fresh String copies, so the new object does not share its field
        // objects with the source.
        accessionNumber = aReference.getAccessionNumber();
        geneDesignation = aReference.getGeneDesignation();
    }

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // Getters & Setters
    //
    public String getAccessionNumber() {
       // Returns a new copy on each call, so callers never receive the stored field object itself.
       return new String(accessionNumber);
    }

    public void setAccessionNumber(String anAccessionNumber) throws SPTRException {
	if (anAccessionNumber == null) {
	    throw new AristotleSPTRException("MGDReference:setAccessionNumber"+	            					    " => Cannot set accession number to null!"); 
	}
	accessionNumber = new String(anAccessionNumber);
    }

    public String getGeneDesignation() {
        return new String(geneDesignation);
    }

    public void setGeneDesignation(String aGeneDesignation) throws ModelException {
        if (aGeneDesignation == null) {
	   throw new ModelException("MGDReference:setGeneDisgnation"
	                            + " => Cannot set gene designation to null!");
        }
	geneDesignation = new String(aGeneDesignation);
    }

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // Other operations
    //
    public void setPropertyValue(int propertyIndex, String newValue) throws SPTRException {
        try {
	    switch (propertyIndex) {
	        case 1:
		   setGeneDesignation(newValue);
		   break;
		default:
		    throw new AristotleSPTRException("Property not supported!");
	    }
	} catch(ModelException ex) {
	   throw new AristotleSPTRException(ex);
	}
    }

    public String getPropertyValue(int propertyIndex) throws SPTRException {
	switch (propertyIndex) {
	    case 1:
	        return getGeneDesignation();
	    default:
		throw new AristotleSPTRException("Property not supported!");
	}
    }

    public boolean hasProperty(int propertyIndex) throws SPTRException {
        // Matches getPropertyValue and setPropertyValue, which accept only index 1.
        return propertyIndex == 1;
    }

    public String getDatabaseName() throws SPTRException {
       // The database name is not stored; TypeTranslator derives it from this object on each call.
       return TypeTranslator.createDatabaseAbbreviation(this);
    }

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // Basic operations
    //
    public boolean equals(Object anObject) {
        if (this==anObject) {
           return true;
        }

        if(!(anObject instanceof MGDReference)) {
          return false;
        }

        // Inherited state is compared before the two local fields, so a mismatch in the superclass
        // stops the comparison early.
        if(!super.equals(anObject)) {
            return false;
        }

        MGDReference aRef = (MGDReference)anObject;
        if(!accessionNumber.equals(aRef.accessionNumber)) {
          return false;
        }
       
        if(!geneDesignation.equals(aRef.geneDesignation)) {
          return false;
        }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Folds in each field with multiplier 29, giving 29*(29*s + a) + g, where s is the
        // superclass hash, a the accession hash and g the gene hash.
        result = 29*result+accessionNumber.hashCode();
        result = 29*result+geneDesignation.hashCode();
        return result;
    }

    public Vector reflect() {
       // Adds "name:value" strings after the entries built by the superclass.
       Vector result = super.reflect();
       StringBuffer sb = new StringBuffer("accessionNumber:");
       sb.append(accessionNumber);
       result.add(sb.toString());

       sb = new StringBuffer("geneDesignation:");
       sb.append(geneDesignation);
       result.add(sb.toString());
       return result;
    }

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // Methods for serialization
    //
    public void writeExternal(ObjectOutput oo) throws IOException {
       // The superclass state is written first, then the two strings, and readExternal relies on
       // that exact order.
       super.writeExternal(oo);

       SerializationHelper.writeString(oo, accessionNumber);
       SerializationHelper.writeString(oo, geneDesignation);
    }

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
       super.readExternal(oi);

       // Assigned directly rather than through the setters, so the null checks are not applied
       // here.
       accessionNumber = SerializationHelper.readString(oi);
       geneDesignation = SerializationHelper.readString(oi);
    }
}
