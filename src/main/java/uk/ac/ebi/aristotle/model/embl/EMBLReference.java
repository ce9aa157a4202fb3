package uk.ac.ebi.aristotle.model.embl;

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
 * This class is a reference to an EMBL database entry. It implements
 * all the methods available in the two cross-reference interfaces although
 * certain are not suitable for specific cases; for example, selecting a
 * species is not supported.
 */
public class EMBLReference extends Reference implements SPTRCrossReference, UniParcCrossReference {
    static final long serialVersionUID = -6582209387726643650L;

    /*
     * The different status for an entry.
     */
    /**
     * When the status is unknown.
     */
    public static final int UNKNOWN = 0;
    /**
     * When there is an alternative CDS start (on the nucleic acid sequence).
     */
    public static final int ALT_INIT = 1;
    /**
     * When there is an alternative STOP (on the nucleic acid sequence).
     */
    public static final int ALT_TERM = 2;
    /**
     * When there is an alternative reading frame (on the nucleic acid sequence).
     */
    public static final int ALT_FRAME = 3;
    /**
     * When there is an alternative sequence (on the nucleic acid sequence).
     */
    public static final int ALT_SEQ = 4;
    /**
     * When there is a CDS not represented.
     */
    public static final int NOT_ANNOTATED_CDS = 5;
    /**
     * When there is some changes but no details.
     */
    public static final int JOINED = 6;


    /*
     * The different entry types
     */
    /**
     * Normal entry type
     */
    public static final char ENTRY_TYPE_NORMAL = ' ';
    /**
     * When a line came from a contigued nucleic sequence.
     */
    public static final char ENTRY_TYPE_WGS = 'w';
    /**
     * Annotated contig.
     */
    public static final char ENTRY_TYPE_ANNCON = 'a';
    /**
     * Third party annotation
     */
    public static final char ENTRY_TYPE_TPA = 't';

    /*
     * Molecular types.
     */
    /**
     * The molecular type is genomic RNA.
     */
    public static final char MT_GENOMIC_RNA = 'g';
    /**
     * The molecular type is genomic DNA.
     */
    public static final char MT_GENOMIC_DNA = 'e';
    /**
     * The molecular type is mRNA.
     */
    public static final char MT_MRNA = 'm';
    /**
     * The molecular type is pre-RNA.
     */
    public static final char MT_PRE_RNA = 'p';
    /**
     * The molecular type is unassigned DNA.
     */
    public static final char MT_UNASSIGNED_DNA = 'u';
    /**
     * The molecular type is unassigned RNA.
     */
    public static final char MT_UNASSIGNED_RNA = 'n';
    /**
     * The molecular type is other DNA.
     */
    public static final char MT_OTHER_DNA = 'd';
    /**
     * The molecular type is other RNA.
     */
    public static final char MT_OTHER_RNA = 'r';
    /**
     * The molecular type is unknown.
     */
    public static final char MT_UNKNOWN = '-';


    /**
     * Can be used relatively to the corresponding INSDC database.
     */
    protected String accessionNumber;

    /**
     * this references the cross database => protein ID (as used in UniProtKB)
     */
    protected String proteinSequenceID;

     /**
      * The molecular type.
      */
     protected char molType;

    /**
     * The status (UNKNOWN, ALT_INIT, ALT_TERM, ALT_FRAME, ALT_SEQ, NOT_ANNOTATED_CDS or JOINED).
     */
    protected int status;

    /**
     * The entry type (normal, WGS, annotated contig or TPA).
     */
    protected char entryType;


    /**
     * Default constructor => set instance variables to their default values.
     */
    public EMBLReference() {
        super();
        accessionNumber = "";
        proteinSequenceID = "";
        status = UNKNOWN;
        entryType = ENTRY_TYPE_NORMAL;
        // Each default is one of the values its setter accepts: status 0, a space as entry type,
        // and '-' as molecular type.
        molType = MT_UNKNOWN;
    }

