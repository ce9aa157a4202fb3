package uk.ac.ebi.aristotle.controller;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.feature.AristotleFeatureException;
import uk.ac.ebi.aristotle.model.go.GOReference;
import uk.ac.ebi.aristotle.model.integr8.AristotleIntegr8Exception;
import uk.ac.ebi.aristotle.model.integr8.ProteomeReference;
import uk.ac.ebi.aristotle.model.interpro.AristotleInterProException;
import uk.ac.ebi.aristotle.model.interpro.CATHSuperFamilyReference;
import uk.ac.ebi.aristotle.model.interpro.InterProHit;
import uk.ac.ebi.aristotle.model.interpro.MEROPSReference;
import uk.ac.ebi.aristotle.model.interpro.PANTHERReference;
import uk.ac.ebi.aristotle.model.interpro.PIRSuperFamilyReference;
import uk.ac.ebi.aristotle.model.interpro.PRINTSReference;
import uk.ac.ebi.aristotle.model.interpro.PROSITEReference;
import uk.ac.ebi.aristotle.model.interpro.PfamReference;
import uk.ac.ebi.aristotle.model.interpro.ProDomReference;
import uk.ac.ebi.aristotle.model.interpro.SCOPSuperFamilyReference;
import uk.ac.ebi.aristotle.model.interpro.SMARTReference;
import uk.ac.ebi.aristotle.model.interpro.TIGRFAMsReference;
import uk.ac.ebi.aristotle.model.ipi.IPIReference;
import uk.ac.ebi.aristotle.model.ncbi.RefSeqReference;
import uk.ac.ebi.aristotle.model.pir.PIRPSDReference;
import uk.ac.ebi.aristotle.model.pythia.AristotlePythiaException;
import uk.ac.ebi.aristotle.model.pythia.PIRLink;
import uk.ac.ebi.aristotle.model.pythia.RuleBaseLink;
import uk.ac.ebi.aristotle.model.pythia.SpearmintLink;
import uk.ac.ebi.aristotle.model.pythia.XanthippeLink;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.MassSpecRange;
import uk.ac.ebi.aristotle.model.sptr.TremblReference;
import uk.ac.ebi.aristotle.model.sptr.citation.OnlineJournal;
import uk.ac.ebi.aristotle.model.sptr.citation.SPTRAuthor;
import uk.ac.ebi.aristotle.model.uniparc.AristotleUniparcException;
import uk.ac.ebi.aristotle.model.uniparc.UniparcLink;
import uk.ac.ebi.aristotle.model.xrefs.BlocksReference;
import uk.ac.ebi.aristotle.model.xrefs.CATHReference;
import uk.ac.ebi.aristotle.model.xrefs.CAZyReference;
import uk.ac.ebi.aristotle.model.xrefs.COMeReference;
import uk.ac.ebi.aristotle.model.xrefs.ENZYMEReference;
import uk.ac.ebi.aristotle.model.xrefs.EnsemblReference;
import uk.ac.ebi.aristotle.model.xrefs.FlyBaseReference;
import uk.ac.ebi.aristotle.model.xrefs.HINVReference;
import uk.ac.ebi.aristotle.model.xrefs.IUPHARReference;
import uk.ac.ebi.aristotle.model.xrefs.MSDsiteReference;
import uk.ac.ebi.aristotle.model.xrefs.PANDITReference;
import uk.ac.ebi.aristotle.model.xrefs.PDBReference;
import uk.ac.ebi.aristotle.model.xrefs.PROSITEdocReference;
import uk.ac.ebi.aristotle.model.xrefs.PatentOfficeReference;
import uk.ac.ebi.aristotle.model.xrefs.SCOPReference;
import uk.ac.ebi.aristotle.model.xrefs.TAIRReference;
import uk.ac.ebi.aristotle.model.xrefs.TromeReference;
import uk.ac.ebi.aristotle.model.xrefs.VegaReference;
import uk.ac.ebi.aristotle.model.xrefs.WormBaseReference;
import uk.ac.ebi.aristotle.util.interfaces.CluSTrEntryAdapter;
import uk.ac.ebi.aristotle.util.interfaces.GeneAdapter;
import uk.ac.ebi.aristotle.util.interfaces.Integr8GeneAdapter;
import uk.ac.ebi.aristotle.util.interfaces.IsoformAdapter;
import uk.ac.ebi.aristotle.util.interfaces.KineticParameterAdapter;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.Factory;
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
 * A factory to construct SPTR components that implement the {@link uk.ac.ebi.interfaces.sptr} interfaces.
 */

public class SPTRInterfaceFactory extends Factory {

	/**
	 * Create a new {@link SPTREntry} instance with type
	 * @param entryType the entry type
	 * @return SPTREntry
	 * @throws SPTRException
	 */
	
	public SPTREntry newSPTREntryInstance(int entryType) throws SPTRException {
		
		// Only entry types 1, 2 and 3 are accepted, and each value is passed through to the
		// implementation unchanged. Any other int throws AristotleSPTRException. Callers get a
		// checked error here, not a default entry.
		switch (entryType) {
			
			case 1 : return new SPTREntryImpl(1);
			case 2 : return new SPTREntryImpl(2);
			case 3 : return new SPTREntryImpl(3);
			
			default: throw new AristotleSPTRException("This entry type is not supported by this interface!");
				
		}
		
	}		
	
	/**
	 * Create a new {@link SPTREntry} instance
	 * @return SPTREntry
	 * @throws SPTRException
	 */

	public SPTREntry newSPTREntryInstance() throws SPTRException {
		return new SPTREntryImpl();
	}

	/**
	 * Create a new {@link SPTREntry} instance using another instance as the basis
	 * @param sptrEntry instance to copy
	 * @return SPTREntry
	 * @throws SPTRException
	 */

	public SPTREntry copySPTREntryInstance(SPTREntry sptrEntry) throws SPTRException {
		// Like every copy method that casts, this accepts only this library's own implementation
		// class. Any other SPTREntry throws an unchecked ClassCastException rather than
		// SPTRException. A null argument is cast without error and reaches the constructor as
		// null.
		return new SPTREntryImpl((SPTREntryImpl)sptrEntry);
	}
	
	/**
	 * Create a new {@link Feature} instance with type
	 * @param featureType the feature type
	 * @return Feature
	 * @throws FeatureException
	 */

	public Feature newFeatureInstance(String featureType) throws FeatureException {
		 // The mapping from feature type name to feature class lives in TypeTranslator, and any
		 // rejection of an unknown name comes from there.
		 return TypeTranslator.createSPTRFeature(featureType);
	}
		
	/**
	 * Create a new {@link Feature} instance using another instance as the basis
	 * @param feature instance to copy
	 * @return Feature
	 * @throws FeatureException
	 */

