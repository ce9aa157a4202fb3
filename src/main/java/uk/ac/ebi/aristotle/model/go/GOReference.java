package uk.ac.ebi.aristotle.model.go;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.go.GOException;
import uk.ac.ebi.interfaces.go.GOTerm;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * A GOReference is a {@link uk.ac.ebi.aristotle.model.Reference} to a GO Term.
 * It contains additional properties that describe a GO Term, such as a
 * category, update date, etc.
 *
 * @see uk.ac.ebi.aristotle.model.Reference
 */
public class GOReference extends Reference implements SPTRCrossReference, GOTerm {

	static final long serialVersionUID = -6611768489815128715L;

	static final String CATEGORY_TERM_SEPARATOR = ":";

	protected String id;
	protected String term;
	protected String evidence;

	protected int category;
	protected boolean isSlim;
	protected Date created;
	protected Date updated;

	protected List synonyms;

	protected String definition;

	protected List ancestors;

	public GOReference() {
		id = "";
		term = "";
		evidence = "";
		// Integer.MIN_VALUE stands for an unknown category. setCategory accepts it,
		// getCategoryString maps it to "U", and setPropertyValue maps "U" back to it.
		category = Integer.MIN_VALUE;
		isSlim = false;
		created = DATE_VALUE_UNKNOWN;
		updated = DATE_VALUE_UNKNOWN;
		synonyms = new ArrayList();
		ancestors = new ArrayList();
		definition = "";
	}

	public GOReference(String id, String term, ArrayList synonyms, String definition,
			  String evidence, int category,
			  boolean isSlim, Date created, Date updated, List ancestors) throws ModelException {
		this();
		// Each value passes through its setter, so a null or an unknown category is rejected. A
		// GOException is rethrown as a ModelException that keeps only the message. setEvidence
		// throws ModelException itself, so it propagates unwrapped.
		try {
			setID(id);
			setName(term);
			setEvidence(evidence);
			setCategory(category);
			setSlimTerm(isSlim);
			setCreationDate(created);
			setUpdateDate(updated);
			setDefinition(definition);

			// add synonyms
			Iterator synonymIterator = synonyms.iterator();
			while (synonymIterator.hasNext()) {
				// Every element must be a String, or the cast throws ClassCastException.
				String s = (String) synonymIterator.next();
				addSynonym(s);
			}

			// add ancestors
			Iterator ancestorIterator = ancestors.iterator();
			while (ancestorIterator.hasNext()) {
				String goID = (String) ancestorIterator.next();
				addAncestor(goID);
			}
		} catch (GOException e) {
			throw new ModelException(e.getMessage());
		}
	}

	public GOReference(GOReference goReference) {
		super(goReference);

		id = goReference.getID();
		term = goReference.getName();
		evidence = goReference.getEvidence();
		category = goReference.getCategory();
		isSlim = goReference.isSlimTerm();
		created = goReference.getCreationDate();
		updated = goReference.getUpdateDate();
		definition = goReference.getDefinition();


		// The lists are rebuilt from array copies, so this object never shares its lists with the
		// source.
		synonyms = new ArrayList(Arrays.asList(goReference.getSynonyms()));

		ancestors = new ArrayList(Arrays.asList(goReference.getAncestors()));
	}

	/**
	 * Returns a unique identifier for the GO term.
	 */
	public String getID() {
		return new String(id);
	}

	/**
	 * Sets a unique identifier for the GOTerm.
	 *
	 * @throws GOException On attempts to set an erroneous ID.
	 */
	public void setID(String id) throws GOException {
		if (id == null)
			throw new AristotleGOException("GOReference:setID => Cannot set ID to null!");

		this.id = new String(id);
	}

	/**
	 * Returns the name of the term stored in this object.
	 */
	public String getName() {
		return new String(term);
	}

	/**
	 * Sets the name of the term stored in this object.
	 *
	 * @throws GOException On attempts to set an erroneous term.
	 */
	public void setName(String term) throws GOException {
		if (term == null)
			throw new AristotleGOException("GOReference:setTerm => Cannot set term to null!");

		this.term = new String(term);
	}

	/**
	 * Returns the evidence of the reference.
	 */
	public String getEvidence() {
		return new String(evidence);
	}

	/**
	 * Sets the evidence of the reference.
	 *
	 * @throws ModelException On attempts to set an erroneous evidence.
	 */
	public void setEvidence(String evidence) throws ModelException {
		if (evidence == null)
			throw new ModelException("GOReference:setEvidence => Cannot set evidence to null!");

		this.evidence = new String(evidence);
	}

	/**
	 * Returns the category of the term.
	 */
	public int getCategory() {
		return category;
	}

