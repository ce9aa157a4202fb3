package uk.ac.ebi.aristotle.util.interfaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import uk.ac.ebi.aristotle.controller.Aristotle;
import uk.ac.ebi.aristotle.controller.BioobjectID;
import uk.ac.ebi.aristotle.controller.SPTREntryImpl;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;
import uk.ac.ebi.interfaces.sptr.Gene;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Adapter for a Gene: the primary name, synonyms, ORF names and locus names of one gene, each
 * with its evidence tags. A gene is a bioobject, so there is no internal model object; instead
 * the adapter records the gene's BioobjectID in every Aristotle object it was added to. Names and
 * tags added through the adapter are passed on to every entry the gene belongs to.
 */
public class GeneAdapter extends AbstractAdapter implements Gene {

    //The primary name of the gene, "" if none is set
    protected String name;
    //The evidence tags of the primary name
    protected ArrayList nameEvidenceTags;
    //Synonyms, ORF names and locus names, as InternalName objects
    protected ArrayList synonyms;
    protected ArrayList orfNames;
    protected ArrayList locusNames;
    //The gene's BioobjectID per Aristotle object
    protected HashMap internalIDs;

    public GeneAdapter() {
        super();
        name = "";
        nameEvidenceTags = new ArrayList();
        synonyms = new ArrayList();
        orfNames = new ArrayList();
        locusNames = new ArrayList();
        internalIDs = new HashMap();
    }

    /**
     * Copy constructor. Names and tags are copied; the copy is attached to the same entries and
     * knows the same internal IDs.
     *
     * @param geneAdapter the gene to copy.
     */
    public GeneAdapter(GeneAdapter geneAdapter) {
        super(geneAdapter);
        name = geneAdapter.name;
        nameEvidenceTags = new ArrayList(geneAdapter.nameEvidenceTags);
        synonyms = copyNames(geneAdapter.synonyms);
        orfNames = copyNames(geneAdapter.orfNames);
        locusNames = copyNames(geneAdapter.locusNames);
        internalIDs = new HashMap(geneAdapter.internalIDs);
    }

    private static ArrayList copyNames(ArrayList names) {
        ArrayList copy = new ArrayList();
        for (Iterator it = names.iterator(); it.hasNext();) {
            InternalName internalName = (InternalName) it.next();
            copy.add(new InternalName(internalName.name, new ArrayList(internalName.evidenceTags)));
        }
        return copy;
    }

    /**
     * Returns the ID of this gene in the given Aristotle object.
     *
     * @param aristotle the Aristotle object of an entry.
     * @return the gene's BioobjectID, or null if the gene was never added to that object.
     */
    public BioobjectID getInternalID(Aristotle aristotle) {
        return (BioobjectID) internalIDs.get(aristotle);
    }

    /**
     * Records the ID of this gene in the given Aristotle object.
     *
     * @param aristotle the Aristotle object of an entry.
     * @param geneID the gene's BioobjectID in that object.
     */
    public void setInternalID(Aristotle aristotle, BioobjectID geneID) {
        internalIDs.put(aristotle, geneID);
    }

    /**
     * Returns all names of the gene as SPTRGeneName objects: the primary name (if set), then the
     * synonyms, ORF names and locus names, each in insertion order.
     *
     * @return List of SPTRGeneName.
     * @throws SPTRException if a name cannot be created.
     */
    public List getGeneNameLists() throws SPTRException {
        List returnList = new ArrayList();
        if (!name.equals("")) {
            returnList.add(createGeneName(name, SPTRGeneName.PRIMARY));
        }
        addGeneNames(returnList, synonyms, SPTRGeneName.SYNONYM);
        addGeneNames(returnList, orfNames, SPTRGeneName.ORF);
        addGeneNames(returnList, locusNames, SPTRGeneName.LOCUS);
        return returnList;
    }

    private static void addGeneNames(List returnList, ArrayList names, char type) throws SPTRException {
        for (Iterator it = names.iterator(); it.hasNext();) {
            InternalName internalName = (InternalName) it.next();
            returnList.add(createGeneName(internalName.name, type));
        }
    }

