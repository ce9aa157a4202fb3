package uk.ac.ebi.aristotle.controller.old;

import java.util.Date;
import java.util.Vector;

import uk.ac.ebi.aristotle.controller.Aristotle;
import uk.ac.ebi.aristotle.controller.ControllerException;
import uk.ac.ebi.aristotle.controller.ReferenceID;
import uk.ac.ebi.aristotle.controller.ReferenceIDVector;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRKeyword;

/**
 * The class <code>RuleBaseEvaluator</code> is the Evaluator class that
 * adds rulebase keywords to an SPTR entry.
 *
 * @see      Evaluator
 * @see 	 SPTREvaluator
 * @see      Aristotle
 */

public class RuleBaseEvaluator extends SPTREvaluator {

  // Constructors

  /**
   * Creates a default <code>RuleBaseEvaluator</code> without the given Aristotle object.
   *
   * @throws ControllerException
   */
  public RuleBaseEvaluator() throws ControllerException {
    super(new Aristotle());
  }

  /**
   * Creates a default <code>RuleBaseEvaluator</code> with the given Aristotle object.
   *
   * @see SPTREvaluator#SPTREvaluator(Aristotle)
   */
  public RuleBaseEvaluator(Aristotle aristotle) throws ControllerException {
    super(aristotle);
  }

  // Initialization methods

  private void addSPTRKeyword(String keyword, String originator, String reason) throws ControllerException {
    // Makes sure the keyword carries a type-1 evidence from the originator. If the keyword already
    // exists, evidence is added only when none of type 1 from this originator is present, so
    // repeated calls add no duplicates. Otherwise the keyword and its evidence are created.
    try {
      ReferenceIDVector linkedKeywords = controller.getKeywords();
      boolean not_found = true;
      for (int i=0; i<linkedKeywords.size(); i++) {
	ReferenceID id = (ReferenceID) linkedKeywords.elementAt(i);
	SPTRKeyword keywordRef = controller.getKeyword(id);
	if (keywordRef.getKeyword().equals(keyword)) {
	  // keyword already exists, but another rulebase entry might be the origin
	  // i.e. we have to check the evidence!
	  not_found = false;
	  Vector evidences = controller.getEvidences(id);
	  boolean notFound = true;
	  // The search stops at the first type-1 evidence from this originator.
	  for (int j=0; j<evidences.size() && notFound; j++) {
	    EvidenceLink evidence = (EvidenceLink) evidences.elementAt(j);
	    if (evidence.getOriginator().equals(originator) &&
		evidence.getType() == 1) {
	      notFound = false;
	    }
	  }
	  if (notFound) {
	    // we have to add the rulebase entry
	    controller.addEvidence(id, new EvidenceLink(originator, new Date(), reason,
							1, "-"));
	  }
	}
      }
      // A new keyword is created only when no existing keyword had the same text.
      if (not_found) {
        // only if not found -> add keyword, else discard
        // Create Aristotle ID structure
        ReferenceID keywordID = controller.createKeyword();
        // add keyword and evidence data
        SPTRKeyword ref = controller.getKeyword(keywordID);
        // The text is set before addKeyword, so the keyword is never added without it.
        ref.setKeyword(keyword);
        controller.addKeyword(keywordID);
        // create Evidence object
        EvidenceLink evidence = new EvidenceLink(originator,
						 new Date(System.currentTimeMillis()),
						 reason,
						 1,
						 "-");
        controller.addEvidence(keywordID, evidence);
      }
    } catch (ModelException e) {
      // Only the message of the ModelException is kept.
      throw new ControllerException("ModelException: " + e.getMessage());
    }
  }

}
