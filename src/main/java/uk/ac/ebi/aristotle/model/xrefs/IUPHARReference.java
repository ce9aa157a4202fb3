/*
 * Holds one accession string exposed as an InterPro cross-reference whose database name is always
 * "IUPHAR"; setAccessionNumber rejects null. Names are not stored: getName always returns an empty
 * string and setName throws UnsupportedOperationException. equals, hashCode, reflect and the
 * Externalizable methods each combine the superclass state with the accession number, and
 * readExternal reads it back in the position writeExternal wrote it.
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
 * Multi database cross reference for IUPHAR.
 */

public class IUPHARReference extends Reference implements InterProCrossReference {

	protected String accessionNumber;

	public IUPHARReference() {
		accessionNumber = "";
	}

	/**
	 * A null accession raises InterProException in setAccessionNumber; it is rethrown as
	 * ModelException with "ModelException: " prefixed to its message.
	 */
	public IUPHARReference(String ac) throws ModelException {
		try {
			setAccessionNumber(ac);
		} catch (InterProException e) {
			throw new ModelException("ModelException: " + e.getMessage());
		}
	}

	public IUPHARReference(IUPHARReference iupharReference) {
		super(iupharReference);
		accessionNumber = iupharReference.getAccessionNumber();
	}

	public void setName(String string) throws InterProException {
		throw new UnsupportedOperationException();
	}
	public String getName() {
		return "";
	}

	public void setAccessionNumber(String s) throws InterProException {
		if(s == null) throw new AristotleInterProException("IUPHARReference:setAccessionNumber => Cannot set ac to null!");
		// Stores a new String copy, so the field is a distinct object from the caller's argument.
		accessionNumber = new String(s);
	}

	public String getAccessionNumber() {
		return new String(accessionNumber);
	}

	public String getDatabaseName() {
		return "IUPHAR";
	}
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof IUPHARReference))
			return false;
		if(!super.equals(o))
			return false;

		IUPHARReference iupharReference = (IUPHARReference) o;

		if (!accessionNumber.equals(iupharReference.accessionNumber))
			return false;
		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		// With a superclass hash of 1 and an accession hash of 65, the result is 29 * 1 + 65 = 94.
		result = 29 * result + accessionNumber.hashCode();
		return result;
	}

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

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		this.accessionNumber = SerializationHelper.readString(in);
	}
}
