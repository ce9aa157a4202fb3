/*
 * Tests the static controller methods that write and read records in an Aristotle store through
 * ReferenceID and BioobjectID handles. crossReferenceRecords finds the Simple…Controller classes
 * by listing their source directory and loads each one by reflection. It creates a record with the
 * class's static create method, then pairs every declared setter with a getter of the same suffix
 * that takes (store, id) and checks that the values come back. The other tests call
 * SimpleSwissprotController and SimpleIntegr8Controller directly, each on a fresh store, and
 * follow the links between references and bioobjects. Tests that need more than one record create
 * them in order in the same store.
 */
package uk.ac.ebi.aristotle.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;

import uk.ac.ebi.aristotle.model.ContainerContentReference;
import uk.ac.ebi.aristotle.model.ContainerNameReference;
import uk.ac.ebi.aristotle.model.DomainFeature;
import uk.ac.ebi.aristotle.model.Integr8Reference;
import uk.ac.ebi.aristotle.model.JournalArticle;
import uk.ac.ebi.aristotle.model.OrganismNameReference;
import uk.ac.ebi.aristotle.model.ProteinNameReference;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.SPTROrganismName;
import uk.ac.ebi.aristotle.model.SequenceAnalysis;
import uk.ac.ebi.aristotle.model.Similarity;

/**
 * The older controllers on the flat model classes: the Simple&lt;DB&gt;Controllers,
 * SimpleSwissprotController and SimpleIntegr8Controller.
 */
public class SimpleControllersTest {

    /** Value of the given type, distinct per counter. */
    private static Object value(Class type, int n) {
        // The counter n keeps values from different setters apart. For example, n = 3 gives "v3",
        // 3, 100003L or a Date three days after the epoch.
        if (type == String.class) return "v" + n;
        if (type == int.class) return Integer.valueOf(n);
        if (type == long.class) return Long.valueOf(100000L + n);
        // Booleans are always true, so a boolean setter only shows that true reads back.
        if (type == boolean.class) return Boolean.TRUE;
        // 86400000 ms is one day, so each counter value gives a different whole day.
        if (type == Date.class) return new Date(86400000L * n);
        // A setter with any other parameter type fails the test here, so a new controller may need
        // another case added.
        throw new IllegalArgumentException(type.getName());
    }

