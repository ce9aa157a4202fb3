package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.SequenceReference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <code>SEQUENCE</code> field of a Swiss-Prot entry. This extending <code>SequenceReference</code>
 * by the some fields only holded by Swiss-Prot sequences:
 *  <ul>
 *  <li> <code>molecularWeight</code>  (from SQ field)
 *  <li> <code>CRC64</code>            (from SQ field)
 *  <li> <code>fragmentType</code>     (from SQ field)
 *  </ul>
 */
public class SPTRSequence extends SequenceReference {

    /**
     * Changing this value makes streams written with the old value unreadable by this class.
     */
    static final long serialVersionUID = -2610280271524418062L;

    /**
     * Fragment Types.
     */
    public final static int NO_FRAGMENT = 0;

    /**
     * Fragment Types.
     */
    public final static int FRAGMENT = 1;

    /**
     * Fragment Types.
     */
    public final static int FRAGMENTS = 2;


    /**
     * The sequence
     *
     * @serial
     * @see #getSequence()
     * @see #setSequence(String)
     */
    protected String sequence;


    /**
     * The CRC64
     *
     * @serial
     * @see #getCRC64()
     * @see #setCRC64(String)
     */
    protected String CRC64;


    /**
     * The molecular weight. <code>'-1'</code> indicates 'not set',
     * values &lt;0 are not allowed. 
     *
     * @serial
     * @see #getMolecularWeight()
     * @see #setMolecularWeight(int)
     */
    protected int molecularWeight;


    /**
     * The fragment type type of sequence.
     *
     * @serial
     * @see #getFragmentType()
     * @see #setFragmentType(int)
     * @see #getFragmentTypeString()
     * @see #FRAGMENTS
     * @see #FRAGMENT
     * @see #NO_FRAGMENT
     */
    protected int fragmentType;


    /**
     * Default constructor.
     */
    public SPTRSequence() {
        this.sequence = "";
        this.CRC64 = "";
        // -1 means the weight is not set. Only this constructor can leave it at -1, because
        // setMolecularWeight rejects negative values.
        this.molecularWeight = -1;
        this.fragmentType = NO_FRAGMENT;
    }

    /**
     * Constructor.
     */
    public SPTRSequence(String sequence, int fragmentType, int molweight, String CRC64) throws ModelException {
        setSequence(sequence);    // check for null is done in setSequence.
        setCRC64(CRC64);          // check for null is done in setCRC64
        // Passing -1 here throws, so "not set" cannot be requested through this constructor.
        setMolecularWeight(molweight); // check for <0 is done in setMolecularWeight.
        setFragmentType(fragmentType);
    }

    /**
     * Copy constructor.
     */
    public SPTRSequence(SPTRSequence sptrSequence) {
        this.sequence = sptrSequence.getSequence();
        this.CRC64 = sptrSequence.getCRC64();
        this.molecularWeight = sptrSequence.getMolecularWeight();
        this.fragmentType = sptrSequence.getFragmentType();
    }


    /**
     * Get the sequence.
     * @return the sequence.
     */
    public String getSequence() {
        // Returns a new instance, so callers cannot hold the stored reference.
        return new String(sequence);
    }

    /**
     * Set sequence.
     * @param sequence the sequence to set.
     * @throws ModelException if <code>sequence</code> is <code>null</code>.
     */
    public void setSequence(String sequence) throws ModelException {
        if(sequence == null)
            throw new ModelException("SPTRSequence:setSequence => Given sequence cannot be null!");
        // Only null is rejected. An empty sequence is accepted and has length 0.
        this.sequence = new String(sequence);
    }

     /**
     * Get the CRC64.
     * @return the CRC64.
     */
    public String getCRC64() {
        return new String(CRC64);
    }

    /**
     * Set CRC64.
     * @param CRC64 the CRC64 to set.
     * @throws ModelException if <code>CRC64</code> is <code>null</code>.
     */
    public void setCRC64(String CRC64) throws ModelException {
        if(CRC64 == null)
            throw new ModelException("SPTRSequence:setCRC64 => Given CRC64 cannot be null!");
        this.CRC64 = new String(CRC64);
    }

     /**
     * Get the molecular weight.
     * @return the molecular weight.
     */
    public int getMolecularWeight() {
        return molecularWeight;
    }

    /**
     * Set molecular weight.
     * @param molecularWeight the molecular weight to set.
     * @throws ModelException if <code>molecularWeight</code> is &lt;0.
     */
    public void setMolecularWeight(int molecularWeight) throws ModelException {
        // Zero is accepted. The field keeps its old value when this throws.
        if(molecularWeight < 0)
            throw new ModelException("SPTRSequence:setMolecularWeight => Cannot set a molecular weight to less than zero!");
        this.molecularWeight = molecularWeight;
    }

    /**
     * Get the fragmentType type.
     * @return the fragmentType type.
     */
    public int getFragmentType() {
        return fragmentType;
    }

