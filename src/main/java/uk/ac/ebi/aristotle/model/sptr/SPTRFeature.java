/*
 * Abstract feature base that adds a comment text, a feature identifier and an integer qualifier to
 * a located sequence feature. The qualifier is checked against the SPTRComment status constants.
 * Setters reject null strings and unknown qualifiers with AristotleFeatureException, and the
 * getters return new copies of the stored strings. The sequence-variation operations are not
 * supported: the mutators throw UnsupportedOperationException, while the readers return an empty
 * string or array. equals, hashCode and externalization all cover the parent state followed by
 * comment, featureID and qualifier, in that order.
 */
package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.feature.AristotleFeatureException;
import uk.ac.ebi.aristotle.model.feature.LocatedSequenceFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.FeatureLocation;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.feature.FeatureException;

/***
 * Abstract base for SwissProt features.
 */
public abstract class SPTRFeature extends LocatedSequenceFeature implements Feature {
    static final long serialVersionUID = -4570622765461087222L;

    /**
     * Empty identifier, the same value the no-argument constructor stores.
     */
    public static final String FEATURE_ID_UNKNOWN = "";

    protected String comment;

    protected String featureID;

    protected int qualifier;

    /**
     * Starts with an empty comment and ID and the NONE qualifier.
     */
    public SPTRFeature() {
        comment = "";
        featureID = "";
        qualifier = SPTRComment.NONE;
    }

    /**
     * The location goes to the parent. The other values pass through the checking setters, so a
     * null string or an unknown status throws FeatureException.
     */
    public SPTRFeature(String comment, String featureID, int status, FeatureLocation featureLocation) throws FeatureException {
        super(featureLocation);
        setDescription(comment);
        setID(featureID);
        setStatus(status);
    }

    /**
     * Copies through the getters, which return new strings.
     */
    public SPTRFeature(SPTRFeature sptrFeature) {
        super(sptrFeature);
        this.comment = sptrFeature.getDescription();
        this.featureID = sptrFeature.getID();
        this.qualifier = sptrFeature.getStatus();
    }

    public void setOriginalSequence(String originalSequence) throws FeatureException {
        throw new UnsupportedOperationException();
    }

    /**
     * Reports no original sequence rather than throwing, unlike the setter.
     */
    public String getOriginalSequence() throws FeatureException {
        return "";
    }

    public void addAlternativeSequence(String sequence) throws FeatureException {
        throw new UnsupportedOperationException();
    }

    public String[] getSequenceVariations() {
        return new String[0];
    }

    public boolean removeAlternativeSequence(String string) throws FeatureException, UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    public String getDescription() {
        return new String(comment);
    }

    public void setDescription(String comment) throws FeatureException {
        if (comment == null) throw new AristotleFeatureException("SPTRFeature:setComment => " + "Comment string cannot " + "be null!");
        this.comment = new String(comment);
    }

    public String getID() {
        return new String(featureID);
    }

    public void setID(String featureID) throws FeatureException {
        if (featureID == null) throw new AristotleFeatureException("SPTRFeature:setFeatureID => " + "Feature ID cannot " + "be null!");
        this.featureID = new String(featureID);
    }

    public int getStatus() {
        return qualifier;
    }

    /***
     * Sets the qualifier status of the feature.
     * 
     * @param qualifier
     * @throws FeatureException
     */
    public void setStatus(int qualifier) throws FeatureException {
        // Accepts only the six SPTRComment status codes, 0 to 5; any other value leaves qualifier
        // unchanged and throws.
        switch (qualifier) {
            case SPTRComment.NONE:
            case SPTRComment.PROBABLE:
            case SPTRComment.POTENTIAL:
            case SPTRComment.EXPERIMENTAL:
            case SPTRComment.OTHER:
            case SPTRComment.BY_SIMILARITY:
                this.qualifier = qualifier;
                return;
            default:
                throw new AristotleFeatureException("SPTRFeature:setQualifier => " + "Unknown qualifier : " + qualifier);
        }
    }

    public String getType() throws FeatureException {
        // The type abbreviation is derived by TypeTranslator from this feature.
        return TypeTranslator.createFeatureAbbreviation(this);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs the same runtime class and equal parent state before its own three fields are
        // compared.
        if (o == null || getClass() != o.getClass()) return false;
        if (!(o instanceof SPTRFeature))
            return false;

        if (!super.equals(o))
            return false;

        final SPTRFeature sptrFeature = (SPTRFeature) o;

        if (qualifier != sptrFeature.qualifier)
            return false;
        // Null-tolerant comparisons, matching the null handling in hashCode.
        if (comment != null ? !comment.equals(sptrFeature.comment) : sptrFeature.comment != null)
            return false;
        if (featureID != null ? !featureID.equals(sptrFeature.featureID) : sptrFeature.featureID != null)
            return false;

        return true;
    }

    public int hashCode() {
        // Each of the fields that equals compares is folded in with multiplier 29.
        int result = super.hashCode();
        result = 29 * result + (comment != null ? comment.hashCode() : 0);
        result = 29 * result + (featureID != null ? featureID.hashCode() : 0);
        result = 29 * result + qualifier;
        return result;
    }

    public Vector reflect() {
        // After the parent's entries, qualifier is listed twice: first as text from
        // getQualifierString, then as its number.
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("comment:");
        sb.append(comment);
        v.add(sb.toString());
        sb = new StringBuffer("featureID:");
        sb.append(featureID);
        v.add(sb.toString());
        sb = new StringBuffer("qualifier:");
        sb.append(getQualifierString());
        v.add(sb.toString());
        sb = new StringBuffer("qualifier:");
        sb.append(qualifier);
        v.add(sb.toString());
        return v;
    }

    /**
     * Maps the numeric qualifier to upper-case text by its literal value; 0 and any value outside
     * 1 to 5 give an empty string.
     */
    public String getQualifierString() {
        switch (qualifier) {
            case 1 :
                return "BY SIMILARITY";
            case 2 :
                return "PROBABLE";
            case 3 :
                return "POTENTIAL";
            case 4 :
                return "EXPERIMENTAL";
            case 5 :
                return "OTHER";
        }
        return "";
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Order must match readExternal: parent, comment, featureID, qualifier.
        SerializationHelper.writeString(out, comment);
        SerializationHelper.writeString(out, featureID);
        out.writeInt(qualifier);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        comment = SerializationHelper.readString(in);
        featureID = SerializationHelper.readString(in);
        // Qualifier is assigned directly, without the check in setStatus.
        qualifier = in.readInt();
    }
}
