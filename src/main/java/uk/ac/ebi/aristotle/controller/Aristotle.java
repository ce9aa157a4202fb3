package uk.ac.ebi.aristotle.controller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.Reference;

/**
 * Aristotle stores and holds metadata as Reference objects and their relations to
 * each other. The relations are defined by IDs (BioobjectIDs or ReferenceIDs)
 * and are typed by MetaLink objects.
 *
 */

public class Aristotle implements Externalizable {

   /**
    * Used for serialization of Aristotle
    */
   static final long serialVersionUID = -5747354576698464348L;

   // Initial size for hash maps
   private static final int DEFAULT_REFERENCE_MAP_SIZE = 50;

   private final PositionComparator POSITION_COMPARATOR = new PositionComparator();

   /**
    * Stores the relations between IDs for all types of IDs.
    * <br><br>
    * Structure:
    * <br>
    * Key -> From, Value: Set of IDs (To)
    */
   private Map bioobjectRelations = new HashMap();               // From Bioobject
   private Map bioobjectReferenceRelations = new HashMap();      // From Bioobject
   private Map referenceBioobjectRelations = new HashMap();      // From Reference
   private Map referenceRelations = new HashMap();               // From Reference

   /**
    * Stores references.
    */
   private ReferenceStore referenceStore = new ReferenceStore(DEFAULT_REFERENCE_MAP_SIZE);

   /**
    * Creates a new Aristotle
    */
   public Aristotle() {}

   /**
    * Creates a copy of an Aristotle instance. This is not a clone, but a complete deep copy.
    * @param aristotle an instance of Aristotle
    * @return A deep copy of the Aristotle object
    * @throws ControllerException if the method cannot create a copy of the object
    */
   public static Aristotle copyAristotle(Aristotle aristotle) throws ControllerException {
      // gc runs on the source first, so calling this also removes empty relation sets and unlinked
      // references from the original. The copy is produced by serializing into memory and reading
      // back through writeExternal and readExternal.
      try {
         // Declare temporary Aristotle
         Aristotle newAristotle = null;

         // A new ByteArrayOutputStream will take the Aristotle in out.
         ByteArrayOutputStream baostream;
         ObjectOutputStream oostream;

         // First the Aristotle will be secure against possible
         // problems with its states
         aristotle.gc();


         // Here a ByteArrayOutputStream is used instead of a
         // more common FileOutputStream
         baostream = new ByteArrayOutputStream();
         oostream  = new ObjectOutputStream(baostream);

         // Now the Externalizable method will write its state in the stream
         oostream.writeObject(aristotle);

         // The out storage can be released now
         oostream.flush();

         // Create a new ByteArrayInputStream
         ByteArrayInputStream baistream = new ByteArrayInputStream(baostream.toByteArray());
         baostream.close();

         // A object input stream will load the new Aristotle
         ObjectInputStream ooistream  = new ObjectInputStream(baistream);

         // Create a new Aristotle
         newAristotle = (Aristotle)ooistream.readObject();
         baistream.close();

         // Found Aristotle will be returned
         return newAristotle;

         // Just in case an exception occurs replace it with a controller exception
      } catch (Exception e) {throw new ControllerException("Cannot create object copy: " + e.getMessage());}
   }

   /**
    * Create a new reference object. A new ReferenceID is always created
    * for the reference object.
    * @param reference a reference object
    * @return The ReferenceID for the reference object.
    */
   protected ReferenceID createReference(Reference reference) throws ControllerException {
      // The new ID records the reference's runtime class name as its type.
      return referenceStore.addReference(reference);
   }

   /**
    * Retrieve the ReferenceIDs of all stored references.
    * @return A ReferenceIDVector containing all known ReferenceIDs
    */
    protected ReferenceIDVector getAllReferenceIDs() {
      // The cast selects the String overload. A null class name there means all references.
      return referenceStore.getReferenceIDs((String)null);
   }

   /**
    * Retrieve all ReferenceIDs for the given class
    * @param type the class name of the references type
    * @return A ReferenceIDVector containing found ReferenceIDs
    */
   protected ReferenceIDVector getReferenceIDs(String type) {
      return referenceStore.getReferenceIDs(type);
   }

   /**
    * Retrieve all referenceIDs for a given template reference
    * @param   template a reference of a specified type
    * @return a ReferenceIDVector containing found ReferenceIDs
    */
   protected ReferenceIDVector getReferenceIDs(Reference template) {
      return referenceStore.getReferenceIDs(template);
   }

   /**
    * Retrieve all BioobjectIDs for existing Bioobjects
    * @return A BioobjectIDVector containing all know BioobjectIDs
    */
   protected BioobjectIDVector getAllBioobjectIDs() {
      // A bioobject is known while it is a key in either map (gc may drop one of them).
      HashSet allIDs = new HashSet(bioobjectRelations.keySet());
      allIDs.addAll(bioobjectReferenceRelations.keySet());
      return new BioobjectIDVector(allIDs);
   }

   /**
    * Return the reference object associated with this reference ID.
    * If <code>referenceID</code> is not known, null is returned.
    * @param referenceID referenceID
    * @return A reference object
    */
   protected Reference getReference(ReferenceID referenceID) {
      return referenceStore.getReference(referenceID);
   }

   /**
    * Get Reference objects by their class name. A null type returns all references.
    * @param type the class name of the references type
    * @return a list containing all found references of the type
    */
   protected List getReferences(String type) {
      return referenceStore.getReferences(type);
   }

   /**
    * Return the Reference objects matching the class of <code>template</code>
    * stored in the Aristotle.
    * A list of all found references will be returned.
    * @param template a template reference object
    * @return A list containing all found reference objects
    */
   protected List getReferences(Reference template) {
      return referenceStore.getReferences(template);
   }

   /**
    * Get reference ID associated with the given reference.
    * Tests for identity of the object rather then equality.
    * @param reference reference object
    */
   protected ReferenceID getReferenceID(Reference reference) {
      return referenceStore.getReferenceID(reference);
   }

    /**
     * Add relation between two BioobjectIDs.
     * Checks if the relations exists and adds it if not.
     * @param from From BioobjectID
     * @param to To BioobjectID
     * @param linkType indicating the relation type
     */
   protected void addRelation(BioobjectID from, BioobjectID to, MetaLink linkType) throws ControllerException {
      // A null link type is rejected before any map is touched, so no empty set is left behind for
      // "from".
      if(linkType == null) throw new ControllerException("Aristotle:addRelation => Cannot add relation without link type!");

      // Only "from" gets a key here. The "to" bioobject does not become a key, so it is not listed
      // by getAllBioobjectIDs unless it is added separately.
      if(!bioobjectRelations.containsKey(from))  bioobjectRelations.put(from, new AristotleHashSet());
      AristotleHashSet from_BioobjectSet = (AristotleHashSet)bioobjectRelations.get(from);

      // taID carries a fresh position, so contains only finds the existing entry for "to" because
      // TypedAbstractID equality ignores position and link type. removeTypedID and gc rely on the
      // same rule when they use their -1 dummies.
      TypedAbstractID taID = new TypedAbstractID(to, from_BioobjectSet.getNextPosition(), linkType);

      // Check if "To" already exists:
      if(from_BioobjectSet.contains(taID)) {
          // Get iterator for HashSet
          Iterator it = from_BioobjectSet.iterator();

          // Cycle through the HashSet and check if link types are already presents, otherwise add the link type
          while (it.hasNext()) {
              // Get TypedAbstractID object
              TypedAbstractID eviID = (TypedAbstractID)it.next();

              // Check if the IDs are the same (don't check the link type here!)
              if(eviID.equals(taID)) {
                  // Get all link types
                  final HashSet allLinkTypes = eviID.getLinkTypes(linkType);

                  // Check if the link type is the same by searching through all link types and check
                  // if it already exists or otherwise add it
                  if(!allLinkTypes.contains(linkType)) {
                      // The link type doesn't exists yet, so add it":
                      eviID.addLinkType(linkType);
                  }
                  // the link types already exists, nothing to do
              }
              // Different "To"
          }
          // Not found => Search completed
      } else { 
          // "To" is not an existing relation, so add the link type
          from_BioobjectSet.add(taID);
      }
   }

