/*
 * Checks that SPTRInterfaceFactory's new... methods hand out objects of the implementation classes
 * the tests cast to, and that its copy... methods return objects equal to their source. Many tests
 * build an object, copy it, change the copy and confirm the source kept its value, which shows the
 * copy is independent. They then add the copy to a container (SPTREntryImpl, UniParcEntryImpl,
 * GOProteinDataImpl, Integr8SPTREntryImpl or PythiaEntryImpl) and read it back through that
 * container's getters. All tests go through one factory field, and the entry helper turns an entry
 * type into a cast SPTREntryImpl.
 */
package uk.ac.ebi.aristotle.controller;

import static org.junit.Assert.*;

import org.junit.Test;

import uk.ac.ebi.aristotle.model.go.GOReference;
import uk.ac.ebi.aristotle.model.interpro.InterProHit;
import uk.ac.ebi.aristotle.model.interpro.PfamReference;
import uk.ac.ebi.aristotle.model.integr8.ProteomeReference;
import uk.ac.ebi.aristotle.model.pythia.RuleBaseLink;
import uk.ac.ebi.aristotle.model.sptr.MassSpecRange;
import uk.ac.ebi.aristotle.model.sptr.citation.SPTRAuthor;
import uk.ac.ebi.aristotle.model.uniparc.UniparcLink;
import uk.ac.ebi.aristotle.model.xrefs.CATHReference;
import uk.ac.ebi.aristotle.model.xrefs.PDBReference;
import uk.ac.ebi.aristotle.util.interfaces.AlternativeSplicingAdapter;
import uk.ac.ebi.aristotle.util.interfaces.CluSTrEntryAdapter;
import uk.ac.ebi.aristotle.util.interfaces.GeneAdapter;
import uk.ac.ebi.aristotle.util.interfaces.Integr8GeneAdapter;
import uk.ac.ebi.aristotle.util.interfaces.IsoformAdapter;
import uk.ac.ebi.aristotle.util.interfaces.KineticParameterAdapter;
import uk.ac.ebi.aristotle.util.interfaces.MassSpectrometryAdapter;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.citation.JournalArticle;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.feature.FeatureLocation;
import uk.ac.ebi.interfaces.go.GOTerm;
import uk.ac.ebi.interfaces.interpro.InterProProteinData;
import uk.ac.ebi.interfaces.interpro.SignatureDBEntry;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;

/**
 * The factory's new and copy methods, each kind used in an entry.
 */
public class SPTRInterfaceFactoryTest {

	/**
	 * JUnit 4 makes a new test-class instance for each test method, so each test gets its own
	 * factory.
	 */
	private final SPTRInterfaceFactory factory = new SPTRInterfaceFactory();

	/**
	 * The cast to SPTREntryImpl gives the tests the setters and adders they call. If the factory
	 * returned any other class, every test using this helper would fail with a ClassCastException.
	 */
	private SPTREntryImpl entry(int type) throws Exception {
		return (SPTREntryImpl) factory.newSPTREntryInstance(type);
	}

	@Test
	public void entryCopyKeepsDataAndIsIndependent() throws Exception {
		SPTREntryImpl entry = entry(2);
		entry.setProteinName("Kinase");
		entry.addKeyword("ATP-binding");
		// The copy is changed only after it is made, so the later asserts show that the source and
		// the copy do not share the protein name.
		SPTREntryImpl copy = (SPTREntryImpl) factory.copySPTREntryInstance(entry);
		copy.setProteinName("Other");
		// The entry type and keywords survive the copy. The last assert repeats the type check
		// with type 3 so that a constant type cannot pass.
		assertEquals(2, copy.getEntryType());
		assertArrayEquals(new String[] {"ATP-binding"}, copy.getKeywords());
		assertEquals("Kinase", entry.getProteinName());
		assertEquals("Other", copy.getProteinName());
		assertEquals(3, entry(3).getEntryType());
	}

	@Test
	public void wrongEntryTypeGivesTheFactoryError() throws Exception {
		try {
			// Types 1, 2 and 3 are accepted elsewhere in this class. Type 4 must throw
			// SPTRException with exactly this message; returning normally reaches fail().
			factory.newSPTREntryInstance(4);
			fail();
		} catch (SPTRException e) {
			assertEquals("This entry type is not supported by this interface!", e.getMessage());
		}
	}

