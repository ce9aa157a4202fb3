/*
 * Presents one UniParc entry held in an Aristotle container through the UniParcEntry interface,
 * with every read and write going through a UniparcController. setAristotle decides which entry
 * that is: an existing UniParc reference whose UPI matches, the single existing one, or a new one
 * built from the sequence linked to a Swiss-Prot or TrEMBL entry. Cross references are stored as
 * Reference objects, and crossReferenceCache maps each interface object to its ReferenceID so that
 * add, remove and metadata calls can skip the search in findCrossReferenceID. setAristotle
 * replaces both the controller and the cache, so IDs cached before it are dropped.
 * ControllerException is rethrown as AristotleUniparcException, or as IllegalStateException in the
 * plain getters.
 */
package uk.ac.ebi.aristotle.controller;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.uniparc.AristotleUniparcException;
import uk.ac.ebi.aristotle.model.uniparc.UniparcLink;
import uk.ac.ebi.aristotle.model.uniparc.UniparcReference;
import uk.ac.ebi.aristotle.model.uniparc.UniparcSequence;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReferenceMetaData;
import uk.ac.ebi.interfaces.uniparc.UniParcEntry;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

public class UniParcEntryImpl implements UniParcEntry {

  /**
   * Which reference this acts on is fixed by selectID or newUniparcReference, and every accessor
   * below delegates to it.
   */
  protected UniparcController controller;
  /**
   * Keys are UniParcCrossReference objects, looked up by their own equals and hashCode, and values
   * are their ReferenceID. addCrossReference fills it and the one-argument removeCrossReference
   * removes from it.
   */
  protected Map crossReferenceCache;

  /**
   * Starts from a new controller holding a fresh, empty UniParc reference instead of reading an
   * existing container.
   */
  public UniParcEntryImpl() throws UniParcException {

    try {
      controller = new UniparcController();
      controller.newUniparcReference();
      crossReferenceCache = new HashMap();
    } catch (ControllerException ce) {
      throw new AristotleUniparcException(ce);
    }
  } // end constructor

  /**
   * Passing no UPI and no metadata means only a single existing UniParc entry or an SPTR-derived
   * new one can be chosen.
   */
  public UniParcEntryImpl(Aristotle aristotle)
                 throws UniParcException {

    setAristotle(aristotle);

  } // end cosntructor

  public UniParcEntryImpl(Aristotle aristotle, String selectUPI)
                              throws UniParcException {

    setAristotle(aristotle, selectUPI, null);
  } // end constructor

  public UniParcEntryImpl(Aristotle aristotle, String selectUPI,
      UniParcCrossReferenceMetaData metaData)
      throws UniParcException {
    setAristotle(aristotle, selectUPI, metaData);
  } // end constructor

  public Aristotle getAristotle() {

    return controller.getAristotle();
  } // end getAristotle;

  public void setAristotle(Aristotle aristotle)
               throws UniParcException {

    setAristotle(aristotle, null, null);
  } // end setAristotle

