package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Name;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.ncbi.NCBITaxonomy;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SPTROrganismName;
import uk.ac.ebi.aristotle.model.sptr.SwissprotTaxonomy;
import uk.ac.ebi.aristotle.model.uniref.Uniref50Reference;
import uk.ac.ebi.aristotle.model.uniref.Uniref90Reference;
import uk.ac.ebi.aristotle.model.uniref.UnirefReference;

/**
 * This class provides access to methods relevant for Uniref100 entries.
 */
public class Uniref100Controller extends UnirefController {
  /**
   * Lazily filled by loadClass. Only their names are used, compared against ReferenceID.getType().
   * Two threads racing on first use would both assign the same Class.
   */
  static Class ncbiTaxonomyClass;
  static Class swissprotTaxonomyClass;
  static Class uniref90ReferenceClass;
  static Class uniref50ReferenceClass;


  /**
   * Creates a new Uniref100 reference object.
   * @return ID of newly created object.
   * @throws ControllerException
   */
  public ReferenceID newUniref100Reference() throws ControllerException {
    return super.newUnirefReference(1);
  }

  /**
   * This Method sets a new, primary name for the organism the entry refers to. It removes any old organism references that exist.
   * @param name The new name for the organism. If it is the same as the existing name, do nothing.
   * @throws ControllerException
   */
  public void setOrganismPrimaryName(String name) throws ControllerException{
    // Exactly the base check; no organism or name is required beforehand.
    check();

    BioobjectID newOrganismID=null;
    ReferenceID nameID=null;

    // before doing anything we check if we already have a name object.
    if(getOrganismPrimaryName().equals(name)) return;

    BioobjectIDVector orgIDs=getOrganisms(dummyLink);
    int size=orgIDs.size();
    if(size>0){ // User wants to change existing entry.
      // Throws before anything is removed, so a failing call leaves the entry unchanged.
      if(size>1) throw new ControllerException("Internal error! Uniref100 entry has more than one organism!");

      BioobjectID organismID = (BioobjectID)orgIDs.get(0);

      Set allIDs=aristotle.getReferencesToBioobject(organismID, dummyLink);
      Iterator it = allIDs.iterator();
      // Every reference attached to the old organism is unlinked from both the entry and the
      // organism. The organism is then unlinked from the entry.
      while(it.hasNext()){
        ReferenceID referenceID = (ReferenceID)it.next();
        aristotle.removeRelation(currentID, referenceID, dummyLink);
        aristotle.removeRelation(organismID, referenceID, dummyLink);
      }

      aristotle.removeRelation(organismID, currentID, dummyLink);
    }

    try {
      // only when we do NOT point to an existing bioobject, we create a new one.
      if(newOrganismID==null){
        newOrganismID = aristotle.createBioobject(7);
        nameID = aristotle.createReference(new SPTROrganismName(name, 0, false));
      }

      aristotle.addRelation(newOrganismID, currentID, dummyLink);
      aristotle.addRelation(currentID, nameID, dummyLink);
      aristotle.addRelation(newOrganismID, nameID, dummyLink);
      // Run only once the entry is linked again, as gc() would drop an entry left unlinked.
      aristotle.gc();
    }
    catch(ModelException e){
      throw new ControllerException(e);
    }
  }

