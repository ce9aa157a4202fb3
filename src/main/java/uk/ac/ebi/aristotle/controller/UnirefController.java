package uk.ac.ebi.aristotle.controller;

import java.util.Date;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.uniref.UnirefReference;

/**
 * Base controller for UniRef cluster entries. currentID must point to a UnirefReference, and
 * check() enforces this. The entry's ID, entry name and update date are fields of that reference;
 * organisms, names and links hang off it through dummyLink.
 *
 * @extends Controller
 */
public abstract class UnirefController extends Controller {

  /**
   * Shared link object used for every relation a UniRef controller creates and every lookup it
   * makes.
   */
  static final MetaLink dummyLink = new MetaLink();

  /**
   * Optional SPTR entry whose data the subclasses fall back to when the UniRef entry itself holds
   * none. It is set by SPTRInterfaceFactory.newUniRef100Entry(SPTREntry), and stays null otherwise.
   */
  SPTRController sptrMasterEntry = null;

  /**
   * Runs the base checks, then requires currentID to resolve to a UnirefReference. The casts in
   * the accessors below rely on this having passed.
   */
  void check() throws ControllerException {
    super.check();

    Reference ref = aristotle.getReference(currentID);
    if (!(ref instanceof UnirefReference)) {
      throw new ControllerException("CurrentID doesn't point to a UnirefReference!");
    }
  }

  /**
   * Creates a new UniRef reference of the given type and selects it as current ID.
   * @param type the UniRef type; 1 is UniRef100, the only type known here
   * @return ID of newly created object
   * @throws ControllerException if the type is unknown
   */
  protected ReferenceID newUnirefReference(int type) throws ControllerException {
    UnirefReference reference;
    switch (type) {
      case 1 :
        reference = new UnirefReference();
        break;
      default :
        throw new ControllerException("Unknown UniRef type: " + type);
    }
    ReferenceID refID = aristotle.createReference(reference);
    selectID(refID);
    return refID;
  }

  /**
   * Sets the ID of the UniRef entry.
   * @param id the ID
   * @throws ControllerException in case no ID is selected or the ID is null
   */
  public void setID(String id) throws ControllerException {
    check();
    try {
      ((UnirefReference) aristotle.getReference(currentID)).setID(id);
    }
    catch (ModelException e) {
      throw new ControllerException(e);
    }
  }

  /**
   * Returns the ID of the UniRef entry.
   * @return the ID
   * @throws ControllerException in case no ID is selected
   */
  public String getID() throws ControllerException {
    check();
    return ((UnirefReference) aristotle.getReference(currentID)).getID();
  }

  /**
   * Sets the date of the last update of the UniRef entry.
   * @param date the date
   * @throws ControllerException in case no ID is selected or the date is null
   */
  public void setLastUpdateDate(Date date) throws ControllerException {
    check();
    try {
      ((UnirefReference) aristotle.getReference(currentID)).setLastUpdateDate(date);
    }
    catch (ModelException e) {
      throw new ControllerException(e);
    }
  }

  /**
   * Returns the date of the last update of the UniRef entry.
   * @return the date
   * @throws ControllerException in case no ID is selected
   */
  public Date getLastUpdateDate() throws ControllerException {
    check();
    return ((UnirefReference) aristotle.getReference(currentID)).getLastUpdateDate();
  }

  /**
   * Sets the entry name (the protein name of the cluster).
   * @param name the entry name
   * @throws ControllerException in case no ID is selected or the name is null
   */
  public void setEntryName(String name) throws ControllerException {
    check();
    try {
      ((UnirefReference) aristotle.getReference(currentID)).setEntryName(name);
    }
    catch (ModelException e) {
      throw new ControllerException(e);
    }
  }

  /**
   * Returns the entry name (the protein name of the cluster).
   * @return the entry name
   * @throws ControllerException in case no ID is selected
   */
  public String getEntryName() throws ControllerException {
    check();
    return ((UnirefReference) aristotle.getReference(currentID)).getEntryName();
  }
}