   /**
    * Add relation between a BioobjectID and a ReferenceID.
    * Checks if the relations exists and adds it if not.
    * @param from The BioobjectID which should be linked
    * @param to The ReferenceID which should be linked
    * @param linkType indicating the relation type
    */
   protected void addRelation(BioobjectID from, ReferenceID to, MetaLink linkType) throws ControllerException {
      if(linkType == null) throw new ControllerException("Aristotle:addRelation => Cannot add relation without link type!");

      if(!bioobjectReferenceRelations.containsKey(from)) bioobjectReferenceRelations.put(from, new AristotleHashSet());
      // Bioobject-to-reference links are kept in both directions. The reference also gets a set
      // listing the bioobject, and removeRelation and removeAllLinkTypes clear both sides. gc
      // treats a reference with such a mirror entry as still in use.
      if(!referenceBioobjectRelations.containsKey(to))   referenceBioobjectRelations.put(to, new AristotleHashSet());

      final AristotleHashSet from_BioobjectSet = (AristotleHashSet)bioobjectReferenceRelations.get(from);
      TypedAbstractID taID = new TypedAbstractID(to, from_BioobjectSet.getNextPosition(), linkType);

      // Check if "To" already exists:
      if(from_BioobjectSet.contains(taID)) {
          // Get iterator for HashSet
          Iterator it = from_BioobjectSet.iterator();

          // Cycle through the HashSet and check if link types are already presents, otherwise add the link type
          while (it.hasNext()) {
              // Get TypedAbstractID object
              TypedAbstractID eviID = (TypedAbstractID)it.next();

              // Check if the IDs are the same (don't check the link type here!)
              if(eviID.equals(taID)) {
                  // Get all link types
                  HashSet allLinkTypes = eviID.getLinkTypes(linkType);

                  // Check if the link type is the same by searching through all link types and check
                  // if it already exists or otherwise add it
                  if(!allLinkTypes.contains(linkType)) {
                      // The link type doesn't exists yet, so add it":
                      eviID.addLinkType(linkType);
                  }
                  // the link types already exists, nothing to do
              }
              // Different "To"
          }
          // Not found => Search completed
      } else { 
          // "To" is not an existing relation, so add the link type
          from_BioobjectSet.add(taID);
      }

      final AristotleHashSet to_ReferenceSet = (AristotleHashSet)referenceBioobjectRelations.get(to);

      // In the mirror set the bioobject is stored as the target. Its position comes from the
      // reference's own set, so the two directions keep independent orderings.
      taID = new TypedAbstractID(from, to_ReferenceSet.getNextPosition(), linkType);

      // Check if "To" already exists:
      if(to_ReferenceSet.contains(taID)) {
          // Get iterator for HashSet
          Iterator it = to_ReferenceSet.iterator();

          // Cycle through the HashSet and check if link types are already presents, otherwise add the link type
          while (it.hasNext()) {
              // Get TypedAbstractID object
              TypedAbstractID eviID = (TypedAbstractID)it.next();

              // Check if the IDs are the same (don't check the link type here!)
              if(eviID.equals(taID)) {
                  // Get all link types
                  HashSet allLinkTypes = eviID.getLinkTypes(linkType);

                  // Check if the link type is the same by searching through all link types and check
                  // if it already exists or otherwise add it
                  if(!allLinkTypes.contains(linkType)) {
                      // The link type doesn't exists yet, so add it":
                      eviID.addLinkType(linkType);
                  }
                  // the link types already exists, nothing to do
              }
              // Different "To"
          }
          // Not found => Search completed
      } else { 
          // "To" is not an existing relation, so add the link type
          to_ReferenceSet.add(taID);
      }
   }

   /**
    * Add relation between two ReferenceIDs.
    * @param from The from ReferenceID
    * @param to The to ReferenceID
    * @param linkType indicating the relation type
    */
   protected void addRelation(ReferenceID from, ReferenceID to, MetaLink linkType)throws ControllerException {
      if(linkType == null) throw new ControllerException("Aristotle:addRelation => Cannot add relation without link type!");


      // Check if "from" ReferenceID already exists in the references Table:
      if(!referenceRelations.containsKey(from)) {
          // "from" ReferenceID doesn't exists => adding:
          referenceRelations.put(from, new AristotleHashSet());
      }

      // Reference-to-reference links are stored only in the "from" direction. gc has to scan every
      // set to find incoming links.
      final AristotleHashSet from_ReferenceSet = (AristotleHashSet)referenceRelations.get(from);
      final TypedAbstractID taID = new TypedAbstractID(to, from_ReferenceSet.getNextPosition(), linkType);

      // Check if "To" already exists (just simply check the ReferenceID, not the link type):
      if(from_ReferenceSet.contains(taID)) {
          // Get iterator for HashSet
          Iterator it = from_ReferenceSet.iterator();

          // Cycle through the HashSet and check if link types are already presents, otherwise add the link type
          while (it.hasNext()) {
              // Get TypedAbstractID object
              final TypedAbstractID eviID = (TypedAbstractID)it.next();

              // Check if the ReferenceIDs are the same (don't check the link type here!)
              if(eviID.equals(taID)) {
                  // Get all link types
                  final HashSet allLinkTypes = eviID.getLinkTypes(linkType);

                  // Check if the link type is the same by searching through all link types and
                  // check if it already exists or otherwise add it
                  if(!allLinkTypes.contains(linkType)) {
                      // The link type doesn't exists yet, so add it":
                      eviID.addLinkType(linkType);
                  }
                  // the link types already exists, nothing to do
              }
              // Different "To"
          }
          // Not found => Search completed
      } else { 
          // "To" is not an existing relation, so add the link type
          from_ReferenceSet.add(taID);
      }
   }

    /**
     * Method to save external BioobjectID. The BioobjectID will be recorded in
     * the internal tables.
     *
     * @param bioID the BioobjectID which should be saved
     */
    protected void addBioobject(BioobjectID bioID) {
        // Both sets start empty. gc removes empty sets, so a bioobject that never gets a relation
        // is forgotten after the next gc.
        if(!bioobjectReferenceRelations.containsKey(bioID))   bioobjectReferenceRelations.put(bioID, new AristotleHashSet());
        if(!bioobjectRelations.containsKey(bioID))            bioobjectRelations.put(bioID, new AristotleHashSet());
    }

    /**
     * Create a BioobjectID of specified type. Be aware that in this case an already existing BioobjectID
     * of the same type will NOT be returned!
     *
     * @param type the type which the BioobjectID should transport
     *
     * @return The new BioobjectID
     */
   protected BioobjectID createBioobject(int type) {
      // Every call makes a new ID, even when one of the same type already exists.
      final BioobjectID id = new BioobjectID(type);
      addBioobject(id);
      return id;
   }