	public Feature copyFeatureInstance(Feature feature) throws FeatureException {

		try {
			// The copy goes through reflection. The runtime class must declare a public
			// constructor whose single parameter is exactly that class. getConstructor matches
			// parameter types exactly, so a subclass that only inherits its parent's copy
			// constructor, or declares one taking a supertype, fails with NoSuchMethodException. A
			// null feature fails with NullPointerException, which none of the catches below
			// handle.
			Constructor cons = feature.getClass().getConstructor(new Class[] {feature.getClass()});
			// An exception thrown inside the copy constructor arrives wrapped in
			// InvocationTargetException. SecurityException is not caught in this method, so it
			// reaches the caller unwrapped rather than as FeatureException.
			return (Feature) cons.newInstance(new Object[] {feature});
		} catch (NoSuchMethodException e) {
			// Only the string form of the caught exception is kept, appended to the message.
			throw new AristotleFeatureException("Couldn't create a new feature instance. Reason: " + e);
		} catch (InstantiationException e) {
			throw new AristotleFeatureException("Couldn't create a new feature instance. Reason: " + e);
		} catch (IllegalAccessException e) {
			throw new AristotleFeatureException("Couldn't create a new feature instance. Reason: " + e);
		} catch (IllegalArgumentException e) {
			throw new AristotleFeatureException("Couldn't create a new feature instance. Reason: " + e);
		} catch (InvocationTargetException e) {
			throw new AristotleFeatureException("Couldn't create a new feature instance. Reason: " + e);
		}
	}
	
	/**
	 * Create a new {@link FeatureLocation} instance
	 * @return FeatureLocation
	 * @throws FeatureException
	 */

	public FeatureLocation newFeatureLocationInstance() throws FeatureException {
		// The fully qualified name is required because the simple name FeatureLocation already
		// refers to the imported interface. The same applies to the other implementation classes
		// written out in full below.
		return new uk.ac.ebi.aristotle.model.sptr.feature.FeatureLocation();
	}

	/**
	 * Create a new {@link FeatureLocation} instance using another instance as the basis
	 * @param featureLocation instance to copy
	 * @return FeatureLocation
	 * @throws FeatureException
	 */
	
	public FeatureLocation copyFeatureLocationInstance(FeatureLocation featureLocation) throws FeatureException {
		return new uk.ac.ebi.aristotle.model.sptr.feature.FeatureLocation((uk.ac.ebi.aristotle.model.sptr.feature.FeatureLocation) featureLocation);
	}

	/**
	 * Create a new {@link Author} instance
	 * @return Author
	 * @throws CitationException
	 */
	
	public Author newAuthorInstance() throws CitationException {
		return new SPTRAuthor();
	}	

	/**
	 * Create a new {@link Author} instance using another instance as the basis
	 * @param author instance to copy
	 * @return Author
	 * @throws CitationException
	 */

	public Author copyAuthorInstance(Author author) throws CitationException {
		return new SPTRAuthor((SPTRAuthor)author);
	}	
	
	/**
	 * Create a new {@link Book} instance
	 * @return Book
	 * @throws CitationException
	 */

	public Book newBookInstance() throws CitationException {
		return new uk.ac.ebi.aristotle.model.citation.Book();
	}		

	/**
	 * Create a new {@link Book} instance using another instance as the basis
	 * @param book instance to copy
	 * @return Book
	 * @throws CitationException
	 */

	public Book copyBookInstance(Book book) throws CitationException {
		return new uk.ac.ebi.aristotle.model.citation.Book((uk.ac.ebi.aristotle.model.citation.Book)book);
	}

	/**
	 * Create a new {@link ElectronicArticle} instance
	 * @return ElectronicArticle
	 * @throws CitationException
	 */

	public ElectronicArticle newElectronicArticleInstance() throws CitationException {
		return new OnlineJournal();
	}	

	/**
	 * Create a new {@link ElectronicArticle} instance using another instance as the basis
	 * @param electronicArticle instance to copy
	 * @return ElectronicArticle
	 * @throws CitationException
	 */

	public ElectronicArticle copyElectronicArticleInstance(ElectronicArticle electronicArticle) throws CitationException {
		return new OnlineJournal((OnlineJournal)electronicArticle);
	}	
	
	/**
	 * Create a new {@link JournalArticle} instance
	 * @return JournalArticle
	 * @throws CitationException
	 */

	public JournalArticle newJournalArticleInstance() throws CitationException {
		return new uk.ac.ebi.aristotle.model.citation.JournalArticle();
	}
	
	/**
	 * Create a new {@link JournalArticle} instance using another instance as the basis
	 * @param journalArticle instance to copy
	 * @return JournalArticle
	 * @throws CitationException
	 */

	public JournalArticle copyJournalArticleInstance(JournalArticle journalArticle) throws CitationException {
		return new uk.ac.ebi.aristotle.model.citation.JournalArticle((uk.ac.ebi.aristotle.model.citation.JournalArticle)journalArticle);
	}
	
	/**
	 * Create a new {@link Patent} instance
	 * @return Patent
	 * @throws CitationException
	 */

	public Patent newPatentInstance() throws CitationException {
		return new uk.ac.ebi.aristotle.model.citation.Patent();
	}
		
	/**
	 * Create a new {@link Patent} instance using another instance as the basis
	 * @param patent instance to copy
	 * @return Patent
	 * @throws CitationException
	 */

	public Patent copyPatentInstance(Patent patent) throws CitationException {
		return new uk.ac.ebi.aristotle.model.citation.Patent((uk.ac.ebi.aristotle.model.citation.Patent)patent);
	}
	
	/**
	 * Create a new {@link Submission} instance
	 * @return Submission
	 * @throws CitationException
	 */

	public Submission newSubmissionInstance() throws CitationException {
		return new uk.ac.ebi.aristotle.model.sptr.citation.Submission();
	}

	/**
	 * Create a new {@link Submission} instance using another instance as the basis
	 * @param submission instance to copy
	 * @return Submission
	 * @throws CitationException
	 */

	public Submission copySubmissionInstance(Submission submission) throws CitationException {
		return new uk.ac.ebi.aristotle.model.sptr.citation.Submission((uk.ac.ebi.aristotle.model.sptr.citation.Submission)submission);
	}	
	
	/**
	 * Create a new {@link SPINSubmission} instance
	 * @return SPINSubmission
	 * @throws CitationException
	 */

	public SPINSubmission newSPINSubmissionInstance() throws CitationException {
		return new uk.ac.ebi.aristotle.model.sptr.citation.SPINSubmission();
	}
	
	/**
	 * Create a new {@link SPINSubmission} instance using another instance as the basis
	 * @param spinSubmission instance to copy
	 * @return SPINSubmission
	 * @throws CitationException
	 */

	public SPINSubmission copySPINSubmissionInstance(SPINSubmission spinSubmission) throws CitationException {
		return new uk.ac.ebi.aristotle.model.sptr.citation.SPINSubmission((uk.ac.ebi.aristotle.model.sptr.citation.SPINSubmission)spinSubmission);
	}
	
	/**
	 * Create a new {@link Thesis} instance
	 * @return Thesis
	 * @throws CitationException
	 */

	public Thesis newThesisInstance() throws CitationException {
		return new uk.ac.ebi.aristotle.model.citation.Thesis();
	}
	
