package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import uk.ac.ebi.aristotle.model.Name;
import uk.ac.ebi.aristotle.model.sptr.EvidenceLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.util.interfaces.IsoformAdapter;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.sptr.Isoform;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Implements SPTREntry on top of an SPTRController and an EvidenceMapping. Nearly every operation
 * refuses to run while the entry type is undefined. Controller, model and parse errors are
 * rethrown as AristotleSPTRException.
 */
public class SPTREntryImpl implements SPTREntry {

	public Feature[] getLinkedFeatures(Isoform isoform) throws uk.ac.ebi.interfaces.sptr.SPTRException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			// The isoform must be an IsoformAdapter wrapping an internal Isoform. Any other
			// implementation fails here with a ClassCastException, which is not converted into an
			// SPTRException.
			IsoformAdapter adapter = (IsoformAdapter) isoform;
			uk.ac.ebi.aristotle.model.sptr.Isoform internalIsoform = (uk.ac.ebi.aristotle.model.sptr.Isoform) adapter.getInternalObject();
			ReferenceID isoformID = findIsoformID(internalIsoform);
			ReferenceIDVector featureIDs = controller.getLinkedFeatures(isoformID);
			// The returned features keep the order of the IDs supplied by the controller.
			Feature[] returnArray = new Feature[featureIDs.size()];
			for (int iii=0;iii<returnArray.length;iii++)
				returnArray[iii] = controller.getSPTRFeature((ReferenceID) featureIDs.get(iii));
			return returnArray;
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	/**
	 * The IDs come back in the same order as getLinkedFeatures. The entry-type check is repeated
	 * inside that call.
	 */
	public String[] getLinkedFeatureIDs(Isoform isoform) throws uk.ac.ebi.interfaces.sptr.SPTRException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			Feature[] linkedFeatures = getLinkedFeatures(isoform);
			String[] returnArray = new String[linkedFeatures.length];
			for (int iii = 0; iii < linkedFeatures.length; iii++){
				Feature feature = linkedFeatures[iii];
				// A FeatureException from reading an ID aborts the whole call instead of leaving a
				// gap in the array.
				returnArray[iii] = feature.getID();
			}
			return returnArray;
		}
		catch(uk.ac.ebi.interfaces.feature.FeatureException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public void setEvidence(String tag,String type,String curatorInitials,String reason,Date date) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		// evidence type is derived from the tag prefix; 1000 when no known prefix matches
		int evidenceType = 1000;
		// indexOf(...) == 0 means the tag starts with that prefix. The prefixes are distinct
		// two-letter strings, so their order does not change the result. Example: "EP12" gives 4.
		// The tag must not be null.
		if (tag.indexOf("EA") == 0)
			evidenceType = 1;
		else if (tag.indexOf("EP") == 0)
			evidenceType = 4;
		else if (tag.indexOf("EC") == 0)
			evidenceType = 2;
		else if (tag.indexOf("EI") == 0)
			evidenceType = 3;
		try{
			evidenceMapping.addEvidence(tag, new EvidenceLink(type,date,reason,evidenceType,curatorInitials),false);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		catch(uk.ac.ebi.aristotle.model.ModelException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getEvidenceTags() throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		return evidenceMapping.getTags();
	}

	public String getEvidenceType(String tag) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return evidenceMapping.getEvidence(tag).getOriginator();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String getEvidenceCuratorInitials(String tag) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return evidenceMapping.getEvidence(tag).getOriginatorDescription();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String getEvidenceReason(String tag) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return evidenceMapping.getEvidence(tag).getReason();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public Date getEvidenceDate(String tag) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return evidenceMapping.getEvidence(tag).getDate();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public void setSQSequenceLength(String len) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			// len must be a decimal int such as "350". Anything unparsable, including null, is
			// rethrown as AristotleSPTRException.
			controller.setSPTRSequenceLengthOfSQLine(Integer.parseInt(len));
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		catch(NumberFormatException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public int getSQSequenceLength() throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return controller.getSPTRSequenceLengthOfSQLine();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public void setCRC64(String crc64) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			controller.setSPTRSequenceCRC64(crc64);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String getCRC64() throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return controller.getSPTRSequenceCRC64();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public void setMolecularWeight(String molWeight) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			// The weight is stored as an int, so a decimal value such as "12.5" fails to parse and
			// is rethrown.
			controller.setSPTRSequenceMolecularWeight(Integer.parseInt(molWeight));
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		catch(NumberFormatException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String getMolecularWeight() throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			// The stored int is returned in its decimal string form, for example 38012 becomes
			// "38012".
			return String.valueOf(controller.getSPTRSequenceMolecularWeight());
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public void setSequence(String sequence) throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			controller.setSPTRSequence(sequence);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String getSequence() throws uk.ac.ebi.interfaces.sptr.SPTRException, UnsupportedOperationException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		try{
			return controller.getSPTRSequence();
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	/**
	 * entryType is an int field and starts at 0, so a new entry counts as undefined until a type
	 * is assigned.
	 */
	protected boolean isTypeUndefined(){
		if (entryType == 0)
			return true;
		else
			return false;
	}

	/**
	 * The internal-line methods without a citation skip the entry-type check and only validate the
	 * line type.
	 */
	public void addInternalLine(String linetype, String value) throws SPTRException{
		checkLineType(linetype,false);
		try{
			controller.addInternalLine(linetype,value);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getInternalLines(String linetype) throws SPTRException{
		checkLineType(linetype,false);
		try{
			return controller.getInternalLines(linetype);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public boolean removeInternalLines(String linetype) throws SPTRException{
		checkLineType(linetype,false);
		try{
			return controller.removeInternalLines(linetype);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public boolean removeInternalLine(String linetype, String line) throws SPTRException{
		checkLineType(linetype,false);
		try{
			return controller.removeInternalLine(linetype,line);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	/**
	 * The four R-line types are valid only with a citation, and every other line type is valid
	 * only without one. Passing a line type in the wrong context throws before the controller is
	 * touched.
	 */
	protected void checkLineType(String linetype, boolean isCitationContext) throws SPTRException{
		boolean isRLine = (linetype.equals("REPLACING_RT") ||
						   linetype.equals("REPLACING_RX") ||
						   linetype.equals("FOLLOWING_RC") ||
						   linetype.equals("FOLLOWING_RP"));
		if (isCitationContext && !isRLine)
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Given line type ("+linetype+") cannot be used in combination with citations!");
		if (!isCitationContext && isRLine)
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Given line type ("+linetype+") can only be used in combination with citations!");
	}

	public void addInternalLine(Citation c, String linetype, String value) throws SPTRException{
		// The citation is resolved before the line type is checked, so a lookup failure is
		// reported ahead of a wrong line type.
		ReferenceID citationID = findCitationID(c,false);
		checkLineType(linetype,true);
		try{
			controller.addInternalLine(linetype,value,citationID);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getInternalLines(Citation c, String linetype) throws SPTRException{
		ReferenceID citationID = findCitationID(c,false);
		checkLineType(linetype,true);
		try{
			return controller.getInternalLines(linetype,citationID);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public boolean removeInternalLines(Citation c, String linetype) throws SPTRException{
		ReferenceID citationID = findCitationID(c,false);
		checkLineType(linetype,true);
		try{
			// Unlike the overload without a citation, this one passes null as the line value
			// alongside the citation ID.
			return controller.removeInternalLines(linetype,null,citationID);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	/**
	 * Collects the name references of every bioobject of the given type in the citation whose name
	 * equals bioobjectName exactly (case-sensitive). If several bioobjects share that name, all of
	 * their IDs are returned. An empty array means nothing matched.
	 */
	protected ReferenceID[] findCitationBioobjectNameIDs(Citation citation, int bioobjectType, String bioobjectName) throws SPTRException{
		CitationController citctl = initCitationController(citation);
		ArrayList returnList = new ArrayList();
		// Names are resolved through the Aristotle that initCitationController bound to the
		// citation controller, which is this entry's currentAristotle.
		Aristotle currentAristotle = citctl.getAristotle();
		try{
			BioobjectIDVector allBioobjectIDs = citctl.getBioobjects(bioobjectType,sptrLink);
			for (Iterator it=allBioobjectIDs.iterator();it.hasNext();){
				BioobjectID bioobjectID = (BioobjectID) it.next();
				ReferenceIDVector nameObjects = citctl.getBioobjectNamesAsReferences(bioobjectID, sptrLink);
				for (Iterator it2=nameObjects.iterator();it2.hasNext();){
					ReferenceID nameID = (ReferenceID) it2.next();
					Name nameObject = (Name) currentAristotle.getReference(nameID);
					if (nameObject.getName().equals(bioobjectName))
						returnList.add(nameID);
				}
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		ReferenceID[] returnArray = new ReferenceID[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	/**
	 * Builds a fresh CitationController for each call and binds it to this entry's Aristotle
	 * before selecting the citation. The entry-type check is done here, so the citation
	 * evidence-tag methods get it through findCitationBioobjectNameIDs.
	 */
	private CitationController initCitationController(Citation citation) throws SPTRException{
		if (isTypeUndefined())
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException("Entry type is undefined");
		ReferenceID citationID = findCitationID(citation,false);
		CitationController citctl = new CitationController();
		try{
			citctl.setAristotle(currentAristotle);
			citctl.selectID(citationID);
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		return citctl;
	}

	public void addCitationPlasmidEvidenceTag(Citation citation, String plasmid, String evidenceTag) throws SPTRException{
		// The tag is added to every matching name. If no name matches, nothing is added and no
		// error is raised.
		ReferenceID[] plasmidNameIDs = findCitationBioobjectNameIDs(citation,8,plasmid);
		try{
			for (int iii=0;iii<plasmidNameIDs.length;iii++){
				ReferenceID plasmidNameID = plasmidNameIDs[iii];
				evidenceMapping.addTag(evidenceTag,plasmidNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	/**
	 * Tags of all matching names are concatenated in match order. A tag attached to several names
	 * appears once per name, and no match gives an empty array.
	 */
	public String[] getCitationPlasmidEvidenceTags(Citation citation, String plasmid) throws SPTRException{
		ReferenceID[] plasmidNameIDs = findCitationBioobjectNameIDs(citation,8,plasmid);
		ArrayList returnList = new ArrayList();
		for (int iii=0;iii<plasmidNameIDs.length;iii++){
			ReferenceID plasmidNameID = plasmidNameIDs[iii];
			returnList.addAll(Arrays.asList(evidenceMapping.getTags(plasmidNameID)));
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	public boolean removeCitationPlasmidEvidenceTag(Citation citation, String plasmid, String evidenceTag) throws SPTRException{
		ReferenceID[] plasmidNameIDs = findCitationBioobjectNameIDs(citation,8,plasmid);
		boolean removedAny = false;
		try{
			for (int iii=0;iii<plasmidNameIDs.length;iii++){
				ReferenceID plasmidNameID = plasmidNameIDs[iii];
				// Once one removal has succeeded, removeTag is no longer called for the remaining
				// name IDs, so at most the first matching name that carries the tag loses it. The
				// result is true if any call returned true.
				removedAny = removedAny ? true : evidenceMapping.removeTag(evidenceTag,plasmidNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		return removedAny;
	}

	public void addCitationTissueEvidenceTag(Citation citation, String tissueName, String evidenceTag) throws SPTRException{
		ReferenceID[] tissueNameIDs = findCitationBioobjectNameIDs(citation,5,tissueName);
		try{
			for (int iii=0;iii<tissueNameIDs.length;iii++){
				ReferenceID tissueNameID = tissueNameIDs[iii];
				evidenceMapping.addTag(evidenceTag,tissueNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getCitationTissueEvidenceTags(Citation citation, String tissueName) throws SPTRException{
		ReferenceID[] tissueNameIDs = findCitationBioobjectNameIDs(citation,5,tissueName);
		ArrayList returnList = new ArrayList();
		for (int iii=0;iii<tissueNameIDs.length;iii++){
			ReferenceID tissueNameID = tissueNameIDs[iii];
			returnList.addAll(Arrays.asList(evidenceMapping.getTags(tissueNameID)));
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	public boolean removeCitationTissueEvidenceTag(Citation citation, String tissueName, String evidenceTag) throws SPTRException{
		ReferenceID[] tissueNameIDs = findCitationBioobjectNameIDs(citation,5,tissueName);
		boolean removedAny = false;
		try{
			for (int iii=0;iii<tissueNameIDs.length;iii++){
				ReferenceID tissueNameID = tissueNameIDs[iii];
				removedAny = removedAny ? true : evidenceMapping.removeTag(evidenceTag,tissueNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		return removedAny;
	}

	public void addCitationTransposonEvidenceTag(Citation citation, String transposonName, String evidenceTag) throws SPTRException{
		ReferenceID[] transposonNameIDs = findCitationBioobjectNameIDs(citation,9,transposonName);
		try{
			for (int iii=0;iii<transposonNameIDs.length;iii++){
				ReferenceID transposonNameID = transposonNameIDs[iii];
				evidenceMapping.addTag(evidenceTag,transposonNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getCitationTransposonEvidenceTags(Citation citation, String transposonName) throws SPTRException{
		ReferenceID[] transposonNameIDs = findCitationBioobjectNameIDs(citation,9,transposonName);
		ArrayList returnList = new ArrayList();
		for (int iii=0;iii<transposonNameIDs.length;iii++){
			ReferenceID transposonNameID = transposonNameIDs[iii];
			returnList.addAll(Arrays.asList(evidenceMapping.getTags(transposonNameID)));
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	public boolean removeCitationTransposonEvidenceTag(Citation citation, String transposonName, String evidenceTag) throws SPTRException{
		ReferenceID[] transposonNameIDs = findCitationBioobjectNameIDs(citation,9,transposonName);
		boolean removedAny = false;
		try{
			for (int iii=0;iii<transposonNameIDs.length;iii++){
				ReferenceID transposonNameID = transposonNameIDs[iii];
				removedAny = removedAny ? true : evidenceMapping.removeTag(evidenceTag,transposonNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		return removedAny;
	}

	public void addCitationOrganismEvidenceTag(Citation citation, String rcName, String evidenceTag) throws SPTRException{
		ReferenceID[] organismNameIDs = findCitationBioobjectNameIDs(citation,7,rcName);
		try{
			for (int iii=0;iii<organismNameIDs.length;iii++){
				ReferenceID organismNameID = organismNameIDs[iii];
				evidenceMapping.addTag(evidenceTag,organismNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getCitationOrganismEvidenceTags(Citation citation, String rcName) throws SPTRException{
		ReferenceID[] organismNameIDs = findCitationBioobjectNameIDs(citation,7,rcName);
		ArrayList returnList = new ArrayList();
		for (int iii=0;iii<organismNameIDs.length;iii++){
			ReferenceID organismNameID = organismNameIDs[iii];
			returnList.addAll(Arrays.asList(evidenceMapping.getTags(organismNameID)));
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	public boolean removeCitationOrganismEvidenceTag(Citation citation, String rcName, String evidenceTag) throws SPTRException{
		ReferenceID[] organismNameIDs = findCitationBioobjectNameIDs(citation,7,rcName);
		boolean removedAny = false;
		try{
			for (int iii=0;iii<organismNameIDs.length;iii++){
				ReferenceID organismNameID = organismNameIDs[iii];
				removedAny = removedAny ? true : evidenceMapping.removeTag(evidenceTag,organismNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
		return removedAny;
	}

	public void addCitationStrainEvidenceTag(Citation citation, String strainName, String evidenceTag) throws SPTRException{
		ReferenceID[] strainNameIDs = findCitationBioobjectNameIDs(citation,11,strainName);
		try{
			for (int iii=0;iii<strainNameIDs.length;iii++){
				ReferenceID strainNameID = strainNameIDs[iii];
				evidenceMapping.addTag(evidenceTag,strainNameID);
			}
		}
		catch(ControllerException e){
			throw new uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException(e);
		}
	}

	public String[] getCitationStrainEvidenceTags(Citation citation, String strainName) throws SPTRException{
		ReferenceID[] strainNameIDs = findCitationBioobjectNameIDs(citation,11,strainName);
		ArrayList returnList = new ArrayList();
		for (int iii=0;iii<strainNameIDs.length;iii++){
			ReferenceID strainNameID = strainNameIDs[iii];
			returnList.addAll(Arrays.asList(evidenceMapping.getTags(strainNameID)));
		}
		String[] returnArray = new String[returnList.size()];
		returnList.toArray(returnArray);
		return returnArray;
	}

	// --- FIELD VARIABLES AND CONSTANTS ---
	protected Aristotle currentAristotle;
	protected SPTRController controller;
	/**
	 * Each entry owns its own EvidenceMapping, so evidence set on one entry is not visible from
	 * another.
	 */
	protected EvidenceMapping evidenceMapping = new EvidenceMapping();
	protected int entryType;
	/**
	 * One SPTRLink instance is shared by all entries and used for every citation bioobject lookup.
	 */
	private static final SPTRLink sptrLink = new SPTRLink();

}
