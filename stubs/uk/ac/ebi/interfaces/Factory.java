/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces;

import uk.ac.ebi.interfaces.citation.Author;
import uk.ac.ebi.interfaces.citation.Book;
import uk.ac.ebi.interfaces.citation.CitationException;
import uk.ac.ebi.interfaces.citation.ElectronicArticle;
import uk.ac.ebi.interfaces.citation.JournalArticle;
import uk.ac.ebi.interfaces.citation.Patent;
import uk.ac.ebi.interfaces.citation.Submission;
import uk.ac.ebi.interfaces.citation.Thesis;
import uk.ac.ebi.interfaces.citation.UnpublishedObservations;
import uk.ac.ebi.interfaces.citation.UnpublishedResults;
import uk.ac.ebi.interfaces.clustr.CluSTrEntry;
import uk.ac.ebi.interfaces.clustr.CluSTrException;
import uk.ac.ebi.interfaces.enzyme.EnzymeEntry;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.feature.FeatureException;
import uk.ac.ebi.interfaces.feature.FeatureLocation;
import uk.ac.ebi.interfaces.go.GOEvidence;
import uk.ac.ebi.interfaces.go.GOException;
import uk.ac.ebi.interfaces.go.GOProteinData;
import uk.ac.ebi.interfaces.go.GOStructure;
import uk.ac.ebi.interfaces.go.GOTerm;
import uk.ac.ebi.interfaces.integr8.Integr8Exception;
import uk.ac.ebi.interfaces.integr8.ProteomeEntry;
import uk.ac.ebi.interfaces.interpro.Annotation;
import uk.ac.ebi.interfaces.interpro.InterProCrossReference;
import uk.ac.ebi.interfaces.interpro.InterProEntry;
import uk.ac.ebi.interfaces.interpro.InterProException;
import uk.ac.ebi.interfaces.interpro.InterProProteinData;
import uk.ac.ebi.interfaces.interpro.InterProStructure;
import uk.ac.ebi.interfaces.interpro.SignatureDBEntry;
import uk.ac.ebi.interfaces.interpro.SignatureDBHit;
import uk.ac.ebi.interfaces.pythia.PredictiveInstance;
import uk.ac.ebi.interfaces.pythia.PythiaEntry;
import uk.ac.ebi.interfaces.pythia.PythiaException;
import uk.ac.ebi.interfaces.sptr.Absorption;
import uk.ac.ebi.interfaces.sptr.Gene;
import uk.ac.ebi.interfaces.sptr.Isoform;
import uk.ac.ebi.interfaces.sptr.KineticParameter;
import uk.ac.ebi.interfaces.sptr.MassSpectrometryRange;
import uk.ac.ebi.interfaces.sptr.MaximumVelocity;
import uk.ac.ebi.interfaces.sptr.MichaelisConstant;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.interfaces.sptr.spin.SPINSubmission;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReferenceMetaData;
import uk.ac.ebi.interfaces.uniparc.UniParcEntry;
import uk.ac.ebi.interfaces.uniparc.UniParcException;
import uk.ac.ebi.interfaces.uniref.ClusterMember;
import uk.ac.ebi.interfaces.uniref.UniRef100Entry;
import uk.ac.ebi.interfaces.uniref.UniRef50Entry;
import uk.ac.ebi.interfaces.uniref.UniRef90Entry;
import uk.ac.ebi.interfaces.uniref.UniRefException;

/**
 * The factory through which clients create and copy the objects behind the interfaces.
 * Its methods are the ones uk.ac.ebi.aristotle.controller.SPTRInterfaceFactory implements, with the
 * same signatures.
 */
public abstract class Factory {

	public abstract SPTREntry newSPTREntryInstance(int entryType) throws SPTRException;

	public abstract SPTREntry newSPTREntryInstance() throws SPTRException;

	public abstract SPTREntry copySPTREntryInstance(SPTREntry sptrEntry) throws SPTRException;

	public abstract Feature newFeatureInstance(String featureType) throws FeatureException;

	public abstract Feature copyFeatureInstance(Feature feature) throws FeatureException;

	public abstract FeatureLocation newFeatureLocationInstance() throws FeatureException;

	public abstract FeatureLocation copyFeatureLocationInstance(FeatureLocation featureLocation) throws FeatureException;

	public abstract Author newAuthorInstance() throws CitationException;

	public abstract Author copyAuthorInstance(Author author) throws CitationException;

	public abstract Book newBookInstance() throws CitationException;

	public abstract Book copyBookInstance(Book book) throws CitationException;

