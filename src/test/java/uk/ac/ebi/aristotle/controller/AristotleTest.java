/*
 * Exercises the Aristotle store through its public calls. Before each test, fill builds a fresh
 * store holding four references, two bioobjects and links of several types. The tests then check
 * typed lookups and link order, removal followed by gc, replaceID, the deep copy, and the refusal
 * of a null link type. Queries made with the MetaLink field return links of every type added in
 * the fixture, so it acts as the filter for any type.
 */
package uk.ac.ebi.aristotle.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

import uk.ac.ebi.aristotle.model.ECNumber;
import uk.ac.ebi.aristotle.model.GeneName;
import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.OrganismName;
import uk.ac.ebi.aristotle.model.ProteinName;
import uk.ac.ebi.aristotle.model.clustr.CluSTrLink;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;

/** The store: references, bio-objects, typed links, gc, replaceID and the deep copy. */
public class AristotleTest {

    /**
     * Used as the query filter in place of a particular type; it matches the SPTRLink, CluSTrLink
     * and EvidenceLink links of the fixture alike.
     */
    private final MetaLink any = new MetaLink();
    private final SPTRLink sptr = new SPTRLink();
    private EvidenceLink evidence;
    private Aristotle store;
    private ReferenceID entry, gene1, gene2, protein;
    private BioobjectID proteinObject, geneObject;

    @Before
    public void fill() throws Exception {
        evidence = new EvidenceLink("Rulebase", new Date(0), "RU1", EvidenceLink.AUTOMATIC, "-");
        store = new Aristotle();
        entry = store.createReference(new ECNumber("3.4.-.-"));
        gene1 = store.createReference(new GeneName("abc"));
        gene2 = store.createReference(new SPTRGeneName("xyz", SPTRGeneName.SYNONYM));
        protein = store.createReference(new ProteinName("kinase"));
        proteinObject = store.createBioobject(0);
        geneObject = store.createBioobject(3);
        store.addRelation(entry, gene1, sptr);
        store.addRelation(entry, gene2, sptr);
        store.addRelation(entry, protein, new CluSTrLink());
        // entry to gene1 now has a second link type; the repeated sptr on the next line adds no
        // third type and does not move gene1 in entry's order.
        store.addRelation(entry, gene1, evidence);
        store.addRelation(entry, gene1, sptr);
        store.addRelation(geneObject, gene2, sptr);
        store.addRelation(geneObject, gene1, sptr);
        // proteinObject reaches geneObject only through a MetaLink, so a query for its
        // SPTRLink-related bioobjects comes back empty.
        store.addRelation(proteinObject, geneObject, any);
    }

    @Test
    public void linksAreTypedOrderedAndRemovable() throws Exception {
        assertEquals(GeneName.class.getName(), gene1.getType());
        assertEquals(1, store.getReferenceIDs(new GeneName()).size());
        assertEquals(2, store.getReferenceIDs(new SPTRGeneName()).size());
        // The order is that of the first link to each target, whatever its type: gene1 first, even
        // though it was linked again later.
        assertEquals(Arrays.asList(gene1, gene2, protein), store.getOrderedReferenceRelations(entry, any));
        assertEquals(new HashSet(Arrays.asList(gene1, gene2)), store.getReferenceRelations(entry, new SPTRLink()));
        assertEquals(new HashSet(Arrays.asList(gene1)), store.getReferenceRelations(entry, new EvidenceLink()));
        assertEquals(2, store.getLinkTypes(entry, gene1, any).size());
        assertTrue(store.getReferencedBioobjects(gene2, any).contains(geneObject));
        // References to a bioobject keep the order in which the links were added, so gene2 comes
        // before gene1.
        assertEquals(Arrays.asList(gene2, gene1), store.getOrderedReferencesToBioobject(geneObject, any));
        assertTrue(store.getRelatedBioobjects(proteinObject, new SPTRLink()).isEmpty());

        store.removeRelation(entry, gene1, evidence);
        assertEquals(1, store.getLinkTypes(entry, gene1, any).size());
        store.removeRelation(entry, gene2, sptr);
        store.removeAllLinkTypes(geneObject, gene2, any);
        // After the two removals gene2 has no links left, so gc drops it; gene1 still has links to
        // entry and geneObject and stays.
        store.gc();
        assertFalse(store.isKnownReferenceID(gene2));
        assertTrue(store.isKnownReferenceID(gene1));

        ReferenceID moved = new ReferenceID(0, 42, GeneName.class.getName());
        // replaceID moves both the content and the links of gene1 to moved, which then takes
        // gene1's place in entry's order; gene2 is already gone, so that order becomes moved,
        // protein.
        store.replaceID(gene1, moved);
        assertNull(store.getReference(gene1));
        assertEquals(new GeneName("abc"), store.getReference(moved));
        assertTrue(store.getReferencedBioobjects(moved, any).contains(geneObject));
        assertEquals(Arrays.asList(moved, protein), store.getOrderedReferenceRelations(entry, any));

        // replacing an ID by one that links to the same target joins the link types
        ReferenceID twin = store.createReference(new ECNumber("1.1.1.1"));
        store.addRelation(twin, protein, sptr);
        // twin and entry both link to protein, with SPTRLink and CluSTrLink, so after the
        // replacement entry holds both link types.
        store.replaceID(twin, entry);
        assertEquals(2, store.getLinkTypes(entry, protein, any).size());
    }

    @Test
    public void copyKeepsReferencesRelationsLinkTypesAndOrder() throws Exception {
        Aristotle copy = Aristotle.copyAristotle(store);
        assertEquals(store.getAllReferenceIDs().size(), copy.getAllReferenceIDs().size());
        // The references are equal but are not the same object, so the copy does not share its
        // content with the original.
        assertNotSame(store.getReference(gene2), copy.getReference(gene2));
        assertEquals(store.getReference(gene2), copy.getReference(gene2));
        assertEquals(Arrays.asList(gene1, gene2, protein), copy.getOrderedReferenceRelations(entry, any));
        assertEquals(store.getLinkTypes(entry, gene1, any), copy.getLinkTypes(entry, gene1, any));
        assertEquals(Arrays.asList(gene2, gene1), copy.getOrderedReferencesToBioobject(geneObject, any));
        assertEquals(new HashSet(Arrays.asList(geneObject)), copy.getRelatedBioobjects(proteinObject, any));
        ReferenceID later = copy.createReference(new GeneName("new"));
        copy.addRelation(entry, later, any);
        // A relation added to the copy after copying lands at index 3, after the three copied
        // ones, so the copy also carries over the order state.
        assertEquals(later, copy.getOrderedReferenceRelations(entry, any).get(3));
    }

    @Test
    public void unlinkedReferencesGoAndNullLinksAreRefused() throws Exception {
        ReferenceID lonely = store.createReference(new OrganismName("Homo sapiens"));
        // A reference with no links at all is removed by gc.
        store.gc();
        assertFalse(store.isKnownReferenceID(lonely));
        try {
            // A null link type is refused with a ControllerException whose message says so.
            store.addRelation(proteinObject, geneObject, (MetaLink) null);
            fail();
        } catch (ControllerException e) {
            assertTrue(e.getMessage().contains("without link type"));
        }
    }
}
