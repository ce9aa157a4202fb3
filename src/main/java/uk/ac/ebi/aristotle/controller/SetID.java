package uk.ac.ebi.aristotle.controller;

import java.io.Serializable;

/**
 * <b>SetID</b> is the handle of a result set that a database controller keeps in the
 * table work.set_&lt;id&gt;. It holds the set number, the number of entries, a name and the
 * table ID of the class the set points to (-1 if none). Two SetIDs are equal if they have
 * the same set number.
 */
public class SetID implements Serializable {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -6171658922935860601L;

	/**
	 * The set number: the set is kept in work.set_&lt;id&gt;.
	 */
	private int id;

	/**
	 * The number of entries in the set.
	 */
	private int size;

	/**
	 * A name of the set, "" if none was given.
	 */
	private String name;

	/**
	 * The table ID of the class the set points to, -1 if unknown.
	 */
	private int targetID;

	/**
	 * @param id the set number
	 * @param size the number of entries in the set
	 * @param name a name of the set, "" if none
	 * @param targetID the table ID of the class the set points to, -1 if unknown
	 */
	public SetID(int id, int size, String name, int targetID) {
		this.id = id;
		this.size = size;
		this.name = name;
		this.targetID = targetID;
	}

	/**
	 * @return the set number
	 */
	public int getID() {
		return this.id;
	}

	/**
	 * @return the number of entries in the set
	 */
	public int getSize() {
		return this.size;
	}

	/**
	 * @return the table ID of the class the set points to, -1 if unknown
	 */
	public int getTargetID() {
		return this.targetID;
	}

	/**
	 * Two SetIDs are equal if they have the same set number.
	 */
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (!(object instanceof SetID))
			return false;
		return this.id == ((SetID) object).id;
	}

	public int hashCode() {
		return this.id;
	}

	public String toString() {
		return "SetID(" + this.id + ", size " + this.size + ", " + this.name + ", target " + this.targetID + ")";
	}
}
