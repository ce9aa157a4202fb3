/*
 * Holds an EcoGene cross reference of an accession number and a gene designation, added to the
 * Reference state. The constructors and setters refuse null for both, and equals, hashCode and
 * reflect count on that. Through the SPTRCrossReference property methods only the gene designation
 * is reachable, as property number 1. External serialization stores the superclass first, then the
 * accession number, then the gene designation, and reads them back in that same sequence.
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

public class EcoGeneReference extends Reference implements SPTRCrossReference{

    /**
     * Stream identifier used by Java serialization. Altering it makes streams written earlier fail
     * to load with an InvalidClassException.
     */
    static final long serialVersionUID = 7651518963162874265L;
    protected String accessionNumber;
    protected String geneDesignation;

    /**
     * Starting both fields as empty strings keeps them non-null for equals, hashCode and reflect.
     */
    public EcoGeneReference(){
        accessionNumber = "";
        geneDesignation = "";
    }

    public EcoGeneReference(String accessionNumber, String geneDesignation) throws ModelException{
        try {
            // The SPTRException thrown by the accession setter is turned into a ModelException
            // that carries only the message.
            setAccessionNumber(accessionNumber);
        } catch (SPTRException e) {
            throw new ModelException(e.getMessage());
        }
        // If the gene designation is null, ModelException leaves the constructor after the
        // accession number has already been set.
        setGeneDesignation(geneDesignation);
    }

    public EcoGeneReference(final EcoGeneReference ecoGeneReference){
        super(ecoGeneReference);
        // Going through the getters gives the copy its own String objects.
        accessionNumber = ecoGeneReference.getAccessionNumber();
        geneDesignation = ecoGeneReference.getGeneDesignation();
}

    public String getAccessionNumber(){
        return new String(accessionNumber);
    }

    public void setAccessionNumber(String accessionNumber) throws SPTRException {
        if (accessionNumber == null){
            throw new AristotleSPTRException(
                    "EcoGeneReference:setAccessionNumber => Cannot set accession number to null!");
        }
        this.accessionNumber = new String(accessionNumber);
    }

    public String getGeneDesignation(){
        return new String(geneDesignation);
    }

    public void setGeneDesignation(String geneDesignation) throws ModelException {
        if (geneDesignation == null){
            throw new ModelException(
                    "EcoGeneReference:setGeneDesignation => Cannot set gene designation to null!");
        }
        this.geneDesignation = new String(geneDesignation);
    }

    // property 1 is the gene designation
    public void setPropertyValue(int property, String value) throws SPTRException {
        try {
            switch (property) {
                case 1:
                    // A null value throws ModelException here, and the catch clause below converts
                    // it to AristotleSPTRException.
                    setGeneDesignation(value);
                    break;
                default:
                    // Any property number except 1 is rejected.
                    throw new AristotleSPTRException("Property not supported!");
            }
        } catch (ModelException me) {
            throw new AristotleSPTRException(me);
        }
    }

    public String getPropertyValue(int property) throws SPTRException {
        switch(property){
            case 1 :
                return getGeneDesignation();
            default:
                throw new AristotleSPTRException("Property not supported!");
        }
    }

    public boolean hasProperty(int property) throws SPTRException {
        // Only property 1 exists, matching getPropertyValue and setPropertyValue.
        return (
            (property == 1)
        );
    }

    public String getDatabaseName() throws SPTRException {
        // The abbreviation comes from TypeTranslator, computed from this instance rather than from
        // a stored field.
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    public boolean equals(Object o){
        if (this == o)
            return true;
        // Null fails the instanceof test and yields false. The test lets subclass instances
        // through.
        if (!(o instanceof EcoGeneReference))
            return false;
        if (!super.equals(o))
            return false;

        final EcoGeneReference ecoGeneReference = (EcoGeneReference) o;

        // Exact, case-sensitive String comparison of each field, accession number first.
        if (! this.accessionNumber.equals(ecoGeneReference.accessionNumber))
            return false;
        if (! this.geneDesignation.equals(ecoGeneReference.geneDesignation))
            return false;

        return true;
    }

    public int hashCode(){
        int result;

        result = super.hashCode();
        // With superclass hash h, accession hash a and gene hash g, this yields 841*h + 29*a + g.
        // Overflow wraps, which is harmless for a hash.
        result = 29 * result + accessionNumber.hashCode();
        result = 29 * result + geneDesignation.hashCode();

        return result;
    }

    public Vector reflect() {
        // Adds one "field:value" entry per field to the list returned by the superclass.
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("accessionNumber:");
        sb.append(accessionNumber);
        v.add(sb.toString());
        sb = new StringBuffer("geneDesignation:");
        sb.append(geneDesignation);
        v.add(sb.toString());
        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // The superclass data must come first, and the two strings must stay in this order,
        // because readExternal reads them back positionally.
        super.writeExternal(out);
        SerializationHelper.writeString(out, accessionNumber);
        SerializationHelper.writeString(out, geneDesignation);
    }

    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        super.readExternal(in);
        accessionNumber = SerializationHelper.readString(in);
        geneDesignation = SerializationHelper.readString(in);
    }

}