    /**
    * Method returns the HashSet of IDs which should be found for provided input HashSet.
    * The MetaLinks of the HashMaps are not resolved here.
    *
    * @return A HashSet of IDs for the provided "input" HashSet
    */
   private HashSet getHashSet(final HashSet inputSet, MetaLink templateLink) {
      // A null set means the ID has no entry in the map. The caller gets an empty set rather than
      // null.
      if(inputSet == null) return new HashSet();

      // Temporary set for return
      final HashSet returnSet  = new HashSet();

      // Cycle through the HashSet
      final Iterator it = inputSet.iterator();
      while (it.hasNext()) {
         // An entry is kept when at least one of its link types matches templateLink. The returned
         // set holds the plain IDs.
         final TypedAbstractID eviID = (TypedAbstractID)it.next();

         // Get linkTypes
         final HashSet linkTypes = eviID.getLinkTypes(templateLink);

         // Check if there are links
         if(linkTypes.size() > 0) returnSet.add(eviID.getAbstractID());

      }
      // Just return the collected linked IDs
      return returnSet;
   }

    /**
     * Method returns the HashSet of TypedAbstractIDs which should be found for provided input HashSet.
     * The MetaLinks of the HashMaps are not resolved here.
     *
     * @return A HashSet of TypedAbstractIDs for the provided "input" HashSet
     */
    private HashSet getTypedHashSet(final HashSet inputSet, MetaLink templateLink) {
        if(inputSet == null) return new HashSet();

        final HashSet returnSet  = new HashSet();

       // Cycle through the HashSet
       final Iterator it = inputSet.iterator();
       while (it.hasNext()) {
          final TypedAbstractID eviID = (TypedAbstractID)it.next();

          // Get linkTypes
          final HashSet linkTypes = eviID.getLinkTypes(templateLink);

          // Check if there are links
          if(linkTypes.size() > 0) returnSet.add(eviID);

       }
       // Just return the collected linked IDs
       return returnSet;
    }

    /**
     * This method returns the complete list of AbstractIDs which should found for the
     * given template.
     * The MetaLinks of the Maps are not resolved here.
     *
     * @param inputSet set of input IDs
     * @return An ordered list of IDs for the provided "input" set. If no linked ID is found an empty list
     *         will be returned.
     */
    private ArrayList getOrderedSet(final AristotleHashSet inputSet, MetaLink templateLink) {
        if(inputSet == null) return new ArrayList();
        // The comparator orders by ascending position, so the returned list follows the positions
        // stored when the links were added.
        final TreeSet returnSet = new TreeSet(POSITION_COMPARATOR);

        final Iterator it = inputSet.iterator();
        while (it.hasNext()) {
            final TypedAbstractID typedAbstractID = (TypedAbstractID)it.next();

            // Get linkTypes
            final HashSet linkTypes = typedAbstractID.getLinkTypes(templateLink);

            // Check if there are links
            if(linkTypes.size() > 0) returnSet.add(typedAbstractID);
        }

        // Just write the ordered entries from the TreeSet in the return ArrayList and return it
        final ArrayList returnList = new ArrayList(returnSet.size());

        // The typed wrappers are dropped. Only the linked IDs go into the list, in the sorted
        // order.
        final Iterator it1 = returnSet.iterator();
        while(it1.hasNext()) {
            final TypedAbstractID typedAbstractID = (TypedAbstractID)it1.next();
            returnList.add(typedAbstractID.getAbstractID());
        }

        return returnList;
    }

    /**
     * Bioobjects linked from the given reference with a matching link type.
     */
    protected HashSet getReferencedBioobjects(ReferenceID id, MetaLink templateLink) {
        return getHashSet((HashSet)referenceBioobjectRelations.get(id), templateLink);
    }

    /**
     * Typed bioobject IDs linked from the given reference with a matching link type.
     */
    protected HashSet getTypedReferencedBioobjects(ReferenceID id, MetaLink templateLink) {
        return getTypedHashSet((HashSet)referenceBioobjectRelations.get(id), templateLink);
    }

    /**
     * Bioobjects linked from the given reference, ordered by position.
     */
    protected ArrayList getOrderedReferencedBioobjects(ReferenceID id, MetaLink templateLink) {
        return getOrderedSet((AristotleHashSet)referenceBioobjectRelations.get(id), templateLink);
    }

    /**
     * Bioobjects linked from the given bioobject with a matching link type.
     */
    protected HashSet getRelatedBioobjects(BioobjectID id, MetaLink templateLink) {
        return getHashSet((HashSet)bioobjectRelations.get(id), templateLink);
    }

    /**
     * Typed bioobject IDs linked from the given bioobject with a matching link type.
     */
        protected HashSet getTypedRelatedBioobjects(BioobjectID id, MetaLink templateLink) {
            return getTypedHashSet((HashSet)bioobjectRelations.get(id), templateLink);
        }

    /**
     * Bioobjects linked from the given bioobject, ordered by position.
     */
        protected ArrayList getOrderedRelatedBioobjects(BioobjectID id, MetaLink templateLink) {
            return getOrderedSet((AristotleHashSet)bioobjectRelations.get(id), templateLink);
        }

    /**
     * References linked from the given bioobject with a matching link type.
     */
    protected HashSet getReferencesToBioobject(BioobjectID id, MetaLink templateLink) {
        return getHashSet((HashSet)bioobjectReferenceRelations.get(id), templateLink);
    }

    /**
     * Typed reference IDs linked from the given bioobject with a matching link type.
     */
    protected HashSet getTypedReferencesToBioobject(BioobjectID id, MetaLink templateLink) {
        return getTypedHashSet((HashSet)bioobjectReferenceRelations.get(id), templateLink);
    }

    /**
     * References linked from the given bioobject, ordered by position.
     */
    protected ArrayList getOrderedReferencesToBioobject(BioobjectID id, MetaLink templateLink) {
        return getOrderedSet((AristotleHashSet)bioobjectReferenceRelations.get(id), templateLink);
    }

    /**
     * References linked from the given reference with a matching link type.
     */
    protected HashSet getReferenceRelations(ReferenceID id, MetaLink templateLink) {
        return getHashSet((HashSet)referenceRelations.get(id), templateLink);
    }

    /**
     * Typed reference IDs linked from the given reference with a matching link type.
     */
    protected HashSet getTypedReferenceRelations(ReferenceID id, MetaLink templateLink) {
        return getTypedHashSet((HashSet)referenceRelations.get(id), templateLink);
    }

    /**
     * References linked from the given reference, ordered by position.
     */
    protected ArrayList getOrderedReferenceRelations(ReferenceID id, MetaLink templateLink) {
        return getOrderedSet((AristotleHashSet)referenceRelations.get(id), templateLink);
    }

    /*
     * Older forms, called by SimpleSwissprotController, SimpleIntegr8Controller and
     * DatabaseController: links are made and removed with the default link type new MetaLink(),
     * as Controller does, and the queries take new MetaLink() as template, which matches every link.
     */

    /**
     * Add relation between two BioobjectIDs with the default link type.
     */
    protected void addRelation(BioobjectID from, BioobjectID to) throws ControllerException {
        addRelation(from, to, new MetaLink());
    }

    /**
     * Add relation between a BioobjectID and a ReferenceID with the default link type.
     */
    protected void addRelation(BioobjectID from, ReferenceID to) throws ControllerException {
        addRelation(from, to, new MetaLink());
    }

    /**
     * Add relation between two ReferenceIDs with the default link type.
     */
    protected void addRelation(ReferenceID from, ReferenceID to) throws ControllerException {
        addRelation(from, to, new MetaLink());
    }

    /**
     * Remove the default link type between two ReferenceIDs.
     */
    protected void removeRelation(ReferenceID from, ReferenceID to) throws ControllerException {
        removeRelation(from, to, new MetaLink());
    }

    /**
     * Remove the default link type between a BioobjectID and a ReferenceID.
     */
    protected void removeRelation(BioobjectID from, ReferenceID to) throws ControllerException {
        removeRelation(from, to, new MetaLink());
    }

