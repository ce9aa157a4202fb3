package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.AristotleInterProException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.interpro.InterProCrossReference;
import uk.ac.ebi.interfaces.interpro.InterProException;

/**
 * Cross reference carrying only an accession number. It has no name, so getName returns "" and
 * setName always throws.
 */
public class ENZYMEReference
extends Reference
implements InterProCrossReference {

	/** enzyme identifier */
	protected String accessionNumber;

	/** default, empty constructor */
	public ENZYMEReference() {
		this.accessionNumber = "";
	}

	/** 
	 * Constructor with more initialization params
	 *
	 * @param ac enzyme identifier
	 * @throws ModelException if <code>ac</code> cannot be set
	 */
	public ENZYMEReference(String ac) throws ModelException {
		// Same as the implicit call. The superclass is initialised before the accession number is
		// set.
		super();
		try {
			this.setAccessionNumber(ac);
		} catch (InterProException ipe) {
			// Only the message of the InterProException survives, with "ModelException: "
			// prepended. The original exception is not attached as the cause.
			throw new ModelException("ModelException: " + ipe.getMessage());
		}
	}
	
	 /**
	  * Copy constructor.
	  * Performs a deep copy of all members.
	  *
	  * @param enzymeReference the object to copy from
	  */
	 public ENZYMEReference(final ENZYMEReference enzymeReference) {
		super(enzymeReference);
		this.accessionNumber = enzymeReference.getAccessionNumber();
	 }

	/**
	 * Sets the name of the EC.
	 * An UnsupportedOperationException is always thrown 'cause this is an unsupported operation, use <tt>setAccessionNumber()<tt>.
	 *
	 * @param entry this string is ignored
	 * @throws UnsupportedOperationException always
	 */		
	public void setName(String entry) throws InterProException {
		// The unchecked UnsupportedOperationException is not an InterProException, so callers
		// catching only InterProException will not catch it.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Return en empty string, since there's no entry_name.
	 *
	 * @return an empty string
	 */	
	public String getName() { return ""; }
	
	/**
	 * Sets the accession number.
	 *
	 * @param s the ac to set
	 * @throws InterProException if the provided parameter is null
	 */	
	public void setAccessionNumber(String s) throws InterProException {
		if (s == null) {
			throw new AristotleInterProException("ENZYMEReference:setAccessionNumber => Cannot set ac to null!");
		}
		// A new String is stored, so the caller's instance is not kept.
		this.accessionNumber = new String(s);
	}

	/**
	 * Return the String object that represents the ac.
	 * This is a deep copy of the internal representation and as such
	 * protects agains fiddling with object's internal state.
	 *
	 * @return a deep copy of the ac member
	 */	
	public String getAccessionNumber(){
		return new String(accessionNumber);
	}
	
	/**
	 * The database in which this reference is found.
	 * Simply returns "ENZYME".
	 *
	 * @return the string "ENZYME"
	 */
	public String getDatabaseName() { return "ENZYME"; }
	
	 
	 /**
	  * Compares two instances of this class for equality.
	  * The fields are compared in the declaration order.
	  *
	  * @param o the object to compare to
	  * @return <code>true</code> if both objects are equal,
	  *			<code>false</code> otherwise.
	  */
	 public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ENZYMEReference))
			return false;
		if (!super.equals(o))
			return false;
		final ENZYMEReference enzymeReference = (ENZYMEReference)o;
		// No constructor or setter leaves accessionNumber null, so no null test is made.
		if (!accessionNumber.equals(enzymeReference.accessionNumber))
			return false;
		
		return true;
	 }
	 
	 /**
	  * Returns the hash code for this object, combining the
	  * hash codes of the internal members.
	  *
	  * @return hash code for this object
	  */	
	public int hashCode() {
		// With super.hashCode() 0 and accession "A" (65): 29*0+65 = 65. Overflow wraps silently.
		int result;
		
		result = super.hashCode();
		result = 29 * result + accessionNumber.hashCode();
		return result;
	}
    
    /**
	 * Return a representation of the fields of this object
	 */	
    public Vector reflect(){
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());
        return v;
    }
    
    /** 
     * Implement the Externalizable interface method.
     * <p>Writes out all the object's fields in this order:</p>
     * <tt><ul>
     * <li> fields of superclass
     * <li> this class</li>
     * </ul></tt>
     * 
     * @param out the stream to write to
     * @throws IOException if the IO operations fail
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The superclass must be written first. readExternal reads the superclass first too.
        super.writeExternal(out);
        SerializationHelper.writeString(out, accessionNumber);
    }
    
    /**
     * Implements the Externalizable interface.
     * <p>Reads in this object's data in the same order as written by <tt>writeExternal()<tt>:</p>
     * <tt><ul>
     * <li> fields of superclass
     * <li> this class</li>
     * </ul></tt>
     * 
     * @param in inout stream to read from
     * @throws IOException if the IO operations fail
     * @throws ClassNotFoundException if the class of a serialized object cannot be found
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        super.readExternal(in);        
        // Assigned directly, without the setter's null check.
        this.accessionNumber = SerializationHelper.readString(in);
    }
}
