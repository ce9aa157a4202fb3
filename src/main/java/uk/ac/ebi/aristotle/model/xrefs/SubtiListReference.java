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
 * This class is the implementation of the SubtiList reference type.
 */
public class SubtiListReference extends Reference implements
		SPTRCrossReference {

	/**
	 * The SerialVersionuid.
	 */
	static final long serialVersionUID = 7067442853109909781L;

	/**
	 * Constructors and setters never store null here; equals, hashCode and reflect dereference
	 * this field without a check.
	 */
	protected String accessionNumber;

	protected String geneDesignation;

	/**
	 * Default constructor.
	 */
	public SubtiListReference() {
		// Empty strings rather than null let a default-built object be compared, hashed and
		// reflected.
		accessionNumber = "";
		geneDesignation = "";
	}

	/**
	 * Constructor.
	 * 
	 * @param The
	 *            accession number.
	 */
	public SubtiListReference(String accessionNumber, String geneDesignation)
			throws ModelException {

		// The accession is checked before the gene designation, so a null accession is the error
		// reported when both are null. Only the message of the SPTRException carries over into the
		// ModelException.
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
	public SubtiListReference(SubtiListReference subtiListArchive) {
		super(subtiListArchive);

		accessionNumber = subtiListArchive.getAccessionNumber();
		geneDesignation = subtiListArchive.getGeneDesignation();

	}

	/**
	 * This method gets the accession number of this reference.
	 * 
	 * @return The accession number.
	 */
	public String getAccessionNumber() {
		// A fresh String is returned on every call, never the field object itself.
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
					"SubtiListReference:setAccessionNumber => Cannot set accession number to null!");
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
					"SubtiListReference:setGeneDisgnation => Cannot set gene designation to null!");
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
			// Only property 1, the gene designation, is handled. Keep this switch,
			// getPropertyValue and hasProperty in agreement when adding a property.
			switch (property) {

			// The gene designation property.
			case 1:
				setGeneDesignation(value);
				break;

			default:
				throw new AristotleSPTRException("Property not supported!");

			}

		} catch (ModelException e) {
			// A null value refused by setGeneDesignation is rethrown as an AristotleSPTRException.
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
		// This must answer true for exactly the cases the two property switches accept.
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
		if (!(o instanceof SubtiListReference))
			return false;
		if (!super.equals(o))
			return false;
		
		SubtiListReference subtiListReference = (SubtiListReference) o;

		if (!accessionNumber.equals(subtiListReference.accessionNumber))
			return false;
		if (!geneDesignation.equals(subtiListReference.geneDesignation))
			return false;
		return true;

	}

	/**
	 * This method has the hash code for the method.
	 */
	public int hashCode() {

		// Combines the superclass hash with both strings, the same fields equals compares, so
		// equal objects hash alike. Overflow wraps silently.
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

		// Superclass state comes first, then the accession, then the gene designation.
		// readExternal reads the same order, so both methods must change together.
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
