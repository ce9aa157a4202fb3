package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.ECNumber;
import uk.ac.ebi.aristotle.model.GeneName;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Name;
import uk.ac.ebi.aristotle.model.PlasmidName;
import uk.ac.ebi.aristotle.model.ProteinName;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.StrainName;
import uk.ac.ebi.aristotle.model.TissueName;
import uk.ac.ebi.aristotle.model.TransposonName;
import uk.ac.ebi.aristotle.model.clustr.CluSTrLink;
import uk.ac.ebi.aristotle.model.clustr.CluSTrReference;
import uk.ac.ebi.aristotle.model.interpro.DomainArchitecture;
import uk.ac.ebi.aristotle.model.interpro.InterProLink;
import uk.ac.ebi.aristotle.model.ncbi.NCBITaxonomy;
import uk.ac.ebi.aristotle.model.sptr.AlternativeSplicing;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.IsoformName;
import uk.ac.ebi.aristotle.model.sptr.MassSpecRange;
import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SPTROrganismName;
import uk.ac.ebi.aristotle.model.sptr.SPTRReference;
import uk.ac.ebi.aristotle.model.sptr.comment.BPCProperties;
import uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.BPCProperty;
import uk.ac.ebi.aristotle.model.xrefs.MEDLINEReference;
import uk.ac.ebi.aristotle.model.xrefs.PubMedReference;
import uk.ac.ebi.aristotle.util.interfaces.AbstractAdapter;
import uk.ac.ebi.aristotle.util.interfaces.AlternativeSplicingAdapter;
import uk.ac.ebi.aristotle.util.interfaces.BPCPropertiesAdapter;
import uk.ac.ebi.aristotle.util.interfaces.CluSTrEntryAdapter;
import uk.ac.ebi.aristotle.util.interfaces.GeneAdapter;
import uk.ac.ebi.aristotle.util.interfaces.IsoformAdapter;
import uk.ac.ebi.aristotle.util.interfaces.MassSpectrometryAdapter;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.citation.CitationException;
import uk.ac.ebi.interfaces.citation.CitingCitation;
import uk.ac.ebi.interfaces.citation.UnpublishedResults;
import uk.ac.ebi.interfaces.clustr.CluSTrEntry;
import uk.ac.ebi.interfaces.clustr.CluSTrException;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.feature.FeatureException;
import uk.ac.ebi.interfaces.sptr.Gene;
import uk.ac.ebi.interfaces.sptr.Isoform;
import uk.ac.ebi.interfaces.sptr.MassSpectrometry;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.interfaces.uniparc.UniParcEntry;
import uk.ac.ebi.interfaces.uniparc.UniParcException;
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
		  controller = newSwissprotController();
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
      ReferenceID resultID = findCitationID(unpublishedResults, true);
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
      //find the reference
      ReferenceID resultID = findCitationID(unpublishedResults, false);
      
      //use a citation controller for these results
      CitationController citctl = new CitationController();
      // Unlike addUnpublishedResults, this lookup does not insert unknown results, so a known
      // result resolves to the same reference and an unknown one throws here.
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
          controller = newSwissprotController();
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
   * The controller of a SWISS-PROT entry; Integr8SPTREntryImpl gives its own.
   */
  protected SwissprotController newSwissprotController(){
    return new SwissprotController();
  }
  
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