    /**
     * Every Simple&lt;DB&gt;Controller creates its database's record, and each setter's values come
     * back from its getter (an array getter returns the setter's values in order).
     */
    @Test
    public void crossReferenceRecords() throws Exception {
        // The path is relative to the working directory. Run from anywhere but the project root,
        // dir.list() returns null and the sort below throws a NullPointerException.
        File dir = new File("src/main/java/uk/ac/ebi/aristotle/controller");
        String[] files = dir.list();
        // Sorting fixes the class order, and with it which counter values each setter receives.
        Arrays.sort(files);
        // One store and one counter serve all controllers, so every value written is distinct
        // across the whole run.
        Aristotle aristotle = new Aristotle();
        int controllers = 0;
        int n = 1;
        for (int f = 0; f < files.length; f++) {
            String file = files[f];
            // Only Simple*Controller.java files count. The two controllers with their own tests
            // below are skipped.
            if (!file.startsWith("Simple") || !file.endsWith("Controller.java")
                || file.equals("SimpleSwissprotController.java") || file.equals("SimpleIntegr8Controller.java")) continue;
            // Dropping the 5 characters of ".java" gives the class name.
            Class c = Class.forName("uk.ac.ebi.aristotle.controller." + file.substring(0, file.length() - 5));
            // Removing "Simple" (6 characters) and "Controller" (10) leaves the database name:
            // SimplePDBController gives "PDB".
            String database = c.getSimpleName().substring(6, c.getSimpleName().length() - 10);
            ReferenceID id = null;
            Method[] methods = c.getMethods();
            for (int i = 0; i < methods.length; i++) {
                // Every static create... method is called. With several, the last in getMethods
                // order wins, and that order is unspecified. With none, id stays null.
                if (methods[i].getName().startsWith("create") && Modifier.isStatic(methods[i].getModifiers()))
                    id = (ReferenceID) methods[i].invoke(null, new Object[] {aristotle});
            }
            Reference record = aristotle.getReference(id);
            // The record's class name must start with the database name, except for GlycoSuiteDB
            // and SimpleGOController.
            assertTrue(c.getName() + " made " + record, record.getClass().getSimpleName().startsWith(database)
                       || database.equals("GlycoSuiteDB") || c == SimpleGOController.class);
            int pairs = 0;
            for (int i = 0; i < methods.length; i++) {
                Method set = methods[i];
                // Only setters declared in the class itself are paired, not inherited ones.
                if (!set.getName().startsWith("set") || set.getDeclaringClass() != c) continue;
                Method get = null;
                Method[] getters = c.getMethods();
                for (int k = 0; k < getters.length; k++) {
                    String name = getters[k].getName();
                    // A getter matches on "get" or "is" plus the setter's suffix and must take
                    // exactly two parameters, the store and the id.
                    if ((name.equals("get" + set.getName().substring(3)) || name.equals("is" + set.getName().substring(3)))
                        && getters[k].getParameterTypes().length == 2) get = getters[k];
                }
                assertNotNull(set.getName() + " of " + c.getName(), get);
                Class[] types = set.getParameterTypes();
                Object[] args = new Object[types.length];
                // Every setter takes the store and the record id first, and values from the third
                // parameter on.
                args[0] = aristotle;
                args[1] = id;
                for (int k = 2; k < types.length; k++) args[k] = value(types[k], n++);
                set.invoke(null, args);
                Object back = get.invoke(null, new Object[] {aristotle, id});
                // An array result must hold exactly the setter's values in parameter order. For
                // example, a setter with three values must give back a three-element array.
                if (back.getClass().isArray()) {
                    assertEquals(types.length - 2, Array.getLength(back));
                    for (int k = 2; k < types.length; k++) assertEquals(set.getName(), args[k], Array.get(back, k - 2));
                } else {
                    // A plain result is compared only with the first value.
                    assertEquals(c.getName() + "." + set.getName(), args[2], back);
                }
                pairs++;
            }
            // A controller with no matching setter and getter pair fails, so each counted class
            // tests at least one field.
            assertTrue(c.getName(), pairs > 0);
            controllers++;
        }
        // 47 is the number of controller files that pass the filter. Adding or removing one
        // changes it.
        assertEquals(47, controllers);
    }

    private static Date day(int year, int month, int day) {
        // GregorianCalendar months start at 0, so the callers pass 2 for March, 5 for June and 9
        // for October.
        return new GregorianCalendar(year, month, day).getTime();
    }

