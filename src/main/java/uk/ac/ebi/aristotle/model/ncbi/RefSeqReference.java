/*
 * Models a RefSeq cross-reference as an accession string plus a one-character organism code
 * limited to five constants. The same reference also serves UniParc, which speaks in integer
 * species codes: selectSpecies and getSelectedSpecies convert between those codes and the organism
 * characters. Equality, hashing, reflect() and externalization all cover the base Reference state
 * first and then id and organism.
 */
package uk.ac.ebi.aristotle.model.ncbi;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.uniparc.AristotleUniparcException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * Reference to a RefSeq entry, with an optional organism abbreviation.
 */
public class RefSeqReference extends Reference implements UniParcCrossReference {
    static final long serialVersionUID = -2266323414788930537L;

    public static final char HOMO_SAPIENS = 'h';
    public static final char UNSPECIFIED = ' ';
    public static final char MUS_MUSCULUS = 'm';
    public static final char RATTUS_NORVEGICUS = 'r';
    public static final char DANIO_RERIO = 'd';

    /**
     * setOrganism admits only the five constants above; readExternal assigns the character read
     * from the stream without that check.
     */
    protected char organism;
    protected String id;

    // Accessors
    public char getOrganism() {
        return this.organism;
    }

    public void setOrganism(char organism) throws ModelException {
        switch (organism) {
            case HOMO_SAPIENS:
            case UNSPECIFIED:
            case MUS_MUSCULUS:
            case RATTUS_NORVEGICUS:
            case DANIO_RERIO:
                this.organism = organism;
                break;
            default:
                throw new ModelException("RefSeqReference:setOrganism => Unknown organism abbreviation: " + organism);
        }
    }

    public String getAccessionNumber() {
        // Hands back a new String, so callers never share the stored instance.
        return new String(this.id);
    }

    public void setAccessionNumber(String id) throws ModelException {
        if (id == null) {
            throw new ModelException("RefSeqReference:setID => Cannot set null as id!");
        }
        this.id = new String(id);
    }

    // Constructors
    public RefSeqReference() {
        super();
        this.organism = UNSPECIFIED;
        this.id = "";
    }

    /**
     * The organism is validated before the id, so an unknown organism is reported even when the id
     * is also null.
     */
    public RefSeqReference(String id, char organism) throws ModelException {
        super();
        this.setOrganism(organism);
        this.setAccessionNumber(id);
    }

    public RefSeqReference(RefSeqReference reference) {
        super(reference);
        this.organism = reference.getOrganism();
        this.id = reference.getAccessionNumber();
    }

    //UniParcCrossReference
    // Species codes: Integer.MIN_VALUE = none, 0 = rat, 1 = mouse, 4 = human, 6 = zebrafish
    public void selectSpecies(int species) throws UniParcException {
        // setOrganism accepts each constant used here, so the catch only turns its declared
        // ModelException into the UniParcException this interface expects.
        try {
            switch (species) {
                case Integer.MIN_VALUE:
                    this.setOrganism(UNSPECIFIED);
                    break;
                case 0:
                    this.setOrganism(RATTUS_NORVEGICUS);
                    break;
                case 1:
                    this.setOrganism(MUS_MUSCULUS);
                    break;
                case 4:
                    this.setOrganism(HOMO_SAPIENS);
                    break;
                case 6:
                    this.setOrganism(DANIO_RERIO);
                    break;
                default:
                    throw new AristotleUniparcException("Unknown species: " + species);
            }
        } catch (ModelException e) {
            throw new AristotleUniparcException(e); //Something went wrong!
        }
    }

    public int getSelectedSpecies() {
        // Inverse of selectSpecies: UNSPECIFIED falls to the default and yields Integer.MIN_VALUE,
        // so selectSpecies(getSelectedSpecies()) keeps the current organism.
        switch (this.getOrganism()) {
            case DANIO_RERIO:
                return 6;
            case HOMO_SAPIENS:
                return 4;
            case MUS_MUSCULUS:
                return 1;
            case RATTUS_NORVEGICUS:
                return 0;
            default:
                return Integer.MIN_VALUE;
        }
    }

    public String getDatabaseName() throws Exception {
        return "RefSeq";
    }

    // Overridden functions
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefSeqReference)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        RefSeqReference refSeqReference = (RefSeqReference) o;

        // Two references match only if base state, organism and accession are all equal.
        if (this.organism != refSeqReference.organism) {
            return false;
        }
        if (!this.id.equals(refSeqReference.id)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // The char widens to its int code, for example 'h' adds 104 to 29 times the base hash.
        result = 29 * result + this.organism;
        result = 29 * result + this.id.hashCode();

        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("id:");
        sb.append(this.id);
        v.add(sb.toString());
        sb = new StringBuffer("organism:");
        sb.append(this.organism);
        v.add(sb.toString());
        return v;
    }

    //Serialization
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // The id is written before the organism; readExternal must read them in this same order.
        SerializationHelper.writeString(out, this.id);
        out.writeChar(this.organism);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        this.id = SerializationHelper.readString(in);
        this.organism = in.readChar();
    }

}
