package uk.ac.ebi.aristotle.model.sptr.feature;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.feature.AristotleFeatureException;
import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.feature.FeatureException;

/**
 * This feature class represent the glycosylation site feature of the SwissProt.
 */
public class GlycosylationSiteFeature
	extends SPTRFeature {

	/**
	 * Kept fixed so streams written earlier still deserialize. Changing it makes those streams
	 * unreadable by this class.
	 */
	static final long serialVersionUID = -4670932776105619827L;

	/**
	 * Only these three values pass setLinkType. The no-argument constructor uses -1 to mean
	 * unknown.
	 */
	public static final int N_LINKED = 0;
	public static final int O_LINKED = 1;
	public static final int C_LINKED = 2;

	protected String abbreviation;
	protected int linkType;



	/**
	 * Dummy constructor.
	 */
	public GlycosylationSiteFeature() {
		super();
		// linkType -1 marks an 'unknown' value
		// abbreviation just to make sure it is not null
		linkType = -1;
		abbreviation = "";
	}/*Constructor*/



	/**
	 * Alternative constructor.
	 *
	 * @param  comment          The comment to the feature.
	 * @param  featureID        The human readable identifier of this feature.
	 * @param  qualifier        The status of the feature instance. This can be
	 *      <code>VALIDATED, PUTATIVE</code> or <code>UNKNOWN</code>.
	 * @param  location         The location of the feature instance on the sequence.
	 * @param  linkType         The type of the glycosylated link.
	 * @param  abbr             The abbreviation of the carbohydrate group type.
	 * @exception  FeatureException  Thrown to indicate an error during instantiation of feature.
	 */
	public GlycosylationSiteFeature(
			// CHECKSTYLE:OFF
			String comment,
			String featureID,
			int qualifier,
			FeatureLocation location,
			int linkType,
			String abbr
			)
	// CHECKSTYLE:ON
			throws FeatureException {
		super(comment, featureID, qualifier, location);
		// These run after the parent fields are set. A null abbreviation or an unknown link type
		// throws FeatureException.
		setAbbreviation(abbr);
		setLinkType(linkType);
	}/*Constructor*/



	/**
	 * Copy constructor.
	 *
	 * @param  glycosylationSiteFeature  The feature to be cloned.
	 */
	public GlycosylationSiteFeature(GlycosylationSiteFeature glycosylationSiteFeature) {
		super(glycosylationSiteFeature);
		abbreviation = glycosylationSiteFeature.getAbbreviation();
		linkType = glycosylationSiteFeature.getLinkType();
	}//Constructor



	public String getAbbreviation() {
		return new String(abbreviation);
	}/*getAbbreviation*/



	public void setAbbreviation(String abbr)
			throws FeatureException {
		if (abbr == null) {
			throw new AristotleFeatureException(
					"GlycosylationSiteFeature:setAbbreviation => "
							+ "Abbreviation cannot be null!");
		}
		abbreviation = new String(abbr);
	}/*setAbbreviation*/



	public int getLinkType() {
		return linkType;
	}/*getLinkType*/



	public void setLinkType(int linkType)
			throws FeatureException {
		// Any value other than the three constants throws, so -1 cannot be set back through this
		// method.
		switch (linkType) {
			case N_LINKED:
			case O_LINKED:
			case C_LINKED:
				this.linkType = linkType;
				break;
			default:
				throw new AristotleFeatureException(
						"GlcosylationSiteFeature:setLinkType => "
								+ "Unknown type: " + linkType
								);
		}
	}/*setLinkType*/



	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof GlycosylationSiteFeature)) {
			return false;
		}
		// The parent fields are compared first, then link type and abbreviation. hashCode combines
		// the same fields.
		if (!super.equals(o)) {
			return false;
		}
		final GlycosylationSiteFeature glycosylationSiteFeature = (GlycosylationSiteFeature)o;
		if (linkType != glycosylationSiteFeature.linkType) {
			return false;
		}
		// The constructors and setAbbreviation never leave abbreviation null.
		if (!abbreviation.equals(glycosylationSiteFeature.abbreviation)) {
			return false;
		}
		return true;
	}



	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + abbreviation.hashCode();
		result = 29 * result + linkType;
		return result;
	}



	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("abbreviation:");
		sb.append(abbreviation);
		v.add(sb.toString());

		// Two entries share the "linkType:" prefix: first the numeric code, then its text.
		// Example: "linkType:1" followed by "linkType:O-LINKED".
		sb = new StringBuffer("linkType:");
		sb.append(linkType);
		v.add(sb.toString());

		sb = new StringBuffer("linkType:");
		sb.append(this.getLinkTypeString());
		v.add(sb.toString());
		return v;
	}//reflect



	public String getLinkTypeString() {
		switch(linkType) {
			case N_LINKED :
				return "N-LINKED";
			case O_LINKED :
				return "O-LINKED";
			case C_LINKED :
				return "C-LINKED";
			default :
				// The unknown value -1 maps to an empty string.
				return "";
		}//swi
	}/*getLinkTypeString*/



	public void writeExternal(ObjectOutput out)
			throws IOException {
		super.writeExternal(out);
		// Field order must match readExternal: parent fields, abbreviation, then link type.
		SerializationHelper.writeString(out, abbreviation);
		// write the link type which is composed of an int
		out.writeInt(linkType);
	}//writeExternal



	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Values are assigned directly here rather than through the setters, so the link type is
		// stored as read.
		abbreviation = SerializationHelper.readString(in);
		// read the link type which is composed of an int
		linkType = in.readInt();
	}//readExternal

}/*GlycosylationSiteFeature*/
