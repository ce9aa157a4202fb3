/*
 * Manages one TrEMBL entry, held as a TremblReference in the shared aristotle store and picked out
 * by the inherited currentID. Most public methods first call check() to make sure currentID points
 * at a TremblReference, then hand off to the matching SPTR method of the superclass. The entry
 * must exist before those calls, either made by createTremblReference or found again by
 * readAristotle. Evidence is kept as EvidenceLink link types on references and bioobjects, and the
 * static dummyEvidenceLink is the type key used to read or remove them. getAllEvidences and
 * getAllEvidenceMappings collect evidence from the entry's objects up to two bioobject levels
 * deep.
 */
package uk.ac.ebi.aristotle.controller;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.GeneName;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Name;
import uk.ac.ebi.aristotle.model.PlasmidName;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.go.GOReference;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRComment;
import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRProteinName;
import uk.ac.ebi.aristotle.model.sptr.SPTRReference;
import uk.ac.ebi.aristotle.model.sptr.TremblReference;

public class TremblController extends SPTRController {

	public final static int LOCATION_LESS = 2;

	public final static int LOCATION_GREATER = 3;

	public final static int LOCATION_EQUAL = 1;

	public final static int ORGANELLE_CHLOROPLAST = 100;

	public final static int ORGANELLE_CYANELLE = 102;

	public final static int ORGANELLE_MITOCHONDRION = 101;

	public final static int ORGANELLE_UNKNOWN_PLASTID = 105;

	public final static int ORGANELLE_APICOPLAST = 106;

	public final static int ORGANELLE_NON_PHOTOSYNTHETIC_PLASTID = 107;

	/**
	 * A blank EvidenceLink that is never attached to anything here; it is passed as the type key
	 * to getLinkTypes, getTypedReferenceRelations, getTypedReferencesToBioobject and
	 * removeAllLinkTypes so that only EvidenceLink-type links are chosen. It is static, so every
	 * controller shares the one instance.
	 */
	final static EvidenceLink dummyEvidenceLink = new EvidenceLink();

	/**
	 * Runs the superclass check first, then rejects any currentID whose reference is not a
	 * TremblReference. Methods that later cast the current reference to TremblReference rely on
	 * this to avoid a ClassCastException.
	 */
	void check() throws ControllerException {
		super.check();
		Reference ref = aristotle.getReference(currentID);
		if (!(ref instanceof TremblReference)) {
			throw new ControllerException("CurrentID doesn't point to a TremblReference!");
		}
	}

	/**
	 * The entry type 'n' is what isTremblNew tests for; clearing the flag gives the plain TrEMBL
	 * type.
	 */
	public void setTremblNewFlag(boolean isNew) throws ControllerException {
		check();
		TremblReference ref = (TremblReference) aristotle.getReference(currentID);
		// check() has already run, so this cast cannot fail. A ModelException from setEntryType is
		// rethrown wrapped, so callers only have to handle ControllerException.
		try {
			ref.setEntryType(isNew ? TremblReference.ENTRY_TYPE_TREMBL_NEW : TremblReference.ENTRY_TYPE_TREMBL);
		} catch (ModelException e) {
			throw new ControllerException(e);
		}
	}

	public boolean isTremblNew() throws ControllerException {
		check();
		TremblReference ref = (TremblReference) aristotle.getReference(currentID);
		// Compares against the literal character 'n', so any other entry type, including the plain
		// TrEMBL one, gives false.
		return (ref.getEntryType() == 'n');
	}

