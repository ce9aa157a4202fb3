package uk.ac.ebi.aristotle.controller;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.collections.LRUMap;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sql.CountedObject;
import uk.ac.ebi.aristotle.util.sql.GatewayConnection;
import uk.ac.ebi.aristotle.util.sql.ObjectCounter;
import uk.ac.ebi.aristotle.util.sql.PathElement;
import uk.ac.ebi.aristotle.util.sql.Query;
import uk.ac.ebi.aristotle.util.sql.RDBMSGatewayException;
import uk.ac.ebi.aristotle.util.sql.RDBMSGatewayParameters;
import uk.ac.ebi.aristotle.util.sql.SchemaGenerator;
import uk.ac.ebi.aristotle.util.sql.SearchPath;
import uk.ac.ebi.aristotle.util.sql.StatsQuery;

public abstract class RDBMSGateway {

    /** ORACLE gateway mode. */
    public static final int MODE_ORACLE = 1;

    /** POSTGRESQL gateway mode. */
    public static final int MODE_POSTGRESQL = 2;

    /** Grid-View sorting mode. */
    public static final int GRID_VIEW_UNSORTRED = 0;

    public static final int GRID_VIEW_SORT_ID = 1;

    public static final int GRID_VIEW_SORT_AC = 2;

    public static final int GRID_VIEW_SORT_DE = 3;

    public static final int GRID_VIEW_SORT_OS = 4;

    public static final int GRID_VIEW_SORT_OC = 5;

    public static final int GRID_VIEW_SORT_SQ = 6;

    public static final int GRID_VIEW_SORT_KW = 7;

    public static final int GRID_VIEW_SORT_GN = 8;

    /** Field separator used in the dump files. */
    protected static final char DATA_SEPARATOR = '\u0001';

    /** Maximum number of connection retries. */
    protected static final int MAX_CONNECTION_RETRIES = 30;

    /** Default link type used for relation lookups. */
    protected static MetaLink metaLink = new MetaLink();

    /** Set of exceptions for the ref2bio table. */
    protected static final HashSet REF2BIO_EXCEPTIONS_SET = new HashSet();

    /** Query Limit for the token query tables. */
    protected static final int TOKEN_TABLE_QUERY_LIMIT = 20;

    ///////////////////////////////////////////////////////////////////////////
    // Non-static member variables.
    ///////////////////////////////////////////////////////////////////////////

    protected boolean showQueries;

    /** Flag for the dump mode. */
    protected boolean isDumpMode;

    /** Parameters. */
    protected RDBMSGatewayParameters parameters;

    /** Array separator. */
    protected char arraySeperator;

    /** Map for the dump file. */
    protected Map dumpFiles;

    /** Table lookup tables. */
    protected Map tableNameLookUp;
    protected Map tableIDLookUp;

    /** Unique entites. */
    protected Set uniqueEntitySet;

    /** Schemagenerator. */
    protected SchemaGenerator schemaGenerator;

    /** Set of excluded class names. */
    protected Set excludedClassNamesSet;

    /** Uniprot release statistics. */
    protected UniprotStatistics uniprotStatistics;

    /** In-memory ID cache. */
    protected Map idCache;

    /** Query cache. */
    protected Map queryCache;

    protected LinkedList databaseIDs;
    protected LinkedList linkIDs;
    protected LinkedList objectIDs;

    /** Table ID Cache. */
    protected Map cacheIDPool;

    /** Set of stopwords. */
    protected Set stopwords;

    ///////////////////////////////////////////////////////////////////////////
    // Abstract methods.
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Copies an existing RDBMSGateway set.
     *
     * @param setID ID to be copied.
     * @return The ID of the new copied set.
     * @throws RDBMSGatewayException
     */
    public abstract SetID copySet(SetID setID) throws RDBMSGatewayException;

    /**
     * Deletes a RDBMSGateway set.
     *
     * @param setID ID to be deleted.
     * @return True if deletion is succesfull.
     * @throws RDBMSGatewayException
     */
    public abstract boolean deleteSet(SetID setID) throws RDBMSGatewayException;

    /**
     * Merges the two given SetIDs and returns a newly created SetID containing the result of the merge.
     *
     * @param setA First "to-be-merged" SetID.
     * @param setB Second "to-be-merged" SetID.
     * @return The merged SetID.
     * @throws RDBMSGatewayException
     */
    public abstract SetID mergeSets(SetID setA, SetID setB) throws RDBMSGatewayException;

    /**
     * Intersects the two given SetIDs and returns a newly created SetID containing the result of the intersection.
     *
     * @param setA First "to-be-intersected" SetID.
     * @param setB Second "to-be-intersected" SetID.
     * @return The intersected SetID.
     * @throws RDBMSGatewayException
     */
    public abstract SetID intersectSets(SetID setA, SetID setB) throws RDBMSGatewayException;

    /**
     * Subtracts setB from SetA  and returns a newly created SetID containing the result of the subtraction.
     *
     * @param setA SetID from which setB will be subtracted.
     * @param setB Second "to-be-subtracted" SetID.
     * @return The subtrated SetID.
     * @throws RDBMSGatewayException
     */
    public abstract SetID subtractSets(SetID setA, SetID setB) throws RDBMSGatewayException;

    /**
     * Xor's the two given SetIDs and returns a newly created SetID containing the result of the xor.
     *
     * @param setA
     * @param setB
     * @return
     * @throws RDBMSGatewayException
     */
    public abstract SetID xorSets(SetID setA, SetID setB) throws RDBMSGatewayException;

    /**
     * Returns a Statistics Object for the given class name.
     * @param setID
     * @param stats
     * @param orderClause
     * @param countDB_IDs
     * @return The generated Stats-Object.
     * @throws RDBMSGatewayException
     */
    public abstract ObjectCounter getStatistics(SetID setID, StatsQuery stats, Query orderClause,
            boolean countDB_IDs) throws RDBMSGatewayException;

    /**
     * Returns a List of Aristotle instances for the given SetID.
     * @param setID
     * @param max
     * @param offSet
     * @return The list of Aristotle instances.
     * @throws RDBMSGatewayException
     */
    public abstract List getAristotleObjects(SetID setID, int max, int offSet) throws RDBMSGatewayException;

    /**
     * Returns a database connection.
     * @return The database connection.
     * @throws RDBMSGatewayException
     */
    public abstract GatewayConnection getConnection() throws RDBMSGatewayException;

    /**
     * Partitions all relation tables of this default scheme.
     * @throws RDBMSGatewayException
     */
    public void partitionRelationTables() throws RDBMSGatewayException {
        partitionRelationTables(1);
    }

    /**
     * Partitions all relation tables of this default scheme.
     * @throws RDBMSGatewayException
     */
    public abstract void partitionRelationTables(int numRanges) throws RDBMSGatewayException;

    /**
     * Returns an FTSResult object for full text search engine.
     * @param interfaceName
     * @param searchString
     * @return
     * @throws RDBMSGatewayException
     */
    public abstract FTSResult newFullTextSearch(Class interfaceName, String searchString)
            throws RDBMSGatewayException;

    /**
     * Returns a data vector for the Grid-view data Table.
     * @param setID
     * @param min
     * @param max
     * @param reverse
     * @param sortMode
     * @return
     * @throws RDBMSGatewayException
     */
    public abstract List getGridViewData(SetID setID, int sortMode, int min, int max, boolean reverse)
            throws RDBMSGatewayException;

