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
public class MEROPSReference extends Reference  {
	public String accessionNumber;
	
	// standard constructor
	public MEROPSReference() {
		this.accessionNumber = new String();		
	}
	
	public MEROPSReference(String accessionNumber) {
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
		// The version byte follows the superclass data. Any other value on read, including -1 at
		// end of stream, throws IOException.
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
	 * accessionNumber
	 */
	private void writeExternal1(ObjectOutput out) throws IOException {
		// Version 1 holds only the accession number. Adding a field needs a new version byte and
		// case.
		SerializationHelper.writeString(out, this.accessionNumber);
	}
	
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.accessionNumber = SerializationHelper.readString(in);
	}

}
