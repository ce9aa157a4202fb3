package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An Enzyme Commission number of a protein, e.g. 3.4.21.4 or 3.4.-.-.
 * Each of the four levels is a positive number or UNSPECIFIED, written "-".
 */
public class ECNumber extends ProteinReference {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -7431018896215394126L;

	/**
	 * The value of a level that is not given ("-").
	 */
	public static final int UNSPECIFIED = -1;

	/**
	 * The class (first level).
	 */
	protected int firstLevel;

	/**
	 * The subclass (second level).
	 */
	protected int secondLevel;

	/**
	 * The sub-subclass (third level).
	 */
	protected int thirdLevel;

	/**
	 * The serial number (fourth level).
	 */
	protected int fourthLevel;

	/**
	 * Default constructor; all four levels are unspecified (-.-.-.-).
	 */
	public ECNumber() {
		super();
		this.firstLevel = UNSPECIFIED;
		this.secondLevel = UNSPECIFIED;
		this.thirdLevel = UNSPECIFIED;
		this.fourthLevel = UNSPECIFIED;
	}

	/**
	 * @param ecNumber the number as four levels separated by dots, each a positive number or "-"
	 * @throws ModelException if the string is null or not such a number
	 */
	public ECNumber(String ecNumber) throws ModelException {
		this();
		if (ecNumber == null)
			throw new ModelException("ECNumber:ECNumber => Cannot parse null!");
		StringTokenizer tokenizer = new StringTokenizer(ecNumber, ".", true);
		// Levels and dots alternate, so a well-formed number gives exactly seven tokens.
		if (tokenizer.countTokens() != 7)
			throw new ModelException("ECNumber:ECNumber => Not an EC number: " + ecNumber);
		for (int i = 0; i < 4; i++) {
			String level = tokenizer.nextToken().trim();
			if (i < 3)
				tokenizer.nextToken();
			try {
				setLevel(i, level.equals("-") ? UNSPECIFIED : Integer.parseInt(level));
			} catch (NumberFormatException e) {
				throw new ModelException("ECNumber:ECNumber => Not an EC number: " + ecNumber);
			}
		}
	}

	/**
	 * @param first the class
	 * @param second the subclass
	 * @param third the sub-subclass
	 * @param fourth the serial number
	 * @throws ModelException if a level is neither positive nor UNSPECIFIED
	 */
	public ECNumber(int first, int second, int third, int fourth) throws ModelException {
		this();
		setLevel(0, first);
		setLevel(1, second);
		setLevel(2, third);
		setLevel(3, fourth);
	}

	/**
	 * Copy constructor.
	 */
	public ECNumber(ECNumber ecNumber) {
		super(ecNumber);
		this.firstLevel = ecNumber.firstLevel;
		this.secondLevel = ecNumber.secondLevel;
		this.thirdLevel = ecNumber.thirdLevel;
		this.fourthLevel = ecNumber.fourthLevel;
	}

	/**
	 * Sets one level (index 0 to 3) after checking its value.
	 */
	private void setLevel(int index, int value) throws ModelException {
		if (value < 1 && value != UNSPECIFIED)
			throw new ModelException("ECNumber:setLevel => Invalid level " + (index + 1) + ": " + value);
		switch (index) {
			case 0: firstLevel = value; break;
			case 1: secondLevel = value; break;
			case 2: thirdLevel = value; break;
			default: fourthLevel = value; break;
		}
	}

	/**
	 * @return the four levels in order
	 */
	private int[] getLevels() {
		return new int[] { firstLevel, secondLevel, thirdLevel, fourthLevel };
	}

	/**
	 * @return the number as four levels separated by dots, "-" for an unspecified level
	 */
	public String getECNumber() {
		int[] levels = getLevels();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 4; i++) {
			if (i > 0)
				sb.append('.');
			if (levels[i] == UNSPECIFIED)
				sb.append('-');
			else
				sb.append(levels[i]);
		}
		return sb.toString();
	}

	/**
	 * @return the same as getECNumber
	 */
	public String toString() {
		return getECNumber();
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ECNumber)) return false;
		if (!super.equals(o)) return false;

		final ECNumber ecNumber = (ECNumber) o;

		if (firstLevel != ecNumber.firstLevel) return false;
		if (secondLevel != ecNumber.secondLevel) return false;
		if (thirdLevel != ecNumber.thirdLevel) return false;
		if (fourthLevel != ecNumber.fourthLevel) return false;

		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + firstLevel;
		result = 29 * result + secondLevel;
		result = 29 * result + thirdLevel;
		result = 29 * result + fourthLevel;
		return result;
	}

	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("ecNumber:");
		sb.append(getECNumber());
		v.add(sb.toString());
		return v;
	}

	/**
	 * The four levels follow the superclass data, in order; readExternal reads them back the same way.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(firstLevel);
		out.writeInt(secondLevel);
		out.writeInt(thirdLevel);
		out.writeInt(fourthLevel);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		firstLevel = in.readInt();
		secondLevel = in.readInt();
		thirdLevel = in.readInt();
		fourthLevel = in.readInt();
	}
}
