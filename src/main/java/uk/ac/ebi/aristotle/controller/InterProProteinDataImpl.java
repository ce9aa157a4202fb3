package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.AristotleInterProException;
import uk.ac.ebi.aristotle.model.interpro.InterProHit;
import uk.ac.ebi.aristotle.model.interpro.SignatureDBReference;
import uk.ac.ebi.interfaces.interpro.InterProException;
import uk.ac.ebi.interfaces.interpro.InterProProteinData;
import uk.ac.ebi.interfaces.interpro.SignatureDBEntry;
import uk.ac.ebi.interfaces.interpro.SignatureDBHit;

/**
 * Access on the InterPro data of one SPTR entry. A signature belongs to the entry when it is
 * related to the entry by InterProHit links; each such link is one hit.
 * @extends InterProProteinData
 */
public class InterProProteinDataImpl implements InterProProteinData {
  static final InterProHit dummyLink = new InterProHit();
  protected SPTREntryImpl entry;
  protected Aristotle currentAristotle;

  /**
   * The Aristotle object is taken once from the entry, and all lookups below work on it.
   */
  public InterProProteinDataImpl(SPTREntryImpl entry) {
    this.entry = entry;
    currentAristotle = this.entry.getAristotle();
  }

  /**
   * Returns the signature database entries hit on this protein, in no particular order.
   * @return the signatures related to the entry by an InterProHit link
   * @throws InterProException
   */
  public SignatureDBEntry[] getSignatureDBEntries() throws InterProException {
    List returnList = new ArrayList();
    ReferenceIDVector allIDs = currentAristotle.getReferenceIDs((String) null);
    for (Iterator it = allIDs.iterator(); it.hasNext();) {
      ReferenceID referenceID = (ReferenceID) it.next();
      Reference reference = currentAristotle.getReference(referenceID);
      if (reference instanceof SignatureDBReference
          && entry.controller.isExistingRelation(referenceID, entry.currentID, dummyLink)) {
        returnList.add(reference);
      }
    }
    SignatureDBEntry[] returnArray = new SignatureDBEntry[returnList.size()];
    returnList.toArray(returnArray);
    return returnArray;
  }

  /**
   * Returns the hits of a signature on this protein.
   * @param signatureDBEntry a signature as returned by getSignatureDBEntries
   * @return the InterProHit links between the signature and the entry, empty if there are none
   * @throws InterProException if the signature is unknown to the entry's Aristotle object
   */
  public SignatureDBHit[] getSignatureDBHits(SignatureDBEntry signatureDBEntry) throws InterProException {
    // The lookup is by identity, so the signature must be the stored object.
    ReferenceID signatureID = currentAristotle.getReferenceID((Reference) signatureDBEntry);
    if (signatureID == null) {
      throw new AristotleInterProException("Given signature entry is unknown to this entry!");
    }
    Vector hits = currentAristotle.getLinkTypes(signatureID, entry.currentID, dummyLink);
    SignatureDBHit[] returnArray = new SignatureDBHit[hits.size()];
    hits.toArray(returnArray);
    return returnArray;
  }
}
