/*
 * Builds and reads a protein-entry graph kept in an Aristotle store, using only static methods
 * that take the store as their first argument. Nodes are bioobjects and Reference objects, joined
 * by addRelation. Bioobjects are told apart by integer type: 0 protein, 3 gene, 4 sequence, 5
 * tissue, 7 organism, 8 plasmid, 9 transposon, 11 strain and 100 to 102 organelles.
 * createSwissprotReference starts an entry with one protein, a SwissprotReference and, through
 * setSequence, a sequence bioobject with its SPTRSequenceReference; most other methods then hang
 * typed references on the entry, its proteins or that sequence. Readers walk
 * getReferenceRelations, getReferencedBioobjects, getReferencesToBioobject and
 * getRelatedBioobjects and filter with instanceof or getType, and wrong argument kinds mostly give
 * a message on System.err and an empty result rather than an exception.
 */
package uk.ac.ebi.aristotle.controller;

import java.util.AbstractCollection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ANU2DPAGEReference;
import uk.ac.ebi.aristotle.model.Aarhus2DPAGEReference;
import uk.ac.ebi.aristotle.model.ActivePeptideFeature;
import uk.ac.ebi.aristotle.model.ActiveSiteFeature;
import uk.ac.ebi.aristotle.model.BindingFeature;
import uk.ac.ebi.aristotle.model.COMPLUYEAST2DPAGEReference;
import uk.ac.ebi.aristotle.model.CalciumBindingFeature;
import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.ConflictFeature;
import uk.ac.ebi.aristotle.model.DNABindingFeature;
import uk.ac.ebi.aristotle.model.DictyDBReference;
import uk.ac.ebi.aristotle.model.DisulfideBondFeature;
import uk.ac.ebi.aristotle.model.DomainFeature;
import uk.ac.ebi.aristotle.model.ECO2DBASEReference;
import uk.ac.ebi.aristotle.model.EMBLReference;
import uk.ac.ebi.aristotle.model.EcoGeneReference;
import uk.ac.ebi.aristotle.model.FlyBaseReference;
import uk.ac.ebi.aristotle.model.GCRDbReference;
import uk.ac.ebi.aristotle.model.GeneNameReference;
import uk.ac.ebi.aristotle.model.GlycoSuiteDBReference;
import uk.ac.ebi.aristotle.model.GlycosylationSiteFeature;
import uk.ac.ebi.aristotle.model.HIVReference;
import uk.ac.ebi.aristotle.model.HSC2DPAGEReference;
import uk.ac.ebi.aristotle.model.HSSPReference;
import uk.ac.ebi.aristotle.model.HelixFeature;
import uk.ac.ebi.aristotle.model.InitiatorMethionineFeature;
import uk.ac.ebi.aristotle.model.InterProReference;
import uk.ac.ebi.aristotle.model.KeywordReference;
import uk.ac.ebi.aristotle.model.LepromaReference;
import uk.ac.ebi.aristotle.model.LipidFeature;
import uk.ac.ebi.aristotle.model.ListiListReference;
import uk.ac.ebi.aristotle.model.LocatedSequenceFeature;
import uk.ac.ebi.aristotle.model.MAIZE2DPAGEReference;
import uk.ac.ebi.aristotle.model.MEDLINEReference;
import uk.ac.ebi.aristotle.model.MEROPSReference;
import uk.ac.ebi.aristotle.model.MGDReference;
import uk.ac.ebi.aristotle.model.MIMReference;
import uk.ac.ebi.aristotle.model.MaizeDBReference;
import uk.ac.ebi.aristotle.model.MetaInfo;
import uk.ac.ebi.aristotle.model.MetalBindingSiteFeature;
import uk.ac.ebi.aristotle.model.MutagenFeature;
import uk.ac.ebi.aristotle.model.MypuListReference;
import uk.ac.ebi.aristotle.model.NCBITaxonomy;
import uk.ac.ebi.aristotle.model.Name;
import uk.ac.ebi.aristotle.model.NonConsecutiveResidueFeature;
import uk.ac.ebi.aristotle.model.NonTerminalResidueFeature;
import uk.ac.ebi.aristotle.model.NucPhosBindingFeature;
import uk.ac.ebi.aristotle.model.OrganismNameReference;
import uk.ac.ebi.aristotle.model.PDBReference;
import uk.ac.ebi.aristotle.model.PHCI2DPAGEReference;
import uk.ac.ebi.aristotle.model.PIRReference;
import uk.ac.ebi.aristotle.model.PMMA2DPAGEReference;
import uk.ac.ebi.aristotle.model.PRINTSReference;
import uk.ac.ebi.aristotle.model.PROSITEReference;
import uk.ac.ebi.aristotle.model.PfamReference;
import uk.ac.ebi.aristotle.model.PlasmidNameReference;
import uk.ac.ebi.aristotle.model.PolypeptideChainFeature;
import uk.ac.ebi.aristotle.model.ProDomReference;
import uk.ac.ebi.aristotle.model.PropeptideFeature;
import uk.ac.ebi.aristotle.model.ProteinNameReference;
import uk.ac.ebi.aristotle.model.PubMedReference;
import uk.ac.ebi.aristotle.model.REBASEReference;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.RepeatFeature;
import uk.ac.ebi.aristotle.model.ResidueModificationFeature;
import uk.ac.ebi.aristotle.model.SGDReference;
import uk.ac.ebi.aristotle.model.SMARTReference;
import uk.ac.ebi.aristotle.model.SPTRComment;
import uk.ac.ebi.aristotle.model.SPTRContainsSection;
import uk.ac.ebi.aristotle.model.SPTRFeature;
import uk.ac.ebi.aristotle.model.SPTRIncludesSection;
import uk.ac.ebi.aristotle.model.SPTRMetaData;
import uk.ac.ebi.aristotle.model.SPTRMetaInfo;
import uk.ac.ebi.aristotle.model.SPTROrganismName;
import uk.ac.ebi.aristotle.model.SPTRProteinName;
import uk.ac.ebi.aristotle.model.SPTRSequenceReference;
import uk.ac.ebi.aristotle.model.SWISS2DPAGEReference;
import uk.ac.ebi.aristotle.model.ScientificAnalysis;
import uk.ac.ebi.aristotle.model.SelenocysteineFeature;
import uk.ac.ebi.aristotle.model.SequenceLocation;
import uk.ac.ebi.aristotle.model.Siena2DPAGEReference;
import uk.ac.ebi.aristotle.model.SignalFeature;
import uk.ac.ebi.aristotle.model.SimilarityFeature;
import uk.ac.ebi.aristotle.model.SiteFeature;
import uk.ac.ebi.aristotle.model.StrainNameReference;
import uk.ac.ebi.aristotle.model.StrandFeature;
import uk.ac.ebi.aristotle.model.StyGeneReference;
import uk.ac.ebi.aristotle.model.SubtiListReference;
import uk.ac.ebi.aristotle.model.SwissprotReference;
import uk.ac.ebi.aristotle.model.SwissprotTaxonomy;
import uk.ac.ebi.aristotle.model.TIGRFAMsReference;
import uk.ac.ebi.aristotle.model.TIGRReference;
import uk.ac.ebi.aristotle.model.TRANSFACReference;
import uk.ac.ebi.aristotle.model.ThioetherBondFeature;
import uk.ac.ebi.aristotle.model.ThiolesterBondFeature;
import uk.ac.ebi.aristotle.model.TissueNameReference;
import uk.ac.ebi.aristotle.model.TransitFeature;
import uk.ac.ebi.aristotle.model.TransmembraneFeature;
import uk.ac.ebi.aristotle.model.TransposonNameReference;
import uk.ac.ebi.aristotle.model.TubercuListReference;
import uk.ac.ebi.aristotle.model.TurnFeature;
import uk.ac.ebi.aristotle.model.UncertaintyFeature;
import uk.ac.ebi.aristotle.model.UnpublishedCitation;
import uk.ac.ebi.aristotle.model.VariantFeature;
import uk.ac.ebi.aristotle.model.VarsplicFeature;
import uk.ac.ebi.aristotle.model.WormPepReference;
import uk.ac.ebi.aristotle.model.ZFINReference;
import uk.ac.ebi.aristotle.model.ZincFingerFeature;

/**
 * Holds no state of its own: every member is static and works only through the Aristotle passed
 * in, so several stores can be used side by side. addKeyword and addCitation reach only the
 * proteins tied to the entry at call time, so a protein that addOrganism adds later does not pick
 * up keywords or citations added before it unless they are added again.
 */
public class SimpleSwissprotController {
  /**
   * The flag arguments of setFeatureLocation are stored unchecked in a SequenceLocation; these
   * three values name the less-than, greater-than and exact cases for such a flag.
   */
  final public static int LOCATION_LESS    = 0;
  final public static int LOCATION_GREATER = 1;
  final public static int LOCATION_EQUAL   = 2;

  /**
   * Bioobject type codes for organelles, as tested in getOrganelles. addOrganelle gets a code from
   * the organelle string through BioobjectID.getType, and getOrganelles turns it back into a
   * string with BioobjectID.getString. The numbers are not in name order: mitochondrion is 101 and
   * cyanelle is 102. A bioobject whose type is not one of these three is left out of
   * getOrganelles.
   */
  final public static int ORGANELLE_CHLOROPLAST = 100;
  final public static int ORGANELLE_CYANELLE    = 102;
  final public static int ORGANELLE_MITOCHONDRION = 101;

  /**
   * Starts a new entry and returns the id of its SwissprotReference, which almost every other
   * method here takes as referenceID. The order of steps matters: the protein must be related to
   * the reference before setSequence runs, because setSequence looks for proteins among the
   * reference's referenced bioobjects and builds the sequence bioobject and SPTRSequenceReference
   * only for them. Run earlier, it would find no protein, and the sequence getters would later hit
   * a null sequence reference. This protein is also the first protein that addOrganism uses.
   */
  public static ReferenceID createSwissprotReference(Aristotle aristotle) throws ControllerException {
    BioobjectID bioobjectID;
    ReferenceID referenceID;
    SwissprotReference swissprotReference;
    // bioobject type 0: protein
    bioobjectID = aristotle.createBioobject(0);
    swissprotReference = new SwissprotReference();
    // The metadata object is set before the reference is stored, since the creation and
    // annotation-update accessors further down read reference.metaData directly and would throw on
    // null.
    swissprotReference.metaData = new SPTRMetaData();
    // put it into aristotle
    referenceID = aristotle.createReference(swissprotReference);
    // and make an association to this bioobject
    aristotle.addRelation(bioobjectID,referenceID);
    // setSequence puts the sequence subtree to it
    setSequence(aristotle, referenceID, "");
    return referenceID;
  }

  /**
   * The cast assumes referenceID names a SwissprotReference; any other kind of reference raises
   * ClassCastException here. This method does not look for an earlier identical number before
   * adding.
   */
  public static void addSwissprotAccessionNumber(Aristotle aristotle, ReferenceID referenceID, String accessionNumber) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    reference.accessionNumbers.add(accessionNumber);
  }

  /**
   * Shortcut for when only one organism name is known: it is stored as the scientific name, and
   * the common and other-sources names become empty strings. exists compares only the scientific
   * name, so this entry and one added with full names share an organism bioobject when their
   * scientific names are equal.
   */
  public static void addOrganism(Aristotle aristotle, ReferenceID referenceID, String organismName) throws ControllerException {
    addOrganism(aristotle, referenceID, organismName, "", "");
  }

  /**
   * Each call creates a new gene bioobject, even when a gene with the same names exists, and gives
   * it one GeneNameReference per vector element, in vector order. An empty vector yields a gene
   * with no names, and an element that is not a String makes the cast throw ClassCastException.
   * The gene is not yet tied to any entry; addGene does that.
   */
  public static BioobjectID createGene(Aristotle aristotle, Vector geneNames) throws ControllerException {
    BioobjectID geneID;
    // creates the subtree (bioobject type 3: gene):
    geneID = aristotle.createBioobject(3);
    for (int g=0;g<geneNames.size();g++) {
      String geneName = (String)geneNames.elementAt(g);
      // put it into aristotle
      aristotle.addRelation(geneID, aristotle.createReference(new GeneNameReference(geneName)));
    }
    return geneID;
  }

  /**
   * Adds another name reference to an existing gene. An id whose type is not 3 is ignored without
   * any message, unlike the plasmid, tissue and transposon methods, which print to System.err.
   * Calling this twice with the same name stores two references, so getGeneNames then lists that
   * name twice.
   */
  public static void addGeneName(Aristotle aristotle, BioobjectID geneID, String geneName) throws ControllerException {
    if (geneID.getType()==3) {
      // put it into aristotle
      aristotle.addRelation(geneID, aristotle.createReference(new GeneNameReference(geneName)));
    }
  }

  /**
   * Collects the names of every GeneNameReference that points at the gene and skips other
   * references on it. An id that is not a gene gives an empty Vector rather than null. The order
   * follows iteration over the HashSet the store returns, not the order in which the names were
   * added.
   */
  public static Vector getGeneNames(Aristotle aristotle, BioobjectID geneID) {
    Vector geneNames = new Vector();
    if (geneID.getType()==3) {
      // get related GeneNameReference(s)
      Iterator it = aristotle.getReferencesToBioobject(geneID).iterator();
      while(it.hasNext()) {
        ReferenceID referenceID = (ReferenceID)it.next();
        Reference reference = aristotle.getReference(referenceID);
        if (reference instanceof GeneNameReference) {
          geneNames.add(((GeneNameReference)reference).name);
        }
      }
    }
    return geneNames;
  }