  /**
   * Chooses or creates the current UniParc reference in the given container, in this order: UPI
   * match, sole existing entry, new entry derived from SPTR data.
   */
  public void setAristotle(Aristotle aristotle, String selectUPI,
      UniParcCrossReferenceMetaData metaData)
      throws UniParcException {

    try {
      controller = new UniparcController();
      controller.setAristotle(aristotle);
      crossReferenceCache = new HashMap();

      // The cast below assumes every ID returned here resolves to a UniparcReference.
      ReferenceIDVector allIDs = UniparcController.getAllUniparcReferences(
          aristotle);
      int size = allIDs.size();
      Iterator it = allIDs.iterator();
      while (it.hasNext()) {
        ReferenceID referenceID = (ReferenceID) it.next();
        UniparcReference uniparcReference =
            (UniparcReference)
            aristotle.getReference(referenceID);
        // A null selectUPI never matches here, because equals(null) is false. With stored UPIs A
        // and B and selectUPI "B", B is selected and the method returns at once.
        if (uniparcReference.getUPI().equals(selectUPI)) {
          controller.selectID(referenceID);

          return;
        }
      }

      // Traces: one stored entry and a null UPI selects it; three stored entries and a null UPI
      // throws; a non-null UPI that matched nothing above falls through to build a new entry.
      if ((size > 0) &&
          (selectUPI == null)) {
        if (size == 1) {
          controller.selectID( (ReferenceID) allIDs.get(0));
        } else {
          throw new AristotleUniparcException(
              "UPI entries already present!" +
              " Please select one!");
        }

      } else {

        SPTRController sptrController;
        boolean isSP = true;
        // Swiss-Prot references are preferred. TrEMBL is queried only when there are none, and
        // isSP records which controller type to build for the chosen ID.
        ReferenceIDVector sptrIDs =
            SwissprotController.
            getAllSwissprotReferences
            (aristotle);
        if (sptrIDs.size() == 0) {
          isSP = false;
          sptrIDs = TremblController.getAllTremblReferences(aristotle);
          if (sptrIDs.size() > 1) {
            throw new AristotleUniparcException("More than one SPTR entry present!");
          }
        }
        // With no SPTR entry at all, the result is an empty new UniParc reference, and selectUPI
        // and metaData are not applied.
        if (sptrIDs.size() == 0) {
          controller.newUniparcReference();
        } else {
          ReferenceID sptrID = (ReferenceID) sptrIDs.get(0);

          if (isSP) {
            sptrController = new SwissprotController();
          } else {
            sptrController = new TremblController();

          }

          sptrController.setAristotle(aristotle);
          sptrController.selectID(sptrID);

          // The same SPTRLink instance is passed to both relation queries below.
          SPTRLink dummyLink = new SPTRLink();
          BioobjectIDVector proteinIDs = sptrController.getProteins();
          // Using a Set means a sequence reached through several proteins counts once, so two
          // proteins sharing one sequence still pass the single-sequence check.
          Set seqIDs = new HashSet();
          {
            Iterator proteinIterator = proteinIDs.iterator();
            while (proteinIterator.hasNext()) {
              BioobjectID proteinID = (BioobjectID) proteinIterator.next();
              Set bioobjectIDs =
                  aristotle.getRelatedBioobjects(proteinID, dummyLink);

              Iterator bioobjectSetIDs = bioobjectIDs.iterator();
              while (bioobjectSetIDs.hasNext()) {
                BioobjectID id = (BioobjectID) bioobjectSetIDs.next();
                // keep only the sequence bioobjects (type 4)
                if (id.getType() == 4) {
                  seqIDs.add(id);
                }
              }
            }
          }
          // Exactly one linked sequence is required: zero throws and more than one throws.
          if (seqIDs.size() > 1) {
            throw new AristotleUniparcException
                ("More than one sequence linked to given SPTREntry!");
          }
          if (seqIDs.isEmpty()) {
            throw new AristotleUniparcException
                ("No sequence linked to given SPTREntry!");
          }
          BioobjectID sequenceID = (BioobjectID) seqIDs.iterator().next();

          // find the UniParc sequence reference of the linked sequence
          ReferenceID uniparcSequenceID = null;
          {
            Set allRefIDs =
                aristotle.getReferencesToBioobject(sequenceID, dummyLink);
            Iterator refIterator = allRefIDs.iterator();
            // The search stops at the first UniparcSequence found, so if the set held several, its
            // iteration order would decide which one is used.
            while (refIterator.hasNext() && (uniparcSequenceID == null)) {
              ReferenceID candidateID = (ReferenceID) refIterator.next();
              Reference reference = aristotle.getReference(candidateID);
              if (reference instanceof UniparcSequence) {
                uniparcSequenceID = candidateID;
              }
            }
          }
          if (uniparcSequenceID == null) {
            throw new AristotleUniparcException
                ("No uniparc sequence found (in SPTREntry)!");
          }

          // The UPI can only be set once the new reference exists, so it follows the creation.
          // metaData, if given, must be a UniparcLink; it links the SPTR reference as a cross
          // reference, and that ID is not put into crossReferenceCache.
          controller.newUniparcReference(uniparcSequenceID, sequenceID);
          if (selectUPI != null) {
            controller.setUPI(selectUPI);

          }
          if (metaData != null) {
            controller.addDatabaseCrossReference(sptrID, (UniparcLink) metaData);
          }

        }
      }
    } catch (ControllerException ce) {
      throw new AristotleUniparcException(ce);
    }

  } // end setAristotle

