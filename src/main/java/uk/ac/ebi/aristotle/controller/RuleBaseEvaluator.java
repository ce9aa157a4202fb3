/*
 * Classifies a submitted protein name against the entry held behind the inherited controller, and
 * edits names, keywords, comments and evidence links there. getCase encodes how the submitted name
 * relates to the primary name, the synonyms and the name's evidence as a four-digit string.
 * getSynonymAction and getPrimaryAction map that string to an integer action, so they expect
 * getCase output. A type-1 evidence link carrying an originator marks data added under that
 * originator; the private helpers add or strip such links. removeAllEvidencedData deletes
 * comments, features and keywords whose only link was one of them. The class declares no fields;
 * all entry data goes through controller.
 */
package uk.ac.ebi.aristotle.controller;

import java.util.Date;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Name;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRComment;
import uk.ac.ebi.aristotle.model.sptr.SPTRKeyword;
import uk.ac.ebi.aristotle.model.sptr.SPTROrganismName;
import uk.ac.ebi.aristotle.model.sptr.SPTRProteinName;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Subclass of SPTREvaluator whose methods all work through the controller it inherits; pass an
 * existing Aristotle to the second constructor to work on that instance's data.
 */
public class RuleBaseEvaluator extends SPTREvaluator {

    public RuleBaseEvaluator() throws ControllerException {
        // The no-argument form hands the superclass a newly created Aristotle rather than an
        // existing one.
        super(new Aristotle());
    }

    public RuleBaseEvaluator(Aristotle aristotle) throws ControllerException {
        super(aristotle);
    }

    // checks whether an organism name of type 0 contains subString and compares the result with value
    public String examineOrganismName(String subString, String operator, String value) {
        // Answers "yes" when the presence of a type-0 organism name containing subString, ignoring
        // case, agrees with value: value "yes" expects a match and value "no" expects none. Any
        // other value always yields "no". For example, a type-0 name "Homo sapiens" with subString
        // "SAPIENS" and value "no" gives "no". The search stops at the first matching name. Names
        // that are not SPTROrganismName, or that have a type other than 0, are skipped.
        try {
            BioobjectIDVector bioIDs = controller.getOrganisms();
            for (int i = 0; i < bioIDs.size(); i++) {
                BioobjectID bioID = (BioobjectID) bioIDs.elementAt(i);
                Vector refIDs = controller.getOrganismNames(bioID);
                for (int j = 0; j < refIDs.size(); j++) {
                    Name name = (Name) refIDs.elementAt(j);
                    if (name instanceof SPTROrganismName) {
                        SPTROrganismName sptrName = (SPTROrganismName) name;
                        String orgName = sptrName.getName().toUpperCase();
                        // Both sides are upper-cased, so the containment test ignores case, and
                        // the type must also be 0 for a hit.
                        if ((orgName.indexOf(subString.toUpperCase()) > -1) && (sptrName.getType() == 0)) {
                            if (value.equalsIgnoreCase("yes")) {
                                return "yes";
                            } else {
                                return "no";
                            }
                        }
                    }
                }
            }
            // Reached only when no organism name matched, so the answer flips: "yes" exactly when
            // value is "no".
            if (value.equalsIgnoreCase("no")) {
                return "yes";
            } else {
                return "no";
            }
        } catch (ControllerException ce) {
            // A controller failure becomes a third result, "error", after the stack trace is
            // printed, so callers must handle three distinct strings.
            ce.printStackTrace();
            return "error";
        }
    }

    /**
     *  Removes all data added by curator with originating name "originator"
     */
    public void removeAllEvidencedData(String originator, String value, String op) throws ControllerException {
        // Strips the originator's type-1 links in this order: protein name, comments, features,
        // keywords. The protein name itself is never deleted. A comment, feature or keyword whose
        // single link was such a link is deleted after its list has been scanned.
        ReferenceIDVector toDelete;
        ReferenceID referenceID;
        ReferenceID proteinNameID = controller.getTremblProteinNameReferenceID();
        // The protein name step is skipped when the controller returns no name reference.
        if (proteinNameID != null) {
            Vector evidences = controller.getEvidences(proteinNameID);
            for (int i = 0; i < evidences.size(); i++) {
                EvidenceLink evidence = (EvidenceLink) evidences.elementAt(i);
                if (evidence.getOriginator().equals(originator) && (evidence.getType() == 1)) {
                    controller.removeEvidence(proteinNameID, evidence);
                }
            }
        }
        // removeEvidenceWithOriginator has already cleared the links of each returned ID; the
        // items themselves are removed here, one list at a time.
        toDelete = removeEvidenceWithOriginator(controller.getTremblComments(), originator);
        for (int i = 0; i < toDelete.size(); i++) {
            referenceID = (ReferenceID) toDelete.elementAt(i);
            controller.removeSPTRComment(referenceID);
        }
        toDelete = removeEvidenceWithOriginator(controller.getTremblFeatures(), originator);
        for (int i = 0; i < toDelete.size(); i++) {
            referenceID = (ReferenceID) toDelete.elementAt(i);
            controller.removeSPTRFeature(referenceID);
        }
        toDelete = removeEvidenceWithOriginator(controller.getKeywords(), originator);
        for (int i = 0; i < toDelete.size(); i++) {
            referenceID = (ReferenceID) toDelete.elementAt(i);
            controller.removeKeyword(referenceID);
        }
    }

/**
 *@param  newName  submitted name
 *@return        four-digit case code
 */

