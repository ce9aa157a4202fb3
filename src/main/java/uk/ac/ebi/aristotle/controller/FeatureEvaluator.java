package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.ActivePeptideFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.ActiveSiteFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.BindingFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.CalciumBindingFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.ConflictFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.DNABindingFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.DisulfideBondFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.DomainFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.GlycosylationSiteFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.HelixFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.InitiatorMethionineFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.LipidFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.MetalBindingSiteFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.MutagenFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.NonConsecutiveResidueFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.NonTerminalResidueFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.NucPhosBindingFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.PolypeptideChainFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.PropeptideFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.RepeatFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.ResidueModificationFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.SelenocysteineFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.SignalFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.SimilarityFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.SiteFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.StrandFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.ThioetherBondFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.ThiolesterBondFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.TransitFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.TransmembraneFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.TurnFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.UncertaintyFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.VariantFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.VarsplicFeature;
import uk.ac.ebi.aristotle.model.sptr.feature.ZincFingerFeature;

/**
 * The class is an evaluator for all features.
 *
 */
public class FeatureEvaluator extends SPTREvaluator {
    
    /**
     * Creates a new FeatureEvaluator with the given Aristotle.
     *
     * @param aristotle the Aristotle containing 
     * an SPTR entry that should be evaluated
     * @exception ControllerException if the given aristotle contains more than one entry
     * @see uk.ac.ebi.aristotle.controller.SPTREvaluator#SPTREvaluator(Aristotle aristotle)
     */
    public FeatureEvaluator (Aristotle aristotle) throws ControllerException {
        
        // The one-entry check happens in SPTREvaluator, so an Aristotle holding several entries
        // makes this constructor throw.
        super(aristotle);
        
    } // FeatureEvaluator
    
    /**
     * Creates a new FeatureEvaluator with an empty Aristotle.
     *
     * @see uk.ac.ebi.aristotle.controller.SPTREvaluator#SPTREvaluator()
     */
    public FeatureEvaluator () throws ControllerException {
        
        // This passes a new Aristotle to the parent constructor, the same thing SPTREvaluator's
        // no-argument constructor does.
        super(new Aristotle());
        
    } // FeatureEvaluator
    
    /**
     * Selects all features of the type featureType (value yes) or all features
     * not of the type featureType (value no) from the list of features of the
     * current protein. The previously selected features are replaced.
     *
     * @param featureType the type of the features 
     *        that should be selected (Example: TRANSMEM)
     * @param operator it is not used 
     *        (Example: !=)
     * @param value either yes to select the features of the type featureType
     *        or no to select all other features
     *        (Example: yes)
     * @return yes if at least one feature was selected, otherwise no;
     *         no as well if the feature type is unknown or the controller fails
     *         (Example: yes)
     */
    public String examineFeatures (String featureType, String operator, String value) {
        SPTRFeature dummy;
        ReferenceID featureID;
        ReferenceIDVector featureIDs;
        SPTRFeature feature;
        int i;
        
        try {

System.out.println("XXXXXXXX: "+featureType+" "+operator+" "+value);						
        
        // The type is resolved before the container is cleared. An unknown type therefore throws
        // here and returns "no" while the previous selection stays as it was.
        dummy = getSPTRFeature(featureType);
       
System.out.println("XXXXXXXX: "+dummy); 
        
        // From this point the previous selection is gone. A ControllerException later in the loop
        // returns "no" and leaves the container holding only the features added up to that point.
        referenceIDContainer.removeAllElements();
        featureIDs = controller.getTremblFeatures();
        for (i=0; i<featureIDs.size(); i++) {
            featureID = (ReferenceID) featureIDs.elementAt(i);
            feature = controller.getTremblFeature(featureID);
            
System.out.println("YYYYY: "+feature);            
            
            // Matching uses isInstance on the class of a freshly built instance, so subclasses of
            // that feature class match too. The value is compared ignoring case. Any value other
            // than yes or no adds nothing, and the method then returns "no".
            if (value.equalsIgnoreCase("yes") && dummy.getClass().isInstance(feature)) {
                referenceIDContainer.add(featureID);
            }
            else {
                if (value.equalsIgnoreCase("no") && !dummy.getClass().isInstance(feature)) {
                    referenceIDContainer.add(featureID);
                }
            }
        }
        
System.out.println(referenceIDContainer);
    
        // The answer reflects only this call's selection, because the container was emptied first.
        if (referenceIDContainer.size() > 0) {
            return "yes";
        }
        else {
            return "no";
        }
    }
        catch (ControllerException e) {
            System.err.println(e);
            return "no";
            
          } // catch (ControllerException e)
 
    } // examineFeatures
    
