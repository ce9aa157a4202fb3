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
 * This class is the implementation of TAIR reference.
 */
public class TAIRReference extends Reference implements UniParcCrossReference,
		SPTRCrossReference {

	/**
	 * Never null when set through a constructor or setAccessionNumber; equals, hashCode and
	 * reflect use it without a check.
	 */
	protected String accessionNumber;

	/**
	 * Default constructor
	 */
	public TAIRReference() {
		this.accessionNumber = "";
	}

	/**
	 * Constructor
	 * 
	 * @param acc
	 *            The accession code of this reference.
	 */
	public TAIRReference(String acc) throws ModelException {

		// Only the message of the SPTRException is kept in the ModelException.
		try {
			setAccessionNumber(acc);
		} catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}

	}

	/**
	 * Copy constructor.
	 * 
	 * @param tairReference
	 *            An item to copy.
	 */
	public TAIRReference(TAIRReference tairReference) {
		this.accessionNumber = tairReference.getAccessionNumber();
	}

	/**
	 * This method sets the value of the e property.
	 * 
	 * @param The
	 *            constant for the property.
	 * @param The
	 *            value for the property.
	 */
	public void setPropertyValue(int property, String value)
			throws SPTRException {
		// TAIR references carry no extra properties, so this always throws. hasProperty always
		// answers false and can be checked first.
		throw new AristotleSPTRException("Property not supported!");
	}

	/**
	 * This method gets the value for a property.
	 * 
	 * @return The value of the property.
	 */
	public String getPropertyValue(int property) throws SPTRException {
		throw new AristotleSPTRException("Property not supported!");
	}

	/**
	 * This method tells if this class supports a property.
	 * 
	 * @return <code>true</code> If it supports the property,<code>false</code>
	 *         otherwise.
	 */
	public boolean hasProperty(int property) throws SPTRException {
		return (false);
	}

	public void selectSpecies(int species) throws UniParcException {
		// This throws an unchecked exception, not a UniParcException, so a caller that catches
		// only UniParcException will not intercept it.
		throw new UnsupportedOperationException();
	}

	public int getSelectedSpecies() throws UniParcException {
		// Integer.MIN_VALUE is the same code TromeReference uses for no particular species.
		return Integer.MIN_VALUE;
	}

	public void setAccessionNumber(String acc) throws SPTRException {

		if (acc == null) {
			throw new AristotleSPTRException(
					"TAIRReference:setAccessionNumber => Cannot set null as accession number!");
		}

		this.accessionNumber = new String(acc);

	}

	public String getAccessionNumber() {
		return new String(this.accessionNumber);
	}

	public String getDatabaseName() {
		// A fixed name, unlike the TypeTranslator lookup that the other reference types use.
		return "TAIR";
	}

	public boolean equals(Object o) {

		if (this == o)
			return true;
		if (!(o instanceof TAIRReference))
			return false;
		if (!super.equals(o))
			return false;

		TAIRReference tairReference = (TAIRReference) o;

		if (!accessionNumber.equals(tairReference.accessionNumber))
			return false;

		return true;

	}

	public int hashCode() {
		int result = super.hashCode();
		result = (29 * result) + accessionNumber.hashCode();
		return result;
	}

	public Vector reflect() {

		Vector v = super.reflect();

		StringBuffer sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);
		v.add(sb.toString());

		return v;

	}

	public void writeExternal(ObjectOutput out) throws IOException {

		// Superclass state is written before the accession; readExternal mirrors this order.
		super.writeExternal(out);
		SerializationHelper.writeString(out, accessionNumber);

	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		super.readExternal(in);
		accessionNumber = SerializationHelper.readString(in);

	}

}
