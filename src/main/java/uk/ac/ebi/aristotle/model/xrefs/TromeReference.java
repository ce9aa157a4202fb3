package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.uniparc.AristotleUniparcException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * This class represents a Trome reference.
 */
public class TromeReference extends Reference implements UniParcCrossReference {

	/**
	 * The SerialVersionuID.
	 */
	static final long serialVersionUID = -5171040560000046729L;

	/**
	 * The constant for humans.
	 */
	public static final char HOMO_SAPIENS = 'h';

	/**
	 * The constant for fly.
	 */
	public static final char DROSOPHILA_MELANOGASTER = 'd';

	/**
	 * The constant for mouse.
	 */
	public static final char MUS_MUSCULUS = 'm';

	/**
	 * The constant for worm.
	 */
	public static final char CAENORHABDITIS_ELEGANS = 'e';

	/**
	 * The constant for unspecified.
	 */
	public static final char UNSPECIFIED = ' ';

	/**
	 * When set through setOrganism, this is always one of the five constants above.
	 */
	protected char organism;

	protected String id;

	/**
	 * Default constructor.
	 */
	public TromeReference() {
		id = "";
		organism = UNSPECIFIED;

	}

	/**
	 * Constructor.
	 * 
	 * @param id
	 *            The id for this reference.
	 * @param genome
	 *            The description for the organisms this record belongs to.
	 */
	public TromeReference(String id, char genome) throws ModelException {
		// The id is checked first, so a null id is reported even when the organism is also
		// invalid.
		setAccessionNumber(id);
		setOrganism(genome);

	}

	/**
	 * Copy constructor.
	 * 
	 * @param tromeReference
	 *            The item to copy.
	 */
	public TromeReference(TromeReference tromeReference) {
		super(tromeReference);

		id = tromeReference.getAccessionNumber();
		organism = tromeReference.getOrganism();

	}

	/**
	 * This method sets the id for this reference.
	 * 
	 * @param id
	 *            The id for this reference.
	 */
	public void setAccessionNumber(String id) throws ModelException {

		if (id == null) {
			throw new ModelException(
					"TromeReference:setAccessionNumber => Cannot set null as ID");
		}

		this.id = new String(id);

	}

	/**
	 * This method gets the id of this reference.
	 * 
	 * @return The id of the record.
	 */
	public String getAccessionNumber() {
		return new String(id);

	}

	/**
	 * This method sets the organism that this reference belongs to.
	 * 
	 * @param organism
	 *            The organism abbreviation.
	 */
	public void setOrganism(char organism) throws ModelException {

		// Only the five constants are accepted. Any other char is rejected, including an uppercase
		// letter.
		switch (organism) {

		case UNSPECIFIED:
		case HOMO_SAPIENS:
		case DROSOPHILA_MELANOGASTER:
		case MUS_MUSCULUS:
		case CAENORHABDITIS_ELEGANS:
			this.organism = organism;
			break;

		default:
			throw new ModelException(
					"TromeReference:setOrganism => Unknown organism abbreviation: "
							+ organism);

		}

	}

	/**
	 * This method gets the organism this reference belongs to.
	 * 
	 * @return The organism abbreviation.
	 */
	public char getOrganism() {
		return organism;

	}

	/**
	 * Maps the species code (Integer.MIN_VALUE for all species, 1 mouse,
	 * 2 worm, 3 fly, 4 human) to the organism abbreviation.
	 */
	public void selectSpecies(int species) throws UniParcException {

		try {
			switch (species) {
			case Integer.MIN_VALUE:
				setOrganism(UNSPECIFIED);
				break;

			case 1:
				setOrganism(MUS_MUSCULUS);
				break;

			case 2:
				setOrganism(CAENORHABDITIS_ELEGANS);
				break;

			case 3:
				setOrganism(DROSOPHILA_MELANOGASTER);
				break;

			case 4:
				setOrganism(HOMO_SAPIENS);
				break;

			default:
				// Any code other than the five listed is rejected before setOrganism runs, so the
				// organism stays unchanged.
				throw new AristotleUniparcException("Unknown species: "
						+ species);

			}

		} catch (ModelException e) {
			throw new AristotleUniparcException(e);
		}

	}

	/**
	 * This is the inverse of selectSpecies: selecting the returned code restores the organism.
	 * UNSPECIFIED, and any char outside the four species, gives Integer.MIN_VALUE.
	 */
	public int getSelectedSpecies() {

		switch (getOrganism()) {
		case MUS_MUSCULUS:
			return 1;

		case CAENORHABDITIS_ELEGANS:
			return 2;

		case DROSOPHILA_MELANOGASTER:
			return 3;

		case HOMO_SAPIENS:
			return 4;

		default:
			return Integer.MIN_VALUE;

		}

	}

	public String getDatabaseName() throws Exception {
		return "TROME";
	}

	/**
	 * This method tells if two objects are equal.
	 */
	public boolean equals(Object o) {

		if (this == o)
			return true;
		if (!(o instanceof TromeReference))
			return false;
		if (!super.equals(o))
			return false;
		
		TromeReference tromeReference = (TromeReference) o;

		if (organism != tromeReference.organism)
			return false;
		if (!id.equals(tromeReference.id))
			return false;
		return true;

	}

	/**
	 * This method has the hash code for the method.
	 */
	public int hashCode() {

		int result = super.hashCode();
		// The char adds its numeric value. For example, 'h' adds 104, so a superclass hash of 0
		// gives 104 after this step.
		result = (29 * result) + organism;
		result = (29 * result) + id.hashCode();
		return result;

	}

	/**
	 * This method gets a string representing the content of this object.
	 */
	public Vector reflect() {

		Vector v = super.reflect();

		StringBuffer sb = new StringBuffer("organism:");
		sb.append(organism);
		v.add(sb.toString());

		sb = new StringBuffer("id:");
		sb.append(id);
		v.add(sb.toString());

		return v;

	}

	/**
	 * This method writes the object.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		super.writeExternal(out);

		// The id is written before the organism char; readExternal must read them in the same
		// order.
		SerializationHelper.writeString(out, id);
		out.writeChar(organism);

	}

	/**
	 * This method reads the object.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		super.readExternal(in);

		id = SerializationHelper.readString(in);
		// The value is read straight into the field, so it does not pass through setOrganism's
		// check against the five constants.
		organism = in.readChar();

	}

}
