/*
 * Holds a cross-reference made of an accession number and a gene designation, which the
 * no-argument constructor starts as empty strings and the setters keep non-null. Of the generic
 * property accessors, only property number 1 (the gene designation) is supported, and every other
 * number raises an AristotleSPTRException. Equality, hashing, reflect and external serialization
 * each build on the superclass version and then add these two fields. writeExternal and
 * readExternal must keep the same order: superclass state, then accession number, then gene
 * designation.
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

public class DictyDBReference extends Reference implements SPTRCrossReference {
	
	static final long serialVersionUID = -7325657057354009133L;
	
	protected String accessionNumber;
	protected String geneDesignation;

	public DictyDBReference(){
		super();
		accessionNumber = "";
		geneDesignation = "";
	}

	public DictyDBReference(String accessionNumber, String geneDesignation) throws ModelException{
		super();
		// The SPTRException from a null accession number is rewrapped as a ModelException, so this
		// constructor declares a single exception type; a null gene designation fails in
		// setGeneDesignation with a ModelException directly.
		try {
			setAccessionNumber(accessionNumber);
		} catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}
		setGeneDesignation(geneDesignation);
	}
	
	/**
	 * Copies through the getters, each of which returns a new String equal to the source's field.
	 */
	public DictyDBReference(DictyDBReference dictyDBReference){
		super(dictyDBReference);
		this.accessionNumber = dictyDBReference.getAccessionNumber();
		this.geneDesignation = dictyDBReference.getGeneDesignation();
	}

	public String getAccessionNumber(){
		// Returns a new String equal to the field, not the stored reference.
		return new String(accessionNumber);
	}

	/**
	 * Rejecting null lets equals, hashCode and reflect use the field without a null check.
	 */
	public void setAccessionNumber(String accessionNumber) throws SPTRException{

		if(accessionNumber==null) {
			throw new AristotleSPTRException("DictyDBReference:setAccessionNumber => Cannot set accession number to null!");
		}
		this.accessionNumber = new String(accessionNumber);
	}

	public String getGeneDesignation(){
		return new String(geneDesignation);
	}

	public void setGeneDesignation(String geneDesignation) throws ModelException{
		if(geneDesignation==null) {
			throw new ModelException("DictyDBReference:setGeneDesignation => Cannot set gene designation to null!");
		}
		this.geneDesignation = new String(geneDesignation);
	}

	/**
	 * Property 1 is the only writable property; a ModelException from a null value is rewrapped as
	 * AristotleSPTRException, so callers see only SPTRException.
	 */
	public void setPropertyValue(int property, String value) throws SPTRException {

		try{
			switch(property){
				// gene designation
				case 1:
					setGeneDesignation(value);
				break;
				default:
					throw new AristotleSPTRException("Property not supported!");
			}
		}
		catch(ModelException e){
			throw new AristotleSPTRException(e);
		}
}

	public String getPropertyValue(int property) throws SPTRException {

		switch(property){
			// gene designation
			case 1:
				return getGeneDesignation();
			default:
				throw new AristotleSPTRException("Property not supported!");
		}
	}

	/**
	 * Returns true for exactly the one property number that getPropertyValue and setPropertyValue
	 * accept.
	 */
	public boolean hasProperty(int property) throws SPTRException {
		// only the gene designation is supported
		if(property==1){
			return true;
		}
		else{
			return false;
		}
	}

	public String getDatabaseName() throws SPTRException {
		return TypeTranslator.createDatabaseAbbreviation(this);
	}
	
	public boolean equals(Object o){
		if(this==o){
			return true;
		}
		if(!(o instanceof DictyDBReference)){
			return false;
		}
		// Superclass state must also match before the two fields are compared.
		if(!super.equals(o)){
			return false;
		}
		DictyDBReference dictyDBReference = (DictyDBReference)o;
		if(!this.accessionNumber.equals(dictyDBReference.accessionNumber)){
			return false;
		}
		if(!this.geneDesignation.equals(dictyDBReference.geneDesignation)){
			return false;
		}
		return true;
	}
	
	/**
	 * With a superclass hash of 1 and field hashes of 2 and 3, the result is 29*1+2 = 31, then
	 * 29*31+3 = 902.
	 */
	public int hashCode(){
		int result = super.hashCode();
		result = 29*result+this.accessionNumber.hashCode();
		result = 29*result+this.geneDesignation.hashCode();
		return result;
	}

	/**
	 * Adds two "name:value" strings after the superclass entries, for example "geneDesignation:"
	 * followed by the stored designation.
	 */
	public Vector reflect(){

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
	 * The superclass state is written first, so readExternal must read it first.
	 */
	public void writeExternal(ObjectOutput out) throws IOException{
		super.writeExternal(out);
		SerializationHelper.writeString(out, accessionNumber);
		SerializationHelper.writeString(out, geneDesignation);
	}
	
	/**
	 * Reads the two strings in the same order writeExternal wrote them.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException{
		super.readExternal(in);
		this.accessionNumber = SerializationHelper.readString(in);
		this.geneDesignation = SerializationHelper.readString(in);
	}

}
