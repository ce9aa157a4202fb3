/*
 * Checks that data from related protein databases can be attached to, read from and removed from
 * an entry, both through the factory's adapters and through controllers working on the entry's
 * Aristotle store. newEntry builds a fresh entry before each test, so no state carries from one
 * test to the next. The goTerm and cluster helpers build throwaway GO terms and CluSTr clusters
 * that differ only in their id. Some tests write references and relations straight into the store
 * and then read them back through a controller or a factory view, which checks that those views
 * see what was written to the store.
 */
package uk.ac.ebi.aristotle.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

import uk.ac.ebi.aristotle.model.clustr.CluSTrReference;
import uk.ac.ebi.aristotle.model.embl.EMBLReference;
import uk.ac.ebi.aristotle.model.go.GOEvidence;
import uk.ac.ebi.aristotle.model.feature.SequenceLocation;
import uk.ac.ebi.aristotle.model.go.GOReference;
import uk.ac.ebi.aristotle.model.integr8.VarsplicFeatureForIntegr8;
import uk.ac.ebi.aristotle.model.interpro.DomainArchitecture;
import uk.ac.ebi.aristotle.model.interpro.InterProHit;
import uk.ac.ebi.aristotle.model.interpro.PfamReference;
import uk.ac.ebi.aristotle.model.sptr.SPTRComment;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;
import uk.ac.ebi.aristotle.model.uniparc.UniparcLink;
import uk.ac.ebi.aristotle.util.interfaces.CluSTrEntryAdapter;
import uk.ac.ebi.interfaces.clustr.CluSTrEntry;
import uk.ac.ebi.interfaces.interpro.InterProProteinData;
import uk.ac.ebi.interfaces.sptr.Gene;
import uk.ac.ebi.interfaces.interpro.SignatureDBEntry;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;
import uk.ac.ebi.interfaces.uniref.UniRefException;

/**
 * UniParc, UniRef100, GO, CluSTr, Integr8 and InterPro data, each on a SwissProt entry made by the
 * factory (a UniRef100 entry is also made directly).
 */
public class OtherDatabasesTest {

    /**
     * One factory per test instance; every entry, adapter and cross-reference in a test comes from
     * it.
     */
    private final SPTRInterfaceFactory factory = new SPTRInterfaceFactory();
    private SPTREntryImpl entry;

    @Before
    public void newEntry() throws Exception {
        // The cast to the implementation is needed because the tests use getAristotle, currentID
        // and controller, which the factory's return type does not offer.
        entry = (SPTREntryImpl) factory.newSPTREntryInstance(1);
    }

    /**
     * Only the id varies, so two calls with the same id build equal terms. goTerm("GO:0000001")
     * gives a term that no test links to the entry.
     */
    private static GOReference goTerm(String id) throws Exception {
        return new GOReference(id, "ATP binding", new ArrayList(Arrays.asList(new String[] {"ATP"})), "",
                "", 1, false, new Date(0), new Date(0), new ArrayList());
    }

    /**
     * The id is set on the wrapped CluSTrReference, because the adapter returned by the factory
     * starts without one.
     */
    private static CluSTrEntryAdapter cluster(SPTRInterfaceFactory factory, String id) throws Exception {
        CluSTrEntryAdapter cluster = (CluSTrEntryAdapter) factory.newCluSTrEntry();
        ((CluSTrReference) cluster.getInternalObject()).setID(id);
        return cluster;
    }

    @Test
    public void uniParcEntryFromSequenceWithCrossReferences() throws Exception {
        // The UniParc entry takes its sequence and CRC64 from this entry, so the length asserted
        // below is 5, the length of "MKVLA".
        entry.setSequence("MKVLA");
        entry.setCRC64("0123456789ABCDEF");
        UniparcLink fromEntry = new UniparcLink("UniParc", 1, new Date(0), new Date(1000), true);
        // The link passed here becomes the metadata of the UniParc entry's single starting
        // cross-reference.
        UniParcEntryImpl uniparc = (UniParcEntryImpl) factory.newUniParcEntry(entry, "UPI0000000001", fromEntry);

        assertEquals("UPI0000000001", uniparc.getUPI());
        assertEquals("MKVLA", uniparc.getSequence());
        assertEquals(5, uniparc.getSequenceLength());
        assertEquals("0123456789ABCDEF", uniparc.getCRC64());
        UniParcCrossReference[] xrefs = uniparc.getCrossReferences();
        assertEquals(1, xrefs.length);
        assertEquals(Arrays.asList(fromEntry), Arrays.asList(uniparc.getCrossReferenceMetaData(xrefs[0])));

        EMBLReference embl = (EMBLReference) factory.newUniParcCrossReference("EMBL");
        embl.setAccessionNumber("X12345");
        UniparcLink meta = new UniparcLink("EMBL", 2, new Date(0), new Date(0), false);
        uniparc.addCrossReference(embl, meta);
        assertEquals(2, uniparc.getCrossReferences().length);
        // Metadata is looked up by the cross-reference object, so the EMBL reference gets back the
        // meta link it was added with.
        assertEquals(Arrays.asList(meta), Arrays.asList(uniparc.getCrossReferenceMetaData(embl)));
        assertTrue(uniparc.removeCrossReference(embl));
        assertEquals(1, uniparc.getCrossReferences().length);

        // Building the UniParc entry from this entry also links the two, so the entry now lists
        // it.
        assertEquals("UPI0000000001", ((UniParcEntryImpl) entry.getUniParcEntries()[0]).getUPI());
    }

