/*
 * Tests a protein entry by running each test once per entry type. Each job test fills one area of
 * the entry, such as header, names, genes, organisms, citations, cross-references, keywords,
 * comments, features, sequence or evidence. It then checks the same values on the entry and on a
 * copy made by the copy constructor. Evidence tag EA1 is registered in setUp before any test
 * attaches it. Expectations for that tag go through ea1, which allows for copies that drop it. The
 * remaining tests cover error messages, selection of citations by class, links that replace
 * earlier ones, and rules that differ between the two types.
 */
package uk.ac.ebi.aristotle.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

import uk.ac.ebi.aristotle.model.citation.JournalArticle;
import uk.ac.ebi.aristotle.model.sptr.AlternativeProduct;
import uk.ac.ebi.aristotle.model.sptr.MassSpecRange;
import uk.ac.ebi.aristotle.model.sptr.SPTRComment;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;
import uk.ac.ebi.aristotle.model.sptr.citation.SPINSubmission;
import uk.ac.ebi.aristotle.model.sptr.citation.Submission;
import uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedResults;
import uk.ac.ebi.aristotle.model.sptr.comment.BPCProperties;
import uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.Absorption;
import uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.BPCProperty;
import uk.ac.ebi.aristotle.model.sptr.feature.FeatureLocation;
import uk.ac.ebi.aristotle.model.sptr.feature.VarsplicFeature;
import uk.ac.ebi.aristotle.model.xrefs.MIMReference;
import uk.ac.ebi.aristotle.util.interfaces.AlternativeSplicingAdapter;
import uk.ac.ebi.aristotle.util.interfaces.BPCPropertiesAdapter;
import uk.ac.ebi.aristotle.util.interfaces.GeneAdapter;
import uk.ac.ebi.aristotle.util.interfaces.IsoformAdapter;
import uk.ac.ebi.aristotle.util.interfaces.JournalArticleAdapter;
import uk.ac.ebi.aristotle.util.interfaces.MassSpectrometryAdapter;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.citation.CitingCitation;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.sptr.Gene;
import uk.ac.ebi.interfaces.sptr.Isoform;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * The jobs of a protein entry, each run on a SWISS-PROT (type 1) and a TrEMBL (type 2)
 * entry: set, read back on the entry and on a copy made by the copy constructor.
 */
@RunWith(Parameterized.class)
public class SPTREntryImplTest {

    /**
     * The name pattern puts the entry type into each test's reported name, so a failure shows
     * which type broke.
     */
    @Parameters(name = "type {0}")
    public static List<Object[]> types() {
        // Each row holds the one constructor argument: type 1 or type 2.
        return Arrays.asList(new Object[][] {{1}, {2}});
    }

    private final int type;
    private SPTREntryImpl entry;

    public SPTREntryImplTest(int type) {
        this.type = type;
    }

    @Before
    public void setUp() throws Exception {
        // Each test builds a fresh entry of the parameter's type, so no state is shared between
        // tests.
        entry = new SPTREntryImpl(type);
        // a tag only survives a copy when its evidence is known and attached to something
        entry.setEvidence("EA1", "Rulebase", "ABC", "RU000123", date(2004, 3, 1));
    }

    /** the entry and a copy of it made by the copy constructor */
    private SPTREntryImpl[] entryAndCopy() throws Exception {
        // The copy must keep the entry type; every job's assertions then run against both objects.
        SPTREntryImpl copy = new SPTREntryImpl(entry);
        assertEquals(type, copy.getEntryType());
        return new SPTREntryImpl[] {entry, copy};
    }

