package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.PlasmidName;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.TissueName;
import uk.ac.ebi.aristotle.model.TransposonName;
import uk.ac.ebi.aristotle.model.feature.SequenceFeature;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SPTROrganismName;
import uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedCitation;
import uk.ac.ebi.interfaces.citation.Citation;

/**
 * Controller for a single citation. currentID must point to a CitationReference, and check()
 * enforces this. The plasmids, strains, tissues, transposons and organisms a citation reports on
 * are bioobjects linked to the citation, exactly as the base class links them to any reference.
 * Unlike SPTRController, all of them may be attached here.
 *
 * @extends Controller
 */
public class CitationController extends Controller {

  /**
   * Shared link instance used by the one-argument methods below. Callers that create the
   * bioobjects pass their own SPTRLink, which the same template finds again.
   */
  protected final static SPTRLink sptrLink = new SPTRLink();

  /**
   * Runs the base checks, then requires currentID to resolve to a CitationReference. The casts in
   * the accessors below rely on this having passed.
   */
  void check() throws ControllerException {
    super.check();

    Reference ref = aristotle.getReference(currentID);
    if (!(ref instanceof CitationReference)) {
      throw new ControllerException("CurrentID doesn't point to a CitationReference!");
    }
  }

  /* *******************************
   * citations
   */

  /**
   * Returns the selected citation.
   * @return the citation currentID points to
   * @throws ControllerException if no citation is selected
   */
  Citation getCitation() throws ControllerException {
    check();
    return (Citation) aristotle.getReference(currentID);
  }

  /**
   * Returns the citation stored under the given ID. The selection is not changed.
   * @param citationID ID of a citation
   * @return the citation
   * @throws ControllerException if the ID is unknown or does not point to a citation
   */
  CitationReference getCitation(ReferenceID citationID) throws ControllerException {
    Reference ref = checkReferenceID(citationID);
    if (!(ref instanceof CitationReference)) {
      throw new ControllerException("Given ID doesn't point to a citation!");
    }
    return (CitationReference) ref;
  }

  /**
   * Returns the citations the selected unpublished citation is linked to, in stored order and
   * without duplicates.
   * @return IDs of the linked citations
   * @throws ControllerException if the selected citation is not an unpublished citation
   */
  ReferenceIDVector getUnpublishedCitations() throws ControllerException {
    check();
    if (!(aristotle.getReference(currentID) instanceof UnpublishedCitation)) {
      throw new ControllerException("CurrentID doesn't point to an unpublished citation!");
    }

    ReferenceIDVector returnVector = new ReferenceIDVector();
    ArrayList allRefs = aristotle.getOrderedReferenceRelations(currentID, sptrLink);
    for (Iterator it = allRefs.iterator(); it.hasNext();) {
      ReferenceID referenceID = (ReferenceID) it.next();
      Reference ref = aristotle.getReference(referenceID);
      if (ref instanceof CitationReference && !returnVector.contains(referenceID)) {
        returnVector.add(referenceID);
      }
    }
    return returnVector;
  }

  /**
   * Links a citation to the selected citation.
   * @param citationID ID of the citation to link
   * @param metaLink is link type
   * @throws ControllerException if the ID is unknown or does not point to a citation
   */
  void addCitation(ReferenceID citationID, MetaLink metaLink) throws ControllerException {
    check();
    getCitation(citationID);
    aristotle.addRelation(currentID, citationID, metaLink);
  }

  /**
   * Removes every link of the given type between the selected citation and the given one.
   * @param citationID ID of the linked citation
   * @param metaLink is link type
   * @return true if the citations were linked
   * @throws ControllerException if the ID is unknown or does not point to a citation
   */
  boolean removeCitation(ReferenceID citationID, MetaLink metaLink) throws ControllerException {
    check();
    getCitation(citationID);
    boolean found = isExistingRelation(currentID, citationID, metaLink);
    aristotle.removeAllLinkTypes(currentID, citationID, metaLink);
    return found;
  }

  /* *******************************
   * features
   */

  /**
   * Links a feature to the selected citation.
   * @param featureID ID of a feature
   * @param metaLink is link type
   * @throws ControllerException if the ID is unknown or does not point to a feature
   */
  void linkFeature(ReferenceID featureID, MetaLink metaLink) throws ControllerException {
    check();
    Reference ref = checkReferenceID(featureID);
    if (!(ref instanceof SequenceFeature)) {
      throw new ControllerException("Given ID doesn't point to a feature!");
    }
    aristotle.addRelation(currentID, featureID, metaLink);
  }

  /**
   * Removes the link between the selected citation and a feature. A feature that is not linked
   * is left as it is, without an error.
   * @param featureID ID of a feature
   * @param metaLink is link type
   * @throws ControllerException if the ID is unknown
   */
  void unlinkFeature(ReferenceID featureID, MetaLink metaLink) throws ControllerException {
    check();
    checkReferenceID(featureID);
    aristotle.removeAllLinkTypes(currentID, featureID, metaLink);
  }

  /**
   * Returns the features linked to the selected citation, in stored order.
   * @param metaLink is link type
   * @return IDs of the linked features
   */
  ReferenceIDVector getLinkedFeatures(MetaLink metaLink) throws ControllerException {
    check();
    ReferenceIDVector returnVector = new ReferenceIDVector();
    ArrayList allRefs = aristotle.getOrderedReferenceRelations(currentID, metaLink);
    for (Iterator it = allRefs.iterator(); it.hasNext();) {
      ReferenceID referenceID = (ReferenceID) it.next();
      if (aristotle.getReference(referenceID) instanceof SequenceFeature
          && !returnVector.contains(referenceID)) {
        returnVector.add(referenceID);
      }
    }
    return returnVector;
  }

