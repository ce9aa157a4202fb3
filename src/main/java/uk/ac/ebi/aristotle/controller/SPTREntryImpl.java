package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.ECNumber;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.interpro.InterProLink;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRReference;
import uk.ac.ebi.interfaces.citation.CitingCitation;
import uk.ac.ebi.interfaces.citation.UnpublishedResults;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.util.SPTRDate;

/**
 * This class implements SPTREntry. The class delivers broker-methods to get/set any type of 
 * value in the Aristotle object (c.f. Aristotle's API).<br>
 * <br>
 * The whole idea about a given type is that the internal Aristotle structure has different
 * rules for the different types. Thus, selecting different SPTREntry types is similar to seting-up
 * a new Aristotle structure.
 * <br>
 * Evidence is handled through tags: a tag is linked to 0 or more ReferenceIDs, each of which
 * is linked to a single Reference-object in Aristotle. In other words, by linking an evidence tag
 * to e.g. a protein name, it should be possible to retrieve the referenced object. <br> 
 *
 * <b>NOTE:</b> This implementation of SPTREntry can ONLY handle 1 SWISS-PROT/TrEMBL entry in the
 * Aristotle object, while it can handle as many accession numbers, synonyms etc. as needed.<br> 
 *
 * @see uk.ac.ebi.interfaces.sptr.SPTREntry
 * @see uk.ac.ebi.aristotle.model.Aristotle
 */
public class SPTREntryImpl implements SPTREntry {

  /**
   * The internal controller for handling SWISS-PROT/TrEMBL data. This variable is always
   * set to the corrrect controller when the type of the SWISS-PROT/TrEMBL entry is decided.
   * @see SPTRController
   * @see SwissprotController
   * @see TremblController
   * @see #entryType
   */
  protected SPTRController controller;
  
  /**
   * The type of the given entry. For a list of possible values, read the documentation of {@link #setEntryType}
   * <br>
   * <b>NOTE:</b> This variable is also used as a true/false ('hasBeenGivenType') check once set.
   * The methods of this implementation use this variable to check if there's a type given.
   * <br>
   * The reason for this is:
   * <ol>
   *   <li>To make it easier for this implementation to decide which controller to use, and how to use it.</li>
   *   <li>A given type for a SWISS-PROT entry in Aristotle has different rules from any other types.</li>
   * </ol>
   * <br>
   * This variable is set by {@link #setEntryType}, by {@link #setAristotle} and by the default constructor.<br>
   * @see #setEntryType(int)
   * @see #isTypeUndefined()
   */
  protected int entryType;
  
  /**
   * Variable for helping with evidence mapping for this implementation.
   */
  protected EvidenceMapping evidenceMapping = new EvidenceMapping(); 
  
  /** SPTRLink for taking care of getting/connecting of Aristotle's Link-class. */
  private static final SPTRLink sptrLink = new SPTRLink();
  
  /**
   * The current entry in Aristotle.
   *
   * This variable is more of a helpful type: because the current SPTREntry implementation can handle
   * only 1 SPTR entry at a time, this variable is for us programmers - the ID can be reused in
   * all controllers to get/connect other nodes in Aristotle.
   *
   * @see uk.ac.ebi.aristotle.model.Aristotle
   * @see #setEntryType(int)
   */
  protected ReferenceID currentID;
  
  /**
   * The current entry.
   * This variable is set to the same instance of Aristotle as used in the controller.
   *
   * @see SPTRController
   * @see #setEntryType(int)
   */
  protected Aristotle currentAristotle;
  
  /**
   * Shared placeholder InterProLink instance. 
   */
  protected static final InterProLink dummyInterProLink = new InterProLink();
  
  //--
  
  public SPTREntryImpl(boolean isSwissprot){
	  // this() sets entryType to 0 first, so the type counts as undefined until setEntryType
	  // succeeds.
	  this();
	  
	  try{
		  // Maps true to type 1 and false to type 2, never to 3. Both values always match a case
		  // in setEntryType, so only a wrapped controller failure reaches this catch. It is
		  // rethrown unchecked, so this constructor does not declare SPTRException.
		  if(isSwissprot)
			  setEntryType(1);
		  else
			  setEntryType(2);
	  }catch(SPTRException spe){
		  //this shouldn't happen at all !!!
		  throw new RuntimeException(spe);
	  }
	  
  }
  
  
  /**
   * Constructor which sets up the appropriate SPTREntry type and inits the controller. Thus, 
   * the given entryType is used to indicate which type of SPTREntry this object is 
   * referencing to.
   * 
   * @throws SPTRException if the given entry type is unknown or the controller cannot be set up.
   * @see #entryType
   * @see #setEntryType(int entryType)
   * @see uk.ac.ebi.interfaces.sptr.SPTREntry
   * @see SPTRController
   */
  public SPTREntryImpl(int entryType) throws SPTRException{
    // If the type is unknown or the controller cannot build its reference, the exception leaves
    // this constructor and no instance is returned.
    setEntryType(entryType);
  }
  
