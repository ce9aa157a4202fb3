package uk.ac.ebi.aristotle.controller;

import uk.ac.ebi.aristotle.model.integr8.VarsplicFeatureForIntegr8;

public class SwissprotControllerForIntegr8   extends SwissprotController
{

	/**
	 * Create a new Feature (in the current reference) and return the reference ID.
	 *
	 */
	public ReferenceID  createSwissprotFeature  ( String featureType )
					throws ControllerException
	{
		// VARSPLIC skips the inherited creation and its check(); the match is case-sensitive, and
		// a null featureType throws.
		if ( featureType.equals( "VARSPLIC" ) )
		{
			return   aristotle.createReference( new VarsplicFeatureForIntegr8() );
		}
		else
		{
			return   super.createSwissprotFeature( featureType );
		}
	}

}