    /**
     * Set fragmentType type.
     * @param fragmentType the fragmentType type to set.
     * @throws ModelException if the given fragment type is illegal.
     * @see #NO_FRAGMENT
     * @see #FRAGMENT
     * @see #FRAGMENTS
     */
    public void setFragmentType(int fragmentType) throws ModelException {
        switch(fragmentType) {
            case NO_FRAGMENT:
            case FRAGMENT:
            case FRAGMENTS:
                this.fragmentType = fragmentType;
                break;
            default:
                throw new ModelException("SPTRSequence:setFragmentType => Unknown fragment type: " + fragmentType);
        }
    }


    /**
     * Returns the String representation of the fragment type.
     */
    public String getFragmentTypeString() {
      switch(fragmentType) {
        case NO_FRAGMENT:
            return "NO_FRAGMENT";
        case FRAGMENT:
            return "FRAGMENT";
        case FRAGMENTS:
            return "FRAGMENTS";
      }
      // Any value other than the three constants is reported as "NO_FRAGMENT".
      return "NO_FRAGMENT";
    }


    /**
     * Returns the length of the sequence.
     */
    public int getSequenceLength() {
      // Counts Java chars. For a default-constructed object this is 0.
      return this.sequence.length();
    }


    /**
     * Returns true if fragment type is set to FRAGMENT.
     */
    public boolean isFragment() {
        // Returns false for FRAGMENTS, so isFragment and isFragments are never both true.
        if(fragmentType == FRAGMENT) return true;
        return false;
    }


    /**
     * Returns true if fragment type is set to FRAGMENTS.
     */
    public boolean isFragments() {
        if(fragmentType == FRAGMENTS) return true;
        return false;

    }


    /**
     * Object equality.
     * Two SPTRSequence objects a regarded as being equal, iff
     *  <ul>
     *  <li> they have the same sequence,
     *  <li> AND if they have the same CRC64,
     *  <li> AND if they have the same molecular weight,
     *  <li> AND if they have the same fragment type.
     *  </ul>
     */
    public boolean equals(Object o) {
        if(this == o) return true;
        // Base-class state is not compared, matching hashCode, which also leaves it out.
        if(!(o instanceof SPTRSequence)) return false;

        // we can now safely assume that the cast works
        SPTRSequence sptrSequence = (SPTRSequence) o;

        // The int fields are compared before the strings, so unequal objects are usually rejected
        // without scanning the sequence.
        if(this.fragmentType != sptrSequence.fragmentType)
            return false;

        if(this.molecularWeight != sptrSequence.molecularWeight)
            return false;

        if(!this.CRC64.equals(sptrSequence.CRC64))
            return false;

        if(!this.sequence.equals(sptrSequence.sequence))
            return false;

        return true;
    }


    /**
     * Hash code.
     *
     * The following classes contribute to the hashcode
     * <code>SPTRSequence</code>. All Strings (<code>sequence</code> and
     * <code>CRC64</code> are hashed by calling the hashCode() method of
     * the actual String.
     */
    public int hashCode() {
        // 'SPTRSequence'
        int result = sequence.hashCode();
        // Example for a default object: the two empty strings hash to 0, giving 0. Then 29*0 +
        // (-1) = -1, and 29*(-1) + 0 = -29.
        result = 29*result + CRC64.hashCode();
        result = 29*result + molecularWeight;
        result = 29*result + fragmentType;
        return result;
    }


    /**
     * Reflection facility. Simply
     * returns a textual representation of the object.
     */
    public Vector reflect() {
        // Includes the base-class lines even though equals and hashCode ignore that state.
        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("sequence:");
        sb.append(sequence);
        v.add(sb.toString());

        sb = new StringBuffer("CRC64:");
        sb.append(CRC64);
        v.add(sb.toString());

        sb = new StringBuffer("molecularWeight=");
        sb.append(molecularWeight);
        v.add(sb.toString());

        // The fragment type is listed twice under the same label, first as a number and then by
        // name. Example: "fragmentType:1" followed by "fragmentType:FRAGMENT".
        sb = new StringBuffer("fragmentType:");
        sb.append(fragmentType);
        v.add(sb.toString());

        sb = new StringBuffer("fragmentType:");
        sb.append(getFragmentTypeString());
        v.add(sb.toString());

        return v;
    }


    /* Stuff needed for serialisation */


    /**
     * Writes these objects to the given output stream.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // super class handles its stuff, then we take care of ourselves ...
        super.writeExternal(out);
        // use our own writeString method!
        SerializationHelper.writeString(out,this.sequence);
        // readExternal must read the fields in exactly this order: base state, sequence, CRC64,
        // weight, then fragment type.
        SerializationHelper.writeString(out,this.CRC64);
        out.writeInt(this.molecularWeight);
        out.writeInt(this.fragmentType);
    }

    /**
     * Reads these objects from the given input stream.
     */
    public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException
    {
        // super class handles its stuff, then we take care of ourselves ...
        super.readExternal(in);
        // use our own readString method!
        this.sequence = SerializationHelper.readString(in);
        this.CRC64 = SerializationHelper.readString(in);
        // The ints are read back without the setter checks, so a stream can restore -1 or any
        // fragment value.
        this.molecularWeight = in.readInt();
        this.fragmentType = in.readInt();
    }
}