  /**
   * This method returns the primary (scientific) name of the organism of this entry.
   * @return The primary name.
   * @throws ControllerException
   */
  public String getOrganismPrimaryName() throws ControllerException {
    // Lookup order: a local type 0 name, then the type 0 name of the master entry's first
    // organism, then "". Other methods treat "" as "no primary name".
    check();

    // First look at the organism linked to this entry.
    BioobjectIDVector existingOrganismIDs=getOrganisms(dummyLink);
    if(existingOrganismIDs.size()>0){
      if(existingOrganismIDs.size()!=1)
        throw new ControllerException("Internal error! This Uniref100 entry has more than one organism!");

      BioobjectID newOrganismID = (BioobjectID)existingOrganismIDs.get(0);

      Vector existingNames=getOrganismNames(newOrganismID, dummyLink);
      Iterator it=existingNames.iterator();

      while(it.hasNext()){
        Name nameObject=(Name)it.next();
        if(nameObject instanceof SPTROrganismName){
          SPTROrganismName existingName = (SPTROrganismName)nameObject;
          if(existingName.getType()==0)
            return existingName.getName();
        }
      }
    }

    // nothing found, so now fall back to the master entry
    if(sptrMasterEntry!=null){
      BioobjectIDVector orgIDs=sptrMasterEntry.getOrganisms();
      if(orgIDs.size()>0){
        BioobjectID firstOrganism=(BioobjectID)orgIDs.get(0);
        Vector names=sptrMasterEntry.getOrganismNames(firstOrganism, new SPTRLink());
        Iterator it=names.iterator();
        while(it.hasNext()){
          SPTROrganismName sptrOrganismName=(SPTROrganismName)it.next();
          if(sptrOrganismName.getType()==0)
            return sptrOrganismName.getName();
        }
      }
    }

    // An empty string means no primary name was found; callers compare against "".
    return "";
  }

  /**
   * Sets a common name for the organism.
   * @param name The new name.
   * @throws ControllerException
   */
  public void setOrganismCommonName(String name) throws ControllerException{
    // Throws unless a primary name exists and the entry has exactly one local organism.
    check();
    BioobjectID organismID=getPrimaryOrganismID();

    // The current common name may come from the master entry, in which case setting the same value
    // stores nothing locally.
    if(name.equals(getOrganismCommonName())) return;

    HashSet allRefIDs=aristotle.getReferencesToBioobject(organismID, dummyLink);
    Iterator setIterator=allRefIDs.iterator();
    while(setIterator.hasNext()){
      ReferenceID referenceID=(ReferenceID)setIterator.next();
      Reference ref=aristotle.getReference(referenceID);
      if(ref instanceof SPTROrganismName){
        SPTROrganismName sptrOrganismName=(SPTROrganismName)ref;
        // Type 2 is the name type this class reads and writes as the common name. An existing one
        // is updated in place rather than replaced.
        if(sptrOrganismName.getType()==2){
          if(!sptrOrganismName.getName().equals(name)) {
            try {
              sptrOrganismName.setName(name);
            }
            catch (ModelException e) {
              throw new ControllerException(e);
            }
          }
          return;
        }
      }
    }

    try {
      // A new common name is linked from both the organism and the entry.
      SPTROrganismName newName= new SPTROrganismName(name, 2);
      ReferenceID newNameID=aristotle.createReference(newName);
      aristotle.addRelation(organismID, newNameID, dummyLink);
      aristotle.addRelation(currentID, newNameID, dummyLink);
    }
    catch(ModelException e){
      throw new ControllerException(e);
    }
  }

  /**
   * This method returns the primary organismID for this entry.
   * It triggers an exception if either no name is set at all,
   * or if there is not exactly one organism bioobject.
   * @throws ControllerException
   * @return The organismID of the primary name.
   */
  private BioobjectID getPrimaryOrganismID() throws ControllerException {
    // A primary name found only through the master entry still fails the size check below.
    // Organism properties therefore need a locally set primary name.
    String primaryName=getOrganismPrimaryName();
    if(primaryName.equals("")) throw new ControllerException("You cannot set any organism properties without setting primary / scientific name first!");

    BioobjectIDVector organismIDs=getOrganisms(dummyLink);
    if(organismIDs.size()!=1) throw new ControllerException("Internal error! Primary organism name found, but no corresponding bioobject!");

    BioobjectID organismID=(BioobjectID)organismIDs.get(0);
    return organismID;
  }

