package uk.ac.ebi.aristotle.model.uniparc;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.SequenceReference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * UniparcSequence
 * 
 */
public class UniparcSequence extends SequenceReference {
	
	static final long serialVersionUID = -2610280271524418062L;
	
	/**
	 * No fragment type
	 */
	public static final int NO_FRAGMENT = 0;
	
	/**
	 * Fragment type
	 */
	public static final int FRAGMENT = 1;
	
	/**
	 * Fragments type
	 */
	public static final int FRAGMENTS = 2;
	
	/**
	 * Sequence
	 */
	protected String sequence;
	
	/**
	 * CRC64 code
	 */
	protected String CRC64;
	
	/**
	 * Molecular weight
	 */
	protected int molecularWeight;
	
	/**
	 * Fragment type
	 */
	protected int fragmentType;

	/**
	 * Default constructor
	 *
	 */
	public UniparcSequence() {
		this.sequence = "";
		this.CRC64 = "";
		// -1 marks an unknown weight. The setter rejects negatives, so a negative weight comes
		// only from here, from a copy, or from readExternal.
		this.molecularWeight = -1;
		this.fragmentType = NO_FRAGMENT;
	}
	
	/**
	 * Constructor
	 * @param sequence
	 * @param fragmentType
	 * @param molweight
	 * @param crc64
	 * @throws ModelException
	 */
	public UniparcSequence(String sequence, int fragmentType, int molweight, String crc64) throws ModelException {
		// The setters run in order and the first failure aborts construction; a null sequence
		// throws before the CRC64 is checked.
		setSequence(sequence);
		setCRC64(crc64);
		setMolecularWeight(molweight);
		setFragmentType(fragmentType);
	}

	/**
	 * Copy constructor
	 * @param sptrSequence
	 */
	public UniparcSequence(UniparcSequence sptrSequence) {
		super(sptrSequence);
		this.sequence = sptrSequence.getSequence();
		this.CRC64 = sptrSequence.getCRC64();
		this.molecularWeight = sptrSequence.getMolecularWeight();
		this.fragmentType = sptrSequence.getFragmentType();
	}
	
	/** 
	 * Returns a copy of the sequence
	 */
	public String getSequence() {
		return new String(this.sequence);
	}
	
	/**
	 * Sets the sequence
	 * @param sequence
	 * @throws ModelException if the given sequence is null
	 */
	public void setSequence(String sequence) throws ModelException {
		if(sequence == null) {
			throw new ModelException("UniparcSequence:setSequence => Cannot set null as sequence");
		}
		
		this.sequence = new String(sequence);
	}
	
	/** 
	 * Returns a copy of the CRC64 code
	 */
	public String getCRC64() {
		return new String(this.CRC64);
	}
	
	/**
	 * Sets the CRC 64 code
	 * @param CRC64
	 * @throws ModelException if the given CRC64 is null
	 */
	public void setCRC64(String CRC64) throws ModelException {
		if(CRC64 == null) {
			throw new ModelException("UniparcSequence:setCRC64 => Given CRC64 cannot be null!");
		}

		this.CRC64 = new String(CRC64);
	}
	
	/** 
	 * Returns the molecular weight
	 */
	public int getMolecularWeight() {
		return this.molecularWeight;
	}
	
	/**
	 * Sets the molecular weight
	 * @param molecularWeight
	 * @throws ModelException if the molecular weight is less than zero
	 */
	public void setMolecularWeight(int molecularWeight) throws ModelException {
		// Zero is allowed; only negative values are rejected.
		if(molecularWeight < 0) {
			throw new ModelException("UniparcSequence:setMolecularWeight => Cannot set a molecular weight to less than zero!");
		}
		
		this.molecularWeight = molecularWeight;
	}
	
	/** 
	 * Returns the fragment type
	 */
	public int getFragmentType() {
		return this.fragmentType;
	}
	
