package uk.ac.ebi.aristotle.util.sql;

/**
 * The settings of an RDBMSGateway. A data dump path switches the gateway to
 * dump mode.
 */
public class RDBMSGatewayParameters {

    private String dataDumpPath;
    private int objectCacheSize;
    private int queryCacheSize;
    private DatabaseOptions databaseOptions;

    /**
     * @return The directory for the dump files, or null if not in dump mode.
     */
    public String getDataDumpPath() {
        return dataDumpPath;
    }

    public void setDataDumpPath(String dataDumpPath) {
        this.dataDumpPath = dataDumpPath;
    }

    /**
     * @return The number of objects held by the ID cache.
     */
    public int getObjectCacheSize() {
        return objectCacheSize;
    }

    public void setObjectCacheSize(int objectCacheSize) {
        this.objectCacheSize = objectCacheSize;
    }

    /**
     * @return The number of query results held by the query cache.
     */
    public int getQueryCacheSize() {
        return queryCacheSize;
    }

    public void setQueryCacheSize(int queryCacheSize) {
        this.queryCacheSize = queryCacheSize;
    }

    public DatabaseOptions getDatabaseOptions() {
        return databaseOptions;
    }

    public void setDatabaseOptions(DatabaseOptions databaseOptions) {
        this.databaseOptions = databaseOptions;
    }
}
