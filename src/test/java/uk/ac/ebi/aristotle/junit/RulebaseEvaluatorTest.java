/*
 * Pins down the integer codes RuleBaseEvaluator returns when a rule proposes a protein name,
 * checking getPrimaryAction and getSynonymAction on matching scenarios. Each test builds a fresh
 * TremblController and creates its reference entry. It wraps the controller's Aristotle in a
 * RuleBaseEvaluator, then sets the name and may add synonyms or evidence before calling getCase.
 * The evaluator exists before the name and evidence are added, yet results change with them, so it
 * reads the entry's state when getCase runs. Every getCase call passes "Rulebase" and "RU000001",
 * so only the proposed text and the entry vary.
 */
package uk.ac.ebi.aristotle.junit;

import java.util.Date;

import junit.framework.TestCase;

import uk.ac.ebi.aristotle.controller.ReferenceID;
import uk.ac.ebi.aristotle.controller.RuleBaseEvaluator;
import uk.ac.ebi.aristotle.controller.TremblController;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;

/**
 * JUnit 3 style: test methods are found by their public void test prefix, and no fixture is shared
 * because every test builds its own controller.
 */
public class RulebaseEvaluatorTest extends TestCase {
    /**
     * The name passed here selects which test method this instance runs, as TestCase requires.
     */
    public RulebaseEvaluatorTest(java.lang.String testName) {
	super(testName);
    }




