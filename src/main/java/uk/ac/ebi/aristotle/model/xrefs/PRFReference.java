package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * This class models a reference to a PRF entry.
 *
 * It implements the UniParcCrossReference and extends Reference
 *
 */
public class PRFReference extends Reference implements UniParcCrossReference {
	/**
	 * Keeping this value fixed lets instances stored earlier still be read.
	 */
	static final long serialVersionUID = -2914106863650058966L;

	/**
	 * The entry ID of this PRFReference
	 */
	protected String entryID;
		
	/**
	 * Empty Constructor
	 */
	public PRFReference() {
		super();
		entryID = "";		
	}
	
	/**
	 * Constructs a new <code>PRFReference</code> instance.
	 *
	 * @param id a <code>String</code> value
	 * @param office a <code>char</code> value (not used)
	 */
	public PRFReference(String id, char office) throws ModelException	{		
		// The office argument is ignored. Only the id is stored, and a null id throws
		// ModelException.
		setAccessionNumber(id);
	}
	
	/**
	 * Constructs a new <code>PRFReference</code> instance.
	 * Copy Constructor
	 *
	 * @param ref a <code>PRFReference</code> value
	 */
	public PRFReference(PRFReference ref) 
	{
		super(ref);
		// The accession number accessors read and write entryID; there is no separate accession
		// field.
		this.entryID = ref.getAccessionNumber();
	}
	
	/**
	 * Sets the entry ID of this PRFReference to the given value
	 *
	 * @param id a <code>String</code> value
	 * @exception ModelException if an error occurs
	 */
	public void setAccessionNumber(String id) throws ModelException {
		if (id == null)
			throw new ModelException("PatentOfficeReference:setEntryID => Cannot set entry id to null!");

		entryID = new String(id);
	}

	/**
	 * Returns the entry ID of this PRFReference 	 
	 *
	 * @return a <code>String</code> value
	 */
	public String getAccessionNumber() {
		return new String(entryID);
	}

	/**	
	 * @exception UnsupportedOperationException
	 */
	public void selectSpecies(int taxID) throws UniParcException {
		// This throws an unchecked exception rather than the declared UniParcException.
		throw new UnsupportedOperationException();
	}

	/**
	 * @return Integer.MIN_VALUE as no species is selected
	 */
	public int getSelectedSpecies() {
		return (Integer.MIN_VALUE);
	}

	/**	 
	 * @return "PRF"
	 */
	public String getDatabaseName() throws Exception {
		// Callers must handle the declared checked Exception even though this method always
		// returns "PRF".
		return "PRF";
	}

	public boolean equals(Object o)	{
		if (this == o) return true;
		if (!(o instanceof PRFReference)) return false;
		if (!super.equals(o)) return false;

		PRFReference ref = (PRFReference)o;

		// Beyond the Reference fields, only entryID is compared, the same field hashCode adds.
		if (!this.entryID.equals(ref.entryID)) return false;

		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + entryID.hashCode();
		return result;
	}

	/**
	 * Reflects the object as a <code>Vector</code> of <code>String</code>s
	 * @return a <code>Vector</code> instance
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("entryID:");
		sb.append(entryID);
		v.add(sb.toString());

		return v;
	}

	public void writeExternal(ObjectOutput out) throws IOException	{
		// Superclass data goes first, then entryID, the same order readExternal reads them in.
		super.writeExternal(out);
		SerializationHelper.writeString(out, this.entryID);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException	{
		super.readExternal(in);
		this.entryID = SerializationHelper.readString(in);
	}

}
