package uk.ac.ebi.aristotle.controller.old;

import uk.ac.ebi.aristotle.controller.Aristotle;
import uk.ac.ebi.aristotle.controller.BioobjectIDVector;
import uk.ac.ebi.aristotle.controller.ControllerException;
import uk.ac.ebi.aristotle.controller.ReferenceID;
import uk.ac.ebi.aristotle.controller.ReferenceIDVector;
import uk.ac.ebi.aristotle.controller.TremblController;

/**
 * The class <code>SPTREvaluator</code> is the abstract superclass for
 * SPTR Evaluator classes, which provide evaluation query for various
 * types of TREMBL objects.
 *
 * @see		 Evaluator
 */

public abstract class SPTREvaluator extends Evaluator {

  // Data fields

  /**
   * This {@link uk.ac.ebi.aristotle.controller.TremblController} provides access to all TREMBL
   * model objects.
   *
   * @see #getController
   * @see #setController
   * @see uk.ac.ebi.aristotle.controller.TremblController
   */
  protected TremblController controller;

  /**
   * The IDs selected by the evaluation methods. This and the controller exist only after an
   * Aristotle object with exactly one entry was set.
   */
  protected ReferenceIDVector referenceIDContainer;

  protected BioobjectIDVector bioobjectIDContainer;

  // Constructors

  /**
   * Creates a default <code>SPTREvaluator</code> without the given Aristotle object.
   *
   * @see #SPTREvaluator(Aristotle)
   * @see Aristotle
   */
  public SPTREvaluator() throws ControllerException {
    this(new Aristotle());
  }

  /**
   * Creates a default <code>SPTREvaluator</code> with the given Aristotle object.
   * This object will be the representative for the SPTR entry.
   *
   * @param   aristotle the SPTRAristotle object this SPTREvaluator object
   *          connects to.
   */
  public SPTREvaluator(Aristotle aristotle) throws ControllerException {
    setController(aristotle);
  }

  // Container methods

  /**
   * Returns this SPTREvaluator's Aristotle object.
   *
   * @return the Aristotle object of this SPTREvaluator.
   * @see #getController
   */
  public Aristotle getAristotle() {
    // This needs a controller, so it fails unless an Aristotle object with exactly one entry was
    // set.
    return controller.getAristotle();
  }

  /**
   * Sets the Aristotle object of this SPTREvaluator.
   *
   * @param aristotle the Aristotle object to be set for this SPTREvaluator.
   * @exception ControllerException
   *            if the given Aristotle object has more than one entry.
   * @see #getController
   */
  public void setAristotle(Aristotle aristotle) throws ControllerException {
    setController(aristotle);
  }

  /**
   * Returns this SPTREvaluator's <code>TremblController</code>.
   *
   * @return the {@link uk.ac.ebi.aristotle.controller.TremblController} object.
   * @see #setController
   */
  public TremblController getController() {
    return controller;
  }

  // private methods

  private void setController(Aristotle aristotle) throws ControllerException {
    // The Aristotle object must hold at most one TREMBL entry. With none, the controller and
    // containers are not touched and stay null on a new object. With more than one, the call
    // throws and leaves them unchanged.
    ReferenceIDVector allIDs = TremblController.getAllTremblReferences(aristotle);
    switch (allIDs.size()) {
      case 0:
        // nothing
        break;
      case 1:
        // A fresh controller and fresh containers are made on every successful call, so
        // setAristotle drops any earlier selection.
        controller = new TremblController();
	referenceIDContainer = new ReferenceIDVector();
	bioobjectIDContainer = new BioobjectIDVector();
        // there is already only one entry -> use it!
      	controller.setAristotle(aristotle);
	// Selecting the single entry makes later controller calls refer to it.
	controller.selectID((ReferenceID) allIDs.get(0));
        break;
      default:
        throw new ControllerException("Given Aristotle object has more than one entry!");
    }
  }
}