    public String getCase(String newName, String originator, String reason) throws ControllerException {
        // Builds the code one position at a time. First digit: the relation to the primary name (1
        // when the stored primary has lowercase letters, 2 when it has none or only a
        // primary-inside/synonym substring relation exists, 3 when the stored primary lies inside
        // the submitted name). Second: synonyms, 0 when there are none. Third: evidence on the
        // name. Fourth: the end digit. Worked example: primary "Kinase", submitted "KINASE", no
        // synonyms and no evidence give "1006".
        ReferenceID proteinNameID = controller.getTremblProteinNameReferenceID();
        Vector evidences = controller.getEvidences(proteinNameID);
        SPTRProteinName sptrProteinName = controller.getTremblProteinName(proteinNameID);
        String oldName = sptrProteinName.getName();

        EvidenceLink newEvidence = null;
        try {
            // This candidate type-1 link, built from originator, reason and "-", is only compared
            // with the existing links in the evidence scan to detect an identical tag; this method
            // never stores it.
            newEvidence = new EvidenceLink(originator, new java.util.Date(), reason, 1, "-");
        } catch (ModelException e) {
            throw new ControllerException("ModelException: " + e.getMessage());
        }

        // submitted name is equal to primary
        boolean isEqualToPrimary = oldName.equals(newName);

        // Treats a hyphen in the submitted name as a space, so "APC-GUS" counts as equal to a
        // stored "APC GUS"; a stored hyphen against a submitted space is not covered by this test.
        if (newName.replace('-', ' ').equals(oldName)) {
            isEqualToPrimary = true;
        }

        // initialization of tremblProteinSynonyms
        Vector synonyms = controller.getTremblProteinSynonyms();
        boolean isEqualToSynonym = false;

        // manipulation with upper case
        String newUpper = newName.toUpperCase();
        String oldUpper = oldName.toUpperCase();
        boolean primUpperEqual = newUpper.equals(oldUpper);

        // new name is substring of old primary name
        boolean newIsSubStringPrimary = (oldUpper.indexOf(newUpper) > -1) && !primUpperEqual && !isEqualToPrimary;

        // submitted is very similar to primary name in case when '-' is replaced by space (APC-GUS <-> APC GUS)
        if (!primUpperEqual && (oldUpper.replace('-', ' ')).indexOf(newName.toUpperCase().replace('-', ' ')) != -1) {
            newIsSubStringPrimary = true;
        }

        // old name is substring of new name
        boolean oldIsSubStringNew = (newUpper.indexOf(oldUpper) > -1) && !primUpperEqual && !isEqualToPrimary;

        //synonym processing
        boolean newIsSubStringSynonym = false;
        boolean synonymIsSubStringNew = false;
        String synonym = null;
        boolean found  = false;

        // Each synonym can set an exact or hyphen-tolerant match (isEqualToSynonym), a case-only
        // match recorded in synonym, and the two substring flags. After an exact match at the
        // hyphen test, synonym holds the submitted name rather than the stored one.
        for (int i = 0; i < synonyms.size(); i++) {
            String s = (String) synonyms.elementAt(i);
            String sUpper = s.toUpperCase();

            // submitted name is equal to some synonym
            if (s.equals(newName)) {
                isEqualToSynonym = true;
                synonym = s;
            }

            // submitted name is very similar to synonym in case when '-' is replaced by space (APC-GUS <-> APC GUS)
            if (newName.replace('-', ' ').equals(s)) {
                isEqualToSynonym = true;
                synonym = newName;
            }

            // different cases (replace of synonym) (p53 <-> P53)
            boolean synUpperEqual = false;
            // A case-only match is recorded only while no exact match has been seen; synUpperEqual
            // is reset for every synonym, so it only suppresses the substring flags of the current
            // one.
            if (sUpper.equals(newUpper) && !isEqualToSynonym) {
                synonym = s;
                synUpperEqual = true;
            }

            // new name is substring of old synonym name
            if (!found && (synonym == null)) {
                newIsSubStringSynonym  = (sUpper.indexOf(newUpper) > -1) && !synUpperEqual && !isEqualToSynonym;
                // old synonym is substring of new name
                synonymIsSubStringNew  = (newUpper.indexOf(sUpper) > -1) && !synUpperEqual && !isEqualToSynonym;

                if (newIsSubStringSynonym || synonymIsSubStringNew) {
                    found = true;
                }

            }

        }

        // The first three digits are appended as soon as they are decided. The end digit is held
        // in end because the synonym step can still overwrite it; the char value 0 means "not set
        // yet".
        StringBuffer grammarInput = new StringBuffer();
        char end = 0;
        // case code
        if (!isEqualToPrimary && (newIsSubStringPrimary || oldIsSubStringNew || newIsSubStringSynonym || synonymIsSubStringNew)) {
            // Relation only to a synonym gives first digit 2, with end '8' when the submitted name
            // lies inside the synonym and '2' when the synonym lies inside it. A relation to the
            // primary takes precedence, and inside-primary ('7') wins over contains-primary ('3',
            // '6').
            if (!newIsSubStringPrimary && !oldIsSubStringNew) {
                if (newIsSubStringSynonym) {
                    grammarInput.append("2");
                    end = '8';
                } else {
                    grammarInput.append("2");
                    end = '2';
                }
            } else if (newIsSubStringPrimary) {
                grammarInput.append("2");
                end = '7';
            } else if (oldIsSubStringNew) {
                grammarInput.append("3");
                end = '6';
            }
        } else {
            // No substring relation, or equal to the primary: the first digit reflects the stored
            // primary's case. The end digit records identical names ('5' or '6'), a case-only
            // difference ('4', '5' or '6') or any other difference ('0').
            if (isMixedCase(oldName)) { //first letter: mixed case
                grammarInput.append("1");
                if (isEqualToPrimary) {
                    end = '5';
                } else {
                    if (isMixedCase(newName)) {
                        if (oldName.equalsIgnoreCase(newName)) {
                            end = '4';
                        } else {
                            end = '0';
                        }
                    } else {
                        if (oldName.equalsIgnoreCase(newName)) {
                            end = '6';
                        } else {
                            end = '0';
                        }
                    }
                }
            } else { //first letter: upper case
                grammarInput.append("2");
                if (isEqualToPrimary) {
                    end = '6';
                } else {
                    if (isMixedCase(newName)) {
                        if (oldName.equalsIgnoreCase(newName)) {
                            end = '5';
                        } else {
                            end = '0';
                        }
                    } else {
                        end = '0';
                    }
                }
            }
        }

        // have proteinSynonyms
        if (synonyms.size() == 0) {
            // With no synonyms the second digit is 0 and end keeps the value chosen above.
            grammarInput.append("0");
        } else {
            //new name is equal to synonym
            if (isEqualToSynonym) {
                // An exact or hyphen-tolerant synonym match sets the second digit to 2 and
                // overrides end with '3', whatever the primary comparison gave.
                grammarInput.append("2");
                end = '3';
            } else {
                if (synonym == null) {
                    // No synonym matched exactly or by case, so end is recomputed from the primary
                    // comparison unless it came from the substring branch ('7', '8' or '2').
                    // Example: primary "KINASE", submitted "kinase" and an unrelated synonym give
                    // end '5'.
                    grammarInput.append("2");
                    if ((end != '7') && (end != '8') && (end != '2')) {
                        if (isEqualToPrimary) {
                            end = '6';
                        } else {
                            if (isMixedCase(newName)) {
                                if (oldName.equalsIgnoreCase(newName)) {
                                    if (isMixedCase(oldName)) {
                                        end = '4';
                                    } else {
                                        end = '5';
                                    }
                                } else {
                                    end = '0';
                                }
                            } else {
                                // Here the submitted name has no lowercase letters and differs
                                // from the primary. end survives only when it is '6' under a
                                // mixed-case primary, as in "Kinase" to "KINASE"; otherwise it
                                // becomes '0'. That includes a '6' from the contains-primary
                                // branch, whose first digit is 3.
                                if ((end != '6') || (grammarInput.charAt(0) != '1')) {
                                    end = '0';
                                }
                            }
                        }
                    }
                } else {
                    //new name is old synonym
                    if (isMixedCase(synonym)) {
                        // The synonym differs from the submitted name only in case. The second
                        // digit is 1 when the stored synonym has lowercase letters and 2
                        // otherwise. end is '1' or '2' when the submitted name has lowercase
                        // letters, and '3' when it has none.
                        grammarInput.append("1");
                        if (isMixedCase(newName)) {
                            end = '1';
                        } else {
                            end = '3';
                        }
                    } else {
                        grammarInput.append("2");
                        if (isMixedCase(newName)) {
                            end = '2';
                        } else {
                            end = '3';
                        }
                    }
                }
            }
        }

        //search evidences
        boolean hasSameRBtag = false;
        // Third digit, from the links on the protein name: 2 when any link has type 2. Otherwise
        // it is 1 when the originator has a type-1 link with a different reason, and 3 when it has
        // none. It is 0 when there are no links at all.
        if (evidences.size() != 0) {
            // notFound stays true only while no type-2 link has been seen. The loop does not stop
            // early, so the other two flags see every link.
            boolean notFound = true;
            boolean hasRBTag = false;
            for (int i = 0; i < evidences.size(); i++) {
                EvidenceLink info = (EvidenceLink) evidences.elementAt(i);
                if (info.getType() == 2) {
                    notFound = false;
                }

                //has some RB tag
                if ((info.getType() == 1) &&
                        info.getOriginator().equals(originator) && !info.getReason().equals(reason)) {
                    hasRBTag = true;
                }

                //has same RB tag
                if (info.equals(newEvidence)) {
                    hasSameRBtag = true;
                }
            }
            if (notFound) {
                // A lone identical link gives 0 here, but the replacement below turns the third
                // digit into 1 whenever an identical link exists, so such a code ends with 1 in
                // that position.
                if (hasSameRBtag && (evidences.size() == 1)) {
                    grammarInput.append("0");
                } else {
                    if (hasRBTag) {
                        grammarInput.append("1");
                    } else {
                        grammarInput.append("3");
                    }
                }
            } else {
                grammarInput.append("2");
            }
        } else {
            grammarInput.append("0");
        }

        // '9' stands for "no end digit chosen" and keeps the code four characters long; both
        // action methods read index 3.
        if (end == 0) {
            end = '9';
        }

        grammarInput.append(end);
        if (hasSameRBtag) {
            // Index 2 is the evidence digit. An identical tag already on the name forces it to 1,
            // overriding 0, 2 or 3; for example "1036" becomes "1016".
            grammarInput.replace(2, 3, "1");
        }
        return grammarInput.toString();
    }