	@Test
	public void featureAndLocationCopiesWorkInAnEntry() throws Exception {
		FeatureLocation location = factory.newFeatureLocationInstance();
		location.setLocationBegin(5);
		location.setLocationEnd(9);
		Feature feature = factory.newFeatureInstance("DOMAIN");
		feature.setLocation(location);
		// The feature and its location are copied separately. Moving the copied location's end
		// from 9 to 12 must leave the original feature's location at 9.
		Feature copy = factory.copyFeatureInstance(feature);
		FeatureLocation otherLocation = factory.copyFeatureLocationInstance(location);
		otherLocation.setLocationEnd(12);
		copy.setLocation(otherLocation);
		assertEquals(9, feature.getLocation().getLocationEnd());
		// The entry stores the copied feature, so reading it back gives begin 5 from the first
		// location and end 12 from the changed copy.
		SPTREntryImpl entry = entry(1);
		entry.addFeature(copy);
		Feature[] features = entry.getFeatures();
		assertEquals(1, features.length);
		assertEquals("DOMAIN", features[0].getType());
		assertEquals(5, features[0].getLocation().getLocationBegin());
		assertEquals(12, features[0].getLocation().getLocationEnd());
	}

	@Test
	public void citationAndAuthorCopiesWorkInAnEntry() throws Exception {
		JournalArticle article = factory.newJournalArticleInstance();
		article.setTitle("Title");
		article.setJournalName("Nature");
		// The author is copied before it is added, so the copy path for authors is also run
		// through the article.
		article.addAuthor(factory.copyAuthorInstance(new SPTRAuthor("Smith J.")));
		JournalArticle copy = factory.copyJournalArticleInstance(article);
		// The copy must compare equal right away. The title change after it must not reach the
		// original.
		assertEquals(article, copy);
		copy.setTitle("Other title");
		assertEquals("Title", article.getTitle());
		SPTREntryImpl entry = entry(1);
		entry.addCitation(copy);
		Citation[] citations = entry.getCitations();
		assertEquals(1, citations.length);
		JournalArticle read = (JournalArticle) citations[0];
		assertEquals("Other title", read.getTitle());
		// The author added to the original article is still present after the article copy and the
		// entry round trip.
		assertEquals("Smith J.", read.getAuthors()[0].getFullName());
		// These are the eight other citation kinds. Each gets the title "T" through the common
		// CitationReference class, so the equality checks below also compare a set field and not
		// only defaults.
		Object[] others = {factory.newBookInstance(), factory.newElectronicArticleInstance(), factory.newPatentInstance(),
				factory.newSubmissionInstance(), factory.newSPINSubmissionInstance(), factory.newThesisInstance(),
				factory.newUnpublishedObservationsInstance(), factory.newUnpublishedResultsInstance()};
		for (int i = 0; i < others.length; i++) {
			((uk.ac.ebi.aristotle.model.CitationReference) others[i]).setTitle("T");
		}
		assertEquals(others[0], factory.copyBookInstance((uk.ac.ebi.interfaces.citation.Book) others[0]));
		assertEquals(others[1], factory.copyElectronicArticleInstance((uk.ac.ebi.interfaces.citation.ElectronicArticle) others[1]));
		assertEquals(others[2], factory.copyPatentInstance((uk.ac.ebi.interfaces.citation.Patent) others[2]));
		assertEquals(others[3], factory.copySubmissionInstance((uk.ac.ebi.interfaces.citation.Submission) others[3]));
		assertEquals(others[4], factory.copySPINSubmissionInstance((uk.ac.ebi.interfaces.sptr.spin.SPINSubmission) others[4]));
		assertEquals(others[5], factory.copyThesisInstance((uk.ac.ebi.interfaces.citation.Thesis) others[5]));
		assertEquals(others[6], factory.copyUnpublishedObservationsInstance((uk.ac.ebi.interfaces.citation.UnpublishedObservations) others[6]));
		assertEquals(others[7], factory.copyUnpublishedResultsInstance((uk.ac.ebi.interfaces.citation.UnpublishedResults) others[7]));
	}

