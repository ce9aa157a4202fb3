/*
 * Checked exception with a message, thrown by ClassTree when a node cannot be built.
 */
package uk.ac.ebi.aristotle.util.sql;

public class DatabaseGenerationException extends Exception
{
	public DatabaseGenerationException(String message)
	{
		super(message);
	}
}