    /**
     * Bioobjects linked from the given reference, any link type.
     */
    protected HashSet getReferencedBioobjects(ReferenceID id) {
        return getReferencedBioobjects(id, new MetaLink());
    }

    /**
     * Bioobjects linked from the given bioobject, any link type.
     */
    protected HashSet getRelatedBioobjects(BioobjectID id) {
        return getRelatedBioobjects(id, new MetaLink());
    }

    /**
     * References linked from the given bioobject, any link type.
     */
    protected HashSet getReferencesToBioobject(BioobjectID id) {
        return getReferencesToBioobject(id, new MetaLink());
    }

    /**
     * References linked from the given reference, any link type.
     */
    protected HashSet getReferenceRelations(ReferenceID id) {
        return getReferenceRelations(id, new MetaLink());
    }

    /**
     * Add a reference under a known ReferenceID, e.g. one loaded from a database. A reference
     * stored before under the same ID is replaced.
     */
    protected void addReference(ReferenceID referenceID, Reference reference) throws ControllerException {
        referenceStore.addReference(referenceID, reference);
    }

    /**
     * Create a bioobject holding the given contents (ReferenceIDs, e.g. of
     * ContainerContentReferences), each linked from it with the default link type. No bioobject
     * type names a container, so it has the unknown type -1.
     */
    protected BioobjectID createBioobjectContainer(Vector contents) throws ControllerException {
        final BioobjectID container = createBioobject(-1);
        for (int i = 0; i < contents.size(); i++) addRelation(container, (ReferenceID)contents.elementAt(i));
        return container;
    }

   /**
    * Get all existing MetaLink types for a provided combination of AbstractID objects.
    * The MetaLink types can be filtered by providing a MetaLink object.
    *
    * @param from The starting AbstractID
    * @param to The ending AbstractID
    * @param linkType A MetaLink filter object.
    * @return A vector of MetaLinks. If none link exists, an empty vector will be returned.
    */
   protected Vector getLinkTypes(AbstractID from, AbstractID to, MetaLink linkType) {
       // The map is picked from the runtime types. Anything that is not a ReferenceID is looked up
       // as a bioobject. For a bioobject-reference pair only the forward map is read, never the
       // mirror.
       HashSet set = null;

       // Be aware of types of IDs, in case one of both is a bioobject
       if(from instanceof ReferenceID) {
           if(to instanceof ReferenceID) {
               set = (HashSet)referenceRelations.get(from);
           } else {
               set = (HashSet)referenceBioobjectRelations.get(from);
           }
       } else {
           if(to instanceof ReferenceID) {
               set = (HashSet)bioobjectReferenceRelations.get(from);
           } else {
               set = (HashSet)bioobjectRelations.get(from);
           }
       }

       // Check if set exists
       if(set != null) {
           // Get iterator for HashSet
           final Iterator it = set.iterator();

           // Cycle through the HashSet and check if link was found
           while (it.hasNext()) {
               // Get TypedAbstractID object
               final TypedAbstractID eviID = (TypedAbstractID)it.next();

               // Check if the "master" AbstractID equals the eviID
               if(eviID.getAbstractID().equals(to)) {
                   // Each ID appears at most once per set, so the first match is the only one. Its
                   // link types are filtered by linkType before they are returned.
                   return new Vector(eviID.getLinkTypes(linkType));
               }
               // this one is not the searched ID, check next element
           }
       }
       // Not found => Search completed

       // Just return the empty vector, because nothing were found
       return new Vector();
   }

    /**
     * Tool for deleting a single or all linkTypes from a HashSet which contains TypedAbstractIDs.
      * <br>
     * This tool finds the appropriate ID and removes the link type if present or all link types
     * if <code>allTypes</code> is set to <code>true</code>.
     *
     * @param targetIDs The HashSet with all IDs
     * @param anID The ID for deleting the linkType
     * @param linkType Specifies which LinkType should be deleted
     * @param allTypes Specifies the delete action
     */
    private void removeTypedID(final HashSet targetIDs, AbstractID anID, MetaLink linkType, boolean allTypes) throws ControllerException {
        if(targetIDs == null) return; // There is nothing to delete

        // The position -1 never matters, since equality looks only at the ID.
        TypedAbstractID dummy = new TypedAbstractID(anID, -1);
        final Iterator it = targetIDs.iterator();
        while(it.hasNext()) {
            TypedAbstractID taID = (TypedAbstractID)it.next();
            if (taID.equals(dummy) == false) continue;

            // allTypes selects removeAllLinkTypes, otherwise removeLinkType. Either way the entry
            // is dropped from the set once it has no link types left. The loop ends right after
            // that because the set changed under its iterator, and calling next again would throw
            // ConcurrentModificationException.
            if(allTypes) taID.removeAllLinkTypes(linkType);
            else           taID.removeLinkType(linkType);

            // If there are no link types left, then remove the whole ID
            if(taID.getAllLinkTypes().size() == 0) targetIDs.remove(taID);

            // Nothing to do anymore, just exit the loop
            break;
        }
    }

   /**
    * Remove a single linktype from the relation structure.
    * Keeps the relation structure alive even if it is empty. Use <code>gc()</code>
    * for cleanup of the structure.
    * Very slow, don't use frequently.
    *
    * @param from The from ReferenceID
    * @param to The to ReferenceID
    * @param linkType A MetaLink containing the informations for deletion.
    */
   protected void removeRelation(ReferenceID from, ReferenceID to, MetaLink linkType) throws ControllerException {
       removeTypedID((HashSet)referenceRelations.get(from), to, linkType, false);
   }

   /**
    * Remove a single linktype from the relation structure.
    * Keeps the relation structure alive even if it is empty. Use <code>gc()</code>
    * for cleanup of the structure.
    * Very slow, don't use frequently.
    *
    * @param from The from BioobjectID
    * @param to The to BioobjectID
    * @param linkType A MetaLink containing the informations for deletion.
    */
   protected void removeRelation(BioobjectID from, BioobjectID to, MetaLink linkType) throws ControllerException {
      removeTypedID((HashSet)bioobjectRelations.get(from), to, linkType, false);
   }

   /**
    * Remove a single linktype from the relation structure.
    * Keeps the relation structure alive even if it is empty. Use <code>gc()</code>
    * for cleanup of the structure.
    * Very slow, don't use frequently.
    *
    * @param from The from BioobjectID
    * @param to The to ReferenceID
    * @param linkType A MetaLink containing the informations for deletion.
    */
   protected void removeRelation(BioobjectID from, ReferenceID to, MetaLink linkType) throws ControllerException {
       // Both directions of a bioobject-reference link are cleared. In the reference's set the
       // bioobject is the stored target.
       removeTypedID((HashSet)referenceBioobjectRelations.get(to), from, linkType, false);
       removeTypedID((HashSet)bioobjectReferenceRelations.get(from), to, linkType, false);
   }

   /**
    * Remove all link types from the relation structure.
    * Keeps the relation structure alive even if it is empty. Use <code>gc()</code>
    * for cleanup of the structure.
    * Very slow, don't use frequently.
    *
    * @param from The from ReferenceID
    * @param to The to ReferenceID
    * @param linkType A MetaLink containing the informations for deletion.
    */
   protected void removeAllLinkTypes(ReferenceID from, ReferenceID to, MetaLink linkType) throws ControllerException {
      removeTypedID((HashSet)referenceRelations.get(from), to, linkType, true);
   }

