package uk.ac.ebi.aristotle.controller;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.GeneName;
import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Name;
import uk.ac.ebi.aristotle.model.OrganismName;
import uk.ac.ebi.aristotle.model.PlasmidName;
import uk.ac.ebi.aristotle.model.ProteinName;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.RepliconName;
import uk.ac.ebi.aristotle.model.StrainName;
import uk.ac.ebi.aristotle.model.TissueName;
import uk.ac.ebi.aristotle.model.TransposonName;
import uk.ac.ebi.aristotle.model.UniqueEntity;

/** Controller is the abstract implementation of the Aristotle API
  * for the creation and usage of a data structure containing all required
  * informations about a genome annotation and the reviewing process.
  * <br>
  * Basically all base implementations get a reference for
  * reference(s) as parameter that has to be created BEFORE the function
  * can be called.<br>
  */
public abstract class Controller {
  /** main data structure to store all informations
    */
  Aristotle aristotle = new Aristotle();
  /** globally selected reference ID. all functions relay on it
    */
  ReferenceID currentID = null;

  /** returns current Aristotle structure.
    * @return Aristotle
    */
  public Aristotle getAristotle( ) {
    return aristotle;
  }

  /** sets current Aristotle structure and empties current ReferenceID reference
    * if the structure changes
    */
  public void setAristotle( Aristotle arist ) throws ControllerException {
    // This setter never stores null. Other methods call aristotle directly because of that.
    if ( arist == null ) {
      throw new ControllerException( "Cannot set Aristotle to null!" );
    }
    // The selection is cleared when there was no previous structure or when the new structure's
    // hash code differs from the old one. An ID selected in the old structure is not carried over
    // to a structure it may not belong to. Structures with equal hash codes keep the current
    // selection.
    if ( aristotle == null || arist.hashCode( ) != aristotle.hashCode( ) ) {
      currentID = null;
    }
    aristotle = arist;
  }

  /** getter method for internal 'currentID' variable.
    * @return currently selected reference ID
    */
  public ReferenceID getCurrentID( ) {
    return currentID;
  }

  /** method to set internal currentID variable.
    * @throws ControllerException if incoming ID is unknown or controller is not set up
    */
  public void selectID( ReferenceID id ) throws ControllerException {
    if ( aristotle == null ) {
      throw new ControllerException( "No aristotle present! (Create a new Controller or use setAristotle!" );
    }
    // Throws before the assignment, so a rejected ID leaves the previous selection in place.
    checkReferenceID( id );

    // Every method that works on "the current id" relates to this value until it is changed or
    // reset by setAristotle.
    currentID = id;
  }

  /* ******************************* 
   * checks
   */
  
  /** performs checks for range and
    * state of currentID and datastructure.
    * @throws ControllerException if an error occurs or currentID or datastructure is null!
    */
  void check( ) throws ControllerException {
    // The structure is checked first, so a missing structure is reported even when no ID is
    // selected either.
    if ( aristotle == null ) {
      throw new ControllerException( "No internal datastructure present! " +
                                     "(create new Controller or use setAristotle(Aristotle))" );
    }
    else if ( currentID == null ) {
      throw new ControllerException( "CurrentID is set to null! You have to select a ReferenceID first!" );
    }
  }

  /** checks if given ID points to a Reference. Returns reference if true,
    * throws exception otherwise.
    * @return Reference if ID points to a reference
    * @throws ControllerException if reference is unknown.
    */
  Reference checkReferenceID( ReferenceID id ) throws ControllerException {
    // Unknown IDs and known IDs with no stored reference are reported as two different errors.
    if ( !aristotle.isKnownReferenceID( id ) ) {
      throw new ControllerException( "ID doesn't exist! (" + id + ")"
                                       );
    }
    Reference ref = aristotle.getReference( id );
    if ( ref == null ) {
      throw new ControllerException( "No reference to ID " + id + " found!" );
    }
    return ref;
  }

  /* ******************************* 
   * names
   */
  /** adds given list of name IDs to BioobjectID.
    * @param bioID is BioobjectID of Bioobject which contains that names
    */
  void addBioobjectNames( BioobjectID bioID, ReferenceIDVector names, MetaLink metaLink ) throws ControllerException {
    // check() is required because every name is linked to currentID as well as to the bioobject.
    check( );
    if ( !aristotle.isKnownBioobjectID( bioID ) ) {
      throw new ControllerException( "BioobjectID is unknown!" );
    }

    // Each ID is validated inside the loop. If a later entry is unknown or not a Name, the
    // relations already added for earlier entries stay in place.
    for ( int i = 0; i < names.size( ); i++ ) {
      ReferenceID id = ( ReferenceID ) names.elementAt( i );
      Reference reference = checkReferenceID( id );
      if ( !( reference instanceof Name ) ) {
        throw new ControllerException( "Given name ID does not point to an 'Name'" );
      }
      // Each name gets two relations, one from currentID and one from the bioobject. The removal
      // methods remove both under the same metaLink.
      aristotle.addRelation( currentID, id, metaLink );

      aristotle.addRelation( bioID, id, metaLink );
    }
  }

  /** returns true if given name is already added to a bioobject
    * @param name is Name to search for in bioobject
    * @param bioID is BioobjectID of the bioobject which should be checked for the name
    * @return true if name is already created in bioobject, false otherwise
    */
  private boolean isExistingName( Name name, BioobjectID bioID ) {
    // The default MetaLink template is used here, the same template the existence checks in this
    // class use. It does not depend on the link type the caller passes.
    HashSet allRefs = aristotle.getReferencesToBioobject( bioID, new MetaLink( ) );
    // go through all referenced and search for a name that is of the type of name (isInstance)
    // and has a similar String representation like name
    Class nameClass = name.getClass( );
    for ( Iterator it = allRefs.iterator( ); it.hasNext( ); ) {
      ReferenceID referenceID = ( ReferenceID ) it.next( );
      Reference reference = aristotle.getReference( referenceID );
      // isInstance also matches subclasses of the new name's class. A referenceID with no stored
      // reference gives null and never matches. The string comparison is exact and case-sensitive.
      if ( nameClass.isInstance( reference ) ) {
        // cast them to Name and compare names!
        if ( name.getName( ).equals( ( ( Name ) reference ).getName( ) ) ) {  // strings are equal -> metalink already exists
          return true;
        }
      }
    }
    return false;
  }

  /** adds given list of names to BioobjectID.
    * @param bioID is BioobjectID of Bioobject which contains that names
    */
  void addBioobjectNames( BioobjectID bioID, Vector names, MetaLink metaLink ) throws ControllerException {
    check( );
    if ( !aristotle.isKnownBioobjectID( bioID ) ) {
      throw new ControllerException( "BioobjectID is unknown!" );
    }

    try {
      Name nameObject;
      for ( int i = 0; i < names.size( ); i++ ) {
        // Every element must be a String. Any other element type fails with a ClassCastException,
        // and names added for earlier elements stay.
        String name = ( String ) names.elementAt( i );

        ReferenceID nameID = null;
        // Reset on every pass so that a type with no case yields null, and not the name object
        // from the previous element.
        nameObject = null;

        // the name class depends on the numeric bioobject type
        switch ( bioID.getType( ) ) {
          case 0 :
            nameObject = new ProteinName( name );
            break;
          case 3 :
            nameObject = new GeneName( name );
            break;
          case 5 :
            nameObject = new TissueName( name );
            break;
          case 2 :
            nameObject = new RepliconName( name );
            break;
          case 11 :
            nameObject = new StrainName( name );
            break;
          case 8 :
            nameObject = new PlasmidName( name );
            break;
          case 7 :
            nameObject = new OrganismName( name );
            break;
          case 9 :
            nameObject = new TransposonName( name );
            break;
        }
        // Only the eight types in the switch have a name class. Any other type, such as 4 or the
        // organelle types 100 to 107, fails here, but only if names is non-empty, because with no
        // elements the loop never reaches the switch.
        if ( nameObject == null ) {
          throw new ControllerException( "Can't set a name for this Bioobject type!" );
        }

        // check if the name already exists
        if ( !isExistingName( nameObject, bioID ) ) {
          nameID = aristotle.createReference( ( Reference ) nameObject );
          // add relation to this new object
          aristotle.addRelation( currentID, nameID, metaLink );
          // ... with the given bioobject
          aristotle.addRelation( bioID, nameID, metaLink );
        }
      }
    } catch ( ModelException e ) {
      // Wraps failures from the name constructors and from createReference, so callers only see
      // ControllerException.
      throw new ControllerException( e );
    }
  }

