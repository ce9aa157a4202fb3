package uk.ac.ebi.aristotle.util.sql;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import org.xml.sax.SAXException;

public class SchemaGenerator {
        
    public static final int MODE_ORACLE = 1;
    public static final int MODE_POSTGRESQL = 2;
    
    // the three tables which holds data about direct relations 
    // between two UniProt objects
    public static final String[] RELATION_TABLES = {
    	"ref2ref",
    	"ref2bio",
    	"bio2bio"
    };    
        
    // maps database ids to object ids
    public static final String DBID2LOID_TABLE = 
        "db_id2lo_id";
    
    // stores actual complex java objects in a serialized format plus
    // an table ID
    public static final String OBJECT_TABLE = 
        "objects";
    
    public static final String UNIPROT_TOKEN_TABLE =
        "uniprot_tokens";
    
    public static final String UNIPARC_TOKEN_TABLE =
        "uniparc_tokens";
    
    public static final String UNIPROT_STOP_WORDS = 
        "uniprot_stopwords";
    
    public static final String GRID_VIEW_TABLE =
        "uniprot_grid";
    
    private static final String LOOKUP_SCHEMANAME = 
        "lookup";
    
    private static final String LOOKUP_TABLENAME_TABLE = 
        "tablenames";
    
    private static final String LOOKUP_CONSTANTS_TABLE = 
        "constants";
    
    private static final String LOOKUP_PARTITIONS_TABLE = 
        "partitions";
    
    private static final String LOOKUP_PARTITIONS_VIEW = 
        "views";
    
    private static final String LOOKUP_INHERITANCE_TABLE = 
        "inheritances";
    
    private static final String LOOKUP_DEPENDENCIES_TABLE =
        "dependencies";
    
    private static final String LOOKUP_BG_TABLES =
    	"bg_tables";
    
    private static final String LOOKUP_DATE_TABLE =
        "date";
    
    private static final String LOOKUP_UE_TABLES = 
    	"ue_tables";    
    
    private static final String LOOKUP_SEQUENCE_ID = 
        "id_seq";
    
    private static final String CACHE_SCHEMANAME =
        "cache";
    
    private static final String CACHE_USER_TABLES =
        "user_tables";
    
    private static final String CACHE_SEQUENCE_ID = 
        "id_seq";
    
    private static final String RELEASE_SCHEMANAME =
        "release";
    
    private static final String RELEASE_DELETED_ACS =
    	"deleted_acs";
    
    private static final String RELEASE_ENTRY_EXCEPTIONS =
    	"exception_bucket";
    
    private static final String RELEASE_STATISTICS = 
    	"statistics";
    
    private static final String SQL_TABLE_PREFIX = 
        "db_id NUMBER(10) NOT NULL, hashcode NUMBER(10) NOT NULL, table_type NUMBER(4) NOT NULL";    
    
    public static final String PACKAGE_MODEL_PREFIX = 
        "uk.ac.ebi.aristotle.model"; 
    
    /**
     * Prefix for the table of a non-abstract class that has subclasses; its plain name is used by
     * the view.
     */
    public static final String NON_ABSTRACT_SUPERCLASS_PREFIX =
    	"bg_";
    
    public static final int SEQUENCE_STEP_DATABASE_IDS = 20000;
    public static final int SEQUENCE_STEP_LINK_IDS = 20000;
    public static final int SEQUENCE_STEP_OBJECT_IDS = 20000;
    public static final int SEQUENCE_STEP_CACHE_TABLE_IDS = 100;
    public static final int SEQUENCE_SMALLEST_TABLE_ID = 1000;
    
    /**
     * Number of index files. writeToIndexFile wraps its counter at this value.
     */
    public static final int MAX_INDEX_FILE_PARTITIONS = 4;
    
    /**
     * Every table, index, constraint and trigger name passes through createOracleSegmentName with
     * this limit, except full-text index names, which use 23.
     */
    public static final int ORACLE_MAX_SEGMENT_NAME_LENGTH = 30;
    
    public static final int MATERIALIZE_BORDER = 8;
    
    public static final int MIN_ROW_COUNT_FOR_INDEXES_ON_PARTITION_TABLES = 50000;
    
    private String pathName;
    
    private char schemaSeperator;
    private DatabaseOptions databaseOptions;
    
    //stores the explicit field location
    private HashMap fieldPositions;
    
    private BufferedWriter createFile;
    private BufferedWriter dropIndexFile;
    private BufferedWriter redundancyFile;
    private BufferedWriter[] indexFiles;
    /**
     * Stays between 1 and MAX_INDEX_FILE_PARTITIONS.
     */
    private int roundRobinCounter;
    
    // stores SQL statements which will fill the dependencies lookup table;
    // they are written after all tables have been created
    private ArrayList dependencyStatements;    
    
    /**
     * This form opens no output files and generates nothing. It sets the separator and options, so
     * the name getters and read-only getColumns can be used.
     */
    public SchemaGenerator( int mode, DatabaseOptions databaseOptions )
    	throws IllegalArgumentException {
	    
        // check databaseOPtions field
	    if ( databaseOptions == null ) {
	        throw new IllegalArgumentException( "Database options cannot be null!" );
	    }
	    
	    init( mode, databaseOptions );
	}
    
    /**
     * 
     * @param mode specifies the database template to use.
     * 	Possible values: MODE_ORACLE or MODE_POSTGRESQL
     * @param pathName
     * @param databaseOptionsFileName
     */
	public SchemaGenerator( int mode, String pathName, String databaseOptionsFileName )
        throws IllegalArgumentException, IOException, SAXException,
        	DatabaseGenerationException {
	    
	    // Generation runs entirely inside this constructor. The directory must exist, be a
	    // directory, and be readable and writable. schema.sql and the option-named files in it are
	    // overwritten.
	    File path = new File( pathName );
	    
        // check given direktory
        if ( ! path.exists() ) {
            throw new IllegalArgumentException( "Given directory does not exist: " + pathName );
        }

        if ( ! path.isDirectory() ) {
            throw new IllegalArgumentException( "Not a directory name: " + pathName );
        }

        if ( ! path.canRead() ) {
            throw new IOException( "Cannot read from directory: " + pathName );
        }

        if ( ! path.canWrite() ) {
            throw new IOException( "Cannot write to directory: " + pathName );
        }
	    
	    // Options must be parsed before the output files are opened, because the drop-index,
	    // analyse and index file names come from them. An unknown mode or unreadable options file
	    // fails before any file is created.
	    init( mode, databaseOptionsFileName );
	    this.pathName = pathName;
	    
	    // initialize the needed output files
	    createFile = new BufferedWriter( new FileWriter( new File(
	        	this.pathName, 
	            "schema.sql" ) ) );
	    
	    dropIndexFile = new BufferedWriter( new FileWriter( new File( this.pathName,
	            databaseOptions.getDropIndexFile() ) ) );
	    
	    redundancyFile = new BufferedWriter( new FileWriter( new File( this.pathName,
	            databaseOptions.getAnalyseFile() ) ) );
	    
	    // Index files are named <indexFile>_1 to _4. Each opens with its own SPOOL log, and
	    // closeIndexFiles adds the matching SPOOL OFF.
	    indexFiles = new BufferedWriter[MAX_INDEX_FILE_PARTITIONS];
	    
	    for ( int i = 0; i < indexFiles.length; i++ ) {
	        indexFiles[i] = new BufferedWriter( new FileWriter( new File( 
	            this.pathName, databaseOptions.getIndexFile() + "_" + ( i + 1 ) ) ) );
	        
	        indexFiles[i].write( "SPOOL index" + ( i + 1 ) + ".log;" );
	        indexFiles[i].newLine();
	        indexFiles[i].newLine();
	    }
	    
		// generate schema
	    switch ( mode ) {
	        
	    	case MODE_ORACLE: {
	    	    schemaSeperator = '_';
	    	    generateOracleSchema();
	    	    break;
	    	}
	    	
	    	case MODE_POSTGRESQL: {
	    	    schemaSeperator = '.';
	    	    generatePostgresSchema();
	    	    break;
	    	}
	    }	    	    
	    
	    // close all streams
	    createFile.close();
	    dropIndexFile.close();
	    redundancyFile.close();
	    closeIndexFiles();
	}
	
	/**
	 * Rejects any mode other than MODE_ORACLE or MODE_POSTGRESQL before any state is set.
	 */
	private void init( int mode, DatabaseOptions databaseOptions ) {
	    
	    // check mode value
	    if ( mode != MODE_ORACLE &&
	        		mode != MODE_POSTGRESQL ) {
	        throw new IllegalArgumentException( "Unknown mode: " + mode );
	    }
	    
	    switch ( mode ) {
        
	    	case MODE_ORACLE: {
	    	    schemaSeperator = '_';
	    	    break;
	    	}
	    	
	    	case MODE_POSTGRESQL: {
	    	    schemaSeperator = '.';
	    	    break;
	    	}
	    }	    	    
	    
	    this.databaseOptions = databaseOptions;
	    roundRobinCounter = 1;
	    fieldPositions = new HashMap();
	    dependencyStatements = new ArrayList();
	}
	
	/**
	 * DatabaseOptionsParser reads the options file; IOException and SAXException propagate to the
	 * caller.
	 */
	private void init( int mode, String databaseOptionsFileName ) 
	    throws IOException, SAXException {
	    
	    // parse the database options
	    DatabaseOptionsParser dboparser = new DatabaseOptionsParser( new File(
	        	databaseOptionsFileName ) ); 
	    init( mode, dboparser.getDatabaseOptions() );
	}
	
	/**
	 * Returns the name of the lookup table which stored the table names.
	 * Includes the defined schema seperator. 
	 * @return
	 */
	public String getLookupTableNames() {
	    // The separator joins schema and table. Oracle gives "lookup_tablenames"; PostgreSQL gives
	    // "lookup.tablenames".
	    return SchemaGenerator.LOOKUP_SCHEMANAME + schemaSeperator
	    	+ SchemaGenerator.LOOKUP_TABLENAME_TABLE;
	}
	
	/**
	 * Returns the name of the lookup table which stored the partition
	 * names. Includes the defined schema seperator.
	 * @return
	 */
	public String getLookupPartitions() {
	    return SchemaGenerator.LOOKUP_SCHEMANAME + schemaSeperator
	    	+ SchemaGenerator.LOOKUP_PARTITIONS_TABLE;
	}
	
