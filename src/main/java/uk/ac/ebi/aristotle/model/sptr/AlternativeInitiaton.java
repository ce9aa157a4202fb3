package uk.ac.ebi.aristotle.model.sptr;

import uk.ac.ebi.aristotle.model.ModelException;

/**
 * Model class for the alternative initiation line.
 */		
public class AlternativeInitiaton extends AlternativeProduct {

	/**
	 * Serial version UID (for compatibility with different versions of
	 * this class).
	 */
 	static final long serialVersionUID = -5379764305644482348L;

	/**
	 * Default constructor.
	 */
	public AlternativeInitiaton() {
	}
	
	/**
	 * Constructor with values.
	 * @param comment for this alternative initiation.
	 * @throws ModelException if the given value for the comment is null.
	 */
	public AlternativeInitiaton(String comment) throws ModelException {
		// AlternativeProduct enforces the non-null comment rule.
		super(comment);
	}
	
	/**
	 * Copy constructor.
	 * @param src   the alternative initiation to copy; must not be null.
	 */
	public AlternativeInitiaton(AlternativeInitiaton src) {
		// The events list is shared with src, not copied, so later changes to it show in both
		// objects.
		super(src);	
	}

}
