/*
 * Edits one Swiss-Prot or TrEMBL entry in an Aristotle store. The entry is the reference selected
 * by currentID, and the methods add, read and remove the references and bioobjects linked to it.
 * The entry is held as a graph: the entry reference links to protein (type 0), organism (type 7)
 * and sequence (type 4) bioobjects, and to name, keyword, comment, feature, citation and
 * cross-reference references. Most relations use the shared sptrLink, while contains and includes
 * sections use an SPTRLink built from the section number. Most methods begin with check(), so an
 * SPTRReference must be selected first. Some calls depend on earlier ones: features and fragment
 * flags need a sequence, isoforms need an alternative splicing comment, and splicing, promoter or
 * initiation comments need an alternative products comment. Removal methods unlink relations and
 * mostly end with aristotle.gc().
 */
package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.ECNumber;
import uk.ac.ebi.aristotle.model.GeneName;
import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Name;
import uk.ac.ebi.aristotle.model.OrganismName;
import uk.ac.ebi.aristotle.model.PlasmidName;
import uk.ac.ebi.aristotle.model.ProteinName;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.TissueName;
import uk.ac.ebi.aristotle.model.TransposonName;
import uk.ac.ebi.aristotle.model.ncbi.NCBITaxonomy;
import uk.ac.ebi.aristotle.model.sptr.AlternativeInitiaton;
import uk.ac.ebi.aristotle.model.sptr.AlternativeProduct;
import uk.ac.ebi.aristotle.model.sptr.AlternativePromoter;
import uk.ac.ebi.aristotle.model.sptr.AlternativeSplicing;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.InternalLine;
import uk.ac.ebi.aristotle.model.sptr.Isoform;
import uk.ac.ebi.aristotle.model.sptr.IsoformName;
import uk.ac.ebi.aristotle.model.sptr.MassSpecRange;
import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;
import uk.ac.ebi.aristotle.model.sptr.SPTRKeyword;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SPTROrganismName;
import uk.ac.ebi.aristotle.model.sptr.SPTRProteinName;
import uk.ac.ebi.aristotle.model.sptr.SPTRReference;
import uk.ac.ebi.aristotle.model.sptr.SwissprotReference;
import uk.ac.ebi.aristotle.model.sptr.SwissprotTaxonomy;
import uk.ac.ebi.aristotle.model.sptr.TremblReference;
import uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedCitation;
import uk.ac.ebi.aristotle.model.sptr.comment.BPCProperties;
import uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.BPCProperty;
import uk.ac.ebi.aristotle.model.sptr.feature.FeatureLocation;
import uk.ac.ebi.aristotle.model.uniparc.UniparcSequence;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.feature.FeatureException;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;

/**
 * Most members are package-private and throw ControllerException, wrapping the ModelException
 * raised by the model classes so callers deal with a single exception type.
 */
public abstract class SPTRController extends Controller {

    /**
     * Name type codes for SPTRProteinName: 0 marks the primary name and 1 a synonym. The same
     * numbers also appear as literals in the name, section and isoform code below.
     */
    public static final int PROTEINNAME_TYPE_PRIMARY = 0;

    public static final int PROTEINNAME_TYPE_SYNONYM = 1;

    /**
     * Shared default link type for almost every relation this class creates or queries. Because it
     * is static, every instance and subclass uses the same SPTRLink object. Section proteins are
     * linked with new SPTRLink(sectionType) instead.
     */
    protected final static SPTRLink sptrLink = new SPTRLink();

    /**
     * Runs the base checks, then requires that currentID resolves to an SPTRReference. Any method
     * that starts with check() therefore fails when another kind of reference is selected.
     */
    void check() throws ControllerException {
        super.check();
        Reference ref = aristotle.getReference(currentID);
        if (!(ref instanceof SPTRReference)) {
            throw new ControllerException("CurrentID doesn't point to a SPTRReference!");
        }
    }

    /**
     * Creates a gene bioobject with an empty name vector through the base class and attaches it
     * with sptrLink. The returned ID is what addGeneName and removeGene expect.
     */
    BioobjectID addGene() throws ControllerException {
        check();
        BioobjectID geneID = super.createGene(new Vector(), sptrLink);
        addGene(geneID, sptrLink);
        return geneID;
    }

    /**
     * Detaches a gene and its SPTRGeneName references from the entry. Returns true only if at
     * least one SPTRGeneName was linked to the gene. The gene-to-entry relation is removed whether
     * or not a name matched.
     */
    boolean removeGene(BioobjectID geneID) throws ControllerException {
        check();
        final Set allNameIDs = aristotle.getReferencesToBioobject(geneID, sptrLink);
        // Serves only as a link-type argument to removeAllLinkTypes, so evidence links between the
        // entry and each gene name are dropped along with the sptrLink ones.
        final EvidenceLink dummyLink = new EvidenceLink();
        boolean found = false;

        for (Iterator it = allNameIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference reference = aristotle.getReference(referenceID);

            // Only SPTRGeneName references are unlinked here; other references on the gene stay
            // linked to it.
            if (reference instanceof SPTRGeneName) {
                found = true;
                aristotle.removeAllLinkTypes(currentID, referenceID, sptrLink);
                aristotle.removeAllLinkTypes(currentID, referenceID, dummyLink);
                aristotle.removeRelation(geneID, referenceID, sptrLink);
            }
        }
        aristotle.removeRelation(geneID, currentID, sptrLink);

        return found;
    }

    /**
     * Adds a gene name unless an equal SPTRGeneName is already on the gene; in that case the
     * existing ID is returned and nothing is created. A new name is linked to both the gene and
     * the entry.
     */
    ReferenceID addGeneName(BioobjectID geneID, SPTRGeneName sptrGeneName) throws ControllerException {
        check();
        final ReferenceIDVector nameIDs = getGeneNamesAsReferences(geneID);

        for (Iterator it = nameIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference reference = aristotle.getReference(referenceID);

            if (reference instanceof SPTRGeneName) {
                // Duplicates are judged by SPTRGeneName.equals against the stored objects, not by
                // comparing reference IDs.
                if (sptrGeneName.equals(reference)) {
                    return referenceID;
                }
            }
        }

        final ReferenceID refID = aristotle.createReference(sptrGeneName);

        aristotle.addRelation(geneID, refID, sptrLink);
        aristotle.addRelation(currentID, refID, sptrLink);

        return refID;
    }

    /**
     * Unlinks every gene name equal to the given one from both the gene and the entry, and returns
     * true if any matched. The name references themselves are not deleted here.
     */
    boolean removeGeneName(BioobjectID geneID, SPTRGeneName sptrGeneName) throws ControllerException {
        check();
        final ReferenceIDVector nameIDs = getGeneNamesAsReferences(geneID);
        boolean found = false;

        for (Iterator it = nameIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference reference = aristotle.getReference(referenceID);

            if (reference instanceof SPTRGeneName) {
                if (sptrGeneName.equals(reference)) {
                    aristotle.removeRelation(geneID, referenceID, sptrLink);
                    aristotle.removeRelation(currentID, referenceID, sptrLink);
                    found = true;
                }
            }
        }

        return found;
    }

    /**
     * The wrappers from here to getOrganisms run check() and then pass sptrLink to the base
     * Controller methods, so they only see relations made with that link type.
     */
    BioobjectIDVector getGenes() throws ControllerException {
        check();
        return super.getGenes(sptrLink);
    }

    Vector getGeneNames(BioobjectID geneID) throws ControllerException {
        check();
        return super.getGeneNames(geneID, sptrLink);
    }

    ReferenceIDVector getGeneNamesAsReferences(BioobjectID geneID) throws ControllerException {
        check();
        return super.getGeneNamesAsReferences(geneID, sptrLink);
    }

    GeneName getGeneNameReference(ReferenceID geneNameID) throws ControllerException {
        check();
        return super.getGeneNameReference(geneNameID);
    }

    void addOrganelle(BioobjectID orgID) throws ControllerException {
        check();
        super.addOrganelle(orgID, sptrLink);
    }

    BioobjectID createOrganelle(String name) throws ControllerException {
        check();
        return super.createOrganelle(name, sptrLink);
    }

    BioobjectIDVector getOrganelles() throws ControllerException {
        check();
        return super.getOrganelles(sptrLink);
    }

    BioobjectID createPlasmid(String name) throws ControllerException {
        check();
        return super.createPlasmid(name, sptrLink);
    }

    void addPlasmid(BioobjectID plasmidID) throws ControllerException {
        check();
        super.addPlasmid(plasmidID, sptrLink);
    }

    BioobjectIDVector getPlasmids() throws ControllerException {
        check();
        return super.getPlasmids(sptrLink);
    }

    PlasmidName getPlasmidName(BioobjectID plasmidID) throws ControllerException {
        check();
        return super.getPlasmidName(plasmidID, sptrLink);
    }

    /**
     * Returns the first name reference the base class reports. A plasmid with no name is treated
     * as an error here, not returned as null.
     */
    ReferenceID getPlasmidNameAsReference(BioobjectID plasmidID) throws ControllerException {
        check();
        final ReferenceIDVector nameIDs = super.getPlasmidNameAsReferences(plasmidID, sptrLink);
        if (nameIDs.size() == 0) {
            throw new ControllerException("Given plasmid has no name!");
        }

        return (ReferenceID) nameIDs.get(0);
    }

    BioobjectIDVector getOrganisms() throws ControllerException {
        check();
        return super.getOrganisms(sptrLink);
    }

    /**
     * Unlike the no-argument overload below, this form is supported: it asks the base class for
     * bioobjects of type 9 linked to the given citation with sptrLink.
     */
    BioobjectIDVector getTransposons(ReferenceID citationID) throws ControllerException {
        check();

        return super.getBioobjects(9, citationID, sptrLink);
    }

