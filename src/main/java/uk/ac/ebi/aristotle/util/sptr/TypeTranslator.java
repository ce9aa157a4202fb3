package uk.ac.ebi.aristotle.util.sptr;

import uk.ac.ebi.aristotle.model.embl.EMBLReference;
import uk.ac.ebi.aristotle.model.feature.AristotleFeatureException;
import uk.ac.ebi.aristotle.model.go.GOReference;
import uk.ac.ebi.aristotle.model.integr8.VarsplicFeatureForIntegr8;
import uk.ac.ebi.aristotle.model.interpro.CATHSuperFamilyReference;
import uk.ac.ebi.aristotle.model.interpro.InterProReference;
import uk.ac.ebi.aristotle.model.interpro.PANTHERReference;
import uk.ac.ebi.aristotle.model.interpro.PIRSuperFamilyReference;
import uk.ac.ebi.aristotle.model.interpro.PRINTSReference;
import uk.ac.ebi.aristotle.model.interpro.PROSITEReference;
import uk.ac.ebi.aristotle.model.interpro.PfamReference;
import uk.ac.ebi.aristotle.model.interpro.ProDomReference;
import uk.ac.ebi.aristotle.model.interpro.SCOPSuperFamilyReference;
import uk.ac.ebi.aristotle.model.interpro.SMARTReference;
import uk.ac.ebi.aristotle.model.interpro.TIGRFAMsReference;
import uk.ac.ebi.aristotle.model.pir.PIRReference;
import uk.ac.ebi.aristotle.model.sptr.AlternativeInitiaton;
import uk.ac.ebi.aristotle.model.sptr.AlternativeProduct;
import uk.ac.ebi.aristotle.model.sptr.AlternativePromoter;
import uk.ac.ebi.aristotle.model.sptr.AlternativeSplicing;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.MassSpectrometry;
import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.model.sptr.comment.BPCProperties;
import uk.ac.ebi.aristotle.model.sptr.comment.RNAEditing;
import uk.ac.ebi.aristotle.model.sptr.comment.Similarity;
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
import uk.ac.ebi.aristotle.model.xrefs.BioCycReference;
import uk.ac.ebi.aristotle.model.xrefs.COMPLUYEAST2DPAGEReference;
import uk.ac.ebi.aristotle.model.xrefs.CarbBankReference;
import uk.ac.ebi.aristotle.model.xrefs.DictyBaseReference;
import uk.ac.ebi.aristotle.model.xrefs.DictyDBReference;
import uk.ac.ebi.aristotle.model.xrefs.DrugBankReference;
import uk.ac.ebi.aristotle.model.xrefs.ECO2DBASEReference;
import uk.ac.ebi.aristotle.model.xrefs.EchoBASEReference;
import uk.ac.ebi.aristotle.model.xrefs.EcoGeneReference;
import uk.ac.ebi.aristotle.model.xrefs.EuHCVDbReference;
import uk.ac.ebi.aristotle.model.xrefs.FlyBaseReference;
import uk.ac.ebi.aristotle.model.xrefs.GCRDbReference;
import uk.ac.ebi.aristotle.model.xrefs.Gene3DReference;
import uk.ac.ebi.aristotle.model.xrefs.GeneDBSpombeReference;
import uk.ac.ebi.aristotle.model.xrefs.GeneFarmReference;
import uk.ac.ebi.aristotle.model.xrefs.GenewReference;
import uk.ac.ebi.aristotle.model.xrefs.GenomeKBReference;
import uk.ac.ebi.aristotle.model.xrefs.GenomeReviews;
import uk.ac.ebi.aristotle.model.xrefs.GermOnlineReference;
import uk.ac.ebi.aristotle.model.xrefs.GlycoSuiteDBReference;
import uk.ac.ebi.aristotle.model.xrefs.GrameneReference;
import uk.ac.ebi.aristotle.model.xrefs.HAMAPReference;
import uk.ac.ebi.aristotle.model.xrefs.HGNCReference;
import uk.ac.ebi.aristotle.model.xrefs.HINVReference;
import uk.ac.ebi.aristotle.model.xrefs.HIVReference;
import uk.ac.ebi.aristotle.model.xrefs.HPAReference;
import uk.ac.ebi.aristotle.model.xrefs.HSC2DPAGEReference;
import uk.ac.ebi.aristotle.model.xrefs.HSSPReference;
import uk.ac.ebi.aristotle.model.xrefs.IntActReference;
import uk.ac.ebi.aristotle.model.xrefs.KEGGReference;
import uk.ac.ebi.aristotle.model.xrefs.LegioListReference;
import uk.ac.ebi.aristotle.model.xrefs.LepromaReference;
import uk.ac.ebi.aristotle.model.xrefs.LinkHubReference;
import uk.ac.ebi.aristotle.model.xrefs.ListiListReference;
import uk.ac.ebi.aristotle.model.xrefs.MAIZE2DPAGEReference;
import uk.ac.ebi.aristotle.model.xrefs.MEROPSReference;
import uk.ac.ebi.aristotle.model.xrefs.MGDReference;
import uk.ac.ebi.aristotle.model.xrefs.MGIReference;
import uk.ac.ebi.aristotle.model.xrefs.MIMReference;
import uk.ac.ebi.aristotle.model.xrefs.MaizeDBReference;
import uk.ac.ebi.aristotle.model.xrefs.MendelReference;
import uk.ac.ebi.aristotle.model.xrefs.MypuListReference;
import uk.ac.ebi.aristotle.model.xrefs.OGPReference;
import uk.ac.ebi.aristotle.model.xrefs.PDBReference;
import uk.ac.ebi.aristotle.model.xrefs.PHCI2DPAGEReference;
import uk.ac.ebi.aristotle.model.xrefs.PMMA2DPAGEReference;
import uk.ac.ebi.aristotle.model.xrefs.PeroxiBaseReference;
import uk.ac.ebi.aristotle.model.xrefs.PhosSiteReference;
import uk.ac.ebi.aristotle.model.xrefs.PhotoListReference;
import uk.ac.ebi.aristotle.model.xrefs.PptaseDBReference;
import uk.ac.ebi.aristotle.model.xrefs.REBASEReference;
import uk.ac.ebi.aristotle.model.xrefs.RGDReference;
import uk.ac.ebi.aristotle.model.xrefs.RZPDReference;
import uk.ac.ebi.aristotle.model.xrefs.RatHeart2DPAGEReference;
import uk.ac.ebi.aristotle.model.xrefs.ReactomeReference;
import uk.ac.ebi.aristotle.model.xrefs.SGDReference;
import uk.ac.ebi.aristotle.model.xrefs.SMRReference;
import uk.ac.ebi.aristotle.model.xrefs.SWISS2DPAGEReference;
import uk.ac.ebi.aristotle.model.xrefs.SagaListReference;
import uk.ac.ebi.aristotle.model.xrefs.Siena2DPAGEReference;
import uk.ac.ebi.aristotle.model.xrefs.SimpleDatabaseReference;
import uk.ac.ebi.aristotle.model.xrefs.StyGeneReference;
import uk.ac.ebi.aristotle.model.xrefs.SubtiListReference;
import uk.ac.ebi.aristotle.model.xrefs.TIGRReference;
import uk.ac.ebi.aristotle.model.xrefs.TRANSFACReference;
import uk.ac.ebi.aristotle.model.xrefs.TubercuListReference;
import uk.ac.ebi.aristotle.model.xrefs.UniGeneReference;
import uk.ac.ebi.aristotle.model.xrefs.WormBaseReference;
import uk.ac.ebi.aristotle.model.xrefs.WormPepReference;
import uk.ac.ebi.aristotle.model.xrefs.ZFINReference;
import uk.ac.ebi.aristotle.util.interfaces.AlternativeSplicingAdapter;
import uk.ac.ebi.aristotle.util.interfaces.BPCPropertiesAdapter;
import uk.ac.ebi.aristotle.util.interfaces.MassSpectrometryAdapter;
import uk.ac.ebi.interfaces.feature.FeatureException;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Translates between the type names of the SwissProt/TrEMBL flat file (feature keys, comment
 * topics and database names) and the classes that model them.
 *
 * <p>Each table below pairs a name with a class. Creation looks the name up and makes a new
 * instance of its class through the public no-argument constructor; the abbreviation looks the
 * exact class of the object up and returns its name. The first pair that matches wins, so when a
 * name is listed twice, creation gives the first class.</p>
 */
