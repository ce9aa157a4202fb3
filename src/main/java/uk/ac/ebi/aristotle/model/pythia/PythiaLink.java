/*
 * Forms the base predictive-link record: MetaLink state plus an identifier that the predicting
 * model can use to look the link up. The prediction attributes (version, quality, specificity,
 * abstract) default to empty strings, and their setters are unsupported here; subclasses such as
 * RuleBaseLink replace both sides. Equality, hashing, reflect() and externalization add the
 * identifier after the MetaLink state.
 */
package uk.ac.ebi.aristotle.model.pythia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.pythia.PredictiveInstance;
import uk.ac.ebi.interfaces.pythia.PythiaException;

/**
 * Base class implementing the PredictiveInstance interface. Classes such as PIRLink and RuleBaseLink
 * inherit and build on this one. It keeps track of the link's identifier (i.e. the key that would allow
 * the predicting model to retrieve details for it)
 */
public class PythiaLink extends MetaLink implements PredictiveInstance {

    static final long serialVersionUID = -8803522262197810150L;
    /**
     * Empty after the no-argument constructor; setIdentifier never stores null.
     */
    protected String identifier;

    public PythiaLink() {
        super();
        this.originator = "PythiaLink";
        this.identifier = "";
    }

    /**
     * setIdentifier reports a null identifier as an AristotlePythiaException wrapping a
     * ModelException. This unwraps it through getOriginalException and rethrows a ModelException
     * carrying the original message.
     */
    public PythiaLink(String originator, String identifier) throws ModelException {
        super(originator);
        try {
            this.setIdentifier(identifier);
        } catch (PythiaException e) {
            throw new ModelException(e.getOriginalException().getMessage()); //Rethrow as ModelException
        }
    }

    public PythiaLink(PythiaLink metaInfo) {
        super(metaInfo);
        this.identifier = metaInfo.getIdentifier();
    }

    // Accessors
    public String getIdentifier() {
        return new String(this.identifier);
    }

    /**
     * The null check raises a ModelException only to wrap it at once, so callers of this interface
     * method always receive a PythiaException.
     */
    public void setIdentifier(String identifier) throws PythiaException {
        try {
            if (identifier == null) {
                throw new ModelException("PythiaLink:setIdentifier => Cannot set null as identifer!");
            }
            this.identifier = new String(identifier);
        } catch (ModelException e) {
            throw new AristotlePythiaException(e); //Something went wrong!
        }
    }

    // Link related functions
    public boolean isContradicted() {
        return false;
    }

    // Predict related functions
    public String getPredictiveModel() throws PythiaException {
        // No model at this level; PIRLink returns "PIR" and RuleBaseLink returns "RB".
        return null;
    }

    public String getVersion() throws PythiaException {
        return "";
    }

    public void setVersion(String version) throws PythiaException {
        // Unsupported here; RuleBaseLink overrides setVersion and the other three setters below
        // with working versions.
        throw new UnsupportedOperationException();
    }

    public String getQualityValue() throws PythiaException {
        return "";
    }

    public void setQualityValue(String qualityValue) throws PythiaException {
        throw new UnsupportedOperationException();
    }

    public String getSpecificity() throws PythiaException {
        return "";
    }

    public void setSpecificity(String specificity) throws PythiaException {
        throw new UnsupportedOperationException();
    }

    public String getAbstract() throws PythiaException {
        return "";
    }

    public void setAbstract(String abstractValue) throws PythiaException {
        throw new UnsupportedOperationException();
    }

    // Overridden functions
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PythiaLink)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        PythiaLink pythiaLink = (PythiaLink) o;

        // Beyond MetaLink equality, only the identifier decides a match.
        if (!this.identifier.equals(pythiaLink.identifier)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + this.identifier.hashCode();
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("identifier:");
        sb.append(this.identifier);
        v.add(sb.toString());
        return v;
    }

    // Serialization
    public void writeExternal(ObjectOutput out) throws IOException {
        // The identifier follows the MetaLink fields; readExternal must read in this same order.
        super.writeExternal(out);
        SerializationHelper.writeString(out, this.identifier);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        this.identifier = SerializationHelper.readString(in);
    }

}