    /**
     * Returns the schema name of this gateway implementation.
     * @return
     * @throws RDBMSGatewayException
     */
    public abstract String getSchemaName() throws RDBMSGatewayException;

    /**
     * Returns the names of all defined exceptions in the exception table.
     * @return
     * @throws RDBMSGatewayException
     */
    public abstract String[] getExceptions() throws RDBMSGatewayException;

    /**
     * Returns the exception text for the given exception name.
     * @param exceptionName
     * @return
     * @throws RDBMSGatewayException
     */
    public abstract String getExceptionText(String exceptionName) throws RDBMSGatewayException;

    /**
     * Returns the exception entries for the given exception name.
     * @param exceptionName
     * @return
     * @throws RDBMSGatewayException
     */
    public abstract String getExceptionEntry(String exceptionName) throws RDBMSGatewayException;

    protected abstract SetID newSet(SearchPath path, Query where, Query linkcriteria, boolean reverse)
            throws RDBMSGatewayException;

    /**
     * Converts a byte array into the corresponding String representation.
     * @param bytes
     * @return
     * @throws RDBMSGatewayException
     */
    protected abstract String convertBytes(byte bytes[]) throws RDBMSGatewayException;

    protected abstract String getEOL();

    protected abstract void fetchSequenceIDs(GatewayConnection connection, LinkedList list, String databaseSequence,
            int sequenceSize) throws RDBMSGatewayException;

    protected abstract void loadStopWords(String filename) throws RDBMSGatewayException;

    ///////////////////////////////////////////////////////////////////////////
    // Query and search path factories.
    ///////////////////////////////////////////////////////////////////////////

    /** Cached SPTRLink class. */
    static Class sptrLinkClass;

    /** Cached UniparcLink class. */
    static Class uniparcLinkClass;

    /** Cached SwissprotReference class. */
    static Class swissprotReferenceClass;

    /** Cached TremblReference class. */
    static Class tremblReferenceClass;

    /** Cached SPTRReference class. */
    static Class sptrReferenceClass;

    /** Cached UniparcReference class. */
    static Class uniparcReferenceClass;

    /** Cached Collection class. */
    static Class collectionClass;

    /**
     * Loads the class with the given name; a missing class is reported as NoClassDefFoundError.
     * @param className
     * @return
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

    /**
     * Creates Query for the SPTRLink class.
     * @return
     */
    public static Query createSPTRLinkQuery() {
        return new Query(sptrLinkClass == null ? (sptrLinkClass = loadClass("uk.ac.ebi.aristotle.model.sptr.SPTRLink"))
                : sptrLinkClass);
    }

    /**
     * Creates Query for the UniParcLink class.
     * @return
     */
    public static Query createUniParcLinkQuery() {
        return new Query(uniparcLinkClass == null ?
                (uniparcLinkClass = loadClass("uk.ac.ebi.aristotle.model.uniparc.UniparcLink")) : uniparcLinkClass);
    }

    /**
     * Creates Searchpath for the SwissprotReference class.
     * @return
     */
    public static SearchPath createSwissprotSearchPath() {
        PathElement spElement = new PathElement(swissprotReferenceClass == null ? (swissprotReferenceClass = loadClass(
                "uk.ac.ebi.aristotle.model.sptr.SwissprotReference")) : swissprotReferenceClass);
        return new SearchPath(new PathElement[]{spElement});
    }

    /**
     * Creates Searchpath for the TremblReference class.
     * @return
     */
    public static SearchPath createTremblSearchPath() {
        PathElement trElement = new PathElement(tremblReferenceClass == null ? (tremblReferenceClass = loadClass(
                "uk.ac.ebi.aristotle.model.sptr.TremblReference")) : tremblReferenceClass);
        return new SearchPath(new PathElement[]{trElement});
    }

    /**
     * Creates Searchpath for the SPTRReference class.
     * @return
     */
    public static SearchPath createSPTRSearchPath() {
        PathElement spElement = new PathElement(sptrReferenceClass == null ? (sptrReferenceClass = loadClass(
                "uk.ac.ebi.aristotle.model.sptr.SPTRReference")) : sptrReferenceClass);
        return new SearchPath(new PathElement[]{spElement});
    }

    /**
     * Creates Searchpath for the UniparcReference class.
     * @return
     */
    public static SearchPath createUniParcSearchPath() {
        PathElement sptrElement = new PathElement(uniparcReferenceClass == null ?
                (uniparcReferenceClass = loadClass("uk.ac.ebi.aristotle.model.uniparc.UniparcReference")) :
                uniparcReferenceClass);
        return new SearchPath(new PathElement[]{sptrElement});
    }