    private static Date date(int year, int month, int day) {
        // GregorianCalendar counts months from zero, so the 1-based month passed in is lowered by
        // one.
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    private static String[] tags(String tag) {
        return new String[] {tag};
    }

    /**
     * The tag EA1 as read back: a SWISS-PROT copy keeps no evidence, because setAristotle
     * renumbers the evidence of TrEMBL entries only.
     */
    private String[] ea1(SPTREntryImpl e) {
        // Only a copy of a type 1 entry expects no tags; the original and both type 2 objects
        // expect EA1.
        return (type == 1 && e != entry) ? new String[0] : tags("EA1");
    }

    /** a citing citation: no class of the project implements CitingCitation itself */
    public static class CitingArticle extends JournalArticle implements CitingCitation {
        /**
         * A public no-argument constructor lets the test create instances and set their title
         * afterwards.
         */
        public CitingArticle() {
        }
    }

    // ---- one test per job ----

    @Test
    public void job1Header() throws Exception {
        entry.setID("TEST_HUMAN");
        entry.addAccessionNumber("P12345");
        entry.addAccessionNumber("Q99999");
        entry.setFirstPublicDate(date(1990, 1, 1));
        entry.setFirstPublicRelease("14");
        entry.setLastSequenceUpdateDate(date(1995, 2, 1));
        entry.setLastSequenceUpdateRelease("31");
        entry.setLastAnnotationUpdateDate(date(2005, 3, 1));
        entry.setLastAnnotationUpdateRelease("47");
        // Only type 2 needs this call: setCurated(false) on type 1 is refused, as
        // typeRulesOfTheTwoDatabases shows, yet isCurated must hold for both.
        if (type == 2) entry.setCurated(true);
        for (SPTREntryImpl e : entryAndCopy()) {
            assertEquals("TEST_HUMAN", e.getID());
            assertArrayEquals(new String[] {"P12345", "Q99999"}, e.getAccessionNumbers());
            assertNotNull(e.getFirstPublicDate());
            // The dates given to the entry's setters are the ones its controller reports as
            // creation and last update dates.
            assertEquals(date(1990, 1, 1), e.controller.getSPTRCreationDate());
            assertEquals(date(1995, 2, 1), e.controller.getLastSPTRSequenceUpdateDate());
            assertEquals(date(2005, 3, 1), e.controller.getLastSPTRAnnotationUpdateDate());
            assertEquals("14", e.getFirstPublicRelease());
            assertEquals("31", e.getLastSequenceUpdateRelease());
            assertEquals("47", e.getLastAnnotationUpdateRelease());
            assertTrue(e.isCurated());
        }
    }

    @Test
    public void job2ProteinNames() throws Exception {
        entry.setProteinName("Kinase A");
        entry.addProteinSynonym("KA");
        entry.setECNumber("2.7.1.1");
        entry.setProteinQualifier(6);
        entry.setFragment(true);
        // VERSION 2 is only set on type 1, because setVersion1 on a type 2 entry throws.
        if (type == 1) entry.setVersion2(true);
        entry.addIncludesProtein("Part I", "1.1.1.1", new String[] {"P1"});
        entry.addContainsProtein("Chain C", "3.4.21.4", new String[] {"C1"});
        // "C1" was already passed when the section was created, and the assertion expects it only
        // once, so adding an existing synonym does not duplicate it.
        entry.addContainsProteinSynonym("Chain C", "C1");
        for (SPTREntryImpl e : entryAndCopy()) {
            assertEquals("Kinase A", e.getProteinName());
            assertArrayEquals(new String[] {"KA"}, e.getProteinSynonyms());
            assertEquals("2.7.1.1", e.getECNumber());
            assertEquals(6, e.getProteinQualifier());
            assertTrue(e.isFragment());
            if (type == 1) assertTrue(e.isVersion2() && !e.isVersion1());
            assertArrayEquals(new String[] {"Part I"}, e.getIncludesProteinNames());
            assertEquals("1.1.1.1", e.getIncludesProteinECNumber("Part I"));
            assertArrayEquals(new String[] {"P1"}, e.getIncludesProteinSynonyms("Part I"));
            assertArrayEquals(new String[] {"Chain C"}, e.getContainsProteinNames());
            assertEquals("3.4.21.4", e.getContainsProteinECNumber("Chain C"));
            assertArrayEquals(new String[] {"C1"}, e.getContainsProteinSynonyms("Chain C"));
        }
        // On type 1 the two version flags are complementary: clearing VERSION 2 makes VERSION 1
        // hold, and clearing VERSION 1 makes VERSION 2 hold.
        if (type == 1) {
            entry.setVersion2(false);
            assertTrue(entry.isVersion1());
            entry.setVersion1(false);
            assertTrue(entry.isVersion2());
        }
    }

    @Test
    public void sectionsWithECNumberAndSynonymAreAllRemoved() throws Exception {
        entry.addContainsProtein("Chain A", "3.4.21.4", new String[] {"A1"});
        entry.addContainsProtein("Chain B", "3.4.21.5", new String[] {"B1"});
        entry.addIncludesProtein("Part I", "1.1.1.1", new String[] {"P1"});
        // Both removals return true, and afterwards neither section lists any protein name,
        // including the two Contains chains.
        assertTrue(entry.removeContainsSection());
        assertTrue(entry.removeIncludesSection());
        assertEquals(0, entry.getContainsProteinNames().length + entry.getIncludesProteinNames().length);
    }

    @Test
    public void job3Genes() throws Exception {
        GeneAdapter gene = new GeneAdapter();
        gene.setName("abcA");
        // The tag on the gene name is what the copy of a type 1 entry is expected to lose.
        gene.addNameEvidenceTag("EA1");
        gene.addSynonym("abc1");
        gene.addORFName("b0001");
        entry.addGene(gene);
        // a name added after the gene joined the entry reaches the entry too
        gene.addLocusName("ABC_LOC");
        for (SPTREntryImpl e : entryAndCopy()) {
            Gene[] genes = e.getGenes();
            assertEquals(1, genes.length);
            GeneAdapter g = (GeneAdapter) genes[0];
            List names = g.getGeneNameLists();
            // The four name lists come from the name, synonym, ORF name and late locus name, with
            // the name first and the locus name fourth.
            assertEquals(4, names.size());
            assertEquals("abcA", ((SPTRGeneName) names.get(0)).getName());
            assertEquals("ABC_LOC", ((SPTRGeneName) names.get(3)).getName());
            assertArrayEquals(ea1(e), g.getNameEvidenceTags());
            // A synonym without evidence gives an empty array rather than null.
            assertArrayEquals(new String[0], g.getSynonymEvidenceTags("abc1"));
        }
    }

    @Test
    public void job4Organisms() throws Exception {
        entry.addOrganism("Homo sapiens", "", "Human");
        entry.addHostOrganism("Mus musculus", true);
        entry.setEncodedInMitochondrion(true);
        entry.addMitochondrionEvidenceTag("EA1");
        entry.addEncodingInPlasmid("pXO1");
        entry.addTaxon("Eukaryota");
        entry.addTaxon("Metazoa");
        // The NCBI taxonomy ID is stored under the organism name and read back by that same name.
        entry.setNCBITaxonomyID("Homo sapiens", "9606");
        for (SPTREntryImpl e : entryAndCopy()) {
            assertArrayEquals(new String[] {"Homo sapiens"}, e.getOrganismNames());
            assertEquals("Human", e.getOrganismCommonName("Homo sapiens"));
            assertArrayEquals(new String[] {"Mus musculus"}, e.getHostOrganismNames());
            assertTrue(e.isEncodedInMitochondrion());
            assertFalse(e.isEncodedInChloroplast());
            assertArrayEquals(ea1(e), e.getMitochondrionEvidenceTags());
            assertArrayEquals(new String[] {"pXO1"}, e.getPlasmidNames());
            assertArrayEquals(new String[] {"Eukaryota", "Metazoa"}, e.getTaxonomy());
            assertEquals("9606", e.getNCBITaxonomyID("Homo sapiens"));
        }
    }

    @Test
    public void job5Citations() throws Exception {
        entry.addOrganism("Escherichia coli", true);
        JournalArticleAdapter article = new JournalArticleAdapter("Title", new ArrayList(), "",
                "J. Biol.", "12", "1", "10", date(2001, 1, 1));
        entry.addCitation(article, "EA1");
        entry.addCitationScope(article, "SEQUENCE FROM N.A.");
        // The citation is linked to the organism already added to the entry, with the same name in
        // both arguments.
        entry.linkCitationToOrganism(article, "Escherichia coli", "Escherichia coli");
        entry.addCitationStrain(article, new String[] {"K12", "MG1655"});
        entry.addCitationTissue(article, "Liver");
        entry.addCitationPlasmid(article, "pBR322");
        entry.addCitationTransposon(article, "Tn5");
        // The PubMed ID is set on the adapter after it joined the entry, and the copy must still
        // report it.
        article.setPubMedID("11111");
        UnpublishedResults results = new UnpublishedResults();
        entry.addCitation(results);
        CitingArticle citing = new CitingArticle();
        citing.setTitle("cited");
        // The unpublished results are tied to the citing article, which getCitingCitation later
        // returns with its title.
        entry.addUnpublishedResults(results, citing);
        for (SPTREntryImpl e : entryAndCopy()) {
            // The citations are selected by the class of the prototype object passed in, here a
            // plain JournalArticle.
            Citation[] articles = e.getCitations(new JournalArticle());
            assertEquals(1, articles.length);
            Citation c = articles[0];
            assertArrayEquals(new String[] {"SEQUENCE FROM N.A."}, e.getCitationScopes(c));
            assertArrayEquals(ea1(e), e.getCitationEvidenceTags(c));
            assertArrayEquals(new String[] {"Escherichia coli"}, e.getCitationOrganisms(c));
            assertArrayEquals(new String[][] {{"K12", "MG1655"}}, e.getCitationStrains(c));
            assertArrayEquals(new String[] {"Liver"}, e.getCitationTissues(c));
            assertArrayEquals(new String[] {"pBR322"}, e.getCitationPlasmids(c));
            assertArrayEquals(new String[] {"Tn5"}, e.getCitationTransposons(c));
            assertEquals("11111", e.getPubMedID((JournalArticle) c));
            Citation[] unpublished = e.getCitations(new UnpublishedResults());
            assertEquals(1, unpublished.length);
            CitingCitation cited = e.getCitingCitation((UnpublishedResults) unpublished[0]);
            assertEquals("cited", ((CitingArticle) cited).getTitle());
        }
        // the scope read through the adapter it was set on, and removed through it
        assertArrayEquals(new String[] {"SEQUENCE FROM N.A."}, entry.getCitationScopes(article));
        // Removing the scope through the same adapter returns true and leaves the citation with no
        // scopes.
        assertTrue(entry.removeCitationScope(article, "SEQUENCE FROM N.A."));
        assertEquals(0, entry.getCitationScopes(article).length);
    }

    @Test
    public void job6CrossReferences() throws Exception {
        MIMReference mim = new MIMReference("600000", "phenotype");
        entry.addCrossReference(mim);
        entry.addCrossReferenceEvidenceTag(mim, "EA1");
        for (SPTREntryImpl e : entryAndCopy()) {
            // Cross-references are looked up by database name, and the unfiltered call returns the
            // same single reference.
            SPTRCrossReference[] refs = e.getCrossReferences("MIM");
            assertEquals(1, refs.length);
            // The reference on the copy only has to be equal to the original, not the same object.
            assertEquals(mim, refs[0]);
            assertEquals(1, e.getCrossReferences().length);
            assertArrayEquals(ea1(e), e.getCrossReferenceEvidenceTags(refs[0]));
        }
    }

    @Test
    public void job7Keywords() throws Exception {
        entry.addKeyword("Kinase");
        entry.addKeyword("ATP-binding");
        entry.addKeywordEvidenceTag("Kinase", "EA1");
        for (SPTREntryImpl e : entryAndCopy()) {
            String[] keywords = e.getKeywords();
            // The keywords are sorted first because the test does not fix the order they come back
            // in.
            Arrays.sort(keywords);
            assertArrayEquals(new String[] {"ATP-binding", "Kinase"}, keywords);
            assertArrayEquals(ea1(e), e.getKeywordEvidenceTags("Kinase"));
        }
    }

    @Test
    public void job8Comments() throws Exception {
        MassSpectrometryAdapter massSpec = new MassSpectrometryAdapter();
        massSpec.setMethod("MALDI");
        MassSpecRange range = new MassSpecRange();
        range.setStart(1);
        range.setEnd(100);
        massSpec.addRange(range);
        entry.addComment(massSpec);
        BPCPropertiesAdapter bpc = new BPCPropertiesAdapter();
        entry.addComment(bpc);
        Absorption absorption = new Absorption("note", 280, 0, "nm", false);
        // The absorption property is attached to the BPCProperties object held inside the adapter,
        // which is the object getBPCProperties takes.
        entry.addBPCProperty((BPCProperties) bpc.getInternalObject(), absorption);
        entry.addComment(new AlternativeProduct());
        AlternativeSplicingAdapter splicing = new AlternativeSplicingAdapter();
        IsoformAdapter isoform = new IsoformAdapter();
        isoform.setName("1");
        isoform.addSynonym("Alpha");
        isoform.setNote("Main form");
        isoform.addNoteEvidenceTag("EA1");
        splicing.addIsoform(isoform);
        entry.addComment(splicing);
        entry.addCommentEvidenceTag(splicing, "EA1");
        for (SPTREntryImpl e : entryAndCopy()) {
            // Four comments are expected: mass spectrometry, biophysicochemical properties, the
            // alternative product and the alternative splicing comment.
            assertEquals(4, e.getAllComments().length);
            MassSpectrometryAdapter ms = (MassSpectrometryAdapter) e.getComments("MASS SPECTROMETRY")[0];
            assertEquals("MALDI", ms.getMethod());
            assertEquals(Arrays.asList(range), e.getMassSpecRanges(ms));
            BPCPropertiesAdapter b = (BPCPropertiesAdapter) e.getComments("BIOPHYSICOCHEMICAL PROPERTIES")[0];
            assertArrayEquals(new BPCProperty[] {absorption}, e.getBPCProperties((BPCProperties) b.getInternalObject()));
            AlternativeSplicingAdapter as = (AlternativeSplicingAdapter) e.getComments("ALTERNATIVE SPLICING")[0];
            // Both the comment-level tag and the isoform note tag follow the same rule of
            // surviving except on a type 1 copy.
            assertArrayEquals(ea1(e), e.getCommentEvidenceTags(as));
            Isoform[] isoforms = as.getIsoforms();
            assertEquals(1, isoforms.length);
            IsoformAdapter i = (IsoformAdapter) isoforms[0];
            assertEquals("1", i.getName());
            assertArrayEquals(new String[] {"Alpha"}, i.getSynonyms());
            assertEquals("Main form", i.getNote());
            assertArrayEquals(ea1(e), i.getNoteEvidenceTags());
        }
    }

    @Test
    public void job9Features() throws Exception {
        // The ten-residue sequence is the base that getAlternativeSequence edits for the isoform.
        entry.setSequence("ABCDEFGHIJ");
        entry.addComment(new AlternativeProduct());
        AlternativeSplicingAdapter splicing = new AlternativeSplicingAdapter();
        IsoformAdapter isoform = new IsoformAdapter();
        isoform.setName("2");
        splicing.addIsoform(isoform);
        entry.addComment(splicing);
        JournalArticle article = new JournalArticle("Title", new ArrayList(), "", "J", "1", "1", "2", date(2001, 1, 1));
        entry.addCitation(article);
        // The feature covers positions 3 to 5 ("CDE") and replaces them with "XY". "ABCDEFGHIJ"
        // therefore becomes "AB" + "XY" + "FGHIJ" = "ABXYFGHIJ" for isoform 2.
        VarsplicFeature varsplic = new VarsplicFeature("In isoform 2", "VSP_1", SPTRComment.NONE,
                new FeatureLocation(3, 0, 5, 0), "CDE", new ArrayList(Arrays.asList("XY")));
        entry.addFeature(varsplic);
        entry.addFeatureEvidenceTag(varsplic, "EA1");
        // Linking to the isoform makes the feature ID "VSP_1" retrievable from the isoform, and
        // the feature's isoform retrievable from the feature.
        entry.linkFeatureToIsoform(varsplic, isoform);
        entry.linkFeatureToCitation(varsplic, article);
        for (SPTREntryImpl e : entryAndCopy()) {
            Feature[] features = e.getFeatures();
            assertEquals(1, features.length);
            Feature f = features[0];
            assertEquals("VARSPLIC", f.getType());
            assertArrayEquals(ea1(e), e.getFeatureEvidenceTags(f));
            Isoform[] linked = e.getLinkedIsoforms(f);
            assertEquals(1, linked.length);
            assertEquals("2", ((IsoformAdapter) linked[0]).getName());
            assertArrayEquals(new String[] {"VSP_1"}, e.getLinkedFeatureIDs(linked[0]));
            assertArrayEquals(new Citation[] {article}, e.getLinkedCitations(f));
            assertEquals("ABXYFGHIJ", e.getAlternativeSequence(linked[0]));
        }
    }

    @Test
    public void job10Sequence() throws Exception {
        entry.setSequence("MKVLAAGIV");
        // The SQ length is given as text and read back as the int 9.
        entry.setSQSequenceLength("9");
        entry.setCRC64("0123456789ABCDEF");
        entry.setMolecularWeight("9876");
        for (SPTREntryImpl e : entryAndCopy()) {
            assertEquals("MKVLAAGIV", e.getSequence());
            assertEquals(9, e.getSQSequenceLength());
            assertEquals("0123456789ABCDEF", e.getCRC64());
            assertEquals("9876", e.getMolecularWeight());
        }
    }

    @Test
    public void job11EvidenceAndInternalLines() throws Exception {
        entry.setProteinName("Kinase A");
        entry.addProteinNameEvidenceTag("EA1");
        // "**" lines go on the entry itself. "FOLLOWING_RC" lines need a citation, and the
        // entry-level call for that type throws.
        entry.addInternalLine("**", "internal comment");
        JournalArticle article = new JournalArticle();
        entry.addCitation(article);
        entry.addInternalLine(article, "FOLLOWING_RC", "STRAIN=K12");
        for (SPTREntryImpl e : entryAndCopy()) {
            assertArrayEquals(ea1(e), e.getEvidenceTags());
            assertArrayEquals(ea1(e), e.getProteinNameEvidenceTags());
            // The evidence details are only checked where EA1 is expected to survive, so a type 1
            // copy skips them.
            if (ea1(e).length > 0) {
                assertEquals("Rulebase", e.getEvidenceType("EA1"));
                assertEquals("ABC", e.getEvidenceCuratorInitials("EA1"));
                assertEquals("RU000123", e.getEvidenceReason("EA1"));
                assertEquals(date(2004, 3, 1), e.getEvidenceDate("EA1"));
            }
            assertArrayEquals(new String[] {"internal comment"}, e.getInternalLines("**"));
            Citation c = e.getCitations()[0];
            assertArrayEquals(new String[] {"STRAIN=K12"}, e.getInternalLines(c, "FOLLOWING_RC"));
        }
    }

    // ---- rules, branches and error paths ----

    @Test
    public void checkedCallsGiveTheCodesOwnError() throws Exception {
        try {
            // Only types 1 and 2 are accepted; 4 fails in the constructor with the type named in
            // the message.
            new SPTREntryImpl(4);
            fail("unknown entry type accepted");
        } catch (SPTRException e) {
            assertEquals("Unknown entry type: 4", e.getMessage());
        }
        try {
            // An entry made without a type fails on its first getter call instead of at
            // construction.
            new SPTREntryImpl().getID();
            fail("entry without a type answered");
        } catch (SPTRException e) {
            assertEquals("Entry type is undefined", e.getMessage());
        }
        JournalArticle article = new JournalArticle();
        entry.addCitation(article);
        // Once the citation is removed, asking for its evidence tags throws, because the entry no
        // longer knows it.
        assertTrue(entry.removeCitation(article));
        try {
            entry.getCitationEvidenceTags(article);
            fail("removed citation found again");
        } catch (SPTRException e) {
            assertEquals("Given citation is unknown to this entry!", e.getMessage());
        }
        try {
            entry.addInternalLine("FOLLOWING_RC", "x");
            fail("citation line accepted on the entry");
        } catch (SPTRException e) {
            assertTrue(e.getMessage().startsWith("Given line type (FOLLOWING_RC) can only be used"));
        }
    }

    @Test
    public void citationsAreSelectedByTheGivenType() throws Exception {
        Submission submission = new Submission();
        SPINSubmission spin = new SPINSubmission();
        entry.addCitation(submission);
        entry.addCitation(spin);
        // A SPINSubmission prototype selects only the SPIN citation, while a Submission prototype
        // returns both citations.
        assertArrayEquals(new Citation[] {spin}, entry.getCitations(new SPINSubmission()));
        assertEquals(2, entry.getCitations(new Submission()).length);
    }

    @Test
    public void citationLinksAreReplacedNotAdded() throws Exception {
        JournalArticle article = new JournalArticle();
        entry.addCitation(article);
        // A citation with no MEDLINE ID yet gives an empty string.
        assertEquals("", entry.getMEDLINEID(article));
        entry.setMEDLINEID(article, "1");
        // The second setMEDLINEID call replaces the first ID rather than adding another.
        entry.setMEDLINEID(article, "2");
        assertEquals("2", entry.getMEDLINEID(article));
        UnpublishedResults results = new UnpublishedResults();
        entry.addCitation(results);
        CitingArticle first = new CitingArticle();
        CitingArticle second = new CitingArticle();
        second.setTitle("second");
        entry.addUnpublishedResults(results, first);
        entry.addUnpublishedResults(results, second);
        // The second citing citation replaces the first for the same results object.
        assertSame(second, entry.getCitingCitation(results));
        // results the entry does not hold yet are added with their citing citation
        UnpublishedResults newResults = new UnpublishedResults();
        newResults.setTitle("new");
        // These results were never added to the entry; the call adds them together with their
        // citing citation.
        entry.addUnpublishedResults(newResults, first);
        assertSame(first, entry.getCitingCitation(newResults));
    }

    @Test
    public void typeRulesOfTheTwoDatabases() throws Exception {
        try {
            // Each type breaks the other type's rule: type 1 refuses to become uncurated, and type
            // 2 refuses VERSION 1.
            if (type == 1) entry.setCurated(false); else entry.setVersion1(true);
            fail("rule of the other database accepted");
        } catch (SPTRException e) {
            assertEquals(type == 1 ? "SWISS-PROT entries are always curated!"
                    : "Can only set VERSION 1 to SWISS-PROT entries!", e.getMessage());
        }
        if (type == 2) {
            // The controller of a type 2 entry is a TremblController, which holds the new-entry
            // flag.
            TremblController trembl = (TremblController) entry.controller;
            trembl.setTremblNewFlag(true);
            // Clearing the flag after it was set must leave isTremblNew false.
            trembl.setTremblNewFlag(false);
            assertFalse(trembl.isTremblNew());
        }
    }
}
