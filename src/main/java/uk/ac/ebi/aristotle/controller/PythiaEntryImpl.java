/*
 * Stores and reads predicted annotations for one protein entry as relations in a shared relation
 * store, and answers the rule conditions a prediction engine tests against the entry, such as
 * signature matches, taxonomy, organism names and sequence length. Each add method first runs a
 * find helper to locate matching references, then reuses them or creates a new reference, and
 * links them using the caller's prediction instance as the link. Remove methods find the same
 * references and unlink them, and get methods read the links back. The cached store and entry ID
 * must reflect the selected entry before any other call.
 */
package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ECNumber;
import uk.ac.ebi.aristotle.model.GeneName;
import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.OrganismName;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.go.GOReference;
import uk.ac.ebi.aristotle.model.interpro.InterProHit;
import uk.ac.ebi.aristotle.model.pythia.AristotlePythiaException;
import uk.ac.ebi.aristotle.model.pythia.PIRLink;
import uk.ac.ebi.aristotle.model.pythia.PythiaLink;
import uk.ac.ebi.aristotle.model.pythia.RuleBaseLink;
import uk.ac.ebi.aristotle.model.pythia.SpearmintLink;
import uk.ac.ebi.aristotle.model.pythia.XanthippeLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;
import uk.ac.ebi.aristotle.model.sptr.SPTRKeyword;
import uk.ac.ebi.aristotle.model.sptr.SPTROrganismName;
import uk.ac.ebi.aristotle.model.sptr.SPTRProteinName;
import uk.ac.ebi.aristotle.model.sptr.comment.Similarity;
import uk.ac.ebi.interfaces.Factory;
import uk.ac.ebi.interfaces.clustr.CluSTrEntry;
import uk.ac.ebi.interfaces.clustr.CluSTrException;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.go.GOTerm;
import uk.ac.ebi.interfaces.interpro.InterProException;
import uk.ac.ebi.interfaces.interpro.InterProProteinData;
import uk.ac.ebi.interfaces.interpro.SignatureDBEntry;
import uk.ac.ebi.interfaces.interpro.SignatureDBHit;
import uk.ac.ebi.interfaces.pythia.PredictiveInstance;
import uk.ac.ebi.interfaces.pythia.PythiaEntry;
import uk.ac.ebi.interfaces.pythia.PythiaException;
import uk.ac.ebi.interfaces.sptr.AlternativeProduct;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Most prediction methods first reject an entry whose type is undefined; the gene methods and the
 * rule-condition queries (taxonomy, signatures, kingdom, score) do not check it.
 */
public class PythiaEntryImpl extends SPTREntryImpl implements PythiaEntry {

	/**
	 * Relation store that every prediction is read from and written to; copied from the inherited
	 * controller by init and replaced by setAristotle.
	 */
	protected Aristotle currentAristotle;
	/**
	 * Reference ID of this entry, used as the source of every entry-level prediction relation;
	 * read from the controller together with the store.
	 */
	protected ReferenceID currentID;
	/**
	 * Shared PythiaLink with no prediction data, passed as the link argument whenever predicted
	 * relations are listed or queried; in this class it is never passed to addRelation, only to
	 * lookups and to removeAllLinkTypes.
	 */
	private static final PythiaLink pythiaDummyLink = new PythiaLink();
	/**
	 * Shared InterProHit passed to isExistingRelation when testing whether a signature or InterPro
	 * reference is linked to this entry.
	 */
	private static final InterProHit interproDummyLink = new InterProHit();

	/**
	 * Hit types accepted when getMatches resolves a similarity comment placeholder: a signature
	 * counts only if at least one of its hits has a type in this array.
	 */
	private static final int[] ALL_MATCHES = {2, 1, 0, 4, 3};

	/**
	 * Each constructor lets the superclass set up the inherited controller first, because init
	 * reads the store and the entry ID from that controller.
	 */
	public PythiaEntryImpl(boolean isSwissprot) {
		super(isSwissprot);
		init();
	}

	public PythiaEntryImpl(int entryType) throws SPTRException {
		super(entryType);
		init();
	}

	public PythiaEntryImpl(Aristotle aristotle) throws SPTRException {
		super(aristotle);
		init();
	}

	/**
	 * Caches the controller's store and current entry ID in fields, so the prediction methods do
	 * not ask the controller for them on every call.
	 */
	private void init() {
		currentAristotle = controller.getAristotle();
		currentID = controller.getCurrentID();
	}

	/**
	 * Refreshes the cached fields after the superclass switches stores; the ID is read after the
	 * super call, so it reflects the controller as that call leaves it.
	 */
	public void setAristotle(Aristotle aristotle) throws Exception {
		super.setAristotle(aristotle);
		currentAristotle = aristotle;
		currentID = controller.getCurrentID();
	}

