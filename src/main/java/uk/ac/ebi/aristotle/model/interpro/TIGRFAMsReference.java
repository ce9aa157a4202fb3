/*
 * Defines the TIGRFAMs signature reference, which adds no state of its own. Its constructors pass
 * straight to SignatureDBReference, getType reports the fixed code 6, and reflect, writeExternal
 * and readExternal only call the parent versions.
 */
package uk.ac.ebi.aristotle.model.interpro;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;

public class TIGRFAMsReference extends SignatureDBReference
{
	static final long serialVersionUID = 59416058827753574L;
	
	public TIGRFAMsReference()
	{
		super();
	}

	public TIGRFAMsReference(String accessionNumber, String familyName, int type, int hits, boolean isFreqHit, Date date) throws ModelException
	{
		super(accessionNumber, familyName, type, hits, isFreqHit, date);
	}
	
	public TIGRFAMsReference(TIGRFAMsReference tigrfamsReference)
	{
		super(tigrfamsReference);
	}

	// type code identifying TIGRFAMs references
	public int getType()
	{
		return 6;
	}

	/**
	 * @see uk.ac.ebi.aristotle.model.interpro.SignatureDBReference#reflect()
	 */
	public Vector reflect()
	{
		Vector v = super.reflect();

		return v;
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Nothing beyond the parent's fields is written, so readExternal reads nothing extra
		// either.
		super.writeExternal(out);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
	}
}
