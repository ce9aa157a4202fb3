package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.integr8.Integr8GeneLink;
import uk.ac.ebi.aristotle.model.integr8.Integr8Link;
import uk.ac.ebi.aristotle.model.integr8.Integr8Reference;

/**
 * Controller for Integr8Reference entries. Its check() demands that the current ID refers to an
 * Integr8Reference.
 */
public class Integr8Controller extends Controller {

	static final Integr8Link integr8Link = new Integr8Link();
	static final Integr8GeneLink integr8GeneLink = new Integr8GeneLink();

	private ReferenceID sptrID;

	void check() throws ControllerException {

		super.check();

		// The base checks run first. A reference of any other type, or none, fails here because
		// instanceof is false for null.
		Reference ref = aristotle.getReference( currentID );
		if(! (ref instanceof Integr8Reference) )
			throw new ControllerException( "CurrentID doesn't point to a CluSTrReference!" );
	}

	public void setAristotle( Aristotle aristotle ) throws ControllerException {

		super.setAristotle( aristotle );

		// Clears the SPTR ID so a lookup on the new Aristotle object cannot return an ID from the
		// previous one.
		sptrID = null;
	}

	/**
	 * getSPTRID - this method queries the given aristotle object and returns the 
	 * referende ID pointing to the sptr in the the object. If no sptr is inside
	 * the object, it throws an exception. The same happens if there are more than one
	 * sptr in the object.
	 * 
	 * @return the ReferenceID of the sptr contained in the given aristotle
	 * @throws ControllerException
	 */
	private ReferenceID getSPTRID() throws ControllerException {

		check();

		if( sptrID != null )
			return sptrID;

		ReferenceIDVector allSPRefIDs = SwissprotController.getAllSwissprotReferences( aristotle );
		ReferenceIDVector allTrRefIDs = TremblController.getAllTremblReferences( aristotle );
		int spSize = allSPRefIDs.size();
		int trSize = allTrRefIDs.size();

		// Swiss-Prot and TrEMBL are counted together, and exactly one entry across both is
		// accepted. For example, 1 + 1 = 2 throws. When both counts are 0 it also throws.
		int allSize = spSize + trSize;
		
		if (allSize > 1)
			throw new ControllerException( "Cannot link Integr8 entry to more than one SPTR entry!" );
		if (allSize == 0) 
			throw new ControllerException( "Given aristotle object does not contain a SPTR entry!" );
		// sizes are good..

		if( spSize == 0 ) 
			return (ReferenceID)allTrRefIDs.get(0);
		else
			return (ReferenceID)allSPRefIDs.get(0);
	}

	/**
	 * linkSPTREntry - links the Integr8 entry to the one SPTR entry of the aristotle object.
	 * @throws ControllerException
	 */
	public void linkSPTREntry() throws ControllerException {

		aristotle.addRelation( currentID, getSPTRID(), integr8Link );
	}

	/**
	 * unlinkSPTREntry - removes the link between the Integr8 entry and the SPTR entry.
	 * @throws ControllerException
	 */
	public void unlinkSPTREntry() throws ControllerException {

		aristotle.removeRelation( currentID, getSPTRID(), integr8Link );
	}

	///////////////////////////////////////////////////////////////////////////
	// Convenience functions to get and set data from and to an Reference objects

	/**
	 * newIntegr8Reference - creates a new Integr8Reference in the current Aristotle object.
	 * The references id is selected as the current one for this controller.
	 * @return the ReferenceID handle of the new object
	 * @throws ControllerException
	 */
	public ReferenceID newIntegr8Reference() throws ControllerException {

		ReferenceID refID = aristotle.createReference( (new Integr8Reference()) );
		// The new reference becomes the current ID, so later calls on this controller act on it.
		selectID( refID );

		return refID;
	}

	/**
	 * getAllIntegr8References - returns a list of all Integr8Reference id's in the
	 * given aristotle
	 * @param aristotle
	 * @return the list of reference ids that are integr8 objects
	 * @throws ControllerException
	 */
	public static ReferenceIDVector getAllIntegr8References( Aristotle aristotle ) throws ControllerException {
		// A fresh Integr8Reference is passed to name the reference type to collect.
		return Controller.getAllReferences( aristotle, (new Integr8Reference()) );
	}	

	/**
	 * getAllLinkedIntegr8References - returns all integr8 references in some aristotle object that are
	 * linked to the sptr entry
	 * @param aristotle
	 * @return the list of linked integr8 reference ids
	 * @throws ControllerException
	 */
	public static ReferenceIDVector getAllLinkedIntegr8References( Aristotle aristotle ) throws ControllerException {
		// Only Integr8 references linked to the SPTR entry through integr8Link are returned.
		return SPTRController.getAllLinkedReferences( aristotle, (new Integr8Reference()), integr8Link );
	}

}
