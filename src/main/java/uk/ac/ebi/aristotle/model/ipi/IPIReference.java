/*
 * Serves as a UniParc cross-reference to an IPI entry and holds a single identifier on top of
 * Reference's state. The identifier is stored and returned as copies, and null is rejected with a
 * ModelException; the default constructor leaves it empty. Species selection is not supported:
 * selectSpecies always throws, and getSelectedSpecies always returns Integer.MIN_VALUE. The
 * equals, hashCode, reflect and externalization methods each extend Reference's versions with the
 * identifier, which is written after the parent's fields.
 */
package uk.ac.ebi.aristotle.model.ipi;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

public class IPIReference extends Reference implements UniParcCrossReference
{
	static final long serialVersionUID = 8549221752091767997L;
	/**
	 * Identifier exposed as the accession number; it is never null when set through the
	 * constructors or the setter.
	 */
	protected String id;

	public IPIReference()
	{
		super();
		this.id = "";
	}
	
	public IPIReference(String id) throws ModelException
	{
		super();
		this.setAccessionNumber(id);
	}
	
	public IPIReference(IPIReference reference)
	{
		super(reference);
		// Takes the copy that the source's getter returns, so the two references do not share the
		// string.
		this.id = reference.getAccessionNumber();
	}


	public String getAccessionNumber()
	{
		return new String(this.id);
	}

	public void setAccessionNumber(String id) throws ModelException
	{
		if (id == null) throw new ModelException("IPIReference:setID => Cannot set null as ID!");
		
		this.id = new String(id);
	}

	public void selectSpecies(int speciesType) throws UniParcException
	{
		// Throws whatever the argument is; UnsupportedOperationException is unchecked, so it is
		// not the declared UniParcException.
		throw new UnsupportedOperationException();
	}

	public int getSelectedSpecies()
	{
		return Integer.MIN_VALUE;
	}

	public String getDatabaseName() throws Exception
	{
		return "IPI";
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof IPIReference)) return false;
		if (!super.equals(o)) return false;
		
		IPIReference ipiReference = (IPIReference)o;
		// Requires both Reference's equality and an exact, case-sensitive match of the
		// identifiers.
		if (!this.id.equals(ipiReference.id)) return false;
		
		return true;
	}
	
	/** 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int result = super.hashCode();
		// Combines the parent's hash with the identifier, using the same multiplier of 29 as the
		// other references.
		result = 29*result + this.id.hashCode();
						
		return result;
	}
	
	/**
	 * @see uk.ac.ebi.aristotle.model.Reference#reflect()
	 */
	public Vector reflect()
	{
		Vector v = super.reflect();
		
		StringBuffer sb = new StringBuffer("id:"); sb.append(this.id); v.add(sb.toString());
		
		return v;
	}
	
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		SerializationHelper.writeString(out, this.id);
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		// Reads the identifier after the parent's state, in the same order that writeExternal
		// writes it.
		this.id = SerializationHelper.readString(in);
	}
}