	/**
	 * Create a new {@link Thesis} instance using another instance as the basis
	 * @param thesis instance to copy
	 * @return Thesis
	 * @throws CitationException
	 */

	public Thesis copyThesisInstance(Thesis thesis) throws CitationException {
		return new uk.ac.ebi.aristotle.model.citation.Thesis((uk.ac.ebi.aristotle.model.citation.Thesis)thesis);
	}

	/**
	 * Create a new {@link UnpublishedObservations} instance
	 * @return UnpublishedObservations
	 * @throws CitationException
	 */

	public UnpublishedObservations newUnpublishedObservationsInstance() throws CitationException {
		return new uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedObservations();
	}

	/**
	 * Create a new {@link UnpublishedObservations} instance using another instance as the basis
	 * @param unpublishedObservations instance to copy
	 * @return UnpublishedObservations
	 * @throws CitationException
	 */

	public UnpublishedObservations copyUnpublishedObservationsInstance(UnpublishedObservations unpublishedObservations) throws CitationException {
		return new uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedObservations((uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedObservations)unpublishedObservations);
	}

	/**
	 * Create a new {@link UnpublishedResults} instance
	 * @return UnpublishedResults
	 * @throws CitationException
	 */

	public UnpublishedResults newUnpublishedResultsInstance() throws CitationException {
		return new uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedResults();
	}

	/**
	 * Create a new {@link UnpublishedResults} instance using another instance as the basis
	 * @param unpublishedResults instance to copy
	 * @return UnpublishedResults
	 * @throws CitationException
	 */

	public UnpublishedResults copyUnpublishedResultsInstance(UnpublishedResults unpublishedResults) throws CitationException {
		return new uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedResults((uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedResults)unpublishedResults);
	}

	/**
	 * Create a new {@link SPTRComment} instance with type
	 * @param type the entry type
	 * @return SPTRComment
	 * @throws SPTRException
	 */

	public SPTRComment newSPTRCommentInstance(String type) throws SPTRException {
		// The mapping from comment type to comment class is delegated to TypeTranslator.
		return TypeTranslator.createSPTRComment(type);
	}

	/**
	 * Create a new {@link Isoform} instance
	 * @return Isoform
	 * @throws SPTRException
	 */

	public Isoform newIsoformInstance() throws SPTRException {
		return new IsoformAdapter();
	}

	/**
	 * Create a new {@link Isoform} instance using another instance as the basis
	 * @param isoform instance to copy
	 * @return Isoform
	 * @throws SPTRException
	 */

	public Isoform copyIsoformInstance(Isoform isoform) throws SPTRException {
		return new IsoformAdapter((IsoformAdapter)isoform);
	}
	
	/**
	 * Create a new {@link SPTRComment} instance using another instance as the basis
	 * @param sptrComment instance to copy
	 * @return SPTRComment
	 * @throws SPTRException
	 */

	public SPTRComment copySPTRCommentInstance(SPTRComment sptrComment) throws SPTRException {
		try {
			// This is the same reflective copy as copyFeatureInstance: the comment's runtime class
			// needs a public constructor taking exactly that class. Here SecurityException is
			// caught as well, and every failure is handed to AristotleSPTRException as the caught
			// exception itself.
			Constructor cons = sptrComment.getClass().getConstructor(new Class[] {sptrComment.getClass()});
			return (SPTRComment) cons.newInstance(new Object[] {sptrComment});
		} catch (NoSuchMethodException e) {
			throw new AristotleSPTRException(e);
		} catch (SecurityException e) {
			throw new AristotleSPTRException(e);
		} catch (InstantiationException e) {
			throw new AristotleSPTRException(e);
		} catch (IllegalAccessException e) {
			throw new AristotleSPTRException(e);
		} catch (IllegalArgumentException e) {
			throw new AristotleSPTRException(e);
		} catch (InvocationTargetException e) {
			throw new AristotleSPTRException(e);
		}
	}

	/**
	 * Create a new {@link SPTRCrossReference} instance with type
	 * @param databaseName the entry type
	 * @return SPTRCrossReference
	 * @throws SPTRException
	 */

	public SPTRCrossReference newSPTRCrossReferenceInstance(String databaseName) throws SPTRException {
		// The mapping from database name to cross reference class is delegated to TypeTranslator.
		// It is separate from the UniParc name table in newUniParcCrossReference.
		return TypeTranslator.createDatabaseReference(databaseName);
	}
	
	/**
	 * Create a new {@link SPTRCrossReference} instance using another instance as the basis
	 * @param sptrCrossReference instance to copy
	 * @return SPTRCrossReference
	 * @throws SPTRException
	 */

	public SPTRCrossReference copySPTRCrossReferenceInstance(SPTRCrossReference sptrCrossReference) throws SPTRException {
		try {
			// This uses the same reflective rule as copySPTRCommentInstance. Each cross reference
			// class copied this way must declare a public constructor whose parameter is its own
			// class.
			Constructor cons = sptrCrossReference.getClass().getConstructor(new Class[] {sptrCrossReference.getClass()});
			return (SPTRCrossReference) cons.newInstance(new Object[] {sptrCrossReference});
		} catch (NoSuchMethodException e) {
			throw new AristotleSPTRException(e);
		} catch (SecurityException e) {
			throw new AristotleSPTRException(e);
		} catch (InstantiationException e) {
			throw new AristotleSPTRException(e);
		} catch (IllegalAccessException e) {
			throw new AristotleSPTRException(e);
		} catch (IllegalArgumentException e) {
			throw new AristotleSPTRException(e);
		} catch (InvocationTargetException e) {
			throw new AristotleSPTRException(e);
		}
	}

	/**
	 * Create a new {@link EnzymeEntry} instance
	 * @return EnzymeEntry
	 * @throws SPTRException
	 */

	public EnzymeEntry newEnzymeEntryInstance() throws SPTRException {
		// Unsupported operations throw the unchecked UnsupportedOperationException, not
		// SPTRException. A caller catching only the declared exception will not intercept it.
		throw new java.lang.UnsupportedOperationException();
	}

	/**
	 * Create a new {@link EnzymeEntry} instance using another instance as the basis
	 * @param enzymeEntry instance to copy
	 * @return EnzymeEntry
	 * @throws SPTRException
	 */

	public EnzymeEntry copyEnzymeEntryInstance(EnzymeEntry enzymeEntry) throws SPTRException {
	
		throw new java.lang.UnsupportedOperationException();
	}
	
	/**
	 * Create a new {@link PythiaEntry} instance with type
	 * @param entryType the entry type
	 * @return PythiaEntry
	 * @throws PythiaException
	 */

	public PythiaEntry newPythiaEntryInstance(int entryType) throws PythiaException {
		try {
			// The constructor can throw SPTRException. It is rewrapped so that callers of this
			// method only have to handle the declared PythiaException.
			return new PythiaEntryImpl(entryType);
		} catch (SPTRException e) {
			throw new AristotlePythiaException(e);
		}
	}

