/*
 * Stores a designation string and an integer edition on top of Reference, lists them via reflect,
 * and serializes them after the parent's state behind a version byte of 1.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class ECO2DBASEReference extends Reference
{
	/**@directed*/
	public String alphanumericDesignation;
	/**
	 * Set to -1 by the no-argument constructor; reflect prints it as "edition=<n>", using '='
	 * where the string field uses ':'.
	 */
	public int edition;

	public ECO2DBASEReference()
	{ alphanumericDesignation=""; edition=-1; }

	public ECO2DBASEReference (String alphanumericDesignation, int edition)
	{ this.alphanumericDesignation=alphanumericDesignation; this.edition=edition; }

	public Vector reflect()
	{ Vector result=super.reflect(); StringBuffer s;
		s=new StringBuffer("alphanumericDesignation:"); s.append(alphanumericDesignation); result.add(s.toString());
		s=new StringBuffer("edition="); s.append(edition); result.add(s.toString());
		return result; }

	public void writeExternal(ObjectOutput out) throws IOException
	{ super.writeExternal(out); out.write(1); writeExternal1(out); }

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{ super.readExternal(in);
		// The version byte must be 1; otherwise, or at end of stream where read returns -1, an
		// IOException stops the read.
		if (in.read()==1) readExternal1(in);
		else throw new IOException("Can not find correct readExternal version!"); }

	private void writeExternal1(ObjectOutput out) throws IOException
	{ SerializationHelper.writeString(out,alphanumericDesignation); out.writeInt(edition); }

	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
	{ alphanumericDesignation=SerializationHelper.readString(in); edition=in.readInt(); }
}
