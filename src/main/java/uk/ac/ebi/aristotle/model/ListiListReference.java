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
public class ListiListReference extends Reference  {
	public String accessionNumber;
	
	// standard constructor
	public ListiListReference() {
		this.accessionNumber = new String();		
	}
	
	public ListiListReference(String accessionNumber) {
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
		// The version byte is written after the superclass data. readExternal throws for anything
		// but 1.
		out.write(1);
		writeExternal1(out);
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// End of stream gives -1, which also reaches the default branch.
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
		// Must stay in step with readExternal1, which reads this single string back.
		SerializationHelper.writeString(out, this.accessionNumber);
	}
	
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.accessionNumber = SerializationHelper.readString(in);
	}

}
