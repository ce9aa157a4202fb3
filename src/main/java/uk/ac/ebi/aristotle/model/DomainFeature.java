/*
 * Tags an SPTRFeature as a domain feature; no fields are added, so reflection and the serialized
 * form come straight from SPTRFeature.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class DomainFeature extends SPTRFeature
{
	/**
	 * Defaults are empty strings, order Integer.MAX_VALUE, and null first and last locations.
	 */
	public DomainFeature()
	{ this("","",Integer.MAX_VALUE,null,null); }

	public DomainFeature(String material_id, String source_name, int order, SequenceLocation firstFrom, SequenceLocation lastTo)
	{ super(material_id,source_name,order,firstFrom,lastTo); }

	public Vector reflect() { return super.reflect(); }
	public void writeExternal(ObjectOutput out) throws IOException { super.writeExternal(out); }

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{ super.readExternal(in); }
}