  /**
   * Returns the common name for the organism. If no primary name can be found, this always returns an empty string!
   * @return The common name, or an empty string if no common name is set.
   * @throws ControllerException
   */
  public String getOrganismCommonName() throws ControllerException {
    check();

    // Returns "" when there is no primary name at all. A primary name without a local organism
    // comes from the master entry, which then gives the common name too.
    String primaryName=getOrganismPrimaryName();
    if(primaryName.equals("")) return "";

    BioobjectIDVector organismIDs=getOrganisms(dummyLink);
    if(organismIDs.size()==0) return sptrMasterEntry.findOrganismByType(2, primaryName, true);
    if(organismIDs.size()!=1) throw new ControllerException("Internal error! Primary organism name found, but no corresponding bioobject!");
    BioobjectID organismID=(BioobjectID)organismIDs.get(0);

    HashSet allRefIDs=aristotle.getReferencesToBioobject(organismID, dummyLink);
    Iterator setIterator=allRefIDs.iterator();
    while(setIterator.hasNext()) {
      ReferenceID referenceID = (ReferenceID) setIterator.next();
      Reference ref = aristotle.getReference(referenceID);
      if(ref instanceof SPTROrganismName){
        SPTROrganismName sptrOrganismName=(SPTROrganismName)ref;
        if(sptrOrganismName.getType()==2){
          return sptrOrganismName.getName();
        }
      }
    }

    // we haven't found a name therefore we look up the common name
    // by the primary name in the sptrMasterEntry.
    if(sptrMasterEntry!=null){
      // The master entry's common name is looked up by the primary name.
      return sptrMasterEntry.findOrganismByType(2, primaryName, true);
    }

    return "";
  }


  /**
   * Sets the NCBI taxonomy ID for the currently selected organism.
   * @param id The new id.
   * @throws ControllerException
   */
  public void setNCBITaxonomyID(int id) throws ControllerException{
    check();
    // getNCBITaxonomyID may return the master entry's id, so setting that value stores nothing
    // locally. Without a local primary organism, any other id throws.
    if(id==getNCBITaxonomyID()) return;

    try {
      BioobjectID organismID=getPrimaryOrganismID();
      ReferenceID existingTaxID=getNCBITaxonmoyReferenceID(organismID);

      // The old taxonomy reference is unlinked and gc() runs before a new NCBITaxonomy is created;
      // the existing object is not modified.
      if(existingTaxID!=null){
        aristotle.removeRelation(organismID, existingTaxID, dummyLink);
        aristotle.removeRelation(currentID, existingTaxID, dummyLink);

        aristotle.gc();
      }

      existingTaxID=aristotle.createReference(new NCBITaxonomy(id));

      aristotle.addRelation(organismID, existingTaxID, dummyLink);
      aristotle.addRelation(currentID, existingTaxID, dummyLink);
    }
    catch(ModelException e){
      throw new ControllerException(e);
    }
  }


  /**
   * Returns the NCBItaxonmy reference ID for a given organism, or null if none exists.
   * @param organismID The bioobject ID of the organism.
   * @return see above.
   * @throws ControllerException
   */
  protected ReferenceID getNCBITaxonmoyReferenceID(BioobjectID organismID) throws ControllerException{

    Set allRefIDs=aristotle.getReferencesToBioobject(organismID, dummyLink);
    Iterator it=allRefIDs.iterator();

    while(it.hasNext()){
      ReferenceID referenceID=(ReferenceID)it.next();
      // Matches on the fully qualified class name. The first matching reference is returned.
      if(referenceID.getType().equals(((ncbiTaxonomyClass==null) ?
                                      (ncbiTaxonomyClass = loadClass("uk.ac.ebi.aristotle.model.ncbi.NCBITaxonomy")) :
                                      ncbiTaxonomyClass).getName())){
        return referenceID;
      }
    }

    return null;
  }