   /**
    * Remove all link types from the relation structure.
    * Keeps the relation structure alive even if it is empty. Use <code>gc()</code>
    * for cleanup of the structure.
    * Very slow, don't use frequently.
    *
    * @param from The from BioobjectID
    * @param to The to BioobjectID
    * @param linkType A MetaLink containing the informations for deletion.
    */
   protected void removeAllLinkTypes(BioobjectID from, BioobjectID to, MetaLink linkType) throws ControllerException {
       removeTypedID((HashSet)bioobjectRelations.get(from), to, linkType, true);
   }
    /**
     * Remove all link types from the relation structure.
     * Keeps the relation structure alive even if it is empty. Use <code>gc()</code>
     * for cleanup of the structure.
     * Very slow, don't use frequently.
     *
     * @param from The from BioobjectID
     * @param to The to ReferenceID
     * @param linkType A MetaLink containing the informations for deletion.
     */
    protected void removeAllLinkTypes(BioobjectID from, ReferenceID to, MetaLink linkType) throws ControllerException {
        // As in removeRelation, both mirror sets are updated. Each set is left in its map even
        // when emptied, until gc runs.
        removeTypedID((HashSet)referenceBioobjectRelations.get(to), from, linkType, true);
        removeTypedID((HashSet)bioobjectReferenceRelations.get(from), to, linkType, true);
    }

    /**
     * Removes empty relations from the internal maps.<br>
     * The reference store is cleaned up as well.
     * Very slow, don't use frequently.
     */
    protected void gc() {
        // Step 1: Clean up references
        // Preselect all relations:
        ReferenceIDVector referencesSet = getAllReferenceIDs();

        // cycle through all ReferenceID's found
        Iterator it = referencesSet.iterator();
        while(it.hasNext()) {
            final ReferenceID refID = (ReferenceID)it.next();
            // Only the ID matters for the contains check against the sets of other references.
            final TypedAbstractID dummy = new TypedAbstractID(refID, -1);

            // Check for relationship to other references and bioobjects
            HashSet to_references = (HashSet)referenceRelations.get(refID);
            // Empty sets are removed from the map and then count as "no relation" in the check
            // below.
            if((to_references != null) && to_references.isEmpty()) {
                referenceRelations.remove(refID);
                to_references = null;
            }
            HashSet to_bioobjects = (HashSet)referenceBioobjectRelations.get(refID);
            if((to_bioobjects != null) && to_bioobjects.isEmpty()) {
                // No relation, so remove it:
                referenceBioobjectRelations.remove(refID);
                to_bioobjects = null;
            }

            // A reference leaves the store only when it has no outgoing reference links, no linked
            // bioobjects (the mirror of bioobject-to-reference links counts here) and no incoming
            // reference links. This inner scan runs over every set for every reference, so its
            // cost grows with references times relations.
            boolean from_references = false;
            // Check if any reference points to this one (loops through the whole referenceRelations map)
            final Iterator it2 = referenceRelations.values().iterator();
            while(it2.hasNext()) {
                final HashSet set = (HashSet)it2.next();
                if(set.contains(dummy)) {
                    from_references = true;
                    break;
                }
            }

            // Reference has no relation to other references or Bioobjects and isn't referenced:
            if((to_references == null) && (to_bioobjects == null) && (from_references == false))
                referenceStore.removeReference(refID);
        }

        // Step 2: Clean up Bioobjects
        // Preselect all bioobjectIDs:
        Set    bioobjectSet = new HashSet(bioobjectReferenceRelations.keySet());

        // Cycle through all bioobject found
        Iterator it1 = bioobjectSet.iterator();
        // The loops run over copies of the key sets, so entries can be removed from the maps
        // inside them. A bioobject whose sets are both empty is dropped entirely, and
        // isKnownBioobjectID returns false for it afterwards.
        while(it1.hasNext()) {
            final BioobjectID bioobjectID = (BioobjectID)it1.next();

            // Check for relationship to references
            final HashSet to_references = (HashSet)bioobjectReferenceRelations.get(bioobjectID);
            if((to_references != null) && to_references.isEmpty()) {
                // No relation, so remove it
                bioobjectReferenceRelations.remove(bioobjectID);
            }
        }
        // Preselect all bioobjectIDs:
        bioobjectSet  = new HashSet(bioobjectRelations.keySet());

        // Cycle through all bioobject found
        final Iterator it2 = bioobjectSet.iterator();
        while(it2.hasNext()) {
            final BioobjectID bioobjectID = (BioobjectID)it2.next();

            // Check for relationship to other bioobjects
            final HashSet to_bioobjects = (HashSet)bioobjectRelations.get(bioobjectID);
            if((to_bioobjects != null) && to_bioobjects.isEmpty()) {
                // No relation, so remove it:
                bioobjectRelations.remove(bioobjectID);
            }
        }
    }

    /**
     * Check if the given BioobjectID exists in this instance of aristotle
     * @param bioID BioobjectID to check
     *
     * @return true, if the BioobjectID exists in the current Aristotle object
     */
   protected boolean isKnownBioobjectID(BioobjectID bioID) {
      if(bioID == null) return false;
      // A bioobject counts as known while it is a key in either bioobject map.
      return (bioobjectRelations.containsKey(bioID) || bioobjectReferenceRelations.containsKey(bioID));
   }

    /**
    * Check if the given ReferenceID exists in this instance of aristotle
    * @param refID ReferenceID to check
    * 
    * @return true, if the ReferenceID exists in the current Aristotle object
    */
   protected boolean isKnownReferenceID(ReferenceID refID) {
      if(refID == null) return false;
      // Known means present in the reference store. A reference that appears only inside relation
      // sets is not known.
      return (referenceStore.getReference(refID) != null);
   }

   /**
    * Write Aristotle object into an object stream
    * @param out the object output stream to write into
    * @throws IOException if the writing operation did fail
    */
   public void writeExternal(ObjectOutput out) throws IOException {
      // The write order (reference store, then referenceRelations, referenceBioobjectRelations,
      // bioobjectReferenceRelations, bioobjectRelations) must match the read order in readExternal
      // exactly. Reordering either side makes existing streams, and copyAristotle, load tables
      // into the wrong fields.
      referenceStore.writeExternal(out);
      saveRelationTable(out, referenceRelations);
      saveRelationTable(out, referenceBioobjectRelations);
      saveRelationTable(out, bioobjectReferenceRelations);
      saveRelationTable(out, bioobjectRelations);
   }

   /**
    * Read Aristotle object from an object stream
    * @param in the object input stream to read from
    * @throws IOException if the reading operation did fail
    * @throws ClassNotFoundException if a class of a stored object cannot be found
    */
   public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException {
      // The reference store is rebuilt from the stream, not merged. The maps made by the default
      // constructor are replaced at once inside ReferenceStore.readExternal.
      referenceStore = new ReferenceStore();
      referenceStore.readExternal(in);
      referenceRelations = loadRelationTable(in);
      referenceBioobjectRelations = loadRelationTable(in);
      bioobjectReferenceRelations = loadRelationTable(in);
      bioobjectRelations = loadRelationTable(in);
   }

   /**
    * Internal support method. Writes aristotle relation maps into an object output stream.
    * @param out the object output stream to write into
    * @param relations a hash map containing aristotle relation maps
    * @throws IOException if the writing operation did fail
    */
   private void saveRelationTable(ObjectOutput out, Map relations) throws IOException {
       Map.Entry mapEntry;
       AristotleHashSet hashSet;
       Object ID;

       // Table format: an int count, then for each entry the key object followed by its
       // AristotleHashSet. loadRelationTable reads the same layout and casts every value back to
       // AristotleHashSet.
       out.writeInt(relations.size());
       final Iterator it = relations.entrySet().iterator();
       while(it.hasNext()) {          // for all From IDs
           mapEntry = (Map.Entry)it.next();
           ID = mapEntry.getKey();
           hashSet = (AristotleHashSet)mapEntry.getValue();
           out.writeObject(ID);
           out.writeObject(hashSet);
       }
   }