    /** An entry built with SimpleSwissprotController reads back every part. */
    @Test
    public void swissprotEntry() throws Exception {
        Aristotle a = new Aristotle();
        ReferenceID e = SimpleSwissprotController.createSwissprotReference(a);
        SimpleSwissprotController.addSwissprotAccessionNumber(a, e, "P12345");
        SimpleSwissprotController.addSwissprotAccessionNumber(a, e, "Q99999");
        SimpleSwissprotController.setSwissprotID(a, e, "TEST_HUMAN");
        // Accession numbers come back in the order they were added.
        assertEquals(Arrays.asList(new String[] {"P12345", "Q99999"}), SimpleSwissprotController.getSwissprotAccessionNumbers(a, e));
        assertEquals("TEST_HUMAN", SimpleSwissprotController.getSwissprotID(a, e));
        assertEquals(1, SimpleSwissprotController.getAllSwissprotReferences(a).size());

        // names and sections
        SimpleSwissprotController.setSwissprotProteinName(a, e, "Kinase");
        SimpleSwissprotController.addSwissprotProteinSynonym(a, e, "Enzyme");
        SimpleSwissprotController.addSwissprotIncludes(a, e, "Domain A");
        SimpleSwissprotController.addSwissprotIncludesSynonym(a, e, "Domain A", "DA");
        SimpleSwissprotController.addSwissportContains(a, e, "Chain B");
        assertEquals("Kinase", SimpleSwissprotController.getSwissprotProteinName(a, e));
        assertEquals(Arrays.asList(new String[] {"Enzyme"}), SimpleSwissprotController.getSwissprotProteinSynonyms(a, e));
        assertEquals(Arrays.asList(new String[] {"Domain A"}), SimpleSwissprotController.getSwissprotIncludes(a, e));
        assertEquals(Arrays.asList(new String[] {"DA"}), SimpleSwissprotController.getSwissprotIncludesSynonyms(a, e, "Domain A"));
        assertEquals(Arrays.asList(new String[] {"Chain B"}), SimpleSwissprotController.getSwissprotContains(a, e));

        // flags
        SimpleSwissprotController.setProbableFlag(a, e);
        SimpleSwissprotController.setVersion2Flag(a, e);
        assertTrue(SimpleSwissprotController.isProbable(a, e));
        // Only the probable and version-2 flags were set, so the hypothetical flag reads false.
        assertFalse(SimpleSwissprotController.isHypothetical(a, e));
        assertTrue(SimpleSwissprotController.isVersion2(a, e));

        // keywords: removal unlinks the entry and its protein
        SimpleSwissprotController.addKeyword(a, e, "Kinase");
        SimpleSwissprotController.addKeyword(a, e, "ATP-binding");
        SimpleSwissprotController.removeKeyword(a, e, "Kinase");
        assertEquals(Arrays.asList(new String[] {"ATP-binding"}), SimpleSwissprotController.getKeywords(a, e));
        BioobjectID protein = (BioobjectID) SimpleSwissprotController.getProteins(a, e).get(0);
        assertEquals(4, a.getReferencesToBioobject(protein).size()); // entry, name, synonym, ATP-binding
        SimpleSwissprotController.removeAllKeywords(a, e);
        assertTrue(SimpleSwissprotController.getKeywords(a, e).isEmpty());

        // a cross reference of the entry keeps its accession number in a copy of the store
        ReferenceID anu = SimpleANU2DPAGEController.createANU2DPAGEReference(a);
        SimpleANU2DPAGEController.setAccessionNumber(a, anu, "ANU1");
        SimpleSwissprotController.addANU2DPAGEReference(a, e, anu);
        // The copied store must keep the link from the entry to the ANU2DPAGE record and that
        // record's accession number. The read goes through getANNU2DPAGEReferences, the
        // controller's own name.
        Aristotle copy = Aristotle.copyAristotle(a);
        assertEquals("ANU1", SimpleANU2DPAGEController.getAccessionNumber(copy,
                (ReferenceID) SimpleSwissprotController.getANNU2DPAGEReferences(copy, e).get(0)));

        // sequence and fragment flag
        SimpleSwissprotController.setSequence(a, e, "MKTAYIAKQR", 1234, "ABCDEF0123456789");
        SimpleSwissprotController.setFragmentFlag(a, e);
        assertEquals("MKTAYIAKQR", SimpleSwissprotController.getSequence(a, e));
        // The length is the 10 letters of the sequence, separate from the weight 1234 passed with
        // it.
        assertEquals(10, SimpleSwissprotController.getSequenceLength(a, e));
        assertEquals(1234, SimpleSwissprotController.getMolecularWeight(a, e));
        assertEquals("ABCDEF0123456789", SimpleSwissprotController.getCRC64(a, e));
        assertTrue(SimpleSwissprotController.isFragment(a, e));

        // features hang off the sequence
        ReferenceID feature = SimpleSwissprotController.addFeature(a, e, "DOMAIN");
        SimpleSwissprotController.setFeatureLocation(a, feature, SimpleSwissprotController.LOCATION_EQUAL, 2,
                                                     SimpleSwissprotController.LOCATION_EQUAL, 5);
        // An unknown feature key creates nothing and returns null, so the entry still has only the
        // DOMAIN feature.
        assertNull(SimpleSwissprotController.addFeature(a, e, "NO_SUCH_KEY"));
        assertEquals(Arrays.asList(new Object[] {feature}), SimpleSwissprotController.getFeatures(a, e));
        assertTrue(SimpleSwissprotController.getFeature(a, feature) instanceof DomainFeature);
        // Positions are 1-based and inclusive: 2 to 5 of MKTAYIAKQR are K, T, A, Y.
        assertEquals("KTAY", SimpleSwissprotController.getSequenceOfFeature(a, feature));

        // organisms: a second entry shares the organism found by scientific name
        SimpleSwissprotController.addOrganism(a, e, "Homo sapiens", "Human", "");
        Vector organisms = SimpleSwissprotController.getOrganisms(a, e);
        assertEquals(1, organisms.size());
        BioobjectID organism = (BioobjectID) organisms.get(0);
        SimpleSwissprotController.setNCBITaxonomy(a, organism, 9606);
        SimpleSwissprotController.addSwissprotTaxonomy(a, organism, "Eukaryota");
        SimpleSwissprotController.addSwissprotTaxonomy(a, organism, "Metazoa");
        assertEquals(9606, SimpleSwissprotController.getNCBITaxonomy(a, organism));
        // Taxonomy is set on the organism but read through the entry, in the order it was added.
        assertEquals(Arrays.asList(new String[] {"Eukaryota", "Metazoa"}), SimpleSwissprotController.getSwissprotTaxonomy(a, e));
        HashSet names = new HashSet();
        Vector organismNames = SimpleSwissprotController.getOrganismNames(a, organism);
        for (int i = 0; i < organismNames.size(); i++) names.add(((SPTROrganismName) organismNames.get(i)).name);
        assertEquals(new HashSet(Arrays.asList(new String[] {"Homo sapiens", "Human", ""})), names);
        ReferenceID e2 = SimpleSwissprotController.createSwissprotReference(a);
        // Adding only the scientific name finds the organism created above, so both entries list
        // the same organism.
        SimpleSwissprotController.addOrganism(a, e2, "Homo sapiens");
        assertEquals(organisms, SimpleSwissprotController.getOrganisms(a, e2));
        SimpleSwissprotController.addOrganelle(a, e, "MITOCHONDRION");
        assertEquals(Arrays.asList(new String[] {"MITOCHONDRION"}), SimpleSwissprotController.getOrganelles(a, e));

        // genes
        Vector geneNames = new Vector();
        geneNames.add("BRCA1");
        // Gene names are compared as sets below, so their order is not checked.
        BioobjectID gene = SimpleSwissprotController.createGene(a, geneNames);
        SimpleSwissprotController.addGeneName(a, gene, "RNF53");
        SimpleSwissprotController.addGene(a, e, gene);
        assertEquals(Arrays.asList(new Object[] {gene}), SimpleSwissprotController.getGenes(a, e));
        assertEquals(new HashSet(Arrays.asList(new String[] {"BRCA1", "RNF53"})),
                     new HashSet(SimpleSwissprotController.getGeneNames(a, gene)));

        // dates and releases
        SimpleSwissprotController.setCreationDate(a, e, "01-MAR-2003");
        SimpleSwissprotController.setCreationRelease(a, e, "41");
        SimpleSwissprotController.setLastSequenceUpdateDate(a, e, "15-JUN-2004");
        SimpleSwissprotController.setLastSequenceUpdateRelease(a, e, "44");
        SimpleSwissprotController.setLastAnnotationUpdateDate(a, e, "10-OCT-2005");
        SimpleSwissprotController.setLastAnnotationUpdateRelease(a, e, "48");
        assertEquals(day(2003, 2, 1), SimpleSwissprotController.getCreationDate(a, e));
        assertEquals("41", SimpleSwissprotController.getCreationRelease(a, e));
        assertEquals(day(2004, 5, 15), SimpleSwissprotController.getLastSequenceUpdateDate(a, e));
        assertEquals("44", SimpleSwissprotController.getLastSequenceUpdateRelease(a, e));
        assertEquals(day(2005, 9, 10), SimpleSwissprotController.getLastAnnotationUpdateDate(a, e));
        assertEquals("48", SimpleSwissprotController.getLastAnnotationUpdateRelease(a, e));

        // cross-references are linked both ways
        ReferenceID pdb = SimplePDBController.createPDBReference(a);
        SimpleSwissprotController.addPDBReference(a, e, pdb);
        assertEquals(Arrays.asList(new Object[] {pdb}), SimpleSwissprotController.getPDBReferences(a, e));
        // Adding a cross-reference links both ways, so the PDB record lists the entry among its
        // referring references.
        assertEquals(Arrays.asList(new Object[] {e}), SimpleSwissprotController.getReferedReferences(a, pdb));

        // citations with a scientific analysis; a second add does not duplicate
        ReferenceID citation = SimpleSwissprotController.createCitation(a, new JournalArticle());
        SimpleSwissprotController.addCitation(a, e, citation);
        // The second add of the same citation is ignored, so the list holds it once.
        SimpleSwissprotController.addCitation(a, e, citation);
        assertEquals(Arrays.asList(new Object[] {citation}), SimpleSwissprotController.getCitations(a, e));
        ReferenceID analysis = SimpleSwissprotController.createScientificAnalysis(a, new SequenceAnalysis());
        // The analysis hangs off the citation, not off the entry.
        SimpleSwissprotController.addScientificAnalysis(a, citation, analysis);
        assertEquals(Arrays.asList(new Object[] {analysis}), SimpleSwissprotController.getScientificAnalyses(a, citation));

        // comments
        ReferenceID comment = SimpleSwissprotController.createSPTRComment(a, new Similarity("Belongs to the kinase family"));
        SimpleSwissprotController.addSPTRComment(a, e, comment);
        assertEquals(Arrays.asList(new Object[] {comment}), SimpleSwissprotController.getSPTRComments(a, e));
        assertEquals("Belongs to the kinase family", SimpleSwissprotController.getSPTRComment(a, comment).description);
    }

