package uk.ac.ebi.aristotle.controller;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.uniparc.UniparcLink;
import uk.ac.ebi.aristotle.model.uniparc.UniparcReference;
import uk.ac.ebi.aristotle.model.uniparc.UniparcSequence;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;

/**
 * This class provides access to methods relevant for Uniparc entries.<br>
 * It automatically creates the respective other objects (e.g. the UniparcSequence) itself.
 */
public class UniparcController extends Controller {

  /**
   * Shared link instance used for every relation this class creates and every lookup it makes. It
   * is also the default link for cross references.
   */
  static final UniparcLink dummyLink=new UniparcLink();

  /**
   * Runs the base checks, then requires currentID to resolve to a UniparcReference. The casts in
   * the accessors below rely on this having passed.
   */
  void check() throws ControllerException {
    super.check();

    Reference ref=aristotle.getReference(currentID);
    if(!(ref instanceof UniparcReference))
      throw new ControllerException("CurrentID doesn't point to a UniparcReference!");
  }


  /**
   * Creates a new UniparcReference object.
   * It automatically creates a Bioobject behind the Uniparc reference, as well as the corresponding
   * UniparcSequence object.<br>It also sets this object as currently selected.
   * @return ID of newly created object.
   * @throws ControllerException
   */
  public ReferenceID newUniparcReference() throws ControllerException {
    // A fresh entry owns its own sequence objects, so it is marked unique. The overload below,
    // which reuses given sequence objects, marks its reference non-unique.
    UniparcReference ref=new UniparcReference();
    ref.setUnique(true);

    ReferenceID refID=aristotle.createReference(ref);
    // Must come before the relations below, because they use currentID rather than refID.
    selectID(refID);

    // The bioobject, the entry and the UniparcSequence are linked pairwise.
    // getInternalUniparcSequence later finds the UniparcSequence by walking from this bioobject.
    BioobjectID sequenceID=aristotle.createBioobject(4);
    aristotle.addRelation(sequenceID, currentID, dummyLink);

    ReferenceID uniparcSequenceID=aristotle.createReference(new UniparcSequence());
    aristotle.addRelation(currentID, uniparcSequenceID, dummyLink);
    aristotle.addRelation(sequenceID, uniparcSequenceID, dummyLink);

    return refID;
  }

  /**
   * Attaches a new, non-unique entry to an existing sequence bioobject and UniparcSequence, so
   * several entries can share them. Neither argument is checked for type here.
   */
  public ReferenceID newUniparcReference(ReferenceID uniparcSequenceID, BioobjectID sequenceID) throws ControllerException{
    UniparcReference ref=new UniparcReference();
    ref.setUnique(false);

    ReferenceID refID=aristotle.createReference(ref);
    selectID(refID);

    aristotle.addRelation(sequenceID, currentID, dummyLink);
    aristotle.addRelation(currentID, uniparcSequenceID, dummyLink);
    aristotle.addRelation(sequenceID, uniparcSequenceID, dummyLink);

    return refID;
  }

  /**
   * Sets the UniParc id (upi) for the currently selected dataset.
   * @param upi The new value.
   * @throws ControllerException
   */
  public void setUPI(String upi) throws ControllerException  {
    check();
    try {
      UniparcReference reference=(UniparcReference)aristotle.getReference(currentID);
      reference.setUPI(upi);
    }
    catch(ModelException e){
      throw new ControllerException(e);
    }
  }


  /**
   * This method returns the UPI for the currently selected dataset.
   * @return see above.
   * @throws ControllerException
   */
  public String getUPI() throws ControllerException  {
    check();

    UniparcReference reference=(UniparcReference)aristotle.getReference(currentID);
    return reference.getUPI();
  }

  /**
   * This method returns the internal UniparcSequence object for the currently selected entry.
   * @return see above.
   * @throws ControllerException
   */
  private UniparcSequence getInternalUniparcSequence() throws ControllerException  {
    check();

    // More than one sequence bioobject for the entry is treated as an error.
    BioobjectIDVector seqIDs=getSequences(dummyLink);
    if(seqIDs.size()>1) throw new ControllerException("Error! Given uniparc entry has more than one sequence object!");
    BioobjectID sequenceID=(BioobjectID)seqIDs.get(0);

    // Only one UniparcSequence is expected among the references to the sequence. HashSet order is
    // unspecified, so if there were several, the one returned would be arbitrary.
    HashSet allRefIDs=aristotle.getReferencesToBioobject(sequenceID, dummyLink);
    Iterator it=allRefIDs.iterator();
    while(it.hasNext()){
      ReferenceID referenceID=(ReferenceID)it.next();
      Reference reference=aristotle.getReference(referenceID);
      if(reference instanceof UniparcSequence)
        return (UniparcSequence)reference;
    }
    throw new ControllerException("Error! No UniparcSequence object found!");
  }


  /**
   * Sets the sequence for the currently selected UniparcEntry
   * @param sequence The new sequence.
   * @throws ControllerException
   */
  public void setSequence(String sequence) throws ControllerException{

    // The check() call happens inside getInternalUniparcSequence.
    UniparcSequence uniparcSequence=getInternalUniparcSequence();

    try {
      uniparcSequence.setSequence(sequence);
    }
    catch(ModelException e){
      throw new ControllerException(e);
    }
  }


  /**
   * Returns the sequence for the currently selected uniparcEntry.
   * @return see above..
   * @throws ControllerException
   */
  public String getSequence() throws ControllerException{
    UniparcSequence uniparcSequence=getInternalUniparcSequence();
    return uniparcSequence.getSequence();
  }

