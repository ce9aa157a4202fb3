/*
 * Message-only subclass of Model2PostgresException; catching either parent type also catches it.
 */
package uk.ac.ebi.aristotle.util.sql;

public class OptionsException extends Model2PostgresException {
    public OptionsException(String message) {
        super(message);
    }
}
