/*
 * Tests the prediction store and query methods of a Pythia entry made by the interface factory.
 * Each prediction is added together with the link of the model that made it: rule base "RB" or
 * Spearmint "SM". It is then read back as the distinct predicted values and as the prediction
 * instances behind one value, and removed by model or all at once. Other tests attach Pfam,
 * InterPro and cluster hits through the entry's Aristotle store and query them. The rest check
 * taxon, organism-name, kingdom and sequence-length tests. newEntry runs before each test, so no
 * test sees another's predictions.
 */
package uk.ac.ebi.aristotle.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import uk.ac.ebi.aristotle.model.go.GOReference;
import uk.ac.ebi.aristotle.model.interpro.InterProHit;
import uk.ac.ebi.aristotle.model.interpro.InterProReference;
import uk.ac.ebi.aristotle.model.interpro.PfamReference;
import uk.ac.ebi.aristotle.model.pythia.RuleBaseLink;
import uk.ac.ebi.aristotle.model.pythia.SpearmintLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRComment;
import uk.ac.ebi.aristotle.model.clustr.CluSTrReference;
import uk.ac.ebi.aristotle.util.interfaces.CluSTrEntryAdapter;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.pythia.PredictiveInstance;
import uk.ac.ebi.interfaces.pythia.PythiaException;

/** Predictions per model and the signature, taxon, organism-name and kingdom tests of a Pythia entry. */
public class PythiaEntryImplTest {

    /**
     * One factory serves every test: it builds the entry, the comments, the feature, the Pfam
     * reference and the cluster adapter.
     */
    private final SPTRInterfaceFactory factory = new SPTRInterfaceFactory();
    private PythiaEntryImpl entry;
    private RuleBaseLink rulebase;
    private SpearmintLink spearmint;

    @Before
    public void newEntry() throws Exception {
        // The cast is needed because the tests reach getAristotle and currentID, which the
        // factory's return type does not offer.
        entry = (PythiaEntryImpl) factory.newPythiaEntryInstance(1);
        // This sequence has 19 residues, which is the length getSequenceLength must report in the
        // taxon test.
        entry.setSequence("MKVLAAGIVALLLAAGCSS");
        // getPredictiveModel returns "RB" for predictions made with this link.
        rulebase = new RuleBaseLink("RB", "RU000001", "1", "0.01", "0.99", "");
        // The model name "SM" is what removePredictions("SM") matches to drop this link's
        // predictions while keeping those of "RB".
        spearmint = new SpearmintLink("SM", "SM1", 0.9f, 1);
    }

    /**
     * The text is set as the comment's description, and the assertions read it back as property
     * value 0 of the predicted comment.
     */
    private SPTRComment comment(String type, String text) throws Exception {
        SPTRComment comment = (SPTRComment) factory.newSPTRCommentInstance(type);
        comment.setDescription(text);
        return comment;
    }

    @Test
    public void predictionsPerModelAndTheirRemoval() throws Exception {
        // "ATP-binding" is predicted by both models, so it later has two prediction instances but
        // is listed only once among the predicted keywords.
        entry.addKeywordPrediction("ATP-binding", rulebase);
        entry.addKeywordPrediction("ATP-binding", spearmint);
        entry.addKeywordPrediction("Kinase", spearmint);
        entry.addProteinNamePrediction("Kinase A", rulebase);
        entry.addProteinSynonymPrediction("KA", rulebase);
        entry.addECNumberPrediction("2.7.1.1", rulebase);
        entry.addCommentPrediction(comment("RNA EDITING", "Edited."), spearmint);

        // The predicted keywords come back as distinct values in the order they were first added.
        assertArrayEquals(new String[] {"ATP-binding", "Kinase"}, entry.getPredictedKeywords());
        assertEquals(2, entry.getKeywordPredictions("ATP-binding").length);
        assertArrayEquals(new String[] {"Kinase A"}, entry.getPredictedProteinNames());
        assertArrayEquals(new String[] {"KA"}, entry.getPredictedSynonyms());
        assertArrayEquals(new String[] {"2.7.1.1"}, entry.getPredictedECNumbers());
        assertEquals("RB", entry.getECNumberPredictions("2.7.1.1")[0].getPredictiveModel());
        assertEquals("Edited.", entry.getPredictedComments()[0].getPropertyValue(0));

        // Removing "SM" drops "Kinase", whose only prediction was from "SM", and the comment.
        // "ATP-binding" stays with its single "RB" prediction, and the "RB" protein name is
        // untouched.
        entry.removePredictions("SM");
        assertArrayEquals(new String[] {"ATP-binding"}, entry.getPredictedKeywords());
        assertEquals("RB", entry.getKeywordPredictions("ATP-binding")[0].getPredictiveModel());
        assertEquals(0, entry.getPredictedComments().length);
        assertEquals(1, entry.getPredictedProteinNames().length);

        // The no-argument form clears the predictions of every model, whatever kinds they are.
        entry.removePredictions();
        assertEquals(0, entry.getPredictedKeywords().length);
        assertEquals(0, entry.getPredictedProteinNames().length);
        assertEquals(0, entry.getPredictedSynonyms().length);
        assertEquals(0, entry.getPredictedECNumbers().length);
    }

