package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * <b>UniqueEntity</b> is a reference that stands for a whole entry of a database
 * (a SwissProt, TrEMBL, UniParc or InterPro entry, ...). The unique flag tells whether the
 * object is the entry itself; the controllers list only entries whose flag is set.
 */
public abstract class UniqueEntity extends Reference {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -1390264627622669706L;

	/**
	 * True if this object is the entry itself; false by default. Not named "unique", a word
	 * PostgreSQL reserves (the field is a column of the PostgreSQL schema).
	 */
	protected boolean uniqueEntry;

	/**
	 * Default constructor; the unique flag is not set.
	 */
	public UniqueEntity() {
		super();
		this.uniqueEntry = false;
	}

	/**
	 * Copy constructor.
	 */
	public UniqueEntity(UniqueEntity uniqueEntity) {
		super(uniqueEntity);
		this.uniqueEntry = uniqueEntity.isUnique();
	}

	/**
	 * @return true if this object is the entry itself
	 */
	public boolean isUnique() {
		return this.uniqueEntry;
	}

	/**
	 * @param unique true if this object is the entry itself
	 */
	public void setUnique(boolean unique) {
		this.uniqueEntry = unique;
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof UniqueEntity)) return false;
		if (!super.equals(o)) return false;

		return uniqueEntry == ((UniqueEntity) o).uniqueEntry;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + (uniqueEntry ? 1 : 0);
		return result;
	}

	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("unique:");
		sb.append(uniqueEntry);
		v.add(sb.toString());
		return v;
	}

	/**
	 * The flag follows the superclass data; readExternal reads it in the same place.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeBoolean(uniqueEntry);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		uniqueEntry = in.readBoolean();
	}
}