    ///////////////////////////////////////////////////////////////////////////
    // Factory method.
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returms a RDBMSGateway instance.
     * @param mode
     * @param parameters
     * @return
     */
    public static RDBMSGateway createNewGateway(int mode, RDBMSGatewayParameters parameters) {
        RDBMSGateway returnValue;
        try {
            if (parameters == null) {
                throw new RDBMSGatewayException("RDBMSParameters not specified!");
            }
            switch (mode) {
            case MODE_ORACLE:
                returnValue = new OracleGateway(parameters);
                break;
            case MODE_POSTGRESQL:
                throw new UnsupportedOperationException("Class not implemented!");
            default:
                throw new RDBMSGatewayException("Unknown database mode: " + mode);
            }
        }
        catch (RDBMSGatewayException ex) {
            ex.printStackTrace();
            returnValue = null;
        }
        return returnValue;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constructor.
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     */
    protected RDBMSGateway(RDBMSGatewayParameters parameters) throws RDBMSGatewayException {
        this.parameters = parameters;
        showQueries = false;
        cacheIDPool = new HashMap();
        tableNameLookUp = new HashMap();
        tableIDLookUp = new HashMap();
        dumpFiles = new HashMap();
        uniprotStatistics = new UniprotStatistics();
        arraySeperator = (char) 0x07;
        if (this.parameters.getDataDumpPath() != null) {
            AbstractID.setExternalIDSource(this);
            linkIDs = new LinkedList();
            objectIDs = new LinkedList();
            databaseIDs = new LinkedList();
            excludedClassNamesSet = new HashSet();
            isDumpMode = true;
            idCache = new LRUMap(this.parameters.getObjectCacheSize());
            String dumpPath = this.parameters.getDataDumpPath();
            try {
                File dumpPathFile = new File(dumpPath);
                if (!dumpPathFile.exists()) {
                    dumpPathFile.mkdirs();
                }
                if (dumpPathFile.isFile()) {
                    throw new RDBMSGatewayException("Given directory name points to a file: " + dumpPath);
                }
                else {
                    // Open all relation files..
                    String relationTable;
                    BufferedWriter bwriter;
                    for (int i = 0; i < SchemaGenerator.RELATION_TABLES.length; i++) {
                        relationTable = SchemaGenerator.RELATION_TABLES[i];
                        bwriter = new BufferedWriter(new FileWriter(new File(dumpPath, relationTable + ".dat")));
                        bwriter.flush();
                        dumpFiles.put(relationTable, bwriter);
                    }
                    // db_id2lo_id
                    BufferedWriter dbid2loidBwriter = new BufferedWriter(new FileWriter(new File(dumpPath,
                            "db_id2lo_id.dat")));
                    dbid2loidBwriter.flush();
                    // objects
                    BufferedWriter objectBwriter = new BufferedWriter(new FileWriter(new File(dumpPath, "objects.dat")));
                    objectBwriter.flush();
                    dumpFiles.put("db_id2lo_id", dbid2loidBwriter);
                    dumpFiles.put("objects", objectBwriter);
                }
            }
            catch (IOException ex) {
                throw new RDBMSGatewayException(ex);
            }
        }
        else {
            queryCache = Collections.synchronizedMap(new LRUMap(this.parameters.getQueryCacheSize()));
            idCache = Collections.synchronizedMap(new LRUMap(this.parameters.getObjectCacheSize()));
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public methods.
    ///////////////////////////////////////////////////////////////////////////

    public void showQueries(boolean show) {
        showQueries = show;
    }

    public String getSetName(SetID setID) throws RDBMSGatewayException {
        if (setID == null) {
            throw new RDBMSGatewayException("setID = null!");
        }
        return getTableName(setID.getTargetID());
    }

    public UniprotStatistics getUniprotStatistics() {
        return uniprotStatistics;
    }

    /**
     * Returns a new SetID for the given query. Uses the standard SPTR search path.
     * @param where
     * @return The corresponding SetID.
     * @throws RDBMSGatewayException
     */
    public SetID newSet(Query where) throws RDBMSGatewayException {
        SearchPath p = createSPTRSearchPath();
        Query linkQ = createSPTRLinkQuery();
        return newSet(p, where, linkQ, false);
    }

    /**
     * Returns a new SetID for the given query. Uses the standard SPTR search path.
     * @param where
     * @param linkCriteria
     * @return The corresponding SetID.
     * @throws RDBMSGatewayException
     */
    public SetID newSet(Query where, Query linkCriteria) throws RDBMSGatewayException {
        SearchPath p = createSPTRSearchPath();
        return newSet(p, where, linkCriteria, false);
    }

    /**
     * Returns a new SetID for the given query.
     * @param path
     * @param where
     * @param linkCriteria
     * @return The corresponding SetID.
     * @throws RDBMSGatewayException
     */
    public SetID newSet(SearchPath path, Query where, Query linkCriteria) throws RDBMSGatewayException {
        return newSet(path, where, linkCriteria, false);
    }

    /**
     * Returns a new SetID for the given query.
     * Returns the objects to which the given results are related to.
     * @param path
     * @param where
     * @param linkCriteria
     * @return The corresponding SetID.
     * @throws RDBMSGatewayException
     */
    public SetID newReverseSet(SearchPath path, Query where, Query linkCriteria) throws RDBMSGatewayException {
        return newSet(path, where, linkCriteria, true);
    }

    /**
     * Dumps an Aristotle object into the data dump files.
     * @param aristotle
     * @return
     * @throws IOException
     * @throws RDBMSGatewayException
     */
    public int dumpAristotle(Aristotle aristotle) throws IOException, RDBMSGatewayException {
        if (parameters.getDataDumpPath() == null) {
            throw new RDBMSGatewayException(
                    "No path for data dumping is set. Please specify one by using setDataDumpPath in RDBMSGatewayParameters!");
        }
        int oid = 0;
        try {
            oid = dumpAristotleObject(aristotle);
            Iterator it;
            ReferenceIDVector refSet = aristotle.getAllReferenceIDs();
            BufferedWriter file = (BufferedWriter) dumpFiles.get("db_id2lo_id");
            ReferenceID referenceID;
            Reference reference;
            BioobjectIDVector bioSet;
            BioobjectID newBioobjectID;
            Collection oColl;
            ReferenceID newReferenceID;
            it = refSet.iterator();
            while (it.hasNext()) {
                referenceID = (ReferenceID) it.next();
                reference = aristotle.getReference(referenceID);
                if (excludedClassNamesSet.contains(reference.getClass().getName())) {
                    continue;
                }
                int dbID = (int) referenceID.getRandomValue();
                int objectID = dumpObject(referenceID, reference);
                if (objectID != dbID) {
                    // Create a new ID with our ID database ID:
                    newReferenceID = new ReferenceID(0L, objectID, referenceID.getType());
                    aristotle.replaceID(referenceID, newReferenceID);
                }
                file.write(String.valueOf(objectID));
                file.write(DATA_SEPARATOR);
                file.write(String.valueOf(oid));
                file.write(getEOL());
            }
            bioSet = aristotle.getAllBioobjectIDs();
            it = bioSet.iterator();
            while (it.hasNext()) {
                newBioobjectID = (BioobjectID) it.next();
                oColl = aristotle.getOrderedRelatedBioobjects(newBioobjectID, metaLink);
                dumpRelation(aristotle, newBioobjectID, "bio2bio", oColl);
            }
            refSet = aristotle.getAllReferenceIDs();
            it = refSet.iterator();
            while (it.hasNext()) {
                referenceID = (ReferenceID) it.next();
                oColl = aristotle.getOrderedReferenceRelations(referenceID, metaLink);
                dumpRelation(aristotle, referenceID, "ref2ref", oColl);
                oColl = aristotle.getOrderedReferencedBioobjects(referenceID, metaLink);
                dumpRelation(aristotle, referenceID, "ref2bio", oColl);
            }
        }
        catch (Exception ex) {
            throw new RDBMSGatewayException(ex);
        }
        return oid;
    }

    /**
     * Closes the gateway.
     * @throws RDBMSGatewayException
     */
    public void closeGateway() throws RDBMSGatewayException {
        try {
            BufferedWriter bufferedWriter;
            for (Iterator it = dumpFiles.values().iterator(); it.hasNext(); ) {
                bufferedWriter = (BufferedWriter) it.next();
                bufferedWriter.close();
            }
        }
        catch (IOException ex) {
            throw new RDBMSGatewayException(ex);
        }
    }

    /**
     * Commits an Aristotle object into the database. This implementation returns -1.
     * @param aristotle
     * @return
     * @throws RDBMSGatewayException
     */
    public int commitAristotle(Aristotle aristotle) throws RDBMSGatewayException {
        return -1;
    }

    public Reference retrieveReference(int db_id) throws RDBMSGatewayException {
        String schemaName = getSchemaName();
        StringBuffer selectStatement = new StringBuffer("SELECT table_type FROM ");
        selectStatement.append(schemaName);
        selectStatement.append(".reference WHERE db_id = ?");
        GatewayConnection tempConnection = null;
        Class clazz = null;
        try {
            tempConnection = getConnection();
            PreparedStatement preparedStatement = tempConnection.prepareStatement(selectStatement.toString());
            preparedStatement.setInt(1, db_id);
            ResultSet rs = preparedStatement.executeQuery();
            if (rs.next()) {
                int tableType = rs.getInt(1);
                if (rs.next()) {
                    rs.close();
                    preparedStatement.close();
                    throw new RDBMSGatewayException("Error! Given ID " + db_id + " is not unique!");
                }
                clazz = Class.forName("uk.ac.ebi.aristotle.model." + getTableName(tableType));
            }
            // Close resources.
            rs.close();
            preparedStatement.close();
            // Close connection.
            tempConnection.close();

            return retrieveReference(db_id, clazz);
        }
        catch (Exception ex) {
            if (tempConnection != null) {
                try {
                    tempConnection.close();
                }
                catch (SQLException sqlex) {
                    throw new RDBMSGatewayException(sqlex);
                }
            }
            throw new RDBMSGatewayException(ex.getMessage());
        }
    }

    public Reference retrieveReference(int db_id, Class anyClass) throws RDBMSGatewayException {
        if (anyClass == null) {
            return null;
        }
        String schemaName = getSchemaName();
        StringBuffer selectStatement;
        // Generate select statement.
        selectStatement = new StringBuffer("SELECT * FROM ");
        selectStatement.append(schemaName);
        selectStatement.append(".");
        selectStatement.append(SchemaGenerator.removePackageNames(anyClass.getName()));
        selectStatement.append(" WHERE db_id = ?");
        GatewayConnection tempConnection = null;
        Object returnObject = null;
        try {
            // Retrieve fields.
            List allClasses = SchemaGenerator.getAllSuperClasses(anyClass);
            allClasses.add(anyClass);
            Field[] fields;
            Field field;
            int modifiers;
            List allFields = new ArrayList();
            for (Iterator it = allClasses.iterator(); it.hasNext(); ) {
                Class aClass = (Class) it.next();
                fields = aClass.getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    field = fields[i];
                    modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                        allFields.add(field);
                    }
                }
            }
            tempConnection = getConnection();
            PreparedStatement preparedStatement = tempConnection.prepareStatement(selectStatement.toString());
            preparedStatement.setInt(1, db_id);
            ResultSet rs = preparedStatement.executeQuery();
            if (rs.next()) {
                returnObject = anyClass.newInstance();
                // Now iterate over all fields and set the corresponding data field in the instance.
                String fieldName;
                String fieldTypeName;
                Object dataObject;
                Collection c;
                String collectionString;
                StringTokenizer tokenizer;
                String token;
                for (Iterator it3 = allFields.iterator(); it3.hasNext(); ) {
                    field = (Field) it3.next();
                    field.setAccessible(true);
                    Class fieldType = field.getType();
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(field.getName());
                    buffer.append("_");
                    fieldName = buffer.toString();
                    fieldTypeName = fieldType.getName();
                    if (fieldType.isPrimitive()) {
                        if (fieldTypeName.equals("int")) {
                            field.setInt(returnObject, rs.getInt(fieldName));
                        }
                        else if (fieldTypeName.equals("long")) {
                            field.setLong(returnObject, rs.getLong(fieldName));
                        }
                        else if (fieldTypeName.equals("boolean")) {
                            field.setBoolean(returnObject, rs.getString(fieldName).equals("Y"));
                        }
                        else if (fieldTypeName.equals("byte")) {
                            field.setByte(returnObject, rs.getByte(fieldName));
                        }
                        else if (fieldTypeName.equals("char")) {
                            field.setChar(returnObject, rs.getString(fieldName).charAt(0));
                        }
                        else if (fieldTypeName.equals("double")) {
                            field.setDouble(returnObject, rs.getDouble(fieldName));
                        }
                        else if (fieldTypeName.equals("float")) {
                            field.setFloat(returnObject, rs.getFloat(fieldName));
                        }
                        else if (fieldTypeName.equals("short")) {
                            field.setShort(returnObject, rs.getShort(fieldName));
                        }
                        else {
                            rs.close();
                            preparedStatement.close();
                            tempConnection.close();
                            throw new RDBMSGatewayException("Internal Error! Unknown primitive type: " + fieldTypeName);
                        }
                    }
                    else {
                        dataObject = rs.getObject(fieldName);
                        if (dataObject == null) {
                            continue;
                        }
                        if ((collectionClass == null ?
                                (collectionClass = loadClass("java.util.Collection")) : collectionClass)
                                .isAssignableFrom(field.getType())) {
                            c = new ArrayList();
                            collectionString = (String) dataObject;
                            tokenizer = new StringTokenizer(collectionString, Character.toString(arraySeperator));
                            while (tokenizer.hasMoreTokens()) {
                                token = tokenizer.nextToken().trim();
                                c.add(token);
                            }
                            field.set(returnObject, c);
                        }
                        else {
                            field.set(returnObject, dataObject);
                        }
                    }
                }
            }
            // Close resources.
            rs.close();
            preparedStatement.close();
            // Close connection.
            tempConnection.close();
            return (Reference) returnObject;
        }
        catch (Exception ex) {
            if (tempConnection != null) {
                try {
                    tempConnection.close();
                }
                catch (SQLException sqlex) {
                    throw new RDBMSGatewayException(sqlex);
                }
            }
            throw new RDBMSGatewayException(ex);
        }
    }

    protected int getTableID(String tableName) throws RDBMSGatewayException {
        Integer id = (Integer) tableNameLookUp.get(tableName);
        if (id == null) {
            throw new RDBMSGatewayException("Table name not in lookup table: " + tableName);
        }
        return (int) ((Integer) id).intValue();
    }

    protected String getTableName(int id) throws RDBMSGatewayException {
        Integer idInteger = new Integer(id);
        String tableName = (String) tableIDLookUp.get(idInteger);
        if (tableName == null) {
            throw new RDBMSGatewayException("Table ID not in lookup table: " + id);
        }
        return tableName;
    }

    protected int dumpAristotleObject(Aristotle aristotle) throws RDBMSGatewayException, IOException {
        GatewayConnection keyConnection = getConnection();
        int oid;
        try {
            oid = getNextObjectKey(keyConnection);
        }
        finally {
            try {
                keyConnection.close();
            }
            catch (SQLException sqlex) {
                throw new RDBMSGatewayException(sqlex);
            }
        }
        BufferedWriter objectFile = (BufferedWriter) dumpFiles.get("objects");
        // Serialize aristotle file..
        ByteArrayOutputStream bostream = new ByteArrayOutputStream();
        final GZIPOutputStream gzostream = new GZIPOutputStream(bostream);
        final ObjectOutputStream oostream = new ObjectOutputStream(gzostream);
        oostream.writeObject(aristotle);
        gzostream.finish();
        objectFile.write(String.valueOf(oid));
        objectFile.write(DATA_SEPARATOR);
        objectFile.write(convertBytes(bostream.toByteArray()));
        objectFile.write(getEOL());
        gzostream.close();
        return oid;
    }

    protected void dumpRelation(Aristotle aristotle, AbstractID abstractID, String tableName, Collection relation)
            throws RDBMSGatewayException, IOException {
        BufferedWriter file = (BufferedWriter) dumpFiles.get(tableName);
        int i = 0;
        if (abstractID instanceof ReferenceID) {
            String className = ((ReferenceID) abstractID).getType();
            if (excludedClassNamesSet.contains(className)) {
                return;
            }
        }
        for (Iterator it = relation.iterator(); it.hasNext(); i++) {
            AbstractID toAbstractID = (AbstractID) it.next();
            if (toAbstractID instanceof ReferenceID) {
                String className = ((ReferenceID) toAbstractID).getType();
                if (excludedClassNamesSet.contains(className)) {
                    continue;
                }
            }
            Vector linkTypes = aristotle.getLinkTypes(abstractID, toAbstractID, new MetaLink());
            for (Iterator linkIt = linkTypes.iterator(); linkIt.hasNext(); ) {
                MetaLink metaLink = (MetaLink) linkIt.next();
                String linkName = SchemaGenerator.removePackageNameModelPrefix(metaLink.getClass().getName());
                int linkNumber = dumpObject(null, metaLink);
                file.write(String.valueOf(toDBID(abstractID)));
                file.write(DATA_SEPARATOR);
                // ID Type
                if (abstractID instanceof ReferenceID) {
                    String className = ((ReferenceID) abstractID).getType();
                    file.write(String
                            .valueOf(getTableID(SchemaGenerator.removePackageNameModelPrefix(className))));
                }
                else {
                    file.write(String.valueOf(((BioobjectID) abstractID).getType()));
                }
                file.write(DATA_SEPARATOR);
                file.write(String.valueOf(toDBID(toAbstractID)));
                file.write(DATA_SEPARATOR);
                // Type
                if (toAbstractID instanceof ReferenceID) {
                    String className = ((ReferenceID) toAbstractID).getType();
                    file.write(String
                            .valueOf(getTableID(SchemaGenerator.removePackageNameModelPrefix(className))));
                }
                else {
                    file.write(String.valueOf(((BioobjectID) toAbstractID).getType()));
                }
                file.write(DATA_SEPARATOR);
                // Sort Order
                file.write(String.valueOf(i));
                file.write(DATA_SEPARATOR);
                file.write(String.valueOf(linkNumber));
                file.write(DATA_SEPARATOR);
                // Link Type
                file.write(String.valueOf(getTableID(linkName)));
                file.write(getEOL());
            }
        }
    }

    protected int dumpObject(ReferenceID referenceID, Object anyObject) throws RDBMSGatewayException, IOException {
        Integer cacheDBID = (Integer) idCache.get(anyObject);
        if (cacheDBID != null) {
            return cacheDBID.intValue();
        }
        PreSQLObject preSQLObject = prepareSQLStatement(anyObject);
        int link_id = -1;
        int db_id = referenceID == null ? -1 : toDBID(referenceID);
        String fileName = SchemaGenerator.removePackageNames(preSQLObject.tableName);
        BufferedWriter file = (BufferedWriter) dumpFiles.get(fileName);
        if (file == null) {
            throw new RDBMSGatewayException("Cannot find file for table: " + fileName);
        }
        // Retrieve information about large fields.
        HashMap largeFields = schemaGenerator.getDatabaseOptions().getLargeFields(anyObject.getClass().getName());
        ComparableField comparableField;
        Object value;
        String valueClassName;
        String largeFieldType;
        Iterator it;
        Iterator columnIt;
        // Retrieve nested dbids.
        Vector complexDataTypes = parameters.getDatabaseOptions().getComplicatedTypes();
        for (it = preSQLObject.columns.iterator(); it.hasNext(); ) {
            comparableField = (ComparableField) it.next();
            value = comparableField.value;
            valueClassName = value == null ? null : value.getClass().getName();
            if (complexDataTypes.contains(valueClassName)) {
                // Dump this object.
                comparableField.value = String.valueOf(dumpObject(null, value));
            }
        }
        // DB ID
        if (referenceID != null) {
            link_id = db_id;
        }
        else {
            GatewayConnection keyConnection = getConnection();
            try {
                link_id = getNextLinkKey(keyConnection);
            }
            finally {
                try {
                    keyConnection.close();
                }
                catch (SQLException sqlex) {
                    throw new RDBMSGatewayException(sqlex);
                }
            }
        }
        file.write(String.valueOf(link_id));
        file.write(DATA_SEPARATOR);
        // Hashcode
        file.write(String.valueOf(preSQLObject.hashCode()));
        file.write(DATA_SEPARATOR);
        // Table Type
        file.write(String
                .valueOf(getTableID(SchemaGenerator.removePackageNameModelPrefix(preSQLObject.tableName))));
        if (preSQLObject.columns.size() > 0) {
            file.write(DATA_SEPARATOR);
        }
        // Iterate over all values.
        for (columnIt = preSQLObject.columns.iterator(); columnIt.hasNext(); ) {
            comparableField = (ComparableField) columnIt.next();
            value = comparableField.value;
            largeFieldType = (String) largeFields.get(comparableField.columnName);
            if (value == null) {
                // Null values are written as empty fields.
            }
            else if (largeFieldType == null) {
                // Convert Date class to SQL-compatible Date.
                if (value instanceof Date) {
                    value = new java.sql.Date(((Date) value).getTime());
                }
                else if (value instanceof Boolean) {
                    value = ((Boolean) value).booleanValue() ? new Character('Y') : new Character('N');
                }
                else if (value instanceof Collection) {
                    // Treat this collection result.
                    StringBuffer arrayString = new StringBuffer();
                    Collection collection = (Collection) value;
                    for (Iterator elementIt = collection.iterator(); elementIt.hasNext(); ) {
                        Object collectionElement = elementIt.next();
                        if (collectionElement instanceof Collection) {
                            throw new RDBMSGatewayException("Cannot handle nested collection objects!");
                        }
                        arrayString.append(collectionElement.toString());
                        if (elementIt.hasNext()) {
                            arrayString.append(' ');
                            arrayString.append(arraySeperator);
                            arrayString.append(' ');
                        }
                    }
                    value = arrayString.toString();
                }
                file.write(value.toString());
            }
            else {
                // Create byte array.
                if (value instanceof String) {
                    file.write(convertBytes(((String) value).getBytes()));
                }
                else {
                    throw new RDBMSGatewayException("Cannot handle large fields of this type: " + value.getClass());
                }
            }
            if (columnIt.hasNext()) {
                file.write(DATA_SEPARATOR);
            }
        }
        file.write(getEOL());
        // Add to internal cache as well..
        idCache.put(anyObject, new Integer(link_id));
        return link_id;
    }

    protected PreSQLObject prepareSQLStatement(Object anyObject) throws RDBMSGatewayException {
        try {
            Class anyObjectClass = anyObject.getClass();
            Class[] anyObjectClassArray = new Class[1];
            Object[] anyObjectArray = new Object[1];
            anyObjectArray[0] = anyObject;
            anyObjectClassArray[0] = anyObjectClass;
            Constructor constructor = anyObjectClass.getConstructor(anyObjectClassArray);
            Object clonedObject = constructor.newInstance(anyObjectArray);
            ArrayList allClasses;
            ArrayList allFields;
            PreSQLObject preSQLObject = new PreSQLObject();
            // Start generation of the statement.
            Class referenceClass = clonedObject.getClass();
            // The table name is the class name.
            String className = referenceClass.getName();
            preSQLObject.tableName = className;
            // Generate hashcode.
            preSQLObject.hashCode = clonedObject.hashCode();
            allFields = new ArrayList();
            allClasses = SchemaGenerator.getAllSuperClasses(referenceClass);
            allClasses.add(referenceClass);
            Field field;
            int modifier;
            for (Iterator it = allClasses.iterator(); it.hasNext(); ) {
                Class anyClass = (Class) it.next();
                allFields.addAll(schemaGenerator.getClassFields(anyClass));
            }
            for (Iterator fieldIt = allFields.iterator(); fieldIt.hasNext(); ) {
                field = (Field) fieldIt.next();
                field.setAccessible(true);
                Object valueObject = field.get(clonedObject);
                modifier = field.getModifiers();
                // Do not handle static and final fields.
                if (!Modifier.isStatic(modifier) && !Modifier.isFinal(modifier)) {
                    preSQLObject.columns.add(new ComparableField(field.getName(), valueObject));
                }
                field.setAccessible(false);
            }
            return preSQLObject;
        }
        catch (Exception ex) {
            throw new RDBMSGatewayException(ex);
        }
    }

    protected static int toDBID(AbstractID abstractID) throws RDBMSGatewayException {
        if (abstractID.getTimeValue() != 0) {
            throw new RDBMSGatewayException("Given ID has not been converted to an unique database identifier!");
        }
        return (int) abstractID.getRandomValue();
    }

    protected int getNextObjectKey(GatewayConnection connection) throws RDBMSGatewayException {
        if (objectIDs.size() == 0) {
            fetchSequenceIDs(connection, objectIDs, "object_keys", 20000);
        }
        return (int) ((Integer) objectIDs.removeFirst()).intValue();
    }

    protected int getNextLinkKey(GatewayConnection connection) throws RDBMSGatewayException {
        if (linkIDs.size() == 0) {
            fetchSequenceIDs(connection, linkIDs, "link_keys", 20000);
        }
        return (int) ((Integer) linkIDs.removeFirst()).intValue();
    }

    protected int getNextDBID(GatewayConnection connection) throws RDBMSGatewayException {
        if (databaseIDs.size() == 0) {
            fetchSequenceIDs(connection, databaseIDs, "database_keys", 20000);
        }
        return (int) ((Integer) databaseIDs.removeFirst()).intValue();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Protected methods.
    ///////////////////////////////////////////////////////////////////////////

    protected synchronized int getNextCacheTableID(GatewayConnection connection, String schemaName)
            throws RDBMSGatewayException {
        LinkedList cachedIDs = (LinkedList) cacheIDPool.get(schemaName);
        if (cachedIDs == null) {
            cachedIDs = new LinkedList();
            cacheIDPool.put(schemaName, cachedIDs);
        }
        if (cachedIDs.size() == 0) {
            String sequenceName = schemaName + "." + schemaGenerator.getCacheSequenceID();
            fetchSequenceIDs(connection, cachedIDs, sequenceName, 100);
        }
        return (int) ((Integer) cachedIDs.removeFirst()).intValue();
    }

    protected int findDBID(Object anyObject) throws RDBMSGatewayException {
        Integer cachedID = (Integer) idCache.get(anyObject);
        if (cachedID != null) {
            return (int) cachedID.intValue();
        }
        GatewayConnection tempConnection = null;
        try {
            int dbID = -1;
            PreSQLObject preSQLObject = prepareSQLStatement(anyObject);
            StringBuffer query;
            query = new StringBuffer("SELECT db_id FROM ");
            String className = anyObject.getClass().getName();
            query.append(SchemaGenerator.removePackageNames(className));
            query.append(" WHERE ");
            ComparableField comparableField;
            String columnName;
            for (Iterator it = preSQLObject.columns.iterator(); it.hasNext(); ) {
                comparableField = (ComparableField) it.next();
                columnName = comparableField.columnName;
                query.append(columnName);
                query.append(" = ?");
                if (it.hasNext()) {
                    query.append(" AND ");
                }
            }
            PreparedStatement statement;
            tempConnection = getConnection();
            statement = tempConnection.prepareStatement(query.toString());
            int parameterIndex = 1;
            Object value;
            Vector complexDataTypes = parameters.getDatabaseOptions().getComplicatedTypes();
            String valueClassName;
            StringBuffer arrayString;
            Collection collection;
            for (Iterator insertIt = preSQLObject.columns.iterator(); insertIt.hasNext(); ) {
                comparableField = (ComparableField) insertIt.next();
                value = comparableField.value;
                valueClassName = value.getClass().getName();
                if (value instanceof Date) {
                    value = new java.sql.Date(((Date) value).getTime());
                }
                else if (complexDataTypes.contains(valueClassName)) {
                    value = new Integer(findDBID(value));
                }
                else if (value instanceof Collection) {
                    // Treat this collection result.
                    arrayString = new StringBuffer();
                    collection = (Collection) value;
                    for (Iterator elementIt = collection.iterator(); elementIt.hasNext(); ) {
                        Object collectionElement = elementIt.next();
                        if (collectionElement instanceof Collection) {
                            tempConnection.close();
                            tempConnection = null;
                            throw new RDBMSGatewayException(
                                    "Currently, this RDBMSGateway cannot handle nested Collection objects!");
                        }
                        // Handle potential objects.
                        if (complexDataTypes.contains(collectionElement.getClass().getName())) {
                            arrayString.append(findDBID(collectionElement));
                        }
                        else {
                            arrayString.append(collectionElement);
                        }
                        if (elementIt.hasNext()) {
                            arrayString.append(' ');
                            arrayString.append(arraySeperator);
                            arrayString.append(' ');
                        }
                    }
                    value = arrayString.toString();
                }
                statement.setObject(parameterIndex, value);
                parameterIndex++;
            }
            ResultSet resultSet = statement.executeQuery();
            if (resultSet.next()) {
                dbID = resultSet.getInt(1);
                if (resultSet.next()) {
                    tempConnection.close();
                    tempConnection = null;
                    throw new RDBMSGatewayException("Given object is found more than once in the database!");
                }
            }
            // Add to internal cache as well..
            idCache.put(anyObject, new Integer(dbID));
            statement.close();
            // Close connection.
            tempConnection.close();
            return dbID;
        }
        catch (RDBMSGatewayException ex) {
            if (tempConnection != null) {
                try {
                    tempConnection.close();
                }
                catch (SQLException sqlex) {
                    throw new RDBMSGatewayException(sqlex);
                }
            }
            throw ex;
        }
        catch (SQLException ex) {
            if (tempConnection != null) {
                try {
                    tempConnection.close();
                }
                catch (SQLException sqlex) {
                    throw new RDBMSGatewayException(sqlex);
                }
            }
            throw new RDBMSGatewayException(ex);
        }
    }

    protected int insertObject(ReferenceID referenceID, Object anyObject) throws RDBMSGatewayException {
        Integer cacheDBID = (Integer) idCache.get(anyObject);
        if (cacheDBID != null) {
            return cacheDBID.intValue();
        }
        PreSQLObject preSQLObject = prepareSQLStatement(anyObject);
        int link_id = -1;
        int db_id = referenceID == null ? -1 : toDBID(referenceID);
        StringBuffer statement = new StringBuffer("INSERT INTO ");
        statement.append(SchemaGenerator.removePackageNames(preSQLObject.tableName));
        statement.append(" ( db_id, hashcode, table_type ");
        // Now, append all columns.
        Iterator it;
        ComparableField comparableField;
        Object value;
        String valueClassName;
        String columnName;
        Iterator columnIt;
        if (preSQLObject.columns.size() > 0) {
            statement.append(", ");
        }
        for (it = preSQLObject.columns.iterator(); it.hasNext(); ) {
            comparableField = (ComparableField) it.next();
            columnName = comparableField.columnName;
            statement.append(columnName);
            if (it.hasNext()) {
                statement.append(", ");
            }
        }
        statement.append(" ) VALUES ( ?, ?, ?");
        // Append VALUES statement for all parameters.
        if (preSQLObject.columns.size() > 0) {
            statement.append(", ");
        }
        // Retrieve nested dbids.
        Vector complexDataTypes = parameters.getDatabaseOptions().getComplicatedTypes();
        for (it = preSQLObject.columns.iterator(); it.hasNext(); ) {
            comparableField = (ComparableField) it.next();
            value = comparableField.value;
            valueClassName = value == null ? null : value.getClass().getName();
            if (complexDataTypes.contains(valueClassName)) {
                // Insert this object.
                comparableField.value = new Integer(insertObject(null, value));
            }
            statement.append("?");
            if (it.hasNext()) {
                statement.append(", ");
            }
        }
        statement.append(" ) ");
        GatewayConnection tempConnection = null;
        try {
            tempConnection = getConnection();
            PreparedStatement preparedStatement = tempConnection.prepareStatement(statement.toString());
            // Insert general fields.
            preparedStatement.setInt(3, getTableID(SchemaGenerator.removePackageNameModelPrefix(preSQLObject.tableName)));
            preparedStatement.setInt(2, preSQLObject.hashCode());
            // DB ID
            if (referenceID != null) {
                preparedStatement.setInt(1, db_id);
                link_id = db_id;
            }
            else {
                link_id = getNextLinkKey(tempConnection);
                preparedStatement.setInt(1, link_id);
            }
            // Insert specific fields.
            int parameterIndex = 4;
            Collection collection;
            Iterator nestedIt;
            for (columnIt = preSQLObject.columns.iterator(); columnIt.hasNext(); ) {
                comparableField = (ComparableField) columnIt.next();
                value = comparableField.value;
                // Generate SQL Date.
                if (value instanceof Date) {
                    value = new java.sql.Date(((Date) value).getTime());
                }
                if (value instanceof Collection) {
                    // Treat this collection result.
                    StringBuffer arrayString = new StringBuffer();
                    collection = (Collection) value;
                    for (nestedIt = collection.iterator(); nestedIt.hasNext(); ) {
                        Object collectionElement = nestedIt.next();
                        if (collectionElement instanceof Collection) {
                            throw new RDBMSGatewayException(
                                    "Currently, this RDBMSGateway cannot handle nested Collection objects!");
                        }
                        arrayString.append(collectionElement.toString());
                        if (nestedIt.hasNext()) {
                            arrayString.append(' ');
                            arrayString.append(arraySeperator);
                            arrayString.append(' ');
                        }
                    }
                    value = arrayString.toString();
                }
                preparedStatement.setObject(parameterIndex, value);
                parameterIndex++;
            }
            if (showQueries) {
                System.err.println(preparedStatement.toString());
            }
            preparedStatement.execute();
            // Add to internal cache as well..
            idCache.put(anyObject, new Integer(link_id));
            tempConnection.commit();
            // Close connection.
            tempConnection.close();
        }
        catch (RDBMSGatewayException ex) {
            if (tempConnection != null) {
                try {
                    tempConnection.rollback();
                    tempConnection.close();
                }
                catch (SQLException sqlex) {
                    throw new RDBMSGatewayException(sqlex);
                }
            }
            throw ex;
        }
        catch (SQLException ex) {
            if (tempConnection != null) {
                try {
                    tempConnection.rollback();
                    tempConnection.close();
                }
                catch (SQLException sqlex) {
                    throw new RDBMSGatewayException(sqlex);
                }
            }
            throw new RDBMSGatewayException(ex);
        }
        return link_id;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Inner classes.
    ///////////////////////////////////////////////////////////////////////////

    class PreSQLObject {
        //
        // All fields of this class have to be transient
        //
        transient int hashCode;

        transient String tableName = "";

        transient ArrayList columns = new ArrayList();

        PreSQLObject() {
            hashCode = -1;
        }

        public int hashCode() {
            return hashCode;
        }
    }

    class ComparableField implements Comparable {

        transient String columnName;

        transient Object value;

        public ComparableField(String columnName, Object value) {
            this.columnName = columnName;
            this.value = value;
        }

        /* (non-Javadoc)
         * @see java.lang.Comparable#compareTo(java.lang.Object)
         */
        public int compareTo(Object o) throws ClassCastException {
            if (!(o instanceof ComparableField)) {
                throw new ClassCastException("Cannot compare to this class: " + o.getClass().getName());
            }
            ComparableField comparableField = (ComparableField) o;
            return columnName.compareTo(comparableField.columnName);
        }
    }

    public static class UniprotGridView implements Externalizable {

        /** List Separator used for column views. */
        public static final String TEXT_SEPARATOR = ";";

        private String entryName;

        private List accessionNumbers;

        private int sequenceLength;

        private String description;

        private String organismName;

        private List lineage;

        private List keywords;

        private String geneNames;

        /**
         * Constructor.
         */
        public UniprotGridView() {
            entryName = "";
            accessionNumbers = new ArrayList();
            sequenceLength = -1;
            description = "";
            organismName = "";
            lineage = new ArrayList();
            geneNames = "";
            keywords = new ArrayList();
        }

        /**
         * Controller constructor.
         */
        protected UniprotGridView(String entryName, String accessionNumbers, int sequenceLength, String description,
                String organismName, String lineage, String geneNames, String keywords) {
            setEntryName(entryName);
            setAccessionNumbers(accessionNumbers);
            setSequenceLength(sequenceLength);
            setDescription(description);
            setOrganismName(organismName);
            setLineage(lineage);
            setKeywords(keywords);
            setGeneNames(geneNames);
        }

        protected UniprotGridView(String entryName, String accessionNumbers, int sequenceLength, String description,
                String organismName, String lineage) {
            this(entryName, accessionNumbers, sequenceLength, description, organismName, lineage, "", "");
        }

        public UniprotGridView(UniprotGridView gridView) {
            entryName = gridView.entryName;
            accessionNumbers = gridView.accessionNumbers;
            sequenceLength = gridView.sequenceLength;
            description = gridView.description;
            organismName = gridView.organismName;
            lineage = gridView.lineage;
            keywords = gridView.keywords;
            geneNames = gridView.geneNames;
        }

        public String getEntryName() {
            return entryName;
        }

        protected void setEntryName(String entryName) {
            if (entryName == null) {
                throw new IllegalArgumentException("entryname == null");
            }
            this.entryName = entryName;
        }

        public String[] getAccessionNumbers() {
            String[] returnString = new String[accessionNumbers.size()];
            accessionNumbers.toArray(returnString);
            return returnString;
        }

        protected void setAccessionNumbers(String accessionNumbers) {
            if (accessionNumbers == null) {
                throw new IllegalArgumentException("accessionnumbers == null");
            }
            this.accessionNumbers = new ArrayList();
            StringTokenizer tokenizer = new StringTokenizer(accessionNumbers);
            while (tokenizer.hasMoreTokens()) {
                this.accessionNumbers.add(tokenizer.nextToken());
            }
        }

        public int getSequenceLength() {
            return sequenceLength;
        }

        protected void setSequenceLength(int sequenceLength) {
            if (sequenceLength < 1) {
                throw new IllegalArgumentException("sequencelength < 1");
            }
            this.sequenceLength = sequenceLength;
        }

        public String getDescription() {
            return description;
        }

        protected void setDescription(String description) {
            if (description == null) {
                throw new IllegalArgumentException("description == null");
            }
            this.description = description;
        }

        public String getOrganismName() {
            return organismName;
        }

        protected void setOrganismName(String organismName) {
            if (organismName == null) {
                throw new IllegalArgumentException("organismname == null");
            }
            this.organismName = organismName;
        }

        public String[] getLineage() {
            String[] returnString = new String[lineage.size()];
            lineage.toArray(returnString);
            return returnString;
        }

        protected void setLineage(String lineage) {
            if (lineage == null) {
                throw new IllegalArgumentException("lineage == null");
            }
            this.lineage = getTokens(lineage);
        }

        public String[] getKeywords() {
            String[] returnArray = new String[keywords.size()];
            keywords.toArray(returnArray);
            return returnArray;
        }

        protected void setKeywords(String keywords) {
            if (keywords == null) {
                throw new IllegalArgumentException("keywords == null");
            }
            this.keywords = getTokens(keywords);
        }

        public String getGeneNames() {
            return geneNames;
        }

        protected void setGeneNames(String geneNames) {
            if (geneNames == null) {
                throw new IllegalArgumentException("geneNames == null");
            }
            this.geneNames = geneNames;
        }

        private List getTokens(String text) {
            List returnList = new ArrayList();
            StringTokenizer tokenizer = new StringTokenizer(text, TEXT_SEPARATOR);
            while (tokenizer.hasMoreTokens()) {
                returnList.add(tokenizer.nextToken());
            }
            return returnList;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UniprotGridView)) {
                return false;
            }
            UniprotGridView uniprotGridView = (UniprotGridView) o;
            if (sequenceLength != uniprotGridView.sequenceLength) {
                return false;
            }
            if (!accessionNumbers.equals(uniprotGridView.accessionNumbers)) {
                return false;
            }
            if (!description.equals(uniprotGridView.description)) {
                return false;
            }
            if (!entryName.equals(uniprotGridView.entryName)) {
                return false;
            }
            if (!geneNames.equals(uniprotGridView.geneNames)) {
                return false;
            }
            if (!keywords.equals(uniprotGridView.keywords)) {
                return false;
            }
            if (!lineage.equals(uniprotGridView.lineage)) {
                return false;
            }
            if (!organismName.equals(uniprotGridView.organismName)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int result = entryName.hashCode();
            result = 29 * result + accessionNumbers.hashCode();
            result = 29 * result + sequenceLength;
            result = 29 * result + description.hashCode();
            result = 29 * result + organismName.hashCode();
            result = 29 * result + lineage.hashCode();
            result = 29 * result + keywords.hashCode();
            result = 29 * result + geneNames.hashCode();
            return result;
        }

        public void writeExternal(ObjectOutput out) throws IOException {
            SerializationHelper.writeString(out, entryName);
            // accession numbers
            int size = accessionNumbers.size();
            out.writeInt(size);
            for (Iterator it = accessionNumbers.iterator(); it.hasNext(); ) {
                String s = (String) it.next();
                SerializationHelper.writeString(out, s);
            }
            out.writeInt(sequenceLength);
            // descr
            SerializationHelper.writeString(out, description);
            // organism name
            SerializationHelper.writeString(out, organismName);
            // lineage
            size = lineage.size();
            out.writeInt(size);
            for (Iterator it = lineage.iterator(); it.hasNext(); ) {
                String s = (String) it.next();
                SerializationHelper.writeString(out, s);
            }
            // keywords
            size = keywords.size();
            out.writeInt(size);
            for (Iterator it = keywords.iterator(); it.hasNext(); ) {
                String keyword = (String) it.next();
                SerializationHelper.writeString(out, keyword);
            }
            // gene names
            SerializationHelper.writeString(out, geneNames);
        }

        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            entryName = SerializationHelper.readString(in);
            // accession numbers
            int size = in.readInt();
            accessionNumbers = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                accessionNumbers.add(SerializationHelper.readString(in));
            }
            sequenceLength = in.readInt();
            description = SerializationHelper.readString(in);
            organismName = SerializationHelper.readString(in);
            // lineage
            size = in.readInt();
            lineage = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                lineage.add(SerializationHelper.readString(in));
            }
            // keywords
            size = in.readInt();
            keywords = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                keywords.add(SerializationHelper.readString(in));
            }
            // gene names
            geneNames = SerializationHelper.readString(in);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Inner classes for UniProt statistics.
    ///////////////////////////////////////////////////////////////////////////