    /**
     * Keeps from the selected features only those whose description contains
     * the substring (value yes) or does not contain it (value no).
     *
     * @param substring the text that is searched in the descriptions
     *        of the selected features
     * @param operator it is not used
     *        (Example: !=)
     * @param value either yes to keep the features whose description contains
     *        the substring or no to keep the others
     *        (Example: yes)
     * @see uk.ac.ebi.aristotle.controller.TremblController#getTremblFeature(ReferenceID)
     * @return yes if at least one feature remains selected, otherwise no;
     *         no as well if nothing was selected before or the controller fails
     *         (Example: yes)
     */
    public String examineDescriptionWithSubstring (String substring, String operator, String value) {
        ReferenceID referenceID;
        SPTRFeature feature;
        int i;
        ReferenceIDVector temp;
        
        try {
         
        // This method narrows the current selection and never widens it. With nothing selected it
        // returns "no" without calling the controller.
        if (referenceIDContainer.size() == 0) {
            return "no";
        }
        
        // Matches are gathered apart from the container and swapped in after the loop. A
        // ControllerException inside the loop therefore leaves the earlier selection untouched.
        temp = new ReferenceIDVector();
        for (i=0; i<referenceIDContainer.size(); i++) {
            referenceID = (ReferenceID) referenceIDContainer.elementAt(i);
            feature = controller.getTremblFeature(referenceID);
            // indexOf is case-sensitive. With value yes, a feature whose description has the
            // substring in different letter case is dropped.
            if (value.equalsIgnoreCase("yes") && feature.getDescription().indexOf(substring) > -1) {
                temp.add(referenceID);
            }
            else {
                if (value.equalsIgnoreCase("no") && feature.getDescription().indexOf(substring) == -1) {
                    temp.add(referenceID);
                }
            }
        }

        // The selection is replaced by its filtered subset. With no matches the container ends up
        // empty, and following filters return "no".
        referenceIDContainer.removeAllElements();
        referenceIDContainer.addAll(temp);
        if (temp.size() > 0) {
            return "yes";
        }
        else {
            return "no";
        }
           
          }
        catch (ControllerException e) {
          System.err.println(e);
          return "no";
        }
        
    } // examineDescriptionWithSubstring

    /**
      * Keeps from the selected features only those whose sequence equals
      * the given sequence (value yes) or differs from it (value no).
      *
      * @param sequence the sequence that is compared with the sequence of each feature
      * @param operator it is not used
      * @param value either yes or no
      * @return yes if at least one feature remains selected, otherwise no;
      *         no as well if nothing was selected before or the controller fails
      *         (Example: yes)
      * 
      * @exception ControllerException is declared but caught inside.
      * @see uk.ac.ebi.aristotle.controller.TremblController#getSPTRSequenceOfFeature(ReferenceID)	
      */ 
    public String sequenceAtFeatureLocation (String sequence, String operator, String value) throws ControllerException {
      ReferenceID featureID;
      int i;
      String subSequence;
      ReferenceIDVector temp;
      
      try {
      
      // As in the description filter, an empty selection gives "no" without a controller call.
      if (referenceIDContainer.size() == 0) {
        return "no";
      }
      
      // Results are built in a separate vector, so a failure part-way through keeps the previous
      // selection.
      temp = new ReferenceIDVector();
      for (i=0; i<referenceIDContainer.size(); i++) {
        featureID = (ReferenceID) referenceIDContainer.elementAt(i);
        subSequence = controller.getSPTRSequenceOfFeature(featureID);

System.out.println("SUBSEQUENCE: "+subSequence);				
System.out.println("SEQUENCE: "+sequence);
        
        // String.equals needs an exact, case-sensitive match of the whole feature sequence. A
        // sequence that only contains or is contained in it counts as different.
        if (value.equalsIgnoreCase("yes") && subSequence.equals(sequence)) {
          temp.add(featureID);
        }
        else {
          if (value.equalsIgnoreCase("no") && !subSequence.equals(sequence)) {
            temp.add(featureID);
          }
        }
      }
      
      // The container now holds only the surviving IDs, and later checks or removeFeatures act on
      // this subset.
      referenceIDContainer.removeAllElements();
      referenceIDContainer.addAll(temp);
      if (temp.size() > 0) {
        return "yes";
      }
      else {
        return "no";
      }
     }
        catch (ControllerException e) {
          System.err.println(e);
          return "no";
        }
       
  }
    