    @Test
    public void unknownUniParcCrossReference() throws Exception {
        entry.setSequence("MKVLA");
        // A null link is accepted when the UniParc entry is built.
        UniParcEntryImpl uniparc = (UniParcEntryImpl) factory.newUniParcEntry(entry, "UPI0000000002", null);
        EMBLReference embl = (EMBLReference) factory.newUniParcCrossReference("EMBL");

        // An EMBL reference that was never added is not removed, and asking for its metadata
        // throws rather than returning nothing.
        assertFalse(uniparc.removeCrossReference(embl));
        try {
            uniparc.getCrossReferenceMetaData(embl);
            fail("metadata of an unknown cross-reference");
        } catch (UniParcException expected) {
        }
    }

    @Test
    public void uniRef100Cluster() throws Exception {
        // The no-argument constructor makes a standalone cluster whose setters fill every field
        // that is read back below.
        UniRef100EntryImpl cluster = new UniRef100EntryImpl();
        cluster.setID("UniRef100_P12345");
        cluster.setUpdated("01-JAN-2005");
        cluster.setProteinName("Kinase A");
        cluster.setOrganismName("Homo sapiens");
        cluster.setOrganismCommonName("Human");
        cluster.setOrganismID("9606");
        cluster.addOrganismTaxon("Eukaryota");
        cluster.addOrganismTaxon("Metazoa");
        cluster.setUniRef90Link("UniRef90_P12345");
        cluster.setUniRef50Link("UniRef50_P12345");

        assertEquals("UniRef100_P12345", cluster.getID());
        assertEquals("01-JAN-2005", cluster.getUpdated());
        assertEquals("Kinase A", cluster.getProteinName());
        assertEquals("Homo sapiens", cluster.getOrganismName());
        assertEquals("Human", cluster.getOrganismCommonName());
        assertEquals("9606", cluster.getOrganismID());
        assertArrayEquals(new String[] {"Eukaryota", "Metazoa"}, cluster.getOrganismLineage());
        assertEquals("UniRef90_P12345", cluster.getUniRef90Link());
        assertEquals("UniRef50_P12345", cluster.getUniRef50Link());
    }

    @Test
    public void uniRef100EntryOfAGivenStore() throws Exception {
        UniRef100EntryImpl cluster = new UniRef100EntryImpl();
        cluster.setID("UniRef100_P12345");
        // The store constructor reads the UniRef100 entry already held by a store. A SwissProt
        // entry's store holds none, so that call throws UniRefException.
        assertEquals("UniRef100_P12345", new UniRef100EntryImpl(cluster.getAristotle()).getID());
        try {
            new UniRef100EntryImpl(entry.getAristotle());
            fail("store without a UniRef100 entry");
        } catch (UniRefException expected) {
        }
    }

    @Test
    public void uniRef100EntryReadsTheOrganismOfItsMasterEntry() throws Exception {
        entry.addOrganism("Homo sapiens", true);
        entry.setOrganismCommonName("Homo sapiens", "Human");
        entry.setNCBITaxonomyID("Homo sapiens", "9606");
        // The cluster reads its organism name, common name and taxonomy ID from the master entry's
        // organism.
        UniRef100EntryImpl cluster = (UniRef100EntryImpl) factory.newUniRef100Entry(entry);
        assertEquals("Homo sapiens", cluster.getOrganismName());
        assertEquals("Human", cluster.getOrganismCommonName());
        assertEquals("9606", cluster.getOrganismID());
        cluster.setOrganismName("Mus musculus");
        // The ID "9606" belongs to "Homo sapiens". After the rename no ID is found, and the getter
        // returns the decimal form of Integer.MIN_VALUE.
        assertEquals(String.valueOf(Integer.MIN_VALUE), cluster.getOrganismID());
    }