   /**
    * Internal support method. Read aristotle relation maps from an object input stream into a hash map.
    * @param in the object input stream to read from
    * @throws IOException if the reading operation did fail
    * @throws ClassNotFoundException if instantiating an object from a class did fail
    */
   private HashMap loadRelationTable(ObjectInput in) throws IOException,ClassNotFoundException {
       // The count written by saveRelationTable sizes the map and bounds the loop. A count of 0
       // gives an empty map.
       int size = in.readInt();
       
       // Map receiving the loaded entries
       final HashMap dummy = new HashMap(size);

       // Just load each entry
       for(int iii = 0; iii < size; ++iii) {
           final Object key = in.readObject();
           // Every value must be an AristotleHashSet, as saveRelationTable wrote it. A different
           // object fails this cast.
           final AristotleHashSet hashSet = (AristotleHashSet)in.readObject();

           dummy.put(key, hashSet);
       }

       return dummy;
    }

   /**
    * Method replaces all usage of the given "fromID" by the "toID".<br>
    * So all relation structures are updated and the "fromID" is replaced for referenceStore as well.<br>
    * All link types will be preserved.
    * Very slow, don't use frequently.
    *
    * @param fromID ID which should be replaced
    * @param toID ID by which the "fromID" should be replaced
    */
   protected void replaceID(AbstractID fromID, AbstractID toID) throws ControllerException {
       // Be aware, that both ids don't have to be from the same type:
       if (fromID.equals(toID) == true) return; // No update is necessary
       // When fromID is a ReferenceID, toID must also be a ReferenceID or this cast throws
       // ClassCastException. The reference is then filed under toID's type.
       if (fromID instanceof ReferenceID == true) referenceStore.replaceID((ReferenceID)fromID, (ReferenceID)toID);

       // Replace the id in every structure of the relation tables
       replaceIDInMap(bioobjectReferenceRelations, fromID, toID);
       replaceIDInMap(referenceBioobjectRelations, fromID, toID);
       replaceIDInMap(bioobjectRelations, fromID, toID);
       replaceIDInMap(referenceRelations, fromID, toID);
       return; // Finished replacement
   }


    /**
     * Very slow method. Replace the "from" IDs in the original Map by the "toID".<br>
     * The map is copied first; the key "fromID" is moved to (or merged into) "toID", and
     * every set of linked IDs is checked for the IDs.<br>
     * The link types of the moved ID are preserved by transferring them to the "toID".
     *
     * @param originalTable the relation map to update
     * @param fromID ID which should be replaced
     * @param toID ID by which the "fromID" should be replaced
     * @throws ControllerException
     */
    private static void replaceIDInMap(Map originalTable, AbstractID fromID, AbstractID toID) throws ControllerException {
       HashSet tempSet;
       // Copy of relation table
       HashMap tempTable = new HashMap(originalTable);

       // Cycle through the table to check the from IDs
       Iterator tempTableIterator = tempTable.entrySet().iterator();
       while(tempTableIterator.hasNext() == true) {
           // Preparing...
           Map.Entry mapEntry = (Map.Entry)tempTableIterator.next();
           AbstractID currentID = (AbstractID)mapEntry.getKey();
           AristotleHashSet aristotleSet = (AristotleHashSet)mapEntry.getValue();

           // First maintain the "from" ID:
           if(currentID.equals(fromID) == true) {
               // The linked set object for toID must be merged with the "from" wherever it is possible:
                AristotleHashSet oldSet = (AristotleHashSet)originalTable.get(toID);

                // Either move the set to toID or merge it into the existing one
               if(oldSet == null) originalTable.put(toID, aristotleSet);
               else {
                   Iterator itm = aristotleSet.iterator();
                   while(itm.hasNext()) {
                       TypedAbstractID fromEntry = (TypedAbstractID)itm.next();
                       if(!oldSet.contains(fromEntry)) { oldSet.add(fromEntry); continue; }
                       // Same target in both sets: carry the link types over to the existing entry
                       Iterator ito = oldSet.iterator();
                       while(ito.hasNext()) {
                           TypedAbstractID toEntry = (TypedAbstractID)ito.next();
                           if(!toEntry.equals(fromEntry)) continue;
                           Iterator itl = fromEntry.getAllLinkTypes().iterator();
                           while(itl.hasNext()) toEntry.addLinkType((MetaLink)itl.next());
                       }
                   }
               }

               // The early return in replaceID for equal IDs keeps this remove from deleting the
               // set just stored under toID.
               originalTable.remove(currentID); // Remove the from, because its part was overwritten
           }

           // Now check all link IDs:
           boolean toIsPresent = false; boolean fromIsPresent = false;
           final Iterator it = aristotleSet.iterator();
           while(it.hasNext()) {
               final TypedAbstractID typedAbstractID = (TypedAbstractID)it.next();
               final AbstractID innerID = typedAbstractID.getAbstractID();

               // Check what kind of IDs were found
               if(innerID.equals(toID)) toIsPresent = true;
               if(innerID.equals(fromID)) fromIsPresent = true;

           }

           // Existing state of the IDs in the set
           if(toIsPresent) {
               if(fromIsPresent) {
                   // If both are present: Important cases:
                   // 1. Transfer all links types from the old position (from) to the new position (to)
                   // 2. Remove old position id (from)
                   // 3. Adding the link types to the new position

                   // Make a copy to avoid ConcurrentModificationExceptions during iterations
                   tempSet = new HashSet(aristotleSet);

                   ArrayList oldLinkTypes = new ArrayList();
                   // OK, both are present, so now:
                   Iterator it1 = tempSet.iterator();
                   while(it1.hasNext()) {
                        TypedAbstractID typedAbstractID = (TypedAbstractID)it1.next();
                        AbstractID innerID = typedAbstractID.getAbstractID();

                        if(innerID.equals(fromID)) {
                            // Get all link types from this structure. Checks will be done in the next loop
                            oldLinkTypes.addAll(typedAbstractID.getAllLinkTypes());
                            // The position 0 is irrelevant, because equality compares only the ID.
                            aristotleSet.remove(new TypedAbstractID(fromID, 0));
                        }
                    }

                   // Now adding the linktypes to the toID
                   Iterator it2 = aristotleSet.iterator();
                   while(it2.hasNext()) {
                        TypedAbstractID typedAbstractID = (TypedAbstractID)it2.next();
                        AbstractID innerID = typedAbstractID.getAbstractID();

                        // The link types collected from the removed fromID entry are merged into
                        // the existing toID entry, which keeps its own position.
                        if(innerID.equals(toID)) {
                            Iterator it21 = oldLinkTypes.iterator();
                            while(it21.hasNext()) {
                               MetaLink metaLink = (MetaLink)it21.next();
                               typedAbstractID.addLinkType(metaLink);
                           }
                       }

                    }
                } else {
                   // Only "to" is present, nothing to replace
                }
            } else {
                if(fromIsPresent == true) {
                    // If only the fromID is present: Replace it

                    // Make a copy to avoid ConcurrentModificationExceptions during iterations
                    tempSet = new HashSet(aristotleSet);

                    // OK, the from is present, so now:
                    Iterator it1 = tempSet.iterator();
                    while(it1.hasNext()) {
                        TypedAbstractID typedAbstractID = (TypedAbstractID)it1.next();
                        AbstractID innerID = typedAbstractID.getAbstractID();

                        if(innerID.equals(fromID)) {
                            // Here it is! replace the ID for all link types:
                            // 1. Save the link types and the position
                            HashSet oldLinkTypes = typedAbstractID.getAllLinkTypes();
                            // The position is carried over so the ordered getters keep the
                            // replaced link in the same place.
                            int position = typedAbstractID.getPosition();

                            // 2. remove the old ID
                            aristotleSet.remove(new TypedAbstractID(fromID, 0));

                            // 3. add the new ID and the link types here instead of the old ID
                            TypedAbstractID typedID = new TypedAbstractID(toID, position);

                            // add all the link types to the new ID
                            Iterator it21 = oldLinkTypes.iterator();
                            while(it21.hasNext()) {
                                MetaLink metaLink = (MetaLink)it21.next();
                                typedID.addLinkType(metaLink);
                            }

                            aristotleSet.add(typedID);
                        }
                   }
                }
            }
        }
    }