  /**
   * Sets the new CRC64 checksum.
   * @param crc64 The new checksum.
   * @throws ControllerException
   */
  public void setCRC64(String crc64) throws ControllerException{
    UniparcSequence uniparcSequence=getInternalUniparcSequence();
    try{
      uniparcSequence.setCRC64(crc64);
    }catch(ModelException e){
      throw new ControllerException(e);
    }
  }

  /**
   * Returns the CRC64 checksum of the sequence..
   * @return see above.
   * @throws ControllerException
   */
  public String getCRC64() throws ControllerException{
    UniparcSequence uniparcSequence=getInternalUniparcSequence();
    return uniparcSequence.getCRC64();
  }

  /**
   * Returns the cross reference pointed to by the given ReferenceID, or throws a Controller exception if the
   * given reference is not an instance of UniParcCrossReference.
   * @param referenceID The ID of the cross reference.
   * @return see above.
   * @throws ControllerException
   */
  protected UniParcCrossReference getCrossReference(ReferenceID referenceID) throws ControllerException{
    check();

    Reference reference=aristotle.getReference(referenceID);

    if(!(reference instanceof UniParcCrossReference))
      throw new ControllerException("Given ID ("+referenceID.toString()+" does not point to an instance of UniParcCrossReference!");

    return (UniParcCrossReference)reference;
  }


  /**
   * This method adds a database cross reference to the currently selected Uniparc entry. The link defaults to a UniparcLink with no id instance.
   * @param referenceID The ID of the cross reference.
   * @throws ControllerException
   */
  public void addDatabaseCrossReference(ReferenceID referenceID) throws ControllerException{
    addDatabaseCrossReference(referenceID, dummyLink);
  }


  /**
   * This method adds a database cross reference to the currently selected Uniparc entry.
   * @param referenceID The ID of the cross reference.
   * @param link The link type for this relation.
   * @throws ControllerException
   */
  public void addDatabaseCrossReference(ReferenceID referenceID, UniparcLink link) throws ControllerException{
    // Called only for its check: it throws unless referenceID points to a UniParcCrossReference.
    // The return value is not needed.
    getCrossReference(referenceID);

    // The cross reference is linked from both the entry and its first sequence bioobject with the
    // same link. removeDatabaseCrossReference removes both relations.
    aristotle.addRelation(currentID, referenceID, link);
    BioobjectIDVector seqIDs=getSequences(dummyLink);
    BioobjectID seqID=(BioobjectID)seqIDs.get(0);
    aristotle.addRelation(seqID, referenceID, link);
  }

  /**
   * This method returns a vector of all database cross references of the currently selected Uniparc entry.
   * @return see above.
   */
  public ReferenceIDVector getDatabaseCrossReferences(){
    // No check() here. The filter below is needed because the entry's relations also include
    // non-cross-reference objects such as its UniparcSequence.
    HashSet refIDs=aristotle.getReferenceRelations(currentID, dummyLink);

    ReferenceIDVector returnVector=new ReferenceIDVector();
    Iterator it=refIDs.iterator();

    while(it.hasNext()){
      ReferenceID referenceID=(ReferenceID)it.next();
      Reference reference=aristotle.getReference(referenceID);
      if(reference instanceof UniParcCrossReference) returnVector.add(referenceID);
    }

    return returnVector;
  }

  /**
   * Returns the list of UniparcLinks stored between referenceID and the currently selected Uniparc entry.
   * @param referenceID The ReferenceID of the external DB cross reference.
   * @return see above.
   * @throws ControllerException
   */
  public UniparcLink[] getUniparcLinks(ReferenceID referenceID) throws ControllerException{
    getCrossReference(referenceID);

    List links=getLinkTypes(referenceID, dummyLink);

    // toArray into a presized array: every element of the list must be a UniparcLink, or toArray
    // throws ArrayStoreException.
    UniparcLink[] returnArray=new UniparcLink[links.size()];
    links.toArray(returnArray);

    return returnArray;
  }


  /**
   * This method removes a specific crossreference from the Uniparc entry.
   * @param referenceID The reference ID of the cross reference.
   * @param link The link between the selected Uniparc entry and the cross reference.
   * @return True if the reference could be removed.
   * @throws ControllerException
   */
  public boolean removeDatabaseCrossReference(ReferenceID referenceID, UniparcLink link) throws ControllerException{
    UniParcCrossReference reference=getCrossReference(referenceID);

    ReferenceIDVector refIDs=getDatabaseCrossReferences();
    Iterator it=refIDs.iterator();

    while(it.hasNext()){
      ReferenceID existingID=(ReferenceID)it.next();
      UniParcCrossReference crossReference=(UniParcCrossReference)aristotle.getReference(existingID);
      // Matching uses equals on the objects, not on their IDs. Removal uses the passed
      // referenceID when it is linked, else the matching existingID, and the passed link.
      // Returns false when no equal cross reference is linked to the entry.
      if((crossReference).equals(reference)){
        if(refIDs.contains(referenceID)) existingID=referenceID;
        aristotle.removeRelation(currentID, existingID, link);
        BioobjectIDVector seqIDs=getSequences(dummyLink);
        BioobjectID seqID=(BioobjectID)seqIDs.get(0);
        aristotle.removeRelation(seqID, existingID, link);
        return true;
      }
    }

    return false;
  }

  /**
   * This method returns all UniparcReference objects that are currently stored in the aristotle db.
   * @param aristotle The Aristotle instance of the current session.
   * @return The vector of ID's.
   * @throws ControllerException
   */
  public static ReferenceIDVector getAllUniparcReferences(Aristotle aristotle) throws ControllerException{
    // The new instance only serves to select the reference type to collect.
    return Controller.getAllReferences(aristotle, new UniparcReference());
  }


}