    /**
     *@param  grammarInput
     *Four-digit code, which determines action
     */
    public int getSynonymAction(String grammarInput) {
        /**
        *grammarInput = ???7
        */
        if (grammarInput.charAt(3) == '7') {
            // Rules are tested in order and the first match returns, so order decides the result.
            // End digits 7, 8 and 2, then evidence digit 2, then end digit 4 are checked before
            // the first digit is looked at. The input needs at least four characters, or charAt
            // throws. For "1006" the ???6 rule below gives 6.
            return 6;
        }

        /**
        *grammarInput = ???8
        */
        if (grammarInput.charAt(3) == '8') {
            return 6;
        }

        /**
        *grammarInput = ???2
        */
        if (grammarInput.charAt(3) == '2') {
            // ???2 is tested before ??2?, so "1222" gives 3, not 0.
            return 3;
        }

        /**
        *grammarInput = ??2?
        */
        if (grammarInput.charAt(2) == '2') {
            // Any type-2 evidence on the name (evidence digit 2) yields 0 unless an earlier
            // end-digit rule matched.
            return 0;
        }

        /**
        *grammarInput = ???4
        */
        if (grammarInput.charAt(3) == '4') {
            return 6;
        }

        /**
        *grammarInput = 3???
        */
        if (grammarInput.charAt(0) == '3') {
            return 4;
        }

        /**
        *grammarInput = ?3??
        */
        if (grammarInput.charAt(1) == '3') {
            return 3;
        }

        /**
        *grammarInput = ???0
        */
        if (grammarInput.charAt(3) == '0') {
            return 2;
        }

        /**
        *grammarInput = 1216
        */
        if (grammarInput.equals("1216")) {
            // This exact code is tested before the general ???6 rule, which would otherwise return
            // 6 for it.
            return 7;
        }

        /**
        *grammarInput = ???6
        */
        if (grammarInput.charAt(3) == '6') {
            return 6;
        }

        /**
        *grammarInput = ?2?3; ?1?2
        */
        if ((grammarInput.charAt(3) == '3') && (grammarInput.charAt(1) == '2') ||
                (grammarInput.charAt(3) == '2') && (grammarInput.charAt(1) == '1')) {
            return 6;
        }

        /**
        *grammarInput = 2??5
        */
        if ((grammarInput.charAt(0) == '2') && (grammarInput.charAt(3) == '5')) {
            // 2??5 comes from a case-only change to an all-upper-case primary. For example,
            // "KINASE" to "Kinase" with no synonyms or evidence gives "2005", which yields 5 here.
            return 5;
        }

        /**
        *grammarInput = 1005
        */
        if (grammarInput.equals("1005")) {
            return 4;
        }

        /**
        *grammarInput = 1035
        */
        if (grammarInput.equals("1035")) {
            return 4;
        }

        /**
        *grammarInput = 1131
        */
        if (grammarInput.equals("1131")) {
            return 3;
        }

        /**
        *grammarInput = 1133
        */
        if (grammarInput.equals("1133")) {
            return 3;
        }

        // A code that matches no rule comes back as its own number; for example "1111" gives 1111.
        // getCase emits only digits, so parseInt succeeds on its output.
        return Integer.parseInt(grammarInput.toString());

    }

