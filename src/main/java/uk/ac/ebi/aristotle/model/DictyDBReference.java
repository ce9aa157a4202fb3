/*
 * Holds an accession number and a gene designation as a Reference subtype, exposes them as
 * "name:value" lines through reflect, and serializes them after the parent's state behind a
 * one-byte version marker. Reads must mirror the write order exactly: parent state, the marker 1,
 * then the two strings.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class DictyDBReference extends Reference
{
	/**@directed*/
	public String accessionNumber;
	/**@directed*/
	public String geneDesignation;

	/**
	 * Both fields start as empty strings rather than null.
	 */
	public DictyDBReference ()
	{ this("",""); }

	public DictyDBReference (String accessionNumber, String geneDesignation)
	{ this.accessionNumber=accessionNumber; this.geneDesignation=geneDesignation; }

	public Vector reflect()
	{ Vector result=super.reflect(); StringBuffer s;
		s=new StringBuffer("accessionNumber:"); s.append(accessionNumber); result.add(s.toString());
		s=new StringBuffer("geneDesignation:"); s.append(geneDesignation); result.add(s.toString());
		return result; }

	public void writeExternal(ObjectOutput out) throws IOException
	{ super.writeExternal(out); out.write(1); writeExternal1(out); }

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{ super.readExternal(in);
		// Any byte other than 1, including -1 when the stream has ended, aborts the read with an
		// IOException.
		if (in.read()==1) readExternal1(in);
		else throw new IOException("Can not find correct readExternal version!"); }

	private void writeExternal1(ObjectOutput out) throws IOException
	{ SerializationHelper.writeString(out,accessionNumber); SerializationHelper.writeString(out,geneDesignation); }

	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
	{ accessionNumber=SerializationHelper.readString(in); geneDesignation=SerializationHelper.readString(in); }
}
