package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.clustr.CluSTrLink;
import uk.ac.ebi.aristotle.model.clustr.CluSTrReference;

/**
 * The CluSTr controller packs the CluSTr reference
 * into an Aristotle object. In addition methods are available
 * to link Sptr entries to a CluSTr entry.
 *
 * @extends Controller 
 */

public class CluSTrController extends Controller {
  /**
   * Single shared link object used as the relation type, so linking, unlinking and the
   * linked-reference lookup all pass the same instance.
   */
  static final CluSTrLink dummyLink = new CluSTrLink();

  /*
   * users can perform operations on a CluSTrReference object
   */
  void check() throws ControllerException {
    // The base checks run first, because the reference lookup below depends on currentID.
    super.check();
    
    Reference ref = aristotle.getReference(currentID);
    // Any other reference kind is rejected here, so the casts to CluSTrReference in the accessors
    // below cannot fail.
    if(!(ref instanceof CluSTrReference)) {
      throw new ControllerException("CurrentID doesn't point to a CluSTrReference!");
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
    // SwissProt and TrEMBL entries are counted together: one of each gives 2 and is rejected, and
    // an object with neither gives 0 and is rejected too.
    int allSize = spSize + trSize;

    if(allSize > 1) {
      throw new ControllerException("Cannot link CluSTr entry to more than one SPTR entry!");
    }
    if(allSize == 0) {
      throw new ControllerException("Given aristotle object does not contain a SPTR entry!");
    }

    // With exactly one entry in total, whichever list is non-empty holds it.
    return spSize == 0 ? (ReferenceID) allTrRefIDs.get(0) : (ReferenceID) allSPRefIDs.get(0);
  }

  /**
   * Creates a new CluSTr reference and selects it as current ID.
   * @return the ID of the CluSTr reference 
   * @throws ControllerException 
   **/
  public ReferenceID newClusterReference() throws ControllerException {
  	// Unlike newGOReference, this also makes the new reference current, so the setters can be
  	// called straight away.
  	ReferenceID refID = aristotle.createReference(new CluSTrReference());
    selectID(refID);
    return refID;
  }

  /**
   * Sets the ID of the cluster entry.
   * @param id the ID
   * @throws ControllerException in case no ID is selected
   **/
  public void setID(String id) throws ControllerException {
    check();
    try {
      CluSTrReference reference = (CluSTrReference) aristotle.getReference(currentID);
      reference.setID(id);
    }
    catch(ModelException e) {
      throw new ControllerException(e);
    }
  }

  /**
   * Returns the ID of the cluster entry.
   * @return the ID
   * @throws ControllerException in case no ID is selected
   **/
  public String getID() throws ControllerException {
    check();
    CluSTrReference reference = (CluSTrReference) aristotle.getReference(currentID);
    return reference.getID();
  }

  /**
   * Sets the cluster size of the cluster entry.
   * @param size the cluster size
   * @throws ControllerException in case no ID is selected
   **/
  public void setClusterSize(int size) throws ControllerException {
    check();
    try {
      CluSTrReference reference = (CluSTrReference) aristotle.getReference(currentID);
      reference.setClusterSize(size);
    }
    catch(ModelException e) {
      throw new ControllerException(e);
    }
  }

  /**
   * Returns the cluster size of the cluster entry.
   * @return the cluster size
   * @throws ControllerException in case no ID is selected
   **/
  public int getClusterSize() throws ControllerException {
    check();
    CluSTrReference reference = (CluSTrReference) aristotle.getReference(currentID);
    return reference.getClusterSize();
  }

  /**
   * Sets the z-level of the CluSTr entry.
   * @param level the z-level
   * @throws ControllerException in case no ID is selected or the level cannot be set
   **/
  public void setZLevel(float level) throws ControllerException {
    check();
    try {
      CluSTrReference reference = (CluSTrReference) aristotle.getReference(currentID);
      reference.setZLevel(level);
    }
    catch(ModelException e) {
      throw new ControllerException(e);
    }
  }

  /**
   * Returns the zLevel of the cluster entry.
   * @return the zLevel
   * @throws ControllerException in case no ID is selected
   **/
  public float getZLevel() throws ControllerException {
    check();
    CluSTrReference reference = (CluSTrReference) aristotle.getReference(currentID);
    return reference.getZLevel();
  }

  /** 
   * Adds a link between the CluSTr entry and a SWISSPROT
   * or a TrEMBL entry.
   */
  public void linkSPTREntry() throws ControllerException {
    check();
    // Fails unless the object holds exactly one SPTR entry, and no relation is added then.
    ReferenceID sptrID = getSPTRID();
    aristotle.addRelation(currentID, sptrID, dummyLink);
  }
 
  /**
   * Removes the link between the CluSTr entry and the
   * according SWISSPROT or a TrEMBL entry.
   */
  public void unlinkSPTREntry() throws ControllerException {
    check();
    ReferenceID sptrID = getSPTRID();
    // The same shared link object as in linkSPTREntry is passed so the matching relation is
    // removed.
    aristotle.removeRelation(currentID, sptrID, dummyLink); 
  }  

  /**
    * Returns all cluster references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllCluSTrReferences(Aristotle aristotle) throws ControllerException {
    // A fresh CluSTrReference serves only as the kind of reference to match.
    return Controller.getAllReferences(aristotle, new CluSTrReference());
  }

  /**
    * Returns all linked cluster references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllLinkedCluSTrReferences(Aristotle aristotle) throws ControllerException {
    return SPTRController.getAllLinkedReferences(aristotle, new CluSTrReference(), dummyLink);
  }    
}
