package uk.ac.ebi.aristotle.util.sql;

/**
 * Thrown by RDBMSGateway for any failure of the database back end.
 */
public class RDBMSGatewayException extends Exception {

    public RDBMSGatewayException(String message) {
        super(message);
    }

    public RDBMSGatewayException(Throwable cause) {
        super(cause);
    }
}
