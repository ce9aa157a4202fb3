package uk.ac.ebi.aristotle.controller.old;

import java.util.Vector;

import uk.ac.ebi.aristotle.controller.Aristotle;
import uk.ac.ebi.aristotle.controller.ControllerException;
import uk.ac.ebi.aristotle.controller.ReferenceID;
import uk.ac.ebi.aristotle.controller.ReferenceIDVector;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRKeyword;

/**
 * The class <code>XanthippeEvaluator</code> is the Evaluator class that
 * removes rulebase keywords from an SPTR entry.
 *
 * @see      Evaluator
 * @see 	 SPTREvaluator
 * @see      Aristotle
 */

public class XanthippeEvaluator extends SPTREvaluator {

  // Constructors

  /**
   * Creates a default <code>XanthippeEvaluator</code> without the given Aristotle object.
   *
   * @throws ControllerException
   */
  public XanthippeEvaluator() throws ControllerException {
    // This uses SPTREvaluator() with a new Aristotle object.
    super();
  }

  /**
   * Creates a default <code>XanthippeEvaluator</code> with the given Aristotle object.
   *
   * @see SPTREvaluator#SPTREvaluator(Aristotle)
   */
  public XanthippeEvaluator(Aristotle aristotle) throws ControllerException {
    super(aristotle);
  }

  // Initialization methods

  public String removeTremblKeyword(String keyword, String originator, String reason) throws ControllerException {
    // Only the keyword is passed on. The originator checked for removal is fixed as "Rulebase".
    return removeSPTRKeyword(keyword);
}

  /**
   * Removes a SPTR keyword from the SPTR entry if its only evidence comes from
   * the rulebase; otherwise removes the rulebase evidence of this keyword.
   *
   * @param   keyword the keyword string
   * @return  a message describing what has been removed.
   * @exception ControllerException
   *            if the keyword data can't be accessed.
   */
  private String removeSPTRKeyword(String keyword) throws ControllerException {
    // Only the first removal is made, because every branch that removes something returns at once.
    ReferenceIDVector keywordIDs = controller.getKeywords();
    for (int i=0; i<keywordIDs.size(); i++) {
      // search for existing keyword object
      ReferenceID keywordID = (ReferenceID) keywordIDs.elementAt(i);
      SPTRKeyword keywordRef = controller.getKeyword(keywordID);
      if (keywordRef.getKeyword().equals(keyword)) {
        // keyword found. If there is only one reference -> delete keyword
        // otherwise remove Evidence from rulebase.
        Vector evidences = controller.getEvidences(keywordID);
        // With a single evidence, the keyword is removed if that evidence comes from "Rulebase",
        // whatever its type. Otherwise the search goes on with the remaining keywords.
        if (evidences.size() == 1) {
          EvidenceLink evidence = (EvidenceLink) evidences.get(0);
          if (evidence.getOriginator().equals("Rulebase")) {
            controller.removeKeyword(keywordID);
            return "SUCCESS: SPTRKeyword " + keyword + " removed!";
          }
        } else {
          // With several evidences, only the first type-1 evidence from "Rulebase" is removed, and
          // the keyword stays.
          for (int j=0; j<evidences.size(); j++) {
            EvidenceLink evidence = (EvidenceLink) evidences.elementAt(j);
            if (evidence.getOriginator().equals("Rulebase") &&
		evidence.getType() == 1) {
              controller.removeEvidence(keywordID, evidence);
              return "INFO:   Evidence Rulebase for keyword " + keyword + " removed!";
            }
          }
        }
      }
    }
    // This is also returned when the keyword exists but has no matching "Rulebase" evidence.
    return "INFO:   SPTRKeyword " + keyword + " not removed!";
  }

}