	/**
	 * Returns the String ID of the category of the term.
	 * Available categories and their IDs:
	 * - F: MOLECULAR_FUNCTION
	 * - P: BIOLOGICAL_PROCESS
	 * - C: CELLULAR_COMPONENT
	 * - R: REGULATORY_PROCESS
	 * - U: UNKNOWN CATEGORY
	 */
	public String getCategoryString() {
		// Codes: 1=R, 2=F, 3=P, 4=C. Any other value, including Integer.MIN_VALUE, gives "U". This
		// mapping must stay the inverse of the one in setPropertyValue.
		switch (category) {
			case 1:
				return "R";
			case 2:
				return "F";
			case 3:
				return "P";
			case 4:
				return "C";
			default:
				return "U";
		}
	}

	/**
	 * Sets the category of the term.
	 *
	 * @throws GOException On attempts to set an unknown category.
	 */
	public void setCategory(int category) throws GOException {
		// Only Integer.MIN_VALUE and 1 to 4 are accepted. Those are exactly the values
		// getCategoryString and setPropertyValue can represent.
		switch (category) {
			case Integer.MIN_VALUE:
			case 1:
			case 2:
			case 3:
			case 4:
				this.category = category;
				return;
			default:
				throw new AristotleGOException("GOReference:setCategory => Unknown category: " + category);
		}
	}

	/**
	 * Returns true if the term is a slim term.
	 */
	public boolean isSlimTerm() {
		return isSlim;
	}

	/**
	 * Sets whether or not this term is a slim-term.
	 */
	public void setSlimTerm(boolean slim) {
		isSlim = slim;
	}

	/**
	 * Returns the date when this term was created.
	 */
	public Date getCreationDate() {
		return new Date(created.getTime());
	}

	/**
	 * Sets the date when this term was created.
	 *
	 * @throws GOException On attempts to set an erroneous creation date.
	 */
	public void setCreationDate(Date created) throws GOException {
		if (created == null)
			throw new AristotleGOException("GOReference:setCreated => Cannot set creation date to null!");

		this.created = new Date(created.getTime());
	}

	/**
	 * Returns the date when this term was updated.
	 */
	public Date getUpdateDate() {
		return new Date(updated.getTime());
	}

	/**
	 * Sets the date when this term was updated.
	 *
	 * @throws GOException On attempts to set an erroneous update date.
	 */
	public void setUpdateDate(Date updated) throws GOException {
		if (updated == null)
			throw new AristotleGOException("GOReference:setUpdated => Cannot set update date to null!");

		this.updated = new Date(updated.getTime());
	}

	/**
	 * Sets the definition of the term.
	 *
	 * @throws GOException On attempts to set an erroneous definition.
	 */
	public void setDefinition(String definition) throws GOException {
		if (definition == null)
			throw new AristotleGOException("GOReference:setDefinition => Cannot set definition to null!");


		this.definition = new String(definition);
	}

	/**
	 * Returns the definition of the term.
	 */
	public String getDefinition() {
		return new String(definition);
	}

	/**
	 * Adds a synonym.
	 *
	 * @throws GOException On attempts to add a null value.
	 */
	public void addSynonym(String synonym) throws GOException {
		if (synonym == null)
			throw new AristotleGOException("GOReference:addSynonym => Cannot add null!");

		// Duplicates are ignored and insertion order is kept. Order matters because List.equals
		// and List.hashCode are order-sensitive, so equals and hashCode depend on it.
		if (!synonyms.contains(synonym))
			synonyms.add(synonym);
	}

	/**
	 * Removes a synonym.
	 *
	 * @return true if removed.
	 * @throws GOException On attempts to remove a null value.
	 */
	public boolean removeSynonym(String synonym) throws GOException {
		if (synonym == null)
			throw new AristotleGOException("GOReference:removeSynonym => Cannot remove null!");

		// Only the first match is removed, but addSynonym never stores duplicates.
		return synonyms.remove(synonym);
	}

	/**
	 * Returns the synonyms of the term.
	 */
	public String[] getSynonyms() {
		String[] returnArray = new String[synonyms.size()];
		synonyms.toArray(returnArray);
		return returnArray;
	}

	/**
	 * Adds an ancestor.
	 *
	 * @throws GOException On attempts to add a null value.
	 */
	public void addAncestor(String goID) throws GOException {
		if (goID == null)
			throw new AristotleGOException("GOReference:addAncestor => Cannot add null!");

		// Same rule as synonyms: no duplicates, and insertion order is significant for equality.
		if (!ancestors.contains(goID))
			ancestors.add(goID);
	}

	/**
	 * Removes an ancestor.
	 *
	 * @return true if removed.
	 * @throws GOException On attempts to remove a null value.
	 */
	public boolean removeAncestor(String goID) throws GOException {
		if (goID == null)
			throw new AristotleGOException("GOReference:removeAncestor => Cannot remove null!");

		return ancestors.remove(goID);
	}

