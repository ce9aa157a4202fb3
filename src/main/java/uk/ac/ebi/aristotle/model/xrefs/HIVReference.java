/*
 * Each cross-reference to the HIV database keeps its accession number and entry name non-null from
 * construction on. Property key 1 maps to the entry name in setPropertyValue, getPropertyValue and
 * hasProperty, and all other keys are refused with an AristotleSPTRException. Identity checks,
 * hashing, the reflect listing and the external form all take the Reference state first and then
 * the number followed by the entry name. The database name comes from TypeTranslator.
 */
package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Cross-reference to the HIV database, holding an accession number and an
 * entry name.
 */
public class HIVReference extends Reference implements SPTRCrossReference {
    static final long serialVersionUID = -202502768956733241L;

    protected String accessionNumber;
    /**
     * The only field reachable through the property interface, under key 1.
     */
    protected String entryName;

    public HIVReference() {
        // Both fields start empty, so equals and hashCode never meet null on a default-built
        // object.
        accessionNumber = ""; // assures that none of the terms is == to null
        entryName = "";
    }

    public HIVReference(final String accessionNumber, final String entryName)
        throws ModelException {
        try {
            // The number is validated before the entry name, so with both null the reported error
            // concerns the number.
            setAccessionNumber(accessionNumber);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }

        // A null entry name throws a ModelException directly.
        setEntryName(entryName);
    }

    public HIVReference(HIVReference hivReference) {
        super(hivReference);

        // Both values come through getters, so the copy holds its own String instances.
        accessionNumber = hivReference.getAccessionNumber();
        entryName = hivReference.getEntryName();
    }

    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if (accessionNumber == null)
            throw new AristotleSPTRException(
                "HIVReference:setAccessionNumber => Cannot set accession number to null!");

        // Null is refused above; the field then gets a new String with the same characters.
        this.accessionNumber = new String(accessionNumber);
    }

    public String getEntryName() {
        return new String(entryName);
    }

    public void setEntryName(String entryName) throws ModelException {
        if (entryName == null)
            throw new ModelException(
                "HIVReference:setEntryName => Cannot set entry name to null!");

        // Uses ModelException for null, whereas the accession-number setter uses
        // AristotleSPTRException.
        this.entryName = new String(entryName);
    }

    public void setPropertyValue(int property, String value)
        throws SPTRException {
        try {
            switch (property) {
                case 1:
                    // Setting key 1 to null fails in setEntryName and is rewrapped below.
                    setEntryName(value);
                    break;

                default:
                    throw new AristotleSPTRException("Property not supported!");
            }
        } catch (ModelException e) {
            // Callers of the interface see an AristotleSPTRException that wraps the
            // ModelException.
            throw new AristotleSPTRException(e);
        }
    }

    public String getPropertyValue(int property) throws SPTRException {
        switch (property) {
            case 1:
                // Key 1 returns a copy of the entry name; every other key throws.
                return getEntryName();

            default:
                throw new AristotleSPTRException("Property not supported!");
        }
    }

    public boolean hasProperty(int property) throws SPTRException {
        // True for key 1 alone, the same key that both accessors accept.
        return property == 1; // entry name
    }

    public String getDatabaseName() throws SPTRException {
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HIVReference)) return false;
        // Reference's fields must match before the two own fields are compared.
        if (!super.equals(o)) return false;

        HIVReference hivReference = (HIVReference) o;

        if (!accessionNumber.equals(hivReference.accessionNumber)) return false;
        if (!entryName.equals(hivReference.entryName)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // The hash starts from Reference's value and adds each field with multiplier 29, for
        // example 29 * (29 * base + number hash) + name hash.
        result = 29 * result + accessionNumber.hashCode();
        result = 29 * result + entryName.hashCode();

        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();

        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());

        // Adds an entryName entry after the accessionNumber one.
        sb = new StringBuffer("entryName:");
        sb.append(entryName);
        v.add(sb.toString());

        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        // The number is written before the entry name; readExternal must read them in this same
        // order after the Reference data.
        SerializationHelper.writeString(out, accessionNumber);
        SerializationHelper.writeString(out, entryName);
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        super.readExternal(in);

        accessionNumber = SerializationHelper.readString(in);
        entryName = SerializationHelper.readString(in);
    }
}
