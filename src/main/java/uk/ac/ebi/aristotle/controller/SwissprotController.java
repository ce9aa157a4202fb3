package uk.ac.ebi.aristotle.controller;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.GeneName;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.PlasmidName;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.SPTRComment;
import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SPTRProteinName;
import uk.ac.ebi.aristotle.model.sptr.SwissprotReference;

/**
 * <p> The <b>SwissprotControler</b> provides methods to handle Swissprot Reference objects.
 * <p> To avoid this class being hardcoded to a particular version of the Swissprot SPTRReference, a
 * further level of indirection has been introduced. The general SPTR(EMBL/Swissprot) case has
 * been abstracted and the functionality of this class has been moved to the sptr module.
 *
 * @see      Aristotle
 * @see SwissprotReference
 * @see SwissprotFeature
 * @see SwissprotComment
 * @see GeneName
 * @see SwissprotProteinName
 * @see Crossreference
 * @see Plasmid
 */

public class SwissprotController extends
		uk.ac.ebi.aristotle.controller.SPTRController {
	// Public constants
	public static final int LOCATION_LESS = 2;
	/**
	 * The location codes are not numbered in declaration order; EQUAL is 1.
	 */
	public static final int LOCATION_GREATER = 3;
	public static final int LOCATION_EQUAL = 1;

	/**
	 * The organelle codes are not contiguous; compare against the named constants instead of
	 * assuming a range.
	 */
	public static final int ORGANELLE_CHLOROPLAST = 100;
	public static final int ORGANELLE_CYANELLE = 102;
	public static final int ORGANELLE_MITOCHONDRION = 101;
	public static final int ORGANELLE_UNKNOWN_PLASTID = 105;
	public static final int ORGANELLE_APICOPLAST = 106;
	public static final int ORGANELLE_NON_PHOTOSYNTHETIC_PLASTID = 107;

	/**
	 * Routinely check if the selected Reference instance
	 * is a SwissprotReference.
	 * @throws ControllerException when there is no selected ID or it is not a SwissprotReference.
	 */
	void check() throws ControllerException
	{
		// Base checks run before the lookup, so getReference is reached only after they pass; the
		// type test below then guarantees that the SwissprotReference casts in the version methods
		// succeed.
		super.check();

		Reference  ref=aristotle.getReference( currentID );

		// instanceof is also false for null, so an ID that resolves to no reference fails here
		// with the same message.
		if ( ! ( ref instanceof SwissprotReference) )
			throw new ControllerException
				( "CurrentID doesn't point to a SwissprotReference!");
	}

	/**
	 * Create a new SwissprotReference which is unique and link it to a new Bioobject.
	 * The SwissprotReference will be the current Reference and the new Bioobject
	 * the current bioobject.
     *
	 * @return ReferenceID the ID of the newly created reference object
	 * @throws ControllerException when <i>aristotle</i> is null too!
	 * @see SwissprotReference
	 */
	public ReferenceID createSwissprotReference() throws ControllerException {
	    // Checked explicitly because this method does not call check(), and everything below
	    // dereferences aristotle.
	    if (aristotle == null)
	      throw new ControllerException("No aristotle present! " + "(create a new controller or use setAristotle)");
	    BioobjectID id1 = this.aristotle.createBioobject(0);
	    SwissprotReference sr = new SwissprotReference();
	    // Marked unique before it is stored; getAllSwissprotReferences collects through
	    // getAllUniqueReferences, which is documented to fail when the unique property is not set.
	    sr.setUnique(true);
	    ReferenceID id2 = this.aristotle.createReference(sr);
	    // The new bioobject and reference are joined by an SPTRLink before the reference becomes
	    // current.
	    this.aristotle.addRelation(id1, id2, new SPTRLink());
	    // setSPTRSequence takes no ID, so currentID is switched to the new reference first; the
	    // sequence then starts as the empty string rather than unset.
	    this.currentID = id2;
	    super.setSPTRSequence("");
	    return id2;
  	}


	/**
	 * Get all GeneName objects of the specified Bioobject.
	 * Return an empty Vector when no GeneName objects are found.
	 *
	 * @param geneID the BioobjectID of the Bioobject containing the GeneName objects
	 * @return Vector of GeneName objects
	 * @throws ControllerException when no (Bio)Object exists for the given geneID
     */
	public Vector getGeneNames( BioobjectID geneID )
									throws ControllerException {
		// Every wrapper here that calls check() rejects a current reference that is not a
		// SwissprotReference before the inherited SPTR logic runs.
		check();
		return super.getGeneNames( geneID );
	}
	/**
	 * Get all ReferenceIDs of GeneName references of the specified Bioobject.
	 * Return an empty ReferenceIDVector when no GeneName objects are found.
	 *
	 * @param geneID the BioobjectID of the Bioobject containing the GeneName references
	 * @return ReferenceIDVector of the GeneName references
	 * @throws ControllerException when no (Bio)Object exists for the given geneID
	 */
	public ReferenceIDVector getGeneNameAsReferences( BioobjectID geneID )
									throws ControllerException {
		check();
		return super.getGeneNamesAsReferences( geneID );
	}

	/**
	 * Get a GeneName object by its ReferenceID.
	 *
     * @param geneNameID the ReferenceID of the GeneName reference
     * @return GeneName the GeneName object for the given ID
     * @throws ControllerException when no Reference exists for the given geneNameID or when this Reference
     * is no GeneName object
     */
	public GeneName getGeneNameReference( ReferenceID geneNameID )
									throws ControllerException {
		check();
		return super.getGeneNameReference( geneNameID );
	}

	/**
	 * Create a new GeneName object and link it to the current bioobject.
	 * The GeneName will be the current reference.
	 *
     * @param name the gene name
     * @return newly created GeneName reference ID
     * @throws ControllerException when there is no current Swissprot Reference or no current Bioobject
     * @see GeneName
     */
	public ReferenceID createGeneName( String name )
									throws ControllerException {
		check();
		return super.createGeneName( name );
	}

	/**
	 * Add a new accession number to the current reference.
	 *
	 * @param accessionNumber the (secondary) accession number
	 * @throws ControllerException when a not SwissprotReference is current
     */
	public void addSwissprotAccessionNumber( String accessionNumber )
											throws ControllerException {
		// No check() call: this method and the accession-number and protein-name wrappers below
		// delegate directly, so the current reference is not type-tested at this level.
		super.addSPTRAccessionNumber( accessionNumber );
	}

	/**
	 * Get all accession numbers from the current reference.
	 *
	 * @return Vector with all accession numbers of the current reference
	 * @throws ControllerException when a not SwissprotReference is current
	 */
	public Vector getSwissprotAccessionNumbers() throws ControllerException {
		return super.getSPTRAccessionNumbers();
	}

	/**
	 * Remove the first accession number found with the given String.
     *
     * @param accessionNUmber the accession number to look for and remove
     * @return true iff a accession number was removed
     * @throws ControllerException when a not SwissprotReference is current
     */
	public boolean removeSwissprotAccessionNumber( String accessionNUmber )
											throws ControllerException {
		return super.removeSPTRAccessionNumber( accessionNUmber );
	}

	/**
	 * Get a SwissprotProteinName synonym object of the current Swissprot Reference
	 * by its ID.
	 *
	 * @param id the ReferenceID of the SwissprotProteinName synonym
	 * @return SwissprotProteinName the name for the given reference id
	 * @throws ControllerException when the current reference with the given id is no
	 * SwissprotProteinName reference or has no primary/no synonym
	 */
	public SPTRProteinName getSwissprotProteinSynonym( ReferenceID id )
											throws ControllerException {
		return super.getSPTRProteinSynonym( id );
	}

	public SPTRProteinName getSwissprotProteinName( ReferenceID id )
											throws ControllerException {
		return super.getSPTRProteinName( id );
	}

	public ReferenceID getSwissprotProteinNameReferenceID()
					throws ControllerException {
		return super.getSPTRProteinNameReferenceID();

	}

	public ReferenceIDVector getSwissprotProteinSynonymsAsReferences()
					throws ControllerException {
		return super.getSPTRProteinSynonymsAsReferences();
	}

	public ReferenceID setSwissprotProteinName( String name )
					throws ControllerException {
		return super.setSPTRProteinName( name );
	}

	public ReferenceID addSwissprotProteinSynonym( String synonym )
					throws ControllerException {
		return super.addSPTRProteinSynonym( synonym );
	}


	public boolean removeSwissprotProteinSynonym( String synonym )
					throws ControllerException {
		return super.removeSPTRProteinSynonym( synonym );
	}

	/**
	 * Returns the name as a String, unlike getSwissprotProteinName(ReferenceID), which returns the
	 * SPTRProteinName object.
	 */
	public String getSwissprotPorteinName()
					throws ControllerException {
		return super.getSPTRProteinName();
	}

	public Vector getSwissprotProteinSynonyms()
					throws ControllerException {
		return super.getSPTRProteinSynonyms();
	}

	/**
	 * Overridden by SwissprotControllerForIntegr8, whose VARSPLIC branch does not run this
	 * check().
	 */
	public ReferenceID createSwissprotFeature( String featureType )
					throws ControllerException {
		check();
		return super.createSPTRFeature( featureType );
	}
	public SPTRFeature getSwissprotFeature( ReferenceID featureID )
					throws ControllerException {
		check();
		return super.getSPTRFeature( featureID );
	}

	public ReferenceIDVector getSwissprotFeatures()
					throws ControllerException {
		check();
		return super.getSPTRFeatures();
	}

	public void addSwissprotFeature( ReferenceID featureID )
					throws ControllerException {
		check();
		super.addSPTRFeature( featureID );
	}

	public ReferenceID addSwissprotContains( String primaryName )
					throws ControllerException {
		check();
		return super.addSPTRContains( primaryName );
	}

	public ReferenceID addSwissprotIncludes( String primaryName )
					throws ControllerException {
		check();
		return super.addSPTRIncludes( primaryName );
	}

	public void addSwissprotIncludesSynonym( String belongsToPrimaryName,
											  String synonym )
					throws ControllerException {
		check();
		super.addSPTRIncludesSynonym( belongsToPrimaryName, synonym );
	}

	public void addSwissprotIncludesSynonym( ReferenceID primaryNameID,
											  String synonym )
					throws ControllerException {
		check();
		super.addSPTRIncludesSynonym( primaryNameID, synonym );
	}

	public void addSwissprotContainsSynonym( String belongsToPrimaryName,
											  String synonym )
					throws ControllerException {
		check();
		super.addSPTRContainsSynonym( belongsToPrimaryName, synonym );
	}

	public void addSwissprotContainsSynonym( ReferenceID primaryNameID,
											  String synonym )
					throws ControllerException {
		check();
		super.addSPTRContainsSynonym( primaryNameID, synonym );
	}

	public List getSwissprotIncludesNames()
					throws ControllerException {
		check();
		return super.getSPTRIncludesNames();
	}

	public List getSwissprotContainsNames()
					throws ControllerException {
		check();
		return super.getSPTRContainsNames();
	}

	public List getSwissprotContainsSynonyms( String belongsToPrimaryName )
					throws ControllerException {
		check();
		return super.getSPTRContainsSynonyms( belongsToPrimaryName );
	}

	public List getSwissprotContainsSynonyms( ReferenceID primaryNameID )
					throws ControllerException {
		check();
		return super.getSPTRContainsSynonyms( primaryNameID );
	}

	public List getSwissprotIncludesSynonyms( String belongsToPrimaryName )
					throws ControllerException {
		check();
		return super.getSPTRIncludesSynonyms( belongsToPrimaryName );
	}
	public List getSwissprotIncludesSynonyms( ReferenceID primaryNameID )
					throws ControllerException {
		check();
		return super.getSPTRIncludesSynonyms( primaryNameID );
	}

	public void setSwissprotSequence( String sequence )
					throws ControllerException {
		check();
		super.setSPTRSequence( sequence );
	}

	/**
	 * Sets the sequence, molecular weight and CRC64 in one delegated call.
	 */
	public void setSwissprotSequence( String sequence, int molecularWeight,
									   String CRC64 )
					throws ControllerException {
		check();
		super.setSPTRSequence( sequence, molecularWeight, CRC64 );
	}

	public String getSwissprotSequence()
					throws ControllerException {
		check();
		return super.getSPTRSequence();
	}

	public void setSwissprotSequenceMolecularWeight( int molecularWeight )
					throws ControllerException {
		check();
		super.setSPTRSequenceMolecularWeight( molecularWeight );
	}

	public int getSwissprotSequenceMolecularWeight()
					throws ControllerException {
		check();
		return super.getSPTRSequenceMolecularWeight();
	}

	public void setSwissprotSequenceCRC64( String CRC64 )
					throws ControllerException {
		check();
		super.setSPTRSequenceCRC64( CRC64 );
	}

	public String getSwissprotSequenceCRC64()
					throws ControllerException {
		check();
		return super.getSPTRSequenceCRC64();
	}

	public int getSwissprotSequenceLength()
					throws ControllerException {
		check();
		return super.getSPTRSequenceLength();
	}

	public void setSwissprotIDName( String idName )
					throws ControllerException {
		check();
		super.setSPTRIDName( idName );
	}

	public String getSwissprotIDName()
					throws ControllerException {
		check();
		return super.getSPTRIDName();
	}

	public void setSwissprotCreationDate( Date date )
					throws ControllerException {
		check();
		super.setSPTRCreationDate( date );
	}

	public Date getSwissprotCreationDate()
					throws ControllerException {
		check();
		return super.getSPTRCreationDate();
	}

	public void setSwissprotCreationRelease( String release )
					throws ControllerException {
		check();
		super.setSPTRCreationRelease( release );
	}

	public String getSwissprotCreationRelease()
					throws ControllerException {
		check();
		return super.getSPTRCreationRelease();
	}

	public void setLastSwissprotSequenceUpdateDate( Date date )
					throws ControllerException {
		check();
		super.setLastSPTRSequenceUpdateDate( date );
	}

	public Date getLastSwissprotSequenceUpdateDate()
					throws ControllerException {
		check();
		return super.getLastSPTRSequenceUpdateDate();
	}

	public void setLastSwissprotSequenceUpdateRelease( String release )
					throws ControllerException {
		check();
		super.setLastSPTRSequenceUpdateRelease( release );
	}

	public String getLastSwissprotSequenceUpdateRelease()
					throws ControllerException {
		check();
		return super.getLastSPTRSequenceUpdateRelease();
	}

	public void setLastSwissprotAnnotationUpdateRelease( String release )
					throws ControllerException {
		check();
		super.setLastSPTRAnnotationUpdateRelease( release );
	}

	public String getLastSwissprotAnnotationUpdateRelease()
					throws ControllerException {
		check();
		return super.getLastSPTRAnnotationUpdateRelease();
	}

	public void setLastSwissprotAnnotationUpdateDate( Date date )
					throws ControllerException {
		check();
		super.setLastSPTRAnnotationUpdateDate( date );
	}

	public Date getLastSwissprotAnnotationUpdateDate()
					throws ControllerException {
		check();
		return super.getLastSPTRAnnotationUpdateDate();
	}

	public void setLastSwissprotAnnotationUpdateDate( String dateString )
					throws ControllerException {
		check();
		super.setLastSPTRAnnotationUpdateDate( dateString );
	}

	public void setLastSwissprotSequenceUpdateDate( String dateString )
					throws ControllerException {
		check();
		super.setLastSPTRSequenceUpdateDate( dateString );
	}

	public void setSwissprotCreationDate( String dateString )
					throws ControllerException {
		check();
		super.setSPTRCreationDate( dateString );
	}

	public void addSwissprotComment( ReferenceID commentID )
					throws ControllerException {
		check();
		super.addSPTRComment( commentID );
	}

	public ReferenceID createSwissprotComment( SPTRComment comment )
					throws ControllerException {
		check();
		return super.createSPTRComment( comment );
	}

	public uk.ac.ebi.interfaces.sptr.SPTRComment getSwissprotComment( ReferenceID commentID )
					throws ControllerException {
		check();
		return super.getSPTRComment( commentID );
	}

	public ReferenceIDVector getSwissprotComments()
					throws ControllerException {
		check();
		return super.getSPTRComments();
	}

	/**
	 * Get the part of the current sequence and return it.
	 *
	 */
	public String getSwissprotSequenceOfFeature( ReferenceID featureID )
					throws ControllerException {
		check();
		return super.getSPTRSequenceOfFeature( featureID );
	}

	/**
	 * Add the <b>taxon</b> (short, NCBI taxonomic hierarchy code)
	 * to the Swissprot taxonomy graph.
	 *
	 */
	public void addSwissprotTaxonomy( BioobjectID organismID, String taxon )
	throws ControllerException	{
		check();
		super.addSPTRTaxonomyNode( organismID, taxon );
	}

	/**
	 * Get the Swissprot taxonomy for this reference.
	 *
	 */
	public Vector getSwissprotTaxonomy()
	throws ControllerException	{
		check();
		return super.getSPTRTaxonomy();
	}

	/**
	 * Remove the <b>taxon</b> (short, NCBI taxonomic hierarchy code)
	 * from the Swissprot taxonomy graph.
	 *
	 */
	public boolean removeSwissprotTaxonomy( BioobjectID organismID, String taxon )
	throws ControllerException	{
		check();
		return super.removeSPTRTaxonomyNode( organismID, taxon );
	}

	/**
	 * Get the Swissprot taxonomy for this reference (given the bioobject of the reference).
	 *
	 */
	public Vector getSwissprotTaxonomy( BioobjectID organismID )
	throws ControllerException	{
		check();
		return super.getSPTRTaxonomy( organismID );
	}


	/**
	 * Set the sequence length of the ID line.
	 *
	 */
	public void setSwissprotSequenceLengthOfIDLine( int length ) throws ControllerException {
		// The ID line length and the SQ line length are set separately, so the two values can
		// differ.
		check();
		super.setSPTRSequenceLengthOfIDLine( length );
	}

	/**
	 * Set the sequence length of the SQ line.
	 *
	 */
	public void setSwissprotSequenceLengthOfSQLine( int length ) throws ControllerException {
		check();
		super.setSPTRSequenceLengthOfSQLine( length );
	}

	/**
	 * Get the sequence length of the ID line.
	 *
	 */
	public int getSwissprotSequenceLengthOfIDLine() throws ControllerException {
		check();
		return super.getSPTRSequenceLengthOfIDLine();
	}

	/**
	 * Get the sequence length of the SQ line.
	 *
	 */
	public int getSwissprotSequenceLengthOfSQLine() throws ControllerException {
		check();
		return super.getSPTRSequenceLengthOfSQLine();
	}

	/**
	 * Create a new Plasmid bioobject for this Swissprot reference and
	 * set the name.
	 *
	 */
	public BioobjectID createPlasmid( String plasmidName ) throws ControllerException {
		check();
		return super.createPlasmid( plasmidName );
	}

	/**
	 * Get all plasmids that are in this Swissprot reference.
	 *
	 */
	public BioobjectIDVector getPlasmids() throws ControllerException {
		check();
		return super.getPlasmids();
	}

	/**
	 * Get the PlasmidName reference for the plasmid given
	 * by the bioobject ID that also links the EvidenceType.
	 *
     * @throws ControllerException
	 */
	public PlasmidName getPlasmidName( BioobjectID plasmidID ) throws ControllerException {
		check();
		return super.getPlasmidName( plasmidID );
	}

	public ReferenceID getPlasmidNameAsReference( BioobjectID plasmidID ) throws ControllerException {
		check();
		return super.getPlasmidNameAsReference( plasmidID );
	}

	/**
	 * Add a plasmid (which has been found to be in this reference).
	 *
	 */
	public void addPlasmid( BioobjectID plasmidID ) throws ControllerException {
		check();
		super.addPlasmid( plasmidID );
	}

	/**
	 * Create a new Organelle bioobject to tag this Swissprot reference and
	 * set the type.
	 *
	 */
	public BioobjectID createOrganelle( String type ) throws ControllerException {
		check();
		return super.createOrganelle( type );
	}

	/**
	 * Add an organelle (which has been found to be in this reference).
	 *
	 */
	public void addOrganelle( BioobjectID organelleID ) throws ControllerException {
		check();
		super.addOrganelle( organelleID );
	}

	/**
	 * Get all organelles tagged to this Swissprot reference.
	 *
	 */
	public BioobjectIDVector getOrganelles() throws ControllerException {
		check();
		return super.getOrganelles();
	}

	/**
	 * Get all tagged references for this Swissprot reference.
	 */
	public ReferenceIDVector getReferedReferences()
		   throws ControllerException {
			   check();
			   return super.getReferedReferences();
		   }

	/**
	 * Add a new Organism object with the given name (which could be the
	 * primary name) and return the bioobject id.
	 *
	 */
	public BioobjectID addOrganism( String primary, String synonym, String trivial, boolean primaryIsFull, boolean isHost )
						  throws ControllerException {
			// The organism methods also skip check() and delegate directly.
			return super.addOrganism( primary, synonym, trivial, primaryIsFull, isHost );
		}

	public BioobjectIDVector getOrganisms() throws ControllerException {
		return super.getOrganisms();
	}

	public Vector getOrganismNames( BioobjectID organismID ) throws ControllerException {
		// Names are looked up through the inherited sptrLink, not a link chosen by the caller.
		return super.getOrganismNames( organismID, sptrLink );
	}

    /**
     * Write the aristotle to the given output.
	 */
	public void writeAristotle( ObjectOutput output ) throws IOException {
		// Writes only the inherited state; readAristotle rebuilds the selection by re-selecting
		// references rather than reading it from the stream.
		super.writeAristotle( output );
	}

	/**
	 * Read the aristotle from the given input and select each
	 * unique SwissprotReference in turn.
	 */
	public void readAristotle( ObjectInput input )
	throws IOException, ClassNotFoundException, ControllerException {
		super.readAristotle( input );

		// Each unique SwissprotReference is selected in turn, so the last one in the vector stays
		// current afterwards; if none is found, the selection is whatever super.readAristotle
		// left.
		ReferenceIDVector allSwissprotIDs= getAllSwissprotReferences(aristotle);
		for ( int iii=0; iii<allSwissprotIDs.size(); iii++) {
			ReferenceID   id= (ReferenceID)  allSwissprotIDs.elementAt( iii );
			selectID   ( id );
		}
	}

	/**
	 * Get the complete collection of "unique" SwissprotReferences
	 * in the given Aristotle.
	 *
	 * For each link relation in the aristotle graph, only one unique
	 * SwissprotReference object is expected.
	 *
	 * @param aristotle
	 * @return vector of references
	 * @throws ControllerException when the unique property of some (or all) swissprot references
	 * is not set
	 */
	public static ReferenceIDVector getAllSwissprotReferences( Aristotle aristotle )
													throws ControllerException
	{
		// Static, so it can be used on any Aristotle without a controller instance.
		return Controller.getAllUniqueReferences( aristotle, new SwissprotReference() );
	}

	/**
	 * Set release 8 (or before) version format as provided in
	 * all SPTR files up to and including release 8.
	 *
	 * version 1 => "ECO 08 01 04 20 13 52 247"
	 * version 2 => "ECO 08 01 04|20|13:52|247"
	 *
	 */
	public void setVersion1Flag  () throws ControllerException {
	    check();
	    // The cast cannot fail here because check() has just confirmed the type.
	    SwissprotReference sp = ((SwissprotReference) aristotle.getReference(this.currentID));
	      try {
	        // setVersion1Flag and isVersion1 must use the same value; changing one without the
	        // other breaks the round trip.
	        sp.setVersion(5);
	      }
	      catch (ModelException m) {
	        // ModelException is wrapped so the method declares only ControllerException.
	        ControllerException ce = new ControllerException(m);
	        throw ce;
	      }
	}
	/**
	 * Returns true iff release 8 (or before) version format is set.
	 *
	 * version 1 => "ECO 08 01 04 20 13 52 247"
	 * version 2 => "ECO 08 01 04|20|13:52|247"
	 *
	 */
	public boolean isVersion1 () throws ControllerException {
		check();
	    SwissprotReference sp = ((SwissprotReference) aristotle.getReference(this.currentID));
		return( sp.getVersion() == 5);
	}

	/**
	 * Set release 9 (or later) version format as provided in
	 * all SPTR files since and including release 9.
	 *
	 * version 1 => "ECO 08 01 04 20 13 52 247"
	 * version 2 => "ECO 08 01 04|20|13:52|247"
	 *
	 */
	public void setVersion2Flag  () throws ControllerException {
		check();
	    SwissprotReference sp = ((SwissprotReference) aristotle.getReference(this.currentID));
	  	try {
	  	    // setVersion2Flag and isVersion2 must use the same value; changing one without the
	  	    // other breaks the round trip.
	  	    sp.setVersion(6);
	  	  }
	  	  catch (ModelException m) {
	  	    // ModelException is wrapped so the method declares only ControllerException.
	  	    ControllerException ce = new ControllerException(m);
	  	    throw ce;
	  	  }
	}
	/**
	 * Returns true iff release 9 (or later) version format is set.
	 *
	 * version 1 => "ECO 08 01 04 20 13 52 247"
	 * version 2 => "ECO 08 01 04|20|13:52|247"
	 *
	 */
	public boolean isVersion2 () throws ControllerException {
	    check();
	    SwissprotReference sp = ((SwissprotReference) aristotle.getReference(this.currentID));
		return( sp.getVersion() == 6);
	}

}