	/**
	 * Returns all the ancestors of the term.
	 */
	public String[] getAncestors() {
		String[] returnArray = new String[ancestors.size()];
		ancestors.toArray(returnArray);
		return returnArray;
	}

	/**
	 * Sets the accession number of this cross-reference.
	 * NB: The accession number is a format used for the SPTrEMBL code, but it
	 * has been replaced by the ID, with the same purpose: to identified the
	 * GO Object. However, since it might be used in SPTrEMBL methods,
	 * it has been incorporated in this class to fulfill the SPTRCrossReference
	 * interface.
	 *
	 * @throws SPTRException If an invalid operation has been produced.
	 */
	public void setAccessionNumber(String s) throws SPTRException {
		// The accession number is stored as the ID. A null becomes an SPTRException carrying the
		// GOException message.
		try {
			setID(s);
		} catch (GOException e) {
			throw new AristotleSPTRException(e.getMessage());
		}
	}

	/**
	 * Returns the accession number of this cross-reference.
	 * NB: The accession number is a format used for the SPTrEMBL code, but it
	 * has been replaced by the ID, with the same purpose: to identified the
	 * GO Object. However, since it might be used in SPTrEMBL methods,
	 * it has been incorporated in this class to fulfill the SPTRCrossReference
	 * interface.
	 *
	 * @throws SPTRException If an invalid operation has been produced.
	 */
	public String getAccessionNumber() throws SPTRException {
		return getID();
	}

	/**
	 * Sets a particular property with the corresponding String value.
	 * NB: The only properties that can be set through this method are:
	 * - 1: the GO description (category and term)
	 * - 2: the evidence
	 * Others can be set using any of the other provided setters.
	 *
	 * @throws SPTRException If an invalid operation has been produced.
	 */
	public void setPropertyValue(int property, String value) throws SPTRException {
		try {
			switch (property) {
				case 1: {
					// category and term come included in the description
					int index = value.indexOf(CATEGORY_TERM_SEPARATOR);
					if (index < 0)
						throw new AristotleSPTRException("Given term does not contain any colons! " + "(" + value + ")");

					String category = value.substring(0, index);
					String term = value.substring(index + 1);
					// An empty or unrecognised prefix, such as ":x", is rejected before the term
					// is changed.
					if (category.equals("F"))
						setCategory(2);
					else if (category.equals("P"))
						setCategory(3);
					else if (category.equals("C"))
						setCategory(4);
					else if (category.equals("R"))
						setCategory(1);
					else if (category.equals("U"))
						setCategory(Integer.MIN_VALUE);
					else
						throw new AristotleSPTRException("Unknown category: " + category);
					// The category is already set at this point, so a later failure would leave
					// the term unchanged but the category updated.
					setName(term);
				}
				break;
				case 2: {
					setEvidence(value);
				}
				break;
				default:
					throw new AristotleSPTRException("Property value not supported!");
			}
		} catch (GOException e) {
			// Both checked model exceptions leave as SPTRException, keeping only the message.
			throw new AristotleSPTRException(e.getMessage());
		} catch (ModelException e) {
			throw new AristotleSPTRException(e.getMessage());
		}
	}

	/**
	 * Returns a particular property with the String value.
	 *
	 * @throws SPTRException If an invalid operation has been produced.
	 */
	public String getPropertyValue(int property) throws SPTRException {
		switch (property) {
			case 1: {
				// This produces the same "category:term" form that setPropertyValue parses.
				// Category 3 with name "x" gives "P:x", which parses back to category 3 and "x".
				StringBuffer sb = new StringBuffer(getCategoryString());
				sb.append(CATEGORY_TERM_SEPARATOR);
				sb.append(getName());
				return sb.toString();
			}
			case 2:
				return getEvidence();
			default:
				throw new AristotleSPTRException("Property value not supported!");
		}
	}

	/**
	 * Returns true for the properties supported by this cross-reference
	 * (the GO description and the evidence).
	 */
	public boolean hasProperty(int property) throws SPTRException {
		// This must match the cases handled in getPropertyValue and setPropertyValue.
		return (property == 1 || property == 2);
	}

	public String getDatabaseName() throws SPTRException {
		return TypeTranslator.createDatabaseAbbreviation(this);
	}