	/**
	 * Does not call check(), so it works without a current entry. It only needs bioID to be a
	 * known bioobject of type 8.
	 */
	public ReferenceID getPlasmidNameReferenceID(BioobjectID bioID) throws ControllerException {
		if (!aristotle.isKnownBioobjectID(bioID)) {
			throw new ControllerException("BioobjectID is unknown!");
		}
		// type 8 is a plasmid
		if (bioID.getType() != 8) {
			throw new ControllerException("BioobjectID does not belong to a Plasmid!");
		}
		// Goes through every reference tied to the plasmid by sptrLink and returns the first one
		// that is a Name. HashSet order is unspecified, so if there are several Name references,
		// which one comes back is not fixed.
		HashSet allRefsToBioID = aristotle.getReferencesToBioobject(bioID, sptrLink);
		Iterator it = allRefsToBioID.iterator();
		while (it.hasNext()) {
			ReferenceID refID = (ReferenceID) it.next();
			Reference ref = aristotle.getReference(refID);
			if (ref instanceof Name) {
				return refID;
			}
		}
		throw new ControllerException("Plasmid has no NameReference.");
	}

	public boolean addKeyword(String text, int evidenceType, String originator, String originatorDescription, String reason, int year, int month, int day) throws ControllerException {
		// Each field is tested only against a fixed range: years 1970 to 2100, months 1 to 12,
		// days 1 to 31. A day that does not exist in its month, such as 2001/2/30, still passes
		// this test.
		if ((year > 2100) || (year < 1970) || (month < 1) || (month > 12) || (day > 31) || (day < 1)) {
			throw new ControllerException(year + "/" + month + "/" + day + " is an ivalid date format");
		}
		// GregorianCalendar counts months from zero, so the month is lowered by one. For example,
		// (2003, 5, 17) becomes GregorianCalendar(2003, 4, 17), which is 17 May 2003 at local
		// midnight.
		GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
		return addKeyword(text, evidenceType, originator, originatorDescription, reason, cal.getTime());
	}

	/**
	 * Returns true if the evidence was added and false if it was refused as a duplicate. The text
	 * alone decides which keyword is used: an existing keyword is reused, and otherwise a new one
	 * is made.
	 */
	public boolean addKeyword(String text, int evidenceType, String originator, String originatorDescription, String reason, Date date) throws ControllerException {

		// check if valid evidence type was chosen
		if ((evidenceType != 1) && (evidenceType != 2) && (evidenceType != 3) && (evidenceType != 4)) {
			throw new ControllerException(evidenceType + " is invalid. Use EvidenceLink.AUTOMATIC, EvidenceLink.CURATION, EvidenceLink.IMPORT or EvidenceLink.PROGRAM");
		}
		EvidenceLink evidenceInfo = null;
		try {
			// The EvidenceLink is built before any keyword is looked up or created, so a
			// ModelException here leaves the entry unchanged.
			evidenceInfo = new EvidenceLink(originator, date, reason, evidenceType, originatorDescription);
		} catch (ModelException e) {
			throw new ControllerException(e);
		}

		// search if keyword is already existing
		ReferenceID kid = null;
		if (hasKeyword(text)) {
			kid = getKeywordReferenceID(text);
			// now kid is the ID of the keyword

			Vector evidences = getEvidences(kid);
			int i = 0;
			// Uses EvidenceLink.equals, so the call does nothing and returns false if an equal
			// evidence is already on this keyword.
			for (i = 0; i < evidences.size(); i++) {
				EvidenceLink info = (EvidenceLink) evidences.elementAt(i);
				if (info.equals(evidenceInfo)) {
					return false;
				}
			}

			// only one Rulebase evidence per keyword
			if ((evidenceInfo.getOriginator().equals("Rulebase"))) {
				for (i = 0; i < evidences.size(); i++) {
					EvidenceLink info = (EvidenceLink) evidences.elementAt(i);
					if ((info.getOriginator().equals("Rulebase"))) {
						return false;
					}
				}
			}
		} else {
			// Reached only when the text is not yet a keyword. The new keyword gets its text and
			// is linked to the entry in the steps below.
			kid = createKeyword();
			// kid is the ID of the added keyword
		}

		// add keyword
		try {
			// Runs for both new and existing keywords, so the stored keyword text is always set to
			// the given text before the keyword is linked and given its evidence.
			getKeyword(kid).setKeyword(text);
		} catch (ModelException e) {
			throw new ControllerException(e);
		}
		addKeyword(kid);

		// add evidence to keyword
		addEvidence(kid, evidenceInfo);
		return true;
	}

