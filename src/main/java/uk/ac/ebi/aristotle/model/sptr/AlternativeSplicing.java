package uk.ac.ebi.aristotle.model.sptr;

import uk.ac.ebi.aristotle.model.ModelException;

/**
 * Model class for the alternative splicing line.
 */		
public class AlternativeSplicing extends AlternativeProduct {

	/**
	 * Serial version UID (for compatibility with different versions of
	 * this class).
	 */
 	static final long serialVersionUID = 5246838422332193757L;

	/**
	 * Default constructor.
	 */
	public AlternativeSplicing() {
	}
	
	/**
	 * Constructor with values.
	 * @param comment for this splicing variant.
	 * @throws ModelException when the given value for the comment is null.
	 */
	public AlternativeSplicing(String comment) throws ModelException {
		// AlternativeProduct enforces the non-null comment rule.
		super(comment);
	}
	
	/**
	 * Copy constructor.
	 * @param src   the alternative splicing to copy; must not be null.
	 */
	public AlternativeSplicing(AlternativeSplicing src) {
		// The events list is shared with src, not copied, so later changes to it show in both
		// objects.
		super(src);	
	}

}
