/*
 * Message-only exception extending DatabaseGenerationException; it adds no state of its own.
 */
package uk.ac.ebi.aristotle.util.sql;

public class Model2PostgresException extends DatabaseGenerationException {
    public Model2PostgresException(String message) {
        super(message);
    }
}