	public boolean isCurated() throws ControllerException {
		check();
		SPTRReference sptrRef = (SPTRReference) aristotle.getReference(currentID);
		// check() has already required a TremblReference, so this branch is the one taken after a
		// successful check.
		if (sptrRef instanceof TremblReference) {
			return (((TremblReference) sptrRef).isCurated());
		}
		throw new ControllerException("Current entry is not a TremblReference. No curated value available.");
	}

	public void setCurated(boolean curated) throws ControllerException {
		check();
		SPTRReference sptrRef = (SPTRReference) aristotle.getReference(currentID);
		if (sptrRef instanceof TremblReference) {
			((TremblReference) sptrRef).setCurated(curated);
		} else {
			throw new ControllerException("Current Entry is not a TremblReference. No curated value available.");
		}
	}

	/**
	 * Does not call check(), because there may be no current entry yet; the only precondition is
	 * that an aristotle store is set.
	 */
	public ReferenceID createTremblReference() throws ControllerException {
		if (aristotle == null) {
			throw new ControllerException("No aristotle present! (create a new controller or use setAristotle)");
		}
		// create Biology_Base_Object
		BioobjectID id1 = aristotle.createBioobject(0);
		// create sptr reference
		TremblReference sr = new TremblReference();
		sr.setUnique(true);
		ReferenceID id2 = aristotle.createReference(sr);
		// add sptr reference to Biology_Base Object
		aristotle.addRelation(id1, id2, new SPTRLink());
		// currentID must point at the new reference before the call below, because setSPTRSequence
		// works on the current entry. Setting it here also makes this new entry the target of
		// later calls.
		currentID = id2;
		// create an empty sequence
		super.setSPTRSequence("");
		return id2;
	}

	/**
	 * The accession-number and protein-name wrappers pass straight to the superclass without
	 * calling check() in this class, unlike the feature, sequence and date wrappers further down.
	 */
	public void addTremblAccessionNumber(String accessionNumber) throws ControllerException {
		super.addSPTRAccessionNumber(accessionNumber);
	}

	public Vector getTremblAccessionNumbers() throws ControllerException {
		return super.getSPTRAccessionNumbers();
	}

	public boolean removeTremblAccessionNumber(String accessionNumber) throws ControllerException {
		return super.removeSPTRAccessionNumber(accessionNumber);
	}

	public ReferenceID setTremblProteinName(String name) throws ControllerException {
		return super.setSPTRProteinName(name);
	}

	public ReferenceID addTremblProteinSynonym(String synonym) throws ControllerException {
		return super.addSPTRProteinSynonym(synonym);
	}

	public boolean removeTremblProteinSynonym(String synonym) throws ControllerException {
		return super.removeSPTRProteinSynonym(synonym);
	}

	public SPTRProteinName getTremblProteinName(ReferenceID id) throws ControllerException {
		return super.getSPTRProteinName(id);
	}

	public SPTRProteinName getTremblProteinSynonym(ReferenceID id) throws ControllerException {
		return super.getSPTRProteinSynonym(id);
	}

	public ReferenceID getTremblProteinNameReferenceID() throws ControllerException {
		return super.getSPTRProteinNameReferenceID();
	}

	public ReferenceIDVector getTremblProteinSynonymsAsReferences() throws ControllerException {
		return super.getSPTRProteinSynonymsAsReferences();
	}

	public Vector getTremblProteinSynonyms() throws ControllerException {
		return super.getSPTRProteinSynonyms();
	}

	/**
	 * From here on, each wrapper calls check() first, so it throws ControllerException unless the
	 * current entry is a TremblReference, and then hands off to the SPTR method of the same
	 * meaning.
	 */
	public ReferenceID createTremblFeature(String featureType) throws ControllerException {
		check();
		return super.createSPTRFeature(featureType);
	}

	public SPTRFeature getTremblFeature(ReferenceID featureID) throws ControllerException {
		check();
		return super.getSPTRFeature(featureID);
	}

