package uk.ac.ebi.aristotle.util.sql;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A database connection as handed out by RDBMSGateway.getConnection; each
 * gateway implementation supplies its own.
 */
public interface GatewayConnection {

    public PreparedStatement prepareStatement(String sql) throws SQLException;

    public void commit() throws SQLException;

    public void rollback() throws SQLException;

    public void close() throws SQLException;
}
