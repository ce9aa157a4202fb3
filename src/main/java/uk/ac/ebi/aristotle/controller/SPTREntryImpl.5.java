package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import uk.ac.ebi.aristotle.model.PlasmidName;
import uk.ac.ebi.aristotle.model.ncbi.NCBITaxonomy;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SPTROrganismName;
import uk.ac.ebi.aristotle.util.interfaces.AbstractAdapter;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * SPTREntry implementation backed by an Aristotle controller. Covers
 * plasmids, taxonomy, NCBI taxonomy IDs, organism names and citations,
 * together with their evidence tags.
 */
public class SPTREntryImpl implements SPTREntry {

  // Main data members.

  /**
   * An Aristotle controller that is associated with the current
   * entry object.
   */
  protected SPTRController controller;

  /**
   * A mapping of the evidence tags.
   */
  protected EvidenceMapping evidenceMapping = new EvidenceMapping();

  /**
   * Link object used when reading organism names.
   */
  static private final SPTRLink sptrLink = new SPTRLink();

  /**
   * The current Aristotle object.
   */
  protected Aristotle currentAristotle;

  public String[] getHydrogenosomeEvidenceTags()
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // Only the first organelle of the hydrogenosome type is used. With none present, an empty
    // array is returned rather than an exception.
    try {
      BioobjectIDVector organelleIDs = controller.getOrganelles();

      for (int iii = 0; iii < organelleIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(iii);

        // Type 104 marks a hydrogenosome organelle.
        if (bioobjectID.getType() == 104)
          return evidenceMapping.getTags(bioobjectID);
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    return new String[0];
  }

  public void addEncodingInPlasmid(String plasmidName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // Adding a name that is already present does nothing, so repeated calls leave one plasmid per
    // name.
    if (!isEncodedInPlasmid(plasmidName)) {
      try {
        BioobjectID plasmidID = controller.createPlasmid(plasmidName);

        controller.addPlasmid(plasmidID);
      }
      catch (ControllerException e) {
        throw new AristotleSPTRException(e);
      }
    }
  }

  public boolean isEncodedInPlasmid(String plasmidName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectIDVector plasmidIDs = controller.getPlasmids();

      for (int iii = 0; iii < plasmidIDs.size(); iii++) {
        BioobjectID plasmidID = (BioobjectID) plasmidIDs.elementAt(iii);
        PlasmidName plasmidNameObject = controller.getPlasmidName(plasmidID);

        if (plasmidNameObject.getName().equals(plasmidName)) return true;
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    return false;
  }

  /**
   * The type check still runs first, so an undefined type reports AristotleSPTRException before
   * the unsupported operation.
   */
  public void removeEncodingInPlasmid(String plasmidName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    throw new UnsupportedOperationException();
  }

  public void addPlasmidEvidenceTag(String plasmidName, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    boolean found = false;

    try {
      BioobjectIDVector plasmidIDs = controller.getPlasmids();

      found = false;

      for (int iii = 0; iii < plasmidIDs.size(); iii++) {
        BioobjectID plasmidID = (BioobjectID) plasmidIDs.elementAt(iii);
        ReferenceID plasmidNameID =
          controller.getPlasmidNameAsReference(plasmidID);
        PlasmidName plasmidNameObject =
          (PlasmidName) currentAristotle.getReference(plasmidNameID);

        // Every plasmid whose name matches gets the tag, not just the first. The exception below
        // fires only if no plasmid name matched at all.
        if (plasmidNameObject.getName().equals(plasmidName)) {
          evidenceMapping.addTag(tag, plasmidNameID);
          found = true;
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }

    if (!found) {
      throw new AristotleSPTRException("Given plasmid name " + plasmidName +
                                       " was not found!");
    }
  }

  public boolean removePlasmidEvidenceTag(String plasmidName, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    boolean deleted = false;

    try {
      BioobjectIDVector plasmidIDs = controller.getPlasmids();

      for (int iii = 0; iii < plasmidIDs.size(); iii++) {
        BioobjectID plasmidID = (BioobjectID) plasmidIDs.elementAt(iii);
        ReferenceID plasmidNameID =
          controller.getPlasmidNameAsReference(plasmidID);
        PlasmidName plasmidNameObject =
          (PlasmidName) currentAristotle.getReference(plasmidNameID);

        if (plasmidNameObject.getName().equals(plasmidName)) {
          // The result is true if any matching plasmid had the tag removed. Later matches still
          // run even after one succeeds.
          boolean onDeleted = evidenceMapping.removeTag(tag, plasmidNameID);

          if (!deleted) deleted = onDeleted;
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    return deleted;
  }

  public String[] getPlasmidEvidenceTags(String plasmidName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ArrayList tags = new ArrayList();

    try {
      BioobjectIDVector plasmidIDs = controller.getPlasmids();

      for (int iii = 0; iii < plasmidIDs.size(); iii++) {
        BioobjectID plasmidID = (BioobjectID) plasmidIDs.elementAt(iii);
        ReferenceID plasmidNameID =
          controller.getPlasmidNameAsReference(plasmidID);
        PlasmidName plasmidNameObject =
          (PlasmidName) currentAristotle.getReference(plasmidNameID);

        // Tags from every plasmid sharing this name are concatenated in plasmid order, so the
        // result may contain repeats.
        if (plasmidNameObject.getName().equals(plasmidName))
          tags.addAll(Arrays.asList(evidenceMapping.getTags(plasmidNameID)));
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }

    String[] returnArray = new String[tags.size()];
    tags.toArray(returnArray);
    return returnArray;
  }

  public String[] getPlasmidNames()
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    String[] returnArray = new String [0];

    try {
      BioobjectIDVector plasmidIDs = controller.getPlasmids();

      // The array is sized only after the plasmids are fetched, so its length always equals the
      // plasmid count. If the fetch fails, the exception replaces the empty default.
      returnArray = new String [plasmidIDs.size()];

      for (int iii = 0; iii < plasmidIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) plasmidIDs.elementAt(iii);

        returnArray[iii] = controller.getPlasmidName(bioobjectID).getName();
      }
      return returnArray;
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  /**
   * The primary organism is simply the first name getOrganismNames returns. With no organism this
   * throws, so every single-argument taxonomy call below depends on an organism having been added
   * first.
   */
  protected String findPrimaryOrganismName() throws SPTRException {
    String [] primaryNames = getOrganismNames();

    if (primaryNames.length == 0) {
      throw new AristotleSPTRException("No organism known yet (add one " +
                                       "with addOrganism)!");
    }
    return primaryNames[0];
  }

  public void addTaxon(String taxon)
    throws SPTRException {
    addTaxon(findPrimaryOrganismName(),taxon);
  }

  public boolean removeTaxon(String taxon)
    throws SPTRException {
    return removeTaxon(findPrimaryOrganismName(), taxon);
  }

  /**
   * Any SPTRException is turned into an empty array here, including an undefined entry type and a
   * missing organism. Callers cannot tell "no organism" from "no taxonomy".
   */
  public String[] getTaxonomy()
    throws SPTRException {
    try {
      return getTaxonomy(findPrimaryOrganismName());
    } catch (SPTRException e) {
      return new String [0];
    }
  }

  /**
   * Like getTaxonomy(), every SPTRException is swallowed, so false also covers an undefined type
   * or no organism at all.
   */
  public boolean removeTaxonomy()
    throws SPTRException {
    try {
      return removeTaxonomy(findPrimaryOrganismName());
    } catch (SPTRException e) {
      return false;
    }
  }

  public void addTaxon(String scientificName, String taxon)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      controller.addSPTRTaxonomyNode(controller.findOrganismID(
        0,scientificName,false),taxon);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeTaxon(String scientificName, String taxon)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectID organismID = controller.findOrganismID(
        0,scientificName,false);
      return controller.removeSPTRTaxonomyNode(organismID, taxon);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public String[] getTaxonomy(String scientificName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    Vector taxi = null;

    try {
      taxi =
        controller.getSPTRTaxonomy(controller.findOrganismID(
          0,scientificName,false));
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    // The array length follows the vector returned for this organism, so an organism without
    // taxonomy yields an empty array.
    String[] returnArray = new String[taxi.size()];
    taxi.toArray(returnArray);
    return returnArray;
  }

  public boolean removeTaxonomy(String scientificName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectID organismID = controller.findOrganismID(
        0,scientificName,false);
      return controller.removeSPTRTaxonomy(organismID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  /**
   * The organism is looked up before the ID is parsed. For "42" the stored ID is the int 42, while
   * a non-numeric string fails before any taxonomy object is created. Both failures surface as
   * AristotleSPTRException.
   */
  public void setNCBITaxonomyID(String name, String taxonomyID)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectID organismID = controller.findOrganismID(
        0,name,false);
      ReferenceID ncbiTaxID =
        controller.createNCBITaxonomy(Integer.parseInt(taxonomyID));
      controller.setNCBITaxonomy(ncbiTaxID, organismID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    catch (NumberFormatException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public String getNCBITaxonomyID(String name)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectID organismID = controller.findOrganismID(
        0,name,false);
      NCBITaxonomy ncbiTaxonomy = controller.getNCBITaxonomy(organismID);
      // An organism without an NCBI taxonomy gives an empty string rather than an exception.
      if (ncbiTaxonomy == null) return "";
      return String.valueOf(ncbiTaxonomy.getID());
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeNCBITaxonomyID(String name)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectID organismID = controller.findOrganismID(
        0,name,false);
      return controller.removeNCBITaxonomy(organismID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public void addNCBITaxonomyIDEvidenceTag(String taxonomyID, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectIDVector organismIDs = controller.getOrganisms();

      for (int iii = 0; iii < organismIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) organismIDs.elementAt(iii);
        ReferenceID taxRefID = controller.getNCBITaxonomyReferenceID(
          bioobjectID);

        if (taxRefID == null) continue;

        NCBITaxonomy ncbiTaxonomy = controller.getNCBITaxonomy(taxRefID);

        if (ncbiTaxonomy == null) continue;

        // The ID is parsed only when an organism with a taxonomy is reached. With no such
        // organism, a malformed ID such as "x1" ends in the not-found exception rather than a
        // NumberFormatException. Only the first matching organism receives the tag.
        if (ncbiTaxonomy.getID() == Integer.parseInt(taxonomyID)) {
          evidenceMapping.addTag(tag, taxRefID);
          return;
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    catch (NumberFormatException e) {
      throw new AristotleSPTRException(e);
    }

    throw new AristotleSPTRException("Given taxonomy ID has not been found: " +
                                     taxonomyID);
  }

  public String[] getNCBITaxonomyIDEvidenceTags(String taxonomyID)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectIDVector organismIDs = controller.getOrganisms();

      for (int iii = 0; iii < organismIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) organismIDs.elementAt(iii);
        ReferenceID taxRefID = controller.getNCBITaxonomyReferenceID(
          bioobjectID);

        if (taxRefID == null) continue;

        NCBITaxonomy ncbiTaxonomy = controller.getNCBITaxonomy(taxRefID);

        if (ncbiTaxonomy == null) continue;

        // The first organism whose NCBI ID matches decides the result. Later organisms with the
        // same ID are never read.
        if (ncbiTaxonomy.getID() == Integer.parseInt(taxonomyID)) {
          return evidenceMapping.getTags(taxRefID);
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    catch (NumberFormatException e) {
      throw new AristotleSPTRException(e);
    }

    return new String [0];
  }

  public boolean removeNCBITaxonomyIDEvidenceTag(String taxonomyID, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectIDVector organismIDs = controller.getOrganisms();

      for (int iii = 0; iii < organismIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) organismIDs.elementAt(iii);
        ReferenceID taxRefID =
          controller.getNCBITaxonomyReferenceID(bioobjectID);

        if (taxRefID == null) continue;

        NCBITaxonomy ncbiTaxonomy = controller.getNCBITaxonomy(taxRefID);

        if (ncbiTaxonomy == null) continue;

        if (ncbiTaxonomy.getID() == Integer.parseInt(taxonomyID)) {
          // This returns on the first ID match, so at most one reference loses the tag.
          return evidenceMapping.removeTag(tag, taxRefID);
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    catch (NumberFormatException e) {
      throw new AristotleSPTRException(e);
    }
    return false;
  }

  public String [] getOrganismRCNames(String scientificName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ArrayList returnList = new ArrayList();

    try {
      BioobjectIDVector organismIDs = controller.getOrganisms();

      for (int iii = 0; iii < organismIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) organismIDs.elementAt(iii);
        Vector organismNames = controller.getOrganismNames(
          bioobjectID, sptrLink);

        for (int jjj = 0; jjj < organismNames.size(); jjj++) {
          SPTROrganismName sptrOrganismName =
            (SPTROrganismName) organismNames.elementAt(jjj);

          // Name type 0 is the scientific name, type 3 an RC name.
          if (sptrOrganismName.getType() == 0 &&
              sptrOrganismName.getName().equals(scientificName)) {
            for (int mmm = 0; mmm < organismNames.size(); mmm++) {
              SPTROrganismName name =
                (SPTROrganismName) organismNames.elementAt(mmm);

              if (name.getType() == 3)
                returnList.add(name.getName());
            }
          }
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }

    String returnArray[] = new String[returnList.size()];
    returnList.toArray(returnArray);
    return returnArray;
  }

  public void addCitation(Citation citation)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // Lookup runs outside the try, so its own SPTRException propagates as is rather than being
    // wrapped.
    ReferenceID citationID = findCitationID(citation, true);

    try {
      controller.addCitation(citationID);

      if (citation instanceof AbstractAdapter)
        ((AbstractAdapter) citation).addEntry(this);
    }
    catch (Exception e) {
      throw new AristotleSPTRException(e);
    }
  }

  public void addCitation(Citation citation, String[] tags)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ReferenceID citationID = findCitationID(citation, true);

    // The citation is added and the adapter linked before any tag is applied. If a tag fails, the
    // citation stays attached without the remaining tags. A null tags array fails here and is
    // wrapped, like any other exception.
    try {
      controller.addCitation(citationID);

      if (citation instanceof AbstractAdapter)
        ((AbstractAdapter) citation).addEntry(this);

      for (int iii = 0; iii < tags.length; iii++) {
        String tag = tags[iii];
        evidenceMapping.addTag(tag, citationID);
      }
    }
    catch (Exception e) {
      throw new AristotleSPTRException(e);
    }
  }

  public void addCitation(Citation citation, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // The single tag is wrapped in a one-element array so both overloads share one path.
    String[] dummy = new String[1];
    dummy[0] = tag;
    addCitation(citation, dummy);
  }

  public void addCitationEvidenceTag(Citation citation, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // The citation must already be resolvable, since lookup here is called with false, unlike
    // addCitation.
    ReferenceID citationID = findCitationID(citation, false);

    try {
      evidenceMapping.addTag(tag, citationID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeCitation(Citation citation)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ReferenceID citationID = findCitationID(citation, false);

    // The adapter is unlinked from this entry before the controller removes the citation. If
    // removal then throws, the adapter link is already gone.
    try {
      if (citation instanceof AbstractAdapter)
        ((AbstractAdapter) citation).removeEntry(this);

      return controller.removeCitation(citationID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeAllCitations()
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // The citations are collected before any are removed, so removal does not disturb the
    // iteration. The result is true if at least one removal returned true, and every citation is
    // still attempted.
    Citation[] citations = getCitations();
    boolean foundOne = false;

    for (int iii = 0; iii < citations.length; iii++) {
      boolean value = removeCitation(citations[iii]);
      if (!foundOne) foundOne = value;
    }
    return foundOne;
  }

  public boolean removeCitationEvidenceTag(Citation citation, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ReferenceID citationID = findCitationID(citation, false);

    try {
      return evidenceMapping.removeTag(tag, citationID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public Citation[] getCitations(Citation citationType)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // A fresh CitationController bound to the current Aristotle object is used for each call. Each
    // ID is selected before its citation is read.
    ArrayList returnList = null;

    try {
      ReferenceIDVector citationIDs = controller.getCitations();
      CitationController citctl = new CitationController();
      citctl.setAristotle(currentAristotle);

      returnList = new ArrayList();

      for (int iii = 0; iii < citationIDs.size(); iii++) {
        ReferenceID citationID = (ReferenceID) citationIDs.elementAt(iii);
        citctl.selectID(citationID);
        Citation citation =  citctl.getCitation();

        // A null type returns every citation of the entry.
        if (citationType == null)
          returnList.add(citation);
        else {
          if ((citation.getClass()).isInstance(citationType))
            returnList.add(citation);
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }

    Citation returnArray[] =  new Citation[returnList.size()];
    returnList.toArray(returnArray);
    return returnArray;
  }
  /**
   * This is shorthand for getCitations(null), which returns all citations.
   */
  public Citation[] getCitations()
    throws SPTRException, UnsupportedOperationException {
    return getCitations(null);
  }
  /**
   * The citation is looked up, not created. Its tags come straight from the evidence mapping.
   */
  public String[] getCitationEvidenceTags(Citation citation)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ReferenceID citationID = findCitationID(citation, false);
    return evidenceMapping.getTags(citationID);
  }
}
