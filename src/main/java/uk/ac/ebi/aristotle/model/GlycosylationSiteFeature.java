package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A glycosylation site, adding the linked sugar abbreviation and a link type code to the
 * SPTRFeature data.
 */
public class GlycosylationSiteFeature extends SPTRFeature {

	/**
	 *  Link type value for N-linked
	 */
	public static final int N_LINKED = 0;

	/**
	 *  Link type value for O-linked
	 */
	public static final int O_LINKED = 1;

	/**
	 *  Link type value for C-linked
	 */
	public static final int C_LINKED = 2;

	/**
	 * The abbreviation of the linked sugar.
	 */
	public String abbreviation;

	/**
	 * The type of association between the amino acid & sugar.
	 */
	public int linkType;

	/**
	 * Creates a new GlycosylationSiteFeature taking no constructor arguments.
	 */
	public GlycosylationSiteFeature () {
		// Defaults are empty name, description and abbreviation, position Integer.MAX_VALUE, null
		// start and end, and link type -1, which matches none of the three constants.
		this("", "", Integer.MAX_VALUE, null, null, -1, "");
	}

	/**
	 * Creates a new GlycosylationSiteFeature with the supplied arguments.
	 *
	 * @param name The name (or class) of this Feature.
	 * @param description A detailed description of this Feature.
	 * @param position The amino acid location of this Feature.
	 * @param start The first amino acid which this Feature spans.
	 * @param end The last amino acid which this Feature spans.
	 * @param linkType The type of association between the amino acid & sugar.
	 *  0 = N_LINKED ; 1 = O_LINKED ; 2 = C_LINKED.
	 * @param abbreviation The abbreviation of the linked sugar.
	 */
	public GlycosylationSiteFeature (String name, String description,
		int position, SequenceLocation start, SequenceLocation end,
		int linkType, String abbreviation) {
		super(name, description, position, start, end);
		// linkType is stored as given with no range check, so values outside 0 to 2 are kept.
		this.linkType = linkType;
		this.abbreviation = abbreviation;
	}

	/**
	 * Returns a String representation of this Feature.
	 *
	 * @return a String representation of this Feature.
	 */
	public Vector reflect () {
		Vector v = super.reflect();
		StringBuffer sb = null;
		sb = new StringBuffer("abbreviation:");
		sb.append(this.abbreviation);
		v.add(sb.toString());
		sb = new StringBuffer("linkType:");
		sb.append(this.linkType);
		v.add(sb.toString());
		// The link type is listed twice under the same label, first as the number and then as
		// text; linkType 1 gives "linkType:1" and "linkType:O-LINKED".
		sb = new StringBuffer("linkType:");
		sb.append(this.getLinkTypeString());
		v.add(sb.toString());
		return v;
	}

	/**
	 * Returns a String representation of the link type of this Feature.
	 *
	 * @return a String representation of the link type of this Feature.
	 */
	public String getLinkTypeString () {
		// Any code other than 0, 1 or 2, such as the default -1, yields an empty string.
		switch (this.linkType) {
			case GlycosylationSiteFeature.N_LINKED:
				return "N-LINKED";
			case GlycosylationSiteFeature.O_LINKED:
				return "O-LINKED";
			case GlycosylationSiteFeature.C_LINKED:
				return "C-LINKED";
			default:
				return "";
		}
	}

	/**
	 * Saves the contents of this object to an ObjectOutput object.
	 *
	 * @param output The ObjectOutput object used to save the data.
	 * @exception IOException Thrown in case of I/O problems.
	 */
	public void writeExternal (ObjectOutput output) throws IOException {
		super.writeExternal(output);
		int version = 1;
		// The version is one byte after the SPTRFeature data, so it must stay within 0 to 255.
		output.write(version);
		if (version == 1) {
			writeExternal1(output);
		}
	}

	/**
	 * Restores the contents of this object from an ObjectInput object.
	 *
	 * @param input The ObjectInput object used to restores the data.
	 * @exception IOException Thrown in case of I/O problems.
	 * @exception ClassNotFoundException Thrown if the class required for
	 * restoring is not found.
	 */
	public void readExternal (ObjectInput input) throws IOException,
		ClassNotFoundException {
		super.readExternal(input);
		// -1 at end of stream or any version other than 1 is rejected.
		int version = input.read();
		if (version == 1) {
			readExternal1(input);
		} else {
			throw new IOException("Can not find correct readExternal version!");
		}
	}

	/**
	 * Saves the contents of this object to an ObjectOutput object.
	 *
	 * @param output The ObjectOutput object used to save the data.
	 * @exception IOException Thrown in case of I/O problems.
	 */
	private void writeExternal1 (ObjectOutput output) throws IOException {
		// The abbreviation string comes before the int link type; readExternal1 must read them in
		// the same order.
		SerializationHelper.writeString(output, this.abbreviation);
		output.writeInt(this.linkType);
	}

	/**
	 * Restores the contents of this object from an ObjectInput object.
	 *
	 * @param input The ObjectInput object used to restores the data.
	 * @exception IOException Thrown in case of I/O problems.
	 * @exception ClassNotFoundException Thrown if the class required for
	 * restoring is not found.
	 */
	private void readExternal1 (ObjectInput input) throws IOException,
		ClassNotFoundException {
		this.abbreviation = SerializationHelper.readString(input);
		this.linkType = input.readInt();
	}
}
