package uk.ac.ebi.aristotle.util.interfaces;

import java.util.ArrayList;
import java.util.Iterator;

import uk.ac.ebi.aristotle.controller.SPTREntryImpl;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.interfaces.sptr.Isoform;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Adapter for an Isoform: an isoform of the entry.
 */
public class IsoformAdapter extends AbstractAdapter
        implements Isoform{

    //The primary name of the isoform
    private String primaryName;
    //The evidence tags of the primary name
    private ArrayList primaryNameEvidenceTags;
    //All synonyms
    private ArrayList internalSynonyms;
    //The evidence tags of the note
    private ArrayList noteEvidenceTags;

    public IsoformAdapter() {
        //Create the internal object
        internalObject = new uk.ac.ebi.aristotle.model.sptr.Isoform();
        primaryName = "";
        primaryNameEvidenceTags = new ArrayList();
        internalSynonyms = new ArrayList();
        noteEvidenceTags = new ArrayList();
    }

    public IsoformAdapter(ArrayList entries) {
        super(entries);
        //Create the internal object
        internalObject = new uk.ac.ebi.aristotle.model.sptr.Isoform();
        primaryName = "";
        primaryNameEvidenceTags = new ArrayList();
        internalSynonyms = new ArrayList();
        noteEvidenceTags = new ArrayList();
    }

    /**
     * Copy constructor
     *
     * @param isoformAdapter
     */
    public IsoformAdapter(IsoformAdapter isoformAdapter){
        // The note and IDs come across with the copied internal Isoform below. Name, synonyms and
        // all evidence tags are re-added through the setters, which also pass each value to every
        // entry in entries.
        super(isoformAdapter);
        primaryNameEvidenceTags = new ArrayList(); internalSynonyms = new ArrayList(); noteEvidenceTags = new ArrayList();
        //Create the internal object
        internalObject = new uk.ac.ebi.aristotle.model.sptr.Isoform((uk.ac.ebi.aristotle.model.sptr.Isoform) isoformAdapter.getInternalObject());
        //Add primary name
        try {
            setName(isoformAdapter.getName());
            String[] tags = isoformAdapter.getNameEvidenceTags();
            for (int iii=0;iii<tags.length;iii++){
                String tag = tags[iii];
                addNameEvidenceTag(tag);
            }
            //Add synonyms
            String[] synonyms = isoformAdapter.getSynonyms();
            for (int iii=0;iii<synonyms.length;iii++){
                String synonym = synonyms[iii];
                addSynonym(synonyms[iii]);
                // Tags are taken from the matching source element and added only to the synonym just
                // added, so synonyms with repeated text keep their own tags.
                ArrayList sourceTags = ((InternalSynonym) isoformAdapter.internalSynonyms.get(iii)).evidenceTags;
                for (int jjj=0;jjj<sourceTags.size();jjj++){
                    Iterator it1 = entries.iterator();
                    while (it1.hasNext()) {
                        ((SPTREntryImpl) it1.next()).addIsoformSynonymEvidenceTag((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject, synonym, (String) sourceTags.get(jjj));
                    }
                    ((InternalSynonym) internalSynonyms.get(internalSynonyms.size() - 1)).evidenceTags.add(sourceTags.get(jjj));
                }
            }
            //Add note evidence tags
            tags = isoformAdapter.getNoteEvidenceTags();
            for (int iii=0;iii<tags.length;iii++){
                String tag = tags[iii];
                addNoteEvidenceTag(tag);
            }
        } catch (SPTRException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a note
     *
     * @return String note
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public String getNote() throws SPTRException {
        return ((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject).getNote();
    }


    /**
     * Gets an array of Strings of evidence for a note.
     *
     * @return String[]
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public String[] getNoteEvidenceTags() throws SPTRException {
        // A fresh array is built on each call, so changing it does not change the stored tags.
        String[] returnArray = new String[noteEvidenceTags.size()];
        noteEvidenceTags.toArray(returnArray);
        return returnArray;
    }

    /**
     * This method sets a note.
     *
     * @param note: the note to store.
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public void setNote(String note) throws SPTRException {
        // Only the internal Isoform changes; unlike the tag methods, no entry is called.
        try {
            ((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject).setNote(note);
        } catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Adds an evidence tag to a note.
     *
     * @param evidenceTag The tag to be added.
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public void addNoteEvidenceTag(String evidenceTag)
            throws SPTRException {

        //Refuse if null
        if (evidenceTag == null) {
            throw new AristotleSPTRException("Isform:addNoteEvidenceTag => Cannot add null as evidence tag!");
        }

        /**
         * Go through all entries.
         */
        Iterator it1 = entries.iterator();
        while (it1.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it1.next();

            sptrEntry.addIsoformNoteEvidenceTag((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject, evidenceTag);
        }
        noteEvidenceTags.add(evidenceTag);
    }

    /**
     * Remove the given evidence tag.
     *
     * @param evidenceTag The tag to be removed.
     * @return boolean true if the tag was removed, else false.
     * @throws uk.ac.ebi.interfaces.sptr.SPTRException
     */
    public boolean removeNoteEvidenceTag(String evidenceTag)
            throws SPTRException {
        //Refuse if null
        if (evidenceTag == null) {
            throw new AristotleSPTRException("Isform:removeNoteEvidenceTag => Cannot remove null!");
        }

        //Go through every entry. Remove it.
        Iterator it1 = entries.iterator();
        // Entries are called even when the tag is not in this list; the result reflects
        // noteEvidenceTags alone.
        while (it1.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it1.next();
            sptrEntry.removeIsoformNoteEvidenceTag((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject, evidenceTag);
        }
        return noteEvidenceTags.remove(evidenceTag);
    }

    /**
     * Gets the primary name for this particular isoform.
     *
     * @return The name for the isoform.
     */
    public String getName() {
        return primaryName;
    }


    /**
     * Gets the primary name's evidence tags.
     *
     * @return An array with evidence tags.
     */
    public String[] getNameEvidenceTags() {
        String[] returnArray = new String[primaryNameEvidenceTags.size()];
        primaryNameEvidenceTags.toArray(returnArray);
        return returnArray;
    }

    /**
     * Sets the primary name for this particular isoform.
     *
     * @param name The name of the isoform.
     */
    public void setName(String name) throws SPTRException {
        if (name == null) {
            throw new AristotleSPTRException("Isoform:setName => Cannot set name to null!");
        }
        //Go through all entries
        Iterator it1 = entries.iterator();
        while (it1.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it1.next();
            sptrEntry.setIsoformName((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject, name);
        }
        // Entries are updated before the local copy, so if an entry throws, the stored name stays
        // unchanged.
        primaryName = new String(name);
    }


    /**
     * Adds evidence tag to the primary name.
     *
     * @param evidenceTag The tag to be added.
     */
    public void addNameEvidenceTag(String evidenceTag)
            throws SPTRException {
        //Refuse if null
        if (evidenceTag == null) {
            throw new AristotleSPTRException("Isoform:addNameEvidenceTag => Cannot add null as evidence tag!");
        }

        //Go through every entry. Add it.
        Iterator it1 = entries.iterator();
        // This list is updated only after every entry has accepted the tag. If an entry throws,
        // earlier entries keep the tag and this list does not. Duplicate tags are kept.
        while (it1.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it1.next();
            sptrEntry.addIsoformNameEvidenceTag((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject, evidenceTag);
        }
        primaryNameEvidenceTags.add(evidenceTag);
    }


    /**
     * Removes an evidence tag for the primary name.
     *
     * @param evidence The evidence tag to be removed.
     * @return true if the evidence tag was removed.
     */
    public boolean removeNameEvidenceTag(String evidence)
            throws SPTRException {

        //Refuse if null
        if (evidence == null) {
            throw new AristotleSPTRException("Isoform:removeNameEvidenceTag => Cannot remove null!");
        }

        //Go through every entry. Remove it.
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            // Entries are always called, so the result reflects only this list: false when the tag
            // was never held here. Only its first occurrence is dropped.
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it.next();
            sptrEntry.removeIsoformNameEvidenceTag((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject, evidence);
        }

        return primaryNameEvidenceTags.remove(evidence);
    }

    /**
     * Returns the synonyms for the primary name.
     *
     * @return Returns the synonyms for the primary name.
     */
    public String[] getSynonyms()
            throws SPTRException {
        /**
         * Convert from InternalSynonyms to String[]
         */
        String[] returnArray = new String[internalSynonyms.size()];
        InternalSynonym internalSynonym;
        for (int i = 0; i < returnArray.length; i++) {
            internalSynonym = (InternalSynonym) internalSynonyms.get(i);
            // Insertion order and duplicates are kept.
            returnArray[i] = internalSynonym.synonym;
        }

        return returnArray;
    }


    /**
     * Sets a synonym for the primary name
     *
     * @param synonym A synonym for the primary name.
     */
    public void addSynonym(String synonym)
            throws SPTRException {
        if (synonym == null) {
            throw new AristotleSPTRException("Isoform:addSynonym => Cannot add null as synonym!");
        }

        //Go through every entry. Add it.
        Iterator it1 = entries.iterator();
        while (it1.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it1.next();
            sptrEntry.addIsoformSynonym((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject, synonym);
        }
        // Each new synonym gets its own empty tag list. Adding the same text twice makes two
        // separate elements.
        internalSynonyms.add(new InternalSynonym(synonym, new ArrayList()));
    }

    /**
     * Adds an evidence tag to a synonym
     *
     * @param synonym     The parent synonym.
     * @param evidenceTag The tag to be added.
     */
    public void addSynonymEvidenceTag(String synonym, String evidenceTag)
            throws SPTRException {
        boolean found = false;
        //Refuse if null
        if (synonym == null) {
            throw new AristotleSPTRException("Isoform:addSynonymEvidenceTag => Cannot add evidence tag to null!");
        }
        if (evidenceTag == null) {
            throw new AristotleSPTRException("Isoform:addSynonymEvidenceTag => Cannot add null as evidence tag!");
        }

        //Go through every entry. Add it.
        Iterator it1 = entries.iterator();
        // Entries are called before the synonym is searched for, so when it is missing they have
        // already received the tag by the time the exception is thrown.
        while (it1.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it1.next();
            sptrEntry.addIsoformSynonymEvidenceTag((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject, synonym, evidenceTag);
        }

        //Search for the given synonym
        InternalSynonym internalSynonym;
        it1 = internalSynonyms.iterator();
        while (it1.hasNext()) {
            internalSynonym = (InternalSynonym) it1.next();
            // Synonyms may repeat, so the tag goes onto every synonym with this text, not only the
            // first.
            if (internalSynonym.synonym.equals(synonym)) {
                if (!found) found = true;
                internalSynonym.evidenceTags.add(evidenceTag);
            }
        }
        if (!found) {
            throw new AristotleSPTRException("Isoform:addSynonymEvidenceTag => Couldn't find given synonym: " + synonym);
        }
    }


    /**
     * Gets the evidence tags for a synonym. The synonym is given in the variable synonym.
     *
     * @param synonym
     * @return An array with evidence tags.
     */
    public String[] getSynonymEvidenceTags(String synonym)
            throws SPTRException {
        if (synonym == null) {
            throw new AristotleSPTRException("Isoform:getSynonymEvidenceTag => Cannot search on null!");
        }
        //Synonyms can be doubled
        ArrayList returnList = new ArrayList();
        //Search for the given synonym
        InternalSynonym internalSynonym;
        Iterator it1 = internalSynonyms.iterator();
        while (it1.hasNext()) {
            internalSynonym = (InternalSynonym) it1.next();
            // Tags of all synonyms with the same text are joined in list order. For example, two
            // "A" synonyms with [t1] and [t2] give [t1, t2].
            if (internalSynonym.synonym.equals(synonym)) {
                //Found a synonym, add it's evidence tags
                returnList.addAll(internalSynonym.evidenceTags);
            }
        }
        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);
        return returnArray;
    }


    /**
     * Removes a synonym.
     *
     * @param synonym The synonym to be removed.
     * @return true if the synonym was removed.
     */
    public boolean removeSynonym(String synonym) throws SPTRException {
        //Refuse if null
        if (synonym == null) {
            throw new AristotleSPTRException("Isoform:removeSynonym => Cannot remove null!");
        }

        //Go through every entry. Remove it.
        Iterator it1 = entries.iterator();
        while (it1.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it1.next();
            sptrEntry.removeIsoformSynonym((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject, synonym);
        }

        /**
         * Remove all synonyms with the given synonyms
         */

        boolean found = false;

        //Copy current synonyms
        ArrayList tempList = new ArrayList(internalSynonyms);
        InternalSynonym internalSynonym;
        //Search for the synonyms.
        for(Iterator it = tempList.iterator();it.hasNext();){
            internalSynonym = (InternalSynonym)it.next();
            if (internalSynonym.synonym.equals(synonym)){
                if (!found) found = true;
                //Remove it
                internalSynonyms.remove(internalSynonym);
            }
        }
        return found;
    }


    /**
     * Removes an evidence tag from a synonym.
     *
     * @param synonym     The synonym to be removed.
     * @param evidenceTag: The evidence tag to be removed.
     * @return true if the tag was removed.
     */
    public boolean removeSynonymEvidenceTag(String synonym, String evidenceTag)
            throws SPTRException {
        //Refuse if null
        if (synonym == null) {
            throw new AristotleSPTRException("Isoform:removeSynonymEvidenceTag => Cannot remove evidence tag from null!");
        }
        if (evidenceTag == null) {
            throw new AristotleSPTRException("Isoform:removeSynonymEvidenceTag => Cannot remove null as evidence tag!");
        }

        //Go through every entry. Remove it.
        Iterator it1 = entries.iterator();
        while (it1.hasNext()) {
            SPTREntryImpl sptrEntry = (SPTREntryImpl) it1.next();
            sptrEntry.removeIsoformSynonymEvidenceTag((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject, synonym, evidenceTag);
        }

        boolean found = false;

        //Copy current synonyms
        ArrayList tempList = new ArrayList(internalSynonyms);
        InternalSynonym internalSynonym;
        //Search for the synonyms.
        for(Iterator it = tempList.iterator();it.hasNext();){
            internalSynonym = (InternalSynonym)it.next();
            if (internalSynonym.synonym.equals(synonym)){
                boolean removed = internalSynonym.evidenceTags.remove(evidenceTag);
                // Once any matching synonym has lost the tag, the result stays true. remove()
                // drops only the first occurrence of the tag in each synonym.
                if (!found) found = removed;
            }
        }
        return found;
    }


    /**
     * Returns the IDs of the isoform.
     *
     * @return An array of ID Strings.
     */
    public String[] getIDs() throws SPTRException {
        ArrayList IDs = ((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject).getIDs();
        String[] returnArray = new String[IDs.size()];
        IDs.toArray(returnArray);
        return returnArray;
    }


    /**
     * Adds an ID.
     *
     * @param ID The ID to be added.
     */
    public void addID(String ID)
            throws SPTRException {
        // IDs live only in the internal Isoform and are not passed to entries.
        try {
            ((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject).addID(ID);
        } catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }


    /**
     * Removes an ID.
     *
     * @param ID The ID to be removed.
     */
    public boolean removeID(String ID)
            throws SPTRException {
        try {
            return ((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject).removeID(ID);
        } catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }


    /**
     * Sets the sequence type of the isoform.
     *
     * @param sequenceType The sequence type of the isoform.
     */
    public void setSequenceType(int sequenceType)
            throws SPTRException {
        try {
            ((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject).setSequenceType(sequenceType);
        } catch (ModelException e) {
            throw new AristotleSPTRException(e);
        }
    }


    /**
     * Returns the sequence type of the isoform.
     *
     * @return int The type of the isoform.
     */
    public int getSequenceType() throws SPTRException {
        return ((uk.ac.ebi.aristotle.model.sptr.Isoform) internalObject).getSequenceType();
    }

    /**
     * Internal class to store synonyms and their evidence tags.
     */
    class InternalSynonym {
        //The synonym
        String synonym;
        //The evidence tags for the synonym
        ArrayList evidenceTags;

        /**
         * Empty text and an empty list, so this constructor leaves no null field for equals or
         * hashCode.
         */
        public InternalSynonym() {
            this("", new ArrayList());
        }

        public InternalSynonym(String synonym, ArrayList evidenceTags) {
            this.synonym = synonym;
            this.evidenceTags = evidenceTags;
        }

        public boolean equals(Object o) {
            if(this == o) {
                return true;
            }
            if(!(o instanceof InternalSynonym)) {
                return false;
            }

            final InternalSynonym internalSynonym = (InternalSynonym) o;

            // Evidence tags count toward equality, so synonyms with the same text but different
            // tags are unequal. This decides which element removeSynonym's remove() matches.
            if(!evidenceTags.equals(internalSynonym.evidenceTags)) {
                return false;
            }
            if(!synonym.equals(internalSynonym.synonym)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            int result;
            result = synonym.hashCode();
            // Mixes the same two fields as equals. Adding a tag changes the hash, so an element
            // should not be changed while it sits in a hash-based collection.
            result = 29 * result + evidenceTags.hashCode();
            return result;
        }
    }


    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof IsoformAdapter)) {
            return false;
        }

        final IsoformAdapter isoformAdapter = (IsoformAdapter) o;

        // Every list is compared in order, so the same tags added in a different order make two
        // adapters unequal. AbstractAdapter's equals is not called here.
        if(!internalObject.equals(isoformAdapter.internalObject)) {
            return false;
        }
        if(!internalSynonyms.equals(isoformAdapter.internalSynonyms)) {
            return false;
        }
        if(!noteEvidenceTags.equals(isoformAdapter.noteEvidenceTags)) {
            return false;
        }
        if(!primaryName.equals(isoformAdapter.primaryName)) {
            return false;
        }
        if(!primaryNameEvidenceTags.equals(isoformAdapter.primaryNameEvidenceTags)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result;
        // Uses the same fields as equals, so equal adapters hash alike. Any added tag or synonym
        // changes the hash.
        result = internalObject.hashCode();
        result = 29 * result + primaryName.hashCode();
        result = 29 * result + primaryNameEvidenceTags.hashCode();
        result = 29 * result + internalSynonyms.hashCode();
        result = 29 * result + noteEvidenceTags.hashCode();
        return result;
    }
}
