package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;
import uk.ac.ebi.aristotle.model.clustr.CluSTrLink;
import uk.ac.ebi.aristotle.model.clustr.CluSTrReference;
import uk.ac.ebi.aristotle.model.interpro.DomainArchitecture;
import uk.ac.ebi.aristotle.model.interpro.InterProLink;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.util.interfaces.CluSTrEntryAdapter;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.clustr.CluSTrEntry;
import uk.ac.ebi.interfaces.clustr.CluSTrException;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.feature.FeatureException;
import uk.ac.ebi.interfaces.sptr.Isoform;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.interfaces.uniparc.UniParcEntry;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

public class SPTREntryImpl implements SPTREntry {

	/**
	 * class SPTRController is controlling access to the aristotle datamodel.
	 */
	protected SPTRController controller;

	/**
	 * int represents the type of the entry which is handled.
	 */
	protected int entryType;

	/**
	 * maps evidencetags to the ID objects which are associated with this tag.
	 */
	protected EvidenceMapping evidenceMapping = new EvidenceMapping();

	/**
	 * the currentID and currentAristotle representing the SPTREntry which is handled.
	 */
	protected ReferenceID currentID;
	protected Aristotle currentAristotle;



	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeCitationStrainEvidenceTag(uk.ac.ebi.interfaces.citation.Citation, java.lang.String, java.lang.String)
	 */
	public boolean removeCitationStrainEvidenceTag(Citation citation, String strainName, String evidenceTag) throws SPTRException {
		// which ID has to be remove
		ReferenceID[] strainNameIDs = findCitationBioobjectNameIDs(citation, 11, strainName);
		boolean removedAny = false;
		try {
			for(int i = 0; i < strainNameIDs.length; ++i) {
				ReferenceID strainNameID = strainNameIDs[i];
				removedAny = (removedAny ? true : evidenceMapping.removeTag( evidenceTag, strainNameID ));
			}
			return removedAny;
		} catch(ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}



	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#isCurated()
	 */
	public boolean isCurated() throws SPTRException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );
		// Type 1 is always curated. Every other defined type needs controller to be a
		// TremblController, otherwise the cast fails.
		if( this.entryType == 1 )
			return true;
		try {
			return ((TremblController)controller).isCurated();
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#setCurated(boolean)
	 */
	public void setCurated(boolean isCurated) throws SPTRException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );
		if( this.entryType == 1 )
			throw new AristotleSPTRException( "SWISS-PROT entries are always curated!" );
		try {
			((TremblController)controller).setCurated(isCurated);
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}




	/**
	 * method tries to find an ID that corresponds to the specified CluSTrReference.
	 * @param cluSTrReference representing the cluster which is searched.
	 * @param ignoreIfUnknown if true, an unknown reference is created instead of failing.
	 * @return ReferenceID _representing the cluster.
	 * @throws SPTRException -- no corresponding entry found or an internal exception was thrown. 
	 */
	protected ReferenceID findCluSTrID(CluSTrReference cluSTrReference, boolean ignoreIfUnknown)
			throws SPTRException {

		try {
			ReferenceID refID = currentAristotle.getReferenceID(cluSTrReference);

			if (refID != null) {
				return refID;
			}

			if (!ignoreIfUnknown)
				throw new AristotleSPTRException(
						"Given CluSTrReference is unknown to this entry!");
			// we could not find the reference, so we create a new one
			return currentAristotle.createReference(cluSTrReference);
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}




	/**
	 * Adds the cluster specified by the CluSTrEntry to this entry.
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#addToCluSTr(CluSTrEntry)
	 */
	public void addToCluSTr(CluSTrEntry cluSTrEntry) throws SPTRException, CluSTrException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );

		try {
			//unwrap the internal reference from the adapter
			CluSTrReference cluSTrReference = (CluSTrReference)( (CluSTrEntryAdapter)cluSTrEntry ).getInternalObject();
			ReferenceID clusterID = findCluSTrID(cluSTrReference, true);
			//add to our side
			currentAristotle.addRelation(clusterID, currentID, new CluSTrLink());
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}


