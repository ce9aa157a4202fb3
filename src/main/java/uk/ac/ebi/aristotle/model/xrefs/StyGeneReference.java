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
 * This class is the implementation of the StyGene reference type.
 */
public class StyGeneReference extends Reference implements
		SPTRCrossReference {

	/**
	 * The SerialVersionuid.
	 */
	static final long serialVersionUID = -9008546189351369141L;

	/**
	 * Constructors and setters never store null here; equals, hashCode and reflect call methods on
	 * this field without a null check.
	 */
	protected String accessionNumber;

	protected String geneDesignation;

	/**
	 * Default constructor.
	 */
	public StyGeneReference() {
		// Fields start as empty strings, not null, so a freshly built object can be compared and
		// hashed.
		accessionNumber = "";
		geneDesignation = "";
	}

	/**
	 * Constructor.
	 * 
	 * @param The
	 *            accession number.
	 */
	public StyGeneReference(String accessionNumber, String geneDesignation)
			throws ModelException {

		// The accession is set first, so a null accession fails before the gene designation is
		// checked. The ModelException keeps only the message of the SPTRException.
		try {
			setAccessionNumber(accessionNumber);
		} catch (SPTRException e) {
			throw new ModelException(e.getMessage());
		}
		setGeneDesignation(geneDesignation);

	}

	/**
	 * Copy constructor.
	 * 
	 * @param Item
	 *            to copy.
	 */
	public StyGeneReference(StyGeneReference styGeneReference) {
		super(styGeneReference);

		accessionNumber = styGeneReference.getAccessionNumber();
		geneDesignation = styGeneReference.getGeneDesignation();

	}

	/**
	 * This method gets the accession number of this reference.
	 * 
	 * @return The accession number.
	 */
	public String getAccessionNumber() {
		// A new String is returned on every call, so the result is never the same object as the
		// field.
		return new String(accessionNumber);

	}

	/**
	 * This method sets the accessionnumber of this reference.
	 * 
	 * @param The
	 *            accession number.
	 */
	public void setAccessionNumber(String accessionNumber) throws SPTRException {

		if (accessionNumber == null) {
			throw new AristotleSPTRException(
					"StyGeneReference:setAccessionNumber => Cannot set accession number to null!");
		}

		this.accessionNumber = new String(accessionNumber);

	}

	/**
	 * This method gets the gene designation for this reference.
	 * 
	 * @return The gene designation.
	 */
	public String getGeneDesignation() {
		return new String(geneDesignation);

	}

	/**
	 * This method sets the gene designation of this reference.
	 * 
	 * @param The
	 *            gene designation.
	 */
	public void setGeneDesignation(String geneDesignation)
			throws ModelException {

		if (geneDesignation == null) {
			throw new ModelException(
					"StyGeneReference:setGeneDisgnation => Cannot set gene designation to null!");
		}

		this.geneDesignation = new String(geneDesignation);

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
		try {
			// Property 1 is the only one handled. The cases here, in getPropertyValue and in
			// hasProperty must stay in step.
			switch (property) {

			// The gene designation property.
			case 1:
				setGeneDesignation(value);
				break;

			default:
				throw new AristotleSPTRException("Property not supported!");

			}

		} catch (ModelException e) {
			// A null value rejected by setGeneDesignation reaches the caller as an
			// AristotleSPTRException.
			throw new AristotleSPTRException(e);
		}

	}

	/**
	 * This method gets the value for a property.
	 * 
	 * @return The value of the property.
	 */
	public String getPropertyValue(int property) throws SPTRException {
		switch (property) {

		// The gene designation property.
		case 1:
			return getGeneDesignation();

		default:
			throw new AristotleSPTRException("Property not supported!");

		}

	}

	/**
	 * This method tells if this class supports a property.
	 * 
	 * @return <code>true</code> If it supports the property,<code>false</code>
	 *         otherwise.
	 */
	public boolean hasProperty(int property) throws SPTRException {
		return (property == 1);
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
		if (!(o instanceof StyGeneReference))
			return false;
		if (!super.equals(o))
			return false;
		
		StyGeneReference styGeneReference = (StyGeneReference) o;

		if (!accessionNumber.equals(styGeneReference.accessionNumber))
			return false;
		if (!geneDesignation.equals(styGeneReference.geneDesignation))
			return false;
		return true;

	}

	/**
	 * This method has the hash code for the method.
	 */
	public int hashCode() {

		// This mixes in the same fields that equals compares, so equal objects hash alike. The int
		// arithmetic wraps silently on overflow.
		int result = super.hashCode();
		result = (29 * result) + accessionNumber.hashCode();
		result = (29 * result) + geneDesignation.hashCode();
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

		sb = new StringBuffer("geneDesignation:");
		sb.append(geneDesignation);
		v.add(sb.toString());

		return v;

	}

	/**
	 * This method writes the object.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		// Superclass state goes first, then the accession, then the gene designation. readExternal
		// must read in exactly this order or the two strings are swapped.
		super.writeExternal(out);
		SerializationHelper.writeString(out, accessionNumber);
		SerializationHelper.writeString(out, geneDesignation);

	}

	/**
	 * This method reads the object.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		super.readExternal(in);
		
		accessionNumber = SerializationHelper.readString(in);
		geneDesignation = SerializationHelper.readString(in);
		
	}

}
