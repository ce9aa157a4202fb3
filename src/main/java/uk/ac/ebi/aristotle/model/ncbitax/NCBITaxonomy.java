package uk.ac.ebi.aristotle.model.ncbitax;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.TaxonomyReference;

/**
 * A <code>TaxonomyReference</code> providing a NCBI Taxonomy reference.<p>
 *
 * Note that this implementation does not check wether the given identifiers do actually exist.
 * It only checks that they have acceptable values (e.g. no identifiers < 0).
 *
 * @see <a href="http://ncbi.nlm.nih.gov/Taxonomy/">NCBI Taxonomy</a>
 */
public class NCBITaxonomy extends TaxonomyReference {

    /**
     * Changing this value makes streams written with the old value unreadable by this class.
     */
    static final long serialVersionUID = 4623123419855076602L;

    /**
     * NCBI Taxonomy Identifier
     *
     * @serial
     * @see <a href="http://www.ncbi.nlm.nih.gov/Taxonomy/taxonomyhome.html">NCBI Taxonomy</a>
     * @see #getID()
     * @see #setID(int)
     */
    protected int NCBI_TaxID;

    /**
     * Empty constructor.
     */
    public NCBITaxonomy() {
        // -1 marks "no identifier yet". setID can never produce it, because it rejects all
        // negative values.
        NCBI_TaxID = -1; 
    }

    /**
     * Constructor taking an NCBI Taxonomy identifier as parameter.
     */
    public NCBITaxonomy(int id) {
        // The value is stored as given and does not pass through the range check in setID.
        this.NCBI_TaxID = id;
    }

    /**
     * Copy constructor.
     */
    public NCBITaxonomy(NCBITaxonomy ncbiTaxonomy) {
        // Copies the TaxonomyReference state first, so a copy compares equal to its source.
        super(ncbiTaxonomy);
        this.NCBI_TaxID = ncbiTaxonomy.getID();
    }

    /**
     * Get NCBI Taxonomy identifier.
     * @return the NCBI Taxonomy identifier.
     */
    public int getID() {
        return NCBI_TaxID;
    }

    /**
     * Set NCBI Taxonomy identifier.
     * @param ncbiID the NCBI Taxonomy identifier to set.
     * @throws ModelException if NCBI Taxonomy identifier < 0.
     */
    public void setID(int ncbiID) throws ModelException {
        // Zero is accepted. Only negative identifiers are rejected, and the field keeps its old
        // value when this throws.
        if(ncbiID < 0)
            throw new ModelException("NCBITaxonomy:setID => Illegal identifier: " + ncbiID);
        this.NCBI_TaxID = ncbiID;
    }

    /**
     * Object equality.
     * Two NCBITaxanomy entries a regarded as being equal, if
     *  <ul>
     *  <li> their base classes<code>TaxonomyReference</code> are equal,
     *  <li> and they have the same NCBI Taxonomy identifier.
     *  </ul>
     */
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof NCBITaxonomy)) return false;
        // The base-class comparison runs before the identifier comparison, so both parts of the
        // state must match.
        if(!super.equals(o)) return false;

        // we can now safely assume that the cast works
        NCBITaxonomy ncbiTaxonomy = (NCBITaxonomy) o;

        if(this.NCBI_TaxID != ncbiTaxonomy.NCBI_TaxID)
            return false;

        return true;
    }

    /**
     * Hash code.
     *
     * Two classes contributing to the hashcode exist: The <code>TaxonomyReference</code>
     * and the <code>NCBITaxanomy</code>. From the former we take a hashcode.
     * From the latter we take the Integers representing the NCBI Taxonomy identifier.
     */
    public int hashCode() {
        int result = super.hashCode(); // <code>TaxonomyReference</code>
        // 'NCBITaxanomy'
        result = 29*result + NCBI_TaxID;  // Integer hash value
        return result;
    }

    /**
     * Reflection facility. Returns a textual representation of the object.
     */
    public Vector reflect() {
        Vector v = super.reflect();
        // Produces one line such as "NCBI_TaxID=-1" for a default-constructed object, appended
        // after the base-class lines.
        StringBuffer sb = new StringBuffer("NCBI_TaxID=");
        sb.append(NCBI_TaxID);
        v.add(sb.toString());
        return v;
    }

    /* Stuff needed for serialisation */

    /**
     * Write these to output stream.
     * First, super-class handles its stuff, and then
     * we take care of ourselves.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // super-class handles everything
        super.writeExternal(out);
        // we take care of ourselves
        out.writeInt(NCBI_TaxID);
    }

    /**
     * Read these from input stream.
     * First, super-class handles its stuff, and then
     * we read our own fields.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // super-class handles everything
        super.readExternal(in);
        // we take care of ourselves
        NCBI_TaxID = in.readInt();
    }

}
