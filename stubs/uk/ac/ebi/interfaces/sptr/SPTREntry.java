/*
 * Stands in for the outside interface library (uk.ac.ebi.interfaces), which can't be had here.
 * Called members only: just what this project uses.
 */
package uk.ac.ebi.interfaces.sptr;

import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.feature.Feature;

/**
 * A Swiss-Prot or TrEMBL (SPTR) entry.
 */
public interface SPTREntry {

	void setProteinName(String name) throws SPTRException;

	String getProteinName() throws SPTRException;

	void addProteinSynonym(String synonym) throws SPTRException;

	String[] getProteinSynonyms() throws SPTRException;

	void addGene(Gene gene) throws SPTRException;

	Gene[] getGenes() throws SPTRException;

	/** Adds an organism by its scientific name (scientific true) or its common name. */
	void addOrganism(String name, boolean scientific) throws SPTRException;

	String[] getOrganismNames() throws SPTRException;

	void addCitation(Citation citation) throws SPTRException;

	Citation[] getCitations() throws SPTRException;

	void addComment(SPTRComment comment) throws SPTRException;

	SPTRComment[] getAllComments() throws SPTRException;

	void addFeature(Feature feature) throws SPTRException;

	Feature[] getFeatures() throws SPTRException;

	void addCrossReference(SPTRCrossReference sptrCrossReference) throws SPTRException;

	SPTRCrossReference[] getCrossReferences() throws SPTRException;

	void addKeyword(String keyword) throws SPTRException;

	String[] getKeywords() throws SPTRException;

	void setSequence(String sequence) throws SPTRException;

	String getSequence() throws SPTRException;
}