  /** removes given name from given BioobjectID
    * @param bioID is BioobjectID of object which contains the name
    * @param nameID is ReferenceID of the Name to remove from the Bioobject
    * @param metaLink is link type of this relation
    * @return true name could be removed
    */
  boolean removeBioobjectName( BioobjectID bioID, ReferenceID nameID, MetaLink metaLink ) throws ControllerException {

    if ( !aristotle.isKnownBioobjectID( bioID ) ) {
      throw new ControllerException( "BioobjectID is unknown!" );
    }
    boolean found = false;

    // Only names related to bioID under the given metaLink are considered. A name linked under
    // another link type is not found and gives false.
    ReferenceIDVector names = getBioobjectNamesAsReferences( bioID, metaLink );

    for ( int i = 0; i < names.size( ); i++ ) {
      ReferenceID referenceID = ( ReferenceID ) names.elementAt( i );
      // No early exit, so a repeated ID in the list is handled again. found only records that at
      // least one match occurred.
      if ( referenceID.equals( nameID ) ) {
        aristotle.removeRelation( currentID, nameID, metaLink );
        aristotle.removeRelation( bioID, nameID, metaLink );
        found = true;
      }
    }
    return found;
  }

  /** removes given name from given BioobjectID.
    * @param bioID is BioobjectID of object which contains the name
    * @param name is the Name to remove from the Bioobject
    * @param metaLink is link type of this relation
    * @return true if name could be removed
    */
  boolean removeBioobjectName( BioobjectID bioID, Name name, MetaLink metaLink ) throws ControllerException {

    if ( !aristotle.isKnownBioobjectID( bioID ) ) {
      throw new ControllerException( "BioobjectID is unknown!" );
    }

    boolean found = false;

    ReferenceIDVector names = getBioobjectNamesAsReferences( bioID, metaLink );

    for ( int i = 0; i < names.size( ); i++ ) {
      ReferenceID nameID = ( ReferenceID ) names.elementAt( i );
      // The cast holds because getBioobjectNamesAsReferences only returns IDs whose reference is a
      // Name.
      Name existingName = ( Name ) aristotle.getReference( nameID );
      // The loop does not stop at the first match. Every matching entry under metaLink is unlinked
      // from both currentID and bioID.
      if ( existingName.equals( name ) ) {
        aristotle.removeRelation( currentID, nameID, metaLink );
        aristotle.removeRelation( bioID, nameID, metaLink );
        found = true;
      }
    }
    // remove garbage
    aristotle.gc( );

    return found;
  }

  /** returns all ReferenceIDs which point references to names stored for a bioobject.
    * @param bioID is BioobjectID of Bioobject which contains names
    * @param metaLink describes the kind of relation to check for
    * @return vector of ReferenceIDs which point to Name references.
    */
  ReferenceIDVector getBioobjectNamesAsReferences( BioobjectID bioID, MetaLink metaLink ) throws ControllerException {
    if ( !aristotle.isKnownBioobjectID( bioID ) ) {
      throw new ControllerException( "BioobjectID is unknown!" );
    }
    ReferenceIDVector nameIDs = new ReferenceIDVector( );
    // The ordered list keeps relation order. getPlasmidName, getTransposonName and getTissueName
    // rely on it when they take element 0 as "the" name.
    ArrayList allRefsToBioID = aristotle.getOrderedReferencesToBioobject( bioID, metaLink );
    for ( Iterator it = allRefsToBioID.iterator( ); it.hasNext( );) {
      ReferenceID refID = ( ReferenceID ) it.next( );
      Reference ref = aristotle.getReference( refID );
      // instanceof is false for null, so IDs without a stored reference are left out, not
      // reported.
      if ( ref instanceof Name ) {
        nameIDs.add( refID );
      }
    }
    return nameIDs;
  }

  /** gets all names of given bioobject
    * @param bioID is BioobjectID
    * @param metaLink describes the kind of relation to check for
    * @return Vector with Names
    */
  Vector getBioobjectNames( BioobjectID bioID, MetaLink metaLink ) throws ControllerException {
    if ( !aristotle.isKnownBioobjectID( bioID ) ) {
      throw new ControllerException( "BioobjectID is unknown!" );
    }
    Vector names = new Vector( );

    // Same filtering as getBioobjectNamesAsReferences, but this returns the Name objects
    // themselves, in relation order.
    ArrayList allRefsToBioID = aristotle.getOrderedReferencesToBioobject( bioID, metaLink );
    for ( Iterator it = allRefsToBioID.iterator( ); it.hasNext( );) {
      ReferenceID refID = ( ReferenceID ) it.next( );
      Reference ref = aristotle.getReference( refID );
      if ( ref instanceof Name ) {
        names.add( ref );
      }
    }
    return names;
  }

  /** creates a new bioobject of given type
    * @param type is the numeric type of the bioobject
    * @param names are the names of the bioobject
    * @param metaLink describes the kind of relation to store
    * @return objectID with attached names
    */
  BioobjectID createBioobject( int type, Vector names, MetaLink metaLink ) throws ControllerException {
    // The bioobject is created before its names are attached. An exception from addBioobjectNames
    // therefore leaves the new bioobject in the structure with only the names added so far. The
    // bioobject itself is not linked to currentID here; only its names are. The add* methods make
    // that link.
    BioobjectID bioID = aristotle.createBioobject( type );

    // attach the names
    addBioobjectNames( bioID, names, metaLink );

    return bioID;
  }

  /** gets list of bioobjects of a specific type that are linked by a
    * metaLink with a given ReferenceID 'id'
    * @param type is the numeric type of the bioobject
    * @param id ReferenceID referenced in the objects
    * @param metaLink is link type
    * @return Vector vector of bioobject id's
    */
  BioobjectIDVector getBioobjects( int type, ReferenceID id, MetaLink metaLink ) throws ControllerException {
    BioobjectIDVector returnVector = new BioobjectIDVector( );
    // The result keeps the order of the ordered relation list. Only IDs whose type equals type
    // exactly are kept.
    ArrayList bioIDs = aristotle.getOrderedReferencedBioobjects( id, metaLink );
    Iterator it = bioIDs.iterator( );
    while ( it.hasNext( ) ) {
      BioobjectID bioobjectID = ( BioobjectID ) it.next( );
      if ( bioobjectID.getType( ) == type ) {
        returnVector.add( bioobjectID );
      }
    }
    return returnVector;
  }

  /** gets list of bioobjects of a specific type that are linked by a
    * metaLink with the internal selected Aristotle ID
    * @param type is the numeric type of the bioobject
    * @param metaLink is link type
    * @return Vector vector of bioobject id's
    */
  BioobjectIDVector getBioobjects( int type, MetaLink metaLink ) throws ControllerException {
    // Uses currentID as the related ID. This overload does not call check() itself.
    return getBioobjects( type, currentID, metaLink );
  }