    /**
     *@param  grammarInput
     *Four-digit code, which determines action
     */
    public int getPrimaryAction(String grammarInput) {
        /**
        *grammarInput = ??1?
        */
        if (grammarInput.charAt(2) == '1') {
            /**
            *grammarInput = 3???
            */
            if (grammarInput.charAt(0) == '3') {
                // Same ordered first-match scheme as getSynonymAction, but the evidence digit is
                // tested first. When it is 1 (another reason from the same originator, or an
                // identical tag), the result is 5 for codes 3??? and 2??5 and 1 for all others;
                // for example "2216" gives 1.
                return 5;
            }
            if ((grammarInput.charAt(0) == '2') && (grammarInput.charAt(3) == '5')) {
                return 5;
            }
            return 1;
        }
        /**
        *grammarInput = ???5
        */
        if (grammarInput.charAt(3) == '5') {
            // ???5 is tested before the other end-digit rules, so "2005" gives 4 here while
            // getSynonymAction gives 5 for it.
            return 4;
        }

        /**
        *grammarInput = ???7
        */
        if (grammarInput.charAt(3) == '7') {
            return 6;
        }

        /**
        *grammarInput = ???8
        */
        if (grammarInput.charAt(3) == '8') {
            return 6;
        }

        /**
        *grammarInput = ??2?
        */
        if (grammarInput.charAt(2) == '2') {
            // Type-2 evidence yields 0 unless end digit 5, 7 or 8 matched first.
            return 0;
        }

        /**
        *grammarInput = ???4
        */
        if (grammarInput.charAt(3) == '4') {
            return 4;
        }

        /**
        *grammarInput = 3???
        */
        if (grammarInput.charAt(0) == '3') {
            return 4;

        }

        /**
        *grammarInput = ?3??
        */
        if (grammarInput.charAt(1) == '3') {
            return 3;
        }

        /**
        *grammarInput = ???0
        */
        if (grammarInput.charAt(3) == '0') {
            return 2;
        }

        /**
        *grammarInput = ???2
        */
        if (grammarInput.charAt(3) == '2') {
            return 3;
        }

        /**
        *grammarInput = ???6
        */
        if (grammarInput.charAt(3) == '6') {
            // "1006", a case-only change to a mixed-case primary, reaches this rule and gives 4.
            return 4;
        }

        /**
        *grammarInput = ?2?3; ?1?2
        */
        if ((grammarInput.charAt(3) == '3') && (grammarInput.charAt(1) == '2') ||
                (grammarInput.charAt(3) == '2') && (grammarInput.charAt(1) == '1')) {
            return 6;
        }

        // A code matching no rule returns its own number; for example "1103" gives 1103.
        return Integer.parseInt(grammarInput.toString());
    }

