package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.interpro.InterProReference;

/**
 * The InterPro controller gives access to an InterPro reference
 * in an Aristotle object.
 *
 * @extends Controller
 */
public class InterProController extends Controller {

  /*
   * users can perform operations on an InterProReference object
   */
  void check() throws ControllerException {
    super.check();

    Reference ref = aristotle.getReference(currentID);
    // Any other reference kind is rejected here, so the cast to InterProReference below cannot
    // fail.
    if(!(ref instanceof InterProReference)) {
      throw new ControllerException("CurrentID doesn't point to an InterProReference!");
    }
  }

  /**
   * Returns the accession number of the InterPro entry.
   * @return the accession number
   * @throws ControllerException in case no ID is selected
   **/
  public String getAccessionNumber() throws ControllerException {
    check();
    InterProReference reference = (InterProReference) aristotle.getReference(currentID);
    return reference.getAccessionNumber();
  }

  /**
    * Returns all InterPro references in this data object.
    * @param aristotle the data object users want to work on
    * @throws ControllerException 
    */
  public static ReferenceIDVector getAllInterProReferences(Aristotle aristotle) throws ControllerException {
    // A fresh InterProEntryImpl serves only as the kind of reference to match. Being an
    // InterProReference as well, it matches both the model class and the factory's entries.
    return Controller.getAllReferences(aristotle, new InterProEntryImpl());
  }
}
