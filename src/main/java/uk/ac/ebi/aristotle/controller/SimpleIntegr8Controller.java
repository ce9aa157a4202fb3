package uk.ac.ebi.aristotle.controller;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ContainerContentReference;
import uk.ac.ebi.aristotle.model.ContainerNameReference;
import uk.ac.ebi.aristotle.model.GeneNameReference;
import uk.ac.ebi.aristotle.model.Integr8Reference;
import uk.ac.ebi.aristotle.model.Name;
import uk.ac.ebi.aristotle.model.OrganismNameReference;
import uk.ac.ebi.aristotle.model.ProteinNameReference;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.RepliconNameReference;
import uk.ac.ebi.aristotle.model.SwissprotReference;

public class SimpleIntegr8Controller {
	/**
	 * 
	 * @param aristotle
	 * @param containerName name of the Bioobjectcontainer
	 * @param organismName name of the organism for instance: S.cerevisiae, Bacillus....
	 * @param repliconName name of the replicon (chromosome, plasmid...)
	 * @param geneName name of the gene 
	 * @param proteinName name of the protein
	 * @return referenceID referring to the INTEGR8 reference
	 */
	public static ReferenceID createIntegr8Reference(Aristotle aristotle, String containerName,String organismName, String repliconName, String geneName,String proteinName) throws ControllerException {
		// Created first so every bioobject found or made below can be related to it. This id is
		// also the return value.
		ReferenceID interactionRef=aristotle.createReference(new Integr8Reference());
			
		//protein?
		//validation: is the protein equal to inserted protein AND relates to corresponding organism
		ProteinNameReference pref=new ProteinNameReference(proteinName);
		// Both lookups run before anything is created, so the organism check below sees only what
		// already existed.
		BioobjectID protein = exists(aristotle,pref);
		OrganismNameReference orgRef=new OrganismNameReference(organismName);
		BioobjectID organism=exists(aristotle,orgRef);
		//protein
		if (protein!=null){
			if (organism!=null){
				//makesure that the protein relates to the correct organism
				HashSet orgs=aristotle.getRelatedBioobjects(protein);
				// A protein found by name is reused only if it is already related to the organism
				// that was found.
				boolean found=false;
				Iterator orgIter=orgs.iterator();
				while(orgIter.hasNext()){
					BioobjectID temp=(BioobjectID) orgIter.next();
					// Compares by identity, so only the very BioobjectID object the lookup
					// returned counts as a match.
					if (temp==organism) found=true;
				}
				//protein relates to another organism --> create a new protein
				if (found==false){
					  	// The name belongs to another organism's protein. A second protein is made
					  	// and named with the same ProteinNameReference.
					  	protein=aristotle.createBioobject(0);			
						ReferenceID pref2=aristotle.createReference(pref);
						aristotle.addRelation(protein,pref2);
				}
			}
			//if organism not exists, create a new one
			else{
				// Reached only when the protein exists and the organism does not. The new organism
				// is tied to it through the Integr8 reference and the container.
				organism=aristotle.createBioobject(7);
				ReferenceID orgRef2=aristotle.createReference(orgRef);
				aristotle.addRelation(organism,orgRef2);
			}
		
		}
		//protein not exists
		else{
		  	protein=aristotle.createBioobject(0);			
			ReferenceID pref2=aristotle.createReference(pref);
			aristotle.addRelation(protein,pref2);
			//create the organism if it does not exist yet
			if (organism==null){
				organism=aristotle.createBioobject(7);
				ReferenceID orgRef2=aristotle.createReference(orgRef);
				aristotle.addRelation(organism,orgRef2);
			}
		}
		//link to interaction
		aristotle.addRelation(organism,interactionRef);
		aristotle.addRelation(protein,interactionRef);

		//replicon?
		RepliconNameReference rref=new RepliconNameReference(repliconName);
		BioobjectID replicon = exists(aristotle,rref);
		//if not exists create a new replicon 
		if (replicon==null){
			 replicon=aristotle.createBioobject(2);
			 ReferenceID rref2=aristotle.createReference(rref);
			 aristotle.addRelation(replicon,rref2);
		}
		//link to interaction
		aristotle.addRelation(replicon,interactionRef);

		//gene
        GeneNameReference gref=new GeneNameReference(geneName);
        BioobjectID gene = exists(aristotle,gref);
    
        //if not exists create a new gene
		if (gene==null){
			gene=aristotle.createBioobject(3);			
			ReferenceID gref2=aristotle.createReference(gref);
			aristotle.addRelation(gene,gref2);
		}
		
		aristotle.addRelation(gene,interactionRef);


		//container
		
		 Vector bioobjectContainerContents=new Vector();
		// Create the containercontentrelation Organism-Replicon (has a)
		 ReferenceID orrRef=aristotle.createReference(new ContainerContentReference(organism,replicon,"has a"));
		 ReferenceID rgrRef=aristotle.createReference(new ContainerContentReference(replicon,gene,"expresses"));
		 ReferenceID gprRef=aristotle.createReference(new ContainerContentReference(gene,protein,"produces"));
		 //create the container with the containercontentrelations
		
		bioobjectContainerContents.add(orrRef);
		bioobjectContainerContents.add(rgrRef);
		bioobjectContainerContents.add(gprRef);

		// The three relations are added in chain order: organism has a replicon, replicon
		// expresses gene, gene produces protein.
		BioobjectID container = aristotle.createBioobjectContainer(bioobjectContainerContents);
		aristotle.addRelation(container,interactionRef);
			
		// The container is both related to the Integr8 reference and named by containerName.
		ReferenceID refContainerName = aristotle.createReference(new ContainerNameReference(containerName));
		aristotle.addRelation(container,refContainerName);
		
		return interactionRef;
	}
	
	
	  /**
	   * Returns the first bioobject referenced by the first stored name whose text equals
	   * namingRef.name, or null. Organism, protein, replicon and gene names are searched; any other Name
	   * yields null. A null name throws NullPointerException. A match that references no bioobject
	   * throws NoSuchElementException.
	   */
	  private static BioobjectID exists(Aristotle aristotle, Name namingRef){  
	  		//check if organism exists
				  if (namingRef instanceof OrganismNameReference){
					  OrganismNameReference o=(OrganismNameReference) namingRef;
					  Vector orgs=aristotle.getReferenceIDs(o);
				  	  for (int i=0;i<orgs.size();i++){
						  ReferenceID org=(ReferenceID) orgs.elementAt(i);
						  OrganismNameReference orgTemp=(OrganismNameReference) aristotle.getReference(org);
						  if (o.name.equals(orgTemp.name)){
							  HashSet t=aristotle.getReferencedBioobjects(org);
							  return (BioobjectID) t.iterator().next();}
					  }
					  return null;
				  } 
				  else if (namingRef instanceof ProteinNameReference){
					  ProteinNameReference p=(ProteinNameReference) namingRef;
					  Vector proteins=aristotle.getReferenceIDs(p);
				  	  for (int i=0;i<proteins.size();i++){
				  		  ReferenceID protein=(ReferenceID) proteins.elementAt(i);
						  ProteinNameReference pTemp=(ProteinNameReference) aristotle.getReference(protein);
						  if (p.name.equals(pTemp.name)){
							  HashSet t=aristotle.getReferencedBioobjects(protein);
							  return (BioobjectID) t.iterator().next();
						  }
				  	  }
					  return null;
				  }
				  else if (namingRef instanceof RepliconNameReference || namingRef instanceof GeneNameReference){
					  Vector names=aristotle.getReferenceIDs((Reference) namingRef);
				  	  for (int i=0;i<names.size();i++){
				  		  ReferenceID name=(ReferenceID) names.elementAt(i);
						  if (namingRef.getName().equals(((Name) aristotle.getReference(name)).getName())){
							  HashSet t=aristotle.getReferencedBioobjects(name);
							  return (BioobjectID) t.iterator().next();
						  }
				  	  }
					  return null;
				  }
				  else{
					  return null;
				  }
	  }

	  /**
	   * Returns the first SwissprotReference, in the order getReferences lists them, that
	   * references the protein (bioobject type 0) of the Integr8 reference iID, or null when none
	   * does.
	   */
	  public static ReferenceID getSwissprotEntry(Aristotle aristotle,ReferenceID iID) {
		  Vector reference=aristotle.getReferenceIDs(new SwissprotReference());
		  HashSet bioobjects=aristotle.getReferencedBioobjects(iID);
		  for (int i=0;i<reference.size();i++){
			  Iterator it=aristotle.getReferencedBioobjects((ReferenceID) reference.get(i)).iterator();
			  while (it.hasNext()){
				  BioobjectID protein=(BioobjectID) it.next();
				  if (protein.getType()==0 && bioobjects.contains(protein)) return (ReferenceID) reference.get(i);
			  }
		  }
		  return null;

	  }
}