  /**
   * Constructor which sets up the given Aristotle object to it's internal nodes. This constructor is
   * basically a convenient way to load an aristotle object into this implementation. This constructor
   * does <b>NOT</b> copy the given input to the internal aristotle object, use {@link #SPTREntryImpl(SPTREntryImpl)}
   * instead.<br>
   * <br>
   * <b>ONLY SPTR-data are loaded from this aristotle object, any other data in this object 
   * are (naturally) ignored.</b>
   * 
   * @param aristotle the 'original' Aristotle object. Note that this object will be connected to this class.
   * It is suggested to use another Aristotle object instead if one wants to copy this internal object.
   * @throws SPTRException if the given object does not contain SWISS-PROT or TrEMBL data.
   * @see Aristotle#copyAristotle(Aristotle)
   * @see #SPTREntryImpl(SPTREntryImpl)
   */
  public SPTREntryImpl(Aristotle aristotle) throws SPTRException{
    try{
      // setAristotle throws a plain Exception. Every failure it raises, including a missing entry
      // or more than one entry, is wrapped here.
      setAristotle(aristotle);
    }catch(Exception e){
      throw new AristotleSPTRException(e); 
    }
  }
  
  /**
   * The default constructor leaves the entry type undefined (0). Use this constructor
   * with care - the entry type has to be set before the entry can be used.
   *
   * @see uk.ac.ebi.interfaces.sptr.SPTREntry 
   */
  public SPTREntryImpl(){
    //we MUST do this in order to use isTypeUndefined() correctly
    this.entryType = 0;
  }
  
  /**
   * Constructor used for creating an instance from an already existing SPTREntryImpl object.<br>
   * <br>
   * The inner Aristotle object of the given SPTREntryImpl is copied to the new
   * instance, thus this constructor can be used as a working 'clone' wherein all
   * internal data are copied as well.<br>
   * <b>Please note</b> that this copy assumes that the inner Aristotle object is <b>satisfied</b>, i.e. 
   * it is correct according to the rules of Aristotle and it uses a SWISS-PROT/TrEMBL entry.
   * If this is <b>NOT</b> the case, a {@link SPTRException} is thrown.
   * <br>
   *
   *
   * @throws SPTRException if the internal Aristotle object cannot be copied (and thus the new object cannot be created).
   */
  public SPTREntryImpl(SPTREntryImpl sptrEntryImpl)throws SPTRException{
    try{
      // The source's object is copied, so the new instance shares no nodes with it. If the source
      // has no type set, its controller is null and getAristotle fails here. The catch below wraps
      // that failure like any other.
      setAristotle(Aristotle.copyAristotle(sptrEntryImpl.getAristotle()));
    }catch(Exception e){
      throw new AristotleSPTRException(e);
    }
  }
  
  /**
   * Returns the current Aristotle object of the controller.<br>
   * <br>
   * Note that this object can change when setEntryType or setAristotle is called and it is therefore
   * <b>NOT</b> safe to store as a long-term object.<br>
   * To copy this object to another Aristotle object may very well be the cleanest solution, thus it is
   * supplied here: 
   * <code>Aristotle myAristotleCopy = Aristotle.copyAristotle(mySptrImpl.getAristotle());</code> 
   *
   *
   * @return the internal representation of Aristotle. 
   * @see uk.ac.ebi.aristotle.model.Aristotle
   */
  public Aristotle getAristotle(){
    // There is no type check here. On an instance from the default constructor, controller is
    // still null, so a type must be set before calling this.
    return controller.getAristotle();
  }
  
  /**
   * Sets a given Aristotle object to this SPTREntry object. This method <b>DOES NOT</b>
   * copy the given Aristotle object into a new one but merely uses this object.
   * If one actually wants to copy the Aristotle object given here, plase use {@link Aristotle#copyAristotle(Aristotle)}<br>
   * <br>
   * <b>ONLY SPTR-data are loaded from this aristotle object, any other data in this object 
   * are (naturally) ignored.</b>
   * 
   * @param aristotle the 'original' Aristotle object. Note that this object will be connected to this class.
   * It is suggested to use another Aristotle object instead if one wants to copy this internal object.
   * @throws Exception if the given object does not contain exactly one SWISS-PROT or TrEMBL entry.
   * @see Aristotle#copyAristotle(Aristotle)
   * @see #SPTREntryImpl(Aristotle)
   */
  public void setAristotle(Aristotle aristotle) throws Exception{
	  //check if the aristotle-obj is a swissprot-object
	  ReferenceIDVector IDs  = SwissprotController.getAllSwissprotReferences(aristotle);
	  //check the size of this swiss-prot vector
	  int size = IDs.size();
	  boolean isSwissprot = true;
	  // Only a SWISS-PROT count of zero leads to the TrEMBL lookup. Any other count skips the
	  // switch and leaves isSwissprot true, so an object holding both kinds of entry is always
	  // loaded as SWISS-PROT.
	  switch(size){
	  	case 0:
	  		//if we have no swisprot objects
	  		IDs = TremblController.getAllTremblReferences(aristotle);
	  		
	  		//check the size of tremblids
	  		size = IDs.size();		
	  		if(size==0){
	  			throw new Exception("Given Aristotle object does not contain any SWISS-PROT or TrEMBL enrties!");
	  		}else{
	  			isSwissprot = false;
	  		}//end else - we have trembl ids !!!
	  		
	  		break;
	  }//end switch (size) to create the right sptr-objects
	  
	  //check that we ONLY have 1 id - if not return to caller!
	  if (size>1)
		  throw new Exception("Currently, this SPTREntry implementation can only handle one SWISS-PROT/TrEMBL entry per time.");
	  
	  //now we've got ids, so create a controller
	  if(isSwissprot)
		  controller = new SwissprotController();
	  else
		  controller = new TremblController();
	  
	  // Only one ID is left by this point. No entries of either kind threw inside the switch, and
	  // more than one threw before the controller was replaced, so index 0 is the single entry.
	  // Neither error path changes the existing controller.
	  ReferenceID entryID = (ReferenceID)IDs.get(0);
	  //set the aristotle object to the controller and select the entry
	  controller.setAristotle(aristotle);
	  controller.selectID(entryID);
		if(isSwissprot)
		  entryType = 1;
		else{  
	      //a new TrEMBL entry gets type 3, any other TrEMBL entry type 2
		  TremblController trctl = (TremblController)controller;
		  // A loaded TrEMBL entry whose new flag is set gets type 3, the same value
		  // setEntryType(3) gives; any other TrEMBL entry gets type 2. The flag is read only after
		  // the controller holds this object and the entry is selected.
		  entryType = (trctl.isTremblNew()) ? 3 : 2;
	    
	      //renumber all evidence
	      renumberEvidenceTags();
		}//end else trembl
		
	  // Both fields are read back from the controller last, so every later call that uses them
	  // reaches the entry selected here and not one left by an earlier setEntryType.
	  currentID = controller.getCurrentID();
	  currentAristotle = controller.getAristotle();
  }//end setAristotle
  
