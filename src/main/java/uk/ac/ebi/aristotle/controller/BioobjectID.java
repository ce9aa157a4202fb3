package uk.ac.ebi.aristotle.controller;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * <b>BioobjectID</b> identifies a bioobject (a protein, gene, organism, ...) in the Aristotle
 * store. A bioobject is nothing but its ID and its numeric type:
 * 0 protein, 2 replicon, 3 gene, 4 sequence, 5 tissue, 7 organism, 8 plasmid, 9 transposon,
 * 11 strain, and the organelles 100 chloroplast, 101 mitochondrion, 102 cyanelle,
 * 103 nucleomorph, 104 hydrogenosome, 105 unknown plastid, 106 apicoplast and
 * 107 non-photosynthetic plastid. The type takes no part in equality.
 */
public class BioobjectID extends AbstractID {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -7617313526785839217L;

	/**
	 * Returned by getType(String) for a name without a type.
	 */
	private static final int UNKNOWN_TYPE = -1;

	/**
	 * Returned by getString(int) for a type without a name.
	 */
	private static final String UNKNOWN_STRING = "UNKNOWN";

	/**
	 * The numeric bioobject type.
	 */
	private int type;

	/**
	 * Externalizable requires this constructor, and readExternal fills the fields. Until then
	 * both values are 0 and the type is unknown.
	 */
	public BioobjectID() {
		super(0, 0);
		this.type = UNKNOWN_TYPE;
	}

	/**
	 * Creates a new ID for a bioobject of the given type.
	 *
	 * @param type the numeric bioobject type
	 */
	public BioobjectID(int type) {
		super();
		this.type = type;
	}

	/**
	 * Creates an ID from known values, e.g. from a database (time value 0, database identifier).
	 *
	 * @param timeValue the time value
	 * @param randomValue the random value or the database identifier
	 * @param type the numeric bioobject type
	 */
	public BioobjectID(long timeValue, long randomValue, int type) {
		super(timeValue, randomValue);
		this.type = type;
	}

	/**
	 * @return the numeric bioobject type
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * @return the name of the bioobject type, e.g. "GENE"
	 */
	public String getTypeString() {
		return getString(this.type);
	}

	/**
	 * Maps a type name (case is ignored) to the numeric bioobject type.
	 *
	 * @param typeString a type name such as "PROTEIN" or "CHLOROPLAST"
	 * @return the numeric type, -1 if the name is unknown
	 */
	public static int getType(String typeString) {
		if (typeString == null)
			return UNKNOWN_TYPE;
		// getString knows every type, so searching its names keeps the two maps in step.
		for (int type = 0; type <= 107; type++) {
			String name = getString(type);
			if (!UNKNOWN_STRING.equals(name) && name.equalsIgnoreCase(typeString))
				return type;
		}
		return UNKNOWN_TYPE;
	}

	/**
	 * Maps a numeric bioobject type to its name.
	 *
	 * @param type the numeric bioobject type
	 * @return the name of the type, "UNKNOWN" if the type has none
	 */
	public static String getString(int type) {
		switch (type) {
			case 0:   return "PROTEIN";
			case 2:   return "REPLICON";
			case 3:   return "GENE";
			case 4:   return "SEQUENCE";
			case 5:   return "TISSUE";
			case 7:   return "ORGANISM";
			case 8:   return "PLASMID";
			case 9:   return "TRANSPOSON";
			case 11:  return "STRAIN";
			case 100: return "CHLOROPLAST";
			case 101: return "MITOCHONDRION";
			case 102: return "CYANELLE";
			case 103: return "NUCLEOMORPH";
			case 104: return "HYDROGENOSOME";
			case 105: return "UNKNOWN_PLASTID";
			case 106: return "APICOPLAST";
			case 107: return "NON_PHOTOSYNTHETIC_PLASTID";
			default:  return UNKNOWN_STRING;
		}
	}

	/**
	 * @return the values of AbstractID followed by the type, as number and as name
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("type=");
		sb.append(this.type);
		v.add(sb.toString());
		sb = new StringBuffer("type:");
		sb.append(getTypeString());
		v.add(sb.toString());
		return v;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(this.type);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		this.type = in.readInt();
	}

	public String toString() {
		return "BioobjectID(" + super.toString() + " " + getTypeString() + ")";
	}
}