  /** removes the relation between a given BioobjectID and the currently
    * selected ReferenceID 'id'
    * @param bioID BioobjectID is Bioobject attached to 'id'
    * @param metaLink is link type
    * @return true if operation succeeded
    */
  boolean removeBioobject( BioobjectID bioID, MetaLink metaLink ) throws ControllerException {
    if ( !aristotle.isKnownBioobjectID( bioID ) ) {
      throw new ControllerException( "BioobjectID is unknown: " + bioID );
    }
    // remove all names from bioobject
    HashSet allRefs = aristotle.getReferencesToBioobject( bioID, new MetaLink( ) );
    Iterator it = allRefs.iterator( );
    while ( it.hasNext( ) ) {
      ReferenceID referenceID = ( ReferenceID ) it.next( );
      Reference reference = aristotle.getReference( referenceID );
      if ( reference instanceof Name ) {
        // remove bioID/referenceID/metalink tripple
        aristotle.removeRelation( bioID, referenceID, metaLink );
        // remove relation between currentID and the ReferenceID
        aristotle.removeRelation( currentID, referenceID, metaLink );
      }
    }

    // remove the given bioID from currentID object
    aristotle.removeRelation( bioID, currentID, metaLink );
    // The result is always true. Failures surface only as exceptions.
    return true;
  }

  /* ******************************** 
   * Genes
   */
  /** creates genes
    * @param names are Names to add to the gene
    * @param metaLink is link type
    * @return BioobjectID ID of created gene
    */
  BioobjectID createGene( Vector names, MetaLink metaLink ) throws ControllerException {
    // 3 is the gene type used throughout this class. It matches the GeneName case in
    // addBioobjectNames.
    return createBioobject( 3, names, metaLink );
  }

  /** creates a new gene name and returns its ReferenceID.
    * @param geneName String with gene name
    * @return ReferenceID of created gene
    */
  ReferenceID createGeneName( String geneName ) throws ControllerException {
    try {
      return aristotle.createReference( new GeneName( geneName ) );
    } catch ( ModelException e ) {
      throw new ControllerException( e );
    }
  }

  /** removes given gene name from gene object
    * @param geneID is ID of Gene to remove Name from
    * @param geneName is Name to remove from the Bioobject
    * @param metaLink is link type
    * @return true if name could be removed
    */
  boolean removeGeneName( BioobjectID geneID, String geneName, MetaLink metaLink ) throws ControllerException {
    // The type is checked before the GeneName is built, so a non-gene ID fails without touching
    // the structure.
    if ( geneID.getType( ) != 3 ) {
      throw new ControllerException( "Given geneID is not a gene!" );
    }
    try {
      return removeBioobjectName( geneID, new GeneName( geneName ), metaLink );
    } catch ( ModelException e ) {
      throw new ControllerException( e );
    }
  }

  /** removes relation between gene and GeneName
    * @param geneID is BioobjectID of a gene
    * @param geneNameID is ReferenceID of geneName
    * @param metaLink is link type
    * @return true if name could be removed
    */
  boolean removeGeneName( BioobjectID geneID, ReferenceID geneNameID, MetaLink metaLink ) throws ControllerException {
    if ( geneID.getType( ) != 3 ) {
      throw new ControllerException( "Given geneID is not a gene!" );
    }
    // The link is checked under the default template, whatever metaLink is passed. A gene and name
    // linked only under another type still pass this check, and the removal then reports false.
    if ( !isExistingRelation( geneID, geneNameID, new MetaLink( ) ) ) {
      throw new ControllerException( "Given IDs are not linked!" );
    }
    return removeBioobjectName( geneID, geneNameID, metaLink );
  }

  /** removes all informations from gene object
    * @param geneID is BioobjectID of Gene
    * @param metaLink is link type
    * @return true if gene could be removed
    */
  boolean removeGene( BioobjectID geneID, MetaLink metaLink ) throws ControllerException {
    if ( geneID.getType( ) != 3 ) {
      throw new ControllerException( "Given geneID is not a gene!" );
    }
    return removeBioobject( geneID, metaLink );
  }

  /**
   * adds a string containing a name to a gene object.
   */
  void addGeneName( BioobjectID geneID, String geneName, MetaLink metaLink ) throws ControllerException {
    if ( geneID.getType( ) != 3 ) {
      throw new ControllerException( "Given geneID is not a gene!" );
    }
    // A one-element vector reuses the String overload of addBioobjectNames, so a name equal to an
    // existing one is skipped.
    Vector dummy = new Vector( );
    dummy.add( geneName );
    addBioobjectNames( geneID, dummy, metaLink );
  }


  /** adds the relation between a gene object and a GeneName stored in the geneNameID reference.
    * @param geneID is BioobjectID of a gene
    * @param geneNameID is ReferenceID to an specific instance of a GeneName
    * @param metaLink is link type
    * @throws ControllerException if an error occurs
    */
  void addGeneName( BioobjectID geneID, ReferenceID geneNameID, MetaLink metaLink ) throws ControllerException {
    if ( geneID.getType( ) != 3 ) {
      throw new ControllerException( "Given geneID is not a gene!" );
    }
    // The ReferenceIDVector overload links an existing name reference. Unlike the String path, it
    // does no duplicate check.
    ReferenceIDVector dummy = new ReferenceIDVector( );
    dummy.add( geneNameID );
    addBioobjectNames( geneID, dummy, metaLink );
  }

  /** gets all names of given geneID.
    * @param geneID is BioobjectID of a gene
    * @param metaLink is link type
    * @return vector with geneNames
    */
  Vector getGeneNames( BioobjectID geneID, MetaLink metaLink ) throws ControllerException {
    if ( geneID.getType( ) != 3 ) {
      throw new ControllerException( "Given geneID is not a gene!" );
    }
    return getBioobjectNames( geneID, metaLink );
  }

  /** gets references to all names of given geneID.
    * @param geneID is BioobjectID of a gene
    * @param metaLink is link type
    * @return vector with geneName references
    */
  ReferenceIDVector getGeneNamesAsReferences( BioobjectID geneID, MetaLink metaLink ) throws ControllerException {
    if ( geneID.getType( ) != 3 ) {
      throw new ControllerException( "Given geneID is not a gene!" );
    }
    return getBioobjectNamesAsReferences( geneID, metaLink );
  }

  /** returns a GeneName that is stored at the geneNameID reference.
    * @param geneNameID is ReferenceID of a GeneName
    * @return GeneName
    * @throws ControllerException if an error occurs
    */
  GeneName getGeneNameReference( ReferenceID geneNameID ) throws ControllerException {
    // Throws when the ID is unknown, has no stored reference, or points to a reference of another
    // class.
    Reference reference = checkReferenceID( geneNameID );
    if ( !( reference instanceof GeneName ) ) {
      throw new ControllerException( "Given ReferenceID does not point to a GeneName!" );
    }
    return ( GeneName ) reference;
  }

  /** gets all genes linked by metaLink with current id
    * @param metaLink is link type
    * @return BioobjectIDVector with IDs of genes
    */
  BioobjectIDVector getGenes( MetaLink metaLink ) throws ControllerException {
    return getBioobjects( 3, metaLink );
  }

  /** adds given gene object to current object
    * @param geneID is BioobjectID of a gene
    * @param metaLink is link type
    * @throws ControllerException if an error occurs
    */
  void addGene( BioobjectID geneID, MetaLink metaLink ) throws ControllerException {
    if ( geneID.getType( ) != 3 ) {
      throw new ControllerException( "Given ID is not a gene!" );
    }
    addBioobject( geneID, metaLink );
  }

