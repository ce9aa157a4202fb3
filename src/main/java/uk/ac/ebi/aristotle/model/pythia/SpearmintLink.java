package uk.ac.ebi.aristotle.model.pythia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.interfaces.pythia.PythiaException;

/**
 * Model of a link with a Spearmint dataset.
 */
public class SpearmintLink extends PythiaLink {

	/**
	 * Serial version UID (for compatibility with different versions of
	 * this class).
	 */
 	static final long serialVersionUID = 1529226853449200123L;

	/**
	 * Classification <em>C</em>.
	 */
	public static final int C_CLASS = 0;
	
	/**
	 * Classification <em>S</em>.
	 */
	public static final int S_CLASS = 1;
	
	/**
	 * Classification <em>A</em>.
	 */
	public static final int A_CLASS = 2;
	
	/**
	 * Confidence value; in the range [0..100] once set, -1 by default.
	 */
	protected float confidence;
	
	/**
	 * Classification; {@code Integer.MIN_VALUE} when not set.
	 */
	protected int classification;

	/**
	 * Default constructor.
	 */	
	public SpearmintLink() {
		// The defaults -1 and Integer.MIN_VALUE are outside what the setters accept, so they mark
		// a link whose confidence and classification have not been set.
		originator="SpearmintLink";
		confidence = -1;
		classification = Integer.MIN_VALUE;
	}

	/**
	 * Constructor with values.
	 * @param originator  the link originator.
	 * @param identifier  the link identifier.
	 * @param confidence  the link confidence.
	 * @param classification  the link classification.
	 * @throws ModelException  when the confidence or the classification is not valid.
	 */	
	public SpearmintLink(String originator, String identifier, float confidence, int classification) throws ModelException {
		// The confidence is checked before the classification, so an out-of-range confidence
		// throws before the classification is looked at.
		super(originator, identifier);
		setConfidence(confidence);
		setClassification(classification);
	}
	
	/**
	 * Copy constructor.
	 * @param spearmintLink the other Spearmint link; must not be {@code null}.
	 */
	public SpearmintLink(SpearmintLink spearmintLink) {
		super(spearmintLink);
		confidence = spearmintLink.getConfidence();
		classification = spearmintLink.getClassification();
	}
	
	/**
	 * Get the confidence for this link.
	 * @return the confidence.
	 */
	public float getConfidence() {
		return confidence;
	}
	
	/**
	 * Set the confidence for this link.
	 * @param confidence the confidence; must be in the range [0..100].
	 * @throws ModelException  if the confidence is out of range.
	 */
	public void setConfidence(float confidence) throws ModelException {
		// Both ends are inclusive: 0 and 100 are accepted, and -0.5 or 100.1 are rejected.
		if(!(confidence >= 0 && confidence <= 100))
			throw new ModelException("SpearmintLink:setConfidence => Cannot set confidence: " + confidence);
		this.confidence = confidence;
	}

	/**
	 * Set the classification for this link.
	 * @param classification  the classification;
	 * whould be one of {@code C_CLASS}, {@code S_CLASS} or {@code A_CLASS}.
	 * @throws ModelException  if the classification is not known.
	 */
	public void setClassification(int classification) throws ModelException {
		// Only the three class constants are accepted, so once a value is set it cannot go back to
		// Integer.MIN_VALUE.
		switch(classification) {
			case C_CLASS: 
			case S_CLASS: 
			case A_CLASS: 
				this.classification = classification; 
				break;
			default: 
				throw new ModelException("SpearmintLink:setClassification => Unknown classification value: " + classification);
		}
	}
	
	/**
	 * Get the classification for this link.
	 * @return the classification value; one of {@code C_CLASS}, {@code S_CLASS} or {@code A_CLASS}.
	 */
	public int getClassification() {
		return classification;
	}
	
	/**
	 * Spearmint links are never contradicted, so this method always returns {@code false}.
	 * @return {@code false}.
	 */
	public boolean isContradicted() {
		return false;
	}
	
	/**
	 * Get the predictive model that has originated this link.
	 * @return "SM".
	 * @throws PythiaException in case of exceptions.
	 */
	public String getPredictiveModel() throws PythiaException {
		return "SM";
	}
	
	/**
	 * Get the predictive model version.
	 * @return the empty string.
	 */
	public String getVersion() throws PythiaException {
		return "";
	}
	