    /** Feature positions are 1-based and inclusive, up to the last residue. */
    @Test
    public void sequenceOfFeatureAtTheEnd() throws Exception {
        Aristotle a = new Aristotle();
        ReferenceID e = SimpleSwissprotController.createSwissprotReference(a);
        SimpleSwissprotController.setSequence(a, e, "MKTAYIAKQR", 1234, "ABCDEF0123456789");
        ReferenceID feature = SimpleSwissprotController.addFeature(a, e, "DOMAIN");
        SimpleSwissprotController.setFeatureLocation(a, feature, SimpleSwissprotController.LOCATION_EQUAL, 8,
                                                     SimpleSwissprotController.LOCATION_EQUAL, 10);
        // Positions 8 to 10 of MKTAYIAKQR are K, Q, R, so a feature can end on the last residue.
        assertEquals("KQR", SimpleSwissprotController.getSequenceOfFeature(a, feature));
    }

    /** Setting the protein name again replaces the earlier one; a synonym adds. */
    @Test
    public void proteinNameReplaced() throws Exception {
        Aristotle a = new Aristotle();
        ReferenceID e = SimpleSwissprotController.createSwissprotReference(a);
        SimpleSwissprotController.setSwissprotProteinName(a, e, "Old");
        SimpleSwissprotController.addSwissprotProteinSynonym(a, e, "Enzyme");
        // The second name replaces the first. The protein keeps three references, so the old
        // name's reference is gone and the synonym stays.
        SimpleSwissprotController.setSwissprotProteinName(a, e, "Kinase");
        assertEquals("Kinase", SimpleSwissprotController.getSwissprotProteinName(a, e));
        assertEquals(Arrays.asList(new String[] {"Enzyme"}), SimpleSwissprotController.getSwissprotProteinSynonyms(a, e));
        BioobjectID protein = (BioobjectID) SimpleSwissprotController.getProteins(a, e).get(0);
        assertEquals(3, a.getReferencesToBioobject(protein).size()); // entry, name, synonym
    }