	public ReferenceIDVector getTremblFeatures() throws ControllerException {
		check();
		return super.getSPTRFeatures();
	}

	public void addTremblFeature(ReferenceID featureID) throws ControllerException {
		check();
		super.addSPTRFeature(featureID);
	}

	public ReferenceID addTremblContains(String primaryName) throws ControllerException {
		check();
		return super.addSPTRContains(primaryName);
	}

	public ReferenceID addTremblIncludes(String primaryName) throws ControllerException {
		check();
		return super.addSPTRIncludes(primaryName);
	}

	/**
	 * Contains and includes synonyms can be addressed in two ways: by the primary name string, or
	 * by the ReferenceID returned from addTremblContains or addTremblIncludes.
	 */
	public void addTremblIncludesSynonym(String belongsToPrimaryName, String synonym) throws ControllerException {
		check();
		super.addSPTRIncludesSynonym(belongsToPrimaryName, synonym);
	}

	public void addTremblIncludesSynonym(ReferenceID primaryNameID, String synonym) throws ControllerException {
		check();
		super.addSPTRIncludesSynonym(primaryNameID, synonym);
	}

	public void addTremblContainsSynonym(String belongsToPrimaryName, String synonym) throws ControllerException {
		check();
		super.addSPTRContainsSynonym(belongsToPrimaryName, synonym);
	}

	public void addTremblContainsSynonym(ReferenceID primaryNameID, String synonym) throws ControllerException {
		check();
		super.addSPTRContainsSynonym(primaryNameID, synonym);
	}

	public List getTremblIncludesNames() throws ControllerException {
		check();
		return super.getSPTRIncludesNames();
	}

	public List getTremblContainsNames() throws ControllerException {
		check();
		return super.getSPTRContainsNames();
	}

	public List getTremblContainsSynonyms(String belongsToPrimaryName) throws ControllerException {
		check();
		return super.getSPTRContainsSynonyms(belongsToPrimaryName);
	}

	public List getTremblContainsSynonyms(ReferenceID primaryNameID) throws ControllerException {
		check();
		return super.getSPTRContainsSynonyms(primaryNameID);
	}

	public List getTremblIncludesSynonyms(String belongsToPrimaryName) throws ControllerException {
		check();
		return super.getSPTRIncludesSynonyms(belongsToPrimaryName);
	}

	public List getTremblIncludesSynonyms(ReferenceID primaryNameID) throws ControllerException {
		check();
		return super.getSPTRIncludesSynonyms(primaryNameID);
	}

	public void setTremblSequence(String sequence) throws ControllerException {
		check();
		super.setSPTRSequence(sequence);
	}

	/**
	 * Sets the sequence together with its molecular weight and CRC64 in one call. The one-argument
	 * form leaves those two values to the superclass.
	 */
	public void setTremblSequence(String sequence, int molecularWeight, String CRC64) throws ControllerException {
		check();
		super.setSPTRSequence(sequence, molecularWeight, CRC64);
	}

	public String getTremblSequence() throws ControllerException {
		check();
		return super.getSPTRSequence();
	}

	public void setTremblSequenceMolecularWeight(int molecularWeight) throws ControllerException {
		check();
		super.setSPTRSequenceMolecularWeight(molecularWeight);
	}

	public int getTremblSequenceMolecularWeight() throws ControllerException {
		check();
		return super.getSPTRSequenceMolecularWeight();
	}

	public void setTremblSequenceCRC64(String CRC64) throws ControllerException {
		check();
		super.setSPTRSequenceCRC64(CRC64);
	}

	public String getTremblSequenceCRC64() throws ControllerException {
		check();
		return super.getSPTRSequenceCRC64();
	}

	public int getTremblSequenceLength() throws ControllerException {
		check();
		return super.getSPTRSequenceLength();
	}

	public void setTremblIDName(String idName) throws ControllerException {
		check();
		super.setSPTRIDName(idName);
	}

