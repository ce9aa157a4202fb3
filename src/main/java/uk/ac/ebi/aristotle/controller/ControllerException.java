package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.ModelException;

/**
 * ControllerException is thrown in any case which implies
 * calling an illegal method on a controller.
 * @extends Exception
 */

public class ControllerException extends Exception {
  public ControllerException() {
    super();
  }
  
  public ControllerException(String msg) {
    super(msg);
  }

  public ControllerException(ModelException e) {
    // Only the message is kept, prefixed with "ModelException: "; the model exception is not set
    // as the cause.
    super("ModelException: "+e.getMessage());
  }
}
