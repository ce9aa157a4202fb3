/*
 * Thrown with a fixed message when an inheritance or complicated-field cycle is found.
 */
package uk.ac.ebi.aristotle.util.sql;

public class CycleException extends Model2PostgresException {
	public CycleException() {
		super("A cycle (inheritance or complicated field) has been detected by the program");
	}
}