	public String getTremblIDName() throws ControllerException {
		check();
		return super.getSPTRIDName();
	}

	public void setTremblCreationDate(Date date) throws ControllerException {
		check();
		super.setSPTRCreationDate(date);
	}

	public Date getTremblCreationDate() throws ControllerException {
		check();
		return super.getSPTRCreationDate();
	}

	public void setTremblCreationRelease(String release) throws ControllerException {
		check();
		super.setSPTRCreationRelease(release);
	}

	public String getTremblCreationRelease() throws ControllerException {
		check();
		return super.getSPTRCreationRelease();
	}

	public void setLastTremblSequenceUpdateDate(Date date) throws ControllerException {
		check();
		super.setLastSPTRSequenceUpdateDate(date);
	}

	public Date getLastTremblSequenceUpdateDate() throws ControllerException {
		check();
		return super.getLastSPTRSequenceUpdateDate();
	}

	public void setLastTremblSequenceUpdateRelease(String release) throws ControllerException {
		check();
		super.setLastSPTRSequenceUpdateRelease(release);
	}

	public String getLastTremblSequenceUpdateRelease() throws ControllerException {
		check();
		return super.getLastSPTRSequenceUpdateRelease();
	}

	public void setLastTremblAnnotationUpdateRelease(String release) throws ControllerException {
		check();
		super.setLastSPTRAnnotationUpdateRelease(release);
	}

	public String getLastTremblAnnotationUpdateRelease() throws ControllerException {
		check();
		return super.getLastSPTRAnnotationUpdateRelease();
	}

	public void setLastTremblAnnotationUpdateDate(Date date) throws ControllerException {
		check();
		super.setLastSPTRAnnotationUpdateDate(date);
	}

	public Date getLastTremblAnnotationUpdateDate() throws ControllerException {
		check();
		return super.getLastSPTRAnnotationUpdateDate();
	}

	/**
	 * String overloads of the date setters pass the unparsed text to the superclass, which does
	 * the parsing.
	 */
	public void setLastTremblAnnotationUpdateDate(String dateString) throws ControllerException {
		check();
		super.setLastSPTRAnnotationUpdateDate(dateString);
	}

	public void setLastTremblSequenceUpdateDate(String dateString) throws ControllerException {
		check();
		super.setLastSPTRSequenceUpdateDate(dateString);
	}

	public void setTremblCreationDate(String dateString) throws ControllerException {
		check();
		super.setSPTRCreationDate(dateString);
	}

	public void addTremblComment(ReferenceID commentID) throws ControllerException {
		check();
		super.addSPTRComment(commentID);
	}

	public void removeTremblComment(ReferenceID commentID) throws ControllerException {
		check();
		super.removeSPTRComment(commentID);
	}

	public ReferenceID createTremblComment(SPTRComment comment) throws ControllerException {
		check();
		return super.createSPTRComment(comment);
	}

	public uk.ac.ebi.interfaces.sptr.SPTRComment getTremblComment(ReferenceID commentID) throws ControllerException {
		check();
		return super.getSPTRComment(commentID);
	}

	public ReferenceIDVector getTremblComments() throws ControllerException {
		check();
		return super.getSPTRComments();
	}

	public String getTremblSequenceOfFeature(ReferenceID featureID) throws ControllerException {
		check();
		return super.getSPTRSequenceOfFeature(featureID);
	}

	/**
	 * The taxonomy wrappers take the organism's BioobjectID and a single taxon string; removal
	 * returns the superclass's boolean result.
	 */
	public void addSwissprotTaxonomy(BioobjectID organismID, String taxon) throws ControllerException {
		check();
		super.addSPTRTaxonomyNode(organismID, taxon);
	}

	public boolean removeSwissprotTaxonomy(BioobjectID organismID, String taxon) throws ControllerException {
		check();
		return super.removeSPTRTaxonomyNode(organismID, taxon);
	}

	public Vector getSwissprotTaxonomy() throws ControllerException {
		check();
		return super.getSPTRTaxonomy();
	}