    @Test
    public void featureGeneAndGOTermPredictions() throws Exception {
        Feature domain = factory.newFeatureInstance("DOMAIN");
        // The GO reference object itself is the key that getGOTermPredictions and
        // removeGOTermPrediction are later given.
        GOReference term = new GOReference("GO:0005524", "ATP binding", new ArrayList(), "", "", 1, false,
                new Date(0), new Date(0), new ArrayList());
        entry.addFeaturePrediction(domain, rulebase);
        entry.addGenePrediction("kinA", rulebase);
        entry.addGOTermPrediction(term, rulebase);

        assertEquals(1, entry.getPredictedFeatures().length);
        assertEquals(1, entry.getFeaturePredictions(domain).length);
        assertArrayEquals(new String[] {"kinA"}, entry.getPredictedGenes());
        assertEquals(1, entry.getGenePredictions("kinA").length);
        assertEquals(1, entry.getPredictedGOTerms().length);
        assertEquals(1, entry.getGOTermPredictions(term).length);

        // Each remove call returns true when it found the value predicted by that link and removed
        // it.
        assertTrue(entry.removeFeaturePrediction(domain, rulebase));
        assertTrue(entry.removeGenePrediction("kinA", rulebase));
        assertTrue(entry.removeGOTermPrediction(term, rulebase));
        assertEquals(0, entry.getPredictedFeatures().length);
        assertEquals(0, entry.getPredictedGenes().length);
        assertEquals(0, entry.getPredictedGOTerms().length);
        // A second removal of the same gene prediction finds nothing and returns false.
        assertFalse(entry.removeGenePrediction("kinA", rulebase));
    }

    @Test
    public void genePredictionsAreThoseOfTheGivenGene() throws Exception {
        entry.addGenePrediction("stkA", rulebase);
        entry.addGenePrediction("stkB", spearmint);
        // Only the prediction for "stkA" is returned, not the "SM" prediction of "stkB", so the
        // lookup is filtered by gene name.
        PredictiveInstance[] predictions = entry.getGenePredictions("stkA");
        assertEquals(1, predictions.length);
        assertEquals("RB", predictions[0].getPredictiveModel());
    }

    @Test
    public void signatureTestsReadTheHitsOnTheEntry() throws Exception {
        // References and hit relations are made in the entry's own store and tied to
        // entry.currentID, which is where the signature tests look for hits.
        Aristotle store = entry.getAristotle();
        PfamReference pfam = (PfamReference) factory.newSignatureDBEntry(4);
        pfam.setAccessionNumber("PF00001");
        ReferenceID pfamID = store.createReference(pfam);
        // Two Pfam hits with score 0.5 on the same accession make getPfamMatches return 2 and
        // getScore return 0.5.
        store.addRelation(pfamID, entry.currentID, new InterProHit("Pfam", 1, 8, 1, 0.5));
        store.addRelation(pfamID, entry.currentID, new InterProHit("Pfam", 10, 18, 1, 0.5));
        InterProReference interPro = new InterProReference();
        interPro.setAccessionNumber("IPR000001");
        // The InterPro accession gets exactly one hit, so hasUniqueInterProHit holds for it.
        store.addRelation(store.createReference(interPro), entry.currentID, new InterProHit());
        CluSTrEntryAdapter cluster = (CluSTrEntryAdapter) factory.newCluSTrEntry();
        ((CluSTrReference) cluster.getInternalObject()).setID("123");
        // The cluster is set up with ID "123", and hasCluSTrMatch is later asked about it as
        // "CL123".
        entry.addToCluSTr(cluster);

        // For the two hits on PF00001 the test expects true with the array {1} and false with {0,
        // 2}.
        assertTrue(entry.hasPfamMatch(new int[] {1}, "PF00001"));
        assertFalse(entry.hasPfamMatch(new int[] {0, 2}, "PF00001"));
        assertEquals(2, entry.getPfamMatches("PF00001"));
        assertEquals(0.5, entry.getScore("PF00001"), 0);
        assertTrue(entry.hasUniqueInterProHit("IPR000001"));
        // PF00002 has no hit on the entry, and the expected count over these three accessions is
        // 1.
        assertEquals(1, entry.countHitsToSignatures(new String[] {"IPR000001", "PF00001", "PF00002"}));
        assertTrue(entry.hasCluSTrMatch("CL123"));

        // When the comment is predicted, each "$" accession list becomes a hit count.
        // "$PF00002,PF00001" becomes 2, since PF00002 has no hits and PF00001 has two, and
        // "$PF00001" also becomes 2.
        SPTRComment similarity = comment("SIMILARITY", "Contains $PF00002,PF00001 Pfam domains and $PF00001 repeats.");
        entry.addCommentPrediction(similarity, rulebase);
        assertEquals("Contains 2 Pfam domains and 2 repeats.", entry.getPredictedComments()[0].getPropertyValue(0));
    }

    @Test
    public void taxonOrganismNameAndKingdomTests() throws Exception {
        entry.addOrganism("Enterobacteria phage T4", true);
        entry.addTaxon("Viruses");

        assertTrue(entry.hasTaxon("Viruses"));
        assertTrue(entry.hasTaxonomyNode("Viruses"));
        assertFalse(entry.hasTaxon("Bacteria"));
        // "PHAGE" matches the lower-case "phage" in the organism name, so this substring test
        // ignores case.
        assertTrue(entry.hasOrganismNameSubstring("PHAGE"));
        // Five-character masks are accepted: "-B---" matches this entry and "A-EPV" does not.
        assertTrue(entry.belongsToKingdom("-B---"));
        assertFalse(entry.belongsToKingdom("A-EPV"));
        assertEquals(19, entry.getSequenceLength());
        try {
            // A mask of only two characters is rejected with a PythiaException rather than an
            // answer.
            entry.belongsToKingdom("AB");
            fail("kingdom mask of two characters");
        } catch (PythiaException expected) {
        }
    }
}
