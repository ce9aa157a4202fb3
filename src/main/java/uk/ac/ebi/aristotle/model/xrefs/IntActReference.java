/*
 * Holds one accession string as an SPTR cross-reference reported under the fixed database name
 * "IntAct"; setAccessionNumber rejects null. Generic properties are not supported: hasProperty is
 * false for every code and both property accessors throw "Property not supported!". The copy
 * constructor passes the source to the superclass constructor before copying the accession.
 * equals, hashCode, reflect and the Externalizable methods combine superclass state with that
 * accession.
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

/**
 * Multi database cross reference for IntAct.
 */
public class IntActReference extends Reference implements SPTRCrossReference {

	static final long serialVersionUID = -5748429092206799281L;

	protected String accessionNumber;

	public IntActReference() {
		accessionNumber = "";
	}

	/**
	 * A null argument makes setAccessionNumber throw an SPTRException, rethrown here as a
	 * ModelException with the same message.
	 */
	public IntActReference(String spAccessionNumber) throws ModelException {
		try {
			setAccessionNumber(spAccessionNumber);
		} catch(SPTRException e) {
			throw new ModelException(e.getMessage());
		}
	}

	public IntActReference(IntActReference intActReference) {
		super(intActReference);
		this.accessionNumber = intActReference.getAccessionNumber();
	}

	public String getAccessionNumber() {
		// Returns a new String on each call, so callers never hold the stored field object itself.
		return new String(accessionNumber);
	}

	public void setAccessionNumber(String spAccessionNumber) throws SPTRException {
		if(spAccessionNumber == null) throw new AristotleSPTRException("IntActReference:setAccessionNumber => Cannot set accession number to null!");
		this.accessionNumber = new String(spAccessionNumber);
	}

	public void setPropertyValue(int property, String value) throws SPTRException {
		throw new AristotleSPTRException("Property not supported!");
	}

	public String getPropertyValue(int property) throws SPTRException {
		throw new AristotleSPTRException("Property not supported!");
	}

	public boolean hasProperty(int property) throws SPTRException {
		return false;
	}

	public String getDatabaseName() throws SPTRException {
		return "IntAct";
	}

	public boolean equals(Object o) {
		if(this== o) return true;
		if(!(o instanceof IntActReference)) return false;
		if(!super.equals(o)) return false;
		IntActReference intActReference = (IntActReference) o;
		if(!accessionNumber.equals(intActReference.accessionNumber)) return false;
		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + accessionNumber.hashCode();
		return result;
	}

	/**
	 * Appends one entry after the superclass entries; an accession "X1" appears as
	 * "accessionNumber:X1".
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb;
		sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);
		v.add(sb.toString());
		return v;
	}

// Implement Externalizable interface

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		SerializationHelper.writeString(out, accessionNumber);
	}

	/**
	 * Superclass state is read first and the accession last, mirroring writeExternal.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		this.accessionNumber = SerializationHelper.readString(in);
	}
}