public class TypeTranslator {

    /**
     * Feature keys of the FT lines and the feature classes. Every key appears once, except that
     * VARSPLIC also names the Integr8 variant, which creation never gives.
     */
    private static final Object[][] FEATURES = {
        {"ACT_SITE", ActiveSiteFeature.class},
        {"BINDING", BindingFeature.class},
        {"CA_BIND", CalciumBindingFeature.class},
        {"CARBOHYD", GlycosylationSiteFeature.class},
        {"CHAIN", PolypeptideChainFeature.class},
        {"CONFLICT", ConflictFeature.class},
        {"DISULFID", DisulfideBondFeature.class},
        {"DNA_BIND", DNABindingFeature.class},
        {"DOMAIN", DomainFeature.class},
        {"HELIX", HelixFeature.class},
        {"INIT_MET", InitiatorMethionineFeature.class},
        {"LIPID", LipidFeature.class},
        {"METAL", MetalBindingSiteFeature.class},
        {"MOD_RES", ResidueModificationFeature.class},
        {"MUTAGEN", MutagenFeature.class},
        {"NON_CONS", NonConsecutiveResidueFeature.class},
        {"NON_TER", NonTerminalResidueFeature.class},
        {"NP_BIND", NucPhosBindingFeature.class},
        {"PEPTIDE", ActivePeptideFeature.class},
        {"PROPEP", PropeptideFeature.class},
        {"REPEAT", RepeatFeature.class},
        {"SE_CYS", SelenocysteineFeature.class},
        {"SIGNAL", SignalFeature.class},
        {"SIMILAR", SimilarityFeature.class},
        {"SITE", SiteFeature.class},
        {"STRAND", StrandFeature.class},
        {"THIOETH", ThioetherBondFeature.class},
        {"THIOLEST", ThiolesterBondFeature.class},
        {"TRANSIT", TransitFeature.class},
        {"TRANSMEM", TransmembraneFeature.class},
        {"TURN", TurnFeature.class},
        {"UNSURE", UncertaintyFeature.class},
        {"VARIANT", VariantFeature.class},
        {"VARSPLIC", VarsplicFeature.class},
        {"VARSPLIC", VarsplicFeatureForIntegr8.class},
        {"ZN_FING", ZincFingerFeature.class}
    };