	/**
	 * Set the predictive model version associated with this link.
	 * @throws UnsupportedOperationException since this method is not supported in the Spearmint schema.
	 */
	public void setVersion(String version) throws PythiaException {
		throw new UnsupportedOperationException();
	}

	/** 
	 * Get the quality value; it joins the confidence to the classification to give the corresponding quality value.
	 * @return the quality value.
	 * @throws PythiaException in case of exceptions.
	 */
	public String getQualityValue() throws PythiaException {
		StringBuffer sb = new StringBuffer();
		// With no classification set, no letter is appended and only the confidence is returned,
		// e.g. "-1.0" for a default link. With S_CLASS and confidence 87.5 the result is "S87.5".
		switch(classification) {
			case C_CLASS: sb.append("C"); break;
			case S_CLASS: sb.append("S"); break;
			case A_CLASS: sb.append("A"); break;
		}
		sb.append(String.valueOf(getConfidence()));
		return sb.toString();
	}

	/** 
	 * Set the quality value, splitting between the classification and the confidence.
	 * @throws PythiaException in case of exceptions.
	 */
	public void setQualityValue(String qualityValue) throws PythiaException {
		try {
			// The first character is the class letter and the rest is parsed as the confidence, so
			// "A42" gives A_CLASS and 42.0. The classification is set before the confidence is
			// parsed, so a bad number after a valid letter leaves the new classification in place.
			String classification = qualityValue.length() > 0 ? qualityValue.substring(0,1) : "";
			if(classification.equals("C"))
				setClassification(C_CLASS);
			else if(classification.equals("S"))
				setClassification(S_CLASS);
			else if(classification.equals("A"))
				setClassification(A_CLASS);
			else
				throw new ModelException("SpearmintLink:setQualityValue => Unknown classification: " + classification);
			// This accepts the output of getQualityValue, e.g. "C95.0", provided a classification
			// was set when it was produced.
			setConfidence(Float.parseFloat(qualityValue.substring(1)));
		} catch(ModelException me) {
			// Model and parse errors both reach the caller as AristotlePythiaException.
			throw new AristotlePythiaException(me);
		} catch(NumberFormatException nfe) {
			throw new AristotlePythiaException(nfe);
		}
	}

	/**
	 * Get the abstract associated with this link.
	 * @return the empty string.
	 */
	public String getAbstract() throws PythiaException {
		return "";
	}
	
	/**
	 * Set the abstract associated with this link.
	 * @throws UnsupportedOperationException since this method is not supported in the Spearmint schema.
	 */
	public void setAbstract(String theAbstract) throws PythiaException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Return true if the given Object is equal to this Spearmint link,
	 * false otherwise.
	 * @param other to be tested.
	 * @return {@code true} if the other Spearmint link is equal to the current link, {@code false} otherwise.
	 */
	public boolean equals(Object other) {
		if(this == other)
			return true;
		// This uses instanceof, so a subclass instance with the same values also compares equal.
		if(!(other instanceof SpearmintLink))
			return false;
		if(!super.equals(other))
			return false;
		SpearmintLink spearmintLink = (SpearmintLink)other;
		if(classification != spearmintLink.classification)
			return false;
		if(confidence != spearmintLink.confidence)
			return false;
		return true;
	}

	/**
	 * Get the hashcode for this Spearmint link.
	 */
	public int hashCode() {
		int result = super.hashCode();
		// The float is folded in through its bit pattern so that it mixes into the int hash like
		// the other fields.
		result = 29 * result + Float.floatToIntBits(confidence == 0 ? 0f : confidence);
		result = 29 * result + classification;
		return result;
	}

	/**
	 * Reflect this class' internal state as text.
	 * @return this class' internal state as text.
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("confidence=");
		sb.append(Float.toString(confidence));
		v.add(sb.toString());
		return v;
	}
	
	//
	// INTERFACE Externalizable
	//

	public void writeExternal(ObjectOutput out) throws IOException {
		// The base class fields go first, then confidence and then classification; readExternal
		// must read them back in this exact order.
		super.writeExternal(out);
		
		// here, write this class attributes
		
		out.writeFloat(confidence);
		out.writeInt(classification);
	} // writeExternal
		
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		// here, read this class attributes, in the *same* order

		confidence = in.readFloat();
		classification  = in.readInt();
	} // readExternal

}