    @Test
    public void uniRefOrganismPropertiesFollowThePrimaryName() throws Exception {
        UniRef100EntryImpl cluster = new UniRef100EntryImpl();
        try {
            // A common name needs a primary organism name to attach to.
            cluster.setOrganismCommonName("Human");
            fail("common name without a primary name");
        } catch (UniRefException expected) {
        }
        cluster.setOrganismName("Homo sapiens");
        cluster.setOrganismCommonName("Human");
        // Changing the primary name drops the common name set for the old one, so the getter then
        // returns "".
        cluster.setOrganismName("Mus musculus");
        assertEquals("Mus musculus", cluster.getOrganismName());
        assertEquals("", cluster.getOrganismCommonName());
    }

    @Test
    public void goTermsWithEvidence() throws Exception {
        GOProteinDataImpl go = (GOProteinDataImpl) factory.newGOProteinData(entry);
        GOReference term = goTerm("GO:0005524");
        GOEvidence imp = new GOEvidence("GOA", 1, "", "", "", "");
        GOEvidence igi = new GOEvidence("GOA", 2, "", "", "", "");
        go.addGOTerm(term, imp);
        // A copy of the term is matched to the same term, so both evidences end up on one term.
        go.addGOTerm(new GOReference(term), igi);

        assertEquals(1, go.getGOTerms().length);
        assertEquals(new HashSet(Arrays.asList(new GOEvidence[] {imp, igi})),
                new HashSet(Arrays.asList(go.getGOEvidences(term))));
        // Removing with an evidence drops only that evidence and leaves igi on the term. The
        // single-argument remove at the end drops the term itself.
        assertTrue(go.removeGOTerm(term, imp));
        assertEquals(Arrays.asList(igi), Arrays.asList(go.getGOEvidences(term)));
        assertTrue(go.removeGOTerm(term));
        assertEquals(0, go.getGOTerms().length);
    }

    @Test
    public void unlinkedGOTermHasNoEvidenceAndIsNotRemoved() throws Exception {
        GOProteinDataImpl go = (GOProteinDataImpl) factory.newGOProteinData(entry);
        GOReference term = goTerm("GO:0005524");
        go.addGOTerm(term, new GOEvidence("GOA", 1, "", "", "", ""));

        // A term that was never added has an empty evidence array, not null.
        assertEquals(0, go.getGOEvidences(goTerm("GO:0000001")).length);
        assertTrue(go.removeGOTerm(term));
        // The second removal finds nothing and returns false.
        assertFalse(go.removeGOTerm(term));
    }

    @Test
    public void cluSTrClustersOfAnEntry() throws Exception {
        CluSTrEntryAdapter first = cluster(factory, "123");
        entry.addToCluSTr(first);
        entry.addToCluSTr(cluster(factory, "456"));
        assertEquals(2, entry.getCluSTrs().length);

        assertTrue(entry.removeFromCluSTr(first));
        assertFalse(entry.removeFromCluSTr(cluster(factory, "789")));
        CluSTrEntry[] left = entry.getCluSTrs();
        assertEquals(1, left.length);
        assertEquals("456", left[0].getID());
    }

    @Test
    public void integr8ReferencesGenesAndGeneNames() throws Exception {
        SPTREntryImpl integr8Entry = (SPTREntryImpl) factory.newIntegr8SPTREntryInstance(1);
        Aristotle store = integr8Entry.getAristotle();
        Integr8Controller references = new Integr8Controller();
        references.setAristotle(store);
        // The new reference is in the store at once but is not linked to the entry until
        // linkSPTREntry is called.
        ReferenceID reference = references.newIntegr8Reference();
        assertEquals(Arrays.asList(reference), Integr8Controller.getAllIntegr8References(store));
        references.linkSPTREntry();
        assertEquals(Arrays.asList(reference), Integr8Controller.getAllLinkedIntegr8References(store));
        references.unlinkSPTREntry();
        // Unlinking empties the linked list. The reference itself is not asserted either way here.
        assertEquals(0, Integr8Controller.getAllLinkedIntegr8References(store).size());

        Integr8SPTRController genes = new Integr8SPTRController();
        genes.setAristotle(store);
        // The controller must be pointed at the entry before addGene, which attaches genes to the
        // selected object.
        genes.selectID(integr8Entry.currentID);
        BioobjectID gene = genes.addGene();
        ReferenceID name = genes.addGeneName(gene, new SPTRGeneName("kinA", SPTRGeneName.PRIMARY));

        assertEquals(Arrays.asList(gene), genes.getGenes());
        assertEquals(Arrays.asList(name), genes.getGeneNamesAsReferences(gene));
        // A gene added through the controller shows up in the entry's own gene array.
        assertEquals(1, integr8Entry.getGenes().length);
        // Removal matches a newly built gene name with equal values, not the instance that was
        // added.
        assertTrue(genes.removeGeneName(gene, new SPTRGeneName("kinA", SPTRGeneName.PRIMARY)));
        assertEquals(0, genes.getGeneNamesAsReferences(gene).size());
    }