  /**
   * Internal method to create new tags for evidence. The prefix of the tag depends on the
   * type of the given evidence link.<br>
   * Note that this method does <b>NOT</b> record the created tag anywhere.<br>
   * <br>
   * <b>NOTE:</b> this method does <b>NOT</b> take care of that there's already a given tag connected to 
   * a certain evidence type! 
   * <br>
   *
   * @throws SPTRException if the given evidence type does not exist.
   * @param anyEvidenceLink the object wherein the type is get and the new tag is referencing to.
   * @param tagNumber the number that this tag is set on.
   * @see SPTRLink
   */
  private String createTag(EvidenceLink anyEvidenceLink, int tagNumber) throws SPTRException{
    // The tag is always either assigned in the switch or an exception is thrown.
    String tag = null;
    
    // The prefix is chosen by link type alone: 1 gives EA, 2 gives EC, 3 gives EI and 4 gives EP.
    // The number is appended unchanged, so type 4 with number 12 gives "EP12". Any other type
    // throws, so a null tag is never returned.
    switch (anyEvidenceLink.getType()){
      case 1:
        tag = "EA"+tagNumber;
        break;
      case 2:
        tag = "EC"+tagNumber;
        break;
      case 3:
        tag = "EI"+tagNumber;
        break;
      case 4:
        tag = "EP"+tagNumber;
        break;
      default:
        //cannot create a tag for this object, warn 
        throw new AristotleSPTRException("Cannot create an evidence tag for this evidence type:"+anyEvidenceLink);
    }//end switch
    
    return tag;
    
  }//end createTag
  
  /**
   * Assigns new, sequentially numbered tags to all evidence links known to the TrEMBL controller
   * and records these tags in {@link #evidenceMapping}.
   * <br>
   *
   * 
   * @see #evidenceMapping
   */
  private void renumberEvidenceTags() throws Exception{
    // Numbering starts at 1 and is counted over all links, not per prefix.
    int tagNumber = 1;
    
    //the casted controller
    TremblController trctl = (TremblController)controller;

    //NOTE: one evidencelink can have several references, but SHOULD only exist as ONE object
    //Get all evidencelinks and their mappings & their referenceIDs 
    TreeMap linkToIDMapping = trctl.getAllEvidenceMappings();
    //create a new mapping for the types
    Iterator linkIterator = linkToIDMapping.keySet().iterator();
    String newTag;
    // Iteration follows the TreeMap's key order, so tag numbers depend on how EvidenceLink keys
    // sort, not on the order the links were added. One number is used per link whatever its
    // prefix. For example, three links of types 1, 2 and 1 become EA1, EC2 and EA3.
    while(linkIterator.hasNext()){
      //get the next link
      EvidenceLink evidenceLink = (EvidenceLink)linkIterator.next();
      //get it's accessionIDs
      ArrayList allIDs = (ArrayList)linkToIDMapping.get(evidenceLink);
      // If a link's type has no prefix, createTag throws here. The tags made for earlier links
      // stay in evidenceMapping, and the remaining links get no tag.
      newTag = createTag(evidenceLink, tagNumber);
      //add all the mappings
      Iterator idIterator = allIDs.iterator();
      // Every ID linked to this evidence gets the same tag. An empty ID list still registers the
      // tag as evidence below, with nothing tagged.
      while(idIterator.hasNext()){
        AbstractID abstractID = (AbstractID)idIterator.next();
        //add the tag to this abstract
        evidenceMapping.addTag(newTag, abstractID);
      }
      //set the link as a known evidence
      evidenceMapping.addEvidence(newTag, evidenceLink, true);
      
      tagNumber++;
    }//end while - create new tags for all links
    
  }//end renumberEvidenceTags
  
