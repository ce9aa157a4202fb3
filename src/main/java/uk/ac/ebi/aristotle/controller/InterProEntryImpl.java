package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.interpro.InterProReference;
import uk.ac.ebi.interfaces.interpro.InterProEntry;

/**
 * An InterPro entry as handed out by the factory. All data and behaviour come from
 * InterProReference; this class only adds the InterProEntry interface.
 */
public class InterProEntryImpl extends InterProReference implements InterProEntry {

  static final long serialVersionUID = -1284730955613870522L;

  /**
   * Creates an empty InterPro entry.
   */
  public InterProEntryImpl() {
    super();
  }

  /**
   * Copy constructor. Everything InterProReference holds is copied.
   * @param interProEntry the entry to copy
   */
  public InterProEntryImpl(InterProEntryImpl interProEntry) {
    super(interProEntry);
  }
}