	/**
	 * This must stay consistent with hashCode, which uses the same fields. List comparison is
	 * order-sensitive, so the same synonyms added in a different order are not equal.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof GOReference))
			return false;
		if (!super.equals(o))
			return false;

		final GOReference goReference = (GOReference) o;

		if (category != goReference.category)
			return false;
		if (isSlim != goReference.isSlim)
			return false;
		if (!ancestors.equals(goReference.ancestors))
			return false;
		if (!created.equals(goReference.created))
			return false;
		if (!definition.equals(goReference.definition))
			return false;
		if (!evidence.equals(goReference.evidence))
			return false;
		if (!id.equals(goReference.id))
			return false;
		if (!synonyms.equals(goReference.synonyms))
			return false;
		if (!term.equals(goReference.term))
			return false;
		if (!updated.equals(goReference.updated))
			return false;

		return true;
	}

	/**
	 * All fields are mutable. Changing one after the object is placed in a hash-based collection
	 * breaks lookup there.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + id.hashCode();
		result = 29 * result + term.hashCode();
		result = 29 * result + evidence.hashCode();
		result = 29 * result + category;
		result = 29 * result + (isSlim ? 1 : 0);
		result = 29 * result + created.hashCode();
		result = 29 * result + updated.hashCode();
		result = 29 * result + synonyms.hashCode();
		result = 29 * result + definition.hashCode();
		result = 29 * result + ancestors.hashCode();

		return result;
	}

	/**
	 * Reflects all the data available in the Object into strings.
	 */
	public Vector reflect() {
		StringBuffer sb;
		Vector v = super.reflect();

		sb = new StringBuffer("id:");
		sb.append(id);
		v.add(sb.toString());

		sb = new StringBuffer("term:");
		sb.append(term);
		v.add(sb.toString());

		sb = new StringBuffer("evidence:");
		sb.append(evidence);
		v.add(sb.toString());

		// Two "category:" entries are emitted: the numeric code, then its letter.
		sb = new StringBuffer("category:");
		sb.append(category);
		v.add(sb.toString());

		sb = new StringBuffer("category:");
		sb.append(getCategoryString());
		v.add(sb.toString());

		sb = new StringBuffer("isSlim:");
		sb.append(isSlim);
		v.add(sb.toString());

		// A new formatter is created on each call, because SimpleDateFormat instances are not
		// thread-safe. Output uses the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		sb = new StringBuffer("created:");
		sb.append(sdf.format(created));
		v.add(sb.toString());

		sb = new StringBuffer("updated:");
		sb.append(sdf.format(updated));
		v.add(sb.toString());

		sb = new StringBuffer("definition:");
		sb.append(definition);
		v.add(sb.toString());

		Iterator synonymIterator = synonyms.iterator();
		while (synonymIterator.hasNext()) {
			String s = (String) synonymIterator.next();
			sb = new StringBuffer("synonyms:");
			sb.append(s);
			v.add(sb.toString());
		}

		Iterator ancestorIterator = ancestors.iterator();
		while (ancestorIterator.hasNext()) {
			String s = (String) ancestorIterator.next();
			sb = new StringBuffer("ancestors:");
			sb.append(s);
			v.add(sb.toString());
		}


		return v;
	}

	/**
	 * The field order and the count-before-elements layout must match readExternal exactly, after
	 * the superclass data. Dates are written as epoch milliseconds.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		SerializationHelper.writeString(out, id);
		SerializationHelper.writeString(out, term);
		SerializationHelper.writeString(out, evidence);
		out.writeInt(category);
		out.writeBoolean(isSlim);
		out.writeLong(created.getTime());
		out.writeLong(updated.getTime());
		SerializationHelper.writeString(out, definition);

		out.writeInt(synonyms.size());
		Iterator synonymIterator = synonyms.iterator();
		while (synonymIterator.hasNext()) {
			String s = (String) synonymIterator.next();
			SerializationHelper.writeString(out, s);
		}

		out.writeInt(ancestors.size());
		Iterator ancestorIterator = ancestors.iterator();
		while (ancestorIterator.hasNext()) {
			String s = (String) ancestorIterator.next();
			SerializationHelper.writeString(out, s);
		}
	}

	/**
	 * Reads must follow writeExternal's order. Values are assigned directly, not through the
	 * setters.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);

		id = SerializationHelper.readString(in);
		term = SerializationHelper.readString(in);
		evidence = SerializationHelper.readString(in);
		category = in.readInt();
		isSlim = in.readBoolean();
		created = new Date(in.readLong());
		updated = new Date(in.readLong());
		definition = SerializationHelper.readString(in);

		// read synonyms
		int size = in.readInt();
		// A negative count from the stream makes the ArrayList constructor throw
		// IllegalArgumentException.
		synonyms = new ArrayList(size);
		for (int i = 0; i < size; i++)
			synonyms.add(SerializationHelper.readString(in));

		// read ancestors
		size = in.readInt();
		ancestors = new ArrayList(size);
		for (int i = 0; i < size; i++)
			ancestors.add(SerializationHelper.readString(in));
	}
}