	/**
	 * Create a new {@link PythiaEntry} instance using another instance as the basis
	 * @param pythiaEntry instance to copy
	 * @return PythiaEntry
	 * @throws PythiaException
	 */

	public PythiaEntry copyPythiaEntryInstance(PythiaEntry pythiaEntry) throws PythiaException {
		// Copying is not supported, though newPythiaEntryInstance is. The exception thrown is
		// unchecked.
		throw new java.lang.UnsupportedOperationException();
	}

	public PredictiveInstance newPredictiveInstance(String model) throws PythiaException {
		
		// Model codes are compared exactly and case-sensitively, and a null model throws
		// NullPointerException. An unknown code throws the unchecked UnsupportedOperationException
		// rather than the declared PythiaException.
		if (model.equals("RB")) return new RuleBaseLink();
		if (model.equals("SM")) return new SpearmintLink();
		if (model.equals("XT")) return new XanthippeLink();		
		if (model.equals("PIR")) return new PIRLink();
	
		throw new UnsupportedOperationException("Unknown prediction model:" + model);
	
	}	
	
	public PredictiveInstance copyPredictiveInstance(PredictiveInstance predictiveInstance) throws PythiaException {

		// The first matching instanceof wins, and the copy has the matched class, so a subclass of
		// one of these links would be copied as its parent. An unrecognised or null argument ends
		// in UnsupportedOperationException or NullPointerException. Both are unchecked, not
		// PythiaException.
		if (predictiveInstance instanceof RuleBaseLink)
			return new RuleBaseLink((RuleBaseLink) predictiveInstance);
		if (predictiveInstance instanceof SpearmintLink)
			return new SpearmintLink((SpearmintLink) predictiveInstance);
		if (predictiveInstance instanceof XanthippeLink)
			return new XanthippeLink((XanthippeLink) predictiveInstance);		
		if (predictiveInstance instanceof PIRLink)
			return new PIRLink((PIRLink) predictiveInstance);

		throw new UnsupportedOperationException("Unknown predictive instance: " + predictiveInstance.getClass().getName());

	}	

	/**
	 * Create a new {@link InterProProteinData} instance
	 * @return InterProProteinData
	 * @throws InterProException
	 */

	public InterProProteinData newInterProProteinData(SPTREntry sptrEntry) throws InterProException {
		// The entry must be an SPTREntryImpl, otherwise an unchecked ClassCastException is thrown
		// instead of InterProException.
		return new InterProProteinDataImpl((SPTREntryImpl)sptrEntry);
	}

	/**
	 * Create a new {@link InterProProteinData} instance using another instance as the basis
	 * @param interProProteinData instance to copy
	 * @return InterProProteinData
	 * @throws InterProException
	 */
	
	public InterProProteinData copyInterProProteinData(InterProProteinData interProProteinData) throws InterProException {
		throw new java.lang.UnsupportedOperationException();
	}

	/**
	 * Create a new {@link InterProStructure} instance
	 * @return InterProStructure
	 * @throws InterProException
	 */

	public InterProStructure newInterProStructure(InterProEntry interproEntry) throws InterProException {
		
		// Both InterProStructure methods always throw the unchecked UnsupportedOperationException,
		// whatever the argument.
		throw new java.lang.UnsupportedOperationException("Feature not supported!");			
	}

	/**
	 * Create a new {@link InterProStructure} instance using another instance as the basis
	 * @param interProStructure instance to copy
	 * @return InterProStructure
	 * @throws InterProException
	 */
	
	public InterProStructure copyInterProStructure(InterProStructure interProStructure) throws InterProException {

		throw new java.lang.UnsupportedOperationException("Feature not supported!");
	}
	
	/**
	 * Create a new {@link InterProEntry} instance
	 * @return InterProEntry
	 * @throws InterProException
	 */

	public InterProEntry newInterProEntry() throws InterProException {
		return new InterProEntryImpl();
	}

	/**
	 * Create a new {@link InterProEntry} instance using another instance as the basis
	 * @param interProEntry instance to copy
	 * @return InterProEntry
	 * @throws InterProException
	 */

	public InterProEntry copyInterProEntry(InterProEntry interProEntry) throws InterProException {
		return new InterProEntryImpl((InterProEntryImpl)interProEntry);
	}
	
	/**
	 * Create a new {@link SignatureDBHit} instance
	 * @return SignatureDBHit
	 * @throws InterProException
	 */

	public SignatureDBHit newSignatureDBHit() throws InterProException {
		return new InterProHit();
	}

	/**
	 * Create a new {@link SignatureDBHit} instance using another instance as the basis
	 * @param signatureDBHit instance to copy
	 * @return SignatureDBHit
	 * @throws InterProException
	 */

	public SignatureDBHit copySignaturDBHit(SignatureDBHit signatureDBHit) throws InterProException {
		// The argument must be an InterProHit, the only SignatureDBHit class created here, or the
		// cast throws ClassCastException.
		return new InterProHit((InterProHit)signatureDBHit);
	}
	
	
	/**
	 * Create a new {@link CluSTrEntry} instance
	 * @return CluSTrEntry
	 * @throws CluSTrException
	 */

	public CluSTrEntry newCluSTrEntry() throws CluSTrException {
		return new CluSTrEntryAdapter();
	}

	/**
	 * Create a new {@link CluSTrEntry} instance using another instance as the basis
	 * @param cluSTrEntry instance to copy
	 * @return CluSTrEntry
	 * @throws CluSTrException
	 */

	public CluSTrEntry copyCluSTrEntry(CluSTrEntry cluSTrEntry) throws CluSTrException {
		return new CluSTrEntryAdapter((CluSTrEntryAdapter)cluSTrEntry);
	}

	/**
	 * Create a new {@link SignatureDBEntry} instance with type
	 * @param type the entry type
	 * @return SignatureDBEntry
	 * @throws InterProException
	 */

	public SignatureDBEntry newSignatureDBEntry(int type) throws InterProException {

		// The case order is irrelevant to a switch. The accepted codes are 1 to 10 and 100, each
		// mapped to one signature database class. Any other value throws
		// AristotleInterProException.
		switch (type) {
	
			// MEROPSReference is also what newInterProCrossReferenceInstance returns for "MEROPS",
			// so the same class serves both as a signature entry and as a cross reference.
			case 100 : return new MEROPSReference();
			case 10  : return new PANTHERReference();
			case 9   : return new CATHSuperFamilyReference();
			case 4   : return new PfamReference();
			case 7   : return new PIRSuperFamilyReference();
			case 2   : return new PRINTSReference();
			case 3   : return new ProDomReference();
			case 1   : return new PROSITEReference();
			case 8   : return new SCOPSuperFamilyReference();
			case 5   : return new SMARTReference();
			case 6   : return new TIGRFAMsReference();
			
			default: 
				 throw new AristotleInterProException("Unknown type: " + type); 
		}

	}

	/**
	 * Create a new {@link SignatureDBEntry} instance using another instance as the basis
	 * @param signatureDBEntry instance to copy
	 * @return SignatureDBEntry
	 * @throws InterProException
	 */
	
