package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * SPTREntry for Integr8. It behaves as SPTREntryImpl and adds the Integr8 interface, but keeps its
 * genes and gene names under the Integr8 link, and the controller of a SwissProt entry makes
 * VARSPLIC features as VarsplicFeatureForIntegr8.
 */
public class Integr8SPTREntryImpl extends SPTREntryImpl implements uk.ac.ebi.interfaces.integr8.SPTREntry {

  /**
   * Creates a new entry of the given type (1 SwissProt, 2 TrEMBL, 3 new TrEMBL).
   * @param entryType the type of the entry
   * @throws SPTRException if the given entry type is unknown
   */
  public Integr8SPTREntryImpl(int entryType) throws SPTRException {
    super(entryType);
  }

  /**
   * Works on the given Aristotle object, which is not copied.
   * @param aristotle holds exactly one SwissProt or TrEMBL entry
   * @throws SPTRException if the object does not contain exactly one SPTR entry
   */
  public Integr8SPTREntryImpl(Aristotle aristotle) throws SPTRException {
    super(aristotle);
  }

  protected SwissprotController newSwissprotController() {
    return new SwissprotControllerForIntegr8();
  }

  protected SPTRController geneController() throws ControllerException {
    Integr8SPTRController geneController = new Integr8SPTRController();
    geneController.setAristotle(currentAristotle);
    geneController.selectID(currentID);
    return geneController;
  }
}