    /*
     *  PRIVATE METHODS USED TO PARSE SUBMITTED DATA
     */

    private String addEvidence(ReferenceID referenceID, String originator, String reason, boolean keepOld) throws ControllerException {
        // Returns a message. It scans the existing links: an identical link is reported as already
        // existing. A same-originator, same-type link with another reason has its reason rewritten
        // unless keepOld is set. The new link is added only when the scan produced no message, so
        // a duplicate or a rewrite prevents the addition. Several matches concatenate their
        // messages.
        StringBuffer returnString = new StringBuffer();
        Vector oldEvidences = controller.getEvidences(referenceID);
        EvidenceLink newEvidence = null;
        try {
            newEvidence = new EvidenceLink(originator, new java.util.Date(), reason, 1, "-");
        } catch (ModelException e) {
            throw new ControllerException("ModelException: " + e.getMessage());
        }

        for (int i = 0; i < oldEvidences.size(); i++) {
            EvidenceLink info = (EvidenceLink) oldEvidences.elementAt(i);
            if (info.equals(newEvidence)) {
                returnString.append("Evidence (");
                returnString.append(originator);
                returnString.append(", ");
                returnString.append(reason);
                returnString.append(") already exists!");
            }
            // With keepOld true, links with a differing reason are left alone, and the new link is
            // then added beside them unless an identical one exists.
            if (info.getOriginator().equals(originator) && !(info.getReason().equals(reason)) && (info.getType() == newEvidence.getType()) && !keepOld) {
                info.setReason(reason);
                returnString.append("Old evidence replaced with new: ");
                returnString.append(reason);
            }
        }
        if (returnString.length() == 0) {
            controller.addEvidence(referenceID, newEvidence);
            returnString.append("Evidence (");
            returnString.append(originator);
            returnString.append(", ");
            returnString.append(reason);
            returnString.append(") added.");
        }
        return returnString.toString();
    }

