package uk.ac.ebi.aristotle.model.transfac;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;

/**
 * TRANSFACLink
 * 
 */
public class TRANSFACLink extends MetaLink {
	
	/**
	 * Creates a metainfo annotated as a TRANSFAC link
	 */
	public TRANSFACLink() {
		// Sets the inherited originator field directly, with no null check, tagging the instance
		// as a TRANSFAC link.
		this.originator = "TRANSFACLink";
	}
	
	/**
	 * Creates a metainfo annotated as a TRANSFAC link and specifies additional originator information
	 * @param originator additional originator info
	 * @throws ModelException if the originator is null
	 */
	public TRANSFACLink(String originator) throws ModelException {
		super(originator);
	}
	
	/**
	 * Copy constructor
	 * @param metaInfo
	 */
	public TRANSFACLink(TRANSFACLink metaInfo) {
		super(metaInfo);
	}
}