	@Test
	public void commentCopiesAndTheirPartsWorkInAnEntry() throws Exception {
		// The topic string picks the comment class: "MASS SPECTROMETRY" must give a
		// MassSpectrometryAdapter, or the cast fails.
		MassSpectrometryAdapter massSpec = (MassSpectrometryAdapter) factory.newSPTRCommentInstance("MASS SPECTROMETRY");
		massSpec.setMethod("MALDI");
		MassSpecRange range = (MassSpecRange) factory.newMassSpectrometryRangeInstance();
		range.setStart(1);
		range.setEnd(40);
		// The range added to the comment is a copy, and its end value of 40 is read back from the
		// entry below.
		massSpec.addRange(factory.copyMassSpectrometryRangeInstance(range));
		MassSpectrometryAdapter copy = (MassSpectrometryAdapter) factory.copySPTRCommentInstance(massSpec);
		assertEquals(massSpec, copy);
		copy.setMethod("Electrospray");
		assertEquals("MALDI", massSpec.getMethod());
		SPTREntryImpl entry = entry(1);
		entry.addComment(copy);
		SPTRComment similarity = factory.newSPTRCommentInstance("SIMILARITY");
		similarity.setPropertyValue(0, "Belongs to the globin family.");
		// The entry now holds two comments with different topics. getComments filters by topic, so
		// each one is found under its own name.
		entry.addComment(factory.copySPTRCommentInstance(similarity));
		MassSpectrometryAdapter read = (MassSpectrometryAdapter) entry.getComments("MASS SPECTROMETRY")[0];
		assertEquals("Electrospray", read.getMethod());
		assertEquals(40, ((MassSpecRange) read.getRanges()[0]).getEnd());
		assertEquals("Belongs to the globin family.", entry.getComments("SIMILARITY")[0].getPropertyValue(0));
		SPTRComment bpc = factory.newSPTRCommentInstance("BIOPHYSICOCHEMICAL PROPERTIES");
		// An empty comment of this topic must still copy to an equal object.
		assertEquals(bpc, factory.copySPTRCommentInstance(bpc));
		KineticParameterAdapter kinetics = (KineticParameterAdapter) factory.newKineticParameterInstance();
		kinetics.setNote("Note");
		assertEquals(kinetics, factory.copyKineticParameterInstance(kinetics));
		// Each side of these asserts is a separate new instance. They must compare equal, so
		// equality depends on content and not identity.
		assertEquals(factory.newAbsorptionInstance(), factory.copyAbsorptionInstance(factory.newAbsorptionInstance()));
		assertEquals(factory.newMaximumVelocityInstance(), factory.copyMaximumVelocityInstance(factory.newMaximumVelocityInstance()));
		assertEquals(factory.newMichaelisConstantInstance(), factory.copyMichaelisConstantInstance(factory.newMichaelisConstantInstance()));
	}

	@Test
	public void crossReferenceCopyWorksInAnEntry() throws Exception {
		SPTRCrossReference embl = factory.newSPTRCrossReferenceInstance("EMBL");
		embl.setAccessionNumber("V00493");
		SPTRCrossReference copy = factory.copySPTRCrossReferenceInstance(embl);
		assertEquals(embl, copy);
		copy.setAccessionNumber("X00001");
		assertEquals("V00493", embl.getAccessionNumber());
		SPTREntryImpl entry = entry(1);
		entry.addCrossReference(copy);
		SPTRCrossReference[] read = entry.getCrossReferences("EMBL");
		assertEquals(1, read.length);
		assertEquals("X00001", read[0].getAccessionNumber());
	}

	@Test
	public void isoformCopyWorksInAnEntry() throws Exception {
		IsoformAdapter isoform = (IsoformAdapter) factory.newIsoformInstance();
		isoform.setName("1");
		isoform.addSynonym("Long");
		// Synonym and evidence tag are set so that the equality of the isoform copy covers them
		// too.
		isoform.addNameEvidenceTag("EI1");
		IsoformAdapter copy = (IsoformAdapter) factory.copyIsoformInstance(isoform);
		assertEquals(isoform, copy);
		copy.setName("2");
		assertEquals("1", isoform.getName());
		AlternativeSplicingAdapter splicing = (AlternativeSplicingAdapter) factory.newSPTRCommentInstance("ALTERNATIVE SPLICING");
		splicing.addIsoform(copy);
		AlternativeSplicingAdapter splicingCopy = (AlternativeSplicingAdapter) factory.copySPTRCommentInstance(splicing);
		assertEquals(splicing, splicingCopy);
		SPTREntryImpl entry = entry(1);
		// An ALTERNATIVE PRODUCTS comment is added first. Reading by "ALTERNATIVE SPLICING" must
		// still return only the splicing copy, whose isoform is named "2".
		entry.addComment(factory.newSPTRCommentInstance("ALTERNATIVE PRODUCTS"));
		entry.addComment(splicingCopy);
		uk.ac.ebi.interfaces.sptr.Isoform[] read = ((AlternativeSplicingAdapter) entry.getComments("ALTERNATIVE SPLICING")[0]).getIsoforms();
		assertEquals(1, read.length);
		assertEquals("2", ((IsoformAdapter) read[0]).getName());
		assertArrayEquals(new String[] {"Long"}, ((IsoformAdapter) read[0]).getSynonyms());
	}

