package uk.ac.ebi.aristotle.controller;
import java.util.Iterator;
import java.util.List;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.IsoformName;
import uk.ac.ebi.aristotle.model.sptr.MassSpecRange;
import uk.ac.ebi.aristotle.model.sptr.comment.BPCProperties;
import uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.BPCProperty;
import uk.ac.ebi.aristotle.util.interfaces.AbstractAdapter;
import uk.ac.ebi.aristotle.util.interfaces.AlternativeSplicingAdapter;
import uk.ac.ebi.aristotle.util.interfaces.IsoformAdapter;
import uk.ac.ebi.aristotle.util.interfaces.MassSpectrometryAdapter;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.sptr.Isoform;
import uk.ac.ebi.interfaces.sptr.MassSpectrometry;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Entry object whose data-changing operations go through the controller, while model objects are
 * mapped to ReferenceIDs through currentAristotle. Evidence tags are kept per ReferenceID in this
 * object's own evidenceMapping. ControllerExceptions are always rethrown wrapped in
 * AristotleSPTRException.
 */
public class SPTREntryImpl implements SPTREntry {

    /**
     * The local port this object will call when perfoming data changing operations.
     */
    protected SPTRController controller;

    /**
     * A mapping of evidence tags to object IDs.
     */
    protected EvidenceMapping evidenceMapping = new EvidenceMapping();

    /**
     * The session this object will operate on.
     */
    protected Aristotle currentAristotle;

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
}