    /**
     * Comment topics of the CC lines and the comment classes. For alternative splicing, the
     * biophysicochemical properties and mass spectrometry, creation gives the adapter (listed
     * first), while the entry stores the model class; both give the same topic back.
     */
    private static final Object[][] COMMENTS = {
        {"ALTERNATIVE PRODUCTS", AlternativeProduct.class},
        {"ALTERNATIVE SPLICING", AlternativeSplicingAdapter.class},
        {"ALTERNATIVE SPLICING", AlternativeSplicing.class},
        {"ALTERNATIVE PROMOTER", AlternativePromoter.class},
        {"ALTERNATIVE INITIATION", AlternativeInitiaton.class},
        {"BIOPHYSICOCHEMICAL PROPERTIES", BPCPropertiesAdapter.class},
        {"BIOPHYSICOCHEMICAL PROPERTIES", BPCProperties.class},
        {"MASS SPECTROMETRY", MassSpectrometryAdapter.class},
        {"MASS SPECTROMETRY", MassSpectrometry.class},
        {"RNA EDITING", RNAEditing.class},
        {"SIMILARITY", Similarity.class},
        {"DATABASE", SimpleDatabaseReference.class}
    };

    /**
     * Database names of the DR lines and the cross-reference classes. The classes whose
     * getDatabaseName asks this translator are listed, and so are the cross-reference classes
     * with a fixed name, so that these can be created by name as well. A name that two classes
     * use is created as the first one (MEROPS is the SwissProt cross-reference, not the InterPro
     * signature).
     */
    private static final Object[][] DATABASES = {
        {"BioCyc", BioCycReference.class},
        {"CarbBank", CarbBankReference.class},
        {"COMPLUYEAST-2DPAGE", COMPLUYEAST2DPAGEReference.class},
        {"dictyBase", DictyBaseReference.class},
        {"DictyDb", DictyDBReference.class},
        {"DrugBank", DrugBankReference.class},
        {"ECO2DBASE", ECO2DBASEReference.class},
        {"EchoBASE", EchoBASEReference.class},
        {"EcoGene", EcoGeneReference.class},
        {"EMBL", EMBLReference.class},
        {"euHCVdb", EuHCVDbReference.class},
        {"FlyBase", FlyBaseReference.class},
        {"GCRDb", GCRDbReference.class},
        {"Gene3D", Gene3DReference.class},
        {"GeneDB_SPombe", GeneDBSpombeReference.class},
        {"GeneFarm", GeneFarmReference.class},
        {"Genew", GenewReference.class},
        {"GenomeKB", GenomeKBReference.class},
        {"GenomeReviews", GenomeReviews.class},
        {"GermOnline", GermOnlineReference.class},
        {"GlycoSuiteDB", GlycoSuiteDBReference.class},
        {"GO", GOReference.class},
        {"Gramene", GrameneReference.class},
        {"HAMAP", HAMAPReference.class},
        {"HGNC", HGNCReference.class},
        {"H-InvDB", HINVReference.class},
        {"HIV", HIVReference.class},
        {"HPA", HPAReference.class},
        {"HSC-2DPAGE", HSC2DPAGEReference.class},
        {"HSSP", HSSPReference.class},
        {"IntAct", IntActReference.class},
        {"InterPro", InterProReference.class},
        {"KEGG", KEGGReference.class},
        {"LegioList", LegioListReference.class},
        {"Leproma", LepromaReference.class},
        {"LinkHub", LinkHubReference.class},
        {"ListiList", ListiListReference.class},
        {"MAIZE-2DPAGE", MAIZE2DPAGEReference.class},
        {"MaizeDB", MaizeDBReference.class},
        {"Mendel", MendelReference.class},
        {"MEROPS", MEROPSReference.class},
        {"MEROPS", uk.ac.ebi.aristotle.model.interpro.MEROPSReference.class},
        {"MGD", MGDReference.class},
        {"MGI", MGIReference.class},
        {"MIM", MIMReference.class},
        {"MypuList", MypuListReference.class},
        {"OGP", OGPReference.class},
        {"PDB", PDBReference.class},
        {"PeroxiBase", PeroxiBaseReference.class},
        {"PHCI-2DPAGE", PHCI2DPAGEReference.class},
        {"PhosSite", PhosSiteReference.class},
        {"PhotoList", PhotoListReference.class},
        {"PIR", PIRReference.class},
        {"PMMA-2DPAGE", PMMA2DPAGEReference.class},
        {"PptaseDB", PptaseDBReference.class},
        {"Rat-heart-2DPAGE", RatHeart2DPAGEReference.class},
        {"Reactome", ReactomeReference.class},
        {"REBASE", REBASEReference.class},
        {"RGD", RGDReference.class},
        {"RZPD-ProtExp", RZPDReference.class},
        {"SagaList", SagaListReference.class},
        {"SGD", SGDReference.class},
        {"Siena-2DPAGE", Siena2DPAGEReference.class},
        {"SMR", SMRReference.class},
        {"StyGene", StyGeneReference.class},
        {"SubtiList", SubtiListReference.class},
        {"SWISS-2DPAGE", SWISS2DPAGEReference.class},
        {"TIGR", TIGRReference.class},
        {"TRANSFAC", TRANSFACReference.class},
        {"TubercuList", TubercuListReference.class},
        {"UniGene", UniGeneReference.class},
        {"WormBase", WormBaseReference.class},
        {"WormPep", WormPepReference.class},
        {"ZFIN", ZFINReference.class},
        // InterPro member databases (signatures)
        {"PROSITE", PROSITEReference.class},
        {"PRINTS", PRINTSReference.class},
        {"ProDom", ProDomReference.class},
        {"Pfam", PfamReference.class},
        {"SMART", SMARTReference.class},
        {"TIGRFAMs", TIGRFAMsReference.class},
        {"PIRSF", PIRSuperFamilyReference.class},
        {"SUPFAM", SCOPSuperFamilyReference.class},
        {"CATH", CATHSuperFamilyReference.class},
        {"PANTHER", PANTHERReference.class}
    };