  /* ******************************** 
   * Organelles
   */
  /** creates a new oraganelle of given type
    * @param subtype is type of oraganelle e.g. Chloroplast
    * @param metaLink is link type
    * @return BioID newly created organelle
    */
  BioobjectID createOrganelle( String subtype, MetaLink metaLink ) throws ControllerException {
    // The subtype string is mapped to a numeric type, and only 100 to 107 are accepted as
    // organelles.
    int type = BioobjectID.getType( subtype );
    // organelle types are 100 to 107
    switch ( type ) {
      case 100 :
      case 102 :
      case 101 :
      case 103 :
      case 104 :
      case 105 :
      case 106 :
      case 107 :
        // we know this type -> do nothing
        break;
      default :
        throw new ControllerException( "Given subtype is unknown!" );
    }
    // Organelles are created with an empty name vector, because the name switch in
    // addBioobjectNames has no case for types 100 to 107.
    return createBioobject( type, new Vector( ), metaLink );
  }

  /** adds relation between current ID and organelleID
    * @param organelleID BioobjectID of organelle
    * @param metaLink is link type
    */
  void addOrganelle( BioobjectID organelleID, MetaLink metaLink ) throws ControllerException {
    // The same eight organelle types as createOrganelle are accepted. Anything else is rejected
    // before a relation is added.
    switch ( organelleID.getType( ) ) {
      case 100 :
      case 102 :
      case 101 :
      case 103 :
      case 104 :
      case 105 :
      case 106 :
      case 107 :
        // we know this type -> do nothing
        break;
      default :
        throw new ControllerException( "Given bioobject ID does not point to an organelle!" );
    }
    addBioobject( organelleID, metaLink );
  }

  /** gets list of bioobjectIDs of organelles linked to currentID
    * @param metaLink is link type
    * @return BioobjectIDVector vector of bioobject id's
    */
  BioobjectIDVector getOrganelles( MetaLink metaLink ) throws ControllerException {
    BioobjectIDVector returnVector = new BioobjectIDVector( );
    // The result is grouped by type in the order 100, 102, 101, 103 to 107. It is not ordered by
    // link order across types.
    returnVector.addAll( getBioobjects( 100, metaLink ) );
    returnVector.addAll( getBioobjects( 102, metaLink ) );
    returnVector.addAll( getBioobjects( 101, metaLink ) );
    returnVector.addAll( getBioobjects( 103, metaLink ) );
    returnVector.addAll( getBioobjects( 104, metaLink ) );
    returnVector.addAll( getBioobjects( 105, metaLink ) );
    returnVector.addAll( getBioobjects( 106, metaLink ) );
    returnVector.addAll( getBioobjects( 107, metaLink ) );
    return returnVector;
  }

  /** removes all informations from organelle object
    * @param organelleID is BioobjectID of organelle
    * @param metaLink is link type
    * @return true if organelle could be removed
    */
  boolean removeOrganelle( BioobjectID organelleID, MetaLink metaLink ) throws ControllerException {
    switch ( organelleID.getType( ) ) {
      case 100 :
      case 102 :
      case 101 :
      case 103 :
      case 104 :
      case 105 :
      case 106 :
      case 107 :
        // we know this type -> do nothing
        break;
      default :
        throw new ControllerException( "Given bioobject ID does not point to an organelle!" );
    }
    return removeBioobject( organelleID, metaLink );
  }

  /* ******************************** 
   * Plasmids
   */
  /** creates a new plasmid object.
    * @param plasmidName is Name of plasmid
    * @param metaLink is link type
    * @return BioID bioobjectID of created plasmid
    */
  BioobjectID createPlasmid( String plasmidName, MetaLink metaLink ) throws ControllerException {
    Vector dummy = new Vector( );
    dummy.add( plasmidName );
    return createBioobject( 8, dummy, metaLink );
  }

  /** adds a relation of given bioobjectID to current id.
    * @param plasmidID BioobjectID of Plasmid
    * @param metaLink is link type
    */
  void addPlasmid( BioobjectID plasmidID, MetaLink metaLink ) throws ControllerException {
    if ( plasmidID.getType( ) != 8 ) {
      throw new ControllerException( "Given ID is not a plasmid!" );
    }
    addBioobject( plasmidID, metaLink );
  }

  /** removes all informations from plasmid object
    * @param plasmidID is BioobjectID of plasmid
    * @param metaLink is link type
    * @return true if plasmid could be removed
    */
  boolean removePlasmid( BioobjectID plasmidID, MetaLink metaLink ) throws ControllerException {
    if ( plasmidID.getType( ) != 8 ) {
      throw new ControllerException( "Given ID is not a plasmid!" );
    }
    return removeBioobject( plasmidID, metaLink );
  }

  /** gets name of a plasmid object
    * @param plasmidID is BioobjectID of a plasmid
    * @param metaLink is link type
    * @return first PlasmidName of the plasmid, or null if it has none
    */
  PlasmidName getPlasmidName( BioobjectID plasmidID, MetaLink metaLink ) throws ControllerException {
    // The cast to PlasmidName relies on plasmidID having type 8, whose names addBioobjectNames
    // creates as PlasmidName. Returns null when no name is linked under metaLink.
    Vector plasmidNames = getBioobjectNames( plasmidID, metaLink );
    if ( plasmidNames.size( ) > 0 ) {
      return ( PlasmidName ) plasmidNames.get( 0 );  // get first name
    }
    return null;
  }

  /** gets references of plasmid names.
    * @param plasmidID is BioobjectID of a plasmid
    * @param metaLink is link type
    * @return vector with plasmid name references
    */
  ReferenceIDVector getPlasmidNameAsReferences( BioobjectID plasmidID, MetaLink metaLink ) throws ControllerException {
    if ( plasmidID.getType( ) != 8 ) {
      throw new ControllerException( "Given bioobject is not a plasmid!" );
    }
    return getBioobjectNamesAsReferences( plasmidID, metaLink );
  }

  /** gets all plasmids.
    * @param metaLink is link type
    * @return bioobjectID of plasmid relations
    */
  BioobjectIDVector getPlasmids( MetaLink metaLink ) throws ControllerException {
    return getBioobjects( 8, metaLink );
  }

  /* ******************************** 
   * Organisms
   */
  /** creates a new organism object.
    * @param metaLink is link type
    * @return bioobjectID of newly created Organism
    */
  BioobjectID createOrganism( MetaLink metaLink ) throws ControllerException {
    return createBioobject( 7, new Vector( ), metaLink );
  }

  /** adds a new OrganismName reference to an Organism
    * @param organismID is BioobjectID of Organism
    * @param name is String representation of Name
    * @param metaLink is link type
    */
  void addOrganismName( BioobjectID organismID, String name, MetaLink metaLink ) throws ControllerException {
    if ( organismID.getType( ) != 7 ) {
      throw new ControllerException( "Given bioobject is not an organism!" );
    }
    Vector dummy = new Vector( );
    dummy.add( name );
    addBioobjectNames( organismID, dummy, metaLink );
  }

  /** adds an organismID to current id.
    * @param organismID is BioobjectID of organism
    * @param metaLink is link type
    */
  void addOrganism( BioobjectID organismID, MetaLink metaLink ) throws ControllerException {
    // The selection is checked first, so a missing currentID is reported before the type check.
    check( );
    if ( organismID.getType( ) != 7 ) {
      throw new ControllerException( "Given bioobject is not an organism!" );
    }
    addBioobject( organismID, metaLink );
  }

