package uk.ac.ebi.aristotle.controller;

import java.util.List;

import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.go.GOEvidence;
import uk.ac.ebi.aristotle.model.go.GOReference;

/**
 * The GO controller packs the GO reference
 * into an Aristotle object.
 *
 * @extends Controller 
 */

public class GOController extends Controller {
  /**
   * Shared link object passed where a GO link type is expected in queries; the stored links carry
   * the caller's GOEvidence.
   */
  static final GOEvidence dummyLink = new GOEvidence();

  /*
   * users can perform operations on a GOReference object
   */
  void check() throws ControllerException {
    super.check();
    
    Reference ref = aristotle.getReference(currentID);
    // Ensures currentID names a GOReference before any link is read or changed.
    if(!(ref instanceof GOReference)) {
      throw new ControllerException("CurrentID doesn't point to a GOReference!");
    }
  }

  /*
   * internal helper: returns the ID of the single SWISSPROT or TrEMBL
   * reference of the aristotle object
   */
  private ReferenceID getSPTRID() throws ControllerException {
    check();
    ReferenceIDVector allSPRefIDs = SwissprotController.getAllSwissprotReferences(aristotle);
    ReferenceIDVector allTrRefIDs = TremblController.getAllTremblReferences(aristotle);
    
    int spSize = allSPRefIDs.size();
    int trSize = allTrRefIDs.size();
    int allSize = spSize + trSize;

    // One SwissProt plus one TrEMBL entry also counts as two and is rejected.
    if(allSize > 1) {
      throw new ControllerException("Cannot link GO entry to more than one SPTR entry!");
    }
    if(allSize == 0) {
      throw new ControllerException("Given aristotle object does not contain a SPTR entry!");
    }

    return spSize == 0 ? (ReferenceID) allTrRefIDs.get(0) : (ReferenceID) allSPRefIDs.get(0);
  }


  /**
   * Creates a new GO reference.
   * @return the ID of the GO reference
   **/
  public ReferenceID newGOReference() throws ControllerException {
  	// The new reference is not selected; callers must call selectID before linkSPTREntry or
  	// getGOLinks.
  	return aristotle.createReference(new GOReference());
  }
    
  /**
   * Adds a link between the GO reference and a SWISSPROT
   * or a TrEMBL entry.
   * @param goLink type of the link 
   * @throws ControllerException 
   */
  public void linkSPTREntry(GOEvidence goLink) throws ControllerException {
    check();
    ReferenceID sptrID = getSPTRID();
    // The evidence object itself is the link type, so one term can hold several links to the same
    // entry, one per evidence.
    aristotle.addRelation(currentID, sptrID, goLink);
  }
 
  /**
   * Removes the link between the GO reference and the
   * according SWISSPROT or a TrEMBL entry.
   * @param goLink type of the link 
   * @throws ControllerException 
   */
  public void unlinkSPTREntry(GOEvidence goLink) throws ControllerException {
    check();
    ReferenceID sptrID = getSPTRID();
    aristotle.removeRelation(currentID, sptrID, goLink); 
  }  

  /**
   * Returns the GO evidences of the link between this GO reference
   * and the SPTR entry.
   * @return the types of link
   * @throws ControllerException 
   */
  public List getGOLinks() throws ControllerException {
    check();
    ReferenceID sptrID = getSPTRID();
    // dummyLink selects the kind of link; the result lists every evidence between this term and
    // the SPTR entry.
    return aristotle.getLinkTypes(currentID, sptrID, dummyLink);
  }

  /**
   * Returns all GO references linked to the SPTR entry.
   * @throws ControllerException 
   */
  public static ReferenceIDVector getAllLinkedGOReferences(Aristotle aristotle) throws ControllerException {
    return SPTRController.getAllLinkedReferences(aristotle, new GOReference(), dummyLink);
  }
}
