package uk.ac.ebi.aristotle.model;

/**
 * A reference that names a bioobject (a gene, protein, organism, ...).
 * The controllers find the names of a bioobject through this interface.
 */
public interface Name {

	/**
	 * @return the name
	 */
	public String getName();
}