  public void setUPI(String upi) throws UniParcException {

    try {
      controller.setUPI(upi);
    } catch (ControllerException ce) {
      throw new AristotleUniparcException(ce);
    }
  }  // end setUPI

  /**
   * The getters convert a controller failure into an unchecked IllegalStateException that carries
   * only the message text, not the cause.
   */
  public String getUPI() {

    try {
      return controller.getUPI();
    } catch (ControllerException ce) {
      throw new IllegalStateException(ce.getMessage());
    }
  } // end getUPI

  public void setSequence(String sequence) throws UniParcException {

    try {
      controller.setSequence(sequence);
    } catch (ControllerException ce) {
      throw new AristotleUniparcException(ce);
    }
  } // end setSequence

  public String getSequence() {

    try {
      return controller.getSequence();
    } catch (ControllerException ce) {
      throw new IllegalStateException(ce.getMessage());
    }
  } // end getSequence

  public int getSequenceLength() {

    // Takes the length of the stored string, so a sequence "MKV" gives 3. A controller failure
    // surfaces as IllegalStateException from getSequence.
    return getSequence().length();
  } // end getSequenceLength

  public void setCRC64(String crc64) throws UniParcException {

    try {
      controller.setCRC64(crc64);
    } catch (ControllerException ce) {
      throw new AristotleUniparcException(ce);
    }
  } // end setCRC64

  public String getCRC64() {

    try {
      return controller.getCRC64();
    } catch (ControllerException ce) {
      throw new IllegalStateException(ce.getMessage());
    }
  } // end getCRC64

  /**
   * Looks up in three steps: the cache, then the container's direct ID lookup, then a linear scan
   * of every stored reference of the same class, compared with equals. Results are not written
   * back to the cache, and null means nothing matched.
   */
  private ReferenceID findCrossReferenceID(UniParcCrossReference uniParcCrossReference) {

    ReferenceID refID = (ReferenceID) crossReferenceCache.get(
        uniParcCrossReference);

    if (refID != null) {
      return refID;
    }

    Aristotle aristotle = controller.getAristotle();

    ReferenceID returnID = aristotle.getReferenceID(
        (Reference) uniParcCrossReference);
    // The scan finds stored references that are equal to the argument but are a different instance
    // from it, which the direct lookup above did not find.
    if (returnID == null) {
      List allXrefs = aristotle.getReferences(uniParcCrossReference.getClass().
                                              getName());

      Iterator it = allXrefs.iterator();

      while (it.hasNext()) {
        Reference reference = (Reference) it.next();
        if (uniParcCrossReference.equals(reference)) {
          returnID = aristotle.getReferenceID(reference);
          break;
        }
      }

    }

    return returnID;
  } // end findCrossReferenceID

  public UniParcCrossReference[] getCrossReferences() throws UniParcException {

    try {
      ReferenceIDVector allRefIDs = controller.getDatabaseCrossReferences();
      // The array has one slot per ID, filled in the controller's iteration order.
      UniParcCrossReference[] returnArray = new UniParcCrossReference[ allRefIDs.
          size()];
      int i = 0;
      Iterator it = allRefIDs.iterator();
      while (it.hasNext()) {
        ReferenceID referenceID = (ReferenceID) it.next();
        returnArray[i] = controller.getCrossReference(referenceID);
        i++;
      }

      return returnArray;
    } catch (ControllerException ce) {
      throw new AristotleUniparcException(ce);
    }
  } // end getCrossReferences