    private static SPTRGeneName createGeneName(String geneName, char type) throws SPTRException {
        try {
            return new SPTRGeneName(geneName, type);
        } catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Sets the primary name. Every entry the gene belongs to loses the old primary name and gets
     * the new one, with the evidence tags already held.
     *
     * @param name the primary name.
     */
    public void setName(String name) throws SPTRException {
        if (name == null) {
            throw new AristotleSPTRException("Gene:setName => Cannot set name to null!");
        }
        SPTRGeneName newName = createGeneName(name, SPTRGeneName.PRIMARY);
        String[] tags = getNameEvidenceTags();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it.next();
            BioobjectID geneID = getInternalID(sptrEntry.getAristotle());
            if (geneID == null) continue;
            if (!this.name.equals("")) {
                sptrEntry.removeGeneName(geneID, createGeneName(this.name, SPTRGeneName.PRIMARY));
            }
            sptrEntry.addGeneName(geneID, newName);
            if (tags.length > 0) {
                sptrEntry.addGeneNameEvidenceTags(geneID, newName, tags);
            }
        }
        this.name = new String(name);
    }

    /**
     * Gets the primary name.
     *
     * @return the primary name, "" if none is set.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the evidence tags of the primary name.
     *
     * @return An array with evidence tags.
     */
    public String[] getNameEvidenceTags() {
        String[] returnArray = new String[nameEvidenceTags.size()];
        nameEvidenceTags.toArray(returnArray);
        return returnArray;
    }

    /**
     * Adds an evidence tag to the primary name.
     *
     * @param evidenceTag The tag to be added.
     */
    public void addNameEvidenceTag(String evidenceTag) throws SPTRException {
        if (evidenceTag == null) {
            throw new AristotleSPTRException("Gene:addNameEvidenceTag => Cannot add null as evidence tag!");
        }
        // Without a primary name the entries hold nothing the tag could be attached to.
        if (!name.equals("")) {
            addTagToEntries(name, SPTRGeneName.PRIMARY, evidenceTag);
        }
        nameEvidenceTags.add(evidenceTag);
    }

    /**
     * Adds a synonym.
     *
     * @param synonym the synonym.
     */
    public void addSynonym(String synonym) throws SPTRException {
        addName(synonyms, synonym, SPTRGeneName.SYNONYM);
    }

    /**
     * Gets the evidence tags of a synonym. Tags of synonyms with the same text are joined.
     *
     * @param synonym the synonym.
     * @return An array with evidence tags.
     */
    public String[] getSynonymEvidenceTags(String synonym) throws SPTRException {
        return getTags(synonyms, synonym);
    }

    /**
     * Adds an evidence tag to a synonym.
     *
     * @param synonym the synonym.
     * @param evidenceTag the tag to be added.
     */
    public void addSynonymEvidenceTag(String synonym, String evidenceTag) throws SPTRException {
        addTag(synonyms, synonym, SPTRGeneName.SYNONYM, evidenceTag);
    }

    /**
     * Adds an ORF name.
     *
     * @param orfName the ORF name.
     */
    public void addORFName(String orfName) throws SPTRException {
        addName(orfNames, orfName, SPTRGeneName.ORF);
    }

    /**
     * Gets the evidence tags of an ORF name.
     *
     * @param orfName the ORF name.
     * @return An array with evidence tags.
     */
    public String[] getORFNameEvidenceTags(String orfName) throws SPTRException {
        return getTags(orfNames, orfName);
    }

    /**
     * Adds an evidence tag to an ORF name.
     *
     * @param orfName the ORF name.
     * @param evidenceTag the tag to be added.
     */
    public void addORFNameEvidenceTag(String orfName, String evidenceTag) throws SPTRException {
        addTag(orfNames, orfName, SPTRGeneName.ORF, evidenceTag);
    }

    /**
     * Adds a locus name.
     *
     * @param locusName the locus name.
     */
    public void addLocusName(String locusName) throws SPTRException {
        addName(locusNames, locusName, SPTRGeneName.LOCUS);
    }

    /**
     * Gets the evidence tags of a locus name.
     *
     * @param locusName the locus name.
     * @return An array with evidence tags.
     */
    public String[] getLocusNameEvidenceTags(String locusName) throws SPTRException {
        return getTags(locusNames, locusName);
    }

    /**
     * Adds an evidence tag to a locus name.
     *
     * @param locusName the locus name.
     * @param evidenceTag the tag to be added.
     */
    public void addLocusNameEvidenceTag(String locusName, String evidenceTag) throws SPTRException {
        addTag(locusNames, locusName, SPTRGeneName.LOCUS, evidenceTag);
    }

