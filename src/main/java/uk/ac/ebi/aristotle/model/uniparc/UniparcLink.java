/*
 * Holds UniParc cross-reference metadata on top of the MetaLink originator: a change number,
 * creation and last-update dates, and a latest flag. Dates passed to the setters are copied, and
 * the getters return new Date objects, so callers cannot change a link's dates through their own
 * references. equals and hashCode cover all four fields after the superclass. writeExternal and
 * readExternal move those fields in one fixed order after the inherited data: int, long, long,
 * boolean.
 */
package uk.ac.ebi.aristotle.model.uniparc;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReferenceMetaData;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * UniparcLink
 *  
 */
public class UniparcLink extends MetaLink implements UniParcCrossReferenceMetaData {

	static final long serialVersionUID = 7113766179624455055L;
	
	/**
	 * Change number
	 */
	protected int changeNumber;
	
	/**
	 * Creation date
	 */
	protected Date creationDate;

	/**
	 * Last update date
	 */
	protected Date lastUpdateDate;
	
	/**
	 * Latest flag
	 */
	protected boolean isLatest;
	
	public UniparcLink() {
		this.originator = "UniparcLink";
		// A fresh link reports Integer.MIN_VALUE as its change number until setChangeNumber is
		// called, and both dates start at Reference.DATE_VALUE_UNKNOWN.
		this.changeNumber = Integer.MIN_VALUE;
		this.creationDate = Reference.DATE_VALUE_UNKNOWN;
		this.lastUpdateDate = Reference.DATE_VALUE_UNKNOWN;
		this.isLatest = false;
	}
	
	public UniparcLink(String originator, int changeVersion, Date timestamp, Date lastUpdate, boolean isLatest) throws ModelException {
		super(originator);
		setChangeNumber(changeVersion);
		// Both date setters reject null with a UniParcException. It is turned into a
		// ModelException carrying only its message, so callers of this constructor deal with a
		// single exception type.
		try {
			setCreationDate(timestamp);
			setLastUpdate(lastUpdate);
		} catch (UniParcException e) {
			throw new ModelException(e.getMessage());
		}
		
		setLatest(isLatest);
	}
	
	public UniparcLink(UniparcLink metaInfo) {
		super(metaInfo);
		this.changeNumber = metaInfo.getChangeNumber();
		// The getters hand back new Date objects, so this copy and the source do not share a
		// mutable date.
		this.creationDate = metaInfo.getCreationDate();
		this.lastUpdateDate = metaInfo.getLastUpdate();
		this.isLatest = metaInfo.isLatest();
	}
	
	/** 
	 * @see uk.ac.ebi.interfaces.uniparc.UniParcCrossReferenceMetaData#getChangeNumber()
	 */
	public int getChangeNumber() {
		return this.changeNumber;
	}
	
	/**
	 * Sets the change number
	 * @param changeNumber
	 */
	public void setChangeNumber(int changeNumber) {
		this.changeNumber = changeNumber;
	}

	/** 
	 * @see uk.ac.ebi.interfaces.uniparc.UniParcCrossReferenceMetaData#getCreationDate()
	 */
	public Date getCreationDate() {
		// Returns a fresh Date, so a caller that modifies it cannot alter this link's creation
		// date.
		return new Date(this.creationDate.getTime());
	}
	
	/**
	 * Sets the date of creation
	 * @param creationDate
	 * @throws UniParcException if the creation date is null
	 */
	public void setCreationDate(Date creationDate) throws UniParcException {
		if(creationDate == null) {
			throw new AristotleUniparcException("UniparcLink:setCreationDate => Cannot set null as date!");
		}
		
		// Copy the date
		this.creationDate = new Date(creationDate.getTime());
	}
	
	/**
	 * Sets the date of last update
	 * @param date
	 * @throws UniParcException if the date is null
	 */
	public void setLastUpdate(Date date) throws UniParcException {
		if(date == null) {
			throw new AristotleUniparcException("UniparcLink:setLastUpdate => Cannot set null as date!");
		}
		
		// Copy the date
		this.lastUpdateDate = new Date(date.getTime());
	}
	
	/** 
	 * @see uk.ac.ebi.interfaces.uniparc.UniParcCrossReferenceMetaData#getLastUpdate()
	 */
	public Date getLastUpdate() {
		return new Date(this.lastUpdateDate.getTime());
	}
	
	/** 
	 * @see uk.ac.ebi.interfaces.uniparc.UniParcCrossReferenceMetaData#isLatest()
	 */
	public boolean isLatest() {
		return this.isLatest;
	}
	
	/**
	 * @param latest
	 */
	public void setLatest(boolean latest) {
		this.isLatest = latest;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		
		if(!(o instanceof UniparcLink)) {
			return false;
		}
		
		if(!super.equals(o)) {
			return false;
		}
		
		UniparcLink uniparcLink = (UniparcLink) o;
		
		if(this.changeNumber != uniparcLink.changeNumber) {
			return false;
		}
		
		if(this.isLatest != uniparcLink.isLatest) {
			return false;
		}
		
		// Dates are compared by their millisecond value through Date.equals.
		if(!this.creationDate.equals(uniparcLink.creationDate)) {
			return false;
		}
		
		if(!this.lastUpdateDate.equals(uniparcLink.lastUpdateDate)) {
			return false;
		}
		
		return true;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = super.hashCode();
		
		// Each field is folded in as result = 29 * result + fieldHash. isLatest adds 1 when true
		// and 0 when false, so two links that differ only in that flag hash exactly one apart.
		result = 29 * result + this.changeNumber;
		result = 29 * result + this.creationDate.hashCode();
		result = 29 * result + this.lastUpdateDate.hashCode();
		result = 29 * result + (this.isLatest ? 1 : 0);
		
		return result;
	}

	/**
	 * @see uk.ac.ebi.aristotle.model.MetaLink#reflect()
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb;
		
		sb = new StringBuffer("changeNumber=");
		sb.append(this.changeNumber);
		v.add(sb.toString());
		
		sb = new StringBuffer("creationDate=");
		// Dates are reported as milliseconds since the epoch rather than as formatted text.
		sb.append(this.creationDate.getTime());
		v.add(sb.toString());
		
		sb = new StringBuffer("lastUpdateDate=");
		sb.append(this.lastUpdateDate.getTime());
		v.add(sb.toString());

		sb = new StringBuffer("isLatest:");
		sb.append(this.isLatest);
		v.add(sb.toString());
		
		return v;
	}

	/**
	 * @see uk.ac.ebi.aristotle.model.MetaLink#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		
		out.writeInt(this.changeNumber);
		
		// Dates travel as their millisecond values, so readExternal must rebuild them with new
		// Date(long) at the same positions.
		out.writeLong(this.creationDate.getTime());
		
		out.writeLong(this.lastUpdateDate.getTime());
		
		out.writeBoolean(this.isLatest);
	}

	/**
	 * @see uk.ac.ebi.aristotle.model.MetaLink#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		// Reads must follow writeExternal exactly: the inherited fields, then the int change
		// number, two longs for creation and last update, and the boolean flag. Any reordering
		// misreads every field after it.
		this.changeNumber = in.readInt();
		
		this.creationDate = new Date(in.readLong());
		
		this.lastUpdateDate = new Date(in.readLong());
		
		this.isLatest = in.readBoolean();
	}
}
