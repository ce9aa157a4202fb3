package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;

/**
 * Controller for a single cross reference of a Swiss-Prot or TrEMBL entry. currentID must point to
 * an SPTRCrossReference, and check() enforces this.
 *
 * @extends Controller
 */
public class SPTRCrossReferenceController extends Controller {

  /**
   * Runs the base checks, then requires currentID to resolve to an SPTRCrossReference, so the
   * cast in getDatabaseReference cannot fail.
   */
  void check() throws ControllerException {
    super.check();

    Reference ref = aristotle.getReference(currentID);
    if (!(ref instanceof SPTRCrossReference)) {
      throw new ControllerException("CurrentID doesn't point to a SPTRCrossReference!");
    }
  }

  /**
   * Returns the selected cross reference itself, not a copy.
   * @return the cross reference currentID points to
   * @throws ControllerException if no cross reference is selected
   */
  SPTRCrossReference getDatabaseReference() throws ControllerException {
    check();
    return (SPTRCrossReference) aristotle.getReference(currentID);
  }
}
