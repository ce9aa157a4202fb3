/*
 * Holds an H-Inv identifier as a cross-reference usable through both the UniParc and the SPTR
 * interfaces. The identifier is kept non-null, and it is what setAccessionNumber and
 * getAccessionNumber work on. The database name is a fixed string instead of a TypeTranslator
 * lookup. Species selection and the property keys are not supported, and the identifier is
 * serialized after the Reference state.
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
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

public class HINVReference extends Reference implements UniParcCrossReference, SPTRCrossReference {
    static final long serialVersionUID = 2162408442946479752L;

    /**
     * Kept non-null by every constructor and by setAccessionNumber, which equals and hashCode
     * depend on.
     */
    protected String id;

    public HINVReference() {
        // An empty identifier, so a default-built object can be compared and hashed before
        // readExternal runs.
        id = ""; // assures that none of the terms is == to null
    }

    /**
     * Builds new H-Inv reference object.
     * 
     * @param id
     *            The identifier.
     */
    public HINVReference(String id) throws ModelException {
        try {
            // A null identifier is refused by the setter and reported here as a ModelException.
            setAccessionNumber(id);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
    }

    public HINVReference(HINVReference hinvReference) {
        super(hinvReference);

        // Copies through the getter, which returns a new String.
        id = hinvReference.getAccessionNumber();
    }

    public void setAccessionNumber(String id) throws SPTRException {
        if (id == null)
            throw new AristotleSPTRException("HINVReference:setAccessionNumber => Cannot set null as ID");
        // Stores a fresh String copy once null has been ruled out.
        this.id = new String(id);
    }

    public String getAccessionNumber() {
        return new String(id);
    }

    public int getSelectedSpecies() throws UniParcException {
        // Integer.MIN_VALUE is returned because no species is ever selected.
        return Integer.MIN_VALUE;
    }

    public void selectSpecies(int species) throws UniParcException {
        // Any call fails with the unchecked UnsupportedOperationException, not a UniParcException.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the H-Inv database name.
     * 
     * @return <CODE>"H-InvDB"</CODE>
     * @see uk.ac.ebi.interfaces.uniparc.UniParcCrossReference#getDatabaseName()
     */
    public String getDatabaseName() {
        return "H-InvDB";
    }

    public void setPropertyValue(int property, String value) throws SPTRException {
        // No property keys exist, so setting any key throws; hasProperty agrees by returning
        // false.
        throw new AristotleSPTRException("Property not supported!");
    }

    public boolean hasProperty(int property) throws SPTRException {
        return false;
    }

    public String getPropertyValue(int property) throws SPTRException {
        throw new AristotleSPTRException("Property not supported");
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HINVReference)) return false;
        if (!super.equals(o)) return false;

        HINVReference hinvReference = (HINVReference) o;

        // Only the identifier is compared beyond the Reference fields.
        if (!id.equals(hinvReference.id)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Folds the identifier into Reference's hash with multiplier 29.
        result = 29 * result + id.hashCode();

        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();

        // Labelled id rather than accessionNumber, unlike the other references.
        StringBuffer sb = new StringBuffer("id:");
        sb.append(id);
        v.add(sb.toString());

        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        // The identifier comes right after the Reference data, where readExternal expects it.
        SerializationHelper.writeString(out, id);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        id = SerializationHelper.readString(in);
    }

}
