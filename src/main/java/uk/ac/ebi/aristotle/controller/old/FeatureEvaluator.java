/*
 * Answers yes/no queries about the features of the single TREMBL entry held by the inherited
 * controller, and records the matching feature IDs in the inherited referenceIDContainer.
 * examineFeatures fills that container from all of the entry's features, selected by a
 * feature-type code. examineDescriptionWithSubstring then narrows the same container by
 * description text, so it only filters a chosen set when it is called after examineFeatures. Both
 * return "yes" when the resulting set is non-empty and "no" otherwise, including when they catch a
 * ControllerException. Each type code maps to a sample feature object whose runtime class is used
 * as the type test.
 */
package uk.ac.ebi.aristotle.controller.old;

import uk.ac.ebi.aristotle.controller.Aristotle;
import uk.ac.ebi.aristotle.controller.ControllerException;
import uk.ac.ebi.aristotle.controller.ReferenceID;
import uk.ac.ebi.aristotle.controller.ReferenceIDVector;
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
 * The class <code>FeatureEvaluator</code> is the Evaluator class for
 * the features of an SPTR entry.
 *
 * @see      SPTREvaluator
 * @see      Aristotle
 */

public class FeatureEvaluator extends SPTREvaluator {

  // Constructors

  /**
   * Creates a default <code>FeatureEvaluator</code> with the given Aristotle object.
   *
   * @see SPTREvaluator#SPTREvaluator(Aristotle)
   */
  public FeatureEvaluator(Aristotle aristotle) throws ControllerException {
    // Setting up the controller and the ID containers depends on the given Aristotle object
    // holding exactly one TREMBL entry; more than one makes the superclass throw.
    super(aristotle);
  }

  /**
   * Creates a default <code>FeatureEvaluator</code> without the given Aristotle object.
   *
   * @see #FeatureEvaluator(Aristotle)
   */
  public FeatureEvaluator() throws ControllerException {
    // Uses a newly created Aristotle object in place of one supplied by the caller.
    super(new Aristotle());
  }

  // Evaluation methods

  public String examineFeatures(String featureType, String operator, String value) {
    try {
      System.out.println("XXXXXXXX: " + featureType + " " + operator + " " + value);
      // An unknown type code throws here, before the container is cleared, so the IDs from the
      // previous query stay in place and the method returns "no".
      SPTRFeature dummy = getSPTRFeature(featureType);
      System.out.println("XXXXXXXX: " + dummy);
      // The container is reset on every call, so each examineFeatures query starts again from the
      // full feature list instead of narrowing the last result.
      referenceIDContainer.removeAllElements();

      ReferenceIDVector featureIDs = controller.getTremblFeatures();
      for (int i=0; i<featureIDs.size(); i++) {
        ReferenceID featureID = (ReferenceID) featureIDs.elementAt(i);
        SPTRFeature feature = controller.getTremblFeature(featureID);
	System.out.println("YYYYY: " + feature);

	// isInstance tests against the sample's runtime class, so subclasses of that feature class
	// also count as matches. Any value other than "yes" or "no" adds nothing, so the result is
	// "no"; the operator argument is not read.
	if (value.equalsIgnoreCase("yes") && dummy.getClass().isInstance(feature))
	  referenceIDContainer.add(featureID);
	else if (value.equalsIgnoreCase("no") && !dummy.getClass().isInstance(feature))
	  referenceIDContainer.add(featureID);
      }
      System.out.println(referenceIDContainer);

      // Example: three features of which one is a HELIX, queried with HELIX and "no", leave two
      // IDs, so the result is "yes".
      if (referenceIDContainer.size() > 0)
	return "yes";
      else
	return "no";
    } catch (ControllerException e) {
      System.err.println(e);
    }
    // Reached only after a caught ControllerException.
    return "no";
  }