	public Vector getSwissprotTaxonomy(BioobjectID organismID) throws ControllerException {
		check();
		return super.getSPTRTaxonomy(organismID);
	}

	/**
	 * The lengths given on the ID line and on the SQ line are stored as two separate values, apart
	 * from the length of the stored sequence that getTremblSequenceLength returns.
	 */
	public void setTremblSequenceLengthOfIDLine(int length) throws ControllerException {
		check();
		super.setSPTRSequenceLengthOfIDLine(length);
	}

	public void setTremblSequenceLengthOfSQLine(int length) throws ControllerException {
		check();
		super.setSPTRSequenceLengthOfSQLine(length);
	}

	public int getTremblSequenceLengthOfIDLine() throws ControllerException {
		check();
		return super.getSPTRSequenceLengthOfIDLine();
	}

	public int getTremblSequenceLengthOfSQLine() throws ControllerException {
		check();
		return super.getSPTRSequenceLengthOfSQLine();
	}

	public Vector getGeneNames(BioobjectID geneID) throws ControllerException {
		check();
		return super.getGeneNames(geneID);
	}

	public ReferenceIDVector getGeneNameAsReferences(BioobjectID geneID) throws ControllerException {
		check();
		return super.getGeneNamesAsReferences(geneID);
	}

	public GeneName getGeneNameReference(ReferenceID geneNameID) throws ControllerException {
		check();
		return super.getGeneNameReference(geneNameID);
	}

	public ReferenceID createGeneName(String name) throws ControllerException {
		check();
		return super.createGeneName(name);
	}

	public BioobjectIDVector getGenes() throws ControllerException {
		check();
		return super.getGenes();
	}

	public BioobjectID createPlasmid(String plasmidName) throws ControllerException {
		check();
		return super.createPlasmid(plasmidName);
	}

	public BioobjectIDVector getPlasmids() throws ControllerException {
		check();
		return super.getPlasmids();
	}

	public PlasmidName getPlasmidName(BioobjectID plasmidID) throws ControllerException {
		check();
		return super.getPlasmidName(plasmidID);
	}

	public ReferenceID getPlasmidNameAsReference(BioobjectID plasmidID) throws ControllerException {
		check();
		return super.getPlasmidNameAsReference(plasmidID);
	}

	public void addPlasmid(BioobjectID plasmidID) throws ControllerException {
		check();
		super.addPlasmid(plasmidID);
	}

	public BioobjectID createOrganelle(String type) throws ControllerException {
		check();
		return super.createOrganelle(type);
	}

	public void addOrganelle(BioobjectID organelleID) throws ControllerException {
		check();
		super.addOrganelle(organelleID);
	}

	public BioobjectIDVector getOrganelles() throws ControllerException {
		check();
		return super.getOrganelles();
	}

	public ReferenceIDVector getReferedReferences() throws ControllerException {
		check();
		return super.getReferedReferences();
	}

	/**
	 * The organism methods and getGOReferences do not call check() in this class. getOrganismNames
	 * reads names through the sptrLink link type.
	 */
	public BioobjectID addOrganism(String primary, String synonym, String trivial, boolean primaryIsFull, boolean isHost) throws ControllerException {
		return super.addOrganism(primary, synonym, trivial, primaryIsFull, isHost);
	}

	public BioobjectIDVector getOrganisms() throws ControllerException {
		return super.getOrganisms();
	}

	public Vector getOrganismNames(BioobjectID organismID) throws ControllerException {
		return super.getOrganismNames(organismID, sptrLink);
	}

	public ReferenceIDVector getGOReferences() throws ControllerException {
		// A new, empty GOReference is passed only as a type template, so the result holds the
		// entry's database references of that type.
		return getDatabaseReferences(new GOReference());
	}