  /**
   * This method returns the NCBI taxonomy id for the currently selected Uniref100 entry.
   * While this entry has no organism of its own, the one of the first organism of the master
   * entry is used.
   * @return see above.
   * @throws ControllerException
   */
  public int getNCBITaxonomyID() throws ControllerException{
    check();

    boolean ownOrganism=getOrganisms(dummyLink).size()>0;
    ReferenceID refID=ownOrganism ? getNCBITaxonmoyReferenceID(getPrimaryOrganismID()) : null;

    if(refID!=null){
      return ((NCBITaxonomy)aristotle.getReference(refID)).getID();
    }

    // fall back to the master SPTR entry...
    if(!ownOrganism && sptrMasterEntry!=null){
      BioobjectIDVector allOrgIDs=sptrMasterEntry.getOrganisms();
      if(allOrgIDs.size()>0){
        BioobjectID primaryOrganismID=(BioobjectID)allOrgIDs.get(0);
        return sptrMasterEntry.getNCBITaxonomy(primaryOrganismID).getID();
      }
    }

    // Integer.MIN_VALUE means no id is known. Passing it to setNCBITaxonomyID in that state
    // returns early without storing anything.
    return Integer.MIN_VALUE;
  }

  /**
   * Returns the SwissprotTaxonomy reference for the primary organism for this entry,
   * creating a new one if none exists.
   * @return see above.
   * @throws ControllerException
   */
  protected SwissprotTaxonomy getOrganismTaxonomy() throws ControllerException {
    // Creates and links an empty taxonomy when none exists. Even getOrganismLineage can therefore
    // add objects to the entry.
    BioobjectID organismID=getPrimaryOrganismID();

    Set allRefIDs=aristotle.getReferencesToBioobject(organismID, dummyLink);
    Iterator it=allRefIDs.iterator();

    while(it.hasNext()){
      ReferenceID referenceID=(ReferenceID)it.next();
      if(referenceID.getType().equals(((swissprotTaxonomyClass==null) ?
                                      (swissprotTaxonomyClass = loadClass("uk.ac.ebi.aristotle.model.sptr.SwissprotTaxonomy")) :
                                      swissprotTaxonomyClass).getName())){
        return (SwissprotTaxonomy)aristotle.getReference(referenceID);
      }
    }

    SwissprotTaxonomy newTaxonomy=new SwissprotTaxonomy();
    ReferenceID newTaxID=aristotle.createReference(newTaxonomy);
    aristotle.addRelation(organismID, newTaxID, dummyLink);
    aristotle.addRelation(currentID, newTaxID, dummyLink);
    return newTaxonomy;
  }

  /**
   * Adds a new taxonmy node to Swissprot taxonomy that is linked to the currently selected organism.
   * If no taxonomy exists yet, a new one is created.
   * @param taxon The new taxonomy node to be added.
   * @throws ControllerException
   */
  public void addOrganismTaxon(String taxon) throws ControllerException{
    check();
    SwissprotTaxonomy taxonomy=getOrganismTaxonomy();
    try {
      taxonomy.addTaxonomyNode(taxon);
    }
    catch(ModelException e){
      throw new ControllerException(e);
    }
  }

  /**
   * This method removes a taxonomy node from the organism's family tree...
   * @param taxon The taxonomy node that is to be removed.
   * @return False if the node cannot be found.
   * @throws ControllerException
   */
  public boolean removeOrganismTaxon(String taxon) throws ControllerException{
    check();
    SwissprotTaxonomy taxonomy=getOrganismTaxonomy();
    try {
      return taxonomy.removeTaxonomyNode(taxon);
    }
    catch(ModelException e){
      throw new ControllerException(e);
    }
  }


  /**
   * Returns the current taxonomy tree for the organism.
   * @return see above.
   * @throws ControllerException
   */
  public String[] getOrganismLineage() throws ControllerException{
    check();
    SwissprotTaxonomy taxonomy=getOrganismTaxonomy();
    return taxonomy.getClassification();
  }


  /**
   * PubMed IDs are not stored for Uniref100 entries; this method does nothing.
   * @param id The pubmed ID.
   * @throws ControllerException
   */
  public void addPubMedID(long id) throws ControllerException{
  }

