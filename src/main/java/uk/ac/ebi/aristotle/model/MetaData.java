package uk.ac.ebi.aristotle.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Holds the MetaInfo about the creation of an annotation.
 */
public class MetaData implements Externalizable {

	// fields
	
	// the meta data about the creation of this annotation.
	public MetaInfo creation;
	
	// standard constructor
	public MetaData() {
		// The default constructor supplies a MetaInfo because reflect calls creation.reflect()
		// without a null check. The other constructor needs a non-null argument for reflect to
		// work.
		this.creation = new MetaInfo();
	}
	
	public MetaData(MetaInfo creation) {
		this.creation = creation;
	}
	
	// return the key-value elements of this Renderable
	public Vector reflect() {
		Vector result = new Vector();
		String creation_prefix = "$creation:";
		
		// add the MetaInfo to the representation
		Vector temp = this.creation.reflect();
		for(int i=0; i < temp.size(); i++) {
			String item = (String) temp.elementAt(i);
			// Each item gets the prefix, e.g. "internal:false" becomes "$creation:internal:false".
			StringBuffer wrapper = new StringBuffer(creation_prefix);
			wrapper.append(item);
			result.add(wrapper.toString());
		}

		return result;
	}
	
	// methods from Externalizable
	public void writeExternal(ObjectOutput out) throws IOException {
		// With no superclass data, the version byte is the first byte of this object.
		out.write(1);
		writeExternal1(out);
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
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
	 * creation
	 */
	private void writeExternal1(ObjectOutput out) throws IOException {
		// The nested MetaInfo writes its own version byte through writeObject.
		out.writeObject(this.creation);
	}
	
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.creation = (MetaInfo) in.readObject();
	}

} // MetaData