	public SignatureDBEntry copySignatureDBEntry(SignatureDBEntry signatureDBEntry) throws InterProException {
	
		// The first matching instanceof wins, and the copy is built as the matched class. An
		// instance of an unlisted subclass of one of these references would come back as its
		// parent type. A null argument fails with NullPointerException at the getClass call in the
		// last branch.
		if      (signatureDBEntry instanceof PfamReference) 				return new PfamReference((PfamReference)signatureDBEntry);
		else if (signatureDBEntry instanceof PIRSuperFamilyReference) 	return new PIRSuperFamilyReference((PIRSuperFamilyReference)signatureDBEntry);		
		else if (signatureDBEntry instanceof PRINTSReference) 	  		return new PRINTSReference((PRINTSReference)signatureDBEntry);
		else if (signatureDBEntry instanceof ProDomReference) 	  		return new ProDomReference((ProDomReference)signatureDBEntry);
		else if (signatureDBEntry instanceof PROSITEReference) 	  		return new PROSITEReference((PROSITEReference)signatureDBEntry);
		else if (signatureDBEntry instanceof SCOPSuperFamilyReference) 	return new SCOPSuperFamilyReference((SCOPSuperFamilyReference)signatureDBEntry);
		else if (signatureDBEntry instanceof SMARTReference) 	  		return new SMARTReference((SMARTReference)signatureDBEntry);
		else if (signatureDBEntry instanceof TIGRFAMsReference) 		return new TIGRFAMsReference((TIGRFAMsReference)signatureDBEntry);
		else if (signatureDBEntry instanceof CATHSuperFamilyReference) 	return new CATHSuperFamilyReference((CATHSuperFamilyReference)signatureDBEntry);
		else if (signatureDBEntry instanceof MEROPSReference) 			return new MEROPSReference((MEROPSReference)signatureDBEntry);
		else if (signatureDBEntry instanceof PANTHERReference) 			return new PANTHERReference((PANTHERReference)signatureDBEntry);		
		else throw new AristotleInterProException("Unknown entry type: " + signatureDBEntry.getClass().getName());
		  
	}
	
	
	/**
	 * Create a new {@link GOTerm} instance
	 * @return GOTerm
	 * @throws GOException
	 */

	public GOTerm newGOTerm() throws GOException {
		return new GOReference();
	}

	/**
	 * Create a new {@link GOTerm} instance using another instance as the basis
	 * @param goTerm instance to copy
	 * @return GOTerm
	 * @throws GOException
	 */

	public GOTerm copyGOTerm(GOTerm goTerm) throws GOException {
		return new GOReference((GOReference)goTerm);
	}
	
	/**
	 * Create a new {@link GOEvidence} instance
	 * @return GOEvidence
	 * @throws GOException
	 */
	
	public GOEvidence newGOEvidence() throws GOException {
		return new uk.ac.ebi.aristotle.model.go.GOEvidence();
	}
	
	/**
	 * Create a new {@link GOEvidence} instance using another instance as the basis
	 * @param goEvidence instance to copy
	 * @return GOEvidence
	 * @throws GOException
	 */
	public GOEvidence copyGOEvidence(GOEvidence goEvidence) throws GOException {
		return new uk.ac.ebi.aristotle.model.go.GOEvidence((uk.ac.ebi.aristotle.model.go.GOEvidence)goEvidence);
	}	

	/**
	 * Create a new {@link GOProteinData} instance
	 * @return GOProteinData
	 * @throws GOException
	 */

	public GOProteinData newGOProteinData(SPTREntry sptrEntry) throws GOException {
		// The entry must be an SPTREntryImpl, otherwise an unchecked ClassCastException is thrown
		// instead of GOException.
		return new GOProteinDataImpl((SPTREntryImpl)sptrEntry);
	}

	/**
	 * Create a new {@link GOProteinData} instance using another instance as the basis
	 * @param goProteinData instance to copy
	 * @return GOProteinData
	 * @throws GOException
	 */
	
	public GOProteinData copyGOProteinData(GOProteinData goProteinData) throws GOException {
		throw new java.lang.UnsupportedOperationException();
	}

	/**
	 * Create a new {@link GOStructure} instance
	 * @return GOStructure
	 * @throws GOException
	 */

	public GOStructure newGOStructure() throws GOException {
		
		throw new java.lang.UnsupportedOperationException();
	}

	/**
	 * Create a new {@link GOStructure} instance using another instance as the basis
	 * @param goStructure instance to copy
	 * @return GOStructure
	 * @throws GOException
	 */
	
	public GOStructure copyGOStructure(GOStructure goStructure) throws GOException {
		
		throw new java.lang.UnsupportedOperationException();
	}
	
	/**
	 * Create a new {@link UniParcEntry} instance
	 * @return UniParcEntry
	 * @throws UniParcException
	 */

	public UniParcEntry newUniParcEntry() throws UniParcException {
		return new UniParcEntryImpl();
	}

	/**
	 * Create a new {@link UniParcEntry} instance from an {@link SPTREntry}
	 * @param sptrEntry the entry the UniParc entry is built from
	 * @return UniParcEntry
	 * @throws UniParcException
	 */
	
	public UniParcEntry newUniParcEntry(SPTREntry sptrEntry, String langName, UniParcCrossReferenceMetaData uniParcCrossReferenceMetaData) throws UniParcException {
		// The argument must be an SPTREntryImpl, because the new entry is built from its
		// getAristotle() value together with langName and the metadata. Other implementations
		// throw ClassCastException, which is unchecked.
		return new UniParcEntryImpl(((SPTREntryImpl)sptrEntry).getAristotle(), langName, uniParcCrossReferenceMetaData);
	}

	/**
	 * Create a new {@link UniParcEntry} instance using another instance as the basis
	 * @param uniParcEntry instance to copy
	 * @return UniParcEntry
	 * @throws UniParcException
	 */
	
	public UniParcEntry copyUniParcEntry(UniParcEntry uniParcEntry) throws UniParcException {
		throw new java.lang.UnsupportedOperationException();
	}
	
	/**
	 * Create a new {@link UniParcCrossReference} instance with type
	 * @param databaseName the database name
	 * @return UniParcCrossReference
	 * @throws UniParcException
	 */
	