    /** The bioobjects of one kind linked to the reference. */
    private static BioobjectID linked(Aristotle a, ReferenceID ref, int type) {
        // Exactly one linked bioobject of the type must exist: none fails the assertNotNull, and a
        // second fails the assertNull.
        BioobjectID found = null;
        for (Iterator it = a.getReferencedBioobjects(ref).iterator(); it.hasNext();) {
            BioobjectID id = (BioobjectID) it.next();
            if (id.getType() == type) {
                assertNull("two of type " + type, found);
                found = id;
            }
        }
        assertNotNull("no type " + type, found);
        return found;
    }

    /**
     * createIntegr8Reference links organism, replicon, gene, protein and a named container holding
     * the chain organism-replicon-gene-protein; later calls reuse the organism, replicon and gene found by name.
     */
    @Test
    public void integr8Reference() throws Exception {
        Aristotle a = new Aristotle();
        ReferenceID ref = SimpleIntegr8Controller.createIntegr8Reference(a, "box", "Yeast", "chrI", "CDC28", "Kinase");
        assertTrue(a.getReference(ref) instanceof Integr8Reference);
        BioobjectID organism = linked(a, ref, 7);
        BioobjectID replicon = linked(a, ref, 2);
        BioobjectID gene = linked(a, ref, 3);
        BioobjectID protein = linked(a, ref, 0);
        BioobjectID container = linked(a, ref, -1);
        // The five lookups above found five distinct bioobjects, and the total of 5 shows nothing
        // else is linked.
        assertEquals(5, a.getReferencedBioobjects(ref).size());

        Vector chain = new Vector();
        String containerName = null;
        // The references to the container give the chain links and its name.
        for (Iterator it = a.getReferencesToBioobject(container).iterator(); it.hasNext();) {
            Reference r = a.getReference((ReferenceID) it.next());
            if (r instanceof ContainerContentReference) {
                ContainerContentReference c = (ContainerContentReference) r;
                // Each link becomes "description:from>to". Identity comparison maps the ends to
                // the bioobjects found above, and "?" marks an end that matches none of them.
                chain.add(c.description + ":" + (c.from == organism ? "organism" : c.from == replicon ? "replicon" : c.from == gene ? "gene" : "?")
                          + ">" + (c.to == replicon ? "replicon" : c.to == gene ? "gene" : c.to == protein ? "protein" : "?"));
            }
            if (r instanceof ContainerNameReference) containerName = ((ContainerNameReference) r).name;
        }
        assertEquals(new HashSet(Arrays.asList(new String[] {"has a:organism>replicon", "expresses:replicon>gene", "produces:gene>protein"})),
                     new HashSet(chain));
        // The set compare would hide a repeated link, so the size check demands exactly three.
        assertEquals(3, chain.size());
        assertEquals("box", containerName);
        // Only one organism name and one protein name reference exist after the first call.
        assertEquals(1, a.getReferenceIDs(new OrganismNameReference()).size());
        assertEquals(1, a.getReferenceIDs(new ProteinNameReference()).size());

        ReferenceID ref2 = SimpleIntegr8Controller.createIntegr8Reference(a, "box2", "Yeast", "chrII", "CDC7", "Other");
        // The same organism name reuses the organism, but each call makes its own protein.
        assertEquals(organism, linked(a, ref2, 7));
        assertFalse(protein.equals(linked(a, ref2, 0)));
        // The reused organism adds no second organism name reference.
        assertEquals(1, a.getReferenceIDs(new OrganismNameReference()).size());

        // replicon and gene are found by name too
        ReferenceID ref3 = SimpleIntegr8Controller.createIntegr8Reference(a, "box3", "Yeast", "chrI", "CDC28", "Kinase 2");
        // Same organism, replicon and gene names give the same replicon and gene bioobjects as the
        // first call, even with a different protein name.
        assertEquals(replicon, linked(a, ref3, 2));
        assertEquals(gene, linked(a, ref3, 3));

        // the SwissProt entry of an Integr8 reference is the one on its protein
        SimpleSwissprotController.createSwissprotReference(a);
        ReferenceID entry = SimpleSwissprotController.createSwissprotReference(a);
        a.addRelation(linked(a, ref2, 0), entry);
        a.addRelation(organism, entry);
        assertEquals(entry, SimpleIntegr8Controller.getSwissprotEntry(a, ref2));
        // The first reference's protein has no entry linked, so the result is null.
        assertNull(SimpleIntegr8Controller.getSwissprotEntry(a, ref));
    }
}
