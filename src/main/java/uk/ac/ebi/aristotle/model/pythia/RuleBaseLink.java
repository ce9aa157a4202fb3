/*
 * Holds the values of one RuleBase prediction: a p-value, a specificity, an abstract and a rule
 * version, on top of the PythiaLink identifier. The PredictiveInstance quality and specificity
 * calls map onto pValue and specificityValue, and the abstract and version setters replace
 * PythiaLink's unsupported ones. Setters reject null by throwing ModelException or, on interface
 * methods, a wrapping AristotlePythiaException. Equality and hashing add only the rule version to
 * PythiaLink's, while reflect() and externalization carry all four strings.
 */
package uk.ac.ebi.aristotle.model.pythia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.pythia.PythiaException;

/**
 * Class for holding the values from RuleBase
 */
public class RuleBaseLink extends PythiaLink {

    static final long serialVersionUID = -8258852171974243685L;
    /**
     * Each of these four strings is empty after the no-argument constructor and never set to null
     * by a setter.
     */
    protected String pValue;           //p - value
    protected String specificityValue; //specificity value
    protected String ruleAbstract;
    protected String ruleVersion;

    // Accessors
    public String getPValue() {
        return new String(this.pValue);
    }

    public void setPValue(String pValue) throws ModelException {
        if (pValue == null) {
            throw new ModelException("RuleBaseLink:setPValue => Cannot set null as pValue!");
        }
        this.pValue = new String(pValue);
    }

    public String getSpecificityValue() {
        return new String(this.specificityValue);
    }

    public void setSpecificityValue(String specificityValue) throws ModelException {
        if (specificityValue == null) {
            throw new ModelException("RuleBaseLink:setSpecificityValue => Cannot set null as soecificityValue!");
        }
        this.specificityValue = new String(specificityValue);
    }

    public String getAbstract() {
        return new String(this.ruleAbstract);
    }

    /**
     * Wrapped into a PythiaException because this overrides the interface-level setter of
     * PythiaLink; setVersion below does the same.
     */
    public void setAbstract(String ruleAbstract) throws PythiaException {
        try {
            if (ruleAbstract == null) {
                throw new ModelException("RuleBaseLink:setAbstract => Cannot set null as rule abstract!");
            }
            this.ruleAbstract = new String(ruleAbstract);
        } catch (ModelException e) {
            throw new AristotlePythiaException(e); //Something went wrong!
        }
    }

    public String getVersion() {
        return new String(this.ruleVersion);
    }

    public void setVersion(String ruleVersion) throws PythiaException {
        try {
            if (ruleVersion == null) {
                throw new ModelException("RuleBaseLink:setVersion => Cannot set null as rule version!");
            }
            this.ruleVersion = new String(ruleVersion);
        } catch (ModelException e) {
            throw new AristotlePythiaException(e); //Something went wrong!
        }
    }

    // Constructors
    public RuleBaseLink() {
        super();
        this.originator = "RuleBaseLink";
        this.pValue = "";
        this.specificityValue = "";
        this.ruleAbstract = "";
        this.ruleVersion = "";
    }

    /**
     * Validation runs identifier (in the superclass), pValue, specificity, abstract, then version,
     * so the first null in that order is the one reported. Exceptions from the last two are
     * unwrapped back to a ModelException with the original message.
     */
    public RuleBaseLink(String originator, String identifier, String version, String pValue, String specificityValue, String ruleAbstract) throws ModelException {
        super(originator, identifier);
        this.setPValue(pValue);
        this.setSpecificityValue(specificityValue);
        try {
            this.setAbstract(ruleAbstract);
            this.setVersion(version);
        } catch (PythiaException e) {
            throw new ModelException(e.getOriginalException().getMessage()); //Rethrow as ModelException
        }
    }

    public RuleBaseLink(RuleBaseLink metaInfo) {
        super(metaInfo);
        this.pValue = metaInfo.getPValue();
        this.specificityValue = metaInfo.getSpecificityValue();
        this.ruleAbstract = metaInfo.getAbstract();
        this.ruleVersion = metaInfo.getVersion();
    }

    // RuleBaseLink related functions
    public boolean isContradicted() {
        return false;
    }

    // Predictive instance related functions
    public String getPredictiveModel() throws PythiaException {
        return "RB";
    }

    /**
     * The quality value exposed through PredictiveInstance is the p-value string, so both names
     * read and write the same field.
     */
    public String getQualityValue() throws PythiaException {
        return this.getPValue();
    }

    public void setQualityValue(String qualityValue) throws PythiaException {
        try {
            this.setPValue(qualityValue);
        } catch (ModelException e) {
            throw new AristotlePythiaException(e); //Something went wrong!
        }
    }

    public String getSpecificity() throws PythiaException {
        return this.getSpecificityValue();
    }

    /**
     * A null specificity surfaces as an AristotlePythiaException wrapping the setter's
     * ModelException.
     */
    public void setSpecificity(String specificity) throws PythiaException {
        try {
            this.setSpecificityValue(specificity);
        } catch (ModelException e) {
            throw new AristotlePythiaException(e); //Something went wrong!
        }
    }

    // Overridden functions
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RuleBaseLink)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        RuleBaseLink ruleBaseLink = (RuleBaseLink) o;

        // pValue, specificity and abstract take no part in equality. Two links with the same
        // identifier, MetaLink state and version are equal even if their p-values differ.
        if (!this.ruleVersion.equals(ruleBaseLink.ruleVersion)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // Hashes only ruleVersion beyond the superclass, matching the fields that equals compares.
        result = 29 * result + this.ruleVersion.hashCode();
        return result;
    }

    // Serialization
    public void writeExternal(ObjectOutput out) throws IOException {
        // The four strings are written after PythiaLink's data in the order pValue, specificity,
        // abstract, version; readExternal reads them back in that order.
        super.writeExternal(out);
        SerializationHelper.writeString(out, this.pValue);
        SerializationHelper.writeString(out, this.specificityValue);
        SerializationHelper.writeString(out, this.ruleAbstract);
        SerializationHelper.writeString(out, this.ruleVersion);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        this.pValue = SerializationHelper.readString(in);
        this.specificityValue = SerializationHelper.readString(in);
        this.ruleAbstract = SerializationHelper.readString(in);
        this.ruleVersion = SerializationHelper.readString(in);
    }

    public Vector reflect() {
        // Appends four entries after those of PythiaLink and MetaLink, in the same order as
        // serialization.
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("pValue:");
        sb.append(this.pValue);
        v.add(sb.toString());
        sb = new StringBuffer("specificityValue:");
        sb.append(this.specificityValue);
        v.add(sb.toString());
        sb = new StringBuffer("ruleAbstract:");
        sb.append(this.ruleAbstract);
        v.add(sb.toString());
        sb = new StringBuffer("ruleVersion:");
        sb.append(this.ruleVersion);
        v.add(sb.toString());
        return v;
    }

}