  public boolean removeCrossReference(UniParcCrossReference uniParcCrossReference)
      throws UniParcException {

    ReferenceID crossReferenceID = findCrossReferenceID(uniParcCrossReference);

    if (crossReferenceID == null) {
      return false;
    }

    try {
      // Every link between this entry and the cross reference is removed before the cache entry is
      // dropped. The method returns true even if no links were present.
      UniparcLink[] links = controller.getUniparcLinks(crossReferenceID);
      for (int i = 0; i < links.length; i++) {
        UniparcLink link = links[i];
        controller.removeDatabaseCrossReference(crossReferenceID, link);
      }
      crossReferenceCache.remove(uniParcCrossReference);

      return true;
    } catch (ControllerException ce) {
      throw new AristotleUniparcException(ce);
    }
  } // end removeCrossReference

  public boolean removeCrossReference(UniParcCrossReference uniParcCrossReference,
      UniParcCrossReferenceMetaData uniParcCrossReferenceMetaData) throws
      UniParcException {
    ReferenceID crossReferenceID = findCrossReferenceID(uniParcCrossReference);

    if (crossReferenceID == null) {
      return false;
    }

    try {
      // Removes only the link matching this metadata and returns the controller's result. The
      // cache entry is kept, so later calls still find the ID quickly.
      return controller.removeDatabaseCrossReference(crossReferenceID,
          (UniparcLink)
                                                     uniParcCrossReferenceMetaData);
    } catch (ControllerException ce) {
      throw new AristotleUniparcException(ce);
    }
  } // end removeCrossReference

  public void addCrossReference(UniParcCrossReference uniParcCrossReference,
                                UniParcCrossReferenceMetaData metaData)
      throws UniParcException {

    // Reuses a cached or already stored reference before creating one, so adding the same cross
    // reference twice does not store a second Reference.
    ReferenceID crossReferenceID =
        (ReferenceID) crossReferenceCache.get(uniParcCrossReference);

    if (crossReferenceID == null) {
      Aristotle aristotle = controller.getAristotle();
      crossReferenceID = aristotle.getReferenceID(
          (Reference) uniParcCrossReference);
    }

    try {
      // not yet stored: create the reference
      if (crossReferenceID == null) {
        crossReferenceID = controller.getAristotle().createReference(
            (Reference)
            uniParcCrossReference);
      }
      // Cached before linking, so later lookups for this object skip findCrossReferenceID's scan.
      // The metaData cast requires a UniparcLink.
      crossReferenceCache.put(uniParcCrossReference, crossReferenceID);
      controller.addDatabaseCrossReference(crossReferenceID,
                                           (UniparcLink) metaData);

    } catch (ControllerException ce) {
      throw new AristotleUniparcException(ce);
    }
  } // end addCrossReference

  public UniParcCrossReferenceMetaData[] getCrossReferenceMetaData(UniParcCrossReference uniParcCrossReference)
            throws UniParcException {

    // Unlike the remove methods, which return false, an unknown cross reference is an error here.
    ReferenceID crossReferenceID = findCrossReferenceID(uniParcCrossReference);

    if (crossReferenceID == null) {
      throw new AristotleUniparcException(
          "Cannot find this cross reference: " +
          uniParcCrossReference.toString());
    }

    try {
      // The controller's UniparcLink array is returned directly as the metadata array.
      UniParcCrossReferenceMetaData[] returnArray = controller.getUniparcLinks(
          crossReferenceID);
      return returnArray;
    } catch (ControllerException ce) {
      throw new AristotleUniparcException(ce);
    }

  } // end getCrossReferenceMetaData

} // end UniParcEntryImpl