	/**
	 * Collects evidence in three passes and swallows a ControllerException for each failed item,
	 * so one failed lookup does not stop the rest. The result is a HashSet, so equal EvidenceLinks
	 * found on several objects appear once.
	 */
	public HashSet getAllEvidences() throws ControllerException {
		check();
		HashSet allEvidences = new HashSet();
		HashSet allRefs = aristotle.getReferenceRelations(currentID, sptrLink);
		HashSet allBios = aristotle.getReferencedBioobjects(currentID, sptrLink);
		HashSet secondBios = new HashSet();
		Iterator it = allBios.iterator();
		while (it.hasNext()) {
			BioobjectID bioID = (BioobjectID) it.next();
			try {
				Vector evidences = getEvidences(bioID);
				allEvidences.addAll(evidences);
				// Only one further level is followed: the bioobjects related to the first level
				// are gathered here, but their own related bioobjects are not. For example, entry
				// E -> gene G -> N visits G and N, but not objects related to N.
				secondBios.addAll(aristotle.getRelatedBioobjects(bioID, sptrLink));
				allRefs.addAll(aristotle.getReferencesToBioobject(bioID, sptrLink));
			} catch (ControllerException expection) {

			}
		}
		Iterator it2 = secondBios.iterator();
		while (it2.hasNext()) {
			BioobjectID bioID = (BioobjectID) it2.next();
			try {
				Vector evidences = getEvidences(bioID);
				allEvidences.addAll(evidences);
				// References pointing at any visited bioobject are added to the entry's own
				// related references, and the last pass reads the evidence of all of them.
				allRefs.addAll(aristotle.getReferencesToBioobject(bioID, sptrLink));
			} catch (ControllerException exception) {
			}
		}
		Iterator it3 = allRefs.iterator();
		while (it3.hasNext()) {
			ReferenceID refID = (ReferenceID) it3.next();
			try {
				allEvidences.addAll(getEvidences(refID));
			} catch (ControllerException exception) {
			}
		}
		return allEvidences;
	}

	/**
	 * Inverts the data into a map from each evidence to the list of IDs that carry it. For
	 * example, evidence A on gene G and on reference R gives A -> [G, R]. A TreeMap with natural
	 * ordering needs mutually comparable keys, and keys that compare as equal share one list.
	 */
	private void addEvidenceMapping(AbstractID anyID, List evidences, TreeMap evidenceMapping) {
		Iterator it = evidences.iterator();
		while (it.hasNext()) {
			EvidenceLink evidenceLink = (EvidenceLink) it.next();
			ArrayList allIDs = (ArrayList) evidenceMapping.get(evidenceLink);
			if (allIDs == null) {
				allIDs = new ArrayList();
				evidenceMapping.put(evidenceLink, allIDs);
			}
			// The same ID is appended again if it is visited more than once, so a list can hold
			// repeats.
			allIDs.add(anyID);
		}
	}

	/**
	 * Uses the same two-level walk as getAllEvidences, but builds evidence-to-ID lists instead of
	 * a flat set. References are fetched as TypedAbstractIDs that already carry their evidence
	 * links.
	 */
	protected TreeMap getAllEvidenceMappings() throws ControllerException {
		check();
		TreeMap returnTable = new TreeMap();
		HashSet allTypedRefs = aristotle.getTypedReferenceRelations(currentID, dummyEvidenceLink);
		HashSet allBios = aristotle.getReferencedBioobjects(currentID, sptrLink);
		HashSet secondBios = new HashSet();
		Iterator it = allBios.iterator();
		while (it.hasNext()) {
			BioobjectID bioID = (BioobjectID) it.next();
			try {
				Vector evidences = getEvidences(bioID);
				addEvidenceMapping(bioID, evidences, returnTable);
				secondBios.addAll(aristotle.getRelatedBioobjects(bioID, sptrLink));
				// Evidence on the link from a reference to this bioobject is read from the typed
				// IDs in the third pass, not through getEvidences.
				allTypedRefs.addAll(aristotle.getTypedReferencesToBioobject(bioID, dummyEvidenceLink));
			} catch (ControllerException expection) {

			}
		}
		Iterator it2 = secondBios.iterator();
		while (it2.hasNext()) {
			BioobjectID bioID = (BioobjectID) it2.next();
			try {
				Vector evidences = getEvidences(bioID);
				addEvidenceMapping(bioID, evidences, returnTable);
				allTypedRefs.addAll(aristotle.getTypedReferencesToBioobject(bioID, dummyEvidenceLink));
			} catch (ControllerException exception) {
			}
		}
		Iterator it3 = allTypedRefs.iterator();
		while (it3.hasNext()) {
			TypedAbstractID typedID = (TypedAbstractID) it3.next();
			// The link types are copied into a new ArrayList because addEvidenceMapping takes a
			// List. This pass calls no getEvidences, so it has no exception handler.
			List evidence = new ArrayList(typedID.getLinkTypes(dummyEvidenceLink));
			addEvidenceMapping(typedID.getAbstractID(), evidence, returnTable);
		}
		return returnTable;
	}