    /**
     * Constructor to set all variables.
     * @exception ModelException if one of the variable could not be set.
     */
    public EMBLReference(String accessionNumber, String proteinSequenceID, int status, char entryType, char molType)
            throws ModelException {
        super();
        // setAccessionNumber declares SPTRException. Here it is turned into a ModelException that
        // keeps only the message, so this constructor throws a single checked type.
        try {
            setAccessionNumber(accessionNumber);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
        setProteinSequenceID(proteinSequenceID);
        setStatus(status);
        setEntryType(entryType);
        setMolType(molType);
    }

    /**
     * Copy constructor
     */
    public EMBLReference(EMBLReference emblReference) {
        super(emblReference);
        accessionNumber = emblReference.getAccessionNumber();
        proteinSequenceID = emblReference.getProteinSequenceID();
        status = emblReference.getStatus();
        entryType = emblReference.getEntryType();
        molType = emblReference.getMolType();

    }

    /**
     * Get the accession number of the primary entry
     */
    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    /**
     * Null is rejected with an SPTR exception, unlike the other setters, which throw
     * ModelException. An empty string is accepted.
     */
    public void setAccessionNumber(String accessionNumber)
            throws SPTRException {
        if (accessionNumber == null) {
            throw new AristotleSPTRException("EMBLReference:setAccessionNumber => Cannot set accession number to null!");
        } else {
            this.accessionNumber = new String(accessionNumber);
        }
    }

    /**
     * Retrieve the protein sequence ID
     */
    public String getProteinSequenceID() {
        return new String(proteinSequenceID);
    }

    /**
     * Set the protein sequence ID
     * @exception ModelException if proteinSequenceID is null.
     */
    public void setProteinSequenceID(String proteinSequenceID)
            throws ModelException {
        if (proteinSequenceID == null) {
            throw new ModelException("EMBLReference:setproteinSequenceID => Cannot set protein sequence ID to null!");
        } else {
            this.proteinSequenceID = new String(proteinSequenceID);
        }
    }

    /**
     * Get the entry status (an ALT_INIT for example)
     */
    public int getStatus() {
        return status;
    }

    /**
     * Set the entry status (for example ALT_INIT for alternative initiation coding)
     */
    public void setStatus(int status)
            throws ModelException {
        // Only 0 to 6 are accepted; for example, 7 or -1 throws.
        switch (status) {
            case UNKNOWN:
            case ALT_INIT:
            case ALT_TERM:
            case ALT_FRAME:
            case ALT_SEQ:
            case NOT_ANNOTATED_CDS:
            case JOINED:
                this.status = status;
                break;
            default:
                throw new ModelException("EMBLReference:setStatus => Unknown status type: " + status);
        }
    }

    /**
     * Get the entry type (whether an annotated contigue for example or third party annotated)
     */
    public char getEntryType() {
        return entryType;
    }

    /**
     * Set the entry type
     * @exception ModelException if a parameter is outside the set
     */
    public void setEntryType(char entryType) throws ModelException {
        // Only the four entry-type constants are accepted. Any other character throws, uppercase
        // variants of the letters included.
        switch (entryType) {
            case ENTRY_TYPE_NORMAL:
            case ENTRY_TYPE_WGS:
            case ENTRY_TYPE_ANNCON:
            case ENTRY_TYPE_TPA:
                this.entryType = entryType;
                break;
            default:
                throw new ModelException("EMBLReference:setEntryType => Unknown entry type: " + entryType);
        }
    }

    /**
     * Get the molecular type
     */
    public char getMolType() {
        return molType;
    }

    /**
     * Set the molecular type.
     * @exception ModelException if molType is not in the recognised types.
     */
    public void setMolType(char molType)
            throws ModelException {
        // Only the nine molecular-type constants are accepted.
        switch (molType) {
            case MT_GENOMIC_RNA:
            case MT_GENOMIC_DNA:
            case MT_PRE_RNA:
            case MT_MRNA:
            case MT_OTHER_DNA:
            case MT_UNASSIGNED_DNA:
            case MT_OTHER_RNA:
            case MT_UNASSIGNED_RNA:
            case MT_UNKNOWN:
                this.molType = molType;
                break;
            default:
                throw new ModelException("EMBLReference:setMolType => Unknown molecular type: " + molType);
        }
    }

    /**
     * Set the value of a specific property.
     * Supported properties are:
     * <ul>
     * <li> protein sequence ID (1)</li>
     * <li> status (2)</li>
     * <li> molecular type (3)</li>
     * </ul>
     * @exception SPTRException if the property is not supported for this cross-reference.
     */
    public void setPropertyValue(int property, String value)
            throws SPTRException {
        // The property numbers are 1 (protein sequence ID), 2 (status) and 3 (molecular type).
        // getPropertyValue and hasProperty use the same numbers and must stay in step with this
        // method.
        try {
            switch (property) {
                case 1: // protein sequence ID
                    setProteinSequenceID(value);
                    break;
                case 2: // status
                    // Matching is exact and case-sensitive. A null value throws
                    // NullPointerException here, not SPTRException.
                    if (value.equals("JOINED")) {
                        setStatus(JOINED);
                    } else if (value.equals("NOT_ANNOTATED_CDS")) {
                        setStatus(NOT_ANNOTATED_CDS);
                    } else if (value.equals("ALT_INIT")) {
                        setStatus(ALT_INIT);
                    } else if (value.equals("ALT_FRAME")) {
                        setStatus(ALT_FRAME);
                    } else if (value.equals("ALT_SEQ")) {
                        setStatus(ALT_SEQ);
                    } else if (value.equals("ALT_TERM")) {
                        setStatus(ALT_TERM);
                    } else if (value.equals("UNKNOWN") || value.equals("-")) {
                        setStatus(UNKNOWN);
                    } else {
                        throw new AristotleSPTRException("EMBLReference:setProperty => Cannot set this status: " + value);
                    }
                    break;
                case 3: // molecular type
                    // Names are case-sensitive, so "mrna" or "genomic_dna" throws.
                    if (value.equals("Genomic_RNA")) {
                        setMolType(MT_GENOMIC_RNA);
                    } else if (value.equals("Genomic_DNA")) {
                        setMolType(MT_GENOMIC_DNA);
                    } else if (value.equals("pre-RNA")) {
                        setMolType(MT_PRE_RNA);
                    } else if (value.equals("mRNA")) {
                        setMolType(MT_MRNA);
                    } else if (value.equals("Other_DNA")) {
                        setMolType(MT_OTHER_DNA);
                    } else if (value.equals("Other_RNA")) {
                        setMolType(MT_OTHER_RNA);
                    } else if (value.equals("Unassigned_DNA")) {
                        setMolType(MT_UNASSIGNED_DNA);
                    } else if (value.equals("Unassigned_RNA")) {
                        setMolType(MT_UNASSIGNED_RNA);
                    } else if (value.equals("-")) {
                        setMolType(MT_UNKNOWN);
                    } else {
                        throw new AristotleSPTRException("EMBLReference:setProperty => Cannot set this molecular type: " + value);
                    }
                    break;
                default:
                    throw new AristotleSPTRException("Property not supported! " + property);
            }
        } catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Returns the value of the property <code>property</code>.
     * @exception SPTRException property not supported for this cross-reference.
     */
    public String getPropertyValue(int property)
            throws SPTRException {
        switch (property) {
            case 1: // protein sequence ID
                return getProteinSequenceID();
            case 2: // status
                return getStatusString();
            case 3: // molecular type
                return getMolTypeString();
            default:
                throw new AristotleSPTRException("Property not supported!");
        }
    }

    /**
     * Check whether a property is supported in this type of cross-reference.
     */
    public boolean hasProperty(int property)
            throws SPTRException {
        // This must list exactly the numbers that getPropertyValue and setPropertyValue handle.
        return property == 2
                || property == 1
                || property == 3;
    }

    /**
     * Get the name of the database/archive in which this entry is found.
     */
    public String getDatabaseName()
            throws SPTRException {
        // Every entry type other than normal reports "EMBL WGS", annotated contig and third-party
        // annotation included.
        return entryType == ENTRY_TYPE_NORMAL ? "EMBL" : "EMBL WGS";
    }

    public void selectSpecies(int species)
            throws UniParcException {
        // UnsupportedOperationException is unchecked, so a caller that only catches the declared
        // UniParcException will not catch it.
        throw new UnsupportedOperationException();
    }

    public int getSelectedSpecies() {
        // Integer.MIN_VALUE is returned because species selection is not supported.
        return Integer.MIN_VALUE;
    }

    /**
     * EMBLReference are equal if all their fields are equal.
     * @see Reference#equals(Object)
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EMBLReference)) return false;
        if (!super.equals(o)) return false;

        final EMBLReference emblReference = (EMBLReference) o;

        if (entryType != emblReference.entryType) return false;
        if (molType != emblReference.molType) return false;
        if (status != emblReference.status) return false;
        if (!accessionNumber.equals(emblReference.accessionNumber)) return false;
        if (!proteinSequenceID.equals(emblReference.proteinSequenceID)) return false;

        return true;
    }

    /**
     * The hash uses the same five fields that equals compares. Chars add their code values; for
     * example, a normal entry type adds 32 (a space) and MT_MRNA adds 109 ('m').
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + accessionNumber.hashCode();
        result = 29 * result + proteinSequenceID.hashCode();
        result = 29 * result + status;
        result = 29 * result + (int) entryType;
        result = 29 * result + (int) molType;
        return result;
    }

    /**
     * Reflect this object by giving a formated list of its fields and associated
     * values.
     */
    public Vector reflect() {
        // self (class name and id)
        Vector v = super.reflect();
        // accession number
        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());
        // sequence ID
        sb = new StringBuffer("proteinSequenceID:");
        sb.append(proteinSequenceID);
        v.add(sb.toString());
        // status
        sb = new StringBuffer("status:");
        sb.append(status);
        v.add(sb.toString());
        // The status is listed twice under the same label, first as a number and then as text. For
        // example, ALT_INIT gives "status:1" and then "status:ALT_INIT".
        sb = new StringBuffer("status:");
        sb.append(getStatusString());
        v.add(sb.toString());
        // entry type
        sb = new StringBuffer("entryType:");
        sb.append(entryType);
        v.add(sb.toString());
        // molecular type
        sb = new StringBuffer("molType:");
        sb.append(molType);
        v.add(sb.toString());

        return v;
    }


    /**
     * Get the status of this link as a String.
     */
    public String getStatusString() {
        switch (status) {
            case ALT_FRAME:
                return "ALT_FRAME";
            case ALT_INIT:
                return "ALT_INIT";
            case ALT_SEQ:
                return "ALT_SEQ";
            case ALT_TERM:
                return "ALT_TERM";
            case JOINED:
                return "JOINED";
            case NOT_ANNOTATED_CDS:
                return "NOT_ANNOTATED_CDS";
            case UNKNOWN:
                // UNKNOWN and any value outside the constants both render as "-", the same form
                // setPropertyValue accepts for UNKNOWN.
                return "-";
            default:
                return "-";
        }
    }

    public String getMolTypeString() {
        switch (molType) {
            case MT_GENOMIC_DNA:
                return "Genomic_DNA";
            case MT_GENOMIC_RNA:
                return "Genomic_RNA";
            case MT_MRNA:
                return "mRNA";
            case MT_PRE_RNA:
                return "pre-RNA";
            case MT_OTHER_DNA:
                return "Other_DNA";
            case MT_UNASSIGNED_DNA:
                return "Unassigned_DNA";
            case MT_OTHER_RNA:
                return "Other_RNA";
            case MT_UNASSIGNED_RNA:
                return "Unassigned_RNA";
            case MT_UNKNOWN:
                return "-";
            default:
                // A molecular type with no case above gives an empty string, not "-".
                return "";
        }
    }


    public void writeExternal(ObjectOutput out)
            throws IOException {
        super.writeExternal(out);

        // The write order is superclass data, accession number, protein sequence ID, status, entry
        // type, molecular type. readExternal must read in the same order.
        SerializationHelper.writeString(out, accessionNumber);
        SerializationHelper.writeString(out, proteinSequenceID);

        out.writeInt(status);
        // writeChar writes each char as two bytes, and readChar reads it back unchanged.
        out.writeChar((int) entryType);
        out.writeChar((int) molType);
    }

    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        super.readExternal(in);


        accessionNumber = SerializationHelper.readString(in);
        proteinSequenceID = SerializationHelper.readString(in);

        // Status and both chars are stored as read, without the range checks in setStatus,
        // setEntryType and setMolType.
        status = in.readInt();
        entryType = in.readChar();
        molType = in.readChar();
    }
}
