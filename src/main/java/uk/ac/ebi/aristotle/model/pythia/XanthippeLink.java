package uk.ac.ebi.aristotle.model.pythia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.pythia.PythiaException;

/**
 * Model of a link with a Xanthippe dataset.
 */
public class XanthippeLink extends PythiaLink {

	/**
	 * Serial version UID (for compatibility with different versions of
	 * this class).
	 */
 	static final long serialVersionUID = 1125427881695992515L;

	/*
	 * The confidence for this link. By default, set to a negative value.
	 */
	protected float confidence;
	
	/*
	 * The rule abstract associated with this link.
	 * It could be the empty string, but never {@code null}.
	 */
	protected String ruleAbstract;

	/**
	 * Default constructor.
	 */
	public XanthippeLink() {
		// -1 marks an unset confidence, and the empty abstract keeps the rule that ruleAbstract is
		// never null.
		originator="XanthippeLink";
		confidence = -1;
		ruleAbstract = "";
	}
	
	/**
	 * Constructor with attributes.
	 * @param originator  the link originator.
	 * @param identifier  the link identifiier.
	 * @param confidence  the confidence for this link.
	 * @param ruleAbstract  the abstract for this link.
	 * @throws ModelException if the confidence is out of range or the ruleAbstract is {@code null}.
	 */
	public XanthippeLink(String originator, String identifier, float confidence, String ruleAbstract) throws ModelException {
		super(originator, identifier);
		// The confidence is validated first. A failure in setAbstract is rethrown as
		// ModelException with only its message kept.
		setConfidence(confidence);
		try {
			setAbstract(ruleAbstract);
		} catch(PythiaException pe) {
			throw new ModelException(pe.getMessage());
		}
	}
	
	/**
	 * Copy constructor.
	 * @param xanthippeLink the Xanthippe link to copy.
	 */
	public XanthippeLink(XanthippeLink xanthippeLink) {
		super(xanthippeLink);
		confidence = xanthippeLink.getConfidence();
		// getAbstract returns a fresh String, so the copy holds its own instance.
		ruleAbstract = xanthippeLink.getAbstract();
	}
	
	/**
	 * Get the confidence for this link.
	 * @return the confidence for this link; it is negative if not set.
	 */
	public float getConfidence() {
		return confidence;
	}
	
	/**
	 * Set the confidence for this link.
	 * @exception ModelException  if the confidence is out of range.
	 * @param confidence  the confidence for this link.
	 */
	public void setConfidence(float confidence) throws ModelException {
		if(confidence < 0 || confidence > 100)
			throw new ModelException("XanthippeLink:setConfidence => Cannot set confidence: " + confidence);
		this.confidence = confidence;
	}

	/**
	 * Xanthippe links are always considered contradicted.
	 * @return {@code true}.
	 */
	public boolean isContradicted() {
		return true;
	}
	
	/**
	 * Get the predictive model that has originated this link.
	 * This will always return "XT".
	 * @return the predictive model that has originated this link.
	 */
	public String getPredictiveModel() {
		return "XT";
	}
	
	/**
	 * Any version information is unknown to the Xanthippe model.
	 * @return the empty string; never returns {@code null}.
	 */
	public String getVersion() {
		return "";
	}
	
	/**
	 * Version information does not apply to the Xanthippe model.
	 * @param version  the version information for this link; will be ignored.
	 * @throws UnsupportedOperationException since version information is
	 * not supported for Xanthippe links.
	 */
	public void setVersion(String version) {
		throw new UnsupportedOperationException();	
	}

	/** 
	 * The quality value associated with a Xanthippe link is just the confidence,
	 * represented as a {@code Float} value.
	 * This value is <i>not</i> corrected and could therefore be negative.
	 * @return the quality value; never returns {@code null}.
	 */
	public String getQualityValue() {
		// A link whose confidence was never set gives "-1.0".
		return String.valueOf(confidence);
	}

	/** 
	 * Set the quality value associated with this link. A quality value is just
	 * a {@code String} containing the decimal representation of the confidence.
	 * @param qualityValue  the quality value associated with this link.
	 * @throws PythiaException  in case of parsing errors or if the confidence returns
	 * anything other than a confidence in the range [0..100].
	 * @throws AristotlePythiaException if {@code qualityValue} is {@code null}.
	 */
	public void setQualityValue(String qualityValue) throws PythiaException {
		// This check comes before parsing because Float.parseFloat(null) throws
		// NullPointerException, which the handlers below would not catch.
		if(qualityValue == null)
			throw new AristotlePythiaException("XanthippeLink:setQualityValue => Cannot set quality value to null!");
		try {
			// For example, "73.5" sets 73.5, while "150" parses but setConfidence rejects it and
			// the error is wrapped.
			setConfidence(Float.parseFloat(qualityValue));
		} catch(ModelException me) {
			throw new AristotlePythiaException(me);
		} catch(NumberFormatException nfe) {
			throw new AristotlePythiaException(nfe);
		}
	}

	/**
	 * Get the abstract associated with this link.
	 * It will never return {@code null}, but it could return an empty string.
	 * @return the rule abstract for this link.
	 */
	public String getAbstract() {
		// A new String is returned on every call, so callers never receive the stored instance.
		return new String(ruleAbstract);
	}
	
	/**
	 * Set the abstract associated with this link.
	 * @param theAbstract   the new rule abstract for this link.
	 * @throws PythiaException  if the new abstract is {@code null}.
	 */
	public void setAbstract(String theAbstract) throws PythiaException {
		if(theAbstract == null)
			throw new AristotlePythiaException("XanthippeLink:setAbstract => Cannot set null as abstract!");
		// The stored value is a copy of the argument.
		ruleAbstract = new String(theAbstract);
	}

	/**
	 * Reflect this class' internal state as text.
	 * @return this class' internal state as text
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("confidence=");
		sb.append(confidence);
		v.add(sb.toString());
		sb = new StringBuffer("ruleAbstract:");
		sb.append(ruleAbstract);
		v.add(sb.toString());
		return v;
	}
	
	//
	// INTERFACE Externalizable
	//

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		
		// here, write this class attributes
		
		out.writeFloat(confidence);
		SerializationHelper.writeString(out, ruleAbstract);
	} // writeExternal
		
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		// here, read this class attributes, in the *same* order

		confidence = in.readFloat();
		ruleAbstract = SerializationHelper.readString(in);
	} // readExternal

}