    private boolean isMixedCase(String text) {
        // True when upper-casing changes the text, i.e. it holds a letter that is not already
        // upper case: "p53" gives true, while "P53" and "123" give false.
        return !(text.toUpperCase().equals(text));
    }

    private String replacePrimaryName(String newName) throws ControllerException {
        ReferenceID proteinNameID = controller.getTremblProteinNameReferenceID();
        SPTRProteinName sptrName = controller.getTremblProteinName(proteinNameID);
        // The old name is captured before setName so that the message can show both values.
        String oldName = new String(sptrName.getName());

        //for hypothetical, possible, probable or putative entries lower-case the first letter if the second is lower case
        if (controller.isHypothetical() || controller.isPossible() || controller.isProbable() || controller.isPutative()) {
            String firstLetter = newName.substring(0, 1);
            String secondLetter = newName.substring(1, 2);
            String firstLower =firstLetter.toLowerCase();
            String secondLower = secondLetter.toLowerCase();
            if (!firstLower.equals(firstLetter) && secondLower.equals(secondLetter)) {
                newName =  firstLower.concat(secondLower).concat(newName.substring(2));
            }
        }

        sptrName.setName(newName);
        // The message reads the name back after setName, so it shows what getName returns after
        // the change.
        return "SUCCESS:  Primary protein name |" + oldName + "| replaced with |" + sptrName.getName() + "|";
    }

    private String addSynonym(String newName) throws ControllerException {
        StringBuffer returnString = new StringBuffer();
        controller.addTremblProteinSynonym(newName);
        returnString.append( "SUCCESS:  New synonym added: |" + newName + "|");
        return returnString.toString();
    }

    private String replaceSynonym(String newName) throws ControllerException {
        // Replaces at most one synonym. The first pass accepts only a case-insensitive match, so
        // that wins over a substring match on an earlier synonym. With synonyms "P53 protein" and
        // "p53", submitting "P53" rewrites "p53". An INFO message is returned when nothing
        // matched.
        ReferenceIDVector IDs = controller.getTremblProteinSynonymsAsReferences();
        // first pass - looking for case-insensitive match
        for (int i = 0; i < IDs.size(); i++) {
            ReferenceID id = (ReferenceID) IDs.elementAt(i);
            SPTRProteinName sptrName = controller.getTremblProteinSynonym(id);
            String oldName = sptrName.getName();
            if (oldName.equalsIgnoreCase(newName)) {
                sptrName.setName(newName);
                return "SUCCESS:  Synonym |" + oldName + "| replaced with |" + newName + "|";
            }
        }
        // second pass - looking for substring match and '-'
        for (int i = 0; i < IDs.size(); i++) {
            ReferenceID id = (ReferenceID) IDs.elementAt(i);
            SPTRProteinName sptrName = controller.getTremblProteinSynonym(id);
            String oldName = sptrName.getName();
            String oldNameUpper = oldName.toUpperCase();
            String newNameUpper = newName.toUpperCase();
            // Second pass: containment in either direction, ignoring case, then hyphen-as-space
            // equality; the first synonym satisfying either test is rewritten.
            if (oldNameUpper.indexOf(newNameUpper) > -1 || newNameUpper.indexOf(oldNameUpper) > -1) {
                sptrName.setName(newName);
                return "SUCCESS:  Synonym |" + oldName + "| replaced with |" + newName + "|";
            }
            //'-' replaced by space
            if (newName.replace('-', ' ').equals(oldName)) {
                sptrName.setName(newName);
                return "SUCCESS:  Synonym |" + oldName + "| replaced with |" + newName + "|";
            }
        }
        return "INFO:     No synonym replaced! (" + newName + ")";
    }

    private void removeSPTRKeyword(String keyword, String owner) throws ControllerException {
        // Acts only on the first keyword whose text equals keyword exactly, including case, and
        // then stops. With owner null that keyword is removed outright.
        ReferenceIDVector keywordIDs = controller.getKeywords();
        for (int i = 0; i < keywordIDs.size(); i++) {
            ReferenceID keywordID = (ReferenceID) keywordIDs.elementAt(i);
            SPTRKeyword keywordRef = controller.getKeyword(keywordID);
            if (keywordRef.getKeyword().equals(keyword)) {
                if (owner == null) {
                    controller.removeKeyword(keywordID);
                } else {
                    Vector evidences = controller.getEvidences(keywordID);
                    // With zero or several links, only owner's type-1 links are removed and the
                    // keyword stays. With exactly one link, the keyword itself is removed when
                    // that link's originator is owner; its type is not tested in this branch.
                    if (evidences.size() != 1) {
                        for (int j = 0; j < evidences.size(); j++) {
                            EvidenceLink evidence = (EvidenceLink) evidences.elementAt(j);
                            if (evidence.getOriginator().equals(owner) && (evidence.getType() == 1)) {
                                controller.removeEvidence(keywordID, evidence);
                            }
                        }
                    } else {
                        EvidenceLink evidence = (EvidenceLink) evidences.get(0);
                        if (evidence.getOriginator().equals(owner)) {
                            controller.removeKeyword(keywordID);
                        }
                    }
                }
                // gc on the Aristotle instance runs only after a matching keyword was handled.
                controller.getAristotle().gc();
                break;
            }
        }
    }

