/*
 * Tests the rule evaluators on a single TrEMBL entry that setUp builds afresh through
 * TremblController for each test. Each evaluator is constructed over c.getAristotle(), so its
 * changes show through c's getters. The tests cover case codes and the actions read from them,
 * organism checks, removal of data by evidence originator, narrowing a feature selection and
 * removing what it holds, keyword removal with its result messages, and the behaviour with no
 * entry or with two entries.
 */
package uk.ac.ebi.aristotle.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.feature.FeatureLocation;

/**
 * The rule evaluators on an Aristotle holding one TrEMBL entry built with TremblController, as
 * RulebaseEvaluatorTest builds it.
 */
public class EvaluatorJobsTest {

    /**
     * Twelve residues, counted from 1: residues 2 to 4 are KLV and residues 10 to 12 are TWY,
     * which the feature tests rely on.
     */
    private static final String SEQUENCE = "MKLVAAGGTTWY";

    private TremblController c;

    @Before
    public void setUp() throws Exception {
        c = new TremblController();
        c.createTremblReference();
        c.setTremblSequence(SEQUENCE);
    }

    /**
     * The evidence is dated at the moment of the call, with "-" as its last field.
     */
    private static EvidenceLink evidence(String originator, String reason, int type) throws Exception {
        return new EvidenceLink(originator, new Date(), reason, type, "-");
    }

    /** Creates, places and attaches a feature, with an optional evidence. */
    private ReferenceID feature(String type, String description, int begin, int end, EvidenceLink evidence) throws Exception {
        // The feature is located and attached to the entry before any evidence is added to it.
        ReferenceID id = c.createTremblFeature(type);
        c.getTremblFeature(id).setDescription(description);
        c.setFeatureLocation(id, new FeatureLocation(begin, 1, end, 1));
        c.addTremblFeature(id);
        if (evidence != null) {
            c.addEvidence(id, evidence);
        }
        return id;
    }

    private ReferenceID keyword(String text) throws Exception {
        return c.getKeywordReferenceID(text);
    }

    @Test
    public void nameCaseActionsAndOrganism() throws Exception {
        ReferenceID nameID = c.setTremblProteinName("BBB");
        c.addEvidence(nameID, evidence("Rulebase", "RU000001", 1));
        RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
        // The identical Rulebase tag, the sole evidence, forces the third digit to '1'.
        String code = rb.getCase("BBB", "Rulebase", "RU000001");
        assertEquals("2016", code);
        // Both actions are read off the four-digit case code computed above.
        assertEquals(1, rb.getPrimaryAction(code));
        assertEquals(6, rb.getSynonymAction(code));
        // A hyphen in the submitted name is read as a space against the synonyms; the Rulebase
        // tag with another reason makes the third digit '1'.
        c.addTremblProteinSynonym("APC GUS");
        assertEquals("2213", rb.getCase("APC-GUS", "Rulebase", "RU000002"));

        // Homo sapiens is the primary name and "Human" is a synonym.
        c.addOrganism("Homo sapiens", "Human", "", true, false);
        // A match gives back the third argument: "sapiens" matches, so "yes" yields "yes" and "no"
        // yields "no".
        assertEquals("yes", rb.examineOrganismName("sapiens", "=", "yes"));
        assertEquals("no", rb.examineOrganismName("sapiens", "=", "no"));
        // Only primary names count, not the synonym "Human".
        assertEquals("yes", rb.examineOrganismName("human", "=", "no"));
    }

    @Test
    public void removeAllEvidencedData() throws Exception {
        // The name carries one Rulebase and one Curator evidence, Alone carries only Rulebase
        // evidence, Shared carries both, and Other carries evidence from another originator.
        ReferenceID nameID = c.setTremblProteinName("BBB");
        c.addEvidence(nameID, evidence("Rulebase", "RU000001", 1));
        c.addEvidence(nameID, evidence("Curator", "X", 2));
        c.addKeyword("Alone", 1, "Rulebase", "-", "RU000001", new Date());
        c.addKeyword("Shared", 1, "Rulebase", "-", "RU000001", new Date());
        c.addEvidence(keyword("Shared"), evidence("Curator", "X", 2));
        c.addKeyword("Other", 1, "Other", "-", "Y", new Date());
        ReferenceID ruleFeature = feature("TRANSMEM", "Potential", 2, 4, evidence("Rulebase", "RU000001", 1));
        ReferenceID curatedFeature = feature("DOMAIN", "Kinase", 5, 7, evidence("Curator", "X", 2));
        RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());

        // Removes every evidence from the given originator; data left with no evidence goes too
        // (Alone and ruleFeature), while data that has other evidence stays with that evidence.
        rb.removeAllEvidencedData("Rulebase", "", "");

