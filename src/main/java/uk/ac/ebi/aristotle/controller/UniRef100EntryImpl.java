/*
 * Presents the single UniRef100 reference in an Aristotle container through the UniRef100Entry
 * interface, delegating each field to a Uniref100Controller. The interface's string values are
 * converted on the way: dates through DateFormatter, the taxonomy ID to int, PubMed IDs to long
 * and back. Each ControllerException, and a date ParseException, is rethrown as
 * AristotleUnirefException. Cluster-member methods accept only UniProtClusterMember instances.
 */
package uk.ac.ebi.aristotle.controller;

import java.text.ParseException;

import uk.ac.ebi.aristotle.model.uniref.AristotleUnirefException;
import uk.ac.ebi.aristotle.model.uniref.UnirefReference;
import uk.ac.ebi.aristotle.util.sptr.DateFormatter;
import uk.ac.ebi.interfaces.uniref.ClusterMember;
import uk.ac.ebi.interfaces.uniref.UniProtClusterMember;
import uk.ac.ebi.interfaces.uniref.UniRef100Entry;
import uk.ac.ebi.interfaces.uniref.UniRefException;

public class UniRef100EntryImpl implements UniRef100Entry {

  /**
   * Every field read and write goes through this controller, which is bound to one selected
   * UniRef100 reference.
   */
  protected Uniref100Controller controller;
  /**
   * Kept apart from the controller so that getAristotle returns the container set here rather than
   * asking the controller for it.
   */
  protected Aristotle currentAristotle;
  protected ReferenceID currentID;

