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
	 * True if this object is the entry itself; false by default.
	 */
	protected boolean unique;

	/**
	 * Default constructor; the unique flag is not set.
	 */
	public UniqueEntity() {
		super();
		this.unique = false;
	}

	/**
	 * Copy constructor.
	 */
	public UniqueEntity(UniqueEntity uniqueEntity) {
		super(uniqueEntity);
		this.unique = uniqueEntity.isUnique();
	}

	/**
	 * @return true if this object is the entry itself
	 */
	public boolean isUnique() {
		return this.unique;
	}

	/**
	 * @param unique true if this object is the entry itself
	 */
	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof UniqueEntity)) return false;
		if (!super.equals(o)) return false;

		return unique == ((UniqueEntity) o).unique;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + (unique ? 1 : 0);
		return result;
	}

	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("unique:");
		sb.append(unique);
		v.add(sb.toString());
		return v;
	}

	/**
	 * The flag follows the superclass data; readExternal reads it in the same place.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeBoolean(unique);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		unique = in.readBoolean();
	}
}