    /**
     * The <code>UniprotStatistics</code> class describes the
     * statistics of a given UniProt release.
     */
    public class UniprotStatistics {

        private float releaseNumber;

        private int numUniProt;

        private int numUniParc = 0;

        private int numUniRef100;

        private int numUniRef90;

        private int numUniRef50;

        public UniprotStatistics() {
            numUniProt = 0;
            numUniRef100 = 0;
            numUniRef90 = 0;
            numUniRef50 = 0;
            releaseNumber = 0;
        }

        public float getReleaseNumber() {
            return releaseNumber;
        }

        protected void setReleaseNumber(float releaseNumber) {
            this.releaseNumber = releaseNumber;
        }

        public int getNumUniProt() {
            return numUniProt;
        }

        protected void setNumUniProt(int numUniProt) {
            this.numUniProt = numUniProt;
        }

        public int getNumUniParc() {
            return numUniParc;
        }

        protected void setNumUniParc(int numUniParc) {
            this.numUniParc = numUniParc;
        }

        public int getNumUniRef100() {
            return numUniRef100;
        }

        protected void setNumUniRef100(int numUniRef100) {
            this.numUniRef100 = numUniRef100;
        }

        public int getNumUniRef90() {
            return numUniRef90;
        }

        protected void setNumUniRef90(int numUniRef90) {
            this.numUniRef90 = numUniRef90;
        }