/////////////
// GETTERS //
/////////////
  public static Vector getGenes(Aristotle aristotle, ReferenceID referenceID) {
    // fetch gene bioobjects
    Iterator it = aristotle.getReferencedBioobjects(referenceID).iterator();
    // addGene links genes with addRelation(gene, reference), which is why they are looked up among
    // the reference's referenced bioobjects; the type-3 filter drops the protein, the organism and
    // any other bioobject tied to the same reference.
    Vector genes = new Vector();
    while (it.hasNext()) {
      BioobjectID bioobjectID = (BioobjectID)it.next();
      if (bioobjectID.getType()==3) {
	genes.add(bioobjectID);
      }
    }
    return genes;
  }
  /**
   * Ties an existing gene to a reference without checking the kind of reference, so a gene can be
   * attached to a citation as well as to an entry. A non-gene id is ignored with no message.
   */
  public static void addGene(Aristotle aristotle, ReferenceID referenceID, BioobjectID geneID) throws ControllerException {
    if (geneID.getType()==3) {
      // make association between the reference and the bioobject
      aristotle.addRelation(geneID, referenceID);
    }
  }

  /**
   * Each call creates a fresh organelle bioobject, and nothing is shared between entries. Adding
   * the same organelle twice gives two bioobjects, so getOrganelles then returns that string
   * twice. The integer type comes from BioobjectID.getType applied to the string, and
   * getOrganelles reads back only the three ORGANELLE codes.
   */
  public static void addOrganelle(Aristotle aristotle, ReferenceID referenceID, String organelle) throws ControllerException {
    BioobjectID bioobjectID;
    // creates organelle bioobject:
    bioobjectID=aristotle.createBioobject(BioobjectID.getType(organelle));
    // make association between the reference and the bioobject
    aristotle.addRelation(bioobjectID,referenceID);
  }

  /**
   * Returns organelle names, not bioobject ids: each matching type is turned back into its string
   * by BioobjectID.getString. Bioobjects of any other type related to the reference are skipped.
   */
  public static Vector getOrganelles(Aristotle aristotle, ReferenceID referenceID) {
    // fetch organelle bioobjects
    Iterator it = aristotle.getReferencedBioobjects(referenceID).iterator();
    Vector organelle = new Vector();
    while (it.hasNext()) {
      BioobjectID bioobjectID = (BioobjectID)it.next();
      int organelleType = bioobjectID.getType();
      if (organelleType==ORGANELLE_CHLOROPLAST ||
	  organelleType==ORGANELLE_CYANELLE ||
	  organelleType==ORGANELLE_MITOCHONDRION) {
	organelle.add(BioobjectID.getString(organelleType));
      }
    }
    return organelle;
  }