	public UniParcCrossReference newUniParcCrossReference(String databaseName) throws UniParcException {
	
		// Names are matched exactly and case-sensitively, and the first match returns. A null
		// databaseName throws NullPointerException on the first comparison. An unrecognised name
		// falls through to the AristotleUniparcException at the end.
		if (databaseName.equals("EMBL")) return new uk.ac.ebi.aristotle.model.embl.EMBLReference();
		if (databaseName.equals("RefSeq")) return new RefSeqReference();
		if (databaseName.equals("PRF")) return new uk.ac.ebi.aristotle.model.xrefs.PRFReference();
		if (databaseName.equals("Swiss-Prot")) return new uk.ac.ebi.aristotle.model.sptr.SwissprotReference();
		// Plain "TrEMBL" returns a TremblReference with no entry type set. The variants below
		// differ from it only in the flag each one sets.
		if (databaseName.equals("TrEMBL")) return new TremblReference();
		// The try block is the whole body of the if. The setter can throw ModelException, which is
		// rethrown as AristotleUniparcException so the method only surfaces its declared exception
		// type.
		if (databaseName.equals("TrEMBLnew")) try { 
			TremblReference ref = new TremblReference(); ref.setEntryType('n'); return ref;
			} catch (ModelException e) {
			throw new AristotleUniparcException(e); }
		if (databaseName.equals("RemTrEMBL")) try { 
			TremblReference ref = new TremblReference(); ref.setEntryType('r'); return ref;
			} catch (ModelException e) {
			throw new AristotleUniparcException(e); }
		// "PIR archive" and "PIR" both yield PIRPSDReference. Only this name sets the archived
		// flag, and "PIR" further down leaves it unset.
		if (databaseName.equals("PIR archive")) { PIRPSDReference ref = new PIRPSDReference(); ref.setArchived(true); return ref; }	
		// EPO, UPO and JPO all produce PatentOfficeReference, told apart only by the office
		// character set on it.
		if (databaseName.equals("EPO")) try { 
			PatentOfficeReference ref = new PatentOfficeReference(); ref.setOffice('e'); return ref;
			} catch (ModelException e) {
			throw new AristotleUniparcException(e); }
		if (databaseName.equals("UPO")) try { 
			PatentOfficeReference ref = new PatentOfficeReference(); ref.setOffice('u'); return ref;
			} catch (ModelException e) {
			throw new AristotleUniparcException(e); }
		if (databaseName.equals("JPO")) try { 
			PatentOfficeReference ref = new PatentOfficeReference(); ref.setOffice('j'); return ref;
			} catch (ModelException e) {
			throw new AristotleUniparcException(e); }
		if (databaseName.equals("Ensembl")) return new EnsemblReference();
		if (databaseName.equals("PDB")) return new PDBReference();
		if (databaseName.equals("IPI")) return new IPIReference();
		if (databaseName.equals("PIR")) return new PIRPSDReference();
		// Both varsplic names reuse the plain Swiss-Prot and TrEMBL classes with the varsplic flag
		// set. After creation they are distinguished by that flag alone, not by class.
		if (databaseName.equals("Swiss-Prot varsplic")) {uk.ac.ebi.aristotle.model.sptr.SwissprotReference ref = new uk.ac.ebi.aristotle.model.sptr.SwissprotReference(); ref.setVarsplicDB(true); return ref; }	
		if (databaseName.equals("TrEMBL varsplic")) { TremblReference ref = new TremblReference(); ref.setVarsplicDB(true); return ref; }
		if (databaseName.equals("WormBase")) return new WormBaseReference();
		if (databaseName.equals("FlyBase")) return new FlyBaseReference();
		// The three EMBL variants share EMBLReference with the plain "EMBL" name and differ only
		// in the entry type character. The setter's ModelException is wrapped as with the TrEMBL
		// variants.
		if (databaseName.equals("EMBL WGS")) try { 
			uk.ac.ebi.aristotle.model.embl.EMBLReference emblReference = new uk.ac.ebi.aristotle.model.embl.EMBLReference(); emblReference.setEntryType('w'); return emblReference;
			} catch (ModelException e) {
			throw new AristotleUniparcException(e); }
		if (databaseName.equals("EMBL_ANNCON")) try { 
			uk.ac.ebi.aristotle.model.embl.EMBLReference emblReference = new uk.ac.ebi.aristotle.model.embl.EMBLReference(); emblReference.setEntryType('a'); return emblReference;
			} catch (ModelException e) {
			throw new AristotleUniparcException(e); }
		if (databaseName.equals("EMBL_TPA")) try { 
			uk.ac.ebi.aristotle.model.embl.EMBLReference emblReference = new uk.ac.ebi.aristotle.model.embl.EMBLReference(); emblReference.setEntryType('t'); return emblReference;
			} catch (ModelException e) {
			throw new AristotleUniparcException(e); }
		if (databaseName.equals("TROME")) return new TromeReference();
		if (databaseName.equals("H-InvDB")) return new HINVReference();
		if (databaseName.equals("TAIR")) return new TAIRReference();
		if (databaseName.equals("VEGA")) return new VegaReference();
	
		throw new AristotleUniparcException("Unknown database cross reference: " + databaseName);
	}

	/**
	 * This returns a new UniparcLink. It is the only metadata implementation created by this
	 * factory, and copyUniParcCrossReferenceMetaData accepts only that class.
	 */
	public UniParcCrossReferenceMetaData newUniParcCrossReferenceMetaData() throws UniParcException {
		return new UniparcLink();
	}	

	/**
	 * Create a new {@link UniParcCrossReferenceMetaData} instance using another instance as the basis
	 * @param uniParcCrossReferenceMetaData instance to copy
	 * @return UniParcCrossReferenceMetaData
	 * @throws UniParcException
	 */
	public UniParcCrossReferenceMetaData copyUniParcCrossReferenceMetaData(UniParcCrossReferenceMetaData uniParcCrossReferenceMetaData) throws UniParcException {
		return new UniparcLink((UniparcLink)uniParcCrossReferenceMetaData);
	}

	/**
	 * Create a new {@link UniParcCrossReference} instance using another instance as the basis
	 * @param uniParcCrossReference instance to copy
	 * @return UniParcCrossReference
	 * @throws UniParcException
	 */
	
