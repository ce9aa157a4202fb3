package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AlternativeSplicing;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.IsoformName;
import uk.ac.ebi.aristotle.model.sptr.MassSpecRange;
import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.comment.BPCProperties;
import uk.ac.ebi.aristotle.model.sptr.comment.bpcproperties.BPCProperty;
import uk.ac.ebi.aristotle.util.interfaces.AlternativeSplicingAdapter;
import uk.ac.ebi.aristotle.util.interfaces.BPCPropertiesAdapter;
import uk.ac.ebi.aristotle.util.interfaces.IsoformAdapter;
import uk.ac.ebi.aristotle.util.interfaces.MassSpectrometryAdapter;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.sptr.Isoform;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Implements SPTREntry by delegating storage to an SPTRController. Outside objects are translated
 * to ReferenceIDs through currentAristotle, and evidence tags are kept in evidenceMapping, keyed
 * by those IDs. Almost every public method first refuses to work on an entry whose type is
 * undefined.
 */
public class SPTREntryImpl implements SPTREntry {

    protected SPTRController controller;
    protected EvidenceMapping evidenceMapping = new EvidenceMapping();
    protected Aristotle currentAristotle;
    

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

}
