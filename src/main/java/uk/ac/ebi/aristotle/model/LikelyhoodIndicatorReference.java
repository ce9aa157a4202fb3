package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This is an Abstract class for references that carry
 * a likelihood indicator String.
 */
public abstract class LikelyhoodIndicatorReference extends Reference  {
	public String indicator;
	
	public LikelyhoodIndicatorReference(String indicator) {
		this.indicator = indicator;		
	}
	
	// standard constructor
	public LikelyhoodIndicatorReference() {
		this.indicator = "";
	}
	
	// methods
	// return the key-value elements of this Renderable
	public Vector reflect() {
		Vector result = super.reflect();
		StringBuffer sb;
		
		sb = new StringBuffer();
		sb.append("indicator:");
		sb.append(this.indicator);
		result.add(sb.toString());
		return result;
	}
	
	// methods from Externalizable
	public void writeExternal(ObjectOutput out) throws IOException {
		// The version byte comes after the Reference data and before the indicator. The reader
		// accepts only 1.
		super.writeExternal(out);
		out.write(1);
		writeExternal1(out);
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// A value of -1 from an exhausted stream, or any other unknown byte, is rejected with an
		// IOException.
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
	 * indicator
	 */
	private void writeExternal1(ObjectOutput out) throws IOException {
		// The indicator is the only field of version 1. Adding a field means bumping the byte
		// above.
		SerializationHelper.writeString(out, this.indicator);
	}
	
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.indicator = SerializationHelper.readString(in);
	}

}