    /**
     * Only static methods; no instances.
     */
    private TypeTranslator() {
    }

    /**
     * Creates a new feature for the given feature key, e.g. "BINDING" gives a BindingFeature.
     *
     * @param featureType the feature key of the FT line.
     * @return a new feature with default values.
     * @throws FeatureException if the key is unknown or the feature cannot be made.
     */
    public static SPTRFeature createSPTRFeature(String featureType) throws FeatureException {
        Class featureClass = findClass(FEATURES, featureType);
        if (featureClass == null) {
            throw new AristotleFeatureException("TypeTranslator:createSPTRFeature => Unknown feature type: " + featureType);
        }
        try {
            return (SPTRFeature) newInstance(featureClass);
        } catch (Exception e) {
            throw new AristotleFeatureException(e);
        }
    }

    /**
     * Returns the feature key of the given feature, e.g. "BINDING" for a BindingFeature.
     *
     * @param feature the feature.
     * @return the feature key of the FT line.
     * @throws FeatureException if the class of the feature has no key.
     */
    public static String createFeatureAbbreviation(SPTRFeature feature) throws FeatureException {
        String name = findName(FEATURES, feature);
        if (name == null) {
            throw new AristotleFeatureException("TypeTranslator:createFeatureAbbreviation => Unknown feature class: " + className(feature));
        }
        return name;
    }