  /**
   * PubMed IDs are not stored for Uniref100 entries; this method always returns false.
   * @param id The pubmed ID.
   * @return Always false.
   * @throws ControllerException
   */
  public boolean removePubMedID(int id) throws ControllerException{
    return false;
  }

  /**
   * PubMed IDs are not stored for Uniref100 entries; this method returns an empty array.
   * @return see above.
   */
  public long[] getPubMedIDs() throws ControllerException{
    // The list is never filled, so the result always has length 0.
    List tempList=new ArrayList();

    long[] ids=new long[tempList.size()];


    return ids;
  }



  /**
   * Creates or returns the reference object that links this entry to an entry of the given type.
   * @param is90 True if we want the uniref90 entry, false if we want uniref50.
   * @return see above.
   * @throws ControllerException
   */
  protected UnirefReference getUnirefLink(boolean is90) throws ControllerException{
    // Also creates on demand: the getters for the uniref90 and uniref50 links add a new reference
    // when none is linked yet. Matching is by fully qualified class name among the entry's
    // relations, and the first match wins.
    Set allRefIDs=aristotle.getReferenceRelations(currentID, dummyLink);
    String className=(is90) ?
                       ((uniref90ReferenceClass==null) ? (uniref90ReferenceClass = loadClass("uk.ac.ebi.aristotle.model.uniref.Uniref90Reference")) :
                                                        uniref90ReferenceClass).getName()
                        :
                        ((uniref50ReferenceClass==null) ? (uniref50ReferenceClass = loadClass("uk.ac.ebi.aristotle.model.uniref.Uniref50Reference")) :
                                                         uniref50ReferenceClass).getName();

    Iterator it=allRefIDs.iterator();
    while(it.hasNext()){
      ReferenceID referenceID=(ReferenceID)it.next();
      if(referenceID.getType().equals(className))
        return (UnirefReference)aristotle.getReference(referenceID);
    }

    // if we came here there is no uniref link yet, so let's make one!!
    UnirefReference newRef=(is90) ? (UnirefReference)new Uniref90Reference() : (UnirefReference)new Uniref50Reference();
    ReferenceID newID=aristotle.createReference(newRef);
    aristotle.addRelation(currentID, newID, dummyLink);
    return newRef;
  }


  /**
   * This method links this entry with a UNIREF90 entry.
   * @param id The ID of the new link.
   * @throws ControllerException
   */
  public void setUniref90Link(String id) throws ControllerException{
    check();

    try {
      UnirefReference ref=getUnirefLink(true);
      // setID is only called when the id actually changes.
      if(!ref.getID().equals(id)){
        ref.setID(id);
      }
    }
    catch(ModelException e){
      throw new ControllerException(e);
    }
  }

  /**
   * This method returns the id of the corresponding uniref90 entry.
   * @return see above.
   * @throws ControllerException
   */
  public String getUniref90Link() throws ControllerException{
    check();

    UnirefReference ref=getUnirefLink(true);
    return ref.getID();
  }



  /**
   * This method links this entry with a UNIREF50 entry.
   * @param id The ID of the new link.
   * @throws ControllerException
   */
  public void setUniref50Link(String id) throws ControllerException{check();

    try {
      UnirefReference ref=getUnirefLink(false);
      if(!ref.getID().equals(id)){
        ref.setID(id);
      }
    }
    catch(ModelException e){
      throw new ControllerException(e);
    }
  }

  /**
   * This method returns the id of the corresponding uniref50 entry.
   * @return see above.
   * @throws ControllerException
   */
  public String getUniref50Link() throws ControllerException{
    check();

    UnirefReference ref=getUnirefLink(false);
    return ref.getID();
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, keeping the cause. This
   * lets the lazy lookups sit inside expressions without try blocks.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      NoClassDefFoundError error=new NoClassDefFoundError();
      error.initCause(e);
      throw error;
    }
  }
}