        Vector nameEvidences = c.getEvidences(nameID);
        assertEquals(1, nameEvidences.size());
        assertEquals("Curator", ((EvidenceLink) nameEvidences.get(0)).getOriginator());
        assertFalse(c.hasKeyword("Alone"));
        assertEquals(1, c.getEvidences(keyword("Shared")).size());
        assertEquals(1, c.getEvidences(keyword("Other")).size());
        ReferenceIDVector features = c.getTremblFeatures();
        assertFalse(features.contains(ruleFeature));
        assertEquals(1, features.size());
        assertTrue(features.contains(curatedFeature));
    }

    @Test
    public void selectNarrowAndRemoveFeatures() throws Exception {
        // potential is the only feature that is a TRANSMEM, has "Potential" in its description and
        // covers KLV; domain shares its description and location but not its key.
        ReferenceID potential = feature("TRANSMEM", "Potential", 2, 4, null);
        ReferenceID helical = feature("TRANSMEM", "Helical", 5, 7, null);
        ReferenceID domain = feature("DOMAIN", "Potential", 2, 4, null);
        FeatureEvaluator fe = new FeatureEvaluator(c.getAristotle());

        // Each check narrows the selection: the key keeps potential and helical, the description
        // keeps potential, and residues 2 to 4 (KLV) keep potential, so removeFeatures removes
        // only that feature.
        assertEquals("yes", fe.examineFeatures("TRANSMEM", "=", "yes"));
        assertEquals("yes", fe.examineDescriptionWithSubstring("Potential", "=", "yes"));
        // Residues 2 to 4.
        assertEquals("yes", fe.sequenceAtFeatureLocation("KLV", "=", "yes"));
        fe.removeFeatures("");
        ReferenceIDVector left = c.getTremblFeatures();
        assertEquals(2, left.size());
        assertTrue(left.contains(helical) && left.contains(domain));
        assertFalse(left.contains(potential));

        // "no" selects the complement; a filter that keeps nothing empties the selection.
        assertEquals("yes", fe.examineFeatures("TRANSMEM", "=", "no"));
        assertEquals("no", fe.examineDescriptionWithSubstring("potential", "=", "yes"));
        assertEquals("no", fe.sequenceAtFeatureLocation("KLV", "=", "yes"));
        try {
            fe.removeFeatures("");
            fail("empty selection");
        } catch (ControllerException e) {
            // Removal with an empty selection is an error rather than a no-op.
            assertEquals("referenceIDContainer is empty!", e.getMessage());
        }
        // An unknown feature key answers no.
        assertEquals("no", fe.examineFeatures("transmem", "=", "yes"));
        // A feature that ends at the last residue.
        assertEquals("TWY", c.getTremblSequenceOfFeature(feature("TURN", "End", 10, 12, null)));
    }

    @Test
    public void removeTremblKeyword() throws Exception {
        c.addKeyword("Alone", 1, "Rulebase", "-", "RU000001", new Date());
        c.addKeyword("Shared", 1, "Rulebase", "-", "RU000001", new Date());
        c.addEvidence(keyword("Shared"), evidence("Curator", "X", 2));
        c.addKeyword("Curated", 2, "Curator", "-", "X", new Date());
        XanthippeEvaluator xe = new XanthippeEvaluator(c.getAristotle());

        // A keyword whose only evidence is from the given originator is removed, with a SUCCESS
        // message.
        assertEquals("SUCCESS: SPTRKeyword Alone removed!", xe.removeTremblKeyword("Alone", "", ""));
        assertFalse(c.hasKeyword("Alone"));
        // Shared keeps its Curator evidence and loses only the Rulebase one; the message starts
        // with INFO.
        assertTrue(xe.removeTremblKeyword("Shared", "", "").startsWith("INFO:   Evidence Rulebase"));
        Vector shared = c.getEvidences(keyword("Shared"));
        assertEquals(1, shared.size());
        assertEquals("Curator", ((EvidenceLink) shared.get(0)).getOriginator());
        // A keyword with no evidence from that originator is kept, evidence and all.
        assertEquals("INFO:   SPTRKeyword Curated not removed!", xe.removeTremblKeyword("Curated", "", ""));
        assertEquals(1, c.getEvidences(keyword("Curated")).size());
    }

    @Test
    public void aristotleWithNoOrTwoEntries() throws Exception {
        c.setTremblProteinName("BBB");
        // A second createTremblReference leaves two entries in the store, which the
        // RuleBaseEvaluator constructor refuses.
        c.createTremblReference();
        try {
            new RuleBaseEvaluator(c.getAristotle());
            fail("two entries");
        } catch (ControllerException e) {
            assertEquals("Given Aristotle object has more than one entry!", e.getMessage());
        }
        // A store with no entry is accepted by the constructor; getCase then fails, while
        // examineOrganismName answers "error".
        RuleBaseEvaluator empty = new RuleBaseEvaluator(new Aristotle());
        try {
            empty.getCase("BBB", "Rulebase", "RU000001");
            fail("no entry");
        } catch (ControllerException e) {
            assertTrue(e.getMessage().startsWith("CurrentID is set to null!"));
        }
        assertEquals("error", empty.examineOrganismName("sapiens", "=", "yes"));
        try {
            // An evaluator built without a store fails on keyword removal, yet the feature check
            // answers "no".
            new XanthippeEvaluator().removeTremblKeyword("Alone", "", "");
            fail("no entry");
        } catch (ControllerException e) {
        }
        assertEquals("no", new FeatureEvaluator().examineFeatures("TRANSMEM", "=", "yes"));
    }
}