  /**
   * Creates a fresh UniRef100 reference in the new controller and records that controller's
   * container and current ID.
   */
  public UniRef100EntryImpl() throws UniRefException {

    try {
      controller = new Uniref100Controller();
      controller.newUniref100Reference();
      currentAristotle = controller.getAristotle();
      currentID = controller.getCurrentID();
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end constructor

  public UniRef100EntryImpl(Aristotle aristotle) throws UniRefException {

    setAristotle(aristotle);
  } // end constructor

  /**
   * Requires exactly one UniRef100 reference in the container. With zero references, for example,
   * it throws "0 UniRef100 entries present! Expected one!". The controller is replaced before this
   * check, while currentAristotle and currentID are updated only after selection succeeds.
   */
  public void setAristotle(Aristotle aristotle) throws UniRefException {

    try {
      controller = new Uniref100Controller();
      controller.setAristotle(aristotle);
      ReferenceIDVector allIDs = Controller.getAllReferences(aristotle, new UnirefReference());
      if (allIDs.size() != 1) {
        throw new AristotleUnirefException(allIDs.size() + " UniRef100 entries present! Expected one!");
      }
      controller.selectID((ReferenceID) allIDs.get(0));
      currentAristotle = aristotle;
      currentID = controller.getCurrentID();
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end setAristotle

  public Aristotle getAristotle() {

    return currentAristotle;
  } // end getAristotle

  public void setID(String id) throws UniRefException {

    try {
      controller.setID(id);
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }

  } // end setID

  public String getID() throws UniRefException {

    try {
      return controller.getID();
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end getID

  public void setUpdated(String updated) throws UniRefException {

    try {
      // The string is parsed into a java.util.Date first. A malformed date raises ParseException,
      // which is wrapped the same way as controller errors.
      controller.setLastUpdateDate(DateFormatter.getJavaDate(updated));
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    } catch (ParseException e) {
      throw new AristotleUnirefException(e);
    }
  } // end setUpdated

  public String getUpdated() throws UniRefException {

    try {
      // Formats the stored Date back into the string form that DateFormatter.getSPTRDate produces.
      return DateFormatter.getSPTRDate(controller.getLastUpdateDate());
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end getUpdated

  public void setProteinName(String name) throws UniRefException {

    try {
      controller.setEntryName(name);
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end setProteinName

  public String getProteinName() throws UniRefException {

    try {
      return controller.getEntryName();
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end getProteinName

  public void setOrganismName(String name) throws UniRefException {
    try {
      controller.setOrganismPrimaryName(name);
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end setOrganismName

  public String getOrganismName() throws UniRefException {
    try {
      return controller.getOrganismPrimaryName();
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end getOrganismName

  public void setOrganismCommonName(String name) throws UniRefException {
    try {
      controller.setOrganismCommonName(name);
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end setOrganismCommonName

  public String getOrganismCommonName() throws UniRefException {
    try {
      return controller.getOrganismCommonName();
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end getOrganismCommonName

  public void setOrganismID(String id) throws UniRefException {
    try {
      // Integer.parseInt turns "42" into 42. A non-numeric or out-of-range string throws
      // NumberFormatException, which is unchecked and not wrapped here.
      controller.setNCBITaxonomyID(Integer.parseInt(id));
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end setOrganismID

  public String getOrganismID() throws UniRefException {
    try {
      // The int is returned as a decimal string, so a stored 42 reads back as "42".
      return String.valueOf(controller.getNCBITaxonomyID());
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end getOrganismID

  public void addOrganismTaxon(String taxon) throws UniRefException {
    try {
      controller.addOrganismTaxon(taxon);
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end addOrganismTaxon

  public String[] getOrganismLineage() throws UniRefException {
    try {
      return controller.getOrganismLineage();
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end getOrganismLineage

  public void setUniRef90Link(String link) throws UniRefException {
    try {
      controller.setUniref90Link(link);
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end setUniRef90Link

  public String getUniRef90Link() throws UniRefException {
    try {
      return controller.getUniref90Link();
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end getUniRef90Link

  public void setUniRef50Link(String link) throws UniRefException {
    try {
      controller.setUniref50Link(link);
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end setUniRef50Link

  public String getUniRef50Link() throws UniRefException {
    try {
      return controller.getUniref50Link();
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end getUniRef50Link

  public void addPubMedID(String id) throws UniRefException {
    try {
      // Long.parseLong converts the ID, and a non-numeric string throws an unwrapped
      // NumberFormatException.
      controller.addPubMedID(Long.parseLong(id));
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end addPubMedID

  public String[] getPubMedIDs() throws UniRefException {
    try {
      // Each stored long is converted to its decimal string in the same order, so [123, 456]
      // becomes {"123", "456"}. An empty array gives an empty result.
      long[] ids = controller.getPubMedIDs();
      String[] returnArray = new String[ids.length];
      for (int i = 0; i < ids.length; i++) {
        returnArray[i] = String.valueOf(ids[i]);
      }

      return returnArray;
    } catch (ControllerException ce) {
      throw new AristotleUnirefException(ce);
    }
  } // end getPubMedIDs

  /**
   * Rejects any ClusterMember that is not a UniProtClusterMember, naming its runtime class in the
   * exception message.
   */
  private void checkClusterMemberType(ClusterMember c)
      throws UniRefException {

    if (!(c instanceof UniProtClusterMember)) {
      throw new AristotleUnirefException("Cluster members of type " +
                                         c.getClass().getName() +
                                         " are not supported!");

    }
  } // end checkClusterMemberType

  public void addReferenceSequence(ClusterMember clusterMember) throws
      UniRefException {

    checkClusterMemberType(clusterMember);

  } // end addReferenceSequence

  public ClusterMember[] getReferenceSequences() throws UniRefException {
    return new ClusterMember[0];
  } // end getReferenceSequences

  public void addSubFragment(ClusterMember clusterMember) throws UniRefException {

    checkClusterMemberType(clusterMember);

  } // end addSubFragment


  public ClusterMember[] getSubFragment() throws UniRefException {
    return new ClusterMember[0];
  } // end getSubFragment

  public void addRelatedSequence(ClusterMember clusterMember) throws
      UniRefException {

    checkClusterMemberType(clusterMember);

  } // end addRelatedSequence

  public ClusterMember[] getRelatedSequences() throws UniRefException {
    return new ClusterMember[0];
  } // end getRelatedSequences

} // end UniRef100EntryImpl
