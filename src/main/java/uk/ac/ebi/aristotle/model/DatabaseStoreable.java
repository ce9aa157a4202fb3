package uk.ac.ebi.aristotle.model;

/**
 * This is an interface meant to be implemented by classes 
 * interested in getting their data stored within the database.
 */
public interface DatabaseStoreable {

	/**
	 * Returns the default name of the database where
	 * information about the object can be found.
	 */
	public String getDatabaseName();
	/**
	 * Returns a String containing the web address
	 * of the database.
	 */
	public String getWWWLocation();
	/**
	 * Returns a String containing a description
	 * of the database.
	 */
	public String getDatabaseDescription();
	/**
	 * Returns a String containing the ftp address
	 * of the database.
	 */
	public String getFTPLocation();
	/**
	 * Returns true if there is a web address associated
	 * with the database.
	 */
	public boolean hasWWWLocation();
	/**
	 * Returns true if there is a ftp address associated 
	 * with the database.
	 */
	public boolean hasFTPLocation();
}