	@Test
	public void uniParcObjectsWorkInAUniParcEntry() throws Exception {
		SPTREntryImpl entry = entry(1);
		entry.setSequence("MKVLA");
		// A UniParc entry built from an SPTR entry takes over its sequence.
		UniParcEntryImpl uniParc = (UniParcEntryImpl) factory.newUniParcEntry(entry, "Java", factory.newUniParcCrossReferenceMetaData());
		assertEquals("MKVLA", uniParc.getSequence());
		UniParcCrossReference pdb = factory.newUniParcCrossReference("PDB");
		UniparcLink link = (UniparcLink) factory.newUniParcCrossReferenceMetaData();
		link.setChangeNumber(3);
		UniParcCrossReference pdbCopy = factory.copyUniParcCrossReference(pdb);
		assertEquals(pdb, pdbCopy);
		// The copy keeps the database-specific class picked by "PDB", not just the interface.
		assertTrue(pdbCopy instanceof PDBReference);
		UniparcLink linkCopy = (UniparcLink) factory.copyUniParcCrossReferenceMetaData(link);
		assertEquals(link, linkCopy);
		UniParcEntryImpl empty = (UniParcEntryImpl) factory.newUniParcEntry();
		// The cross-reference is stored with its metadata. getCrossReferenceMetaData looks the
		// metadata up by that reference.
		empty.addCrossReference(pdbCopy, linkCopy);
		assertEquals(1, empty.getCrossReferences().length);
		assertEquals(linkCopy, empty.getCrossReferenceMetaData(pdbCopy)[0]);
	}

	@Test
	public void uniRef100EntryIsHandedOut() throws Exception {
		UniRef100EntryImpl uniRef = (UniRef100EntryImpl) factory.newUniRef100Entry();
		uniRef.setID("UniRef100_P12345");
		uniRef.setProteinName("Kinase");
		assertEquals("UniRef100_P12345", uniRef.getID());
		assertEquals("Kinase", uniRef.getProteinName());
		// An entry built from an SPTR entry gets its own ID. Setting it must not change the first
		// UniRef100 entry.
		UniRef100EntryImpl fromEntry = (UniRef100EntryImpl) factory.newUniRef100Entry(entry(1));
		fromEntry.setID("UniRef100_Q00001");
		assertEquals("UniRef100_Q00001", fromEntry.getID());
		assertEquals("UniRef100_P12345", uniRef.getID());
	}

	@Test
	public void interProObjectsWorkInAnEntry() throws Exception {
		InterProEntryImpl interPro = (InterProEntryImpl) factory.newInterProEntry();
		interPro.setAccessionNumber("IPR000001");
		assertEquals(interPro, factory.copyInterProEntry(interPro));
		// The test expects signature database number 4 to give a PfamReference.
		PfamReference pfam = (PfamReference) factory.newSignatureDBEntry(4);
		pfam.setAccessionNumber("PF00001");
		SignatureDBEntry pfamCopy = factory.copySignatureDBEntry(pfam);
		assertEquals(pfam, pfamCopy);
		InterProHit hit = (InterProHit) factory.newSignatureDBHit();
		hit.setScore(0.5);
		// copySignaturDBHit is the factory's own spelling.
		InterProHit hitCopy = (InterProHit) factory.copySignaturDBHit(hit);
		assertEquals(hit, hitCopy);
		assertEquals(factory.newAnnotationInstance(), factory.copyAnnotationInstance(factory.newAnnotationInstance()));
		CATHReference cath = (CATHReference) factory.newInterProCrossReferenceInstance("CATH");
		cath.setAccessionNumber("1.10.10.10");
		assertEquals(cath, factory.copyInterProCrossReferenceInstance(cath));
		SPTREntryImpl entry = entry(1);
		// the store links a protein to its signatures by hits
		Aristotle store = entry.getAristotle();
		// The relation goes from the stored Pfam reference to the entry's currentID, with the hit
		// attached. newInterProProteinData then finds the signature and its hit by following that
		// relation.
		store.addRelation(store.createReference((PfamReference) pfamCopy), entry.currentID, hitCopy);
		InterProProteinData proteinData = factory.newInterProProteinData(entry);
		assertArrayEquals(new Object[] {pfamCopy}, proteinData.getSignatureDBEntries());
		// A delta of 0 demands the exact score 0.5 that was set on the hit before it was copied.
		assertEquals(0.5, proteinData.getSignatureDBHits(pfamCopy)[0].getScore(), 0);
	}

