package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import uk.ac.ebi.aristotle.model.GeneName;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SPTROrganismName;
import uk.ac.ebi.aristotle.util.interfaces.GeneAdapter;
import uk.ac.ebi.interfaces.sptr.Gene;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Entry view over an SPTRController. Every public method except the gene-name editing ones first
 * rejects an entry whose type is undefined. The gene-name editing methods validate the gene ID
 * with checkGeneID instead. ControllerException is rethrown wrapped in AristotleSPTRException.
 */
public class SPTREntryImpl implements SPTREntry {

    /**
     * Controller used to access the underlying data.
     */
    protected SPTRController controller;
    /**
     * Maps references of information pieces in the associated aristotle
     * object to their evidence tags. The reference is the <code>BioobjectID</code>
     * or <code>ReferenceID</code> that is used in this entry.
     */
    protected EvidenceMapping evidenceMapping = new EvidenceMapping();
    /**
     * The aristotle object this entry belongs to.
     */
    protected Aristotle currentAristotle;

    // ----------------- gene section --------------------------------
    /**
     * Returns all genes in an entry in form of GeneAdapter objects which can be
     * processed with getName() etc. One assumption has to be endured with this
     * method: only one synonym of the given entry can be seen as referring to
     * the same gene as the primary name and/or the orf and locus name are!
     * Otherwise, if more than one of these gene names are about the same gene
     * the assumption cannot be kept up and synonyms might be assigned to wrong
     * genes.
     */
    public Gene[] getGenes() throws SPTRException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector allGeneIDs = controller.getGenes();
            // The array holds one adapter per gene ID. Each iteration creates its adapter before
            // geneIndex advances, so no slot is left null. An entry without genes gives an empty
            // array.
            GeneAdapter[] returnArray = new GeneAdapter[allGeneIDs.size()];
            int geneIndex = 0;
            // go over all gene IDs
            for (Iterator geneIDIt = allGeneIDs.iterator(); geneIDIt.hasNext();) {
                BioobjectID geneID = (BioobjectID) geneIDIt.next();
                // all gene names will be copied to the new Gene 
                ReferenceIDVector refIDs = controller.getGeneNamesAsReferences(geneID);
                // fill gene with all copied gene names
                returnArray[geneIndex] = new GeneAdapter();
                for (Iterator nameIt = refIDs.iterator(); nameIt.hasNext();) {
                    ReferenceID referenceID = (ReferenceID) nameIt.next();
                    GeneName geneName = controller.getGeneNameReference(referenceID);
                    if (geneName instanceof SPTRGeneName) {
                        SPTRGeneName sptrGeneName = (SPTRGeneName) geneName;
                        String name = sptrGeneName.getName();
                        // Tags are looked up by reference, not by name text, so each stored name
                        // reference keeps its own evidence tags.
                        String[] tags = evidenceMapping.getTags(referenceID);
                        // get the right type and add it to the primary name
                        switch (sptrGeneName.getType()) {
                            // A blank type is treated the same as a primary name. Names that are
                            // not SPTRGeneName instances never reach this switch and are skipped
                            // without error.
                            case 'p': case ' ':
                               // add primary name as primary NAME now
                               returnArray[geneIndex].setName(name);
                               // get evidence tags as String[]
                               for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                                   String tag = tags[tagIndex];
                                   returnArray[geneIndex].addNameEvidenceTag(tag);    
                               }
                               break;
                            case 's':
                               returnArray[geneIndex].addSynonym(name);
                               // get evidence tags as String[]
                               for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                                   String tag = tags[tagIndex];
                                   returnArray[geneIndex].addSynonymEvidenceTag(name, tag);    
                               }                               
                               break;
                            case 'o':
                               returnArray[geneIndex].addORFName(name);
                               // get evidence tags as String[]
                               for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                                   String tag = tags[tagIndex];
                                   returnArray[geneIndex].addORFNameEvidenceTag(name, tag);    
                               }                               
                               break;
                            case 'l':
                               returnArray[geneIndex].addLocusName(name);
                               // get evidence tags as String[]
                               for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                                   String tag = tags[tagIndex];
                                   returnArray[geneIndex].addLocusNameEvidenceTag(name, tag);    
                               }                                
                               break;                            
                            default:   
                               throw  new AristotleSPTRException("Unknown gene type: " + sptrGeneName.reflect());
                        }
                    }
                }
                // The back link to this entry and the internal gene ID are set after all names are
                // copied. A gene with no SPTR names still gets both links.
                returnArray[geneIndex].addEntry(this);	
                // geneID is recorded together with getAristotle(), so the adapter keeps the
                // internal ID of the gene it was built from.
                returnArray[geneIndex].setInternalID(getAristotle(), geneID);
                geneIndex++;
            }
            return returnArray;
        }
        catch (Exception e) {
            // Every exception is caught and wrapped here, including runtime ones such as a failed
            // cast. The unknown-type exception thrown by the switch therefore reaches the caller
            // wrapped inside a second AristotleSPTRException.
            throw new AristotleSPTRException(e);
        }
    }
    
    /**
     * Checks whether the given geneID refers to a known gene of the currentAristotle object.
     * @throws SPTRException
     */
    protected void checkGeneID(BioobjectID geneID) throws SPTRException {
        // 3 is the gene type
        if (geneID.getType() != 3) {
            throw new AristotleSPTRException("Given ID is not of type GENE!");
        }
        // This is reached only for type 3 IDs. An ID of another type is rejected before the
        // known-ID lookup, even if that ID is known.
        if (!currentAristotle.isKnownBioobjectID(geneID)) {
            throw new AristotleSPTRException("Given gene ID is not known to this entry: " + geneID);
        }
    }

    /**
     * Adds a new gene name to the entry. The entry has to add this internalID
     * to its known gene IDs before. This entry stores an evidence tag mapping
     * for every single gene name.
     * @param internalID   the internal ID of the gene.
     * @param geneName     listing the name of the gene
     * @throws SPTRException
     */
    public void addGeneName(BioobjectID internalID, SPTRGeneName geneName) throws SPTRException {
        checkGeneID(internalID);
        // ensure that the same name isn't added twice!
        try {
            ReferenceIDVector allNameIDs = controller.getGeneNamesAsReferences(internalID);
            for (Iterator it = allNameIDs.iterator(); it.hasNext();) {
                ReferenceID nameID = (ReferenceID) it.next();    
                GeneName name = controller.getGeneNameReference(nameID);
                if (name instanceof SPTRGeneName) {
                    // A duplicate makes the call return silently, so the caller gets no signal
                    // that nothing was added. Only ControllerException is wrapped; other runtime
                    // exceptions propagate unchanged.
                    if (geneName.equals(name)) {
                        return;
                    }
                }
            }
            controller.addGeneName(internalID, geneName);       
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Removes a gene name from a given gene. Checks first whether the given
     * internal ID is known at all.
     * @returns   if the removal was successfull
     */
    public boolean removeGeneName(BioobjectID internalID, SPTRGeneName geneName) throws SPTRException {
        checkGeneID(internalID);
        try {
            // Unlike addGeneName, no lookup is done here, and the boolean comes straight from the
            // controller. Evidence tags mapped to the removed name's reference are left in
            // evidenceMapping.
            return controller.removeGeneName(internalID, geneName);          
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        } 
    }

    /**
     * Adds evidence tags to a gene name that is associated with a given internalID.
     * @throws SPTRException
     */
    public void addGeneNameEvidenceTags(BioobjectID internalID, SPTRGeneName geneName, String[] tags) throws SPTRException {
        checkGeneID(internalID);
        try {
            ReferenceIDVector allNameIDs = controller.getGeneNamesAsReferences(internalID);
            boolean found = false;            
            for (Iterator it = allNameIDs.iterator(); it.hasNext();) {
                ReferenceID nameID = (ReferenceID) it.next();    
                GeneName name = controller.getGeneNameReference(nameID);
                if (name instanceof SPTRGeneName) {
                    if (geneName.equals(name)) {
                        for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                            String tag = tags[tagIndex];
                            evidenceMapping.addTag(tag, nameID);
                            // found is set only inside the tag loop, so an empty tags array leaves
                            // it false. The call then throws the unknown-name exception even when
                            // the name exists. If the same name is stored under several
                            // references, every one of them receives the tags.
                            found = true;
                        }
                    }
                }
            }   
            if (!found) {
                throw new AristotleSPTRException("Cannot attach evidence tags! Unknown gene name: " + geneName.getName());
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * removes evidence tags to a gene name that is associated with a given internalID.
     * @throws SPTRException
     */
     public boolean removeGeneNameEvidenceTags(BioobjectID internalID, SPTRGeneName geneName, String[] tags) throws SPTRException {
        checkGeneID(internalID);
        try {
            boolean found = false;
            ReferenceIDVector allNameIDs = controller.getGeneNamesAsReferences(internalID);        
            for (Iterator it = allNameIDs.iterator(); it.hasNext();) {
                ReferenceID nameID = (ReferenceID) it.next();    
                GeneName name = controller.getGeneNameReference(nameID);
                if (name instanceof SPTRGeneName) {
                    if (geneName.equals(name)) {
                        for (int tagIndex = 0; tagIndex < tags.length; tagIndex++) {
                            String tag = tags[tagIndex];
                            // removeTag is written first so that it runs for every tag. Written as
                            // "found || removeTag(...)", the remaining tags would be skipped once
                            // one removal succeeded. The result is true if any tag was removed
                            // from any matching name. An unknown name gives false, not an
                            // exception.
                            found = evidenceMapping.removeTag(tag, nameID) || found;
                        }
                    }
                }
            }
            return found;
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }  
     }

    // ----------------- organism section --------------------------------
    private static final SPTRLink sptrLink = new SPTRLink();
    
    /**
     * Adds an organism given by its scientific name, synonym and common name.
     */
    public void addOrganism(String scientificName, String synonym, String commonName ) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            controller.addOrganism(scientificName, synonym, commonName, false, false);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }

    /**
     * Adds an organism given by a single name; <I>scientific</I> tells
     * whether the name is the scientific one.
     */
    public void addOrganism(String name, boolean scientific) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            // With a single name, the synonym and common name are left empty, and the fourth flag
            // is set when the name is not scientific. The last argument is false here; the host
            // variants pass true, which is their only difference.
            controller.addOrganism(name, "", "", !scientific, false);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        } 
    }

	/**
	 * Adds a host organism given by its scientific name, synonym and common name.
	 */
	public void addHostOrganism(String scientificName, String synonym, String commonName) throws SPTRException, UnsupportedOperationException {
		if (isTypeUndefined()) {
			throw new AristotleSPTRException("Entry type is undefined");
		}
		try {
			controller.addOrganism(scientificName, synonym, commonName, false, true);
		}
		catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}

	/**
	 * Adds a host organism given by a single name; <I>scientific</I> tells
	 * whether the name is the scientific one.
	 */
	public void addHostOrganism(String name, boolean scientific) throws SPTRException, UnsupportedOperationException {
		if (isTypeUndefined()) {
			throw new AristotleSPTRException("Entry type is undefined");
		}
		try {
			// Same call as addOrganism(String, boolean) except for the final true, which marks the
			// organism as a host.
			controller.addOrganism(name, "", "", !scientific, true);
		}
		catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		} 
	}
	
    /**
	 * Interfaces user commands to a given organism:<br> Returns true if the
	 * given organism name is a scientific name.
	 */
    public boolean isOrganismNameScientfic(String name) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            // do we have new organisms
            BioobjectIDVector organismIDs = controller.getOrganisms();  
            // Organisms and host organisms are searched together, and the first matching name
            // across all of them decides the result. A name that matches nothing throws instead of
            // returning false.
            for (int organismIndex = 0; organismIndex < organismIDs.size(); organismIndex++) {
                BioobjectID organismID = (BioobjectID) organismIDs.elementAt(organismIndex);
                // get all names of the organism
				Vector organismNames = controller.getOrganismNames(organismID, sptrLink);    
				for (int nameIndex = 0; nameIndex < organismNames.size(); nameIndex++) {
					// The cast assumes every name returned for sptrLink is an SPTROrganismName.
					// Any other type raises ClassCastException, which the ControllerException
					// handler below does not catch.
					SPTROrganismName sptrOrganismName =	(SPTROrganismName) organismNames.elementAt(nameIndex);
                    if (sptrOrganismName.getName().equals(name)) {
                        return !sptrOrganismName.isPrimaryFullName();
                    }
				}                                
            }
        }            
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        throw new AristotleSPTRException("organism name " + name + " was not found!");        
    }    
    
    /**
     * Implements the <EM>removeOrganism(..)</EM> method.
     * <I>TODO: Update evidence tag mapping!</I>
     */    
     public boolean removeOrganism(String name) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            // find given organism by its primary full name (type 0)
            BioobjectID organismID = null;
            organismID = controller.findOrganismID(0, name, false);
            // The boolean from the controller is passed through unchanged.
            return controller.removeOrganism(organismID);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }  
     }

    /**
     * Implements the <EM>setOrganismSynonym(..) </EM> method. The organism will
     * be found by the scientific name which is not allowed to be the scientific
     * name of an host organism.
     */
    public void setOrganismSynonym(String scientificName, String synonym) 
            throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectID organismID = null;
            // The organism is located by its type 0 name only, so passing a synonym or common name
            // here finds nothing.
            organismID = controller.findOrganismID(0, scientificName, false);
            controller.setOrganismSynonym(organismID, synonym);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }        
    }    

    /**
     * Implements the <EM>getOrganismSynonym(..)</EM> method.
     * The organism will be found by its given <I>scientificName</I> parameter.
     */
    public String getOrganismSynonym(String scientificName) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            // type 1 is the synonym
            return controller.findOrganismByType(1, scientificName, false);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    
    /**
     * Implements the <EM>removeOrganismSynonym(..)</EM> method.
     */
     public boolean removeOrganismSynonym(String scientificName) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        // The synonym is cleared by setting it to an empty string. The method returns true
        // whenever no exception is thrown, even if no synonym was set before. The undefined-type
        // check runs a second time inside setOrganismSynonym.
        setOrganismSynonym(scientificName, "");
        return true;
     }     

    /**
     * Implements the <EM>setOrganismCommonName(..) </EM> method. The organism will
     * be found by the scientific name which is not allowed to be the scientific
     * name of an host organism.
     */
    public void setOrganismCommonName(String scientificName, String commonName) 
            throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try { 
            BioobjectID organismID = null;
            organismID = controller.findOrganismID(0, scientificName, false);
            controller.setOrganismTrivial(organismID, commonName);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    
    /**
     * Implements the <EM>getOrganismCommonName(..)</EM> method.
     * The organism will be found by its given <I>scientificName</I> parameter.
     */
    public String getOrganismCommonName(String scientificName) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            // type 2 is the common name
            return controller.findOrganismByType(2, scientificName, false);
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
    }
    
    /**
     * Implements the <EM>removeOrganismCommonName(..)</EM> method.
     */
     public boolean removeOrganismCommonName(String scientificName) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectID organismID = null;
            // The lookup is the same as in setOrganismCommonName, so only the scientific name
            // locates the organism.
            organismID = controller.findOrganismID(0, scientificName, false);
            // The common name is cleared by setting it to an empty string. True is returned
            // whenever the lookup and the set both succeed, whether or not a common name existed.
            controller.setOrganismTrivial(organismID, "");
            return true;
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }        
     } 
    
    /**
     * Implements the <EM>getOrganismNames()</EM> method.
     */
    public String[] getOrganismNames() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        // return mapped organism names
        // ATTENTION: report only the scientific names!!!
        ArrayList returnList = new ArrayList();

        try {
            // do we have new organisms
            BioobjectIDVector organismIDs = controller.getOrganisms();   
            for (int organismIndex = 0; organismIndex < organismIDs.size(); organismIndex++) {
                BioobjectID organismID = (BioobjectID) organismIDs.elementAt(organismIndex);
				Vector names = controller.getOrganismNames(organismID, sptrLink);    
				for (int nameIndex = 0; nameIndex < names.size(); nameIndex++) {
					SPTROrganismName sptrOrganismName = (SPTROrganismName) names.elementAt(nameIndex);
                    // filter the primary names, only
                    if (sptrOrganismName.getType() == 0 && !sptrOrganismName.isHost()) {
                        String primaryName = sptrOrganismName.getName();
                        returnList.add(primaryName);
                    }
				}                                
            }
        }            
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
		// create a String[] array for the return value !
        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);
        return returnArray;
    }
    
	/**
     * Implements the <EM>getHostOrganismNames()</EM> method.
     */
    public String[] getHostOrganismNames() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        // return mapped host organism names
        // ATTENTION: report only the scientific names!!!
        ArrayList returnList = new ArrayList();

        try {
            // do we have new organisms
            BioobjectIDVector organismIDs = controller.getOrganisms();  
            for (int organismIndex = 0; organismIndex < organismIDs.size(); organismIndex++) {
                BioobjectID organismID = (BioobjectID) organismIDs.elementAt(organismIndex);
				Vector names = controller.getOrganismNames(organismID, sptrLink);    
				for (int nameIndex = 0; nameIndex < names.size(); nameIndex++) {
					SPTROrganismName sptrOrganismName = (SPTROrganismName) names.elementAt(nameIndex);
                    // Mirror of getOrganismNames: type 0 names of host organisms only, in
                    // controller order, duplicates kept.
                    if (sptrOrganismName.getType() == 0 && sptrOrganismName.isHost()) {
                        String primaryName = sptrOrganismName.getName();
                        returnList.add(primaryName);
                    }
				}                                
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        } 
		// create a String[] array for the return value !
        String[] returnArray = new String[returnList.size()];
        returnList.toArray(returnArray);
        return returnArray;
    }        

    // ----------------- sub cellular location section -------------------   
    
    /**
     * Sets the <i>chloroplast</i> as the sub cellular location of the entry.
     * Removing it is not implemented and causes an <i>AristotleSPTRException</i>.
     *
     * @see #isEncodedInChloroplast()
     */
    public void setEncodedInChloroplast(boolean encoded) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        // Passing false always throws, even when no chloroplast is present.
        if (encoded) {
            try {
                // is chloroplast given in the first place
                if (!isEncodedInChloroplast()) {
                    BioobjectID organelleID = controller.createOrganelle("CHLOROPLAST");
                    controller.addOrganelle(organelleID);
                }
            }
            catch (ControllerException e) {
                throw new AristotleSPTRException(e);
            }
        }
        else {
            // TODO: Remove chloroplast from entry
            // TODO: Don't forget to modify the evidence mapping, too!!!
            throw new AristotleSPTRException("setEncodedInChoroplast (false) is not implemented yet!");
        }
    }

    /**
     * Returns <i>true</i> when the entry is encoded in the chloroplast; otherwise <i>false</i>.
     *
     * @throws SPTRException
     * @see #setEncodedInChloroplast(boolean)
     */
    public boolean isEncodedInChloroplast() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        BioobjectIDVector organelleIDs = null;
        try {
            // A controller failure is wrapped here. The scan below then runs over the returned IDs
            // and needs no handler of its own.
            organelleIDs = controller.getOrganelles();
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        for (int i = 0; i < organelleIDs.size(); i++) {
            BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
            // 100 is the chloroplast type
            if (bioobjectID.getType() == 100) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds configured evidence tag to chloroplast of the entry.
     * 
     * @see #removeChloroplastEvidenceTag(String)
     * @see #getChloroplastEvidenceTags()
     * @see #setEncodedInChloroplast(boolean)
     * @see #isEncodedInChloroplast()
     */
    public void addChloroplastEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector organelleIDs = controller.getOrganelles();
            // find chloroplast!
            for (int i = 0; i < organelleIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
                // Only the first organelle of type 100 receives the tag. Without one, the loop
                // ends and the exception below is thrown.
                if (bioobjectID.getType() == 100) {
                    evidenceMapping.addTag(tag, bioobjectID);
                    return;   
                }         
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        throw new AristotleSPTRException("Cannot attach evidence tag. No chloroplast has been found! (Add one first.)");       
    }

    /**
     * Removes configured evidence tag from chloroplast of the entry.
     * 
     * @see #addChloroplastEvidenceTag(String)
     * @see #getChloroplastEvidenceTags()
     * @see #setEncodedInChloroplast(boolean)
     * @see #isEncodedInChloroplast()
     */
    public boolean removeChloroplastEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector organelleIDs = controller.getOrganelles();
            // find chloroplast!
            for (int i = 0; i < organelleIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
                if (bioobjectID.getType() == 100) {
                    return  evidenceMapping.removeTag(tag, bioobjectID);
                }
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        // Without a chloroplast this returns false instead of throwing, unlike
        // addChloroplastEvidenceTag.
        return false;
    }

    /**
     * Returns all configured evidence tags of the chloroplast entry.
     * 
     * @see #addChloroplastEvidenceTag(String)
     * @see #removeChloroplastEvidenceTag(String)
     * @see #setEncodedInChloroplast(boolean)
     * @see #isEncodedInChloroplast()
     */
    public String[] getChloroplastEvidenceTags() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector organelleIDs = controller.getOrganelles();
            // find chloroplast!
            for (int i = 0; i < organelleIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
                if (bioobjectID.getType() == 100) {
                    return evidenceMapping.getTags(bioobjectID);
                }
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        // Without a chloroplast this returns an empty array, never null.
        return new String [0];
    }

    /**
     * Sets the <i>mitochondrion</i> as the sub cellular location of the entry.
     * Setting it to not encoded is not implemented and causes an <i>AristotleSPTRException</i>.
     * 
     * @see #isEncodedInMitochondrion()
     */
    public void setEncodedInMitochondrion(boolean encoded) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        // Same rules as setEncodedInChloroplast. The presence check avoids a second mitochondrion
        // and depends on createOrganelle("MITOCHONDRION") giving type 101. Passing false always
        // throws.
        if (encoded) {
            // is mitochondrion given in the first place
            if (!isEncodedInMitochondrion()) {
                try {
                    BioobjectID organelleID = controller.createOrganelle("MITOCHONDRION");
                    controller.addOrganelle(organelleID);
                }
                catch (ControllerException e) {
                    throw new AristotleSPTRException(e);
                }
            }
        }
        else {
            throw new AristotleSPTRException("setEncodedInMitochondrion (false) is not implemented yet!");
        }
    }

    /**
     * Returns <i>true</i> when the entry is encoded in mitochondrion.
     * 
     * @see #setEncodedInMitochondrion(boolean)
     */
    public boolean isEncodedInMitochondrion() throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        BioobjectIDVector organelleIDs = null;
        try {
            organelleIDs = controller.getOrganelles();
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        for (int i = 0; i < organelleIDs.size(); i++) {
            BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
            // 101 is the mitochondrion type
            if (bioobjectID.getType() == 101) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds evidence tag to mitochondrion.
     * 
     * @see #setEncodedInMitochondrion(boolean)
     * @see #isEncodedInMitochondrion()
     */
    public void addMitochondrionEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector organelleIDs = controller.getOrganelles();
            // find mitochondrion!
            for (int i = 0; i < organelleIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
                // Only the first organelle of type 101 receives the tag. Without one, the
                // exception below is thrown.
                if (bioobjectID.getType() == 101) {
                    evidenceMapping.addTag(tag, bioobjectID);
                    return;
                }
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        throw new AristotleSPTRException("Cannot attach evidence tag. No mitochondrion has been found! (Add one first.)");       
    }

    /**
     * Removes evidence tag from mitochondrion.
     * 
     * @see #addMitochondrionEvidenceTag(String)
     * @see #setEncodedInMitochondrion(boolean)
     * @see #isEncodedInMitochondrion()
     */
     public boolean removeMitochondrionEvidenceTag(String tag) throws SPTRException, UnsupportedOperationException {
        if (isTypeUndefined()) {
            throw new AristotleSPTRException("Entry type is undefined");
        }
        try {
            BioobjectIDVector organelleIDs = controller.getOrganelles();
            // find mitochondrion!
            for (int i = 0; i < organelleIDs.size(); i++) {
                BioobjectID bioobjectID = (BioobjectID) organelleIDs.elementAt(i);
                if (bioobjectID.getType() == 101) {
                    return evidenceMapping.removeTag(tag, bioobjectID);
                }
            }
        }
        catch (ControllerException e) {
            throw new AristotleSPTRException(e);
        }
        // Without a mitochondrion this returns false instead of throwing, unlike
        // addMitochondrionEvidenceTag.
        return false;
     }
}