	public void writeAristotle(ObjectOutput output) throws IOException {
		super.writeAristotle(output);
	}

	public void readAristotle(ObjectInput input) throws IOException, ClassNotFoundException, ControllerException {
		// Once the superclass has loaded the store, selectID is called on every unique
		// TremblReference in the vector's order, so the last one in the vector is the last
		// selected.
		super.readAristotle(input);
		ReferenceIDVector allTremblIDs = getAllTremblReferences(aristotle);
		for (int i = 0; i < allTremblIDs.size(); i++) {
			ReferenceID id = (ReferenceID) allTremblIDs.elementAt(i);
			selectID(id);
		}
	}

	public static ReferenceIDVector getAllTremblReferences(Aristotle aristotle) throws ControllerException {
		// A new TremblReference acts as a type template, limiting the search to unique references
		// of that class.
		return Controller.getAllUniqueReferences(aristotle, new TremblReference());
	}

	/**
	 * Requires a valid current entry and a valid referenceID before the evidence is added as a
	 * link type on that reference.
	 */
	public void addEvidence(ReferenceID referenceID, EvidenceLink evidence) throws ControllerException {
		check();
		checkReferenceID(referenceID);
		super.addLinkType(referenceID, evidence);
	}

	/**
	 * Adds the evidence to the link between a bioobject and a reference. This overload and its
	 * getter below do not run check() or checkReferenceID in this class.
	 */
	public void addEvidence(BioobjectID bioobjectID, ReferenceID referenceID, EvidenceLink evidence) throws ControllerException {
		super.addLinkType(bioobjectID, referenceID, evidence);
	}

	public Vector getEvidences(BioobjectID bioobjectID, ReferenceID referenceID) throws ControllerException {
		return super.getLinkTypes(bioobjectID, referenceID, dummyEvidenceLink);
	}

	public Vector getEvidences(ReferenceID referenceID) throws ControllerException {
		check();
		return super.getLinkTypes(referenceID, dummyEvidenceLink);
	}

	public Vector getEvidences(BioobjectID bioobjectID) throws ControllerException {
		check();
		// An unknown bioobject raises ControllerException; getAllEvidences and
		// getAllEvidenceMappings catch this and skip that bioobject.
		if (!aristotle.isKnownBioobjectID(bioobjectID)) {
			throw new ControllerException("Unknown BioobjectID!");
		}
		return super.getLinkTypes(bioobjectID, dummyEvidenceLink);
	}

	public void removeAllEvidences(ReferenceID referenceID) throws ControllerException {
		check();
		// Passing the dummy key removes every EvidenceLink-type link from the reference, whatever
		// its originator or date.
		super.removeAllLinkTypes(referenceID, dummyEvidenceLink);
	}

	public void removeEvidence(ReferenceID referenceID, EvidenceLink evidence) throws ControllerException {
		check();
		super.removeLinkType(referenceID, evidence);
	}

	public boolean removeTremblKeyword(String keyword) throws ControllerException {
		check();
		return super.removeKeyword(keyword);
	}

	public void removeTremblFeature(ReferenceID featureID) throws ControllerException {
		check();
		super.removeSPTRFeature(featureID);
	}

}
