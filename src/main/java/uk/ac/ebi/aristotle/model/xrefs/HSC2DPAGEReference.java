/*
 * Holds a cross-reference made of an accession number and an organism name, neither of which a
 * setter will accept as null. The organism name doubles as generic property 1, so
 * setPropertyValue, getPropertyValue and hasProperty route that code to the organism accessors.
 * The database name is not fixed here but obtained from TypeTranslator with this object as
 * argument. equals compares superclass state and both fields, and reflect and writeExternal emit
 * the accession number before the organism name.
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
 * Multi database cross reference for HSC2DPAGE.
 */
public class HSC2DPAGEReference extends Reference implements SPTRCrossReference {

	static final long serialVersionUID = 3764419270930643931L;

	protected String accessionNumber;
	protected String organismName;

	public HSC2DPAGEReference() {
		accessionNumber = "";
		organismName = "";
	}

	public HSC2DPAGEReference(String accessionNumber, String organismName) throws ModelException {
		try {
			setAccessionNumber(accessionNumber);
		} catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}
		// Runs only after the accession number has been accepted; a null organism name throws
		// ModelException directly, which this constructor already declares.
		setOrganismName(organismName);
	}

	public HSC2DPAGEReference(HSC2DPAGEReference hsc2DPAGEReference) {
		super(hsc2DPAGEReference);
		this.accessionNumber = hsc2DPAGEReference.getAccessionNumber();
		this.organismName = hsc2DPAGEReference.getOrganismName();
	}

	public String getAccessionNumber() {
		return new String(accessionNumber);
	}

	public void setAccessionNumber(String accessionNumber) throws SPTRException {
		if(accessionNumber == null) throw new AristotleSPTRException("HSC2DPAGEReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(accessionNumber);
	}

	public String getOrganismName() {
		return new String(organismName);
	}
   
	public void setOrganismName(String organismName) throws ModelException {
		if(organismName == null) throw new ModelException("HSC2DPAGEReference:setOrganismName => Cannot set organism name to null!");
		this.organismName = new String(organismName);
	}

	public String getDBAdapterAccessionNumber() {
		return getAccessionNumber();
	}

// Implement Reference interface

	public void setPropertyValue(int property, String value) throws SPTRException {
		// Property code 1 stores the organism name; a null value raises ModelException in
		// setOrganismName, which the catch below converts into an AristotleSPTRException. Any
		// other code throws "Property not supported!".
		try {
			switch(property) {
				// organism property
				case 1:
					setOrganismName(value);
					break;
				default: throw new AristotleSPTRException("Property not supported!");
			}
		} catch(ModelException e) {
			throw new AristotleSPTRException(e);
		}
	}

	public String getPropertyValue(int property) throws SPTRException {
		switch(property) {
			case 1: return getOrganismName();
			// Unlike the setter, an unsupported code does not throw here; it yields an empty
			// string.
			default: return "";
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
		if(!(o instanceof HSC2DPAGEReference)) return false;
		if(!super.equals(o)) return false;
		HSC2DPAGEReference hsc2DPAGEReference = (HSC2DPAGEReference) o;
		if(!accessionNumber.equals(hsc2DPAGEReference.accessionNumber)) return false;
		if(!organismName.equals(hsc2DPAGEReference.organismName)) return false;
		return true;
	}

	public int hashCode() {
		// Built from the two fields only: with accession "A" (hash 65) and organism "B" (hash 66)
		// the result is 29 * 65 + 66 = 1951.
		int result = accessionNumber.hashCode();
		result = 29 * result + organismName.hashCode();
		return result;
	}

	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb;
		sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);
		v.add(sb.toString());
		sb = new StringBuffer("organismName:");
		sb.append(organismName);
		v.add(sb.toString());
		return v;
	}

// Implement Externalizable interface

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		SerializationHelper.writeString(out, accessionNumber);
		SerializationHelper.writeString(out, organismName);
	}

	/**
	 * Reads the accession first and the organism second, matching the write order; swapping them
	 * would put each value in the other field.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		this.accessionNumber = SerializationHelper.readString(in);
		this.organismName = SerializationHelper.readString(in);
	}
}
