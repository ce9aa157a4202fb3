package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * @structure The class representing the lipid feature annotation.
 * This class simply has a type.
 * The following values are possible:
 * - MYRISTATE
 * - PALMISTATE
 * - FARNESYL
 * - GERANYL_GERANYL
 * - GPI_ANCHOR
 * - N_ACYL_DIGLYCCERIDE
 */
public class LipidFeature extends SPTRFeature  {
	/**
	 * Holds one of the constants below. The default constructor stores -1, which matches none of
	 * them.
	 */
	public int type;
	
	// 'constants'
	public static final int MYRISTATE = 0;
	public static final int PALMISTATE = 1;
	public static final int FARNESYL = 2;
	public static final int GERANYL_GERANYL = 3;
	public static final int GPI_ANCHOR = 4;
	public static final int N_ACYL_DIGLYCCERIDE = 5;
	
	public LipidFeature() {
		// The -1 type makes getTypeString return an empty string.
		this("", "", Integer.MAX_VALUE, null, null, -1);		
	}
	
	public LipidFeature(String key, String description, int score, SequenceLocation location, SequenceLocation crossRef, int type) {
		super(key, description, score, location, crossRef);
		this.type = type;		
	}
	
	// methods
	// return the key-value elements of this Renderable
	public Vector reflect() {
		Vector result = super.reflect();
		StringBuffer sb;
		
		// Two entries share the key "type:". The first holds the number and the second holds the
		// name, e.g. "type:4" then "type:GPI ANCHOR".
		sb = new StringBuffer();
		sb.append("type:");
		sb.append(this.type);
		result.add(sb.toString());
		
		sb = new StringBuffer();
		sb.append("type:");
		sb.append(this.getTypeString());
		result.add(sb.toString());

		return result;
	}
	
	/**
	 * Returns a String representaton of the type enumeration.
	 */
	 public String getTypeString() {
	 	String result = "";
	 	
	 	switch(type) {
	 		case MYRISTATE:
	 			result = "MYRISTATE";
	 			break;
	 		case PALMISTATE:
	 			result = "PALMISTATE";
	 			break;
	 		case FARNESYL:
	 			result = "FARNESYL";
	 			break;
	 		case GERANYL_GERANYL:
	 			// Names use spaces where the constant names use underscores.
	 			result = "GERANYL GERANYL";
	 			break;
	 		case GPI_ANCHOR:
	 			result = "GPI ANCHOR";
	 			break;
	 		case N_ACYL_DIGLYCCERIDE:
	 			result = "N ACYL DIGLYCCERIDE";
	 			break;	 			
	 	}
	 	// Any type outside 0..5 yields "".
	 	return result;
	 }
	 
	// methods from Externalizable
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.write(1);
		writeExternal1(out);
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		int x = in.read();
		switch(x) {
			case 1:
				readExternal1(in);
				break;
			default:
				throw new IOException("Can not find correct readExternal version!");
		}
	}
	
	/**
	 * Write the externalizable data members to the outputstream.
	 * type
	 */
	private void writeExternal1(ObjectOutput out) throws IOException {
		// Stored as a plain int, so renumbering the constants changes the meaning of already
		// written data.
		out.writeInt(this.type);
	}
	
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.type = in.readInt();
	}
	
}