  /** gets all organisms linked by metalink from current id.
    * @param metaLink is link type
    * @return vector with OrganismIDs
    */
  BioobjectIDVector getOrganisms( MetaLink metaLink ) throws ControllerException {
    return getBioobjects( 7, metaLink );
  }

  /** gets all organism names of given organism ID.
    * @param orgID is BioobjectID of organism
    * @param metaLink is link type
    * @return Vector with OrganismNames
    */
  Vector getOrganismNames( BioobjectID orgID, MetaLink metaLink ) throws ControllerException {
    if ( orgID.getType( ) != 7 ) {
      throw new ControllerException( "Given bioobject is not an organism!" );
    }
    return getBioobjectNames( orgID, metaLink );
  }
  /** removes organism name reference from an organism object
    * @param organismID is BioobjectID of Organism
    * @param nameID is ReferenceID of OrganismName to remove
    * @param metaLink is link type
    * @return true if operation could be removed
    */
  boolean removeOrganismName( BioobjectID organismID, ReferenceID nameID, MetaLink metaLink ) throws ControllerException {
    if ( organismID.getType( ) != 7 ) {
      throw new ControllerException( "Given bioobject is not an organism!" );
    }
    return removeBioobjectName( organismID, nameID, metaLink );
  }
  /** removes organism name from an organism object
    * @param organismID is BioobjectID of Organism
    * @param organismName is String representation of OrganismName to remove
    * @param metaLink is link type
    * @return true if operation could be removed
    */
  boolean removeOrganismName( BioobjectID organismID, String organismName, MetaLink metaLink ) throws ControllerException {
    if ( organismID.getType( ) != 7 ) {
      throw new ControllerException( "Given bioobject is not an organism!" );
    }
    try {
      // The OrganismName built here is only compared against existing names and is not stored.
      // Constructor failures are wrapped.
      return removeBioobjectName( organismID, new OrganismName( organismName ), metaLink );
    } catch ( ModelException e ) {
      throw new ControllerException( e );
    }
  }
  /** removes all informations from organism object
    * @param organismID is BioobjectID of organism
    * @param metaLink is link type
    * @return true if operation could be removed
    */
  boolean removeOrganism( BioobjectID organismID, MetaLink metaLink ) throws ControllerException {
    if ( organismID.getType( ) != 7 ) {
      throw new ControllerException( "Given bioobject is not an organism!" );
    }
    return removeBioobject( organismID, metaLink );
  }

  /* ******************************** 
   * Transposons
   */
  /** creates a new transposon object.
    * @param transposonName is Name of new transposon to create
    * @param metaLink is link type
    * @return BioobjectID id of transposon
    */
  BioobjectID createTransposon( String transposonName, MetaLink metaLink ) throws ControllerException {
    Vector dummy = new Vector( );
    dummy.add( transposonName );
    return createBioobject( 9, dummy, metaLink );
  }

  /** adds a relation between a transposon id and the current id.
    * @param transposonID is id of transposon
    * @param metaLink is link type
    */
  void addTransposon( BioobjectID transposonID, MetaLink metaLink ) throws ControllerException {
    if ( transposonID.getType( ) != 9 ) {
      throw new ControllerException( "Given biobject is not a transposon!" );
    }
    addBioobject( transposonID, metaLink );
  }

  /** gets all transposons linked by metaLink to current id.
    * @param metaLink is link type
    * @return vector with transposon id's
    */
  BioobjectIDVector getTransposons( MetaLink metaLink ) throws ControllerException {
    return getBioobjects( 9, metaLink );
  }

  /** gets transposon name of transposon object.
    * @param transposonID is id of transposon
    * @param metaLink is link type
    * @return TransposonName name of transposon
    */
  TransposonName getTransposonName( BioobjectID transposonID, MetaLink metaLink ) throws ControllerException {
    // Type 9 is the transposon type, whose names are created as TransposonName. That is what makes
    // the cast below hold.
    if ( transposonID.getType( ) != 9 ) {
      throw new ControllerException( "Given bioobject is not a transposon!" );
    }
    Vector dummy = getBioobjectNames( transposonID, metaLink );
    if ( dummy.size( ) > 0 ) {
      return ( TransposonName ) dummy.get( 0 );
    }
    return null;  // no name found!
  }

  /** removes transposon id from current id.
    * @param transposonID BioobjectID of transposon
    * @param metaLink is link type
    * @return true if transposon could be removed.
    */
  boolean removeTransposon( BioobjectID transposonID, MetaLink metaLink ) throws ControllerException {
    if ( transposonID.getType( ) != 9 ) {
      throw new ControllerException( "Given bioobject is not a transposon!" );
    }
    return removeBioobject( transposonID, metaLink );
  }

  /* ******************************** 
   * Tissues
   */
  /** creates a new tissue object.
    * @param tissueName is Name of tissue to create
    */
  BioobjectID createTissue( String tissueName, MetaLink metaLink ) throws ControllerException {
    Vector dummy = new Vector( );
    dummy.add( tissueName );
    return createBioobject( 5, dummy, metaLink );
  }

  /** adds a relation between current id and a tissue ID.
    * @param tissueID is BioobjectID of tissue
    * @param metaLink is link type
    */
  void addTissue( BioobjectID tissueID, MetaLink metaLink ) throws ControllerException {
    if ( tissueID.getType( ) != 5 ) {
      throw new ControllerException( "Given bioobject is not a tissue!" );
    }
    addBioobject( tissueID, metaLink );
  }

  /** gets all tissues linked by a metaLink with current id.
    * @param metaLink is link type
    * @return vector of tissue ID's
    */
  BioobjectIDVector getTissues( MetaLink metaLink ) throws ControllerException {
    return getBioobjects( 5, metaLink );
  }

  /** gets tissue name of tissue object.
    * @param tissueID is BioobjectID of tissue
    * @param metaLink is link type
    * @return TissueName of that object
    */
  TissueName getTissueName( BioobjectID tissueID, MetaLink metaLink ) throws ControllerException {
    // Type 5 is the tissue type, whose names are created as TissueName. That is what makes the
    // cast below hold.
    if ( tissueID.getType( ) != 5 ) {
      throw new ControllerException( "Given bioobject is not a tissue!" );
    }
    Vector dummy = getBioobjectNames( tissueID, metaLink );
    if ( dummy.size( ) > 0 ) {
      return ( TissueName ) dummy.get( 0 );
    }
    return null;  // no name found!
  }

  /** removes tissue relation between current id and a tissue id.
    * @param tissueID BioobjectID of tissue
    * @param metaLink is link type
    * @return true if tissue relation could be removed.
    */
  boolean removeTissue( BioobjectID tissueID, MetaLink metaLink ) throws ControllerException {
    if ( tissueID.getType( ) != 5 ) {
      throw new ControllerException( "Given bioobject is not a tissue!" );
    }
    return removeBioobject( tissueID, metaLink );
  }

  /* ******************************** 
   * Strains
   */
  /** creates a new strain object.
    * @param strainNames are Names of strain to create
    * @param metaLink is link type
    * @return strainID is ID of newly created strain object
    */
  BioobjectID createStrain( Vector /*of String*/strainNames, MetaLink metaLink ) throws ControllerException {
    return createBioobject( 11, strainNames, metaLink );
  }

  /** adds a relation between current id and a strain.
    * @param strainID is strainID
    * @param metaLink is link type
    */
  void addStrain( BioobjectID strainID, MetaLink metaLink ) throws ControllerException {
    if ( strainID.getType( ) != 11 ) {
      throw new ControllerException( "Given bioobject is not a strain!" );
    }
    addBioobject( strainID, metaLink );
  }

  /** gets all strains linked by specified metaLink to current id.
    * @param metaLink is link type
    * @return array of strain ID's
    */
  BioobjectIDVector getStrains( MetaLink metaLink ) throws ControllerException {
    return getBioobjects( 11, metaLink );
  }