	/**
	 * Returns the name of the lookup table which stored the
	 * view names. Includes the defined schema seperator.
	 * @return
	 */
	public String getLookupViews() {
	    return SchemaGenerator.LOOKUP_SCHEMANAME + schemaSeperator
	    	+ SchemaGenerator.LOOKUP_PARTITIONS_VIEW;
	}
	public String getLookupConstants() {
	    return SchemaGenerator.LOOKUP_SCHEMANAME + schemaSeperator
	        + SchemaGenerator.LOOKUP_CONSTANTS_TABLE;
	}
	public String getLookupInheritance() {
	    return SchemaGenerator.LOOKUP_SCHEMANAME + schemaSeperator
	        + SchemaGenerator.LOOKUP_INHERITANCE_TABLE;
	}
	
	public String getLookupDate() {
	    return SchemaGenerator.LOOKUP_SCHEMANAME + schemaSeperator
	    	+ SchemaGenerator.LOOKUP_DATE_TABLE;
	}
	
	public String getLookupSequenceID() {
	    return SchemaGenerator.LOOKUP_SCHEMANAME + schemaSeperator
	    	+ SchemaGenerator.LOOKUP_SEQUENCE_ID;
	}
	
	public String getCacheUserTables() {
	    return SchemaGenerator.CACHE_SCHEMANAME + schemaSeperator
	    	+ SchemaGenerator.CACHE_USER_TABLES;
	}
	
	/**
	 * Lookup and cache sequences share the base name id_seq; the schema part keeps them apart, as
	 * lookup_id_seq and cache_id_seq.
	 */
	public String getCacheSequenceID() {
	    return SchemaGenerator.CACHE_SCHEMANAME + schemaSeperator
	    	+ SchemaGenerator.CACHE_SEQUENCE_ID;
	}
	
	public String getLookupDependencies() {
	    return SchemaGenerator.LOOKUP_SCHEMANAME + schemaSeperator
	    	+ SchemaGenerator.LOOKUP_DEPENDENCIES_TABLE;
	}
	
	public String getLookupUniqueEnitityTables() {
		return SchemaGenerator.LOOKUP_SCHEMANAME + schemaSeperator
			+ SchemaGenerator.LOOKUP_UE_TABLES;
	}
	
	public String getLookupBackgroundTables() {
		return SchemaGenerator.LOOKUP_SCHEMANAME + schemaSeperator
			+ SchemaGenerator.LOOKUP_BG_TABLES;
	}
	
	public String getReleaseDeletedACs() {
	    return SchemaGenerator.RELEASE_SCHEMANAME + schemaSeperator
	    	+ SchemaGenerator.RELEASE_DELETED_ACS;
	}
	
	public String getReleaseEntryExceptions() {
	    return SchemaGenerator.RELEASE_SCHEMANAME + schemaSeperator
	    	+ SchemaGenerator.RELEASE_ENTRY_EXCEPTIONS;
	}
	
	public String getReleaseStatistics() {
	    return SchemaGenerator.RELEASE_SCHEMANAME + schemaSeperator
	        + SchemaGenerator.RELEASE_STATISTICS;
	}
	  
	// template method
	private void generatePostgresSchema() {
	    // PostgreSQL generation is not supported; this always throws
	    // UnsupportedOperationException.
	    throw new UnsupportedOperationException();
	}	
    
    /**
     * Removes all package names and only keeps the class name.
     * E.g. java.lang.Object will be converted to Object.
     * @param fqJavaName
     * @return
     */
    public static String removePackageNames( String fqJavaName ) {
        
        // extract class name
        int l = fqJavaName.lastIndexOf( "." );
        // A name without a dot gives lastIndexOf -1, so the whole name is returned.
        return fqJavaName.substring( l + 1 );
    }  
    