   /**
    * Print relation tables for debugging purposes
    * @return String containing all relation tables
    */
   public String toString() {
      StringBuffer sb = new StringBuffer("ARISTOTLE relation tables \n=========================");
      sb.append("\nReferences2References:\n");
      sb.append(referenceRelations.toString());
      sb.append("\nBioobjects2References:\n");
      sb.append(bioobjectReferenceRelations.toString());
      sb.append("\nReferences2Bioobjects:\n");
      sb.append(referenceBioobjectRelations.toString());
      sb.append("\nBioobjects2Bioobjects:\n");
      sb.append(bioobjectRelations.toString());
      sb.append("\nReferences:\n");
      final Iterator it = getAllReferenceIDs().iterator();

      while (it.hasNext()) {
         final ReferenceID referenceID = (ReferenceID)it.next();
         sb.append("ID: ");         sb.append(referenceID.toString()); sb.append("\n");
         // The IDs come from the store itself, so getReference finds an object for each one.
         sb.append(referenceStore.getReference(referenceID).toString());          sb.append("\n");
      }
      return sb.toString();
   }

   /**
    * Print relation tables as dot code for debugging purposes
    * @return String containing all relation tables
    */
   public String toDot() {
      StringBuffer sb = new StringBuffer("graph Aristotle { \n");
      sb.append("\tfontsize = 8; \n");
      sb.append("\tsize=\"30,90\";\n");

      // The container is shared across calls, so each call also writes label lines for nodes
      // collected by earlier calls.
      HashSet container = new HashSet();
      // bioobjectReferenceRelations is skipped because referenceBioobjectRelations mirrors it, so
      // each bioobject-reference edge is drawn once.
      relationToDotFormat(referenceRelations, container, sb);
      relationToDotFormat(bioobjectRelations, container, sb);
      relationToDotFormat(referenceBioobjectRelations, container, sb);
      sb.append("}");

      return sb.toString();
   }

   /**
    * Internal support method for <code>toDot()</code>.
    * Creates format for a special internal relation Map.
    *
    * @param relation Map to present
    * @param container setof already handled IDs
    * @param sb string buffer containing the output stream
    */
   private void relationToDotFormat(Map relation, Set container, StringBuffer sb) {

      Iterator it = relation.keySet().iterator();
      while (it.hasNext()) {
         final AbstractID abstractID = (AbstractID)it.next();
         container.add(abstractID);

         // The node name is the random value followed directly by the time value. A random value
         // of 12 and a time value of 345 give 12345.
         StringBuffer temp = new StringBuffer(String.valueOf(abstractID.getRandomValue()));
         temp.append(String.valueOf(abstractID.getTimeValue()));

         final AristotleHashSet set = (AristotleHashSet)relation.get(abstractID);
         Iterator it2 = set.iterator();
         while (it2.hasNext()) {
            sb.append("\t");
            sb.append(temp);
            sb.append(" -- ");

            final TypedAbstractID typedAbstractID = (TypedAbstractID)it2.next();
            final AbstractID refID = typedAbstractID.getAbstractID();
            sb.append( String.valueOf(refID.getRandomValue()));
            sb.append( String.valueOf(refID.getTimeValue()));
            sb.append(";\n");

            container.add(refID);
         }
      }

      final Iterator it1 = container.iterator();
      while (it1.hasNext()) {
         final AbstractID abstractID = (AbstractID)it1.next();

         sb.append("\t");
         sb.append(String.valueOf(abstractID.getRandomValue()));
         sb.append(String.valueOf(abstractID.getTimeValue()));
         sb.append(" ");
         sb.append("[label=\"");
         // Any ID that is not a ReferenceID is cast to BioobjectID for its label.
         if (abstractID instanceof ReferenceID)
            sb.append((PostgresController.chopClassName(((ReferenceID)abstractID).getType())));
         else
            sb.append(((BioobjectID)abstractID).getTypeString());
         sb.append("\"] ");
         sb.append(";\n");
      }
   }

    /**
     * This class compares two different TypedAbstractID in an ascending order based on their position values.
     * compare(TypedAbstractID, TypedAbstractID) is the main method from the interface java.util.Comparator
     *
     */
    private class PositionComparator implements Comparator {
        /**
         * Compares two objects on the level of linked positions in the internal datastructure.<br>
         * An object with a lower value in the position is smaller in the compare process.
         *
         * @param object1
         * @param object2
         * @return int containing integer comparison rank (0 for equal order)
         * @throws ClassCastException if the methods cannot handle the given objects.
         */
        public int compare(Object object1, Object object2) throws ClassCastException {
            // Check for class cast: Everything has to be able to cast.
            if(object1 instanceof TypedAbstractID && object2 instanceof TypedAbstractID) {
                // The same linked ID gives 0 whatever the positions are, so a TreeSet keeps at
                // most one entry per ID. Otherwise entries with a lower position sort first, for
                // example positions 2 and 5 give -3.
                TypedAbstractID ID1 = (TypedAbstractID)object1;
                TypedAbstractID ID2 = (TypedAbstractID)object2;

                // Difference of the positions decides the order
                int position = ID1.getPosition() - ID2.getPosition();

                // Same linked ID is treated as the same entry
                if(ID1.getAbstractID().equals(ID2.getAbstractID())) {
                    // ID1 and ID2 are equal
                    return 0;
                }

                // Different IDs at the same position never compare equal, so the TreeSet keeps
                // both. Their relative order then follows the HashSet iteration order and is
                // unspecified.
                if(position == 0) {
                    // Different IDs with the same position are still kept apart
                    return 1;
                }

                // Take the ordering from the difference of positions
                return position;
            }

            // Mixed element types are rejected. Sets passed to getOrderedSet must hold only
            // TypedAbstractIDs.
            throw new ClassCastException("Objects have to be instances of TypeAbstractID!");
        }
    }

   /**
    * Class holds reference objects and suplies access to them.
    * Provided methods deal with externalization as well.
    */
   private class ReferenceStore implements Externalizable {

      /**
       * Initial size for identity hash maps stored in <code>classMap</code>.
       */
      private static final int DEFAULT_IDENTITY_CACHE_SIZE = 100;

      /**
       * Store all references by their id
       */
      private transient Map idMap;

      /**
       * Store all references by their class name
       * Note, all references of the same class are stored in a
       * IdentityHashMap. This is done for efficient lookup based on reference object.
       */
      private transient Map classMap;

      /**
       * Creates a new reference store with a default initial size.
       * @see #DEFAULT_REFERENCE_MAP_SIZE
       */
      public ReferenceStore() {
         this(DEFAULT_REFERENCE_MAP_SIZE);
      }

      /**
       * Creates a new reference store with a given initial size.
       * @param initialSize
       */
      public ReferenceStore(int initialSize) {
         idMap = new HashMap(initialSize);
         // Class buckets are expected to be fewer than references. The default of 50 gives an
         // initial capacity of 10.
         classMap = new HashMap(initialSize/5);
      }

