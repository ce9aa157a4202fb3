/*
 * Holds an ECO2DBASE cross reference built from a protein spot's alphanumeric designation and an
 * edition string. The designation also serves as the accession number, so getAccessionNumber and
 * setAccessionNumber simply route to its getter and setter and translate the exception type.
 * Property number 1 of the SPTRCrossReference interface maps to the edition. Both fields reject
 * null through their setters and start empty in the default constructor. The two strings are
 * serialized after the superclass state, designation first and edition second.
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

/**
 * ECO2DBASE cross reference.
 */
public class ECO2DBASEReference extends Reference implements SPTRCrossReference{

    /**
     * Stream identifier checked during deserialization. A different value makes data written
     * earlier unreadable with an InvalidClassException.
     */
    static final long serialVersionUID = 3056755604511064396L;
    protected String alphanumericDesignation;
    protected  String edition;

    /**
     * Empty strings, not null, so that hashCode, which calls hashCode on both fields, works on a
     * fresh instance.
     */
    public ECO2DBASEReference(){
        alphanumericDesignation = "";
        edition = "";
    }

    public ECO2DBASEReference(String proteinSpotAlphanumericDesignation,
                                      String edition) throws ModelException{
        // Unlike the other constructors, this one does not wrap anything: both setters already
        // throw ModelException, which passes straight through. The edition is set only after the
        // designation has been accepted.
        setAlphanumericDesignation(proteinSpotAlphanumericDesignation);
        setEdition(edition);
    }

    public ECO2DBASEReference(final ECO2DBASEReference cco2DBASEReference){
        super(cco2DBASEReference);
        // The copy goes through the getters, which hand back new String objects for both fields.
        alphanumericDesignation = cco2DBASEReference.getAlphanumericDesignation();
        edition = cco2DBASEReference.getEdition();
    }

    public String getAlphanumericDesignation(){
        return new String(alphanumericDesignation);
    }

    public void setAlphanumericDesignation(String proteinSpotAlphanumericDesignation)
            throws ModelException{
        if (proteinSpotAlphanumericDesignation == null){
            throw new ModelException(
                "ECO2DBASEReference:setAlphanumericDesignation => Cannot set this to null!");
        }
        this.alphanumericDesignation = new String(proteinSpotAlphanumericDesignation);
    }

    public String getEdition(){
        return new String(edition);
    }

    public void setEdition(String edition) throws ModelException{
        if (edition == null){
            throw new ModelException(
                "ECO2DBASEReference:setEdition => Cannot set edition to null!");
        }
        this.edition = new String(edition);
    }

    // the alphanumeric designation serves as the accession number
    public String getAccessionNumber() {
        // Returns the same characters as getAlphanumericDesignation. For example, after
        // setAccessionNumber("A1") both getters return "A1".
        return this.getAlphanumericDesignation();
    }

    public void setAccessionNumber(String s) throws SPTRException {
        try {
            // A null argument makes setAlphanumericDesignation throw ModelException. That
            // exception is rewrapped as AristotleSPTRException to fit the SPTRException signature.
            setAlphanumericDesignation(s);
        } catch (ModelException me) {
            throw new AristotleSPTRException(me);
        }

    }

    // property 1 is the edition
    public void setPropertyValue(int property, String value) throws SPTRException {
        // Property 1 sets the edition. A null value raises ModelException, which is converted
        // below in the same way as in setAccessionNumber.
        try {
            switch (property) {
                case 1:
                    setEdition(value);
                    break;
                default:
                    // Every property number other than 1 is refused.
                    throw new AristotleSPTRException("Property not supported!");
            }
        } catch (ModelException me) {
            throw new AristotleSPTRException(me);
        }
    }

    public String getPropertyValue(int property) throws SPTRException {
        switch(property){
            case 1 :
                return getEdition();
            default:
                throw new AristotleSPTRException("Property not supported!");
        }
    }

    public boolean hasProperty(int property) throws SPTRException {
        // True only for 1, the edition.
        return (
                (property == 1)
        );
    }

    public String getDatabaseName() throws SPTRException {
        // Delegates to TypeTranslator, which derives the abbreviation from this object instead of
        // from a stored field.
        return TypeTranslator.createDatabaseAbbreviation(this);
    }

    public boolean equals(Object o){
        if (this == o)
            return true;
        if (!(o instanceof ECO2DBASEReference))
            return false;
        if (!super.equals(o))
            return false;

        final ECO2DBASEReference eco2DBASEReference = (ECO2DBASEReference) o;

        // The two editions are equal if they are the same reference. Otherwise String.equals
        // decides, and it is only reached when this edition is non-null.
        if (edition != eco2DBASEReference.edition
                && (edition == null || !edition.equals(eco2DBASEReference.edition)))
            return false;
        // The designation is compared directly with String.equals, relying on it never being null.
        if (! this.alphanumericDesignation.equals(eco2DBASEReference.alphanumericDesignation))
            return false;

        return true;
    }

    public int hashCode(){
        int result;

        result = super.hashCode();
        // With superclass hash h, designation hash d and edition hash e, the result is 841*h +
        // 29*d + e, wrapping on int overflow.
        result = 29 * result + alphanumericDesignation.hashCode();
        result = 29 * result + edition.hashCode();

        return result;
    }

    public Vector reflect() {
        // Appends "alphanumericDesignation:..." and then "edition:..." to the superclass list.
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("alphanumericDesignation:");
        sb.append(alphanumericDesignation);
        v.add(sb.toString());
        sb = new StringBuffer("edition:");
        sb.append(edition);
        v.add(sb.toString());
        return v;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // The write order is superclass, then designation, then edition. readExternal below must
        // keep this order, or the two strings would swap fields.
        super.writeExternal(out);
        SerializationHelper.writeString(out, alphanumericDesignation);
        SerializationHelper.writeString(out, edition);
    }

    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        // The superclass state is read first, mirroring writeExternal.
        super.readExternal(in);
        alphanumericDesignation = SerializationHelper.readString(in);
        edition = SerializationHelper.readString(in);
    }

}