	@Test
	public void goTermCopyWorksInGOProteinData() throws Exception {
		GOReference term = (GOReference) factory.newGOTerm();
		term.setID("GO:0005524");
		GOTerm copy = factory.copyGOTerm(term);
		assertEquals(term, copy);
		uk.ac.ebi.aristotle.model.go.GOEvidence evidence = (uk.ac.ebi.aristotle.model.go.GOEvidence) factory.newGOEvidence();
		evidence.setEvidenceCode(2);
		uk.ac.ebi.interfaces.go.GOEvidence evidenceCopy = factory.copyGOEvidence(evidence);
		assertEquals(evidence, evidenceCopy);
		SPTREntryImpl entry = entry(1);
		// GO protein data built on an entry stores term and evidence pairs. getGOEvidences is
		// looked up by the term.
		GOProteinDataImpl goData = (GOProteinDataImpl) factory.newGOProteinData(entry);
		goData.addGOTerm(copy, evidenceCopy);
		assertEquals(copy, goData.getGOTerms()[0]);
		assertEquals(evidenceCopy, goData.getGOEvidences(copy)[0]);
	}

	@Test
	public void cluSTrCopyWorksInAnEntry() throws Exception {
		CluSTrEntryAdapter cluster = (CluSTrEntryAdapter) factory.newCluSTrEntry();
		((uk.ac.ebi.aristotle.model.clustr.CluSTrReference) cluster.getInternalObject()).setID("C1");
		CluSTrEntryAdapter copy = (CluSTrEntryAdapter) factory.copyCluSTrEntry(cluster);
		assertEquals(cluster, copy);
		((uk.ac.ebi.aristotle.model.clustr.CluSTrReference) copy.getInternalObject()).setID("C2");
		// The copy wraps its own internal object, so setting "C2" on it leaves the original at
		// "C1".
		assertEquals("C1", cluster.getID());
		SPTREntryImpl entry = entry(1);
		entry.addToCluSTr(copy);
		assertEquals("C2", entry.getCluSTrs()[0].getID());
	}

	@Test
	public void integr8ObjectsWorkInAnEntry() throws Exception {
		SPTREntryImpl entry = entry(1);
		entry.setProteinName("Kinase");
		// An Integr8 entry built from an SPTR entry shows that entry's protein name.
		Integr8SPTREntryImpl shared = (Integr8SPTREntryImpl) factory.newIntegr8SPTREntryInstance(entry);
		assertEquals("Kinase", shared.getProteinName());
		Integr8SPTREntryImpl fresh = (Integr8SPTREntryImpl) factory.newIntegr8SPTREntryInstance(2);
		GeneAdapter gene = (GeneAdapter) factory.newGeneInstance();
		gene.setName("abc");
		// copyIntegr8GeneInstance is overloaded. The sptr Gene cast turns a plain gene into an
		// Integr8 gene, and the integr8 Gene cast on the next line copies an Integr8 gene. The
		// casts pick the overload at compile time.
		Integr8GeneAdapter integr8Gene = (Integr8GeneAdapter) factory.copyIntegr8GeneInstance((uk.ac.ebi.interfaces.sptr.Gene) gene);
		Integr8GeneAdapter copy = (Integr8GeneAdapter) factory.copyIntegr8GeneInstance((uk.ac.ebi.interfaces.integr8.Gene) integr8Gene);
		assertEquals(integr8Gene, copy);
		fresh.addGene(copy);
		assertEquals("abc", fresh.getGenes()[0].getName());
		ProteomeReference proteome = (ProteomeReference) factory.newProteomeEntryInstance();
		proteome.setName("Human");
		assertEquals(proteome, factory.copyProteomeEntryInstance(proteome));
		assertTrue(factory.newIntegr8GeneInstance() instanceof Integr8GeneAdapter);
	}

	@Test
	public void predictionCopyWorksInAPythiaEntry() throws Exception {
		// The key "RB" must give a RuleBaseLink.
		RuleBaseLink prediction = (RuleBaseLink) factory.newPredictiveInstance("RB");
		prediction.setIdentifier("RU000001");
		RuleBaseLink copy = (RuleBaseLink) factory.copyPredictiveInstance(prediction);
		assertEquals(prediction, copy);
		PythiaEntryImpl pythia = (PythiaEntryImpl) factory.newPythiaEntryInstance(1);
		// Predictions are filed under a keyword. getPredictedKeywords lists the keywords, and
		// getKeywordPredictions returns what was filed under one.
		pythia.addKeywordPrediction("Kinase", copy);
		assertArrayEquals(new String[] {"Kinase"}, pythia.getPredictedKeywords());
		assertEquals(copy, pythia.getKeywordPredictions("Kinase")[0]);
	}
}