  /* *******************************
   * organisms
   */

  /**
   * Creates an organism that is known only by its abbreviation (the RC name). Its single name is
   * an SPTROrganismName of type ABBREVIATION, linked to the organism and to the citation.
   * @param abbreviation is the RC name of the organism
   * @param metaLink is link type
   * @return BioobjectID of the new organism
   */
  BioobjectID createOrganism(String abbreviation, MetaLink metaLink) throws ControllerException {
    check();
    try {
      BioobjectID organismID = aristotle.createBioobject(7);
      ReferenceID nameID = aristotle.createReference(
          new SPTROrganismName(abbreviation, SPTROrganismName.ABBREVIATION));
      aristotle.addRelation(currentID, nameID, metaLink);
      aristotle.addRelation(organismID, nameID, metaLink);
      return organismID;
    }
    catch (ModelException e) {
      throw new ControllerException(e);
    }
  }

  Vector getOrganismNames(BioobjectID organismID) throws ControllerException {
    check();
    return super.getOrganismNames(organismID, sptrLink);
  }

  /**
   * Returns the abbreviation (RC name) the selected citation uses for an organism: the
   * ABBREVIATION name of the organism that is also linked to this citation.
   * @param organismID is BioobjectID of an organism
   * @return the abbreviation, or null if the citation has none for this organism
   */
  String getOrganismAbbreviation(BioobjectID organismID) throws ControllerException {
    ReferenceID nameID = getOrganismAbbreviationID(organismID);
    if (nameID == null) {
      return null;
    }
    return ((SPTROrganismName) aristotle.getReference(nameID)).getName();
  }

  /**
   * Sets the abbreviation (RC name) the selected citation uses for an organism. An abbreviation
   * of the organism with the same text is reused; the link to a previous abbreviation of this
   * citation is removed. Names other citations use are left untouched.
   * @param organismID is BioobjectID of an organism
   * @param abbreviation is the RC name
   */
  void setOrganismAbbreviation(BioobjectID organismID, String abbreviation) throws ControllerException {
    ReferenceID oldNameID = getOrganismAbbreviationID(organismID);
    if (oldNameID != null) {
      if (((SPTROrganismName) aristotle.getReference(oldNameID)).getName().equals(abbreviation)) {
        return;
      }
      aristotle.removeAllLinkTypes(currentID, oldNameID, sptrLink);
    }

    // an equal abbreviation of this organism may already exist for another citation
    ReferenceIDVector nameIDs = getBioobjectNamesAsReferences(organismID, sptrLink);
    for (Iterator it = nameIDs.iterator(); it.hasNext();) {
      ReferenceID nameID = (ReferenceID) it.next();
      Reference ref = aristotle.getReference(nameID);
      if (ref instanceof SPTROrganismName) {
        SPTROrganismName name = (SPTROrganismName) ref;
        if (name.getType() == SPTROrganismName.ABBREVIATION && name.getName().equals(abbreviation)) {
          aristotle.addRelation(currentID, nameID, sptrLink);
          return;
        }
      }
    }

    try {
      ReferenceID nameID = aristotle.createReference(
          new SPTROrganismName(abbreviation, SPTROrganismName.ABBREVIATION));
      aristotle.addRelation(organismID, nameID, sptrLink);
      aristotle.addRelation(currentID, nameID, sptrLink);
    }
    catch (ModelException e) {
      throw new ControllerException(e);
    }
  }

  /*
   * internal helper: the ID of the organism's ABBREVIATION name that is linked to the citation,
   * or null
   */
  private ReferenceID getOrganismAbbreviationID(BioobjectID organismID) throws ControllerException {
    check();
    if (organismID.getType() != 7) {
      throw new ControllerException("Given bioobject is not an organism!");
    }
    ReferenceIDVector nameIDs = getBioobjectNamesAsReferences(organismID, sptrLink);
    for (Iterator it = nameIDs.iterator(); it.hasNext();) {
      ReferenceID nameID = (ReferenceID) it.next();
      Reference ref = aristotle.getReference(nameID);
      if (ref instanceof SPTROrganismName
          && ((SPTROrganismName) ref).getType() == SPTROrganismName.ABBREVIATION
          && isExistingRelation(currentID, nameID, sptrLink)) {
        return nameID;
      }
    }
    return null;
  }

  /* *******************************
   * plasmids, strains, tissues, transposons
   */

  BioobjectIDVector getPlasmids() throws ControllerException {
    check();
    return super.getPlasmids(sptrLink);
  }

  PlasmidName getPlasmidName(BioobjectID plasmidID) throws ControllerException {
    check();
    return super.getPlasmidName(plasmidID, sptrLink);
  }

  BioobjectIDVector getStrains() throws ControllerException {
    check();
    return super.getStrains(sptrLink);
  }

  Vector getStrainNames(BioobjectID strainID) throws ControllerException {
    check();
    return super.getStrainNames(strainID, sptrLink);
  }

  BioobjectIDVector getTissues() throws ControllerException {
    check();
    return super.getTissues(sptrLink);
  }

  TissueName getTissueName(BioobjectID tissueID) throws ControllerException {
    check();
    return super.getTissueName(tissueID, sptrLink);
  }

  BioobjectIDVector getTransposons() throws ControllerException {
    check();
    return super.getTransposons(sptrLink);
  }

  TransposonName getTransposonName(BioobjectID transposonID) throws ControllerException {
    check();
    return super.getTransposonName(transposonID, sptrLink);
  }
}
