package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.DateFormatter;

/**
 * The SPTR evidence link.
 * Supported types of evidence links:
 * 1) EV automatic - they appear in the text of the DE, FT, CC lines and
 * contain just the original dataset's entry identifier
 * 2) EV curation - this link is constructed by curation.
 * 3) EV import - a reference to the original rule
 * 4) EV program - a reference to the original rule; may have no date.
 */
public class EvidenceLink extends SPTRLink implements Comparable {

	/**
	 * Serial version UID (for compatibility with different versions of
	 * this class).
	 */
 	static final long serialVersionUID = -5794039064446234937L;

	//
	// LINK TYPES
	//
	
	/**
	 * The type of this link is unknown (it has not been set correctly).
	 */
	public static final int UNKNOWN = 1000;
	
	/**
	 * This evidence link has originated by curational reasoning.
	 */
	public static final int CURATION = 2;
	
	/**
	 * This evidence link has originated by automatic data import into
	 * Swiss-Prot.
	 */
	public static final int AUTOMATIC = 1;

	/**
	 * This evidence link has originated by a data import from an external
	 * dataset.
	 */
	public static final int IMPORT = 3;
	
	/**
	 * This evidence link has originated by a program.
	 */
	public static final int PROGRAM = 4;

	/*
	 * This link date.
	 */
	protected Date date;
	
	/*
	 * The reason for this evidence link in case of <e>curation</e> type.
	 * In case of <e>import</e> or <e>program</e> type, it is a reference
	 * to the rule used by the corresponding process.
	 */
	protected String reason;
	
	/*
	 * The type of this link, see static attributes for a list.
	 */
	protected int type;

	/*
	 * The originator description (only for curation type).
	 */
	protected String originatorDescription;
	
	/**
	 * Default constructor.
	 */
	public EvidenceLink() {
		// The defaults keep every field non-null, which equals, compareTo, hashCode and
		// writeExternal rely on.
		originator="EvidenceLink";
		reason = "";
		type = UNKNOWN;
	originatorDescription = "";
	date = Reference.DATE_VALUE_UNKNOWN;
	}
	
	/**
	 * Copy constructor.
	 */
	public EvidenceLink(EvidenceLink evidenceLink) throws ModelException {
		// Only the originator and the section type are taken from the source through the
		// superclass. The strings are copied, and the date is copied through getDate.
		super(evidenceLink.getOriginator(), evidenceLink.getSectionType());
		reason = new String(evidenceLink.reason);
		type = evidenceLink.type;
		originatorDescription = new String(evidenceLink.originatorDescription);
		date = evidenceLink.getDate();
	}

	/**
	 * Constructor with attributes.
	 * The resource section type is set to 0.
	 * @param originator  the originator for this link.
	 * @param date  the date of this evidence link; must not be {@code null}.
	 * @param reason   the link reason.
	 * @param type   the link type.
	 * @param originatorDescription   the originator description.
	 * @throws ModelException  see the {@code setType} method for the
	 * exceptions it throws.
	 */
	public EvidenceLink(String originator, Date date, String reason, int type, String originatorDescription) throws ModelException {
		// The section type is fixed at 0 for this constructor.
		super(originator,0);
		// The reason and the originator description are stored as given. equals, compareTo and
		// hashCode call methods on both, so they are expected to be non-null.
		this.reason = reason;
		setType(type);
		this.originatorDescription = originatorDescription;
		// The date is copied so that later changes to the caller's Date do not affect this link; a
		// null date throws NullPointerException here.
		this.date = new Date(date.getTime());
	}
	
	/**
	 * Constructor with attributes.
	 * @param originator  the originator for this link.
	 * @param date  the date of this evidence link; must not be {@code null}.
	 * @param reason   the link reason.
	 * @param type   the link type.
	 * @param originatorDescription   the originator description.
	 * @throws ModelException  see the {@code setType} method for the
	 * exceptions it throws.
	 */
	public EvidenceLink(String originator, int sectionType, Date date, String reason, int type, String originatorDescription) throws ModelException {
		super(originator,sectionType);
		this.reason = reason;
		setType(type);
		this.originatorDescription = originatorDescription;
		this.date = new Date(date.getTime());
	}

