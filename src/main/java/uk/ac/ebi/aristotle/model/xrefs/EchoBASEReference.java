/*
 * Holds an EchoBASE cross reference that consists of an accession number alone, on top of the
 * Reference state. The constructors and setter keep the accession number non-null, and equals,
 * hashCode and reflect rely on that. This class has no extra properties: hasProperty is always
 * false, and both property accessors always throw AristotleSPTRException. Serialization writes the
 * superclass state and then the accession number.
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

public class EchoBASEReference extends Reference implements SPTRCrossReference{

    /**
     * Serialization identifier for this class. Changing it makes streams written earlier fail with
     * an InvalidClassException.
     */
    static final long serialVersionUID = 5209602814758534421L;
    protected String accessionNumber;

    /**
     * An empty string rather than null, so equals and hashCode work on a default instance.
     */
    public EchoBASEReference(){
        accessionNumber = "";
    }

    public EchoBASEReference(String accessionNumber) throws ModelException{
        try {
            // An SPTRException from the setter is rethrown as ModelException with only its message
            // kept.
            setAccessionNumber(accessionNumber);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
    }

    public EchoBASEReference(final EchoBASEReference echoBASEReference){
        super(echoBASEReference);
        // Taken through the getter, so the copy holds a separate String object.
        accessionNumber = echoBASEReference.getAccessionNumber();
}

    public String getAccessionNumber(){
        return new String(accessionNumber);
    }

    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if (accessionNumber == null){
            throw new AristotleSPTRException(
                    "EchoBASEReference:setAccessionNumber => Cannot set accession number to null!");
        }
        this.accessionNumber = new String(accessionNumber);
    }

    public String getDatabaseName() throws SPTRException {
        // TypeTranslator derives the abbreviation from this instance; no name is stored here.
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    public boolean equals(Object o){
        if (this == o)
            return true;
        // A null argument fails this instanceof test, so equals returns false for it.
        if (!(o instanceof EchoBASEReference))
            return false;
        if (!super.equals(o))
            return false;

        final EchoBASEReference echoBASEReference = (EchoBASEReference) o;

        if (! this.accessionNumber.equals(echoBASEReference.accessionNumber))
            return false;

        return true;
    }

    public int hashCode(){
        int result;

        result = super.hashCode();
        // With superclass hash h and accession hash a, the result is 29*h + a, wrapping on
        // overflow.
        result = 29 * result + accessionNumber.hashCode();

        return result;
    }

    public void setPropertyValue(int property, String value) throws SPTRException {
        // Throws for every property number, because this reference has no properties beyond its
        // accession number.
        throw new AristotleSPTRException("Property not supported!");
    }

    public String getPropertyValue(int property) throws SPTRException {
        throw new AristotleSPTRException("Property not supported!");
    }

    public boolean hasProperty(int property) throws SPTRException {
        // Always false, consistent with the two accessors above always throwing.
        return false;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());
        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Written after the superclass data, in the same order readExternal reads it back.
        SerializationHelper.writeString(out, accessionNumber);
    }

    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        super.readExternal(in);
        accessionNumber = SerializationHelper.readString(in);
    }

}
