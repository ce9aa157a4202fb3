package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is a specific ExternalReference
 * It simply is an geneProductAccessionID
 */
public class MaizeDBReference extends Reference  {
	public String geneProductAccessionID;

	// standard constructor
	public MaizeDBReference() {
		this.geneProductAccessionID = new String();		
	}

	public MaizeDBReference(String geneProductAccessionID) {
		this.geneProductAccessionID = geneProductAccessionID;
	}

	// methods
	// return the key-value elements of this Renderable
	public Vector reflect() {
		Vector result = super.reflect();
		StringBuffer sb;

		sb = new StringBuffer();
		sb.append("geneProductAccessionID:");
		sb.append(this.geneProductAccessionID);
		result.add(sb.toString());
		return result;
	}

	// methods from Externalizable
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// The version byte follows the superclass data. Only 1 is read back.
		out.write(1);
		writeExternal1(out);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// End of stream gives -1, which is rejected like any unknown version.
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
	 * geneProductAccessionID
	 */
	private void writeExternal1(ObjectOutput out) throws IOException {
		// The only field of version 1. readExternal1 must read the same single string.
		SerializationHelper.writeString(out, this.geneProductAccessionID);
	}

	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.geneProductAccessionID = SerializationHelper.readString(in);
	}

}
