package uk.ac.ebi.aristotle.controller;

import java.util.Vector;

import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRKeyword;

public class XanthippeEvaluator extends SPTREvaluator {
    public XanthippeEvaluator() throws ControllerException {

    }


    public XanthippeEvaluator(Aristotle aristotle) throws ControllerException {
	super(aristotle);
    }

    /**
       Removes the given keyword; originator and reason are not used.
    */

    public String removeTremblKeyword(String keyword, String originator, String reason) throws ControllerException {
	return removeSPTRKeyword(keyword);
    }

    /**
       The keyword is removed if its only evidence comes from Rulebase. If it has
       several evidences, a Rulebase evidence of type 1 is removed instead.
    */

    private String removeSPTRKeyword(String kw) throws ControllerException {
	ReferenceIDVector keywordIDs = controller.getKeywords();
	for (int i = 0; i < keywordIDs.size(); i++) {
	    ReferenceID kwID = (ReferenceID) keywordIDs.elementAt(i);
	    SPTRKeyword keywordRef = controller.getKeyword(kwID);
	    if (keywordRef.getKeyword().equals(kw)) {
		Vector evidences = controller.getEvidences(kwID);
		//keyword found with a single evidence.
		if (evidences.size() == 1) {
		    EvidenceLink el = (EvidenceLink) evidences.get(0);
		    if (el.getOriginator().equals("Rulebase")) {
			controller.removeKeyword(kwID);
			controller.getAristotle().gc();
			return new StringBuffer().append("SUCCESS: SPTRKeyword ").append(kw).append(" removed!").toString();
		    }
		}
		else {
		    //remove a Rulebase evidence of type 1, if present
		    for (int j = 0; j < evidences.size(); j++) {
			EvidenceLink el = (EvidenceLink) evidences.elementAt(j);
			// Only the first Rulebase evidence of type 1 is removed and the keyword itself stays.
			// If a keyword has none, all its evidences are kept and the scan goes on to the next
			// keyword.
			if (el.getOriginator().equals("Rulebase") && (el.getType() == 1)) {
			    controller.removeEvidence(kwID, el);
			    return new StringBuffer().append("INFO:   Evidence Rulebase for keyword ").append(kw).append
				(" removed!").toString();
			}
		    }

		}
	    }
	}
	// Reached when no keyword equals kw exactly (case counts) or no matching keyword met either
	// removal rule.
	return new StringBuffer().append("INFO:   SPTRKeyword ").append(kw).append(" not removed!").toString();
    }
}