  /**
    * Removes all features of the current protein in the aristotle that 
    * are contained in the referenceIDContainer.
    *
    * @param parameter it is not used 
    *        but has to be defined for the system to work       
    * 
    * @exception ControllerException is thrown if the referenceIDContainer is empty
    *            or a feature cannot be removed
    * @see uk.ac.ebi.aristotle.controller.TremblController#removeTremblFeature(ReferenceID)	
    */ 
  public void removeFeatures (String parameter) throws ControllerException {
    ReferenceID id;
    int i;
    ReferenceIDVector allIDs;

    // Unlike the examine methods, an empty selection here is reported as an exception rather than
    // as "no".
    if (referenceIDContainer.size() == 0) {
      throw new ControllerException("referenceIDContainer is empty!");
    }

    // Removal goes by ID in selection order. If one removal throws, the features before it are
    // already removed. The container is not cleared afterwards, so it keeps the IDs of removed
    // features.
    for (i=0; i<referenceIDContainer.size(); i++) {
      id = (ReferenceID) referenceIDContainer.elementAt(i);
      System.out.println(id);
      controller.removeTremblFeature(id);
    }
    allIDs = controller.getSPTRFeatures();
    System.out.println(allIDs);
    // This runs once, after all removals, rather than after each one.
    controller.getAristotle().gc();
  }

    /**
     * Converts the passed String to the corresponding SPTRFeature.
     *
     * @param featureType the String representation of the feature 
     *        (Example: TRANSMEM)
     * @exception ControllerException is thrown if the given feature type 
     *            is unknown
     * @return the SPTRFeature represented by featureType
     *         (Example: TransmembraneFeature for TRANSMEM)
     */    
    private SPTRFeature getSPTRFeature (String featureType) throws ControllerException {

      // Keys are matched exactly and case-sensitively, so "transmem" is unknown. Only the runtime
      // class of the returned instance is used by examineFeatures.
      if (featureType.equals("LIPID")) {
        return new LipidFeature();
      }
      else if (featureType.equals("NP_BIND")) {
        return new NucPhosBindingFeature();
      }
      else if (featureType.equals("NON_TER")) {
        return new NonTerminalResidueFeature();
      }
      else if (featureType.equals("NON_CONS")) {
        return new NonConsecutiveResidueFeature();
      }
      else if (featureType.equals("UNSURE")) {
        return new UncertaintyFeature();
      }
      else if (featureType.equals("INIT_MET")) {
        return new InitiatorMethionineFeature();
      }
      else if (featureType.equals("SITE")) {
        return new SiteFeature();
      }
      else if (featureType.equals("ACT_SITE")) {
        return new ActiveSiteFeature();
      }
      else if (featureType.equals("HELIX")) {
        return new HelixFeature();
      }
      else if (featureType.equals("TURN")) {
        return new TurnFeature();
      }
      else if (featureType.equals("STRAND")) {
        return new StrandFeature();
      }
      else if (featureType.equals("REPEAT")) {
        return new RepeatFeature();
      }
      else if (featureType.equals("SIMILAR")) {
        return new SimilarityFeature();
      }
      else if (featureType.equals("ZN_FING")) {
        return new ZincFingerFeature();
      }
      else if (featureType.equals("TRANSMEM")) {
        return new TransmembraneFeature();
      }
      else if (featureType.equals("DNA_BIND")) {
        return new DNABindingFeature();
      }
      else if (featureType.equals("CA_BIND")) {
        return new CalciumBindingFeature();
      }
      else if (featureType.equals("DOMAIN")) {
        return new DomainFeature();
      }
      else if (featureType.equals("PEPTIDE")) {
        return new ActivePeptideFeature();
      }
      else if (featureType.equals("CHAIN")) {
        return new PolypeptideChainFeature();
      }
      else if (featureType.equals("PROPEP")) {
        return new PropeptideFeature();
      }
      else if (featureType.equals("TRANSIT")) {
        return new TransitFeature();
      }
      else if (featureType.equals("SIGNAL")) {
        return new SignalFeature();
      }
      else if (featureType.equals("BINDING")) {
        return new BindingFeature();
      }
      else if (featureType.equals("METAL")) {
        return new MetalBindingSiteFeature();
      }
      else if (featureType.equals("SE_CYS")) {
        return new SelenocysteineFeature();
      }
      else if (featureType.equals("CARBOHYD")) {
        return new GlycosylationSiteFeature();
      }
      else if (featureType.equals("THIOETH")) {
        return new ThioetherBondFeature();
      }
      else if (featureType.equals("THIOLEST")) {
        return new ThiolesterBondFeature();
      }
      else if (featureType.equals("DISULFID")) {
        return new DisulfideBondFeature();
      }
      else if (featureType.equals("LIPID")) {
        return new LipidFeature();
      }
      else if (featureType.equals("MOD_RES")) {
        return new ResidueModificationFeature();
      }
      else if (featureType.equals("MUTAGEN")) {
        return new MutagenFeature();
      }
      else if (featureType.equals("VARSPLIC")) {
        return new VarsplicFeature();
      }
      else if (featureType.equals("VARIANT")) {
        return new VariantFeature();
      }
      else if (featureType.equals("CONFLICT")) {
        return new ConflictFeature();
      }
      else {
        // The unknown type is quoted in the message. examineFeatures catches this exception and
        // answers "no".
        throw new ControllerException("Given feature type \""+featureType+"\" is unknown!");
        }
      
    } // getSPTRFeature    

} // FeatureEvaluator