	public UniParcCrossReference copyUniParcCrossReference(UniParcCrossReference uniParcCrossReference) throws UniParcException {
		
		// The first matching instanceof wins. If one of these classes ever extends another, the
		// subclass test has to come first, or its instances are copied as the parent class. Every
		// class that newUniParcCrossReference can return has a branch here. A null argument
		// matches nothing and throws NullPointerException at the final getClass call.
		if (uniParcCrossReference instanceof uk.ac.ebi.aristotle.model.embl.EMBLReference) return new uk.ac.ebi.aristotle.model.embl.EMBLReference ((uk.ac.ebi.aristotle.model.embl.EMBLReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof RefSeqReference) return new RefSeqReference ((RefSeqReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof uk.ac.ebi.aristotle.model.xrefs.PRFReference) return new uk.ac.ebi.aristotle.model.xrefs.PRFReference ((uk.ac.ebi.aristotle.model.xrefs.PRFReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof uk.ac.ebi.aristotle.model.sptr.SwissprotReference) return new uk.ac.ebi.aristotle.model.sptr.SwissprotReference ((uk.ac.ebi.aristotle.model.sptr.SwissprotReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof TremblReference) return new TremblReference ((TremblReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof PIRPSDReference) return new PIRPSDReference ((PIRPSDReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof PatentOfficeReference) return new PatentOfficeReference ((PatentOfficeReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof EnsemblReference) return new EnsemblReference ((EnsemblReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof PDBReference) return new PDBReference ((PDBReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof IPIReference) return new IPIReference ((IPIReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof WormBaseReference) return new WormBaseReference ((WormBaseReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof FlyBaseReference) return new FlyBaseReference ((FlyBaseReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof TromeReference) return new TromeReference ((TromeReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof HINVReference) return new HINVReference ((HINVReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof TAIRReference) return new TAIRReference ((TAIRReference)uniParcCrossReference);
		if (uniParcCrossReference instanceof VegaReference) return new VegaReference ((VegaReference)uniParcCrossReference);
	
		// A subclass not listed above is rejected here even if its parent is listed.
		throw new AristotleUniparcException("Unknown cross reference: " + uniParcCrossReference.getClass().getName());
	}

	/**
	 * Create a new {@link UniRef100Entry} instance
	 * @return UniRef100Entry
	 * @throws UniRefException
	 */

	public UniRef100Entry newUniRef100Entry() throws UniRefException {
		// Unlike the unsupported methods above, the UniRef90, UniRef50 and cluster member methods
		// return null instead of throwing. Every result of these must be null-checked before use.
		return new UniRef100EntryImpl();
	}

	/**
	 * Not supported; always returns null
	 * @return null
	 * @throws UniRefException
	 */
	
	public UniRef90Entry newUniRef90Entry() throws UniRefException {
		return null;
	}

	/**
	 * Not supported; always returns null
	 * @return null
	 * @throws UniRefException
	 */
	
	public UniRef50Entry newUniRef50Entry() throws UniRefException {
		return null;
	}	
	
	/**
	 * Not supported; always returns null
	 * @return null
	 * @throws UniRefException
	 */

	public ClusterMember newClusterMember(String type) throws UniRefException {
		return null;
	}	
	
	/**
	 * Create a new {@link UniRef100Entry} instance
	 * @param sptrEntry the master entry, whose organism the new entry reads until it has its own
	 * @return UniRef100Entry
	 * @throws UniRefException
	 */
	
	public UniRef100Entry newUniRef100Entry(SPTREntry sptrEntry) throws UniRefException {
		UniRef100EntryImpl uniRef100Entry = new UniRef100EntryImpl();
		uniRef100Entry.controller.sptrMasterEntry = ((SPTREntryImpl)sptrEntry).controller;
		return uniRef100Entry;
	}

	/**
	 * Not supported; always returns null
	 * @param sptrEntry ignored
	 * @return null
	 * @throws UniRefException
	 */
	
	public UniRef90Entry newUniRef90Entry(SPTREntry sptrEntry) throws UniRefException {
		return null;
	}
	
	
	/**
	 * Not supported; always returns null
	 * @param sptrEntry ignored
	 * @return null
	 * @throws UniRefException
	 */
	
	public UniRef50Entry newUniRef50Entry(SPTREntry sptrEntry) throws UniRefException{
		return null;
	}		

	/**
	 * Create a new {@link Gene} instance
	 * @return Gene
	 * @throws SPTRException
	 */

	public Gene newGeneInstance() throws SPTRException {
		return new GeneAdapter();
	}	
	
	
	/**
	 * Create a new {@link Gene} instance using another instance as the basis
	 * @param gene instance to copy
	 * @return Gene
	 * @throws SPTRException
	 */
	
	public Gene copyGeneInstance(Gene gene) throws SPTRException {
		return new GeneAdapter((GeneAdapter) gene);
	}	
	
	
	/**
	 * Create a new {@link SPTREntry} instance for Integr8.
	 * @param entryType the type of the entry
	 * @return SPTREntry
	 * @throws Integr8Exception
	 */
	
	public uk.ac.ebi.interfaces.integr8.SPTREntry newIntegr8SPTREntryInstance(int entryType) throws Integr8Exception {

		try {
			// The entry type is passed on unchecked. Any rejection from the constructor comes back
			// as AristotleIntegr8Exception, not SPTRException.
			return new Integr8SPTREntryImpl(entryType);
		} catch (SPTRException e) {
			throw new AristotleIntegr8Exception(e);
		}
	}		

	/**
	 * Create a new {@link SPTREntry} instance for Integr8.
	 * @param sptrEntry instance to copy
	 * @return Integr8SPTREntry
	 * @throws Integr8Exception
	 */
	
	public uk.ac.ebi.interfaces.integr8.SPTREntry newIntegr8SPTREntryInstance(SPTREntry sptrEntry) throws Integr8Exception {

		try {
			// The argument must be an SPTREntryImpl, since only its getAristotle() value is passed
			// on. Any other SPTREntry implementation throws ClassCastException, and null throws
			// NullPointerException.
			return new Integr8SPTREntryImpl(((SPTREntryImpl)sptrEntry).getAristotle());
		} catch (SPTRException e) {
			throw new AristotleIntegr8Exception(e);
		}
	}	
	
	/**
	 * Copy a new {@link SPTREntry} instance for Integr8.
	 * @param sptrEntry instance to copy
	 * @return SPTREntry
	 * @throws Integr8Exception
	 */
	
	public uk.ac.ebi.interfaces.integr8.SPTREntry copyIntegr8SPTREntryInstance(uk.ac.ebi.interfaces.integr8.SPTREntry sptrEntry) throws Integr8Exception {
		throw new java.lang.UnsupportedOperationException();
	}	
	
	/**
	 * Create a new {@link Gene} instance for Integr8.
	 * @return Gene
	 * @throws Integr8Exception
	 */	
	
	public uk.ac.ebi.interfaces.integr8.Gene newIntegr8GeneInstance() throws Integr8Exception {
		return new Integr8GeneAdapter();
	}
	
	
	/**
	 * Create a new {@link Gene} instance for Integr8.
	 * @param gene the entry
	 * @return Gene
	 * @throws Integr8Exception
	 */		

	public uk.ac.ebi.interfaces.integr8.Gene copyIntegr8GeneInstance(Gene gene) throws Integr8Exception {
		// This overload turns a plain GeneAdapter into an Integr8 gene, supplying a fresh empty
		// list on every call. The argument must be a GeneAdapter or the cast fails.
		return new Integr8GeneAdapter((GeneAdapter)gene, new ArrayList());
	}
	

	/**
	 * Copy a new {@link Gene} instance for Integr8.
	 * @param gene the entry to copy
	 * @return Gene
	 * @throws Integr8Exception
	 */		

	public uk.ac.ebi.interfaces.integr8.Gene copyIntegr8GeneInstance(uk.ac.ebi.interfaces.integr8.Gene gene) throws Integr8Exception {
		// Which copyIntegr8GeneInstance overload runs is chosen from the argument's declared type
		// at compile time, not its runtime class. This one needs an Integr8GeneAdapter.
		return new Integr8GeneAdapter((Integr8GeneAdapter)gene);
	}	
	
	/**
	 * Create a new {@link ProteomeEntry} instance for Integr8.
	 * @return ProteomeReference
	 * @throws Integr8Exception
	 */			

	public ProteomeEntry newProteomeEntryInstance() throws Integr8Exception {
		return new ProteomeReference();
	}

	/**
	 * Copy a new {@link ProteomeEntry} instance for Integr8.
	 * @return ProteomeReference
	 * @throws Integr8Exception
	 */			

	public ProteomeEntry copyProteomeEntryInstance(ProteomeEntry proteomeEntry) throws Integr8Exception {
		return new ProteomeReference((ProteomeReference)proteomeEntry);
	}	
	
	/**
	 * Create a new {@link Absorption} instance
	 * @return Absorption
	 * @throws SPTRException
	 */	
	
	public Absorption newAbsorptionInstance() throws SPTRException {
		return new uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.Absorption(); 
	}

	/**
	 * Create a new {@link Absorption} instance using another instance as the basis
	 * @param absorption instance to copy
	 * @return Absorption
	 * @throws SPTRException
	 */
	public Absorption copyAbsorptionInstance(Absorption absorption) throws SPTRException {
		return new uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.Absorption((uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.Absorption)absorption); 
	}
	
	/**
	 * Create a new {@link KineticParameter} instance
	 * @return KineticParameter
	 * @throws SPTRException
	 */	
	
	public KineticParameter newKineticParameterInstance() throws SPTRException {
		return new KineticParameterAdapter(); 
	}

	/**
	 * Create a new {@link KineticParameter} instance using another instance as the basis
	 * @param kineticParameter instance to copy
	 * @return KineticParameter
	 * @throws SPTRException
	 */
	public KineticParameter copyKineticParameterInstance(KineticParameter kineticParameter) throws SPTRException {
		return new KineticParameterAdapter((KineticParameterAdapter)kineticParameter); 
	}
	
	/**
	 * Create a new {@link MaximumVelocity} instance
	 * @return MaximumVelocity
	 * @throws SPTRException
	 */	
	
	public MaximumVelocity newMaximumVelocityInstance() throws SPTRException {
		return new uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MaximumVelocity(); 
	}

	/**
	 * Create a new {@link MaximumVelocity} instance using another instance as the basis
	 * @param maximumVelocity instance to copy
	 * @return MaximumVelocity
	 * @throws SPTRException
	 */
	
	public MaximumVelocity copyMaximumVelocityInstance(MaximumVelocity maximumVelocity) throws SPTRException {
		return new uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MaximumVelocity((uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MaximumVelocity)maximumVelocity); 
	}
	
	/**
	 * Create a new {@link MichaelisConstant} instance
	 * @return MichaelisConstant
	 * @throws SPTRException
	 */	
	
	public MichaelisConstant newMichaelisConstantInstance() throws SPTRException {
		return new uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MichaelisConstant(); 
	}

	/**
	 * Create a new {@link MichaelisConstant} instance using another instance as the basis
	 * @param michaelisConstant instance to copy
	 * @return MichaelisConstant
	 * @throws SPTRException
	 */
	public MichaelisConstant copyMichaelisConstantInstance(MichaelisConstant michaelisConstant) throws SPTRException {
		return new uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MichaelisConstant((uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.MichaelisConstant)michaelisConstant); 
	}
	
	/**
	 * Create a new {@link MassSpectrometryRange} instance
	 * @return MassSpectrometryRange
	 * @throws SPTRException
	 */	
	
	public MassSpectrometryRange newMassSpectrometryRangeInstance() throws SPTRException {
		return new MassSpecRange();
	}

	/**
	 * Create a new {@link MassSpectrometryRange} instance using another instance as the basis
	 * @param massSpecRange instance to copy
	 * @return MassSpectrometryRange
	 * @throws SPTRException
	 */
	
	public MassSpectrometryRange copyMassSpectrometryRangeInstance(MassSpectrometryRange massSpecRange) throws SPTRException {
		return new MassSpecRange((MassSpecRange)massSpecRange);
	}	
	
	/**
	 * Create a new {@link Annotation} instance
	 * @return Annotation
	 * @throws InterProException
	 */
	
	public Annotation newAnnotationInstance() throws InterProException {
		return new uk.ac.ebi.aristotle.model.interpro.Annotation();
	}
	
	
	/**
	 * Copy an new {@link Annotation} instance using another instance as the basis
	 * @param annotation instance to copy
	 * @return Annotation
	 * @throws InterProException
	 */

	public Annotation copyAnnotationInstance(Annotation annotation) throws InterProException {
		return new uk.ac.ebi.aristotle.model.interpro.Annotation((uk.ac.ebi.aristotle.model.interpro.Annotation)annotation);
	}
	
	/**
	 * Create a new {@link InterProCrossReference} instance of type xref
	 * @param xref the entry type
	 * @return InterProCrossReference
	 * @throws InterProException
	 */
	
	public InterProCrossReference newInterProCrossReferenceInstance(String xref) throws InterProException {
	
		// Names are matched exactly and case-sensitively, and null throws NullPointerException.
		// "PDB" returns the same PDBReference class that newUniParcCrossReference returns for
		// "PDB".
		if 		(xref.equals("PANDIT")) return new PANDITReference();
		else if (xref.equals("MSDsite")) return new MSDsiteReference();
		else if (xref.equals("BLOCKS")) return new BlocksReference();
		else if (xref.equals("PROSITEDOC")) return new PROSITEdocReference();
		else if (xref.equals("ENZYME")) return new ENZYMEReference();
		else if (xref.equals("CAZy")) return new CAZyReference();
		else if (xref.equals("MEROPS")) return new MEROPSReference();
		else if (xref.equals("IUPHAR")) return new IUPHARReference();
		else if (xref.equals("SCOP")) return new SCOPReference();
		else if (xref.equals("CATH")) return new CATHReference();
		else if (xref.equals("PDB")) return new PDBReference();
		else if (xref.equals("COMe")) return new COMeReference();
		else throw new AristotleInterProException("Unknown xref type: " + xref);
	
	}

	/**
	 * Copy an {@link InterProCrossReference} instance using another instance as the basis
	 * @param interProCrossReference instance to copy
	 * @return InterProCrossReference
	 * @throws InterProException
	 */
	
	public InterProCrossReference copyInterProCrossReferenceInstance(InterProCrossReference interProCrossReference) throws InterProException {

		try {
			Class clazz = interProCrossReference.getClass();
			Class[] constructorParameters = new Class[] {clazz};
			// This uses the same reflective copy rule as the other copy methods. SecurityException
			// and IllegalArgumentException are unchecked and not caught here, so they leave this
			// method unwrapped instead of as InterProException.
			Constructor cons = clazz.getConstructor(constructorParameters);
			return (InterProCrossReference) cons.newInstance(new Object[] {interProCrossReference});
		} catch (NoSuchMethodException e) {
			throw new AristotleInterProException(e);
		} catch (InstantiationException e) {
			throw new AristotleInterProException(e);
		} catch (IllegalAccessException e) {
			throw new AristotleInterProException(e);
		} catch (InvocationTargetException e) {
			throw new AristotleInterProException(e);
		}
	}
	
}