    /**
     * Baseline: name "BBB" with no evidence and an unrelated proposal "CCC" gives primary action
     * 2.
     */
    public void testCase1() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("BBB");
	assertEquals(2,rb.getPrimaryAction(rb.getCase("CCC","Rulebase","RU000001")));
    }

    /**
     * Same as testCase1 plus one evidence link on the name, built with non-Rulebase strings and
     * the integer 2; that alone turns 2 into 0.
     */
    public void testCase2() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BBB");
	// The ReferenceID returned by setTremblProteinName is what ties this evidence to the name
	// entry.
	c.addEvidence(fnid,new EvidenceLink(".",new Date(),"/",2,"-"));
	assertEquals(0,rb.getPrimaryAction(rb.getCase("CCC","Rulebase","RU000001")));
    }

    /**
     * Evidence built with "Rulebase", rule id "RU000002" and the integer 1 turns the baseline 2
     * into 1.
     */
    public void testCase5() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BBB");
	c.addEvidence(fnid,new EvidenceLink("Rulebase",new Date(),"RU000002",1,"-"));
	assertEquals(1,rb.getPrimaryAction(rb.getCase("CCC","Rulebase","RU000001")));
    }

    /**
     * Like testCase5 but the evidence carries the proposal's own rule id; the result stays 1, so
     * the rule id does not separate these two cases.
     */
    public void testCase5a() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BBB");
	c.addEvidence(fnid,new EvidenceLink("Rulebase",new Date(),"RU000001",1,"-"));
	assertEquals(1,rb.getPrimaryAction(rb.getCase("CCC","Rulebase","RU000001")));
    }

    /**
     * A proposal "B" that is a strict substring of the name "AB" gives 6.
     */
    public void testCase8() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("AB");
	assertEquals(6,rb.getPrimaryAction(rb.getCase("B","Rulebase","RU000001")));
    }

    /**
     * The proposal contains the current name "BBB" as a whole word among other words, giving 4.
     */
    public void testCase11() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("BBB");
	assertEquals(4,rb.getPrimaryAction(rb.getCase("CCC BBB xxx","Rulebase","RU000001")));
    }

    /**
     * Adding Rulebase evidence to the testCase11 scenario moves the result from 4 to 5.
     */
    public void testCase15() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BBB");
	c.addEvidence(fnid,new EvidenceLink("Rulebase",new Date(),"RU000002",1,"-"));
	assertEquals(5,rb.getPrimaryAction(rb.getCase("CCC BBB xxx","Rulebase","RU000001")));
    }


    /**
     * Again the evidence's rule id, here equal to the proposal's, leaves the result at 5.
     */
    public void testCase15a() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BBB");
	c.addEvidence(fnid,new EvidenceLink("Rulebase",new Date(),"RU000001",1,"-"));
	assertEquals(5,rb.getPrimaryAction(rb.getCase("CCC BBB xxx","Rulebase","RU000001")));
    }


    /**
     * Name and proposal differ only in letter case, "BbB" against "BBB", giving 4.
     */
    public void testCase16() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("BbB");
	assertEquals(4,rb.getPrimaryAction(rb.getCase("BBB","Rulebase","RU000001")));
    }

    /**
     * Evidence built with the integer 3 and non-Rulebase strings leaves testCase16's result of 4
     * unchanged.
     */
    public void testCase18() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BbB");
	c.addEvidence(fnid,new EvidenceLink(".",new Date(),"/",3,"-"));
	assertEquals(4,rb.getPrimaryAction(rb.getCase("BBB","Rulebase","RU000001")));
    }

    /**
     * The same holds with the integer 1; in these tests only the non-Rulebase link built with 2
     * has changed an outcome.
     */
    public void testCase18a() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BbB");
	c.addEvidence(fnid,new EvidenceLink(".",new Date(),"/",1,"-"));
	assertEquals(4,rb.getPrimaryAction(rb.getCase("BBB","Rulebase","RU000001")));
    }

    /**
     * A proposal equal, case included, to the existing synonym "AAA" gives 6.
     */
    public void testCase21() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("BBB");
	c.addTremblProteinSynonym("AAA");
	assertEquals(6,rb.getPrimaryAction(rb.getCase("AAA","Rulebase","RU000001")));
    }


    /**
     * Like testCase21 with integer-2 evidence on the name; the result drops to 0 as in testCase2,
     * even though the proposal matches a synonym.
     */
    public void testCase62() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("AAA");
	c.addEvidence(fnid,new EvidenceLink(".",new Date(),"/",2,"-"));
	assertEquals(0,rb.getPrimaryAction(rb.getCase("AAA","Rulebase","RU000001")));
    }


    /**
     * With synonym "AAA" and integer-3 evidence, the unrelated proposal "CCC" still gives 2, the
     * same as the bare baseline of testCase1.
     */
    public void testCase68() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("AAA");
	c.addEvidence(fnid,new EvidenceLink(".",new Date(),"/",3,"-"));
	assertEquals(2,rb.getPrimaryAction(rb.getCase("CCC","Rulebase","RU000001")));
    }


    /**
     * Proposal "Aaa" matches the synonym "AAA" only when case is ignored, giving 3.
     */
    public void testCase71() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("AAA");
	assertEquals(3,rb.getPrimaryAction(rb.getCase("Aaa","Rulebase","RU000001")));
    }

    /**
     * Proposal "Aa" is a prefix of the synonym "AAA" ignoring case, giving 6, the same code as the
     * substring case in testCase8.
     */
    public void testCase77() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("AAA");
	assertEquals(6,rb.getPrimaryAction(rb.getCase("Aa","Rulebase","RU000001")));
    }



    /**
     * This and the next tests share the synonyms "Aa" and "Bei"; here name "BBB" and proposal
     * "Bbb" differ only in case, giving 4.
     */
    public void testCase100() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("BBB");
        c.addTremblProteinSynonym("Aa");
	c.addTremblProteinSynonym("Bei");
	assertEquals(4,rb.getPrimaryAction(rb.getCase("Bbb","Rulebase","RU000001")));
    }


    /**
     * The reverse of testCase100, name "Bbb" and proposal "BBB", still gives 4.
     */
    public void testCase101() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("Aa");
	c.addTremblProteinSynonym("Bei");
	assertEquals(4,rb.getPrimaryAction(rb.getCase("BBB","Rulebase","RU000001")));
    }


    /**
     * A mixed-case proposal "BbB" against name "Bbb" also gives 4.
     */
    public void testCase102() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("Aa");
	c.addTremblProteinSynonym("Bei");
	assertEquals(4,rb.getPrimaryAction(rb.getCase("BbB","Rulebase","RU000001")));
    }


    /**
     * Proposal "BB" is a substring of the name "Bbb" ignoring case, giving 6.
     */
    public void testCase103() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("Aa");
	c.addTremblProteinSynonym("Bei");
	assertEquals(6,rb.getPrimaryAction(rb.getCase("BB","Rulebase","RU000001")));
    }



    /**
     * No word of the proposal "BBBB B" equals the name or a synonym, even ignoring case; the
     * result is 4.
     */
    public void testCase104() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("Aa");
	c.addTremblProteinSynonym("Bei");
	assertEquals(4,rb.getPrimaryAction(rb.getCase("BBBB B","Rulebase","RU000001")));
    }



    /**
     * Like testCase104 but with synonym "Bbbb", which equals the proposal's first word ignoring
     * case; the result is still 4.
     */
    public void testCase105() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
	c.addTremblProteinSynonym("Bbbb");
	c.addTremblProteinSynonym("Bei");
	assertEquals(4,rb.getPrimaryAction(rb.getCase("BBBB B","Rulebase","RU000001")));
    }



    /**
     * From here the same scenarios go through getSynonymAction; the no-evidence baseline again
     * gives 2.
     */
    public void testSynCase1() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("BBB");
	assertEquals(2,rb.getSynonymAction(rb.getCase("CCC","Rulebase","RU000001")));
    }

    /**
     * Integer-2 evidence gives 0 for the synonym action as well.
     */
    public void testSynCase2() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BBB");
	c.addEvidence(fnid,new EvidenceLink(".",new Date(),"/",2,"-"));
	assertEquals(0,rb.getSynonymAction(rb.getCase("CCC","Rulebase","RU000001")));
    }

    /**
     * Unlike testCase5, Rulebase evidence leaves the synonym action at the baseline 2.
     */
    public void testSynCase5() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BBB");
	c.addEvidence(fnid,new EvidenceLink("Rulebase",new Date(),"RU000002",1,"-"));
	assertEquals(2,rb.getSynonymAction(rb.getCase("CCC","Rulebase","RU000001")));
    }

    /**
     * A matching rule id makes no difference here either, the result is 2.
     */
    public void testSynCase5a() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BBB");
	c.addEvidence(fnid,new EvidenceLink("Rulebase",new Date(),"RU000001",1,"-"));
	assertEquals(2,rb.getSynonymAction(rb.getCase("CCC","Rulebase","RU000001")));
    }

    /**
     * The substring proposal "B" of name "AB" gives 6, as for the primary action.
     */
    public void testSynCase8() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("AB");
	assertEquals(6,rb.getSynonymAction(rb.getCase("B","Rulebase","RU000001")));
    }

    /**
     * Whole-word containment of the name gives 4, matching testCase11.
     */
    public void testSynCase11() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("BBB");
	assertEquals(4,rb.getSynonymAction(rb.getCase("CCC BBB xxx","Rulebase","RU000001")));
    }

    /**
     * Rulebase evidence keeps the synonym action at 4, where the primary action moved to 5.
     */
    public void testSynCase15() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BBB");
	c.addEvidence(fnid,new EvidenceLink("Rulebase",new Date(),"RU000002",1,"-"));
	assertEquals(4,rb.getSynonymAction(rb.getCase("CCC BBB xxx","Rulebase","RU000001")));
    }


    /**
     * The same holds when the evidence carries the proposal's own rule id.
     */
    public void testSynCase15a() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BBB");
	c.addEvidence(fnid,new EvidenceLink("Rulebase",new Date(),"RU000001",1,"-"));
	assertEquals(4,rb.getSynonymAction(rb.getCase("CCC BBB xxx","Rulebase","RU000001")));
    }


    /**
     * A case-only difference from the name gives 6 for the synonym action, against 4 for the
     * primary action in testCase16.
     */
    public void testSynCase16() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("BbB");
	assertEquals(6,rb.getSynonymAction(rb.getCase("BBB","Rulebase","RU000001")));
    }

    /**
     * Integer-3 non-Rulebase evidence does not alter that 6.
     */
    public void testSynCase18() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BbB");
	c.addEvidence(fnid,new EvidenceLink(".",new Date(),"/",3,"-"));
	assertEquals(6,rb.getSynonymAction(rb.getCase("BBB","Rulebase","RU000001")));
    }

    /**
     * Nor does integer-1 non-Rulebase evidence.
     */
    public void testSynCase18a() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("BbB");
	c.addEvidence(fnid,new EvidenceLink(".",new Date(),"/",1,"-"));
	assertEquals(6,rb.getSynonymAction(rb.getCase("BBB","Rulebase","RU000001")));
    }

    /**
     * A proposal equal to an existing synonym gives 6.
     */
    public void testSynCase21() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("BBB");
	c.addTremblProteinSynonym("AAA");
	assertEquals(6,rb.getSynonymAction(rb.getCase("AAA","Rulebase","RU000001")));
    }


    /**
     * Integer-2 evidence again forces 0 despite the synonym match.
     */
    public void testSynCase62() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("AAA");
	c.addEvidence(fnid,new EvidenceLink(".",new Date(),"/",2,"-"));
	assertEquals(0,rb.getSynonymAction(rb.getCase("AAA","Rulebase","RU000001")));
    }


    /**
     * An unrelated proposal with a synonym and integer-3 evidence gives 2, as in testCase68.
     */
    public void testSynCase68() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	ReferenceID fnid = c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("AAA");
	c.addEvidence(fnid,new EvidenceLink(".",new Date(),"/",3,"-"));
	assertEquals(2,rb.getSynonymAction(rb.getCase("CCC","Rulebase","RU000001")));
    }


    /**
     * A case-insensitive match to synonym "AAA" gives 3, as in testCase71.
     */
    public void testSynCase71() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("AAA");
	assertEquals(3,rb.getSynonymAction(rb.getCase("Aaa","Rulebase","RU000001")));
    }

    /**
     * A prefix of the synonym gives 6.
     */
    public void testSynCase77() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("AAA");
	assertEquals(6,rb.getSynonymAction(rb.getCase("Aa","Rulebase","RU000001")));
    }


    /**
     * Name "BBB" and proposal "Bbb" give synonym action 5, whereas the primary action for the same
     * setup is 4.
     */
    public void testSynCase100() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("BBB");
        c.addTremblProteinSynonym("Aa");
	c.addTremblProteinSynonym("Bei");
	assertEquals(5,rb.getSynonymAction(rb.getCase("Bbb","Rulebase","RU000001")));
    }


    /**
     * With the cases swapped, name "Bbb" and proposal "BBB", the result is 6, not the 5 of
     * testSynCase100, so the outcome depends on which side carries which case.
     */
    public void testSynCase101() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("Aa");
	c.addTremblProteinSynonym("Bei");
	assertEquals(6,rb.getSynonymAction(rb.getCase("BBB","Rulebase","RU000001")));
    }


    /**
     * Mixed-case "BbB" against name "Bbb" also gives 6.
     */
    public void testSynCase102() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("Aa");
	c.addTremblProteinSynonym("Bei");
	assertEquals(6,rb.getSynonymAction(rb.getCase("BbB","Rulebase","RU000001")));
    }


    /**
     * The substring "BB" of the name gives 6.
     */
    public void testSynCase103() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("Aa");
	c.addTremblProteinSynonym("Bei");
	assertEquals(6,rb.getSynonymAction(rb.getCase("BB","Rulebase","RU000001")));
    }



    /**
     * Differs from testCase104 in its setup: synonym "BEI" and proposal "Bei A", whose first word
     * matches that synonym ignoring case, giving 3.
     */
    public void testSynCase104() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
        c.addTremblProteinSynonym("Aa");
	c.addTremblProteinSynonym("BEI");
	assertEquals(3,rb.getSynonymAction(rb.getCase("Bei A","Rulebase","RU000001")));
    }



    /**
     * Same setup as testCase105 and the same result, 4.
     */
    public void testSynCase105() throws Exception {
	TremblController c = new TremblController();
	c.createTremblReference();
	RuleBaseEvaluator rb = new RuleBaseEvaluator(c.getAristotle());
	c.setTremblProteinName("Bbb");
	c.addTremblProteinSynonym("Bbbb");
	c.addTremblProteinSynonym("Bei");
	assertEquals(4,rb.getSynonymAction(rb.getCase("BBBB B","Rulebase","RU000001")));
    }



}
