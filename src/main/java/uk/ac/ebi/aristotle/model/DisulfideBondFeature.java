/*
 * Tags an SPTRFeature as a disulfide bond feature without adding state, so reflection and
 * serialization are the parent's unchanged.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class DisulfideBondFeature extends SPTRFeature
{
	/**
	 * The default has an empty id and description, order Integer.MAX_VALUE and null locations.
	 */
	public DisulfideBondFeature()
	{ this("","",Integer.MAX_VALUE,null,null); }

	public DisulfideBondFeature(String material_id, String description, int order, SequenceLocation firstFrom, SequenceLocation lastTo)
	{ super(material_id,description,order,firstFrom,lastTo); }

	public Vector reflect() { return super.reflect(); }
	public void writeExternal(ObjectOutput out) throws IOException { super.writeExternal(out); }

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{ super.readExternal(in); }
}