    /**
     * Creates a new comment for the given comment topic. Alternative splicing, biophysicochemical
     * properties and mass spectrometry give their adapters.
     *
     * @param commentType the comment topic of the CC line.
     * @return a new comment with default values.
     * @throws SPTRException if the topic is unknown or the comment cannot be made.
     */
    public static SPTRComment createSPTRComment(String commentType) throws SPTRException {
        Class commentClass = findClass(COMMENTS, commentType);
        if (commentClass == null) {
            throw new AristotleSPTRException("TypeTranslator:createSPTRComment => Unknown comment type: " + commentType);
        }
        try {
            return (SPTRComment) newInstance(commentClass);
        } catch (Exception e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Returns the comment topic of the given comment (model class or adapter).
     *
     * @param comment the comment.
     * @return the comment topic of the CC line.
     * @throws SPTRException if the class of the comment has no topic.
     */
    public static String createCommentAbbreviation(SPTRComment comment) throws SPTRException {
        String name = findName(COMMENTS, comment);
        if (name == null) {
            throw new AristotleSPTRException("TypeTranslator:createCommentAbbreviation => Unknown comment class: " + className(comment));
        }
        return name;
    }

    /**
     * Creates a new cross-reference for the given database name, e.g. "PIR" gives a
     * PIRReference.
     *
     * @param databaseName the database name of the DR line.
     * @return a new cross-reference with default values.
     * @throws SPTRException if the name is unknown or the cross-reference cannot be made.
     */
    public static SPTRCrossReference createDatabaseReference(String databaseName) throws SPTRException {
        Class databaseClass = findClass(DATABASES, databaseName);
        if (databaseClass == null) {
            throw new AristotleSPTRException("TypeTranslator:createDatabaseReference => Unknown database: " + databaseName);
        }
        try {
            return (SPTRCrossReference) newInstance(databaseClass);
        } catch (Exception e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Returns the database name of the given cross-reference.
     *
     * @param crossReference the cross-reference.
     * @return the database name of the DR line.
     * @throws SPTRException if the class of the cross-reference has no name.
     */
    public static String createDatabaseAbbreviation(SPTRCrossReference crossReference) throws SPTRException {
        String name = findName(DATABASES, crossReference);
        if (name == null) {
            throw new AristotleSPTRException("TypeTranslator:createDatabaseAbbreviation => Unknown database class: " + className(crossReference));
        }
        return name;
    }

    /**
     * The class paired with the first entry of the table whose name equals the given name, or
     * null. Names are compared exactly, case included; null finds nothing.
     */
    private static Class findClass(Object[][] table, String name) {
        for (int i = 0; i < table.length; i++) {
            if (table[i][0].equals(name)) {
                return (Class) table[i][1];
            }
        }
        return null;
    }

    /**
     * The name paired with the exact class of the given object, or null. Subclasses are not
     * matched, so each class must be listed itself.
     */
    private static String findName(Object[][] table, Object object) {
        if (object == null) {
            return null;
        }
        for (int i = 0; i < table.length; i++) {
            if (table[i][1] == object.getClass()) {
                return (String) table[i][0];
            }
        }
        return null;
    }

    /**
     * A new instance through the public no-argument constructor.
     */
    private static Object newInstance(Class aClass) throws Exception {
        return aClass.getConstructor(new Class[0]).newInstance(new Object[0]);
    }

    private static String className(Object object) {
        return object == null ? "null" : object.getClass().getName();
    }
}
