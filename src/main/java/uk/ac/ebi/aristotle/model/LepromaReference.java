package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is a specific ExternalReference
 * It simply is an accessionNumber
 */
public class LepromaReference extends Reference  {
	public String accessionNumber;
	
	// standard constructor
	public LepromaReference() {
		this.accessionNumber = new String();		
	}
	
	public LepromaReference(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}
	
	// methods
	// return the key-value elements of this Renderable
	public Vector reflect() {
		Vector result = super.reflect();
		StringBuffer sb;
		
		sb = new StringBuffer();
		sb.append("accessionNumber:");
		sb.append(this.accessionNumber);
		result.add(sb.toString());
		return result;
	}
	
	// methods from Externalizable
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// A version byte follows the superclass data. readExternal accepts only 1, so a change to
		// the fields written below needs a new number and a matching case there.
		out.write(1);
		writeExternal1(out);
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// read() returns -1 at end of stream, which falls into the default branch and throws.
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
	 * accessionNumber
	 */
	private void writeExternal1(ObjectOutput out) throws IOException {
		SerializationHelper.writeString(out, this.accessionNumber);
	}
	
	/**
	 * Reads back exactly what writeExternal1 wrote.
	 */
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.accessionNumber = SerializationHelper.readString(in);
	}

}
