package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.Name;
import uk.ac.ebi.aristotle.model.PlasmidName;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.StrainName;
import uk.ac.ebi.aristotle.model.TissueName;
import uk.ac.ebi.aristotle.model.TransposonName;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SPTROrganismName;
import uk.ac.ebi.aristotle.util.interfaces.AbstractAdapter;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.citation.CitationException;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Implements SPTREntry on top of an aristotle. Citation details go through a CitationController
 * obtained for the given citation, cross references through controller and
 * SPTRCrossReferenceController, and evidence tags through evidenceMapping. Controller failures are
 * wrapped in AristotleSPTRException.
 */
public class SPTREntryImpl implements SPTREntry {
    protected SPTRController controller;
    /**
     * Per-instance mapping of evidence tags to reference IDs, filled by
     * addCrossReferenceEvidenceTag.
     */
    protected EvidenceMapping evidenceMapping = new EvidenceMapping();

    // this is used to link to bioobjects (names)
    private static final SPTRLink sptrLink = new SPTRLink();

    /* the currently selected entry */
    protected ReferenceID currentID;
    /**
     * All reference lookups, creations and relations in this class go through this aristotle.
     */
    protected Aristotle currentAristotle;

    /* Bibliography */
    public String[] getCitationScopes(Citation citation)
            throws SPTRException, UnsupportedOperationException {
        // Scopes are read from the citation object itself, not from the aristotle; only
        // CitationReference holds them.
        if(this.isTypeUndefined()) throw new AristotleSPTRException("Entry type is undefined");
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
}
