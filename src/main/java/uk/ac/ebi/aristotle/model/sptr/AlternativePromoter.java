package uk.ac.ebi.aristotle.model.sptr;

import uk.ac.ebi.aristotle.model.ModelException;

/**
 * Model class for the alternative promoter line.
 */
public class AlternativePromoter extends AlternativeProduct {

	/**
	 * Serial version UID (for compatibility with different versions of
	 * this class).
	 */
 	static final long serialVersionUID = 3056287367320212575L;

	/**
	 * Default constructor.
	 */
	public AlternativePromoter() {
	}
	
	/**
	 * Constructor with values.
	 * @param comment for this alternative promoter.
	 * @throws ModelException if the given value for the comment is null.
	 */
	public AlternativePromoter(String comment) throws ModelException {
		// AlternativeProduct enforces the non-null comment rule.
		super(comment);
	}
	
	/**
	 * Copy constructor.
	 * @param src   the alternative promoter to copy; must not be null.
	 */
	public AlternativePromoter(AlternativePromoter src) {
		// The events list is shared with src, not copied, so later changes to it show in both
		// objects.
		super(src);	
	}

}
