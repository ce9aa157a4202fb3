/*
 * Holds a reference made of an accession number and a gene designation, both strings. reflect
 * appends one "key:value" string per field after the superclass entries. writeExternal and
 * readExternal put the superclass data first, then a version byte of 1, then the two strings in a
 * fixed order, so the two sides must stay in step.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is a specific ExternalReference
 * It simply consists of an accessionNumber & a geneDesignation.
 */
public class MGDReference extends Reference  {
	public String accessionNumber;
	public String geneDesignation;
	
	// standard constructor
	public MGDReference() {
		// Delegates with empty strings, so a default instance never holds null fields.
		this("", "");		
	}
	
	public MGDReference(String accessionNumber, String geneDesignation) {
		this.accessionNumber = accessionNumber;
		this.geneDesignation = geneDesignation;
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
		
		sb = new StringBuffer();
		sb.append("geneDesignation:");
		sb.append(this.geneDesignation);
		result.add(sb.toString());		
		return result;
	}
	
	// methods from Externalizable
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// Version byte sits between the superclass data and this class's fields; readExternal
		// expects it at exactly this spot.
		out.write(1);
		writeExternal1(out);
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// read() gives -1 at end of stream, which lands in the default branch and throws like any
		// unknown version.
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
	 * accessionNumber, geneDesignation
	 */
	private void writeExternal1(ObjectOutput out) throws IOException {
		// accessionNumber then geneDesignation; readExternal1 must read them in this same order.
		SerializationHelper.writeString(out, this.accessionNumber);
		SerializationHelper.writeString(out, this.geneDesignation);
	}
	
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.accessionNumber = SerializationHelper.readString(in);
		this.geneDesignation = SerializationHelper.readString(in);
	}

}
