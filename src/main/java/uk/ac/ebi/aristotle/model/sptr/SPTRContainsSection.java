package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.feature.UnlocatedSequenceFeature;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * <code>UnlocatedSequenceFeature</code> holding CONTAINS section.
 */
public class SPTRContainsSection extends UnlocatedSequenceFeature {

    /**
     * Changing this value makes streams written with the old value unreadable by this class.
     */
    static final long serialVersionUID = -8680824115050869734L;

    /**
     * Entry name of Swiss-Prot entry this CONTAINS section points to.
     *
     * @serial
     * @see #getEntryName()
     * @see #setEntryName(String)
     */
    private String entryName;

    /**
     * Default constructor.
     */
    public SPTRContainsSection() {
        // An empty string rather than null keeps equals and hashCode free of null checks.
        entryName = "";
    }

    /**
     * Constructor taking entry name of Swiss-Prot entry it points to
     * as parameter.
     */
    public SPTRContainsSection(String entryName) throws ModelException {
        // Goes through the setter so that null is rejected at construction time.
        setEntryName(entryName);
    }

    /**
     * Copy constructor.
     */
    public SPTRContainsSection(SPTRContainsSection unlocatedSequenceFeature) {
        super(unlocatedSequenceFeature);
        // The getter returns a new String, so the copy shares no String instance with the source.
        this.entryName = unlocatedSequenceFeature.getEntryName();
    }


    /**
     * Get entry name of Swiss-Prot entry this CONTAINS section points to.
     * @return the entry name of the Swiss-Prot entry this CONTAINS section points to.
     */
    public String getEntryName() {
        // Returns a new instance, so callers cannot hold the stored reference.
        return new String(entryName);
    }


    /**
     * Set entry name of Swiss-Prot entry this CONTAINS section points to.
     * @param entryName the entry name to set.
     * @throws ModelException if entry name is illegal, e.g. <code>null</code>.
     */
    public void setEntryName(String entryName) throws ModelException {
        // Only null is rejected. An empty entry name is accepted, and the old value is kept when
        // this throws.
        if(entryName == null)
            throw new ModelException("SPTRContainsSection:setEntryName : Cannot set null as entry name!");
        this.entryName = new String(entryName);
    }


    /**
     * Object equality.
     * Two SPTRContainsSection objects are regarded as being equal, iff
     *  <ul>
     *  <li> their base classes <code>UnlocatedSequenceFeature</code> are equal,
     *  <li> AND they are referencing the same Swiss-Prot entry.
     *  </ul>
     */
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof SPTRContainsSection)) return false;
        // The base feature must match before the entry name is compared.
        if(!super.equals(o)) return false;

        // we can now safely assume that the cast works
        SPTRContainsSection sptrContainsSection = (SPTRContainsSection) o;

        if(! this.entryName.equals(sptrContainsSection.entryName))
            return false;

        return true;
     }


    /**
     * Hash code.
     *
     * Only the following classes and their attributes are included in the
     * hashcode computation:
     * <code>UnlocatedSequenceFeature</code> and <code>SPTRContainsSection</code>.
     */
    public int hashCode() {
        int result = super.hashCode(); // <code>UnlocatedSequenceFeature</code>.
        // Example: a base hash of 2 and an entry name hashing to 5 give 29*2 + 5 = 63.
        result = 29*result + entryName.hashCode();

        return result;
     }


    /**
     * Reflection facility. Simply
     * returns a textual representation of the object.
     */
    public Vector reflect()
    {
        Vector v = super.reflect();
        // Appends one "entryName:value" line after the base-class lines.
        StringBuffer sb = new StringBuffer("entryName:");
        sb.append(entryName);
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
        SerializationHelper.writeString(out,entryName);
    }

    /**
     * Reads these objects from the given input stream.
     */
    public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException {
        // super class handles its stuff, then we take care of ourselves ...
        super.readExternal(in);
        // use our own readString method!
        entryName = SerializationHelper.readString(in);
    }
}