	/**
	 * Set this evidence link date.
	 * @param sptrDate   the new date for this evidence link; must be in
	 * SPTR format dd-MMM-yyyy or dd-MMM-yy; also, it must follow the
	 * Swiss-Prot convention for dates, i.e. 3-SEP-1995 is invalid.
	 * @throws ModelException  if the given data does not follow the
	 * Swiss-Prot convention.
	 */
	public void setDate(String sptrDate) throws ModelException {
		try {
			// Parsing is left to DateFormatter, and any ParseException is rethrown as
			// ModelException with the same message.
			date = DateFormatter.getJavaDate(sptrDate);
		} catch(ParseException pe) {
		throw new ModelException("EvidenceLink:setDate => " + pe.getMessage());
		}
	}

	/**
	 * Return the date of this evidence link formatted according to
	 * to the SPTR standard (dd-MMM-yyyy).
	 */	
	public String getDateString() {
		return DateFormatter.getSPTRDate(date);
	}

	/**
	 * Return the date of this evidence link; it is guaranteed to not
	 * return {@code null}.
	 * @return the date of this evidence link.
	 */	
	public Date getDate() {
		// A copy is returned so that callers cannot change the stored date through the result.
		return new Date(date.getTime());
	}
	
	/**
	 * Set the date of this evedence link
	 * @param date   the new date of this evidence link; must not be {@code null}.
	 */
	public void setDate(Date date) throws ModelException {
	// The date is copied in, and a null argument throws NullPointerException.
	this.date = new Date(date.getTime());
	}

	/**
	 * Return the reason present in this evidence link.
	 * @return the reason present in this evidence link; it could
	 * be the empty string (so not null).
	 */	
	public String getReason() {
		return reason;
	}
	
	/**
	 * Set the reason for this evedence link
	 * @param reason   the new reason for this evidence link.
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Return the type of this evidence link.
	 * @return the type of this evidence link.
	 */	
	public int getType() {
		return type;
	}

	/**
	 * Set the type of this evidence link
	 * @param type   the new type for this evidence link.
	 * @throws ModelException  if the given data is not known.
	 */
	public void setType(int type) throws ModelException {
		// UNKNOWN is accepted as well, so a link can be put back to the unknown state.
		switch(type) {
			case CURATION:
			case AUTOMATIC:
			case IMPORT:
			case PROGRAM:
			case UNKNOWN:
				this.type = type;
				break;
			default:
				throw new ModelException("EvidenceLink:setType => Unknown type " + type);
		}
	}

	/**
	 * Return the description of the originator associated with this
	 * evidence link.
	 * @return the description of the originator associated with this
	 * evidence link; it could be the empty string (so not null).
	 */	
	public String getOriginatorDescription() {
		return originatorDescription;
	}
	
	/**
	 * Set the description of the originator associated with this
	 * evidence link
	 * @param originatorDescription   the description of the originator.
	 */
	public void setOriginatorDescription(String originatorDescription) {
		this.originatorDescription = originatorDescription;
	}

	/**
	 * Get the type as string.
	 * @return the type as string.
	 */
	public String getTypeString() {
		switch(type) {
			case CURATION: return "CURATION";
			case AUTOMATIC: return "AUTOMATIC";
			case IMPORT: return "IMPORT";
			case PROGRAM: return "PROGRAM";
			case UNKNOWN: return "UNKNOWN";
		}
		// This is reached only for a type that did not pass setType, such as one restored by
		// readExternal.
		return "UNKNOWN";
	}

	/**
	 * Reflect this class' internal state as text.
	 * @return this class' internal state as text.
	 */
	public Vector reflect() {
		Vector v = super.reflect();

		StringBuffer sb = new StringBuffer("reason:");
		sb.append(reason);
		v.add(sb.toString());

		// Two entries are labelled "type:": the first holds the numeric value and the second holds
		// the name.
		sb = new StringBuffer("type:");
		sb.append(type);
		v.add(sb.toString());
		
		sb = new StringBuffer("type:");
		sb.append(getTypeString());
		v.add(sb.toString());
		
		sb = new StringBuffer("originatorDescription:");
		sb.append(originatorDescription);
		v.add(sb.toString());
		
		sb = new StringBuffer("date:");
		// This uses a numeric month (dd-MM-yyyy), unlike the SPTR form returned by getDateString.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
		sb.append(sdf.format(date));
		v.add(sb.toString());
		
		return v;
	}
	