    private void addSPTRKeyword(String keyword, String originator, String reason) throws ControllerException {
        try {
            // Every stored keyword with exactly this text gets a type-1 link from originator,
            // unless it already has such a link; the loop does not stop at the first match. A new
            // keyword is created only when none matched.
            ReferenceIDVector linkedKeywords = controller.getKeywords();
            boolean notFoundKeyword = true;
            for (int i = 0; i < linkedKeywords.size(); i++) {
                ReferenceID id = (ReferenceID) linkedKeywords.elementAt(i);
                SPTRKeyword keywordRef = controller.getKeyword(id);
                if (keywordRef.getKeyword().equals(keyword)) {
                    notFoundKeyword = false;
                    Vector evidences = controller.getEvidences(id);
                    boolean notFound = true;
                    for (int j = 0; j < evidences.size() && notFound; j++) {
                        EvidenceLink evidence = (EvidenceLink) evidences.elementAt(j);
                        if (evidence.getOriginator().equals(originator) && evidence.getType() == 1) {
                            notFound = false;
                        }
                    }
                    if (notFound) {
                        controller.addEvidence(id, new EvidenceLink(originator, new java.util.Date(), reason, 1, "-"));
                    }
                }
            }
            if (notFoundKeyword) {
                // Order: create the keyword, set its text, link it to the entry, then attach its
                // evidence.
                ReferenceID keywordID = controller.createKeyword();
                SPTRKeyword ref = controller.getKeyword(keywordID);
                ref.setKeyword(keyword);
                controller.addKeyword(keywordID);

                EvidenceLink evidence = new EvidenceLink(originator, new java.util.Date(System.currentTimeMillis()), reason, 1, "-");
                controller.addEvidence(keywordID, evidence);
            }
        } catch (ModelException e) {
            throw new ControllerException("ModelException: " + e.getMessage());
        }
    }

/**
 *@param  comment
 *Submited comment
 *@param  originator
 *Submited originating name
 *@param  reason
 *Submited additional information about originating name
 */
    private void addSPTRComment(SPTRComment comment, String originator, String reason) throws ControllerException {
        try {
            // test comment desc if $ symbol appears
            if (comment.getDescription().indexOf('$') > -1) {
                // The '$' check runs before anything is read or changed, so a rejected comment
                // leaves the entry as it was.
                throw new ControllerException("WARNING: Comment contains $ symbol! Action not applied!");
            }

            ReferenceIDVector allCommentIDs = controller.getSPTRComments();
            boolean notFoundComment = true;
            // process all SPTRComment as RefIDs
            for (int i = 0; i < allCommentIDs.size(); i++) {
                ReferenceID commentID = (ReferenceID) allCommentIDs.elementAt(i);
                uk.ac.ebi.interfaces.sptr.SPTRComment commentRef = controller.getSPTRComment(commentID);
                String description = commentRef.getPropertyValue(0);

                // compare class and descriptions
                if (commentRef.getClass().isInstance(comment) && description.equalsIgnoreCase(comment.getDescription())) {
                    // A stored comment matches when the submitted comment is an instance of its
                    // runtime class and the descriptions (property 0 of the stored one) agree
                    // ignoring case. Only the first match is updated.
                    Vector evidences = controller.getEvidences(commentID);
                    boolean notFound = true;
                    //check if new given orginator is different from evidences originators
                    for (int j = 0; j < evidences.size() && notFound; j++) {
                        EvidenceLink evidence = (EvidenceLink) evidences.elementAt(j);
                        // A link from originator of any type counts here, so no second link from
                        // that originator is added.
                        if (evidence.getOriginator().equals(originator)) {
                            notFound = false;
                        }
                    }

                    String upperDescription = comment.getDescription().toUpperCase();
                    String upperStoredDescription = description.toUpperCase();

                    // if the original description is in uppercase and the input description has any lowercase letters
                    if (!upperDescription.equals(comment.getDescription()) && upperStoredDescription.equals(description)) {
                        // Upgrades an all-upper-case stored text to the submitted text containing
                        // lowercase letters; for example stored "BINDS ZINC" becomes "Binds zinc".
                        // An all-upper-case submission never overwrites the stored text.
                        commentRef.setPropertyValue(0, comment.getDescription());
                    }


                    if (notFound) {
                        controller.addEvidence(commentID, new EvidenceLink(originator, new java.util.Date(), reason, 1, "-"));
                    }
                    notFoundComment = false;
                    break;
                }
            }

            // no matching comment has been found
            if (notFoundComment) {
                // No match: the submitted comment becomes a new stored comment, is linked to the
                // entry, then gets one type-1 link.
                ReferenceID commentID = controller.createSPTRComment(comment);
                controller.addSPTRComment(commentID);
                controller.addEvidence(commentID, new EvidenceLink(originator, new java.util.Date(), reason, 1, "-"));
            }

        } catch (ModelException e) {
            throw new ControllerException("ModelException: " + e.getMessage());
        } catch (SPTRException e) {
            throw new ControllerException("SPTRException :" + e);
        }

    }

/**
 *@param  comment
 *Submited comment
 *@param  owner
 *Submited evidence name (if null remove all matching comments);
 */
    private void removeSPTRComment(SPTRComment comment, String owner) throws ControllerException {
        try {
            // Unlike removeSPTRKeyword, every matching comment is handled, not only the first.
            // Matching uses the same class and case-insensitive description test as
            // addSPTRComment.
            ReferenceIDVector commentIDs = controller.getSPTRComments();
            // process all SPTRComment as RefIDs
            for (int i = 0; i < commentIDs.size(); i++) {
                ReferenceID commentID = (ReferenceID) commentIDs.elementAt(i);
                uk.ac.ebi.interfaces.sptr.SPTRComment commentRef = controller.getSPTRComment(commentID);
                String description = commentRef.getPropertyValue(0);

                // compare class and descriptions
                if (commentRef.getClass().isInstance(comment) && comment.getDescription().equalsIgnoreCase(description)) {
                    if (owner == null) {
                        //remove all comments with same class and same description
                        controller.removeSPTRComment(commentID);
                    } else {
                        Vector evidences = controller.getEvidences(commentID);
                        // With zero or several links, owner's type-1 links are removed and the
                        // comment stays. With exactly one link, the comment is removed only when
                        // that link is owner's and of type 1.
                        if (evidences.size() != 1) {
                            for (int j = 0; j < evidences.size(); j++) {
                                EvidenceLink evidence = (EvidenceLink) evidences.elementAt(j);
                                if (evidence.getOriginator().equals(owner) && (evidence.getType() == 1)) {
                                    controller.removeEvidence(commentID, evidence);
                                }
                            }
                        } else {
                            EvidenceLink evidence = (EvidenceLink) evidences.get(0);
                            if (evidence.getOriginator().equals(owner) && (evidence.getType() == 1)) {
                                controller.removeSPTRComment(commentID);
                            }
                        }
                    }
                }
            }
            // gc runs once after the scan, whether or not anything matched.
            controller.getAristotle().gc();
        } catch (SPTRException e) {
            throw new ControllerException("SPTRException: " + e);
        }

    }

