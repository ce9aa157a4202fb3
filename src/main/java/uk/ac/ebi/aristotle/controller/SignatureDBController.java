package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.InterProHit;
import uk.ac.ebi.aristotle.model.interpro.PANTHERReference;
import uk.ac.ebi.aristotle.model.interpro.PIRSuperFamilyReference;
import uk.ac.ebi.aristotle.model.interpro.PRINTSReference;
import uk.ac.ebi.aristotle.model.interpro.PROSITEReference;
import uk.ac.ebi.aristotle.model.interpro.PfamReference;
import uk.ac.ebi.aristotle.model.interpro.ProDomReference;
import uk.ac.ebi.aristotle.model.interpro.SCOPSuperFamilyReference;
import uk.ac.ebi.aristotle.model.interpro.SMARTReference;
import uk.ac.ebi.aristotle.model.interpro.SignatureDBReference;
import uk.ac.ebi.aristotle.model.interpro.TIGRFAMsReference;

/**
 * The signature database controller gives access to a signature database
 * reference (Pfam, PRINTS, ProDom, PROSITE, ...) in an Aristotle object.
 *
 * @extends Controller
 */
public class SignatureDBController extends Controller {
  /**
   * Shared link object passed where the InterProHit link type is expected in queries; each stored
   * InterProHit link from the signature is one hit.
   */
  static final InterProHit dummyLink = new InterProHit();

  /*
   * users can perform operations on a SignatureDBReference object
   */
  void check() throws ControllerException {
    super.check();

    Reference ref = aristotle.getReference(currentID);
    // Any other reference kind is rejected here, so the casts to SignatureDBReference in the
    // accessors below cannot fail.
    if(!(ref instanceof SignatureDBReference)) {
      throw new ControllerException("CurrentID doesn't point to a SignatureDBReference!");
    }
  }

  /**
   * Returns the accession number of the signature.
   * @return the accession number
   * @throws ControllerException in case no ID is selected
   **/
  public String getAccessionNumber() throws ControllerException {
    check();
    SignatureDBReference reference = (SignatureDBReference) aristotle.getReference(currentID);
    return reference.getAccessionNumber();
  }

  /**
   * Returns the InterProHit links of the signature, taken from the references it is related to in
   * the order they were related.
   * @return the hits, each an InterProHit
   */
  private List getHits() {
    List hits = new ArrayList();
    Iterator it = aristotle.getOrderedReferenceRelations(currentID, dummyLink).iterator();
    while(it.hasNext()) {
      hits.addAll(aristotle.getLinkTypes(currentID, (ReferenceID) it.next(), dummyLink));
    }
    return hits;
  }

  /**
   * Returns the number of hits of the signature, i.e. of its InterProHit links.
   * @return the number of hits
   * @throws ControllerException in case no ID is selected
   **/
  public int getHitNumber() throws ControllerException {
    check();
    return getHits().size();
  }

  /**
   * Returns the type of a hit of the signature, as held by its InterProHit link (0 true positive,
   * 1 false positive, 2 false negative, 3 partial, 4 unknown).
   * @param hit index of the hit, from 1 to getHitNumber()
   * @return the hit type
   * @throws ControllerException in case no ID is selected or the index is out of range
   **/
  public int getHitType(int hit) throws ControllerException {
    check();
    List hits = getHits();
    // hit indices are 1-based
    if(hit < 1 || hit > hits.size()) {
      throw new ControllerException("Hit index out of range: " + hit);
    }
    return ((InterProHit) hits.get(hit - 1)).getHitType();
  }

  /**
    * Returns all Pfam references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllPfamReferences(Aristotle aristotle) throws ControllerException {
    // A fresh reference serves only as the kind of reference to match.
    return Controller.getAllReferences(aristotle, new PfamReference());
  }

  /**
    * Returns all PRINTS references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllPRINTSReferences(Aristotle aristotle) throws ControllerException {
    return Controller.getAllReferences(aristotle, new PRINTSReference());
  }

  /**
    * Returns all ProDom references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllProDomReferences(Aristotle aristotle) throws ControllerException {
    return Controller.getAllReferences(aristotle, new ProDomReference());
  }

  /**
    * Returns all PROSITE references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllPROSITEReferences(Aristotle aristotle) throws ControllerException {
    return Controller.getAllReferences(aristotle, new PROSITEReference());
  }

  /**
    * Returns all SMART references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllSMARTReferences(Aristotle aristotle) throws ControllerException {
    return Controller.getAllReferences(aristotle, new SMARTReference());
  }

  /**
    * Returns all TIGRFAMs references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllTIGRFAMsReferences(Aristotle aristotle) throws ControllerException {
    return Controller.getAllReferences(aristotle, new TIGRFAMsReference());
  }

  /**
    * Returns all PIR SuperFamily references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllPIRSuperFamilyReferences(Aristotle aristotle) throws ControllerException {
    return Controller.getAllReferences(aristotle, new PIRSuperFamilyReference());
  }

  /**
    * Returns all SCOP SuperFamily references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllSCOPSuperFamilyReferences(Aristotle aristotle) throws ControllerException {
    return Controller.getAllReferences(aristotle, new SCOPSuperFamilyReference());
  }

  /**
    * Returns all PANTHER references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllPANTHERReferences(Aristotle aristotle) throws ControllerException {
    return Controller.getAllReferences(aristotle, new PANTHERReference());
  }
}