  /**
   * Adding unpublished results to Aristotle and connecting this to a citing citation.<br>
   * Citation is internally always connected to 1 unpublished results. To achieve this,
   * the old citation is overwriten. Thus, even if this method is <b>given<b> a new
   * citing citation, that citing citation will eventually override the old one.
   * <br>
   * This method is one of two methods (the other is 
   * {@link #getCitingCitation(UnpublishedResults)}) which are needed for files where
   * the CC-line can be used in either the 'classical refer to a certain publication' way or for unpublished results.
   * Thus, it is never checked if the given unpublished results and citing citation exist,
   * but they will eventually be existing after a call to this method.<br>
   * If the unpublished results are already linked to more than one citation, an exception is thrown.
   * <br>
   *
   * @param unpublishedResults the unpublished results
   * @param citingCitation the citing reference (referencing to things that the result is citing)
   * @throws SPTRException if the citation cannot be found or linked
   * @see UnpublishedResults
   * @see CitingCitation
   * @see #getCitingCitation(UnpublishedResults)
   */
  public void addUnpublishedResults(
    UnpublishedResults unpublishedResults,
    CitingCitation citingCitation
  )throws SPTRException, UnsupportedOperationException{
    
    try{
      //find the reference (not ignoring unknown citations, force it to insert a reference)
      ReferenceID resultID = findCitationID(unpublishedResults, false);
      //use a citation controller for these results
      CitationController citctl = new CitationController();
      // This uses currentAristotle and has no undefined-type check of its own, so the entry type
      // must already be set.
      citctl.setAristotle(currentAristotle);
      citctl.selectID(resultID);
      
      //get all citations to the unpublished results
      ReferenceIDVector linkedCitations = citctl.getUnpublishedCitations();
      //check if we have existing
      if(!linkedCitations.isEmpty()){
        // If more than one citation is linked, this throws before any removal, so existing links
        // are left as they are. If exactly one is linked, it is removed first, so at most one
        // citation stays linked after the add below.
        if(linkedCitations.size()>1)
          throw new AristotleSPTRException("Error! There is more than one citation linked to this unpublished result!");
        else
          citctl.removeCitation((ReferenceID)linkedCitations.get(0), new SPTRLink());
      }//we should override the old link
      
      //all is fine, create the new citing citation as a reference here
      ReferenceID citingID = currentAristotle.createReference((CitationReference)citingCitation);
      //and finally, add this citation to the unpublished results
      citctl.addCitation(citingID, new SPTRLink());
      
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
    
  }//end addUnpublishedResults

  /**
   * The method returns a citing citation that are connected to the given unpublished results.
   * This method is used to find out which citing citation (i.e. a citation with several other citations as references)
   * that's connected to the given unpublished results.<br>
   * For further discussions, look at {@link #addUnpublishedResults(UnpublishedResults, CitingCitation)}<br>
   * Because an unpublished results shouldn't have more than one citing citation, this method returns <b>1</b> object!
   * If more than one citing citation is found, an exception is thrown.
   * <br>
   *
   * @throws SPTRException when the referenced citation isn't a citing citation
   * @param unpublishedResults the object to search for in the underlying Aristotle object
   * @return the citation connected to the given results, if any. If not found, null is returned.
   */
  public CitingCitation getCitingCitation(UnpublishedResults unpublishedResults)throws SPTRException{
    try{
      //find the reference (not ignoring unknown citations, force it to insert a reference)
      ReferenceID resultID = findCitationID(unpublishedResults, false);
      
      //use a citation controller for these results
      CitationController citctl = new CitationController();
      // This uses the same lookup flag as addUnpublishedResults, so both methods resolve the
      // results to the same reference.
      citctl.setAristotle(currentAristotle);
      citctl.selectID(resultID);
      //get all unpublished citations
      ReferenceIDVector linkedCitations = citctl.getUnpublishedCitations();
      
      //check if we have one (or more)
      if(linkedCitations.isEmpty()){
        // null means no citation is linked. One linked citation is returned, and more than one
        // throws.
        return null;
      }else{
        
        if(linkedCitations.size()>1)
          throw new AristotleSPTRException("Error! Given unpublished results is linked to more than one citation!");
        
        //get the citation and return the CitingCitation object
        ReferenceID citationID = (ReferenceID) linkedCitations.get(0);
        CitationReference citation = citctl.getCitation(citationID);
        //check that we got a right object
        if(!(citation instanceof CitingCitation))
            throw new AristotleSPTRException("Given unpublished results points to another citation, but it is not of type CitingCitation!");
        return (CitingCitation)citation;
      }//end else - a citation was found
      
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }

 /**
  * Sets the entry type by setting the correct controller for this instance. This method
  * is <b>necessary</b> if this class was instantiated with no given entry type.<br> 
  * <br>
  * When this type has been properly set (or if it was set in the constructor), several
  * things happen:
  * <ol>
  *   <li>The internal Aristotle structure is set</li>
  *   <li>The proper controller is set</li>
  *   <li>The proper reference is set to this controller</li>
  * </ol>
  * The purpose of setting this type is:
  * <ol>
  *   <li>To make it easier for this implementation to decide which controller to use, and how to use it.</li>
  *   <li>A given type for a SWISS-PROT entry in Aristotle has different rules from any other types.</li>
  * </ol>
  *
  * <b>NOTE:</b> the entry type must be one of:
  * <br>
  * <table>
  *   <tr>
  *     <td valign="top">1<td/><td>- SWISS-PROT, uses a {@link uk.ac.ebi.aristotle.controller.SwissprotController}</td>
  *   </tr>
  *   <tr>
  *     <td valign="top">2<td/><td>- TrEMBL, uses a {@link uk.ac.ebi.aristotle.controller.TremblController}</td>
  *   </tr>
  *   <tr>
  *     <td valign="top">3<td/><td>- new TrEMBL entry, uses a {@link uk.ac.ebi.aristotle.controller.TremblController}</td>
  *   </tr>
  * </table>
   * @throws SPTRException if the given entryType does not exist.
   * @see SwissprotController
   * @see TremblController
   * @see #entryType
   */
  public void setEntryType(int entryType)throws SPTRException{
    
    try{
      switch(entryType){
        case 1:
          //create the Aristotle structure
          controller = new SwissprotController();
          ((SwissprotController)controller).createSwissprotReference();
          break;
        case 2:
          controller = new TremblController();
          ((TremblController)controller).createTremblReference();
          break;
        case 3:
          controller = new TremblController();
          ((TremblController)controller).createTremblReference();
          ((TremblController)controller).setTremblNewFlag(true);
          break;
        default:
          throw new AristotleSPTRException("Unknown entry type: "+entryType);
      }//end switch (entryTypes)
      
      // entryType is assigned only after the switch succeeds. An unknown type throws in the
      // default branch before the controller is replaced, so the instance keeps its previous
      // state.
      this.entryType = entryType;
      
      //set the two 'current' objects
      currentAristotle = controller.getAristotle();
      currentID = controller.getCurrentID();
    
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end setEntryType
  
  /**
   * Gets the internal entry type for the SPTREntryType.
  * <b>NOTE:</b> this variable will <b>NOT</b> be set if this method is called! This has
  * to be set using {@link #setEntryType} or one of the constructors.
  * <br>
  *
  * @throws SPTRException if the entry type is undefined
  * @see #entryType
  * @see SwissprotController
  * @see TremblController
  */
  public int getEntryType()throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check

    return entryType;
  }//end getEntryType
  
 //--
  
  /**
   * Sets the entry ID name.<br>
   * <br>
   * This method fails when the entry type has not been set or when the
   * controller cannot set the name.
   *
   * @param entryID The new ID name.
   * @throws SPTRException if entry type is undefined or the underlying controller cannot set the entryID.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public void setID(String entryID)throws SPTRException, UnsupportedOperationException{

    // Every accessor starts with this type check. Before the type is set, controller is null and
    // currentID and currentAristotle are unset.
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      controller.setSPTRIDName(entryID);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end setID
  
  /**
   * Gets the entry ID name.<br>
   * <br>
   * The only errors this method can produce is when the entry type hasn't been set, or 
   * when the controller cannot get the name.
   *
   * @return the entry ID name.
   * @throws SPTRException if entry type is undefined or the underlying controller cannot get the entryID.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public String getID()throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    String result = null;
    try{
      result = controller.getSPTRIDName();
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
    return result;
  }//end getID
  
  /**
   * Sets the ID sequence length.
   *
   * @throws SPTRException if entry type is undefined.
   * @throws NumberFormatException if the given String does not contain an int value.
   * @param len a String containing the sequence length, which has to contain an Integer value.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public void setIDSequenceLength(String len)throws SPTRException, UnsupportedOperationException{

    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    // The length is parsed before anything is written. A null or non-numeric string throws
    // NumberFormatException and the entry stays unchanged.
    int length = Integer.parseInt(len);
      ReferenceID sptrID = currentID;
      // The entry is read from currentAristotle by currentID rather than through the controller.
      // Both must come from the last setEntryType or setAristotle call.
      SPTRReference sptrReference = ((SPTRReference)currentAristotle.getReference(sptrID));
      sptrReference.setPreliminarySequenceLengthID(length);
  }//end setIDSequenceLength
  
  /**
   * This method retrieves the ID sequence length, i.e.the number of amino
   * acids that makes up the protein.
   *
   * @return  ID sequence length
   * @throws SPTRException if entry type is undefined.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public int getIDSequenceLength()throws SPTRException, UnsupportedOperationException{

    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
      // Like the setter, this reads through currentID and currentAristotle. The value is the
      // preliminary length stored by setIDSequenceLength.
      ReferenceID sptrID = currentID;
      SPTRReference sptrReference = ((SPTRReference)currentAristotle.getReference(sptrID));
      return sptrReference.getPreliminarySequenceLengthID();
  }//end getIDSequenceLength

  //--
  
  /**
   * Sets an additional new accession number to this entry. These accessors must
   * be unique for this entry and this dataclass do <b>NOT</b> take care of this issue
   * nor that the contents of the given accession number are valid.
   *
   * @throws SPTRException if connected Aristotle object cannot be properly set-up (e.g. entry type not set).
   * <b>NOTE:</b> This exception in only thrown if entry type is undefined or the underlying controller could not set this value.
   * @throws UnsupportedOperationException if entry type is undefined
   * @param accessionNumber a unique-to-this-entry accession number.
   */
  public void addAccessionNumber(String accessionNumber)throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      controller.addSPTRAccessionNumber(accessionNumber);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }

  }//end addAccessionNumber
  
  /**
   * Gets all the accession numbers of this entry. To set or remove
   * these numbers, use {@link #addAccessionNumber(String)} or {@link #removeAccessionNumber(String)}.
   * <br>
   *
   * @return list of accession numbers.
   * @throws SPTRException if connected Aristotle object cannot be properly set-up (e.g. entry type not set).
   * <b>NOTE:</b> This exception in only thrown if entry type is undefined or the underlying controller could not get the values.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public String[] getAccessionNumbers() throws SPTRException, UnsupportedOperationException{
 
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    Vector accNumbers = null;
    
    try{
      accNumbers = controller.getSPTRAccessionNumbers();
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
    
    // The array is sized exactly to the Vector, so toArray fills it and returns that same array.
    String[] returnArray = new String[accNumbers.size()];
    accNumbers.toArray(returnArray);
    
    return returnArray;
  }//end getAccessionNumbers
  
  
  /**
   * Removes an existing number from the list of accession numbers.
   *
   * @throws SPTRException if connected Aristotle object cannot be properly set-up (e.g. entry type not set).
   * <b>NOTE:</b> This exception in only thrown if entry type is undefined or the underlying controller could not remove this value.
   * @throws UnsupportedOperationException if entry type is undefined
   * @param accessionNumber Number to remove.
   * @return the result of the removal as reported by the controller.
   * @see #addAccessionNumber(String)
   * @see #getAccessionNumbers()
   */
  public boolean removeAccessionNumber(String accessionNumber)throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      return controller.removeSPTRAccessionNumber(accessionNumber);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end removeAccessionNumber

  //--
  
  
  /**
   * Sets the first public date.
   *
   * @throws SPTRException if connected Aristotle object cannot be properly set-up (e.g. entry type not set).
   * <b>NOTE:</b> This exception in only thrown if entry type is undefined or the underlying controller could not set this value.
   * @throws UnsupportedOperationException if entry type is undefined
   * @param date a Date value.
   */
  public void setFirstPublicDate(Date date)throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      controller.setSPTRCreationDate(date);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end setFirstPublicDate
  
  
  /**
   * Gets the first public date.
   *
   * @return a SPTRDate-value with the first public date.
   * @throws SPTRException if connected Aristotle object cannot be properly set-up (e.g. entry type not set).
   * <b>NOTE:</b> This exception in only thrown if entry type is undefined or the underlying controller could not get this value.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public SPTRDate getFirstPublicDate() throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    Date date;
    
    try{
      date = controller.getSPTRCreationDate();
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
    return new SPTRDate(date);
  }//end getFirstPublicDate
  
  //--
  
  /**
   * Sets the first public release number.
   * 
   * @throws SPTRException if connected Aristotle object cannot be properly set-up (e.g. entry type not set).
   * <b>NOTE:</b> This exception in only thrown if entry type is undefined or the underlying controller could not set this value.
   * @throws UnsupportedOperationException if entry type is undefined
   * @param release a SPTR data release number.
   */
  public void setFirstPublicRelease(String release)throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      controller.setSPTRCreationRelease(release);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end setFirstPublicRelease
  
  /**
   * Gets the first public release number.
   *
   * @return a SPTR data release number.
   * @throws SPTRException if connected Aristotle object cannot be properly set-up (e.g. entry type not set).
   * <b>NOTE:</b> This exception in only thrown if entry type is undefined or the underlying controller could not get this value.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public String getFirstPublicRelease()throws SPTRException, UnsupportedOperationException{

    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    String release = null;
    
    try{
      release = controller.getSPTRCreationRelease();
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
    
    return release;
    
  }//end getFirstPublicRelease
  
  //--
  
  /**
   * Sets the Date for last UPDATED sequence
   *
   * @param date a Date to set on the object
   * @throws SPTRException if this value could not be set to this entry.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public void setLastSequenceUpdateDate(Date date)throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      controller.setLastSPTRSequenceUpdateDate(date);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end setLastSequenceUpdateDate
  
  /**
   * Gets the Date for last UPDATED sequence
   *
   * @return the last update of the SPTR sequence
   * @throws SPTRException if this value could not be retrieved.
   * <b>NOTE:</b> This exception in only thrown if entry type is undefined or the underlying controller could not get this value.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public SPTRDate getLastSequenceUpdateDate()throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      return new SPTRDate(controller.getLastSPTRSequenceUpdateDate());
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end getLastSequenceUpdateDate
  
  //--
  
  /**
   * Sets the last sptr release number for the SPTR sequence update.
   *
   * @throws SPTRException if entry type has not been set, or this release number for some reason 
   * can't be set on this entry.
   * @param release a sptr data release number
   */
  public void setLastSequenceUpdateRelease(String release)throws SPTRException, UnsupportedOperationException{

    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      controller.setLastSPTRSequenceUpdateRelease(release);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end setLastSequenceUpdateRelease
  
  /**
   * Gets the last sptr release number for the SPTR sequence update.
   *
   * @throws SPTRException if entry type has not been set, or the controller could not get this value.
   * @return a sptr data release number
   */
  public String getLastSequenceUpdateRelease() throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      return controller.getLastSPTRSequenceUpdateRelease();
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end getLastSequenceUpdateRelease
  
  //--
  
  /**
   * Sets the Date for last UPDATED annotation
   *
   * @param date a Date to set on the object
   * @throws SPTRException if this value could not be set to this entry.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public void setLastAnnotationUpdateDate(Date date) throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      controller.setLastSPTRAnnotationUpdateDate(date);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end setLastAnnotationUpdateDate
  
  /**
   * Gets the last SPTR ANNOTATION update Date
   *
   * @return the last update of the SPTR annotation
   * @throws SPTRException if this value could not be retrieved.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public SPTRDate getLastAnnotationUpdateDate() throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      return new SPTRDate(controller.getLastSPTRAnnotationUpdateDate());
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end getLastAnnotationUpdateDate
  
  //--
  
  /**
   * Sets the last sptr release number for the SPTR annotation update.
   *
   * @throws SPTRException if entry type has not been set, or this release number for some reason 
   * can't be set on this entry.
   * @param release a sptr data release number
   */
  public void setLastAnnotationUpdateRelease(String release)throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      controller.setLastSPTRAnnotationUpdateRelease(release);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end setLastAnnotationUpdateRelease
  
  /**
   * Gets the last sptr release number for the SPTR annotation update.
   *
   * @throws SPTRException if entry type has not been set, or the controller could not get this value.
   * @return a sptr data release number
   */
  public String getLastAnnotationUpdateRelease() throws SPTRException, UnsupportedOperationException{

    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      return controller.getLastSPTRAnnotationUpdateRelease();
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end getLastAnnotationUpdateRelease
  
  //--
  
  /** 
   * Sets the protein name.
   *
   * @param name The name to set.
   * @throws SPTRException if connected Aristotle object cannot be properly set-up (e.g. entry type not set).
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public void setProteinName(String name)throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      controller.setSPTRProteinName(name);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
    
  }//end setProteinName
  
  /**
   * Gets the protein name.
   * @throws SPTRException if connected Aristotle object cannot be properly set-up (e.g. entry type not set).
   * <b>NOTE:</b> This exception is only thrown if entry type is undefined or the underlying controller cannot get the protein name.
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public String getProteinName()  throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    String result = null;
    
    try{
      result = controller.getSPTRProteinName();
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
    return result;
  }//end getProteinName
  
  //--
  
  /**
   * Adds an evidence tag to the primary protein name. If one needs to remove the
   * tag again, use the method {@link #removeProteinNameEvidenceTag(String)} for this
   * purpose.<br>
   *
   * @throws SPTRException if the evidence mapping can't be done for some reason.
   * @param tag the tag to connect to the primary protein name.
   * @throws UnsupportedOperationException if entry type is undefined
   * @see #removeProteinNameEvidenceTag
   * @see #getProteinNameEvidenceTags
   */
  public void addProteinNameEvidenceTag(String tag)
    throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check

    try{
      // Protein-name evidence tags are kept in evidenceMapping against the protein name's
      // reference ID, not stored in the Aristotle object.
      ReferenceID proteinNameID = controller.getSPTRProteinNameReferenceID();
      evidenceMapping.addTag(tag, proteinNameID);      
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end addProteinNameEvidenceTag
  
  /**
   * Removes an evidence tag from the primary protein name.
   * <br>
   *
   * @param tag the tag to remove
   * @return removal result as reported by the evidence mapping
   * @throws UnsupportedOperationException if entry type is undefined
   * @see #addProteinNameEvidenceTag
   * @see #getProteinNameEvidenceTags
   */
  public boolean removeProteinNameEvidenceTag(String tag)
    throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check

    try{
      ReferenceID proteinNameID = controller.getSPTRProteinNameReferenceID();
      // Removal uses the same protein name ID as addProteinNameEvidenceTag, so a tag added under
      // one name ID is found only while the controller returns that same ID.
      return evidenceMapping.removeTag(tag, proteinNameID);      
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }

  }//end removeProteinNameEvidenceTag
  
  /**
   * Gets all evidence tags connected to the primary protein name.
   *
   * @return all connected evidence tags.
   * @throws UnsupportedOperationException if entry type is undefined
   * @see #addProteinNameEvidenceTag
   * @see #removeProteinNameEvidenceTag
   */
  public String[] getProteinNameEvidenceTags()
    throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      ReferenceID proteinNameID = controller.getSPTRProteinNameReferenceID();
      return evidenceMapping.getTags(proteinNameID);      
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end getProteinNameEvidenceTags
  
  //--
  
  /** 
   * Sets a new protein synonym. To remove a synonym, it must be identical with the
   * original synonym (or remove ALL of them).
   *
   * @throws SPTRException if connected Aristotle object cannot be properly set-up (e.g. entry type not set).
   * <b>NOTE:</b> This exception is only thrown if entry type is undefined or the underlying controller cannot set a new synonym
   * @see #removeProteinSynonym
   * @see #removeAllProteinSynonyms
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public void addProteinSynonym(String synonym)throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      controller.addSPTRProteinSynonym(synonym);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }    
  }//end addProteinSynonym
  
  /** 
   * Removes protein synonym. The given synonym has to match exactly the synonym that was
   * inserted (no checks on whitespaces, escape characters etc.).
   *
   * @param synonym the synonym to remove
   * @throws SPTRException if entry type is undefined or if an error in the underlying 
   * controller occurs
   * @return true if removal succeeds, false if not
   * @throws UnsupportedOperationException if entry type is undefined
   */    
  public boolean removeProteinSynonym(String synonym)throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      return controller.removeSPTRProteinSynonym(synonym);
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
  }//end removeProteinSynonym
  
  /**
   * Removes ALL protein synonyms.
   *
   * @return true if every synonym was removed
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public boolean removeAllProteinSynonyms()throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    //get all synonyms
    String[] allSynonyms = getProteinSynonyms();
    int deleted = 0;
    //remove all and count
    for(int i=0; i<allSynonyms.length; i++){
      String synonym = allSynonyms[i];
      if(removeProteinSynonym(synonym))
        deleted++;
    }//end for - all synonyms
    
    // With no synonyms, 0 equals 0 and the result is true. With three synonyms of which two are
    // removed, the result is false.
    return deleted==allSynonyms.length;
  }//end removeAllProteinSynonyms
  
  /** 
   * Gets all currently set protein synonyms.
   *
   * 
   * @return all available protein synonyms for this object
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public String[] getProteinSynonyms()throws SPTRException, UnsupportedOperationException{
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    Vector synonyms = null;
    
    try{
      synonyms = controller.getSPTRProteinSynonyms();
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
    
    // Exact sizing lets toArray fill this array directly, and an empty Vector gives an empty array
    // rather than null.
    String[] returnArray = new String[synonyms.size()];
    synonyms.toArray(returnArray);
    
    return returnArray;
  }//end getProteinSynonyms
  
  //--
    
  /**
   * This method sets a new EC Number for this object. The primary protein name is set
   * to the empty String, if no name has been set previously. 
   * <br>
   *
   * @param ecNumber supplied ecNumber as a String.
   * @throws SPTRException if the given ecNumber is an invalid value or the controller fails
   * @see #removeECNumber
   * @see #getECNumber
   * @see uk.ac.ebi.aristotle.model.ECNumber
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public void setECNumber(String ecNumber)
    throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    // The ECNumber is built and stored before the protein name is checked. If the string is
    // rejected, the ModelException caught below is raised before the protein name is touched.
    try{      
      //create the ecNumber
      ReferenceID ecNumberID = 
        currentAristotle.createReference(new ECNumber(ecNumber));
      
      //get the ppn      
      String ppn = controller.getSPTRProteinName();
      //if ppn doesn't exist, set it to the empty String
      if(ppn==null){
        //set the primary name
        setProteinName("");
        // The empty name is stored through setProteinName and also kept in ppn, so addECNumber
        // gets the same key that getECNumber and removeECNumber will later read.
        ppn = "";
      }//end if - ppn doesn't exist
      
      //add the ecNumber to the ppn
      controller.addECNumber(ppn, ecNumberID);
      
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }catch(ModelException me){
      throw new AristotleSPTRException(me);
    }
    
  }//end setECNumber
   
  /**
   * This method gets an EC Number (if any). If no EC Number (or
   * primary protein name) is set, the empty String ("") is returned.
   * <br>
   *
   * @throws SPTRException if some internal error occur.
   * @return the EC number as a String if it's set, or empty String
   * @see #removeECNumber
   * @see #setECNumber
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public String getECNumber()
    throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check
    
    try{
      //get the idname of the protein obj
      String ppn = controller.getSPTRProteinName();
      //we rely on null for false data 
      if(ppn==null)
        return "";
      else{
        //get the enb
        ECNumber ecNumber = controller.getECNumber(ppn);
        //one must input something, and we have chosen the empty String
        return (ecNumber==null) ? "" : ecNumber.toString();
      }//end else - a ecNumber exist
      
    }catch(ControllerException ce){
      // Only the message text of the ControllerException is passed on here. The other methods pass
      // the exception itself.
      throw new AristotleSPTRException(ce.toString());
    }
    
  }//end getECNumber
   
  /**
   * This method removes the current EC number of the primary protein name.
   * <br>
   *
   * @return true if the ec-number is removed, false if not
   * @see #setECNumber
   * @see #getECNumber
   * @throws UnsupportedOperationException if entry type is undefined
   */
  public boolean removeECNumber()
    throws SPTRException, UnsupportedOperationException{
    
    if(isTypeUndefined()){
      throw new AristotleSPTRException("Entry type is undefined");
    }//end if - check

    try{
      //get the idname of the protein obj and get the current enb
      String ppn = controller.getSPTRProteinName();
      // ppn is passed on unchecked, so a null name reaches the controller in both calls.
      // getECNumber, by contrast, returns early on a null name.
      ECNumber ecNumber = controller.getECNumber(ppn);
      //remove the enb (if any)
      return controller.removeECNumber(ppn, ecNumber);
      
    }catch(ControllerException ce){
      throw new AristotleSPTRException(ce);
    }
    
  }//end removeECNumber

}//end SPTREntryImpl