////////////
/// Plasmid
////////////
  public static BioobjectID createPlasmid(Aristotle aristotle, String plasmidName) throws ControllerException {
    // Each call makes a new plasmid bioobject of type 8 carrying one PlasmidNameReference, so two
    // plasmids with the same name are distinct bioobjects. The returned id is what addPlasmid and
    // getPlasmidName expect.
    BioobjectID bioobjectID;
    // creates plasmid subtree (bioobject type 8: plasmid):
    bioobjectID=aristotle.createBioobject(8);
    // put it into aristotle
    aristotle.addRelation(bioobjectID,aristotle.createReference(new PlasmidNameReference(plasmidName)));
    return bioobjectID;
  }

  /**
   * A plasmid may hang only on an entry or a citation. Any other reference, and any bioobject
   * whose type is not 8, leads to a message on System.err and no relation, with no exception for
   * the caller to catch.
   */
  public static void addPlasmid(Aristotle aristotle, ReferenceID referenceID, BioobjectID bioobjectID) throws ControllerException {
    if (bioobjectID.getType()==8) {
      // fetch reference
      Reference reference = aristotle.getReference(referenceID);
      if (reference instanceof SwissprotReference
	  || reference instanceof CitationReference) {
	// make association between the reference and the bioobject
	aristotle.addRelation(bioobjectID,referenceID);
      }
      else {
	System.err.println(
	   "A plasmid can only be connected to a SwissprotReference "
	   + "or CitationReference!");
      }
    }
    else {
      System.err.println("Given BioobjectID is not a plasmid!");
    }
  }

  /**
   * Returns plasmid bioobject ids rather than names; pass each one to getPlasmidName. When the id
   * names neither an entry nor a citation, a message is printed and an empty Vector is returned.
   */
  public static Vector getPlasmids(Aristotle aristotle, ReferenceID referenceID) {
    Reference reference = aristotle.getReference(referenceID);
    Vector plasmid = new Vector();
    if ((reference instanceof SwissprotReference) ||
	(reference instanceof CitationReference)) {
      // fetch plasmid bioobjects
      Iterator it = aristotle.getReferencedBioobjects(referenceID).iterator();
      while (it.hasNext()) {
	BioobjectID bioobjectID = (BioobjectID)it.next();
	if (bioobjectID.getType()==8)
	  plasmid.add(bioobjectID);
      }
    }
    else {
      System.err.println("Given ReferenceID should point to a " +
			 "SwissprotReference or CitationReference!");
    }
    return plasmid;
  }

  /**
   * Returns the name of the first PlasmidNameReference met while iterating the plasmid's
   * references. The result is null for a plasmid with no name, and also for an id that is not a
   * plasmid, in which case a message is printed as well.
   */
  public static String getPlasmidName(Aristotle aristotle, BioobjectID bioobjectID) {
    String plasmidName = null;
    if (bioobjectID.getType()==8) {
      Iterator it = aristotle.getReferencesToBioobject(bioobjectID).iterator();
      while (it.hasNext()) {
	ReferenceID referenceID = (ReferenceID)it.next();
	Reference reference = aristotle.getReference(referenceID);
	if (reference instanceof PlasmidNameReference) {
	  plasmidName = ((PlasmidNameReference)reference).name;
	  break;
	}
      }
    }
    else {
      System.err.println("Given BioobjectID is not a plasmid!");
    }
    return plasmidName;
  }

  // An organism carries a scientific name, a common name and a name from other sources.
  public static void addOrganism(Aristotle aristotle, ReferenceID referenceID,
                                 String scientificName, String commonName, String otherSourcesName) throws ControllerException {

    // Looks for an organism bioobject that already carries this scientific name, so entries from
    // the same organism share one bioobject. Only the scientific name is compared. When a match is
    // found, the common and other-sources names passed here are dropped and the organism keeps the
    // names it was created with.
    BioobjectID organismBioobjectID = exists(aristotle,new SPTROrganismName(scientificName));

    if (organismBioobjectID==null) {
      organismBioobjectID = createOrganismWithName(aristotle,scientificName,commonName,otherSourcesName);
    }
    // First organism for this entry: the organism is linked to the entry and to the entry's first
    // protein. getProteins(...).get(0) needs at least one protein on the entry, which
    // createSwissprotReference provides; with none, Vector.get throws
    // ArrayIndexOutOfBoundsException.
    if(!hasOrganism(aristotle,referenceID)) {
      // make association between the reference and the bioobject
      aristotle.addRelation(organismBioobjectID,referenceID);
      aristotle.addRelation(organismBioobjectID,(BioobjectID)getProteins(aristotle,referenceID).get(0));
    }
    else {
      // A new protein has to be created as the reference already
      // has an existing organism. It shares the sequence of the
      // first protein of the given reference.
      BioobjectID seqId=getReferedSequenceID(aristotle,((BioobjectID)getProteins(aristotle,referenceID).get(0)));
      // Add seqID to a new protein and then add proteinID + organismID + referenceID to this protein.
      BioobjectID proteinBioobjectID = aristotle.createBioobject(0);
      // The new protein is linked to the sequence bioobject of the first protein, found by
      // getReferedSequenceID, so both proteins share one sequence, and features that addFeature
      // hangs on it are reached from either protein. This link runs from protein to sequence only,
      // whereas setSequence adds both directions.
      aristotle.addRelation(proteinBioobjectID,seqId);

      // Add references to new protein:
      aristotle.addRelation(proteinBioobjectID,referenceID);
      // The new protein is tied to the entry and to the organism, and the organism to the entry,
      // so getProteins and getOrganisms on the entry now each return one more id than before.
      aristotle.addRelation(proteinBioobjectID,organismBioobjectID);
      aristotle.addRelation(organismBioobjectID,referenceID);

      // Add ProteinName to new protein
      ReferenceID proteinNameReferenceID = getProteinName(aristotle, referenceID);
      // getProteinName returns the first protein-name reference among the entry's relations, or
      // null when none has been set yet. In that case the new protein gets no name link, and a
      // name set later with setSwissprotProteinName is linked to every protein present at that
      // time.
      if (proteinNameReferenceID != null) {
        aristotle.addRelation(proteinBioobjectID,proteinNameReferenceID);
      }
    }

  }

  /**
   * Returns the OrganismNameReference objects themselves rather than strings, and includes every
   * such reference on the bioobject, with no check that the id is an organism and no ordering by
   * kind of name.
   */
  public static Vector getOrganismNames(Aristotle aristotle, BioobjectID organismBioobjectID) {
    Vector organismNames = new Vector();
    // fetch name of the organism
    Iterator it = aristotle.getReferencesToBioobject(organismBioobjectID).iterator();
    while (it.hasNext()) {
      Reference reference = aristotle.getReference((ReferenceID)it.next());
      if (reference instanceof OrganismNameReference) {
	organismNames.add((OrganismNameReference)reference);
      }
    }
    return organismNames;
  }

  /**
   * Same pattern as createPlasmid: a new bioobject, here of type 9, with one
   * TransposonNameReference; addTransposon later ties it to a citation.
   */
  public static BioobjectID createTransposon(Aristotle aristotle, String transposonName) throws ControllerException {
    BioobjectID bioobjectID;
    // creates transposon subtree (bioobject type 9: transposon):
    bioobjectID=aristotle.createBioobject(9);
    // put it into aristotle
    aristotle.addRelation(bioobjectID,aristotle.createReference(new TransposonNameReference(transposonName)));
    return bioobjectID;
  }

  /**
   * Walks two levels, from the citation to its type-9 bioobjects and then from each of those to
   * their TransposonNameReferences, and returns the names as strings. A reference that is not a
   * citation prints a message and gives a new empty Vector.
   */
  public static Vector getTransposons(Aristotle aristotle, ReferenceID referenceID) {
    // identify CitationReference
    if (aristotle.getReference(referenceID) instanceof CitationReference) {
      // fetch TransposonNameReferences
      Iterator it = aristotle.getReferencedBioobjects(referenceID).iterator();
      Vector transposon = new Vector();
      while (it.hasNext()) {
	BioobjectID bioobjectID = (BioobjectID)it.next();
	if (bioobjectID.getType()==9) {
	  Iterator it_references = aristotle.getReferencesToBioobject(bioobjectID).iterator();
	  while (it_references.hasNext()) {
	    ReferenceID transposonReferenceID = (ReferenceID)it_references.next();
	    Reference reference = aristotle.getReference(transposonReferenceID);
	    if (reference instanceof TransposonNameReference)
	      transposon.add(((TransposonNameReference)reference).name);
	  }
	}
      }
      return transposon;
    }
    else {
      System.err.println("getTransposons works only on citations!");
    }
    return new Vector();
  }

  /**
   * Both conditions are tested together, so the same message is printed whether the reference is
   * not a citation or the bioobject is not a transposon; no relation is made in either case.
   */
  public static void addTransposon(Aristotle aristotle, ReferenceID referenceID, BioobjectID transposonBioobjectID) throws ControllerException {
    if (aristotle.getReference(referenceID) instanceof CitationReference
	&& transposonBioobjectID.getType()==9) {
      aristotle.addRelation(transposonBioobjectID,referenceID);
    }
    else {
      System.err.println("It is not allowed to attach a transposon to anything except a citation!");
    }
  }

  /**
   * Same pattern with bioobject type 5 and a TissueNameReference; addTissue lets only citations
   * receive tissues.
   */
  public static BioobjectID createTissue(Aristotle aristotle, String tissueName) throws ControllerException {
    BioobjectID bioobjectID;
    // creates tissue subtree (bioobject type 5: tissue):
    bioobjectID=aristotle.createBioobject(5);
    // put it into aristotle
    aristotle.addRelation(bioobjectID,aristotle.createReference(new TissueNameReference(tissueName)));
    return bioobjectID;
  }

  /**
   * Mirrors getTransposons for tissues: it goes from the citation to its type-5 bioobjects and
   * then to their TissueNameReferences, and returns the names. A non-citation gives a message and
   * an empty Vector.
   */
  public static Vector getTissues(Aristotle aristotle, ReferenceID referenceID) {
    // identify CitationReference
    if (aristotle.getReference(referenceID) instanceof CitationReference) {
      // fetch TissueNameReferences
      Iterator it = aristotle.getReferencedBioobjects(referenceID).iterator();
      Vector tissue = new Vector();
      while (it.hasNext()) {
	BioobjectID bioobjectID = (BioobjectID)it.next();
	if (bioobjectID.getType()==5) {
	  Iterator it_reference = aristotle.getReferencesToBioobject(bioobjectID).iterator();
	  while (it_reference.hasNext()) {
	    ReferenceID tissueReferenceID = (ReferenceID)it_reference.next();
	    Reference reference = aristotle.getReference(tissueReferenceID);
	    if (reference instanceof TissueNameReference)
	      tissue.add(((TissueNameReference)reference).name);
	  }
	}
      }
      return tissue;
    }
    else {
      System.err.println("getTissues works only on citations!");
    }
    return new Vector();
  }

  /**
   * As in addTransposon, one combined test guards the relation, and a failed test only prints.
   */
  public static void addTissue(Aristotle aristotle, ReferenceID referenceID, BioobjectID tissueBioobjectID) throws ControllerException {
    if (aristotle.getReference(referenceID) instanceof CitationReference
	&& tissueBioobjectID.getType()==5) {
      aristotle.addRelation(tissueBioobjectID,referenceID);
    }
    else {
      System.err.println("It is not allowed to attach a tissue to anything except a citation!");
    }
  }

  /**
   * Mirrors createGene with bioobject type 11 and StrainNameReferences: one new strain per call,
   * and one name reference per string in vector order.
   */
  public static BioobjectID createStrain(Aristotle aristotle, Vector strainNames) throws ControllerException {
    BioobjectID strainID;
    // creates the subtree (bioobject type 11: strain):
    strainID = aristotle.createBioobject(11);
    for (int g=0;g<strainNames.size();g++) {
      String strainName = (String)strainNames.elementAt(g);
      // put it into aristotle
      aristotle.addRelation(strainID, aristotle.createReference(new StrainNameReference(strainName)));
    }
    return strainID;
  }

  /**
   * Ignores ids whose type is not 11 without a message; a repeated name is stored again.
   */
  public static void addStrainName(Aristotle aristotle, BioobjectID strainID, String strainName) throws ControllerException {
    if (strainID.getType()==11) {
      // put it into aristotle
      aristotle.addRelation(strainID, aristotle.createReference(new StrainNameReference(strainName)));
    }
  }

  /**
   * Mirrors getGeneNames for strains; an id that is not a strain yields an empty Vector.
   */
  public static Vector getStrainNames(Aristotle aristotle, BioobjectID strainID) {
    Vector strainNames = new Vector();
    if (strainID.getType()==11) {
      // get related StrainNameReference(s)
      Iterator it = aristotle.getReferencesToBioobject(strainID).iterator();
      while(it.hasNext()) {
        ReferenceID referenceID = (ReferenceID)it.next();
        Reference reference = aristotle.getReference(referenceID);
        if (reference instanceof StrainNameReference) {
          strainNames.add(((StrainNameReference)reference).name);
        }
      }
    }
    return strainNames;
  }

  // A strain can be detected in several organisms
  public static void addStrain(Aristotle aristotle, ReferenceID referenceID, BioobjectID organismBioobjectID, BioobjectID strainID) throws ControllerException {
    // Requires a citation, a strain (type 11) and an organism (type 7) in one test; if any part
    // fails, nothing is linked and a message is printed. On success the strain is tied to the
    // citation and the organism to the strain, and getOrganismsToStrain looks for organisms among
    // the strain's related bioobjects. Repeated calls can add the same strain with several
    // organisms.
    if (aristotle.getReference(referenceID) instanceof CitationReference
	&& strainID.getType()==11 &&
	organismBioobjectID.getType() == 7) {
      aristotle.addRelation(strainID,referenceID);
      aristotle.addRelation(organismBioobjectID,strainID);
    }
    else {
      System.err.println("Given IDs are incorrect. (Should be citation & organism & strain.)");
    }
  }

  /**
   * Returns the ids of the organisms related to the strain, keeping only type 7; a non-strain id
   * prints a message and gives an empty Vector.
   */
  public static Vector getOrganismsToStrain(Aristotle aristotle, BioobjectID strainBioobjectID) {
    Vector organsimID = new Vector();
    if (strainBioobjectID.getType()==11) {
      // fetch organism bioobjects
      Iterator it = aristotle.getRelatedBioobjects(strainBioobjectID).iterator();
      while (it.hasNext()) {
	BioobjectID bioobjectID = (BioobjectID)it.next();
	if (bioobjectID.getType()==7)
	  organsimID.add(bioobjectID);
      }
    }
    else {
      System.err.println("Given BioobjectID is not a strain!");
    }
    return organsimID;
  }

  /**
   * Returns strain bioobject ids, not names, for a citation; use getStrainNames on each one. A
   * non-citation prints a message and gives an empty Vector.
   */
  public static Vector getStrains(Aristotle aristotle, ReferenceID referenceID) {
    Vector strains = new Vector();
    if (aristotle.getReference(referenceID) instanceof CitationReference) {
      // fetch the related strains
      Iterator it = aristotle.getReferencedBioobjects(referenceID).iterator();
      while (it.hasNext()) {
	BioobjectID bioobjectID = (BioobjectID)it.next();
	if (bioobjectID.getType()==11)
	  strains.add(bioobjectID);
      }
    }
    else {
      System.err.println("Given ID is not a citation!");
    }
    return strains;
  }

  /**
   * Each call creates a further NCBITaxonomy reference on the organism instead of replacing the
   * old one. After two calls with different ids, getNCBITaxonomy returns whichever one the set
   * iteration meets first.
   */
  public static void setNCBITaxonomy(Aristotle aristotle, BioobjectID organismID, int NCBITaxID) throws ControllerException {
    // make association between the reference and the bioobject
    aristotle.addRelation(organismID, aristotle.createReference(new NCBITaxonomy(NCBITaxID)));
  }

  /**
   * -1 stands for no taxonomy id. It is returned when the organism has no NCBITaxonomy reference
   * and when the store returns null instead of a reference set.
   */
  public static int getNCBITaxonomy(Aristotle aristotle, BioobjectID organismID) {
    // fetch NCBI TaxID
    int NCBITaxID=-1;
    HashSet references = aristotle.getReferencesToBioobject(organismID);
    if (references == null) return NCBITaxID;
    Iterator it = references.iterator();
    while (it.hasNext()) {
      Reference reference = aristotle.getReference((ReferenceID)it.next());
      if (reference instanceof NCBITaxonomy) {
	NCBITaxID = ((NCBITaxonomy)reference).NCBI_TaxID;
	break;
      }
    }
    return NCBITaxID;
  }

  /**
   * Appends the classification to the organism's existing SwissprotTaxonomy reference, or creates
   * one holding a one-element Vector when there is none, so repeated calls build a single ordered
   * lineage. For example, calls with "Eukaryota" then "Metazoa" leave one reference whose
   * classification is [Eukaryota, Metazoa]. If the organism carries several SwissprotTaxonomy
   * references, the string is appended to each of them.
   */
  public static void addSwissprotTaxonomy(Aristotle aristotle, BioobjectID organismID, String classification) throws ControllerException {
    Iterator it = aristotle.getReferencesToBioobject(organismID).iterator();
    boolean contains = false;

    while (it.hasNext()) {
      Reference reference = aristotle.getReference((ReferenceID)it.next());
      if (reference instanceof SwissprotTaxonomy) {
	contains = true;
	((SwissprotTaxonomy)reference).classification.add(classification);
      }
    }

    if (!contains) {
      Vector classifications = new Vector();
      classifications.add(classification);
      aristotle.addRelation(organismID, aristotle.createReference(new SwissprotTaxonomy(classifications)));
    }
  }

  /**
   * Reads the taxonomy through the entry's organisms rather than from a given organism. Organisms
   * are tried in set iteration order, and the first one that yields any classification ends the
   * search, so for an entry with two organisms only one lineage is returned. An entry without
   * organisms, or whose organisms have no SwissprotTaxonomy, gives an empty Vector.
   */
  public static Vector getSwissprotTaxonomy(Aristotle aristotle, ReferenceID referenceID) {
    // fetch organism bioobjects related to the reference
    Vector organisms = getOrganisms(aristotle, referenceID);

    // However, normally there should be only one SwissprotTaxonomy reference within the vector
    Vector classification = new Vector();

    for (int u = 0; u < organisms.size(); u++) {
      BioobjectID organismID = (BioobjectID) organisms.elementAt(u);
      if (organismID.getType() == 7) {
	Iterator it = aristotle.getReferencesToBioobject(organismID).iterator();
	while(it.hasNext()) {
	  Reference reference = aristotle.getReference((ReferenceID)it.next());
	  if (reference instanceof SwissprotTaxonomy) {
	    classification.addAll(((SwissprotTaxonomy)(reference)).classification);
	  }
	}
      }
      if (classification.size() > 0) break; // we take the first occurence only
    }
    return classification;
  }

  /**
   * This overload is chosen when the argument's static type is BioobjectID. It reads the given
   * bioobject directly, without checking that it is an organism, and concatenates the
   * classifications of every SwissprotTaxonomy it finds.
   */
  public static Vector getSwissprotTaxonomy(Aristotle aristotle, BioobjectID bioobjectID) {
    // fetch reference
    Iterator it = aristotle.getReferencesToBioobject(bioobjectID).iterator();

    Vector classification = new Vector();
    while (it.hasNext()) {
      Reference reference = aristotle.getReference((ReferenceID)it.next());
      if (reference instanceof SwissprotTaxonomy) {
	classification.addAll(((SwissprotTaxonomy)(reference)).classification);
      }
    }
    return classification;
  }

  /**
   * addOrganism ties organisms to the entry with addRelation(organism, reference), so they appear
   * among the reference's referenced bioobjects, and type 7 picks them out. After addOrganism has
   * been called with two organisms, both ids are returned.
   */
  public static Vector getOrganisms(Aristotle aristotle, ReferenceID referenceID) {
    // fetch organism bioobjects (bioobject type 7: organism)
    Iterator it = aristotle.getReferencedBioobjects(referenceID).iterator();
    Vector organisms = new Vector();
    while (it.hasNext()) {
      BioobjectID bioobjectID = (BioobjectID)it.next();
      if (bioobjectID.getType()==7)
	organisms.add(bioobjectID);
    }
    return organisms;
  }

  // Creates an organism with its scientific (0), common (1) and other-sources (2) name.
  private static BioobjectID createOrganismWithName(Aristotle aristotle, String scientificName, String commonName, String otherSourcesName) throws ControllerException {

    // Each call makes a new organism bioobject and stores three separate SPTROrganismName
    // references, with types 0, 1 and 2, even when the common or other-sources name is an empty
    // string.
    BioobjectID organismID;
    SPTROrganismName organismName;

    // creates the subtree:
    organismID=aristotle.createBioobject(7);

    // put it into aristotle
    organismName = new SPTROrganismName(scientificName,0);
    aristotle.addRelation(organismID,aristotle.createReference(organismName));
    organismName = new SPTROrganismName(commonName,1);
    aristotle.addRelation(organismID,aristotle.createReference(organismName));
    organismName = new SPTROrganismName(otherSourcesName,2);
    aristotle.addRelation(organismID,aristotle.createReference(organismName));

    return organismID;
  }

  /**
   * Returns true as soon as any type-7 bioobject is related to the reference, whichever organism
   * it is. addOrganism therefore treats a repeat of the entry's own organism like a different
   * second organism and creates another protein for it.
   */
  private static boolean hasOrganism(Aristotle aristotle, ReferenceID accessionReferenceID) {

    // fetch organism bioobjects related to the given reference
    Iterator it_bioobjects = aristotle.getReferencedBioobjects(accessionReferenceID).iterator();
    while (it_bioobjects.hasNext()) {
      BioobjectID bioobjectID = (BioobjectID)it_bioobjects.next();
      if (bioobjectID.getType()==7) {
	return true;
      }
    }
    return false;
  }

  // Creates a protein bioobject for the given reference; currently unused.
  private static void addProtein(Aristotle aristotle, ReferenceID accessionReferenceID) throws ControllerException {
    BioobjectID proteinID = aristotle.createBioobject(0);
    aristotle.addRelation(proteinID, accessionReferenceID);
  }

  // check if you have a organism in the searchOrganismName-tree, if so
  // return it's BioobjectID
  private static BioobjectID exists(Aristotle aristotle, Name name) {
    // Dispatches on the kind of name. Both branches ask the store for candidate ids through
    // getReferenceIDs with the search object, then compare names with String.equals, which is
    // case-sensitive. For organisms, a candidate counts only if it is linked to a type-7
    // bioobject, and the first such bioobject is returned; candidates not linked to an organism
    // are passed over. A null search name throws NullPointerException at the comparison.
    if(name instanceof OrganismNameReference) {
      OrganismNameReference searchOrganismName = (OrganismNameReference)name;
    /**
     * Type-0 SPTROrganismNames are unfortunately not presented uniquie within organisms indicating that there
     * are organisms which have several organismIDs.
     */
    Vector v = aristotle.getReferenceIDs(searchOrganismName);
    for (int k=0;k<v.size();k++) {
      ReferenceID id = (ReferenceID)v.elementAt(k);
      OrganismNameReference organismName = (OrganismNameReference)aristotle.getReference(id);
      if (searchOrganismName.name.equals(organismName.name)) {
        // ok, we found a SPTROrganismName with the same name as the organism we have
        // now we have to check if this organism name occurs within a organism
        Iterator iterator = aristotle.getReferencedBioobjects(id).iterator();
        while(iterator.hasNext()) {
          BioobjectID bioobjectID = (BioobjectID)iterator.next();
          if (bioobjectID.getType() == 7) {
            return bioobjectID;
          }
        }
      }
    }
    }   // If we couldnt find the organism we return null.
    else if (name instanceof ProteinNameReference) {
      // For protein names, the first candidate with an equal name decides. Its first referenced
      // bioobject is returned without a type check, and if that name reference has no bioobject,
      // iterator().next() throws NoSuchElementException instead of returning null.
      ProteinNameReference searchProteinName = (ProteinNameReference)name;
      Vector v = aristotle.getReferenceIDs(searchProteinName);
      for (int k=0;k<v.size();k++) {
        ReferenceID id = (ReferenceID)v.elementAt(k);
        ProteinNameReference proteinName = (ProteinNameReference)aristotle.getReference(id);
        if (searchProteinName.name.equals(proteinName.name)) {
          // ok, we found a ProteinNameReference with the same name
          // now take the first related bioobject,
          // it has come to surely be a protein
          return (BioobjectID)aristotle.getReferencedBioobjects(id).iterator().next();
        }
      }
    }
    else return null;

    // Reached when no candidate matched in either branch; addOrganism takes null to mean that a
    // new organism must be created.
    return null;
  }

  /**
   * Input: AccessionReferenceID
   * Output: ProteinNameReferenceID
   * This method assumes that you are working with a tree which has levels
   * of reference -- reference -- bioobject.
   * The protein has in this context only one proteinName and returns that.
   */
  private static ReferenceID getProteinName(Aristotle aristotle, ReferenceID accessionReferenceID) {
    // Returns the first ProteinNameReference among the entry's direct relations, or null when
    // there is none; when there are several, the order follows set iteration. Names inside
    // includes and contains sections are linked to the section reference, not to the entry, so
    // they are not seen here.
    Iterator iteratorIdSet = aristotle.getReferenceRelations(accessionReferenceID).iterator();
    while(iteratorIdSet.hasNext()) {
      ReferenceID pId = (ReferenceID)iteratorIdSet.next();
      Reference reference = aristotle.getReference(pId);
      if (reference instanceof ProteinNameReference) return pId;
    }
    return null;
  }

  /**
   * Input: AccessionReferenceID
   * Output: ProteinName
   * The input has to be a accessionReferenceID, otherwise this
   * method crashes and burns.
   *
   * This method relies on the fact that you are traversing a tree with reference -- reference -- bioobject
   * -- bioobject -- reference -- reference structure and that every accessionReference has exactly one
   * proteinName-reference which is the type-0-pointing to a type-1-protein.
   *
   * The proteinName is the first SPTRProteinName with type 0 (protein name).
   */
  public static String getSwissprotProteinName(Aristotle aristotle, ReferenceID accessionReferenceID) {
    // Picks the type-0 SPTRProteinName linked directly to the entry; setSwissprotProteinName keeps
    // that to one by overwriting it. Type-1 synonyms are skipped, and null is returned when no
    // primary name was set.
    Iterator iteratorIdSet = aristotle.getReferenceRelations(accessionReferenceID).iterator();
    while(iteratorIdSet.hasNext()) {
      Reference reference = aristotle.getReference((ReferenceID)iteratorIdSet.next());
      if (reference instanceof SPTRProteinName) {
	if (((SPTRProteinName)reference).type == 0) {
	  return ((SPTRProteinName)reference).name;
	}
      }
    }
    return null;
  }

  /**
   * Input  : accessionReference
   * Output : proteinSynonyms
   *
   * This method assumes that the reference is accessionReference and that every accessionReference has
   * synonyms that looks like this: reference -- protein (type = 0) -- protein (type = 1).
   */
  public static Vector getSwissprotProteinSynonyms(Aristotle aristotle, ReferenceID accessionReferenceID) {
    // Collects the names of all type-1 SPTRProteinNames linked directly to the entry, which
    // addSwissprotProteinSynonym creates. Synonyms of includes or contains fragments hang one
    // level lower and are returned by getSwissprotIncludesSynonyms or getSwissprotContainsSynonyms
    // instead. The result is an empty Vector when there are none.
    Iterator iteratorIdSet = aristotle.getReferenceRelations(accessionReferenceID).iterator();
    Vector synonymVector = new Vector();
    while (iteratorIdSet.hasNext()) {
      ReferenceID pId = (ReferenceID)iteratorIdSet.next();
      Reference reference = aristotle.getReference(pId);
      if (reference instanceof SPTRProteinName) {
	if (((SPTRProteinName)reference).type == 1) {
	  synonymVector.add(((SPTRProteinName)reference).name);
	}
      }
    }
    return synonymVector;
  }

  /**
   * Input  : Reference
   * Output : Vector of BioobjectID's
   *
   * Assumes that a proteinName reference can have children in form of bioobjects
   */
  public static Vector getProteins(Aristotle aristotle, ReferenceID proteinNameReferenceID) {
    // Although the parameter is named for a protein-name reference, the callers in this class pass
    // the entry's SwissprotReference id. The result is every type-0 bioobject tied to that
    // reference, so an entry to which addOrganism has given two organisms normally yields two
    // proteins.
    HashSet bioobjectSet = aristotle.getReferencedBioobjects(proteinNameReferenceID);
    Vector ret = new Vector();
    Iterator iterator = bioobjectSet.iterator();
    while(iterator.hasNext()) {
      BioobjectID id = (BioobjectID)iterator.next();
      if (id.getType() == 0)
	ret.add(id);
    }
    return ret;
  }

  /**
   * Returns a new Vector filled from the stored accession numbers, so adding to or removing from
   * the result does not change the entry.
   */
  public static Vector getSwissprotAccessionNumbers(Aristotle aristotle,
						    ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    return new Vector(reference.accessionNumbers);
  }

  /**
   * Stores the entry name in the field named sptrAccessionNumber, which getSwissprotID reads back;
   * accession numbers proper go to the separate accessionNumbers list.
   */
  public static void setSwissprotID(Aristotle aristotle, ReferenceID referenceID, String entrynameID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    reference.sptrAccessionNumber = entrynameID;
  }
  /**
   * This method takes the SQ-sequence update length and sets it to the specific reference
   */
  public static void setPreliminarySequenceLengthForSQ(Aristotle aristotle, ReferenceID referenceID, int len) {
    // The preliminary lengths are plain fields on the SwissprotReference. Nothing here compares
    // them with the stored sequence, and getSequenceLength asks the SPTRSequenceReference instead.
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    reference.preliminarySequenceLengthSQ = len;
  }
  public static int getPreliminarySequenceLengthForSQ(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    return reference.preliminarySequenceLengthSQ;
  }
  /**
   * This method takes the ID-sequence update length and sets it to the specific reference
   */
  public static void setPreliminarySequenceLengthForID(Aristotle aristotle, ReferenceID referenceID, int len) {
    // Kept apart from the SQ length above, so the two values can differ; like that one, it is
    // stored as given.
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    reference.preliminarySequenceLengthID = len;
  }
  public static int getPreliminarySequenceLengthForID(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    return reference.preliminarySequenceLengthID;
  }


  /**
   * Helpmethod.
   * Returns id to SPTRIncludeSection if one exists
   */
  private static ReferenceID getSwissprotIncludeSection(Aristotle aristotle, ReferenceID referenceID) {
    // Finds the first SPTRIncludesSection among the entry's direct relations. The null result lets
    // addSwissprotIncludes create the section on first use.
    Iterator iteratorIdSet = aristotle.getReferenceRelations(referenceID).iterator();
    while(iteratorIdSet.hasNext()) {
      ReferenceID id = (ReferenceID)iteratorIdSet.next();
      if (aristotle.getReference(id) instanceof SPTRIncludesSection) {
	return id;
      }
    }
    return null;
  }

  /**
   * Helpmethod.
   * Returns id to SPTRContainsSection if one exists
   */
  private static ReferenceID getSwissprotContainsSection(Aristotle aristotle, ReferenceID referenceID) {
    // Same search for SPTRContainsSection. The two sections are independent references, and an
    // entry may have both.
    Iterator iteratorIdSet = aristotle.getReferenceRelations(referenceID).iterator();
    while(iteratorIdSet.hasNext()) {
      ReferenceID id = (ReferenceID)iteratorIdSet.next();
      if (aristotle.getReference(id) instanceof SPTRContainsSection) {
	return id;
      }
    }
    return null;
  }

  /**
   * Adds a fragment to the include-section of the the given accessionNumber.
   * If no include section exists then it make one and adds it to the given accessionNumber.
   */
  public static void addSwissprotIncludes(Aristotle aristotle, ReferenceID referenceID, String fragment) throws ControllerException {
    // Creates the includes section on the first call only, then stores each fragment as a new
    // type-0 SPTRProteinName under it. Adding the same fragment twice stores two name references,
    // and addSwissprotIncludesSynonym then hangs a synonym on each of them.
    ReferenceID id = getSwissprotIncludeSection(aristotle, referenceID);
    if (id == null) {
      id = aristotle.createReference(new SPTRIncludesSection());
      aristotle.addRelation(referenceID,id);
    }

    Reference reference = new SPTRProteinName(fragment,0);
    aristotle.addRelation(id,aristotle.createReference(reference));
  }

  /**
   * Adds a fragment to the contain-section of the the given accessionNumber.
   * If no contain section exists then it make one and adds it to the given accessionNumber.
   */
  public static void addSwissportContains(Aristotle aristotle, ReferenceID referenceID, String fragment) throws ControllerException {
    // Same as addSwissprotIncludes but for the contains section. The two methods share no state,
    // so a fragment added here is not listed by getSwissprotIncludes.
    ReferenceID id = getSwissprotContainsSection(aristotle, referenceID);
    if (id == null) {
      id = aristotle.createReference(new SPTRContainsSection());
      aristotle.addRelation(referenceID,id);
    }

    Reference reference = new SPTRProteinName(fragment,0);
    aristotle.addRelation(id,aristotle.createReference(reference));
  }

  /**
   * Maps the given include-protein-string with the given accessionReferenceID.
   * Assumes that includes-section already exists otherwise it can fail.
   */
  public static void addSwissprotIncludesSynonym(Aristotle aristotle, ReferenceID accessionReferenceID, String fragment, String synonym) throws ControllerException {
    Reference reference;
    // Looks up every type-0 fragment name in the includes section that equals the given fragment
    // and hangs a new type-1 SPTRProteinName under each. For example, with fragments "A" and "B",
    // a synonym "A1" for "A" goes under A only. A fragment that is not present is ignored without
    // a message; only a missing section is reported.
    ReferenceID id = getSwissprotIncludeSection(aristotle, accessionReferenceID);
    if (id != null) {
      Iterator iteratorIdSet = aristotle.getReferenceRelations(id).iterator();
      while(iteratorIdSet.hasNext()) {
	ReferenceID pId = (ReferenceID)iteratorIdSet.next();
	reference = aristotle.getReference(pId);
	if (reference instanceof SPTRProteinName) {
	  SPTRProteinName proteinNameRef = (SPTRProteinName)reference;
	  if (proteinNameRef.type == 0) {
	    if (proteinNameRef.name.equals(fragment)) {
	      reference = new SPTRProteinName(synonym,1);
	      aristotle.addRelation(pId,aristotle.createReference(reference));
	    }
	  }
	}
      }
    }
    else
      System.err.println("SimpleSwissprotController:addSwissprotIncludesSynoym => no includes section available!");
  }

  /**
   * Maps the given contain-protein-string with the given accessionReferenceID.
   * Assumes that containsSection already exists otherwise it can fail.
   */
  public static void addSwissprotContainsSynonym(Aristotle aristotle, ReferenceID accessionReferenceID, String fragment, String synonym) throws ControllerException {
    Reference reference;
    // Same steps against the contains section. A missing section only prints to System.err, and no
    // exception is raised.
    ReferenceID id = getSwissprotContainsSection(aristotle, accessionReferenceID);
    if (id != null) {
      Iterator iteratorIdSet = aristotle.getReferenceRelations(id).iterator();
      while(iteratorIdSet.hasNext()) {
	ReferenceID pId = (ReferenceID)iteratorIdSet.next();
	reference = aristotle.getReference(pId);
	if (reference instanceof SPTRProteinName) {
	  SPTRProteinName proteinNameRef = (SPTRProteinName)reference;
	  if (proteinNameRef.type == 0) {
	    if (proteinNameRef.name.equals(fragment)) {
	      reference = new SPTRProteinName(synonym,1);
	      aristotle.addRelation(pId,aristotle.createReference(reference));
	    }
	  }
	}
      }
    }
    else
      System.err.println("SimpleSwissprotController:addSwissprotConatinsSynoym => no contains section available!");
  }

  /**
   * Shared implementation of getSwissprotIncludes and getSwissprotContains.
   */
  private static Vector getSwissprotSection(Aristotle aristotle, ReferenceID accessionReferenceID, boolean includeSection) {
    Reference reference;
    ReferenceID id;

    // The flag selects which section to read. Only the type-0 fragment names directly under the
    // section are returned; their synonyms sit one level lower and are not included. An entry
    // without the section gives an empty Vector.
    if (includeSection) id = getSwissprotIncludeSection(aristotle, accessionReferenceID);
    else id = getSwissprotContainsSection(aristotle, accessionReferenceID);

    Vector ret = new Vector();
    if (id != null) {
      // fetch proteinName references. Children to both Contains/Include-section
      Iterator iteratorIdSet = aristotle.getReferenceRelations(id).iterator();
      while(iteratorIdSet.hasNext()) {
	ReferenceID pId = (ReferenceID)iteratorIdSet.next();
	reference = aristotle.getReference(pId);
	if (reference instanceof SPTRProteinName) {
	  SPTRProteinName proteinNameRef = (SPTRProteinName)reference;
	  if (proteinNameRef.type == 0) {
	    ret.add(proteinNameRef.name);
	  }
	}
      }
    }
    return ret;
  }

  /**
   * Shared implementation of getSwissprotIncludesSynonyms and getSwissprotContainsSynonyms.
   */
  private static Vector getSwissprotSectionSynonyms(Aristotle aristotle, ReferenceID accessionReferenceID, String proteinName, boolean includeSection) {
    Reference reference;
    ReferenceID id;
    Vector ret = new Vector();

    // For each fragment in the chosen section whose name equals proteinName, every SPTRProteinName
    // linked under it is collected, whatever its type; the add…Synonym methods store these as type
    // 1. If the same fragment name was added twice, the synonyms of both copies are concatenated.
    if (includeSection) id = getSwissprotIncludeSection(aristotle, accessionReferenceID);
    else id = getSwissprotContainsSection(aristotle, accessionReferenceID);

    if (id != null) {
      // fetch proteinName references. Children to both Contains/Include-section
      Iterator iteratorIdSet = aristotle.getReferenceRelations(id).iterator();
      while(iteratorIdSet.hasNext()) {
	ReferenceID pId = (ReferenceID)iteratorIdSet.next();
	reference = aristotle.getReference(pId);
	if (reference instanceof SPTRProteinName) {
	  SPTRProteinName proteinNameRef = (SPTRProteinName)reference;
	  if (proteinNameRef.type == 0) {
	    if (proteinNameRef.name.equals(proteinName)) {
	      // fetch synonyms
	      Iterator iteratorSynonymIdSet = aristotle.getReferenceRelations(pId).iterator();
	      while(iteratorSynonymIdSet.hasNext()) {
		ReferenceID sId = (ReferenceID)iteratorSynonymIdSet.next();
		Reference synonymReference = aristotle.getReference(sId);
		if (synonymReference instanceof SPTRProteinName) {
		  SPTRProteinName synonymNameRef = (SPTRProteinName)synonymReference;
		  ret.add(synonymNameRef.name);
		}
	      }
	    }
	  }
	}
      }
    }
    return ret;
  }

  /**
   * This method assumes that the reference is reference -- accessionReference
   */
  public static Vector getSwissprotIncludes(Aristotle aristotle, ReferenceID accessionReferenceID) {
    return getSwissprotSection(aristotle, accessionReferenceID, true);
  }

  /**
   * This method assumes that the reference is reference -- accessionReference
   */
  public static Vector getSwissprotContains(Aristotle aristotle, ReferenceID accessionReferenceID) {
    return getSwissprotSection(aristotle, accessionReferenceID, false);
  }

  /**
   * Returns the synonyms of the given include-protein-string of the given referenceID.
   * Returns an empty vector if no include section exists.
   */
  public static Vector getSwissprotIncludesSynonyms(Aristotle aristotle, ReferenceID accessionReferenceID, String proteinName) {
    return getSwissprotSectionSynonyms(aristotle, accessionReferenceID, proteinName, true);
  }

  /**
   * Returns the synonyms of the given contains-protein-string of the given referenceID.
   * Returns an empty vector if no contains section exists.
   */
  public static Vector getSwissprotContainsSynonyms(Aristotle aristotle, ReferenceID accessionReferenceID, String proteinName) {
    return getSwissprotSectionSynonyms(aristotle, accessionReferenceID, proteinName, false);
  }

  /*
    PROTEIN EXISTENCE.
  */
  /* HYPOTHETICAL */
  public static void setHypotheticalFlag(Aristotle aristotle, ReferenceID referenceID) {
    // The four existence qualifiers share the single proteinQualifier field, coded 1 hypothetical,
    // 2 possible, 3 putative and 4 probable. They exclude each other and the last setter wins:
    // setPossibleFlag followed by setHypotheticalFlag leaves isPossible false. No method here
    // clears the field.
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    reference.proteinQualifier = 1;
  }
  public static boolean isHypothetical(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    return reference.proteinQualifier == 1;
  }

  /* POSSIBLE */
  public static void setPossibleFlag(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    reference.proteinQualifier = 2;
  }
  public static boolean isPossible(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    return reference.proteinQualifier == 2;
  }

  /* PUTATIVE */
  public static void setPutativeFlag(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    reference.proteinQualifier = 3;
  }
  public static boolean isPutative(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    return reference.proteinQualifier == 3;
  }

  /* PROBABLE */
  public static void setProbableFlag(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    reference.proteinQualifier = 4;
  }
  public static boolean isProbable(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    return reference.proteinQualifier == 4;
  }

  /**
   * A fragement is denoted in the SwissreferenceID as follows:
   *   FRAGMENT AA: PIECE1 and PIECE2
   */
  public static void setFragmentFlag(Aristotle aristotle, ReferenceID referenceID) {
    {
      // The fragment flags live on the sequence reference, not on the SwissprotReference:
      // fragmentType 1 marks a single fragment and 2 several. An entry without a sequence
      // reference makes this throw NullPointerException. The five-argument setSequence resets
      // fragmentType to 0 when it updates an existing sequence, so set this flag after the full
      // sequence has been stored.
      SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID);
      reference.fragmentType = 1;
    }
  }
  public static boolean isFragment(Aristotle aristotle, ReferenceID referenceID) {
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID);
    // isFragment and isFragements ask the sequence reference through its own methods rather than
    // comparing fragmentType here.
    return reference.isFragment();
  }
  public static void setFragmentsFlag(Aristotle aristotle, ReferenceID referenceID) {
    {
      SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID);
      reference.fragmentType = 2;
    }
  }
  public static boolean isFragements(Aristotle aristotle, ReferenceID referenceID) {
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID);
    return reference.isFragments();
  }


  /* VERSION */
  public static void setVersion1Flag(Aristotle aristotle, ReferenceID referenceID) {
    // The versions are coded as 5 and 6 in the single version field, so setting one replaces the
    // other and at most one of isVersion1 and isVersion2 is true.
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    reference.version = 5;
  }
  public static boolean isVersion1(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    return reference.version == 5;
  }

  public static void setVersion2Flag(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    reference.version = 6;
  }
  public static boolean isVersion2(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    return reference.version == 6;
  }

  /**
   * KEYWORD
   * Basic one, it is used in methods: addKeyword/getKeywords
   */
  public static void addKeyword(Aristotle aristotle, ReferenceID referenceID, String keyword) throws ControllerException {
    // create keywordreference
    ReferenceID keywordReferenceID = aristotle.createReference(new KeywordReference(keyword));

    // fetch protein references to this entry
    Iterator iteratorIdSet = aristotle.getReferencedBioobjects(referenceID).iterator();
    // One new KeywordReference is created per call and linked from every protein on the entry and
    // then from the entry itself; getKeywords reads only the entry side. Adding the same keyword
    // twice creates a second reference, so getKeywords lists it twice and removeKeyword removes
    // both.
    while(iteratorIdSet.hasNext()) {
      BioobjectID bioobjectId = (BioobjectID)iteratorIdSet.next();
      if (bioobjectId.getType() == 0) {
	aristotle.addRelation(bioobjectId,keywordReferenceID);
      }
    }

    // make related of keywordReference
    aristotle.addRelation(referenceID,keywordReferenceID);
  }
  /**
   * Returns the keyword strings of the KeywordReferences linked directly to the entry. The order
   * follows iteration over the relation set, not the order of the addKeyword calls.
   */
  public static Vector getKeywords(Aristotle aristotle, ReferenceID referenceID) {
    // fetch the keyword references of this entry
    HashSet referencesIdSet = aristotle.getReferenceRelations(referenceID);
    Iterator iteratorReferencesIdSet = referencesIdSet.iterator();
    Vector ret = new Vector();
    while (iteratorReferencesIdSet.hasNext()) {
      ReferenceID id = (ReferenceID)iteratorReferencesIdSet.next();
      Reference reference = aristotle.getReference(id);
      if (reference instanceof KeywordReference) {
	ret.add(((KeywordReference)reference).keyword);
      }
    }
    return ret;
  }
  // removes the keyphrase for a specific swissprot id
  public static void removeKeyword(Aristotle aristotle, ReferenceID referenceID, String keyword) throws ControllerException {
    // fetch referencesIdSet
    Iterator iteratorIdSet = aristotle.getReferenceRelations(referenceID).iterator();
    // for every keyword reference value
    while(iteratorIdSet.hasNext()) {
      // Unlinks each KeywordReference whose text equals the keyword, from the entry and from every
      // protein on the entry. Only relations are removed; the keyword reference itself is not
      // deleted here. The match uses String.equals, so the case must agree.
      ReferenceID id = (ReferenceID)iteratorIdSet.next();
      Reference reference = aristotle.getReference(id);
      if (reference instanceof KeywordReference && ((KeywordReference)reference).keyword.equals(keyword)) {
	aristotle.removeRelation(referenceID,id); // remove the actual keyword

	// for every protein within this swissport reference
	Iterator proteinIterator = aristotle.getReferencedBioobjects(referenceID).iterator();
	while(proteinIterator.hasNext()) {
	  BioobjectID bioobjectId = (BioobjectID)proteinIterator.next();
	  if (bioobjectId.getType() == 0) {
	    aristotle.removeRelation(bioobjectId,id); // remove the reference to this protein
	  }
	}
      }
    }
  }
  // removes all the keywords within this referenceID
  public static void removeAllKeywords(Aristotle aristotle, ReferenceID referenceID) throws ControllerException {
    // fetch referencesIdSet
    Iterator iteratorIdSet = aristotle.getReferenceRelations(referenceID).iterator();
    // for every keyword reference value
    while(iteratorIdSet.hasNext()) {
      // Same unlinking as removeKeyword, but for every KeywordReference on the entry, whatever its
      // text.
      ReferenceID id = (ReferenceID)iteratorIdSet.next();
      Reference reference = aristotle.getReference(id);
      if (reference instanceof KeywordReference) {
	aristotle.removeRelation(referenceID,id); // remove the actual keyword

	// for every protein within this swissport reference
	Iterator proteinIterator = aristotle.getReferencedBioobjects(referenceID).iterator();
	while(proteinIterator.hasNext()) {
	  BioobjectID bioobjectId = (BioobjectID)proteinIterator.next();
	  if (bioobjectId.getType() == 0) {
	    aristotle.removeRelation(bioobjectId,id); // remove the reference to this protein
	  }
	}
      }
    }
  }
  /**
   * PROTEIN NAME
   */
  private static void setSwissrotProteinName(Aristotle aristotle, ReferenceID referenceID, SPTRProteinName proteinName) throws ControllerException {
    // A primary name (type 0) is written into the entry's earlier primary name, if there is one.
    // Otherwise, and for every synonym, a new name reference is created. Only proteins linked at
    // call time get the relation.
    Iterator iteratorIdSet = aristotle.getReferenceRelations(referenceID).iterator();
    // The loop runs only for a primary name (type 0); a synonym skips it and always gets a new
    // reference. For a primary name, an existing type-0 reference is overwritten in place, so
    // proteins already linked to it see the new name without new relations: setting "X" and then
    // "Y" leaves one reference that reads "Y".
    while(proteinName.type == 0 && iteratorIdSet.hasNext()) {
      Reference reference = aristotle.getReference((ReferenceID)iteratorIdSet.next());
      if (reference instanceof SPTRProteinName && ((SPTRProteinName)reference).type == 0) {
	((SPTRProteinName)reference).name = proteinName.name;
	return;
      }
    }
    // Reached for every synonym and for a first primary name. The new reference is linked from the
    // entry and from each type-0 protein present now.
    ReferenceID id = aristotle.createReference(proteinName);
    aristotle.addRelation(referenceID,id);

    // fetch and add relation to bioobjects for this swissprot reference
    Iterator proteinIterator = aristotle.getReferencedBioobjects(referenceID).iterator();
    while(proteinIterator.hasNext()) {
      BioobjectID bioobjectId = (BioobjectID)proteinIterator.next();
      if (bioobjectId.getType() == 0) {
	aristotle.addRelation(bioobjectId,id); // add the relation from the bioobject to this new reference
      }
    }
  }
  /**
   * Sets the primary name, type 0; a repeat call renames the existing reference rather than adding
   * one.
   */
  public static void setSwissprotProteinName(Aristotle aristotle, ReferenceID referenceID, String proteinNameString) throws ControllerException {
    setSwissrotProteinName(aristotle, referenceID, new SPTRProteinName(proteinNameString, 0));
  }
  /**
   * Adds a synonym, type 1. Each call adds a separate reference, duplicates included, and
   * getSwissprotProteinSynonyms returns them all.
   */
  public static void addSwissprotProteinSynonym(Aristotle aristotle, ReferenceID referenceID, String proteinNameString) throws ControllerException {
    setSwissrotProteinName(aristotle, referenceID, new SPTRProteinName(proteinNameString, 1));
  }

  /**
   * SEQUENCE
   * GENERAL CONSTRUCTOR
   */
  public static void setSequence(Aristotle aristotle, ReferenceID referenceID, String sequence, int molecularWeight, String CRC64) throws ControllerException {
    // When the entry has no sequence reference yet, one sequence bioobject (type 4) is made, then
    // one SPTRSequenceReference per protein on the entry, all hung on that bioobject. If the entry
    // has no protein, the bioobject is created but left unlinked, and getSequenceReference still
    // returns null afterwards. When a sequence reference exists, its fields are overwritten
    // instead.
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID); // get sequence reference if any
    if (reference == null) { // we have to create the whole sequence structure
      // create bioobject (bioobject type 4: sequence)
      BioobjectID bioobjectID = aristotle.createBioobject(4);

      // fetch and add relation to bioobjects for this swissprot reference
      Iterator proteinIterator = aristotle.getReferencedBioobjects(referenceID).iterator();
      while(proteinIterator.hasNext()) {
	BioobjectID bioobjectId = (BioobjectID)proteinIterator.next();
	if (bioobjectId.getType() == 0) {
	  reference = new SPTRSequenceReference(sequence,0,molecularWeight,CRC64);
	  // Each sequence reference gets its own metadata, which the last-sequence-update setters and
	  // getters read.
	  reference.metaData = new SPTRMetaData();
	  ReferenceID sequenceReferenceID = aristotle.createReference(reference);

	  aristotle.addRelation(bioobjectID,sequenceReferenceID); // add the relation from the sequence object to this new reference
	  aristotle.addRelation(bioobjectId,bioobjectID); // add the relation from the bioobject to this new sequence object
	  aristotle.addRelation(bioobjectID,bioobjectId); // add the relation from the sequence object to this new protein object
	  // getSequenceReference follows this direct link from the entry to the sequence reference,
	  // and every sequence getter and setter below depends on it.
	  aristotle.addRelation(referenceID,sequenceReferenceID);  // make a direct relationship to the swissprot reference ID

	}
      }
    }
    else {
      // Update path: CRC64, weight and sequence are replaced, fragmentType is reset to 0, and a
      // fresh SPTRMetaInfo replaces the creation info of this sequence reference. The entry's own
      // creation data on the SwissprotReference is not touched.
      reference.CRC64 = CRC64;
      reference.fragmentType = 0;
      reference.molecularWeight = molecularWeight;
      reference.sequence = sequence;
      reference.metaData.creation = new SPTRMetaInfo();
    }
  }

  /**
   * GENERAL CONSTRUCTOR
   * SEQUENCE
   * PRIMITIVE MANIPULATOR
   */
  public static void setSequence(Aristotle aristotle, ReferenceID referenceID, String sequence) throws ControllerException {
    // Builds the same structure as the five-argument form, but on first creation stores -1 as the
    // molecular weight and an empty CRC64 as placeholders; createSwissprotReference calls it with
    // an empty sequence. On update only the sequence and the creation info change, while weight,
    // CRC64 and fragmentType keep their values.
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID); // get sequence reference if any
    if (reference == null) { // we have to create the whole sequence structure
      // create bioobject (bioobject type 4: sequence)
      BioobjectID bioobjectID = aristotle.createBioobject(4);

      // fetch and add relation to bioobjects for this swissprot reference
      Iterator proteinIterator = aristotle.getReferencedBioobjects(referenceID).iterator();
      while(proteinIterator.hasNext()) {
	BioobjectID bioobjectId = (BioobjectID)proteinIterator.next();
	if (bioobjectId.getType() == 0) {
	  reference = new SPTRSequenceReference(sequence,0,-1,"");
	  reference.metaData = new SPTRMetaData();
	  ReferenceID sequenceReferenceID = aristotle.createReference(reference);

	  aristotle.addRelation(bioobjectID,sequenceReferenceID); // add the relation from the sequence object to this new reference

	  aristotle.addRelation(bioobjectId,bioobjectID); // add the relation from the bioobject to this new sequence object
	  aristotle.addRelation(bioobjectID,bioobjectId); // add the relation from the sequence object to this new protein object

	  aristotle.addRelation(referenceID,sequenceReferenceID);  // make a direct relationship to the swissprot reference ID

	}
      }
    }
    else {
      reference.sequence = sequence;
      reference.metaData.creation = new SPTRMetaInfo();
    }
  }
  /**
   * SEQUENCE
   * PRIMITIVE MANIPULATOR
   */
  public static String getSequence(Aristotle aristotle, ReferenceID referenceID) {
    // Like the other sequence accessors below, this assumes the entry has a sequence reference and
    // throws NullPointerException without one. When several proteins each have their own sequence
    // reference, the one read is whichever getSequenceReference meets first.
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID); // get sequence reference if any
    return reference.sequence;
  }
  /**
   * SEQUENCE
   * PRIMITIVE MANIPULATOR
   */
  public static int getSequenceLength(Aristotle aristotle, ReferenceID referenceID) {
    // The length comes from the sequence reference's own getSequenceLength, not from the
    // preliminary lengths stored on the entry.
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID); // get sequence reference if any
    return reference.getSequenceLength();
  }
  /**
   * SEQUENCE
   * PRIMITIVE MANIPULATOR
   */
  public static void setCRC64(Aristotle aristotle, ReferenceID referenceID, String CRC64) {
    // Changes only this field on the found sequence reference, unlike the five-argument
    // setSequence, which also resets the fragment flag and the creation info.
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID); // get sequence reference if any
    reference.CRC64 = CRC64;
  }
  /**
   * SEQUENCE
   * PRIMITIVE MANIPULATOR
   */
  public static String getCRC64(Aristotle aristotle, ReferenceID referenceID) {
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID); // get sequence reference if any
    return reference.CRC64;
  }
  /**
   * SEQUENCE
   * PRIMITIVE MANIPULATOR
   */
  public static void setMolecularWeight(Aristotle aristotle, ReferenceID referenceID, int molecularWeight) {
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID); // get sequence reference if any
    reference.molecularWeight = molecularWeight;
  }
  /**
   * SEQUENCE
   * PRIMITIVE MANIPULATOR
   */
  public static int getMolecularWeight(Aristotle aristotle, ReferenceID referenceID) {
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceID); // get sequence reference if any
    return reference.molecularWeight;
  }
  /**
   * SEQUENCE
   * Helpmethod.
   * Returns the SPTRSequenceReference if it exists. Null otherwise.
   */
  private static SPTRSequenceReference getSequenceReference(Aristotle aristotle, ReferenceID referenceID) {
    // Returns the first SPTRSequenceReference among the entry's direct relations, or null when
    // there is none. setLastSequenceUpdateDate and setLastSequenceUpdateRelease use that null to
    // call setSequence and then search again.
    Iterator iteratorIdSet = aristotle.getReferenceRelations(referenceID).iterator();
    while(iteratorIdSet.hasNext()) {
      ReferenceID id = (ReferenceID)iteratorIdSet.next();
      Reference reference = aristotle.getReference(id);
      if (reference instanceof SPTRSequenceReference) {
	return (SPTRSequenceReference)reference;
      }
    }
    return null;
  }

  /**
   * Turns a feature key into a feature object by exact, case-sensitive comparison. The keys are
   * distinct, so at most one branch assigns. For example "HELIX" yields a HelixFeature, while
   * "helix" or an unknown key leaves feature null, and the method returns null without creating
   * anything. The returned id is what setFeatureLocation and getFeature expect.
   */
  public static ReferenceID addFeature(Aristotle aristotle, ReferenceID referenceID, String featureString) throws ControllerException {
    SPTRFeature feature=null;

    if (featureString.equals("NP_BIND"))    feature=new NucPhosBindingFeature();
    if (featureString.equals("NON_TER"))    feature=new NonTerminalResidueFeature();
    if (featureString.equals("NON_CONS"))   feature=new NonConsecutiveResidueFeature();
    if (featureString.equals("UNSURE"))     feature=new UncertaintyFeature();
    if (featureString.equals("INIT_MET"))   feature=new InitiatorMethionineFeature();
    if (featureString.equals("SITE"))       feature=new SiteFeature();
    if (featureString.equals("ACT_SITE"))   feature=new ActiveSiteFeature();
    if (featureString.equals("HELIX"))      feature=new HelixFeature();
    if (featureString.equals("TURN"))       feature=new TurnFeature();
    if (featureString.equals("STRAND"))     feature=new StrandFeature();
    if (featureString.equals("REPEAT"))     feature=new RepeatFeature();
    if (featureString.equals("SIMILAR"))    feature=new SimilarityFeature();
    if (featureString.equals("ZN_FING"))    feature=new ZincFingerFeature();
    if (featureString.equals("TRANSMEM"))   feature=new TransmembraneFeature();
    if (featureString.equals("DNA_BIND"))   feature=new DNABindingFeature();
    if (featureString.equals("CA_BIND"))    feature=new CalciumBindingFeature();
    if (featureString.equals("DOMAIN"))     feature=new DomainFeature();
    if (featureString.equals("PEPTIDE"))     feature=new ActivePeptideFeature();
    if (featureString.equals("CHAIN"))          feature=new PolypeptideChainFeature();
    if (featureString.equals("PROPEP"))        feature=new PropeptideFeature();
    if (featureString.equals("TRANSIT"))        feature=new TransitFeature();
    if (featureString.equals("SIGNAL"))        feature=new SignalFeature();
    if (featureString.equals("BINDING"))        feature=new BindingFeature();
    if (featureString.equals("METAL"))        feature=new MetalBindingSiteFeature();
    if (featureString.equals("SE_CYS"))        feature=new SelenocysteineFeature();
    if (featureString.equals("CARBOHYD"))        feature=new GlycosylationSiteFeature();
    if (featureString.equals("THIOETH"))        feature = new ThioetherBondFeature();
    if (featureString.equals("THIOLEST"))        feature= new ThiolesterBondFeature();
    if (featureString.equals("DISULFID"))        feature = new DisulfideBondFeature();
    if (featureString.equals("LIPID"))        feature = new LipidFeature();
    if (featureString.equals("MOD_RES"))        feature = new ResidueModificationFeature();
    if (featureString.equals("MUTAGEN"))        feature = new MutagenFeature();
    if (featureString.equals("VARSPLIC"))        feature = new VarsplicFeature();
    if (featureString.equals("VARIANT"))        feature = new VariantFeature();
    if (featureString.equals("CONFLICT"))        feature = new ConflictFeature();

    if (feature!=null) {
      // The feature is linked from the entry and, in the loop, from the sequence bioobject of each
      // protein; getFeatures and getSequenceOfFeature read it from the sequence side.
      ReferenceID id = aristotle.createReference(feature);
      aristotle.addRelation(referenceID,id);

      // fetch proteins within the referenceID to relate the feature
      Iterator iteratorIdSet = aristotle.getReferencedBioobjects(referenceID).iterator();
      while(iteratorIdSet.hasNext()) {
	BioobjectID bioobjectID = (BioobjectID)iteratorIdSet.next();
	if (bioobjectID.getType() == 0) {
	  // Proteins that addOrganism adds share the first protein's sequence bioobject, so
	  // addRelation can be called with the same pair more than once. A protein with no sequence
	  // bioobject gives a null seqId here.
	  BioobjectID seqId=getReferedSequenceID(aristotle,bioobjectID);
	  aristotle.addRelation(seqId,id);
	}
      }
      return id;
    }
    else
      return null;
  }


  /**
   * Returns null, with a message, when the id names any other kind of reference.
   */
  public static SPTRFeature getFeature(Aristotle aristotle, ReferenceID featureID) {
    Reference reference = (Reference)aristotle.getReference(featureID);
    if (reference instanceof SPTRFeature)
      return (SPTRFeature)reference;
    else
      System.err.println("Given ID does not point to a SPTRFeature! "+
			 "(SimpleSwissprotController:getFeature)");

    return null;
  }

  /**
   * Walks the entry's proteins, then each protein's sequence bioobject, then the references on
   * that bioobject, and keeps the SPTRFeature ids. When two proteins share a sequence, as after
   * addOrganism with a second organism, each feature id appears once per protein in the returned
   * Vector.
   */
  public static Vector getFeatures(Aristotle aristotle, ReferenceID referenceID) {
    Vector features = new Vector();
    // fetch proteins within the referenceID
    Iterator iteratorIdSet = aristotle.getReferencedBioobjects(referenceID).iterator();
    while(iteratorIdSet.hasNext()) {
      BioobjectID bioobjectID = (BioobjectID)iteratorIdSet.next();
      if (bioobjectID.getType()==0) {
	Iterator it=aristotle.getReferencesToBioobject(getReferedSequenceID(aristotle,bioobjectID)).iterator();
	while (it.hasNext()) {
	  ReferenceID id=(ReferenceID)it.next();
	  Reference ref=aristotle.getReference(id);
	  if (ref instanceof SPTRFeature) {
	    features.add(id);
	  }
	}
      }
    }
    return features;
  }
  /**
   * Returns the first type-4 bioobject related to the given one, or null. setSequence relates
   * protein and sequence in both directions, and addOrganism relates them from the protein side,
   * so a search from the protein finds the sequence in both cases.
   */
  private static BioobjectID getReferedSequenceID(Aristotle aristotle, BioobjectID bioobjectID) {
    Iterator it = aristotle.getRelatedBioobjects(bioobjectID).iterator();
    while (it.hasNext()) {
      BioobjectID id = (BioobjectID)it.next();
      if (id.getType()==4) {
	return id;
      }
    }
    return null;
  }
  /**
   * The cast throws ClassCastException unless the id names an SPTRFeature, such as one returned by
   * addFeature. Every call replaces both ends with new SequenceLocation objects; the positions are
   * stored unchecked, and getSequenceOfFeature treats them as 1-based and inclusive.
   */
  public static void setFeatureLocation(Aristotle aristotle, ReferenceID referenceID,
					int loc_from_flag, int loc_from,
					int loc_to_flag, int loc_to) {
    LocatedSequenceFeature feature = (SPTRFeature)aristotle.getReference(referenceID);
    feature.loc_from = new SequenceLocation(loc_from,loc_from_flag);
    feature.loc_to = new SequenceLocation(loc_to,loc_to_flag);
  }

  /**
   * Returns the field written by setSwissprotID; the cast assumes an entry id.
   */
  public static String getSwissprotID(Aristotle aristotle, ReferenceID referenceID) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceID);
    return reference.sptrAccessionNumber;
  }

  /**
   * Passes a fresh SwissprotReference as the search object to getReferenceIDs, the same way exists
   * passes a name object.
   */
  public static Vector getAllSwissprotReferences(Aristotle aristotle) {
    return aristotle.getReferenceIDs(new SwissprotReference());
  }


  /**
   * Matches on the exact runtime class name, so an object of a subclass of the sample's class is
   * not returned, unlike the instanceof tests elsewhere. The sample contributes only its class:
   * getEMBLReferences passes a new EMBLReference and gets back the ids of EMBLReference objects
   * linked directly to the given reference.
   */
  private static Vector getDatabaseReferences(Aristotle aristotle, ReferenceID referenceID, Reference reference) {
    HashSet referencesIdSet = aristotle.getReferenceRelations(referenceID);
    Iterator iterator = referencesIdSet.iterator();
    Vector ret = new Vector();
    while (iterator.hasNext()) {
      ReferenceID id = (ReferenceID)iterator.next();
      String referenceClassName1 = aristotle.getReference(id).getClass().getName();
      String referenceClassName2 = reference.getClass().getName();
      if (referenceClassName1.equals(referenceClassName2)) {
	ret.add(id);
      }
    }
    return ret;
  }

  /**
   * Links the two references both ways, so each appears in the other's getReferenceRelations and a
   * getter works from either side. The kind is not checked, and the add methods below differ only
   * in name, so which getter finds a link depends only on the class of the reference that was
   * linked.
   */
  private static void setDatabaseReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    aristotle.addRelation(referenceId1, referenceId2);
    aristotle.addRelation(referenceId2, referenceId1);
  }


  /*############################### AARHUS2DPAGE ###########################################*/
  public static void addAarhus2DPAGEeference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    // Like every add…Reference method below, this only delegates to setDatabaseReference, so the
    // order of the two ids does not change the result.
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  // get all aarhus2dpage references
  public static Vector getAarhus2DPAGEReferences(Aristotle aristotle, ReferenceID referenceID) {
    // Like each get…References method below, this returns ids, not objects, which
    // aristotle.getReference resolves; a reference with no such link gives an empty Vector.
    return getDatabaseReferences(aristotle, referenceID, new Aarhus2DPAGEReference());
  }
  /*############################### AARHUS2DPAGE ENDS ###########################################*/


  /**
   * ANU2DPAGE
   */
  public static void addANU2DPAGEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  // get all ANU2DPAGE references
  public static Vector getANNU2DPAGEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new ANU2DPAGEReference());
  }
  /**
   * COMPLUYEAST 2DPAGE
   */
  public static void addCOMPLUYEAST2DPAGEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  // get all COMPLUYEAST2DPAGE references
  public static Vector getCOMPLUYEAST2DPAGEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new COMPLUYEAST2DPAGEReference());
  }
  /**
   * DICTYDB
   */
  public static void addDictyDBReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  // get all DictyDB references
  public static Vector getDictyDBReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new DictyDBReference());
  }
  /*************************************** ECO2DBASE*/
  public static void addECO2DBASEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getECO2DBASEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new ECO2DBASEReference());
  }
  /*************************************** ECOGENE*/
  public static void addEcoGeneReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getEcoGeneReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new EcoGeneReference());
  }
  /*************************************** EMBL ***/
  public static void addEMBLReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getEMBLReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new EMBLReference());
  }
  /*************************************** FLYBASE *****/
  public static void addFlyBaseReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getFlyBaseReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new FlyBaseReference());
  }
  /*************************************** GCRDb ********/
  public static void addGCRDbReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getGCRDbReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new GCRDbReference());
  }
  /*************************************** GlycoSuiteDB *********/
  public static void addGlycoSuiteDBReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getGlycoSuiteDBReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new GlycoSuiteDBReference());
  }
  /*************************************** HIV ****************/
  public static void addHIVReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getHIVReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new HIVReference());
  }
  /*************************************** HSC2DPAGE  *********/
  public static void addHSC2DPAGEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getHSC2DPAGEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new HSC2DPAGEReference());
  }
  /*************************************** HSSP ****************/
  public static void addHSSPReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getHSSPReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new HSSPReference());
  }
  /*************************************** InterPro *****/
  public static void addInterProReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getInterProReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new InterProReference());
  }
  /*************************************** Leproma **********/
  public static void addLepromaReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getLepromaReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new LepromaReference());
  }

  /*************************************** ListiList ********/
  public static void addListiListReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getListiListReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new ListiListReference());
  }
  /*************************************** MaizeDB ***********/
  public static void addMaizeDBReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getMaizeDBReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new MaizeDBReference());
  }
  /*************************************** MAIZE2DPAGE *******/
  public static void addMAIZE2DPAGEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getMAIZE2DPAGEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new MAIZE2DPAGEReference());
  }

  /*************************************** MEDLINE ***********/
  public static void addMEDLINEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }

  public static Vector getMEDLINEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new MEDLINEReference());
  }

  /*************************************** MEROPS *************/
  public static void addMEROPSReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }

  public static Vector getMEROPSReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new MEROPSReference());
  }

  /*************************************** MGD ****************/
  public static void addMGDReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }

  public static Vector getMGDReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new MGDReference());
  }

  /*************************************** MIM ****************/
  public static void addMIMReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }

  public static Vector getMIMReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new MIMReference());
  }
  /*************************************** MypuList **********/
  public static void addMypuListReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }

  public static Vector getMypuListReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new MypuListReference());
  }

  /*************************************** PDB **************/
  public static void addPDBReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getPDBReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new PDBReference());
  }

  /*************************************** Pfam *************/
  public static void addPfamReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getPfamReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new PfamReference());
  }

  /*************************************** PHCI2DPAGE ********/
  public static void addPHCI2DPAGEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getPHCI2DPAGEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new PHCI2DPAGEReference());
  }

  /*************************************** PIR ****************/
  public static void addPIRReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getPIRReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new PIRReference());
  }
  /*************************************** PMMA2DPAGE ********/
  public static void addPMMA2DPAGEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getPMMA2DPAGEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new PMMA2DPAGEReference());
  }
  /*************************************** PRINTSReference ***/
  public static void addPRINTSReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getPRINTSReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new PRINTSReference());
  }
  /*************************************** ProDomReference ***/
  public static void addProDomReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getProDomReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new ProDomReference());
  }
  /*************************************** PROSITEREference ***/
  public static void addPROSITEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getPROSITEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new PROSITEReference());
  }
  /*************************************** PubMedReference ***/
  public static void addPubMedReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getPubMedReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new PubMedReference());
  }
  /*************************************** REBASEREference ***/
  public static void addREBASEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getREBASEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new REBASEReference());
  }
  /*************************************** SGDReference ***/
  public static void addSGDReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getSGDReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new SGDReference());
  }
  /*************************************** Siena2DPAGE ***/
  public static void addSiena2DPAGEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getSiena2DPAGEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new Siena2DPAGEReference());
  }
  /*************************************** SMARTReference ***/
  public static void addSMARTReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getSMARTReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new SMARTReference());
  }
  /*************************************** SubTiListReference  ***/
  public static void addSubtiListReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getSubtiListReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new SubtiListReference());
  }
  /*************************************** StyGeneReference ***/
  public static void addStyGeneReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getStyGeneReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new StyGeneReference());
  }
  /*************************************** SWISS2DPAGEReferences ***/
  public static void addSWISS2DPAGEReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getSWISS2DPAGEReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new SWISS2DPAGEReference());
  }
  /*************************************** TIGRReferences ***/
  public static void addTIGRReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getTIGRReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new TIGRReference());
  }
  /*************************************** TIGRFAMsReferences ***/
  public static void addTIGRFAMsReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getTIGRFAMsReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new TIGRFAMsReference());
  }
  /*************************************** TRANSFACReferences ***/
  public static void addTRANSFACReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getTRANSFACReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new TRANSFACReference());
  }
  /*************************************** TubercuListReferences ***/
  public static void addTubercuListReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getTubercuListReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new TubercuListReference());
  }
  /*************************************** WormPepReferences ***/
  public static void addWormPepReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getWormPepReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new WormPepReference());
  }
  /*************************************** ZFINReferences ************/
  public static void addZFINReference(Aristotle aristotle, ReferenceID referenceId1, ReferenceID referenceId2) throws ControllerException {
    setDatabaseReference(aristotle, referenceId1, referenceId2);
  }
  public static Vector getZFINReferences(Aristotle aristotle, ReferenceID referenceID) {
    return getDatabaseReferences(aristotle, referenceID, new ZFINReference());
  }
  /*************************************** Meta information ***/

  public static void setCreationDate(Aristotle aristotle, ReferenceID referenceId, Date date) {
    // Writes the new time into the existing creation Date with setTime instead of replacing the
    // object, so metaData.creation and its date must already be set, and anyone holding that Date
    // object sees the change. The value goes to the entry's metadata, not to the sequence
    // reference's.
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceId);
    reference.metaData.creation.date.setTime(date.getTime());
  }
  public static Date getCreationDate(Aristotle aristotle, ReferenceID referenceId) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceId);
    // Returns a copy, so changing the returned Date does not alter the entry.
    return new Date(reference.metaData.creation.date.getTime());
  }

  /**
   * The creation info is cast to SPTRMetaInfo to reach releaseNumber; any other MetaInfo kind
   * there raises ClassCastException.
   */
  public static void setCreationRelease(Aristotle aristotle, ReferenceID referenceId,
					String releaseNumber)  {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceId);
    ((SPTRMetaInfo)reference.metaData.creation).releaseNumber = releaseNumber;
  }
  public static String getCreationRelease(Aristotle aristotle, ReferenceID referenceId) {
    SwissprotReference reference = (SwissprotReference)aristotle.getReference(referenceId);
    return ((SPTRMetaInfo)reference.metaData.creation).releaseNumber;
  }

  public static void setLastSequenceUpdateDate(Aristotle aristotle,
					       ReferenceID referenceId,
					       Date date) throws ControllerException {
    // Creates the sequence structure on demand with an empty sequence and searches again. If the
    // entry has no protein, setSequence links nothing, the second search still returns null and
    // the next statement throws NullPointerException. A copy of the date is stored, so the
    // caller's Date stays independent.
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceId);
    if (reference == null) {
      setSequence(aristotle, referenceId, "");
      reference = getSequenceReference(aristotle, referenceId);
    }
    ((SPTRMetaData)reference.metaData).update.date = new Date(date.getTime());
  }
  public static Date getLastSequenceUpdateDate(Aristotle aristotle,
					       ReferenceID referenceId) {
    // Reads the sequence reference's update info, not the entry's, which
    // getLastAnnotationUpdateDate reads. Without a sequence reference this throws
    // NullPointerException.
    SPTRMetaData metaData = (SPTRMetaData)getSequenceReference(aristotle,referenceId).metaData;
    return new Date(metaData.update.date.getTime());
  }
  public static void setLastSequenceUpdateRelease(Aristotle aristotle,
						  ReferenceID referenceId,
						  String releaseNumber) throws ControllerException {
    // Same on-demand creation as setLastSequenceUpdateDate, here storing the release string in the
    // sequence reference's update info.
    SPTRSequenceReference reference = getSequenceReference(aristotle, referenceId);
    if (reference == null) {
      setSequence(aristotle, referenceId, "");
      reference = getSequenceReference(aristotle, referenceId);
    }
    ((SPTRMetaInfo)((SPTRMetaData)reference.metaData).update).releaseNumber = releaseNumber;
  }
  public static String getLastSequenceUpdateRelease(Aristotle aristotle,
						    ReferenceID referenceId) {
    return ((SPTRMetaInfo)((SPTRMetaData)getSequenceReference(aristotle,referenceId).metaData).update).releaseNumber;
  }

  /**
   * Annotation updates live in the SwissprotReference's own metaData.update, separate from the
   * sequence update info that the LastSequenceUpdate methods use, so the two releases can differ.
   */
  public static void setLastAnnotationUpdateRelease(Aristotle aristotle,
						    ReferenceID referenceId,
						    String releaseNumber) {
    ((SPTRMetaInfo)((SPTRMetaData)((SwissprotReference)aristotle.getReference(referenceId)).metaData).update).releaseNumber = releaseNumber;
  }
  public static String getLastAnnotationUpdateRelease(Aristotle aristotle,
						      ReferenceID referenceId) {
    return ((SPTRMetaInfo)((SPTRMetaData)((SwissprotReference)aristotle.getReference(referenceId)).metaData).update).releaseNumber;
  }

  /**
   * Replaces the update Date with a copy of the argument, unlike setCreationDate(Date), which
   * changes the existing Date in place.
   */
  public static void setLastAnnotationUpdateDate(Aristotle aristotle,
						 ReferenceID referenceId,
						 Date date) {
    ((SPTRMetaInfo)((SPTRMetaData)((SwissprotReference)aristotle.getReference(referenceId)).metaData).update).date = new Date(date.getTime());
  }

  public static void setLastAnnotationUpdateDate(Aristotle aristotle,
						 ReferenceID referenceId,
						 String date) {
    // Parses day-MON-year text split on '-': the first token is the day, the second an upper-case
    // three-letter month and the third the year. The month becomes the zero-based index that
    // GregorianCalendar expects, so "MAR" gives 2, and an unknown or lower-case month token leaves
    // 0, January. Fewer than three tokens throw NoSuchElementException, and a non-numeric day or
    // year throws NumberFormatException. The resulting time is midnight in the default time zone.
    StringTokenizer strTok = new StringTokenizer(date,"-");
    int day   = Integer.parseInt(strTok.nextToken());
    String monthString = strTok.nextToken();
    int month = 0;
    if (monthString.equals("JAN")) month = 0;
    if (monthString.equals("FEB")) month = 1;
    if (monthString.equals("MAR")) month = 2;
    if (monthString.equals("APR")) month = 3;
    if (monthString.equals("MAY")) month = 4;
    if (monthString.equals("JUN")) month = 5;
    if (monthString.equals("JUL")) month = 6;
    if (monthString.equals("AUG")) month = 7;
    if (monthString.equals("SEP")) month = 8;
    if (monthString.equals("OCT")) month = 9;
    if (monthString.equals("NOV")) month = 10;
    if (monthString.equals("DEC")) month = 11;
    int year  = Integer.parseInt(strTok.nextToken());
    // GregorianCalendar is lenient by default, so an out-of-range day rolls over rather than
    // failing: day 31 with "FEB" lands in early March. A two-digit year token is taken literally,
    // which gives a year in the first century.
    setLastAnnotationUpdateDate(aristotle, referenceId, new GregorianCalendar(year,month,day).getTime());
  }

  public static void setLastSequenceUpdateDate(Aristotle aristotle,
					 ReferenceID referenceId,
					 String date) throws ControllerException {
    // Same parsing as the annotation-date variant, then the Date overload, which can create the
    // sequence structure on demand.
    StringTokenizer strTok = new StringTokenizer(date,"-");
    int day   = Integer.parseInt(strTok.nextToken());
    String monthString = strTok.nextToken();
    int month = 0;
    if (monthString.equals("JAN")) month = 0;
    if (monthString.equals("FEB")) month = 1;
    if (monthString.equals("MAR")) month = 2;
    if (monthString.equals("APR")) month = 3;
    if (monthString.equals("MAY")) month = 4;
    if (monthString.equals("JUN")) month = 5;
    if (monthString.equals("JUL")) month = 6;
    if (monthString.equals("AUG")) month = 7;
    if (monthString.equals("SEP")) month = 8;
    if (monthString.equals("OCT")) month = 9;
    if (monthString.equals("NOV")) month = 10;
    if (monthString.equals("DEC")) month = 11;
    int year  = Integer.parseInt(strTok.nextToken());
    setLastSequenceUpdateDate(aristotle, referenceId, new GregorianCalendar(year,month,day).getTime());
  }

  public static void setCreationDate(Aristotle aristotle,
				     ReferenceID referenceId,
				     String date) {
    // Same parsing once more, delegating to setCreationDate(Date), which updates the existing
    // creation Date in place.
    StringTokenizer strTok = new StringTokenizer(date,"-");
    int day   = Integer.parseInt(strTok.nextToken());
    String monthString = strTok.nextToken();
    int month = 0;
    if (monthString.equals("JAN")) month = 0;
    if (monthString.equals("FEB")) month = 1;
    if (monthString.equals("MAR")) month = 2;
    if (monthString.equals("APR")) month = 3;
    if (monthString.equals("MAY")) month = 4;
    if (monthString.equals("JUN")) month = 5;
    if (monthString.equals("JUL")) month = 6;
    if (monthString.equals("AUG")) month = 7;
    if (monthString.equals("SEP")) month = 8;
    if (monthString.equals("OCT")) month = 9;
    if (monthString.equals("NOV")) month = 10;
    if (monthString.equals("DEC")) month = 11;
    int year  = Integer.parseInt(strTok.nextToken());
    setCreationDate(aristotle,referenceId, new GregorianCalendar(year,month,day).getTime());
  }

  public static Date getLastAnnotationUpdateDate(Aristotle aristotle, ReferenceID referenceId) {
    // Returns a copy of the entry's annotation-update date. The casts require SPTRMetaData and
    // SPTRMetaInfo objects and throw ClassCastException otherwise.
    MetaInfo metaInfo = (SPTRMetaInfo)((SPTRMetaData)((SwissprotReference)aristotle.getReference(referenceId)).metaData).update;
    return new Date(metaInfo.date.getTime());
  }

  /*************************************** CitationReference ***/
  public static ReferenceID createCitation(Aristotle aristotle, CitationReference citationReference) throws ControllerException {
      // Only stores the citation; it is tied to no entry until addCitation or
      // addUnpublishedCitation is called with the returned id.
      return aristotle.createReference(citationReference);
  }

  public static void updateCitation(Aristotle aristotle, ReferenceID referenceID, CitationReference citationReference) {
    Reference reference = aristotle.getReference(referenceID);
    if (reference instanceof CitationReference) {
      CitationReference oldCitationReference = (CitationReference)reference;
    }
    else
      System.err.println("Given ID doesn't point to any CitationReference! (SimpleSwissprotController:updateCitation)");
  }

  public static void addCitation(Aristotle aristotle, ReferenceID swissprotReferenceID, ReferenceID citationId) throws ControllerException {
    Reference reference = aristotle.getReference(swissprotReferenceID);
    Reference citation  = aristotle.getReference(citationId);
    // The duplicate test uses getCitations, which reads citations from the entry's proteins, so an
    // entry with no protein never finds a duplicate. When all three tests pass, the citation is
    // linked from the entry and from every protein present now; a failed test does nothing and
    // prints nothing.
    if (!getCitations(aristotle, swissprotReferenceID).contains(citationId)
	&& reference instanceof SwissprotReference
	&& citation instanceof CitationReference) {

      aristotle.addRelation(swissprotReferenceID,citationId);

      Vector proteins = getProteins(aristotle, swissprotReferenceID);

      for(int g=0;g<proteins.size();g++) {
        aristotle.addRelation(((BioobjectID)proteins.elementAt(g)),citationId);
      }
    }
  }

  public static void addUnpublishedCitation(Aristotle aristotle, ReferenceID swissprotReferenceID, ReferenceID unpublishedId, ReferenceID citationId) throws ControllerException {
    Reference reference = aristotle.getReference(swissprotReferenceID);
    Reference unpublishedReference  = aristotle.getReference(unpublishedId);
    // The unpublished record is linked to its citation first and then added to the entry through
    // addCitation, so the entry lists the unpublished record, not the citation. addCitation
    // repeats its own tests, including that the record is a CitationReference; if that test fails,
    // the link from the record to the citation stays but the entry gains nothing.
    if (!getCitations(aristotle, swissprotReferenceID).contains(unpublishedId)
	&& reference instanceof SwissprotReference
	&& unpublishedReference instanceof UnpublishedCitation
	&& aristotle.getReference(citationId) instanceof CitationReference ) {
      aristotle.addRelation(unpublishedId,citationId);
      addCitation(aristotle,swissprotReferenceID,unpublishedId);
    }
  }

  public static CitationReference getCitation(Aristotle aristotle, ReferenceID citationID) {
    Reference reference = aristotle.getReference(citationID);
    if (reference instanceof CitationReference) {
      CitationReference citationReference = (CitationReference)reference;
      return citationReference;
    }
    else {
      System.err.println("Given ID doesn't point to any CitationReference! "
			 + "(SimpleSwissprotController:getCitation)");
    }
    return null;
  }

  public static boolean isUnpublishedCitation(Aristotle aristotle, ReferenceID citationID) {
    return (aristotle.getReference(citationID) instanceof UnpublishedCitation);
  }

  /**
   * Should be Unpublished citation, returns the citation attached to the reference.
   * Returns null if the given ID is not an UnpublishedCitation.
   */
  public static CitationReference getUnpublishedCitation(Aristotle aristotle, ReferenceID citationID) {
    // verifying that we are in look into a Unpublished reference
    if (aristotle.getReference(citationID) instanceof UnpublishedCitation) {
      // Follows the first relation of the unpublished record, which is the citation that
      // addUnpublishedCitation added when that is its only relation. A record with no relation
      // makes iterator().next() throw NoSuchElementException, and a first relation that is not a
      // citation yields null from getCitation, with a message.
      return getCitation(aristotle,(ReferenceID)aristotle.getReferenceRelations(citationID).iterator().next());
    }
    else
      System.err.println("Given ID is not an UnpublishedCitation! "
			 + "(SimpleSwissprotController.getUnpublishedCitation)");
    return null;
  }

  /**
   * Gathers citations from the entry's proteins rather than from the entry's own relations. A
   * citation linked to two proteins appears twice in the result, and a non-entry id gives an empty
   * Vector without a message.
   */
  public static Vector getCitations(Aristotle aristotle, ReferenceID swissprotReferenceID) {
    Vector citations = new Vector();
    if (aristotle.getReference(swissprotReferenceID) instanceof SwissprotReference) {
      Vector proteins = getProteins(aristotle, swissprotReferenceID);
      for (int g=0;g<proteins.size();g++) {
	Iterator it = aristotle.getReferencesToBioobject(((BioobjectID)proteins.elementAt(g))).iterator();
	while (it.hasNext()) {
          ReferenceID citationID = (ReferenceID)it.next();
          if (aristotle.getReference(citationID) instanceof CitationReference)
	    citations.add(citationID);
	}
      }
    }
    return citations;
  }

  /*************************************** Scientific analysis citation ***/

  public static ReferenceID createScientificAnalysis(Aristotle aristotle, ScientificAnalysis scientificAnalysis) throws ControllerException {
    // Only stores the analysis; addScientificAnalysis ties it to a citation.
    return aristotle.createReference(scientificAnalysis);
  }

  public static void addScientificAnalysis(Aristotle aristotle, ReferenceID citationID, ReferenceID scientificAnalysisID) throws ControllerException {
    Reference reference1 = aristotle.getReference(citationID);
    Reference reference2 = aristotle.getReference(scientificAnalysisID);
    // The citation id is passed first, matching getScientificAnalyses, which looks among the
    // citation's relations. No duplicate test is made.
    if (reference1 instanceof CitationReference && reference2 instanceof ScientificAnalysis)
      aristotle.addRelation(citationID,scientificAnalysisID);
    else
      System.err.println("Given IDs are incorrect! (Should be citation and/or scientific analysis)");
  }
  public static ScientificAnalysis getScientificAnalysis(Aristotle aristotle, ReferenceID scientificAnalysisID) {

    Reference reference = aristotle.getReference(scientificAnalysisID);
    if (reference instanceof ScientificAnalysis)
      return (ScientificAnalysis)reference;
    else
      System.err.println("Given ID is not an inheritor of scientific analysis!");
    return null;
  }

  /**
   * Returns the analysis ids linked from the citation; a non-citation gives a message and an empty
   * Vector.
   */
  public static Vector getScientificAnalyses(Aristotle aristotle, ReferenceID citationID) {
    // find citation
    Vector analyses = new Vector();
    if (aristotle.getReference(citationID) instanceof CitationReference) {
      Iterator it = aristotle.getReferenceRelations(citationID).iterator();
      while (it.hasNext()) {
	ReferenceID scientificAnalysisID = (ReferenceID)it.next();
	if (aristotle.getReference(scientificAnalysisID) instanceof ScientificAnalysis)
	  analyses.add(scientificAnalysisID);
      }
    }
    else
      System.err.println("Given ID is not a citation!");
    return analyses;
  }


  /**
   * Associates the sptrcomment with the swissprot reference
   */
  public static void addSPTRComment(Aristotle aristotle, ReferenceID swissprotID, ReferenceID sptrCommentID) throws ControllerException {
    Reference reference1 = aristotle.getReference(swissprotID);
    Reference reference2 = aristotle.getReference(sptrCommentID);
    // Links entry and comment both ways, so the comment can be found from either side. There is no
    // duplicate test, and wrong kinds are ignored without a message.
    if (reference1 instanceof SwissprotReference && reference2 instanceof SPTRComment) {
      aristotle.addRelation(swissprotID,sptrCommentID);
      aristotle.addRelation(sptrCommentID,swissprotID);
    }

  }

  /**
   * Creates a SPTR comment
   */
  public static ReferenceID createSPTRComment(Aristotle aristotle, SPTRComment sptrCommentReference) throws ControllerException {
    // Only stores the comment; addSPTRComment attaches it to an entry.
    return aristotle.createReference(sptrCommentReference);
  }

  public static SPTRComment getSPTRComment(Aristotle aristotle, ReferenceID sptrCommentID) {
    Reference reference = aristotle.getReference(sptrCommentID);
    if (reference instanceof SPTRComment)
      return (SPTRComment)reference;
    else
      System.err.println("Given ID doesn't point to a SPTRComment! "
			 + "(SimpleSwissprotController:getSPTRComment");
    return null;
  }

  public static void updateSPTRComment(Aristotle aristotle, ReferenceID sptrCommentId, SPTRComment sptrCommentReference) {
    Reference reference = aristotle.getReference(sptrCommentId);
    if (reference instanceof SPTRComment) {
      SPTRComment oldSPTRCommentReference = (SPTRComment)reference;
    }
    else
      System.err.println("Given ID doesn't point to a SPTRComment! "+
			 "(SimpleSwissprotController:updateSPTRComment)");
  }

  public static Vector getSPTRComments(Aristotle aristotle, ReferenceID swissprotID) {
    // Returns the ids of comments linked directly to the given reference, without checking that it
    // is an entry.
    Vector comments = new Vector();
    Iterator it = aristotle.getReferenceRelations(swissprotID).iterator();
    while (it.hasNext()) {
      ReferenceID sptrCommentId = (ReferenceID)it.next();
      Reference reference = aristotle.getReference(sptrCommentId);
      if (reference instanceof SPTRComment) {
	comments.add(sptrCommentId);
      }
    }
    return comments;
  }


  /**
   * Method takes a ReferenceID and returns all references that are referenced by either
   * bioobjects related to input referenceID and referenceID itself.
   */
  public static Vector getReferedReferences(Aristotle aristotle, ReferenceID referenceID) {
    Vector ret = new Vector();
    // Gathers three layers: the reference's own relations, the references on each bioobject tied
    // to it, and the references on every bioobject related to those. For an entry this reaches the
    // sequence bioobject, so feature and sequence references are included. The ids are merged in a
    // HashSet before being copied to the Vector, so each appears once, in set order.
    AbstractCollection referencesColl = aristotle.getReferenceRelations(referenceID);
    HashSet bioobjectSet = aristotle.getReferencedBioobjects(referenceID);
    Iterator bioobjectSetIterator = bioobjectSet.iterator();
    HashSet hashSet = new HashSet();
    while(bioobjectSetIterator.hasNext()) {
      BioobjectID bioobjectID = (BioobjectID)bioobjectSetIterator.next();
      HashSet b = aristotle.getRelatedBioobjects(bioobjectID);
      hashSet.addAll(b);
      referencesColl.addAll(aristotle.getReferencesToBioobject(bioobjectID));
    }

    Iterator hashSetIterator = hashSet.iterator();
    while(hashSetIterator.hasNext()) {
      BioobjectID bioobjectID = (BioobjectID)hashSetIterator.next();
      referencesColl.addAll(aristotle.getReferencesToBioobject(bioobjectID));
    }
    ret.addAll(referencesColl);
    return ret;
  }

  /**
   * Extracts the part of the sequence covered by the SPTR feature.
   * The indexes are checked before the substring is returned.
   */
  public static String getSequenceOfFeature(Aristotle aristotle, ReferenceID sptrFeature) {
    LocatedSequenceFeature feature = (SPTRFeature)aristotle.getReference(sptrFeature);
    // Takes the first bioobject tied to the feature. addFeature ties features to sequence
    // bioobjects, so despite the variable name this is normally the sequence bioobject, whose
    // references include the SPTRSequenceReference read below. A feature with no bioobject makes
    // next() throw NoSuchElementException.
    Iterator it = aristotle.getReferencedBioobjects(sptrFeature).iterator();
    BioobjectID proteinID = (BioobjectID)it.next();
    it = aristotle.getReferencesToBioobject(proteinID).iterator();
    String ret;
    while (it.hasNext()) {
      ReferenceID id = (ReferenceID)it.next();
      Reference ref = aristotle.getReference(id);
      if (ref instanceof SPTRSequenceReference) {
	ret = ((SPTRSequenceReference)ref).sequence;
	// Positions are 1-based and inclusive (SPTRController's convention): for loc_from 2 and loc_to
	// 5 on "MKTAYI" the result is "KTAY". Only loc_to is compared with the length. When the
	// sequence is shorter than loc_to, the result is the empty string.
	if (ret.length() >= feature.loc_to.position && ret.length() > 0)
	  return ret.substring(feature.loc_from.position-1,feature.loc_to.position);
	else
	  return "";
      }
    }
    // Reached when no sequence reference hangs on that bioobject; the caller gets null, not an
    // empty string.
    return null;
  }

}