    /**
     * The transposon, tissue and strain methods from here on always throw, so entries handled by
     * this class never get those bioobjects through it, and callers cannot fall back on the base
     * behaviour.
     */
    BioobjectID createTransposon(String name) throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a transposon to an entry!");
    }

    BioobjectIDVector getTransposons() throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a transposon to an entry!");
    }

    void addTransposon(BioobjectID transposonID) throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a transposon to an entry!");
    }

    TransposonName getTransposonName(BioobjectID transposonID) throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a transposon to an entry!");
    }

    BioobjectID createTissue(String name) throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a tissue to an entry!");
    }

    BioobjectIDVector getTissues() throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a tissue to an entry!");
    }

    void addTissue(BioobjectID tissueID) throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a tissue to an entry!");
    }

    TissueName getTissueName(BioobjectID tissueID) throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a tissue to an entry!");
    }

    BioobjectID createStrain(Vector names) throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a strain to an entry!");
    }

    BioobjectIDVector getStrains() throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a strain to an entry!");
    }

    void addStrain(BioobjectID strainID) throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a strain to an entry!");
    }

    Vector getStrainNames(BioobjectID strainID) throws ControllerException {
        throw new ControllerException("In SwissPort & TrEMBL it is not possible to attach a strain to an entry!");
    }

    /**
     * createProtein and addProtein always throw. In this class, protein bioobjects are created
     * only by addOrganism and addSection.
     */
    BioobjectID createProtein(Vector names) throws ControllerException {
        throw new ControllerException("It is not allowed to create a single protein! Use createSPTRReference instead!");
    }

    void addProtein(BioobjectID proteinID) throws ControllerException {
        throw new ControllerException("It is not allowed to add a single protein!");
    }

    /**
     * Starts from every protein the base class links to the entry with sptrLink, then keeps those
     * whose link types to the entry include an element of allowedLinks. Membership is tested with
     * List.contains, so the result depends on SPTRLink.equals.
     */
    private BioobjectIDVector getProteinsWithFilter(final List allowedLinks) throws ControllerException {
        check();
        final BioobjectIDVector allProteins = super.getProteins(sptrLink);
        final BioobjectIDVector returnVector = new BioobjectIDVector();

        for (Iterator it = allProteins.iterator(); it.hasNext();) {
            BioobjectID proteinID = (BioobjectID) it.next();
            Vector allSPTRLinks = aristotle.getLinkTypes(proteinID, currentID, sptrLink);

            for (Iterator it2 = allSPTRLinks.iterator(); it2.hasNext();) {
                // This local shadows the static sptrLink field inside the inner loop only. It
                // holds each link type found between the protein and the entry.
                SPTRLink sptrLink = (SPTRLink) it2.next();
                if (allowedLinks.contains(sptrLink)) {
                    returnVector.add(proteinID);
                }
            }
        }

        return returnVector;
    }

    /**
     * Builds one SPTRLink per requested section type, e.g. {2, 1} for includes and contains, and
     * returns the proteins linked to the entry with any of them. A ModelException from the
     * SPTRLink constructor is wrapped.
     */
    BioobjectIDVector getSectionProteins(final int[] sectionTypes) throws ControllerException {
        try {
            final List sections = new ArrayList();

            for (int i = 0; i < sectionTypes.length; i++) {
                final int sectionType = sectionTypes[i];
                sections.add(new SPTRLink(sectionType));
            }

            return getProteinsWithFilter(sections);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Filters with a single SPTRLink built from PROTEINNAME_TYPE_PRIMARY (0). findProteinID
     * searches the section proteins separately, through getSectionProteins, after this list.
     */
    BioobjectIDVector getProteins() throws ControllerException {
        try {
            final List directLinks = new ArrayList();
            directLinks.add(new SPTRLink(PROTEINNAME_TYPE_PRIMARY));

            return getProteinsWithFilter(directLinks);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Unfiltered: returns every protein linked with sptrLink, without the link-type test that
     * getProteins applies.
     */
    BioobjectIDVector getAllProteins() throws ControllerException {
        check();
        return super.getProteins(sptrLink);
    }

    /**
     * Generic protein-name access is refused. Protein names here are typed SPTRProteinName
     * objects, reached through the SPTR-specific getters and setters.
     */
    Vector getProteinNames(BioobjectID proteinID) throws ControllerException {
        throw new ControllerException("Please use getSPTRProteinName/getSPTRProteinSynonym instead!");
    }

    void addProteinName(BioobjectID proteinID, String name) throws ControllerException {
        throw new ControllerException("You can't use addProteinName in SPTRController. Please use setSPTRProteinName/setSPTRProteinSynonym instead!");
    }

    /**
     * Attaches an organism by its primary name. If exists finds a type-7 bioobject with an equal
     * primary name, that organism is reused; otherwise a new one is created with three names. The
     * first organism is linked to the entry and to the first protein. Each later organism gets its
     * own new protein bioobject that shares the first protein's names, EC number and sequence.
     * Only the base check runs, not the SPTRReference test in check().
     */
    BioobjectID addOrganism(String primary, String synonym, String trivial, boolean primaryIsFull, boolean isHost) throws ControllerException {
        super.check();

        BioobjectID bioID = null;

        try {
            // synonym, trivial and the two flags only take effect when a new organism is created;
            // a reused organism keeps the names it already has.
            bioID = exists(new SPTROrganismName(primary));
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
        if (bioID == null) {
            try {
                bioID = createOrganismWithName(primary, synonym, trivial, primaryIsFull, isHost);
            }
            catch (ModelException me) {
                throw new ControllerException("ModelException! " + me.getMessage());
            }
        }

        // First organism on the entry: it is linked straight to the entry and to the first protein
        // from getProteins, which must therefore not be empty.
        if (!hasOrganism()) {
            aristotle.addRelation(bioID, currentID, sptrLink);

            Vector temp = getProteins();
            aristotle.addRelation(bioID, (BioobjectID) temp.get(0), sptrLink);
        } else {
            // Every later organism gets its own protein bioobject, but that protein points at the
            // same name references, EC number and sequence bioobject as the first protein.
            BioobjectIDVector proteins = getProteins();
            BioobjectID sptrProteinID = (BioobjectID) proteins.get(0);
            BioobjectID seqID = getReferedSequenceID(sptrProteinID);

            // Created with an empty name vector. The loop below links the existing name references
            // rather than copying them, so both proteins share the same name objects.
            BioobjectID protID = super.createProtein(new Vector(), sptrLink);

            ReferenceIDVector proteinNameIDs = super.getProteinNamesAsReferences(sptrProteinID, sptrLink);
            for (int i = 0; i < proteinNameIDs.size(); i++) {
                ReferenceID nameID = (ReferenceID) proteinNameIDs.elementAt(i);
                aristotle.addRelation(protID, nameID, sptrLink);
            }

            ReferenceID ecNumberID = getECNumberAsReference(sptrProteinID);
            if (ecNumberID != null) {
                aristotle.addRelation(protID, ecNumberID, sptrLink);
            }

            // The new protein shares the first protein's sequence bioobject, which
            // getReferedSequenceID found above.
            aristotle.addRelation(protID, seqID, sptrLink);
            aristotle.addRelation(protID, currentID, sptrLink);

            aristotle.addRelation(protID, bioID, sptrLink);
            aristotle.addRelation(bioID, currentID, sptrLink);
        }

        return bioID;
    }

    /**
     * Delegates to the base removal with sptrLink, then always calls aristotle.gc(), even when
     * nothing was removed. There is no check() call here.
     */
    boolean removeOrganism(BioobjectID organismID) throws ControllerException {
        boolean removed = super.removeOrganism(organismID, sptrLink);
        aristotle.gc();
        return removed;
    }

    /**
     * Free-form organism names are refused. The names are typed and are edited through
     * setOrganismSynonym and setOrganismTrivial.
     */
    void addOrganismName(BioobjectID organismID, String name) throws ControllerException {
        throw new ControllerException("This method is not supported!");
    }

    /**
     * Rewrites, in place, the name of every SPTROrganismName of the given type linked to the
     * organism, so every relation to that reference sees the new text. Type codes follow
     * createOrganismWithName: 0 primary, 1 synonym, 2 trivial. If the organism has no name of that
     * type, nothing changes and no error is raised.
     */
    private void setOrganismName(BioobjectID organismID, String name, int organismType) throws ControllerException {
        // Type 7 is the organism bioobject type, the one createOrganismWithName creates.
        if (organismID.getType() != 7) {
            throw new ControllerException("Given bioobject ID does not point to an organism!");
        }

        final HashSet allReferences = aristotle.getReferencesToBioobject(organismID, sptrLink);

        for (Iterator it = allReferences.iterator(); it.hasNext();) {
            final ReferenceID nameID = (ReferenceID) it.next();
            final Reference reference = aristotle.getReference(nameID);
            if (reference instanceof SPTROrganismName) {
                final SPTROrganismName sptrOrganismName = (SPTROrganismName) reference;
                if (sptrOrganismName.getType() == organismType) {
                    try {
                        sptrOrganismName.setName(name);
                    }
                    catch (ModelException e) {
                        throw new ControllerException(e);
                    }
                }
            }
        }
    }

    /**
     * The synonym is organism name type 1 and the trivial name is type 2, matching the names
     * created in createOrganismWithName.
     */
    void setOrganismSynonym(BioobjectID organismID, String newSynonym) throws ControllerException {
        setOrganismName(organismID, newSynonym, 1);
    }

    void setOrganismTrivial(BioobjectID organismID, String newCommonName) throws ControllerException {
        setOrganismName(organismID, newCommonName, 2);
    }

    /**
     * Finds the organism whose primary (type 0) name equals scientificName and returns that
     * organism's name of the requested type. Example: type 2 returns the trivial name, or an empty
     * string if the organism has none. When no organism matches at all, ignoreIfUnkown decides
     * between an empty string and an exception.
     */
    protected String findOrganismByType(final int type, final String scientificName, final boolean ignoreIfUnkown) throws ControllerException {
        final BioobjectIDVector organismIDs = getOrganisms();

        for (int i = 0; i < organismIDs.size(); i++) {
            final BioobjectID organismID = (BioobjectID) organismIDs.elementAt(i);
            final Vector organismNames = getOrganismNames(organismID, sptrLink);

            for (int j = 0; j < organismNames.size(); j++) {
                final SPTROrganismName sptrOrganismName = (SPTROrganismName) organismNames.elementAt(j);

                // A name matches only when it is the primary (type 0) and its text is exactly
                // equal, case included.
                if (sptrOrganismName.getType() == 0
                    && sptrOrganismName.getName().equals(scientificName)) {
                    // Scans the same organism's names again from the start for the requested type.
                    // Asking for type 0 returns scientificName itself.
                    for (int k = 0; k < organismNames.size(); k++) {
                        final SPTROrganismName name = (SPTROrganismName) organismNames.elementAt(k);
                        if (name.getType() == type) {
                            return name.getName();
                        }
                    }

                    // Reached only when an organism matched but has no name of the requested type.
                    // It returns an empty string even when ignoreIfUnkown is false.
                    return "";
                }
            }
        }

        if (ignoreIfUnkown) {
            return "";
        } else {
            throw new ControllerException("Given organism name " + scientificName + " was not found!");
        }
    }

    /**
     * Same search as findOrganismByType, but returns the organism ID. The ID is returned only if
     * the matched organism also has a name of the requested type; otherwise null comes back
     * regardless of ignoreIfUnknown, which only governs the no-match case.
     */
    protected BioobjectID findOrganismID(final int type, final String scientificName, final boolean ignoreIfUnknown) throws ControllerException {
        final BioobjectIDVector organismIDs = getOrganisms();

        for (int i = 0; i < organismIDs.size(); i++) {
            final BioobjectID organismID = (BioobjectID) organismIDs.elementAt(i);
            final Vector organismNames = getOrganismNames(organismID, sptrLink);

            for (int j = 0; j < organismNames.size(); j++) {
                final SPTROrganismName sptrOrganismName = (SPTROrganismName) organismNames.elementAt(j);
                if (sptrOrganismName.getType() == 0
                    && sptrOrganismName.getName().equals(scientificName)) {
                    for (int k = 0; k < organismNames.size(); k++) {
                        final SPTROrganismName name = (SPTROrganismName) organismNames.elementAt(k);
                        if (name.getType() == type) {
                            return organismID;
                        }
                    }

                    return null;
                }
            }
        }

        if (ignoreIfUnknown) {
            return null;
        } else {
            throw new ControllerException("Given organism name " + scientificName + " was not found!");
        }
    }

    /**
     * Returns the first related bioobject of type 4, the type setSPTRSequence creates for
     * sequences, or null if there is none. If several exist, HashSet iteration order decides which
     * one is returned.
     */
    private BioobjectID getReferedSequenceID(BioobjectID protID) {
        HashSet v = aristotle.getRelatedBioobjects(protID, sptrLink);

        Iterator it = v.iterator();
        BioobjectID id;
        while (it.hasNext()) {
            id = (BioobjectID) it.next();
            if (id.getType() == 4) {
                return id;
            }
        }

        return null;
    }

    /**
     * Creates an organism bioobject (type 7) and three SPTROrganismName references: primary (type
     * 0) carrying the full and host flags, synonym (type 1) and trivial (type 2). Each name is
     * linked to both the organism and the entry, which setOrganismName and findOrganismByType rely
     * on. A ModelException from the name constructors propagates to addOrganism.
     */
    private BioobjectID createOrganismWithName(String primName, String synonym,
                                               String trivial, boolean primaryIsFull, boolean isHost) throws ControllerException, ModelException {
        final BioobjectID bioID = aristotle.createBioobject(7);
        final ReferenceID primaryNameID = aristotle.createReference(new SPTROrganismName(primName, 0, primaryIsFull, isHost));
        final ReferenceID synonymID = aristotle.createReference(new SPTROrganismName(synonym, 1));
        final ReferenceID trivialNameID = aristotle.createReference(new SPTROrganismName(trivial, 2));

        aristotle.addRelation(bioID, primaryNameID, sptrLink);
        aristotle.addRelation(currentID, primaryNameID, sptrLink);

        aristotle.addRelation(bioID, synonymID, sptrLink);
        aristotle.addRelation(currentID, synonymID, sptrLink);

        aristotle.addRelation(bioID, trivialNameID, sptrLink);
        aristotle.addRelation(currentID, trivialNameID, sptrLink);

        return bioID;
    }

    /**
     * True if any bioobject the entry references with sptrLink is an organism (type 7).
     * addOrganism uses this to choose between linking the first organism directly and creating a
     * separate protein.
     */
    private boolean hasOrganism() throws ControllerException {
        super.check();

        HashSet proteins = aristotle.getReferencedBioobjects(currentID, sptrLink);
        Iterator it = proteins.iterator();
        while (it.hasNext()) {
            BioobjectID bioobjectID = (BioobjectID) it.next();
            if (bioobjectID.getType() == 7) {
                return true;
            }
        }

        return false;
    }

    /**
     * For an OrganismName, scans the references getReferenceIDs returns, compares their names with
     * equals, and returns the first type-7 bioobject that references a match. For a ProteinName,
     * returns the first bioobject referencing a match. Any other Name type, or no match, gives
     * null.
     */
    private BioobjectID exists(Name name) {
        if (name instanceof OrganismName) {
            OrganismName on = (OrganismName) name;

            java.util.List all_org_names = aristotle.getReferenceIDs(on);

            for (int i = 0; i < all_org_names.size(); i++) {
                ReferenceID refID = (ReferenceID) all_org_names.get(i);
                OrganismName nameref = (OrganismName) aristotle.getReference(refID);
                if (on.getName().equals(nameref.getName())) {
                    HashSet bioIDs = aristotle.getReferencedBioobjects(refID, sptrLink);
                    Iterator it = bioIDs.iterator();
                    while (it.hasNext()) {
                        BioobjectID bioID = (BioobjectID) it.next();
                        if (bioID.getType() == 7) {
                            return bioID;
                        }
                    }
                }
            }
        } else if (name instanceof ProteinName) {
            ProteinName pn = (ProteinName) name;

            java.util.List all_prot_names = aristotle.getReferenceIDs(pn);

            for (int i = 0; i < all_prot_names.size(); i++) {
                ReferenceID refID = (ReferenceID) all_prot_names.get(i);
                ProteinName nameref = (ProteinName) aristotle.getReference(refID);
                if (pn.getName().equals(nameref.getName())) {
                    return (BioobjectID) aristotle.getReferencedBioobjects(
                            refID, sptrLink
                    ).iterator().next();
                }
            }
        }

        return null;
    }

    /**
     * Creates the entry's sequence on the first call and updates it in place afterwards. On
     * creation, one type-4 bioobject is made, and each protein (type 0) the entry references gets
     * its own new UniparcSequence reference. Negative weights are rejected before anything
     * changes.
     */
    void setSPTRSequence(final String seq, final int mollWeight, final String SeqChecksum) throws ControllerException {
        check();
        if (mollWeight < 0) {
            throw new ControllerException("A negative molecular weight is prohibited!");
        }

        final UniparcSequence oldSeq = getSequenceReference();

        if (oldSeq == null) {
            // One sequence bioobject serves every protein of the entry, although each protein gets
            // a separate UniparcSequence reference in the loop below.
            final BioobjectID seqID = aristotle.createBioobject(4);
            final HashSet bioIDs = aristotle.getReferencedBioobjects(currentID, sptrLink);

            for (Iterator it = bioIDs.iterator(); it.hasNext();) {
                final BioobjectID protID = (BioobjectID) it.next();
                // Only protein bioobjects (type 0) get a sequence; organism bioobjects also
                // referenced by the entry are skipped.
                if (protID.getType() == 0) {
                    try {
                        final UniparcSequence sptrSeq = new UniparcSequence(
                                seq, 0,
                                mollWeight, SeqChecksum
                        );

                        final ReferenceID refID = aristotle.createReference(sptrSeq);
                        // The sequence bioobject and the protein are linked in both directions so
                        // getReferedSequenceID can reach the sequence from the protein. The
                        // entry-to-reference link added below is what getSequenceReference
                        // searches.
                        aristotle.addRelation(seqID, refID, sptrLink);
                        aristotle.addRelation(protID, seqID, sptrLink);
                        aristotle.addRelation(seqID, protID, sptrLink);
                        aristotle.addRelation(currentID, refID, sptrLink);
                    }
                    catch (ModelException me) {
                        throw new ControllerException("ModelException: " + me.getMessage());
                    }
                }
            }
        } else {
            // The update path resets the fragment type to 0, so setFragmentFlag or
            // setFragmentsFlag must be called after this method, not before.
            try {
                oldSeq.setCRC64(SeqChecksum);
                oldSeq.setFragmentType(0);
                oldSeq.setMolecularWeight(mollWeight);
                oldSeq.setSequence(seq);
            }
            catch (ModelException me) {
                throw new ControllerException("ModelException: " + me.getMessage());
            }
        }
    }

    /**
     * Variant without weight or checksum. A new sequence gets weight 0 and an empty checksum,
     * while an existing one only has its residues replaced and keeps its weight, checksum and
     * fragment type. check() runs through getSequenceReference.
     */
    void setSPTRSequence(final String seq) throws ControllerException {
        final UniparcSequence oldSeq = getSequenceReference();

        if (oldSeq == null) {
            final BioobjectID seqID = aristotle.createBioobject(4);
            final HashSet bioIDs = aristotle.getReferencedBioobjects(currentID, sptrLink);

            for (Iterator it = bioIDs.iterator(); it.hasNext();) {
                final BioobjectID protID = (BioobjectID) it.next();

                if (protID.getType() == 0) {
                    try {
                        final UniparcSequence sptrSeq = new UniparcSequence(
                                seq, 0,
                                0, ""
                        );

                        final ReferenceID refID = aristotle.createReference(sptrSeq);
                        aristotle.addRelation(seqID, refID, sptrLink);
                        aristotle.addRelation(protID, seqID, sptrLink);
                        aristotle.addRelation(seqID, protID, sptrLink);
                        aristotle.addRelation(currentID, refID, sptrLink);
                    }
                    catch (ModelException me) {
                        throw new ControllerException("ModelException: " + me.getMessage());
                    }
                }
            }
        } else {
            try {
                oldSeq.setSequence(seq);
            }
            catch (ModelException me) {
                throw new ControllerException("ModelException: " + me.getMessage());
            }
        }
    }

    /**
     * Shared guard for the sequence getters, setters and fragment flags: returns the entry's
     * UniparcSequence, or throws when setSPTRSequence has not run yet.
     */
    private UniparcSequence checkSequence() throws ControllerException {
        final UniparcSequence seqRef = getSequenceReference();

        if (seqRef == null) {
            throw new ControllerException("No sequence available!");
        }

        return seqRef;
    }

    String getSPTRSequence() throws ControllerException {
        return checkSequence().getSequence();
    }

    int getSPTRSequenceLength() throws ControllerException {
        return checkSequence().getSequenceLength();
    }

    void setSPTRSequenceCRC64(final String crc64) throws ControllerException {
        try {
            checkSequence().setCRC64(crc64);
        }
        catch (ModelException me) {
            throw new ControllerException("ModelException: " + me.getMessage());
        }
    }

    String getSPTRSequenceCRC64() throws ControllerException {
        return checkSequence().getCRC64();
    }

    /**
     * Negative weights are rejected before the sequence lookup, so that error is raised even when
     * the entry has no sequence.
     */
    void setSPTRSequenceMolecularWeight(int molWeight) throws ControllerException {
        if (molWeight < 0) {
            throw new ControllerException("A negative molecular weight is prohibited!");
        }

        final UniparcSequence seq_ref = checkSequence();
        try {
            seq_ref.setMolecularWeight(molWeight);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    int getSPTRSequenceMolecularWeight() throws ControllerException {
        return checkSequence().getMolecularWeight();
    }

    /**
     * Returns the first UniparcSequence among the entry's sptrLink reference relations, in HashSet
     * order, or null. setSPTRSequence links each sequence reference it creates to the entry so
     * that this lookup finds it.
     */
    UniparcSequence getSequenceReference() throws ControllerException {
        check();
        final HashSet v = aristotle.getReferenceRelations(currentID, sptrLink);
        final Iterator it = v.iterator();
        while (it.hasNext()) {
            final ReferenceID refID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(refID);

            if (ref instanceof UniparcSequence) {
                return (UniparcSequence) ref;
            }
        }

        return null;
    }

    /**
     * Accession numbers are stored on the SPTRReference itself, not as separate references. A
     * ModelException from the model is wrapped.
     */
    void addSPTRAccessionNumber(String acc) throws ControllerException {
        check();
        SPTRReference sptrRef = (SPTRReference) aristotle.getReference(currentID);
        try {
            sptrRef.addAccessionNumber(acc);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    Vector getSPTRAccessionNumbers() throws ControllerException {
        check();
        SPTRReference sptrRef = (SPTRReference) aristotle.getReference(currentID);
        // Copied into a new Vector, so changing the returned vector does not change the entry.
        return new Vector(Arrays.asList(sptrRef.getAccessionNumbers()));
    }

    /**
     * Returns the model's own result for the removal; a ModelException is wrapped.
     */
    boolean removeSPTRAccessionNumber(String accessionNumber) throws ControllerException {
        check();
        SPTRReference sptrRef = (SPTRReference) aristotle.getReference(currentID);
        boolean success = false;
        try {
            success = sptrRef.removeAccessionNumber(accessionNumber);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
        return success;
    }

    /**
     * Creates one new primary name (type 0). For each protein from getProteins, it replaces the
     * primary name linked to both that protein and the entry with the new one, or attaches the new
     * name when the protein has none. The old primary names are only unlinked. A protein with two
     * primary names makes the method throw partway through the loop.
     */
    ReferenceID setSPTRProteinName(String name) throws ControllerException {
        check();
        BioobjectIDVector allProteins = getProteins();
        ReferenceID nameID = null;
        try {
            nameID = aristotle.createReference(new SPTRProteinName(name, 0));
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }

        for (int i = 0; i < allProteins.size(); i++) {
            BioobjectID bioID = (BioobjectID) allProteins.elementAt(i);
            ReferenceIDVector proteinNameIDs = super.getProteinNamesAsReferences(bioID, sptrLink);
            boolean primaryFound = false;

            for (int j = 0; j < proteinNameIDs.size(); j++) {
                ReferenceID proteinNameID = (ReferenceID) proteinNameIDs.elementAt(j);
                // Names not linked to the current entry are skipped, so only this entry's primary
                // name is replaced.
                if (super.isExistingRelation(currentID, proteinNameID, sptrLink)) {

                    Reference reference = aristotle.getReference(proteinNameID);
                    if (reference instanceof SPTRProteinName) {
                        SPTRProteinName sptrProteinName = (SPTRProteinName) reference;
                        if (sptrProteinName.getType() == 0) {
                            if (primaryFound) {
                                throw new ControllerException("There are TWO primary protein names for one protein!");
                            }
                            primaryFound = true;
                            aristotle.removeRelation(currentID, proteinNameID, sptrLink);
                            aristotle.removeRelation(bioID, proteinNameID, sptrLink);
                            aristotle.addRelation(currentID, nameID, sptrLink);
                            aristotle.addRelation(bioID, nameID, sptrLink);
                        }
                    }
                }
            }

            if (!primaryFound) {
                aristotle.addRelation(currentID, nameID, sptrLink);
                aristotle.addRelation(bioID, nameID, sptrLink);
            }
        }

        // The isKnownReferenceID test after gc is how the method detects that no protein received
        // the new name, for example when getProteins returned an empty list.
        aristotle.gc();

        if (!aristotle.isKnownReferenceID(nameID)) {
            throw new ControllerException("Something is wrong! The generated protein name was not attached to a protein!");
        }

        return nameID;
    }

    /**
     * Adds a synonym (name type 1) to each protein from getProteins, unless that protein already
     * has an entry-linked synonym with the same text. When a match exists, its ID is returned and
     * the newly created reference stays unlinked. Equal duplicate synonyms on one protein are
     * unlinked, and the first one is linked again to the protein and the entry.
     */
    ReferenceID addSPTRProteinSynonym(String synonym) throws ControllerException {
        check();
        BioobjectIDVector allProteins = getProteins();
        ReferenceID nameID = null;
        try {
            nameID = aristotle.createReference(new SPTRProteinName(synonym, 1));
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }

        for (int i = 0; i < allProteins.size(); i++) {
            BioobjectID proteinID = (BioobjectID) allProteins.elementAt(i);
            ReferenceIDVector allProteinNameIDs = super.getProteinNamesAsReferences(proteinID, sptrLink);
            ReferenceID sameSynonym = null;

            for (int j = 0; j < allProteinNameIDs.size(); j++) {
                ReferenceID proteinNameID = (ReferenceID) allProteinNameIDs.elementAt(j);
                Reference reference = aristotle.getReference(proteinNameID);
                if (reference instanceof SPTRProteinName) {
                    SPTRProteinName sptrProteinName = (SPTRProteinName) reference;
                    if (sptrProteinName.getType() == 1) {
                        if (super.isExistingRelation(currentID, proteinNameID, sptrLink)) {
                            if (sptrProteinName.getName().equals(synonym)) {
                                if (sameSynonym == null) {
                                    sameSynonym = proteinNameID;
                                } else {
                                    aristotle.removeRelation(currentID, proteinNameID, sptrLink);
                                    aristotle.removeRelation(proteinID, proteinNameID, sptrLink);
                                    aristotle.addRelation(currentID, sameSynonym, sptrLink);
                                    aristotle.addRelation(proteinID, sameSynonym, sptrLink);
                                }
                            }
                        }
                    }
                }
            }

            if (sameSynonym == null) {
                aristotle.addRelation(currentID, nameID, sptrLink);
                aristotle.addRelation(proteinID, nameID, sptrLink);
            } else {
                // nameID is reassigned here, so any later protein in the loop that lacks the
                // synonym gets linked to this existing reference instead of the newly created one.
                nameID = sameSynonym;
            }
        }

        aristotle.gc();

        if (!aristotle.isKnownReferenceID(nameID)) {
            throw new ControllerException("Something is wrong! Generated synonym was not attached to a protein!");
        }

        return nameID;
    }

    /**
     * Unlinks every entry-linked synonym with exactly this text from each protein and from the
     * entry, and returns true if at least one was removed. No gc runs here.
     */
    boolean removeSPTRProteinSynonym(String synonym) throws ControllerException {
        check();
        BioobjectIDVector proteinIDs = getProteins();
        boolean found = false;

        for (int i = 0; i < proteinIDs.size(); i++) {
            BioobjectID proteinID = (BioobjectID) proteinIDs.elementAt(i);
            ReferenceIDVector allNameIDs = getProteinNamesAsReferences(proteinID, sptrLink);

            for (int j = 0; j < allNameIDs.size(); j++) {
                ReferenceID nameID = (ReferenceID) allNameIDs.elementAt(j);
                Reference nameReference = aristotle.getReference(nameID);

                if (nameReference instanceof SPTRProteinName) {
                    SPTRProteinName sptrProteinName = (SPTRProteinName) nameReference;

                    if (sptrProteinName.getType() == 1) {
                        if (super.isExistingRelation(currentID, nameID, sptrLink)) {
                            if (sptrProteinName.getName().equals(synonym)) {
                                aristotle.removeRelation(currentID, nameID, sptrLink);
                                aristotle.removeRelation(proteinID, nameID, sptrLink);
                                found = true;
                            }
                        }
                    }
                }
            }
        }

        return found;
    }

    /**
     * Reads the primary name of the first protein from getProteins, provided that name is also
     * linked to the entry; returns null if there is none. elementAt(0) throws
     * ArrayIndexOutOfBoundsException when the entry has no protein.
     */
    String getSPTRProteinName() throws ControllerException {
        check();
        BioobjectIDVector allProteins = getProteins();
        BioobjectID bioID = (BioobjectID) allProteins.elementAt(0);

        ReferenceIDVector proteinNameIDs = super.getProteinNamesAsReferences(bioID, sptrLink);

        for (int i = 0; i < proteinNameIDs.size(); i++) {
            ReferenceID nameID = (ReferenceID) proteinNameIDs.elementAt(i);
            Reference reference = aristotle.getReference(nameID);

            if (reference instanceof SPTRProteinName) {
                SPTRProteinName sptrProteinName = (SPTRProteinName) reference;
                if (sptrProteinName.getType() == 0) {
                    if (super.isExistingRelation(currentID, nameID, sptrLink)) {
                        return sptrProteinName.getName();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the name only if it is a primary (type 0) SPTRProteinName linked to the entry. Any
     * other reference, or a name not linked to the entry, gives null rather than an error.
     */
    SPTRProteinName getSPTRProteinName(ReferenceID nameID) throws ControllerException {
        check();

        final Reference reference = aristotle.getReference(nameID);
        if (reference instanceof SPTRProteinName) {
            final SPTRProteinName sptrProteinName = (SPTRProteinName) reference;

            if (sptrProteinName.getType() == 0) {
                if (super.isExistingRelation(currentID, nameID, sptrLink)) {
                    return sptrProteinName;
                }
            }
        }

        return null;
    }

    /**
     * Counterpart for synonyms (type 1), with the same null result on any mismatch.
     */
    SPTRProteinName getSPTRProteinSynonym(ReferenceID nameID) throws ControllerException {
        check();

        final Reference reference = aristotle.getReference(nameID);
        if (reference instanceof SPTRProteinName) {
            final SPTRProteinName sptrProteinName = (SPTRProteinName) reference;

            if (sptrProteinName.getType() == 1) {
                if (super.isExistingRelation(currentID, nameID, sptrLink)) {
                    return sptrProteinName;
                }
            }
        }

        return null;
    }

    /**
     * ID form of getSPTRProteinName(): it uses the same first protein and throws the same way when
     * the entry has no protein.
     */
    ReferenceID getSPTRProteinNameReferenceID() throws ControllerException {
        check();
        BioobjectIDVector allProteins = getProteins();
        BioobjectID bioID = (BioobjectID) allProteins.elementAt(0);

        ReferenceIDVector proteinNameIDs = super.getProteinNamesAsReferences(bioID, sptrLink);

        for (int i = 0; i < proteinNameIDs.size(); i++) {
            ReferenceID nameID = (ReferenceID) proteinNameIDs.elementAt(i);
            Reference reference = aristotle.getReference(nameID);

            if (reference instanceof SPTRProteinName) {
                SPTRProteinName sptrProteinName = (SPTRProteinName) reference;

                if (sptrProteinName.getType() == 0) {
                    if (super.isExistingRelation(currentID, nameID, sptrLink)) {
                        return nameID;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the synonym IDs of the first protein from getProteins that are also linked to the
     * entry; the primary name is excluded.
     */
    ReferenceIDVector getSPTRProteinSynonymsAsReferences() throws ControllerException {
        check();

        final BioobjectIDVector allProteins = getProteins();
        final BioobjectID bioID = (BioobjectID) allProteins.elementAt(0);
        final ReferenceIDVector proteinNameIDs = super.getProteinNamesAsReferences(bioID, sptrLink);
        final ReferenceIDVector returnVector = new ReferenceIDVector();

        for (int i = 0; i < proteinNameIDs.size(); i++) {
            final ReferenceID nameID = (ReferenceID) proteinNameIDs.elementAt(i);
            final Reference reference = aristotle.getReference(nameID);

            if (reference instanceof SPTRProteinName) {
                final SPTRProteinName sptrProteinName = (SPTRProteinName) reference;

                if (sptrProteinName.getType() == 1) {
                    if (super.isExistingRelation(currentID, nameID, sptrLink)) {
                        returnVector.add(nameID);
                    }
                }
            }
        }

        return returnVector;
    }

    /**
     * Text form of getSPTRProteinSynonymsAsReferences, with the same first-protein rule.
     */
    Vector getSPTRProteinSynonyms() throws ControllerException {
        check();
        BioobjectIDVector allProteins = getProteins();
        BioobjectID bioID = (BioobjectID) allProteins.elementAt(0);
        ReferenceIDVector proteinNameIDs = super.getProteinNamesAsReferences(bioID, sptrLink);
        Vector returnVector = new Vector();

        for (int i = 0; i < proteinNameIDs.size(); i++) {
            ReferenceID nameID = (ReferenceID) proteinNameIDs.elementAt(i);
            Reference reference = aristotle.getReference(nameID);

            if (reference instanceof SPTRProteinName) {
                SPTRProteinName sptrProteinName = (SPTRProteinName) reference;

                if (sptrProteinName.getType() == 1) {
                    if (super.isExistingRelation(currentID, nameID, sptrLink)) {
                        returnVector.add(sptrProteinName.getName());
                    }
                }
            }
        }

        return returnVector;
    }

    /**
     * Builds a feature object from its type string through TypeTranslator and stores it without
     * linking it. Any exception from translation or storage becomes a ControllerException carrying
     * only the message. Attach the feature with addSPTRFeature.
     */
    ReferenceID createSPTRFeature(String featureType) throws ControllerException {

        ReferenceID featureID = null;

        try {
            featureID = aristotle.createReference(TypeTranslator.createSPTRFeature(featureType));
        }
        catch (Exception e) {
            throw new ControllerException(e.getMessage());
        }

        return featureID;
    }

    /**
     * Calls getSPTRFeature only for its checks and cast. The feature is then linked to the entry
     * and to each protein's sequence bioobject. getSPTRFeatures reads features from the sequence
     * bioobject, so setSPTRSequence must run first for the feature to be listed.
     */
    void addSPTRFeature(ReferenceID featureID) throws ControllerException {
        getSPTRFeature(featureID);
        aristotle.addRelation(currentID, featureID, sptrLink);

        BioobjectIDVector proteinIDs = getProteins();

        for (int i = 0; i < proteinIDs.size(); i++) {
            BioobjectID protID = (BioobjectID) proteinIDs.elementAt(i);
            // seqID is null for a protein that has no sequence bioobject yet.
            BioobjectID seqID = getReferedSequenceID(protID);
            aristotle.addRelation(seqID, featureID, sptrLink);
        }
    }

    /**
     * Unlinks each feature from the entry and from every protein's sequence bioobject, then runs
     * gc once at the end. The protein list is read again for each feature.
     */
    void removeAllSPTRFeatures() throws ControllerException {
        ReferenceIDVector featureIDs = this.getSPTRFeatures();
        for (int i = 0; i < featureIDs.size(); i++) {
            ReferenceID featureID = (ReferenceID) featureIDs.elementAt(i);
            aristotle.removeAllLinkTypes(currentID, featureID, sptrLink);

            BioobjectIDVector proteinIDs = this.getProteins();
            for (int j = 0; j < proteinIDs.size(); j++) {
                BioobjectID protID = (BioobjectID) proteinIDs.elementAt(j);
                BioobjectID seqID = getReferedSequenceID(protID);
                aristotle.removeAllLinkTypes(seqID, featureID, sptrLink);
            }
        }
        aristotle.gc();
    }

    /**
     * Checks that the ID points to an SPTRFeature, then unlinks it from the entry and from each
     * protein's sequence bioobject. Returns true whenever the type check passes, whether or not
     * the feature was attached.
     */
    boolean removeSPTRFeature(ReferenceID featureID) throws ControllerException {
        Reference ref = checkReferenceID(featureID);

        if (!(ref instanceof SPTRFeature)) {
            throw new ControllerException("Given ReferenceID does not point to " +
                                          "a SPTRFeature!");
        }

        aristotle.removeAllLinkTypes(currentID, featureID, sptrLink);

        BioobjectIDVector proteinIDs = getProteins();
        for (int i = 0; i < proteinIDs.size(); i++) {
            BioobjectID protID = (BioobjectID) proteinIDs.elementAt(i);
            BioobjectID seqID = getReferedSequenceID(protID);
            aristotle.removeAllLinkTypes(seqID, featureID, sptrLink);
        }
        aristotle.gc();

        return true;
    }

    /**
     * Validates the ID with checkReferenceID and casts it. A reference that is not a feature
     * causes a ClassCastException rather than a ControllerException.
     */
    SPTRFeature getSPTRFeature(ReferenceID featureID) throws ControllerException {
        check();
        Reference reference = checkReferenceID(featureID);
        return (SPTRFeature) reference;
    }

    /**
     * Takes the sequence bioobject of the first protein that has one and returns its SPTRFeature
     * references, in the order getOrderedReferencesToBioobject gives them.
     */
    ReferenceIDVector getSPTRFeatures() throws ControllerException {
        check();

        BioobjectIDVector protIDs = getProteins();
        BioobjectID seqID = null;
        final ReferenceIDVector returnVector = new ReferenceIDVector();

        for (int i = 0; i < protIDs.size(); i++) {
            BioobjectID proteinID = (BioobjectID) protIDs.elementAt(i);
            seqID = getReferedSequenceID(proteinID);
            if (seqID != null) {
                // Stops at the first protein with a sequence. setSPTRSequence links a single
                // sequence bioobject to all proteins, so any of them leads to the same features.
                break;
            }
        }

        final ArrayList allRefs = aristotle.getOrderedReferencesToBioobject(seqID, sptrLink);
        Iterator it = allRefs.iterator();
        while (it.hasNext()) {
            final ReferenceID refID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(refID);

            if (ref instanceof SPTRFeature) {
                returnVector.add(refID);
            }
        }

        return returnVector;
    }

    /**
     * Sets the location on the stored feature object directly. There is no check() and no type
     * test, so the ID must already point to an SPTRFeature. A FeatureException is rethrown with
     * its message only.
     */
    public void setFeatureLocation(final ReferenceID featureID, final FeatureLocation location) throws ControllerException {
        final SPTRFeature feature = (SPTRFeature) aristotle.getReference(featureID);
        try {
            feature.setLocation(location);
        }
        catch (FeatureException e) {
            throw new ControllerException(e.getMessage());
        }
    }

    /**
     * The given value is stored with setEntryName on the SPTRReference. A ModelException is
     * rethrown with its message only.
     */
    void setSPTRIDName(String accessionNumber) throws ControllerException {
        check();

        SPTRReference sptrRef = (SPTRReference) aristotle.getReference(currentID);
        try {
            sptrRef.setEntryName(accessionNumber);
        }
        catch (ModelException e) {
            throw new ControllerException(e.getMessage());
        }
    }

    String getSPTRIDName() throws ControllerException {
        check();
        SPTRReference sptrRef = (SPTRReference) aristotle.getReference(currentID);
        return sptrRef.getEntryName();
    }

    /**
     * The SQ-line and ID-line lengths are separate stored values. Both setters reject values below
     * 1, and both getters treat a stored value below 1 as unset and throw.
     */
    void setSPTRSequenceLengthOfSQLine(final int length) throws ControllerException {
        check();

        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);

        if (length < 1) {
            throw new ControllerException("It is not possible to set a sequence length to zero (or less)!");
        }
        sp.setPreliminarySequenceLengthSQ(length);
    }

    int getSPTRSequenceLengthOfSQLine() throws ControllerException {
        check();

        int length = ((SPTRReference) aristotle.getReference(currentID)).
                getPreliminarySequenceLengthSQ();

        if (length < 1) {
            throw new ControllerException("Preliminary sequence length wasn't set properly!!");
        }

        return length;
    }

    void setSPTRSequenceLengthOfIDLine(final int length) throws ControllerException {
        check();

        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);

        if (length < 1) {
            throw new ControllerException("It is not possible to set a sequence length to zero (or less)!");
        }
        sp.setPreliminarySequenceLengthID(length);
    }

    int getSPTRSequenceLengthOfIDLine() throws ControllerException {
        check();

        int length = ((SPTRReference) aristotle.getReference(currentID)).
                getPreliminarySequenceLengthID();

        if (length < 1) {
            throw new ControllerException("Preliminary sequence length was'nt set properly!");
        }

        return length;
    }


    /**
     * Adds a contains (1) or includes (2) section identified by its primary name, returning the
     * existing name ID if that section type already has a primary name with this text. Otherwise
     * it creates a primary SPTRProteinName and a new protein bioobject (type 0), then links entry,
     * protein and name with SPTRLink(sectionType); getSectionProteins relies on that link to pick
     * out section proteins.
     */
    private ReferenceID addSection(int sectionType, String primaryName) throws ControllerException {
        final ReferenceIDVector existingNameIDs = getSectionNameReferences(sectionType, null);
        Iterator it = existingNameIDs.iterator();

        while (it.hasNext()) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            // The cast is sound because getSectionNameReferences returns only IDs that passed an
            // SPTRProteinName test.
            final SPTRProteinName existingProteinName = (SPTRProteinName) aristotle.getReference(referenceID);

            if (existingProteinName.getName().equals(primaryName) && existingProteinName.getType() == 0) {
                return referenceID;
            }
        }

        try {
            final ReferenceID newNameID = aristotle.createReference(new SPTRProteinName(primaryName, 0));
            final BioobjectID newBioobjectID = aristotle.createBioobject(0);
            final SPTRLink newLink = new SPTRLink(sectionType);

            // The name is linked to the entry as well as to the section protein, like every other
            // name in this class.
            aristotle.addRelation(currentID, newNameID, newLink);
            aristotle.addRelation(newBioobjectID, currentID, newLink);
            aristotle.addRelation(newBioobjectID, newNameID, newLink);
            aristotle.addRelation(newBioobjectID, currentID, newLink);

            return newNameID;
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Removes the first section whose primary name matches. Its synonyms go first, then each EC
     * number, then the name and protein relations. Returns false if no primary name matches.
     */
    private boolean removeSection(int sectionType, String primaryName) throws ControllerException {
        try {
            final ReferenceIDVector existingNameIDs = getSectionNameReferences(sectionType, null);
            Iterator it = existingNameIDs.iterator();

            while (it.hasNext()) {
                final ReferenceID nameID = (ReferenceID) it.next();
                final SPTRProteinName existingProteinName = (SPTRProteinName) aristotle.getReference(nameID);

                if (existingProteinName.getName().equals(primaryName) && existingProteinName.getType() == 0) {
                    removeSectionSynonyms(sectionType, nameID, primaryName);

                    // The EC numbers are read before removal starts; each removeSectionECNumber
                    // call in the loop runs gc.
                    List ecNumbers = getSectionECNumbers(sectionType, nameID, primaryName);

                    for (Iterator it2 = ecNumbers.iterator(); it2.hasNext();) {
                        final ECNumber ecNumber = (ECNumber) it2.next();
                        removeSectionECNumber(sectionType, nameID, primaryName, ecNumber.toString());
                    }

                    // The protein is looked up before the name relations are removed, because
                    // getSectionProtein identifies it by the protein-to-name relation.
                    final BioobjectID proteinID = getSectionProtein(sectionType, nameID);
                    final SPTRLink sectionLink = new SPTRLink(sectionType);
                    aristotle.removeRelation(currentID, nameID, sectionLink);
                    aristotle.removeRelation(proteinID, nameID, sectionLink);
                    aristotle.removeRelation(proteinID, currentID, sectionLink);
                    return true;
                }
            }
            return false;
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Finds the section protein that holds the given primary name by testing the protein-to-name
     * relation, and throws if none does. Every section synonym and EC-number helper goes through
     * this lookup.
     */
    private BioobjectID getSectionProtein(final int sectionType, final ReferenceID primaryNameID) throws ControllerException {
        final BioobjectIDVector allSectionProteinIDs = getSectionProteins(new int[]{sectionType});

        for (Iterator it = allSectionProteinIDs.iterator(); it.hasNext();) {

            final BioobjectID proteinID = (BioobjectID) it.next();
            if (isExistingRelation(proteinID, primaryNameID, sptrLink)) {
                return proteinID;
            }
        }
        throw new ControllerException(
                "Cannot find corresponding protein for given protein name ID: " + primaryNameID
        );
    }

    /**
     * Collects SPTRProteinName IDs, primaries and synonyms together, either from every protein of
     * the section type (when relatedProteinID is null) or from the one given protein. Callers
     * filter by name type themselves.
     */
    private ReferenceIDVector getSectionNameReferences(final int sectionType, final BioobjectID relatedProteinID) throws ControllerException {
        final BioobjectIDVector sectionProteinIDs = new BioobjectIDVector();

        if (relatedProteinID == null) {
            sectionProteinIDs.addAll(getSectionProteins(new int[]{sectionType}));
        } else {
            sectionProteinIDs.add(relatedProteinID);
        }

        final ReferenceIDVector returnVector = new ReferenceIDVector();
        for (Iterator it = sectionProteinIDs.iterator(); it.hasNext();) {
            final BioobjectID proteinID = (BioobjectID) it.next();
            final ArrayList allRefIDs = aristotle.getOrderedReferencesToBioobject(proteinID, sptrLink);

            for (Iterator it2 = allRefIDs.iterator(); it2.hasNext();) {
                final ReferenceID referenceID = (ReferenceID) it2.next();

                final Reference reference = aristotle.getReference(referenceID);
                if (reference instanceof SPTRProteinName) {
                    returnVector.add(referenceID);
                }
            }
        }

        return returnVector;
    }

    /**
     * Returns the name objects of one name type: 0 for primary, 1 for synonym. For example,
     * getSectionNames(2, 0, null) lists the primary names of all includes sections.
     */
    private List getSectionNames(final int sectionType, final int nameType, final BioobjectID relatedProteinID) throws ControllerException {
        final ArrayList returnList = new ArrayList();
        final ReferenceIDVector nameIDs = getSectionNameReferences(sectionType, relatedProteinID);
        Iterator it = nameIDs.iterator();

        while (it.hasNext()) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final SPTRProteinName name = (SPTRProteinName) aristotle.getReference(referenceID);

            if (name.getType() == nameType) {
                returnList.add(name);
            }
        }

        return returnList;
    }

    /**
     * Resolves primary-name text to its name ID within the section type. A null text or an unknown
     * name throws. The helpers use this when they are called with a name string instead of an ID.
     */
    private ReferenceID findSectionPrimaryNameID(final int sectionType, final String potentialName) throws ControllerException {
        if (potentialName == null) {
            throw new ControllerException("Cannot find contains/includes section without primary protein name");
        }

        final ReferenceIDVector allNameIDs = getSectionNameReferences(sectionType, null);

        for (Iterator it = allNameIDs.iterator(); it.hasNext();) {
            final ReferenceID nameID = (ReferenceID) it.next();
            final SPTRProteinName ppn = (SPTRProteinName) aristotle.getReference(nameID);
            if (ppn.getType() == 0 && ppn.getName().equals(potentialName)) {
                return nameID;
            }
        }

        throw new ControllerException("Unknown protein name: " + potentialName);
    }

    /**
     * Adds a synonym to the section protein of the given primary name, skipping it if a synonym
     * with equal text is already there. Either primaryNameID or belongsToPrimaryName must identify
     * the primary; the ID is used when both are given. The new name is linked to the protein and
     * the entry with SPTRLink(sectionType).
     */
    private void addSectionSynonym(final int sectionType, ReferenceID primaryNameID, final String belongsToPrimaryName, final String synonym) throws ControllerException {
        if (primaryNameID == null) {
            primaryNameID = findSectionPrimaryNameID(sectionType, belongsToPrimaryName);
        }

        final List existingSynonyms = getSectionSynonyms(sectionType, primaryNameID, belongsToPrimaryName);
        for (Iterator it = existingSynonyms.iterator(); it.hasNext();) {
            if (((SPTRProteinName) it.next()).getName().equals(synonym)) {
                return;
            }
        }

        try {
            final BioobjectID sectionProtein = getSectionProtein(sectionType, primaryNameID);

            final ReferenceID newNameID = aristotle.createReference(new SPTRProteinName(synonym, 1));

            final SPTRLink newLink = new SPTRLink(sectionType);

            aristotle.addRelation(sectionProtein, newNameID, newLink);
            aristotle.addRelation(currentID, newNameID, newLink);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Returns the synonym objects (type 1) of the single section protein that holds the primary
     * name.
     */
    private List getSectionSynonyms(final int sectionType, ReferenceID primaryNameID, final String belongsToPrimaryName) throws ControllerException {
        if (primaryNameID == null) {
            primaryNameID = findSectionPrimaryNameID(sectionType, belongsToPrimaryName);
        }

        final BioobjectID sectionProteinID = getSectionProtein(sectionType, primaryNameID);
        return getSectionNames(sectionType, 1, sectionProteinID);
    }

    /**
     * Passing a null synonym makes removeSectionSynonym remove every synonym of the section.
     */
    private boolean removeSectionSynonyms(final int sectionType, ReferenceID primaryNameID, final String belongsToPrimaryName) throws ControllerException {
        return removeSectionSynonym(sectionType, primaryNameID, belongsToPrimaryName, null);
    }

    /**
     * Unlinks the matching synonyms, or all synonyms when synonym is null, from the section
     * protein and the entry, and returns true if any were found. Primary names are never touched
     * because only type 1 names are considered.
     */
    private boolean removeSectionSynonym(final int sectionType, ReferenceID primaryNameID, final String belongsToPrimaryName, final String synonym) throws ControllerException {
        if (primaryNameID == null) {
            primaryNameID = findSectionPrimaryNameID(sectionType, belongsToPrimaryName);
        }

        try {
            final BioobjectID sectionProteinID = getSectionProtein(sectionType, primaryNameID);
            final ReferenceIDVector allNameIDs = getSectionNameReferences(sectionType, sectionProteinID);
            final SPTRLink linkType = new SPTRLink(sectionType);

            boolean found = false;

            for (Iterator it = allNameIDs.iterator(); it.hasNext();) {
                final ReferenceID nameID = (ReferenceID) it.next();
                final SPTRProteinName synonymObject = (SPTRProteinName) aristotle.getReference(nameID);

                if (synonymObject.getType() == 1) {
                    if (synonym == null || synonym.equals(synonymObject.getName())) {
                        found = true;
                        aristotle.removeRelation(sectionProteinID, nameID, linkType);
                        aristotle.removeRelation(currentID, nameID, linkType);
                    }
                }
            }

            return found;
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Parses the EC string into an ECNumber (a ModelException for bad input is wrapped) and adds
     * it to the section protein unless an equal one is already there. The reference is created
     * only after the duplicate check, so a repeated call creates nothing.
     */
    private void addSectionECNumber(int sectionType, ReferenceID primaryNameID, String belongsToPrimaryName, String ecNumberString) throws ControllerException {
        if (primaryNameID == null) {
            primaryNameID = findSectionPrimaryNameID(sectionType, belongsToPrimaryName);
        }

        try {
            // Null is passed for the name string because primaryNameID has already been resolved
            // above.
            final List existingECNumbers = getSectionECNumbers(sectionType, primaryNameID, null);
            final ECNumber newECNumber = new ECNumber(ecNumberString);

            // The duplicate test relies on ECNumber.equals, so an equal number stored as a
            // different reference still counts as present.
            if (existingECNumbers.contains(newECNumber)) {
                return;
            }

            final ReferenceID ecNumberID = aristotle.createReference(newECNumber);
            final BioobjectID sectionProteinID = getSectionProtein(sectionType, primaryNameID);
            final SPTRLink linkType = new SPTRLink(sectionType);

            aristotle.addRelation(sectionProteinID, ecNumberID, linkType);
            aristotle.addRelation(currentID, ecNumberID, linkType);

        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Unlinks the first EC number equal to the parsed string from the section protein and the
     * entry, runs gc and returns true. Returns false when none is equal.
     */
    private boolean removeSectionECNumber(int sectionType, ReferenceID primaryNameID, String belongsToPrimaryName, String ecNumberString) throws ControllerException {
        if (primaryNameID == null) {
            primaryNameID = findSectionPrimaryNameID(sectionType, belongsToPrimaryName);
        }

        try {
            final ECNumber targetEC = new ECNumber(ecNumberString);
            final ReferenceIDVector existingECNumberIDs = getSectionECNumberReferences(sectionType, primaryNameID, null);

            for (Iterator it = existingECNumberIDs.iterator(); it.hasNext();) {
                final ReferenceID referenceID = (ReferenceID) it.next();
                final ECNumber existingECNumber = (ECNumber) aristotle.getReference(referenceID);

                if (existingECNumber.equals(targetEC)) {
                    final SPTRLink sectionLink = new SPTRLink(sectionType);
                    final BioobjectID sectionProteinID = getSectionProtein(sectionType, primaryNameID);
                    aristotle.removeRelation(sectionProteinID, referenceID, sectionLink);
                    aristotle.removeRelation(currentID, referenceID, sectionLink);
                    aristotle.gc();
                    return true;
                }
            }

            return false;
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Returns the ECNumber reference IDs on the section protein, in the order
     * getOrderedReferencesToBioobject gives them.
     */
    private ReferenceIDVector getSectionECNumberReferences(int sectionType, ReferenceID primaryNameID, String belongsToPrimaryName) throws ControllerException {
        if (primaryNameID == null) {
            primaryNameID = findSectionPrimaryNameID(sectionType, belongsToPrimaryName);
        }

        final BioobjectID sectionProteinID = getSectionProtein(sectionType, primaryNameID);
        final List allRefIDs = aristotle.getOrderedReferencesToBioobject(sectionProteinID, sptrLink);
        final ReferenceIDVector returnVector = new ReferenceIDVector();

        for (Iterator it = allRefIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference reference = aristotle.getReference(referenceID);

            if (reference instanceof ECNumber) {
                returnVector.add(referenceID);
            }
        }

        return returnVector;
    }

    /**
     * Object form of getSectionECNumberReferences. removeSection passes each number's toString
     * back to removeSectionECNumber, so the string form must parse to an equal ECNumber.
     */
    private List getSectionECNumbers(final int sectionType, final ReferenceID primaryNameID, final String belongsToPrimaryName) throws ControllerException {
        final List returnList = new ArrayList();
        final ReferenceIDVector ecnumberIDs = getSectionECNumberReferences(sectionType, primaryNameID, belongsToPrimaryName);

        for (Iterator it = ecnumberIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            returnList.add(aristotle.getReference(referenceID));
        }

        return returnList;
    }

    /**
     * In the public section methods from here on, includes always maps to section type 2 and
     * contains to type 1. Each overload pair accepts either the primary name ID or its text.
     */
    ReferenceID addSPTRIncludes(final String primaryName) throws ControllerException {
        return addSection(2, primaryName);
    }

    ReferenceID addSPTRContains(String primaryName) throws ControllerException {
        return addSection(1, primaryName);
    }

    void addSPTRIncludesSynonym(ReferenceID primaryName, String synonym) throws ControllerException {
        addSectionSynonym(2, primaryName, null, synonym);
    }

    void addSPTRIncludesSynonym(final String belongsToPrimaryName, final String synonym) throws ControllerException {
        addSectionSynonym(2, null, belongsToPrimaryName, synonym);
    }

    void addSPTRContainsSynonym(ReferenceID primaryName, String synonym) throws ControllerException {
        addSectionSynonym(1, primaryName, null, synonym);
    }

    void addSPTRContainsSynonym(final String belongsToPrimaryName, final String synonym) throws ControllerException {
        addSectionSynonym(1, null, belongsToPrimaryName, synonym);
    }

    /**
     * Removes every contains section, one per primary name. Returns true if there was at least
     * one, judged by the list read before removal.
     */
    boolean removeSPTRContainsSection() throws ControllerException {
        final List sectionNames = getSectionNames(1, 0, null);

        for (Iterator it = sectionNames.iterator(); it.hasNext();) {
            final ProteinName name = (ProteinName) it.next();
            removeSection(1, name.getName());
        }

        return sectionNames.size() > 0;
    }

    /**
     * Includes counterpart of removeSPTRContainsSection, using section type 2.
     */
    boolean removeSPTRIncludesSection() throws ControllerException {
        final List sectionNames = getSectionNames(2, 0, null);

        for (Iterator it = sectionNames.iterator(); it.hasNext();) {
            final ProteinName name = (ProteinName) it.next();
            removeSection(2, name.getName());
        }

        return sectionNames.size() > 0;
    }

    /**
     * Returns only primary names (type 0), across all sections of that kind.
     */
    List getSPTRIncludesNames() throws ControllerException {
        return getSectionNames(2, 0, null);
    }

    List getSPTRContainsNames() throws ControllerException {
        return getSectionNames(1, 0, null);
    }

    List getSPTRIncludesSynonyms(final ReferenceID primaryNameID) throws ControllerException {
        return getSectionSynonyms(2, primaryNameID, null);
    }

    List getSPTRIncludesSynonyms(final String belongsToPrimaryName) throws ControllerException {
        return getSectionSynonyms(2, null, belongsToPrimaryName);
    }

    List getSPTRIncludesECNumbers(final ReferenceID primaryNameID) throws ControllerException {
        return getSectionECNumbers(2, primaryNameID, null);
    }

    List getSPTRIncludesECNumbers(final String belongsToPrimaryName) throws ControllerException {
        return getSectionECNumbers(2, null, belongsToPrimaryName);
    }


    void addSPTRIncludesECNumber(final ReferenceID primaryNameID, final String ecNumber) throws ControllerException {
        addSectionECNumber(2, primaryNameID, null, ecNumber);
    }

    void addSPTRIncludesECNumber(final String belongsToPrimaryName, final String ecNumber) throws ControllerException {
        addSectionECNumber(2, null, belongsToPrimaryName, ecNumber);
    }

    boolean removeSPTRIncludesECNumber(final ReferenceID primaryNameID, final String ecNumber) throws ControllerException {
        return removeSectionECNumber(2, primaryNameID, null, ecNumber);
    }

    boolean removeSPTRIncludesECNumber(final String belongsToPrimaryName, final String ecNumber) throws ControllerException {
        return removeSectionECNumber(2, null, belongsToPrimaryName, ecNumber);
    }

    List getSPTRContainsSynonyms(final ReferenceID primaryNameID) throws ControllerException {
        return getSectionSynonyms(1, primaryNameID, null);
    }

    List getSPTRContainsSynonyms(final String belongsToPrimaryName) throws ControllerException {
        return getSectionSynonyms(1, null, belongsToPrimaryName);
    }

    List getSPTRContainsECNumbers(final ReferenceID primaryNameID) throws ControllerException {
        return getSectionECNumbers(1, primaryNameID, null);
    }

    List getSPTRContainsECNumbers(final String belongsToPrimaryName) throws ControllerException {
        return getSectionECNumbers(1, null, belongsToPrimaryName);
    }

    void addSPTRContainsECNumber(final ReferenceID primaryNameID, final String ecNumber) throws ControllerException {
        addSectionECNumber(1, primaryNameID, null, ecNumber);
    }

    void addSPTRContainsECNumber(final String belongsToPrimaryName, final String ecNumber) throws ControllerException {
        addSectionECNumber(1, null, belongsToPrimaryName, ecNumber);
    }

    boolean removeSPTRContainsECNumber(final ReferenceID primaryNameID, final String ecNumber) throws ControllerException {
        return removeSectionECNumber(1, primaryNameID, null, ecNumber);
    }

    boolean removeSPTRContainsECNumber(final String belongsToPrimaryName, final String ecNumber) throws ControllerException {
        return removeSectionECNumber(1, null, belongsToPrimaryName, ecNumber);
    }


    /**
     * The protein qualifier is a single int passed to setProteinQualifier on the SPTRReference:
     * setNoFlag writes 0, setHypotheticalFlag 1, setPossibleFlag 2, setPutativeFlag 3 and
     * setProbableFlag 4. The matching is* methods return the model's own boolean tests.
     */
    public void setHypotheticalFlag() throws ControllerException {
        check();
        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);
        try {
            sp.setProteinQualifier(1);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    public boolean isNormal() throws ControllerException {
        check();
        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);
        return sp.isNormal();
    }

    public void setNoFlag() throws ControllerException {
        check();
        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);
        try {
            sp.setProteinQualifier(0);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    public boolean isHypothetical() throws ControllerException {
        check();
        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);
        return sp.isHypothetical();
    }

    public void setPossibleFlag() throws ControllerException {
        check();
        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);
        try {
            sp.setProteinQualifier(2);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    public boolean isPossible() throws ControllerException {
        check();
        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);
        return sp.isPossible();
    }

    public void setPutativeFlag() throws ControllerException {
        check();
        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);
        try {
            sp.setProteinQualifier(3);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    public boolean isPutative() throws ControllerException {
        check();
        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);
        return sp.isPutative();
    }

    public void setProbableFlag() throws ControllerException {
        check();
        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);
        try {
            sp.setProteinQualifier(4);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    public boolean isProbable() throws ControllerException {
        check();
        SPTRReference sp = (SPTRReference) aristotle.getReference(currentID);
        return sp.isProbable();
    }


    /**
     * Fragment state lives on the sequence, not on the entry: type 1 for setFragmentFlag, 2 for
     * setFragmentsFlag and 0 for none. All these methods need a sequence and throw through
     * checkSequence otherwise. The full setSPTRSequence resets the type to 0.
     */
    public void setFragmentFlag() throws ControllerException {
        check();
        final UniparcSequence seqRef = checkSequence();
        try {
            seqRef.setFragmentType(1);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Returns false and changes nothing when neither fragment flag is set; otherwise it resets the
     * type to 0 and returns true.
     */
    public boolean removeFragmentFlag() throws ControllerException {
        check();

        try {
            if (isFragment() || isFragments()) {
                final UniparcSequence seqRef = checkSequence();
                seqRef.setFragmentType(0);
                return true;
            }

            return false;
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    public boolean isFragment() throws ControllerException {
        check();
        final UniparcSequence seqRef = checkSequence();
        return seqRef.isFragment();
    }

    public void setFragmentsFlag() throws ControllerException {
        check();
        final UniparcSequence seqRef = checkSequence();
        try {
            seqRef.setFragmentType(2);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    public boolean isFragments() throws ControllerException {
        check();
        final UniparcSequence seqRef = checkSequence();
        return seqRef.isFragments();
    }



    /**
     * Linear scan of the entry's keywords comparing the text with equals, so matching is
     * case-sensitive.
     */
    public boolean hasKeyword(final String text) throws ControllerException {
        final Vector v = getKeywords();

        for (int i = 0; i < v.size(); i++) {
            final ReferenceID refid = (ReferenceID) v.elementAt(i);
            if (getKeyword(refid).getKeyword().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan, returning the first matching ID or throwing if the keyword is absent.
     */
    public ReferenceID getKeywordReferenceID(final String text) throws ControllerException {
        final Vector v = getKeywords();

        for (int i = 0; i < v.size(); i++) {
            final ReferenceID refid = (ReferenceID) v.elementAt(i);
            if (getKeyword(refid).getKeyword().equals(text)) {
                return refid;
            }
        }
        throw new ControllerException(text + " is not present in the entry");
    }

    /**
     * Stores a keyword reference without linking it to anything; addKeyword(ReferenceID) attaches
     * it.
     */
    public ReferenceID createKeyword() throws ControllerException {
        check();
        return aristotle.createReference(new SPTRKeyword());
    }

    public ReferenceID createKeyword(final String keyword) throws ControllerException {
        check();
        return aristotle.createReference(new SPTRKeyword(keyword));
    }

    /**
     * Validates the ID and casts it; a reference that is not a keyword causes a
     * ClassCastException.
     */
    public SPTRKeyword getKeyword(final ReferenceID keywordID) throws ControllerException {
        check();
        return (SPTRKeyword) checkReferenceID(keywordID);
    }

    /**
     * Rejects a keyword whose text is already on the entry, then links it to every protein
     * bioobject (type 0) the entry references that does not have it yet. The entry link is added
     * only if no protein already had the keyword, as recorded in already_added.
     */
    public void addKeyword(final ReferenceID keywordID) throws ControllerException {
        check();
        SPTRKeyword keyRef = (SPTRKeyword) checkReferenceID(keywordID);
        final String keyword = keyRef.getKeyword();

        if (hasKeyword(keyword)) {
            throw new ControllerException("SPTRKeyword " + keyword + " already exists!");
        }

        final HashSet v = aristotle.getReferencedBioobjects(currentID, sptrLink);
        boolean already_added = false;

        for (Iterator it = v.iterator(); it.hasNext();) {
            final BioobjectID bioobjectID = (BioobjectID) it.next();

            // Only protein bioobjects get the keyword; organisms and other bioobjects the entry
            // references are skipped.
            if (bioobjectID.getType() == 0) {
                final HashSet allRefs = aristotle.getReferencesToBioobject(bioobjectID, sptrLink);

                if (allRefs.contains(keywordID)) {
                    already_added = true;
                } else {
                    aristotle.addRelation(bioobjectID, keywordID, sptrLink);
                }
            }
        }

        if (!already_added) {
            aristotle.addRelation(currentID, keywordID, sptrLink);
        }
    }

    /**
     * Looks for a keyword reference with this text among the entry's sptrLink references and
     * passes the first match to addKeyword(ReferenceID). When there is no match, nothing is
     * created or linked.
     */
    public void addKeyword(final String keyword) throws ControllerException {
        final HashSet allRefs = aristotle.getReferenceRelations(currentID, sptrLink);

        for (Iterator it = allRefs.iterator(); it.hasNext();) {
            final ReferenceID keywordID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(keywordID);

            if (!(ref instanceof SPTRKeyword)) {
                continue;
            }

            final SPTRKeyword keyRef = (SPTRKeyword) ref;

            if (keyRef.getKeyword().equals(keyword)) {
                addKeyword(keywordID);
                break;
            }
        }
    }

    /**
     * Keyword IDs linked to the entry, in the order getOrderedReferenceRelations returns them.
     */
    public ReferenceIDVector getKeywords() throws ControllerException {
        check();
        final ArrayList all_refIDs = aristotle.getOrderedReferenceRelations(currentID, sptrLink);
        final ReferenceIDVector returnVector = new ReferenceIDVector();

        for (Iterator it = all_refIDs.iterator(); it.hasNext();) {
            final ReferenceID refID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(refID);

            if (ref instanceof SPTRKeyword) {
                returnVector.add(refID);
            }
        }

        return returnVector;
    }

    /**
     * Unlinks every keyword with this text from the entry and from each protein bioobject, and
     * returns true if any matched. gc runs even when nothing was removed.
     */
    public boolean removeKeyword(final String keyword) throws ControllerException {
        check();
        boolean result = false;
        final HashSet all_refIDs = aristotle.getReferenceRelations(currentID, sptrLink);

        for (Iterator it = all_refIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(referenceID);

            if (ref instanceof SPTRKeyword) {
                if (((SPTRKeyword) ref).getKeyword().equals(keyword)) {
                    result = true;
                    aristotle.removeAllLinkTypes(currentID, referenceID, sptrLink);

                    // The set of referenced bioobjects is read again for each matching keyword.
                    final HashSet all_bioIDs = aristotle.getReferencedBioobjects(currentID, sptrLink);

                    for (Iterator it2 = all_bioIDs.iterator(); it2.hasNext();) {
                        final BioobjectID bioID = (BioobjectID) it2.next();
                        if (bioID.getType() == 0) {
                            aristotle.removeAllLinkTypes(bioID, referenceID, sptrLink);
                        }
                    }
                }
            }
        }

        aristotle.gc();
        return result;
    }

    /**
     * ID form: unlinks only the keyword equal to keywordID, from the entry and from each protein,
     * without reporting whether it was attached.
     */
    public void removeKeyword(final ReferenceID keywordID) throws ControllerException {
        check();
        checkReferenceID(keywordID);

        final HashSet all_refIDs = aristotle.getReferenceRelations(currentID, sptrLink);

        for (Iterator it = all_refIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(referenceID);

            if (ref instanceof SPTRKeyword) {
                if (keywordID.equals(referenceID)) {
                    aristotle.removeAllLinkTypes(currentID, referenceID, sptrLink);
                    final HashSet all_bioIDs = aristotle.getReferencedBioobjects(currentID, sptrLink);

                    for (Iterator it2 = all_bioIDs.iterator(); it2.hasNext();) {
                        final BioobjectID bioID = (BioobjectID) it2.next();
                        if (bioID.getType() == 0) {
                            aristotle.removeAllLinkTypes(bioID, referenceID, sptrLink);
                        }
                    }
                }
            }
        }

        aristotle.gc();
    }

    /**
     * Applies the same unlinking to every keyword reference on the entry, then runs gc once.
     */
    public void removeAllKeywords() throws ControllerException {
        check();
        final HashSet all_refIDs = aristotle.getReferenceRelations(currentID, sptrLink);

        for (Iterator it = all_refIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(referenceID);

            if (ref instanceof SPTRKeyword) {
                aristotle.removeAllLinkTypes(currentID, referenceID, sptrLink);

                final HashSet all_bioIDs = aristotle.getReferencedBioobjects(currentID, sptrLink);

                for (Iterator it2 = all_bioIDs.iterator(); it2.hasNext();) {
                    final BioobjectID bioID = (BioobjectID) it2.next();
                    if (bioID.getType() == 0) {
                        aristotle.removeAllLinkTypes(bioID, referenceID, sptrLink);
                    }
                }
            }
        }

        aristotle.gc();
    }

    /**
     * Accepts only SPTRCrossReference objects, and refuses one that is equal to a cross-reference
     * of the same class already on the entry. Each existing candidate is loaded through a separate
     * SPTRCrossReferenceController that shares this store, then compared with equals.
     */
    public void addDatabaseReference(ReferenceID databaseID) throws ControllerException {
        check();
        Reference reference = checkReferenceID(databaseID);
        if (!(reference instanceof SPTRCrossReference)) {
            throw new ControllerException("Given referenceID does not point to " +
                                          "an uk.ac.ebi.interfaces.sptr.SPTRCrossReference class!");
        }

        ReferenceIDVector databaseIDs = getDatabaseReferences((SPTRCrossReference) reference);

        // Using a separate controller means selectID moves that controller's selection, not this
        // controller's currentID.
        SPTRCrossReferenceController sdc = new SPTRCrossReferenceController();
        sdc.setAristotle(aristotle);

        for (int i = 0; i < databaseIDs.size(); i++) {
            ReferenceID referenceID = (ReferenceID) databaseIDs.elementAt(i);
            sdc.selectID(referenceID);
            SPTRCrossReference database = sdc.getDatabaseReference();
            if (database.equals(reference)) {
                throw new ControllerException("Database reference already present for this entry!");
            }
        }
        aristotle.addRelation(currentID, databaseID, sptrLink);
    }

    public ReferenceIDVector getDatabaseReferences() throws ControllerException {
        check();

        final ArrayList v = aristotle.getOrderedReferenceRelations(currentID, sptrLink);
        final ReferenceIDVector result = new ReferenceIDVector();

        for (Iterator it = v.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(referenceID);

            if (ref instanceof SPTRCrossReference) {
                result.add(referenceID);
            }
        }

        return result;
    }

    /**
     * Selects by the template's runtime class with isInstance, so references of that class or any
     * subclass match; the template's field values play no part.
     */
    public ReferenceIDVector getDatabaseReferences(final SPTRCrossReference template) throws ControllerException {
        check();

        final ArrayList v = aristotle.getOrderedReferenceRelations(currentID, sptrLink);
        final ReferenceIDVector result = new ReferenceIDVector();

        final Class templateClass = template.getClass();
        for (Iterator it = v.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(referenceID);

            if (templateClass.isInstance(ref)) {
                result.add(referenceID);
            }
        }

        return result;
    }

    /**
     * Unlinks the ID only when it is one of the entry's cross-references, then runs gc and returns
     * true. Otherwise returns false and nothing changes.
     */
    public boolean removeDatabaseReference(final ReferenceID databaseID) throws ControllerException {
        check();

        checkReferenceID(databaseID);

        final ReferenceIDVector databaseReferenceIDs = getDatabaseReferences();
        if (databaseReferenceIDs.contains(databaseID)) {
            aristotle.removeAllLinkTypes(currentID, databaseID, sptrLink);
            aristotle.gc();
            return true;
        }

        return false;
    }

    public void removeAllDatabaseReferences() throws ControllerException {
        check();

        final ReferenceIDVector databaseRefIDs = getDatabaseReferences();
        for (int i = 0; i < databaseRefIDs.size(); i++) {
            final ReferenceID databaseID = (ReferenceID) databaseRefIDs.elementAt(i);
            aristotle.removeAllLinkTypes(currentID, databaseID, sptrLink);
        }
        aristotle.gc();
    }

    /**
     * Removes every cross-reference of the template's class or a subclass, using the same test as
     * getDatabaseReferences(template).
     */
    public void removeAllDatabaseReferences(final SPTRCrossReference template) throws ControllerException {
        check();

        final ReferenceIDVector databaseRefIDs = getDatabaseReferences(template);
        for (int i = 0; i < databaseRefIDs.size(); i++) {
            final ReferenceID databaseID = (ReferenceID) databaseRefIDs.elementAt(i);
            aristotle.removeAllLinkTypes(currentID, databaseID, sptrLink);
        }
        aristotle.gc();
    }

    /**
     * Dates and release strings are stored directly on the SPTRReference; a ModelException from
     * any of these setters is wrapped.
     */
    void setSPTRCreationDate(Date date) throws ControllerException {
        check();
        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        try {
            spRef.setCreationDate(date);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    Date getSPTRCreationDate() throws ControllerException {
        check();

        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);

        return spRef.getCreationDate();
    }

    void setSPTRCreationRelease(String release) throws ControllerException {
        check();
        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        try {
            spRef.setCreationRelease(release);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    String getSPTRCreationRelease() throws ControllerException {
        check();
        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        return spRef.getCreationRelease();
    }

    void setLastSPTRSequenceUpdateDate(Date date) throws ControllerException {
        check();
        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        try {
            spRef.setSequenceDate(date);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    Date getLastSPTRSequenceUpdateDate() throws ControllerException {
        check();
        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        return spRef.getSequenceDate();
    }

    void setLastSPTRSequenceUpdateRelease(String release) throws ControllerException {
        check();

        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        try {
            spRef.setSequenceRelease(release);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    String getLastSPTRSequenceUpdateRelease() throws ControllerException {
        check();
        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        return spRef.getSequenceRelease();
    }

    void setLastSPTRAnnotationUpdateRelease(String release) throws ControllerException {
        check();
        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        try {
            spRef.setAnnotationRelease(release);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    String getLastSPTRAnnotationUpdateRelease() throws ControllerException {
        check();
        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        return spRef.getAnnotationRelease();
    }

    void setLastSPTRAnnotationUpdateDate(Date date) throws ControllerException {
        check();
        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        try {
            spRef.setAnnotationDate(date);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Parses three dash-separated tokens: a day, a three-letter upper-case month and a year. For
     * example, day 7, month MAR and year token Y give GregorianCalendar(Y, 2, 7), because calendar
     * months count from 0. mon starts at 0, so only the twelve listed abbreviations change it. A
     * missing token throws NoSuchElementException, and a non-numeric day or year throws
     * NumberFormatException; neither is wrapped.
     */
    void setLastSPTRAnnotationUpdateDate(String s) throws ControllerException {

        final StringTokenizer st = new StringTokenizer(s, "-");
        final int day = Integer.parseInt(st.nextToken());
        final String month = st.nextToken();

        int mon = 0;
        // The comparisons are case-sensitive, so a lower-case month token leaves mon at 0.
        if (month.equals("JAN")) {
            mon = 0;
        }
        if (month.equals("FEB")) {
            mon = 1;
        }
        if (month.equals("MAR")) {
            mon = 2;
        }
        if (month.equals("APR")) {
            mon = 3;
        }
        if (month.equals("MAY")) {
            mon = 4;
        }
        if (month.equals("JUN")) {
            mon = 5;
        }
        if (month.equals("JUL")) {
            mon = 6;
        }
        if (month.equals("AUG")) {
            mon = 7;
        }
        if (month.equals("SEP")) {
            mon = 8;
        }
        if (month.equals("OCT")) {
            mon = 9;
        }
        if (month.equals("NOV")) {
            mon = 10;
        }
        if (month.equals("DEC")) {
            mon = 11;
        }

        final int year = Integer.parseInt(st.nextToken());

        final GregorianCalendar cal = new GregorianCalendar(year, mon, day);
        setLastSPTRAnnotationUpdateDate(cal.getTime());
    }

    /**
     * Same parsing as setLastSPTRAnnotationUpdateDate(String); the result is stored as the
     * sequence update date.
     */
    void setLastSPTRSequenceUpdateDate(String d) throws ControllerException {
        StringTokenizer st = new StringTokenizer(d, "-");
        int day = Integer.parseInt(st.nextToken());
        String month = st.nextToken();
        int mon = 0;
        if (month.equals("JAN")) {
            mon = 0;
        }
        if (month.equals("FEB")) {
            mon = 1;
        }
        if (month.equals("MAR")) {
            mon = 2;
        }
        if (month.equals("APR")) {
            mon = 3;
        }
        if (month.equals("MAY")) {
            mon = 4;
        }
        if (month.equals("JUN")) {
            mon = 5;
        }
        if (month.equals("JUL")) {
            mon = 6;
        }
        if (month.equals("AUG")) {
            mon = 7;
        }
        if (month.equals("SEP")) {
            mon = 8;
        }
        if (month.equals("OCT")) {
            mon = 9;
        }
        if (month.equals("NOV")) {
            mon = 10;
        }
        if (month.equals("DEC")) {
            mon = 11;
        }
        int year = Integer.parseInt(st.nextToken());

        GregorianCalendar cal = new GregorianCalendar(year, mon, day);
        setLastSPTRSequenceUpdateDate(cal.getTime());
    }

    /**
     * Same parsing again; the result is stored as the creation date.
     */
    void setSPTRCreationDate(String s) throws ControllerException {

        StringTokenizer st = new StringTokenizer(s, "-");
        int day = Integer.parseInt(st.nextToken());
        String month = st.nextToken();
        int mon = 0;
        if (month.equals("JAN")) {
            mon = 0;
        }
        if (month.equals("FEB")) {
            mon = 1;
        }
        if (month.equals("MAR")) {
            mon = 2;
        }
        if (month.equals("APR")) {
            mon = 3;
        }
        if (month.equals("MAY")) {
            mon = 4;
        }
        if (month.equals("JUN")) {
            mon = 5;
        }
        if (month.equals("JUL")) {
            mon = 6;
        }
        if (month.equals("AUG")) {
            mon = 7;
        }
        if (month.equals("SEP")) {
            mon = 8;
        }
        if (month.equals("OCT")) {
            mon = 9;
        }
        if (month.equals("NOV")) {
            mon = 10;
        }
        if (month.equals("DEC")) {
            mon = 11;
        }
        int year = Integer.parseInt(st.nextToken());

        GregorianCalendar cal = new GregorianCalendar(year, mon, day);
        setSPTRCreationDate(cal.getTime());
    }

    Date getLastSPTRAnnotationUpdateDate() throws ControllerException {
        check();
        final SPTRReference spRef = (SPTRReference) aristotle.getReference(currentID);
        return spRef.getAnnotationDate();
    }

    /**
     * An isoform can only be attached under the entry's alternative splicing comment. It is linked
     * to that comment and to the entry, with no type check on isoformID.
     */
    void addIsoform(final ReferenceID isoformID) throws ControllerException {
        check();
        final ReferenceID commentID = findAlternativeSplicingID();

        if (commentID == null) {
            throw new ControllerException("Cannot find alternative splicing comment; no isoform attached!");
        } else {
            aristotle.addRelation(commentID, isoformID, sptrLink);
            aristotle.addRelation(currentID, isoformID, sptrLink);
        }
    }

    /**
     * Unlinks the primary name and the synonyms from the isoform, then unlinks the isoform from
     * the comment and the entry, and runs gc. Returns true whenever the comment exists; a missing
     * comment throws.
     */
    boolean removeIsoform(final ReferenceID isoformID) throws ControllerException {
        check();
        final ReferenceID commentID = findAlternativeSplicingID();
        if (commentID == null) {
            throw new ControllerException("Cannot find alternative splicing comment!");
        }

        final ReferenceID nameID = getIsoformPrimaryNameAsReference(isoformID);
        if (nameID != null) {
            aristotle.removeAllLinkTypes(isoformID, nameID, sptrLink);
        }

        final ReferenceIDVector allSynIDs = getIsoformSynonymsAsReferences(isoformID);
        for (Iterator it = allSynIDs.iterator(); it.hasNext();) {
            final ReferenceID synID = (ReferenceID) it.next();
            aristotle.removeAllLinkTypes(isoformID, synID, sptrLink);
        }

        aristotle.removeAllLinkTypes(commentID, isoformID, sptrLink);
        aristotle.removeRelation(currentID, isoformID, sptrLink);
        aristotle.gc();

        return true;
    }

    /**
     * Validates the ID and its type, then reads the same reference again from the store to return
     * it.
     */
    Isoform getIsoform(final ReferenceID isoformID) throws ControllerException {
        check();

        Reference reference = checkReferenceID(isoformID);
        if (!(reference instanceof Isoform)) {
            throw new ControllerException("Given ID does not point to an isoform.");
        } else {
            return (Isoform) aristotle.getReference(isoformID);
        }
    }

    /**
     * Isoforms are listed from the alternative splicing comment, not from the entry, in that
     * comment's relation order.
     */
    ReferenceIDVector getIsoforms() throws ControllerException {
        check();
        final ReferenceIDVector returnList = new ReferenceIDVector();

        final ReferenceID commentID = findAlternativeSplicingID();
        final ArrayList allIDs = aristotle.getOrderedReferenceRelations(commentID, sptrLink);

        for (Iterator it = allIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference reference = aristotle.getReference(referenceID);

            if (reference instanceof Isoform) {
                returnList.add(referenceID);
            }
        }

        return returnList;
    }

    /**
     * Stores the isoform without linking it and without check(); addIsoform attaches it.
     */
    ReferenceID createIsoform(final Isoform anyIsoform) throws ControllerException {
        return aristotle.createReference(anyIsoform);
    }

    private Isoform checkIsoformID(final ReferenceID isoformID) throws ControllerException {
        check();

        final Reference anyReference = checkReferenceID(isoformID);

        if (!(anyReference instanceof Isoform)) {
            throw new ControllerException("Given ID does not point to an isoform!");
        }

        return (Isoform) anyReference;
    }

    /**
     * The first time, creates an empty IsoformName and links it to the isoform and the entry; then
     * sets type 0 and the name on it in place. Later calls reuse the same ID. The isoform ID is
     * validated through getIsoformPrimaryNameAsReference.
     */
    ReferenceID setIsoformPrimaryName(final ReferenceID isoformID, final String name) throws ControllerException {
        final IsoformName isoformName;

        ReferenceID existingID = getIsoformPrimaryNameAsReference(isoformID);
        if (existingID == null) {
            existingID = aristotle.createReference(new IsoformName());
            aristotle.addRelation(isoformID, existingID, sptrLink);
            aristotle.addRelation(currentID, existingID, sptrLink);
        }

        isoformName = (IsoformName) aristotle.getReference(existingID);
        try {
            // setType(0) runs on every call, so a reused name is always written back as the
            // primary.
            isoformName.setType(0);
            isoformName.setName(name);

            return existingID;
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * An isoform without a primary name gives an empty string, not null.
     */
    String getIsoformPrimaryName(final ReferenceID isoformID) throws ControllerException {
        final ReferenceID nameID = getIsoformPrimaryNameAsReference(isoformID);

        if (nameID == null) {
            return "";
        } else {
            return ((IsoformName) aristotle.getReference(nameID)).getName();
        }
    }

    /**
     * Returns the first IsoformName of type 0 related to the isoform, or null. If there are
     * several, HashSet order picks which one is returned.
     */
    ReferenceID getIsoformPrimaryNameAsReference(final ReferenceID isoformID) throws ControllerException {
        checkIsoformID(isoformID);

        final HashSet allIDs = aristotle.getReferenceRelations(isoformID, sptrLink);
        for (Iterator it = allIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference reference = aristotle.getReference(referenceID);

            if (reference instanceof IsoformName) {
                if (((IsoformName) reference).getType() == 0) {
                    return referenceID;
                }
            }
        }

        return null;
    }

    /**
     * Returns the existing ID when a synonym with equal text is present; otherwise creates a
     * type-1 IsoformName and links it to the isoform and the entry.
     */
    ReferenceID addIsoformSynonym(final ReferenceID isoformID, final String synonym) throws ControllerException {
        checkIsoformID(isoformID);

        final ReferenceIDVector existingSynIDs = getIsoformSynonymsAsReferences(isoformID);
        for (Iterator it = existingSynIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final IsoformName isoformName = (IsoformName) aristotle.getReference(referenceID);

            if (isoformName.getName().equals(synonym)) {
                return referenceID;
            }
        }

        try {
            final ReferenceID isoformNameID = aristotle.createReference(new IsoformName(synonym, 1));
            aristotle.addRelation(isoformID, isoformNameID, sptrLink);
            aristotle.addRelation(currentID, isoformNameID, sptrLink);

            return isoformNameID;
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    Vector getIsoformSynonyms(final ReferenceID isoformID) throws ControllerException {
        final ReferenceIDVector allNameIDs = getIsoformSynonymsAsReferences(isoformID);
        final Vector returnList = new Vector(allNameIDs.size());

        for (Iterator it = allNameIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            returnList.add(((IsoformName) aristotle.getReference(referenceID)).getName());
        }

        return returnList;
    }

    IsoformName getIsoformName(final ReferenceID isoformNameID) throws ControllerException {
        final Reference ref = checkReferenceID(isoformNameID);
        if (!(ref instanceof IsoformName)) {
            throw new ControllerException("Given ID does not point to an isoform name!");
        }

        return (IsoformName) ref;
    }

    /**
     * Returns the synonym (type 1) name IDs of the isoform in relation order; the primary name is
     * excluded.
     */
    ReferenceIDVector getIsoformSynonymsAsReferences(final ReferenceID isoformID) throws ControllerException {
        checkIsoformID(isoformID);

        final ReferenceIDVector returnList = new ReferenceIDVector();
        final ArrayList allIDs = aristotle.getOrderedReferenceRelations(isoformID, sptrLink);

        for (Iterator it = allIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(referenceID);

            if (ref instanceof IsoformName) {
                if (((IsoformName) ref).getType() == 1) {
                    returnList.add(referenceID);
                }
            }
        }

        return returnList;
    }

    /**
     * Unlinks only the first synonym with equal text, and only from the isoform; the entry-to-name
     * relation added by addIsoformSynonym is kept.
     */
    boolean removeIsoformSynonym(final ReferenceID isoformID, final String synonym) throws ControllerException {
        checkIsoformID(isoformID);

        final ReferenceIDVector allSynIDs = getIsoformSynonymsAsReferences(isoformID);
        for (Iterator it = allSynIDs.iterator(); it.hasNext();) {
            final ReferenceID synID = (ReferenceID) it.next();
            final IsoformName isoformName = (IsoformName) aristotle.getReference(synID);

            if (isoformName.getName().equals(synonym)) {
                aristotle.removeAllLinkTypes(isoformID, synID, sptrLink);
                return true;
            }
        }

        return false;
    }

    /**
     * ID form: throws unless the name is an IsoformName, is linked to the isoform, and is a
     * synonym (type 1). As in the text form, the entry link is kept.
     */
    boolean removeIsoformSynonym(final ReferenceID isoformID, final ReferenceID isoformNameID) throws ControllerException {
        checkIsoformID(isoformID);

        final Reference ref = checkReferenceID(isoformNameID);
        if (!(ref instanceof IsoformName)) {
            throw new ControllerException("Given ID does not point to an isoform name!");
        }

        if (!isExistingRelation(isoformID, isoformNameID, sptrLink)) {
            throw new ControllerException("Given IDs are not linked!");
        }

        if (((IsoformName) ref).getType() != 1) {
            throw new ControllerException("Given name ID does not point to an isoform synonym!");
        }

        aristotle.removeAllLinkTypes(isoformID, isoformNameID, sptrLink);
        return true;
    }

    IsoformName getIsoformNameReference(final ReferenceID isoformNameID) throws ControllerException {
        Reference anyReference;

        check();
        anyReference = checkReferenceID(isoformNameID);

        if (!(anyReference instanceof IsoformName)) {
            throw new ControllerException("Given ID does not point to an isoform name!");
        } else {
            return (IsoformName) anyReference;
        }
    }

    /**
     * Returns the first AlternativeSplicing among the entry's comments, in relation order, or
     * null. addSPTRComment allows at most one such comment.
     */
    ReferenceID findAlternativeSplicingID() throws ControllerException {
        check();

        final ReferenceIDVector allCommentIDs = getSPTRComments();

        for (Iterator it = allCommentIDs.iterator(); it.hasNext();) {
            final ReferenceID commentID = (ReferenceID) it.next();
            final Reference commentRef = checkReferenceID(commentID);

            if (commentRef instanceof AlternativeSplicing) {
                return commentID;
            }
        }

        return null;
    }

    /**
     * Links a property to a BPCProperties comment and to the entry. When multiplesAllowed is
     * false, the String from propertyID.getType() is compared with the fully qualified class names
     * of the references already under the comment, and a match throws.
     */
    void addBPCProperty(final ReferenceID bpcCommentID, final ReferenceID propertyID, final boolean multiplesAllowed) throws ControllerException {
        checkBPCCommentID(bpcCommentID);

        if (!multiplesAllowed) {
            final Set allRefID = aristotle.getReferenceRelations(bpcCommentID, sptrLink);
            final String bpcPropertyType = propertyID.getType();

            for (Iterator it = allRefID.iterator(); it.hasNext();) {
                final ReferenceID referenceID = (ReferenceID) it.next();

                Reference reference = aristotle.getReference(referenceID);

                if (bpcPropertyType.equals(reference.getClass().getName())) {
                    throw new ControllerException(
                            "A BPCProperty comment can only have one subtype!"
                    );
                }
            }
        }

        aristotle.addRelation(currentID, propertyID, sptrLink);
        aristotle.addRelation(bpcCommentID, propertyID, sptrLink);
    }

    /**
     * Returns the BPCProperty IDs under the comment, in relation order.
     */
    ReferenceIDVector getBPCProperties(final ReferenceID bpcCommentID) throws ControllerException {
        checkBPCCommentID(bpcCommentID);

        final ReferenceIDVector returnVector = new ReferenceIDVector();
        final List allRefID = aristotle.getOrderedReferenceRelations(bpcCommentID, sptrLink);

        for (Iterator it = allRefID.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference reference = aristotle.getReference(referenceID);

            if (reference instanceof BPCProperty) {
                returnVector.add(referenceID);
            }
        }

        return returnVector;
    }

    /**
     * Guard used by all the BPC property methods: runs check() and requires a BPCProperties
     * comment.
     */
    void checkBPCCommentID(final ReferenceID commentID) throws ControllerException {
        check();
        final Reference commentRef = aristotle.getReference(commentID);

        if (!(commentRef instanceof BPCProperties)) {
            throw new ControllerException("Given referenceID does not point to a BPCProperties comment!");
        }
    }

    /**
     * Unlinks the property from the entry and the comment if it is among the comment's references.
     * gc runs only when the property was found.
     */
    boolean removeBPCProperty(final ReferenceID bpcCommentID, final ReferenceID propertyID) throws ControllerException {
        checkBPCCommentID(bpcCommentID);

        final Set allRefID = aristotle.getReferenceRelations(bpcCommentID, sptrLink);
        boolean found = false;
        for (Iterator it = allRefID.iterator(); it.hasNext();) {
            final ReferenceID id = (ReferenceID) it.next();
            aristotle.getReference(id);

            if (id.equals(propertyID)) {
                found = true;
                aristotle.removeRelation(currentID, propertyID, sptrLink);
                aristotle.removeRelation(bpcCommentID, propertyID, sptrLink);
            }
        }
        if (found) {
            aristotle.gc();
        }

        return found;
    }

    /**
     * Only the range's type is checked; massSpecID is used as given. The range is linked to both
     * the entry and massSpecID.
     */
    void addMassSpecRange(final ReferenceID massSpecID, final ReferenceID massSpecRangeID) throws ControllerException {
        check();

        if (!(aristotle.getReference(massSpecRangeID) instanceof MassSpecRange)) {
            throw new ControllerException("Given ID does not point to a MassSpecRange instance!");
        }

        aristotle.addRelation(currentID, massSpecRangeID, sptrLink);
        aristotle.addRelation(massSpecID, massSpecRangeID, sptrLink);
    }

    /**
     * Removes both links added by addMassSpecRange, after the same type check on the range.
     */
    void removeMassSpecRange(final ReferenceID massSpecID, final ReferenceID massSpecRangeID) throws ControllerException {
        check();

        if (!(aristotle.getReference(massSpecRangeID) instanceof MassSpecRange)) {
            throw new ControllerException("Given ID does not point to a MassSpecRange instance!");
        }

        aristotle.removeRelation(currentID, massSpecRangeID, sptrLink);
        aristotle.removeRelation(massSpecID, massSpecRangeID, sptrLink);
    }

    /**
     * Returns MassSpecRange objects, not IDs, in relation order. There is no type check on
     * massSpecID.
     */
    List getMassSpecRanges(final ReferenceID massSpecID) throws ControllerException {
        check();

        final List returnList = new ArrayList();
        final List allIDs = aristotle.getOrderedReferenceRelations(massSpecID, sptrLink);

        for (Iterator it = allIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(referenceID);

            if (ref instanceof MassSpecRange) {
                returnList.add(ref);
            }
        }

        return returnList;
    }

    /**
     * Links a comment to the entry after enforcing uniqueness rules. For AlternativeProduct
     * comments, the exact AlternativeProduct class (compared by name) may appear once. Splicing,
     * promoter and initiation comments may each appear once, and only after that exact
     * AlternativeProduct is present. A BPCProperties comment may also appear only once.
     */
    void addSPTRComment(ReferenceID commentID) throws ControllerException {
        check();
        Reference commentRef = checkReferenceID(commentID);

        if (commentRef instanceof SPTRComment) {
            if (commentRef instanceof AlternativeProduct) {
                boolean apFound = false;
                final ReferenceIDVector allCommentIDs = getSPTRComments();

                for (Iterator it = allCommentIDs.iterator(); it.hasNext();) {
                    final ReferenceID tempID = (ReferenceID) it.next();
                    final SPTRComment tempComment = getSPTRComment(tempID);

                    // Checked against every existing comment, so a second splicing comment fails
                    // even when it is the only rule that applies.
                    if (tempComment instanceof AlternativeSplicing && commentRef instanceof AlternativeSplicing) {
                        throw new ControllerException(
                                "Currently, SPTR entries can only have one " +
                                "alternative splicing comment!"
                        );
                    }

                    // Exact class-name comparison, so instances of subclasses do not count as the
                    // alternative products comment here.
                    if (tempComment.getClass().getName().equals(
                            "uk.ac.ebi.aristotle.model.sptr.AlternativeProduct")) {
                        apFound = true;
                        if (commentRef.getClass().getName().equals(
                                "uk.ac.ebi.aristotle.model.sptr.AlternativeProduct")) {
                            throw new ControllerException(
                                    "Currently, SPTR entries can only have one " +
                                    "alternative product comment!"
                            );
                        }
                    }
                    if (tempComment instanceof AlternativePromoter && commentRef instanceof AlternativePromoter) {
                        throw new ControllerException(
                                "Currently, SPTR entries can only have one " +
                                "alternative promoter comment!"
                        );
                    }
                    if (tempComment instanceof AlternativeInitiaton && commentRef instanceof AlternativeInitiaton) {
                        throw new ControllerException(
                                "Currently, SPTR entries can only have one " +
                                "alternative initiation comment!"
                        );
                    }
                }
                // Order rule: a comment in this branch that is not the exact AlternativeProduct
                // class fails until the plain AlternativeProduct comment has been added, so add
                // that first and AlternativeSplicing afterwards.
                if (!apFound && !commentRef.getClass().getName().equals(
                        "uk.ac.ebi.aristotle.model.sptr.AlternativeProduct")) {
                    throw new ControllerException(
                            "It is not possible to add alternive splicing/initiator/promoter commands\n" +
                            "without adding an alternative products comment first!"
                    );
                }
            }

            if (commentRef instanceof BPCProperties) {
                final ReferenceIDVector allCommentIDs = getSPTRComments();
                for (Iterator it = allCommentIDs.iterator(); it.hasNext();) {
                    final ReferenceID tempID = (ReferenceID) it.next();
                    final SPTRComment tempComment = getSPTRComment(tempID);

                    if (tempComment instanceof BPCProperties) {
                        throw new ControllerException(
                                "It is not possible to have more than one " +
                                "BPCProperty comment!"
                        );
                    }
                }
            }

            aristotle.addRelation(currentID, commentID, sptrLink);
        } else {
            throw new ControllerException(
                    "Given ID " + commentID + " does not point to a SPTRComment!"
            );
        }
    }

    /**
     * Stores the comment without linking it. The cast requires the object to also be a Reference;
     * otherwise a ClassCastException is thrown.
     */
    ReferenceID createSPTRComment(SPTRComment comment) throws ControllerException {
        check();
        Reference commentRef = (Reference) comment;

        return aristotle.createReference(commentRef);
    }

    /**
     * No check() here; the ID only has to pass checkReferenceID and point to an SPTRComment.
     */
    SPTRComment getSPTRComment(ReferenceID commentID) throws ControllerException {
        Reference ref = checkReferenceID(commentID);
        if (ref instanceof SPTRComment) {
            return (SPTRComment) ref;
        } else {
            throw new ControllerException(
                    "Given ID doesn't point to a SPTRComment!"
            );
        }
    }

    /**
     * Returns the comment IDs linked to the entry, in relation order. The isoform and comment
     * checks above all start from this list.
     */
    ReferenceIDVector getSPTRComments() throws ControllerException {
        check();

        ReferenceIDVector return_vector = new ReferenceIDVector();

        ArrayList allRefs = aristotle.getOrderedReferenceRelations(currentID,
                                                                   sptrLink);
        Iterator it = allRefs.iterator();
        while (it.hasNext()) {
            ReferenceID refID = (ReferenceID) it.next();
            Reference ref = aristotle.getReference(refID);
            if (ref instanceof SPTRComment) {
                return_vector.add(refID);
            }
        }

        return return_vector;
    }

    /**
     * Returns false, without running gc, when the comment is not on the entry.
     */
    boolean removeSPTRComment(ReferenceID commentID) throws ControllerException {
        check();
        checkReferenceID(commentID);

        boolean found = false;

        final ReferenceIDVector commentIDs = getSPTRComments();
        for (int i = 0; i < commentIDs.size(); i++) {
            final ReferenceID id = (ReferenceID) commentIDs.elementAt(i);
            if (id.equals(commentID)) {
                aristotle.removeAllLinkTypes(currentID, commentID, sptrLink);
                found = true;
            }
        }

        if (found) {
            aristotle.gc();
        }

        return found;
    }

    /**
     * Removes each comment whose class accepts commentType through isInstance, that is, whose
     * class is the template's class or one of its supertypes. This is the reverse direction of the
     * template test in getDatabaseReferences. gc always runs.
     */
    boolean removeSPTRComments(SPTRComment commentType) throws ControllerException {
        check();
        boolean anyThingFound = false;

        final ReferenceIDVector commentIDs = getSPTRComments();
        for (int i = 0; i < commentIDs.size(); i++) {
            final ReferenceID id = (ReferenceID) commentIDs.elementAt(i);
            final SPTRComment commentRef = getSPTRComment(id);

            if (commentRef.getClass().isInstance(commentType)) {
                aristotle.removeAllLinkTypes(currentID, id, sptrLink);
                anyThingFound = true;
            }
        }
        aristotle.gc();

        return anyThingFound;
    }

    /**
     * Unlinks every comment from the entry, then runs gc once.
     */
    void removeAllSPTRComments() throws ControllerException {
        check();

        final ReferenceIDVector commentIDs = getSPTRComments();
        for (int i = 0; i < commentIDs.size(); i++) {
            final ReferenceID id = (ReferenceID) commentIDs.elementAt(i);
            aristotle.removeAllLinkTypes(currentID, id, sptrLink);
        }
        aristotle.gc();
    }


    /**
     * Gathers references reachable from the entry in two steps: the entry's references and their
     * own references, plus the references of each bioobject the entry reaches and of the
     * bioobjects related to those. The result comes from a HashSet, so it has no duplicates and no
     * fixed order.
     */
    ReferenceIDVector getReferedReferences() throws ControllerException {
        check();
        ReferenceIDVector return_vector = new ReferenceIDVector();
        HashSet allRefs = aristotle.getReferenceRelations(currentID, sptrLink);
        Iterator it = allRefs.iterator();

        HashSet secondRefs = new HashSet();
        while (it.hasNext()) {
            ReferenceID refID = (ReferenceID) it.next();
            // Only one further level is followed from each of the entry's references.
            secondRefs.addAll(aristotle.getReferenceRelations(refID, sptrLink));
        }
        allRefs.addAll(secondRefs);

        HashSet secondBios = new HashSet();
        HashSet allBios = aristotle.getReferencedBioobjects(currentID, sptrLink);
        BioobjectID bioID;
        it = allBios.iterator();
        while (it.hasNext()) {
            bioID = (BioobjectID) it.next();
            secondBios.addAll(aristotle.getRelatedBioobjects(bioID, sptrLink));
            allRefs.addAll(aristotle.getReferencesToBioobject(bioID, sptrLink));
        }

        it = secondBios.iterator();
        while (it.hasNext()) {
            bioID = (BioobjectID) it.next();
            allRefs.addAll(aristotle.getReferencesToBioobject(bioID, sptrLink));
        }

        return_vector.addAll(allRefs);

        return return_vector;
    }


    /**
     * Delegates with -1 as the id argument.
     */
    public ReferenceID createNCBITaxonomy() throws ControllerException {
        return createNCBITaxonomy(-1);
    }

    public ReferenceID createNCBITaxonomy(int ncbiID) throws ControllerException {
        check();
        try {
            return aristotle.createReference(new NCBITaxonomy(ncbiID));
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Checks that the organism ID has type 7 and is known, refuses a second taxonomy on the same
     * organism, then links the taxonomy to the organism and the entry. The taxonomy ID only passes
     * through checkReferenceID; its class is not tested.
     */
    public void setNCBITaxonomy(ReferenceID ncbiReferenceID, BioobjectID organismID) throws ControllerException {
        check();
        if (organismID.getType() != 7) {
            throw new ControllerException(
                    "Given bioobject ID does not point to an organism!"
            );
        }
        if (!aristotle.isKnownBioobjectID(organismID)) {
            throw new ControllerException(
                    "Given bioobject ID is unknown!"
            );
        }
        if (getNCBITaxonomy(organismID) != null) {
            throw new ControllerException(
                    "Cannot set TWO NCBI taxonomies to one organism!"
            );
        } else {
            checkReferenceID(ncbiReferenceID);
            aristotle.addRelation(organismID, ncbiReferenceID, sptrLink);
            aristotle.addRelation(currentID, ncbiReferenceID, sptrLink);
        }
    }

    /**
     * The cast throws ClassCastException for a reference that is not an NCBITaxonomy.
     */
    public NCBITaxonomy getNCBITaxonomy(ReferenceID taxonomyID) throws ControllerException {
        check();
        return (NCBITaxonomy) checkReferenceID(taxonomyID);
    }

    /**
     * Applies the same organism checks as setNCBITaxonomy, then returns the first NCBITaxonomy ID
     * on the organism, or null.
     */
    public ReferenceID getNCBITaxonomyReferenceID(BioobjectID orgID) throws ControllerException {
        check();
        if (orgID.getType() != 7) {
            throw new ControllerException(
                    "Given bioobject ID does not point to an organism!"
            );
        }
        if (!aristotle.isKnownBioobjectID(orgID)) {
            throw new ControllerException(
                    "Given bioobject ID is unknown!"
            );
        }

        HashSet refIDs = aristotle.getReferencesToBioobject(orgID, sptrLink);
        Iterator it = refIDs.iterator();
        while (it.hasNext()) {
            ReferenceID id = (ReferenceID) it.next();
            Reference ref = aristotle.getReference(id);
            if (ref instanceof NCBITaxonomy) {
                return id;
            }
        }

        return null;
    }

    public NCBITaxonomy getNCBITaxonomy(BioobjectID orgID) throws ControllerException {
        check();

        if (orgID.getType() != 7) {
            throw new ControllerException(
                    "Given bioobject ID does not point to an organism!"
            );
        }
        if (!aristotle.isKnownBioobjectID(orgID)) {
            throw new ControllerException(
                    "Given bioobject ID is unknown!"
            );
        }

        HashSet refIDs = aristotle.getReferencesToBioobject(orgID, sptrLink);
        for (Iterator it = refIDs.iterator(); it.hasNext();) {
            final ReferenceID id = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(id);

            if (ref instanceof NCBITaxonomy) {
                return (NCBITaxonomy) ref;
            }
        }

        return null;
    }

    /**
     * Unlinks the first NCBITaxonomy found from the organism and the entry, runs gc and returns
     * true; returns false when the organism has none.
     */
    public boolean removeNCBITaxonomy(BioobjectID organismID) throws ControllerException {
        check();
        if (organismID.getType() != 7) {
            throw new ControllerException(
                    "Given bioobject ID does not point to an organism!"
            );
        }
        if (!aristotle.isKnownBioobjectID(organismID)) {
            throw new ControllerException(
                    "Given bioobject ID is unknown!"
            );
        }

        HashSet refIDs = aristotle.getReferencesToBioobject(organismID, sptrLink);
        Iterator it = refIDs.iterator();
        while (it.hasNext()) {
            ReferenceID id = (ReferenceID) it.next();
            Reference ref = aristotle.getReference(id);
            if (ref instanceof NCBITaxonomy) {
                aristotle.removeAllLinkTypes(organismID, id, sptrLink);
                aristotle.removeAllLinkTypes(currentID, id, sptrLink);
                aristotle.gc();
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the node from the first SwissprotTaxonomy on the organism and returns that call's
     * result. The taxonomy reference stays linked even if it has no nodes left.
     */
    boolean removeSPTRTaxonomyNode(final BioobjectID organismID, final String node) throws ControllerException {
        check();
        if (!aristotle.isKnownBioobjectID(organismID)) {
            throw new ControllerException("Given ID is unknown!");
        }
        if (organismID.getType() != 7) {
            throw new ControllerException("Given ID doesn't point to an organism!");
        }

        try {
            final HashSet refIDs = aristotle.getReferencesToBioobject(organismID, sptrLink);
            Iterator it = refIDs.iterator();
            while (it.hasNext()) {
                final ReferenceID id = (ReferenceID) it.next();
                final Reference ref = aristotle.getReference(id);

                if (ref instanceof SwissprotTaxonomy) {
                    final SwissprotTaxonomy taxonomy = (SwissprotTaxonomy) ref;
                    return taxonomy.removeTaxonomyNode(node);
                }
            }

            return false;
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Unlinks every SwissprotTaxonomy from the organism and the entry; gc runs only if any were
     * found.
     */
    boolean removeSPTRTaxonomy(BioobjectID organismID) throws ControllerException {
        check();
        if (!aristotle.isKnownBioobjectID(organismID)) {
            throw new ControllerException("Given ID is unknown!");
        }
        if (organismID.getType() != 7) {
            throw new ControllerException("Given ID doesn't point to an organism!");
        }

        boolean found = false;
        final HashSet refIDs = aristotle.getReferencesToBioobject(organismID, sptrLink);
        Iterator it = refIDs.iterator();
        while (it.hasNext()) {
            ReferenceID id = (ReferenceID) it.next();
            Reference reference = aristotle.getReference(id);

            if (reference instanceof SwissprotTaxonomy) {
                aristotle.removeAllLinkTypes(organismID, id, sptrLink);
                aristotle.removeAllLinkTypes(currentID, id, sptrLink);
                found = true;
            }
        }

        if (found) aristotle.gc();

        return found;
    }

    /**
     * Appends the node to every SwissprotTaxonomy on the organism. If there is none, creates one
     * holding this node and links it to the organism and the entry.
     */
    void addSPTRTaxonomyNode(final BioobjectID orgID, final String spTaxonomy) throws ControllerException {
        check();

        if (!aristotle.isKnownBioobjectID(orgID)) {
            throw new ControllerException("Given ID is unknown!");
        }
        if (orgID.getType() != 7) {
            throw new ControllerException("Given ID doesn't point to an organism!");
        }

        try {
            final HashSet allRefs = aristotle.getReferencesToBioobject(orgID, sptrLink);
            boolean found = false;
            for (Iterator it = allRefs.iterator(); it.hasNext();) {
                final ReferenceID refID = (ReferenceID) it.next();
                final Reference ref = aristotle.getReference(refID);
                if (ref instanceof SwissprotTaxonomy) {
                    found = true;
                    ((SwissprotTaxonomy) ref).addTaxonomyNode(spTaxonomy);
                }
            }

            if (!found) {
                final SwissprotTaxonomy newTaxonomy = new SwissprotTaxonomy();
                newTaxonomy.addTaxonomyNode(spTaxonomy);
                final ReferenceID taxID = aristotle.createReference(newTaxonomy);
                aristotle.addRelation(orgID, taxID, sptrLink);
                aristotle.addRelation(currentID, taxID, sptrLink);
            }
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    /**
     * Returns the classification of the first organism, in getOrganisms order, that has a
     * non-empty one. Nodes from several taxonomies of that organism are concatenated.
     */
    Vector getSPTRTaxonomy() throws ControllerException {
        check();

        Vector orgIDs = getOrganisms();
        Vector result = new Vector();
        for (int i = 0; i < orgIDs.size(); i++) {
            BioobjectID bioobjectID = (BioobjectID) orgIDs.elementAt(i);
            HashSet refIDs = aristotle.getReferencesToBioobject(bioobjectID, sptrLink);
            Iterator it = refIDs.iterator();
            while (it.hasNext()) {
                ReferenceID referenceID = (ReferenceID) it.next();
                Reference ref = aristotle.getReference(referenceID);
                if (ref instanceof SwissprotTaxonomy) {
                    result.addAll(Arrays.asList(((SwissprotTaxonomy) ref).getClassification()));
                }
            }

            // Stops as soon as anything has been collected, so other organisms' classifications
            // are not merged in.
            if (result.size() > 0) break;
        }

        return result;
    }

    /**
     * Per-organism form without the type and known-ID checks the other taxonomy methods apply.
     */
    Vector getSPTRTaxonomy(final BioobjectID orgID) throws ControllerException {
        check();

        final HashSet refIDs = aristotle.getReferencesToBioobject(orgID, sptrLink);
        final Vector result = new Vector();
        for (Iterator it = refIDs.iterator(); it.hasNext();) {
            final ReferenceID id = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(id);
            if (ref instanceof SwissprotTaxonomy) {
                result.addAll(Arrays.asList(((SwissprotTaxonomy) ref).getClassification()));
            }
        }

        return result;
    }

    /**
     * Links the citation to the entry and to each protein from getProteins. A citation already on
     * the entry is skipped, so a repeated call leaves the graph unchanged.
     */
    public void addCitation(final ReferenceID citationID) throws ControllerException {
        check();

        Reference citationRef = checkReferenceID(citationID);
        if (!(citationRef instanceof CitationReference)) {
            throw new ControllerException("Given ID doesn't point to a citation!");
        }

        if (!getCitations().contains(citationID)) {
            aristotle.addRelation(currentID, citationID, sptrLink);

            BioobjectIDVector protIDs = getProteins();
            for (int i = 0; i < protIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) protIDs.elementAt(i);
                aristotle.addRelation(bioobjectID, citationID, sptrLink);
            }

        }
    }

    /**
     * Unlinks the citation from the entry and from each protein, runs gc and returns true; returns
     * false when the citation is not on the entry.
     */
    public boolean removeCitation(ReferenceID citationID) throws ControllerException {
        check();

        Reference citationRef = checkReferenceID(citationID);
        if (!(citationRef instanceof CitationReference)) {
            throw new ControllerException("Given ID doesn't point to a citation!");
        }

        if (getCitations().contains(citationID)) {
            aristotle.removeAllLinkTypes(currentID, citationID, sptrLink);
            final BioobjectIDVector allProteins = getProteins();

            for (Iterator it = allProteins.iterator(); it.hasNext();) {
                final BioobjectID proteinID = (BioobjectID) it.next();
                aristotle.removeAllLinkTypes(proteinID, citationID, sptrLink);
            }
            aristotle.gc();
            return true;
        }

        return false;
    }

    /**
     * When the unpublished citation is not yet on the entry, checks both types, links it to the
     * citation it refers to, and attaches it with addCitation. If it is already on the entry,
     * nothing is checked or linked.
     */
    public void addUnpublishedCitation(final ReferenceID unpubCitationID,
                                       final ReferenceID linkedCitationID) throws ControllerException {
        check();

        final Reference linkRef = checkReferenceID(linkedCitationID);
        final Reference citRef = checkReferenceID(unpubCitationID);

        if (!getCitations().contains(unpubCitationID)) {
            if (!(citRef instanceof UnpublishedCitation)) {
                throw new ControllerException("Given ID doesn't point to a unpublished citation!");
            }

            if (!(linkRef instanceof CitationReference)) {
                throw new ControllerException("Given linkedCitationID doesn't point to a citation!");
            }

            aristotle.addRelation(unpubCitationID, linkedCitationID, sptrLink);
            addCitation(unpubCitationID);
        }
    }

    /**
     * Filters on the Citation interface and skips IDs already collected. addCitation relies on
     * this list for its duplicate test.
     */
    public ReferenceIDVector getCitations() throws ControllerException {
        check();
        final ReferenceIDVector returnVector = new ReferenceIDVector();
        final ArrayList allRefs = aristotle.getOrderedReferenceRelations(currentID, sptrLink);

        for (Iterator it = allRefs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(referenceID);

            if (ref instanceof Citation && !returnVector.contains(referenceID)) {
                returnVector.add(referenceID);
            }
        }

        return returnVector;
    }

    /**
     * Resolves the protein by its primary name and attaches the EC number with sptrLink. With
     * evidence, the evidence is added as a link type on the protein-to-EC relation, passed to
     * addLinkType with the entry's primary name ID, and used to relate the entry to the EC number.
     */
    public void addECNumber(final String primaryProteinName, final ReferenceID ecNumberID, final EvidenceLink evidence) throws ControllerException {
        check();
        final BioobjectID proteinID = findProteinID(primaryProteinName);

        addECNumber(proteinID, ecNumberID, sptrLink);
        if (evidence != null) {
            addLinkType(proteinID, ecNumberID, evidence);
            addLinkType(getSPTRProteinNameReferenceID(), evidence);
            aristotle.addRelation(currentID, ecNumberID, evidence);
        }
    }

    /**
     * Searches first the proteins from getProteins for a primary SPTRProteinName equal to the
     * text, then the includes and contains section proteins. The first hit wins and no hit throws,
     * so an entry protein and a section with the same primary name resolve to the entry protein.
     */
    protected BioobjectID findProteinID(final String primaryProteinName) throws ControllerException {
        BioobjectID proteinID;
        final BioobjectIDVector proteinIDs = getProteins();
        for (int i = 0; i < proteinIDs.size(); i++) {
            proteinID = (BioobjectID) proteinIDs.elementAt(i);
            final Vector proteinNames = super.getProteinNames(proteinID, sptrLink);
            for (int j = 0; j < proteinNames.size(); j++) {
                final ProteinName proteinName = (ProteinName) proteinNames.elementAt(j);
                if (proteinName instanceof SPTRProteinName) {
                    final SPTRProteinName sptrProteinName = (SPTRProteinName) proteinName;
                    if (sptrProteinName.getType() == 0
                        && sptrProteinName.getName().equals(primaryProteinName)) {
                        return proteinID;
                    }
                }
            }
        }

        final BioobjectIDVector allSectionProteinIDs = getSectionProteins(new int[]{2, 1});
        Iterator it = allSectionProteinIDs.iterator();

        while (it.hasNext()) {
            proteinID = (BioobjectID) it.next();
            final HashSet allRefIDs = aristotle.getReferencesToBioobject(proteinID, sptrLink);
            for (Iterator it2 = allRefIDs.iterator(); it2.hasNext();) {
                final ReferenceID refID = (ReferenceID) it2.next();
                final Reference ref = aristotle.getReference(refID);
                if (ref instanceof SPTRProteinName) {
                    final SPTRProteinName sptrProteinName = (SPTRProteinName) ref;
                    if (sptrProteinName.getType() == 0
                        && sptrProteinName.getName().equals(primaryProteinName)) {
                        return proteinID;
                    }
                }
            }
        }

        throw new ControllerException("Given protein name \"" + primaryProteinName + "\" was not found!");
    }

    public boolean removeECNumber(final String primaryProteinName, final ReferenceID ecNumberID) throws ControllerException {
        check();
        final BioobjectID proteinID = findProteinID(primaryProteinName);
        return removeECNumber(proteinID, ecNumberID, sptrLink);
    }

    /**
     * Resolves the protein, then removes whichever EC number reference getECNumberAsReference
     * reports as attached to it.
     */
    public boolean removeECNumber(final String primaryProteinName, final ECNumber ecNumber) throws ControllerException {
        check();
        final BioobjectID proteinID = findProteinID(primaryProteinName);
        final ReferenceID ecNumberID = getECNumberAsReference(proteinID);
        return removeECNumber(proteinID, ecNumberID, sptrLink);
    }

    public void addECNumber(final String primaryProteinName, final ReferenceID ecNumberID) throws ControllerException {
        addECNumber(primaryProteinName, ecNumberID, null);
    }

    /**
     * Resolves the protein by primary name, then returns its first EC number or null.
     */
    public ECNumber getECNumber(final String proteinName) throws ControllerException {
        check();
        final ECNumber ecRef = getECNumber(findProteinID(proteinName));
        return ecRef;
    }

    /**
     * Attaches the line to the entry itself.
     */
    void addInternalLine(final String qualifier, final String line) throws ControllerException {
        addInternalLine(qualifier, line, currentID);
    }

    /**
     * Stores a qualifier and line pair as an InternalLine reference and links it only to
     * attachedID, which must pass checkReferenceID. A line attached to another reference is not
     * linked to the entry.
     */
    void addInternalLine(final String qualifier, final String line, final ReferenceID attachedID) throws ControllerException {
        check();
        checkReferenceID(attachedID);
        try {
            final ReferenceID newInternalLineID = aristotle.createReference(new InternalLine(qualifier, line));
            aristotle.addRelation(attachedID, newInternalLineID, sptrLink);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }
    }

    String[] getInternalLines(final String qualifier) throws ControllerException {
        return getInternalLines(qualifier, currentID);
    }

    /**
     * Returns the lines with this qualifier under attachedID, in relation order, or an empty array
     * when none match.
     */
    String[] getInternalLines(final String qualifier, final ReferenceID attachedID) throws ControllerException {
        check();
        checkReferenceID(attachedID);

        final ArrayList returnList = new ArrayList();
        final ArrayList allLineIDs = aristotle.getOrderedReferenceRelations(attachedID, sptrLink);

        for (Iterator it = allLineIDs.iterator(); it.hasNext();) {
            final ReferenceID lineID = (ReferenceID) it.next();
            final Reference reference = aristotle.getReference(lineID);

            if (reference instanceof InternalLine) {
                final InternalLine internalLine = (InternalLine) reference;
                // The qualifier comparison is exact, case included.
                if (internalLine.getQualifier().equals(qualifier)) {
                    returnList.add(internalLine.getLine());
                }
            }
        }

        final String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);

        return returnArray;
    }

    /**
     * Unlinks the lines with this qualifier, and also with equal text when line is not null; a
     * null line removes every line of that qualifier. No gc runs here.
     */
    boolean removeInternalLines(final String qualifier, final String line, ReferenceID attachedID) throws ControllerException {
        check();
        checkReferenceID(attachedID);

        boolean foundOne = false;
        final HashSet allLineIDs = aristotle.getReferenceRelations(attachedID, sptrLink);
        for (Iterator it = allLineIDs.iterator(); it.hasNext();) {
            final ReferenceID lineID = (ReferenceID) it.next();
            Reference reference = aristotle.getReference(lineID);
            if (reference instanceof InternalLine) {
                InternalLine internalLine = (InternalLine) reference;
                if (internalLine.getQualifier().equals(qualifier)) {
                    if (line == null || line.equals(internalLine.getLine())) {
                        aristotle.removeAllLinkTypes(attachedID, lineID, sptrLink);
                        foundOne = true;
                    }
                }
            }
        }

        return foundOne;
    }

    boolean removeInternalLines(final String qualifier) throws ControllerException {
        return removeInternalLines(qualifier, null, currentID);
    }

    /**
     * Guards the single-line form so that a null line cannot widen it to every line of the
     * qualifier.
     */
    boolean removeInternalLine(final String qualifier, final String line) throws ControllerException {
        if (line == null) {
            throw new ControllerException("Given line cannot be null! Please use removeInternalLines instead!");
        }
        return removeInternalLines(qualifier, line, currentID);
    }

    /**
     * Relates the feature and the isoform in both directions, so getLinkedFeatures and
     * getLinkedIsoforms each work from their own side. Returns early if the feature-to-isoform
     * relation already exists.
     */
    void linkFeatureToIsoform(final ReferenceID featureID, final ReferenceID isoformID) throws ControllerException {
        check();

        Reference reference;

        reference = checkReferenceID(featureID);
        if (!(reference instanceof SPTRFeature)) {
            throw new ControllerException("Given ID does not point to a SPTRFeature instance!");
        }

        reference = checkReferenceID(isoformID);
        if (!(reference instanceof Isoform)) {
            throw new ControllerException("Given ID does not point to an Isoform instance!");
        }

        if (isExistingRelation(featureID, isoformID, sptrLink)) {
            return;
        }

        aristotle.addRelation(featureID, isoformID, sptrLink);
        aristotle.addRelation(isoformID, featureID, sptrLink);
    }

    /**
     * Returns false without changes when the feature-to-isoform relation is absent; otherwise
     * removes both directions and runs gc.
     */
    boolean unlinkFeatureFromIsoform(final ReferenceID featureID, final ReferenceID isoformID) throws ControllerException {
        check();

        Reference reference;

        reference = checkReferenceID(featureID);
        if (!(reference instanceof SPTRFeature)) {
            throw new ControllerException("Given ID does not point to a SPTRFeature instance!");
        }

        reference = checkReferenceID(isoformID);
        if (!(reference instanceof Isoform)) {
            throw new ControllerException("Given ID does not point to an Isoform instance!");
        }

        if (!isExistingRelation(featureID, isoformID, sptrLink)) {
            return false;
        }

        aristotle.removeAllLinkTypes(featureID, isoformID, sptrLink);
        aristotle.removeAllLinkTypes(isoformID, featureID, sptrLink);
        aristotle.gc();

        return true;
    }

    /**
     * Returns the features related to the isoform, in relation order, after checking that the ID
     * is an Isoform.
     */
    ReferenceIDVector getLinkedFeatures(final ReferenceID isoformID) throws ControllerException {
        check();

        final Reference reference = checkReferenceID(isoformID);
        if (!(reference instanceof Isoform)) {
            throw new ControllerException("Given ID does not point to an Isoform instance!");
        }

        final ReferenceIDVector returnList = new ReferenceIDVector();
        final ArrayList allRefIDs = aristotle.getOrderedReferenceRelations(isoformID, sptrLink);
        for (Iterator it = allRefIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(referenceID);

            if (ref instanceof SPTRFeature) {
                returnList.add(referenceID);
            }
        }

        return returnList;
    }

    /**
     * Mirror of getLinkedFeatures: returns the isoforms related to a feature.
     */
    ReferenceIDVector getLinkedIsoforms(final ReferenceID featureID) throws ControllerException {
        check();

        final Reference reference = checkReferenceID(featureID);
        if (!(reference instanceof SPTRFeature)) {
            throw new ControllerException("Given ID does not point to a SPTRFeature instance!");
        }

        final ReferenceIDVector returnList = new ReferenceIDVector();
        final ArrayList allRefIDs = aristotle.getOrderedReferenceRelations(featureID, sptrLink);
        for (Iterator it = allRefIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(referenceID);

            if (ref instanceof Isoform) {
                returnList.add(referenceID);
            }
        }

        return returnList;
    }

    /**
     * The default ECNumber is replaced by the four-part constructor, whose ModelException for
     * invalid parts is wrapped. The number is stored but not linked.
     */
    public ReferenceID createECNumber(final int first, final int second, final int third, final int fourth) throws ControllerException {
        check();

        ECNumber ecNumber = new ECNumber();

        try {
            ecNumber = new ECNumber(first, second, third, fourth);
        }
        catch (ModelException e) {
            throw new ControllerException(e);
        }

        return aristotle.createReference(ecNumber);
    }

    /**
     * Allows at most one EC number per protein: any ECNumber already related to it with sptrLink
     * makes this throw. The number is then linked to the protein and the entry with the caller's
     * link type.
     */
    void addECNumber(BioobjectID proteinID, ReferenceID ecNumberID, MetaLink linkType) throws ControllerException {
        check();
        final Reference ecRef = checkReferenceID(ecNumberID);

        if (!(ecRef instanceof ECNumber)) {
            throw new ControllerException("Given ecNumberID does not point to an ECNumber!");
        }
        if (!aristotle.isKnownBioobjectID(proteinID)) {
            throw new ControllerException("Given BioobjectID is unknown!");
        }
        if (proteinID.getType() != 0) {
            throw new ControllerException("Given bioobject is not a protein!");
        }

        // The duplicate test looks only at sptrLink relations, whatever linkType is used for the
        // links below.
        final HashSet allRefs = aristotle.getReferencesToBioobject(proteinID, sptrLink);
        for (Iterator it = allRefs.iterator(); it.hasNext();) {
            final ReferenceID refID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(refID);

            if (ref instanceof ECNumber) {
                throw new ControllerException("Given protein has an EC number!");
            }
        }

        aristotle.addRelation(proteinID, ecNumberID, linkType);
        aristotle.addRelation(currentID, ecNumberID, linkType);
    }

    /**
     * Returns the first ECNumber related to the protein with sptrLink, or null, after the known-ID
     * and protein-type checks.
     */
    ECNumber getECNumber(BioobjectID proteinID) throws ControllerException {
        check();

        if (!aristotle.isKnownBioobjectID(proteinID)) {
            throw new ControllerException(
                    "Given BioobjectID is unknown!"
            );
        }
        if (proteinID.getType() != 0) {
            throw new ControllerException(
                    "Given bioobject is not a protein!"
            );
        }

        HashSet allRefs = aristotle.getReferencesToBioobject(proteinID, sptrLink);
        Iterator it = allRefs.iterator();
        while (it.hasNext()) {
            ReferenceID refID = (ReferenceID) it.next();
            Reference ref = aristotle.getReference(refID);
            if (ref instanceof ECNumber) {
                ECNumber number = (ECNumber) ref;
                return number;
            }
        }

        return null;
    }

    /**
     * If the protein has any ECNumber reference, the given ecNumberID is unlinked from the protein
     * and the entry for linkType, gc runs and true is returned. Returns false when the protein has
     * no EC number.
     */
    boolean removeECNumber(BioobjectID proteinID, ReferenceID ecNumberID, MetaLink linkType) throws ControllerException {
        check();
        final Reference ecRef = checkReferenceID(ecNumberID);

        if (!(ecRef instanceof ECNumber)) {
            throw new ControllerException("Given ecNumberID does not point to an ECNumber!");
        }
        if (!aristotle.isKnownBioobjectID(proteinID)) {
            throw new ControllerException("Given BioobjectID is unknown!");
        }
        if (proteinID.getType() != 0) {
            throw new ControllerException("Given bioobject is not a protein!");
        }

        final HashSet allRefs = aristotle.getReferencesToBioobject(proteinID, sptrLink);
        for (Iterator it = allRefs.iterator(); it.hasNext();) {
            final ReferenceID refID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(refID);
            if (ref instanceof ECNumber) {
                aristotle.removeAllLinkTypes(proteinID, ecNumberID, linkType);
                aristotle.removeAllLinkTypes(currentID, ecNumberID, linkType);
                aristotle.gc();

                return true;
            }
        }

        return false;
    }

    /**
     * ID form of getECNumber(BioobjectID); addOrganism uses it to share the first protein's EC
     * number with a new protein.
     */
    ReferenceID getECNumberAsReference(BioobjectID proteinID) throws ControllerException {
        check();

        if (!aristotle.isKnownBioobjectID(proteinID)) {
            throw new ControllerException("Given BioobjectID is unknown!");
        }
        if (proteinID.getType() != 0) {
            throw new ControllerException("Given bioobject is not a protein!");
        }

        HashSet allRefs = aristotle.getReferencesToBioobject(proteinID, sptrLink);
        for (Iterator it = allRefs.iterator(); it.hasNext();) {
            final ReferenceID refID = (ReferenceID) it.next();
            final Reference ref = aristotle.getReference(refID);

            if (ref instanceof ECNumber) {
                return refID;
            }
        }

        return null;
    }

    /**
     * Strips the package from the runtime class name. For example, a class named a.b.Foo gives
     * lastDot 3 and returns Foo; a class without a package is returned unchanged.
     */
    public final static String getSPTRCommentType(final uk.ac.ebi.aristotle.model.sptr.SPTRComment comment) {
        String classname = comment.getClass().getName();
        final int lastDot = classname.lastIndexOf('.');
        if (lastDot > -1) {
            classname = classname.substring(lastDot + 1);
        }
        return classname;
    }

    /**
     * Finds a bioobject that references the feature (addSPTRFeature links sequence bioobjects to
     * features), then that bioobject's UniparcSequence, and cuts out the feature's range.
     */
    String getSPTRSequenceOfFeature(final ReferenceID featureID) throws ControllerException {
        final SPTRFeature feature = (SPTRFeature) aristotle.getReference(featureID);
        String sequence;
        HashSet v = aristotle.getReferencedBioobjects(featureID, sptrLink);
        // Takes whichever bioobject the HashSet iterator yields first. If no bioobject references
        // the feature, next() throws NoSuchElementException.
        final BioobjectID bioID = (BioobjectID) v.iterator().next();
        v = aristotle.getReferencesToBioobject(bioID, sptrLink);

        for (Iterator it = v.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();
            Reference ref = aristotle.getReference(referenceID);

            if (ref instanceof UniparcSequence) {
                sequence = ((UniparcSequence) ref).getSequence();
                try {
                    // A range that ends past the sequence, or an empty sequence, gives an empty
                    // string instead of an exception.
                    if (sequence.length() >= feature.getLocation().getLocationEnd() && sequence.length() > 0) {
                        // Locations are 1-based and inclusive: begin 3 and end 5 give substring(2,
                        // 5), the third to fifth residues.
                        return sequence.substring(feature.getLocation().getLocationBegin() - 1, feature.getLocation().getLocationEnd());
                    }
                    return "";
                }
                catch (Exception e) {
                    throw new ControllerException(e.getMessage());
                }
            }
        }

        // null when the bioobject has no UniparcSequence.
        return null;
    }

    /**
     * Static test on the reference type alone; it needs no check() and no selected entry.
     */
    public static boolean isSwissprotEntry(Aristotle aristotle, ReferenceID id) {
        Reference reference = aristotle.getReference(id);
        if (reference instanceof SwissprotReference) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static TrEMBL counterpart of isSwissprotEntry.
     */
    public static boolean isTremblEntry(Aristotle aristotle, ReferenceID id) {
        Reference reference = aristotle.getReference(id);
        if (reference instanceof TremblReference) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the references of targetType's kind that have at least one linkType relation to any
     * Swiss-Prot or TrEMBL entry in the store. The entry IDs go into one HashSet for membership
     * tests, and each qualifying reference is added only once.
     */
    protected static ReferenceIDVector getAllLinkedReferences(
            Aristotle aristotle, final Reference targetType, final MetaLink linkType) throws ControllerException {
        final ReferenceIDVector returnVector = new ReferenceIDVector();

        final HashSet allSPTRIDs = new HashSet(SwissprotController.getAllSwissprotReferences(aristotle));
        allSPTRIDs.addAll(TremblController.getAllTremblReferences(aristotle));

        final ReferenceIDVector targetIDs = Controller.getAllReferences(aristotle, targetType);
        for (Iterator it = targetIDs.iterator(); it.hasNext();) {
            final ReferenceID referenceID = (ReferenceID) it.next();

            final HashSet relations = aristotle.getReferenceRelations(referenceID, linkType);
            for (Iterator it2 = relations.iterator(); it2.hasNext();) {
                final ReferenceID anyID = (ReferenceID) it2.next();

                if (allSPTRIDs.contains(anyID)) {
                    if (!returnVector.contains(referenceID)) {
                        returnVector.add(referenceID);
                    }
                }
            }
        }

        return returnVector;
    }
}