	/**
	 * Removes the cluster specified by the CluSTrEntry from this entry.
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#removeFromCluSTr(CluSTrEntry)
	 */
	public boolean removeFromCluSTr(CluSTrEntry cluSTrEntry) throws SPTRException, CluSTrException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );

		try {
			//unwrap the internal reference from the adapter
			CluSTrReference cluSTrReference = (CluSTrReference)( (CluSTrEntryAdapter)cluSTrEntry ).getInternalObject();
			// we are going to remove only existing references in the associated cluster
			ReferenceID clusterID = null;
			// Any SPTRException from the lookup makes this return false, including a wrapped
			// ControllerException, and no relation is touched.
			try {
				clusterID = findCluSTrID(cluSTrReference, false);
			} catch(SPTRException e) {
				return false;
			}
			
			//remove from our side
			currentAristotle.removeRelation(clusterID, currentID, new CluSTrLink());
			
			return true;
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		}
	}

	/**
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getCluSTrs()
	 */
	public CluSTrEntry[] getCluSTrs() throws SPTRException, CluSTrException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );
		try {
			//all CluSTr references
			ReferenceIDVector allCluSTrIDs = CluSTrController.getAllLinkedCluSTrReferences(currentAristotle);
			//result array of all CluSTR entries
			CluSTrEntryAdapter[] allEntries = new CluSTrEntryAdapter[allCluSTrIDs.size()];
			int i = 0;
			Iterator it = allCluSTrIDs.iterator();
			// iterate over all cluster ids
			while( it.hasNext() ) {
				ReferenceID clusterID = (ReferenceID)it.next();
				CluSTrReference clusterReference = (CluSTrReference)currentAristotle.getReference(clusterID);
				allEntries[i] = new CluSTrEntryAdapter( clusterReference, this );
				++i;
			}
			return allEntries;
		} catch(Exception e) {
			throw new AristotleSPTRException(e);
		}
	}

	/**
	 *
	 * @return Return an array of all UniParcEntry objects which are linked to this
	 *         SPTR object.
	 */
	public UniParcEntry[] getUniParcEntries() throws SPTRException {
		// Unlike the other accessors, there is no entry-type check. Each UniParcEntryImpl gets its
		// own controller that points at this entry's aristotle model, with one reference ID
		// selected.
		try {
			// get the model
			Aristotle aristotle = currentAristotle;

			// get all UniParc references
			ReferenceIDVector allIDs =
					UniparcController.getAllUniparcReferences(aristotle);

			// array which is used for the Uniparc objects
			UniParcEntry[] returnArray = new UniParcEntry[allIDs.size()];
			// index into the result array
			int counter = 0;
			Iterator it = allIDs.iterator();
			while (it.hasNext()) {
				ReferenceID uniparcReferenceID = (ReferenceID) it.next();
				//place holder
				returnArray[counter] = new UniParcEntryImpl();
				//set the currentAristotle and the current selected ID
				((UniParcEntryImpl) returnArray[counter]).controller.setAristotle(aristotle);
				((UniParcEntryImpl) returnArray[counter]).controller.
						selectID(uniparcReferenceID);
				counter++;
			}
			return returnArray;
		} catch (ControllerException e) {
			throw new AristotleSPTRException(e);
		} catch (UniParcException e) {
			throw new AristotleSPTRException(e);
		}
	}


	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getAlternativeSequence(uk.ac.ebi.interfaces.sptr.Isoform)
	 */
	public String getAlternativeSequence(Isoform isoform) throws SPTRException, FeatureException {
		// Variant splices are applied to a copy of the master sequence. Locations are 1-based and
		// inclusive, so a feature at 3..5 maps to delete(2, 5), which removes buffer indices 2, 3
		// and 4. Only VARSPLIC features linked to the isoform are used, and a sequence with none
		// comes back unchanged.
		StringBuffer sb = new StringBuffer(this.getSequence());
		try {
			Vector features = new Vector();

			// sort the features by descending start position
			{
				Feature[] allFeatures = getLinkedFeatures(isoform);
				for (int i = 0; i < allFeatures.length; i++) {
					Feature feature = allFeatures[i];
					if (feature.getType().equals("VARSPLIC")) {
						// get the start
						int start = feature.getLocation().getLocationBegin();
						boolean inserted = false;
						// we need to insert them in the right order
						search:
						for (int j = 0; j < features.size(); j++) {
							Feature f = (Feature) features.elementAt(j);
							// The strict < puts a feature after any already queued with the same
							// start. The list ends up in descending start order, so each edit
							// changes the buffer only at or after its own start, and positions
							// still waiting to be edited keep their meaning. For example, editing
							// 10..12 before 3..5 leaves residues 1..9 where they were.
							if (f.getLocation().getLocationBegin() < start) {
								// insert here
								features.insertElementAt(feature, j);
								inserted = true;
								break search;
							}
						}
						if (!inserted) {
							features.insertElementAt(feature, features.size());
						}
					}
				}
			}

			// now insert or delete the modifications
			Iterator iterator2 = features.iterator();
			Feature varSplic;
			while( iterator2.hasNext() ) {
				varSplic = (Feature)iterator2.next();
				if( varSplic.getOriginalSequence().equals("") ) {
					// no original sequence: the region is removed
					sb.delete(varSplic.getLocation().getLocationBegin() - 1,
								varSplic.getLocation().getLocationEnd());
				} else {
					//we have to check if we delete the right region and replace it
					if(!sb.substring(varSplic.getLocation().getLocationBegin()-1,
							varSplic.getLocation().getLocationEnd())
							.equals(varSplic.getOriginalSequence()))
					{
						throw new AristotleSPTRException( "Original Sequence != " +
							"Sequence in master sequence" );
					}
					sb.delete(varSplic.getLocation().getLocationBegin()-1,
							varSplic.getLocation().getLocationEnd());
					// Only the first sequence variation is inserted at the start of the emptied
					// region. The replacement may be longer or shorter than the original.
					sb.insert(varSplic.getLocation().getLocationBegin()-1,
							varSplic.getSequenceVariations()[0]);
				}
			}

		} catch( IndexOutOfBoundsException e ) {
			throw new AristotleSPTRException(e);
		}


		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#setInterProDomainArchitecture(uk.ac.ebi.aristotle.model.interpro.DomainArchitecture)
	 */
	public void setInterProDomainArchitecture(DomainArchitecture ida) throws SPTRException {
		// At most one domain architecture is linked to the entry. An equal one is left alone.
		// Otherwise the old relation is removed and gc() run before the new reference is created
		// and linked. Only the message of a ControllerException is passed on.
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );
		try {
			DomainArchitecture existingDA = this.getInterProDomainArchitecture();
			if( existingDA != null ) {
				if( existingDA.equals(ida) )
					// if they are the same, we don't have to do anything
					return;
				//remove the old domainarchitecture
				ReferenceID existingDAID = currentAristotle.getReferenceID(existingDA);
				currentAristotle.removeRelation(existingDAID, currentID, dummyInterProLink);
				//clean up the no longer linked references
				currentAristotle.gc();
			}
			ReferenceID newID = currentAristotle.createReference(ida);
			//setup the relation
			currentAristotle.addRelation(newID, currentID, new InterProLink());
		} catch(ControllerException e) {
			throw new AristotleSPTRException(e.getMessage());
		}
	}

	protected static final InterProLink dummyInterProLink = new InterProLink();

	/* (non-Javadoc)
	 * @see uk.ac.ebi.interfaces.sptr.SPTREntry#getInterProDomainArchitecture()
	 */
	public DomainArchitecture getInterProDomainArchitecture() throws SPTRException {
		if(this.isTypeUndefined())
			throw new AristotleSPTRException( "Entry type is undefined" );
		// get all domain architectures
		ReferenceIDVector allRefIDs = currentAristotle.getReferenceIDs(DomainArchitecture.class.getName());
		// and select the one which is linked via a InterproLink
		Iterator it = allRefIDs.iterator();
		while( it.hasNext() ) {
			ReferenceID referenceID = (ReferenceID)it.next();
			// The shared dummyInterProLink serves only to test for the relation. The first linked
			// architecture found is returned, and null means none is linked.
			if( controller.isExistingRelation(referenceID, currentID, dummyInterProLink) ) {
				return (DomainArchitecture)currentAristotle.getReference(referenceID);
			}
		}
		return null;
	}



	private String[] extractRealSynonyms(String[] syns) {
		List result = new ArrayList();
		for(int i = 0; i < syns.length; ++i) {
			String syn = syns[i];
			if( syn.startsWith("EC") ) {
				//count the dots
				int counter = 0;
				for(int j = 0; j < syn.length(); ++j) {
					if( syn.charAt(j) == '.' )
						++counter;
				}
				if( counter == 3 )
					continue;
				result.add(syn);
			} else {
				result.add(syn);
			}
		}
		String[] resa = new String[result.size()];
		for(int i = 0; i < result.size(); ++i) {
			resa[i] = (String)result.get(i);
		}
		return resa;
	}

	/**
	 * this methods removes all EC numbers from the protein synonyms presented by the API
	 * and returns the remaining synonyms.
	 */
	public String[] getRealSynonyms() throws SPTRException {
		return extractRealSynonyms(getProteinSynonyms());
	}

	public String[] getRealECNumbers(String name) throws SPTRException {
		List result = new ArrayList();
		// EC numbers belong to the name they follow: a run of synonyms starting with "EC" with
		// three dots, ending at the first one that does not match. For the protein name,
		// getECNumber() comes first with an "EC " prefix and is skipped when it is empty. A null
		// name throws NullPointerException.
		if( name.equals(getProteinName()) ) {
			if( !getECNumber().equals("") )
				result.add("EC " + getECNumber());
			
			String[] syns = getProteinSynonyms();
			for(int i = 0; i < syns.length; ++i) {
				String syn = syns[i];
				if( !syn.startsWith("EC") )
					break;
				//count the dots
				int counter = 0;
				for(int j = 0; j < syn.length(); ++j) {
					if( syn.charAt(j) == '.' )
						++counter;
				}
				if( counter != 3 )
					break;
				result.add(syn);
			}
		} else {
			String[] syns = getProteinSynonyms();
			for(int k = 0; k < syns.length; ++k) {
				String syn = syns[k];
				// Every occurrence of name among the synonyms collects the run after it, so a name
				// listed twice adds that run twice.
				if( syn.equals(name) ) {
					for(int i = k+1; i < syns.length; ++i) {
						String synf = syns[i];
						if( !synf.startsWith("EC") )
							break;
						//count the dots
						int counter = 0;
						for(int j = 0; j < synf.length(); ++j) {
							if( synf.charAt(j) == '.' )
								++counter;
						}
						if( counter != 3 )
							break;
						result.add(synf);
					}
				}
			}
		}
		String[] resa = new String[result.size()];
		for(int i = 0; i < result.size(); ++i) {
			resa[i] = (String)result.get(i);
		}
		return resa;
	}

	public String[] getRealIncludesSynonyms(String primaryName) throws SPTRException {
		return extractRealSynonyms( getIncludesProteinSynonyms(primaryName) );
	}

	public String[] getRealContainsSynonyms(String primaryName) throws SPTRException {
		return extractRealSynonyms( getContainsProteinSynonyms(primaryName) );
	}

	public String[] getRealIncludesECNumbers(String primaryName) throws SPTRException {
		List result = new ArrayList();
		String[] names = getIncludesProteinNames();
		for(int i = 0; i < names.length; ++i) {
			String name = names[i];
			// The first include name matching primaryName returns at once with its own EC numbers.
			// Runs collected earlier, from synonyms of preceding names, are returned along with
			// them.
			if( name.equals(primaryName) ) {
				if( !getIncludesProteinECNumber(name).equals("") )
					result.add("EC "+getIncludesProteinECNumber(name));

				String[] syns = getIncludesProteinSynonyms(name);
				for(int j = 0; j < syns.length; ++j) {
					String syn = syns[j];
					if( !syn.startsWith("EC") )
						break;
					//count the dots
					int counter = 0;
					for(int k = 0; k < syn.length(); ++k) {
						if( syn.charAt(k) == '.' )
							++counter;
					}
					if( counter != 3 )
						break;
					result.add(syn);
				}
				String[] resa = new String[result.size()];
				for(int j = 0; j < result.size(); ++j) {
					resa[j] = (String)result.get(j);
				}
				return resa;
			} else {
				String[] syns = getIncludesProteinSynonyms(name);
				for(int j = 0; j < syns.length; ++j) {
					String syn = syns[j];
					if( syn.equals(primaryName) ) {
						for(int k = j+1; k < syns.length; ++k) {
							String fsyn = syns[k];
							if( !fsyn.startsWith("EC") )
								break;
							//count the dots
							int counter = 0;
							for(int l = 0; l < fsyn.length(); ++l) {
								if( fsyn.charAt(l) == '.' )
									++counter;
							}
							if( counter != 3 )
								break;
							result.add(fsyn);
						}
					}
				}
			}
		}

		String[] resa = new String[result.size()];
		for(int i = 0; i < result.size(); ++i) {
			resa[i] = (String)result.get(i);
		}
		return resa;
	}

	public String[] getRealContainsECNumbers(String primaryName) throws SPTRException {
		List result = new ArrayList();
		String[] names = getContainsProteinNames();
		for(int i = 0; i < names.length; ++i) {
			String name = names[i];
			// Same rules as getRealIncludesECNumbers, applied to the contains names and synonyms.
			if( name.equals(primaryName) ) {
				if( !getContainsProteinECNumber(name).equals("") )
					result.add("EC "+getContainsProteinECNumber(name));

				String[] syns = getContainsProteinSynonyms(name);
				for(int j = 0; j < syns.length; ++j) {
					String syn = syns[j];
					if( !syn.startsWith("EC") )
						break;
					//count the dots
					int counter = 0;
					for(int k = 0; k < syn.length(); ++k) {
						if( syn.charAt(k) == '.' )
							++counter;
					}
					if( counter != 3 )
						break;
					result.add(syn);
				}
				String[] resa = new String[result.size()];
				for(int j = 0; j < result.size(); ++j) {
					resa[j] = (String)result.get(j);
				}
				return resa;
			} else {
				String[] syns = getContainsProteinSynonyms(name);
				for(int j = 0; j < syns.length; ++j) {
					String syn = syns[j];
					if( syn.equals(primaryName) ) {
						for(int k = j+1; k < syns.length; ++k) {
							String fsyn = syns[k];
							if( !fsyn.startsWith("EC") )
								break;
							//count the dots
							int counter = 0;
							for(int l = 0; l < fsyn.length(); ++l) {
								if( fsyn.charAt(l) == '.' )
									++counter;
							}
							if( counter != 3 )
								break;
							result.add(fsyn);
						}
					}
				}
			}
		}

		String[] resa = new String[result.size()];
		for(int i = 0; i < result.size(); ++i) {
			resa[i] = (String)result.get(i);
		}
		return resa;
	}

	/**
	 * Keeps evidence tags, the IDs they are attached to and their evidence links. tagToID and
	 * idToTag hold the same pairs seen from either side, so an update to one is made to the other
	 * as well. Link types are set on the controller only once both the tag's evidence and the ID
	 * are known, whichever arrives first.
	 */
	private class EvidenceMapping {

		//maps evidence tags to evidence links
		private HashMap tagToEvidence = new HashMap();
		//maps evidence tags to AbstractID objects
		private HashMap tagToID = new HashMap();

		//maps AbstractID of all kinds to a set of evidencetags
		private HashMap idToTag = new HashMap();
	

		EvidenceMapping() {
			//intentionally left blank;
		}

		void addTag(String tag, AbstractID id) throws ControllerException {
			//register the AbstractID by tag
			if (this.tagToID.containsKey(tag)) {
				HashSet referenceIDs = (HashSet) this.tagToID.get(tag);
				referenceIDs.add(id);
			} else {
				HashSet referenceIDs = new HashSet();
				referenceIDs.add(id);
				this.tagToID.put(tag,referenceIDs);
			}

			//register the tag by AbstractID
			if (this.idToTag.containsKey(id)) {
				HashSet tags = (HashSet) this.idToTag.get(id);
				tags.add(tag);
			} else {
				HashSet tags = new HashSet();
				tags.add(tag);
				this.idToTag.put(id, tags);
			}

			//if evidence is already known for the tag, link it to the id
			if (this.tagToEvidence.containsKey(tag)) {
				EvidenceLink evidence = (EvidenceLink) tagToEvidence.get(tag);
                //add the evidence link type to the id
                if (id instanceof ReferenceID) {
                    controller.addLinkType(
                                    (ReferenceID) id, evidence);
                } else {
                    controller.addLinkType(
                                    (BioobjectID) id, evidence);
                }

            }

		}

		/**
		 * Only the first evidence given for a tag is kept; later calls for the same tag change
		 * nothing. With virtual set, the evidence is recorded but not applied to IDs already
		 * holding the tag.
		 */
		void addEvidence(String tag, EvidenceLink evidence, boolean virtual) throws ControllerException {
			if (!this.tagToEvidence.containsKey(tag)) {
				//set the evidence link to the tag
				this.tagToEvidence.put(tag, evidence);
				//set the evidence link to the IDs associated with the tag
				if (!virtual) {
					//if there are already IDs associated with this tag, we have to set
					//the evidence link to all of them
					if (this.tagToID.containsKey(tag)) {
						HashSet abstractIDs = (HashSet) this.tagToID.get(tag);
						Iterator it = abstractIDs.iterator();

						while(it.hasNext()) {

							AbstractID abstractID = (AbstractID)it.next();
							//set the evidence link to the loop running AbstractID
							if (abstractID instanceof ReferenceID) {
								controller.addLinkType(
										(ReferenceID) abstractID, evidence);
							} else {
								controller.addLinkType(
										(BioobjectID) abstractID, evidence);
							}
						}
					}
				}
			}
		}

		EvidenceLink getEvidence(String tag) throws ControllerException {
			if (!this.tagToEvidence.containsKey(tag)) {
				throw new ControllerException("No evidence information are known about tag: " + tag);
			}
			return (EvidenceLink) this.tagToEvidence.get(tag);
		}

		/**
		 * Returns the tags of one ID in sorted order, or an empty array for an ID that has never
		 * been tagged.
		 */
		String[] getTags(AbstractID id) {
			HashSet tempSet = ((HashSet) this.idToTag.get(id));

			if (tempSet == null)
				return new String[0];
			//sorted copy of the evidence tags
			TreeSet tags = new TreeSet(tempSet);

			String[] returnArray = new String[tags.size()];
			tags.toArray(returnArray);
			return returnArray;
		}

		/**
		 * Sorted union of the tags that have IDs and the tags that have evidence, each listed
		 * once. Removing a tag leaves its set in place even when it becomes empty, so the tag
		 * still appears here.
		 */
		String[] getTags() {
			//sorted set of the evidence tags
			TreeSet tags = new TreeSet();
			//first add all tags from tagToID
			tags.addAll(this.tagToID.keySet());

			//second add all tags from tagToEvidence
			tags.addAll(this.tagToEvidence.keySet());

			String[] returnArray = new String[tags.size()];
			tags.toArray(returnArray);
			return returnArray;
		}

		boolean removeTag(String tag, AbstractID id) throws ControllerException {
			boolean found = false;
			if (this.tagToID.containsKey(tag)) { 
				HashSet ids = (HashSet)this.tagToID.get(tag);
				found = ids.remove(id);
			}
			if (this.idToTag.containsKey(id)) { 
				HashSet tags = (HashSet) this.idToTag.get(id);
				found = tags.remove(tag);
			}

			// The link type is removed whenever evidence exists for the tag, whether or not this
			// ID held the tag.
			if (this.tagToEvidence.containsKey(tag)) {
				EvidenceLink evidence = (EvidenceLink) tagToEvidence.get(tag);
				//remove link type from the abstract id
				if (id instanceof ReferenceID) {
					controller.removeLinkType((ReferenceID) id, evidence);
				} else {
					controller.removeLinkType((BioobjectID) id, evidence);
				}
			}
			return found;
		}
	}
}