    private int getECNumberDigit(String digit) throws ControllerException {
        try {
            // "-" becomes -1 and a numeral becomes its int value; for example "3" gives 3. A
            // non-numeric string, or null (which makes equals throw), is reported as a
            // ControllerException carrying the original exception's text.
            if (digit.equals("-")) {
                return -1;
            } else {
                return Integer.parseInt(digit);
            }
        } catch (Exception e) {
            throw new ControllerException(e.toString());
        }
    }

    private ReferenceIDVector removeEvidenceWithOriginator(ReferenceIDVector IDs, String originator) throws ControllerException {
        // Returns the IDs the caller must delete. An item with exactly one link, where that link
        // is a type-1 link from originator, has its links cleared and is queued. An item with zero
        // or several links only loses originator's type-1 links and is kept. Example: a keyword
        // supported only by originator is queued, while one also supported by another originator
        // just loses originator's link.
        ReferenceIDVector allToDelete = new ReferenceIDVector();
        for (int i = 0; i < IDs.size(); i++) {
            ReferenceID referenceID = (ReferenceID) IDs.elementAt(i);
            Vector evidences = controller.getEvidences(referenceID);
            if (evidences.size() != 1) {
                for (int j = 0; j < evidences.size(); j++) {
                    EvidenceLink evidence = (EvidenceLink) evidences.elementAt(j);
                    if (evidence.getType() == 1 && evidence.getOriginator().equals(originator)) {
                        controller.removeEvidence(referenceID, evidence);
                    }
                }
            } else {
                EvidenceLink evidence = (EvidenceLink) evidences.get(0);
                if (evidence.getOriginator().equals(originator) &&
                        (evidence.getType() == 1)) {
                    controller.removeAllEvidences(referenceID);
                    allToDelete.add(referenceID);
                }
            }
        }
        return allToDelete;
    }
}