  /** gets all strain names of strain object.
    * @param strainID is ID of strain
    * @param metaLink is link type
    * @return array of strain names
    */
  Vector getStrainNames( BioobjectID strainID, MetaLink metaLink ) throws ControllerException {
    if ( strainID.getType( ) != 11 ) {
      throw new ControllerException( "Given bioobject is not a strain!" );
    }
    return getBioobjectNames( strainID, metaLink );
  }

  /** adds strain name to StrainName object.
    * @param strainID is ID of strain object
    * @param name is new string with name
    * @param metaLink is link type
    */
  void addStrainName( BioobjectID strainID, String name, MetaLink metaLink ) throws ControllerException {
    if ( strainID.getType( ) != 11 ) {
      throw new ControllerException( "Given bioobject is not a strain!" );
    }
    Vector dummy = new Vector( );
    dummy.add( name );
    addBioobjectNames( strainID, dummy, metaLink );
  }

  /** removes strain name from strain id
    * @param strainID is ID of strain object
    * @param nameID is id of strain name to remove
    * @param metaLink is link type
    * @return true if name could be removed
    */
  boolean removeStrainName( BioobjectID strainID, ReferenceID nameID, MetaLink metaLink ) throws ControllerException {
    if ( strainID.getType( ) != 11 ) {
      throw new ControllerException( "Given bioobject is not a strain!" );
    }
    return removeBioobjectName( strainID, nameID, metaLink );
  }

  /** removes strain name from strain id
    * @param strainID is ID of strain object
    * @param strainName is string with Name of strain to remove
    * @param metaLink is link type
    * @return true if name could be strain name could be removed
    */
  boolean removeStrainName( BioobjectID strainID, String strainName, MetaLink metaLink ) throws ControllerException {
    if ( strainID.getType( ) != 11 ) {
      throw new ControllerException( "Given bioobject is not a strain!" );
    }
    // The StrainName built here is only compared against existing names and is not stored.
    return removeBioobjectName( strainID, new StrainName( strainName ), metaLink );
  }

  /** removes strain id from current id.
    * @param strainID is strain object who shall be removed
    * @param metaLink is link type
    * @return true if strain could be removed.
    */
  boolean removeStrain( BioobjectID strainID, MetaLink metaLink ) throws ControllerException {
    if ( strainID.getType( ) != 11 ) {
      throw new ControllerException( "Given bioobject is not a strain!" );
    }
    return removeBioobject( strainID, metaLink );
  }

  /* ******************************** 
   * Proteins
   */
  /** creates a new protein object.
    * @param proteinNames is a vector with String objects containing all names of protein
    * @param metaLink is link type
    * @return proteinID is ID of newly created protein object
    */
  BioobjectID createProtein( Vector /*of String*/proteinNames, MetaLink metaLink ) throws ControllerException {
    return createBioobject( 0, proteinNames, metaLink );
  }

  /** adds a relation between current id and a protein.
    * @param proteinID ProteinID of protein to add relation to
    * @param metaLink is link type
    */
  void addProtein( BioobjectID proteinID, MetaLink metaLink ) throws ControllerException {
    if ( proteinID.getType( ) != 0 ) {
      throw new ControllerException( "Given bioobject is not a protein!" );
    }
    addBioobject( proteinID, metaLink );
  }

  /** gets all proteins linked by specified metaLink to current id.
    * @param metaLink is link type
    * @return array of protein ID's
    */
  BioobjectIDVector getProteins( MetaLink metaLink ) throws ControllerException {
    return getBioobjects( 0, metaLink );
  }

  /** gets all protein names of protein object.
    * @param proteinID ProteinID of protein
    * @param metaLink is link type
    * @return vector with ProteinNames
    */
  Vector getProteinNames( BioobjectID proteinID, MetaLink metaLink ) throws ControllerException {
    if ( proteinID.getType( ) != 0 ) {
      throw new ControllerException( "Given bioobject is not a protein!" );
    }
    return getBioobjectNames( proteinID, metaLink );
  }

  /** gets references to all protein names of protein object.
    * @param proteinID ProteinID of protein
    * @param metaLink is link type
    * @return vector with ProteinName references
    */
  ReferenceIDVector getProteinNamesAsReferences( BioobjectID proteinID, MetaLink metaLink ) throws ControllerException {
    if ( proteinID.getType( ) != 0 ) {
      throw new ControllerException( "Given bioobject is not a protein!" );
    }
    return getBioobjectNamesAsReferences( proteinID, metaLink );
  }

  /** adds protein name to ProteinName object.
    * @param proteinID ID of protein object
    * @param proteinName String with name of protein
    * @param metaLink is link type
    */
  void addProteinName( BioobjectID proteinID, String proteinName, MetaLink metaLink ) throws ControllerException {
    if ( proteinID.getType( ) != 0 ) {
      throw new ControllerException( "Given bioobject is not a protein!" );
    }
    Vector dummy = new Vector( );
    dummy.add( proteinName );
    addBioobjectNames( proteinID, dummy, metaLink );
  }

  /** removes protein name from protein object
    * @param proteinID is ProteinID of an ProteinObject
    * @param nameID is ID of an ProteinName to remove from protein
    * @param metaLink is link type
    * @return true if operation succeeded.
    */
  boolean removeProteinName( BioobjectID proteinID, ReferenceID nameID, MetaLink metaLink ) throws ControllerException {
    if ( proteinID.getType( ) != 0 ) {
      throw new ControllerException( "Given bioobject is not a protein!" );
    }
    return removeBioobjectName( proteinID, nameID, metaLink );
  }

  /** removes protein name from protein object
    * @param proteinID is ProteinID of an ProteinObject
    * @param proteinName is String representation of ProteinName to remove from protein
    * @param metaLink is link type
    * @return true if operation succeeded.
    */
  boolean removeProteinName( BioobjectID proteinID, String proteinName, MetaLink metaLink ) throws ControllerException {
    if ( proteinID.getType( ) != 0 ) {
      throw new ControllerException( "Given bioobject is not a protein!" );
    }
    // The ProteinName built here is only compared against existing names and is not stored.
    return removeBioobjectName( proteinID, new ProteinName( proteinName ), metaLink );
  }

  /** removes protein relation from current id.
    * @param proteinID ProteinID of an ProteinObject
    * @param metaLink is link type
    * @return true if object could be removed.
    */
  boolean removeProtein( BioobjectID proteinID, MetaLink metaLink ) throws ControllerException {
    if ( proteinID.getType( ) != 0 ) {
      throw new ControllerException( "Given bioobject is not a protein!" );
    }
    return removeBioobject( proteinID, metaLink );
  }

  /* ******************************** 
   * Sequences
   */
  /** adds a relation between a sequence and current id.
    * @param sequenceID BioobjectID of sequence to add
    * @param metaLink is link type
    * @throws ControllerException if an error occurs
   */
  void addSequence( BioobjectID sequenceID, MetaLink metaLink ) throws ControllerException {
    // 4 is the sequence type. This class has no create method or name class for it.
    if ( sequenceID.getType( ) != 4 ) {
      throw new ControllerException( "Given bioobject is not a sequence!" );
    }
    addBioobject( sequenceID, metaLink );
  }

  /** get all sequences which are relatated with this model
    * @param metaLink is link type
    * @return BioobjectIDVector of sequence id's
    * @throws ControllerException if an error occurs
   */
  BioobjectIDVector getSequences( MetaLink metaLink ) throws ControllerException {
    return getBioobjects( 4, metaLink );
  }

