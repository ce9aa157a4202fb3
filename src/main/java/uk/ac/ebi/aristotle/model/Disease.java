/*
 * Marks an SPTRComment as a disease comment; it adds no state, so reflect and both serialization
 * methods defer entirely to the parent and the stream layout is SPTRComment's.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class Disease extends SPTRComment
{
	public Disease() {}
	public Disease(String comment) {super(comment);}
	public Vector reflect() { return super.reflect(); }
	public void writeExternal(ObjectOutput out) throws IOException { super.writeExternal(out); }
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException { super.readExternal(in); }
}