	public abstract ElectronicArticle newElectronicArticleInstance() throws CitationException;

	public abstract ElectronicArticle copyElectronicArticleInstance(ElectronicArticle electronicArticle) throws CitationException;

	public abstract JournalArticle newJournalArticleInstance() throws CitationException;

	public abstract JournalArticle copyJournalArticleInstance(JournalArticle journalArticle) throws CitationException;

	public abstract Patent newPatentInstance() throws CitationException;

	public abstract Patent copyPatentInstance(Patent patent) throws CitationException;

	public abstract Submission newSubmissionInstance() throws CitationException;

	public abstract Submission copySubmissionInstance(Submission submission) throws CitationException;

	public abstract SPINSubmission newSPINSubmissionInstance() throws CitationException;

	public abstract SPINSubmission copySPINSubmissionInstance(SPINSubmission spinSubmission) throws CitationException;

	public abstract Thesis newThesisInstance() throws CitationException;

	public abstract Thesis copyThesisInstance(Thesis thesis) throws CitationException;

	public abstract UnpublishedObservations newUnpublishedObservationsInstance() throws CitationException;

	public abstract UnpublishedObservations copyUnpublishedObservationsInstance(UnpublishedObservations unpublishedObservations) throws CitationException;

	public abstract UnpublishedResults newUnpublishedResultsInstance() throws CitationException;

	public abstract UnpublishedResults copyUnpublishedResultsInstance(UnpublishedResults unpublishedResults) throws CitationException;

	public abstract SPTRComment newSPTRCommentInstance(String type) throws SPTRException;

	public abstract Isoform newIsoformInstance() throws SPTRException;

	public abstract Isoform copyIsoformInstance(Isoform isoform) throws SPTRException;

	public abstract SPTRComment copySPTRCommentInstance(SPTRComment sptrComment) throws SPTRException;

	public abstract SPTRCrossReference newSPTRCrossReferenceInstance(String databaseName) throws SPTRException;

	public abstract SPTRCrossReference copySPTRCrossReferenceInstance(SPTRCrossReference sptrCrossReference) throws SPTRException;

	public abstract EnzymeEntry newEnzymeEntryInstance() throws SPTRException;

	public abstract EnzymeEntry copyEnzymeEntryInstance(EnzymeEntry enzymeEntry) throws SPTRException;

	public abstract PythiaEntry newPythiaEntryInstance(int entryType) throws PythiaException;

	public abstract PythiaEntry copyPythiaEntryInstance(PythiaEntry pythiaEntry) throws PythiaException;

	public abstract PredictiveInstance newPredictiveInstance(String model) throws PythiaException;

	public abstract PredictiveInstance copyPredictiveInstance(PredictiveInstance predictiveInstance) throws PythiaException;

	public abstract InterProProteinData newInterProProteinData(SPTREntry sptrEntry) throws InterProException;

	public abstract InterProProteinData copyInterProProteinData(InterProProteinData interProProteinData) throws InterProException;

	public abstract InterProStructure newInterProStructure(InterProEntry interproEntry) throws InterProException;

	public abstract InterProStructure copyInterProStructure(InterProStructure interProStructure) throws InterProException;

	public abstract InterProEntry newInterProEntry() throws InterProException;

	public abstract InterProEntry copyInterProEntry(InterProEntry interProEntry) throws InterProException;

	public abstract SignatureDBHit newSignatureDBHit() throws InterProException;

	public abstract SignatureDBHit copySignaturDBHit(SignatureDBHit signatureDBHit) throws InterProException;

	public abstract CluSTrEntry newCluSTrEntry() throws CluSTrException;

	public abstract CluSTrEntry copyCluSTrEntry(CluSTrEntry cluSTrEntry) throws CluSTrException;

	public abstract SignatureDBEntry newSignatureDBEntry(int type) throws InterProException;

	public abstract SignatureDBEntry copySignatureDBEntry(SignatureDBEntry signatureDBEntry) throws InterProException;

	public abstract GOTerm newGOTerm() throws GOException;

	public abstract GOTerm copyGOTerm(GOTerm goTerm) throws GOException;

	public abstract GOEvidence newGOEvidence() throws GOException;

	public abstract GOEvidence copyGOEvidence(GOEvidence goEvidence) throws GOException;

	public abstract GOProteinData newGOProteinData(SPTREntry sptrEntry) throws GOException;

	public abstract GOProteinData copyGOProteinData(GOProteinData goProteinData) throws GOException;

	public abstract GOStructure newGOStructure() throws GOException;