  /** removes relation between current model and a sequence which is identified by sequenceID
    * @param sequenceID is ID of tne sequence to remove
    * @param metaLink is link type
    * @return true if operation succeeded
    * @throws ControllerException if an error occurs
   */
  boolean removeSequence( BioobjectID sequenceID, MetaLink metaLink ) throws ControllerException {
    if ( sequenceID.getType( ) != 4 ) {
      throw new ControllerException( "Given bioobject is not a sequence!" );
    }
    return removeBioobject( sequenceID, metaLink );
  }

  /* ****************************** 
   * Bioobject & Reference IDs
   */
  /** adds a BioobjectID with a specific type to currentID
    * @param bioID BioobjectID of object to add
    * @param metaLink Type of relation between objects
    * @throws ControllerException if an error occurs
    */
  void addBioobject( BioobjectID bioID, MetaLink metaLink ) throws ControllerException {
    // An unknown ID is rejected before any relation is written.
    if ( !aristotle.isKnownBioobjectID( bioID ) ) {
      throw new ControllerException( "BioobjectID is unknown: " + bioID );
    }
    // The bioobject must already exist. The relation is stored bioobject first and currentID
    // second.
    aristotle.addRelation( bioID, currentID, metaLink );
  }

  /** returns true if a relation of type 'templateLink' exists between
    * 'fromID' and 'toID' identifier.
    * @return true if relation already exists, false otherwise.
   */
  protected boolean isExistingRelation( ReferenceID fromID, ReferenceID toID, MetaLink templateLink ) {
    // get all references relatated with 'fromID' with specified metalink
    HashSet allRefs = aristotle.getReferenceRelations( fromID, templateLink );
    Iterator it = allRefs.iterator( );
    while ( it.hasNext( ) ) {
      ReferenceID refID = ( ReferenceID ) it.next( );
      if ( refID.equals( toID ) ) {
        return true;
      }
    }
    return false;
  }

  /** returns true if a relation of type 'templateLink' exists between
    * 'bioobjectID' and 'referenceID' identifier.
    * @return true if relation already exists, false otherwise.
   */
  protected boolean isExistingRelation( BioobjectID bioobjectID, ReferenceID referenceID, MetaLink templateLink ) {
    // get all references relatated with 'bioobjectID' with specified metalink
    HashSet allRefs = aristotle.getReferencesToBioobject( bioobjectID, templateLink );
    Iterator it = allRefs.iterator( );
    while ( it.hasNext( ) ) {
      ReferenceID refID = ( ReferenceID ) it.next( );
      if ( refID.equals( referenceID ) ) {
        return true;
      }
    }
    return false;
  }

  /* *************************** 
   * LINKS
   */
  /** adds metaLink variant to Link between currentID and 'referenceID'
    * @param referenceID ReferenceID which should be attached to a metaLink
    * @param metaLink is link type
    * @throws ControllerException if an error occurs
    */
  void addLinkType( ReferenceID referenceID, MetaLink metaLink ) throws ControllerException {
    check( );
    checkReferenceID( referenceID );
    if ( metaLink == null ) {
      throw new ControllerException( "Link type is null!" );
    }
    // check if relation exists between currentID and 'referenceID'
    if ( !isExistingRelation( currentID, referenceID, new MetaLink( ) ) ) {
      throw new ControllerException( "Unable to attach this link type to relation between " +
                                     currentID + " and " + referenceID );
    }

    aristotle.addRelation( currentID, referenceID, metaLink );
  }

  /** adds metaLink variant to Link between 'bioobject' and 'referenceID'
    * @param bioobjectID ID of bioobject which relation is attached to 'referenceID'
    * @param referenceID ID reference with relation to 'bioobjectID'
    * @param metaLink is link type
    * @throws ControllerException if an error occurs
    */
  void addLinkType( BioobjectID bioobjectID, ReferenceID referenceID, MetaLink metaLink ) throws ControllerException {
    check( );
    if ( !aristotle.isKnownBioobjectID( bioobjectID ) ) {
      throw new ControllerException( "Given bioobjectID is unknown!" );
    }
    if ( metaLink == null ) {
      throw new ControllerException( "Link type is null!" );
    }
    // check if relation exists between bioobjectID and 'referenceID'
    checkReferenceID( referenceID );

    // checkReferenceID runs before this check, so an unknown referenceID fails with the ID error
    // and not with the relation error.
    if ( !isExistingRelation( bioobjectID, referenceID, new MetaLink( ) ) ) {
      throw new ControllerException( "Unable to attach this link type to relation between " +
                                     referenceID + " and " + bioobjectID );
    }

    aristotle.addRelation( bioobjectID, referenceID, metaLink );
  }

  /** adds metaLink variant to Link between 'bioobject' and currentID
    * @param bioobjectID ID of bioobject which relation is attached to currentID
    * @param metaLink is link type
    * @throws ControllerException if an error occurs
    */
  void addLinkType( BioobjectID bioobjectID, MetaLink metaLink ) throws ControllerException {
    check( );
    if ( !aristotle.isKnownBioobjectID( bioobjectID ) ) {
      throw new ControllerException( "Given bioobjectID is unknown!" );
    }
    if ( metaLink == null ) {
      throw new ControllerException( "Link type is null!" );
    }
    // check if relation exists between bioobjectID and currentID
    if ( !isExistingRelation( bioobjectID, currentID, new MetaLink( ) ) ) {
      throw new ControllerException( "Unable to attach this link type to relation between " +
                                     currentID + " and " + bioobjectID );
    }

    aristotle.addRelation( bioobjectID, currentID, metaLink );
  }

  /** gets link variants of 'metaLink' that are attached to the link between 'referenceID'
    * and current id.
    * @param referenceID is ReferenceID with relation to currentID
    * @param metaLink is link type
    * @return Vector of MetaLink objects
    * @throws ControllerException if an error occurs
    */
  Vector getLinkTypes( ReferenceID referenceID, MetaLink metaLink ) throws ControllerException {
    check( );
    checkReferenceID( referenceID );
    // check if relation exists between currentID and 'referenceID'
    if ( !isExistingRelation( currentID, referenceID, new MetaLink( ) ) ) {
      throw new ControllerException( "There is no relation between " + currentID + " and " + referenceID + "." );
    }
    return aristotle.getLinkTypes( currentID, referenceID, metaLink );
  }

  /** gets linked BioobjectID based on 'metaLink' variant.
    * @param bioobjectID ID referenced in a metaobject
    * @param referenceID is ReferenceID attached to BioobjectID
    * @param metaLink is link type
    * @return Vector of MetaLink objects
    * @throws ControllerException if an error occurs
    */
  Vector getLinkTypes( BioobjectID bioobjectID, ReferenceID referenceID, MetaLink metaLink ) throws ControllerException {
    check( );
    checkReferenceID( referenceID );
    if ( !aristotle.isKnownBioobjectID( bioobjectID ) ) {
      throw new ControllerException( "Given bioobjectID is unknown!" );
    }
    // check if relation exists between bioobjectID and 'referenceID'
    if ( !isExistingRelation( bioobjectID, referenceID, new MetaLink( ) ) ) {
      throw new ControllerException( "There is no relation between " + bioobjectID + " and " + referenceID + "." );
    }
    return aristotle.getLinkTypes( bioobjectID, referenceID, metaLink );
  }