	/**
	 * Links the entry to every keyword reference matching the text, or to a newly created keyword
	 * when none matches. A contradicted instance matches case-insensitively and never creates a
	 * keyword, so with no match it adds nothing. Example: predicting "Kinase" uncontradicted when
	 * no keyword equals it creates one SPTRKeyword and one relation; contradicted, it would also
	 * link an existing "kinase".
	 */
	public void addKeywordPrediction(String keyword,
									 PredictiveInstance predictiveInstance)
			throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			boolean isContradicted = predictiveInstance.isContradicted();
			ReferenceID[] keywordIDs = findKeywordIDs(keyword, isContradicted);
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			if((keywordIDs.length == 0) && (! isContradicted)) {
				ReferenceID keywordID =
					currentAristotle.createReference(new SPTRKeyword(keyword));
				currentAristotle.addRelation(currentID, keywordID, pythiaLink);
			} else {
				for(int i = 0; i < keywordIDs.length; i++) {
					ReferenceID keywordID = keywordIDs[i];
					currentAristotle.addRelation(currentID, keywordID, 
												 pythiaLink);
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * Accepts only the four model codes RB, SM, XT and PIR and returns the same object cast to
	 * PythiaLink, so the instance must itself be a link object; any other code raises a prediction
	 * exception naming the code.
	 */
	protected static PythiaLink toLinkType(PredictiveInstance predictiveInstance)
			throws PythiaException {
		String predictionModel = predictiveInstance.getPredictiveModel();
		if(predictionModel.equals("RB") || predictionModel.equals("SM") ||
		   predictionModel.equals("XT") || predictionModel.equals("PIR")) {
			return (PythiaLink)predictiveInstance;
		} else {
			throw new AristotlePythiaException("Unknown prediction model: " +
											   predictionModel);
		}
	}
	
	/**
	 * Reverse check for links read back from the store: only the four link subclasses pass and are
	 * returned unchanged; any other class, including a plain PythiaLink, raises an exception
	 * naming that class.
	 */
	protected static PredictiveInstance toPredictiveInstance(PythiaLink pythiaLink)
					throws PythiaException {
		if(pythiaLink instanceof RuleBaseLink ||
		   pythiaLink instanceof SpearmintLink ||
		   pythiaLink instanceof XanthippeLink ||
		   pythiaLink instanceof PIRLink) {
			return pythiaLink;
		} else {
			throw new AristotlePythiaException("Unknown prediction model: " +
							   ((Object)pythiaLink).getClass().getName());
		}
	}
	
	/**
	 * Collects keyword reference IDs from two sources into a set, so an ID found by both is
	 * returned once: the entry's annotated keywords, compared exactly or, with the flag, ignoring
	 * case, and the references already linked as predictions, compared exactly whatever the flag.
	 * An empty array means neither source holds the text.
	 */
	protected ReferenceID[] findKeywordIDs(String keyword, 
										   boolean isCaseInsensitive) 
									throws ControllerException, 
										   PythiaException {
		ReferenceIDVector allKeywordIDs = controller.getKeywords();
		HashSet returnSet = new HashSet();
		Iterator it = allKeywordIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			SPTRKeyword keywordReference = controller.getKeyword(referenceID);
			String existingKeyword = keywordReference.getKeyword();
			if(existingKeyword.equals(keyword) ||
			   (isCaseInsensitive &&
			    existingKeyword.equalsIgnoreCase(keyword))) {
				returnSet.add(referenceID);
			}
		}
		// Second scan over the entry's predicted references; other kinds of prediction share this
		// set and are skipped by the instanceof test.
		HashSet allPredictedKeywordIDs = 
			currentAristotle.getReferenceRelations(currentID, 
												   pythiaDummyLink);
		it = allPredictedKeywordIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference instanceof SPTRKeyword) {
				if(((SPTRKeyword)reference).getKeyword().equals(keyword)) {
					returnSet.add(referenceID);
				}
			}
		}
		ReferenceID[] returnArray = new ReferenceID[returnSet.size()];
		returnSet.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Same two-source search as findKeywordIDs, for the single protein name reference the
	 * controller reports, if any, plus predicted SPTRProteinName references of type 0; here the
	 * case flag applies to both sources.
	 */
	protected ReferenceID[] findProteinNameIDs(String proteinName, 
											   boolean isCaseInsensitive) 
									throws ControllerException, 
										   PythiaException {
		HashSet returnSet = new HashSet();
		
		ReferenceID proteinNameID = controller.getSPTRProteinNameReferenceID();
		if(proteinNameID != null) {
			SPTRProteinName sptrProteinName = 
				controller.getSPTRProteinName(proteinNameID);
			String existingProteinName = sptrProteinName.getName();
			if(existingProteinName.equals(proteinName) ||
			   (isCaseInsensitive &&
				existingProteinName.equalsIgnoreCase(proteinName))) {
				returnSet.add(proteinNameID);
			}
		}
		
		HashSet allIDs = currentAristotle.getReferenceRelations(currentID,
																pythiaDummyLink);
		Iterator it = allIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference instanceof SPTRProteinName) {
				SPTRProteinName sptrProteinName = (SPTRProteinName)reference;
				String existingProteinName = sptrProteinName.getName();
				// Type 0 is what addProteinNamePrediction gives new names and type 1 what
				// addProteinSynonymPrediction gives synonyms, so this test keeps synonyms out of
				// the result.
				if(sptrProteinName.getType() == 0 &&
				   (existingProteinName.equals(proteinName) ||
					(isCaseInsensitive &&
					 existingProteinName.equalsIgnoreCase(proteinName)))) {
					returnSet.add(referenceID);
				}
			}
		}
		ReferenceID[] returnArray = new ReferenceID[returnSet.size()];
		returnSet.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Collects synonym reference IDs from the controller's synonym list and from predicted
	 * SPTRProteinName references of type 1, each compared exactly or, with the flag, ignoring
	 * case.
	 */
	protected ReferenceID[] findSynonymNameIDs(String synonymName,
											   boolean isCaseInsensitive) 
									throws ControllerException, PythiaException {
		ReferenceIDVector synonymIDs = 
			controller.getSPTRProteinSynonymsAsReferences();
		HashSet returnSet = new HashSet();
		Iterator it = synonymIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			SPTRProteinName synonym = controller.getSPTRProteinSynonym(referenceID);
			String existingSynonym = synonym.getName();
			if(synonym.getName().equals(synonymName) ||
			   (isCaseInsensitive &&
			    existingSynonym.equalsIgnoreCase(synonymName))) {
				returnSet.add(referenceID);
			}
		}
		
		HashSet allIDs = currentAristotle.getReferenceRelations(currentID, 
																pythiaDummyLink);
		it = allIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference instanceof SPTRProteinName) {
				SPTRProteinName sptrProteinName = (SPTRProteinName)reference;
				String existingSynonym = sptrProteinName.getName();
				if(sptrProteinName.getType() == 1 &&
				   (existingSynonym.equals(synonymName) ||
					(isCaseInsensitive &&
					 existingSynonym.equalsIgnoreCase(synonymName)))) {
					returnSet.add(referenceID);
				}
			}
		}
		ReferenceID[] returnArray = new ReferenceID[returnSet.size()];
		returnSet.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Maps each EC reference equal to the given number to the list of proteins that refer to it,
	 * scanning every protein's references with a fresh MetaLink as the link argument. The text is
	 * parsed into an ECNumber first, so a malformed number fails with ModelException. Example: two
	 * proteins pointing at the same EC reference give one key whose list holds both protein IDs;
	 * no match gives an empty table.
	 */
	protected Hashtable findECNumberIDs(String ecNumber) 
									throws ControllerException, ModelException {
		Hashtable returnTable = new Hashtable();
		ECNumber tempECNumber = new ECNumber(ecNumber);
		
		BioobjectIDVector proteinIDs = controller.getProteins();
		Iterator it = proteinIDs.iterator();
		while(it.hasNext()) {
			BioobjectID proteinID = (BioobjectID)it.next();
			HashSet allRefIDs = currentAristotle.getReferencesToBioobject(proteinID,
																		  new MetaLink());
			Iterator it2 = allRefIDs.iterator();
			while(it2.hasNext()) {
				ReferenceID referenceID = (ReferenceID)it2.next();
				Reference reference = currentAristotle.getReference(referenceID);
				if(reference instanceof ECNumber) {
					ECNumber existingECNumber = (ECNumber)reference;
					if(existingECNumber.equals(tempECNumber)) {
						// The list is created the first time a reference is seen, so each key ends
						// up holding every protein that shares that reference.
						ArrayList linkedIDs = (ArrayList)returnTable.get(referenceID);
						if(linkedIDs == null) {
							linkedIDs = new ArrayList();
							returnTable.put(referenceID, linkedIDs);
						}
						linkedIDs.add(proteinID);
					}
				}
			}
		}
		return returnTable;
	}
	
	/**
	 * Finds comment references equal to the given comment among the entry's annotated comments and
	 * its predicted references. In case-insensitive mode only objects of the model SPTRComment
	 * class are compared, through its equalsIgnoreCase; other implementations of the interface are
	 * skipped rather than compared exactly.
	 */
	protected ReferenceID[] findCommentIDs(SPTRComment comment,
										   boolean isCaseInsensitive) 
									throws ControllerException {
		HashSet returnSet = new HashSet();
		
		ReferenceIDVector allCommentIDs = controller.getSPTRComments();
		Iterator it = allCommentIDs.iterator();
		while(it.hasNext()) {
			ReferenceID commentID = (ReferenceID)it.next();
			SPTRComment existingComment = controller.getSPTRComment(commentID);
			
			if(isCaseInsensitive) {
				if(existingComment instanceof 
					uk.ac.ebi.aristotle.model.sptr.SPTRComment) {
					uk.ac.ebi.aristotle.model.sptr.SPTRComment existingSPTRComment =
						(uk.ac.ebi.aristotle.model.sptr.SPTRComment)existingComment;
					if(existingSPTRComment.equalsIgnoreCase(comment)) {
						returnSet.add(commentID);
					}
				}	
			} else {
			
				if(existingComment.equals(comment)) {
					returnSet.add(commentID);
				}
			}
		}
		HashSet allRefIDs = currentAristotle.getReferenceRelations(currentID, 
																   pythiaDummyLink);
		it = allRefIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference instanceof SPTRComment) {
				if(isCaseInsensitive) {
					if(reference instanceof 
						uk.ac.ebi.aristotle.model.sptr.SPTRComment) {
						uk.ac.ebi.aristotle.model.sptr.SPTRComment existingSPTRComment = 
							(uk.ac.ebi.aristotle.model.sptr.SPTRComment)reference;
						if(existingSPTRComment.equalsIgnoreCase(comment)) {
							returnSet.add(referenceID);
						}
					}	
				} else {
					if(reference.equals(comment)) {
						returnSet.add(referenceID);
					}
				}
			}
		}
		ReferenceID[] returnArray = new ReferenceID[returnSet.size()];
		returnSet.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Returns, for each bioobject listed by getBioobjects(3, ...), the first reference in its name
	 * list, so which name is chosen depends on that list's order. Bioobjects with no names are
	 * skipped, and a name shared by several of them appears once because a set is used.
	 */
	protected ReferenceID[] findGeneNameIDs() throws ControllerException, 
													 PythiaException {
		HashSet returnSet = new HashSet();
		BioobjectIDVector geneIDs = controller.getBioobjects(3,
															 pythiaDummyLink);
		Iterator it = geneIDs.iterator();
		while(it.hasNext()) {
			BioobjectID geneID = (BioobjectID)it.next();
			ReferenceIDVector allGeneNameIDs = controller.getBioobjectNamesAsReferences(geneID,
																						pythiaDummyLink);
			if(allGeneNameIDs.isEmpty()) continue;
			ReferenceID nameID = (ReferenceID)allGeneNameIDs.iterator().next();
			returnSet.add(nameID);
		}
		ReferenceID[] returnArray = new ReferenceID[returnSet.size()];
		returnSet.toArray(returnArray);
		return returnArray;
	}


	/**
	 * Unlinks every matching keyword from the entry with this instance's link, then runs gc on the
	 * store. Returns false only when no keyword matches; true does not prove a relation existed,
	 * since the result of removeRelation is not checked. The contradicted flag again switches on
	 * case-insensitive matching.
	 */
	public boolean removeKeywordPrediction(String keyword,
										   PredictiveInstance predictiveInstance) 
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			ReferenceID[] keywordIDs = findKeywordIDs(keyword, 
							  predictiveInstance.isContradicted());
			if(keywordIDs.length == 0) {
				return false;
			}
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			for(int i = 0; i < keywordIDs.length; i++) {
				ReferenceID keywordID = keywordIDs[i];
				currentAristotle.removeRelation(currentID, keywordID,
												pythiaLink);
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		// gc runs only after a successful removal pass, never on the early false return or when an
		// exception is thrown.
		currentAristotle.gc();
		return true;
	}
	
	/**
	 * Links the matched or newly created protein name to the entry and also to every protein
	 * bioobject of the controller, each with the same link. A contradicted instance matches
	 * ignoring case and adds nothing when no name matches, because the array then stays empty.
	 */
	public void addProteinNamePrediction(String proteinName,
										 PredictiveInstance predictiveInstance)
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			boolean isContradicted = predictiveInstance.isContradicted();
			ReferenceID[] proteinNameIDs = findProteinNameIDs(proteinName,
															  isContradicted);
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			if((proteinNameIDs.length == 0) && (! isContradicted)) {
				proteinNameIDs = new ReferenceID[1];
				proteinNameIDs[0] = 
					currentAristotle.createReference(new SPTRProteinName(proteinName,
																   0));
			} 
			for(int i = 0; i < proteinNameIDs.length; i++) {
				ReferenceID proteinNameID = proteinNameIDs[i];
				currentAristotle.addRelation(currentID, proteinNameID,
											pythiaLink);
				// The protein list is fetched again for each name ID; with n names and p proteins
				// this adds n entry relations and n times p protein relations.
				BioobjectIDVector proteinIDs = controller.getProteins();
				Iterator it = proteinIDs.iterator();
				while(it.hasNext()) {
					BioobjectID proteinID = (BioobjectID)it.next();
					currentAristotle.addRelation(proteinID, proteinNameID,
												 pythiaLink);
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		} catch(ModelException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * Mirror of addProteinNamePrediction: removes the link from the entry and from every protein
	 * for each matching name. toLinkType runs before the empty check, so an unknown model code
	 * throws even when no name matches.
	 */
	public boolean removeProteinNamePrediction(String proteinName,
											   PredictiveInstance predictiveInstance)
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			ReferenceID[] proteinNameIDs =
				findProteinNameIDs(proteinName,
								   predictiveInstance.isContradicted());
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			if(proteinNameIDs.length == 0) {
				return false;
			}
			for(int i = 0; i < proteinNameIDs.length; i++) {
				ReferenceID proteinNameID = proteinNameIDs[i];
				currentAristotle.removeRelation(currentID, proteinNameID,
											    pythiaLink);
				BioobjectIDVector proteinIDs = controller.getProteins();
				Iterator it = proteinIDs.iterator();
				while(it.hasNext()) {
					BioobjectID proteinID = (BioobjectID)it.next();
					currentAristotle.removeRelation(proteinID, proteinNameID,
													pythiaLink);
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		return true;
	}
	
	/**
	 * Same flow as addProteinNamePrediction for synonyms: new synonyms are SPTRProteinName objects
	 * of type 1, and each matched or new synonym is linked to the entry and to every protein.
	 */
	public void addProteinSynonymPrediction(String synonym,
											PredictiveInstance predictiveInstance)
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			boolean isContradicted = predictiveInstance.isContradicted();
			ReferenceID[] synonymIDs = findSynonymNameIDs(synonym, 
														  isContradicted);
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			if((synonymIDs.length == 0) && (! isContradicted)) {
				synonymIDs = new ReferenceID[1];
				synonymIDs[0] = 
					currentAristotle.createReference(new SPTRProteinName(synonym,
																   1));
			} 
			for(int i = 0; i < synonymIDs.length; i++) {
				ReferenceID synonymID = synonymIDs[i];
				currentAristotle.addRelation(currentID, synonymID, pythiaLink);
				BioobjectIDVector proteinIDs = controller.getProteins();
				Iterator it = proteinIDs.iterator();
				while(it.hasNext()) {
					BioobjectID proteinID = (BioobjectID)it.next();
					currentAristotle.addRelation(proteinID, synonymID,
												 pythiaLink);
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		} catch(ModelException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * Unlinks each matching synonym from the entry and from all proteins; returns false only when
	 * findSynonymNameIDs finds nothing, and does not run gc.
	 */
	public boolean removeProteinSynonymPrediction(String synonym,
												  PredictiveInstance predictiveInstance)
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			ReferenceID[] synonymIDs = 
				findSynonymNameIDs(synonym,
								   predictiveInstance.isContradicted());
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			if(synonymIDs.length == 0) {
				return false;
			}
			for(int i = 0; i < synonymIDs.length; i++) {
				ReferenceID synonymID = synonymIDs[i];
				currentAristotle.removeRelation(currentID, synonymID,
											    pythiaLink);
				BioobjectIDVector proteinIDs = controller.getProteins();
				Iterator it = proteinIDs.iterator();
				while(it.hasNext()) {
					BioobjectID proteinID = (BioobjectID)it.next();
					currentAristotle.removeRelation(proteinID, synonymID,
													pythiaLink);
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		return true;
	}
	
	/**
	 * EC numbers are matched through proteins rather than the entry: each matching EC reference is
	 * linked to each protein that already refers to it, and to the entry. Only when no protein
	 * refers to an equal number and the instance is not contradicted is a new ECNumber created and
	 * linked to every protein and to the entry.
	 */
	public void addECNumberPrediction(String ecNumber,
									  PredictiveInstance predictiveInstance)
								throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			Hashtable ecNumberIDs = findECNumberIDs(ecNumber);
			Iterator it = ecNumberIDs.keySet().iterator();
			while(it.hasNext()) {
				ReferenceID ecNumberID = (ReferenceID)it.next();
				ArrayList linkedProteinIDs = (ArrayList)ecNumberIDs.get(ecNumberID);
				Iterator it2 = linkedProteinIDs.iterator();
				while(it2.hasNext()) {
					BioobjectID proteinID = (BioobjectID)it2.next();
					currentAristotle.addRelation(proteinID, ecNumberID, pythiaLink);
					currentAristotle.addRelation(currentID, ecNumberID, pythiaLink);
				}
			}
			// The table is empty exactly when the loop above did nothing, so an existing match and
			// a newly created number are never both linked in one call.
			if(ecNumberIDs.isEmpty() && (! predictiveInstance.isContradicted())) {
				ReferenceID newECNumberID = 
					currentAristotle.createReference(new ECNumber(ecNumber));
				Iterator it1 = controller.getProteins().iterator();
				while(it1.hasNext()) {
					BioobjectID proteinID = (BioobjectID)it1.next();
					currentAristotle.addRelation(proteinID, newECNumberID, pythiaLink);
					currentAristotle.addRelation(currentID, newECNumberID, pythiaLink);
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		} catch(ModelException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * Removes this instance's link from each protein and EC pair found by findECNumberIDs and from
	 * the entry and EC pair; returns false when no protein refers to an equal number. The number
	 * is parsed first, so malformed input fails as a wrapped ModelException.
	 */
	public boolean removeECNumberPrediction(String ecNumber,
											PredictiveInstance predictiveInstance)
								throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			Hashtable ecNumberIDs = findECNumberIDs(ecNumber);
			if(ecNumberIDs.isEmpty()) {
				return false;
			}
			Iterator it = ecNumberIDs.keySet().iterator();
			while(it.hasNext()) {
				ReferenceID ecNumberID = (ReferenceID)it.next();
				ArrayList proteinIDs = (ArrayList)ecNumberIDs.get(ecNumberID);
				Iterator it2 = proteinIDs.iterator();
				while(it2.hasNext()) {
					BioobjectID proteinID = (BioobjectID)it2.next();
					currentAristotle.removeRelation(proteinID, ecNumberID, pythiaLink);
					currentAristotle.removeRelation(currentID, ecNumberID, pythiaLink);
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		} catch(ModelException e) {
			throw new AristotlePythiaException(e);
		}
		return true;
	}

	/**
	 * Refuses alternative products with a message on standard error. For Similarity comments,
	 * placeholder tokens in property 0 are rewritten with signature hit counts before lookup, and
	 * the rewritten text is written back into the caller's comment object. Then matching comments
	 * are linked, or the comment itself becomes a new reference when none matches and the instance
	 * is not contradicted.
	 */
	public void addCommentPrediction(SPTRComment sptrComment,
									 PredictiveInstance predictiveInstance)
									 throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		if(sptrComment instanceof AlternativeProduct) {
			System.err.println("Error! Alternative product predictions are not " +
							   "supported!");
			return;
		}
		int matchNumber;
		StringTokenizer tokenizer;
		StringTokenizer innerTokenizer;
		String newText = null;
		String commentText;
		int index;
		
		if(sptrComment instanceof Similarity){
			try{ 
				commentText = sptrComment.getPropertyValue(0);
				// The tokenizer walks the original text, while each placeholder is located by its
				// first occurrence in the text as already rewritten.
				tokenizer = new StringTokenizer(commentText);
				while(tokenizer.hasMoreTokens()){
					String  token= tokenizer.nextToken();
					// "$acc1,acc2,..." is replaced by the number of hits of the first matching signature
					if(token.startsWith("$")){
						String accessionNumber;
						innerTokenizer = new StringTokenizer(token.substring(1), ",");
						matchNumber = 0;
						index = commentText.indexOf(token);
						
						// Accessions are tried left to right until one yields a non-zero count;
						// getMatches returns 0 for unmatched or unknown accessions. Example:
						// "$PF00001,PS00001" where only the PS accession has a qualifying hit uses
						// that signature's hit count.
						while(innerTokenizer.hasMoreTokens()&&(matchNumber==0)){
							accessionNumber = innerTokenizer.nextToken();
							matchNumber = getMatches(accessionNumber);							
						}
						
						if(matchNumber>0){
							// Example: with count 3, "has $PF00001 domains" becomes "has 3
							// domains"; with count 1 replaceComment also turns "domains" into
							// "domain".
							newText = replaceComment(matchNumber,commentText,index,token);
							commentText = newText;
							sptrComment.setPropertyValue(0, newText);
							continue;

						}
						else{ 
							// No signature in this placeholder matched, so nothing is stored;
							// placeholders replaced earlier stay rewritten in the caller's comment
							// object.
							return; 
						}
					}
				}
			} catch(SPTRException e) {
				throw new AristotlePythiaException(e);
			}
		}
		try {
			boolean isContradicted = predictiveInstance.isContradicted();
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			ReferenceID[] allCommentIDs = findCommentIDs(sptrComment,
														 isContradicted);
			if((allCommentIDs.length == 0) && (! isContradicted)) {
				// With no match and no contradiction the caller's comment object itself is stored
				// as a new reference, so it must implement Reference.
				currentAristotle.addRelation(currentID,
							 currentAristotle.createReference((Reference)sptrComment),
							 pythiaLink);
			}
			for(int i = 0; i < allCommentIDs.length; i++) {
				ReferenceID commentID = allCommentIDs[i];
				currentAristotle.addRelation(currentID, commentID, pythiaLink);
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	/**
	 * Chooses the signature database from the accession prefix and returns the hit count of that
	 * signature on this entry, but only if it has at least one hit of a type in ALL_MATCHES;
	 * otherwise 0. No listed prefix begins another, so the test order does not change the result.
	 * An unknown prefix prints a message to standard error and gives 0, which makes
	 * addCommentPrediction try the next accession.
	 */
	private int getMatches(String accessionNumber)throws PythiaException {
		int matchNumber =0;
		
		if(accessionNumber.startsWith("PF")){
			if(hasPfamMatch(ALL_MATCHES, accessionNumber)){
				matchNumber = getPfamMatches(accessionNumber);
			}
		}
		else if(accessionNumber.startsWith("PS")){
			if(hasPROSITEMatch(ALL_MATCHES, accessionNumber)){
				matchNumber = getPROSITEMatches(accessionNumber);
			}
		}
		else if(accessionNumber.startsWith("SM")){
			if(hasSMARTMatch(ALL_MATCHES, accessionNumber)){
				matchNumber = getSMARTMatches(accessionNumber);
			}
		}
		else if(accessionNumber.startsWith("PD")){
			if(hasProDomMatch(ALL_MATCHES, accessionNumber)){
				matchNumber = getProDomMatches(accessionNumber);
			}
		}
		else if(accessionNumber.startsWith("SSF")){
			if(hasSCOPMatch(ALL_MATCHES, accessionNumber)){
				matchNumber = getSCOPMatches(accessionNumber);
			}
		}	
		else if(accessionNumber.startsWith("PIRSF")){
			if(hasPIRMatch(ALL_MATCHES, accessionNumber)){
				matchNumber = getPIRMatches(accessionNumber);
			}
		}
		else if(accessionNumber.startsWith("PR")){
			if(hasPRINTSMatch(ALL_MATCHES, accessionNumber)){
				matchNumber = getPRINTSMatches(accessionNumber);
			}
		}
		else if(accessionNumber.startsWith("TIGR")){
			if(hasTIGRFAMsMatch(ALL_MATCHES, accessionNumber)){
				matchNumber = getTIGRFAMsMatches(accessionNumber);
			}
		}
		else {
			System.err.println("Cannot add similarity comment! Unknown accession number type: " +
						   accessionNumber);
		}
		return matchNumber;
	}
	/**
	 * Builds the new text from the part before the placeholder, the count, and the rest after it.
	 * When the count is exactly 1, the first token of the rest that is "domains", "repeats" or
	 * "fingers", in any case and optionally followed by . ) ! , or ;, is made singular through
	 * replaceWord and the scan stops. Example: count 1 in "Contains $PF00001 domains." gives
	 * "Contains 1 domain."; count 2 leaves the plural.
	 */
	private String replaceComment(int matchNumber, String comment, int index, String variable) throws PythiaException {
		
		String matchString=""; 
		try{
			matchString = String.valueOf(matchNumber);
		} catch (NumberFormatException nfe)
		{
			throw new AristotlePythiaException(nfe.toString());
		}
		
		String tempString = comment.substring(0,index);
		
		StringBuffer newComment = new StringBuffer(tempString);
		newComment.append(matchString);
		
		String restline = comment.substring(index+variable.length());
		StringTokenizer tokenizer = new StringTokenizer(restline);
		// Only the first qualifying plural is changed; any later plural in the same text keeps its
		// form.
		if(matchNumber ==1){
			while(tokenizer.hasMoreTokens()){
				String token = tokenizer.nextToken();
				if ((token.equalsIgnoreCase("domains")) || 
					(token.equalsIgnoreCase("domains.")) ||
					(token.equalsIgnoreCase("domains)")) ||
					(token.equalsIgnoreCase("domains!")) ||
					(token.equalsIgnoreCase("domains,")) ||
					(token.equalsIgnoreCase("domains;"))){
						restline = replaceWord(restline,"domains");
						break;
					}
				else if ((token.equalsIgnoreCase("repeats")) ||
						 (token.equalsIgnoreCase("repeats.")) ||
						 (token.equalsIgnoreCase("repeats)")) ||
						 (token.equalsIgnoreCase("repeats!")) ||
						 (token.equalsIgnoreCase("repeats,")) ||
						 (token.equalsIgnoreCase("repeats;"))){
							restline = replaceWord(restline,"repeats");
							break;
						 }  
				else if ((token.equalsIgnoreCase("fingers")) ||
						 (token.equalsIgnoreCase("fingers.")) ||
						 (token.equalsIgnoreCase("fingers)")) ||
						 (token.equalsIgnoreCase("fingers!")) ||
						 (token.equalsIgnoreCase("fingers,")) ||
						 (token.equalsIgnoreCase("fingers;"))){
							restline = replaceWord(restline,"fingers");
							break;
						 }
			}
		}
		
		newComment.append(restline);
		comment = newComment.toString();
		return comment;
	}
	
	// Drops the last letter of the first occurrence of word (plural to singular)
	private static String replaceWord(String restline,String word){
		int wordLength;
		int wordIndex;
		int skipIndex;
					
		// The search runs on a lower-cased copy so "Domains" is found too, while the cuts are made
		// in the original text so its case is kept.
		String tempLine = restline.toLowerCase();
		wordLength = word.length();
		wordIndex = tempLine.indexOf(word);
		// Example: restline " domains." with word "domains" gives wordIndex 1 and skipIndex 8, so
		// the result is " domain" followed by the "." that starts at index 8.
		skipIndex = wordIndex + wordLength;
		
		StringBuffer newRestline = new StringBuffer(restline.substring(0,wordIndex));
		newRestline.append(restline.substring(wordIndex,(skipIndex-1)));
		// When the word ends the text, skipIndex equals the length and nothing follows the
		// shortened word.
		if (skipIndex<restline.length()){
			newRestline.append(restline.substring(skipIndex));
		}
		restline = newRestline.toString();
		
		return restline;
	}
	/**
	 * Unlinks each matching comment from the entry with this instance's link. No placeholder
	 * rewriting is done here, so the comment is compared exactly as given; returns false when
	 * nothing matches.
	 */
	public boolean removeCommentPrediction(SPTRComment sptrComment,
										   PredictiveInstance predictiveInstance)
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			ReferenceID[] allCommentIDs = 
				findCommentIDs(sptrComment,
							   predictiveInstance.isContradicted());
			if(allCommentIDs.length == 0) {
				return false;
			}
			for(int i = 0; i < allCommentIDs.length; i++) {
				ReferenceID commentID = allCommentIDs[i];
				currentAristotle.removeRelation(currentID, commentID, pythiaLink);
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		return true;
	}
	
	/**
	 * Exact-equality lookup of features among the entry's annotated features and its predicted
	 * references; there is no case-insensitive mode, so contradicted feature predictions match
	 * like any other.
	 */
	protected ReferenceID[] findFeatureIDs(SPTRFeature feature)
									throws ControllerException {
		HashSet returnSet = new HashSet();
		
		ReferenceIDVector allFeatureIDs = controller.getSPTRFeatures();
		Iterator it = allFeatureIDs.iterator();
		while(it.hasNext()) {
			ReferenceID featureID = (ReferenceID)it.next();
			SPTRFeature existingFeature =
				controller.getSPTRFeature(featureID);
			if(existingFeature.equals(feature)) {
				returnSet.add(featureID);
			}
		}
		HashSet allRefIDs = currentAristotle.getReferenceRelations(currentID, 
																   pythiaDummyLink);
		it = allRefIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference instanceof SPTRFeature) {
				if(reference.equals(feature)) {
					returnSet.add(referenceID);
				}
			}
		}
		ReferenceID[] returnArray = new ReferenceID[returnSet.size()];
		returnSet.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * The feature must be an SPTRFeature for the lookup cast and a Reference for the store cast.
	 * Links every equal feature, or stores the given object as a new reference when none exists
	 * and the instance is not contradicted.
	 */
	public void addFeaturePrediction(Feature feature,
									 PredictiveInstance predictiveInstance)
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			ReferenceID[] featureIDs = findFeatureIDs((SPTRFeature)feature);
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			if((featureIDs.length == 0) && (! predictiveInstance.isContradicted())) {
				ReferenceID featureID = currentAristotle.createReference((Reference)feature);
				currentAristotle.addRelation(currentID, featureID, pythiaLink);
			} else {
				for(int i = 0; i < featureIDs.length; i++) {
					ReferenceID featureID = featureIDs[i];
					currentAristotle.addRelation(currentID, featureID, 
												pythiaLink);
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * Returns false when no equal feature exists; otherwise removes this instance's link from each
	 * match, without running gc, unlike the keyword and GO removals.
	 */
	public boolean removeFeaturePrediction(Feature feature,
										   PredictiveInstance predictiveInstance)
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			ReferenceID[] allFeatureIDs = findFeatureIDs((SPTRFeature)feature);
			if(allFeatureIDs.length == 0) {
				return false;
			}
			for(int i = 0; i < allFeatureIDs.length; i++) {
				ReferenceID featureID = allFeatureIDs[i];
				currentAristotle.removeRelation(currentID, featureID, pythiaLink);
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		return true;
	}

	/**
	 * Lists the entry's predicted references in the store's order and keeps only SPTRFeature ones,
	 * returning the reference objects themselves.
	 */
	public Feature[] getPredictedFeatures() throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		ArrayList returnList = new ArrayList();
		ArrayList allRefIDs = currentAristotle.getOrderedReferenceRelations(currentID,
																			pythiaDummyLink);
		Iterator it = allRefIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference instanceof SPTRFeature) {
				returnList.add(reference);
			}
		}
		SPTRFeature[] returnArray = new SPTRFeature[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Gathers every link between the entry and each equal feature, then converts each through
	 * toPredictiveInstance, which throws on a link of unknown class.
	 */
	public PredictiveInstance[] getFeaturePredictions(Feature feature)
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		ArrayList returnList = new ArrayList();
		try {
			ReferenceID[] featureIDs = findFeatureIDs((SPTRFeature)feature);
			for(int i = 0; i < featureIDs.length; i++) {
				ReferenceID featureID = featureIDs[i];
				returnList.addAll(currentAristotle.getLinkTypes(currentID, 
													  featureID, 
													  pythiaDummyLink));
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		PredictiveInstance[] returnArray = new PredictiveInstance[returnList.size()];
		int i = 0;
		Iterator it = returnList.iterator();
		while(it.hasNext()) {
			PythiaLink pythiaLink = (PythiaLink)it.next();
			returnArray[i] = toPredictiveInstance(pythiaLink);
			i ++;
		}
		return returnArray;
	}
	
	/**
	 * Organelle predictions are not supported: both the add and the remove call always throw
	 * UnsupportedOperationException.
	 */
	public void addOrganellePrediction(String organelle,
									   PredictiveInstance predictiveInstance)
									  throws PythiaException {
		throw new UnsupportedOperationException();
	}
	
	public boolean removeOrganellePrediction(String organelle,
											 PredictiveInstance predictiveInstance)
									  throws PythiaException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the keyword text of each predicted SPTRKeyword reference in the store's order;
	 * callers look instances up again by this text, as removeKeywordPredictions does.
	 */
	public String[] getPredictedKeywords() throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		ArrayList allIDs = currentAristotle.getOrderedReferenceRelations(currentID,
																		 pythiaDummyLink);
		ArrayList returnList = new ArrayList();
		Iterator it = allIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference instanceof SPTRKeyword) {
				returnList.add(((SPTRKeyword)reference).getKeyword());
			}
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Uses exact matching, so it finds the same keywords as an uncontradicted add. The collected
	 * links are copied straight into the result array without the toPredictiveInstance class
	 * check.
	 */
	public PredictiveInstance[] getKeywordPredictions(String keyword)
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		ArrayList returnList = new ArrayList();
		try {
			ReferenceID[] keywordIDs = findKeywordIDs(keyword, false);
			if(keywordIDs.length == 0) {
				return new PredictiveInstance[0];
			}
			for(int i = 0; i < keywordIDs.length; i++) {
				ReferenceID keywordID = keywordIDs[i];
				returnList.addAll(currentAristotle.getLinkTypes(currentID, 
														 keywordID, 
														 pythiaDummyLink));
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		PredictiveInstance[] returnArray = new PredictiveInstance[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Shared by the name and synonym getters: type 0 yields the protein names and type 1 the
	 * synonyms, in the store's order.
	 */
	protected String[] getPredictedNames(int type) {
		ArrayList returnList = new ArrayList();
		ArrayList allRefIDs = 
			currentAristotle.getOrderedReferenceRelations(currentID,
														  pythiaDummyLink);
		Iterator it = allRefIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference instanceof SPTRProteinName) {
				SPTRProteinName proteinName = (SPTRProteinName)reference;
				if(proteinName.getType() == type) {
					returnList.add(proteinName.getName());
				}
			}
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Collects the links between the entry and every predicted SPTRProteinName with exactly this
	 * text and type; unlike findProteinNameIDs it does not look at the annotated name, and each
	 * link passes the toPredictiveInstance check.
	 */
	protected PredictiveInstance[] getNamePredictions(String name, int type)
					throws PythiaException {
		ArrayList returnList = new ArrayList();
		HashSet allRefIDs = currentAristotle.getReferenceRelations(currentID, 
																   pythiaDummyLink);
		Iterator it = allRefIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference instanceof SPTRProteinName) {
				SPTRProteinName proteinName = (SPTRProteinName)reference;
				if(proteinName.getName().equals(name) &&
				   (proteinName.getType() == type)) {
					returnList.addAll(currentAristotle.getLinkTypes(currentID, 
														  referenceID, 
														  pythiaDummyLink));
				}
			}
		}
		PredictiveInstance[] returnArray = new PredictiveInstance[returnList.size()];
		int i = 0;
		Iterator it1 = returnList.iterator();
		while(it1.hasNext()) {
			PythiaLink pythiaLink = (PythiaLink)it1.next();
			returnArray[i] = toPredictiveInstance(pythiaLink);
			i ++;
		}
		return returnArray;
	}
	
	/**
	 * Type 0 is the type addProteinNamePrediction gives new names.
	 */
	public String[] getPredictedProteinNames() throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		return getPredictedNames(0);
	}
	
	public PredictiveInstance[] 
			getProteinNamePredictions(String proteinName)
			throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		return getNamePredictions(proteinName, 0);
	}
	
	/**
	 * Type 1 is the type addProteinSynonymPrediction gives new synonyms.
	 */
	public String[] getPredictedSynonyms() throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		return getPredictedNames(1);
	}
	
	public PredictiveInstance[] 
			getSynonymPredictions(String synonym)
			throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		return getNamePredictions(synonym, 1);
	}
	
	/**
	 * EC predictions hang off proteins, so this walks each protein's predicted references in order
	 * and collects EC number strings, skipping any string already collected. Example: two proteins
	 * predicting the same number give it once.
	 */
	public String[] getPredictedECNumbers() throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		ArrayList returnList = new ArrayList();
		try {
			BioobjectIDVector allProteinIDs = controller.getProteins();
			Iterator it = allProteinIDs.iterator();
			while(it.hasNext()) {
				BioobjectID proteinID = (BioobjectID)it.next();
				ArrayList allRefIDs = 
					currentAristotle.getOrderedReferencesToBioobject(proteinID,
																	 pythiaDummyLink);
				Iterator it2 = allRefIDs.iterator();
				while(it2.hasNext()) {
					ReferenceID referenceID = (ReferenceID)it2.next();
					Reference reference = 
						currentAristotle.getReference(referenceID);
					if(reference instanceof ECNumber) {
						String ecNumber = ((ECNumber)reference).getECNumber();
						if(! returnList.contains(ecNumber)) {
							returnList.add(ecNumber);
						}
					}
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Parses the number, then for each protein gathers the links between that protein and each
	 * equal EC reference. Links are read from the protein side, not the entry side, so a
	 * prediction linked to three proteins can contribute its link once per protein.
	 */
	public PredictiveInstance[] 
			getECNumberPredictions(String ecNumber)
			throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		ArrayList returnList = new ArrayList();
		try {
			ECNumber dummyNumber = new ECNumber(ecNumber);
			BioobjectIDVector allProteinIDs = controller.getProteins();
			Iterator it = allProteinIDs.iterator();
			while(it.hasNext()) {
				BioobjectID proteinID = (BioobjectID)it.next();
				HashSet allRefIDs = 
					currentAristotle.getReferencesToBioobject(proteinID,
															  pythiaDummyLink);
				Iterator it2 = allRefIDs.iterator();
				while(it2.hasNext()) {
					ReferenceID referenceID = (ReferenceID)it2.next();
					Reference reference = 
						currentAristotle.getReference(referenceID);
					if((reference instanceof ECNumber) && 
					   (reference.equals(dummyNumber))) {
						returnList.addAll(currentAristotle.getLinkTypes(proteinID,
															  referenceID,
															  pythiaDummyLink));
					}
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		} catch(ModelException e) {
			throw new AristotlePythiaException(e);
		}
		PredictiveInstance[] returnArray = new PredictiveInstance[returnList.size()];
		int i = 0;
		Iterator it = returnList.iterator();
		while(it.hasNext()) {
			PythiaLink pythiaLink = (PythiaLink)it.next();
			returnArray[i] = toPredictiveInstance(pythiaLink);
			i ++;
		}
		return returnArray;
	}

	/**
	 * Predicted comments in the store's order, excluding the model AlternativeProduct class, which
	 * addCommentPrediction refuses to store anyway.
	 */
	public SPTRComment[] getPredictedComments() throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		ArrayList returnList = new ArrayList();
		ArrayList allRefIDs = currentAristotle.getOrderedReferenceRelations(currentID,
																			pythiaDummyLink);
		Iterator it = allRefIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if((reference instanceof SPTRComment) &&
			   (! (reference instanceof uk.ac.ebi.aristotle.model.sptr.AlternativeProduct))) {
				returnList.add(reference);
			}
		}
		SPTRComment[] returnArray = new SPTRComment[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Exact lookup through findCommentIDs, then each link between the entry and a matching comment
	 * is converted with the toPredictiveInstance check.
	 */
	public PredictiveInstance[] 
			getCommentPredictions(SPTRComment sptrComment)
			throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		ArrayList returnList = new ArrayList();
		try {
			ReferenceID[] commentIDs = findCommentIDs(sptrComment, false);
			for(int i = 0; i < commentIDs.length; i++) {
				ReferenceID commentID = commentIDs[i];
				returnList.addAll(
						currentAristotle.getLinkTypes(currentID, 
													  commentID,
													  pythiaDummyLink));
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		PredictiveInstance[] returnArray = new PredictiveInstance[returnList.size()];
		int i = 0;
		Iterator it = returnList.iterator();
		while(it.hasNext()) {
			PythiaLink pythiaLink = (PythiaLink)it.next();
			returnArray[i] = toPredictiveInstance(pythiaLink);
			i ++;
		}
		return returnArray;
	}
	
	/**
	 * Searches the names of each bioobject from getBioobjects(3, ...) for an SPTRGeneName equal to
	 * the text, ignoring case when contradicted. On the first hit it links that bioobject to the
	 * name and returns without touching the entry. Without a hit, an uncontradicted prediction
	 * creates a bioobject with the same type argument 3, a gene name, and three relations:
	 * bioobject to name, entry to name, and bioobject to entry.
	 */
	public void addGenePrediction(String geneName,
								  PredictiveInstance predictiveInstance)
						   throws PythiaException {
		try {
			boolean isContradicted = predictiveInstance.isContradicted();
			BioobjectIDVector geneIDs = controller.getBioobjects(3,
																 pythiaDummyLink);
			Iterator it = geneIDs.iterator();
			while(it.hasNext()) {
				BioobjectID geneID = (BioobjectID)it.next();
				HashSet allGeneNameIDs = 
					currentAristotle.getReferencesToBioobject(geneID,
															  pythiaDummyLink);
				Iterator it2 = allGeneNameIDs.iterator();
				while(it2.hasNext()) {
					ReferenceID nameID = (ReferenceID)it2.next();
					Reference reference = currentAristotle.getReference(nameID);
					if(reference instanceof SPTRGeneName) {
						String existingGeneName = ((SPTRGeneName)reference).getName();
						if(existingGeneName.equals(geneName) ||
						   (isContradicted &&
							existingGeneName.equalsIgnoreCase(geneName))) {
							currentAristotle.addRelation(geneID, nameID,
														 toLinkType(predictiveInstance));
							return;
						}
					}
				}
			}
			// A contradicted prediction with no existing name creates nothing.
			if(isContradicted) {
				return;
			}
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			BioobjectID newGeneID = currentAristotle.createBioobject(3);
			ReferenceID geneNameID = currentAristotle.createReference(new SPTRGeneName(geneName,
																		   'p'));
			currentAristotle.addRelation(newGeneID, geneNameID, pythiaLink);
			currentAristotle.addRelation(currentID, geneNameID, pythiaLink);
			currentAristotle.addRelation(newGeneID, currentID, pythiaLink);
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		} catch(ModelException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * Removes this instance's link between the first matching bioobject and gene name and returns
	 * true; the entry-to-name and bioobject-to-entry relations made by addGenePrediction are not
	 * removed here. Returns false when no name matches.
	 */
	public boolean removeGenePrediction(String geneName,
										PredictiveInstance predictiveInstance)
						   throws PythiaException {
		try {
			BioobjectIDVector geneIDs = controller.getBioobjects(3,
																 pythiaDummyLink);
			Iterator it = geneIDs.iterator();
			while(it.hasNext()) {
				BioobjectID geneID = (BioobjectID)it.next();
				HashSet allGeneNameIDs = 
					currentAristotle.getReferencesToBioobject(geneID,
															  pythiaDummyLink);
				Iterator it2 = allGeneNameIDs.iterator();
				while(it2.hasNext()) {
					ReferenceID nameID = (ReferenceID)it2.next();
					Reference reference = currentAristotle.getReference(nameID);
					if(reference instanceof SPTRGeneName) {
						String existingGeneName = ((GeneName)reference).getName();
						if(existingGeneName.equals(geneName) ||
						   (predictiveInstance.isContradicted() &&
							existingGeneName.equalsIgnoreCase(geneName))) {
							currentAristotle.removeRelation(geneID, nameID,
														    toLinkType(predictiveInstance));
							return true;
						}
					}
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		return false;
	}
	
	/**
	 * Returns the text of each first name found by findGeneNameIDs; the cast requires each to be a
	 * GeneName.
	 */
	public String[] getPredictedGenes() throws PythiaException {
		ArrayList returnList = new ArrayList();
		try {
			ReferenceID[] nameIDs = findGeneNameIDs();
			for(int i = 0; i < nameIDs.length; i++) {
				GeneName geneNameReference = 
					(GeneName)currentAristotle.getReference(nameIDs[i]);
				returnList.add(geneNameReference.getName());
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Considers only names found by findGeneNameIDs that equal the text exactly; their links to
	 * the entry, not to the gene bioobject, are checked with toPredictiveInstance and returned.
	 */
	public PredictiveInstance[] getGenePredictions(String geneName)
						   throws PythiaException {
		ArrayList returnList = new ArrayList();
		try {
			ReferenceID[] nameIDs = findGeneNameIDs();
			for(int i = 0; i < nameIDs.length; i++) {
				if(! ((GeneName)currentAristotle.getReference(nameIDs[i])).getName().equals(geneName)) continue;
				Vector linkTypes = 
					currentAristotle.getLinkTypes(currentID, 
												  nameIDs[i], 
												  pythiaDummyLink);
				Iterator it = linkTypes.iterator();
				while(it.hasNext()) {
					PythiaLink pythiaLink = (PythiaLink)it.next();
					returnList.add(toPredictiveInstance(pythiaLink));
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		PredictiveInstance[] returnArray = new PredictiveInstance[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	/**
	 * True when any node of the entry's taxonomy equals the text exactly, case included; taxonomy
	 * failures are wrapped as prediction exceptions.
	 */
	public boolean hasTaxonomyNode(String taxon) throws PythiaException {
		try {
			String[]  taxonNodes = getTaxonomy();
			for (int i = 0; i < taxonNodes.length; i++) {
				String taxonNode = taxonNodes[i];
				if(taxonNode.equals(taxon)) {
					return true;
				}
			}
		} catch (SPTRException e) {
			throw new AristotlePythiaException(e);
		}
		return false;
	}

	/**
	 * Checks whether the signature with this accession that is linked to the entry has at least
	 * one hit whose type is in matchTypes; a signature that is not linked gives false. Example:
	 * matchTypes {0, 2} with hits of types 1 and 2 returns true at the second hit.
	 */
	private boolean hasMatch(int[] matchTypes, String accessionNumber,
							 ReferenceIDVector allRefIDs)
					throws PythiaException {
		HashSet matchSet = new HashSet();
		for(int i = 0; i < matchTypes.length; i++) {
			int matchType = matchTypes[i];
			matchSet.add(new Integer(matchType));
		}
		// The local variable named controller hides the inherited field for the rest of this
		// method.
		SignatureDBController controller = prepareController(accessionNumber, allRefIDs);
		if(controller == null) {
			return false;
		}
		try {
			int hits = controller.getHitNumber();
			// hit indices are 1-based
			for(int i = 1; i <= hits; i++) {
				if(matchSet.contains(new Integer(controller.getHitType(i)))) {
					return true;
				}
			}
			return false;
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	// Returns a controller positioned on the signature with the given accession
	// that is linked to this entry, or null if there is none
	private SignatureDBController prepareController(String accessionNumber,
													ReferenceIDVector allRefIDs)
					throws PythiaException {
		try {
			// A new controller is built per call and bound to the same store; selectID moves it to
			// each candidate, so the returned object is left positioned on the matching signature.
			SignatureDBController sigCtl = new SignatureDBController();
			sigCtl.setAristotle(currentAristotle);
			Iterator it = allRefIDs.iterator();
			while(it.hasNext()) {
				ReferenceID sigID = (ReferenceID)it.next();
				// Only signatures linked to this entry through an InterProHit relation are
				// considered; the accession is read only for those.
				if(! controller.isExistingRelation(sigID, currentID,
												   interproDummyLink)) {
					continue;
				}
				sigCtl.selectID(sigID);
				if(sigCtl.getAccessionNumber().equals(accessionNumber)) {
					return sigCtl;
				}
			}
			return null;
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	/**
	 * Hit count of the linked signature with this accession, or 0 when none is linked; every hit
	 * type counts here, unlike in hasMatch.
	 */
	private int getMatches(String accessionNumber, ReferenceIDVector allRefIDs)
					throws PythiaException {
		SignatureDBController controller = prepareController(accessionNumber, allRefIDs);
		if(controller == null) {
			return 0;
		}
		try {
			return controller.getHitNumber();
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	/**
	 * Each hasXMatch method passes every reference of one signature database in the store to
	 * hasMatch and wraps controller failures in a prediction exception.
	 */
	public boolean hasPfamMatch(int[] matchTypes, String accessionNumber)
					throws PythiaException {
		try{
			return hasMatch(matchTypes, accessionNumber,
						   SignatureDBController.getAllPfamReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public boolean hasPRINTSMatch(int[] matchTypes, String accessionNumber)
					throws PythiaException {
		try{
			return hasMatch(matchTypes, accessionNumber,
						    SignatureDBController.getAllPRINTSReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public boolean hasProDomMatch(int[] matchTypes, String accessionNumber)
					throws PythiaException {
		try{
			return hasMatch(matchTypes, accessionNumber, 
							SignatureDBController.getAllProDomReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	public boolean hasPROSITEMatch(int[] matchTypes, String accessionNumber)
					throws PythiaException {
		try{
			return hasMatch(matchTypes, accessionNumber,
						    SignatureDBController.getAllPROSITEReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public boolean hasSMARTMatch(int[] matchTypes, String accessionNumber)
					throws PythiaException {
		try{
			return hasMatch(matchTypes, accessionNumber,
						    SignatureDBController.getAllSMARTReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	public boolean hasTIGRFAMsMatch(int[] matchTypes, String accessionNumber)
					throws PythiaException {
		try{
			return hasMatch(matchTypes, accessionNumber,
						   SignatureDBController.getAllTIGRFAMsReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public boolean hasPIRMatch(int[] matchTypes, String accessionNumber)
					throws PythiaException {
		try{
			return hasMatch(matchTypes, accessionNumber,
						    SignatureDBController.getAllPIRSuperFamilyReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public boolean hasSCOPMatch(int[] matchTypes, String accessionNumber)
					throws PythiaException {
		try{
			return hasMatch(matchTypes, accessionNumber,
						    SignatureDBController.getAllSCOPSuperFamilyReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	/**
	 * Same pattern for PANTHER; getMatches(String) and countHitsToSignatures have no branch that
	 * calls it.
	 */
	public boolean hasPANTHERMatch(int[] matchTypes, String accessionNumber)
					throws PythiaException {
		try{
			return hasMatch(matchTypes, accessionNumber,
						    SignatureDBController.getAllPANTHERReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	/**
	 * Each getXMatches method counts the hits of the linked signature in one database through the
	 * two-argument getMatches.
	 */
	public int getPfamMatches(String accessionNumber) throws PythiaException {
		try{
			return getMatches(accessionNumber, 
							  SignatureDBController.getAllPfamReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public int getPRINTSMatches(String accessionNumber) throws PythiaException {
		try{
			return getMatches(accessionNumber, 
							  SignatureDBController.getAllPRINTSReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public int getProDomMatches(String accessionNumber) throws PythiaException {
		try{
			return getMatches(accessionNumber, 
			                  SignatureDBController.getAllProDomReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public int getPROSITEMatches(String accessionNumber) throws PythiaException {
		try{
			return getMatches(accessionNumber, 
							  SignatureDBController.getAllPROSITEReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public int getSMARTMatches(String accessionNumber) throws PythiaException {
		try{
			return getMatches(accessionNumber, 
			                  SignatureDBController.getAllSMARTReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public int getTIGRFAMsMatches(String accessionNumber) throws PythiaException {
		try{
			return getMatches(accessionNumber, 
			                  SignatureDBController.getAllTIGRFAMsReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public int getPIRMatches(String accessionNumber) throws PythiaException {
		try{
			return getMatches(accessionNumber, 
			                  SignatureDBController.getAllPIRSuperFamilyReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public int getSCOPMatches(String accessionNumber) throws PythiaException {
		try {
			return getMatches(accessionNumber, 
			                  SignatureDBController.getAllSCOPSuperFamilyReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	public int getPANTHERMatches(String accessionNumber) throws PythiaException {
		try {
			return getMatches(accessionNumber, 
			                  SignatureDBController.getAllPANTHERReferences(currentAristotle));
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	/**
	 * Counts the InterPro references in the store that are linked to this entry by an InterProHit
	 * relation, that is the number of linked InterPro entries rather than of hits.
	 */
	public int getInterProMatches() throws PythiaException {
		try{
			int count = 0;
			InterProController iprCtl = new InterProController();
			iprCtl.setAristotle(currentAristotle);
			ReferenceIDVector allRefIDs = InterProController.getAllInterProReferences(currentAristotle);
			Iterator it = allRefIDs.iterator();
			while(it.hasNext()) {
				ReferenceID interproID = (ReferenceID)it.next();
				if(controller.isExistingRelation(interproID, currentID,
												 interproDummyLink)) {
					count++;
				}
			}
			return count;
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}

	/**
	 * Always returns an empty array, whatever the accession.
	 */
	public int[] getInterProSuperMatch(String accessionNumber) throws PythiaException {
		return new int[0];
	}

	/**
	 * Walks every InterPro reference in the store, selecting each in the InterPro controller to
	 * read its accession, and returns true at the first that is both linked to the entry and has
	 * this accession.
	 */
	public boolean hasInterProMatch(String accessionNumber) throws PythiaException {
		try{
			InterProController iprCtl = new InterProController();
			iprCtl.setAristotle(currentAristotle);
					
			ReferenceIDVector allRefIDs = InterProController.getAllInterProReferences(currentAristotle);
			Iterator it = allRefIDs.iterator();
			while(it.hasNext()) {
				ReferenceID interproID = (ReferenceID)it.next();
				iprCtl.selectID(interproID);
				if(controller.isExistingRelation(interproID, currentID,
												 interproDummyLink) && 
				   iprCtl.getAccessionNumber().equals(accessionNumber))
					return true;
			}
			return false;
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * A leading "CL" is stripped, so "CL123" and "123" both compare exactly against the entry's
	 * cluster IDs.
	 */
	public boolean hasCluSTrMatch(String accessionNumber) throws PythiaException {
		try {
			if(accessionNumber.startsWith("CL"))
				accessionNumber = accessionNumber.substring(2,
															accessionNumber.length());
			
			CluSTrEntry[] clustrEntries = getCluSTrs();
			
			for(int i = 0; i < clustrEntries.length; i++) {
				CluSTrEntry clustrEntry = clustrEntries[i];
				if(clustrEntry.getID().equals(accessionNumber))
					return true;
			}
		} catch(SPTRException e) {
			throw new AristotlePythiaException(e);
		} catch(CluSTrException e) {
			throw new AristotlePythiaException(e);
		}
		return false;
	}
	
	/**
	 * Exact comparison against each taxonomy node; belongsToKingdom calls it with fixed names such
	 * as "Bacteria".
	 */
	public boolean hasTaxon(String taxon) throws PythiaException {
		try{
		String[] taxons = getTaxonomy();
		
		for(int i = 0; i< taxons.length; i++) {
			String taxonToken = taxons[i];
			if(taxonToken.equals(taxon)) {
				return true;
			}
		}
		return false;
		} catch(SPTRException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * Length of the entry's sequence string; a failure to read the sequence is wrapped as a
	 * prediction exception.
	 */
	public int getSequenceLength() throws PythiaException {
		try{
			return getSequence().length();
		} catch(SPTRException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * Case-insensitive containment test over the SPTROrganismName names of every organism, done by
	 * upper-casing both sides; names whose type is 3 are skipped and other OrganismName classes
	 * are ignored. Example: "phage" matches "Enterobacteria phage T4".
	 */
	public boolean hasOrganismNameSubstring(String substring)
									 throws PythiaException {
		try {
			String subString = substring.toUpperCase();
			BioobjectIDVector allOrganismIDs = controller.getOrganisms();
			Iterator it = allOrganismIDs.iterator();
			while(it.hasNext()) {
				BioobjectID organismID = (BioobjectID)it.next();
				Vector names = controller.getOrganismNames(organismID, 
														   new MetaLink());
				Iterator it2 = names.iterator();
				while(it2.hasNext()) {
					OrganismName organismName = (OrganismName)it2.next();
					if(organismName instanceof SPTROrganismName) {
						SPTROrganismName sptrOrganismName = 
							(SPTROrganismName)organismName;
						String tempName =
							sptrOrganismName.getName().toUpperCase();
						if((sptrOrganismName.getType() != 3) &&
						   (tempName.indexOf(subString) > 
						    -1 )) {
						    	return true;
						}
					}
				}
			} 
		} catch (ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		return false;
	}
	
	/**
	 * The trimmed argument must be exactly five characters, or an exception is thrown. Each
	 * position enables one test when it holds its letter: A at 0, B at 1, E at 2, P at 3, V at 4;
	 * any other character disables that test. Positions 1 and 4 split Viruses by whether an
	 * organism name contains "phage". Example: "--E-V" is true for a Eukaryota taxonomy, or for
	 * Viruses with no such name.
	 */
	public boolean belongsToKingdom(String kingdomEncoding) 
	                          throws PythiaException {
		kingdomEncoding = kingdomEncoding.trim();
		if(kingdomEncoding.length() != 5)
			throw new AristotlePythiaException("There are exactly five kingdoms. Input was: " +
											   kingdomEncoding);
		
		if((kingdomEncoding.charAt(0) == 'A') && hasTaxon("Archaea"))
			return true;
		
		if((kingdomEncoding.charAt(1) == 'B') && hasTaxon("Viruses") && 
		   hasOrganismNameSubstring("phage"))
			return true;
		
		if((kingdomEncoding.charAt(2) == 'E') && hasTaxon("Eukaryota"))
			return true;
		
		if((kingdomEncoding.charAt(3) == 'P') && hasTaxon("Bacteria"))
			return true;
		
		if((kingdomEncoding.charAt(4) == 'V') && hasTaxon("Viruses") && 
		   (! hasOrganismNameSubstring("phage")))
			return true;
		
		return false;
	}
	
	/**
	 * True only when this accession is linked to the entry and it is the only InterPro entry
	 * linked to it.
	 */
	public boolean hasUniqueInterProHit(String accessionNumber) throws PythiaException {
		return (hasInterProMatch(accessionNumber) &&
				(getInterProMatches() == 1));
	}

	/**
	 * Counts the signatures in the array that match this entry, each at most once, choosing the
	 * test by accession prefix: IPR accessions use hasInterProMatch and the others use the
	 * matching hasXMatch with hit types 0 and 2. Other prefixes count nothing. Example: {"IPR1",
	 * "PF1", "X1"} gives at most 2.
	 */
	public int countHitsToSignatures(String[] signatures) throws PythiaException {
		int counter = 0;
		int[] hits = new int[2];
		hits[0] = 0;
		hits[1] = 2;
		for(int i = 0; i <  signatures.length; i++) {
			String signature = signatures[i];
			if(signature.startsWith("IPR")&&
			   hasInterProMatch(signature)) {
				counter++;
			} else 
			if (signature.startsWith("PS") &&
				hasPROSITEMatch(hits, signature)) {
				counter++;
			} else
			if(signature.startsWith("PF") &&
			   hasPfamMatch(hits, signature)) {
			   	counter++;
			} else
			if(signature.startsWith("PR") &&
			   hasPRINTSMatch(hits, signature)) {
			   	counter++;
			} else
			if(signature.startsWith("PD") && 
			   hasProDomMatch(hits, signature)) {
			   	counter++;
			} else
			if(signature.startsWith("SM") && 
			   hasSMARTMatch(hits, signature)) {
			   	counter++;	
			} else
			if(signature.startsWith("TIGR") && 
			   hasTIGRFAMsMatch(hits, signature)) {
			   	counter++;
			} else
			if(signature.startsWith("SSF") && 
			   hasSCOPMatch(hits, signature)) {
			   	counter++;	
			} else
			if(signature.startsWith("PIRSF") && 
			   hasPIRMatch(hits, signature)) {
			   	counter++;
			}
		}
		return counter;
	}
	
	/**
	 * Clears keyword, protein name, synonym, EC number and comment predictions of every model;
	 * feature, gene and GO term predictions are left in place.
	 */
	public void removePredictions() throws PythiaException {
		removeKeywordPredictions();
		removeProteinNamePredictions();
		removeSynonymPredictions();
		removeECNumberPredictions();
		removeCommentPredictions();
		
	}
	
	/**
	 * Snapshots the predicted comments and their instances into arrays first, then removes each
	 * link one instance at a time, so removals do not alter the arrays being walked.
	 */
	public void removeCommentPredictions() throws PythiaException {
		SPTRComment[] comments = getPredictedComments();
		for(int i = 0; i < comments.length; i++) {
			SPTRComment comment = comments[i];
			PredictiveInstance[] pis = getCommentPredictions(comment);
			for(int j = 0; j < pis.length; j++) {
				PredictiveInstance pi = pis[j];
				removeCommentPrediction(comment, pi);
			}
		}
	}

	/**
	 * Same snapshot-then-remove pattern for EC numbers; each removal also unlinks the proteins,
	 * because removeECNumberPrediction works through them.
	 */
	public void removeECNumberPredictions() throws PythiaException {
		String[] ecNumbers = getPredictedECNumbers();
		for(int i = 0; i < ecNumbers.length; i++) {
			String ecNumber = ecNumbers[i];
			PredictiveInstance[] pis = getECNumberPredictions(ecNumber);
			for(int j = 0; j < pis.length; j++) {
				PredictiveInstance pi = pis[j];
				removeECNumberPrediction(ecNumber, pi);
			}
		}
	}
	
	/**
	 * Same pattern for synonyms, removing each instance from the entry and from every protein.
	 */
	public void removeSynonymPredictions() throws PythiaException {
		String[] synonyms = getPredictedSynonyms();
		for(int i = 0; i < synonyms.length; i++) {
			String synonym = synonyms[i];
			PredictiveInstance[] pis = getSynonymPredictions(synonym);
			for(int j = 0; j < pis.length; j++) {
				PredictiveInstance pi = pis[j];
				removeProteinSynonymPrediction(synonym, pi);
			}
		}
	}
	
	/**
	 * Same pattern for protein names, removing each instance from the entry and from every
	 * protein.
	 */
	public void removeProteinNamePredictions() throws PythiaException {
		String[] names = getPredictedProteinNames();
		for(int i = 0; i < names.length; i++) {
			String name = names[i];
			PredictiveInstance[] pis = getProteinNamePredictions(name);
			for(int j = 0; j < pis.length; j++) {
				PredictiveInstance pi = pis[j];
				removeProteinNamePrediction(name, pi);
			}
		}
	}
	
	/**
	 * Same pattern for keywords; each removeKeywordPrediction call runs gc, so there is one gc per
	 * removed instance.
	 */
	public void removeKeywordPredictions() throws PythiaException {
		String[] keywords = getPredictedKeywords();
		for(int i = 0; i < keywords.length; i++) {
			String keyword = keywords[i];
			PredictiveInstance[] pis = getKeywordPredictions(keyword);
			for(int j = 0; j < pis.length; j++) {
				PredictiveInstance pi = pis[j];
				removeKeywordPrediction(keyword, pi);
			}
		}
	}
	
	/**
	 * Model-filtered variant: only instances whose predictive model code equals the given name are
	 * removed, over the same five kinds of prediction.
	 */
	public void removePredictions(String predictiveModelName) throws PythiaException {
		removeKeywordPredictions(predictiveModelName);
		removeProteinNamePredictions(predictiveModelName);
		removeSynonymPredictions(predictiveModelName);
		removeECNumberPredictions(predictiveModelName);
		removeCommentPredictions(predictiveModelName);
		
	}
	
	/**
	 * The model code is compared exactly, so "RB" removes rule-based instances of that code only
	 * and "rb" removes nothing.
	 */
	public void removeCommentPredictions(String predictiveModelName) throws PythiaException {
		SPTRComment[] comments = getPredictedComments();
		for(int i = 0; i < comments.length; i++) {
			SPTRComment comment = comments[i];
			PredictiveInstance[] pis = getCommentPredictions(comment);
			for(int j = 0; j < pis.length; j++) {
				PredictiveInstance pi = pis[j];
				if(pi.getPredictiveModel().equals(predictiveModelName)) {
					removeCommentPrediction(comment, pi);
				}
			}
		}
	}

	/**
	 * Model-filtered removal of EC number predictions through the protein-side links.
	 */
	public void removeECNumberPredictions(String predictiveModelName) throws PythiaException {
		String[] ecNumbers = getPredictedECNumbers();
		for(int i = 0; i < ecNumbers.length; i++) {
			String ecNumber = ecNumbers[i];
			PredictiveInstance[] pis = getECNumberPredictions(ecNumber);
			for(int j = 0; j < pis.length; j++) {
				PredictiveInstance pi = pis[j];
				if(pi.getPredictiveModel().equals(predictiveModelName)) {
					removeECNumberPrediction(ecNumber, pi);
				}
			}
		}
	}
	
	/**
	 * Model-filtered removal of synonym predictions.
	 */
	public void removeSynonymPredictions(String predictiveModelName) throws PythiaException {
		String[] synonyms = getPredictedSynonyms();
		for(int i = 0; i < synonyms.length; i++) {
			String synonym = synonyms[i];
			PredictiveInstance[] pis = getSynonymPredictions(synonym);
			for(int j = 0; j < pis.length; j++) {
				PredictiveInstance pi = pis[j];
				if(pi.getPredictiveModel().equals(predictiveModelName)) {
					removeProteinSynonymPrediction(synonym, pi);
				}
			}
		}
	}
	
	/**
	 * Model-filtered removal of protein name predictions.
	 */
	public void removeProteinNamePredictions(String predictiveModelName) throws PythiaException {
		String[] names = getPredictedProteinNames();
		for(int i = 0; i < names.length; i++) {
			String name = names[i];
			PredictiveInstance[] pis = getProteinNamePredictions(name);
			for(int j = 0; j < pis.length; j++) {
				PredictiveInstance pi = pis[j];
				if(pi.getPredictiveModel().equals(predictiveModelName)) {
					removeProteinNamePrediction(name, pi);
				}
			}
		}
	}
	
	/**
	 * Model-filtered removal of keyword predictions.
	 */
	public void removeKeywordPredictions(String predictiveModelName) throws PythiaException {
		String[] keywords = getPredictedKeywords();
		for(int i = 0; i < keywords.length; i++) {
			String keyword = keywords[i];
			PredictiveInstance[] pis = getKeywordPredictions(keyword);
			for(int j = 0; j < pis.length; j++) {
				PredictiveInstance pi = pis[j];
				if(pi.getPredictiveModel().equals(predictiveModelName)) {
					removeKeywordPrediction(keyword, pi);
				}
			}
		}
	}
	
	/**
	 * Returns the score of the first hit of the signature entry whose ID equals the accession. An
	 * entry with no hits is passed over and the search goes on; when nothing is found
	 * Float.MAX_VALUE is returned, widened to double.
	 */
	public double getScore(String signatureAcc) throws PythiaException {
		try{
			Factory f = new SPTRInterfaceFactory();
			InterProProteinData iprData = f.newInterProProteinData(this);
			SignatureDBEntry[] sigDBEntries = null;
			sigDBEntries = iprData.getSignatureDBEntries();
			for(int i = 0; i < sigDBEntries.length; i++)
			{
				SignatureDBEntry sigDBEntry = sigDBEntries[i];
				if(sigDBEntry.getID().equals(signatureAcc))
				{
					SignatureDBHit[] hits = iprData.getSignatureDBHits(sigDBEntry);
					if(hits.length > 0)
						return hits[0].getScore();
				}		
			}
			return Float.MAX_VALUE;
		} catch (InterProException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * Collects GO references equal to the term from every GO reference linked in the store and
	 * from the entry's predicted GOReference references. A list is used, so an ID found by both
	 * scans is listed twice and later receives the add or remove call twice.
	 */
	protected ReferenceID[] findGOTermIDs(GOTerm goTerm) 
							throws ControllerException {
		List returnList = new ArrayList();
		ReferenceIDVector allLinkedGOTermIDs = 
			GOController.getAllLinkedGOReferences(currentAristotle);
		Iterator it = allLinkedGOTermIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference.equals(goTerm)) {
				returnList.add(referenceID);
			}
		}
		HashSet allPredictedGOTermIDs = 
			currentAristotle.getReferenceRelations(currentID, 
												   pythiaDummyLink);
		it = allPredictedGOTermIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if((reference instanceof GOReference) && 
			   reference.equals(goTerm)) {
				returnList.add(referenceID);
			}
		}
		ReferenceID[] returnArray = new ReferenceID[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	/**
	 * Matching is exact whatever the contradicted flag; with no match, an uncontradicted term is
	 * cast to GOReference and stored as a new reference linked to the entry.
	 */
	public void addGOTermPrediction(GOTerm goTerm, 
									PredictiveInstance predictiveInstance) 
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			boolean isContradicted = predictiveInstance.isContradicted();
			ReferenceID[] goTermIDs = findGOTermIDs(goTerm);
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			if((goTermIDs.length == 0) && (! isContradicted)) {
				ReferenceID goTermID = 
					currentAristotle.createReference((GOReference)goTerm);
				currentAristotle.addRelation(currentID, goTermID, pythiaLink);
			} else {
				for(int i = 0; i < goTermIDs.length; i++) {
					ReferenceID goTermID = goTermIDs[i];
					currentAristotle.addRelation(currentID, goTermID, 
												 pythiaLink);
				}
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
	}
	
	/**
	 * Predicted GOReference objects in the store's order, returned as GO terms.
	 */
	public GOTerm[] getPredictedGOTerms() throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		ArrayList allIDs = 
			currentAristotle.getOrderedReferenceRelations(currentID,
														  pythiaDummyLink);
		ArrayList returnList = new ArrayList();
		Iterator it = allIDs.iterator();
		while(it.hasNext()) {
			ReferenceID referenceID = (ReferenceID)it.next();
			Reference reference = currentAristotle.getReference(referenceID);
			if(reference instanceof GOReference) {
				returnList.add(reference);
			}
		}
		GOTerm[] returnArray = new GOTerm[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Returns an empty array at once when the term is unknown; otherwise the links between the
	 * entry and each match are copied into the result array without the toPredictiveInstance
	 * check.
	 */
	public PredictiveInstance[] getGOTermPredictions(GOTerm goTerm)
								throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		ArrayList returnList = new ArrayList();
		try {
			ReferenceID[] goTermIDs = findGOTermIDs(goTerm);
			if(goTermIDs.length == 0) {
				return new PredictiveInstance[0];
			}
			for(int i = 0; i < goTermIDs.length; i++) {
				ReferenceID goTermID = goTermIDs[i];
				returnList.addAll(currentAristotle.getLinkTypes(currentID, 
														  goTermID, 
														  pythiaDummyLink));
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		PredictiveInstance[] returnArray = new PredictiveInstance[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * Removes only this instance's link from each matching GO reference, then runs gc; false when
	 * the term is not found.
	 */
	public boolean removeGOTermPrediction(GOTerm goTerm,
										  PredictiveInstance predictiveInstance) 
									throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			ReferenceID[] goTermIDs = findGOTermIDs(goTerm);
			if(goTermIDs.length == 0) {
				return false;
			}
			PythiaLink pythiaLink = toLinkType(predictiveInstance);
			for(int i = 0; i < goTermIDs.length; i++) {
				ReferenceID goTermID = goTermIDs[i];
				currentAristotle.removeRelation(currentID, goTermID,
												pythiaLink);
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		currentAristotle.gc();
		return true;
	}
	
	/**
	 * Removes every link between the entry and each matching GO reference through
	 * removeAllLinkTypes with the shared link, whatever the model, then runs gc; false when the
	 * term is not found.
	 */
	public boolean removeGoTermPredictions(GOTerm goTerm) throws PythiaException {
		if(isTypeUndefined()) {
			throw new AristotlePythiaException("Entry type is undefined!");
		}
		try {
			ReferenceID[] goTermIDs = findGOTermIDs(goTerm);
			if(goTermIDs.length == 0) {
				return false;
			}
			for(int i = 0; i < goTermIDs.length; i++) {
				ReferenceID goTermID = goTermIDs[i];
				currentAristotle.removeAllLinkTypes(currentID, goTermID, pythiaDummyLink);
			}
		} catch(ControllerException e) {
			throw new AristotlePythiaException(e);
		}
		currentAristotle.gc();
		return true;
	}
}
