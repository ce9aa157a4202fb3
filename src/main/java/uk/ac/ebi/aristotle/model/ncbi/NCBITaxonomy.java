/*
 * Models a taxonomy reference keyed by an integer NCBI_TaxID layered on TaxonomyReference state.
 * Equality, hashing, reflect() and externalization each run the superclass step first and then
 * handle the id, so base state and the id travel together.
 */
package uk.ac.ebi.aristotle.model.ncbi;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.TaxonomyReference;

/**
 * Taxonomy reference identified by an NCBI Taxonomy id.
 */
public class NCBITaxonomy extends TaxonomyReference {

    static final long serialVersionUID = 4623123419855076602L;
    /**
     * Holds -1 only when built by the no-argument constructor; setID rejects every negative value,
     * so a negative id here marks an unset taxonomy.
     */
    protected int NCBI_TaxID;

    // Accessors
    public int getID() {
        return this.NCBI_TaxID;
    }

    /**
     * Negative identifiers are rejected.
     */
    public void setID(int ncbiID) throws ModelException {
        if (ncbiID < 0) {
            throw new ModelException("NCBITaxonomy:setID => Illegal identifier: " + ncbiID);
        }
        this.NCBI_TaxID = ncbiID;
    }

    // Constructors
    public NCBITaxonomy() {
        super();
        // Assigned directly because setID would throw on -1.
        this.NCBI_TaxID = -1;
    }

    public NCBITaxonomy(int id) throws ModelException {
        super();
        this.setID(id);
    }

    public NCBITaxonomy(NCBITaxonomy ncbiTaxonomy) {
        super(ncbiTaxonomy);
        this.NCBI_TaxID = ncbiTaxonomy.getID();
    }

    // Overridden functions
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NCBITaxonomy)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        NCBITaxonomy ncbiTaxonomy = (NCBITaxonomy) o;

        if (this.NCBI_TaxID != ncbiTaxonomy.NCBI_TaxID) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Combines the base hash with the id, for example a base hash of 10 and id 9606 gives 29 *
        // 10 + 9606 = 9896.
        result = 29 * result + this.NCBI_TaxID;
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("NCBI_TaxID=");
        sb.append(this.NCBI_TaxID);
        v.add(sb.toString());
        return v;
    }

    // Serialization
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // The id is written after the base fields, and readExternal reads it back in that same
        // order.
        out.writeInt(this.NCBI_TaxID);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        this.NCBI_TaxID = in.readInt();
    }

}
