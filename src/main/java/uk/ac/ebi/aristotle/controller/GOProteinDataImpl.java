package uk.ac.ebi.aristotle.controller;

import java.util.Iterator;
import java.util.List;

import uk.ac.ebi.aristotle.model.go.AristotleGOException;
import uk.ac.ebi.aristotle.model.go.GOEvidence;
import uk.ac.ebi.aristotle.model.go.GOReference;
import uk.ac.ebi.interfaces.go.GOException;
import uk.ac.ebi.interfaces.go.GOProteinData;
import uk.ac.ebi.interfaces.go.GOTerm;
import uk.ac.ebi.interfaces.sptr.SPTREntry;

/**
 * Access on one SPTR entry.
 * @extends GOProteinData
 */

public class GOProteinDataImpl implements GOProteinData {
  static final GOEvidence dummyLink = new GOEvidence();
  protected SPTREntryImpl entry;
  protected Aristotle currentAristotle;
  
  /**
   * The Aristotle object is taken once from the entry, and all lookups below work on it.
   */
  public GOProteinDataImpl(SPTREntryImpl entry) {
    this.entry = entry;
    currentAristotle = this.entry.getAristotle();
  }

  /*
   * internal helper: if ignoreIfUnknown == true, create a new goterm reference if it
   * doesn't exist yet
   */
  private ReferenceID findGOTerm(GOTerm goTerm, boolean ignoreIfUnknown) throws ControllerException {
    // The term must be a GOReference, and other GOTerm implementations fail this cast. Matching
    // uses equals, so an equal but distinct term object still finds the stored reference.
    GOReference goReference = (GOReference)goTerm;
    GOController goc = new GOController();
    goc.setAristotle(currentAristotle);
    ReferenceIDVector allIDs = GOController.getAllLinkedGOReferences(currentAristotle);
    // try to find this goTerm
    for(Iterator it=allIDs.iterator(); it.hasNext(); ) {
      ReferenceID referenceID = (ReferenceID)it.next();
      GOReference existingReference = (GOReference) currentAristotle.getReference(referenceID);
      if(existingReference.equals(goReference)) {
        return referenceID;
      }
    }
    // With false, an unknown term yields null and nothing is created. With true, the term is
    // created but stays unlinked until linkEntry runs.
    if(!ignoreIfUnknown)
      return null;
    return currentAristotle.createReference(goReference);
  }

  private void linkEntry(ReferenceID goID, uk.ac.ebi.interfaces.go.GOEvidence evidence) 
  throws ControllerException {
    GOController goc = new GOController();
    goc.setAristotle(currentAristotle);
    goc.selectID(goID);
    // The cast requires the evidence to be the model's GOEvidence class.
    goc.linkSPTREntry((GOEvidence) evidence);
  }
  
  private void unLinkEntry(ReferenceID goID, uk.ac.ebi.interfaces.go.GOEvidence evidence) 
  throws ControllerException {
    GOController goc = new GOController();
    goc.setAristotle(currentAristotle);
    goc.selectID(goID);
    goc.unlinkSPTREntry((GOEvidence) evidence);
  }

  public SPTREntry getSPTREntry() throws GOException {
    return entry;
  }

  /**
   *  Add a go term link for this protein.
   */
  public void addGOTerm(GOTerm goTerm, uk.ac.ebi.interfaces.go.GOEvidence goEvidence) 
  throws GOException {
    try {
      // Passing true creates the term reference when no linked one matches it.
      ReferenceID goID = findGOTerm(goTerm, true);
      linkEntry(goID, goEvidence);
    }
    catch(ControllerException e) {
      throw new AristotleGOException(e);
    }
  }

  /**
   * remove a go term link for this protein.
   * @return true if successful false if the term was not known to the protein
   */
  public boolean removeGOTerm(GOTerm goTerm, uk.ac.ebi.interfaces.go.GOEvidence goEvidence) 
  throws GOException {
    try {
      ReferenceID goID = findGOTerm(goTerm, false);
      if(goID == null) {
        return false;
      }
      unLinkEntry(goID, goEvidence);
      return true;
    }
    catch(ControllerException e) {
      throw new AristotleGOException(e);
    }
  }
  
  /**
   * remove all go term links for this protein with a certain term.
   * @return true if successful false if the term was not known to the protein
   */
  public boolean removeGOTerm(GOTerm goTerm) 
  throws GOException {
    uk.ac.ebi.interfaces.go.GOEvidence[] allEvidences = getGOEvidences(goTerm);
    boolean foundOne = false;
    for(int index=0; index<allEvidences.length; index++) {
      uk.ac.ebi.interfaces.go.GOEvidence evidence = allEvidences[index];
      // The call comes before || so every evidence is removed; written the other way round,
      // short-circuiting would skip removals after the first success.
      foundOne = removeGOTerm(goTerm, evidence) || foundOne;
    }
    return foundOne;
  }
  

  /**
   * get a list of evidences for the link between this protein and a GO term 
   * if there is more than one evidence for one link. If the go term is not
   * linked to this protein, an empty array is return and it is not inserted.
   * Insertion has to be done with addGOTerm.
   */
  public uk.ac.ebi.interfaces.go.GOEvidence[] getGOEvidences(GOTerm goTerm) throws GOException {
    try {
      ReferenceID goID = findGOTerm(goTerm, false);
      if(goID == null) return new uk.ac.ebi.interfaces.go.GOEvidence[0];
      GOController goc = new GOController();
      goc.setAristotle(currentAristotle);
      goc.selectID(goID);
      List types = goc.getGOLinks();
      uk.ac.ebi.interfaces.go.GOEvidence[] evidences = new uk.ac.ebi.interfaces.go.GOEvidence[types.size()];
      types.toArray(evidences);
      return evidences;
    }
    catch(ControllerException e) {
      throw new AristotleGOException(e);
    }    
  }
  
  /**
   *  Get all go terms linked to this protein.
   * @return GOTerm[] all go terms to which this protein is linked to
   */
  public GOTerm[] getGOTerms() throws GOException {
    try {
      ReferenceIDVector allIDs = GOController.getAllLinkedGOReferences(currentAristotle);
      // The array is sized from the linked-ID count, so the loop fills each slot exactly once.
      GOTerm[] terms = new GOTerm[allIDs.size()];
      int index = 0;
      for(Iterator it=allIDs.iterator(); it.hasNext(); ) {
        ReferenceID goID = (ReferenceID)it.next();
        terms[index] = (GOTerm)currentAristotle.getReference(goID);
        index++;
      }
      return terms;
    }
    catch(ControllerException e) {
      throw new AristotleGOException(e);
    }
  }
}
