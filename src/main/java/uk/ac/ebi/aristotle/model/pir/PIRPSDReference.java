/*
 * Models a PIR-PSD cross-reference with an accession number, an entry name and an archived flag.
 * It serves SPTR callers by exposing the entry name as property 1 and naming its database from the
 * archived flag. For UniParc it reports no species and refuses species selection. Equality,
 * hashing, reflect() and externalization cover the base Reference state and then all three fields,
 * in a fixed order.
 */
package uk.ac.ebi.aristotle.model.pir;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * Reference to a PIR-PSD entry.
 * Holds the accession number and supports the entry name as property value.
 */
public class PIRPSDReference extends Reference implements SPTRCrossReference, UniParcCrossReference {

    static final long serialVersionUID = 1505341686779782483L;
    /**
     * Empty string after the no-argument constructor; the setter refuses null and stores a copy.
     */
    protected String accessionNumber;
    protected String entryName;
    /**
     * Chooses between the two names returned by getDatabaseName.
     */
    protected boolean isArchived;

    // Accessors
    public String getAccessionNumber() {
        return new String(this.accessionNumber);
    }

    /**
     * Throws the SPTR exception type because this setter belongs to the SPTR side; the
     * three-argument constructor converts it to ModelException.
     */
    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if (accessionNumber == null) {
            throw new AristotleSPTRException("PIRPSDReference:setAccessionNumber => Cannot set accession number to null!");
        }
        this.accessionNumber = new String(accessionNumber);
    }

    public String getEntryName() {
        return new String(this.entryName);
    }

    public void setEntryName(String entryName) throws ModelException {
        if (entryName == null) {
            throw new ModelException("PIRPSDReference:setEntryName => Cannot set entry name to null!");
        }
        this.entryName = new String(entryName);
    }

    public void setArchived(boolean isArchived) {
        this.isArchived = isArchived;
    }

    public boolean isArchived() {
        return this.isArchived;
    }

    // Constructors
    public PIRPSDReference() {
        super();
        this.accessionNumber = "";
        this.entryName = "";
        this.isArchived = false;
    }

    /**
     * Fields are set in order accession, entry name, archived flag. A null accession is rethrown
     * as a ModelException that keeps only the message text.
     */
    public PIRPSDReference(String accessionNumber, String entryName, boolean isArchived) throws ModelException {
        super();
        try {
            this.setAccessionNumber(accessionNumber);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
        this.setEntryName(entryName);
        this.setArchived(isArchived);
    }

    public PIRPSDReference(PIRPSDReference pirReference) {
        super(pirReference);
        this.accessionNumber = pirReference.getAccessionNumber();
        this.entryName = pirReference.getEntryName();
        this.isArchived = pirReference.isArchived();
    }

    //SPTRCrossReference
    // Property 1 is the entry name
    public void setPropertyValue(int property, String value) throws SPTRException {
        try {
            switch (property) {
                case 1:
                    this.setEntryName(value);
                    break;
                default:
                    throw new AristotleSPTRException("Property value not supported!");
            }
        } catch (ModelException e) {
            throw new AristotleSPTRException(e); //Something went wrong!
        }
    }

    public String getPropertyValue(int property) throws SPTRException {
        switch (property) {
            case 1:
                return this.getEntryName();
            default:
                throw new AristotleSPTRException("Property value not supported!");
        }
    }

    /**
     * Returns true only for 1, matching the single property that getPropertyValue and
     * setPropertyValue accept.
     */
    public boolean hasProperty(int property) throws SPTRException {
        switch (property) {
            case 1:
                return true;
            default:
                return false;
        }
    }

    public String getDatabaseName() throws SPTRException {
        return (this.isArchived ? "PIR archive" : "PIR");
    }

    //UniParcCrossReference
    public void selectSpecies(int species) throws UniParcException {
        // Species selection is not supported and fails with an unchecked exception rather than the
        // declared UniParcException.
        throw new UnsupportedOperationException();
    }

    public int getSelectedSpecies() {
        // Integer.MIN_VALUE is the same "no species" code that RefSeqReference returns for an
        // unspecified organism.
        return Integer.MIN_VALUE;
    }

    // Overridden functions
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PIRPSDReference)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        PIRPSDReference pirpsdReference = (PIRPSDReference) o;

        // Equality requires the archived flag, accession number and entry name all to match, after
        // the base comparison.
        if (this.isArchived != pirpsdReference.isArchived) {
            return false;
        }
        if (!this.accessionNumber.equals(pirpsdReference.accessionNumber)) {
            return false;
        }
        if (!this.entryName.equals(pirpsdReference.entryName)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + this.accessionNumber.hashCode();
        result = 29 * result + this.entryName.hashCode();
        // The flag contributes 1 or 0, keeping the hash consistent with equals over the same three
        // fields.
        result = 29 * result + (this.isArchived ? 1 : 0);

        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(this.accessionNumber);
        v.add(sb.toString());
        sb = new StringBuffer("entryName:");
        sb.append(this.entryName);
        v.add(sb.toString());
        sb = new StringBuffer("isArchived:");
        sb.append(this.isArchived);
        v.add(sb.toString());
        return v;
    }

    // Serialization
    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes accession, entry name, then flag after the base fields; readExternal reads them
        // in this order.
        super.writeExternal(out);
        SerializationHelper.writeString(out, this.accessionNumber);
        SerializationHelper.writeString(out, this.entryName);
        out.writeBoolean(this.isArchived);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        this.accessionNumber = SerializationHelper.readString(in);
        this.entryName = SerializationHelper.readString(in);
        this.isArchived = in.readBoolean();
    }

}
