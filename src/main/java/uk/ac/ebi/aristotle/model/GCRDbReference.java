/*
 * Adds a single accession number to Reference, lists it in reflect as "accessionNumber:value", and
 * serializes it after the parent's state behind a version byte of 1.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class GCRDbReference extends Reference
{
	/**@directed*/
	public String accessionNumber;

	/**
	 * The no-argument form starts with an empty accession number.
	 */
	public GCRDbReference()
	{ accessionNumber=""; }

	public GCRDbReference (String accessionNumber)
	{ this.accessionNumber=accessionNumber; }

	public Vector reflect()
	{ Vector result=super.reflect(); StringBuffer s;
		s=new StringBuffer("accessionNumber:"); s.append(accessionNumber); result.add(s.toString());
		return result; }

	public void writeExternal(ObjectOutput out) throws IOException
	{ super.writeExternal(out); out.write(1); writeExternal1(out); }

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{ super.readExternal(in);
		// Any version byte except 1, or -1 when the stream is exhausted, ends the read with an
		// IOException before the accession number is touched.
		if (in.read()==1) readExternal1(in);
		else throw new IOException("Can not find correct readExternal version!"); }

	private void writeExternal1(ObjectOutput out) throws IOException
	{ SerializationHelper.writeString(out,accessionNumber); }

	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
	{ accessionNumber=SerializationHelper.readString(in); }
}