  public String examineDescriptionWithSubstring(String substring, String operator, String value) {
    try {
      // An empty container means no earlier query matched anything, so there is nothing left to
      // filter.
      if (referenceIDContainer.size() == 0) {
	return "no";
      }

      // Matches are gathered in a separate vector, so a ControllerException thrown partway through
      // the loop leaves the container as it was.
      ReferenceIDVector temp = new ReferenceIDVector();
      for (int i=0; i<referenceIDContainer.size(); i++) {
        ReferenceID referenceID = (ReferenceID) referenceIDContainer.elementAt(i);
        SPTRFeature feature = controller.getTremblFeature(referenceID);

	// indexOf is case-sensitive. With substring "zinc", a description "Zinc finger" fails the
	// "yes" test but "zinc ion" passes it. An empty substring matches every description, because
	// indexOf returns 0.
	if (value.equalsIgnoreCase("yes") && feature.getDescription().indexOf(substring) > -1) {
	  temp.add(referenceID);
	} else if (value.equalsIgnoreCase("no") && feature.getDescription().indexOf(substring) == -1) {
	  temp.add(referenceID);
	}
      }
      // The container is replaced by the survivors, so repeated calls chain as an AND of their
      // conditions.
      referenceIDContainer.removeAllElements();
      referenceIDContainer.addAll(temp);
      if (temp.size() > 0)
	return "yes";
      else
	return "no";
    } catch (ControllerException e) {
      System.err.println(e);
    }
    // Reached only after a caught ControllerException, which leaves the container unchanged.
    return "no";
  }

  // Private methods

  private SPTRFeature getSPTRFeature(String featureType) throws ControllerException {
    // The returned object only serves as a class sample for the isInstance checks in
    // examineFeatures. The codes are compared with equals, so matching is exact and
    // case-sensitive.
    if (featureType.equals("LIPID")) return new LipidFeature();
    else if (featureType.equals("NP_BIND")) return new NucPhosBindingFeature();
    else if (featureType.equals("NON_TER")) return new NonTerminalResidueFeature();
    else if (featureType.equals("NON_CONS")) return new NonConsecutiveResidueFeature();
    else if (featureType.equals("UNSURE")) return new UncertaintyFeature();
    else if (featureType.equals("INIT_MET")) return new InitiatorMethionineFeature();
    else if (featureType.equals("SITE")) return new SiteFeature();
    else if (featureType.equals("ACT_SITE")) return new ActiveSiteFeature();
    else if (featureType.equals("HELIX")) return new HelixFeature();
    else if (featureType.equals("TURN")) return new TurnFeature();
    else if (featureType.equals("STRAND")) return new StrandFeature();
    else if (featureType.equals("REPEAT")) return new RepeatFeature();
    else if (featureType.equals("SIMILAR")) return new SimilarityFeature();
    else if (featureType.equals("ZN_FING")) return new ZincFingerFeature();
    else if (featureType.equals("TRANSMEM")) return new TransmembraneFeature();
    else if (featureType.equals("DNA_BIND")) return new DNABindingFeature();
    else if (featureType.equals("CA_BIND")) return new CalciumBindingFeature();
    else if (featureType.equals("DOMAIN")) return new DomainFeature();
    else if (featureType.equals("PEPTIDE")) return new ActivePeptideFeature();
    else if (featureType.equals("CHAIN")) return new PolypeptideChainFeature();
    else if (featureType.equals("PROPEP")) return new PropeptideFeature();
    else if (featureType.equals("TRANSIT")) return new TransitFeature();
    else if (featureType.equals("SIGNAL")) return new SignalFeature();
    else if (featureType.equals("BINDING")) return new BindingFeature();
    else if (featureType.equals("METAL")) return new MetalBindingSiteFeature();
    else if (featureType.equals("SE_CYS")) return new SelenocysteineFeature();
    else if (featureType.equals("CARBOHYD")) return new GlycosylationSiteFeature();
    else if (featureType.equals("THIOETH")) return new ThioetherBondFeature();
    else if (featureType.equals("THIOLEST")) return new ThiolesterBondFeature();
    else if (featureType.equals("DISULFID")) return new DisulfideBondFeature();
    else if (featureType.equals("LIPID")) return new LipidFeature();
    else if (featureType.equals("MOD_RES")) return new ResidueModificationFeature();
    else if (featureType.equals("MUTAGEN")) return new MutagenFeature();
    else if (featureType.equals("VARSPLIC")) return new VarsplicFeature();
    else if (featureType.equals("VARIANT")) return new VariantFeature();
    else if (featureType.equals("CONFLICT")) return new ConflictFeature();

    // Any code not listed above ends here. examineFeatures catches this exception and answers
    // "no".
    throw new ControllerException("Given feature type \"" + featureType + "\" is unknown!");
  }
}
