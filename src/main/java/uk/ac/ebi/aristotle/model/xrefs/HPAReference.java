/*
 * Holds one cross-reference accession string that getDatabaseName labels as "HPA", usable as both
 * a UniParc and an SPTR cross-reference. setAccessionNumber rejects null and stores a copy, and
 * the single-argument String constructor goes through it. Generic property access and species
 * selection are not supported: those methods throw or return fixed values. equals, hashCode,
 * reflect and the Externalizable methods each combine the superclass state with the accession
 * number, and readExternal reads fields in the same order writeExternal writes them.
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

/**
 * Multi database cross reference for HPA.
 */
public class HPAReference extends Reference implements UniParcCrossReference, SPTRCrossReference {

	static final long serialVersionUID = 3462322259280618891L;

	protected String accessionNumber;

	public HPAReference() {
		accessionNumber = "";
	}

	/**
	 * A null accession makes setAccessionNumber throw an SPTRException, which is rethrown here as
	 * a ModelException carrying only its message.
	 */
	public HPAReference(String acc) throws ModelException {
		try {
			setAccessionNumber(acc);
		} catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}
	}

	public HPAReference(HPAReference tairReference) {
		accessionNumber = tairReference.getAccessionNumber();
	}

	//Reference methods
	public void setPropertyValue(int property, String value) throws SPTRException {
		throw new AristotleSPTRException("Property not supported!");
	}

	public String getPropertyValue(int property) throws SPTRException {
		throw new AristotleSPTRException("Property not supported!");
	}

	public boolean hasProperty(int property) throws SPTRException {
		return false;
	}

	public void selectSpecies(int i) throws UniParcException {
		throw new UnsupportedOperationException();
	}

	public int getSelectedSpecies() throws UniParcException {
		// Returns Integer.MIN_VALUE on every call; since selectSpecies throws, no species value is
		// ever stored.
		return Integer.MIN_VALUE;
	}

	public void setAccessionNumber(String acc) throws SPTRException {
		if(acc == null) throw new AristotleSPTRException("HPAReference:setAccessionNumber => Cannot set null as accession number!");
		accessionNumber = new String(acc);
	}

	public String getAccessionNumber() {
		return new String(accessionNumber);
	}

	public String getDatabaseName() {
		return "HPA";
	}

	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof HPAReference))
			return false;
		if(!super.equals(o))
			return false;

		HPAReference tairReference = (HPAReference) o;

		if(!accessionNumber.equals(tairReference.accessionNumber))
			return false;

		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		// Mixes the accession hash into the superclass hash with multiplier 29; for example, a
		// superclass hash of 1 and an accession whose hash is 65 give 29 * 1 + 65 = 94.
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