    /** 
     * Creates an INSERT trigger for Oracle. Uses the generated sequence
     * to fill the lookup_id column. 
     * @param tableName
     * @throws IOException
     */
    private void createOracleTrigger( String tableName )
    	throws IOException {
    	
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "-- CREATING TRIGGER " + tableName + "_trigger" );
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        
        createFile.write( "CREATE OR REPLACE TRIGGER " + tableName + 
            "_trigger BEFORE INSERT ON " + tableName + " FOR EACH ROW" );
        createFile.newLine();
        createFile.write( "BEGIN" );
        createFile.newLine();
        createFile.write( "\tSELECT " + getLookupSequenceID() + ".nextval INTO " +
        	":new.lookup_id FROM DUAL;" );
        createFile.newLine();
        createFile.write( "END;" );
        createFile.newLine();
        createFile.write( "/" );
        createFile.newLine();
        createFile.write( "SHOW ERRORS;" );
        createFile.newLine();
        createFile.newLine();
    }
    
    /**
     * Order matters here. Each lookup table is created before its lookup_id trigger, and the
     * table-names table before getID, which reads it. Lookup tables and their unique indexes go
     * into the user's "_IND" tablespace.
     */
    private void createOraclePreConditions()
    	throws IOException {
    	
        // stores the user's tablespace used for indexes
        String indexTableSpace = databaseOptions.getUserName() + "_IND";
        String inheritanceTable = getLookupInheritance();
        String tableNamesTable = getLookupTableNames();
        String constantsTable = getLookupConstants();
        String partitionsTable = getLookupPartitions();
        String viewsTable = getLookupViews();
        String dependenciesTable = getLookupDependencies();
        String uniqueEntityTable = getLookupUniqueEnitityTables();
        String backgroundTable = getLookupBackgroundTables();
                
        // first spool to log-file
        createFile.write( "SPOOL schema.log;" );
        createFile.newLine();
        
        // store the current date
        createFile.write( "CREATE TABLE " + getLookupDate() + 
            " ( release date );" );
        createFile.newLine();
        createFile.write( "INSERT INTO " + getLookupDate() + " VALUES ( sysdate );" );
        createFile.newLine();
        
        // generate the id sequences
        createFile.write( "CREATE SEQUENCE " + getLookupSequenceID() +
        	" START WITH " + SEQUENCE_SMALLEST_TABLE_ID + ";" );
        createFile.newLine();
        
        // id_seq above counts 1000, 1001, ... for lookup ids. link_keys, object_keys and
        // database_keys each start at and step by 20000, giving 20000, 40000, 60000, ...
        createFile.write( "CREATE SEQUENCE link_keys INCREMENT BY " +
    	        SEQUENCE_STEP_LINK_IDS + " START WITH " + SEQUENCE_STEP_LINK_IDS +
    	        ";" );
        createFile.newLine();
        
        createFile.write( "CREATE SEQUENCE object_keys INCREMENT BY " +
        		SEQUENCE_STEP_OBJECT_IDS + " START WITH " + SEQUENCE_STEP_OBJECT_IDS +
        		";" );
        createFile.newLine();
        
        createFile.write( "CREATE SEQUENCE database_keys INCREMENT BY " +
        		SEQUENCE_STEP_DATABASE_IDS + " START WITH " + SEQUENCE_STEP_DATABASE_IDS +
        		";" );
        createFile.newLine();
        
        // generate the inheritance table which stores the direct
        // inheritance links
        createFile.write( "CREATE TABLE " + inheritanceTable + " ( " +
            "lookup_id INTEGER, parent_id INTEGER NOT NULL, " +
            "child_id INTEGER NOT NULL, CONSTRAINT pk_" + inheritanceTable +
            " PRIMARY KEY ( lookup_id ) USING INDEX TABLESPACE " + indexTableSpace +
            " );" );
        
        // lookup_id has no NOT NULL and no default; the trigger fills it. The UNIQUE constraint
        // stops the same child and parent pair from being stored twice.
        createFile.newLine();
        createFile.write( "ALTER TABLE " + inheritanceTable + 
            " ADD CONSTRAINT const_unique_child_parent UNIQUE( child_id, parent_id ) " +
            "USING INDEX TABLESPACE " + indexTableSpace + ";" );
        createFile.newLine();
        
        // write the lookup_id trigger
        createOracleTrigger( inheritanceTable );
        
        // generate the table-names table
        createFile.write( "CREATE TABLE " + tableNamesTable + " ( " +
            "lookup_id INTEGER, tableName VARCHAR2( 1000 ) NOT NULL, " +
            "CONSTRAINT pk_" + tableNamesTable + 
            " PRIMARY KEY ( lookup_id ) USING INDEX TABLESPACE " + 
            indexTableSpace + " );" );
        createFile.newLine();
        
        // Uniqueness here is exact. A name differing only in case is accepted, but getID compares
        // case-insensitively.
        createFile.write( "ALTER TABLE " + tableNamesTable + " ADD " +
            "CONSTRAINT const_unique_tablename UNIQUE( tableName ) " +
            "USING INDEX TABLESPACE " + indexTableSpace + ";" );
        createFile.newLine();
        
        // write the lookup_id trigger
        createOracleTrigger( tableNamesTable );
        
        // generate the constants table
        createFile.write( "CREATE TABLE " + constantsTable + 
            " ( lookup_id INTEGER, tableName VARCHAR2( 1000 ) NOT NULL, " +
            "constant VARCHAR2( 100 ) NOT NULL, value VARCHAR2( 1000) NOT NULL, " +
            "CONSTRAINT pk_" + constantsTable + " PRIMARY KEY ( lookup_id ) " +
            "USING INDEX TABLESPACE " + indexTableSpace + " );" );
        createFile.newLine();
        
        createFile.write( "ALTER TABLE " + constantsTable + " ADD " +
            "CONSTRAINT const_unique_tcv UNIQUE( tableName, constant, value ) " +
            "USING INDEX TABLESPACE " + indexTableSpace + ";" );
        createFile.newLine();
        
        // write the lookup_id trigger
        createOracleTrigger( constantsTable );
        
        // generate the dependencies table
        createFile.write( "CREATE TABLE " + dependenciesTable +
            " ( lookup_id INTEGER, tableName VARCHAR2(30) NOT NULL, " +
            "columnName VARCHAR2( 100 ) NOT NULL, referredTable " +
            "VARCHAR2(30) NOT NULL, CONSTRAINT pk_" + dependenciesTable +
            " PRIMARY KEY ( lookup_id ) USING INDEX " +
            "TABLESPACE " + indexTableSpace + " );" );
        // tableName and referredTable are limited to 30 characters, the same limit as
        // ORACLE_MAX_SEGMENT_NAME_LENGTH.
        createFile.newLine();
        
        createFile.write( "ALTER TABLE " + dependenciesTable +
            " ADD CONSTRAINT const_unique_dep UNIQUE( tableName, columnName, referredTable ) " +
            "USING INDEX TABLESPACE " + indexTableSpace + ";" );
        createFile.newLine();
        
        // write the lookup_id trigger
        createOracleTrigger( dependenciesTable );
        
        // generate the partitions table
        createFile.write( "CREATE TABLE " + partitionsTable +
            " ( lookup_id INTEGER, relation VARCHAR2( 20 ) NOT NULL, from_type " +
            "SMALLINT NOT NULL, to_type SMALLINT NOT NULL, link_type SMALLINT NOT NULL, " +
            "CONSTRAINT pk_" + partitionsTable + " PRIMARY KEY ( lookup_id ) " +
            "USING INDEX TABLESPACE " + indexTableSpace + " );" );
        createFile.newLine();
        
        // The partitions and views tables share a layout. Their constraints need distinct names
        // because Oracle constraint names are unique within a schema.
        createFile.write( "ALTER TABLE " + partitionsTable +
            " ADD CONSTRAINT const_unique_p_relation UNIQUE( relation, from_type, to_type, link_type ) " +
            "USING INDEX TABLESPACE " + indexTableSpace + ";" );
        createFile.newLine();

        // write the lookup_id trigger
        createOracleTrigger( partitionsTable );
      
        // generate the views table
        createFile.write( "CREATE TABLE " + viewsTable +
                " ( lookup_id INTEGER, relation VARCHAR2( 20 ) NOT NULL, from_type " +
                "SMALLINT NOT NULL, to_type SMALLINT NOT NULL, link_type SMALLINT NOT NULL, " +
                "CONSTRAINT pk_" + viewsTable + " PRIMARY KEY ( lookup_id ) " +
                "USING INDEX TABLESPACE " + indexTableSpace + " );" );
            createFile.newLine();
            
            createFile.write( "ALTER TABLE " + viewsTable +
                " ADD CONSTRAINT const_unique_v_relation UNIQUE( relation, from_type, to_type, link_type ) " +
                "USING INDEX TABLESPACE " + indexTableSpace + ";" );
            createFile.newLine();

            // write the lookup_id trigger
            createOracleTrigger( viewsTable );
        
        // generate the unique entities table
        createFile.write( "CREATE TABLE " + uniqueEntityTable +
        		" ( lookup_id INTEGER, table_id INTEGER NOT NULL, CONSTRAINT pk_" +
        		uniqueEntityTable + " PRIMARY KEY ( lookup_id ) USING INDEX TABLESPACE " +
        		indexTableSpace + " );" );
        createFile.newLine();
        
        createFile.write( "ALTER TABLE " + uniqueEntityTable +
        		" ADD CONSTRAINT const_unique_ue_tables UNIQUE( table_id ) " +
        		"USING INDEX TABLESPACE " + indexTableSpace + ";" );
        createFile.newLine();
        
        // write the lookup_id trigger
        createOracleTrigger( uniqueEntityTable );
        
        // generate the background entites table
        createFile.write( "CREATE TABLE " + backgroundTable + 
        		" ( lookup_id INTEGER, table_id INTEGER NOT NULL, CONSTRAINT pk_" +
        		backgroundTable + " PRIMARY KEY ( lookup_id ) USING INDEX TABLESPACE " +
        		indexTableSpace + " );" );
        createFile.newLine();
        
        createFile.write( "ALTER TABLE " + backgroundTable + 
        		" ADD CONSTRAINT const_unique_bg_tables UNIQUE( table_id ) " +
        		"USING INDEX TABLESPACE " + indexTableSpace + ";" );
        createFile.newLine();
        
        // write the lookup_id trigger
        createOracleTrigger( backgroundTable );
        
        
        // generate a sql function to find the lookup id to a given table name
        createFile.write( "CREATE OR REPLACE FUNCTION getID ( name VARCHAR2 ) RETURN number AS " );
        createFile.newLine();
        createFile.write( "id NUMBER;" );
        createFile.newLine();
        createFile.write( "BEGIN" );
        createFile.newLine();
        createFile.write( "\tSELECT lookup_id INTO id FROM " + tableNamesTable + 
        		" WHERE lower( tableName ) LIKE lower ( name );" );
        createFile.newLine();
        createFile.write( "\tRETURN id;" );
        createFile.newLine();                
        createFile.write( "END;" );
        createFile.newLine();
        createFile.write( "/" );
        createFile.newLine();
        createFile.write( "SHOW ERROR;" );
        createFile.newLine();                
        createFile.newLine();   
        
        // create the relation tables
        createOracleRelationTables();
        
        // create the object tables
        createOracleObjectTables();
        
        // create the cache tables
        createOracleCacheTables();
        
        // create the release tables
        createOracleReleaseTables();        
        
        createFile.newLine();
        createFile.newLine();
    }
	
	/**
	 * This method generates an Oracle compatible DDL code snippet. It is
	 * used to create all necessary tables and views.
	 * 
	 * @throws DatabaseGenerationException
	 * @throws IOException
	 */
	private void generateOracleSchema()
	    throws DatabaseGenerationException, IOException {

	    ArrayList inheritanceBuffer = new ArrayList();
	    ArrayList tableNamesBuffer = new ArrayList();
	    ArrayList viewBuffer = new ArrayList();
	    ArrayList uniqueEntityBuffer = new ArrayList();
	    ArrayList bgBuffer = new ArrayList();
	    
	    // create all necessary oracle pre conditions
	    createOraclePreConditions();
	    
	    // determine the class dependencies
	    OrderedClassesList list = analyseClassDependencies( databaseOptions );
        // Classes are handled in the order OrderedClassesList returns. Views are later written in
        // reverse of this order.
        ClassNode[] nodes = list.getClassList();
        
        String tableNamesTable = getLookupTableNames();
        String inheritanceTable = getLookupInheritance();
        String uniqueEntityTable = getLookupUniqueEnitityTables();
        String bgTable = getLookupBackgroundTables();
        
        
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "-- CREATING TABLE DEFINITIONS" );
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        
        // create all the tables
        for ( int i = 0; i < nodes.length; i++ ) {
            
            // Every model class gets a row in the table-names table. The rows are only buffered
            // here, because getID needs them in place before the inheritance and entity inserts
            // run.
            ClassNode node = nodes[i];            
            Class clazz = node.getCurrent();            
            
            // adds a table-name to the {@code tableNamesBuffer}
            // we need to delay the adding of the names because
            // we need to have all tables generated before we 
            // can add the mappings
            tableNamesBuffer.add( "INSERT INTO " + tableNamesTable + " ( tablename )" +
            	" VALUES ( '" + removePackageNameModelPrefix( clazz.getName() 
                ) + "' );" );
            
            // add inheritance data
            if ( ! node.getSuperClass().getName().equals( "java.lang.Object" ) ) {
                // Only a class with a model superclass gets an inheritance row. Direct subclasses
                // of java.lang.Object get none.
                inheritanceBuffer.add( "INSERT INTO " + inheritanceTable + " ( parent_id, child_id ) VALUES " +
                	"( getID( '" + removePackageNameModelPrefix( node.getSuperClass().getName() ) + "' )" +
                    ", getID( '" + removePackageNameModelPrefix( clazz.getName() ) + "' ) );" );
            }
            
            // check if a class helds unique entities
            if ( clazz.getSuperclass().getName().equals( ( uniqueEntityClass == null ?
            		( uniqueEntityClass = classForName( "uk.ac.ebi.aristotle.model.UniqueEntity" ) ) :
            			uniqueEntityClass ).getName() ) ) {
            	// Only classes whose direct superclass is UniqueEntity are listed here; deeper
            	// descendants are not. The UniqueEntity class is loaded once and cached in
            	// uniqueEntityClass. If it cannot be loaded, classForName throws
            	// NoClassDefFoundError.
            	uniqueEntityBuffer.add( "INSERT INTO " + uniqueEntityTable + " ( table_id )" +
            		" VALUES ( getID ( '" + removePackageNameModelPrefix( clazz.getName() ) + "' ) );" );            	
            }
            
            // get the table's name
            String tableName = createOracleSegmentName( SchemaGenerator.removePackageNames( 
                    clazz.getName() ) );
            ArrayList directDescendants = node.getSubClasses();                        
            
            ArrayList allSuperClassFields = getAllSuperClassFields( clazz );
            ArrayList classFields = getClassFields( clazz );
            
            // all fields which are availible for this class no matter
            // which class it is visible in
            ArrayList allClassFields = new ArrayList( allSuperClassFields );
            // Holds inherited fields first and own fields after them. Only the view column list
            // and the trigger use this list; table columns come from getColumns.
            allClassFields.addAll( classFields );
            
            // stores the field in a explicit order class order
            // maps the class name to the ArrayList
            fieldPositions.put( clazz.getName(), classFields );
            
            // at least one direct descendant is present -> generate
            // views
            if ( directDescendants.size() > 0 ) {
            	
                // generate the (inherited) field list which is used in
                // view generation
                StringBuffer fieldList = new StringBuffer( "db_id, hashcode, table_type " );
                // The fixed columns repeat the names in SQL_TABLE_PREFIX. Each field column is the
                // field name plus "_", as in getColumns. Fields come topmost superclass first,
                // then this class, each group sorted by name. Example: fields a and b give "db_id,
                // hashcode, table_type , a_ , b_ ".
                Iterator allFieldsIterator = allClassFields.iterator();
                Field field = null;
                
                while ( allFieldsIterator.hasNext() ) {
                	
                    field = ( Field )allFieldsIterator.next();
                    fieldList.append( ", " );
                    fieldList.append( field.getName() );
                    fieldList.append( "_ " );                    
                }
                
                // A non abstract class gets its own table bg_<table_name>
                // and an instead-of-insert trigger; the view then combines
                // this table with all class descendants using UNION ALL.
                // An abstract class only gets the view over its descendants.
                boolean isAbstractClass = Modifier.isAbstract( clazz.getModifiers() );
                
                if ( ! isAbstractClass ) {
                	
                	// generate table name which contains column
                	// definitions
                	String[] columns = getColumns( clazz, list, true, false );
                	// The plain name is taken by the view, so this class's own rows live in a bg_
                	// table. Passing true makes getColumns use the bg_ name for foreign keys,
                	// dependency rows and full-text indexes.
                	createOracleTable( NON_ABSTRACT_SUPERCLASS_PREFIX + tableName, 
                			columns );
                	
                	// generate the needed indexes
                	createOracleIndexes( clazz, true  );
                	                	
                	// write an instead of trigger which forwards inserts on
                	// the view to the NON_ABSTRACT_SUPERCLASS_PREFIX + table name table
                	StringBuffer sb = new StringBuffer( "CREATE OR REPLACE TRIGGER " );
                	// The INSTEAD OF trigger lets callers insert into the view; each row is
                	// redirected into the bg_ table.
                	sb.append( createOracleSegmentName( 
                			"tri_" + NON_ABSTRACT_SUPERCLASS_PREFIX + tableName ) );
                	sb.append( " INSTEAD OF INSERT ON " );
                	sb.append( tableName );
                	sb.append( " FOR EACH ROW \n" );
                	sb.append( "BEGIN\n" );
                	sb.append( "\tINSERT INTO " );
                	sb.append( createOracleSegmentName( NON_ABSTRACT_SUPERCLASS_PREFIX + tableName ) );
                	sb.append( " ( " );
                	sb.append( fieldList );
                	sb.append( " ) VALUES ( :NEW.db_id, :NEW.hashcode, :NEW.table_type " );
                	
                	// The column list (fieldList) and this VALUES list both walk allClassFields in
                	// the same order. They must stay in step, because the nth column receives the
                	// nth :NEW value after the three fixed ones.
                	Iterator triggerFieldsIterator = allClassFields.iterator();
                	while ( triggerFieldsIterator.hasNext() ) {
                		field = ( Field )triggerFieldsIterator.next();
                		sb.append( ", :NEW." );
                		sb.append( field.getName() );
                		sb.append( "_" );
                	}                	
                	sb.append( " );\n" );
                	sb.append( "END;\n" );
                	sb.append( "/" );
                	viewBuffer.add( sb.toString() );
                	viewBuffer.add( "-- TRIGGER FOR NON ABSTRACT SUPER TABLE" );
                	
                	// add a statement to the background table                	
                	bgBuffer.add( "INSERT INTO " + bgTable + " ( table_id ) VALUES ( getID ( '" + 
                			removePackageNameModelPrefix( clazz.getName() ) + "' ) );" );
                }
                
                StringBuffer sb = new StringBuffer( "CREATE OR REPLACE VIEW " );
                sb.append( tableName );     
                sb.append( " AS " );
                
                // combine the two views using the UNION ALL operator
                Iterator directDescendantsIterator = directDescendants.iterator();     
                
                // Each direct descendant is selected by its simple class name. That name is its
                // table when it is a leaf and its view when it has subclasses of its own. UNION
                // ALL goes only between entries, so a single descendant gives a plain SELECT.
                while ( directDescendantsIterator.hasNext() ) {
                    
                   Class descendant = ( Class )directDescendantsIterator.next();
                   sb.append( "SELECT " );
                   sb.append( fieldList );
                   sb.append( " FROM " );
                   sb.append( SchemaGenerator.createOracleSegmentName( 
                       SchemaGenerator.removePackageNames( descendant.getName() ) ) );
                   
                   if ( directDescendantsIterator.hasNext() ) {
                       sb.append( " UNION ALL \n" );
                   }
                }
                
                // now add the non abstract class part
                if ( ! isAbstractClass ) {
                	// A non-abstract class adds its own bg_ table last, so the view also returns
                	// instances of the class itself, not only of its subclasses.
                	sb.append( " UNION ALL \n" );
                	sb.append( "SELECT " );
                	sb.append( fieldList );
                	sb.append( " FROM " );
                	sb.append( SchemaGenerator.createOracleSegmentName(
                			NON_ABSTRACT_SUPERCLASS_PREFIX + tableName ) );
                }
                
                sb.append( ";" );
                viewBuffer.add( sb.toString() );
            }
            
            // no direct descendant is present -> generate table
            else {
                String[] columns = getColumns( clazz, list, false, false );  
                
                if ( allClassFields.size() == 0 ) {
                }
                
                // A leaf with no own fields still gets a table, holding inherited and fixed
                // columns only. The warning does not stop generation.
                if ( classFields.size() == 0 ) {
                    System.err.println( "Warning: leaf-node with no attributes found: " + 
            	        tableName );
                }
                
                // create table
                createOracleTable( tableName, columns );
                
                // create indexes
                createOracleIndexes( clazz, false );                
            }
        }
        
        // write all data for the table-name table
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "-- STORING TABLE NAMES TO ID MAPPING" );
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.newLine();
               
        // These inserts must run before the inheritance, unique-entity and background inserts
        // below. All of those resolve names through getID, which reads the table-names table.
        Iterator tableNamesIterator = tableNamesBuffer.iterator();
        while ( tableNamesIterator.hasNext() ) {
        	
            String line = ( String )tableNamesIterator.next();
            createFile.write( line );
            createFile.newLine();
        }
        
        // store the table inheritance        
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "-- CREATING INHERTITANCE RELATIONSHIPS" );
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.newLine();
        
        Iterator inheritanceIterator = inheritanceBuffer.iterator();
        while ( inheritanceIterator.hasNext() ) {
    
            String line = ( String )inheritanceIterator.next();
            createFile.write( line );
            createFile.newLine();
        }
        
        // print all earlier created SQL views and triggers in reverse order
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "-- CREATING INHERITANCE VIEWS" );
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.newLine();
        
        // The buffer is written in reverse order, and this matters for non-abstract classes. Their
        // INSTEAD OF trigger was buffered before the view it is defined on. Reversing writes the
        // CREATE VIEW first, then the marker comment, then the trigger. It also writes the views
        // of later classes in the node list before those of earlier classes.
        for ( int i = viewBuffer.size() -1; i != -1; i-- ) {
        	
            String line = ( String )viewBuffer.get( i );
            createFile.write( line );
            createFile.newLine();
        }
        
        // generate the dependencies table
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "-- CREATING DEPENDENCIES" );
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.newLine();
            
        // Dependency rows are buffered by storeDependency during getColumns and written only after
        // all tables and views exist.
        Iterator dependencyIterator = dependencyStatements.iterator();
        while ( dependencyIterator.hasNext() ) {
            
            String line = ( String )dependencyIterator.next();
            createFile.write( line );
            createFile.newLine();
        }
        
        // finally generate the unique entity table content and the background entity table content
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "-- CREATING UNIQUE ENTITIES LIST" );
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.newLine();
        
        Iterator uniqueEntityIterator = uniqueEntityBuffer.iterator();
        while ( uniqueEntityIterator.hasNext() ) {
        	String line = ( String )uniqueEntityIterator.next();
        	createFile.write( line );
        	createFile.newLine();
        }
        
        // store the non-abstract superclasses
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "-- CREATING BACKGROUND TABLES LIST" );
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.newLine();
        Iterator bgIterator = bgBuffer.iterator();
        while ( bgIterator.hasNext() ) {
            String line = ( String )bgIterator.next();
            createFile.write( line );
            createFile.newLine();
        }
        
        // write commit line
        createFile.newLine();
        // One COMMIT covers all the lookup inserts above. SPOOL OFF ends the spooling that
        // createOraclePreConditions started.
        createFile.write( "COMMIT;" );
        createFile.newLine();
        createFile.write( "SPOOL OFF;" );
        createFile.newLine();
        createFile.newLine();        
	}
	
	/**
	 * Creates a CREATE TABLE statement
	 * 
	 * @param tableName
	 * @param columns
	 * @throws IOException
	 */
	private void createOracleTable( String tableName, String[] columns )
		throws IOException {
	    
	    createFile.write( "CREATE TABLE " );
	    createFile.write( createOracleSegmentName( tableName ) );
	    createFile.write( " ( " );
	    // These three fixed columns always come first. The view column lists and the instead-of
	    // triggers repeat their names, so they must be changed together.
	    createFile.write( SQL_TABLE_PREFIX );
	    
	    // With zero columns the table holds only the three fixed columns, and no trailing comma is
	    // written.
	    if ( columns.length > 0 ) {
	        
	        createFile.write( ", " );
	        
	        for ( int i = 0; i < columns.length; i++ ) {
		           
		           String column = columns[i];
		           createFile.write( column );
		           
		           if ( i + 1 < columns.length ) {
		               createFile.write( ", " );
		           }
	        }
	    }
	    
	    createFile.write( " ) NOLOGGING PCTFREE 0;" );
	    createFile.newLine();
	    createFile.newLine();
	}

	/**
	 * Removes the model package definitions provided the model classes
	 * were added to the java.class.path
	 * @param className
	 * @return
	 */
	public static String removePackageNameModelPrefix(  String className ) {
	    
	    // Null yields "" rather than an exception.
	    if ( className == null ) {
	        return "";
	    }
	        
	    // The prefix is matched anywhere in the name, and the dot after it is dropped too.
	    // Example: "uk.ac.ebi.aristotle.model.sub.Foo" gives "sub.Foo". A name without the prefix
	    // is returned unchanged.
	    int index = className.indexOf( SchemaGenerator.PACKAGE_MODEL_PREFIX );
	    
	    if ( index > -1 ) {
	        return className.substring( index + SchemaGenerator.PACKAGE_MODEL_PREFIX.length() + 1 );
	    }
	    else {
	        return className;
	    }
	}

	/**
	 * Generates a list containing all classes between java.lang.Object and an arbitrary class
	 * @param anyClass
	 * @return	the most general class at the list's begin
	 */
	public static ArrayList getAllSuperClasses( Class anyClass ) {
	    
	    LinkedList returnList = new LinkedList();
	    Class currentClass = anyClass;
	    
	    // Walks up until the next superclass is java.lang.Object. anyClass itself and Object are
	    // left out, and the most general class comes first. Example: C extends B extends A gives
	    // [A, B]; a direct subclass of Object gives an empty list. anyClass must have a
	    // superclass; Object, interfaces and primitives return null from getSuperclass.
	    while ( ! currentClass.getSuperclass().getName().equals( "java.lang.Object" ) ) {	        
	        
	        currentClass = currentClass.getSuperclass();
	        returnList.addFirst( currentClass );
	    }
	    
	    return new ArrayList( returnList );	    
	}
	
	/**
	 * returns all fields of all super classes to an arbitrary class
	 *  
	 * @param aClass
	 * @return
	 */
	public ArrayList getAllSuperClassFields( Class aClass ) {

        // Per superclass, the fields getClassFields keeps for it, so these match the columns
        // getColumns creates.
        ArrayList allClasses = SchemaGenerator.getAllSuperClasses( aClass );
        ArrayList returnSet = new ArrayList();
        
        Iterator classIterator = allClasses.iterator();
        while ( classIterator.hasNext() ) {
            
            Class someClass = ( Class )classIterator.next();
            // Class order stays most general first.
            returnSet.addAll( getClassFields( someClass ) );
        }
        
        return returnSet;	    
	}
	
	/**
	 * Gets a ArrayList containing all class fields. The options
	 * controls from the DatabaseOptions object passed to the
	 * Constructor are used for determining to fields to be
	 * added.
	 * 
	 * The fields are alphabetical sorted before they got
	 * into the collection.
	 * @param anyClass
	 * @return
	 */
	public ArrayList getClassFields( Class anyClass ) {
	    
	    // sort the fields by name instead of conforming to the specification
	    TreeSet sortedSet = new TreeSet();
	    
	    // Package-private fields match none of the three branches below, so they are never
	    // included. Fields of the other visibilities are included only if their option is on.
	    Field[] fieldsUnfiltered = anyClass.getDeclaredFields();
	    for ( int i = 0; i < fieldsUnfiltered.length; i++ ) {
	        
	        Field field = fieldsUnfiltered[i];
	        int modifiers = field.getModifiers();
	        
	        
	        // Filter 1:
	        // Check if keywords like final or static are prefixed to
	        // the field declaration - if yes, ignore it
            if ( Modifier.isStatic( modifiers ) ||
            		Modifier.isFinal( modifiers ) ) {
                continue;
            }
                        
            // Filter 2: Filter according to java modifiers
            // if no modifier is set, the field can be currently
            // ignored (and is not even added)
	        
	        // Check modifiers
	        // (a) field is declared public
	        if ( Modifier.isPublic( modifiers ) &&
	                databaseOptions.getPublicFields() ) {
	            sortedSet.add( new InternalField( field ) );
	        }
	        // (b) field is declared private
	        else if ( Modifier.isPrivate( modifiers ) && 
	                databaseOptions.getPrivateFields() ) {
	            sortedSet.add( new InternalField( field ) );
	        }
	        // (c) field is declared protected
	        else if ( Modifier.isProtected( modifiers ) && 
	        		databaseOptions.getProtectedFields() ) {
	            sortedSet.add( new InternalField( field ) );
	        }
	    }
	    
	    // now move the sorted fields to a new Collection
	    ArrayList returnList = new ArrayList( sortedSet.size() );
	    Iterator it = sortedSet.iterator();
	    
	    while ( it.hasNext() ) {
	        InternalField internalField = ( InternalField )it.next();
	        returnList.add( internalField.field );
	    }
	    
	    return returnList;
	}
	 //------------------------------------------------------------
     // GETTERS AND SETTERS
	//------------------------------------------------------------    
    
	/**
	 * @return Returns the databaseOptions.
	 */
	public DatabaseOptions getDatabaseOptions() {
		return databaseOptions;
	}
	
	/**
	 * Stores a <table>.<column> "depends on" <table> relation in the {@code dependencyStatements} ArrayList.
	 * The statements are written once all tables have been created.
	 * @param fromTableName
	 * @param variableName
	 * @param toTableName
	 */
	private void storeDependency( String fromTableName, String variableName, String toTableName ) {
	    
	    // The column name gets "_" appended to match the column naming used in getColumns. The
	    // table names are segment names of at most 30 characters, matching the VARCHAR2(30)
	    // columns of the dependencies table.
	    StringBuffer sb = new StringBuffer( "INSERT INTO " );
	    sb.append( getLookupDependencies() );
	    sb.append( " ( tableName, columnName, referredTable ) VALUES ( '" );
	    sb.append( fromTableName );
	    sb.append( "', '" );
	    sb.append( variableName );
	    sb.append( "_', '" );
	    sb.append( toTableName );	    
	    sb.append( "' );" );	    
	    
	    dependencyStatements.add( sb.toString() );
	}
	
	/**
	 * Converts the simpleTypes using the HashMap of simple java types to database types and
	 * the complexTypes using the db_id column. The SQL command is filled to a newly inserted String element
	 * so it can be added with the other SQL statements
	 * @param clazz
	 * @throws DatabaseGenerationException
	 * @throws IOException
	 */
	public String[] getColumns( Class clazz, OrderedClassesList list, boolean isNonAbstractSuperClass )
		throws DatabaseGenerationException, IOException {
		// The public form is always read-only, so callers can ask for column definitions without
		// adding statements to the output files.
		return getColumns( clazz, list, isNonAbstractSuperClass, true );
	}
	
	/**
	 * With readOnly true, only column definitions are produced. No foreign keys, drop lines,
	 * dependency rows or full-text indexes are written. Abstract classes also get no constraints
	 * or indexes either way.
	 */
	private String[] getColumns( Class clazz, OrderedClassesList list, boolean isNonAbstractSuperClass, boolean readOnly )
	    throws DatabaseGenerationException, IOException {
	    
	    ArrayList returnList = new ArrayList();
	    String clazzName = clazz.getName();    	    
	    
	    // only needed when determine foreign key constraints
	    String tableName = removePackageNames( clazzName );        
	    
	    // check if the current class is a non abstract superclass, if yes, change table name
	    if ( isNonAbstractSuperClass ) {
	    	tableName = NON_ABSTRACT_SUPERCLASS_PREFIX + tableName;
	    }
	    
	    // Truncation happens once here, so the constraint names, ALTER TABLE targets and
	    // dependency rows below all use the same segment name.
	    tableName = SchemaGenerator.createOracleSegmentName( tableName );
	    
	    // need this value to calculate fitting indexes on fields
        boolean isAbstractClass = Modifier.isAbstract( clazz.getModifiers() );
	    
	    // maps simple java types to database types
	    HashMap simpleDatabaseTypes = databaseOptions.getSimpleTypes();        
	    
	    // holds all fields of ALL superclasses and the current clazz
	    ArrayList allClasses = getAllSuperClasses( clazz );
	    // Columns come from the topmost superclass down to clazz, matching the inherited order
	    // used for views.
	    allClasses.add( clazz );
	    
	    Iterator allClassesIterator = allClasses.iterator();
	    while ( allClassesIterator.hasNext() ) {
	        
	        Class aClass = ( Class )allClassesIterator.next();
	        String aClassName = aClass.getName();
	        
		    ArrayList classFields = getClassFields( aClass );                    
		    // An entry in the large-fields map for a field name wins over all other type rules
		    // below.
		    HashMap largeFields = databaseOptions.getLargeFields( aClassName );
		    
		    // create constraints for all fields
		    Iterator classFieldsIterator = classFields.iterator();
		    while ( classFieldsIterator.hasNext() ) {
		        
		        // process fields
		        Field aField = ( Field )classFieldsIterator.next();        
		        
		        // hashmap used for determining the types of this field
		        // map to database equivalent)
		        // possible values:
		        // 1) one to one direct match between Java Object and database type
		        // 2) a pre-defined table (then VARCHAR2 will be used)
		        // 3) a List Collection ( -> n:m relationship)
		        //    in case there are no generic types present, a VARCHAR2 will be
		        //    used for a String collection
		        String fieldTypeName = aField.getType().getName();
		        String fieldName = aField.getName();
		        
		        // check against the large fields				        
		        if ( largeFields.containsKey( fieldName ) ) {
		            
		            String dbType = ( String )largeFields.get( fieldName );
		            returnList.add( fieldName + "_ " + dbType );
		            continue;
		        }
		        
		        // check against the simple java types
		        if ( simpleDatabaseTypes.containsKey( fieldTypeName ) ) {
		            // The simple-type map is keyed by Class.getName() of the field type, such as
		            // "int" or "java.lang.String".
		            returnList.add( fieldName + "_ " +
		                simpleDatabaseTypes.get( fieldTypeName ) );
		        }
		        
		        // check against the complexTypes
		        else {
		            
		            // create a new constraint name
		            String constraintSegmentName = SchemaGenerator.createOracleSegmentName(
		                "fk_" + tableName + "_" + fieldName );
		           
		            String tableSegmentName = SchemaGenerator.createOracleSegmentName( tableName );
		            
		            // check against the complex types using db_id component
		            if ( databaseOptions.getComplicatedTypes().contains( fieldTypeName ) ) {
		                // A field of a listed complicated type is stored as a db_id reference. For
		                // concrete classes, outside read-only mode, it also gets a foreign key to
		                // the referred table's db_id.
		                returnList.add( " " + fieldName + "_ NUMBER(10)" );
		               
		                // don't add constraints to abstract classes
		                if ( ! isAbstractClass && ! readOnly ) {
		                    // add constraint
		                    String referredTabelName = SchemaGenerator.createOracleSegmentName(
		                        SchemaGenerator.removePackageNames( fieldTypeName ) );
		                    
		                    // store relationship
		                    storeDependency( tableSegmentName, fieldName, referredTabelName );
		                   
		                    ArrayList block = new ArrayList();
		                    block.add( "ALTER TABLE " + tableSegmentName + " " +
		                    	"ADD CONSTRAINT " + constraintSegmentName + 
		                    	" FOREIGN KEY ( " + fieldName + "_ ) REFERENCES " +
		                    	referredTabelName + " ( db_id );" );
		                   
		                    // The foreign key goes to an index file, not schema.sql. Each one is
		                    // paired with a DROP CONSTRAINT line in the drop-index file.
		                    writeToIndexFile( block );
		                    
		                    // add line to drop index file                    
		                    dropIndexFile.write( "ALTER TABLE " + tableSegmentName + " DROP CONSTRAINT " +
		                    	constraintSegmentName + ";" );                    
		                    dropIndexFile.newLine();
		                }                        
		            }
		            
		            // complex objects
		            // use a translation file to determine what to do
		            else {
		                // Any other type must have a translation. Its Vector is searched for an
		                // entry that matches both the declaring class and the field name; a type
		                // entry alone is not enough.
		                HashMap translations = databaseOptions.getTranslations();
		               
		                if ( ! translations.containsKey( fieldTypeName ) ) {
		                    throw new DatabaseGenerationException( "Type of the field " + 
		                        fieldName + " in the class " + clazzName
		                        + " hasn't been defined in the options file\n" );
		                    
		                }        
		               
		                // check against the translation Hashmap
		                Vector v = ( Vector )translations.get( fieldTypeName );
		                boolean found = false;
		               
		                Iterator translationIterator = v.iterator();
		                while ( translationIterator.hasNext() && ! found ) {
		                    
		                    TypeTranslation tt = ( TypeTranslation )translationIterator.next();
		                    if ( tt.getClassName().equals( aClassName ) &&
		                        tt.getField().equals( fieldName ) ) {
		                        
		                        found = true;
		                        
		                        // check if translation type is a database type
		                        if ( tt.isDatabaseType() ) {
		                            // A translation to a database type takes that type as the
		                            // column. Outside read-only mode, concrete classes also get a
		                            // full-text index on it.
		                            returnList.add( " " + fieldName + "_ " + tt.getDatabaseType() );
		                            
		                            // Add a fulltext index for the column
		                            if ( ! isAbstractClass && ! readOnly ) {
		                            	createOracleFullTextIndex( tableName, fieldName );
		                            }
		                        }
		                        
		                        // check if the translation type is a reference
		                        else if ( tt.isComplicatedClass() ) {
		                            // The catch below takes every Exception. The "Can't find
		                            // class" error thrown inside this block, and any IOException
		                            // from writing, therefore surface with the catch's message
		                            // instead.
		                            try {
		                                Class c = Class.forName( tt.getComplicatedClass() );
		                                
		                                // dependent on being reachable by a table from the source tree and not,
		                                // generate a table column
		                                if ( list.listContains( c ) ) {
		                                    
		                                    // only add constraint for non abstract classes
		                                    if ( ! isAbstractClass  && ! readOnly ) {
		                                        // add constraint
		                                        ArrayList block = new ArrayList();
		                                        block.add( "ALTER TABLE " + tableSegmentName + 
		                                        	" ADD CONSTRAINT " + constraintSegmentName + 
		                                        	" FOREIGN KEY ( " + fieldName + "_ ) REFERENCES " +
		                                        	removePackageNames( tt.getComplicatedClass() ) + " ( db_id );" );
		                                        
		                                        writeToIndexFile( block );
		                                        
		                                        // add line to drop index                                        
		                                        dropIndexFile.write( "ALTER TABLE " + tableSegmentName + " DROP CONSTRAINT " +
		                                        	constraintSegmentName + ";" );                                        
		                                        dropIndexFile.newLine();
		                                    
		                                        // add a full text index on the column too
		                                        createOracleFullTextIndex( tableName, fieldName );
		                                    }
		                                    
		                                    // A translated reference is stored as VARCHAR2(4000).
		                                    // The class it names must be in the ordered class
		                                    // list.
		                                    returnList.add( " " + fieldName + "_ VARCHAR2(4000)" );
		                                }
		                                else {
		                                    
                                            throw new DatabaseGenerationException( 
                                             	"Can't find class " + c.getName() + "\n field " 
                                             	+ fieldName + "of class " + clazzName + 
                                             	" cannot be generated" );
		                                }
		                            }
		                            catch ( Exception e ) {
		                                throw new DatabaseGenerationException(
		                                	"The complicated class for field " +
		                                    fieldName + " in class " + clazzName + " cannot be found\n" );
		                                
		                            }
		                        }
		                        else {
		                            throw new DatabaseGenerationException(
		                            	"Tranlation parameter for field " + fieldName +
		                            	" in class " + clazzName + " is missing in the options file\n" );
		                        }
		                    }
		                }
		               
		                // Reached when no translation entry matched this class and field pair.
		                // Generation stops.
		                if ( ! found ) {
		                    throw new DatabaseGenerationException(
		                	"Type of field " + fieldName + " in class " + clazzName + 
		                	" has not been defined in the options file\n" );
		                }
		            }
		        }
		    }
	    }
	        
	    String[] returnArray = new String[returnList.size()];
	    returnList.toArray( returnArray );
	    return returnArray;
	}
	
	/**
	 * Creates the needed indexes for the current class table. At this step, simple
	 * indexed will be created (b-tree and on demand also fulltext indexes). 
	 * This method also adds needed statements to the drop indexes
	 * file, so all created indexes can be deleted. The primary key gets
	 * no drop line, since foreign keys of other tables refer to it.
	 * @param clazz
	 * @param isNonAbstractSuperClass
	 * 
	 */
	private void createOracleIndexes( Class clazz, boolean isNonAbstractSuperClass )
		throws DatabaseGenerationException, IOException {
	    
	    // do not create indexes to abstract classes
	    if ( Modifier.isAbstract( clazz.getModifiers() ) ) {
	        // Abstract classes get no primary key, hashcode index or field indexes.
	        return;
	    }
	    
	    ArrayList indexBlock = new ArrayList();
        ArrayList allClasses = getAllSuperClasses( clazz );
        allClasses.add( clazz );                
	    
	    // the table name of the class
	    String baseTableName = SchemaGenerator.createOracleSegmentName(
	            SchemaGenerator.removePackageNames( clazz.getName() ) );
	    
	    // check if we are dealing with a non abstract superclass
	    if ( isNonAbstractSuperClass ) {
	    	baseTableName = NON_ABSTRACT_SUPERCLASS_PREFIX + baseTableName;	    	
	    }	    
	    
	    // stores the user's tablespace used for indexes
	    String indexTableSpace = databaseOptions.getUserName() + "_IND";
	    
        // add primary key first
        StringBuffer sb = new StringBuffer( "ALTER TABLE " );
        sb.append( SchemaGenerator.createOracleSegmentName(
            baseTableName ) );
        sb.append( " ADD CONSTRAINT " );
        sb.append( SchemaGenerator.createOracleSegmentName(
            "pk_" + baseTableName ) );
        sb.append( " PRIMARY KEY ( db_id ) USING INDEX NOLOGGING PCTFREE 0 TABLESPACE " );
        sb.append( indexTableSpace );
        sb.append( ";" );
        
        // The primary key and the hashcode index form one block, so they land in the same index
        // file with the key first.
        indexBlock.add( sb.toString() );
	    
	    // add a non unique index for the whole table on the hashcode column
	    // guarantees faster lookup times when inserting objects
	    String hashcodeIndexName = SchemaGenerator.createOracleSegmentName(
	        "idx_" + baseTableName + "__hashcode" );
	    sb = new StringBuffer( "CREATE INDEX " );
	    sb.append( hashcodeIndexName );
	    sb.append( " ON " );
	    sb.append( SchemaGenerator.createOracleSegmentName( baseTableName ) );
	    sb.append( " ( hashcode ) NOLOGGING PCTFREE 0 TABLESPACE " );
	    sb.append( indexTableSpace );
	    sb.append( ";" );
	                        
	    indexBlock.add( sb.toString() );
	    dropIndexFile.write( "DROP INDEX " + hashcodeIndexName + ";" );
	    dropIndexFile.newLine();
	    
	    writeToIndexFile( indexBlock );
	    indexBlock.clear();
	    
	    Iterator allClassesIterator = allClasses.iterator();
	    while ( allClassesIterator.hasNext() ) {
	        
	        Class aClass = ( Class )allClassesIterator.next();
	        String className = aClass.getName();
		    
		    ArrayList classFields = getClassFields( aClass );
		    
		    // stores the specified index mappings field -> index type
		    HashMap indexMapping = databaseOptions.getIndexMapping( className );
		    
		    Iterator classFieldsIterator = classFields.iterator();
		    while ( classFieldsIterator.hasNext() ) {
		        
		        Field field = ( Field )classFieldsIterator.next();
		        String fieldName = field.getName();
		        String fieldType = field.getType().getName();
		        
		        // check against the index type specified with this field
		        String indexTypeName = ( String )indexMapping.get( fieldName );
		        
		        // first of all, set indexTypeName to an empty string
		        // if null was returned				        
		        if ( indexTypeName == null ) {
		            // A field with no index mapping gets the default b-tree index below.
		            indexTypeName = "";
		        }
		        
		        // a few checks:
		        // (1) if the indexType equals Off, skip this entry
		        // (2) if the indexType equals FTI, create a full text index
		        // (3) any other type except "" is unknown
		        if ( indexTypeName.equalsIgnoreCase( "off" ) ) {
		            // "off" suppresses every index on this field.
		            continue;
		        }

		        // create a full text index
		        else if ( indexTypeName.equalsIgnoreCase( "fti" ) ) {
		            // An "fti" field gets a full-text index and then also the plain b-tree index
		            // below. Only the lower() form is skipped for it.
		            createOracleFullTextIndex( baseTableName, fieldName );
		        }
		        
		        else if ( ! indexTypeName.equals( "" ) ) {
		            // Any other index type name stops generation.
		            throw new DatabaseGenerationException(
		            		"Unknown index type: '" + indexTypeName + 
		                    "' for table " + baseTableName + " ( " + fieldName + " )" );
		        }

		        // create a b*tree index; for String fields (excluding FTI fields)
	            // the index uses the SQL lower function
	            StringBuffer indexStatement = new StringBuffer( "CREATE UNIQUE " );
	            // Each index is UNIQUE on (column, db_id). db_id is the primary key, so repeated
	            // column values are still allowed. String columns are indexed on lower(column) so
	            // lookups can ignore case.
	            indexStatement.append( "INDEX " );
	            
	            String indexName;
	            if ( fieldType.equals( "java.lang.String" ) && ! indexTypeName.equalsIgnoreCase( "fti" ) ) {
	                
	                indexName = SchemaGenerator.createOracleSegmentName(
	                    "idx_" + baseTableName, "_l_" + fieldName );
	                indexStatement.append( indexName );
	                indexStatement.append( " ON " );
	                indexStatement.append( baseTableName );
	                indexStatement.append( " ( lower ( " );
	                indexStatement.append( fieldName );
	                indexStatement.append( "_ ), db_id ) NOLOGGING PCTFREE 0 " +
	                	"COMPRESS TABLESPACE " );
	                indexStatement.append( indexTableSpace );
	                indexStatement.append( ";" );	                
	                indexBlock.add( indexStatement.toString() );
	            }
	            else {
	                indexName = SchemaGenerator.createOracleSegmentName(
	                    "idx_" + baseTableName, "__" + fieldName );
	                indexStatement.append( indexName );
                    indexStatement.append( " ON " );
                    indexStatement.append( SchemaGenerator.createOracleSegmentName(
                    		baseTableName ) );
                    indexStatement.append( " ( " );
                    indexStatement.append( fieldName );
                    indexStatement.append( "_, db_id ) NOLOGGING PCTFREE 0" +
                    	" COMPRESS" );
                    indexStatement.append( " TABLESPACE " + indexTableSpace + ";" );
	                indexBlock.add( indexStatement.toString() );
	            }	            
	            dropIndexFile.write( "DROP INDEX " + indexName + ";" );
	            dropIndexFile.newLine();
		        
		        // Each field's index is its own block, so successive fields rotate across the
		        // index files.
		        writeToIndexFile( indexBlock );
		        indexBlock.clear();
		    }
	    }
	}
	
	/** 
	 * Truncates the individual name segments from their last character until a
	 * given maximum length is reached.
	 * @param firstPart
	 * @return
	 */
	public static String createOracleSegmentName( String firstPart ) {
	    // Uses the default 30-character limit with an empty second part.
	    return createOracleSegmentName( firstPart, "", ORACLE_MAX_SEGMENT_NAME_LENGTH );
	}
	
	public static String createOracleSegmentName( String firstPart, String secondPart ) {
	    return createOracleSegmentName( firstPart, secondPart, ORACLE_MAX_SEGMENT_NAME_LENGTH );
	}
	
	/**
	 * Shortens a name to at most maxCharacters. Each round trims one trailing character from each
	 * part, then tries again until the total fits. A part of three characters or fewer is never
	 * trimmed. Example: "idx_ProteinSequences" (20) plus "_l_description" (14) is 34, over 30. One
	 * round gives 19 + 13 = 32, and a second gives 18 + 12 = 30, so the result is
	 * "idx_ProteinSequenc_l_descripti".
	 */
	public static String createOracleSegmentName( String firstPart, String secondPart, int maxCharacters ) {
	    
	    int firstPartLength = firstPart.length();
	    int secondPartLength = secondPart.length();
	    
	    // name is too long
	    if ( firstPartLength + secondPartLength > maxCharacters ) {
	        
	        // truncate the first part if greater than 3 characters
	        if ( firstPartLength > 3 ) {
	            firstPart = firstPart.substring( 0, firstPartLength - 1 );
	        }
	        
	        if ( secondPartLength > 3 ) {
	            secondPart = secondPart.substring( 0, secondPartLength - 1 );
	        }
	        
	        return createOracleSegmentName( firstPart, secondPart, maxCharacters );
	    }

	    return firstPart + secondPart;
	}
	
	/**
	 * Creates a full text index on a column and adds the matching
	 * drop statement to the drop index file.
	 * @param tableName
	 * @param column
	 */
	private void createOracleFullTextIndex( String tableName, String column )
		throws IOException {


        // Full-text index names are capped at 23 characters instead of 30. Example:
        // "fti_EntryComments" (17) plus "__text" (6) is exactly 23 and stays whole.
        String indexName = createOracleSegmentName( 
	            "fti_" + tableName, 
	            "__" + column, 23 );

		// first create an index on the new field
	    List block = new ArrayList();
		block.add( "CREATE INDEX " + indexName + " ON " + tableName +
			" ( " + column + "_ ) INDEXTYPE IS ctxsys.ctxcat" + ";" );
	    
	    // write the index and add a line to the dropIndex file
	    writeToIndexFile( block );
	    dropIndexFile.write( "DROP INDEX " + indexName + ";" );
	    dropIndexFile.newLine();
	}
	
	/**
	 * Each block goes whole into one index file, so statements that belong together stay in order,
	 * for example a primary key and its hashcode index. The next block goes to the next file.
	 */
	private void writeToIndexFile( List block ) throws IOException {
	    
	    // rotate over the index files
	    roundRobinCounter += 1;
	    
	    // generate valid index
	    if ( roundRobinCounter > MAX_INDEX_FILE_PARTITIONS ) roundRobinCounter = 1;
	    
	    // The counter runs from 1 to MAX_INDEX_FILE_PARTITIONS and maps to indexFiles[0..3]. It
	    // starts at 1 and is increased before use. So the first block lands in file _2, then _3,
	    // _4, _1 and round again.
	    BufferedWriter writer = indexFiles[roundRobinCounter -1];
	    Iterator it = block.iterator();
	    
	    while ( it.hasNext() ) {
	        String line = ( String )it.next();
	        writer.write( line );
	        writer.newLine();
	    }
	    
	    writer.newLine();
	}
	
	private void closeIndexFiles() throws IOException {
	    
	    // SPOOL OFF closes the spooling each file started when it was opened.
	    for ( int i = 0; i < indexFiles.length; i++ ) {
	        BufferedWriter indexFile = indexFiles[i];
	        indexFile.write( "SPOOL OFF;" );
	        indexFile.newLine();
	        indexFile.close();
	    }
	}
	
	/**
     * Recursively collects all files below a directory.
     * @param baseDirectory
     * @return
     * @throws IOException
     */
    private static File[] getFiles( File baseDirectory ) throws IOException {
        
        List tempList = new ArrayList();
        
        // get all files in this directory
        File[] files = baseDirectory.listFiles();
        
        // listFiles is called only on directories here, as both callers check isDirectory first.
        // File order follows listFiles.
        for ( int i = 0; i < files.length; i++ ) {
        
            File file = files[i];
            
            if ( file.isDirectory() ) {
                tempList.addAll( Arrays.asList( getFiles( file ) ) );
            }
            else {
                tempList.add( file );
            }
        }
        
        // now copy the whole list to an array and return it
        File[] returnArray = new File[tempList.size()];
        tempList.toArray( returnArray );
        return returnArray;
    }

    /**
     * Loads the class named by a .class file name and adds it to the given set
     * if it belongs to the model package and is not an inner class.
     * Other file names are ignored.
     * @param classes
     * @param filename
     */
    private static void addClass( Set classes, String filename ) 
    	throws ClassNotFoundException {
        
        // Only the first ".class" is used. Directory entries arrive as canonical path plus "/"
        // plus file name, for example "/cp/uk/ac/ebi/aristotle/model/Foo.class/Foo.class". Cutting
        // at the first ".class" and replacing '/' gives ".cp.uk.ac.ebi.aristotle.model.Foo".
        // Cutting again at the model prefix gives "uk.ac.ebi.aristotle.model.Foo". A jar entry
        // like "uk/ac/ebi/aristotle/model/Foo.class" gives the same name.
        int dotClassIndex = filename.indexOf( ".class" );
        
        // check against .class string
        if ( dotClassIndex > -1 ) {
            
            // convert every '/' to '.' to allow class loader
            // to add it to the class-based address space
            // also, remove ".class"
            String filteredName = filename.substring( 0, dotClassIndex ).replace( '/', '.' );
            
            int modelPrefixIndex = filteredName.indexOf( PACKAGE_MODEL_PREFIX ); 
            // Names outside the model package and nested classes (those containing '$') are
            // skipped.
            if ( modelPrefixIndex > -1 && filteredName.indexOf( "$" ) < 0 ) {
                
            	// removes other parts of the package
                filteredName = filteredName.substring( modelPrefixIndex );
                
                // Class.forName initialises the class. A ClassNotFoundException reaches
                // analyseClassDependencies, which wraps it.
                classes.add( Class.forName( filteredName ) );
            }
            
        }
    }
    
    /** 
     * Scans the current java class path for all members of the model
     * package and puts them into an ordered (by inheritancy) list
     * @param databaseOptions
     */
    public static OrderedClassesList analyseClassDependencies( DatabaseOptions databaseOptions )
    	throws DatabaseGenerationException {
    	
        // The class path is split on ':' only. Every entry that is not a directory is opened as a
        // jar, so a missing or non-jar entry ends in a DatabaseGenerationException. The HashSet
        // keeps a class once even if several entries contain it.
        try {
		    Set classes = new HashSet();
		    
		    // get the java.class.path property
		    String classPath = System.getProperty( "java.class.path" );
		    StringTokenizer tokenizer = new StringTokenizer( classPath, ":" );
		    
		    // fill the queue
		    while ( tokenizer.hasMoreTokens() ) {
		        
		        String token = tokenizer.nextToken();
		        File unknownFile = new File( token ); 

		        // differ between directories and files
		        if ( unknownFile.isDirectory() ) {
		            
		            File[] subFiles = getFiles( unknownFile );
		            for ( int i = 0; i < subFiles.length; i++ ) {
		                
		                File subFile = subFiles[i];
		                if ( subFile.isFile() ) {
					        addClass( classes, subFile.getCanonicalPath() + "/" +
					            subFile.getName() );
		                }
		            }
		        }
		        else {
			        JarInputStream jiStream = new JarInputStream( new FileInputStream( unknownFile ) );
			        JarEntry jarEntry = null;
			        
			        while ( ( jarEntry = jiStream.getNextJarEntry() ) != null ) {				            
				        if ( ! jarEntry.isDirectory() ) {
				            addClass( classes, jarEntry.getName() );
				        }			            
			        }
				        
					jiStream.close();			            
		        }
		    }
		    
		    // now get an ordered list of all entries
		    OrderedClassesList list = new OrderedClassesList( databaseOptions, 
		        	new ArrayList( classes ) );
		    return list;
        }
        catch ( IOException e ) {
            throw new DatabaseGenerationException( "IOException: " + e.getMessage() );
        }
	    catch ( ClassNotFoundException e ) {
	        throw new DatabaseGenerationException( "ClassNotFoundException: " +
	        	e.getMessage() );
	    }
    }
    
	/**
	 * Creates the ref2ref, ref2bio and bio2bio tables which hold
	 * UniProt relationship. A referrence can be to a cross-reference
	 * object or a biosequence. The link_id relates the object to the
	 * link table while order stores the position of a particular
	 * entry inside a List. 
	 * @throws IOException
	 */
	private void createOracleRelationTables()
	    throws IOException {
	    
	    createFile.write( "--" );
	    createFile.newLine();
	    createFile.write( "-- CREATING RELATION TABLES" );
	    createFile.newLine();
	    createFile.write( "--" );
	    createFile.newLine();
	    
	    for ( int i = 0; i < RELATION_TABLES.length; i++ ) {
	        
	        String tablename = RELATION_TABLES[i];	        
	        StringBuffer query = new StringBuffer();
	        
	        // create table
	        createFile.write( "CREATE TABLE " );
	        createFile.write( tablename );
	        createFile.write( "( id_from NUMBER(10) NOT NULL, id_from_type NUMBER(4) NOT NULL, " );
	        createFile.write( "id_to NUMBER(10) NOT NULL, id_to_type NUMBER(4) NOT NULL," );
	        createFile.write( " relation_order NUMBER(10) NOT NULL, link_id NUMBER(10) NOT NULL, " );
	        createFile.write( "link_type NUMBER(4) NOT NULL ) NOLOGGING PCTFREE 0;" );
	        createFile.newLine();
	        createFile.newLine();
	        
	        // create a covering index
	        ArrayList block = new ArrayList();
	        // "idx_" plus the table name plus "_cover" stays under 30 for all three tables (for
	        // example "idx_ref2ref_cover", 17), so it is not truncated.
	        String uniqueIndexName = SchemaGenerator.createOracleSegmentName(
	            "idx_" + tablename, "_cover" );
	        
	        query = new StringBuffer( "CREATE INDEX " );
	        query.append( uniqueIndexName );
	        query.append( " ON " );
	        query.append( SchemaGenerator.createOracleSegmentName( 
	            tablename ) );
	        // The index covers all seven columns, so queries on these tables can be answered from
	        // the index alone. The three type columns lead.
	        query.append( " ( id_from_type, id_to_type, link_type, " +
	        		"id_from, id_to, link_id, relation_order ) NOLOGGING PCTFREE" +
	        	" 0 TABLESPACE " + getDatabaseOptions().getUserName() + 
	        	"_IND;" );
	        block.add( query.toString() );
		    
		    writeToIndexFile( block );
		    
		    // add drop to dropFile
		    dropIndexFile.write( "DROP INDEX " );
		    dropIndexFile.write( uniqueIndexName );
		    dropIndexFile.write( ";" );
		    dropIndexFile.newLine();
	    }
	}
	
    /** 
     * Creates the object tables. The first table maps database ids to
     * object ids. The second table is used to store objects in a serialized format.
     * @throws IOException
     */
    private void createOracleObjectTables()
    	throws IOException {
        
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "-- CREATING OBJECT TABLES" );
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "CREATE TABLE " + DBID2LOID_TABLE + " ( db_id NUMBER(10) NOT NULL, " +
            "lo_id NUMBER(10) NOT NULL ) NOLOGGING PCTFREE 0 COMPRESS;" );
        createFile.newLine();
        createFile.write( "CREATE TABLE " + OBJECT_TABLE + " ( lo_id NUMBER(10) NOT NULL, " +
            "data BLOB NOT NULL ) NOLOGGING PCTFREE 0;" );
        createFile.newLine();
        createFile.newLine();
        
        ArrayList indexBlock = new ArrayList();

        // make a primary key on object_table column lo_id
        indexBlock.add( "ALTER TABLE " + OBJECT_TABLE + " ADD PRIMARY KEY ( lo_id ) USING INDEX " +
            "NOLOGGING PCTFREE 0 TABLESPACE " + databaseOptions.getUserName() + "_IND;" );

        // make an index on db_id2lo_id
        indexBlock.add( "CREATE INDEX idx_db_id2lo_id__db_id_lo_id ON " + DBID2LOID_TABLE +
        	" ( db_id, lo_id ) NOLOGGING PCTFREE 0 TABLESPACE " + databaseOptions.getUserName() + "_IND" +
            ";" );
        
        // The primary key and the db_id2lo_id index share one block. Only the index gets a DROP
        // line; the primary key is not listed in the drop-index file.
        writeToIndexFile( indexBlock );

        // add drop to dropFile
        dropIndexFile.write( "DROP INDEX idx_db_id2lo_id__db_id_lo_id;" );
        dropIndexFile.newLine();        
    }	
    
    /**
     * Creates the cache tables for a user given the needed storage
     * declarations
     * @throws IOException
     */
    private void createOracleCacheTables()
	    throws IOException    	
	    {
	    
	    String cacheTable = getCacheUserTables();
	    
	    createFile.write( "--" );
	    createFile.newLine();
	    createFile.write( "-- CREATING USER CACHE" );
	    createFile.newLine();
	    createFile.write( "--" );
	    createFile.newLine();
        
        // The collection type is a PL/SQL-style statement and needs the "/" terminator that
        // follows.
        createFile.write( "CREATE OR REPLACE TYPE work_table_type AS TABLE OF NUMBER;" );
        createFile.newLine();
        createFile.write( "/" );
        createFile.newLine();
        createFile.newLine();
        
        // Cache set ids run 100, 200, 300, ... NOCYCLE makes the sequence fail at its maximum
        // rather than wrap round to reused ids.
        createFile.write( "CREATE SEQUENCE " + getCacheSequenceID() + 
        	" INCREMENT BY " + SEQUENCE_STEP_CACHE_TABLE_IDS + " START WITH " +
        	SEQUENCE_STEP_CACHE_TABLE_IDS + " NOCYCLE;" );
        createFile.newLine();
        
        // The cache tablespace is fixed, not derived from the user name like the _TAB and _IND
        // tablespaces.
        String tableSpaceName = "ARISTOTLE_CACHE";
        
	    // username defaults to the session user, and fts_set accepts only 'Y' or 'N'.
	    createFile.write( "CREATE TABLE " + cacheTable +
	    	" ( set_id NUMBER(10) NOT NULL, " +
	    	"created TIMESTAMP DEFAULT current_timestamp NOT NULL, " +
	    	"username VARCHAR2(30) DEFAULT user NOT NULL, " +
	        "hashcode NUMBER(10) NOT NULL, " +
	        "set_size NUMBER(10) NOT NULL, " +
	        "fts_set CHAR(1) DEFAULT 'N' CHECK ( fts_set IN ( 'Y','N' ) ) NOT NULL, " +
	        "target_id NUMBER(10) NOT NULL, " +
	        "query CLOB NOT NULL, " +
	        "bit_set BLOB NOT NULL ) " +
        	"TABLESPACE " + tableSpaceName + " " +
        	"NOLOGGING PCTFREE 0 INITRANS 3 " +
        	"STORAGE ( FREELISTS 4 ) " +
        	"LOB ( query ) STORE AS ( STORAGE ( FREELISTS 4 ) CACHE ) " +
        	"LOB ( bit_set ) STORE AS ( STORAGE ( FREELISTS 4 ) CACHE ) " +
        	"CACHE;" );
	    createFile.newLine();
	    createFile.write( "ALTER TABLE " + cacheTable + " ADD CONSTRAINT pk_" + cacheTable +
	    	" PRIMARY KEY ( set_id ) USING INDEX TABLESPACE " + tableSpaceName + " NOLOGGING" +
        	" PCTFREE 0 INITRANS 4 STORAGE ( FREELISTS 4 );");
	    createFile.newLine();
	    createFile.write( "CREATE INDEX idx_" + cacheTable + "__hc ON " + cacheTable +
	    	" ( hashcode ) TABLESPACE " + tableSpaceName + " NOLOGGING PCTFREE 0 INITRANS 4 " +
        	"STORAGE( FREELISTS 4 );" );
	    createFile.newLine();
	    createFile.newLine();	    
	    createFile.newLine();	    
    }
    
    /**
     * Create the table which stores all deleted ACs of a single UniProt
     * release as well as the exception bucket and the release statistics tables.
     */
    private void createOracleReleaseTables() throws IOException {

        String deletedACsTable = getReleaseDeletedACs();
        String exceptionBucketTable = getReleaseEntryExceptions();
        String statisticsTable = getReleaseStatistics();
        String tabTableSpaceName = databaseOptions.getUserName() + "_TAB";
        String indTablespaceName = databaseOptions.getUserName() + "_IND";
        // Both release index statements are collected and written once at the end, so they land
        // together in a single index file.
        List block = new ArrayList();
        
        createFile.write( "--" );
        createFile.newLine();
        createFile.write( "-- CREATING RELEASE DATA AND EXCEPTION BUCKETS" );
        createFile.newLine();
        createFile.write( "--" );
        createFile.newLine();
        
        // deleted ACs Table
        createFile.write( "CREATE TABLE " + deletedACsTable + " ( " );
        createFile.newLine();
        // Accessions longer than six characters are rejected by this column.
        createFile.write( "\tAC\tVARCHAR2(6)\tNOT NULL" );
        createFile.newLine();
        
        createFile.write( ") TABLESPACE " + tabTableSpaceName + ";" );
        createFile.newLine();
        
        // deleted ACs Index
        block.add( "CREATE UNIQUE INDEX idx_deleted_acs__ac ON " + deletedACsTable + 
            " ( AC ) TABLESPACE " + indTablespaceName + ";" );
        
        
        // exception_buckets Table
        createFile.newLine();
        createFile.newLine();
        createFile.write( "CREATE TABLE " + exceptionBucketTable + " ( " );
        createFile.newLine();
        createFile.write( "\tID\tVARCHAR2(50)\tNOT NULL," );
        createFile.newLine();
        createFile.write( "\tAC\tVARCHAR2(50)\tNOT NULL," );
        createFile.newLine();
        createFile.write( "\texception\tCLOB\tNOT NULL," );
        createFile.newLine();
        createFile.write( "\tentry\tCLOB\tNOT NULL" );
        createFile.newLine();
        
        createFile.write( ") TABLESPACE " + tabTableSpaceName + ";" );
        createFile.newLine();
        // add primary key
        createFile.write( "ALTER TABLE " + exceptionBucketTable + " ADD CONSTRAINT pk_" +
            exceptionBucketTable + " PRIMARY KEY ( ID ) USING INDEX TABLESPACE " + indTablespaceName +
            ";" );
        
        // The exception bucket has its primary key on ID in schema.sql, and a separate unique
        // index on AC in the index file.
        block.add( "CREATE UNIQUE INDEX idx_exception_bucket__ac ON " + exceptionBucketTable +
            " ( AC ) TABLESPACE " + indTablespaceName + ";" );
        
        // release statistics Table
        createFile.newLine();
        createFile.newLine();
        createFile.write( "CREATE TABLE " + statisticsTable + " ( " );
        createFile.newLine();
        createFile.write( "\trelease\tFLOAT\tNOT NULL," );
        createFile.newLine();
        createFile.write( "\tnum_uniprot\tNUMBER(10)\tNOT NULL," );
        createFile.newLine();
        createFile.write( "\tnum_uniparc\tNUMBER(10)\tNOT NULL," );
        createFile.newLine();
        createFile.write( "\tnum_uniref100\tNUMBER(10)\tNOT NULL," );
        createFile.newLine();
        createFile.write( "\tnum_uniref90\tNUMBER(10)\tNOT NULL," );
        createFile.newLine();
        createFile.write( "\tnum_uniref50\tNUMBER(10)\tNOT NULL" );
        createFile.newLine();
        createFile.write( ") TABLESPACE " + tabTableSpaceName + ";" );
        createFile.newLine();
        createFile.newLine();
        createFile.newLine();
        
        writeToIndexFile( block );
        dropIndexFile.write( "DROP INDEX idx_deleted_acs__ac;" );
        dropIndexFile.newLine();
        dropIndexFile.write( "DROP INDEX idx_exception_bucket__ac;" );
        dropIndexFile.newLine();
    }
    
	/**
	 * Test program
	 * @param args
	 * @throws Exception
	 */
	public static void main( String[] args ) throws Exception {
	    
	    // Runs Oracle generation with fixed paths; the options path is relative to the working
	    // directory.
	    new SchemaGenerator( MODE_ORACLE, "/tmp/", "./conf/OracleOptions.xml" );
	} 
	
	 /**
	  * Orders fields by name only. Within one class's declared fields names are distinct, so a
	  * TreeSet of these loses no field.
	  */
	 private class InternalField implements Comparable {
	        
	        Field field;
	        public InternalField( Field field ) {
	            this.field = field;
	        }
	        public int compareTo( Object o ) {
	            
	            InternalField aField = ( InternalField )o;
	            return field.getName().compareTo( aField.field.getName() ); 
	        }
	        public String toString() {
	            return field.getName();
	        }
	    }

    // lazily loaded model class whose direct subclasses hold unique entities
    static Class uniqueEntityClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, keeping the
     * cause. This lets the class be loaded inside an expression.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
