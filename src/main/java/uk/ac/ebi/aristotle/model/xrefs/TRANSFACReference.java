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
 * This class is the implementation of TRANSFAC reference.
 */
public class TRANSFACReference extends Reference implements SPTRCrossReference {

	/**
	 * The SerialVersionuID.
	 */
	static final long serialVersionUID = -7635432380720593601L;

	/**
	 * Constructors and setAccessionNumber never store null here; equals, hashCode and reflect call
	 * methods on it without a check.
	 */
	protected String accessionNumber;

	/**
	 * Default constructor.
	 */
	public TRANSFACReference() {
		// Starting from the empty string rather than null keeps equals and hashCode usable on a
		// default-built object.
		accessionNumber = "";

	}

	/**
	 * Constructor.
	 * 
	 * @param accessionNumber
	 *            The accession number.
	 */
	public TRANSFACReference(String accessionNumber) throws ModelException {

		// A null accession surfaces as a ModelException that carries only the SPTRException's
		// message.
		try {
			setAccessionNumber(accessionNumber);
		} catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}

	}

	/**
	 * Copy constructor.
	 * 
	 * @param transfacReference
	 *            Item to copy.
	 */
	public TRANSFACReference(TRANSFACReference transfacReference) {
		super(transfacReference);

		accessionNumber = transfacReference.getAccessionNumber();

	}

	/**
	 * This method gets the accession number for this reference.
	 * 
	 * @return The accession number.
	 */
	public String getAccessionNumber() {
		// Each call hands back a new String, never the field object itself.
		return new String(accessionNumber);

	}

	/**
	 * This method sets the accession number of this reference.
	 * 
	 * @param The
	 *            accession number.
	 */
	public void setAccessionNumber(String accessionNumber) throws SPTRException {

		if (accessionNumber == null) {
			throw new AristotleSPTRException(
					"TRANSFACReference:setAccessionNumber => Cannot set accession number to null!");
		}

		this.accessionNumber = new String(accessionNumber);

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
		// TRANSFAC references expose no properties: getting or setting any property always throws.
		// hasProperty always returns false.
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

	/**
	 * This method gets the name of the database to which this reference belongs to.
	 * 
	 * @return The database name (abbreviation).
	 */
	public String getDatabaseName() throws SPTRException {
		return TypeTranslator.createDatabaseAbbreviation(this);
	}

	/**
	 * This method tells if two objects are equal.
	 */
	public boolean equals(Object o) {

		if (this == o)
			return true;
		if (!(o instanceof TRANSFACReference))
			return false;
		if (!super.equals(o))
			return false;
		
		TRANSFACReference transfacReference = (TRANSFACReference) o;

		if (!accessionNumber.equals(transfacReference.accessionNumber))
			return false;
		return true;

	}

	/**
	 * This method has the hash code for the method.
	 */
	public int hashCode() {

		int result = super.hashCode();
		// Uses the superclass hash and the accession, the same fields equals compares, so equal
		// objects hash alike. Overflow wraps silently.
		result = (29 * result) + accessionNumber.hashCode();
		return result;

	}

	/**
	 * This method gets a string representing the content of this object.
	 */
	public Vector reflect() {

		Vector v = super.reflect();

		StringBuffer sb = new StringBuffer("accessionNumber:");
		sb.append(accessionNumber);
		v.add(sb.toString());

		return v;

	}

	/**
	 * This method writes the object.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		// Superclass state is written first, then the accession. readExternal reads them back in
		// the same order, so both methods change together.
		super.writeExternal(out);
		SerializationHelper.writeString(out, accessionNumber);

	}

	/**
	 * This method reads the object.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		super.readExternal(in);
		accessionNumber = SerializationHelper.readString(in);

	}

}
