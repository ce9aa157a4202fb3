/*
 * Holds a mass spectrometry result: a molecular weight, an error range and an integer method code
 * from the constants below. reflect adds the weight and range as "key=value" strings after the
 * superclass entries, then the method twice under the same "method:" key, once as the number and
 * once as the name from getMethodString. Serialization writes the superclass data, a version byte
 * of 1, then errorRange, molecularWeight and method; readExternal1 reads them back in that same
 * order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A mass spectrometry reference: molecular weight, error range
 * and the method used.
 */
public class MassSpectrometry extends ProteinReference  {
	public double molecularWeight;
	public double errorRange;
	public int method;
	
	public static final int ELECTROSPRAY = 0;
	public static final int FAB = 1;
	public static final int UNKNOWN = 2;
	public static final int ESI = 3;
	public static final int QTOF = 4;
	public static final int MALDI = 5;
	public static final int LSIMS = 6;
	public static final int PLASMA_DESORPTION = 7;
	
	/**
	 * The -1 values mark unset fields; a method of -1 matches no constant, so getMethodString
	 * returns "".
	 */
	public MassSpectrometry() {
		this.molecularWeight = -1.0;
		this.errorRange = -1.0;
		this.method = -1;
	}
	
	public MassSpectrometry(double molecularWeight, double errorRange, int method) {
		this.molecularWeight = molecularWeight;
		this.errorRange = errorRange;
		this.method = method;
	}
	
	// return the key-value elements of this Renderable
	public Vector reflect() {
		Vector result = super.reflect();
		StringBuffer sb;
		
		sb = new StringBuffer();
		sb.append("molecularWeight=");
		sb.append(this.molecularWeight);
		result.add(sb.toString());
		
		sb = new StringBuffer();
		sb.append("errorRange=");
		sb.append(this.errorRange);
		result.add(sb.toString());
		
		// Both entries share the "method:" key; for method 5 the output gets "method:5" and then
		// "method:MALDI".
		sb =  new StringBuffer();
		sb.append("method:");
		sb.append(this.method);
		result.add(sb.toString());
		
		sb =  new StringBuffer();
		sb.append("method:");
		sb.append(this.getMethodString());
		result.add(sb.toString());

		return result;
	}
	
	/**
	 * Any code outside 0 to 7 leaves the result as ""; PLASMA_DESORPTION is shown with a space
	 * instead of the underscore.
	 */
	public String getMethodString() {
	 	String result = "";
	 	
	 	switch(method) {
	 		case ELECTROSPRAY:
	 			result = "ELECTROSPRAY";
	 			break;
	 		case FAB:
	 			result = "FAB";
	 			break;
	 		case UNKNOWN:
	 			result = "UNKNOWN";
	 			break;
	 		case ESI:
	 			result = "ESI";
	 			break;
	 		case QTOF:
	 			result = "QTOF";
				break;
			case MALDI:
				result = "MALDI";
				break;
			case LSIMS:
				result = "LSIMS";
				break;
			case PLASMA_DESORPTION:
				result = "PLASMA DESORPTION";
				break;
	 	}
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
		// Only version 1 is accepted; any other byte, or -1 at end of stream, throws.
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
	 * errorRange, molecularWeight, method
	 */
	private void writeExternal1(ObjectOutput out) throws IOException {
		// errorRange goes before molecularWeight, the reverse of the field declarations; swapping
		// either side alone would swap the two values on reading.
		out.writeDouble(this.errorRange);
		out.writeDouble(this.molecularWeight);
		out.writeInt(this.method);
	}
	
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.errorRange = in.readDouble();
		this.molecularWeight = in.readDouble();
		this.method = in.readInt();
	}

}
