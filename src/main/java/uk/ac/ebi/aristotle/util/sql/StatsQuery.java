package uk.ac.ebi.aristotle.util.sql;

/**
 * A statistics request given to RDBMSGateway.getStatistics; the gateway
 * implementation decides what it counts.
 */
public class StatsQuery {
}
