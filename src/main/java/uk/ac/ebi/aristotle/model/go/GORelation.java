package uk.ac.ebi.aristotle.model.go;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;

/**
 * A GOLink that describes the relationship between a parent and a child GOTerm
 * if any.
 *
 * @see uk.ac.ebi.aristotle.model.go.GOLink
 */
public class GORelation extends GOLink {

	static final long serialVersionUID = 8617873284434874982L;
	/**
	 * These four values are the only ones setType accepts. UNKNOWN_RELATION is the default.
	 */
	public static final int UNKNOWN_RELATION = Integer.MIN_VALUE;
	public static final int IS_A_RELATION = 1;
	public static final int PART_OF_RELATION = 2;
	public static final int ROOT_RELATION = 3;

	protected int type;

	public GORelation() {
		originator = "GORelation";
		type = UNKNOWN_RELATION;
	}

	public GORelation(String originator, int type) throws ModelException {
		super(originator);
		setType(type);
	}

	public GORelation(GORelation metaInfo) {
		super(metaInfo);
		type = metaInfo.getType();
	}

	/**
	 * Returns the type of the relation.
	 */
	public int getType() {
		return type;
	}

	/**
	 * Sets the type of this relation.
	 *
	 * @throws ModelException On attempts to set an unknown type.
	 */
	public void setType(int type) throws ModelException {
		// Any other value throws, leaving the current type unchanged.
		switch (type) {
			case UNKNOWN_RELATION:
			case IS_A_RELATION:
			case PART_OF_RELATION:
			case ROOT_RELATION:
				this.type = type;
				return;
			default:
				throw new ModelException("GORelation:setType => Unknown type: " + type);
		}
	}

	/**
	 * Returns the String value (type ID) for the relation type.
	 */
	public String getTypeString() {
		// UNKNOWN_RELATION has no label and gives an empty string.
		switch (type) {
			case IS_A_RELATION: return "IS A";
			case PART_OF_RELATION: return "PART OF";
			case ROOT_RELATION: return "ROOT";
			default:
				return "";
		}
	}

	/**
	 * Two "type:" entries are emitted: the numeric code, then its label.
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("type:");
		sb.append(type);
		v.add(sb.toString());

		sb = new StringBuffer("type:");
		sb.append(getTypeString());
		v.add(sb.toString());
		return v;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		// The type is written after the superclass data. readExternal must read it in the same
		// position.
		out.writeInt(type);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);

		type = in.readInt();
	}
}