    /*
     * internal helper: adds a name of the given type to the list and to every entry
     */
    private void addName(ArrayList names, String geneName, char type) throws SPTRException {
        if (geneName == null) {
            throw new AristotleSPTRException("Gene:addName => Cannot add null as name!");
        }
        SPTRGeneName sptrGeneName = createGeneName(geneName, type);
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it.next();
            BioobjectID geneID = getInternalID(sptrEntry.getAristotle());
            if (geneID != null) {
                sptrEntry.addGeneName(geneID, sptrGeneName);
            }
        }
        names.add(new InternalName(new String(geneName), new ArrayList()));
    }

    /*
     * internal helper: all tags of the names with the given text
     */
    private static String[] getTags(ArrayList names, String geneName) throws SPTRException {
        if (geneName == null) {
            throw new AristotleSPTRException("Gene:getEvidenceTags => Cannot search on null!");
        }
        ArrayList returnList = new ArrayList();
        for (Iterator it = names.iterator(); it.hasNext();) {
            InternalName internalName = (InternalName) it.next();
            if (internalName.name.equals(geneName)) {
                returnList.addAll(internalName.evidenceTags);
            }
        }
        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);
        return returnArray;
    }

    /*
     * internal helper: adds a tag to every name with the given text and to every entry. The name
     * must be held by this adapter.
     */
    private void addTag(ArrayList names, String geneName, char type, String evidenceTag) throws SPTRException {
        if (geneName == null) {
            throw new AristotleSPTRException("Gene:addEvidenceTag => Cannot add evidence tag to null!");
        }
        if (evidenceTag == null) {
            throw new AristotleSPTRException("Gene:addEvidenceTag => Cannot add null as evidence tag!");
        }
        boolean found = false;
        for (Iterator it = names.iterator(); it.hasNext();) {
            InternalName internalName = (InternalName) it.next();
            if (internalName.name.equals(geneName)) {
                found = true;
            }
        }
        if (!found) {
            throw new AristotleSPTRException("Gene:addEvidenceTag => Couldn't find given name: " + geneName);
        }
        addTagToEntries(geneName, type, evidenceTag);
        for (Iterator it = names.iterator(); it.hasNext();) {
            InternalName internalName = (InternalName) it.next();
            if (internalName.name.equals(geneName)) {
                internalName.evidenceTags.add(evidenceTag);
            }
        }
    }

    /*
     * internal helper: passes a tag of a name on to every entry that knows this gene
     */
    private void addTagToEntries(String geneName, char type, String evidenceTag) throws SPTRException {
        SPTRGeneName sptrGeneName = createGeneName(geneName, type);
        String[] tags = new String[] {evidenceTag};
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it.next();
            BioobjectID geneID = getInternalID(sptrEntry.getAristotle());
            if (geneID != null) {
                sptrEntry.addGeneNameEvidenceTags(geneID, sptrGeneName, tags);
            }
        }
    }

    /**
     * Internal class to store a name and its evidence tags.
     */
    static class InternalName {
        //The name
        String name;
        //The evidence tags for the name
        ArrayList evidenceTags;

        InternalName(String name, ArrayList evidenceTags) {
            this.name = name;
            this.evidenceTags = evidenceTags;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InternalName)) {
                return false;
            }

            final InternalName internalName = (InternalName) o;

            if (!evidenceTags.equals(internalName.evidenceTags)) {
                return false;
            }
            if (!name.equals(internalName.name)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            int result;
            result = name.hashCode();
            result = 29 * result + evidenceTags.hashCode();
            return result;
        }
    }

    /**
     * Two genes are equal if they hold the same names with the same tags, in the same order. The
     * entries and internal IDs are ignored.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeneAdapter)) {
            return false;
        }

        final GeneAdapter geneAdapter = (GeneAdapter) o;

        if (!name.equals(geneAdapter.name)) {
            return false;
        }
        if (!nameEvidenceTags.equals(geneAdapter.nameEvidenceTags)) {
            return false;
        }
        if (!synonyms.equals(geneAdapter.synonyms)) {
            return false;
        }
        if (!orfNames.equals(geneAdapter.orfNames)) {
            return false;
        }
        if (!locusNames.equals(geneAdapter.locusNames)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result;
        result = name.hashCode();
        result = 29 * result + nameEvidenceTags.hashCode();
        result = 29 * result + synonyms.hashCode();
        result = 29 * result + orfNames.hashCode();
        result = 29 * result + locusNames.hashCode();
        return result;
    }
}
