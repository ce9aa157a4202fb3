package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.Reference;

/**
 * The class is a super class for all evaluators of SPTR entries.
 *
 */
public abstract class SPTREvaluator extends Evaluator {

	/**
	 * This is replaced by a new instance, not reused, each time a one-entry Aristotle is set.
	 */
	protected TremblController controller = new TremblController();
	/**
	 * This holds the feature IDs chosen by the examine methods. Each call either replaces it or
	 * narrows it.
	 */
	protected ReferenceIDVector referenceIDContainer = new ReferenceIDVector();
	protected BioobjectIDVector bioobjectIDContainer;
    
	/**
	 * Creates a new SPTREvaluator with an empty Aristotle object.
	 *
	 * @see uk.ac.ebi.aristotle.controller.SPTREvaluator#SPTREvaluator(Aristotle aristotle)	
	 */
  public SPTREvaluator () throws ControllerException {
  
    // This delegates to the one-argument constructor, so the same entry-count rules apply.
    this(new Aristotle());
    
  }
  
	/**
	 * Creates a new SPTREvaluator with the given Aristotle.
	 *
	 * @param aristotle the Aristotle containing 
	 * an SPTR entry that should be evaluated
	 * @exception ControllerException if the given aristotle contains more than one entry
	 */
	public SPTREvaluator (Aristotle aristotle) throws ControllerException {

		setController(aristotle);
  
	}
    
	/** 
	 * Returns the Aristotle.
	 *
	 * @return the Aristotle
	 * @see uk.ac.ebi.aristotle.controller.TremblController#getAristotle()
	 */
	public Aristotle getAristotle () {

		return controller.getAristotle();
    
	}

	/**
	 * Sets the given Aristotle as the current Aristotle. If 
	 * the given Aristotle contains no entry, nothing changes.
	 *
	 * @param aristotle the Aristotle that should be set as the current Aristotle        
	 * @exception  ControllerException is thrown if the given aristotle
	 *             contains more than one entry
	 * @see uk.ac.ebi.aristotle.controller.TremblController#setAristotle(Aristotle aristotle)
	 * @see uk.ac.ebi.aristotle.controller.SPTREvaluator#setController(Aristotle aristotle)
	 */
    public void setAristotle (Aristotle aristotle) 
		throws ControllerException {
		
		setController(aristotle);
	}

    /**
     * Returns the TremblController containing the current Aristotle.
     *
     * @return the TremblController containing the current Aristotle
     */
    public TremblController getController () {

        return controller;
        
    }

    /**
     * Returns the Reference of the given ID.
     *
     * @param referenceID the ID of the Reference
     *        that should be checked
     * @see uk.ac.ebi.aristotle.controller.TremblController#checkReferenceID(ReferenceID)
     * @return the Reference for the given referenceID
     */
    public Reference getReference (ReferenceID referenceID) 
        throws ControllerException {

        return controller.checkReferenceID(referenceID);
        
    }
    
    /**
     * If aristotle contains exactly one TremblReference, creates a new controller
     * for it, selects that entry and resets the selected IDs. If aristotle
     * contains no entry, nothing changes.
     *
     * @param aristotle the Aristotle that should be set as the current Aristotle
     * @exception  ControllerException is thrown if the given aristotle
     *             contains more than one entry
     * @see uk.ac.ebi.aristotle.controller.TremblController#getAllTremblReferences(Aristotle aristotle)
     */
	private void setController (Aristotle aristotle) 
		throws ControllerException {

        ReferenceIDVector allIDs;

        allIDs = TremblController.getAllTremblReferences(aristotle);
        
        // With no entry, every field stays as it is. With one entry, the state is rebuilt. With
        // more, the method throws before any field changes.
        switch (allIDs.size()) {
        case 0:
            //keep the current Aristotle
            break;
        case 1:
            // The controller and both containers are created together, so no selection from a
            // previous Aristotle survives the switch.
            controller = new TremblController();
			referenceIDContainer = new ReferenceIDVector();
			bioobjectIDContainer = new BioobjectIDVector();
			controller.setAristotle(aristotle);
            // The single entry is selected so later feature calls on the controller refer to it.
            controller.selectID((ReferenceID)allIDs.get(0));
            break;
        default:
            throw new ControllerException("Given Aristotle object has more than one entry!");
            
        }

 
	}

} // SPTREvaluator