      /**
       * Add a reference to the Aristotle. Always generates a new ReferenceID for the reference
       * @param reference
       */
      ReferenceID addReference(Reference reference) throws ControllerException {
         String className = reference.getClass().getName();
         ReferenceID referenceID = new ReferenceID(className);
         addReference(referenceID, reference);
         return referenceID;

      }

      /**
       * Add a reference to the Aristotle with provided ReferenceID.<br>
       * If the provided ID was already used for another reference, the older
       * entry will be overwritten by the newer one!
       * @param referenceID a ReferenceID for the provided reference
       * @param reference a reference object
       */
      void addReference(ReferenceID referenceID, Reference reference) throws ControllerException {
         // Entries are filed under the class name carried by the ID, not the runtime class of the
         // reference object.
         String className = referenceID.getType();

         // get or create identity cache
         Map identityMap = (Map)classMap.get(className);
         if (identityMap == null) {
            // The identity map means two equal but distinct reference objects are looked up
            // separately.
            identityMap = new IdentityHashMap(DEFAULT_IDENTITY_CACHE_SIZE);
            classMap.put(className,identityMap);
         }

         // Add references
         identityMap.put(reference, referenceID);
         // idMap answers lookups by ID, and the identity map answers lookups by object. Both must
         // be updated together.
         idMap.put(referenceID, reference);
      }

      /**
       * Remove a reference from the store by its referenceID.
       *
       * @param referenceID ReferenceID of the Reference which should be deleted
       * @return true if the reference was removed
       */
      boolean removeReference(ReferenceID referenceID) {
         return removeReference( (Reference)idMap.get(referenceID) );
      }

      /**
       * Remove a reference from the store.
       *
       * @param reference A Reference object which should be deleted
       * @return true if the reference was removed
       */
      boolean removeReference(Reference reference) {
         // The bucket is chosen by the object's runtime class name, while addReference files it
         // under the ID's type. Removal and lookup by object only succeed when the two names are
         // the same, as they are for IDs made by addReference(Reference).
         String className = reference.getClass().getName();
         Map identityMap = (Map)classMap.get(className);
         if (identityMap == null) return false;
         ReferenceID refID = (ReferenceID)identityMap.get(reference);
         if (refID == null) return false;

         idMap.remove(refID);
         identityMap.remove(reference);

         return true;
      }

      /**
       * Return the reference object associated with this reference ID.
       * If <code>referenceID</code> is not known, null is returned.
       * @param referenceID
       */
      Reference getReference(ReferenceID referenceID) {
         return (Reference)idMap.get(referenceID);
      }

      /**
       * Get a list of all reference objects of one type
       * @return a list containing all found matching objects
       */
      List getReferences(String className) {
         // With a null name every stored reference is returned. Each call returns a new list.
         if (className == null) return new ArrayList(idMap.values());
         Map identityMap = (Map)classMap.get(className);
         if (identityMap == null) return new ArrayList();
         return new ArrayList(identityMap.keySet());
      }

      /**
       * Get Reference objects by a template.<br>
       * A reference is returned if the template is an instance of the reference's class.
       *
       * @param template a template object for searching for reference objects
       * @return a list containing all found matching objects
       */
      List getReferences(Reference template) {
         List returnList = new ArrayList();

         final Iterator it = idMap.values().iterator();
         while(it.hasNext()) {
            Reference reference = (Reference)it.next();

            // Matches when the template is an instance of the stored reference's class. With a
            // template of subclass B of A, references of class A and of class B are returned. A
            // null template matches nothing.
            if (reference.getClass().isInstance(template) == true) {
               returnList.add(reference);
            }
         }

         return returnList;
      }




      /**
       * Get reference ID associated with the given reference.
       * Tests for identity of the object rather then equality.
       * @param reference reference object
       */
      ReferenceID getReferenceID(Reference reference) {
         String className = reference.getClass().getName();
         Map identityMap = (Map)classMap.get(className);
         if (identityMap == null)
            return null;
         return (ReferenceID)identityMap.get(reference);
      }

      /**
       * Get reference IDs by a template.<br>
       * An ID is returned if the template is an instance of the class of its reference.
       *
       * @param template a templateObject for searching for reference IDs of a specific class
       * @return a ReferenceIDVector of mapped reference IDs for the provided objects
       */
      ReferenceIDVector getReferenceIDs(Reference template) {
         ReferenceIDVector returnVector = new ReferenceIDVector();

         final Iterator it = idMap.entrySet().iterator();
         while(it.hasNext()) {
            final Map.Entry mapEntry = (Map.Entry)it.next();
            final ReferenceID referenceID = (ReferenceID)mapEntry.getKey();
            final Object object = mapEntry.getValue();

            // Same matching rule as getReferences(Reference): the template must be an instance of
            // the stored object's class.
            if(object.getClass().isInstance(template) == true) {
               returnVector.add(referenceID);
            }
         }
         return returnVector;   // All found ReferenceIDs

      }


      /**
       * Get reference IDs by a type. A null class name returns all IDs.
       *
       * @param className The class name of the reference
       * @return a vector of ReferenceIds, empty if none are found
       */
      ReferenceIDVector getReferenceIDs(String className) {
         if (className == null) return new ReferenceIDVector(idMap.keySet());
         Map identityMap = (Map)classMap.get(className);
         if (identityMap == null) return new ReferenceIDVector();
         // The values of a class bucket are the IDs of that class's references.
         return new ReferenceIDVector(identityMap.values());
      }

      /**
       * Method replaces a ReferenceID in the ReferenceStore.
       *
       * @param fromID the ID which should be replaced
       * @param toID the ID for which the "fromID" should be replaced
       */
      void replaceID(ReferenceID fromID, ReferenceID toID) throws ControllerException {
          // fromID must map to a stored reference. An unknown ID yields null here and fails in
          // removeReference.
          if(fromID.equals(toID) == true) return;

         // Get reference which is mapped by "fromID"
         Reference reference = getReference(fromID);
         // Remove "old" reference
         removeReference(reference);
         // Add reference with new ID instead of "fromID"
         addReference(toID, reference);
      }

      /**
       * Internal method for ReferenceStore for re-reading aristotle product from a stream.
       * It will restore all internal relation maps about the references.
       *
       * @param in ObjectInput stream from which the data should be read
       */
      public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException {
         // Get size from ObjectInputStream
         int size = in.readInt();

         // classMap is not written to the stream. It is rebuilt here from the type carried by each
         // ID. A size of 3 gives an initial capacity of 0, which HashMap accepts.
         idMap = new HashMap(size);
         classMap = new HashMap(size/5);

         int iii = 0;
         // The post-increment test runs the body exactly size times. With size 2 the tests are
         // 0<2, 1<2 and 2<2.
         while(iii++ < size) {
            Object temp = in.readObject();
            ReferenceID refID = (ReferenceID)temp;
            temp = in.readObject();
            Reference ref = (Reference)temp;

            idMap.put(refID, ref);

            String className = refID.getType();
            Map identityMap = (Map)classMap.get(className);
            if(identityMap == null) {
                identityMap =  new IdentityHashMap();
                classMap.put(className,identityMap);
            }
            identityMap.put(ref, refID);
         }
      }

      /**
       * Internal method for ReferenceStore for writing aristotle product into a stream.
       *
       * @param out The ObjectOutput stream to which the internal data should be written to
       */
      public void writeExternal(ObjectOutput out) throws IOException {
         // Stream format: an int count, then each ID followed by its reference, which readExternal
         // reads back in pairs.
         Set set = idMap.entrySet();
         Iterator iterator;

         out.writeInt(set.size());
         iterator = set.iterator();

         while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            out.writeObject(entry.getKey());
            out.writeObject(entry.getValue());
         }
      }
   }
}
