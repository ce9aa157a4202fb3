/*
 * Represents a four-level EC number as integers on top of ProteinReference, with -1 for an
 * unspecified or wildcard level. reflect renders each level through getLevelString, and
 * serialization appends a version byte, then the four ints in order from first to fourth.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class ECReference extends ProteinReference
{
	/**
	 * All three names share the value -1, so they cannot be told apart once stored; each is
	 * displayed as "*".
	 */
	public final static int UNSPECIFIED=-1, STAR=-1, DASH=-1;

	public int firstLevel;
	public int secondLevel;
	public int thirdLevel;
	public int fourthLevel;

	public ECReference (int firstLevel, int secondLevel, int thirdLevel, int fourthLevel)
	{ this.firstLevel=firstLevel; this.secondLevel=secondLevel;
		this.thirdLevel=thirdLevel; this.fourthLevel=fourthLevel; }

	public ECReference()
	{ firstLevel=UNSPECIFIED; secondLevel=UNSPECIFIED;
		thirdLevel=UNSPECIFIED; fourthLevel=UNSPECIFIED; }

	public Vector reflect()
	{ Vector result=super.reflect(); StringBuffer s;
		s=new StringBuffer("firstLevel=");  s.append(getLevelString(firstLevel)); result.add(s.toString());
		s=new StringBuffer("secondLevel="); s.append(getLevelString(secondLevel)); result.add(s.toString());
		s=new StringBuffer("thirdLevel=");  s.append(getLevelString(thirdLevel)); result.add(s.toString());
		s=new StringBuffer("fourthLevel="); s.append(getLevelString(fourthLevel)); result.add(s.toString());
		return result;
	}

	/**
	 * Because STAR is -1, any level of -1 (including UNSPECIFIED and DASH) returns "*"; other
	 * values print as decimal, so 3 gives "3".
	 */
	public static String getLevelString(int level)
	{ switch (level){
			case STAR:
				return "*";
			default:
				return String.valueOf(level);
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{ super.writeExternal(out); out.write(1); writeExternal1(out); }

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{ super.readExternal(in);
		// Anything but version byte 1 raises an IOException before the four levels are read.
		if (in.read()==1) readExternal1(in);
		else throw new IOException("Can not find correct readExternal version!"); }

	private void writeExternal1(ObjectOutput out) throws IOException
	{ out.writeInt(firstLevel); out.writeInt(secondLevel); out.writeInt(thirdLevel); out.writeInt(fourthLevel); }

	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
	{ firstLevel=in.readInt(); secondLevel=in.readInt(); thirdLevel=in.readInt(); fourthLevel=in.readInt(); }
}
