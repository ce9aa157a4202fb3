/*
 * Bundles a BitSet with an ObjectCounter as one Externalizable value; equality and the hash code
 * combine both parts, and each part may be null.
 */
package uk.ac.ebi.aristotle.util.sql;

import java.io.Externalizable;
import java.util.BitSet;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A BitSet paired with an ObjectCounter.
 */

public class FTSBitSet implements Externalizable {

    final static long serialVersionUID = 6772647510960480800L;

    private BitSet bitSet;
    private ObjectCounter counter;

    /**
     * Externalizable needs this public no-argument constructor to create an instance before
     * readExternal fills it.
     */
    public FTSBitSet() {
        bitSet = new BitSet();
        counter = new ObjectCounter();
    }

    /**
     * Keeps the given references as they are, so later changes to either argument show through
     * this object.
     */
    public FTSBitSet(BitSet bitSet, ObjectCounter counter) {
        this.bitSet = bitSet;
        this.counter = counter;
    }

    public BitSet getBitSet() {
        return bitSet;
    }

    public ObjectCounter getCounter() {
        return counter;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FTSBitSet)) return false;

        final FTSBitSet ftsBitSet = (FTSBitSet) o;

        if (bitSet != null ? !bitSet.equals(ftsBitSet.bitSet) : ftsBitSet.bitSet != null) return false;
        if (counter != null ? !counter.equals(ftsBitSet.counter) : ftsBitSet.counter != null) return false;

        return true;
    }

    public int hashCode() {
        int result;
        result = (bitSet != null ? bitSet.hashCode() : 0);
        result = 29 * result + (counter != null ? counter.hashCode() : 0);
        return result;
    }

    /**
     * Writes the bit set and then the counter; readExternal must read them back in this same
     * order.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(bitSet);
        out.writeObject(counter);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        bitSet = (BitSet) in.readObject();
        counter = (ObjectCounter) in.readObject();
    }

    
}
