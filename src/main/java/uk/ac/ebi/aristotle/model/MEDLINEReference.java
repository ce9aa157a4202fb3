package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This class is a specific ExternalReference
 * It simply is an id.
 */
public class MEDLINEReference extends Reference {
	
	public long id;
	
	// standard constructor
	public MEDLINEReference() {
		// -1 is what the default constructor leaves. reflect prints it as "id:-1".
		this.id = -1;		
	}

	public MEDLINEReference(long id) {
		this.id = id;
	}

	// methods
	// return the key-value elements of this Renderable
	public Vector reflect() {
		Vector result = super.reflect();
		StringBuffer temp = new StringBuffer();
		temp.append("id:");
		temp.append(this.id);
		result.add(temp.toString());
		return result;
	}

	// methods from Externalizable
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// The version byte comes after the Reference data. readExternal accepts only 1.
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
	 * id
	 */
	private void writeExternal1(ObjectOutput out) throws IOException {
		// Written as an 8-byte long. readExternal1 must use readLong to match.
		out.writeLong(this.id);
	}
	
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.id = in.readLong();
	}

} // MEDLINEReference