  /** gets all bioobjectID which are related with metaLink to currentID
    * @param bioobjectID ID of bioobject and referenced object in current id are related with metalink
    * @param metaLink is link type
    * @return Vector of MetaLink objects
    * @throws ControllerException if an error occurs
    */
  Vector getLinkTypes( BioobjectID bioobjectID, MetaLink metaLink ) throws ControllerException {
    check( );
    if ( !aristotle.isKnownBioobjectID( bioobjectID ) ) {
      throw new ControllerException( "Given bioobjectID is unknown!" );
    }
    // check if relation exists between bioobjectID and currentID
    if ( !isExistingRelation( bioobjectID, currentID, new MetaLink( ) ) ) {
      throw new ControllerException( "There is no relation between " + currentID + " and " + bioobjectID + "." );
    }
    return aristotle.getLinkTypes( bioobjectID, currentID, metaLink );
  }

  /** removes metalink link between currentID and 'referenceID' of specified metaLink
    * @param referenceID is ReferenceID which is related to
    * @param metaLink is link type
    * @throws ControllerException if an error occurs
    */
  void removeLinkType( ReferenceID referenceID, MetaLink metaLink ) throws ControllerException {
    check( );
    checkReferenceID( referenceID );

    // check if relation exists between currentID and 'referenceID'
    if ( !isExistingRelation( currentID, referenceID, new MetaLink( ) ) ) {
      throw new ControllerException( "There is no relation between " + currentID + " and " + referenceID + "." );
    }

    aristotle.removeRelation( currentID, referenceID, metaLink );
  }

  /** removes metalink link between currentID and 'bioobjectID' of specified metaLink
    * @param bioobjectID is bioobjectID which is related to
    * @param metaLink is link type
    * @throws ControllerException if an error occurs
    */
  void removeLinkType( BioobjectID bioobjectID, MetaLink metaLink ) throws ControllerException {
    check( );

    if ( !aristotle.isKnownBioobjectID( bioobjectID ) ) {
      throw new ControllerException( "Unknown bioobject ID!" );
    }

    // check if relation exists between bioobjectID and currentID
    if ( !isExistingRelation( bioobjectID, currentID, new MetaLink( ) ) ) {
      throw new ControllerException( "There is no relation between " + currentID + " and " + bioobjectID + "." );
    }

    aristotle.removeRelation( bioobjectID, currentID, metaLink );
  }

  /** removes link between 'referenceID' and currentID with specified metalink
    * @param referenceID is ReferenceID who should be removed
    * @param metaLink is link type
    * @throws ControllerException if an error occurs
    */
  void removeAllLinkTypes( ReferenceID referenceID, MetaLink metaLink ) throws ControllerException {
    check( );
    checkReferenceID( referenceID );

    // check if relation exists between currentID and 'referenceID'
    if ( !isExistingRelation( currentID, referenceID, new MetaLink( ) ) ) {
      throw new ControllerException( "There is no relation between " + currentID + " and " + referenceID + "." );
    }
    aristotle.removeAllLinkTypes( currentID, referenceID, metaLink );
  }

  /** removes link between 'bioobjectID' and 'referenceID' with specified metalink
      @param bioobjectID ID of bioobject with relation to 'referenceID' parameter
      @param metaLink is link type
    * @param referenceID is ReferenceID who should be removed
    * @throws ControllerException if an error occurs
      */
  void removeAllLinkTypes( BioobjectID bioobjectID, ReferenceID referenceID, MetaLink metaLink ) throws ControllerException {
    check( );
    checkReferenceID( referenceID );
    if ( !aristotle.isKnownBioobjectID( bioobjectID ) ) {
      throw new ControllerException( "Given bioobjectID is unknown!" );
    }
    // check if relation exists between 'bioobjectID' and 'referenceID'
    if ( !isExistingRelation( bioobjectID, referenceID, new MetaLink( ) ) ) {
      throw new ControllerException( "There is no relation between " + bioobjectID + " and " + referenceID + "." );
    }
    aristotle.removeAllLinkTypes( bioobjectID, referenceID, metaLink );
  }

  /* *******************************
     writing and reading
   */
  /** writes Aristotle object to given stream
    * @param output is ObjectOutput to write object to
    * @throws IOException if an error occurs
    */
  void writeAristotle( ObjectOutput output ) throws IOException {
    output.writeObject( getAristotle( ) );
    // Flushed so the written object reaches the underlying stream before the caller continues.
    output.flush( );
  }

  /** reads Aristotle object from given stream.
    * @param input to get data from
    * @throws ControllerException if an error occurs
    * @throws IOException if an error occurs
    * @throws ClassNotFoundException if no Aristotle class could be found
    */
  void readAristotle( ObjectInput input ) throws IOException, ClassNotFoundException, ControllerException {
    // A stream object that is not an Aristotle fails here with a ClassCastException, before the
    // current structure is replaced.
    Aristotle arist = ( Aristotle ) input.readObject( );
    // The read goes through setAristotle, so a null from the stream is rejected and the current
    // selection is reset as described there.
    setAristotle( arist );
  }

  /* *******************************
     database related methods
   */
  /** gets a vector of ReferenceID's of specific type 'ref' contained in Aristotle
    * object 'datastructure'
    * @param datastructure is Aristotle datastructure with data
    * @param ref type of reference to search for
    * @return vector of ReferenceID of all references of specific type stored in datastructure
    * @throws ControllerException if an error occurs
    */
  static ReferenceIDVector getAllReferences( Aristotle datastructure, Reference ref ) throws ControllerException {
    if ( datastructure == null ) {
      throw new ControllerException( "Aristotle not initialised!" );
    }
    // This method is static and works on the given structure, not on this controller's aristotle
    // field or currentID.
    return datastructure.getReferenceIDs( ref );
  }

  /** gets vecotr of all ReferenceID of references that are of specified implementation
    * of UniqueEntity.
    * @param uniqueEntity is specific implementation of UniqueEntity
    * @return Vector of ReferenceID's of unique entities which are the same type as 'uniqueEntity'
    */
  static ReferenceIDVector getAllUniqueReferences( Aristotle datastructure, UniqueEntity uniqueEntity ) throws ControllerException {
    if ( datastructure == null ) {
      throw new ControllerException( "Aristotle not initialised!" );
    }
    ReferenceIDVector returnVector = new ReferenceIDVector( );
    List allRefs = datastructure.getReferences( uniqueEntity );
    // check for uniqueness
    for ( Iterator it = allRefs.iterator( ); it.hasNext( );) {
      UniqueEntity ref = ( UniqueEntity ) it.next( );
      // References of the requested kind that report isUnique() as false are left out.
      if ( ref.isUnique( ) ) {
        // The ID is looked up from the reference object itself, so the result follows the order of
        // the list from getReferences.
        returnVector.add( datastructure.getReferenceID( ref ) );
      }
    }
    return returnVector;
  }


  /** gets ReferenceID of references looking like reference 'ref' . If no similar reference will be found,
    * ref will be added if parameter ignoreIfUnknown is true, otherwise an exception will be thrown.
    * @param reference is a dummy representation of Reference object
    * @param ignoreIfUnknown is switch which states if unknown references will be added (if true)
    *                        or an exception will be thrown (if false)
    * @return ReferenceID if string representation can be found or was ignored
    * @throws ControllerException if an error occurs when references are unknown and ignoreIfUnknown is set to false
    */
  ReferenceID findReferenceID( Reference reference, boolean ignoreIfUnknown ) throws ControllerException {
    // Lookup is by the reference object. A match returns the stored ID, and nothing new is
    // created.
    ReferenceID referenceID = aristotle.getReferenceID( reference );
    if ( referenceID != null ) {
      return referenceID;
    }
    else if ( !ignoreIfUnknown ) {
      throw new ControllerException( "Unknown reference " + reference.toString( ) );
    }
    // Only reached when ignoreIfUnknown is true. The given object is stored as a new reference and
    // its new ID is returned.
    return aristotle.createReference( reference );
  }
}
// controller