	/**
	 * Return the {@code String} representation of this evidence link.
	 * @return the {@code String} representation of this evidence link.
	 */
	public String toString() {
		// The date appears here in Date.toString form, not in SPTR form.
		return originator+" ("+originatorDescription+"); "+reason+" ; "+getTypeString()+" ; "+date;
	}
	
	/**
	 * Return {@code true} if the given object is equal to this evidence link;
	 * {@code false} otherwise. Objects are considered equal if they have the same
	 * reason, description of the originator and type.
	 * @return {@code true} if the given object is equal to this evidence link;
	 * {@code false} otherwise.
	 */
	public boolean equals(Object other) {
		if(this == other)
			return true;
		if(!(other instanceof EvidenceLink))
			return false;
		if(!super.equals(other))
			return false;
		EvidenceLink evidenceLink = (EvidenceLink)other;
		if(type != evidenceLink.type)
			return false;
		if(!originatorDescription.equals(evidenceLink.originatorDescription))
			return false;
		if(!reason.equals(evidenceLink.reason))
			return false;
		return true;
	}

	//
	// IMPLEMENTATION Comparable
	//

	/**
	 * Compares this evidence link to the specified one.
	 * Sorting is carried out on the type first, then on the originator,
	 * the originator description (except for automatic, import and program
	 * links), the reason and finally the date.
	 * This method makes {@code EvidenceLink} work with the {@code java.util.Collections}.sort()
	 * method.
	 * @param other   the other evidence link to compare with.
	 * @return a negative value, zero or a positive value if this evidence link
	 * is smaller than, equal to or greater than the given one.
	 * @throws ClassCastException if the given other is not an {@code EvidenceLink}
	 * object.
	 */
	public int compareTo(Object other) throws ClassCastException {
		if(!(other instanceof EvidenceLink))
		throw new ClassCastException();
		EvidenceLink anyEvidenceLink = (EvidenceLink)other;

		// first, compare on the type
		int compareType = type - anyEvidenceLink.getType();
		if(compareType != 0)
			return compareType;
		
		// for all the remaining attributes, the comparison algorithm depends on the type
		int compareOriginator = 0;
		int compareReason = 0;
		int compareOriginatorDescription = 0;
		int compareDate = 0;
		// Only AUTOMATIC, IMPORT and PROGRAM skip the originator description; CURATION and UNKNOWN
		// fall through to the default and compare it.
		switch(type) {
			case AUTOMATIC:
			case IMPORT:
			case PROGRAM:
				// in this case, the originator and the reason are compared first, then the date is brought into play
				compareOriginator = originator.compareTo(anyEvidenceLink.originator);
				if(compareOriginator != 0)
					return compareOriginator;
				compareReason = reason.compareTo(anyEvidenceLink.getReason());
				if(compareReason != 0)
					return compareReason;
				// Date.compareTo orders chronologically, so links that tie on every other field
				// sort from oldest to newest.
				return date.compareTo(anyEvidenceLink.getDate());	
			default:
				// in this case, the originator, its description and the reason are compared first, then the date is brought into play
				compareOriginator = originator.compareTo(anyEvidenceLink.originator);
				if(compareOriginator != 0)
					return compareOriginator;
				compareOriginatorDescription = originatorDescription.compareTo(anyEvidenceLink.getOriginatorDescription());
				if(compareOriginatorDescription != 0)
					return compareOriginatorDescription;
				compareReason = reason.compareTo(anyEvidenceLink.getReason());
				if(compareReason != 0)
					return compareReason;
				return date.compareTo(anyEvidenceLink.getDate());
		}
	}

	/**
	 * Compute the hash code for this evidence link.
	 * @return the hash code for this evidence link.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + reason.hashCode();
		result = 29 * result + type;
		result = 29 * result + originatorDescription.hashCode();
		return result;
	}
	
	//
	// INTERFACE Externalizable
	//

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		
		// here, write this class attributes
		
		SerializationHelper.writeString(out, reason);
		out.writeInt(type);
		SerializationHelper.writeString(out, originatorDescription);
		// The date is stored as epoch milliseconds and rebuilt with new Date in readExternal.
		out.writeLong(date.getTime());
	} // writeExternal
		
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		// here, read this class attributes, in the *same* order

		reason = SerializationHelper.readString(in);
		type = in.readInt();
		originatorDescription = SerializationHelper.readString(in);
		date = new Date(in.readLong());
	} // readExternal

}