	public abstract GOStructure copyGOStructure(GOStructure goStructure) throws GOException;

	public abstract UniParcEntry newUniParcEntry() throws UniParcException;

	public abstract UniParcEntry newUniParcEntry(SPTREntry sptrEntry, String langName, UniParcCrossReferenceMetaData uniParcCrossReferenceMetaData) throws UniParcException;

	public abstract UniParcEntry copyUniParcEntry(UniParcEntry uniParcEntry) throws UniParcException;

	public abstract UniParcCrossReference newUniParcCrossReference(String databaseName) throws UniParcException;

	public abstract UniParcCrossReferenceMetaData newUniParcCrossReferenceMetaData() throws UniParcException;

	public abstract UniParcCrossReferenceMetaData copyUniParcCrossReferenceMetaData(UniParcCrossReferenceMetaData uniParcCrossReferenceMetaData) throws UniParcException;

	public abstract UniParcCrossReference copyUniParcCrossReference(UniParcCrossReference uniParcCrossReference) throws UniParcException;

	public abstract UniRef100Entry newUniRef100Entry() throws UniRefException;

	public abstract UniRef90Entry newUniRef90Entry() throws UniRefException;

	public abstract UniRef50Entry newUniRef50Entry() throws UniRefException;

	public abstract ClusterMember newClusterMember(String type) throws UniRefException;

	public abstract UniRef100Entry newUniRef100Entry(SPTREntry sptrEntry) throws UniRefException;

	public abstract UniRef90Entry newUniRef90Entry(SPTREntry sptrEntry) throws UniRefException;

	public abstract UniRef50Entry newUniRef50Entry(SPTREntry sptrEntry) throws UniRefException;

	public abstract Gene newGeneInstance() throws SPTRException;

	public abstract Gene copyGeneInstance(Gene gene) throws SPTRException;

	public abstract uk.ac.ebi.interfaces.integr8.SPTREntry newIntegr8SPTREntryInstance(int entryType) throws Integr8Exception;

	public abstract uk.ac.ebi.interfaces.integr8.SPTREntry newIntegr8SPTREntryInstance(SPTREntry sptrEntry) throws Integr8Exception;

	public abstract uk.ac.ebi.interfaces.integr8.SPTREntry copyIntegr8SPTREntryInstance(uk.ac.ebi.interfaces.integr8.SPTREntry sptrEntry) throws Integr8Exception;

	public abstract uk.ac.ebi.interfaces.integr8.Gene newIntegr8GeneInstance() throws Integr8Exception;

	public abstract uk.ac.ebi.interfaces.integr8.Gene copyIntegr8GeneInstance(Gene gene) throws Integr8Exception;

	public abstract uk.ac.ebi.interfaces.integr8.Gene copyIntegr8GeneInstance(uk.ac.ebi.interfaces.integr8.Gene gene) throws Integr8Exception;

	public abstract ProteomeEntry newProteomeEntryInstance() throws Integr8Exception;

	public abstract ProteomeEntry copyProteomeEntryInstance(ProteomeEntry proteomeEntry) throws Integr8Exception;

	public abstract Absorption newAbsorptionInstance() throws SPTRException;

	public abstract Absorption copyAbsorptionInstance(Absorption absorption) throws SPTRException;

	public abstract KineticParameter newKineticParameterInstance() throws SPTRException;

	public abstract KineticParameter copyKineticParameterInstance(KineticParameter kineticParameter) throws SPTRException;

	public abstract MaximumVelocity newMaximumVelocityInstance() throws SPTRException;

	public abstract MaximumVelocity copyMaximumVelocityInstance(MaximumVelocity maximumVelocity) throws SPTRException;

	public abstract MichaelisConstant newMichaelisConstantInstance() throws SPTRException;

	public abstract MichaelisConstant copyMichaelisConstantInstance(MichaelisConstant michaelisConstant) throws SPTRException;

	public abstract MassSpectrometryRange newMassSpectrometryRangeInstance() throws SPTRException;

	public abstract MassSpectrometryRange copyMassSpectrometryRangeInstance(MassSpectrometryRange massSpecRange) throws SPTRException;

	public abstract Annotation newAnnotationInstance() throws InterProException;

	public abstract Annotation copyAnnotationInstance(Annotation annotation) throws InterProException;

	public abstract InterProCrossReference newInterProCrossReferenceInstance(String xref) throws InterProException;

	public abstract InterProCrossReference copyInterProCrossReferenceInstance(InterProCrossReference interProCrossReference) throws InterProException;
}
