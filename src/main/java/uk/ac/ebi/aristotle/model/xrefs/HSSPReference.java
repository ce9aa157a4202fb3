/*
 * Holds a cross-reference linking two accession numbers, a PDB one and an Sp one, and the setters
 * reject either if null. The generic accession accessors of SPTRCrossReference map onto the Sp
 * number, while generic property 1 maps onto the PDB number, so callers reach both values through
 * the interface. The database name comes from TypeTranslator given this object. equals, hashCode,
 * reflect and the Externalizable methods handle the PDB number before the Sp number, and
 * readExternal reads them in the order writeExternal wrote them.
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
 * Multi database cross reference for HSSP.
 */
public class HSSPReference extends Reference implements SPTRCrossReference {

	static final long serialVersionUID = 7619925454096434532L;

	protected String pdbAccessionNumber;
	protected String spAccessionNumber;

	public HSSPReference() {
		pdbAccessionNumber = "";
		spAccessionNumber = "";
	}

	/**
	 * Sets the PDB number first; if it is null the ModelException propagates at once and the Sp
	 * number is never set.
	 */
	public HSSPReference(String pdbAccessionNumber, String spAccessionNumber) throws ModelException {
		setPDBAccessionNumber(pdbAccessionNumber);
		setSpAccessionNumber(spAccessionNumber);
	}

	public HSSPReference(HSSPReference hsspReference) {
		super(hsspReference);
		this.pdbAccessionNumber = hsspReference.getPDBAccessionNumber();
		this.spAccessionNumber = hsspReference.getSpAccessionNumber();
	}

	public String getPDBAccessionNumber() {
		return new String(pdbAccessionNumber);
	}

	public void setPDBAccessionNumber(String pdbAccessionNumber) throws ModelException {
		if(pdbAccessionNumber == null) throw new ModelException("HSSPReference:setPDBAccessionNumber => Cannot set PDB accession number to null!");
		this.pdbAccessionNumber = new String(pdbAccessionNumber);
	}

	public String getSpAccessionNumber() {
		return new String(spAccessionNumber);
	}

	public void setSpAccessionNumber(String spAccessionNumber) throws ModelException {
		if(spAccessionNumber == null) throw new ModelException("HSSPReference:setSpAccessionNumber => Cannot set Sp accession number to null!");
		this.spAccessionNumber= new String(spAccessionNumber);
	}

	/**
	 * Wraps the ModelException from a null value in an AristotleSPTRException so the method fits
	 * the SPTRException signature of the interface.
	 */
	public void setAccessionNumber(String s) throws SPTRException {
		try {
			setSpAccessionNumber(s);
		} catch(ModelException e) {
			throw new AristotleSPTRException(e);
		}
	}

	public String getAccessionNumber() throws SPTRException {
		return getSpAccessionNumber();
	}

// Implement Reference interface

	public void setPropertyValue(int property, String value) throws SPTRException {
		// Property code 1 replaces the PDB accession number; a null value's ModelException is
		// converted to AristotleSPTRException by the catch, and any other code throws "Property
		// not supported!".
		try {
			switch(property) {
				// PDB accession number property
				case 1: setPDBAccessionNumber(value);
					break;
				default: throw new AristotleSPTRException("Property not supported!");
			}
		} catch(ModelException e) {
			throw new AristotleSPTRException(e);
		}
	}

	public String getPropertyValue(int property) throws SPTRException {
		switch(property) {
			case 1: return getPDBAccessionNumber();
			// Unsupported codes throw here rather than returning a default value.
			default: throw new AristotleSPTRException("Property not supported!");
		}
	}

	public boolean hasProperty(int property) throws SPTRException {
		return property == 1;
	}

	public String getDatabaseName() throws SPTRException {
		return TypeTranslator.createDatabaseAbbreviation(this);
	}

	public boolean equals(Object o) {
		if(this== o) return true;
		if(!(o instanceof HSSPReference)) return false;
		if(!super.equals(o)) return false;
		HSSPReference hsspReference = (HSSPReference) o;
		if(!pdbAccessionNumber.equals(hsspReference.pdbAccessionNumber)) return false;
		if(!spAccessionNumber.equals(hsspReference.spAccessionNumber)) return false;
		return true;
	}

	public int hashCode() {
		// Combines, in order, the superclass hash, the PDB hash and the Sp hash, multiplying by 29
		// at each step: superclass 1, PDB "A" (65) and Sp "B" (66) give 29 * (29 * 1 + 65) + 66 =
		// 2792.
		int result = super.hashCode();
		result = 29 * result + pdbAccessionNumber.hashCode();
		result = 29 * result + spAccessionNumber.hashCode();
		return result;
	}

	/**
	 * Adds two entries after the superclass ones, for example "pdbAccessionNumber:A" then
	 * "spAccessionNumber:B".
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb;
		sb = new StringBuffer("pdbAccessionNumber:");
		sb.append(pdbAccessionNumber);
		v.add(sb.toString());
		sb = new StringBuffer("spAccessionNumber:");
		sb.append(spAccessionNumber);
		v.add(sb.toString());
		return v;
	}

// Implement Externalizable interface

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		SerializationHelper.writeString(out, pdbAccessionNumber);
		SerializationHelper.writeString(out, spAccessionNumber);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		this.pdbAccessionNumber = SerializationHelper.readString(in);
		this.spAccessionNumber = SerializationHelper.readString(in);
	}
}