/**
 * Implements SPTREntry by forwarding to the controller. Every public method first rejects an entry
 * whose type is undefined, and it turns a ControllerException into an AristotleSPTRException so
 * callers only see SPTRException types.
 */
  /**
   * When entryType is 1, the VERSION 1 and VERSION 2 methods cast this to SwissprotController.
   */
  /**
   * Only the value 1 is tested here. It is the one that permits the SWISS-PROT version flags.
   */
  /**
   * Keyed by evidence tag. Each tag maps to the reference IDs of the gene names that addGene
   * stored for it.
   */

  public void setProteinQualifier(int type) throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      // qualifier codes: 4 hypothetical, 5 possible, 6 probable, 7 putative, 8 none
      switch (type)
      {
        case 8 :
          controller.setNoFlag();
          break;
        case 4 :
          controller.setHypotheticalFlag();
          break;
        case 5 :
          controller.setPossibleFlag();
          break;
        case 6 :
          controller.setProbableFlag();
          break;
        case 7 :
          controller.setPutativeFlag();
          break;
        default :
          throw new AristotleSPTRException("Unknown protein qualifier!");
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public int getProteinQualifier() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      // The flags are tested in this order and the first one set decides the result. If several
      // are set, 8 (none) wins over all the others.
      if (controller.isNormal())
      {
        return 8;
      }
      else
        if (controller.isHypothetical())
        {
          return 4;
        }
        else
          if (controller.isPossible())
          {
            return 5;
          }
          else
            if (controller.isProbable())
            {
              return 6;
            }
            else
              if (controller.isPutative())
              {
                return 7;
              }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }

    // Reached only when no qualifier flag is set, so an entry with no flag cannot report a
    // qualifier.
    throw new AristotleSPTRException("ERROR! Unknown protein qualifier!");
  }

  public void setFragment(boolean isFragment)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      if (isFragment)
      {
        controller.setFragmentFlag();
      }
      else
      {
        controller.removeFragmentFlag();
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean isFragment() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      return controller.isFragment();
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void setFragments(boolean isFragments) throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      if (isFragments)
      {
        controller.setFragmentsFlag();
      }
      else
      {
        controller.removeFragmentFlag();
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean isFragments() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      return controller.isFragments();
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void setVersion1(boolean isVersion1)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    // entry type 1 is SWISS-PROT
    if (entryType == 1)
    {
      try
      {
        if (isVersion1) ((SwissprotController) controller).setVersion1Flag();
        else ((SwissprotController) controller).setVersion2Flag();
      }
      catch (ControllerException e)
      {
        throw new AristotleSPTRException(e);
      }
    }
    else
    {
      throw new AristotleSPTRException("Can only set VERSION 1 to SWISS-PROT entries!");
    }
  }

  public boolean isVersion1() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    // This check comes before the cast. For any other entry type the cast would throw
    // ClassCastException instead of the message below.
    if (entryType == 1)
    {
      try
      {
        return ((SwissprotController) controller).isVersion1();
      }
      catch (ControllerException e)
      {
        throw new AristotleSPTRException(e);
      }
    }
    else
    {
      throw new AristotleSPTRException("VERSION 1 is only assigned to SWISS-PROT entries!");
    }
  }

  public void setVersion2(boolean isVersion2)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    if (entryType == 1)
    {
      try
      {
        if (isVersion2) ((SwissprotController) controller).setVersion2Flag();
        else ((SwissprotController) controller).setVersion1Flag();
      }
      catch (ControllerException e)
      {
        throw new AristotleSPTRException(e);
      }
    }
    else
    {
      throw new AristotleSPTRException("Can only set VERSION 2 to SWISS-PROT entries!");
    }
  }

  public boolean isVersion2() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    if (entryType == 1)
    {
      try
      {
        return ((SwissprotController) controller).isVersion2();
      }
      catch (ControllerException e)
      {
        throw new AristotleSPTRException(e);
      }
    }
    else
    {
      throw new AristotleSPTRException("VERSION 2 is only assigned to SWISS-PROT entries!");
    }
  }

  public void addContainsProtein(
    String primaryName,
    String ecNumber,
    String[] synonyms)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      // The new name's reference ID is kept so synonyms attach to this exact entry in the loop
      // below. The EC number is still set through the name.
      ReferenceID ppnContainsID = controller.addSPTRContains(primaryName);

      // Null or "" means no EC number, which is the same "" that getContainsProteinECNumber
      // returns when there is none.
      if ((ecNumber != null) && !(ecNumber.equals("")))
      {
        setContainsProteinECNumber(primaryName, ecNumber);
      }

      // A null synonyms array throws NullPointerException here after the name has already been
      // added. It is not wrapped, because only ControllerException is caught.
      for (int iii = 0; iii < synonyms.length; iii++)
      {
        controller.addSPTRContainsSynonym(ppnContainsID, synonyms[iii]);
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void addContainsProtein(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      controller.addSPTRContains(primaryName);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeContainsProtein(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    // The type check still runs first, so an undefined entry reports that instead of
    // UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  public void setContainsProteinECNumber(String primaryName, String ecNumber)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    //we must remove the previus ones
    try
    {
      //remove previous ECs
      List existingECNumbers = controller.getSPTRContainsECNumbers(primaryName);

      if (existingECNumbers.size() > 0)
      {
        for (Iterator it = existingECNumbers.iterator(); it.hasNext();)
        {
          ECNumber existingECNumber = (ECNumber) it.next();
          controller.removeSPTRContainsECNumber(primaryName, existingECNumber.toString());
        }
      }
      // Added only after every earlier EC number for the name has been removed, so the name ends
      // up with just this one.
      controller.addSPTRContainsECNumber(primaryName, ecNumber);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeContainsProteinECNumber(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      // Removes only the first EC number reported for the name. When the name has none, "" is
      // passed to the controller and the result depends on it.
      return controller.removeSPTRContainsECNumber(
        primaryName,
        getContainsProteinECNumber(primaryName));
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void addContainsProteinSynonym(String primaryName, String synonym)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      controller.addSPTRContainsSynonym(primaryName, synonym);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeContainsProteinSynonym(String primaryName, String synonym)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    throw new UnsupportedOperationException();
  }

  public boolean removeAllContainsProteinSynonyms(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    throw new UnsupportedOperationException();
  }

  public boolean removeContainsSection() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      boolean returnValue = controller.removeSPTRContainsSection();
      // Runs after every section removal, even when the controller returns false. removeGene runs
      // it only on success.
      currentAristotle.gc();
      return returnValue;
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public String getContainsProteinECNumber(String proteinName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      List ecNumbers = controller.getSPTRContainsECNumbers(proteinName);
      // "" is the "no EC number" value. When several exist, only the first in the controller's
      // list is returned.
      if (ecNumbers.size() == 0)
      {
        return "";
      }

      return ecNumbers.get(0).toString(); //TODO consider the case where we have more than one. make a list and join?
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public String[] getContainsProteinNames() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    String[] returnArray = new String[0];
    try
    {
      List nameObjects = controller.getSPTRContainsNames();

      // The array is sized to the list and filled in its iteration order. An empty list gives an
      // empty array, never null.
      returnArray = new String[nameObjects.size()];
      int counter = 0;
      for (Iterator it = nameObjects.iterator(); it.hasNext();)
      {
        ProteinName proteinName = (ProteinName) it.next();
        returnArray[counter] = proteinName.getName();
        counter++;
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }

    return returnArray;
  }

  public String[] getContainsProteinSynonyms(String proteinName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    String[] returnArray = new String[0];
    try
    {
      List nameObjects = controller.getSPTRContainsSynonyms(proteinName);

      returnArray = new String[nameObjects.size()];
      int counter = 0;
      for (Iterator it = nameObjects.iterator(); it.hasNext();)
      {
        ProteinName synonymName = (ProteinName) it.next();
        returnArray[counter] = synonymName.getName();
        counter++;
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }

    return returnArray;
  }

  public void addIncludesProtein(
    String primaryName,
    String ecNumber,
    String[] synonyms)
    throws SPTRException, UnsupportedOperationException
  {

    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      // Same order as addContainsProtein. The ID is kept for the synonyms, a null or empty EC
      // number is skipped, and a null synonyms array throws NullPointerException.
      ReferenceID ppnIncludesID = controller.addSPTRIncludes(primaryName);

      if ((ecNumber != null) && !(ecNumber.equals("")))
      {
        setIncludesProteinECNumber(primaryName, ecNumber);
      }

      for (int iii = 0; iii < synonyms.length; iii++)
      {
        controller.addSPTRIncludesSynonym(ppnIncludesID, synonyms[iii]);
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void addIncludesProtein(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      controller.addSPTRIncludes(primaryName);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public String[] getIncludesProteinNames() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    String[] returnArray = new String[0];
    try
    {
      List nameObjects = controller.getSPTRIncludesNames();

      returnArray = new String[nameObjects.size()];
      int counter = 0;
      for (Iterator it = nameObjects.iterator(); it.hasNext();)
      {
        ProteinName proteinName = (ProteinName) it.next();
        returnArray[counter] = proteinName.getName();
        counter++;
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }

    return returnArray;
  }

  public boolean removeIncludesProtein(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    throw new UnsupportedOperationException();
  }

  public void setIncludesProteinECNumber(String primaryName, String ecNumber)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    //we must remove the previus ones
    try
    {
      //remove previous ECs
      List existingECNumbers = controller.getSPTRIncludesECNumbers(primaryName);

      if (existingECNumbers.size() > 0)
      {
        for (Iterator it = existingECNumbers.iterator(); it.hasNext();)
        {
          ECNumber existingNumber = (ECNumber) it.next();
          controller.removeSPTRIncludesECNumber(primaryName, existingNumber.toString());
        }
      }

      // Added after the removals, so the name keeps just this EC number.
      controller.addSPTRIncludesECNumber(primaryName, ecNumber);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public String getIncludesProteinECNumber(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      List ecNumbers = controller.getSPTRIncludesECNumbers(primaryName);

      if (ecNumbers.size() == 0)
      {
        return "";
      }
      else
      {
        return ecNumbers.get(0).toString();
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeIncludesProteinECNumber(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }
    try
    {
      // As with contains, only the first EC number is removed, and "" is passed when there is
      // none.
      return controller.removeSPTRIncludesECNumber(
        primaryName,
        getIncludesProteinECNumber(primaryName));
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public void addIncludesProteinSynonym(String primaryName, String synonym)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      controller.addSPTRIncludesSynonym(primaryName, synonym);
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  public String[] getIncludesProteinSynonyms(String proteinName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    String[] returnArray = new String[0];
    try
    {
      List nameObjects = controller.getSPTRIncludesSynonyms(proteinName);

      returnArray = new String[nameObjects.size()];
      int counter = 0;
      for (Iterator it = nameObjects.iterator(); it.hasNext();)
      {
        ProteinName synonymName = (ProteinName) it.next();
        returnArray[counter] = synonymName.getName();
        counter++;
      }
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }

    return returnArray;
  }

  public boolean removeIncludesProteinSynonym(String primaryName, String synonym)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    throw new UnsupportedOperationException();
  }

  public boolean removeAllIncludesProteinSynonyms(String primaryName)
    throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    throw new UnsupportedOperationException();
  }

  public boolean removeIncludesSection() throws SPTRException, UnsupportedOperationException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    try
    {
      boolean returnValue = controller.removeSPTRIncludesSection();
      currentAristotle.gc();
      return returnValue;
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

  //----------------------Gene Interface

  /**
   * The controller that the gene methods call; Integr8SPTREntryImpl gives one that keeps the
   * genes under the Integr8 link.
   */
  protected SPTRController geneController() throws ControllerException
  {
    return controller;
  }

  public void addGene(Gene gene) throws SPTRException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    // A null gene also fails this test and then throws NullPointerException at gene.getClass().
    if (!(gene instanceof GeneAdapter))
    {
      throw new AristotleSPTRException(
        "Unknown Gene implementation: " + gene.getClass().getName());
    }

    //the gene itself is only created if it has no internal id yet
    try
    {
      GeneAdapter geneAdapter = ((GeneAdapter) gene);
      BioobjectID geneID = geneAdapter.getInternalID(getAristotle());
      // The gene is created and linked to this entry only once per Aristotle instance. A gene that
      // already has an ID skips this block.
      if (geneID == null)
      {
        geneID = geneController().addGene();
        geneAdapter.setInternalID(getAristotle(), geneID);
        geneAdapter.addEntry(this);
      }

      // The names and their evidence tags are added on every call, so adding the same gene twice
      // stores its names again.
      List geneNames = geneAdapter.getGeneNameLists();

      for (Iterator it = geneNames.iterator(); it.hasNext();)
      {
        SPTRGeneName sptrGeneName = (SPTRGeneName) it.next();
        ReferenceID refID = geneController().addGeneName(geneID, sptrGeneName);

        String[] tags = new String[0];
        String geneNameString = sptrGeneName.getName();
        // name types: 'p' name, 's' synonym, 'l' locus name, 'o' ORF name
        switch (sptrGeneName.getType())
        {
          // A blank type is treated as the primary name.
          case ' ' :
          case 'p' :
            tags = geneAdapter.getNameEvidenceTags();
            break;
          case 's' :
            tags = geneAdapter.getSynonymEvidenceTags(geneNameString);
            break;
          case 'l' :
            tags = geneAdapter.getLocusNameEvidenceTags(geneNameString);
            break;
          case 'o' :
            tags = geneAdapter.getORFNameEvidenceTags(geneNameString);
            break;
          default :
            throw new AristotleSPTRException("Unknwon SPTR gene name type: " + sptrGeneName);
        }

        // Every tag is mapped to the reference ID of the name it supports. For example, two tags
        // on one synonym give two mappings to the same ID.
        for (int iii = 0; iii < tags.length; iii++)
        {
          String tag = tags[iii];

          evidenceMapping.addTag(tag, refID);
        }
      }
    }
    catch (Exception e)
    {
      // Catches Exception, so the unknown-type error above and any ClassCastException from the
      // list are wrapped once more in AristotleSPTRException.
      throw new AristotleSPTRException(e);
    }
  }

  /**
   * Removes the given gene from this entry. Returns false if the gene has no
   * internal id; otherwise returns the controller's result and runs the
   * garbage collection of Aristotle when the gene was removed.
   */
  public boolean removeGene(Gene gene) throws SPTRException
  {
    if (isTypeUndefined())
    {
      throw new AristotleSPTRException("Entry type is undefined");
    }

    if (!(gene instanceof GeneAdapter))
    {
      throw new AristotleSPTRException(
        "Unknown Gene implementation: " + gene.getClass().getName());
    }

    try
    {
      GeneAdapter geneAdapter = (GeneAdapter) gene;
      BioobjectID geneID = geneAdapter.getInternalID(getAristotle());

      if (geneID == null)
      {
        return false;
      }

      boolean returnValue = geneController().removeGene(geneID);
      // The adapter is unlinked from this entry even when the controller reports that nothing was
      // removed.
      geneAdapter.removeEntry(this);

      // Garbage collection runs only after a successful removal.
      if (returnValue)
      {
        currentAristotle.gc();
      }

      return returnValue;
    }
    catch (ControllerException e)
    {
      throw new AristotleSPTRException(e);
    }
  }

    // ----------------- gene section --------------------------------
/**
 * Entry view over an SPTRController. Every public method except the gene-name editing ones first
 * rejects an entry whose type is undefined. The gene-name editing methods validate the gene ID
 * with checkGeneID instead. ControllerException is rethrown wrapped in AristotleSPTRException.
 */
    /**
     * Controller used to access the underlying data.
     */
    /**
     * Maps references of information pieces in the associated aristotle
     * object to their evidence tags. The reference is the <code>BioobjectID</code>
     * or <code>ReferenceID</code> that is used in this entry.
     */
    /**
     * The aristotle object this entry belongs to.
     */
    // ----------------- gene section --------------------------------

    /**
     * Returns all genes in an entry in form of GeneAdapter objects which can be
     * processed with getName() etc. One assumption has to be endured with this
     * method: only one synonym of the given entry can be seen as referring to
     * the same gene as the primary name and/or the orf and locus name are!
     * Otherwise, if more than one of these gene names are about the same gene
     * the assumption cannot be kept up and synonyms might be assigned to wrong
     * genes.
     */
    public Gene[] getGenes() throws SPTRException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector allGeneIDs = geneController().getGenes();
            // The array holds one adapter per gene ID. Each iteration creates its adapter before
            // geneIndex advances, so no slot is left null. An entry without genes gives an empty
            // array.
            GeneAdapter[] returnArray = new GeneAdapter[allGeneIDs.size()];
            int geneIndex = 0;
            // go over all gene IDs
            for (Iterator geneIDIt = allGeneIDs.iterator(); geneIDIt.hasNext();) {
                BioobjectID geneID = (BioobjectID) geneIDIt.next();
                // all gene names will be copied to the new Gene 
                ReferenceIDVector refIDs = geneController().getGeneNamesAsReferences(geneID);
                // fill gene with all copied gene names
                returnArray[geneIndex] = new GeneAdapter();
                for (Iterator nameIt = refIDs.iterator(); nameIt.hasNext();) {
                    ReferenceID referenceID = (ReferenceID) nameIt.next();
                    GeneName geneName = controller.getGeneNameReference(referenceID);
                    if (geneName instanceof SPTRGeneName) {
                        SPTRGeneName sptrGeneName = (SPTRGeneName) geneName;
                        String name = sptrGeneName.getName();
                        // Tags are looked up by reference, not by name text, so each stored name
                        // reference keeps its own evidence tags.
                        String[] tags = evidenceMapping.getTags(referenceID);
                        // get the right type and add it to the primary name
                        switch (sptrGeneName.getType()) {
                            // A blank type is treated the same as a primary name. Names that are
                            // not SPTRGeneName instances never reach this switch and are skipped
                            // without error.
                            case 'p': case ' ':
                               // add primary name as primary NAME now
                               returnArray[geneIndex].setName(name);
                               // get evidence tags as String[]
                               for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                                   String tag = tags[tagIndex];
                                   returnArray[geneIndex].addNameEvidenceTag(tag);    
                               }
                               break;
                            case 's':
                               returnArray[geneIndex].addSynonym(name);
                               // get evidence tags as String[]
                               for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                                   String tag = tags[tagIndex];
                                   returnArray[geneIndex].addSynonymEvidenceTag(name, tag);    
                               }                               
                               break;
                            case 'o':
                               returnArray[geneIndex].addORFName(name);
                               // get evidence tags as String[]
                               for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                                   String tag = tags[tagIndex];
                                   returnArray[geneIndex].addORFNameEvidenceTag(name, tag);    
                               }                               
                               break;
                            case 'l':
                               returnArray[geneIndex].addLocusName(name);
                               // get evidence tags as String[]
                               for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                                   String tag = tags[tagIndex];
                                   returnArray[geneIndex].addLocusNameEvidenceTag(name, tag);    
                               }                                
                               break;                            
                            default:   
                               throw  new AristotleSPTRException("Unknown gene type: " + sptrGeneName.reflect());
                        }
                    }
                }
                // The back link to this entry and the internal gene ID are set after all names are
                // copied. A gene with no SPTR names still gets both links.
                returnArray[geneIndex].addEntry(this);	
                // geneID is recorded together with getAristotle(), so the adapter keeps the
                // internal ID of the gene it was built from.
                returnArray[geneIndex].setInternalID(getAristotle(), geneID);
                geneIndex++;
            }
            return returnArray;
        }
        catch (Exception e) {
            // Every exception is caught and wrapped here, including runtime ones such as a failed
            // cast. The unknown-type exception thrown by the switch therefore reaches the caller
            // wrapped inside a second AristotleSPTRException.
            throw new AristotleSPTRException(e);
        }
    }
    
    /**
     * Checks whether the given geneID refers to a known gene of the currentAristotle object.
     * @throws SPTRException
     */
    protected void checkGeneID(BioobjectID geneID) throws SPTRException {
        // 3 is the gene type
        if (geneID.getType() != 3) {
            throw new AristotleSPTRException("Given ID is not of type GENE!");
        }
        // This is reached only for type 3 IDs. An ID of another type is rejected before the
        // known-ID lookup, even if that ID is known.
        if (!currentAristotle.isKnownBioobjectID(geneID)) {
            throw new AristotleSPTRException("Given gene ID is not known to this entry: " + geneID);
        }
    }

    /**
     * Adds a new gene name to the entry. The entry has to add this internalID
     * to its known gene IDs before. This entry stores an evidence tag mapping
     * for every single gene name.
     * @param internalID   the internal ID of the gene.
     * @param geneName     listing the name of the gene
     * @throws SPTRException
     */
    public void addGeneName(BioobjectID internalID, SPTRGeneName geneName) throws SPTRException {
        checkGeneID(internalID);
        // ensure that the same name isn't added twice!
        try {
            ReferenceIDVector allNameIDs = geneController().getGeneNamesAsReferences(internalID);
            for (Iterator it = allNameIDs.iterator(); it.hasNext();) {
                ReferenceID nameID = (ReferenceID) it.next();    
                GeneName name = controller.getGeneNameReference(nameID);
                if (name instanceof SPTRGeneName) {
                    // A duplicate makes the call return silently, so the caller gets no signal
                    // that nothing was added. Only ControllerException is wrapped; other runtime
                    // exceptions propagate unchanged.
                    if (geneName.equals(name)) {
                        return;
                    }
                }
            }
            geneController().addGeneName(internalID, geneName);       
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Removes a gene name from a given gene. Checks first whether the given
     * internal ID is known at all.
     * @returns   if the removal was successfull
     */
    public boolean removeGeneName(BioobjectID internalID, SPTRGeneName geneName) throws SPTRException {
        checkGeneID(internalID);
        try {
            // Unlike addGeneName, no lookup is done here, and the boolean comes straight from the
            // controller. Evidence tags mapped to the removed name's reference are left in
            // evidenceMapping.
            return geneController().removeGeneName(internalID, geneName);          
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        } 
    }

    /**
     * Adds evidence tags to a gene name that is associated with a given internalID.
     * @throws SPTRException
     */
    public void addGeneNameEvidenceTags(BioobjectID internalID, SPTRGeneName geneName, String[] tags) throws SPTRException {
        checkGeneID(internalID);
        try {
            ReferenceIDVector allNameIDs = geneController().getGeneNamesAsReferences(internalID);
            boolean found = false;            
            for (Iterator it = allNameIDs.iterator(); it.hasNext();) {
                ReferenceID nameID = (ReferenceID) it.next();    
                GeneName name = controller.getGeneNameReference(nameID);
                if (name instanceof SPTRGeneName) {
                    if (geneName.equals(name)) {
                        for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                            String tag = tags[tagIndex];
                            evidenceMapping.addTag(tag, nameID);
                            // found is set only inside the tag loop, so an empty tags array leaves
                            // it false. The call then throws the unknown-name exception even when
                            // the name exists. If the same name is stored under several
                            // references, every one of them receives the tags.
                            found = true;
                        }
                    }
                }
            }   
            if (!found) {
                throw new AristotleSPTRException("Cannot attach evidence tags! Unknown gene name: " + geneName.getName());
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * removes evidence tags to a gene name that is associated with a given internalID.
     * @throws SPTRException
     */
     public boolean removeGeneNameEvidenceTags(BioobjectID internalID, SPTRGeneName geneName, String[] tags) throws SPTRException {
        checkGeneID(internalID);
        try {
            boolean found = false;
            ReferenceIDVector allNameIDs = geneController().getGeneNamesAsReferences(internalID);        
            for (Iterator it = allNameIDs.iterator(); it.hasNext();) {
                ReferenceID nameID = (ReferenceID) it.next();    
                GeneName name = controller.getGeneNameReference(nameID);
                if (name instanceof SPTRGeneName) {
                    if (geneName.equals(name)) {
                        for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                            String tag = tags[tagIndex];
                            // removeTag is written first so that it runs for every tag. Written as
                            // "found || removeTag(...)", the remaining tags would be skipped once
                            // one removal succeeded. The result is true if any tag was removed
                            // from any matching name. An unknown name gives false, not an
                            // exception.
                            found = evidenceMapping.removeTag(tag, nameID) || found;
                        }
                    }
                }
            }
            return found;
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }  
     }

    // ----------------- organism section --------------------------------
    
    /**
     * Adds an organism given by its scientific name, synonym and common name.
     */
    public void addOrganism(String scientificName, String synonym, String commonName ) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            controller.addOrganism(scientificName, synonym, commonName, false, false);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Adds an organism given by a single name; <I>scientific</I> tells
     * whether the name is the scientific one.
     */
    public void addOrganism(String name, boolean scientific) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            // With a single name, the synonym and common name are left empty, and the fourth flag
            // is set when the name is not scientific. The last argument is false here; the host
            // variants pass true, which is their only difference.
            controller.addOrganism(name, "", "", !scientific, false);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        } 
    }

	/**
	 * Adds a host organism given by its scientific name, synonym and common name.
	 */
	public void addHostOrganism(String scientificName, String synonym, String commonName) throws SPTRException, UnsupportedOperationException {
		if (isTypeUndefined()) {
			throw new AristotleSPTRException("Entry type is undefined");
		}
		try {
			controller.addOrganism(scientificName, synonym, commonName, false, true);
		}
		catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}

	/**
	 * Adds a host organism given by a single name; <I>scientific</I> tells
	 * whether the name is the scientific one.
	 */
	public void addHostOrganism(String name, boolean scientific) throws SPTRException, UnsupportedOperationException {
		if (isTypeUndefined()) {
			throw new AristotleSPTRException("Entry type is undefined");
		}
		try {
			// Same call as addOrganism(String, boolean) except for the final true, which marks the
			// organism as a host.
			controller.addOrganism(name, "", "", !scientific, true);
		}
		catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		} 
	}
	
    /**
	 * Interfaces user commands to a given organism:<br> Returns true if the
	 * given organism name is a scientific name.
	 */
    public boolean isOrganismNameScientfic(String name) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            // do we have new organisms
            BioobjectIDVector organismIDs = controller.getOrganisms();  
            // Organisms and host organisms are searched together, and the first matching name
            // across all of them decides the result. A name that matches nothing throws instead of
            // returning false.
            for (int organismIndex = 0; organismIndex < organismIDs.size(); organismIndex++) {
                BioobjectID organismID = (BioobjectID) organismIDs.elementAt(organismIndex);
                // get all names of the organism
				Vector organismNames = controller.getOrganismNames(organismID, sptrLink);    
				for (int nameIndex = 0; nameIndex < organismNames.size(); nameIndex++) {
					// The cast assumes every name returned for sptrLink is an SPTROrganismName.
					// Any other type raises ClassCastException, which the ControllerException
					// handler below does not catch.
					SPTROrganismName sptrOrganismName =	(SPTROrganismName) organismNames.elementAt(nameIndex);
                    if (sptrOrganismName.getName().equals(name)) {
                        return !sptrOrganismName.isPrimaryFullName();
                    }
				}                                
            }
        }            
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        throw new AristotleSPTRException("organism name " + name + " was not found!");        
    }    
    
    /**
     * Implements the <EM>removeOrganism(..)</EM> method.
     * <I>TODO: Update evidence tag mapping!</I>
     */    
     public boolean removeOrganism(String name) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            // find given organism by its primary full name (type 0)
            BioobjectID organismID = null;
            organismID = controller.findOrganismID(0, name, false);
            // The boolean from the controller is passed through unchanged.
            return controller.removeOrganism(organismID);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }  
     }

    /**
     * Implements the <EM>setOrganismSynonym(..) </EM> method. The organism will
     * be found by the scientific name which is not allowed to be the scientific
     * name of an host organism.
     */
    public void setOrganismSynonym(String scientificName, String synonym) 
            throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectID organismID = null;
            // The organism is located by its type 0 name only, so passing a synonym or common name
            // here finds nothing.
            organismID = controller.findOrganismID(0, scientificName, false);
            controller.setOrganismSynonym(organismID, synonym);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }        
    }    

    /**
     * Implements the <EM>getOrganismSynonym(..)</EM> method.
     * The organism will be found by its given <I>scientificName</I> parameter.
     */
    public String getOrganismSynonym(String scientificName) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            // type 1 is the synonym
            return controller.findOrganismByType(1, scientificName, false);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    
    /**
     * Implements the <EM>removeOrganismSynonym(..)</EM> method.
     */
     public boolean removeOrganismSynonym(String scientificName) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        // The synonym is cleared by setting it to an empty string. The method returns true
        // whenever no exception is thrown, even if no synonym was set before. The undefined-type
        // check runs a second time inside setOrganismSynonym.
        setOrganismSynonym(scientificName, "");
        return true;
     }     

    /**
     * Implements the <EM>setOrganismCommonName(..) </EM> method. The organism will
     * be found by the scientific name which is not allowed to be the scientific
     * name of an host organism.
     */
    public void setOrganismCommonName(String scientificName, String commonName) 
            throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try { 
            BioobjectID organismID = null;
            organismID = controller.findOrganismID(0, scientificName, false);
            controller.setOrganismTrivial(organismID, commonName);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    
    /**
     * Implements the <EM>getOrganismCommonName(..)</EM> method.
     * The organism will be found by its given <I>scientificName</I> parameter.
     */
    public String getOrganismCommonName(String scientificName) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            // type 2 is the common name
            return controller.findOrganismByType(2, scientificName, false);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    
    /**
     * Implements the <EM>removeOrganismCommonName(..)</EM> method.
     */
     public boolean removeOrganismCommonName(String scientificName) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectID organismID = null;
            // The lookup is the same as in setOrganismCommonName, so only the scientific name
            // locates the organism.
            organismID = controller.findOrganismID(0, scientificName, false);
            // The common name is cleared by setting it to an empty string. True is returned
            // whenever the lookup and the set both succeed, whether or not a common name existed.
            controller.setOrganismTrivial(organismID, "");
            return true;
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }        
     } 
    
    /**
     * Implements the <EM>getOrganismNames()</EM> method.
     */
    public String[] getOrganismNames() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        // return mapped organism names
        // ATTENTION: report only the scientific names!!!
        ArrayList returnList = new ArrayList();

        try {
            // do we have new organisms
            BioobjectIDVector organismIDs = controller.getOrganisms();   
            for (int organismIndex = 0; organismIndex < organismIDs.size(); organismIndex++) {
                BioobjectID organismID = (BioobjectID) organismIDs.elementAt(organismIndex);
				Vector names = controller.getOrganismNames(organismID, sptrLink);    
				for (int nameIndex = 0; nameIndex < names.size(); nameIndex++) {
					SPTROrganismName sptrOrganismName = (SPTROrganismName) names.elementAt(nameIndex);
                    // filter the primary names, only
                    if (sptrOrganismName.getType() == 0 && !sptrOrganismName.isHost()) {
                        String primaryName = sptrOrganismName.getName();
                        returnList.add(primaryName);
                    }
				}                                
            }
        }            
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
		// create a String[] array for the return value !
        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);
        return returnArray;
    }
    
	/**
     * Implements the <EM>getHostOrganismNames()</EM> method.
     */
    public String[] getHostOrganismNames() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        // return mapped host organism names
        // ATTENTION: report only the scientific names!!!
        ArrayList returnList = new ArrayList();

        try {
            // do we have new organisms
            BioobjectIDVector organismIDs = controller.getOrganisms();  
            for (int organismIndex = 0; organismIndex < organismIDs.size(); organismIndex++) {
                BioobjectID organismID = (BioobjectID) organismIDs.elementAt(organismIndex);
				Vector names = controller.getOrganismNames(organismID, sptrLink);    
				for (int nameIndex = 0; nameIndex < names.size(); nameIndex++) {
					SPTROrganismName sptrOrganismName = (SPTROrganismName) names.elementAt(nameIndex);
                    // Mirror of getOrganismNames: type 0 names of host organisms only, in
                    // controller order, duplicates kept.
                    if (sptrOrganismName.getType() == 0 && sptrOrganismName.isHost()) {
                        String primaryName = sptrOrganismName.getName();
                        returnList.add(primaryName);
                    }
				}                                
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        } 
		// create a String[] array for the return value !
        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);
        return returnArray;
    }        

    // ----------------- sub cellular location section -------------------   
    
    /**
     * Sets the <i>chloroplast</i> as the sub cellular location of the entry.
     * Removing it is not implemented and causes an <i>AristotleSPTRException</i>.
     *
     * @see #isEncodedInChloroplast()
     */
    public void setEncodedInChloroplast(boolean encoded) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        // Passing false always throws, even when no chloroplast is present.
        if (encoded) {
            try {
                // is chloroplast given in the first place
                if (!isEncodedInChloroplast()) {
                    BioobjectID organelleID = controller.createOrganelle("CHLOROPLAST");
                    controller.addOrganelle(organelleID);
                }
            }
            catch (ControllerException e) {
                throw new AristotleSPTRException(e);
            }
        }
        else {
            // TODO: Remove chloroplast from entry
            // TODO: Don't forget to modify the evidence mapping, too!!!
            throw new AristotleSPTRException("setEncodedInChoroplast (false) is not implemented yet!");
        }
    }

    /**
     * Returns <i>true</i> when the entry is encoded in the chloroplast; otherwise <i>false</i>.
     *
     * @throws SPTRException
     * @see #setEncodedInChloroplast(boolean)
     */
    public boolean isEncodedInChloroplast() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        BioobjectIDVector organelleIDs = null;
        try {
            // A controller failure is wrapped here. The scan below then runs over the returned IDs
            // and needs no handler of its own.
            organelleIDs = controller.getOrganelles();
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        for (int i = 0; i < organelleIDs.size(); i++) {
            BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
            // 100 is the chloroplast type
            if (bioobjectID.getType() == 100) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds configured evidence tag to chloroplast of the entry.
     * 
     * @see #removeChloroplastEvidenceTag(String)
     * @see #getChloroplastEvidenceTags()
     * @see #setEncodedInChloroplast(boolean)
     * @see #isEncodedInChloroplast()
     */
    public void addChloroplastEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector organelleIDs = controller.getOrganelles();
            // find chloroplast!
            for (int i = 0; i < organelleIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
                // Only the first organelle of type 100 receives the tag. Without one, the loop
                // ends and the exception below is thrown.
                if (bioobjectID.getType() == 100) {
                    evidenceMapping.addTag(tag, bioobjectID);
                    return;   
                }         
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        throw new AristotleSPTRException("Cannot attach evidence tag. No chloroplast has been found! (Add one first.)");       
    }

    /**
     * Removes configured evidence tag from chloroplast of the entry.
     * 
     * @see #addChloroplastEvidenceTag(String)
     * @see #getChloroplastEvidenceTags()
     * @see #setEncodedInChloroplast(boolean)
     * @see #isEncodedInChloroplast()
     */
    public boolean removeChloroplastEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector organelleIDs = controller.getOrganelles();
            // find chloroplast!
            for (int i = 0; i < organelleIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
                if (bioobjectID.getType() == 100) {
                    return  evidenceMapping.removeTag(tag, bioobjectID);
                }
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        // Without a chloroplast this returns false instead of throwing, unlike
        // addChloroplastEvidenceTag.
        return false;
    }

    /**
     * Returns all configured evidence tags of the chloroplast entry.
     * 
     * @see #addChloroplastEvidenceTag(String)
     * @see #removeChloroplastEvidenceTag(String)
     * @see #setEncodedInChloroplast(boolean)
     * @see #isEncodedInChloroplast()
     */
    public String[] getChloroplastEvidenceTags() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector organelleIDs = controller.getOrganelles();
            // find chloroplast!
            for (int i = 0; i < organelleIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
                if (bioobjectID.getType() == 100) {
                    return evidenceMapping.getTags(bioobjectID);
                }
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        // Without a chloroplast this returns an empty array, never null.
        return new String [0];
    }

    /**
     * Sets the <i>mitochondrion</i> as the sub cellular location of the entry.
     * Setting it to not encoded is not implemented and causes an <i>AristotleSPTRException</i>.
     * 
     * @see #isEncodedInMitochondrion()
     */
    public void setEncodedInMitochondrion(boolean encoded) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        // Same rules as setEncodedInChloroplast. The presence check avoids a second mitochondrion
        // and depends on createOrganelle("MITOCHONDRION") giving type 101. Passing false always
        // throws.
        if (encoded) {
            // is mitochondrion given in the first place
            if (!isEncodedInMitochondrion()) {
                try {
                    BioobjectID organelleID = controller.createOrganelle("MITOCHONDRION");
                    controller.addOrganelle(organelleID);
                }
                catch (ControllerException e) {
                    throw new AristotleSPTRException(e);
                }
            }
        }
        else {
            throw new AristotleSPTRException("setEncodedInMitochondrion (false) is not implemented yet!");
        }
    }

    /**
     * Returns <i>true</i> when the entry is encoded in mitochondrion.
     * 
     * @see #setEncodedInMitochondrion(boolean)
     */
    public boolean isEncodedInMitochondrion() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        BioobjectIDVector organelleIDs = null;
        try {
            organelleIDs = controller.getOrganelles();
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        for (int i = 0; i < organelleIDs.size(); i++) {
            BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
            // 101 is the mitochondrion type
            if (bioobjectID.getType() == 101) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds evidence tag to mitochondrion.
     * 
     * @see #setEncodedInMitochondrion(boolean)
     * @see #isEncodedInMitochondrion()
     */
    public void addMitochondrionEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector organelleIDs = controller.getOrganelles();
            // find mitochondrion!
            for (int i = 0; i < organelleIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
                // Only the first organelle of type 101 receives the tag. Without one, the
                // exception below is thrown.
                if (bioobjectID.getType() == 101) {
                    evidenceMapping.addTag(tag, bioobjectID);
                    return;
                }
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        throw new AristotleSPTRException("Cannot attach evidence tag. No mitochondrion has been found! (Add one first.)");       
    }

    /**
     * Removes evidence tag from mitochondrion.
     * 
     * @see #addMitochondrionEvidenceTag(String)
     * @see #setEncodedInMitochondrion(boolean)
     * @see #isEncodedInMitochondrion()
     */
     public boolean removeMitochondrionEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector organelleIDs = controller.getOrganelles();
            // find mitochondrion!
            for (int i = 0; i < organelleIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
                if (bioobjectID.getType() == 101) {
                    return evidenceMapping.removeTag(tag, bioobjectID);
                }
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        // Without a mitochondrion this returns false instead of throwing, unlike
        // addMitochondrionEvidenceTag.
        return false;
     }

/**
 * Every public method first rejects an entry whose type is undefined, and only then reads the
 * organelle list from controller. Evidence tags are not stored through the controller: they go
 * into evidenceMapping, keyed by the organelle's BioobjectID.
 */
    /**
     * Evidence tags per organelle id. An id gets tags here only after an add...EvidenceTag method
     * has found it in the controller's organelle list.
     */

    /**
     * Returns the tags of the first type-101 organelle. If there is none, this method returns an
     * empty array, not null.
     */
    public String[] getMitochondrionEvidenceTags() throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectID id = null;

        try {
            BioobjectIDVector ids = controller.getOrganelles();

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                // Only the first organelle of a matching type is used. With types [101, 101] every
                // read and write goes to index 0, and tags on the second one are never seen.
                if (id.getType() == 101) {
                    return evidenceMapping.getTags(id);
                }
            }

        } catch (ControllerException ce) {

            throw new AristotleSPTRException(ce);
        }

        return new String[]{};
    }





    /**
     * A call with true adds the organelle if it is absent. A call with false always throws and
     * leaves the organelle list untouched, so this class can set the flag but never clear it.
     */
    public void setEncodedInCyanelle(boolean encoded) throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        if (encoded == true) {

            // Creating only when the check is false means a repeated call with true adds nothing.
            // Two calls still leave one cyanelle in the list.
            if (isEncodedInCyanelle() == false) {
                //add cyanelle

                try {

                    // The new id is only part of the entry after addOrganelle. A
                    // ControllerException from either step reaches the caller as
                    // AristotleSPTRException.
                    BioobjectID id = controller.createOrganelle("CYANELLE");
                    controller.addOrganelle(id);

                } catch (ControllerException ce) {
                    throw new AristotleSPTRException(ce);
                }
            }
            //Yes, done
            return;
        } else {

            //we dont delete the information at the moment!
            throw new AristotleSPTRException("setEncodedInCyanelle (false) is not implemented yet!");

        }
    }

    /**
     * The same idempotent add as the cyanelle setter, here for UNKNOWN_PLASTID. False always
     * throws.
     */
    public void setEncodedInUnknownPlastid(boolean encoded) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        if (encoded == true) {

            if (isEncodedInUnknownPlastid() == false) {
                //add unknown plastid

                try {

                    BioobjectID id = controller.createOrganelle("UNKNOWN_PLASTID");
                    controller.addOrganelle(id);

                } catch (ControllerException ce) {
                    throw new AristotleSPTRException(ce);
                }
            }
            //Yes, done
            return;
        } else {
            //we dont delete the information at the moment!
            throw new AristotleSPTRException("setEncodedInUnknownPlastid (false) is not implemented yet!");
        }
    }

    /**
     * The same idempotent add as the cyanelle setter, here for APICOPLAST. False always throws.
     */
    public void setEncodedInApicoplast(boolean encoded) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        if (encoded == true) {

            if (isEncodedInApicoplast() == false) {
                //add apicoplast

                try {

                    BioobjectID id = controller.createOrganelle("APICOPLAST");
                    controller.addOrganelle(id);

                } catch (ControllerException ce) {
                    throw new AristotleSPTRException(ce);
                }
            }
            //Yes, done
            return;
        } else {
            //we dont delete the information at the moment!
            throw new AristotleSPTRException("setEncodedInUnknownPlastid (false) is not implemented yet!");
        }
    }

    /**
     * The same idempotent add as the cyanelle setter, here for NON_PHOTOSYNTHETIC_PLASTID. False
     * always throws.
     */
    public void setEncodedInNonPhotosyntheticPlastid(boolean encoded) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        if (encoded == true) {

            if (isEncodedInNonPhotosyntheticPlastid() == false) {
                //add non photosynthetic plastid

                try {

                    BioobjectID id = controller.createOrganelle("NON_PHOTOSYNTHETIC_PLASTID");
                    controller.addOrganelle(id);

                } catch (ControllerException ce) {
                    throw new AristotleSPTRException(ce);
                }
            }
            //Yes, done
            return;
        } else {
            //we dont delete the information at the moment!
            throw new AristotleSPTRException("setEncodedInUnknownPlastid (false) is not implemented yet!");
        }
    }

    public boolean isEncodedInCyanelle() throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectIDVector ids = null;

        try {

            // ControllerException is rewrapped so callers only deal with the SPTRException
            // declared on the interface.
            ids = controller.getOrganelles();
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        BioobjectID id = null;
        // A linear scan on every call. An empty list gives false.
        for (int i = 0; i < ids.size(); i++) {

            id = (BioobjectID) ids.elementAt(i);
            // The type codes must match across the is, add, remove and get methods of the same
            // organelle: cyanelle 102, nucleomorph 103, hydrogenosome 104, unknown plastid 105,
            // apicoplast 106, non-photosynthetic plastid 107. If one literal changes alone, that
            // organelle's methods stop agreeing.
            if (id.getType() == 102) {
                return true;
            }
        }

        return false;
    }

    public boolean isEncodedInUnknownPlastid() throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectIDVector ids = null;

        try {

            ids = controller.getOrganelles();
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        BioobjectID id = null;
        for (int i = 0; i < ids.size(); i++) {

            id = (BioobjectID) ids.elementAt(i);
            if (id.getType() == 105) {
                return true;
            }
        }

        return false;
    }

    public boolean isEncodedInApicoplast() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectIDVector ids = null;

        try {

            ids = controller.getOrganelles();
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        BioobjectID id = null;
        for (int i = 0; i < ids.size(); i++) {

            id = (BioobjectID) ids.elementAt(i);
            if (id.getType() == 106) {
                return true;
            }
        }

        return false;
    }

    public boolean isEncodedInNonPhotosyntheticPlastid() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectIDVector ids = null;

        try {

            ids = controller.getOrganelles();
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        BioobjectID id = null;
        for (int i = 0; i < ids.size(); i++) {

            id = (BioobjectID) ids.elementAt(i);
            if (id.getType() == 107) {
                return true;
            }
        }

        return false;
    }

    /**
     * Precondition: a cyanelle must already be recorded, for example through
     * setEncodedInCyanelle(true). Otherwise this scans the whole list and throws. The tag goes to
     * the first type-102 organelle only.
     */
    public void addCyanelleEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }


        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 102) {
                    evidenceMapping.addTag(tag, id);
                    return;
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        // This is reached only when no type-102 organelle exists, and an empty organelle list ends
        // here too.
        throw new AristotleSPTRException("Cannot attach evidence tag. No cyanelle has been found! (Add one first.)");
    }

    /**
     * Same rule as the cyanelle variant, with type 105. The unknown plastid must be added first or
     * this throws.
     */
    public void addUnknownPlastidEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 105) {
                    evidenceMapping.addTag(tag, id);
                    return;
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        throw new AristotleSPTRException("Cannot attach evidence tag. No unknown plastid has been found! (Add one first.)");
    }

    /**
     * Same rule as the cyanelle variant, with type 106. The apicoplast must be added first or this
     * throws.
     */
    public void addApicoplastEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 106) {
                    evidenceMapping.addTag(tag, id);
                    return;
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        throw new AristotleSPTRException("Cannot attach evidence tag. No apicoplast has been found! (Add one first.)");
    }

    /**
     * Same rule as the cyanelle variant, with type 107. The non-photosynthetic plastid must be
     * added first or this throws.
     */
    public void addNonPhotosyntheticPlastidEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 107) {
                    evidenceMapping.addTag(tag, id);
                    return;
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        throw new AristotleSPTRException("Cannot attach evidence tag. No non photosynthetic plstid has been found! (Add one first.)");

    }

    /**
     * Returns false both when no cyanelle exists and when removeTag itself returns false, so a
     * caller cannot tell the two cases apart.
     */
    public boolean removeCyanelleEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 102) {
                    return evidenceMapping.removeTag(tag, id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        //no master organelle
        return false;
    }

    /**
     * False when no type-105 organelle exists, as well as when removeTag returns false.
     */
    public boolean removeUnknownPlastidEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }


        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 105) {
                    return evidenceMapping.removeTag(tag, id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        //no master organelle
        return false;

    }

    /**
     * False when no type-106 organelle exists, as well as when removeTag returns false.
     */
    public boolean removeApicoplastEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }


        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 106) {
                    return evidenceMapping.removeTag(tag, id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        //no master organelle
        return false;
    }

    /**
     * False when no type-107 organelle exists, as well as when removeTag returns false.
     */
    public boolean removeNonPhotosyntheticPlastidEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }


        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 107) {
                    return evidenceMapping.removeTag(tag, id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        //no master organelle
        return false;
    }

    /**
     * Returns the tags of the first cyanelle. If there is none, it returns an empty array rather
     * than throwing, unlike addCyanelleEvidenceTag.
     */
    public String[] getCyanelleEvidenceTags() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectID id = null;

        try {
            BioobjectIDVector ids = controller.getOrganelles();

            for (int i = 0; i < ids.size(); i++) {

                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 102) {
                    return evidenceMapping.getTags(id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        //no master organelle => no evidence
        return new String[]{};
    }

    public String[] getUnknownPlastidEvidenceTags() throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectID id = null;
        try {
            BioobjectIDVector ids = controller.getOrganelles();
            for (int i = 0; i < ids.size(); i++) {

                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 105) {
                    return evidenceMapping.getTags(id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        //no master organelle => no evidence
        return new String[]{};



    }

    public String[] getApicoplastEvidenceTags() throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectID id = null;

        try {
            BioobjectIDVector ids = controller.getOrganelles();
            for (int i = 0; i < ids.size(); i++) {

                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 106) {
                    return evidenceMapping.getTags(id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }
        //no master organelle => no evidence
        return new String[]{};

    }

    public String[] getNonPhotosyntheticPlastidEvidenceTags() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined() == true) {
            throw new AristotleSPTRException("Entry type is undefined");

        }

        BioobjectID id = null;

        try {
            BioobjectIDVector ids = controller.getOrganelles();
            for (int i = 0; i < ids.size(); i++) {

                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 107) {
                    return evidenceMapping.getTags(id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }
        //no master organelle => no evidence
        return new String[]{};
    }

//-----------------------------------------------------------------------
//Nucleomorph

    public void setEncodedInNucleomorph(boolean en) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        if (en == true) {

            // Skips creation when a type-103 organelle is already present, so repeated calls add
            // nothing.
            if (isEncodedInNucleomorph() == false) {
                //add nucleomorph

                try {

                    BioobjectID id = controller.createOrganelle("NUCLEOMORPH");
                    controller.addOrganelle(id);

                } catch (ControllerException ce) {
                    throw new AristotleSPTRException(ce);
                }
            }
            //Yes, done
            return;
        } else {

            //we dont delete the information at the moment!
            throw new AristotleSPTRException("setEncodedInNucleomorph (false) is not implemented yet!");
        }
    }

    public boolean isEncodedInNucleomorph() throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectIDVector ids = null;

        try {

            ids = controller.getOrganelles();
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        BioobjectID id = null;
        for (int i = 0; i < ids.size(); i++) {

            id = (BioobjectID) ids.elementAt(i);
            if (id.getType() == 103) {
                return true;
            }
        }

        return false;
    }

    /**
     * Needs an existing type-103 organelle. Without one it throws after the scan.
     */
    public void addNucleomorphEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }


        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 103) {
                    evidenceMapping.addTag(tag, id);
                    return;
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        throw new AristotleSPTRException("Cannot attach evidence tag. No nucleomorph has been found! (Add one first.)");

    }

    /**
     * False when no type-103 organelle exists, as well as when removeTag returns false.
     */
    public boolean removeNucleomorphEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }


        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 103) {
                    return evidenceMapping.removeTag(tag, id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        //no master organelle
        return false;
    }

    /**
     * Empty array when no type-103 organelle is recorded.
     */
    public String[] getNucleomorphEvidenceTags() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectID id = null;

        try {
            BioobjectIDVector ids = controller.getOrganelles();

            for (int i = 0; i < ids.size(); i++) {

                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 103) {
                    return evidenceMapping.getTags(id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        //no master organelle => no evidence
        return new String[]{};

    }

//----------------------------------------------------------------------------
//Hydrogenosome

    public void setEncodedInHydrogenosome(boolean en) throws SPTRException, UnsupportedOperationException {

        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        if (en == true) {

            try {

                // Here the existence check sits inside the try. The other setters run it before
                // the try, but the result is the same: create and add only when no type-104
                // organelle is present.
                if (isEncodedInHydrogenosome() == false) {
                    BioobjectID id = controller.createOrganelle("HYDROGENOSOME");
                    controller.addOrganelle(id);
                }
            } catch (ControllerException ce) {
                throw new AristotleSPTRException(ce);
            }

            //Yes, done
            return;
        } else {
            //we dont delete the information at the moment!
            throw new AristotleSPTRException("setEncodedInHydrogenosome (false) is not implemented yet!");
        }
    }

    public boolean isEncodedInHydrogenosome() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        BioobjectIDVector ids = null;

        try {

            ids = controller.getOrganelles();
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        BioobjectID id = null;
        for (int i = 0; i < ids.size(); i++) {

            id = (BioobjectID) ids.elementAt(i);
            if (id.getType() == 104) {
                return true;
            }
        }

        return false;
    }

    /**
     * Needs an existing type-104 organelle. Without one it throws after the scan.
     */
    public void addHydrogenosomeEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }


        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 104) {
                    evidenceMapping.addTag(tag, id);
                    return;
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }


        throw new AristotleSPTRException("Cannot attach evidence tag. No Hydrogenosome has been found! (Add one first.)");
    }

    /**
     * False when no type-104 organelle exists, as well as when removeTag returns false.
     */
    public boolean removeHydrogenosomeEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }


        try {
            BioobjectIDVector ids = controller.getOrganelles();
            BioobjectID id = null;

            for (int i = 0; i < ids.size(); i++) {
                id = (BioobjectID) ids.elementAt(i);
                if (id.getType() == 104) {
                    return evidenceMapping.removeTag(tag, id);
                }
            }
        } catch (ControllerException ce) {
            throw new AristotleSPTRException(ce);
        }

        //no master organelle
        return false;
    }

