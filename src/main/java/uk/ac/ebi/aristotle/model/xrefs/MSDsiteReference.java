/*
 * Holds an accession number as an InterPro-style cross-reference to a fixed database name, with no
 * name of its own. The string constructor validates through setAccessionNumber and turns its
 * InterProException into a ModelException. The copy constructor copies the parent's state and the
 * accession. equals, hashCode, reflect and the externalization pair each extend the parent's
 * behaviour with the single accession field.
 */
package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.AristotleInterProException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.interpro.InterProCrossReference;
import uk.ac.ebi.interfaces.interpro.InterProException;

public class MSDsiteReference extends Reference implements InterProCrossReference {
    protected String accessionNumber;

    public MSDsiteReference() {
        accessionNumber = "";
    }

    public MSDsiteReference(String ac) throws ModelException {
        try {
            setAccessionNumber(ac);
        } catch(InterProException e) {
            // The message is prefixed, so a setter failure reading "X" surfaces as
            // "ModelException: X".
            throw new ModelException("ModelException: " + e.getMessage());
        }
    }

    public MSDsiteReference(MSDsiteReference msdsiteReference) {
        super(msdsiteReference);
        accessionNumber = msdsiteReference.getAccessionNumber();
    }

    /**
     * Names are not supported. This throws the unchecked UnsupportedOperationException rather than
     * the declared InterProException, while getName always answers with an empty string.
     */
    public void setName(String name) throws InterProException {
        throw new UnsupportedOperationException();
    }

    public String getName() {
        return "";
    }

    public void setAccessionNumber(String accessionNumber) throws InterProException {
        if(accessionNumber == null)
            throw new AristotleInterProException("MSDsiteReference:setAccessionNumber => Cannot set ac to null!");

        this.accessionNumber = new String(accessionNumber);
    }

    public String getAccessionNumber() {
        return new String(accessionNumber);
    }

    /**
     * Fixed value that does not depend on the accession or on the parent's state.
     */
    public String getDatabaseName() {
        return "MSDsite";
    }

    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof MSDsiteReference)) return false;
        if(!super.equals(o)) return false;

        MSDsiteReference msdsiteReference = (MSDsiteReference) o;

        if(!accessionNumber.equals(msdsiteReference.accessionNumber)) return false;

        return true;
    }

    /**
     * With h as the parent's hash, the result is 29h + accession hash, wrapping on int overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + accessionNumber.hashCode();
        return result;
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
        SerializationHelper.writeString(out, accessionNumber);
    }

    /**
     * Must read the parent's state before the accession, the same order writeExternal uses.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        accessionNumber = SerializationHelper.readString(in);
    }
}