        public int getNumUniRef50() {
            return numUniRef50;
        }

        protected void setNumUniRef50(int numUniRef50) {
            this.numUniRef50 = numUniRef50;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Inner class FTSResult
    ///////////////////////////////////////////////////////////////////////////

    /**
     * The FTSResult class describes the result of a full text search operation.
     */
    public static class FTSResult implements Externalizable {

        private SetID setID;

        private ObjectCounter hitStatistics;

        private List stopWords;

        /**
         * Default constructor.
         */
        public FTSResult() {
            setID = null;
            hitStatistics = new ObjectCounter();
            stopWords = new ArrayList();
        }

        protected FTSResult(SetID setID, ObjectCounter hitStatistics, List ignoredWords) {
            this.setID = setID;
            this.hitStatistics = hitStatistics;
            this.stopWords = ignoredWords;
        }

        public SetID getSetID() {
            return setID;
        }

        public int getHits(String linetype) {
            return hitStatistics.getCount(linetype);
        }

        public String[] getStopWords() {
            String[] returnArray = new String[stopWords.size()];
            stopWords.toArray(returnArray);
            return returnArray;
        }

        public String[] getLineTypes() {
            TreeSet lines = hitStatistics.getCountedObjects();
            String[] returnArray = new String[lines.size()];
            int i = 0;
            for (Iterator it = lines.iterator(); it.hasNext(); ) {
                CountedObject countedObject = (CountedObject) it.next();
                returnArray[i] = (String) countedObject.getObj();
                i++;
            }
            return returnArray;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FTSResult)) {
                return false;
            }
            FTSResult ftsResult = (FTSResult) o;
            if (hitStatistics != null ? !hitStatistics.equals(ftsResult.hitStatistics) : ftsResult.hitStatistics != null) {
                return false;
            }
            if (stopWords != null ? !stopWords.equals(ftsResult.stopWords) : ftsResult.stopWords != null) {
                return false;
            }
            if (setID != null ? !setID.equals(ftsResult.setID) : ftsResult.setID != null) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int result = (setID != null ? setID.hashCode() : 0);
            result = 29 * result + (hitStatistics != null ? hitStatistics.hashCode() : 0);
            result = 29 * result + (stopWords != null ? stopWords.hashCode() : 0);
            return result;
        }

        public void writeExternal(ObjectOutput out) throws IOException {
            out.writeObject(setID);
            out.writeObject(hitStatistics);
            out.writeInt(stopWords.size());
            for (Iterator it = stopWords.iterator(); it.hasNext(); ) {
                String s = (String) it.next();
                out.writeUTF(s);
            }
        }

        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            setID = (SetID) in.readObject();
            hitStatistics = (ObjectCounter) in.readObject();
            int size = in.readInt();
            stopWords = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                stopWords.add(in.readUTF());
            }
        }
    }
}
