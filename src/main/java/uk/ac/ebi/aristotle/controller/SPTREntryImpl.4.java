package uk.ac.ebi.aristotle.controller;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Every public method first rejects an entry whose type is undefined, and only then reads the
 * organelle list from controller. Evidence tags are not stored through the controller: they go
 * into evidenceMapping, keyed by the organelle's BioobjectID.
 */
public class SPTREntryImpl implements SPTREntry {

    protected SPTRController controller;

    /**
     * Evidence tags per organelle id. An id gets tags here only after an add...EvidenceTag method
     * has found it in the controller's organelle list.
     */
    protected EvidenceMapping evidenceMapping = new EvidenceMapping();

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
}