/**
 * SPTREntry implementation backed by an Aristotle controller. Covers
 * plasmids, taxonomy, NCBI taxonomy IDs, organism names and citations,
 * together with their evidence tags.
 */
  // Main data members.
  /**
   * An Aristotle controller that is associated with the current
   * entry object.
   */
  /**
   * A mapping of the evidence tags.
   */
  /**
   * Link object used when reading organism names.
   */
  /**
   * The current Aristotle object.
   */

  public String[] getHydrogenosomeEvidenceTags()
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // Only the first organelle of the hydrogenosome type is used. With none present, an empty
    // array is returned rather than an exception.
    try {
      BioobjectIDVector organelleIDs = controller.getOrganelles();

      for (int iii = 0; iii < organelleIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(iii);

        // Type 104 marks a hydrogenosome organelle.
        if (bioobjectID.getType() == 104)
          return evidenceMapping.getTags(bioobjectID);
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    return new String[0];
  }

  public void addEncodingInPlasmid(String plasmidName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // Adding a name that is already present does nothing, so repeated calls leave one plasmid per
    // name.
    if (!isEncodedInPlasmid(plasmidName)) {
      try {
        BioobjectID plasmidID = controller.createPlasmid(plasmidName);

        controller.addPlasmid(plasmidID);
      }
      catch (ControllerException e) {
        throw new AristotleSPTRException(e);
      }
    }
  }

  public boolean isEncodedInPlasmid(String plasmidName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectIDVector plasmidIDs = controller.getPlasmids();

      for (int iii = 0; iii < plasmidIDs.size(); iii++) {
        BioobjectID plasmidID = (BioobjectID) plasmidIDs.elementAt(iii);
        PlasmidName plasmidNameObject = controller.getPlasmidName(plasmidID);

        if (plasmidNameObject.getName().equals(plasmidName)) return true;
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    return false;
  }

  /**
   * The type check still runs first, so an undefined type reports AristotleSPTRException before
   * the unsupported operation.
   */
  public void removeEncodingInPlasmid(String plasmidName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    throw new UnsupportedOperationException();
  }

  public void addPlasmidEvidenceTag(String plasmidName, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    boolean found = false;

    try {
      BioobjectIDVector plasmidIDs = controller.getPlasmids();

      found = false;

      for (int iii = 0; iii < plasmidIDs.size(); iii++) {
        BioobjectID plasmidID = (BioobjectID) plasmidIDs.elementAt(iii);
        ReferenceID plasmidNameID =
          controller.getPlasmidNameAsReference(plasmidID);
        PlasmidName plasmidNameObject =
          (PlasmidName) currentAristotle.getReference(plasmidNameID);

        // Every plasmid whose name matches gets the tag, not just the first. The exception below
        // fires only if no plasmid name matched at all.
        if (plasmidNameObject.getName().equals(plasmidName)) {
          evidenceMapping.addTag(tag, plasmidNameID);
          found = true;
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }

    if (!found) {
      throw new AristotleSPTRException("Given plasmid name " + plasmidName +
                                       " was not found!");
    }
  }

  public boolean removePlasmidEvidenceTag(String plasmidName, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    boolean deleted = false;

    try {
      BioobjectIDVector plasmidIDs = controller.getPlasmids();

      for (int iii = 0; iii < plasmidIDs.size(); iii++) {
        BioobjectID plasmidID = (BioobjectID) plasmidIDs.elementAt(iii);
        ReferenceID plasmidNameID =
          controller.getPlasmidNameAsReference(plasmidID);
        PlasmidName plasmidNameObject =
          (PlasmidName) currentAristotle.getReference(plasmidNameID);

        if (plasmidNameObject.getName().equals(plasmidName)) {
          // The result is true if any matching plasmid had the tag removed. Later matches still
          // run even after one succeeds.
          boolean onDeleted = evidenceMapping.removeTag(tag, plasmidNameID);

          if (!deleted) deleted = onDeleted;
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    return deleted;
  }

  public String[] getPlasmidEvidenceTags(String plasmidName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ArrayList tags = new ArrayList();

    try {
      BioobjectIDVector plasmidIDs = controller.getPlasmids();

      for (int iii = 0; iii < plasmidIDs.size(); iii++) {
        BioobjectID plasmidID = (BioobjectID) plasmidIDs.elementAt(iii);
        ReferenceID plasmidNameID =
          controller.getPlasmidNameAsReference(plasmidID);
        PlasmidName plasmidNameObject =
          (PlasmidName) currentAristotle.getReference(plasmidNameID);

        // Tags from every plasmid sharing this name are concatenated in plasmid order, so the
        // result may contain repeats.
        if (plasmidNameObject.getName().equals(plasmidName))
          tags.addAll(Arrays.asList(evidenceMapping.getTags(plasmidNameID)));
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }

    String[] returnArray = new String[tags.size()];
    tags.toArray(returnArray);
    return returnArray;
  }

  public String[] getPlasmidNames()
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    String[] returnArray = new String [0];

    try {
      BioobjectIDVector plasmidIDs = controller.getPlasmids();

      // The array is sized only after the plasmids are fetched, so its length always equals the
      // plasmid count. If the fetch fails, the exception replaces the empty default.
      returnArray = new String [plasmidIDs.size()];

      for (int iii = 0; iii < plasmidIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) plasmidIDs.elementAt(iii);

        returnArray[iii] = controller.getPlasmidName(bioobjectID).getName();
      }
      return returnArray;
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  /**
   * The primary organism is simply the first name getOrganismNames returns. With no organism this
   * throws, so every single-argument taxonomy call below depends on an organism having been added
   * first.
   */
  protected String findPrimaryOrganismName() throws SPTRException {
    String [] primaryNames = getOrganismNames();

    if (primaryNames.length == 0) {
      throw new AristotleSPTRException("No organism known yet (add one " +
                                       "with addOrganism)!");
    }
    return primaryNames[0];
  }

  public void addTaxon(String taxon)
    throws SPTRException {
    addTaxon(findPrimaryOrganismName(),taxon);
  }

  public boolean removeTaxon(String taxon)
    throws SPTRException {
    return removeTaxon(findPrimaryOrganismName(), taxon);
  }

  /**
   * Any SPTRException is turned into an empty array here, including an undefined entry type and a
   * missing organism. Callers cannot tell "no organism" from "no taxonomy".
   */
  public String[] getTaxonomy()
    throws SPTRException {
    try {
      return getTaxonomy(findPrimaryOrganismName());
    } catch (SPTRException e) {
      return new String [0];
    }
  }

  /**
   * Like getTaxonomy(), every SPTRException is swallowed, so false also covers an undefined type
   * or no organism at all.
   */
  public boolean removeTaxonomy()
    throws SPTRException {
    try {
      return removeTaxonomy(findPrimaryOrganismName());
    } catch (SPTRException e) {
      return false;
    }
  }

  public void addTaxon(String scientificName, String taxon)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      controller.addSPTRTaxonomyNode(controller.findOrganismID(
        0,scientificName,false),taxon);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeTaxon(String scientificName, String taxon)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectID organismID = controller.findOrganismID(
        0,scientificName,false);
      return controller.removeSPTRTaxonomyNode(organismID, taxon);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public String[] getTaxonomy(String scientificName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    Vector taxi = null;

    try {
      taxi =
        controller.getSPTRTaxonomy(controller.findOrganismID(
          0,scientificName,false));
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    // The array length follows the vector returned for this organism, so an organism without
    // taxonomy yields an empty array.
    String[] returnArray = new String[taxi.size()];
    taxi.toArray(returnArray);
    return returnArray;
  }

  public boolean removeTaxonomy(String scientificName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectID organismID = controller.findOrganismID(
        0,scientificName,false);
      return controller.removeSPTRTaxonomy(organismID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  /**
   * The organism is looked up before the ID is parsed. For "42" the stored ID is the int 42, while
   * a non-numeric string fails before any taxonomy object is created. Both failures surface as
   * AristotleSPTRException.
   */
  public void setNCBITaxonomyID(String name, String taxonomyID)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectID organismID = controller.findOrganismID(
        0,name,false);
      ReferenceID ncbiTaxID =
        controller.createNCBITaxonomy(Integer.parseInt(taxonomyID));
      controller.setNCBITaxonomy(ncbiTaxID, organismID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    catch (NumberFormatException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public String getNCBITaxonomyID(String name)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectID organismID = controller.findOrganismID(
        0,name,false);
      NCBITaxonomy ncbiTaxonomy = controller.getNCBITaxonomy(organismID);
      // An organism without an NCBI taxonomy gives an empty string rather than an exception.
      if (ncbiTaxonomy == null) return "";
      return String.valueOf(ncbiTaxonomy.getID());
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeNCBITaxonomyID(String name)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectID organismID = controller.findOrganismID(
        0,name,false);
      return controller.removeNCBITaxonomy(organismID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public void addNCBITaxonomyIDEvidenceTag(String taxonomyID, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectIDVector organismIDs = controller.getOrganisms();

      for (int iii = 0; iii < organismIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) organismIDs.elementAt(iii);
        ReferenceID taxRefID = controller.getNCBITaxonomyReferenceID(
          bioobjectID);

        if (taxRefID == null) continue;

        NCBITaxonomy ncbiTaxonomy = controller.getNCBITaxonomy(taxRefID);

        if (ncbiTaxonomy == null) continue;

        // The ID is parsed only when an organism with a taxonomy is reached. With no such
        // organism, a malformed ID such as "x1" ends in the not-found exception rather than a
        // NumberFormatException. Only the first matching organism receives the tag.
        if (ncbiTaxonomy.getID() == Integer.parseInt(taxonomyID)) {
          evidenceMapping.addTag(tag, taxRefID);
          return;
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    catch (NumberFormatException e) {
      throw new AristotleSPTRException(e);
    }

    throw new AristotleSPTRException("Given taxonomy ID has not been found: " +
                                     taxonomyID);
  }

  public String[] getNCBITaxonomyIDEvidenceTags(String taxonomyID)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectIDVector organismIDs = controller.getOrganisms();

      for (int iii = 0; iii < organismIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) organismIDs.elementAt(iii);
        ReferenceID taxRefID = controller.getNCBITaxonomyReferenceID(
          bioobjectID);

        if (taxRefID == null) continue;

        NCBITaxonomy ncbiTaxonomy = controller.getNCBITaxonomy(taxRefID);

        if (ncbiTaxonomy == null) continue;

        // The first organism whose NCBI ID matches decides the result. Later organisms with the
        // same ID are never read.
        if (ncbiTaxonomy.getID() == Integer.parseInt(taxonomyID)) {
          return evidenceMapping.getTags(taxRefID);
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    catch (NumberFormatException e) {
      throw new AristotleSPTRException(e);
    }

    return new String [0];
  }

  public boolean removeNCBITaxonomyIDEvidenceTag(String taxonomyID, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    try {
      BioobjectIDVector organismIDs = controller.getOrganisms();

      for (int iii = 0; iii < organismIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) organismIDs.elementAt(iii);
        ReferenceID taxRefID =
          controller.getNCBITaxonomyReferenceID(bioobjectID);

        if (taxRefID == null) continue;

        NCBITaxonomy ncbiTaxonomy = controller.getNCBITaxonomy(taxRefID);

        if (ncbiTaxonomy == null) continue;

        if (ncbiTaxonomy.getID() == Integer.parseInt(taxonomyID)) {
          // This returns on the first ID match, so at most one reference loses the tag.
          return evidenceMapping.removeTag(tag, taxRefID);
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
    catch (NumberFormatException e) {
      throw new AristotleSPTRException(e);
    }
    return false;
  }

  public String [] getOrganismRCNames(String scientificName)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ArrayList returnList = new ArrayList();

    try {
      BioobjectIDVector organismIDs = controller.getOrganisms();

      for (int iii = 0; iii < organismIDs.size(); iii++) {
        BioobjectID bioobjectID = (BioobjectID) organismIDs.elementAt(iii);
        Vector organismNames = controller.getOrganismNames(
          bioobjectID, sptrLink);

        for (int jjj = 0; jjj < organismNames.size(); jjj++) {
          SPTROrganismName sptrOrganismName =
            (SPTROrganismName) organismNames.elementAt(jjj);

          // Name type 0 is the scientific name, type 3 an RC name.
          if (sptrOrganismName.getType() == 0 &&
              sptrOrganismName.getName().equals(scientificName)) {
            for (int mmm = 0; mmm < organismNames.size(); mmm++) {
              SPTROrganismName name =
                (SPTROrganismName) organismNames.elementAt(mmm);

              if (name.getType() == 3)
                returnList.add(name.getName());
            }
          }
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }

    String returnArray[] = new String[returnList.size()];
    returnList.toArray(returnArray);
    return returnArray;
  }

  public void addCitation(Citation citation)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // Lookup runs outside the try, so its own SPTRException propagates as is rather than being
    // wrapped.
    ReferenceID citationID = findCitationID(citation, true);

    try {
      controller.addCitation(citationID);

      if (citation instanceof AbstractAdapter)
        ((AbstractAdapter) citation).addEntry(this);
    }
    catch (Exception e) {
      throw new AristotleSPTRException(e);
    }
  }

  public void addCitation(Citation citation, String[] tags)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ReferenceID citationID = findCitationID(citation, true);

    // The citation is added and the adapter linked before any tag is applied. If a tag fails, the
    // citation stays attached without the remaining tags. A null tags array fails here and is
    // wrapped, like any other exception.
    try {
      controller.addCitation(citationID);

      if (citation instanceof AbstractAdapter)
        ((AbstractAdapter) citation).addEntry(this);

      for (int iii = 0; iii < tags.length; iii++) {
        String tag = tags[iii];
        evidenceMapping.addTag(tag, citationID);
      }
    }
    catch (Exception e) {
      throw new AristotleSPTRException(e);
    }
  }

  public void addCitation(Citation citation, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // The single tag is wrapped in a one-element array so both overloads share one path.
    String[] dummy = new String[1];
    dummy[0] = tag;
    addCitation(citation, dummy);
  }

  public void addCitationEvidenceTag(Citation citation, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // The citation must already be resolvable, since lookup here is called with false, unlike
    // addCitation.
    ReferenceID citationID = findCitationID(citation, false);

    try {
      evidenceMapping.addTag(tag, citationID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeCitation(Citation citation)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ReferenceID citationID = findCitationID(citation, false);

    // The adapter is unlinked from this entry before the controller removes the citation. If
    // removal then throws, the adapter link is already gone.
    try {
      if (citation instanceof AbstractAdapter)
        ((AbstractAdapter) citation).removeEntry(this);

      return controller.removeCitation(citationID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public boolean removeAllCitations()
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // The citations are collected before any are removed, so removal does not disturb the
    // iteration. The result is true if at least one removal returned true, and every citation is
    // still attempted.
    Citation[] citations = getCitations();
    boolean foundOne = false;

    for (int iii = 0; iii < citations.length; iii++) {
      boolean value = removeCitation(citations[iii]);
      if (!foundOne) foundOne = value;
    }
    return foundOne;
  }

  public boolean removeCitationEvidenceTag(Citation citation, String tag)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ReferenceID citationID = findCitationID(citation, false);

    try {
      return evidenceMapping.removeTag(tag, citationID);
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public Citation[] getCitations(Citation citationType)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    // A fresh CitationController bound to the current Aristotle object is used for each call. Each
    // ID is selected before its citation is read.
    ArrayList returnList = null;

    try {
      ReferenceIDVector citationIDs = controller.getCitations();
      CitationController citctl = new CitationController();
      citctl.setAristotle(currentAristotle);

      returnList = new ArrayList();

      for (int iii = 0; iii < citationIDs.size(); iii++) {
        ReferenceID citationID = (ReferenceID) citationIDs.elementAt(iii);
        citctl.selectID(citationID);
        Citation citation =  citctl.getCitation();

        // A null type returns every citation of the entry.
        if (citationType == null)
          returnList.add(citation);
        else {
          if ((citationType.getClass()).isInstance(citation))
            returnList.add(citation);
        }
      }
    }
    catch (ControllerException e) {
      throw new AristotleSPTRException(e);
    }

    Citation returnArray[] =  new Citation[returnList.size()];
    returnList.toArray(returnArray);
    return returnArray;
  }
  /**
   * This is shorthand for getCitations(null), which returns all citations.
   */
  public Citation[] getCitations()
    throws SPTRException, UnsupportedOperationException {
    return getCitations(null);
  }
  /**
   * The citation is looked up, not created. Its tags come straight from the evidence mapping.
   */
  public String[] getCitationEvidenceTags(Citation citation)
    throws SPTRException, UnsupportedOperationException {
    if (isTypeUndefined())
      throw new AristotleSPTRException("Entry type is undefined");

    ReferenceID citationID = findCitationID(citation, false);
    return evidenceMapping.getTags(citationID);
  }

    /* Bibliography */
/**
 * Implements SPTREntry on top of an aristotle. Citation details go through a CitationController
 * obtained for the given citation, cross references through controller and
 * SPTRCrossReferenceController, and evidence tags through evidenceMapping. Controller failures are
 * wrapped in AristotleSPTRException.
 */
    /**
     * Per-instance mapping of evidence tags to reference IDs, filled by
     * addCrossReferenceEvidenceTag.
     */
    // this is used to link to bioobjects (names)
    /* the currently selected entry */
    /**
     * All reference lookups, creations and relations in this class go through this aristotle.
     */
    /* Bibliography */

    public String[] getCitationScopes(Citation citation)
            throws SPTRException, UnsupportedOperationException {
        // Scopes are read from the citation object itself, not from the aristotle; only
        // CitationReference holds them.
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");
        if(citation instanceof AbstractAdapter) citation = (Citation) ((AbstractAdapter)citation).getInternalObject();
        if(citation instanceof CitationReference) {
            return ((CitationReference)citation).getScopes();
        } else {
            throw new AristotleSPTRException("Unknown citation type: "+citation.getClass().getName());
        }
    }
    /**
     * Maps a citation to its ID in the current aristotle. Null is rejected up front, and
     * controller failures are rethrown as AristotleSPTRException.
     */
    protected ReferenceID findCitationID(Citation citation, boolean ignoreIfUnknown)
            throws SPTRException, UnsupportedOperationException {
        if(citation==null) throw new AristotleSPTRException("Cannot work with null!");

        // Adapters are unwrapped first, so the lookup below sees the wrapped object. Whatever
        // remains must be a Reference, or the cast throws ClassCastException.
        if(citation instanceof AbstractAdapter) {
            citation = (Citation) ((AbstractAdapter)citation).getInternalObject();
        }

        try {
            ReferenceID refID = this.currentAristotle.getReferenceID((Reference)citation);
            if(refID!=null) return refID;
            // With ignoreIfUnknown false an unknown citation is an error. With true it is added to
            // the aristotle and its new ID is returned, so callers passing true may create data.
            if(!ignoreIfUnknown) throw new AristotleSPTRException("Given citation is unknown to this entry!");
            return this.currentAristotle.createReference((Reference)citation);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    /* plasmid */
    public String[] getCitationPlasmids(Citation citation)
            throws SPTRException, UnsupportedOperationException {
        CitationController citctl = this.initCitationController(citation);
        ArrayList returnList = new ArrayList();

        try {
            BioobjectIDVector allPlasmids = citctl.getPlasmids();
            for(int j=0;j<allPlasmids.size();j++) {
                BioobjectID plasmidID = (BioobjectID)allPlasmids.elementAt(j);
                Name name = citctl.getPlasmidName(plasmidID);
                returnList.add(name.getName());
            }
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }

        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);

        return returnArray;
    }
    /* organism */
    public String[] getCitationOrganisms(Citation citation)
            throws SPTRException, UnsupportedOperationException {
        ArrayList returnList = new ArrayList();
        CitationController citctl = this.initCitationController(citation);

        try {
            BioobjectIDVector allOrganisms = citctl.getOrganisms(sptrLink);
            for(int i=0;i<allOrganisms.size();i++) {
                BioobjectID organismID = (BioobjectID)allOrganisms.elementAt(i);
                Vector organismNames = citctl.getOrganismNames(organismID);
                for(int j=0;j<organismNames.size();j++) {
                    SPTROrganismName sptrOrganismName = (SPTROrganismName)organismNames.elementAt(j);
                    // Only organism names whose type is 0 are returned; other names of the same
                    // organism are left out.
                    if(sptrOrganismName.getType()==0) {
                        returnList.add(sptrOrganismName.getName());
                    }
                }
            }
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }

        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);
        return returnArray;
    }
    public String[] getCitationRCNames(Citation citation)
            throws SPTRException, UnsupportedOperationException {
        ArrayList returnList = new ArrayList();
        CitationController citctl = this.initCitationController(citation);

        try {
            BioobjectIDVector allOrganisms = citctl.getOrganisms(sptrLink);
            for(int i=0;i<allOrganisms.size();i++) {
                BioobjectID organismID = (BioobjectID)allOrganisms.elementAt(i);
                String rcName = citctl.getOrganismAbbreviation(organismID);
                // Every linked organism must carry an abbreviation. A missing one fails the whole
                // call rather than being skipped, so the result holds exactly one RC name per
                // linked organism.
                if(rcName==null) throw new AristotleSPTRException("Something is wrong! There is an organism linked to this citation, but no RC name could be found!");
                returnList.add(rcName);
            }
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }

        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);

        return returnArray;
    }
    /* strain */
    public String[][] getCitationStrains(Citation citation)
            throws SPTRException, UnsupportedOperationException {
        ArrayList returnList = new ArrayList();
        CitationController citctl = this.initCitationController(citation);
        BioobjectIDVector allStrains = null;
        int longestField = 0;

        try {
            allStrains = citctl.getStrains();

            longestField = 0;
            for(int i=0;i<allStrains.size();i++) {
                BioobjectID strainID = (BioobjectID)allStrains.elementAt(i);
                Vector strainNames = citctl.getStrainNames(strainID);
                String[] strainNamesArray = new String[strainNames.size()];
                for(int j=0;j<strainNames.size();j++) {
                    StrainName strainName = (StrainName)strainNames.get(j);
                    strainNamesArray[j] = strainName.getName();
                }
                // Tracks the largest name count; it only sizes the initial allocation below.
                longestField = Math.max(longestField, strainNamesArray.length);
                returnList.add(strainNamesArray);
            }
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }

        // Each row is replaced below by the strain's own name array, so rows keep their own
        // lengths. With strains of 2 and 3 names the result has rows of length 2 and 3, not a
        // padded 2 by 3 grid. With no strains the result is a zero-length array.
        String[][] returnArray = new String[allStrains.size()][longestField];
        for(int i=0;i<allStrains.size();i++) {
            String[] geneNames = (String[]) returnList.get(i);
            returnArray[i]=geneNames;
        }

        return returnArray;
    }
    /* tissue */
    public String[] getCitationTissues(Citation citation)
            throws SPTRException, UnsupportedOperationException {
        ArrayList returnList = new ArrayList();
        CitationController citctl = this.initCitationController(citation);

        try {
            BioobjectIDVector allTissues = citctl.getTissues();
            for(int i=0;i<allTissues.size();i++) {
                BioobjectID tissueID = (BioobjectID)allTissues.elementAt(i);
                returnList.add(citctl.getTissueName(tissueID).getName());
            }
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }

        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);

        return returnArray;
    }
    /* transposons */
    public String[] getCitationTransposons(Citation citation)
            throws SPTRException, UnsupportedOperationException {
        ArrayList returnList = new ArrayList();
        CitationController citctl = this.initCitationController(citation);

        try {
            BioobjectIDVector allTransposons = citctl.getTransposons();
            for(int i=0;i<allTransposons.size();i++) {
                BioobjectID transposonID = (BioobjectID)allTransposons.elementAt(i);
                returnList.add(citctl.getTransposonName(transposonID).getName());
            }
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }

        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);

        return returnArray;
    }
    public void addCitationScope(Citation citation, String scope)
            throws SPTRException, UnsupportedOperationException {
        if(citation instanceof AbstractAdapter) citation = (Citation) ((AbstractAdapter)citation).getInternalObject();
        if(citation instanceof CitationReference) {
            try {
                ((CitationReference)citation).addScope(scope);
            } catch(CitationException e) {
                throw new AristotleSPTRException(e);
            }
        } else
            throw new AristotleSPTRException("Unknown citation type: "+citation.getClass().getName());
    }
    private void addBioobjectNameLink(ReferenceIDVector nameIDs, String[] nameList) throws ControllerException {
        // Local copies of the current selection; every relation made here starts at currentID.
        Aristotle currentAristotle = this.currentAristotle;
        ReferenceID currentID = this.currentID;

        // The names go into a set, so a name given twice is matched only once. Every name
        // reference whose text is in the set gets its own relation from the current entry. Names
        // that match no reference are skipped without error.
        java.util.Set names = new HashSet(Arrays.asList(nameList));
        Iterator it = nameIDs.iterator();
        while(it.hasNext()) {
            ReferenceID nameID = (ReferenceID)it.next();
            Name anyName = (Name) currentAristotle.getReference(nameID);
            if(names.contains(anyName.getName())) {
                currentAristotle.addRelation(currentID, nameID, new SPTRLink());
            }
        }
    }
    /**
     * Single-name form; wraps the name in a one-element array so the set-based matching applies
     * unchanged.
     */
    private void addBioobjectNameLink(ReferenceIDVector nameIDs, String name) throws ControllerException {
        String[] dummy = new String[1];
        dummy[0] = name;
        this.addBioobjectNameLink(nameIDs, dummy);
    }

    /* organism to plasmid relation: a plasmid can have only one name! */
    public void addCitationPlasmid(Citation citation, String plasmid)
            throws SPTRException, UnsupportedOperationException {
        CitationController citctl = this.initCitationController(citation);

        try {
            // is there such a plasmid name already reported?
            String[] plasmids = getCitationPlasmids(citation);
            // An identical name already reported makes this call a no-op, so adding the same
            // plasmid twice creates nothing new. The comparison is case sensitive.
            for(int i=0;i<plasmids.length;i++) {
                if(plasmids[i].equals(plasmid)) return;
            }

            // create plasmid name, store it in this entry and link it to the given citation
            SPTRLink sptrLink = new SPTRLink();
            // The local link shadows the static sptrLink. The same instance is passed to create,
            // add and the name lookup below.
            BioobjectID plasmidID = citctl.createPlasmid(plasmid, sptrLink);
            citctl.addPlasmid(plasmidID, sptrLink);

            // link the actual name object with this entry
            ReferenceIDVector plasmidNameIDs = citctl.getPlasmidNameAsReferences(plasmidID, sptrLink);
            this.addBioobjectNameLink(plasmidNameIDs, plasmid);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public void linkCitationToOrganism(Citation citation, String organism, String rcName)
            throws SPTRException, UnsupportedOperationException {
        try {
            CitationController citctl = this.initCitationController(citation);

            // does the reported organism exist in the aristotle?
            BioobjectID organismID = null;
            SPTRLink sptrLink = new SPTRLink();
            // This exact marker text means the organism is not known. In that case a new organism
            // is built from the RC name instead of being looked up.
            if(organism.equals("!!! UNKNOWN_ORGANISM_NAME !!!")) {
                // organism not known: create one based on the rc name
                organismID = citctl.createOrganism(rcName, sptrLink);
            } else {
                organismID = this.controller.findOrganismID(0, organism, false);
            }
            citctl.addOrganism(organismID, sptrLink);
            // The abbreviation is set in both branches, so getCitationRCNames finds an RC name for
            // every organism linked here. Only organism names equal to the RC name are then linked
            // to this entry, not the reported organism name.
            citctl.setOrganismAbbreviation(organismID, rcName);

            // get the organism name as a reference ID
            ReferenceIDVector organismNameIDs = citctl.getBioobjectNamesAsReferences(organismID, sptrLink);

            // link the actual name with the organism
            this.addBioobjectNameLink(organismNameIDs, rcName);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public void addCitationStrain(Citation citation, String[] strainNames)
            throws SPTRException, UnsupportedOperationException {
        CitationController citctl = this.initCitationController(citation);

        try {
            // is there such a strain already reported?
            String[][] strains = getCitationStrains(citation);
            for(int i=0;i<strains.length;i++) {
                // A strain counts as already reported only if it has the same number of names in
                // the same order. So {"A","B"} and {"B","A"} are treated as different strains, and
                // both get stored.
                if(strains[i].length==strainNames.length) {
                    boolean isEqual = true;
                    for(int j=0;j<strains[i].length && isEqual;j++)
                        isEqual = strains[i][j].equals(strainNames[j]);
                    if(isEqual) return;
                }
            }

            // create strain name, store it in this entry and link it to the given citation
            SPTRLink sptrLink = new SPTRLink();
            BioobjectID strainID = citctl.createStrain(new Vector(Arrays.asList(strainNames)), sptrLink);
            citctl.addStrain(strainID, sptrLink);

            // link the actual name objects with this entry
            ReferenceIDVector strainNameIDs = citctl.getBioobjectNamesAsReferences(strainID, sptrLink);
            this.addBioobjectNameLink(strainNameIDs, strainNames);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public void addCitationTissue(Citation citation, String tissue)
            throws SPTRException, UnsupportedOperationException {
        CitationController citctl = this.initCitationController(citation);

        try {
            // is there such a tissue already reported?
            String[] tissues = getCitationTissues(citation);
            for(int i=0;i<tissues.length;i++) {
                if(tissues[i].equals(tissue)) return;
            }

            // create tissue name, store it in this entry and link it to the given citation
            SPTRLink sptrLink = new SPTRLink();
            BioobjectID tissueID = citctl.createTissue(tissue, sptrLink);
            citctl.addTissue(tissueID, sptrLink);

            // link the actual name object with this entry
            ReferenceIDVector tissueNameIDs = citctl.getBioobjectNamesAsReferences(tissueID, sptrLink);
            this.addBioobjectNameLink(tissueNameIDs, tissue);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public void addCitationTransposon(Citation citation, String transposon)
            throws SPTRException, UnsupportedOperationException {
        CitationController citctl = this.initCitationController(citation);

        try {
            // is there such a transposon already reported?
            String[] transposons = getCitationTransposons(citation);
            for(int i=0;i<transposons.length;i++) {
                if(transposons[i].equals(transposon)) return;
            }

            // create transposon name, store it in this entry and link it to the given citation
            SPTRLink sptrLink = new SPTRLink();
            BioobjectID transposonID = citctl.createTransposon(transposon, sptrLink);
            citctl.addTransposon(transposonID, sptrLink);

            // link the actual name object with this entry
            ReferenceIDVector transposonNameIDs = citctl.getBioobjectNamesAsReferences(transposonID, sptrLink);
            this.addBioobjectNameLink(transposonNameIDs, transposon);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public boolean removeCitationScope(Citation citation, String scope)
            throws SPTRException, UnsupportedOperationException {
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");

        // Scope removal works on the citation object itself and returns whatever removeScope
        // reports.
        if(citation instanceof AbstractAdapter) citation = (Citation) ((AbstractAdapter)citation).getInternalObject();
        if(citation instanceof CitationReference) {
            try {
                return ((CitationReference)citation).removeScope(scope);
            } catch(CitationException e) {
                throw new AristotleSPTRException(e);
            }
        } else
            throw new AristotleSPTRException("Unknown citation type: "+citation.getClass().getName());
    }
    public boolean removeCitationPlasmid(Citation citation, String plasmid)
            throws SPTRException, UnsupportedOperationException {
        CitationController citctl = this.initCitationController(citation);

        try {
            // is there such a plasmid already reported?
            BioobjectIDVector plasmidIDs = citctl.getPlasmids();

            // Every plasmid whose name matches is removed, not only the first; found reports
            // whether at least one matched.
            boolean found = false;
            for(int i=0;i<plasmidIDs.size();i++) {
                BioobjectID plasmidID = (BioobjectID)plasmidIDs.elementAt(i);
                PlasmidName plasmidName = citctl.getPlasmidName(plasmidID);
                if(plasmidName.getName().equals(plasmid)) {
                    // if so: remove the relation
                    citctl.removePlasmid(plasmidID, new SPTRLink());
                    found = true;
                }
            }

            return found;
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public boolean removeCitationOrganism(Citation citation, String organism)
            throws SPTRException, UnsupportedOperationException {
        // Removing organisms is not supported; every call throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
    public boolean removeCitationStrain(Citation citation, String strain)
            throws SPTRException, UnsupportedOperationException {
        CitationController citctl = this.initCitationController(citation);

        try {
            // is there such a strain already reported?
            BioobjectIDVector strainIDs = citctl.getStrains();

            boolean found = false;
            // Unlike plasmids, found is set only when removeStrain reports success. The break
            // leaves only the name loop, so later strains carrying the same name are still
            // removed.
            for(int i=0;i<strainIDs.size();i++) {
                BioobjectID strainID = (BioobjectID)strainIDs.elementAt(i);
                Vector strainNames = citctl.getStrainNames(strainID);
                for(int j=0;j<strainNames.size();j++) {
                    StrainName strainName = (StrainName)strainNames.elementAt(j);
                    if(strainName.getName().equals(strain)) {
                        // if so: remove the relation
                        if(citctl.removeStrain(strainID, new SPTRLink())) {
                            found = true;
                            break;
                        }
                    }
                }
            }

            return found;
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public boolean removeCitationTissue(Citation citation, String tissue)
            throws SPTRException, UnsupportedOperationException {
        CitationController citctl = this.initCitationController(citation);

        try {
            // is there such a tissue already reported?
            BioobjectIDVector tissueIDs = citctl.getTissues();

            // Every tissue whose name matches is removed, not only the first; found reports
            // whether at least one matched.
            boolean found = false;
            for(int i=0;i<tissueIDs.size();i++) {
                BioobjectID tissueID = (BioobjectID)tissueIDs.elementAt(i);
                TissueName tissueName = citctl.getTissueName(tissueID);
                if(tissueName.getName().equals(tissue)) {
                    // if so: remove the relation
                    citctl.removeTissue(tissueID, new SPTRLink());
                    found = true;
                }
            }

            return found;
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public boolean removeCitationTransposon(Citation citation, String transposon)
            throws SPTRException, UnsupportedOperationException {
        CitationController citctl = this.initCitationController(citation);

        try {
            // is there such a transposon already reported?
            BioobjectIDVector transposonIDs = citctl.getTransposons();

            // Every transposon whose name matches is removed, not only the first; found reports
            // whether at least one matched.
            boolean found = false;
            for(int i=0;i<transposonIDs.size();i++) {
                BioobjectID transposonID = (BioobjectID)transposonIDs.elementAt(i);
                TransposonName transposonName = citctl.getTransposonName(transposonID);
                if(transposonName.getName().equals(transposon)) {
                    // if so: remove the relation
                    citctl.removeTransposon(transposonID, new SPTRLink());
                    found = true;
                }
            }

            return found;
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    /* PubMed and MEDLINE identifiers */
    /**
     * Returns the PubMed ID of the given citation, or "" if none is set. The ID is kept in a
     * PubMedReference that the citation links to.
     */
    public String getPubMedID(CitationReference citation)
            throws SPTRException, UnsupportedOperationException {
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");
        ReferenceID citationID = this.findCitationID((Citation)citation, false);
        ReferenceID pubMedID = this.findCitationXrefID(citationID, PubMedReference.class);
        if(pubMedID==null) return "";

        long id = ((PubMedReference)this.currentAristotle.getReference(pubMedID)).getID();
        return id==PubMedReference.ID_UNKNOWN ? "" : String.valueOf(id);
    }
    /**
     * Replaces the PubMed ID of the given citation. A null or empty ID only removes the old one.
     * The new ID is checked before the old one is unlinked, so a bad ID leaves the citation as it
     * was.
     */
    public void setPubMedID(CitationReference citation, String pubMedID)
            throws SPTRException, UnsupportedOperationException {
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");
        ReferenceID citationID = this.findCitationID((Citation)citation, false);

        try {
            PubMedReference pubMed = null;
            if(pubMedID!=null && !pubMedID.equals("")) pubMed = new PubMedReference(Long.parseLong(pubMedID));

            ReferenceID oldID = this.findCitationXrefID(citationID, PubMedReference.class);
            if(oldID!=null) this.currentAristotle.removeRelation(citationID, oldID, sptrLink);
            if(pubMed!=null) this.currentAristotle.addRelation(citationID, this.currentAristotle.createReference(pubMed), new SPTRLink());
        } catch(NumberFormatException e) {
            throw new AristotleSPTRException(e);
        } catch(ModelException e) {
            throw new AristotleSPTRException(e);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    /**
     * Returns the MEDLINE ID of the given citation, or "" if none is set. The ID is kept in a
     * MEDLINEReference that the citation links to.
     */
    public String getMEDLINEID(CitationReference citation)
            throws SPTRException, UnsupportedOperationException {
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");
        ReferenceID citationID = this.findCitationID((Citation)citation, false);
        ReferenceID medlineID = this.findCitationXrefID(citationID, MEDLINEReference.class);
        if(medlineID==null) return "";

        long id = ((MEDLINEReference)this.currentAristotle.getReference(medlineID)).getID();
        return id==MEDLINEReference.ID_UNKNOWN ? "" : String.valueOf(id);
    }
    /**
     * Replaces the MEDLINE ID of the given citation, with the same rules as setPubMedID.
     */
    public void setMEDLINEID(CitationReference citation, String medlineID)
            throws SPTRException, UnsupportedOperationException {
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");
        ReferenceID citationID = this.findCitationID((Citation)citation, false);

        try {
            MEDLINEReference medline = null;
            if(medlineID!=null && !medlineID.equals("")) medline = new MEDLINEReference(Long.parseLong(medlineID));

            ReferenceID oldID = this.findCitationXrefID(citationID, MEDLINEReference.class);
            if(oldID!=null) this.currentAristotle.removeRelation(citationID, oldID, sptrLink);
            if(medline!=null) this.currentAristotle.addRelation(citationID, this.currentAristotle.createReference(medline), new SPTRLink());
        } catch(NumberFormatException e) {
            throw new AristotleSPTRException(e);
        } catch(ModelException e) {
            throw new AristotleSPTRException(e);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    /**
     * Returns the ID of the first reference of the given class that the citation links to, or
     * null if it links to none.
     */
    private ReferenceID findCitationXrefID(ReferenceID citationID, Class xrefClass) {
        Iterator it = this.currentAristotle.getReferenceRelations(citationID, sptrLink).iterator();
        while(it.hasNext()) {
            ReferenceID refID = (ReferenceID)it.next();
            if(xrefClass.isInstance(this.currentAristotle.getReference(refID))) return refID;
        }
        return null;
    }
    /* Database cross reference */
    protected ReferenceID findCrossReferenceID(SPTRCrossReference crossRef, boolean ignoreIfUnknown)
            throws SPTRException {
        // Same lookup rules as findCitationID, without adapter unwrapping. True creates an unknown
        // cross reference; false makes it an error.
        try {
            ReferenceID refID = this.currentAristotle.getReferenceID((Reference)crossRef);
            if(refID!=null) return refID;
            if(!ignoreIfUnknown) throw new AristotleSPTRException("Given cross reference is not known to this entry!");
            return this.currentAristotle.createReference((Reference)crossRef);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public void addCrossReference(SPTRCrossReference sptrCrossReference)
            throws SPTRException, UnsupportedOperationException {
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");

        // find the reference, creating it if it is not yet known
        try {
            // Passing true means a cross reference not yet known is created before being attached,
            // so this never fails for being unknown.
            ReferenceID databaseID = findCrossReferenceID(sptrCrossReference, true);
            this.controller.addDatabaseReference(databaseID);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public boolean removeCrossReference(SPTRCrossReference sptrCrossReference)
            throws SPTRException, UnsupportedOperationException {
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");

        try {
            // The controller supplies candidate IDs for this reference, and each candidate is
            // compared again with equals. Only the first equal one is removed, and its removal
            // result is returned; with no equal candidate the method returns false.
            ReferenceIDVector databaseIDs = this.controller.getDatabaseReferences(sptrCrossReference);
            SPTRCrossReferenceController sdc = new SPTRCrossReferenceController();
            // The helper controller must be bound to the same aristotle before IDs are selected on
            // it.
            sdc.setAristotle(this.currentAristotle);
            for(int i=0;i<databaseIDs.size();i++) {
                ReferenceID databaseID = (ReferenceID)databaseIDs.elementAt(i);
                sdc.selectID(databaseID);
                SPTRCrossReference databaseReference = sdc.getDatabaseReference();
                if(databaseReference.equals(sptrCrossReference)) {
                    return this.controller.removeDatabaseReference(databaseID);
                }
            }
            return false;
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    public SPTRCrossReference[] getCrossReferences()
            throws SPTRException, UnsupportedOperationException {
        return getCrossReferences(null);
    }
    public SPTRCrossReference[] getCrossReferences(String database)
            throws SPTRException, UnsupportedOperationException {
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");
        SPTRCrossReference[] returnArray = new SPTRCrossReference[0];

        try {
            // A null database selects all cross references of the entry; otherwise only those of
            // the named database are selected. The result has one element per ID and is empty,
            // never null, when there are none.
            ReferenceIDVector databaseIDs = database==null?this.controller.getDatabaseReferences()
                                                          :this.controller.getDatabaseReferences(TypeTranslator.createDatabaseReference(database));
            SPTRCrossReferenceController sdc = new SPTRCrossReferenceController();

            returnArray = new SPTRCrossReference[databaseIDs.size()];

            // The helper controller must be bound to the same aristotle before IDs are selected on
            // it.
            sdc.setAristotle(this.currentAristotle);
            for(int i=0;i<databaseIDs.size();i++) {
                ReferenceID databaseID = (ReferenceID)databaseIDs.elementAt(i);
                sdc.selectID(databaseID);
                returnArray[i] = sdc.getDatabaseReference();
            }
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }

        return returnArray;
    }
    public void addCrossReferenceEvidenceTag(SPTRCrossReference sptrCrossReference, String tag)
            throws SPTRException, UnsupportedOperationException {
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");
        // Passing false means tagging a cross reference the aristotle does not yet know fails.
        // This call sits outside the try because it already throws SPTRException.
        ReferenceID crossID = this.findCrossReferenceID(sptrCrossReference, false);

        try {
            this.evidenceMapping.addTag(tag, crossID);
        } catch(ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

/**
 * Entry object whose data-changing operations go through the controller, while model objects are
 * mapped to ReferenceIDs through currentAristotle. Evidence tags are kept per ReferenceID in this
 * object's own evidenceMapping. ControllerExceptions are always rethrown wrapped in
 * AristotleSPTRException.
 */
    /**
     * The local port this object will call when perfoming data changing operations.
     */
    /**
     * A mapping of evidence tags to object IDs.
     */
    /**
     * The session this object will operate on.
     */

    /**
     * Removes an evidence tag from a cross reference of this entry object.
     *
     * @param sptrCrossReference To be removed evidence tag from.
     * @param tag                To be removed evidence tag from argument sptrCrossReference.
     * @return True if removal was successful otherwise false.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public boolean removeCrossReferenceEvidenceTag(SPTRCrossReference sptrCrossReference, String tag) throws SPTRException, UnsupportedOperationException {
        // The type check comes first, so an entry with an undefined type fails before any lookup
        // or change.
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        ReferenceID crossID = findCrossReferenceID(sptrCrossReference, false);
        try {
            return evidenceMapping.removeTag(tag, crossID);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Returns the evidence tags of a cross reference of this entry object.
     *
     * @param sptrCrossReference To have a list of evidence tags of.
     * @return A String array with all evidence tags linked to argument sptrCrossReference. The returned array may be
     *         null, if there are no evidence tags.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public String[] getCrossReferenceEvidenceTags(SPTRCrossReference sptrCrossReference) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        ReferenceID crossID = findCrossReferenceID(sptrCrossReference, false);
        return evidenceMapping.getTags(crossID);
    }

    /**
     * Removes all cross reference objects from this entry object which point to the given database.
     *
     * @param database To identify database from which all cross references should be removed.
     * @return True if all objects could be removed.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public boolean removeAllCrossReferences(String database) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        try {
            controller.removeAllDatabaseReferences(TypeTranslator.createDatabaseReference(database));
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        // This is always true. Any failure surfaces only as an exception.
        return true;
    }

    /**
     * Removes all cross reference objects linked to this entry object.
     *
     * @return True if all objects could be removed.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public boolean removeAllCrossReferences() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        try {
            controller.removeAllDatabaseReferences();
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        // This is always true. Any failure surfaces only as an exception.
        return true;
    }

    /**
     * Adds a keyword to this entry object.
     *
     * @param keyword To be added keyword.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public void addKeyword(String keyword) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        try {
            // The keyword object has to be created to obtain an ID before it can be linked to the
            // entry.
            ReferenceID keywordID = controller.createKeyword(keyword);
            controller.addKeyword(keywordID);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Returns the keywords linked to this entry object.
     *
     * @return A String array with all linked keywords.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public String[] getKeywords() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        ReferenceIDVector keywordIDs;
        String[] returnArray = new String[0];
        try {
            keywordIDs = controller.getKeywords();
            returnArray = new String[keywordIDs.size()];
            for (int iii = 0; iii < keywordIDs.size(); iii++) {
                ReferenceID referenceID = (ReferenceID) keywordIDs.elementAt(iii);
                // The returned strings keep the order of the IDs delivered by the controller.
                returnArray[iii] = controller.getKeyword(referenceID).getKeyword();
            }
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        return returnArray;
    }

    /**
     * Removes a keyword from this entry object.
     *
     * @param keyword To be removed keyword string.
     * @return True if keyword was removed, otherwise false.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public boolean removeKeyword(String keyword) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        try {
            return controller.removeKeyword(keyword);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Adds evidence tag to the given keyword argument, if linked to this entry object. If keyword is not available linked
     * to this entry object, a SPTRException is thrown. Multiple evidence tags can be indicated by multiple invocations of
     * the keyword parameter.
     *
     * @param keyword Already linked keyword to this entry object.
     * @param tag     To be added evidence tag.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public void addKeywordEvidenceTag(String keyword, String tag) throws SPTRException,
            UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        ReferenceIDVector keywordIDs;
        try {
            keywordIDs = controller.getKeywords();
            for (int iii = 0; iii < keywordIDs.size(); iii++) {
                ReferenceID keywordID = (ReferenceID) keywordIDs.elementAt(iii);
                // Only the first keyword whose text equals the argument exactly is tagged. A null
                // keyword never matches, so it ends in the exception below.
                if (controller.getKeyword(keywordID).getKeyword().equals(keyword)) {
                    evidenceMapping.addTag(tag, keywordID);
                    return;
                }
            }
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        // This is reached only when no linked keyword matched.
        throw new AristotleSPTRException("Given keyword " + keyword + " was not found in this entry!");
    }

    /**
     * Returns all evidence tags of a keyword linked to this entry object. If keyword is not available linked to this entry
     * object, an empty array is returned.
     *
     * @param keyword Already linked keyword to this entry object.
     * @return All evidence tags of argument keyword.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public String[] getKeywordEvidenceTags(String keyword) throws SPTRException,
            UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        try {
            ReferenceIDVector keywordIDs = controller.getKeywords();
            for (int iii = 0; iii < keywordIDs.size(); iii++) {
                ReferenceID keywordID = (ReferenceID) keywordIDs.elementAt(iii);
                if (controller.getKeyword(keywordID).getKeyword().equals(keyword)) {
                    return evidenceMapping.getTags(keywordID);
                }
            }
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        // An unknown keyword yields an empty array rather than an exception.
        return new String[0];
    }

    /**
     * Removes an evidence tag from a keyword linked to this entry object. If keyword is not available linked to this entry
     * object, false is returned.
     *
     * @param keyword Already linked keyword to this entry object.
     * @param tag     To be removed evidence tag.
     * @return True if routine succeeded, false if no evidence tags have been removed.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public boolean removeKeywordEvidenceTag(String keyword, String tag) throws SPTRException,
            UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        try {
            ReferenceIDVector keywordIDs = controller.getKeywords();
            for (int iii = 0; iii < keywordIDs.size(); iii++) {
                ReferenceID keywordID = (ReferenceID) keywordIDs.elementAt(iii);
                if (controller.getKeyword(keywordID).getKeyword().equals(keyword)) {
                    return evidenceMapping.removeTag(tag, keywordID);
                }
            }
            // An unknown keyword yields false here, while addKeywordEvidenceTag throws for the
            // same case.
            return false;
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * This routine is needed by all comment methods that take an SPTRComment as argument. Adapters are unwrapped to the
     * internal model object before the lookup.
     *
     * @param comment       SPTRComment to find ReferenceID for.
     * @param ignoreIfUnknown     If true, unknown references will be added to model, if false, a SPTRException
     *                      is thrown.
     * @return the ReferenceID of the comment in the model.
     * @throws SPTRException if the comment is unknown and ignoreIfUnknown is false, or on errors during processing.
     */
    protected ReferenceID findCommentID(SPTRComment comment, boolean ignoreIfUnknown) throws SPTRException {
        try {
            // Model lookups are keyed by internal objects, so an adapter is replaced by the object
            // it wraps. After unwrapping, the comment must be a Reference, or the cast below
            // fails.
            if (comment instanceof AbstractAdapter)
                comment = (SPTRComment) ((AbstractAdapter) comment).getInternalObject();
            ReferenceID refID = currentAristotle.getReferenceID((Reference) comment);
            if (refID != null)
                return refID;
            else {
                // With ignoreIfUnknown true, an unknown comment is registered and its new ID
                // returned. With false, the lookup fails.
                if (!ignoreIfUnknown)
                    throw new AristotleSPTRException("Given comment is unknown to this entry!");
                else {
                    // register the unknown comment with the model
                    return currentAristotle.createReference((Reference) comment);
                }
            }
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Removes an evidence tag from argument sptrComment, if argument sptrComment is available in this Entry object. If argument
     * sptrComment is not registered for this entry, a SPTRException is thrown.
     *
     * @param comment To be removed evidence tag from argument sptrComment.
     * @param tag         To be removed evidence tag from argument sptrComment.
     * @return True if removal was successful otherwise false.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public boolean removeCommentEvidenceTag(SPTRComment comment, String tag) throws SPTRException,
            UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        // Here an unknown comment is rejected instead of being registered, so removing a tag never
        // adds to the model.
        ReferenceID commentID = findCommentID(comment, false);
        try {
            return evidenceMapping.removeTag(tag, commentID);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Adds a SPTRComment subclass to this entry object. If the to be added object is unknown to this Aristotle model, it will
     * be added to the model.
     *
     * @param comment To be added Comment.
     * @throws SPTRException                 If errors occurred during processing.
     */
    public void addComment(SPTRComment comment) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");

        // The comment is linked to the entry before its isoforms and ranges are processed. A later
        // failure therefore leaves the comment attached. Any exception, including an SPTRException
        // from the nested calls, is wrapped again in a new AristotleSPTRException.
        try {

            // create comment if not in model, otherwise, getReferenceID
            ReferenceID commentID = findCommentID(comment, true);

            // with given generic reference, add to entry
            controller.addSPTRComment(commentID);

            // coming here without exception, add everything that is linked to given comment in model of Aristotle
            if (comment instanceof AbstractAdapter) {

                // entry level
                AbstractAdapter abstractAdapter = (AbstractAdapter) comment;
                // The adapter is linked back to this entry before its dependent objects are added.
                abstractAdapter.addEntry(this);
                if (abstractAdapter instanceof AlternativeSplicingAdapter) {

                    // isoforms
                    AlternativeSplicingAdapter commentAdapter = (AlternativeSplicingAdapter) abstractAdapter;
                    Isoform[] isoforms = commentAdapter.getIsoforms();
                    for (int iii = 0; iii < isoforms.length; iii++) {
                        Isoform isoformAdapter = isoforms[iii];
                        ((IsoformAdapter) isoformAdapter).addEntry(this);
                        addIsoform((IsoformAdapter) isoformAdapter);
                    }
                }
                if (abstractAdapter instanceof MassSpectrometryAdapter) {
                    // mass spec ranges
                    MassSpectrometryAdapter adapter = (MassSpectrometryAdapter) comment;
                    List ranges = adapter.getRangeObjects();
                    Iterator it = ranges.iterator();
                    while (it.hasNext()) {
                        MassSpecRange massSpecRange = (MassSpecRange) it.next();
                        // The ID found above is reused directly, so the comment is not looked up a
                        // second time.
                        addMassSpecRange(commentID, massSpecRange);
                    }
                }
            }
        } catch (Exception e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Unlike the other find methods, an unknown range with ignoreIfUnknown false yields null
     * instead of an exception. Callers must check for null.
     */
    protected ReferenceID findMassSpecRangeID(MassSpecRange range, boolean ignoreIfUnknown) throws SPTRException, ControllerException {
        ReferenceID refID = currentAristotle.getReferenceID(range);
        if (refID != null)
            return refID;
        else {
            if (!ignoreIfUnknown)
                return null;
            else {
                return currentAristotle.createReference(range);
            }
        }
    }

    /**
     * Adds a mass spectrometry range to mass spectrometry object, if available in this entry. If mass spectrometry object
     * is not found within this entry a SPTRException is thrown.
     *
     * @param massSpec Already attached mass spectrometry object to this entry object.
     * @param range    MassSpecRange object to be added to argument massSpec.
     * @throws SPTRException If errors occurred during processing.
     */
    public void addMassSpecRange(MassSpectrometry massSpec, MassSpecRange range) throws SPTRException {
        // The comment must already be known to the model, or findCommentID throws before any range
        // is touched.
        ReferenceID massSpecID = findCommentID(massSpec, false);
        addMassSpecRange(massSpecID, range);
    }

    public void addMassSpecRange(ReferenceID massSpecID, MassSpecRange range) throws SPTRException {
        try {
            // An unknown range is registered with the model before it is linked to the comment.
            ReferenceID rangeID = findMassSpecRangeID(range, true);
            controller.addMassSpecRange(massSpecID, rangeID);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Delivers all mass spectrometry ranges of argument massSpec.
     *
     * @param massSpec Already attached mass spectrometry object to this entry object.
     * @return List with the mass spectrometry ranges of argument massSpec.
     * @throws SPTRException If errors occurred during processing.
     */
    public List getMassSpecRanges(MassSpectrometry massSpec) throws SPTRException {
        try {
            // An unknown comment throws rather than returning an empty list.
            ReferenceID massSpecID = findCommentID(massSpec, false);
            return controller.getMassSpecRanges(massSpecID);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Removes the given mass spectrometry range from the mass spectrometry object with the given ID. If the given mass
     * spectrometry range is unknown, false is returned.
     *
     * @param massSpecID ID of the mass spectrometry object.
     * @param range      MassSpecRange object to be removed from the mass spectrometry object.
     * @return True if the range was removed, false if the range is unknown.
     * @throws SPTRException If errors occurred during processing.
     */
    public boolean removeMassSpecRange(ReferenceID massSpecID, MassSpecRange range) throws SPTRException {
        try {
            ReferenceID rangeID = findMassSpecRangeID(range, false);
            // A null ID means the range was never registered. That is reported as false, and it is
            // not treated as an error.
            if (rangeID == null)
                return false;
            controller.removeMassSpecRange(massSpecID, rangeID);
            return true;
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Removes the given mass spectrometry range from mass spectrometry object, if available in this entry. If mass
     * spectrometry object is not found within this entry a SPTRException is thrown. If the given mass spectrometry range is
     * unknown, false is returned.
     *
     * @param massSpec Already attached mass spectrometry object to this entry object.
     * @param range    MassSpecRange object to be removed from argument massSpec.
     * @return True if the range was removed, false if the range is unknown.
     * @throws SPTRException If errors occurred during processing.
     */
    public boolean removeMassSpecRange(MassSpectrometry massSpec, MassSpecRange range) throws SPTRException {
        // An unknown mass spectrometry comment throws, whereas an unknown range only makes the
        // result false.
        ReferenceID massSpecID = findCommentID(massSpec, false);
        return removeMassSpecRange(massSpecID, range);
    }

    /**
     * Adds a BPCProperty to comment argument. If comment is unknown to this object, a SPTRException is thrown. If the given
     * property is already linked to the comment argument, nothing happens.
     *
     * @param comment     To add property to.
     * @param newProperty Property to be added to comment argument.
     * @throws SPTRException If errors occurred during processing.
     */
    public void addBPCProperty(BPCProperties comment, BPCProperty newProperty) throws SPTRException {
        replaceBPCProperty(comment, null, newProperty);
    }

    public void replaceBPCProperty(BPCProperties comment, BPCProperty oldProperty, BPCProperty newProperty) throws SPTRException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        // This is a reference comparison, not equals(). Passing the same object as old and new
        // does nothing. Two distinct but equal objects still go through remove and add.
        // addBPCProperty with a null newProperty also returns here, because null == null.
        if (oldProperty == newProperty)
            return;
        try {
            // The comment must already be known, since no new comment is registered here.
            ReferenceID commentID = findCommentID(comment, false);
            ReferenceID oldPropertyID = null;
            // The old property must already be known, or findBPCProperty throws before anything
            // changes. Its link is removed before the new property is looked up and added.
            if (oldProperty != null) {
                oldPropertyID = findBPCProperty(oldProperty, false);
                controller.removeBPCProperty(commentID, oldPropertyID);
            }
            // Unlike the old property, an unknown new property is registered with the model
            // instead of rejected.
            ReferenceID newPropertyID = findBPCProperty(newProperty, true);
            // The flag is true only for a plain add, meaning no old property was given, and false
            // when this call replaces one.
            controller.addBPCProperty(commentID, newPropertyID, oldProperty == null);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Removes a BPCProperty from comment argument. If comment or property is unknown to this object, a SPTRException is
     * thrown.
     *
     * @param comment        To remove property from.
     * @param property       Property to be removed from comment argument.
     * @return True if property was removed, false if no such property was found.
     * @throws SPTRException If errors occurred during processing.
     */
    public boolean removeBPCProperty(BPCProperties comment, BPCProperty property) throws SPTRException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");
        ReferenceID commentID = findCommentID(comment, false);
        // Both lookups reject unknown objects with an SPTRException, so false can only come from
        // the controller's removal.
        ReferenceID propertyID = findBPCProperty(property, false);
        try {
            return controller.removeBPCProperty(commentID, propertyID);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Delivers all properties linked to argument comment as an attribute array. If comment is unknown to this object, a
     * SPTRException is thrown.
     *
     * @param comment To return properties.
     * @return All properties linked to given comment object.
     * @throws SPTRException If errors occurred during processing.
     */
    public BPCProperty[] getBPCProperties(BPCProperties comment) throws SPTRException {
        if (isTypeUndefined())
            throw new AristotleSPTRException("Entry type is undefined");

        try {
            ReferenceID commentID = findCommentID(comment, false);
            ReferenceIDVector bpcPropertyIDs = controller.getBPCProperties(commentID);
            // The array is sized from the ID vector and filled in its iteration order. Every ID
            // must resolve to a BPCProperty, or the cast fails.
            BPCProperty[] returnArray = new BPCProperty[bpcPropertyIDs.size()];
            int iii = 0;
            Aristotle aristotle = currentAristotle;
            Iterator it = bpcPropertyIDs.iterator();
            while (it.hasNext()) {
                ReferenceID referenceID = (ReferenceID) it.next();
                returnArray[iii] = (BPCProperty) aristotle.getReference(referenceID);
                iii++;
            }
            return returnArray;
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * To find the correct property instance.
     *
     * @param property        To find corresponding object for in model.
     * @param ignoreIfUnknown If true, unknown properties will be registered with model,
     *                        if false, a SPTRException is thrown on unknown model objects.
     * @return the reference object in model.
     * @throws SPTRException On errors during processing.
     */
    protected ReferenceID findBPCProperty(BPCProperty property, boolean ignoreIfUnknown) throws SPTRException {
        try {
            ReferenceID refID = currentAristotle.getReferenceID(property);
            if (refID != null)
                return refID;
            else {
                // With ignoreIfUnknown true, an unknown property is registered and its new ID
                // returned. With false, the lookup fails.
                if (!ignoreIfUnknown)
                    throw new AristotleSPTRException("Given property " + property + " is unknown to this entry!");
                else {
                    return currentAristotle.createReference(property);
                }
            }
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * No registration option exists here. An isoform the model does not know always causes an
     * exception.
     */
    protected ReferenceID findIsoformID(uk.ac.ebi.aristotle.model.sptr.Isoform isoform) throws SPTRException {
        ReferenceID refID = currentAristotle.getReferenceID(isoform);
        if (refID != null)
            return refID;
        else {
            throw new AristotleSPTRException("Given isoform has not been found in this entry!");
        }
    }

    /**
     * Isoforms linked to entry are write only, there are no set or get methods available. Isoforms can only be added to
     * entries. If you try to add multiple isoforms which have identical content, then only one isoform will be added.
     *
     * @param isoformAdapter To be added isoform to entry object.
     * @throws SPTRException If errors occurred during processing.
     */
    public void addIsoform(IsoformAdapter isoformAdapter) throws SPTRException {
        try {
            // The duplicate test and all later calls work on the internal model isoform, not on
            // the adapter.
            uk.ac.ebi.aristotle.model.sptr.Isoform internalIsoform = (uk.ac.ebi.aristotle.model.sptr.Isoform) isoformAdapter.getInternalObject();
            ReferenceIDVector allIsoformIDs = controller.getIsoforms();
            Iterator it = allIsoformIDs.iterator();
            while (it.hasNext()) {
                ReferenceID isoformID = (ReferenceID) it.next();
                uk.ac.ebi.aristotle.model.sptr.Isoform testIsoform = controller.getIsoform(isoformID);
                // Duplicates are detected by content equality against every isoform already
                // linked. On a match the method returns at once, so the adapter's name, synonyms
                // and evidence tags are not applied either.
                if (internalIsoform.equals(testIsoform))
                    return;
            }
            ReferenceID isoformID = controller.createIsoform(internalIsoform);
            controller.addIsoform(isoformID);
            // These helpers find the isoform through findIsoformID, which throws for isoforms it
            // cannot resolve. They therefore have to run after the isoform has been created and
            // added.
            setIsoformName(internalIsoform, isoformAdapter.getName());
            String[] tags = isoformAdapter.getNameEvidenceTags();
            for (int jjj = 0; jjj < tags.length; jjj++) {
                String tag = tags[jjj];
                addIsoformNameEvidenceTag(internalIsoform, tag);
            }
            String[] synonyms = isoformAdapter.getSynonyms();
            for (int jjj = 0; jjj < synonyms.length; jjj++) {
                String synonym = synonyms[jjj];
                addIsoformSynonym(internalIsoform, synonym);
                // Synonym tags are fetched per synonym, after that synonym is added.
                // addIsoformSynonymEvidenceTag only tags synonyms already linked to the isoform.
                tags = isoformAdapter.getSynonymEvidenceTags(synonym);
                for (int lll = 0; lll < tags.length; lll++) {
                    String tag = tags[lll];
                    addIsoformSynonymEvidenceTag(internalIsoform, synonym, tag);
                }
            }
            tags = isoformAdapter.getNoteEvidenceTags();
            for (int jjj = 0; jjj < tags.length; jjj++) {
                String tag = tags[jjj];
                addIsoformNoteEvidenceTag(internalIsoform, tag);
            }
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Isoforms linked to entry are write only, there are no set or get methods available. Isoforms can only be added to and
     * removed from entries. If you try to remove an isoform, which is not part of this entry, the routine returns 'false';
     * otherwise true will be returned.
     *
     * @param isoform Isoform to be removed from entry object.
     * @return True if isoform was found and removed, false if isoform was not attached to this entry object.
     * @throws SPTRException If errors occurred during processing.
     */
    public boolean removeIsoform(uk.ac.ebi.aristotle.model.sptr.Isoform isoform) throws SPTRException {
        // The result stays false when no linked isoform equals the argument, including when the
        // entry has none.
        boolean found = false;
        try {
            ReferenceIDVector allIsoformIDs = controller.getIsoforms();
            Iterator it = allIsoformIDs.iterator();
            while (it.hasNext()) {
                ReferenceID isoformID = (ReferenceID) it.next();
                uk.ac.ebi.aristotle.model.sptr.Isoform testIsoform = controller.getIsoform(isoformID);
                // The loop does not stop at the first match. Every linked isoform equal to the
                // argument is removed, and found reports whether at least one was.
                if (isoform.equals(testIsoform)) {
                    found = true;
                    controller.removeIsoform(isoformID);
                }
            }
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        return found;
    }

    /**
     * Sets the name of an isoform that has been linked to this entry object. If the isoform-argument is not in the internal
     * data, a SPTRException is thrown.
     *
     * @param isoform Isoform to set name for.
     * @param name    New name of isoform object.
     * @throws SPTRException If given isoform is not known to this entry or errors occured during processing.
     */
    public void setIsoformName(uk.ac.ebi.aristotle.model.sptr.Isoform isoform, String name) throws SPTRException {
        // The isoform must already be linked, or findIsoformID throws before the controller is
        // called.
        ReferenceID isoformID = findIsoformID(isoform);

        try {
            controller.setIsoformPrimaryName(isoformID, name);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Adds an evidence tag to the name of isoform argument of this entry. If the isoform is not linked to this entry object
     * a SPTRException is thrown.
     *
     * @param isoform To add tag for name.
     * @param tag     To be added evidence tag to name of isoform argument.
     * @throws SPTRException If errors occurred during processing.
     */
    public void addIsoformNameEvidenceTag(uk.ac.ebi.aristotle.model.sptr.Isoform isoform, String tag) throws SPTRException {
        ReferenceID isoformID = findIsoformID(isoform);
        try {
            // Name evidence tags belong to the primary-name reference, not to the isoform's own
            // ID.
            ReferenceID nameID = controller.getIsoformPrimaryNameAsReference(isoformID);
            evidenceMapping.addTag(tag, nameID);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Removes an evidence tag from an isoform's name of this entry object. If the isoform is not linked to this entry object
     * a SPTRException is thrown.
     *
     * @param isoform To remove tag for name.
     * @param tag     To be removed evidence tag from name of isoform argument.
     * @return True if name evidence tag was found and removed, false if no name evidence tag was found.
     * @throws SPTRException If errors occurred during processing.
     */
    public boolean removeIsoformNameEvidenceTag(uk.ac.ebi.aristotle.model.sptr.Isoform isoform, String tag) throws SPTRException {
        ReferenceID isoformID = findIsoformID(isoform);
        try {
            // The tag is removed from the primary-name reference, matching where
            // addIsoformNameEvidenceTag stores it.
            ReferenceID nameID = controller.getIsoformPrimaryNameAsReference(isoformID);
            return evidenceMapping.removeTag(tag, nameID);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Adds an evidence tag to isoform argument of this entry. If the isoform is not linked to this entry object a SPTRException
     * is thrown.
     *
     * @param isoform To add note tag for.
     * @param tag     To be added evidence tag to an isoform.
     * @throws SPTRException If errors occurred during processing.
     */
    public void addIsoformNoteEvidenceTag(uk.ac.ebi.aristotle.model.sptr.Isoform isoform, String tag) throws SPTRException {
        ReferenceID isoformID = findIsoformID(isoform);
        try {
            // Note evidence tags are stored against the isoform's own ID, which keeps them apart
            // from name tags.
            evidenceMapping.addTag(tag, isoformID);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Removes an evidence tag from isoform argument of this entry. If the isoform is not linked to this entry object a
     * SPTRException is thrown.
     *
     * @param isoform To remove note tag from.
     * @param tag     To be removed evidence tag from isoform.
     * @return True if note tag could be removed, otherwise false.
     * @throws SPTRException If errors occurred during processing.
     */
    public boolean removeIsoformNoteEvidenceTag(uk.ac.ebi.aristotle.model.sptr.Isoform isoform, String tag) throws SPTRException {
        ReferenceID isoformID = findIsoformID(isoform);
        try {
            return evidenceMapping.removeTag(tag, isoformID);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Adds a synonym to argument isoform if available in this entry object. Synonyms are compared without cases. If synonym
     * is already linked to isoform in this entry object, it will not be added nor does this routine return an error. If
     * isoform is not known to this entry object, a SPTRException is thrown.
     *
     * @param isoform To add synonym for.
     * @param synonym To be added isoform synonym.
     * @throws SPTRException If given isoform is not known to this entry object or errors occurred during processing.
     */
    public void addIsoformSynonym(uk.ac.ebi.aristotle.model.sptr.Isoform isoform, String synonym) throws SPTRException {
        // The isoform must already be linked, or findIsoformID throws before the controller is
        // called.
        ReferenceID isoformID = findIsoformID(isoform);
        try {
            controller.addIsoformSynonym(isoformID, synonym);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Removes a synonym from argument isoform if available in this entry object. Synonyms are compared without cases. If
     * isoform is not known to this entry object, a SPTRException is thrown. If given synonym is not linked to isoform, then
     * false is returned.
     *
     * @param isoform To remove synonym from.
     * @param synonym To be removed isoform synonym.
     * @return True if synonym is found and removed from isoform, false if synonym was not found.
     * @throws SPTRException If given isoform is not known to this entry object or errors occurred during processing.
     */
    public boolean removeIsoformSynonym(uk.ac.ebi.aristotle.model.sptr.Isoform isoform, String synonym) throws SPTRException {
        // The isoform must already be linked, or findIsoformID throws before the controller is
        // called.
        ReferenceID isoformID = findIsoformID(isoform);
        try {
            return controller.removeIsoformSynonym(isoformID, synonym);
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Adds an evidence tag to a synonym of an isoform argument. If the synonym does not exist for the given isoform, nothing
     * is added. If the isoform is not linked to this entry object a SPTRException is thrown.
     *
     * @param isoform To add tag of synonym for.
     * @param synonym Isoform synonym of isoform argument to add the tag to.
     * @param tag     To be added evidence tag to synonym of isoform argument.
     * @throws SPTRException If errors occurred during processing.
     */
    public void addIsoformSynonymEvidenceTag(uk.ac.ebi.aristotle.model.sptr.Isoform isoform, String synonym, String tag)
            throws SPTRException {
        ReferenceID isoformID = findIsoformID(isoform);
        try {
            ReferenceIDVector allNameIDs = controller.getIsoformSynonymsAsReferences(isoformID);
            Iterator it = allNameIDs.iterator();
            while (it.hasNext()) {
                ReferenceID synonymID = (ReferenceID) it.next();
                IsoformName isoformName = controller.getIsoformName(synonymID);
                // The match here is exact and case-sensitive. Every linked synonym with that text
                // gets the tag. If none matches, nothing is added and no exception is raised.
                if (synonym.equals(isoformName.getName()))
                    evidenceMapping.addTag(tag, synonymID);
            }
        } catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }


/**
 * Implements SPTREntry by delegating storage to an SPTRController. Outside objects are translated
 * to ReferenceIDs through currentAristotle, and evidence tags are kept in evidenceMapping, keyed
 * by those IDs. Almost every public method first refuses to work on an entry whose type is
 * undefined.
 */

    /**
     * Removes an evidence tag from the synonym of the given isoform whose name equals the given
     * text exactly. Returns false when no synonym has that name or none of them carries the tag.
     * The synonym must not be null, because equals is called on it.
     */
    public boolean removeIsoformSynonymEvidenceTag(uk.ac.ebi.aristotle.model.sptr.Isoform isoform, String synonym,
            String tag) throws SPTRException {
        ReferenceID isoformID = findIsoformID(isoform);
        boolean returnFlag = false;
        try {
            ReferenceIDVector allNameIDs = controller.getIsoformSynonymsAsReferences(isoformID);
            Iterator it = allNameIDs.iterator();
            while (it.hasNext()) {
                ReferenceID synonymID = (ReferenceID) it.next();
                IsoformName isoformName = controller.getIsoformName(synonymID);
                if (synonym.equals(isoformName.getName())) {
                    // Once one synonym has had the tag removed, the ternary skips removeTag for
                    // the rest. If several synonyms share the same name, only the first one whose
                    // tag is actually removed loses it, and the others keep it.
                    returnFlag = returnFlag ? true : evidenceMapping.removeTag(tag, synonymID);
                }
            }
            return returnFlag;
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeComment(SPTRComment)
     */
    public boolean removeComment(SPTRComment comment) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        //the given comment as an internal reference
        ReferenceID commentID = findCommentID(comment, false);

        try {
            //check if comment has BPCProperties and remove them
            if (comment instanceof BPCPropertiesAdapter) {
                BPCProperties bpcProperties = (BPCProperties) ((BPCPropertiesAdapter) comment)
                        .getInternalObject();
                BPCProperty[] properties = getBPCProperties(bpcProperties);
                for (int i = 0; i < properties.length; i++) {
                    BPCProperty property = properties[i];
                    removeBPCProperty(bpcProperties, property);
                }
            }

            //check if comment has MassSpecRanges and remove them
            if (comment instanceof MassSpectrometryAdapter) {
                MassSpectrometryAdapter adapter = (MassSpectrometryAdapter) comment;
                List ranges = adapter.getRangeObjects();
                for (Iterator it = ranges.iterator(); it.hasNext();) {
                    MassSpecRange massSpecRange = (MassSpecRange) it.next();
                    ReferenceID rangeID = findMassSpecRangeID(massSpecRange, false);
                    // Ranges that have no reference ID are skipped instead of failing the whole
                    // removal.
                    if (rangeID != null) {
                        controller.removeMassSpecRange(commentID, rangeID);
                    }
                }
            }

            // The returned flag reflects only the comment. Properties and ranges have already been
            // removed, whatever this returns.
            return controller.removeSPTRComment(commentID);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#addCommentEvidenceTag(SPTRComment, String)
     */
    public void addCommentEvidenceTag(SPTRComment comment, String tag) throws SPTRException,
            UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        //the given comment as an internal reference
        ReferenceID commentID = findCommentID(comment, false);

        try {
            // The comment must already be known to the entry, because findCommentID is called with
            // ignoreIfUnknown set to false.
            evidenceMapping.addTag(tag, commentID);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getCommentEvidenceTags(SPTRComment)
     */
    public String[] getCommentEvidenceTags(SPTRComment comment) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        //the given comment as an internal reference
        ReferenceID commentID = findCommentID(comment, false);

        return evidenceMapping.getTags(commentID);
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getCommentTypes()
     */
    public String[] getCommentTypes() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        // A set, so each comment type abbreviation appears once, however many comments share it.
        // The array order is unspecified, and an entry without comments gives an empty array.
        HashSet returnSet = null;

        try {

            ReferenceIDVector commentIDs = controller.getSPTRComments();
            returnSet = new HashSet();
            SPTRComment comment;

            for (int i = 0; i < commentIDs.size(); i++) {
                ReferenceID commentID = (ReferenceID) commentIDs.elementAt(i);
                comment = controller.getSPTRComment(commentID);
                returnSet.add(TypeTranslator.createCommentAbbreviation(comment));
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }

        String[] returnArray = new String[returnSet.size()];
        returnSet.toArray(returnArray);

        return returnArray;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getComments(String)
     */
    public SPTRComment[] getComments(String commentType) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        ArrayList returnList = new ArrayList();
        SPTRComment commentTemplate = null;
        Class commentTemplateClass = null;

        try {

            ReferenceIDVector commentIDs = controller.getSPTRComments();

            //the similar template
            if (commentType != null) {
                commentTemplate = TypeTranslator.createSPTRComment(commentType);
                commentTemplateClass = commentTemplate.getClass();

                // TypeTranslator hands back adapter objects for these comment types, but the
                // controller stores the plain model objects. The filter class is therefore
                // switched to the model class, or isInstance below would never match a stored
                // comment.
                if (commentTemplate instanceof AlternativeSplicingAdapter) {
                    commentTemplate = new AlternativeSplicing();
                    commentTemplateClass = AlternativeSplicing.class;
                }

                if (commentTemplate instanceof BPCPropertiesAdapter) {
                    commentTemplate = new BPCProperties();
                    commentTemplateClass = BPCProperties.class;
                }

                if (commentTemplate instanceof MassSpectrometryAdapter) {
                    commentTemplate = new uk.ac.ebi.aristotle.model.sptr.MassSpectrometry();
                    commentTemplateClass = uk.ac.ebi.aristotle.model.sptr.MassSpectrometry.class;
                }

            }

            for (int i = 0; i < commentIDs.size(); i++) {
                ReferenceID commentID = (ReferenceID) commentIDs.elementAt(i);
                SPTRComment comment = controller.getSPTRComment(commentID);

                // A null commentType leaves the class null, so every comment passes. isInstance
                // also lets subclasses of the template class through.
                if (commentTemplateClass == null || commentTemplateClass.isInstance(comment)) {

                    // Stored model comments of these three kinds are wrapped in new adapters on
                    // every call. Two calls therefore never return the same objects. All other
                    // comments are returned as stored.
                    if (comment instanceof AlternativeSplicing) {
                        AlternativeSplicingAdapter commentAdapter = new AlternativeSplicingAdapter();
                        commentAdapter.setInternalObject(comment);
                        commentAdapter.addEntry(this);

                        //all isoforms of the entry
                        ReferenceIDVector isoformIDs = controller.getIsoforms();
                        // Every isoform of the entry is attached to the adapter, not just those
                        // related to this comment.
                        for (Iterator it = isoformIDs.iterator(); it.hasNext();) {
                            ReferenceID isoformID = (ReferenceID) it.next();
                            IsoformAdapter newIsoformAdapter = createIsoformAdapter(isoformID);
                            commentAdapter.addIsoform(newIsoformAdapter);
                        }

                        returnList.add(commentAdapter);
                    }
                    else if (comment instanceof BPCProperties) {
                        BPCPropertiesAdapter adapter = new BPCPropertiesAdapter(this, (BPCProperties) comment);
                        returnList.add(adapter);
                    }
                    else if (comment instanceof uk.ac.ebi.aristotle.model.sptr.MassSpectrometry) {
                        List ranges = controller.getMassSpecRanges(commentID);
                        MassSpectrometryAdapter adapter = new MassSpectrometryAdapter(this,
                                (uk.ac.ebi.aristotle.model.sptr.MassSpectrometry) comment, ranges);
                        returnList.add(adapter);
                    }
                    else {
                        returnList.add(comment);
                    }
                }
            }
        }
        catch (Exception e) {
            // This catches every Exception, not only ControllerException. A failed cast or adapter
            // call also reaches the caller as an AristotleSPTRException.
            throw new AristotleSPTRException(e);
        }

        SPTRComment[] returnArray = new SPTRComment[returnList.size()];
        returnList.toArray(returnArray);

        return returnArray;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getAllComments()
     */
    public SPTRComment[] getAllComments() throws SPTRException {
        // A null type turns off the type filter in getComments.
        return getComments(null);
    }

    /**
     * Creates an IsoformAdapter from a given isoform reference. Important: does 
     * not add the given isoform to the component entry.
     * @param isoformID
     * @return a correct IsoformAdapter
     */
    protected IsoformAdapter createIsoformAdapter(ReferenceID isoformID) throws ControllerException,
            SPTRException {

        // addEntry is wrapped separately so that any exception it raises surfaces as an
        // AristotleSPTRException.
        IsoformAdapter newIsoformAdapter = new IsoformAdapter();
        try {
            newIsoformAdapter.addEntry(this);
        }
        catch (Exception e) {
            throw new AristotleSPTRException(e);
        }
        newIsoformAdapter.setInternalObject(controller.getIsoform(isoformID));

        //isoform primary name
        ReferenceID nameID = controller.getIsoformPrimaryNameAsReference(isoformID);
        newIsoformAdapter.setName(controller.getIsoformPrimaryName(isoformID));
        // The three kinds of evidence are keyed differently. Name tags use the primary name's ID,
        // note tags use the isoform's own ID, and each synonym's tags use that synonym's ID.
        String[] tags = evidenceMapping.getTags(nameID); //primary name evidence tags
        for (int j = 0; j < tags.length; j++) {
            newIsoformAdapter.addNameEvidenceTag(tags[j]);
        }

        //isoform note evidence tags
        tags = evidenceMapping.getTags(isoformID);
        for (int j = 0; j < tags.length; j++) {
            newIsoformAdapter.addNoteEvidenceTag(tags[j]);
        }

        //isoform synonyms
        ReferenceIDVector allSynIDs = controller.getIsoformSynonymsAsReferences(isoformID);
        for (Iterator synIt = allSynIDs.iterator(); synIt.hasNext();) {
            ReferenceID synID = (ReferenceID) synIt.next();
            IsoformName isoformName = controller.getIsoformName(synID);
            String synName = isoformName.getName();
            // Synonyms are passed by name, so two synonyms with the same name put their tags under
            // one name in the adapter.
            newIsoformAdapter.addSynonym(synName);
            tags = evidenceMapping.getTags(synID);
            for (int j = 0; j < tags.length; j++) {
                newIsoformAdapter.addSynonymEvidenceTag(synName, tags[j]);
            }
        }

        return newIsoformAdapter;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeAllComments(String)
     */
    public boolean removeAllComments(String commentType) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            return controller.removeSPTRComments(TypeTranslator.createSPTRComment(commentType));
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeAllComments()
     */
    public boolean removeAllComments() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            controller.removeAllSPTRComments();
            // Always true once the controller call returns without an exception.
            return true;
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Returns the internal ReferenceID of the given feature. If the given feature is unknown,
     * a new internal ID is created when ignoreIfUnknown is set; otherwise a ControllerException
     * is thrown. The lookup uses currentAristotle.
     * 
     * @param feature the externally provided feature
     * @param ignoreIfUnknown ignore the fact that this object is unknown to the component entry
     * @return a ReferenceID
     */
    protected ReferenceID findFeatureID(Feature feature, boolean ignoreIfUnknown) throws SPTRException,
            ControllerException {
        if (feature == null) {
            throw new AristotleSPTRException("Cannot work with null!");
        }

        // The cast requires the feature to implement Reference, and creating a new ID requires an
        // SPTRFeature. Any other Feature implementation fails with a ClassCastException, which the
        // callers do not wrap.
        ReferenceID refID = currentAristotle.getReferenceID((Reference) feature);
        if (refID != null) {
            //feature is known
            return refID;
        }

        if (!ignoreIfUnknown) {
            throw new ControllerException("Given feature is unknown to this entry!");
        }

        //make a new feature ID and return it
        return currentAristotle.createReference((SPTRFeature) feature);
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#addFeature(Feature)
     */
    public void addFeature(Feature feature) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            //the given feature as an internal feature
            ReferenceID featureID = findFeatureID(feature, true);

            controller.addSPTRFeature(featureID);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    public Feature[] getFeatures() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        ArrayList returnList = null;

        try {

            ReferenceIDVector featureIDs = controller.getSPTRFeatures();
            returnList = new ArrayList();
            for (int i = 0; i < featureIDs.size(); i++) {
                ReferenceID featureID = (ReferenceID) featureIDs.elementAt(i);
                // Features are returned as the controller gives them, with no adapters, unlike
                // some comment types.
                returnList.add(controller.getSPTRFeature(featureID));
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }

        Feature[] returnArray = new Feature[returnList.size()];
        returnList.toArray(returnArray);

        return returnArray;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeFeature(Feature)
     */
    public boolean removeFeature(Feature feature) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {

            //the given feature as an internal feature
            ReferenceID featureID = findFeatureID(feature, false);

            // Citation links are removed before the feature. The lookup in getLinkedCitations
            // reads features through the controller, so the feature must still be present at that
            // point.
            CitationController citctl = new CitationController();
            citctl.setAristotle(currentAristotle);

            //remove any citation links
            Citation[] citations = getLinkedCitations(feature);
            for (int i = 0; i < citations.length; i++) {
                Citation citation = citations[i];
                ReferenceID citationID = findCitationID(citation, false);
                // The single CitationController is re-pointed at each citation before unlinking.
                citctl.selectID(citationID);
                citctl.unlinkFeature(featureID, new SPTRLink());
            }

            return controller.removeSPTRFeature(featureID);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeAllFeatures()
     */
    public boolean removeAllFeatures() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            controller.removeAllSPTRFeatures();
            // Always true once the controller call returns without an exception.
            return true;
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#addFeatureEvidenceTag(Feature, String)
     */
    public void addFeatureEvidenceTag(Feature feature, String tag) throws SPTRException,
            UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            //the given feature as an internal feature
            ReferenceID featureID = findFeatureID(feature, false);

            evidenceMapping.addTag(tag, featureID);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getFeatureEvidenceTags(Feature)
     */
    public String[] getFeatureEvidenceTags(Feature feature) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            //the given feature as an internal feature
            ReferenceID featureID = findFeatureID(feature, false);

            return evidenceMapping.getTags(featureID);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeFeatureEvidenceTag(Feature, String)
     */
    public boolean removeFeatureEvidenceTag(Feature feature, String tag) throws SPTRException,
            UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            //the given feature as an internal feature
            ReferenceID featureID = findFeatureID(feature, false);

            return evidenceMapping.removeTag(tag, featureID);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#linkFeatureToCitation(Feature, Citation)
     */
    public void linkFeatureToCitation(Feature feature, Citation citation) throws SPTRException,
            UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            //the given feature as an internal feature
            ReferenceID featureID = findFeatureID(feature, false);

            ReferenceID citationID = findCitationID(citation, false);
            CitationController citctl = new CitationController();
            citctl.setAristotle(currentAristotle);
            citctl.selectID(citationID);
            citctl.linkFeature(featureID, new SPTRLink());
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeLinkedCitation(Feature, Citation)
     */
    public boolean removeLinkedCitation(Feature feature, Citation citation) throws SPTRException,
            UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            //the given feature as an internal feature
            ReferenceID featureID = findFeatureID(feature, false);

            //the given citation as an internal citation
            ReferenceID citationID = findCitationID(citation, false);
            CitationController citctl = new CitationController();
            citctl.setAristotle(currentAristotle);
            citctl.selectID(citationID);

            citctl.unlinkFeature(featureID, new SPTRLink());
            // Returns true whenever no exception occurs, whether or not a link existed.
            return true;
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getLinkedCitations(Feature)
     */
    public Citation[] getLinkedCitations(Feature feature) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        ArrayList returnList = null;

        try {
            ReferenceIDVector citationIDs = controller.getCitations();
            returnList = new ArrayList();
            for (int i = 0; i < citationIDs.size(); i++) {
                ReferenceID citationID = (ReferenceID) citationIDs.elementAt(i);
                // A fresh CitationController is made for each citation, and its selection decides
                // which links are read.
                CitationController citctl = new CitationController();
                citctl.setAristotle(currentAristotle);
                citctl.selectID(citationID);

                //the linkedFeatureIDs for this citation
                ReferenceIDVector linkedFeatureIDs = citctl.getLinkedFeatures(new SPTRLink());
                for (int j = 0; j < linkedFeatureIDs.size(); j++) {
                    ReferenceID featureID = (ReferenceID) linkedFeatureIDs.elementAt(j);
                    SPTRFeature sptrFeature = controller.getSPTRFeature(featureID);
                    // Features are matched with equals, not by reference ID. A citation linked to
                    // two stored features that are both equal to the given one is added twice, so
                    // the result may contain duplicates.
                    if (sptrFeature.equals(feature)) {
                        Citation citation = citctl.getCitation();
                        returnList.add(citation);
                    }
                }
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }

        Citation[] returnArray = new Citation[returnList.size()];
        returnList.toArray(returnArray);

        return returnArray;
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#linkFeatureToIsoform(Feature, Isoform)
     */
    public void linkFeatureToIsoform(Feature feature, Isoform isoform) throws SPTRException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            //the given feature as an internal feature
            ReferenceID featureID = findFeatureID(feature, false);

            // The isoform must be an IsoformAdapter. Any other Isoform implementation fails the
            // cast.
            uk.ac.ebi.aristotle.model.sptr.Isoform internalIsoform = (uk.ac.ebi.aristotle.model.sptr.Isoform) ((IsoformAdapter) isoform)
                    .getInternalObject();
            //the given isoform as an internal isoform
            ReferenceID isoformID = findIsoformID(internalIsoform);

            controller.linkFeatureToIsoform(featureID, isoformID);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getLinkedIsoforms(Feature)
     */
    public Isoform[] getLinkedIsoforms(Feature feature) throws SPTRException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }

        try {
            //the given feature as an internal feature
            ReferenceID featureID = findFeatureID(feature, false);

            ReferenceIDVector allIsoformIDs = controller.getLinkedIsoforms(featureID);

            // One new adapter per linked isoform, in the order the controller returns them. A
            // feature with no linked isoforms gives an empty array.
            IsoformAdapter[] returnArray = new IsoformAdapter[allIsoformIDs.size()];
            for (int i = 0; i < returnArray.length; i++) {
                returnArray[i] = createIsoformAdapter((ReferenceID) allIsoformIDs.get(i));
            }
            return returnArray;
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }


/**
 * Implements SPTREntry on top of an SPTRController and an EvidenceMapping. Nearly every operation
 * refuses to run while the entry type is undefined. Controller, model and parse errors are
 * rethrown as AristotleSPTRException.
 */

	public Feature[] getLinkedFeatures(Isoform isoform) throws uk.ac.ebi.interfaces.sptr.SPTRException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			// The isoform must be an IsoformAdapter wrapping an internal Isoform. Any other
			// implementation fails here with a ClassCastException, which is not converted into an
			// SPTRException.
			IsoformAdapter adapter = (IsoformAdapter) isoform;
			uk.ac.ebi.aristotle.model.sptr.Isoform internalIsoform = (uk.ac.ebi.aristotle.model.sptr.Isoform) adapter.getInternalObject();
			ReferenceID isoformID = findIsoformID(internalIsoform);
			ReferenceIDVector featureIDs = controller.getLinkedFeatures(isoformID);
			// The returned features keep the order of the IDs supplied by the controller.
			Feature[] returnArray = new Feature[featureIDs.size()];
			for (int iii=0;iii<returnArray.length;iii++)
				returnArray[iii] = controller.getSPTRFeature((ReferenceID) featureIDs.get(iii));
			return returnArray;
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	/**
	 * The IDs come back in the same order as getLinkedFeatures. The entry-type check is repeated
	 * inside that call.
	 */
	public String[] getLinkedFeatureIDs(Isoform isoform) throws uk.ac.ebi.interfaces.sptr.SPTRException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			Feature[] linkedFeatures = getLinkedFeatures(isoform);
			String[] returnArray = new String[linkedFeatures.length];
			for (int iii = 0; iii < linkedFeatures.length; iii++){
				Feature feature = linkedFeatures[iii];
				// A FeatureException from reading an ID aborts the whole call instead of leaving a
				// gap in the array.
				returnArray[iii] = feature.getID();
			}
			return returnArray;
		}
		catch(uk.ac.ebi.interfaces.feature.FeatureException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public void setEvidence(String tag,String type,String curatorInitials,String reason,Date date) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		// evidence type is derived from the tag prefix; 1000 when no known prefix matches
		int evidenceType = 1000;
		// indexOf(...) == 0 means the tag starts with that prefix. The prefixes are distinct
		// two-letter strings, so their order does not change the result. Example: "EP12" gives 4.
		// The tag must not be null.
		if (tag.indexOf("EA") == 0)
			evidenceType = 1;
		else if (tag.indexOf("EP") == 0)
			evidenceType = 4;
		else if (tag.indexOf("EC") == 0)
			evidenceType = 2;
		else if (tag.indexOf("EI") == 0)
			evidenceType = 3;
		try{
			evidenceMapping.addEvidence(tag, new EvidenceLink(type,date,reason,evidenceType,curatorInitials),false);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		catch(uk.ac.ebi.aristotle.model.ModelException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getEvidenceTags() throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		return evidenceMapping.getTags();
	}

	public String getEvidenceType(String tag) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return evidenceMapping.getEvidence(tag).getOriginator();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String getEvidenceCuratorInitials(String tag) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return evidenceMapping.getEvidence(tag).getOriginatorDescription();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String getEvidenceReason(String tag) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return evidenceMapping.getEvidence(tag).getReason();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public Date getEvidenceDate(String tag) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return evidenceMapping.getEvidence(tag).getDate();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public void setSQSequenceLength(String len) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			// len must be a decimal int such as "350". Anything unparsable, including null, is
			// rethrown as AristotleSPTRException.
			controller.setSPTRSequenceLengthOfSQLine(Integer.parseInt(len));
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		catch(NumberFormatException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public int getSQSequenceLength() throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return controller.getSPTRSequenceLengthOfSQLine();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public void setCRC64(String crc64) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			controller.setSPTRSequenceCRC64(crc64);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String getCRC64() throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return controller.getSPTRSequenceCRC64();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public void setMolecularWeight(String molWeight) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			// The weight is stored as an int, so a decimal value such as "12.5" fails to parse and
			// is rethrown.
			controller.setSPTRSequenceMolecularWeight(Integer.parseInt(molWeight));
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		catch(NumberFormatException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String getMolecularWeight() throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			// The stored int is returned in its decimal string form, for example 38012 becomes
			// "38012".
			return String.valueOf(controller.getSPTRSequenceMolecularWeight());
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public void setSequence(String sequence) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			controller.setSPTRSequence(sequence);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String getSequence() throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return controller.getSPTRSequence();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	/**
	 * entryType is an int field and starts at 0, so a new entry counts as undefined until a type
	 * is assigned.
	 */
	protected boolean isTypeUndefined(){
		if (entryType == 0)
			return true;
		else
			return false;
	}

	/**
	 * The internal-line methods without a citation skip the entry-type check and only validate the
	 * line type.
	 */
	public void addInternalLine(String linetype, String value) throws SPTRException{
		checkLineType(linetype,false);
		try{
			controller.addInternalLine(linetype,value);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getInternalLines(String linetype) throws SPTRException{
		checkLineType(linetype,false);
		try{
			return controller.getInternalLines(linetype);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public boolean removeInternalLines(String linetype) throws SPTRException{
		checkLineType(linetype,false);
		try{
			return controller.removeInternalLines(linetype);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public boolean removeInternalLine(String linetype, String line) throws SPTRException{
		checkLineType(linetype,false);
		try{
			return controller.removeInternalLine(linetype,line);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	/**
	 * The four R-line types are valid only with a citation, and every other line type is valid
	 * only without one. Passing a line type in the wrong context throws before the controller is
	 * touched.
	 */
	protected void checkLineType(String linetype, boolean isCitationContext) throws SPTRException{
		boolean isRLine = (linetype.equals("REPLACING_RT") ||
						   linetype.equals("REPLACING_RX") ||
						   linetype.equals("FOLLOWING_RC") ||
						   linetype.equals("FOLLOWING_RP"));
		if (isCitationContext && !isRLine)
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Given line type ("+linetype+") cannot be used in combination with citations!");
		if (!isCitationContext && isRLine)
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Given line type ("+linetype+") can only be used in combination with citations!");
	}

	public void addInternalLine(Citation c, String linetype, String value) throws SPTRException{
		// The citation is resolved before the line type is checked, so a lookup failure is
		// reported ahead of a wrong line type.
		ReferenceID citationID = findCitationID(c,false);
		checkLineType(linetype,true);
		try{
			controller.addInternalLine(linetype,value,citationID);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getInternalLines(Citation c, String linetype) throws SPTRException{
		ReferenceID citationID = findCitationID(c,false);
		checkLineType(linetype,true);
		try{
			return controller.getInternalLines(linetype,citationID);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public boolean removeInternalLines(Citation c, String linetype) throws SPTRException{
		ReferenceID citationID = findCitationID(c,false);
		checkLineType(linetype,true);
		try{
			// Unlike the overload without a citation, this one passes null as the line value
			// alongside the citation ID.
			return controller.removeInternalLines(linetype,null,citationID);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	/**
	 * Collects the name references of every bioobject of the given type in the citation whose name
	 * equals bioobjectName exactly (case-sensitive). If several bioobjects share that name, all of
	 * their IDs are returned. An empty array means nothing matched.
	 */
	protected ReferenceID[] findCitationBioobjectNameIDs(Citation citation, int bioobjectType, String bioobjectName) throws SPTRException{
		CitationController citctl = initCitationController(citation);
		ArrayList returnList = new ArrayList();
		// Names are resolved through the Aristotle that initCitationController bound to the
		// citation controller, which is this entry's currentAristotle.
		Aristotle currentAristotle = citctl.getAristotle();
		try{
			BioobjectIDVector allBioobjectIDs = citctl.getBioobjects(bioobjectType,sptrLink);
			for (Iterator it=allBioobjectIDs.iterator();it.hasNext();){
				BioobjectID bioobjectID = (BioobjectID) it.next();
				ReferenceIDVector nameObjects = citctl.getBioobjectNamesAsReferences(bioobjectID, sptrLink);
				for (Iterator it2=nameObjects.iterator();it2.hasNext();){
					ReferenceID nameID = (ReferenceID) it2.next();
					Name nameObject = (Name) currentAristotle.getReference(nameID);
					if (nameObject.getName().equals(bioobjectName))
						returnList.add(nameID);
				}
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		ReferenceID[] returnArray = new ReferenceID[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	/**
	 * Builds a fresh CitationController for each call and binds it to this entry's Aristotle
	 * before selecting the citation. The entry-type check is done here, so the citation
	 * evidence-tag methods get it through findCitationBioobjectNameIDs.
	 */
	private CitationController initCitationController(Citation citation) throws SPTRException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		ReferenceID citationID = findCitationID(citation,false);
		CitationController citctl = new CitationController();
		try{
			citctl.setAristotle(currentAristotle);
			citctl.selectID(citationID);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		return citctl;
	}

	public void addCitationPlasmidEvidenceTag(Citation citation, String plasmid, String evidenceTag) throws SPTRException{
		// The tag is added to every matching name. If no name matches, nothing is added and no
		// error is raised.
		ReferenceID[] plasmidNameIDs = findCitationBioobjectNameIDs(citation,8,plasmid);
		try{
			for (int iii=0;iii<plasmidNameIDs.length;iii++){
				ReferenceID plasmidNameID = plasmidNameIDs[iii];
				evidenceMapping.addTag(evidenceTag,plasmidNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	/**
	 * Tags of all matching names are concatenated in match order. A tag attached to several names
	 * appears once per name, and no match gives an empty array.
	 */
	public String[] getCitationPlasmidEvidenceTags(Citation citation, String plasmid) throws SPTRException{
		ReferenceID[] plasmidNameIDs = findCitationBioobjectNameIDs(citation,8,plasmid);
		ArrayList returnList = new ArrayList();
		for (int iii=0;iii<plasmidNameIDs.length;iii++){
			ReferenceID plasmidNameID = plasmidNameIDs[iii];
			returnList.addAll(Arrays.asList(evidenceMapping.getTags(plasmidNameID)));
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	public boolean removeCitationPlasmidEvidenceTag(Citation citation, String plasmid, String evidenceTag) throws SPTRException{
		ReferenceID[] plasmidNameIDs = findCitationBioobjectNameIDs(citation,8,plasmid);
		boolean removedAny = false;
		try{
			for (int iii=0;iii<plasmidNameIDs.length;iii++){
				ReferenceID plasmidNameID = plasmidNameIDs[iii];
				// Once one removal has succeeded, removeTag is no longer called for the remaining
				// name IDs, so at most the first matching name that carries the tag loses it. The
				// result is true if any call returned true.
				removedAny = removedAny ? true : evidenceMapping.removeTag(evidenceTag,plasmidNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		return removedAny;
	}

	public void addCitationTissueEvidenceTag(Citation citation, String tissueName, String evidenceTag) throws SPTRException{
		ReferenceID[] tissueNameIDs = findCitationBioobjectNameIDs(citation,5,tissueName);
		try{
			for (int iii=0;iii<tissueNameIDs.length;iii++){
				ReferenceID tissueNameID = tissueNameIDs[iii];
				evidenceMapping.addTag(evidenceTag,tissueNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getCitationTissueEvidenceTags(Citation citation, String tissueName) throws SPTRException{
		ReferenceID[] tissueNameIDs = findCitationBioobjectNameIDs(citation,5,tissueName);
		ArrayList returnList = new ArrayList();
		for (int iii=0;iii<tissueNameIDs.length;iii++){
			ReferenceID tissueNameID = tissueNameIDs[iii];
			returnList.addAll(Arrays.asList(evidenceMapping.getTags(tissueNameID)));
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	public boolean removeCitationTissueEvidenceTag(Citation citation, String tissueName, String evidenceTag) throws SPTRException{
		ReferenceID[] tissueNameIDs = findCitationBioobjectNameIDs(citation,5,tissueName);
		boolean removedAny = false;
		try{
			for (int iii=0;iii<tissueNameIDs.length;iii++){
				ReferenceID tissueNameID = tissueNameIDs[iii];
				removedAny = removedAny ? true : evidenceMapping.removeTag(evidenceTag,tissueNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		return removedAny;
	}

	public void addCitationTransposonEvidenceTag(Citation citation, String transposonName, String evidenceTag) throws SPTRException{
		ReferenceID[] transposonNameIDs = findCitationBioobjectNameIDs(citation,9,transposonName);
		try{
			for (int iii=0;iii<transposonNameIDs.length;iii++){
				ReferenceID transposonNameID = transposonNameIDs[iii];
				evidenceMapping.addTag(evidenceTag,transposonNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getCitationTransposonEvidenceTags(Citation citation, String transposonName) throws SPTRException{
		ReferenceID[] transposonNameIDs = findCitationBioobjectNameIDs(citation,9,transposonName);
		ArrayList returnList = new ArrayList();
		for (int iii=0;iii<transposonNameIDs.length;iii++){
			ReferenceID transposonNameID = transposonNameIDs[iii];
			returnList.addAll(Arrays.asList(evidenceMapping.getTags(transposonNameID)));
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	public boolean removeCitationTransposonEvidenceTag(Citation citation, String transposonName, String evidenceTag) throws SPTRException{
		ReferenceID[] transposonNameIDs = findCitationBioobjectNameIDs(citation,9,transposonName);
		boolean removedAny = false;
		try{
			for (int iii=0;iii<transposonNameIDs.length;iii++){
				ReferenceID transposonNameID = transposonNameIDs[iii];
				removedAny = removedAny ? true : evidenceMapping.removeTag(evidenceTag,transposonNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		return removedAny;
	}

	public void addCitationOrganismEvidenceTag(Citation citation, String rcName, String evidenceTag) throws SPTRException{
		ReferenceID[] organismNameIDs = findCitationBioobjectNameIDs(citation,7,rcName);
		try{
			for (int iii=0;iii<organismNameIDs.length;iii++){
				ReferenceID organismNameID = organismNameIDs[iii];
				evidenceMapping.addTag(evidenceTag,organismNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getCitationOrganismEvidenceTags(Citation citation, String rcName) throws SPTRException{
		ReferenceID[] organismNameIDs = findCitationBioobjectNameIDs(citation,7,rcName);
		ArrayList returnList = new ArrayList();
		for (int iii=0;iii<organismNameIDs.length;iii++){
			ReferenceID organismNameID = organismNameIDs[iii];
			returnList.addAll(Arrays.asList(evidenceMapping.getTags(organismNameID)));
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	public boolean removeCitationOrganismEvidenceTag(Citation citation, String rcName, String evidenceTag) throws SPTRException{
		ReferenceID[] organismNameIDs = findCitationBioobjectNameIDs(citation,7,rcName);
		boolean removedAny = false;
		try{
			for (int iii=0;iii<organismNameIDs.length;iii++){
				ReferenceID organismNameID = organismNameIDs[iii];
				removedAny = removedAny ? true : evidenceMapping.removeTag(evidenceTag,organismNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		return removedAny;
	}

	public void addCitationStrainEvidenceTag(Citation citation, String strainName, String evidenceTag) throws SPTRException{
		ReferenceID[] strainNameIDs = findCitationBioobjectNameIDs(citation,11,strainName);
		try{
			for (int iii=0;iii<strainNameIDs.length;iii++){
				ReferenceID strainNameID = strainNameIDs[iii];
				evidenceMapping.addTag(evidenceTag,strainNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getCitationStrainEvidenceTags(Citation citation, String strainName) throws SPTRException{
		ReferenceID[] strainNameIDs = findCitationBioobjectNameIDs(citation,11,strainName);
		ArrayList returnList = new ArrayList();
		for (int iii=0;iii<strainNameIDs.length;iii++){
			ReferenceID strainNameID = strainNameIDs[iii];
			returnList.addAll(Arrays.asList(evidenceMapping.getTags(strainNameID)));
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}




	/**
	 * class SPTRController is controlling access to the aristotle datamodel.
	 */
	/**
	 * int represents the type of the entry which is handled.
	 */
	/**
	 * maps evidencetags to the ID objects which are associated with this tag.
	 */
	/**
	 * the currentID and currentAristotle representing the SPTREntry which is handled.
	 */

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeCitationStrainEvidenceTag(uk.ac.ebi.interfaces.citation.Citation, java.lang.String, java.lang.String)
	 */
	public boolean removeCitationStrainEvidenceTag(Citation citation, String strainName, String evidenceTag) throws SPTRException {
		// which ID has to be remove
		ReferenceID[] strainNameIDs = findCitationBioobjectNameIDs(citation, 11, strainName);
		boolean removedAny = false;
		try {
			for(int i = 0; i < strainNameIDs.length; ++i) {
				ReferenceID strainNameID = strainNameIDs[i];
				removedAny = (removedAny ? true : evidenceMapping.removeTag( evidenceTag, strainNameID ));
			}
			return removedAny;
		} catch(ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}



	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#isCurated()
	 */
	public boolean isCurated() throws SPTRException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );
		// Type 1 is always curated. Every other defined type needs controller to be a
		// TremblController, otherwise the cast fails.
		if( this.entryType == 1 )
			return true;
		try {
			return ((TremblController)controller).isCurated();
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#setCurated(boolean)
	 */
	public void setCurated(boolean isCurated) throws SPTRException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );
		if( this.entryType == 1 )
			throw new AristotleSPTRException( "SWISS-PROT entries are always curated!" );
		try {
			((TremblController)controller).setCurated(isCurated);
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}




	/**
	 * method tries to find an ID that corresponds to the specified CluSTrReference.
	 * @param cluSTrReference representing the cluster which is searched.
	 * @param ignoreIfUnknown if true, an unknown reference is created instead of failing.
	 * @return ReferenceID _representing the cluster.
	 * @throws SPTRException -- no corresponding entry found or an internal exception was thrown. 
	 */
	protected ReferenceID findCluSTrID(CluSTrReference cluSTrReference, boolean ignoreIfUnknown)
			throws SPTRException {

		try {
			ReferenceID refID = currentAristotle.getReferenceID(cluSTrReference);

			if (refID != null) {
				return refID;
			}

			if (!ignoreIfUnknown)
				throw new AristotleSPTRException(
						"Given CluSTrReference is unknown to this entry!");
			// we could not find the reference, so we create a new one
			return currentAristotle.createReference(cluSTrReference);
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}




	/**
	 * Adds the cluster specified by the CluSTrEntry to this entry.
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#addToCluSTr(CluSTrEntry)
	 */
	public void addToCluSTr(CluSTrEntry cluSTrEntry) throws SPTRException, CluSTrException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );

		try {
			//unwrap the internal reference from the adapter
			CluSTrReference cluSTrReference = (CluSTrReference)( (CluSTrEntryAdapter)cluSTrEntry ).getInternalObject();
			ReferenceID clusterID = findCluSTrID(cluSTrReference, true);
			//add to our side
			currentAristotle.addRelation(clusterID, currentID, new CluSTrLink());
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}


	/**
	 * Removes the cluster specified by the CluSTrEntry from this entry.
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeFromCluSTr(CluSTrEntry)
	 */
	public boolean removeFromCluSTr(CluSTrEntry cluSTrEntry) throws SPTRException, CluSTrException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );

		try {
			//unwrap the internal reference from the adapter
			CluSTrReference cluSTrReference = (CluSTrReference)( (CluSTrEntryAdapter)cluSTrEntry ).getInternalObject();
			// we are going to remove only existing references in the associated cluster
			ReferenceID clusterID = null;
			// Any SPTRException from the lookup makes this return false, including a wrapped
			// ControllerException, and no relation is touched.
			try {
				clusterID = findCluSTrID(cluSTrReference, false);
			} catch(SPTRException e) {
				return false;
			}
			
			//remove from our side
			currentAristotle.removeRelation(clusterID, currentID, new CluSTrLink());
			
			return true;
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getCluSTrs()
	 */
	public CluSTrEntry[] getCluSTrs() throws SPTRException, CluSTrException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );
		try {
			//all CluSTr references
			ReferenceIDVector allCluSTrIDs = CluSTrController.getAllLinkedCluSTrReferences(currentAristotle);
			//result array of all CluSTR entries
			CluSTrEntryAdapter[] allEntries = new CluSTrEntryAdapter[allCluSTrIDs.size()];
			int i = 0;
			Iterator it = allCluSTrIDs.iterator();
			// iterate over all cluster ids
			while( it.hasNext() ) {
				ReferenceID clusterID = (ReferenceID)it.next();
				CluSTrReference clusterReference = (CluSTrReference)currentAristotle.getReference(clusterID);
				allEntries[i] = new CluSTrEntryAdapter( clusterReference, this );
				++i;
			}
			return allEntries;
		} catch(Exception e) {
			throw new AristotleSPTRException(e);
		}
	}

	/**
	 *
	 * @return Return an array of all UniParcEntry objects which are linked to this
	 *         SPTR object.
	 */
	public UniParcEntry[] getUniParcEntries() throws SPTRException {
		// Unlike the other accessors, there is no entry-type check. Each UniParcEntryImpl gets its
		// own controller that points at this entry's aristotle model, with one reference ID
		// selected.
		try {
			// get the model
			Aristotle aristotle = currentAristotle;

			// get all UniParc references
			ReferenceIDVector allIDs =
					UniparcController.getAllUniparcReferences(aristotle);

			// array which is used for the Uniparc objects
			UniParcEntry[] returnArray = new UniParcEntry[allIDs.size()];
			// index into the result array
			int counter = 0;
			Iterator it = allIDs.iterator();
			while (it.hasNext()) {
				ReferenceID uniparcReferenceID = (ReferenceID) it.next();
				//place holder
				returnArray[counter] = new UniParcEntryImpl();
				//set the currentAristotle and the current selected ID
				((UniParcEntryImpl) returnArray[counter]).controller.setAristotle(aristotle);
				((UniParcEntryImpl) returnArray[counter]).controller.
						selectID(uniparcReferenceID);
				counter++;
			}
			return returnArray;
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		} catch (UniParcException e) {
			throw new AristotleSPTRException(e);
		}
	}


	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getAlternativeSequence(uk.ac.ebi.interfaces.sptr.Isoform)
	 */
	public String getAlternativeSequence(Isoform isoform) throws SPTRException, FeatureException {
		// Variant splices are applied to a copy of the master sequence. Locations are 1-based and
		// inclusive, so a feature at 3..5 maps to delete(2, 5), which removes buffer indices 2, 3
		// and 4. Only VARSPLIC features linked to the isoform are used, and a sequence with none
		// comes back unchanged.
		StringBuffer sb = new StringBuffer(this.getSequence());
		try {
			Vector features = new Vector();

			// sort the features by descending start position
			{
				Feature[] allFeatures = getLinkedFeatures(isoform);
				for (int i = 0; i < allFeatures.length; i++) {
					Feature feature = allFeatures[i];
					if (feature.getType().equals("VARSPLIC")) {
						// get the start
						int start = feature.getLocation().getLocationBegin();
						boolean inserted = false;
						// we need to insert them in the right order
						search:
						for (int j = 0; j < features.size(); j++) {
							Feature f = (Feature) features.elementAt(j);
							// The strict < puts a feature after any already queued with the same
							// start. The list ends up in descending start order, so each edit
							// changes the buffer only at or after its own start, and positions
							// still waiting to be edited keep their meaning. For example, editing
							// 10..12 before 3..5 leaves residues 1..9 where they were.
							if (f.getLocation().getLocationBegin() < start) {
								// insert here
								features.insertElementAt(feature, j);
								inserted = true;
								break search;
							}
						}
						if (!inserted) {
							features.insertElementAt(feature, features.size());
						}
					}
				}
			}

			// now insert or delete the modifications
			Iterator iterator2 = features.iterator();
			Feature varSplic;
			while( iterator2.hasNext() ) {
				varSplic = (Feature)iterator2.next();
				if( varSplic.getOriginalSequence().equals("") ) {
					// no original sequence: the region is removed
					sb.delete(varSplic.getLocation().getLocationBegin() - 1,
								varSplic.getLocation().getLocationEnd());
				} else {
					//we have to check if we delete the right region and replace it
					if(!sb.substring(varSplic.getLocation().getLocationBegin()-1,
							varSplic.getLocation().getLocationEnd())
							.equals(varSplic.getOriginalSequence()))
					{
						throw new AristotleSPTRException( "Original Sequence != " +
							"Sequence in master sequence" );
					}
					sb.delete(varSplic.getLocation().getLocationBegin()-1,
							varSplic.getLocation().getLocationEnd());
					// Only the first sequence variation is inserted at the start of the emptied
					// region. The replacement may be longer or shorter than the original.
					sb.insert(varSplic.getLocation().getLocationBegin()-1,
							varSplic.getSequenceVariations()[0]);
				}
			}

		} catch( IndexOutOfBoundsException e ) {
			throw new AristotleSPTRException(e);
		}


		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#setInterProDomainArchitecture(uk.ac.ebi.aristotle.model.interpro.DomainArchitecture)
	 */
	public void setInterProDomainArchitecture(DomainArchitecture ida) throws SPTRException {
		// At most one domain architecture is linked to the entry. An equal one is left alone.
		// Otherwise the old relation is removed and gc() run before the new reference is created
		// and linked. Only the message of a ControllerException is passed on.
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );
		try {
			DomainArchitecture existingDA = this.getInterProDomainArchitecture();
			if( existingDA != null ) {
				if( existingDA.equals(ida) )
					// if they are the same, we don't have to do anything
					return;
				//remove the old domainarchitecture
				ReferenceID existingDAID = currentAristotle.getReferenceID(existingDA);
				currentAristotle.removeRelation(existingDAID, currentID, dummyInterProLink);
				//clean up the no longer linked references
				currentAristotle.gc();
			}
			ReferenceID newID = currentAristotle.createReference(ida);
			//setup the relation
			currentAristotle.addRelation(newID, currentID, new InterProLink());
		} catch(ControllerException e) {
			throw new AristotleSPTRException(e.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getInterProDomainArchitecture()
	 */
	public DomainArchitecture getInterProDomainArchitecture() throws SPTRException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );
		// get all domain architectures
		ReferenceIDVector allRefIDs = currentAristotle.getReferenceIDs(DomainArchitecture.class.getName());
		// and select the one which is linked via a InterproLink
		Iterator it = allRefIDs.iterator();
		while( it.hasNext() ) {
			ReferenceID referenceID = (ReferenceID)it.next();
			// The shared dummyInterProLink serves only to test for the relation. The first linked
			// architecture found is returned, and null means none is linked.
			if( controller.isExistingRelation(referenceID, currentID, dummyInterProLink) ) {
				return (DomainArchitecture)currentAristotle.getReference(referenceID);
			}
		}
		return null;
	}



	private String[] extractRealSynonyms(String[] syns) {
		List result = new ArrayList();
		for(int i = 0; i < syns.length; ++i) {
			String syn = syns[i];
			if( syn.startsWith("EC") ) {
				//count the dots
				int counter = 0;
				for(int j = 0; j < syn.length(); ++j) {
					if( syn.charAt(j) == '.' )
						++counter;
				}
				if( counter == 3 )
					continue;
				result.add(syn);
			} else {
				result.add(syn);
			}
		}
		String[] resa = new String[result.size()];
		for(int i = 0; i < result.size(); ++i) {
			resa[i] = (String)result.get(i);
		}
		return resa;
	}

	/**
	 * this methods removes all EC numbers from the protein synonyms presented by the API
	 * and returns the remaining synonyms.
	 */
	public String[] getRealSynonyms() throws SPTRException {
		return extractRealSynonyms(getProteinSynonyms());
	}

	public String[] getRealECNumbers(String name) throws SPTRException {
		List result = new ArrayList();
		// EC numbers belong to the name they follow: a run of synonyms starting with "EC" with
		// three dots, ending at the first one that does not match. For the protein name,
		// getECNumber() comes first with an "EC " prefix and is skipped when it is empty. A null
		// name throws NullPointerException.
		if( name.equals(getProteinName()) ) {
			if( !getECNumber().equals("") )
				result.add("EC " + getECNumber());
			
			String[] syns = getProteinSynonyms();
			for(int i = 0; i < syns.length; ++i) {
				String syn = syns[i];
				if( !syn.startsWith("EC") )
					break;
				//count the dots
				int counter = 0;
				for(int j = 0; j < syn.length(); ++j) {
					if( syn.charAt(j) == '.' )
						++counter;
				}
				if( counter != 3 )
					break;
				result.add(syn);
			}
		} else {
			String[] syns = getProteinSynonyms();
			for(int k = 0; k < syns.length; ++k) {
				String syn = syns[k];
				// Every occurrence of name among the synonyms collects the run after it, so a name
				// listed twice adds that run twice.
				if( syn.equals(name) ) {
					for(int i = k+1; i < syns.length; ++i) {
						String synf = syns[i];
						if( !synf.startsWith("EC") )
							break;
						//count the dots
						int counter = 0;
						for(int j = 0; j < synf.length(); ++j) {
							if( synf.charAt(j) == '.' )
								++counter;
						}
						if( counter != 3 )
							break;
						result.add(synf);
					}
				}
			}
		}
		String[] resa = new String[result.size()];
		for(int i = 0; i < result.size(); ++i) {
			resa[i] = (String)result.get(i);
		}
		return resa;
	}

	public String[] getRealIncludesSynonyms(String primaryName) throws SPTRException {
		return extractRealSynonyms( getIncludesProteinSynonyms(primaryName) );
	}

	public String[] getRealContainsSynonyms(String primaryName) throws SPTRException {
		return extractRealSynonyms( getContainsProteinSynonyms(primaryName) );
	}

	public String[] getRealIncludesECNumbers(String primaryName) throws SPTRException {
		List result = new ArrayList();
		String[] names = getIncludesProteinNames();
		for(int i = 0; i < names.length; ++i) {
			String name = names[i];
			// The first include name matching primaryName returns at once with its own EC numbers.
			// Runs collected earlier, from synonyms of preceding names, are returned along with
			// them.
			if( name.equals(primaryName) ) {
				if( !getIncludesProteinECNumber(name).equals("") )
					result.add("EC "+getIncludesProteinECNumber(name));

				String[] syns = getIncludesProteinSynonyms(name);
				for(int j = 0; j < syns.length; ++j) {
					String syn = syns[j];
					if( !syn.startsWith("EC") )
						break;
					//count the dots
					int counter = 0;
					for(int k = 0; k < syn.length(); ++k) {
						if( syn.charAt(k) == '.' )
							++counter;
					}
					if( counter != 3 )
						break;
					result.add(syn);
				}
				String[] resa = new String[result.size()];
				for(int j = 0; j < result.size(); ++j) {
					resa[j] = (String)result.get(j);
				}
				return resa;
			} else {
				String[] syns = getIncludesProteinSynonyms(name);
				for(int j = 0; j < syns.length; ++j) {
					String syn = syns[j];
					if( syn.equals(primaryName) ) {
						for(int k = j+1; k < syns.length; ++k) {
							String fsyn = syns[k];
							if( !fsyn.startsWith("EC") )
								break;
							//count the dots
							int counter = 0;
							for(int l = 0; l < fsyn.length(); ++l) {
								if( fsyn.charAt(l) == '.' )
									++counter;
							}
							if( counter != 3 )
								break;
							result.add(fsyn);
						}
					}
				}
			}
		}

		String[] resa = new String[result.size()];
		for(int i = 0; i < result.size(); ++i) {
			resa[i] = (String)result.get(i);
		}
		return resa;
	}

	public String[] getRealContainsECNumbers(String primaryName) throws SPTRException {
		List result = new ArrayList();
		String[] names = getContainsProteinNames();
		for(int i = 0; i < names.length; ++i) {
			String name = names[i];
			// Same rules as getRealIncludesECNumbers, applied to the contains names and synonyms.
			if( name.equals(primaryName) ) {
				if( !getContainsProteinECNumber(name).equals("") )
					result.add("EC "+getContainsProteinECNumber(name));

				String[] syns = getContainsProteinSynonyms(name);
				for(int j = 0; j < syns.length; ++j) {
					String syn = syns[j];
					if( !syn.startsWith("EC") )
						break;
					//count the dots
					int counter = 0;
					for(int k = 0; k < syn.length(); ++k) {
						if( syn.charAt(k) == '.' )
							++counter;
					}
					if( counter != 3 )
						break;
					result.add(syn);
				}
				String[] resa = new String[result.size()];
				for(int j = 0; j < result.size(); ++j) {
					resa[j] = (String)result.get(j);
				}
				return resa;
			} else {
				String[] syns = getContainsProteinSynonyms(name);
				for(int j = 0; j < syns.length; ++j) {
					String syn = syns[j];
					if( syn.equals(primaryName) ) {
						for(int k = j+1; k < syns.length; ++k) {
							String fsyn = syns[k];
							if( !fsyn.startsWith("EC") )
								break;
							//count the dots
							int counter = 0;
							for(int l = 0; l < fsyn.length(); ++l) {
								if( fsyn.charAt(l) == '.' )
									++counter;
							}
							if( counter != 3 )
								break;
							result.add(fsyn);
						}
					}
				}
			}
		}

		String[] resa = new String[result.size()];
		for(int i = 0; i < result.size(); ++i) {
			resa[i] = (String)result.get(i);
		}
		return resa;
	}

	/**
	 * Keeps evidence tags, the IDs they are attached to and their evidence links. tagToID and
	 * idToTag hold the same pairs seen from either side, so an update to one is made to the other
	 * as well. Link types are set on the controller only once both the tag's evidence and the ID
	 * are known, whichever arrives first.
	 */
	private class EvidenceMapping {

		//maps evidence tags to evidence links
		private HashMap tagToEvidence = new HashMap();
		//maps evidence tags to AbstractID objects
		private HashMap tagToID = new HashMap();

		//maps AbstractID of all kinds to a set of evidencetags
		private HashMap idToTag = new HashMap();
	

		EvidenceMapping() {
			//intentionally left blank;
		}

		void addTag(String tag, AbstractID id) throws ControllerException {
			//register the AbstractID by tag
			if (this.tagToID.containsKey(tag)) {
				HashSet referenceIDs = (HashSet) this.tagToID.get(tag);
				referenceIDs.add(id);
			} else {
				HashSet referenceIDs = new HashSet();
				referenceIDs.add(id);
				this.tagToID.put(tag,referenceIDs);
			}

			//register the tag by AbstractID
			if (this.idToTag.containsKey(id)) {
				HashSet tags = (HashSet) this.idToTag.get(id);
				tags.add(tag);
			} else {
				HashSet tags = new HashSet();
				tags.add(tag);
				this.idToTag.put(id, tags);
			}

			//if evidence is already known for the tag, link it to the id
			if (this.tagToEvidence.containsKey(tag)) {
				EvidenceLink evidence = (EvidenceLink) tagToEvidence.get(tag);
                //add the evidence link type to the id
                if (id instanceof ReferenceID) {
                    controller.addLinkType(
                                    (ReferenceID) id, evidence);
                } else {
                    controller.addLinkType(
                                    (BioobjectID) id, evidence);
                }

            }

		}

		/**
		 * Only the first evidence given for a tag is kept; later calls for the same tag change
		 * nothing. With virtual set, the evidence is recorded but not applied to IDs already
		 * holding the tag.
		 */
		void addEvidence(String tag, EvidenceLink evidence, boolean virtual) throws ControllerException {
			if (!this.tagToEvidence.containsKey(tag)) {
				//set the evidence link to the tag
				this.tagToEvidence.put(tag, evidence);
				//set the evidence link to the IDs associated with the tag
				if (!virtual) {
					//if there are already IDs associated with this tag, we have to set
					//the evidence link to all of them
					if (this.tagToID.containsKey(tag)) {
						HashSet abstractIDs = (HashSet) this.tagToID.get(tag);
						Iterator it = abstractIDs.iterator();

						while(it.hasNext()) {

							AbstractID abstractID = (AbstractID)it.next();
							//set the evidence link to the loop running AbstractID
							if (abstractID instanceof ReferenceID) {
								controller.addLinkType(
										(ReferenceID) abstractID, evidence);
							} else {
								controller.addLinkType(
										(BioobjectID) abstractID, evidence);
							}
						}
					}
				}
			}
		}

		EvidenceLink getEvidence(String tag) throws ControllerException {
			if (!this.tagToEvidence.containsKey(tag)) {
				throw new ControllerException("No evidence information are known about tag: " + tag);
			}
			return (EvidenceLink) this.tagToEvidence.get(tag);
		}

		/**
		 * Returns the tags of one ID in sorted order, or an empty array for an ID that has never
		 * been tagged.
		 */
		String[] getTags(AbstractID id) {
			HashSet tempSet = ((HashSet) this.idToTag.get(id));

			if (tempSet == null)
				return new String[0];
			//sorted copy of the evidence tags
			TreeSet tags = new TreeSet(tempSet);

			String[] returnArray = new String[tags.size()];
			tags.toArray(returnArray);
			return returnArray;
		}

		/**
		 * Sorted union of the tags that have IDs and the tags that have evidence, each listed
		 * once. Removing a tag leaves its set in place even when it becomes empty, so the tag
		 * still appears here.
		 */
		String[] getTags() {
			//sorted set of the evidence tags
			TreeSet tags = new TreeSet();
			//first add all tags from tagToID
			tags.addAll(this.tagToID.keySet());

			//second add all tags from tagToEvidence
			tags.addAll(this.tagToEvidence.keySet());

			String[] returnArray = new String[tags.size()];
			tags.toArray(returnArray);
			return returnArray;
		}

		boolean removeTag(String tag, AbstractID id) throws ControllerException {
			boolean found = false;
			if (this.tagToID.containsKey(tag)) { 
				HashSet ids = (HashSet)this.tagToID.get(tag);
				found = ids.remove(id);
			}
			if (this.idToTag.containsKey(id)) { 
				HashSet tags = (HashSet) this.idToTag.get(id);
				found = tags.remove(tag);
			}

			// The link type is removed whenever evidence exists for the tag, whether or not this
			// ID held the tag.
			if (this.tagToEvidence.containsKey(tag)) {
				EvidenceLink evidence = (EvidenceLink) tagToEvidence.get(tag);
				//remove link type from the abstract id
				if (id instanceof ReferenceID) {
					controller.removeLinkType((ReferenceID) id, evidence);
				} else {
					controller.removeLinkType((BioobjectID) id, evidence);
				}
			}
			return found;
		}
	}
}//end SPTREntryImpl