    @Test
    public void integr8EntryGenesAndVarsplicFeatures() throws Exception {
        SPTREntryImpl integr8Entry = (SPTREntryImpl) factory.newIntegr8SPTREntryInstance(1);
        Gene gene = factory.newGeneInstance();
        gene.setName("kinA");
        integr8Entry.addGene(gene);
        assertEquals("kinA", integr8Entry.getGenes()[0].getName());
        // A gene added through the entry is readable from the entry, but the entry's controller
        // lists no genes.
        assertEquals(0, integr8Entry.controller.getGenes().size());

        SwissprotController controller = (SwissprotController) integr8Entry.controller;
        // In an Integr8 entry, a VARSPLIC feature made by the controller is read back as the
        // Integr8 subtype.
        controller.addSPTRFeature(controller.createSwissprotFeature("VARSPLIC"));
        assertTrue(integr8Entry.getFeatures()[0] instanceof VarsplicFeatureForIntegr8);
        assertEquals("VARSPLIC", integr8Entry.getFeatures()[0].getType());

        // "A -> B (in isoform 2)" is split into source A, target B and comment "(in isoform 2)".
        // PROBABLE is read back as status 3, and the two locations give 10-12.
        VarsplicFeatureForIntegr8 made = new VarsplicFeatureForIntegr8("A -> B (in isoform 2)", "VSP_1", SPTRComment.PROBABLE,
                new SequenceLocation(10, SequenceLocation.EQUAL), new SequenceLocation(12, SequenceLocation.EQUAL));
        assertEquals("VSP_1 3 A>B (in isoform 2) 10-12", made.getID() + " " + made.getStatus() + " " + made.getSourceSeq() + ">"
                + made.getTargetSeq() + " " + made.getComment() + " " + made.getLocation().getLocationBegin() + "-" + made.getLocation().getLocationEnd());
    }

    @Test
    public void removedIntegr8GeneLosesItsNames() throws Exception {
        Integr8SPTRController genes = new Integr8SPTRController();
        genes.setAristotle(entry.getAristotle());
        genes.selectID(entry.currentID);
        BioobjectID gene = genes.addGene();
        genes.addGeneName(gene, new SPTRGeneName("kinA", SPTRGeneName.PRIMARY));

        // Removing a gene also removes its names, so the name lookup for the removed gene returns
        // an empty list.
        assertTrue(genes.removeGene(gene));
        assertEquals(0, genes.getGenes().size());
        assertEquals(0, genes.getGeneNamesAsReferences(gene).size());
    }

    @Test
    public void interProEntriesSignatureHitsAndDomainArchitecture() throws Exception {
        Aristotle store = entry.getAristotle();
        InterProEntryImpl interPro = (InterProEntryImpl) factory.newInterProEntry();
        interPro.setAccessionNumber("IPR000001");
        PfamReference pfam = (PfamReference) factory.newSignatureDBEntry(4);
        pfam.setAccessionNumber("PF00001");
        // The InterPro entry and the Pfam signature are tied to the entry by relations added to
        // the store directly, with an InterProHit as each relation's data.
        store.addRelation(store.createReference(interPro), entry.currentID, new InterProHit("InterPro", 1, 90, 0, 0));
        ReferenceID pfamID = store.createReference(pfam);
        InterProHit hit1 = new InterProHit("Pfam", 1, 40, 0, 1e-10);
        InterProHit hit2 = new InterProHit("Pfam", 50, 90, 3, 1e-10);
        store.addRelation(pfamID, entry.currentID, hit1);
        // Two relations from one Pfam reference give one signature with two hits.
        store.addRelation(pfamID, entry.currentID, hit2);

        InterProController interProController = new InterProController();
        interProController.setAristotle(store);
        // The static lookup finds the one InterPro reference in the store, and selectID points the
        // controller at it before the accession is read.
        ReferenceIDVector interProIDs = InterProController.getAllInterProReferences(store);
        assertEquals(1, interProIDs.size());
        interProController.selectID((ReferenceID) interProIDs.get(0));
        assertEquals("IPR000001", interProController.getAccessionNumber());

        InterProProteinData data = factory.newInterProProteinData(entry);
        SignatureDBEntry[] signatures = data.getSignatureDBEntries();
        assertEquals(1, signatures.length);
        // The factory view returns the stored PfamReference instance itself, not an equal copy.
        assertSame(pfam, signatures[0]);
        assertEquals(new HashSet(Arrays.asList(new InterProHit[] {hit1, hit2})),
                new HashSet(Arrays.asList(data.getSignatureDBHits(pfam))));

        entry.setInterProDomainArchitecture(new DomainArchitecture("1 2"));
        // A second architecture replaces the first, so only "3" is read back.
        entry.setInterProDomainArchitecture(new DomainArchitecture("3"));
        assertEquals("3", entry.getInterProDomainArchitecture().getIDA());
    }
}
