/*
 * Overrides the SPTR controller's gene and gene-name operations so they record Integr8Link
 * relations among the selected entry (currentID), gene bioobjects and SPTRGeneName references in
 * the shared aristotle object. Each method that changes relations calls check() before it uses
 * currentID. Name lookups merge the Integr8-linked names with the names the parent class finds, so
 * an equal name can be reused instead of being created twice.
 */
package uk.ac.ebi.aristotle.controller;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.integr8.Integr8Link;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;

/**
 * SPTR controller that manages genes and gene names
 * through Integr8 links.
 *
 * @extends SPTRController 
 */

public class Integr8SPTRController extends SPTRController {
  /**
   * This one shared instance is the relation type for every add, remove and lookup here, so all of
   * these calls act on the same kind of link.
   */
  static final Integr8Link integr8Link = new Integr8Link();

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.controller.SPTRController#getGeneNamesAsReferences(uk.ac.ebi.aristotle.model.BioobjectID)
   */
  ReferenceIDVector getGeneNamesAsReferences(BioobjectID geneID) throws ControllerException {
    // The Integr8-linked names come first, and the names from the parent's one-argument lookup are
    // appended to that same vector.
    ReferenceIDVector inIDs = super.getGeneNamesAsReferences(geneID, integr8Link);
    inIDs.addAll(super.getGeneNamesAsReferences(geneID));
    return inIDs;
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.controller.SPTRController#addGeneName(uk.ac.ebi.aristotle.model.BioobjectID, uk.ac.ebi.aristotle.model.sptr.SPTRGeneName)
   */
  ReferenceID addGeneName(BioobjectID geneID, SPTRGeneName sptrGeneName) throws ControllerException {
    check();
    ReferenceIDVector sptrNameIDs = super.getGeneNamesAsReferences(geneID);
    // These IDs are held in a set so the membership test inside the loop is a hash lookup.
    Set integr8NameIDs = new HashSet(super.getGeneNamesAsReferences(geneID, integr8Link));
    for(Iterator it=sptrNameIDs.iterator(); it.hasNext(); ) {
      ReferenceID referenceID = (ReferenceID)it.next();
      Reference reference = aristotle.getReference(referenceID);
      if(reference instanceof SPTRGeneName) {
        if(sptrGeneName.equals(reference)) {
          // An equal name that is already linked through Integr8 is returned unchanged; otherwise
          // the gene, the entry and the name are tied together pairwise with three relations.
          if(!integr8NameIDs.contains(referenceID)) {
            aristotle.addRelation(geneID, currentID, integr8Link);
            aristotle.addRelation(geneID, referenceID, integr8Link);
            aristotle.addRelation(currentID, referenceID, integr8Link);
          }
          return referenceID;
        }
      }
    }
    // the name object for this entry has not been created yet
    ReferenceID refID = aristotle.createReference(sptrGeneName);
    aristotle.addRelation(geneID, refID, integr8Link);
    aristotle.addRelation(currentID, refID, integr8Link);
    return refID;
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.controller.SPTRController#removeGeneName(uk.ac.ebi.aristotle.model.BioobjectID, uk.ac.ebi.aristotle.model.sptr.SPTRGeneName)
   */
  boolean removeGeneName(BioobjectID geneID, SPTRGeneName sptrGeneName) throws ControllerException {
    check();
    // This uses the merged lookup above, so names found either way are checked.
    ReferenceIDVector nameIDs = getGeneNamesAsReferences(geneID);
    boolean found = false;
    for(Iterator it=nameIDs.iterator(); it.hasNext(); ) {
      ReferenceID referenceID = (ReferenceID)it.next();
      Reference reference = aristotle.getReference(referenceID);
      if(reference instanceof SPTRGeneName) {
        if(sptrGeneName.equals(reference)) {
          aristotle.removeRelation(geneID, referenceID, integr8Link);
          aristotle.removeRelation(currentID, referenceID, integr8Link);
          // The loop keeps going after a match, so every equal name is unlinked, not only the
          // first one.
          found = true;            
        }
      }
    }
    return found;
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.controller.SPTRController#getGenes()
   */
  BioobjectIDVector getGenes() throws ControllerException {
    return super.getGenes(integr8Link);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.controller.SPTRController#addGene()
   */
  BioobjectID addGene() throws ControllerException {
    check();

    BioobjectID geneID = super.createGene(new Vector(), integr8Link);
    addGene(geneID, integr8Link);
    return geneID;
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.controller.SPTRController#removeGene(uk.ac.ebi.aristotle.model.BioobjectID)
   */
  boolean removeGene(BioobjectID geneID) throws ControllerException {
    check();
    // remove the links to the gene's SPTRGeneName objects
    Set allNameIDs = aristotle.getReferencesToBioobject(geneID, integr8Link);
    for(Iterator it=allNameIDs.iterator(); it.hasNext(); ) {
      ReferenceID referenceID = (ReferenceID)it.next();
      Reference reference = aristotle.getReference(referenceID);
      if(reference instanceof SPTRGeneName) {
        // All Integr8 link types between the entry and the name are dropped, while only the single
        // gene-to-name relation is removed.
        aristotle.removeAllLinkTypes(currentID, referenceID, integr8Link);
        aristotle.removeRelation(geneID, referenceID, integr8Link);
      }
    }
    // remove link between entry and Integr8Gene
    aristotle.removeRelation(geneID, currentID, integr8Link);

    // This returns true even when the gene had no names.
    return true;
  }

}