	/**
	 * @param fragmentType
	 * @throws ModelException if the given fragment type is not among the supported ones
	 */
	public void setFragmentType(int fragmentType) throws ModelException {
		switch(fragmentType) {
			case NO_FRAGMENT:
			case FRAGMENT:
			case FRAGMENTS:
				this.fragmentType = fragmentType;
				return;
		}
		
		throw new ModelException("UniparcSequence:setFragmentType => Unknown fragment type: " + fragmentType);
	}
	
	/** 
	 * Returns the name of the fragment type
	 */
	public String getFragmentTypeString() {
		// Any code other than FRAGMENT or FRAGMENTS, including unknown values, is reported as
		// NO_FRAGMENT.
		switch(this.fragmentType) {
			case FRAGMENT: 
				return "FRAGMENT";
				
			case FRAGMENTS:
				return "FRAGMENTS";
				
		}
		
		// Default
		return "NO_FRAGMENT";
	}
	
	/**
	 * Returns the length of the current sequence
	 * @return Returns the length of the current sequence
	 */
	public int getSequenceLength() {
		// The length in chars of the stored string; a default-constructed sequence gives 0.
		return this.sequence.length();
	}
	
	/** 
	 * Returns whether the fragment type is FRAGMENT
	 */
	public boolean isFragment() {
		// isFragment and isFragments exclude each other, and both are false for NO_FRAGMENT.
		return (this.fragmentType == FRAGMENT);
	}

	/** 
	 * Returns whether the fragment type is FRAGMENTS
	 */
	public boolean isFragments() {
		return (this.fragmentType == FRAGMENTS);
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		
		if(!(o instanceof UniparcSequence)) {
			return false;
		}
		
		if(!super.equals(o)) {
			return false;
		}
		
		UniparcSequence uniparcSequence = (UniparcSequence) o;
		
		// The int fields are compared before the longer string comparisons.
		if(this.fragmentType != uniparcSequence.fragmentType) {
			return false;
		}
			
		if(this.molecularWeight != uniparcSequence.molecularWeight) {
			return false;
		}
		
		if(!this.CRC64.equals(uniparcSequence.CRC64)) {
			return false;
		}
		
		if(!this.sequence.equals(uniparcSequence.sequence)) {
			return false;
		}
		
		return true;
	}
	
	/** 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = super.hashCode();
		
		// Each field is folded in with the factor 29; for example, with a superclass hash of 0 and
		// a sequence hash of 4, this step gives 4.
		result = 29 * result + this.sequence.hashCode();
		result = 29 * result + this.CRC64.hashCode();
		result = 29 * result + this.molecularWeight;
		result = 29 * result + this.fragmentType;
		
		return result;
	}
	
	/** 
	 * @see uk.ac.ebi.aristotle.model.SequenceReference#reflect()
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb;
		
		sb = new StringBuffer("sequence:");
		sb.append(this.sequence);
		v.add(sb.toString());

		sb = new StringBuffer("CRC64:");
		sb.append(this.CRC64);
		v.add(sb.toString());

		sb = new StringBuffer("molecularWeight=");
		sb.append(this.molecularWeight);
		v.add(sb.toString());
		
		// The fragment type is listed twice under the same label, first as its number and then as
		// its name.
		sb = new StringBuffer("fragmentType:");
		sb.append(this.fragmentType);
		v.add(sb.toString());

		sb = new StringBuffer("fragmentType:");
		sb.append(getFragmentTypeString());
		v.add(sb.toString());

		return v;
	}

	/** 
	 * @see uk.ac.ebi.aristotle.model.SequenceReference#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
	
		// Field order is sequence, CRC64, weight, fragment type; readExternal must read them in
		// the same order.
		SerializationHelper.writeString(out, this.sequence);
		SerializationHelper.writeString(out, this.CRC64);
	
		out.writeInt(this.molecularWeight);
		
		out.writeInt(this.fragmentType);
	}

	/** 
	 * @see uk.ac.ebi.aristotle.model.SequenceReference#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
	
		this.sequence = SerializationHelper.readString(in);
		this.CRC64 = SerializationHelper.readString(in);
		
		// Values are stored as read, without the setter checks, so a negative weight or any
		// fragment code survives the round trip.
		this.molecularWeight = in.readInt();
		
		this.fragmentType = in.readInt();
	}
}
