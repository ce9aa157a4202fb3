package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;

/**
 * TremblReference
 * Represents a database reference to a TrEMBL entry.
 * One of the classes that implements ProteinReference.
 *
 */
public class TremblReference extends SPTRReference {
    static final long serialVersionUID = -8556146078308246626L;

    /**
     * Entry-type codes. setEntryType accepts only these three, and getDatabaseName maps each one
     * to a name. The plain TrEMBL code is a space character, so a default reference carries ' '.
     */
    public static final char ENTRY_TYPE_TREMBL = ' ';
    public static final char ENTRY_TYPE_TREMBL_NEW = 'n';
    public static final char ENTRY_TYPE_REMTREMBL = 'r';

    protected char entryType;
    protected boolean curated;

    /**
     * A new reference starts uncurated, with the plain TrEMBL entry type.
     */
    public TremblReference() {
        curated = false;
        entryType = ENTRY_TYPE_TREMBL;
    }

    /**
     * Creates a new reference to a TrEMBL entry, both curated or not is possible.
     * @param entryName
     * @param accessionNumbers An array of strings, primary accession number first,
     *                         secondary accession numbers after.
     * @param proteinQualifier A constant from ProteinReference.
     * @param creationDate Date of creation in the primary.
     * @param creationRelease Release number of the primary when
     *          the reference was first used in a submission.
     * @param dateOfLastUpdate Date of last update in the primary.
     * @param descriptionOfLastUpdate Changes made to DE line of primary
     *          database since reference was last used.
     * @param dateOfLastSequenceUpdate Date of last update in the primary of the
     *          protein sequence.
     * @param releaseOfLastSequenceUpdate Release number of last update in the primary of the
     *          protein sequence.
     * @param isCurated Whether this entry is curated.
     * @param tremblEntryType A constant from TremblReference
     * @param isVarsplicDB Whether the reference points to the varsplic database.
     * @throws ModelException
     */
    public TremblReference(String entryName,
                           String[] accessionNumbers,
                           int proteinQualifier,
                           Date creationDate,
                           String creationRelease,
                           Date dateOfLastUpdate,
                           String descriptionOfLastUpdate,
                           Date dateOfLastSequenceUpdate,
                           String releaseOfLastSequenceUpdate,
                           boolean isCurated,
                           char tremblEntryType,
                           boolean isVarsplicDB)
    throws ModelException {
        super(entryName,
              accessionNumbers,
              proteinQualifier,
              creationDate,
              creationRelease,
              dateOfLastUpdate,
              descriptionOfLastUpdate,
              dateOfLastSequenceUpdate,
              releaseOfLastSequenceUpdate,
              isVarsplicDB);
        // Both values are stored as given. Unlike setEntryType, this constructor does not check
        // the type against the three constants.
        curated = isCurated;
        entryType = tremblEntryType;
    }

    public TremblReference(TremblReference tremblReference) {
        super(tremblReference);
        curated = tremblReference.isCurated();
        entryType = tremblReference.getEntryType();
    }

    /**
     * Whether this entry is curated.
     * @return boolean
     * @label curationStatus
     */
    public boolean isCurated() {
        return curated;
    }

    public void setCurated(boolean isCurated) {
        curated = isCurated;
    }

    /**
     * Constants are defined in TremblReference.
     * @return the entry type
     * @label entryType
     */
    public char getEntryType() {
        return entryType;
    }

    public void setEntryType(char tremblEntryType)
    throws ModelException {
        // Only the three constants are accepted. Any other char throws, and the current entryType
        // is left unchanged.
        switch(tremblEntryType) {
        case ENTRY_TYPE_TREMBL :
        case ENTRY_TYPE_TREMBL_NEW :
        case ENTRY_TYPE_REMTREMBL :
            entryType = tremblEntryType;
            break;
        default :
            throw new ModelException("TremblReference:setEntryType => Unknown entry type: "+tremblEntryType);
        }
    }

    public String getDatabaseName()
    throws Exception {
    // The varsplic flag takes precedence over the entry type. A varsplic reference reports the
    // same name whatever its type.
    if (isVarsplicDB)
        return "TrEMBL varsplic";
    else
    switch(entryType) {
        case ENTRY_TYPE_TREMBL :
            return "TrEMBL";
        case ENTRY_TYPE_TREMBL_NEW :
            return "TrEMBLnew";
        case ENTRY_TYPE_REMTREMBL :
            return "RemTrEMBL";
        default :
            // Reached when entryType holds a char other than the three constants.
            throw new ModelException("TremblReference:getDatabaseName => Internal error! Unknown entry type: "+entryType);
    }
    }

    /**
     * Compares the inherited fields through super.equals, then the curation flag and the entry
     * type. hashCode mixes the same two fields.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TremblReference))
            return false;
        if (!super.equals(obj))
            return false;
        final TremblReference tremblReference = (TremblReference) obj;
        if (curated != tremblReference.curated)
            return false;
        if (entryType != tremblReference.entryType)
            return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + (int) entryType;
        result = 29 * result + (curated ? 1 : 0);
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb;
        sb = new StringBuffer("curated:");
        sb.append(curated);
        v.add(sb.toString());
        sb = new StringBuffer("entryType:");
        sb.append(entryType);
        v.add(sb.toString());
        return v;
    }

    /**
     * The two fields come after the superclass data, as a boolean and then a char. readExternal
     * must read them in that order.
     */
    public void writeExternal(ObjectOutput out)
    throws IOException {
        super.writeExternal(out);
        out.writeBoolean(curated);
        out.writeChar(entryType);
    }

    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
        super.readExternal(in);
        curated = in.readBoolean();
        entryType = in.readChar();
    }
}
