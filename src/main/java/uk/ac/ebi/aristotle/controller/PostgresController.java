/*
 * Persists Aristotle objects in PostgreSQL and answers link queries over them. Objects are
 * flattened by reflection into one row each, with columns ordered from the root superclass down
 * and by field name inside each class. They are then either inserted through pooled JDBC
 * connections (saveAristotle) or written as delimited files plus a \copy script (dumpAristotle,
 * which needs the dump-mode constructor). Construction loads lookup tables once: table names and
 * their ids, direct child tables from pg_inherits, and relation partitions indexed by from, to and
 * link type; an empty name lookup aborts construction. Queries generate SQL over these partitions,
 * store results as work.set_N tables and cache them by query text, while reads map ids back to
 * serialized, zipped Aristotle objects or rebuild one hop by hop from the relation tables.
 */
package uk.ac.ebi.aristotle.controller;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.collections.LRUMap;
import org.postgresql.PGConnection;
import org.postgresql.jdbc3.Jdbc3PoolingDataSource;
import org.postgresql.util.PGbytea;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.sql.ClassNode;
import uk.ac.ebi.aristotle.util.sql.DatabaseGenerator;
import uk.ac.ebi.aristotle.util.sql.DatabaseOptions;
import uk.ac.ebi.aristotle.util.sql.DatabaseOptionsParser;
import uk.ac.ebi.aristotle.util.sql.OrderedClassesList;
import uk.ac.ebi.aristotle.util.sql.PathElement;
import uk.ac.ebi.aristotle.util.sql.Query;
import uk.ac.ebi.aristotle.util.sql.SearchPath;
import uk.ac.ebi.aristotle.util.sql.TypeTranslation;

/**
 * Instances own one connection pool plus every lookup table and cache below. Most operations
 * borrow a pooled connection and close it again before they return or throw, so the pool size set
 * in init bounds how deep recursive loads can go.
 */
public class PostgresController
{
	/**
	 * Relation kinds passed to loadRelation and updateAristotle. BIO2REF has no table of its own:
	 * getRelationTableName sends it to ref2bio, and loadRelation then reads that table from the
	 * id_to side.
	 */
	private static final int REF2REF_RELATION_TABLE = 0;
	private static final int REF2BIO_RELATION_TABLE = 1;
	private static final int BIO2BIO_RELATION_TABLE = 2;
	private static final int BIO2REF_RELATION_TABLE = 3;
	
	/**
	 * Number of keys taken from a sequence per call. The refill methods treat the value returned
	 * by nextval as the top of a block of this size, so blocks only stay disjoint when the
	 * sequence's increment is at least this value.
	 */
	private static final int MAX_CACHED_OBJECT_KEYS = 20000;
	private static final int MAX_CACHED_LINK_KEYS = 20000;
	private static final int MAX_CACHED_DATABASE_KEYS = 20000;
	
	/**
	 * Shared MetaLink handed to the Aristotle ordered-relation calls in dumpAristotle and
	 * saveAristotle; the per-pair link lookups build their own new MetaLink instead.
	 */
	private static final MetaLink metaLink = new MetaLink();
	
	// BY ADDING THESE CLASS-NAMES HERE, ALL VIRTUAL LINKS ARE INTERPRETED AS (DIRECT) LINKS
	private static final String [] REF2REF_EXCEPTIONS = 
	{ 
		"uk.ac.ebi.aristotle.model.xrefs.MEDLINEReference", 
		"uk.ac.ebi.aristotle.model.xrefs.PubMedReference",
		"uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedResults",
		"uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedObservations"
	};
	
	/**
	 * Set form of the array above for newSet: a data query on one of these classes marks the query
	 * as a ref2ref exception, so the path is resolved through executeAdditionalQuery instead of a
	 * direct join to the first path element.
	 */
	private static final HashSet REF2REF_EXCEPTIONS_SET = new HashSet( Arrays.asList( REF2REF_EXCEPTIONS ) );
	
	/**
	 * A data query on one of these classes makes newSet switch to the ref2bio schema, force the
	 * reversed direction and treat the query as an exception.
	 */
	private static final String [] REF2BIO_EXCEPTIONS =
	{ 
		"uk.ac.ebi.aristotle.model.ECNumber"
	};
	
	private static final HashSet REF2BIO_EXCEPTIONS_SET = new HashSet( Arrays.asList( REF2BIO_EXCEPTIONS ) );
	
	/**
	 * Classes that only count as ref2ref exceptions when the search path has more than one
	 * element; with a single element they take the normal join.
	 */
	private static final String [] POSSIBLE_REF2REF_EXCEPTIONS =
	{
		"uk.ac.ebi.aristotle.model.sptr.SPTRProteinName"		
	};
	
	private static final HashSet POSSIBLE_REF2REF_EXCEPTIONS_SET = new HashSet( Arrays.asList( POSSIBLE_REF2REF_EXCEPTIONS ) );
	
	/**
	 * Empty, so the set built from it below holds no names.
	 */
	private static final String [] POSSIBLE_REF2BIO_EXCEPTIONS = 
	{
	};
	
	private static final HashSet POSSIBLE_REF2BIO_EXCEPTIONS_SET = new HashSet( Arrays.asList( POSSIBLE_REF2BIO_EXCEPTIONS ) );
	
	/**
	 * Joins the elements of a Collection field into one text column. insertObject and findDBID put
	 * a space on both sides of it, and retrieveObject splits on it and trims each token, so both
	 * sides must agree on this exact string.
	 */
	public static final String ARRAY_SEPARATOR = "Ԁ";
	public static final char DUMP_DATA_SEPARATOR = 31; // COPY takes only a one-byte delimiter (255 is two bytes in UTF-8)
	public static final int MAX_OIDS_PER_STATISTIC = 50000;
	/**
	 * When selectView finds at least this many matching partitions, it may answer with one
	 * combined view name instead of listing each partition table.
	 */
	public static final int MATERIALIZE_BORDER = 5;
	/**
	 * getConnection retries a failed pool request up to this many times with this pause between
	 * tries, so it waits about 40 × 2000 ms = 80 s before giving up.
	 */
	public static final int CONNECTION_RETRY = 40;
	public static final int CONNECTION_PAUSE = 2000;	
	
	/**
	 * Built during class initialisation through classForName. The Class caches at the bottom of
	 * the field list have no initialisers, so the values these calls store there survive static
	 * initialisation.
	 */
	public static final SearchPath LINK_TARGET_SWISSPROT= createSwissprotSearchPath();
	public static final SearchPath LINK_TARGET_TREMBL= createTremblSearchPath();
	public static final SearchPath LINK_TARGET_SPTR= createSPTRSearchPath();
	
	/**
	 * Source of connection settings, the field-visibility flags used by getOrderedFieldList, the
	 * complicated types, collection translations and excluded classes.
	 */
	private DatabaseOptions databaseOptions;
	
	private Jdbc3PoolingDataSource dataSource;
	
	/**
	 * Holds two kinds of entries: an object mapped to its Integer database id (written by
	 * insertObject, dumpObject and checkRedundancy) and a "className#id" string mapped to the
	 * loaded object (written by retrieveObject).
	 */
	private LRUMap idCache;
	/**
	 * Maps query text with everything up to the first " AS " stripped to the SetID of the work
	 * table that holds its result.
	 */
	private LRUMap queryCache;
	
	/**
	 * Set only by the dump-mode constructor, after init has reset it to null; dumpAristotle
	 * refuses to run while it is null.
	 */
	private String dataDumpPath;

	/**
	 * User name taken from the pool; checkCache only reuses work.tables rows stored for this user.
	 */
	private String username;
	
	/**
	 * Pools of keys fetched in blocks from the object_keys, link_keys and database_keys sequences;
	 * the getNext methods refill a pool when it is empty and hand out its smallest remaining key.
	 */
	private LinkedList objectKeys;
	private LinkedList linkKeys;
	private LinkedList databaseKeys;
	
	/**
	 * Dump-mode writers keyed by file name: each chopped class name, each relation table name,
	 * "objects" and "db_id2lo_id".
	 */
	private Hashtable dumpFiles;
	
	/**
	 * Lookup names here are class names relative to the model package (the form
	 * removePackagePrefix returns), mapped to their integer table ids; the map below is the
	 * reverse direction.
	 */
	private Hashtable tableNameLookUp;
	
	private Hashtable tableIDLookUp;
	
	/**
	 * Partition indexes filled by fillPartitionHashTable: each maps a PartitionID (relation table
	 * plus one type id) to the set of partitions whose from, to or link type equals that id.
	 */
	private Hashtable partitionFromLookUp;
	private Hashtable partitionToLookUp;
	private Hashtable partitionLinkLookUp;
	private HashSet partitionsLookup;
	
	/**
	 * children maps a table id to the ArrayList of ids of its direct child tables (empty for leaf
	 * tables); directParents maps each child id back to one parent id.
	 */
	private Hashtable children;
	private Hashtable directParents;
	
	/**
	 * ARRAY_SEPARATOR after a round trip through the database encoding, used only when dumpObject
	 * joins collection elements.
	 */
	private String dumpArraySeperator;
	
	private boolean showQueries;
	
	/**
	 * Lazily filled Class caches; each is assigned on first use inside a conditional expression
	 * and reused afterwards.
	 */
	static Class stringClass;
	static Class sptrLinkClass;
	static Class swissprotReferenceClass;
	static Class tremblReferenceClass;
	static Class sptrReferenceClass;
	
	
	/**
	 * Constructor for "normal" (no temporary schema and xml dump) use
	 * @param postgresOptions
	 * @param queryCache Number of query results that can be held by the cache.
	 * @param maxConnections Maximum number of connections this POSTGRESCONTROLLER is allowed to establish.
	 * @throws Exception
	 */
	public PostgresController( DatabaseOptionsParser postgresOptions, int queryCache, int maxConnections ) throws Exception
	{
		// Normal mode keeps only 10 entries in the id cache; the query cache and pool sizes come
		// from the caller.
		this.databaseOptions = postgresOptions.getDatabaseOptions();
		init( 10, queryCache, maxConnections );
	}
	
	/**
	 * Convenience constructor without XML file
	 * @param connectionString
	 * @param userName
	 * @param password
	 * @param queryCache Number of query results that can be held by the cache.
	 * @param maxConnections Maximum number of connections this POSTGRESCONTROLLER is allowed to establish.
	 */
	public PostgresController( String connectionString, String userName, String password, int queryCache, int maxConnections )
	{
		this.databaseOptions = new DatabaseOptions();
		this.databaseOptions.setConnectionString( connectionString );
		this.databaseOptions.setUserName( userName );
		this.databaseOptions.setPassword( password );
		
		try
		{
			// Any failure here is only printed, so the constructor still returns, and fields that
			// init had not reached yet remain null.
			init( 10, queryCache, maxConnections );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Constructor for data dumping mode.
	 * @param postgresOptions
	 * @param dataDumpPath
	 * @param cacheSize
	 * @param maxConnections Maximum number of connections this POSTGRESCONTROLLER is allowed to establish.
	 * @throws Exception
	 */
	public PostgresController( DatabaseOptionsParser postgresOptions, String dataDumpPath, int cacheSize, int maxConnections ) throws Exception
	{
		this.databaseOptions = postgresOptions.getDatabaseOptions();
		// In dump mode the id cache gets the caller's size, since dumping relies on it to reuse
		// ids of equal objects, while the query cache keeps one entry.
		init( cacheSize, 1, maxConnections );
		
		// A separate DriverManager connection is opened only to learn the server encoding; the
		// cast requires the PostgreSQL JDBC driver.
		Connection tempConnection = DriverManager.getConnection( this.databaseOptions.getConnectionString(), 
		                                                         this.databaseOptions.getUserName(),
		                                                         this.databaseOptions.getPassword() );
		// The separator is encoded with the connection's encoding and the resulting bytes are
		// turned back into a String with the platform default charset before dumpObject writes it.
		this.dumpArraySeperator = new String( ((org.postgresql.core.BaseConnection)tempConnection).getEncoding().encode( ARRAY_SEPARATOR ));
		tempConnection.close();
		
		this.dataDumpPath = dataDumpPath;
		// Replaces the null that init stored, so this has to come after init.
		this.dumpFiles = new Hashtable();
		
		DatabaseGenerator tempGenerator = new DatabaseGenerator( postgresOptions.getDatabaseOptions() );
		// The dependency order of the model classes; each class node gets a dump file and a \copy
		// line in this order.
		OrderedClassesList orderedClassesList = tempGenerator.analyseClassDependencies();
		
		File dumpPathFile = new File( dataDumpPath );
		
		// A missing directory is created first. If the path already exists as a plain file, mkdirs
		// is skipped and the isFile check below throws.
		if ( ! dumpPathFile.exists() )
		{
			dumpPathFile.mkdirs();
		}
		
		if ( dumpPathFile.isFile() )
		{
			throw new IOException( "Given directory name points to a file: " + dataDumpPath );
		}	
		
		for ( int i = 0; i < DatabaseGenerator.RELATION_TABLES.length; i++ )
		{
			String relationTable = DatabaseGenerator.RELATION_TABLES[ i ];
			// FileWriter truncates any existing file with this name, so every run of the dump
			// constructor starts the relation files empty.
			BufferedWriter bwriter = new BufferedWriter( new FileWriter( new File( dataDumpPath, relationTable )));
			bwriter.flush();
			this.dumpFiles.put( relationTable, bwriter );
		}			
		
		// Generating file for correspondence: DB-ID <-> LO_ID !
		BufferedWriter dbid2loidBwriter = new BufferedWriter( new FileWriter( new File( dataDumpPath, "db_id2lo_id" )));
		dbid2loidBwriter.flush();
		BufferedWriter objectBwriter = new BufferedWriter( new FileWriter( new File( dataDumpPath, "objects")));
		objectBwriter.flush();		
		
		this.dumpFiles.put( "db_id2lo_id", dbid2loidBwriter );
		this.dumpFiles.put( "objects", objectBwriter );
		
		/* Script for loading the dumped files into the database */
		BufferedWriter loadFile = new BufferedWriter( new FileWriter( new File( dataDumpPath, "loadData.sql") ) );		
			
		// Gives the delimiter in octal for the load script: 31 becomes "37", so each \copy line
		// ends with WITH DELIMITER E'\37'.
		String octalNumber = Integer.toOctalString( DUMP_DATA_SEPARATOR );
		
		ClassNode[] classList = orderedClassesList.getClassList();
		
		for ( int i = 0; i < classList.length; i++ )
		{
			ClassNode classNode = classList[ i ];
			// Tables and files are named by the simple class name, so two model classes with the
			// same simple name in different packages would share a file.
			String className = PostgresController.chopClassName( classNode.getCurrent().getName() );
			BufferedWriter tableBwriter = new BufferedWriter( new FileWriter( new File( dataDumpPath, className )));			
			tableBwriter.flush();		
			this.dumpFiles.put( className, tableBwriter );			
			
			// For a class named Foo and path /dump this writes: \copy Foo FROM '/dump/Foo' WITH
			// DELIMITER E'\37'.
			loadFile.write( "\\copy " + className + " FROM '" + dataDumpPath + "/" + className + "' WITH DELIMITER E'\\"
			                + octalNumber + "'" );
			loadFile.newLine();			
		}	
		
		// Relation tables are loaded after every class table, then objects and db_id2lo_id.
		for ( int i = 0; i < DatabaseGenerator.RELATION_TABLES.length; i++ )
				{
					String table = DatabaseGenerator.RELATION_TABLES[ i ];
					
					loadFile.write( "\\copy " + table + " FROM '" + dataDumpPath + "/" + table + "' WITH DELIMITER E'\\"
							+ octalNumber + "'" );
					loadFile.newLine();			
				}			
				
				loadFile.write( "\\copy objects FROM '" + dataDumpPath + "/" + "objects" + "' WITH DELIMITER E'\\"
									+ octalNumber + "'" );					
				loadFile.newLine();
				loadFile.write( "\\copy db_id2lo_id FROM '" + dataDumpPath + "/" + "db_id2lo_id" + "' WITH DELIMITER E'\\"
									+ octalNumber + "'" );
				loadFile.newLine();
		// Only the script is closed here; the data writers stay open until closeConnection closes
		// them.
		loadFile.close();
	}
	
	public static String[] parseConnectionString( String connectionString )
	{		
		ArrayList returnList = new ArrayList();
		
		// Finding // -> before this we find the jdbc: part
		int index = connectionString.indexOf( "//" );
		// The last slash separates the database name, so it has to come after the "//" found
		// above.
		int lastIndex = connectionString.lastIndexOf( "/" );
		
		String hostNameAndPortNumber = connectionString.substring( index + 2, lastIndex );
		String databaseName = connectionString.substring( lastIndex + 1 );
		
		returnList.add( databaseName );
		
		// The last colon separates the port, so a host part without a colon falls back to the
		// default port 5432.
		index = hostNameAndPortNumber.lastIndexOf( ":" );
		
		if ( index > -1 )
		{
			returnList.add( hostNameAndPortNumber.substring( index + 1 ) );
			returnList.add( hostNameAndPortNumber.substring( 0, index ));
		}
		else
		{
			returnList.add( "5432" );
			returnList.add( hostNameAndPortNumber );
		}
		
		String [] returnArray = new String[ returnList.size() ];
		returnList.toArray( returnArray );
		
		return returnArray;
	}
	
	/**
	 * Builds the pool and loads all lookup tables; the dataSource has to be configured before
	 * getConnection is called further down.
	 */
	private void init( int idCacheSize, int queryCacheSize, int maxConnection ) throws Exception
	{
		String[] connectionParts = parseConnectionString( this.databaseOptions.getConnectionString() );

		// Indices follow parseConnectionString's order: 0 is the database, 1 the port, 2 the host.
		String databaseName = connectionParts[ 0 ];
		String hostName = connectionParts[ 2 ];
		String portNumber = connectionParts[ 1 ];
		
		this.dataSource = new Jdbc3PoolingDataSource();

		this.dataSource.setDatabaseName( databaseName );
		this.dataSource.setServerName( hostName );
		this.dataSource.setPortNumber( Integer.parseInt( portNumber ) );
		this.dataSource.setUser( this.databaseOptions.getUserName() );
		this.dataSource.setPassword( this.databaseOptions.getPassword() );
		this.dataSource.setMaxConnections( maxConnection );
		this.dataSource.setInitialConnections( 1 );
		this.dataSource.setLogWriter( new PrintWriter( System.err ) );
		this.dataSource.setDataSourceName( toString() ); // pgjdbc 42 cannot close a pool without a name
		this.dataSource.setStringType( "unspecified" ); // values bound by setString are typed by the server, as with the old driver

		if ( this.showQueries )
		{
			System.err.println( "this.dataSource.getServerName() = "
					+ this.dataSource.getServerName() );
			System.err.println( "this.dataSource.getDatabaseName() = "
					+ this.dataSource.getDatabaseName() );
			System.err.println( "this.dataSource.getPortNumber() = "
					+ this.dataSource.getPortNumber() );
		}
		
		// Stored for checkCache, which only reuses work.tables rows of this user.
		this.username = this.dataSource.getUser();
			
		// LRUMap evicts the least recently used entry once the given number of entries is reached.
		this.idCache = new LRUMap( idCacheSize );
		this.queryCache = new LRUMap( queryCacheSize );		
		
		// Dump-mode fields are reset here; the dump constructor fills them again after init
		// returns.
		this.dataDumpPath = null;		
		
		this.objectKeys = null;
		this.linkKeys = null;
		
		this.dumpFiles = null;
		
		this.dumpArraySeperator = null;
		
		this.tableNameLookUp = new Hashtable();
		this.tableIDLookUp = new Hashtable();
		this.partitionFromLookUp = new Hashtable();
		this.partitionLinkLookUp = new Hashtable();
		this.partitionToLookUp = new Hashtable();
		this.partitionsLookup = new HashSet();						
		
		this.children = new Hashtable();
		this.directParents = new Hashtable();
		
		// Key pools start empty, so the first request for each kind of key fetches a block from
		// its sequence.
		this.objectKeys = new LinkedList();
		this.linkKeys = new LinkedList();
		this.databaseKeys = new LinkedList();
		
		this.showQueries = false;

		Connection tempConnection = getConnection();
			
		try
		{
			Statement lookUpStatement = tempConnection.createStatement();
			// Reads every known table name with its id; both lookup directions are filled from the
			// same row.
			ResultSet resultSet = 
				lookUpStatement.executeQuery( "SELECT lookup_id, tablename FROM lookup.tablenames" );
		
			while( resultSet.next() )
			{
				int id = resultSet.getInt( 1 );
				String tablename = resultSet.getString( 2 );
				Integer idObject = new Integer( id );						
				
				this.tableNameLookUp.put( tablename, idObject );
				this.tableIDLookUp.put( idObject, tablename );
				
				Statement inheritanceStatement = tempConnection.createStatement();				
				// pg_class holds bare table names, so the name is cut down to its last
				// dot-separated part before matching.
				tablename = PostgresController.chopClassName( tablename );			
				
				ArrayList children = new ArrayList();
											
				// Finds the direct child tables of the current table through pg_inherits; the name
				// comparison is case-insensitive because of the upper() on both sides.
				ResultSet inheritanceSet = inheritanceStatement.executeQuery(
						"SELECT b.relname FROM pg_class a, pg_class b, pg_inherits c "
						+ "WHERE upper( a.relname ) = upper ( '" + tablename + "' ) AND " 
						+ "a.oid = c.inhparent AND c.inhrelid = b.oid" );
			
				while( inheritanceSet.next() )
				{			
					String relname = inheritanceSet.getString( 1 );			
					// A child relname is bare, while names in the lookup may keep a sub-package
					// prefix, so a row matches either "%.relname" or the exact name.
					PreparedStatement tempSt = 
						tempConnection.prepareStatement( "SELECT lookup_id FROM lookup.tablenames WHERE UPPER( tablename ) "
								+ "LIKE UPPER( ? ) OR UPPER( tablename ) = UPPER( ? )" );
					
					tempSt.setString( 1, "%." + relname );
					tempSt.setString( 2, relname );
				
					ResultSet tempSet = tempSt.executeQuery();
		
					while( tempSet.next() )
					{				
						int inheritID = tempSet.getInt( 1 );
						Integer inheritIDObject = new Integer( inheritID );
						
						// The same lookup id reached twice for one parent aborts construction with
						// a ControllerException.
						if ( children.contains( inheritIDObject ) )
						{
							throw new ControllerException( "Found same child twice: " + inheritID );
						}
						
						// If a table appears under several parents, the parent read last wins.
						this.directParents.put( inheritIDObject, idObject );
						
						children.add( inheritIDObject );
					}
					
					tempSt.close();
				}
				
				// Leaf tables store an empty list; getChildren then uses the table's own id
				// instead.
				this.children.put( idObject, children );				
				
				inheritanceStatement.close();
			}
		
			
			// Partition metadata is read per relation table listed by DatabaseGenerator.
			for ( int i = 0; i < DatabaseGenerator.RELATION_TABLES.length; i++ )
			{
				String relationTable = DatabaseGenerator.RELATION_TABLES[ i ];					
				
				resultSet = lookUpStatement.executeQuery( "SELECT from_type, to_type, link_type "
				                                          + "FROM lookup.partitions WHERE name = '"
				                                          + relationTable + "'" );				
				
				while( resultSet.next() )
				{
					int fromType = resultSet.getInt( 1 );
					int toType = resultSet.getInt( 2 );
					int linkType = resultSet.getInt( 3 );	
					
					Partition partition = new Partition( relationTable, fromType, toType, linkType );
				
					// Each partition is indexed three times, under its from, to and link type,
					// each keyed together with its relation table, so selectView can start from
					// any of these sides.
					fillPartitionHashTable( relationTable, fromType, partition, this.partitionFromLookUp );
					fillPartitionHashTable( relationTable, toType, partition, this.partitionToLookUp );
					fillPartitionHashTable( relationTable, linkType, partition, this.partitionLinkLookUp );
					
					this.partitionsLookup.add( partition );					
				}				
				
				
				/*
				   views are only registered in the set of all partitions,
				   they are not indexed by from, to and link type
				 */ 
				
				resultSet = lookUpStatement.executeQuery( "SELECT from_type, to_type, link_type "
				                                          + "FROM lookup.views WHERE name = '"
				                                          + relationTable + "'" );					
				
				while( resultSet.next() )
				{
					int fromType = resultSet.getInt( 1 );
					int toType = resultSet.getInt( 2 );
					int linkType = resultSet.getInt( 3 );	
					
					Partition partition = new Partition( relationTable, fromType, toType, linkType );
					
					this.partitionsLookup.add( partition );					
				}
				
			}		
			lookUpStatement.close();
	
			tempConnection.close();
		}
		catch ( SQLException e )
		{
			// The connection is closed first, then a new SQLException carrying only the message is
			// thrown, so the original stack trace is not passed on.
			tempConnection.close();
			throw new SQLException( e.getMessage() );
		}
	
		// An empty name lookup means no table can be resolved, so construction fails here instead
		// of later.
		if ( this.tableNameLookUp.size() == 0 )
		{
			throw new ControllerException( "Empty lookup table!" );
		}
	}

	/**
	 * Adds the partition to the set stored under (relationTable, target), creating that set on
	 * first use; the HashSet drops a partition that is already present for this key.
	 */
	private void fillPartitionHashTable( String relationTable, int target, Partition partition, Hashtable table )
	{		
		PartitionID id1 = new PartitionID( relationTable, target );
		HashSet list1 = (HashSet) table.get( id1 );
					
		if ( list1 == null )
		{
			list1 = new HashSet();
			table.put( id1, list1);
		}
		
		list1.add( partition );
	}

	public void setShowQueries( boolean show )
	{
		this.showQueries = show;
	}
	
	/**
	 * Hands out a pooled connection with auto-commit switched off, so the caller has to commit and
	 * close it.
	 */
	public Connection getTempConenction() throws SQLException
	{
		return getConnection();
	}
	
	/**
	 * Closing each writer flushes its buffered dump lines; until this runs, dump files may be
	 * incomplete on disk. The pool is closed last.
	 */
	public void closeConnection() throws SQLException, IOException
	{
		if ( this.dumpFiles != null )
		{
			Iterator it = this.dumpFiles.values().iterator();
			
			while ( it.hasNext() )
			{
				BufferedWriter bufferedWriter = (BufferedWriter) it.next();
				bufferedWriter.close();
			}
		}

		this.dataSource.close();
	}
	
	/**
	 * Fetches one block of object keys. nextval returns the top of the block: 40000 gives the keys
	 * 20001 to 40000, which are appended in ascending order.
	 */
	private void checkObjectKeys() throws SQLException
	{				
		if ( this.objectKeys.size() == 0 )
		{						
			Connection tempConnection = getConnection();
			
			try
			{
				PreparedStatement preparedStatement = tempConnection.prepareStatement( "SELECT nextval( ? )" );
				preparedStatement.setString( 1, "object_keys" );
				ResultSet resultSet = preparedStatement.executeQuery();
				
				resultSet.next();
				
				int intervalUpper = resultSet.getInt( 1 );
				int intervalLower = intervalUpper - MAX_CACHED_OBJECT_KEYS + 1;
				
				for ( int i = intervalLower; i <= intervalUpper; i++ )
				{
					this.objectKeys.add( new Integer( i ) );
				}
				
				preparedStatement.close();
				// The pool connection has auto-commit off, so the sequence call is committed here
				// before the connection goes back to the pool.
				tempConnection.commit();	
				tempConnection.close();
			}
			catch ( SQLException e )
			{
				// The connection is rolled back and closed before a new SQLException with only the
				// message is thrown.
				tempConnection.rollback();
				tempConnection.close();
				throw new SQLException( e.getMessage() );
			}
		}
	}
	
	/**
	 * Same block logic as checkObjectKeys, applied to database_keys; these ids become the db ids
	 * of references and bioobjects.
	 */
	private void checkDatabaseKeys() throws SQLException
	{				
		if ( this.databaseKeys.size() == 0 )
		{						
			Connection tempConnection = getConnection();
			
			try
			{
				PreparedStatement preparedStatement = tempConnection.prepareStatement( "SELECT nextval( ? )" );
				preparedStatement.setString( 1, "database_keys" );
				ResultSet resultSet = preparedStatement.executeQuery();
				
				resultSet.next();
				
				int intervalUpper = resultSet.getInt( 1 );
				int intervalLower = intervalUpper - MAX_CACHED_DATABASE_KEYS + 1;
				
				for ( int i = intervalLower; i <= intervalUpper; i++ )
				{
					this.databaseKeys.add( new Integer( i ) );
				}
				
				preparedStatement.close();
				tempConnection.commit();	
				tempConnection.close();
			}
			catch ( SQLException e )
			{
				tempConnection.rollback();
				tempConnection.close();
				throw new SQLException( e.getMessage() );
			}
		}
	}	
	
	/**
	 * Same block logic as checkObjectKeys, applied to link_keys; these ids are given to objects
	 * stored without a reference id, such as links and nested complicated fields.
	 */
	private void checkLinkKeys() throws SQLException
	{				
		if ( this.linkKeys.size() == 0 )
		{			
			Connection tempConnection = getConnection();
			
			try
			{
				PreparedStatement preparedStatement = tempConnection.prepareStatement( "SELECT nextval( ? )" );
				preparedStatement.setString( 1, "link_keys" );
				ResultSet resultSet = preparedStatement.executeQuery();
				
				resultSet.next();
				
				int intervalUpper = resultSet.getInt( 1 );
				int intervalLower = intervalUpper - MAX_CACHED_LINK_KEYS + 1;
				
				for ( int i = intervalLower; i <= intervalUpper; i++ )
				{
					this.linkKeys.add( new Integer( i ) );
				}		
		
				preparedStatement.close();
				tempConnection.commit();		
				tempConnection.close();
			}
			catch ( SQLException e )
			{
				tempConnection.rollback();
				tempConnection.close();
				throw new SQLException( e.getMessage() );
			}
		}
	}	
	
	/**
	 * Refills the pool only when it is empty, then removes and returns its smallest key.
	 */
	private int getNextObjectKey() throws SQLException
	{
		if ( this.objectKeys.size() == 0 )
		{
			checkObjectKeys();
		}
		
		return ((Integer) this.objectKeys.removeFirst()).intValue();
	}
	
	private int getNextLinkKey() throws SQLException
	{
		if ( this.linkKeys.size() == 0 )
		{
			checkLinkKeys();
		}
		
		return ((Integer) this.linkKeys.removeFirst()).intValue();
	}	
	
	private int getNextDBID() throws SQLException
	{
		if ( this.databaseKeys.size() == 0 )
		{
			checkDatabaseKeys();
		}
		
		return ((Integer) this.databaseKeys.removeFirst()).intValue();
	}
	
	/**
	 * Returns the declared fields of one class sorted by name; static final fields are skipped. A
	 * field is kept only if its visibility is public, private or protected and the matching option
	 * is switched on, so package-private fields never become columns.
	 */
	private ArrayList getOrderedFieldList( Class anyClass )
	{
		TreeSet treeSet = new TreeSet();	
		
		Field[] classFields = anyClass.getDeclaredFields();
		
		for ( int i = 0; i < classFields.length; i++ )
		{
			Field classField = classFields[ i ];				
			
			int modifiers = classField.getModifiers();
			
			if ( Modifier.isStatic( modifiers ) && Modifier.isFinal( modifiers ) )
			{
				continue;
			}
		
			if (    ( Modifier.isPublic( modifiers ) && this.databaseOptions.getPublicFields() )
					|| ( Modifier.isPrivate( modifiers ) && this.databaseOptions.getPrivateFields() )
					|| ( Modifier.isProtected( modifiers ) && this.databaseOptions.getProtectedFields() ) )
			{
				// The TreeSet orders by the field name through ComparableField, which gives a
				// fixed column order: fields zeta and alpha always come out as alpha, zeta.
				treeSet.add( new ComparableField( classField.getName(), classField ));
			}				
		}
		
		ArrayList returnList = new ArrayList( treeSet.size() );
		Iterator it = treeSet.iterator();
		
		while ( it.hasNext() )
		{
			ComparableField comparableField = (ComparableField) it.next();
			returnList.add( comparableField.value );
		}
		
		return returnList;
	}
		
	/**
	 * Lists the superclasses nearest first, stopping before java.lang.Object. For C extends B
	 * extends A this returns [B, A]; for a direct subclass of Object it returns an empty list.
	 */
	private ArrayList getSuperClasses( Class anyClass )
	{
		ArrayList returnList = new ArrayList();
		
		Class currentClass = anyClass;
		
		while ( ! currentClass.getSuperclass().getName().equals( "java.lang.Object" ) )
		{
			currentClass = currentClass.getSuperclass();
			returnList.add( currentClass );
		}
		
		return returnList;	
	}
	
	/*
	 *  STATEMENT CLASS FOR SQL PREPARATION
	 */
	private PreSQLObject prepareSQLStatement( Object anyObject ) throws Exception
	{		
		Class anyObjectClass = anyObject.getClass();
			
		Class [] anyObjectClassArray = new Class[ 1 ];
		Object [] anyObjectArray = new Object[ 1 ];
		
		anyObjectArray[ 0 ] = anyObject;
		anyObjectClassArray[ 0 ] = anyObjectClass;
	
		Constructor constructor = anyObjectClass.getConstructor( anyObjectClassArray );
		Object clonedObject = constructor.newInstance( anyObjectArray );
			
		PreSQLObject preSQLObject = new PreSQLObject();
			
		Class referenceClass = clonedObject.getClass();

		String className = referenceClass.getName();

		preSQLObject.tableName = className;

		// The copy's hash code is stored; PreSQLObject.hashCode() returns it, and insertObject and
		// dumpObject write it into the hashcode column.
		preSQLObject.hashCode = clonedObject.hashCode();

		ArrayList allFields = new ArrayList();
		ArrayList allClasses = new ArrayList();	

		allClasses.add( referenceClass );
		allClasses.addAll( getSuperClasses( referenceClass ));

		// Walks the class list backwards, so columns run from the root superclass down to the
		// object's own class, each class's fields sorted by name. Dump files are loaded
		// positionally by \copy, so this order has to match the column order of the generated
		// tables.
		ListIterator lit = allClasses.listIterator( allClasses.size() );

		while ( lit.hasPrevious() )
		{
			Class anyClass = (Class) lit.previous();			
			allFields.addAll( getOrderedFieldList( anyClass ));
		}
		
		Iterator it = allFields.iterator();
		
		while ( it.hasNext() )
		{
			Field field = (Field) it.next();
				
			// Private and protected fields are made accessible just for the read and made
			// inaccessible again right after.
			field.setAccessible( true );
				
			Object valueObject = field.get( clonedObject );
			
			int modifier = field.getModifiers();
				
			// Fields that are only static or only final pass the name filter but are dropped here.
			if ( ! Modifier.isStatic( modifier ) && ! Modifier.isFinal( modifier ) )
			{
				preSQLObject.columns.add( new ComparableField( field.getName(), valueObject ) );
			}
				
			field.setAccessible( false );
		}			
		
		return preSQLObject;
	}
	
	/**
	 * Resolves a name relative to the model package, such as one returned by removePackagePrefix,
	 * to its lookup id, and throws ControllerException for unknown names.
	 */
	private int getTableNameID( String tableName ) throws ControllerException
	{				
		Integer id = (Integer) this.tableNameLookUp.get( tableName );
		
		if ( id == null )
		{
			throw new ControllerException( "Table name not in lookup table: " + tableName );
		}
		
		return id.intValue();
	}
	
	/**
	 * Reverse of getTableNameID; the name returned is relative to the model package, so callers
	 * add the prefix with addPackagePrefix.
	 */
	private String getTableName( int id ) throws ControllerException
	{
		String tableName = (String) this.tableIDLookUp.get( new Integer( id ) );
		
		if ( tableName == null )
		{
			throw new ControllerException( "ID not in lookup table: " + id );
		}
		
		return tableName;
	}
	
	/**
	 * Method for checking, if an object is already present in the database.
	 * @param anyObject
	 * @return Database ID of object, if found. -1 if not found.
	 * @throws Exception
	 */
	public int findDBID( Object anyObject ) throws Exception
	{				
		Integer cachedID = (Integer) this.idCache.get( anyObject );
		
		if ( cachedID != null )
		{
			return cachedID.intValue();			
		}	
		
		int dbID = -1;		
		PreSQLObject preSQLObject = prepareSQLStatement( anyObject );					
			
		StringBuffer query = new StringBuffer( "SELECT db_id FROM " );						
		String className = anyObject.getClass().getName();						
		query.append( PostgresController.chopClassName( className ) );
		query.append( " WHERE " );
			
		Iterator it = preSQLObject.columns.iterator();
		
		while ( it.hasNext() )
		{
			ComparableField comparableField = (ComparableField) it.next();
			String columnName = comparableField.columnName;
			
			query.append( columnName );
			query.append( " = ?" );
			
			if ( it.hasNext() )
			{
				query.append( " AND " );
			}
		}
		
		/* execute query */
		Connection tempConnection = getConnection();
			
		try
		{		
			PreparedStatement statement = tempConnection.prepareStatement( query.toString() );		
			int parameterIndex = 1;			
			
			// Values are translated the same way insertObject stored them, so that the equality
			// test can match the stored text.
			Vector complexDataTypes = this.databaseOptions.getComplicatedTypes();
				
			it = preSQLObject.columns.iterator();
			
			// SET PREPARED STATEMENT VALUES
			while ( it.hasNext() )
			{
				ComparableField comparableField = (ComparableField) it.next();
				
				Object value = comparableField.value;
				String valueClassName = value.getClass().getName();
				
				// java.util.Date values are bound as java.sql.Date, so only the date part takes
				// part in the comparison.
				if ( value instanceof Date )
				{
					value = new java.sql.Date( ((Date) value).getTime() );
				}
				else if ( complexDataTypes.contains( valueClassName ) )
				{
					// A complicated field is stored as the id of its own row, so that id is looked
					// up recursively and compared; a nested object that is not stored yields -1.
					value = new Integer( findDBID( value ) );
				}
				else if ( value instanceof Collection )
				{
					StringBuffer arrayString = new StringBuffer();				
					
					Collection collection = (Collection) value;
					Iterator it2 = collection.iterator();
					
					while ( it2.hasNext() )
					{
						Object collectionElement = it2.next();
						
						if ( collectionElement instanceof Collection )
						{
							tempConnection.close();
							throw new Exception( "Currently, this PostgresController cannot handle nested "
															   + "Collection objects!" );
						}
						else
						{
							if ( complexDataTypes.contains( collectionElement.getClass().getName() ) )
							{
								// Complicated elements of a collection are replaced by their
								// looked-up ids before joining.
								arrayString.append( findDBID( collectionElement ) );
							}
							else
							{
								arrayString.append( collectionElement );
							}							
						}
						
						if ( it2.hasNext() )
						{
							arrayString.append( ' ' + ARRAY_SEPARATOR + ' ' ); // as insertObject joins them
						}
					}					
			
					value = arrayString.toString();
				}
				
				statement.setObject( parameterIndex, value );				
				
				parameterIndex++;
			}				
			
			ResultSet resultSet = statement.executeQuery();
			
			// No row leaves dbID at -1; more than one row throws, because the match must be
			// unique.
			if ( resultSet.next() )
			{				
				dbID = resultSet.getInt( 1 );
				
				if ( resultSet.next() )
				{					
					tempConnection.close();
					throw new Exception( "Given object is found more than once inside the database!" );
				}
			}
			
			statement.close();
			tempConnection.close();
			
			return dbID;
		}
		catch ( Exception e )
		{
			tempConnection.close();
			// Every failure, including the two thrown above, reaches the caller wrapped in a new
			// Exception.
			throw new Exception( e );
		}
	}
	
	/**
	 * Method for checking, if an object is already present in the database.
	 * Candidates are selected by hash code and compared by equals.
	 * @param anyObject
	 * @return Database ID of object, if found. -1 if not found.
	 * @throws Exception
	 */
	public int checkRedundancy( Object anyObject ) throws Exception
	{								
		Integer cacheDBID = (Integer) this.idCache.get( anyObject );
		
		if ( cacheDBID != null )
		{
			return cacheDBID.intValue();			
		}

		StringBuffer statement = new StringBuffer( "SELECT db_id FROM " );						
		String className = anyObject.getClass().getName();	
		statement.append( PostgresController.chopClassName( className ) );
		statement.append( " WHERE hashcode = ? " );
		
		/* execute query */
		Connection tempConnection = getConnection();
		
		try
		{
			PreparedStatement preparedStatement = tempConnection.prepareStatement( statement.toString() );
			
			preparedStatement.setInt( 1, anyObject.hashCode() );
			preparedStatement.execute();
			
			ResultSet resultSet = preparedStatement.getResultSet();		
			
			/*
			 * we receive every database id for the given HASHCODE and run through this list to check if there
			 * is a match for the original anyObject in here.
			 */
			ArrayList similiarIDs = new ArrayList();
			
			// All candidate ids are collected before any is loaded, because retrieveObject opens
			// another pooled connection while this one is still open.
			while ( resultSet.next() ) 
			{			
				similiarIDs.add( new Integer( resultSet.getInt( 1 ) ) );
			}					
			
			Iterator it = similiarIDs.iterator();
			
			while ( it.hasNext() )
			{
				Integer dbID = (Integer) it.next();
				Object existingObject = retrieveObject( dbID.intValue(), className );			
				
				if ( existingObject.equals( anyObject ) )
				{					
					// The loaded object is cached under its id; since equal objects have equal
					// hash codes, a later lookup with anyObject finds the same entry.
					this.idCache.put( existingObject, dbID );
					preparedStatement.close();
					tempConnection.close();
					return dbID.intValue();
				}
			}
			
			preparedStatement.close();
			tempConnection.close();
			
			/*
			 * if no object matches the given anyObject, we return -1
			 */
			return -1;
		}
		catch ( Exception e )
		{
			tempConnection.close();
			throw new Exception( e );
		}
	}
	
	/**
	 * Loads the object with the given database ID from the table of the given class.
	 * @param dbID
	 * @param className
	 * @return the loaded object
	 * @throws Exception
	 */
	private Object retrieveObject( int dbID, String className ) throws Exception
	{
		Object cachedObject = this.idCache.get( className + "#" + dbID ); // link ids and database ids come from different sequences
		
		if ( cachedObject != null )
		{
			return cachedObject;
		}

		Class objectClass = Class.forName( className );
		
		StringBuffer statement = new StringBuffer( "SELECT * FROM " );
		statement.append( PostgresController.chopClassName( className ) );		
		statement.append( " WHERE db_id = ?" );
		
		/* execute query */
		Connection tempConnection = getConnection();		
		Object newObject = null;
		
		try
		{
			PreparedStatement preparedStatement = tempConnection.prepareStatement( statement.toString() );		
			preparedStatement.setInt( 1, dbID );
			preparedStatement.execute(); 
			
			ResultSet resultSet = preparedStatement.getResultSet();	
			
			if ( ! resultSet.next() )
			{
				throw new Exception( "Given DB ID is unknown: " + dbID );
			}
			
			// The new instance supplies the starting value of each field; the collection test
			// further down depends on it.
			newObject = objectClass.newInstance();
			
			/* WE NEED TO SEARCH FOR ALL MEMBER FIELDS !!  */
			ArrayList allFields = new ArrayList();
			ArrayList allClasses = new ArrayList();
			HashSet allClassNames = new HashSet();
			
			allClasses.add( objectClass );
			allClasses.addAll( getSuperClasses( objectClass ));
			
			// Unlike prepareSQLStatement this walks the object's own class first; the order does
			// not matter here because each column is read by name.
			Iterator it = allClasses.iterator();				
			
			while ( it.hasNext() )
			{
				Class anyClass = (Class) it.next();			
				allFields.addAll( getOrderedFieldList( anyClass ));
				
				// The names of all classes in the hierarchy, used to match collection translations
				// declared on a superclass.
				allClassNames.add( anyClass.getName() );
			}				
				
			Vector complexDataTypes = this.databaseOptions.getComplicatedTypes();
			
			it = allFields.iterator();
			
			while ( it.hasNext() )
			{
				Field field = (Field) it.next();
							
				String fieldName = field.getName();
				String typeName = field.getType().getName();
				
				field.setAccessible( true );
				
				int modifier = field.getModifiers();
				
				if ( Modifier.isStatic( modifier ) || Modifier.isFinal( modifier ) )
				{
					field.setAccessible( false );
					continue;
				}		
				
				Object fieldObject = field.get( newObject );
				
				if ( complexDataTypes.contains( typeName ) )
				{
					// The column holds the id of the nested row, which is loaded recursively using
					// the field's declared type as the class name; each level of nesting holds one
					// more pooled connection.
					field.set( newObject, retrieveObject( resultSet.getInt( fieldName ), typeName ) );
				}
				else
				{
					Object valueObject = null;
					
					// The field is treated as a collection only when the no-argument constructor
					// left a Collection in it, and the new collection is created from the field's
					// declared type, so that type needs a public no-argument constructor.
					if ( fieldObject instanceof Collection )
					{
						Collection newCollection = (Collection) field.getType().newInstance();
						
						String sqlArray = resultSet.getString( fieldName );
						
						HashMap translations = this.databaseOptions.getTranslations();
						Vector translationElements = (Vector) translations.get( typeName );
						
						String arrayTypeName = null;
						
						Iterator vectorIterator = translationElements.iterator();
						
						// The first translation whose class is in the hierarchy and whose field
						// name matches decides the element type: the complicated class name if one
						// is set, otherwise the database type.
						while ( vectorIterator.hasNext() )
						{
							TypeTranslation typeTranslation = (TypeTranslation) vectorIterator.next();
							
							String ttClassName = typeTranslation.getClassName();
							String ttTypeName = typeTranslation.getField();
							
							if ( allClassNames.contains( ttClassName ) )
							{
								if ( fieldName.equals( ttTypeName ) )
								{
									if ( typeTranslation.isComplicatedClass() )
									{
										arrayTypeName = typeTranslation.getComplicatedClass();
									}
									else
									{
										arrayTypeName = typeTranslation.getDatabaseType();
									}
									break;
								}
							}
						}		
						
						if ( ( ! translations.containsKey( fieldObject )) && ( arrayTypeName == null ) )
						{
							throw new Exception( "Given table (referenced table) contains a collection, but no translation "
									+ "is given.\nPlease specify in your XML option file! Class: " 
									+ className + " Field: " + fieldName );
						}					
						
						// StringTokenizer splits on the separator and drops empty tokens; each
						// token is trimmed to remove the spaces placed around the separator when
						// the value was stored.
						StringTokenizer tokenizer = new StringTokenizer( sqlArray, ARRAY_SEPARATOR );
						
						while ( tokenizer.hasMoreElements() )
						{
							String token = ((String) tokenizer.nextToken()).trim(); // elements are joined by ' ' + ARRAY_SEPARATOR + ' '		
							
							// "text" elements stay Strings. Any other name is loaded as a class
							// and built through its constructor taking one String, so an Integer
							// element type turns the token "42" into new Integer("42").
							if ( arrayTypeName.equals( "text" ) )
							{								
								newCollection.add( token );
							}
							// if not text, then we search the corresponding constructor
							else
							{								
								Class newClass = Class.forName( arrayTypeName );
								
								Class[] newClassArray = new Class[ 1 ];
								newClassArray[ 0 ] =
									PostgresController.stringClass == null ? 
											PostgresController.stringClass = 
												classForName( "java.lang.String" ) : 
													PostgresController.stringClass;								
								
								Object[] newObjectArray = new Object[ 1 ];
								newObjectArray[ 0 ] = token;
								
								Constructor constructor = newClass.getConstructor( newClassArray );
								
								newCollection.add( constructor.newInstance( newObjectArray ) );		
							}							
						}
						
						valueObject = newCollection;												
					}
					else
					{
						valueObject = resultSet.getObject( fieldName );			
						if ( field.getType() == char.class ) valueObject = new Character( ((String) valueObject).charAt( 0 ) ); // char(1) is read as a String
					}
					
					field.set( newObject, valueObject );
				}
				
				field.setAccessible( false );				
			}				
			
			preparedStatement.close();
			tempConnection.close();
		}	
		catch ( Exception e )
		{
			tempConnection.close();
			throw new Exception( e );
		}				
		
		// Cached only after every field has been set, so a failed load leaves no partial object in
		// the cache.
		this.idCache.put( className + "#" + dbID, newObject );
			
		return newObject;
	}
	
	/**
	 * Writes the object into its dump file and returns its database id.
	 * @param referenceID If null, a new link key is used as database id.
	 * @param anyObject
	 * @return database id of the object
	 * @throws Exception
	 */
	private int dumpObject( ReferenceID referenceID, Object anyObject ) throws Exception
	{							
		// A cached object keeps its id and writes no second line, which is how shared link objects
		// and duplicate references are written once.
		Integer cacheDBID = (Integer) this.idCache.get( anyObject );
		
		if ( cacheDBID != null )
		{
			return cacheDBID.intValue();			
		}			
		
		PreSQLObject preSQLObject = prepareSQLStatement( anyObject );

		int link_id = -1;	
		// A referenceID must already hold a database id; toDBID throws if its time value is not 0.
		int db_id = referenceID == null ? -1 : PostgresController.toDBID( referenceID );
	
		String fileName = PostgresController.chopClassName( preSQLObject.tableName );
		
		BufferedWriter file = (BufferedWriter) dumpFiles.get( fileName );		
		
		if ( file == null )
		{
			// A class missing from the ordered class list given to the constructor has no dump
			// file.
			throw new ControllerException( "Unknown table name: " + fileName );
		}
		
		
		/*
		 * STEP 1: CHECK COMPLICATED DATA TYPES; STORE THEM FIRST
		 */
		Vector complexDataTypes = this.databaseOptions.getComplicatedTypes();
			
		Iterator it = preSQLObject.columns.iterator();
			
		while ( it.hasNext() )
		{
			ComparableField comparableField = (ComparableField) it.next();
			
			Object value = comparableField.value;
			String valueClassName = value.getClass().getName();
			
			// Nested complicated values are dumped first, so their lines exist before the line
			// that points to them, and the column value becomes the nested id as a String.
			if ( complexDataTypes.contains( valueClassName ) )	
			{
				// first recursively dump object, obtain dbID
				comparableField.value = String.valueOf( dumpObject( null, value ) );
			}
		}

		/*
		 * STEP 2: WRITE THE OBJECT LINE
		 */				
		
		if ( referenceID != null )
		{
			// With a referenceID the row takes its db id; otherwise a fresh link key is used.
			link_id = db_id;
		}
		else
		{
			link_id = getNextLinkKey();
		}
		
		// The line starts with id, hash code and table lookup id, followed by the columns. For
		// example: 17, 12345, 8, then a value x and a date, all joined by character 31.
		file.write( String.valueOf( link_id ) );
		file.write( DUMP_DATA_SEPARATOR );
		
		file.write( String.valueOf( preSQLObject.hashCode() ) );
		file.write( DUMP_DATA_SEPARATOR );
		
		file.write( String.valueOf( getTableNameID( removePackagePrefix( preSQLObject.tableName ) ) ) );
		
		// A class without columns ends its line after the table id, with no trailing separator.
		if ( preSQLObject.columns.size() > 0 )
		{
			file.write( DUMP_DATA_SEPARATOR );
		}
			
		it = preSQLObject.columns.iterator();
		
		while ( it.hasNext() )
		{
			ComparableField comparableField = (ComparableField) it.next();
			
			Object value = comparableField.value;										
			
			if ( value instanceof Date )
			{
				// java.sql.Date prints as yyyy-mm-dd, the text form that \copy reads for a date
				// column.
				value = new java.sql.Date( ((java.util.Date) value).getTime() );
			}					
			
			if ( value instanceof Collection )
			{
				StringBuffer arrayString = new StringBuffer();
					
				Collection collection = (Collection) value;
				Iterator it2 = collection.iterator();
				
				while ( it2.hasNext() )
				{
					Object collectionElement = it2.next();
					
					if ( collectionElement instanceof Collection )
					{
						throw new Exception ( "Currently, PostgresController cannot handle nested "	
								   + "Collection objects!" );
					}
					else
					{
						arrayString.append( collectionElement.toString() );
					}
					
					if ( it2.hasNext() )
					{
						arrayString.append( ' ' );
						// The re-encoded separator is used here, because the line is later loaded
						// as raw text in the database encoding.
						arrayString.append( this.dumpArraySeperator );
						arrayString.append( ' ' );
					}
				}					
				
				value = arrayString.toString();
			}
			
			file.write( value.toString() );					
			
			if ( it.hasNext() )
			{
				file.write( DUMP_DATA_SEPARATOR );
			}
		}
		
		file.newLine();		
			
		// Cached under the original object, so an equal object dumped later gets the same id.
		this.idCache.put( anyObject, new Integer( link_id ) );
	
		return link_id;
	}
	
	/**
	 * Drops everything up to and including the first "model" package element.
	 * "uk.ac.ebi.aristotle.model.sptr.SPTRLink" gives "sptr.SPTRLink"; a name without a "model"
	 * element, and null, give "".
	 */
	public static String removePackagePrefix( String className )
	{
		if ( className == null )
		{
			return "";
		}
		
		StringTokenizer tokenizer = new StringTokenizer( className, "." );
		
		StringBuffer sb = new StringBuffer();	
		boolean prefixCompleted = false;
		
		while ( tokenizer.hasMoreTokens() )
		{	
			String token = tokenizer.nextToken();
			
			if ( prefixCompleted )
			{
				sb.append( token );
				
				if ( tokenizer.hasMoreTokens() )
				{
					sb.append( "." );
				}
			}
			
			if ( token.equals( "model" ) )
			{
				prefixCompleted = true;
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Inverse of removePackagePrefix for names under uk.ac.ebi.aristotle.model: "sptr.SPTRLink"
	 * becomes the full class name.
	 */
	public static String addPackagePrefix( String incompleteClassName )
	{
		return "uk.ac.ebi.aristotle.model." + incompleteClassName;
	}
	
	/**
	 * A Query whose data type is SPTRLink, with the Class looked up once and cached.
	 */
	public static Query sptrLinkQuery()
	{
		return new Query( PostgresController.sptrLinkClass == null ? 
				 PostgresController.sptrLinkClass = 
					 classForName( "uk.ac.ebi.aristotle.model.sptr.SPTRLink" ) : PostgresController.sptrLinkClass );
	}
	
	/**
	 * Inserts a new object into the database and returns its database id.
	 * @param referenceID If null, a new link key is used as database id.
	 * @param anyObject
	 * @return database id of the object
	 * @throws Exception
	 */
	private int insertObject( ReferenceID referenceID, Object anyObject ) throws Exception
	{				
		Integer cacheDBID = (Integer) this.idCache.get( anyObject );
		
		if ( cacheDBID != null )
		{
			return cacheDBID.intValue();			
		}			
		
		PreSQLObject preSQLObject = prepareSQLStatement( anyObject );

		int link_id = -1;	
		int db_id = referenceID == null ? -1 : PostgresController.toDBID( referenceID );
				
		StringBuffer statement;			
		PreparedStatement preparedStatement;
		
		/*
		 * STEP 2: ALL INSERT/UPDATE DATABASE STATEMENTS
		 */				
		statement = new StringBuffer( "INSERT INTO " );
		// Builds INSERT INTO Foo ( db_id, hashcode, tablename , a, b ) VALUES ( ?, ?, ?, ?, ? )
		// for a class Foo with columns a and b; the first three placeholders are fixed and the
		// column values start at index 4.
		statement.append( PostgresController.chopClassName( preSQLObject.tableName ) );
		
		statement.append( " ( db_id, hashcode, tablename " );
		
		// The comma is added only when there are columns, so a class without fields gets a valid
		// three-column insert.
		if ( preSQLObject.columns.size() > 0 )
		{
			statement.append( ", " );
		}
		
		Iterator it = preSQLObject.columns.iterator();
		
		while ( it.hasNext() )
		{
			ComparableField comparableField = (ComparableField) it.next();
			String columnName = comparableField.columnName;

			statement.append(  columnName );
			
			if ( it.hasNext() )
			{
				statement.append( ", " );
			}
		}
		
		statement.append( " ) VALUES ( ?, ?, ?" );
		
		if ( preSQLObject.columns.size() > 0 )
		{
			statement.append( ", " );
		}
		
		/*
		 * STEP 1: CHECK COMPLICATED DATA TYPES; STORE THEM FIRST
		 */
		Vector complexDataTypes = this.databaseOptions.getComplicatedTypes();
		
		it = preSQLObject.columns.iterator();
		
		while ( it.hasNext() )
		{
			ComparableField comparableField = (ComparableField) it.next();
			
			Object value = comparableField.value;
			String valueClassName = value.getClass().getName();
			
			// The column value is replaced in the PreSQLObject's list only, so the object passed
			// in keeps its nested object.
			if ( complexDataTypes.contains( valueClassName ) )
			{
				// first recursively insert object, obtain dbID
				comparableField.value = new Integer( insertObject( null, value ) );
			}
			
			statement.append( "?" );
			
			if ( it.hasNext() )
			{
				statement.append( ", " );
			}									
		}
			
		statement.append( " ) " );						
		
		/* create statement */
		Connection tempConnection = getConnection();
		
		try
		{
		
		preparedStatement = tempConnection.prepareStatement( statement.toString() );		
		// The tablename column holds the lookup id of the class name relative to the model
		// package, not the name itself.
		preparedStatement.setInt( 3, getTableNameID( removePackagePrefix( preSQLObject.tableName ) ) );
		preparedStatement.setInt( 2, preSQLObject.hashCode() );			
			
		if ( referenceID != null )
		{
			preparedStatement.setInt( 1, db_id );				
			link_id = db_id;
		}
		else
		{
			// A key is taken only once the statement has been prepared; if the statement fails,
			// that key is not used again.
			link_id = getNextLinkKey();
			preparedStatement.setInt( 1, link_id );
		}
					
		int parameterIndex = 4;
				
		it = preSQLObject.columns.iterator();			
				
		// SET PREPARED STATEMENT VALUES
		while ( it.hasNext() )
		{
			ComparableField comparableField = (ComparableField) it.next();
			
			Object value = comparableField.value;										
			
			if ( value instanceof Date )
			{
				value = new java.sql.Date( ((java.util.Date) value).getTime() );
			}					
			
			if ( value instanceof Collection )
			{
				StringBuffer arrayString = new StringBuffer();
					
				Collection collection = (Collection) value;
				Iterator it2 = collection.iterator();
				
				while ( it2.hasNext() )
				{
					Object collectionElement = it2.next();
					
					if ( collectionElement instanceof Collection )
					{
						throw new Exception ( "Currently, this PostgresController cannot handle nested "																		
											   + "Collection objects!" );
					}
					else
					{
						arrayString.append( collectionElement.toString() );
					}
					
					if ( it2.hasNext() )
					{
						arrayString.append( ' ' );
						arrayString.append( ARRAY_SEPARATOR );
						arrayString.append( ' ' );
					}
				}					
				
				value = arrayString.toString();
			}
			
			preparedStatement.setObject( parameterIndex, value );
			
			parameterIndex++;
		}				
		
		try
		{
			preparedStatement.execute(); 			
			
			// The id is cached only after the insert succeeded.
			this.idCache.put( anyObject, new Integer( link_id ) );
		}
		catch ( SQLException e )
		{
			tempConnection.rollback();
			tempConnection.close();
				
			if ( this.showQueries )
			{
				// With showQueries set, the failing statement is printed before the exception is
				// rethrown.
				System.err.println( preparedStatement );				
			}
			
			throw e;
		}			
		
		tempConnection.commit();
		}
		finally
		{
			tempConnection.close();
		}
		
		return link_id;
	}

	/**
	 * Utility method for extracting the pure class name.
	 * @param className
	 * @return
	 */
	public static String chopClassName( String className )
	{
		int index = className.lastIndexOf( '.' );
		
		if ( index > -1 )
		{
			return className.substring( index + 1 );
		}
		else
		{
			return className;
		}
	}	
	
	/**
	 * Only ids whose time value is 0 count as database ids; the random value is narrowed to int
	 * and used as db_id.
	 */
	private static int toDBID( AbstractID abstractID ) throws ControllerException
	{
		if ( abstractID.getTimeValue() != 0 )
		{
			throw new ControllerException( "Given ID has not been converted to an unique database identifier!" );
		}
		
		return (int) abstractID.getRandomValue();
	}
	
	/**
	 * Builds an id with time value 0, which toDBID accepts.
	 */
	private static ReferenceID toReferenceID( int dbID, String tablename ) 
	{
		return new ReferenceID( 0, dbID, tablename );
	}
	
	private static BioobjectID toBioobjectID( int dbID, String bioobjectType ) 
	{
		return new BioobjectID( 0, dbID, BioobjectID.getType( bioobjectType ) );
	}
	
	/**
	 * Maps a relation kind to its table. BIO2REF deliberately shares ref2bio, read from the other
	 * side by loadRelation.
	 */
	private static String getRelationTableName( int relationType ) throws Exception
	{
		switch ( relationType )
		{
			case REF2REF_RELATION_TABLE:
				return "ref2ref";
			case REF2BIO_RELATION_TABLE:
				return "ref2bio";
			case BIO2BIO_RELATION_TABLE:
				return "bio2bio";
			case BIO2REF_RELATION_TABLE:
				return "ref2bio";
			default:
				throw new Exception( "Unknown relation type: " + relationType );
		}
	}
	
	
	/**
	 * Dump-mode version of saveAristotle. The Aristotle is serialized first, so the stored copy
	 * keeps its original ids. References then get new database ids and rows, bioobjects get new
	 * ids, and only then are relations written, because toDBID rejects ids that were not replaced.
	 */
	public int dumpAristotle( Aristotle aristotle ) throws Exception
	{
		if ( this.dataDumpPath == null )
		{
			throw new Exception( "No path for data dumping is set. " 
					           + "Please specify by using PostgresController( (DatabaseOptionsParser) opt, "
				               + "(String) PATHNAME, (int) buffer, (int) connections )!" );
		}
					
		int oid = dumpAristotleObject( aristotle );				
		
		List set = aristotle.getAllReferenceIDs();							
		HashSet excludeClassNames = this.databaseOptions.getExcludeClasses();
		
		BufferedWriter file = (BufferedWriter) this.dumpFiles.get( "db_id2lo_id" );
		
		Iterator it = set.iterator();
		
		while ( it.hasNext() )
		{
			ReferenceID referenceID = (ReferenceID) it.next();
			Reference reference = aristotle.getReference( referenceID );
			
			// Excluded classes get no row and keep their original ids; dumpRelation skips
			// relations that touch them.
			if ( excludeClassNames.contains( reference.getClass().getName() ) )
			{
				continue;
			}
			
			int dbID = getNextDBID();
			ReferenceID newReferenceID = new ReferenceID ( 0, dbID, referenceID.getType() );
			
			int objectID = dumpObject( newReferenceID, reference );
			
			// When an equal reference was dumped before, dumpObject returns that earlier id, and
			// the freshly reserved dbID is left unused.
			if ( objectID != dbID )
			{
				newReferenceID = new ReferenceID ( 0, objectID, referenceID.getType() );
			}
			aristotle.replaceID( referenceID, newReferenceID );
			
			// dumping data layer code immediately into the DB-ID <-> LO-ID FILE
			file.write( String.valueOf( newReferenceID.getRandomValue() ) );
			file.write( DUMP_DATA_SEPARATOR );
			file.write( String.valueOf( getTableNameID( removePackagePrefix( referenceID.getType() ) ) ) );
			file.write( DUMP_DATA_SEPARATOR );
			file.write( String.valueOf( oid ) );
			file.newLine();
		}
		
		set = aristotle.getAllBioobjectIDs();
		
		it = set.iterator();
		
		while ( it.hasNext() )
		{
			BioobjectID bioobjectID = (BioobjectID) it.next();
			
			// Bioobjects get no rows of their own; they only get database ids, so that the
			// relation rows written below can name them.
			BioobjectID newBioobjectID = new BioobjectID( 0, getNextDBID(), bioobjectID.getType() );
			aristotle.replaceID( bioobjectID, newBioobjectID );
		}
		
		
		// DUMPING C2C INTER BIO-ENTITY RELATIONS
		set = aristotle.getAllBioobjectIDs();
		
		it = set.iterator();
		
		while ( it.hasNext() )
		{
			BioobjectID newBioobjectID = (BioobjectID) it.next();				
			dumpRelation( aristotle, newBioobjectID, "bio2bio", aristotle.getOrderedRelatedBioobjects( 
					newBioobjectID, this.metaLink ) );
		}
		
		// DUMPING REFERENCE RELATIONS
		set = aristotle.getAllReferenceIDs();
		
		it = set.iterator();
		
		while ( it.hasNext() )
		{
			ReferenceID referenceID = (ReferenceID) it.next();
			
			// Each reference writes both its reference links and its bioobject links;
			// bioobject-to-bioobject links were handled in the loop above.
			dumpRelation( aristotle, referenceID, "ref2ref", aristotle.getOrderedReferenceRelations( referenceID, this.metaLink ) );
			dumpRelation( aristotle, referenceID, "ref2bio", aristotle.getOrderedReferencedBioobjects( referenceID, this.metaLink ) );
		}
		
		return oid;
	}
	
	/**
	 * Stores the serialized Aristotle, its references and all relations through JDBC, in the same
	 * order as dumpAristotle. It returns the key of the objects row that db_id2lo_id links the
	 * references to.
	 */
	public int saveAristotle( Aristotle aristotle ) throws Exception
	{
		int oid = saveAristotleObject( aristotle );				
		
		List set = aristotle.getAllReferenceIDs();							
		HashSet excludeClasses = this.databaseOptions.getExcludeClasses();
		
		/*
		 * STEP 1: ALL REFERENCE OBJECTS GET STORED HERE
		 */
		Connection tempConnection = getConnection();
		
		try
		{
			PreparedStatement loidStatement = 
				tempConnection.prepareStatement( "INSERT INTO db_id2lo_id ( db_id, tablename, lo_id ) VALUES ( ?, ?, ? )" );
			
			Iterator it = set.iterator();
			
			while ( it.hasNext() )
			{
				ReferenceID referenceID = (ReferenceID) it.next();
				Reference reference = aristotle.getReference( referenceID );
				
				if ( excludeClasses.contains( reference.getClass().getName() ) )
				{
					continue;
				}
				
				int dbID = getNextDBID();
				ReferenceID newReferenceID = new ReferenceID ( 0, dbID, referenceID.getType() );
				
				int objectID = insertObject( newReferenceID, reference );
				
				if ( objectID != dbID ) // an equal object is already stored (cached): its id is used, as in dumpAristotle
				{
					dbID = objectID;
					newReferenceID = new ReferenceID ( 0, dbID, referenceID.getType() );
				}
				
				aristotle.replaceID( referenceID, newReferenceID );
				
				// DB-ID <-> LO-ID correspondence
				loidStatement.setInt( 1, dbID );
				loidStatement.setInt( 2, getTableNameID( removePackagePrefix( referenceID.getType() ) ) );
				loidStatement.setInt( 3, oid );
				
				// The correspondence rows are batched and committed together; a rollback here only
				// undoes this batch, because insertObject commits each reference on its own
				// connection.
				loidStatement.addBatch();
			}
			
			loidStatement.executeBatch();
			
			loidStatement.close();
			tempConnection.commit();
			tempConnection.close();
		}
		catch ( Exception e )
		{
			tempConnection.rollback();
			tempConnection.close();
			throw new Exception( e );
		}
		
		/*
		 * STEP 2: ALL BIOOBJECT RELATIONS ARE PUT INTO THE DATABASE
		 */		
		set = aristotle.getAllBioobjectIDs();
		
		Iterator it = set.iterator();
		
		while ( it.hasNext() )
		{
			BioobjectID bioobjectID = (BioobjectID) it.next();		
			// Bioobjects only get new ids; the next loop iterates over the replaced ids, which
			// toDBID accepts.
			BioobjectID newBioobjectID = new BioobjectID( 0, getNextDBID(), bioobjectID.getType() );
			aristotle.replaceID( bioobjectID, newBioobjectID );
		}
		
		// all bioobjects have their database ids before their relations are written
		it = aristotle.getAllBioobjectIDs().iterator();
		
		while ( it.hasNext() )
		{
			BioobjectID newBioobjectID = (BioobjectID) it.next();
			writeRelation( aristotle, newBioobjectID, "bio2bio", aristotle.getOrderedRelatedBioobjects( 
					newBioobjectID, this.metaLink ) );
		}
		
		/*
		 * STEP 3: ALL REFERENCE RELATIONS ARE PUT INTO THE DATABASE AS WELL
		 */
		set = aristotle.getAllReferenceIDs();
		
		it = set.iterator();
		
		while ( it.hasNext() )
		{
			ReferenceID referenceID = (ReferenceID) it.next();
			
			writeRelation( aristotle, referenceID, "ref2ref", aristotle.getOrderedReferenceRelations( referenceID, this.metaLink ) );
			writeRelation( aristotle, referenceID, "ref2bio", aristotle.getOrderedReferencedBioobjects( referenceID, this.metaLink ) );
		}
		
		return oid;
	}

	/**
	 * Writes one line per link type between the source and each target, in the layout id_from,
	 * from type, id_to, to type, order, link id, link type. For references the type is the table
	 * lookup id; for bioobjects it is the bioobject's int type.
	 */
	private void dumpRelation( Aristotle aristotle, AbstractID abstractID, String tableName, Collection relation ) throws Exception
	{
		BufferedWriter file = (BufferedWriter) this.dumpFiles.get( tableName );
		int index = 0;
		
		// here we store the exclusive class names
		HashSet excludeClassNames = this.databaseOptions.getExcludeClasses();
		
		if ( abstractID instanceof ReferenceID )
		{
			String className = ((ReferenceID) abstractID).getType();
			
			if ( excludeClassNames.contains( className ) )
			{
				return;
			}
		}		
		
		Iterator it = relation.iterator();
		
		while ( it.hasNext() )
		{
			AbstractID toAbstractID = (AbstractID) it.next();
			
			if ( toAbstractID instanceof ReferenceID )
			{
				String className = ((ReferenceID) toAbstractID).getType();
				
				
				if ( excludeClassNames.contains( className ) )
				{
					// Excluded targets still advance the order index, so for targets [A, excluded
					// B, C] the rows get orders 0 and 2 and keep the original positions.
					index++;
					continue;
				}
			}					
			
			Vector linkTypes = aristotle.getLinkTypes( abstractID, toAbstractID, new MetaLink() );
			Iterator it2 = linkTypes.iterator();
			
			while ( it2.hasNext() )
			{
				MetaLink metaLink = (MetaLink) it2.next();
				String linkName = removePackagePrefix( metaLink.getClass().getName() );
				// The link object is dumped once; a repeated equal link reuses its cached id.
				int linkNumber = dumpObject( null, metaLink );
				
				file.write( String.valueOf( toDBID( abstractID ) ) );
				file.write( DUMP_DATA_SEPARATOR );
				
				if ( abstractID instanceof ReferenceID )
				{
					String className = ((ReferenceID) abstractID).getType();
					file.write( String.valueOf( getTableNameID( removePackagePrefix( className ) ) ) );
				}
				else
				{
					file.write( String.valueOf( ((BioobjectID) abstractID).getType() ) );
				}
				
				file.write( DUMP_DATA_SEPARATOR );
				file.write( String.valueOf( toDBID( toAbstractID ) ) );
				file.write( DUMP_DATA_SEPARATOR );
				
				if ( toAbstractID instanceof ReferenceID )
				{
					String className = ((ReferenceID) toAbstractID).getType();
					file.write( String.valueOf( getTableNameID( removePackagePrefix( className ) ) ) );
				}
				else
				{
					file.write( String.valueOf( ((BioobjectID) toAbstractID).getType() ) );
				}								
				
				file.write( DUMP_DATA_SEPARATOR );				
				file.write( String.valueOf( index ) );
				file.write( DUMP_DATA_SEPARATOR );
				file.write( String.valueOf( linkNumber ) );
				file.write( DUMP_DATA_SEPARATOR );				
				file.write( String.valueOf( getTableNameID( linkName ) ) );
				file.newLine();
			}
			
			index++;
		}
	}
	
	/**
	 * JDBC version of dumpRelation with the same column layout and order numbering; each source's
	 * rows go in one batch and one transaction.
	 */
	private void writeRelation( Aristotle aristotle, AbstractID abstractID, String tableName, Collection relation ) throws Exception
	{
		HashSet excludeClassNames = this.databaseOptions.getExcludeClasses();
		
		if ( abstractID instanceof ReferenceID )
		{
			String className = ((ReferenceID) abstractID).getType();
			
			if ( excludeClassNames.contains( className ) )
			{
				return;
			}
		}
		
		StringBuffer statement = new StringBuffer( "INSERT INTO " );
		statement.append( tableName );
		statement.append( "( id_from, id_from_type, id_to, id_to_type, "
		                  + "relation_order, link_id, link_type ) " + "VALUES ( ?, ?, ?, ?, ?, ?, ? )" );
		
		Connection tempConnection = getConnection();
		
		try
		{			
			PreparedStatement preparedStatement =	tempConnection.prepareStatement( statement.toString() );
					
			int index = 0;
			Iterator it = relation.iterator();
			
			while ( it.hasNext() )
			{
				AbstractID toAbstractID = (AbstractID) it.next();					
				
				if ( toAbstractID instanceof ReferenceID )
				{
					String className = ((ReferenceID) toAbstractID).getType();
					
					
					if ( excludeClassNames.contains( className ) )
					{
						index++;
						continue;
					}
				}					
				
				Vector linkTypes = aristotle.getLinkTypes( abstractID, toAbstractID, new MetaLink() );
				Iterator it2 = linkTypes.iterator();				

				while ( it2.hasNext() )
				{
					MetaLink metaLink = (MetaLink) it2.next();
					String linkName = removePackagePrefix( metaLink.getClass().getName() );
					// Inserting the link can take another pooled connection while this one is
					// open.
					int linkNumber = insertObject( null, metaLink );
					
					preparedStatement.setInt( 1, toDBID( abstractID ) );											
					preparedStatement.setInt( 3, toDBID( toAbstractID ) );
					
					if ( abstractID instanceof ReferenceID )
					{
						String className = ((ReferenceID) abstractID).getType();
						className = removePackagePrefix( className );
						
						preparedStatement.setInt( 2, getTableNameID( className ) );
					}
					else
					{
						preparedStatement.setInt( 2, ((BioobjectID) abstractID).getType() );
					}
					
					if ( toAbstractID instanceof ReferenceID )
					{
						String className = ((ReferenceID) toAbstractID).getType();
						className = removePackagePrefix( className );
						
						preparedStatement.setInt( 4, getTableNameID( className ) );
					}
					else
					{
						preparedStatement.setInt( 4, ((BioobjectID) toAbstractID).getType() );
					}								
					
					preparedStatement.setInt( 5, index );
					preparedStatement.setInt( 6, linkNumber );
					preparedStatement.setInt( 7, getTableNameID( linkName ) );	
					
					preparedStatement.addBatch();
				}
	
				index++;
			}			
			
			preparedStatement.executeBatch();
			preparedStatement.close();
			
			tempConnection.commit();
			tempConnection.close();
		}
		catch ( Exception e )
		{
			tempConnection.rollback();
			tempConnection.close();
			throw new Exception( e );
		}		
	}	
	
	/**
	 * Reads one relation kind for an id in relation_order order. For REF2BIO it builds SELECT
	 * id_to, id_to_type, link_id, link_type FROM ref2bio WHERE id_from = ? ORDER BY (
	 * relation_order ); BIO2REF reads the same table with id_from and id_to swapped.
	 */
	private AristotleHashSet loadRelation( AbstractID abstractID, int relationType ) throws Exception
	{
		AristotleHashSet returnSet = new AristotleHashSet();		
		
		int dbID = toDBID( abstractID );
		StringBuffer query = new StringBuffer( "SELECT " );
	
		switch( relationType )
		{
			case BIO2REF_RELATION_TABLE:
			{
				query.append( "id_from, id_from_type" );					
				break;
			}
			default:
			{
				query.append( "id_to, id_to_type" );
				break;
			}
		}

		query.append( ", link_id, link_type FROM " );
		query.append( getRelationTableName( relationType ) );
		query.append( " WHERE " );
		
		switch( relationType )
		{
			case BIO2REF_RELATION_TABLE:
			{
				query.append( "id_to" );
				break;
			}
			default:
			{
				query.append( "id_from" );
				break;
			}
		}
		query.append( " = ? ORDER BY ( relation_order )" );
		
		Connection tempConnection = getConnection();
		
		try
		{
			PreparedStatement preparedStatement = tempConnection.prepareStatement( query.toString() );
			preparedStatement.setInt( 1, dbID );
			preparedStatement.execute();
		
			ResultSet resultSet = preparedStatement.getResultSet();		
			
			while( resultSet.next() )
			{
				// column 4: link type
				String linkClassName = addPackagePrefix( getTableName( resultSet.getInt( 4 )));
				
				// column 3: link id
				MetaLink metaLink = (MetaLink) retrieveObject( resultSet.getInt( 3 ), linkClassName );
				
				// columns 1 and 2: related id and its type
				int newID = resultSet.getInt( 1 );
				String newIDType = ( relationType == REF2REF_RELATION_TABLE || relationType == BIO2REF_RELATION_TABLE ) ?
					getTableName( resultSet.getInt( 2 ) ) : BioobjectID.getString( resultSet.getInt( 2 ) ); // bioobject types are stored as their int
				
				// Reference targets carry a table name, so they need the package prefix to form
				// the class name that retrieveObject and ReferenceID use.
				if ( relationType == REF2REF_RELATION_TABLE || relationType == BIO2REF_RELATION_TABLE )
				{
					newIDType = addPackagePrefix( newIDType );
				}
				
				AbstractID newAbstractID = null;
				
				switch( relationType )
				{
				case REF2REF_RELATION_TABLE :
				case BIO2REF_RELATION_TABLE :
					newAbstractID = PostgresController.toReferenceID( newID, newIDType );
					break;
				case REF2BIO_RELATION_TABLE :
				case BIO2BIO_RELATION_TABLE :
					newAbstractID = PostgresController.toBioobjectID( newID, newIDType );
					break;
				}
				
				TypedAbstractID newTypedID = new TypedAbstractID( newAbstractID, 
				                                                  returnSet.getNextPosition(), metaLink );	
				
				/* target already known: only add the link type */
				if ( returnSet.contains( newTypedID ) )
				{
					Iterator it = returnSet.iterator();
					
					while ( it.hasNext() )
					{	
						TypedAbstractID existingID = (TypedAbstractID) it.next();
												
						if ( existingID.equals( newTypedID ) )
						{
							existingID.addLinkType( metaLink );
							break;
						}
					}
				}
				else
				{
					returnSet.add( newTypedID );
				}			
			}
			
			preparedStatement.close();
			tempConnection.close();
			
			return returnSet;
		}
		catch ( Exception e )
		{
			tempConnection.close();
			throw new Exception( e );
		}		
	}	
	
	/**
	 * Serializes the Aristotle into a single zip entry named "ZIP" and stores the bytes under a
	 * new object key in objects.data; the key is returned.
	 */
	private int saveAristotleObject( Aristotle aristotle ) throws Exception
	{				
		int oid = 0;
		Connection tempConnection = getConnection();
		
		try
		{
			boolean auto_commit = tempConnection.getAutoCommit();

			if ( auto_commit )
			{
				tempConnection.setAutoCommit( false );
			}
	
			// we zip the aristotle object ... 
			ByteArrayOutputStream bostream = new ByteArrayOutputStream();
			ZipOutputStream zostream = new ZipOutputStream( bostream );
			
			ZipEntry zipEntry = new ZipEntry( "ZIP" );		
			
			zostream.putNextEntry( zipEntry );		
		
			ObjectOutputStream oostream = new ObjectOutputStream( zostream );
			
			oostream.writeObject( aristotle );
			oostream.flush();
			zostream.closeEntry();
			
			// now we put the stuff where it belongs
			
			try
			{
				// The object key comes from the object_keys block, which its own connection
				// commits.
				oid = getNextObjectKey();
				PreparedStatement preparedStatement = tempConnection.prepareStatement( 
					"INSERT INTO objects ( lo_id, data ) VALUES ( ?, ? )" );		
			
				preparedStatement.setInt( 1, oid );		
				preparedStatement.setBytes( 2, bostream.toByteArray() );
			
				preparedStatement.execute();
			}
			catch ( SQLException e )
			{
				tempConnection.rollback();
				throw new Exception( e.getMessage() );
			}
			
			// must always commit
			tempConnection.commit();
			
			if ( auto_commit )
			{
				tempConnection.setAutoCommit( true );
			}
	
			tempConnection.close();
			
			return oid;
		}
		catch ( Exception e )
		{
			tempConnection.close();
			throw new Exception( e );
		}
	}

	/**
	 * Converts bytes to PostgreSQL's octal bytea text and doubles every backslash, because \copy
	 * text format treats a backslash as an escape: the text \001 is written as \\001.
	 */
	private static String toPGString( byte[] bytes ) throws SQLException 
	{
		String octalString = PGbytea.toPGString( bytes );
		
		StringBuffer temp = new StringBuffer();
		
		for ( int i = 0; i < octalString.length(); i++ )
		{
			char aChar = octalString.charAt( i );
			
			if ( aChar == '\\' )
			{
				temp.append( "\\\\" );
			}
			else
			{
				temp.append( aChar );
			}
		}
		
		return temp.toString();
	}
	
	/**
	 * Writes "object key, separator, escaped bytes" as one line of the objects file, zipped the
	 * same way as saveAristotleObject.
	 */
	private int dumpAristotleObject( Aristotle aristotle ) throws Exception
	{			
		int oid = getNextObjectKey();
		BufferedWriter objectFile = (BufferedWriter) this.dumpFiles.get( "objects" );
	
		ByteArrayOutputStream bostream = new ByteArrayOutputStream();
		ZipOutputStream zostream = new ZipOutputStream( bostream );
					
		ZipEntry zipEntry = new ZipEntry( "ZIP" );		
					
		zostream.putNextEntry( zipEntry );		
				
		ObjectOutputStream oostream = new ObjectOutputStream( zostream );
					
		oostream.writeObject( aristotle );
		oostream.flush();
		zostream.closeEntry();
			
		byte[] bytes = bostream.toByteArray();
	
		objectFile.write( String.valueOf( oid ) );
		objectFile.write( DUMP_DATA_SEPARATOR );
		objectFile.write( PostgresController.toPGString( bytes ) );			
		objectFile.newLine();			
		
		return oid;
	}
	
	/**
	 * Returns the Aristotle objects for a page of a work set. A set of size 0 returns an empty
	 * list before any other check. offset + limit above the size throws, e.g. size 100, offset 90,
	 * limit 20. A limit of 0 or less throws too.
	 */
	public ArrayList getAristotleObjects( SetID setID, int offset, 
	                                      int limit ) throws ControllerException
	{
		try
		{
			if ( setID == null )
			{
				throw new ControllerException( "SetID == null! Cannot search on null!" );
			}
			
			long setSize = setID.getSize();
			
			if ( setSize == 0 ) // TEMP TABLE HAS ZERO ENTRIES!
			{
				return new ArrayList();
			}
	
			if ( offset + limit > setSize )
			{
				throw new ControllerException( "offset + limit exceeds set size!" );
			}
			
			if ( limit <= 0 )
			{
				throw new ControllerException( "Limit <= 0!" );
			}
			
			String tempTableName = "work.set_" + setID.getID();
			
			// The page of ids is joined with db_id2lo_id, so an id linked to several object keys
			// returns several rows.
			StringBuffer queryString = new StringBuffer( "SELECT b.lo_id FROM ( SELECT id FROM " );
			queryString.append( tempTableName );
			queryString.append( " OFFSET " );
			queryString.append( offset );
			queryString.append( " LIMIT " );
			queryString.append( limit );
			queryString.append( " ) AS a, db_id2lo_id b where a.id = b.db_id");
			
			Connection tempConnection = getConnection();
			
			try
			{
			ArrayList returnList = null;
			
			Statement statement = tempConnection.createStatement();
			
			if ( this.showQueries )
			{
				System.err.println( queryString.toString() );
			}
			
			ResultSet resultSet = statement.executeQuery( queryString.toString() );
			
			returnList = new ArrayList( limit );
			ArrayList loidList = new ArrayList( limit );
			
			while ( resultSet.next() )
			{					
				loidList.add( new Integer(resultSet.getInt( 1 ) ) );
			}
			
			statement.close();
			
			// One placeholder per object key found above, bound in the same order below.
			queryString = new StringBuffer( "SELECT data FROM objects WHERE lo_id IN ( " );
			
			Iterator it = loidList.iterator();
			
			while ( it.hasNext() )
			{
				it.next();
				queryString.append( "?" );
				
				if ( it.hasNext() )
				{
					queryString.append( ", " );
				}
			}
			queryString.append( " )" );
			
			PreparedStatement preparedStatement = tempConnection.prepareStatement( queryString.toString() );
			int parameterIndex = 1;
			Iterator it2 = loidList.iterator();
			
			while ( it2.hasNext() )
			{
				Integer integer = (Integer) it2.next();
				preparedStatement.setInt( parameterIndex, integer.intValue() );
				parameterIndex++;
			}
			
			if ( this.showQueries )
			{
				System.err.println( preparedStatement );
			}
			
			ResultSet batchSet = preparedStatement.executeQuery();
			
			while ( batchSet.next() )
			{					
				// retrieving aristotle object
				byte[] data = batchSet.getBytes( 1 );
				
				ByteArrayInputStream bistream = new ByteArrayInputStream( data );
				// Reverses saveAristotleObject: it moves to the single zip entry and deserializes
				// from there.
				ZipInputStream zistream = new ZipInputStream( bistream );
				
				zistream.getNextEntry();
				
				ObjectInputStream oistream = new ObjectInputStream( zistream );
				
				Aristotle aristotle = (Aristotle) oistream.readObject();
				
				returnList.add( aristotle );
				bistream.close();
			}			
					
			preparedStatement.close();
			
			return returnList;				
			}
			finally
			{
				tempConnection.close();
			}
		}
		catch ( SQLException e )
		{
			throw new ControllerException( "SQLException: " + e.getMessage() );
		}
		catch ( IOException e )
		{
			e.printStackTrace();
			throw new ControllerException( "IOException: " + e.getMessage() );
		}
		catch ( ClassNotFoundException e )
		{
			throw new ControllerException( "ClassNotFoundException: " + e.getMessage() );
		}
	}
	
	/**
	 * Removes a work set: its row in work.tables and its table are dropped in one transaction. A
	 * set of size 0 skips the database and leaves affectedRows at 1, so the method returns true.
	 * Afterwards the first local cache entry that equals the SetID is removed.
	 */
	public boolean deleteSet( SetID tableID ) throws ControllerException
	{
		Connection tempConnection = null;
		int affectedRows = 1;

		try
		{
			if ( tableID.getSize() != 0 )
			{
				tempConnection = getConnection();
				
				StringBuffer queryString = new StringBuffer( "DELETE FROM work.tables WHERE set_id = ?" );
				
				PreparedStatement preparedStatement = tempConnection.prepareStatement( queryString.toString() );
				preparedStatement.setInt( 1, ( int ) tableID.getID() );
				
				affectedRows = preparedStatement.executeUpdate();
				
				preparedStatement.close();
				
				if ( affectedRows > 1 )
				{
					throw new ControllerException( "Something's wrong! Given SetID affected more than one row in work.tables!" );
				}
				
				queryString = new StringBuffer( "DROP TABLE work.set_" );
				queryString.append( tableID.getID() );
				
				Statement statement = tempConnection.createStatement();
				statement.execute( queryString.toString() );
				statement.close();
				
				System.err.println( "DELETED: " + tableID.getID() + " size: " + tableID.getSize() );
				
				tempConnection.commit();
				tempConnection.close();
			}
			
			// Keys are copied to a list first, because entries are removed while the loop runs.
			ArrayList tempList = new ArrayList( this.queryCache.keySet() );
			Iterator it = tempList.iterator();
			
			while ( it.hasNext() )
			{
				String query = (String) it.next();
				SetID id = (SetID) this.queryCache.get( query );
				
				if ( id.equals( tableID ) )
				{
					this.queryCache.remove( query );
					break;
				}
			}			
			
		}
		catch ( SQLException e )
		{
			if ( tempConnection != null )
			{
				try
				{
					tempConnection.rollback();
					tempConnection.close();
				}
				catch ( SQLException e2 )
				{
					throw new ControllerException( "SQLException: " + e2.getMessage() );
				}
			}

			throw new ControllerException( "SQLException: " + e.getMessage() );
		}
		
		return (affectedRows == 1);		
	}
	
	/**
	 * Appends one parenthesised condition for a table alias. With isCNF the conditions of one
	 * parameter are joined by OR and the parameters by AND, otherwise the other way round. Two
	 * parameters x and y with one condition each, not CNF, give ( ( a.x op ? ) OR( a.y op ? ) ).
	 * Each placeholder matches one value bound by fillPreparedStatement.
	 */
	private void prepareQuery( Query.Parameter[] parameters, 
	                           StringBuffer queryString, String abbreviation, 
	                           boolean isCNF ) throws ControllerException
	{
		queryString.append( " ( " );		
		
		for ( int i = 0; i < parameters.length; i++ )
		{
			Query.Parameter parameter = parameters[ i ];
			Query.Condition[] conditions = parameter.getConditions();		
			String columnName = parameter.getFieldName();
			
			queryString.append( " ( " );
			
			for ( int j = 0; j < conditions.length; j++ )
			{
				Query.Condition condition = conditions[ j ];
				String operatorString = condition.getOperatorString();
				int operatorValue = condition.getOperator();
				int numberOfValues = condition.getValues().length;		
				boolean caseSensitive = condition.isCaseSensitive();
				
				String parameterType = parameter.getFieldType().getName();
					
				// Case-insensitive matching applies only to Character, String and ArrayList
				// fields; for any other type the condition is made case-sensitive.
				if ( ! caseSensitive )
				{
					// case insensitive search only applies to text types
					if ( ! ( parameterType.equals( "java.lang.Character" ) 
						     || parameterType.equals( "java.lang.String" ) 
						     || parameterType.equals( "java.util.ArrayList" ) ) )
					{
						caseSensitive = true;
					}
				}
				
				boolean soundsLike = condition.isSoundsLike();		
				
				// soundex is used only on the case-sensitive path, so a case-insensitive condition
				// ignores sounds-like.
				if ( caseSensitive )
				{
					if ( soundsLike )
					{
						queryString.append( "soundex( " );
						queryString.append( abbreviation );
						queryString.append( "." );
						queryString.append( columnName );
						queryString.append( " )" );
					}
					else
					{
						queryString.append( abbreviation );
						queryString.append( "." );
						queryString.append( columnName );
						
						// Operator code 18 makes the column name get an _idx suffix.
						if ( condition.getOperator() == 18 )
						{
							queryString.append( "_idx" ); // indexed constraint is var_idx
						}
					}
				}
				else
				{
					queryString.append( "upper( " );
					queryString.append( abbreviation );
					queryString.append( "." );
					queryString.append( columnName );
					queryString.append( " )" );
				}	
				
				queryString.append( " " );
				queryString.append( operatorString );
				
				// operators taking a list of values
				if ( operatorValue == 10 || operatorValue == 11 )
				{				
					queryString.append( " ( " );
					
					for ( int k = 0; k < numberOfValues; k++ )
					{
						if ( caseSensitive )
						{
							if ( soundsLike )
							{
								queryString.append( "soundex( ? )" );
							}
							else
							{
								queryString.append( "?" );
							}								
						}
						else
						{
							queryString.append( "upper( ? )" );
						}
						
						if ( ( k + 1 ) < numberOfValues )
						{
							queryString.append( ", " );
						}
					}
					queryString.append( " )" );
				}
				// BETWEEN operators
				else if ( operatorValue == 1 || operatorValue == 9 )
				{								
					// Codes 1 and 9 need exactly two values, bound as the two placeholders of ?
					// AND ?.
					if ( numberOfValues != 2 )
					{
						throw new ControllerException( "BETWEEN operator always needs two values! " );				
					}
					else
					{
						if ( caseSensitive )
						{
							queryString.append( " ? AND ?" );
						}
						else
						{
							queryString.append( " upper( ? ) AND upper( ? )" );						
						}
					}				
				}
				else if ( numberOfValues > 1 )
				{
					throw new ControllerException( "ATTEMPT to use binary operator on multiple values!" );
				}
				else
				{
					if ( caseSensitive )
					{
						queryString.append( " ?" );
					}
					else
					{
						queryString.append( " upper( ? )" );						
					}
				}
				
				if ( ( j + 1 ) < conditions.length )
				{
					if ( isCNF )
					{
						queryString.append( " OR " );
					}
					else
					{
						queryString.append( " AND " );
					}
				}
				else
				{
					queryString.append( " ) " );
				}
			}
			
			if( ( i + 1 ) < parameters.length )
			{				
				if ( isCNF )
				{
					queryString.append( "AND" );
				}
				else
				{
					queryString.append( "OR" );
				}
			}
		}
		
		queryString.append( " ) " );
	}		
	
	/**
	 * Takes the next table number from work.id_seq and commits at once; the commit also ends
	 * whatever the caller had pending on this connection.
	 */
	private int newWorkTableID( Connection tempConnection ) throws SQLException
	{
		int tableID = 0;

		try
		{
			Statement statement = tempConnection.createStatement();
			ResultSet resultSet = statement.executeQuery( "SELECT nextval( 'work.id_seq' )" );

			resultSet.next();

			tableID = resultSet.getInt( 1 );
			statement.close();			

			tempConnection.commit();
			
			return tableID;
		}
		catch ( SQLException e )
		{
			tempConnection.rollback();
			throw new SQLException( e.getMessage() );
		}
	}	
	
	/**
	 * Registers a newly created work table. The text up to the first " AS " is removed, so "CREATE
	 * TABLE work.set_7 AS SELECT …" is stored as "SELECT …", independent of the table number. Rows
	 * are written only for non-empty tables, but a SetID with the counted size is always returned.
	 */
	private SetID addNewWorkTable( int ID, String query, Connection tempConnection ) throws
		SQLException, ControllerException
	{		
		int index = query.indexOf( " AS " );		
		
		if ( index < 0 )
		{
			throw new ControllerException( "Incorrect query: " + query );
		}
		
		query = query.substring( index + 4 );
		query = query.trim();		

		SetID returnID = null;
		
		try
		{
			Statement statement = tempConnection.createStatement();
			ResultSet resultSet = statement.executeQuery( "SELECT count(id) FROM work.set_" + ID );
			resultSet.next();

			int size = resultSet.getInt( 1 );
			statement.close();
			
			if ( size != 0 )
			{
				PreparedStatement preparedStatement =
					tempConnection.prepareStatement( "INSERT INTO work.tables ( set_id, hashcode, query, size ) VALUES ( ?, ?, ?, ? )" );

				preparedStatement.setInt( 1, ID );
				preparedStatement.setInt( 2, query.hashCode() );
				preparedStatement.setString( 3, query );
				preparedStatement.setInt( 4, size );
				
				if ( this.showQueries )
				{
					System.err.println( preparedStatement.toString() );
				}
				
				preparedStatement.execute();
				tempConnection.commit();
			}

			returnID = new SetID( ID, size, "", -1 );
		}
		catch ( SQLException e )
		{
			tempConnection.rollback();
			throw new SQLException( e.getMessage() );
		}

		return returnID;
	}
	
	/**
	 * Same cut as addNewWorkTable, so local cache keys and work.tables entries match.
	 */
	private static String cleanQueryString( String query ) throws ControllerException
	{
		int index = query.indexOf( " AS " );		
		
		if ( index < 0 )
		{
			throw new ControllerException( "Incorrect query: " + query );
		}
		
		query = query.substring( index + 4 );
		
		return query.trim();
		
	}
	
	/**
	 * Looks up a query in the local LRU cache first, then in work.tables for this user by hash
	 * code. The full text is compared to rule out hash collisions, and a hit from the database is
	 * copied into the local cache. Returns null when neither has the query.
	 */
	private SetID checkCache( String query, Connection tempConnection ) throws
		SQLException, ControllerException
	{
		query = cleanQueryString( query );
		
		SetID existingID = (SetID) this.queryCache.get( query );
		
		if ( existingID != null )
		{
			if ( this.showQueries )
			{
				System.err.println( "LOCAL CACHE: " + query );
			}
			
			return existingID;
		}

		PreparedStatement preparedStatement = tempConnection.prepareStatement(
			"SELECT set_id, query, size FROM work.tables WHERE hashcode = ? and username = ?" );
		preparedStatement.setInt( 1, query.hashCode() );
		preparedStatement.setString( 2, this.username );

		ResultSet set = preparedStatement.executeQuery();

		while ( set.next() )
		{
			String existingQuery = set.getString( 2 );

			if ( existingQuery.equals( query ) )
			{
				if ( this.showQueries )
				{
					System.err.println( "DB CACHE: " + existingQuery );
				}
				
				existingID = new SetID( set.getInt( 1 ), set.getInt( 3 ), "", -1 );
				this.queryCache.put( query, existingID );
				break;
			}
		}
		
		preparedStatement.close();
		
		return existingID;
	}	

	/**
	 * Asks the pool for a connection, pausing and retrying up to CONNECTION_RETRY times. After the
	 * last failure it rethrows the SQLException; if the pause is interrupted, it prints the trace
	 * and returns null.
	 */
	private Connection getConnection() throws SQLException
	{
		try
		{
			int attempts = 0;
			
			while ( true )
			{
				try
				{
					Connection connection = this.dataSource.getConnection();
					connection.setAutoCommit( false ); // every method commits or rolls back itself
					return connection;
				}
				catch ( SQLException e )
				{
					if ( ++attempts <= CONNECTION_RETRY )
					{
						System.err.println( "Cannot connect to database. "
								+ "Retrying after " + CONNECTION_PAUSE
								+ " ms...." );
						
						Thread.sleep( CONNECTION_PAUSE );
					}
					else
					{
						System.err.println( "Connection retry failed after "
								+ CONNECTION_RETRY + " attempts!" );
						throw e;
					}
				}				
			}
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	/**
	 * Creates a work set of entries whose fti column matches the text through the ## operator, or
	 * returns the cached set for the same text.
	 */
	public SetID newFullTextSet( String queryString ) throws ControllerException
	{
		Connection tempConnection = null;
		
		try
		{	
			tempConnection = getConnection();

			// A table number is reserved before the cache check, so a cache hit leaves this number
			// without a table.
			int ID = newWorkTableID( tempConnection );
			
			StringBuffer queryBuffer = new StringBuffer( "CREATE TABLE work.set_" );
			queryBuffer.append( ID );
			queryBuffer.append( " AS SELECT db_id AS id FROM " );
			queryBuffer.append( "entries" );
			queryBuffer.append( " WHERE fti ## ?" );
			
			String query = queryBuffer.toString();		
			
			// do this to get the string substituted
			PreparedStatement preparedStatement = tempConnection.prepareStatement( queryBuffer.toString() );			
			preparedStatement.setString( 1, queryString );
			
			// The prepared statement's text, with the value filled in, is what checkCache and the
			// caches compare.
			query = preparedStatement.toString();
			SetID setID = checkCache( query, tempConnection );

			if ( setID == null )
			{
				preparedStatement.execute();				

				setID = addNewWorkTable( ID, query, tempConnection );
				
				this.queryCache.put( cleanQueryString( query ), setID );
			}
			
			preparedStatement.close();
			
			tempConnection.commit();
			tempConnection.close();

			return setID;
		}
		catch ( SQLException e )
		{
			try
			{
				if ( tempConnection != null )
				{
					tempConnection.rollback();
					tempConnection.close();
				}
				
				throw new ControllerException( "SQLException: " + e.getMessage() );				
			}
			catch ( SQLException e1 )
			{
				throw new ControllerException( "Cannot rollback! " + e.getMessage() );
			}			
		}
	}	
	
	/**
	 * Uses the SPTR reference path as the target and the forward direction.
	 */
	public SetID newSet( Query dataQuery, Query linkQuery ) throws ControllerException
	{
		return newSet( LINK_TARGET_SPTR, dataQuery, linkQuery );
	}
	
	public SetID newSet( SearchPath target, Query dataQuery, Query linkQuery ) throws ControllerException
	{		
		return newSet( target, dataQuery, linkQuery, false );			
	}
	
	/**
	 * Same as newSet but walks links from id_to to id_from.
	 */
	public SetID newReverseSet( SearchPath target, Query dataQuery, Query linkQuery ) throws ControllerException
	{
		return newSet( target, dataQuery, linkQuery, true );
	}
	
	/**
	 * A one-element search path, so newSet joins straight to this class's tables and children.
	 */
	public static SearchPath createSwissprotSearchPath() 
	{
		PathElement spElement = new PathElement( PostgresController.swissprotReferenceClass == null ? 
				 PostgresController.swissprotReferenceClass = 
					 classForName( "uk.ac.ebi.aristotle.model.sptr.SwissprotReference" ) : PostgresController.swissprotReferenceClass );
		return new SearchPath( new PathElement[]{ spElement } );
	}
	
	public static SearchPath createTremblSearchPath() 
	{
		PathElement trElement = new PathElement( PostgresController.tremblReferenceClass == null ? 
				 PostgresController.tremblReferenceClass = 
					 classForName( "uk.ac.ebi.aristotle.model.sptr.TremblReference" ) : PostgresController.tremblReferenceClass );
		return new SearchPath( new PathElement[]{ trElement } );
	}
	
	public static SearchPath createSPTRSearchPath()
	{
		PathElement sptrElement = new PathElement( PostgresController.sptrReferenceClass == null ? 
				 PostgresController.sptrReferenceClass = 
					 classForName( "uk.ac.ebi.aristotle.model.sptr.SPTRReference" ) : PostgresController.sptrReferenceClass );
		return new SearchPath( new PathElement[]{ sptrElement } );
	}
	
	/**
	 * Materialises the ids of target objects linked to objects matching dataQuery through links
	 * matching linkQuery. It picks the relation schema and exception handling from the data class,
	 * works out the target and query table ids, builds a UNION of one subquery per matching
	 * partition and caches the result as a work set. Exception paths then walk back along the
	 * remaining path elements.
	 */
	private SetID newSet( SearchPath searchPath, Query dataQuery, Query linkQuery, boolean reversed ) throws ControllerException
	{	
		if ( linkQuery == null )
		{
			throw new ControllerException( "Link query cannot be null!" );
		}
		
		PathElement[] pathElements = searchPath.getSearchPath();
		
		if ( pathElements.length == 0 )
		{
			throw new ControllerException( "Cannot execute query by using an empty search path!" );
		}
		
		String relationSchema = "ref2ref";
		String dataQueryClassName = null;
		
		// necessary parameters for FROM class IN () statement
		ArrayList targetIDs = new ArrayList();
		ArrayList queryIDs = new ArrayList();
	
		boolean isException = false;
		boolean isRef2Ref = false;
	
		Query.Parameter[] dataQueryParameters = new Query.Parameter[0];
		String linkQueryClassName = linkQuery.getDataType().getName();	
		
		StringBuffer queryString = new StringBuffer();
			
		Query.Parameter[] linkQueryParameters = linkQuery.getParameters();	
		
		if ( dataQuery != null )
		{
			dataQueryClassName = dataQuery.getDataType().getName();	
			dataQueryParameters = dataQuery.getParameters();			
			
			// A query on BioobjectID switches to ref2bio and must have exactly one "type"
			// parameter with one condition and one value. That value becomes the only query id,
			// and the data query then contributes neither a class nor parameters.
			if ( dataQueryClassName.equals( "uk.ac.ebi.aristotle.controller.BioobjectID" ) )
			{
				relationSchema = "ref2bio"; 
				
				// let's check the type
				if ( dataQueryParameters.length != 1 )
				{
					throw new ControllerException( "Illegal request! Request (for bioobject) has more than one parameter!" );
				}
				
				Query.Parameter bioobjectParameter = dataQueryParameters[ 0 ];
				
				if ( ! bioobjectParameter.getFieldName().equals( "type" ) )
				{
					throw new ControllerException( "Cannot apply query on this field name: " 
							+ bioobjectParameter.getFieldName() );
				}
				
				Query.Condition[] bioobjectConditions = bioobjectParameter.getConditions();
				
				if ( bioobjectConditions.length > 1 )
				{
					throw new ControllerException( "Illegal request! Querying for more than one "
							+ "Bioobject type is not permitted!" );
				}
				
				Object[] bioobjectValues = bioobjectConditions[ 0 ].getValues();
				
				if ( bioobjectValues.length != 1 )
				{
					throw new ControllerException( "Illegal request! Bioobject query can have only "
							+ "one parameter with one condition and one value!" );
				}
				
				Object value = bioobjectValues[ 0 ];
				
				if ( value instanceof String )
				{
					// we only can allow query IDs if they belong to the type
					// of the RIGHTMOST ( The Bioobject ) node.
					queryIDs.add( new Integer( (String) value ) );
				}
				else if ( value instanceof Integer )
				{
					queryIDs.add( value );
				}
				else
				{
					throw new ControllerException( "Illegal bioobjects value: " + value );
				}
				
				dataQueryParameters = new Query.Parameter[ 0 ];
				dataQueryClassName = null;
			}
			
			if ( REF2BIO_EXCEPTIONS_SET.contains( dataQueryClassName ) )
			{
				relationSchema = "ref2bio"; 
				reversed = true;
				isException = true;
			}		
		}
		
		// A null data class matches no entry in these sets, so a query without a data class is
		// never an exception.
		if ( REF2REF_EXCEPTIONS_SET.contains( dataQueryClassName ) )				
		{
			isException = true;
			isRef2Ref = true;
		}
		else // more than one path element
			if ( pathElements.length > 1 && POSSIBLE_REF2REF_EXCEPTIONS_SET.contains( dataQueryClassName ) )
		{
			isException = true;
			isRef2Ref = true;
		}
	
		// Exceptions leave the target unrestricted, so selectView matches partitions on query ids
		// and link only; the path elements are applied afterwards by executeAdditionalQuery.
		if ( isException )
		{
			// Integer.MIN_VALUE stands for an unrestricted target type
			targetIDs.add( new Integer( Integer.MIN_VALUE ) );
			getChildren( dataQueryClassName, queryIDs );			
		}
		else
		{
			String targetName = pathElements[ 0 ].getTypeName();
			
			// get returns a list with all the corresponding class-table
			// IDs
			getChildren( targetName, targetIDs );
			
			if ( dataQueryClassName != null )
			{
				// also we need this for the path element
				getChildren( dataQueryClassName, queryIDs );
			}
			
			// remove target IDs which are query IDs or share a direct parent with a query ID
			ArrayList tempList = new ArrayList( targetIDs );
			Iterator it = tempList.iterator();
			
			while ( it.hasNext() )
			{
				Integer targetID = (Integer) it.next();
				
				if ( queryIDs.contains( targetID ) )
				{
					targetIDs.remove( targetID );
				}
				
				Integer targetParentID = (Integer) this.directParents.get( targetID );
				
				if ( targetParentID != null )					
				{
					HashSet parents = new HashSet();
				
					Iterator it2 = queryIDs.iterator();
					
					while ( it2.hasNext() )
					{
						Integer queryID = (Integer) it2.next();
						
						Integer queryParentID = (Integer) this.directParents.get( queryID );		
					
						if ( queryParentID != null )
						{
							parents.add( queryParentID );
						}
					}

					if ( parents.contains( targetParentID ) )
					{
						targetIDs.remove( targetID );
					}
				}
			}
		}		
		
		// Integer.MIN_VALUE as the only query id tells selectView to accept any type on the query
		// side.
		if ( queryIDs.size() == 0 )
		{
			queryIDs.add( new Integer( Integer.MIN_VALUE ) );
		}		
	
		int linkID = getTableNameID( removePackagePrefix( linkQueryClassName ) );
		int queryCounter = 0;	
		
		Connection tempConnection = null;
		
		try
		{	
			tempConnection = getConnection();

			int ID = newWorkTableID( tempConnection );
			
			queryString.append( "CREATE TABLE " );
			queryString.append( "work.set_" );
			queryString.append( ID );
			queryString.append( " AS " );
			
			// With no target left, the set is simply the data class rows that match the data
			// parameters, so only one set of data values is bound.
			if ( targetIDs.size() == 0 )
			{
				queryString.append( "SELECT DISTINCT a.db_id AS id FROM " );
				queryString.append( chopClassName( dataQueryClassName ));
				queryString.append( " a WHERE" );

				prepareQuery( dataQueryParameters, queryString, "a", dataQuery.isCNF() );
				
				queryCounter = 1;
			}			
			else
			{
				queryString.append( "SELECT DISTINCT id FROM ( " );
			
				Iterator targetIterator = targetIDs.iterator();
				
				while ( targetIterator.hasNext() )
				{
					Integer targetID = (Integer) targetIterator.next();
					// One subquery per partition. Each has the shape SELECT b.id_from AS id FROM
					// Data a , ref2ref._12_7_40 b, Link c WHERE ( a.db_id = b.id_to ) AND ( … )
					// AND ( c.db_id = b.link_id ) AND( … ); reversed swaps id_from and id_to.
					String[] relationTables = selectView( relationSchema, targetID.intValue(), queryIDs, linkID, reversed );
						
					// TREAT IT SAME AS NO RELATION -> KEEP OLD STRUCTURE HERE
					if ( relationTables.length == 0 )
					{
						// we have just to remove the end of the last union
						int index = queryString.lastIndexOf( " UNION ALL " );
						
						if ( index > -1 && ! targetIterator.hasNext() )
						{
							queryString = new StringBuffer( queryString.substring( 0, index ) );
						}
						
						continue;
					}
	
					for ( int i = 0; i < relationTables.length; i++ )
					{
						String relationTable = relationTables[ i ];
						
						if ( reversed )
						{
							queryString.append( "SELECT b.id_to AS id FROM " );							
						}
						else
						{
							queryString.append( "SELECT b.id_from AS id FROM " );							
						}
						
						if ( dataQueryClassName != null && dataQueryParameters.length > 0 )						
						{
							queryString.append( chopClassName( dataQueryClassName ));
							queryString.append( " a , " );
						}	
						
						queryString.append( relationTable );
						queryString.append( " b" );								
						
						if ( linkQueryParameters.length > 0 )
						{
							queryString.append( ", " );
							queryString.append( chopClassName( linkQueryClassName ));
							queryString.append( " c" );
						}
						
						if ( linkQueryParameters.length > 0 || dataQueryParameters.length > 0 )
						{
							queryString.append( " WHERE" );
						}
						
						if ( dataQueryClassName != null && dataQueryParameters.length > 0 )						
						{
							if ( reversed )
							{
								queryString.append( " ( a.db_id = b.id_from )" );
							}
							else
							{
								queryString.append( " ( a.db_id = b.id_to )" );
							}
						}
						
						if ( dataQueryParameters.length > 0 && dataQueryClassName != null )
						{
							queryString.append( " AND" );
							prepareQuery( dataQueryParameters, queryString, "a", dataQuery.isCNF() );
						}
							
						if ( linkQueryParameters.length > 0 )
						{
							if ( dataQueryParameters.length > 0 )
							{
								queryString.append( " AND " );
							}	
								
							queryString.append( "( c.db_id = b.link_id ) AND" );
							prepareQuery( linkQueryParameters, queryString, "c", linkQuery.isCNF() );
						}
										
						if( ( i + 1 ) < relationTables.length )
						{			
								queryString.append( " UNION ALL " );
						}
	
						// Counts the subqueries, because each one repeats the data and link
						// placeholders and they are bound once per subquery below.
						queryCounter++;
					}
						
					if ( targetIterator.hasNext() )
					{					
							queryString.append( " UNION ALL " );	
					}
				}
	
				queryString.append( " ) AS query " );
			}

			PreparedStatement preparedStatement = tempConnection.prepareStatement( queryString.toString() );		
			
			int counter = 1;
			
			// Binding order must match the text: for each subquery the data values come first,
			// then the link values, just as prepareQuery placed them.
			for ( int i = 0; i < queryCounter; i++ )
			{
				counter = fillPreparedStatement( dataQueryParameters, preparedStatement, counter );
				if ( targetIDs.size() > 0 )
				counter = fillPreparedStatement( linkQueryParameters, preparedStatement, counter );		
			}
			
			String query = preparedStatement.toString();	
			
			if ( this.showQueries )
			{
				System.err.println( query );
			}
			
			// The cache key is the statement text with its values filled in, cut after the first "
			// AS ".
			SetID setID = checkCache( query, tempConnection );		
	
			if ( setID == null )
			{
				preparedStatement.execute();
				setID = addNewWorkTable( ID, query, tempConnection );
				
				this.queryCache.put( cleanQueryString( query ), setID );
			}
			
			preparedStatement.close();
			
			// Exception queries matched only the data side; each remaining path element, from the
			// end down to index 1, steps back along links to its types, then a last step reaches
			// the types of element 0. For ref2ref exceptions the last element is skipped.
			if ( isException )
			{
				// the last path element is skipped for ref2ref exceptions
				int arrayEnd = pathElements.length;
					
				if ( isRef2Ref )
				{
					arrayEnd--;
				}
				
				for ( int i = arrayEnd - 1; i > 0 ; i-- )
				{
					PathElement element = pathElements[ i ];
					String typeName = element.getTypeName();
					
					ArrayList elementList = new ArrayList();
						
					getChildren( typeName, elementList );
					
					setID = executeAdditionalQuery( tempConnection, setID, elementList, linkID, isRef2Ref );
				}
				
				targetIDs.clear();				
				String targetName = pathElements[ 0 ].getTypeName();
				getChildren( targetName, targetIDs );
				
				// With more than one path element the final step always uses ref2ref; with a
				// single element it keeps the exception's schema.
				setID = executeAdditionalQuery( tempConnection, setID, targetIDs, linkID, 
				                                pathElements.length > 1 ? true : isRef2Ref );
			}		
			
			tempConnection.commit();
			tempConnection.close();
			
			return setID;
		}
		catch ( ControllerException e )
		{
			if ( tempConnection != null )
			{
				try
				{
					tempConnection.close();
				}
				catch ( SQLException e2 )
				{
					throw new ControllerException( "SQLException: " + e2.getMessage() );
				}
			}

			throw e;
		}
		catch ( SQLException e )
		{
			e.printStackTrace();
			if ( tempConnection != null )
			{
				try
				{
					tempConnection.close();
				}
				catch ( SQLException e2 )
				{
					throw new ControllerException( "SQLException: " + e2.getMessage() );
				}				
			}

			// The exception message carries the generated SQL for diagnosis.
			throw new ControllerException( "SQLException: " + e.getMessage() + "\nQuery: "
			                               + queryString.toString() );
		}		
	}
	
	/**
	 * Returns the partition tables of a relation schema that link targetID with any of queryIDs
	 * through linkID. Integer.MIN_VALUE means "any" for the target, for the link and, inside
	 * queryIDs, for the query side. reversed puts the target on the to side.
	 */
	private String[] selectView( String relationTable, int targetID, ArrayList queryIDs,
	                             int linkID, boolean reversed )
	{
		HashSet partitions = new HashSet();
		HashSet cacheIDs = new HashSet( queryIDs );
		
		Integer unknownID = new Integer( Integer.MIN_VALUE );
		
		// Candidates are gathered from three indexes (target side, link and each query id on the
		// opposite side) and then filtered, so a partition found through only one index still has
		// to pass all three tests.
		HashSet targetSet = reversed ? (HashSet) this.partitionToLookUp.get( new PartitionID( relationTable, targetID ) ) :
		                               (HashSet) this.partitionFromLookUp.get( new PartitionID( relationTable, targetID ) );
		
		if ( targetSet != null )
		{
			partitions.addAll( targetSet );
		}
		
		HashSet linkSet = (HashSet) this.partitionLinkLookUp.get( new PartitionID( relationTable, linkID ) );
		
		if ( linkSet != null )
		{
			partitions.addAll( linkSet );
		}
		
		Iterator it = queryIDs.iterator();
		
		while ( it.hasNext() )
		{
			Integer queryID = (Integer) it.next();
			
			if ( queryID.intValue() == Integer.MIN_VALUE )
			{
				continue;
			}
			
			HashSet tempQuerySet = reversed ? (HashSet) this.partitionFromLookUp.get( new PartitionID( relationTable, queryID.intValue() ) ) :
				     	                      (HashSet) this.partitionToLookUp.get( new PartitionID( relationTable, queryID.intValue() ) );
			
			if ( tempQuerySet != null )
			{
				partitions.addAll( tempQuerySet );
			}
		}		
		
		// filter from/to / link combination here
		
		TreeSet orderedPartitions = new TreeSet();
		
		Iterator it1 = partitions.iterator();
		
		while ( it1.hasNext() )
		{
			Partition partition = (Partition) it1.next();
			
			if ( reversed )
			{
				if ( ( partition.to == targetID || targetID == Integer.MIN_VALUE )
					   && ( cacheIDs.contains( new Integer( partition.from ) ) 
							   || cacheIDs.contains (  unknownID ) )
					   && ( partition.link == linkID || linkID == Integer.MIN_VALUE ) )
				{
					orderedPartitions.add( partition );
				}
			}
			else
			{
				if ( ( partition.from == targetID || targetID == Integer.MIN_VALUE )
						   && ( cacheIDs.contains( new Integer( partition.to ) ) 
								   || cacheIDs.contains (  unknownID ) )
						   && ( partition.link == linkID || linkID == Integer.MIN_VALUE ) )
				{
					orderedPartitions.add( partition );
				}			
			}
		}
		
		// Five or more matches can be replaced by one view when exactly one side is unrestricted.
		// For target 12, link 40 and any query id, not reversed, the name is ref2ref._12_U_40.
		if ( orderedPartitions.size() >= MATERIALIZE_BORDER )
		{
			if ( linkID != Integer.MIN_VALUE 
					&& queryIDs.contains( unknownID ) 
					&& targetID != Integer.MIN_VALUE )
			{
				String[] returnArray = new String[ 1 ];
				
				returnArray[ 0 ] = createViewName( relationTable, targetID, Integer.MIN_VALUE, linkID, reversed );
				return returnArray;
			}
			else if ( 
					reversed
					&& queryIDs.size() == 1
					&& linkID != Integer.MIN_VALUE
					&& ! queryIDs.contains( unknownID )
					&& targetID == Integer.MIN_VALUE )
			{
				String[] returnArray = new String[ 1 ];				
				// Reversed with one known query id q and any target: createViewName swaps the
				// ends, so the name becomes relation._q_U_link.
				returnArray[ 0 ] = createViewName( relationTable, Integer.MIN_VALUE, 
				                                   ((Integer) queryIDs.get( 0 )).intValue(), linkID, reversed );
				
				return returnArray;
			}
		}
		
		// Otherwise each partition is named by its toString, e.g. ref2ref._12_7_40.
		String[] returnArray = new String[ orderedPartitions.size() ];
		int index = 0;
		
		Iterator it2 = orderedPartitions.iterator();
		
		while ( it2.hasNext() )
		{
			Partition partition = (Partition) it2.next();
			returnArray[ index ] = partition.toString();
			index++;
		}
		
		return returnArray;			
	}
	

	/**
	 * Builds relation._from_to_link, with U for Integer.MIN_VALUE. When reversed, from and to are
	 * swapped first: ("ref2ref", 12, MIN_VALUE, 40, true) gives ref2ref._U_12_40.
	 */
	public static String createViewName( String relationTable, int from, int to, int link, boolean reversed )
	{
		if ( reversed )
		{
			int temp = from;
			from = to;
			to = temp;
		}
		
		StringBuffer viewName = new StringBuffer( relationTable );
		viewName.append( "._" );
		appendViewString( from, viewName );
		viewName.append( "_" );
		appendViewString( to, viewName );
		viewName.append( "_" );
		appendViewString( link, viewName );
		
		return viewName.toString();
	}

	private static void appendViewString( int number, StringBuffer viewName )
	{
		if ( number == Integer.MIN_VALUE )
		{
			viewName.append( "U" );
		}
		else
		{
			viewName.append( number );
		}
	}


	/**
	 * Adds the table ids to use for a class: the direct child tables read from pg_inherits in
	 * init, or the class's own id when it has none. Throws if the class has no entry.
	 */
	private void getChildren( String targetName, ArrayList targetIDs ) throws ControllerException
	{
		Integer targetIDObject = new Integer( getTableNameID( removePackagePrefix( targetName ) ) );	
		ArrayList children = (ArrayList) this.children.get( targetIDObject );
		
		if ( children == null )
		{
			throw new ControllerException( "Cannot find ID for class: " + targetName );
		}
		
		if ( children.size() == 0 )
		{
			targetIDs.add( targetIDObject );
		}
		else
		{
			targetIDs.addAll( children );
		}
	}	

	/**
	 * Steps one hop back from a work set. For each type id it finds partitions (reversed, any
	 * target) whose from side is that type, and selects id_from of links whose id_to is in the
	 * previous set. The result is a new or cached work set.
	 */
	private SetID executeAdditionalQuery( Connection tempConnection, SetID intermediateResult, ArrayList targetIDs, 
			int linkType, boolean isRef2Ref ) throws ControllerException, SQLException
	{
		// The table number is reserved and committed before the cache check, and that commit also
		// ends the caller's pending statements on this connection.
		int ID = newWorkTableID( tempConnection );
		
		StringBuffer query = new StringBuffer( "CREATE TABLE work.set_" );
		query.append( ID );
		query.append( " AS SELECT DISTINCT id FROM ( " );

		Iterator it = targetIDs.iterator();
		
		while ( it.hasNext() )
		{
			Integer targetID = (Integer) it.next();
			
			ArrayList dummyList = new ArrayList();
			dummyList.add( targetID );
			
			String[] tableNames = selectView( isRef2Ref ? "ref2ref" : "ref2bio", 
			                                  Integer.MIN_VALUE, dummyList, linkType, true );
			
			for ( int u = 0; u < tableNames.length; u++ )
			{
				String tableName = tableNames[ u ];
				
				query.append( "SELECT id_from AS id FROM work.set_" );
				query.append( intermediateResult.getID() );
				query.append( " a, " );			
				query.append( tableName );
				query.append( " b WHERE a.id = b.id_to" );
				
				if ( ( u + 1 ) < tableNames.length )
				{
					query.append( " UNION ALL " );
				}
			}
			
			if ( it.hasNext() )
			{
				query.append( " UNION ALL " );
			}
		}

		query.append( " ) AS query " );
		
		String queryString = query.toString();
		SetID setID = checkCache( queryString, tempConnection );

		if ( setID == null )
		{
			if ( this.showQueries )
			{
				System.err.println( queryString );
			}
			
			Statement statement = tempConnection.createStatement();
			statement.execute( queryString );

			setID = addNewWorkTable( ID, queryString, tempConnection );
			this.queryCache.put( cleanQueryString( queryString ), setID );
			statement.close();
		}
		
		return setID;
	}

	/**
	 * Binds every value of every condition, in parameter, condition and value order, as a String
	 * starting at counter, and returns the next free index: counter 1 with three values returns 4.
	 * Typing as numbers or dates is left to the server, through the stringType setting in init.
	 */
	private int fillPreparedStatement( Query.Parameter[] parameters, 
	                                   PreparedStatement preparedStatement, int counter ) throws SQLException
	{
		int localCounter = counter;
		
		for ( int i = 0; i < parameters.length; i++ )
		{
			Query.Parameter parameter = parameters[ i ];
			Query.Condition[] conditions = parameter.getConditions();	
					
			for ( int j = 0; j < conditions.length; j++ )
			{
				Query.Condition condition = conditions[ j ];				
				Object[] values = condition.getValues();			
					
				for ( int k = 0; k < values.length; k++ )
				{
					Object value = values[ k ];
					
					preparedStatement.setString( localCounter++, value.toString() );
				}
			}
		}
			
		return localCounter;
	}	

	/**
	 * Copies a work set into a new table and registers it in work.tables; the copy is not put into
	 * the local query cache.
	 */
	public SetID copySet( SetID setID ) throws ControllerException
	{
		Connection tempConnection = null;
		
		try
		{
			tempConnection = getConnection();
			
			int tableID = newWorkTableID( tempConnection );							
			
			StringBuffer queryString = new StringBuffer( "CREATE TABLE work.set_" );
			queryString.append( tableID );
			queryString.append( " AS SELECT id FROM " );
			queryString.append( "work.set_" + setID.getID() );

			Statement statement = tempConnection.createStatement();
			statement.execute( queryString.toString() );
			statement.close();

			tempConnection.commit();
			SetID newID = addNewWorkTable( tableID, queryString.toString(), tempConnection );		
			
			tempConnection.close();
			
			return newID;
		}
		catch ( SQLException e )
		{
			if ( tempConnection != null )
			{
				try
				{
					tempConnection.rollback();
					tempConnection.close();
				}
				catch ( SQLException e1 )
				{
					throw new ControllerException( "SQLException: " + e1.getMessage() );
				}				
			}

			throw new ControllerException( "SQLException: " + e.getMessage() );
		}
	}

	/**
	 * Combines two work sets with UNION, INTERSECT or EXCEPT into a new table. The cache key is
	 * "SELECT id FROM work.set_3 UNION SELECT id FROM work.set_5", so the order of the operands
	 * gives separate entries.
	 */
	private SetID performSetOperation( SetID tableID1, SetID tableID2, String sqlSetOperator ) throws ControllerException
	{
		Connection tempConnection = null;
		
		try
		{
			tempConnection = getConnection();
			
			int newID = newWorkTableID( tempConnection );

			StringBuffer queryString = new StringBuffer( "CREATE TABLE work.set_" );
			queryString.append( newID );
			queryString.append( " AS SELECT id FROM work.set_" );
			queryString.append( tableID1.getID() );
			queryString.append( " " );
			queryString.append( sqlSetOperator );
			queryString.append( " SELECT id FROM work.set_" );
			queryString.append( tableID2.getID() );
			
			SetID existingID = checkCache( queryString.toString(), tempConnection );

			// A new result is registered in work.tables only; checkCache copies it into the local
			// cache when it is next requested.
			if ( existingID == null )
			{
				Statement statement = tempConnection.createStatement();
				
				if ( this.showQueries )
				{
					System.err.println( queryString.toString() );	
				}
				
				statement.execute( queryString.toString() );
				statement.close();
	
				tempConnection.commit();
				existingID = addNewWorkTable( newID, queryString.toString(), tempConnection );
			}
			
			tempConnection.close();
	
			return existingID;			
		}
		catch ( SQLException e )
		{
			if ( tempConnection != null )
			{
				try
				{
					tempConnection.rollback();
					tempConnection.close();
				}
				catch ( SQLException e1 )
				{
					throw new ControllerException( "SQLException: " + e1.getMessage() );
				}				
			}

			throw new ControllerException( "SQLException: " + e.getMessage() );
		}
	}

	/**
	 * An empty operand returns the other SetID itself, without a new table.
	 */
	public SetID mergeSets( SetID tableID1, SetID tableID2 ) throws ControllerException
	{
		if ( tableID1.getSize() == 0 )
		{
			return tableID2;
		}
		else if ( tableID2.getSize() == 0 )
		{
			return tableID1;
		}
		else
		{
			return performSetOperation( tableID1, tableID2, "UNION" );
		}
	}

	/**
	 * An empty operand is itself the answer, so it is returned unchanged.
	 */
	public SetID intersectSets( SetID tableID1, SetID tableID2 ) 
	throws ControllerException
	{
		if ( tableID1.getSize() == 0 )
		{
			return tableID1;
		}
		else if ( tableID2.getSize() == 0 )
		{
			return tableID2;
		}		
		else
		{
			return performSetOperation( tableID1, tableID2, "INTERSECT" );
		}
	}

	/**
	 * Removing from an empty set, or removing an empty set, leaves the first set as it is.
	 */
	public SetID substractSets( SetID tableID1, SetID tableID2 ) throws ControllerException
	{
		if ( tableID1.getSize() == 0 || tableID2.getSize() == 0 )
		{
			return tableID1;
		}
		else
		{
			return performSetOperation( tableID1, tableID2, "EXCEPT" );
		}
	}
	
	/**
	 * Finds references by one column condition. The table, column and operator are placed into the
	 * SQL text and only the value is bound. Each row's tablename lookup id is turned back into a
	 * full class name for the ReferenceID.
	 */
	public ReferenceID[] findReferenceIDs( String tableName, String columnName, String operator, 
	                                       Object value ) throws Exception
	{
		ArrayList returnList = new ArrayList();
		
		StringBuffer query = new StringBuffer( "SELECT db_id, tablename FROM " );
		query.append( tableName );
		query.append( " WHERE " );
		query.append( columnName );
		query.append( " " );
		query.append( operator );
		query.append( " ?" );
		
		Connection tempConnection = getConnection();

		try
		{
		PreparedStatement preparedStatement = tempConnection.prepareStatement( query.toString() );
		preparedStatement.setObject( 1, value );
		preparedStatement.execute();
	
		ResultSet resultSet = preparedStatement.getResultSet();

		while ( resultSet.next() )
		{
			String referenceName = addPackagePrefix( getTableName( resultSet.getInt( 2 ) ) );
			returnList.add( toReferenceID( resultSet.getInt( 1 ), referenceName ) );
		}		
		
		ReferenceID [] returnArray = new ReferenceID[ returnList.size() ];
		returnList.toArray( returnArray);
		
		return returnArray;
		}
		finally
		{
			tempConnection.close();
		}
	}
	
	/**
	 * Loads one relation kind for an id, adds every target to nextStepSet and records one
	 * Aristotle relation per link type. Both ref2bio directions are recorded as
	 * bioobject-to-reference pairs, so REF2BIO passes the target first.
	 */
	private void updateAristotle( Aristotle newAristotle, AbstractID anyID, int relationType, HashSet nextStepSet ) throws Exception
	{
		AristotleHashSet tempSet;		
		tempSet = loadRelation( anyID, relationType );	
		
		Iterator it2 = tempSet.iterator();	
		
		while ( it2.hasNext() )
		{	
			TypedAbstractID typedAbstractID = (TypedAbstractID) it2.next();
			AbstractID toID = typedAbstractID.getAbstractID();	
			
			nextStepSet.add( toID );					
			
			HashSet allLinkTypes = typedAbstractID.getAllLinkTypes();
			
			switch ( relationType )
			{
				case REF2REF_RELATION_TABLE:
				{					
					Iterator it = allLinkTypes.iterator();	

					while( it.hasNext() )
					{
						newAristotle.addRelation( 
							(ReferenceID) anyID, 
							(ReferenceID) toID, 
							(MetaLink) it.next() );
					}
					break;
				}
				case REF2BIO_RELATION_TABLE:
				{		
					Iterator it = allLinkTypes.iterator();	

					while( it.hasNext() )
					{
						newAristotle.addRelation( 
							(BioobjectID) toID, 
							(ReferenceID) anyID, 
							(MetaLink) it.next() );
					}
					break;
				}
				case BIO2BIO_RELATION_TABLE:
				{
					Iterator it = allLinkTypes.iterator();	

					while( it.hasNext() )
					{
						newAristotle.addRelation( 
							(BioobjectID) anyID, 
							(BioobjectID) toID, 
							(MetaLink) it.next() );
					}
					break;
				}
				case BIO2REF_RELATION_TABLE:
				{							
					Iterator it = allLinkTypes.iterator();	

					while( it.hasNext() )
					{
						newAristotle.addRelation( 
							(BioobjectID) anyID, 
							(ReferenceID) toID , 
							(MetaLink) it.next() );
					}
					break;
				}					
			}
		}
	}
	
	/**
	 * Single-start form of the method below.
	 */
	protected Aristotle loadAristotle( AbstractID startID, int searchDepth ) throws Exception
	{
		HashSet tempSet = new HashSet();
		tempSet.add( startID );
		
		return loadAristotle( tempSet, searchDepth );
	}
	
	/**
	 * Breadth-first rebuild. Each step expands the ids found in the previous step that were not
	 * expanded before. After searchDepth steps the last frontier is kept but not expanded: depth 1
	 * loads the start ids' relations and their neighbours' reference objects, and depth 0 loads
	 * only the start references. Every ReferenceID reached is then loaded through retrieveObject;
	 * bioobjects stay ids only.
	 */
	protected Aristotle loadAristotle( HashSet startIDs, int searchDepth ) throws Exception
	{
		Aristotle newAristotle = new Aristotle();		
		HashSet startSet = new HashSet();
		HashSet markedSet = new HashSet();
		
		int step = 0;
		
		startSet.addAll( startIDs );
		
		while ( step++ < searchDepth )
		{
			HashSet nextStepSet = new HashSet();
			
			Iterator it = startSet.iterator();
			
			while ( it.hasNext() )
			{					
				AbstractID abstractID = (AbstractID) it.next();
				
				if ( markedSet.contains( abstractID ) )
				{
					continue;
				}
				
				if ( abstractID instanceof ReferenceID )
				{
					updateAristotle( newAristotle, abstractID, REF2REF_RELATION_TABLE, nextStepSet );
					updateAristotle( newAristotle, abstractID, REF2BIO_RELATION_TABLE, nextStepSet );
				}
				else
				{
					updateAristotle( newAristotle, abstractID, BIO2REF_RELATION_TABLE, nextStepSet );
					updateAristotle( newAristotle, abstractID, BIO2BIO_RELATION_TABLE, nextStepSet );
				}
			}
	
			// Ids are marked only after a step ends, so an id reached twice within one step is
			// expanded once there and never again.
			markedSet.addAll( startSet );
			startSet.clear();
			startSet.addAll( nextStepSet );
		}
	
		markedSet.addAll( startSet );
		
		Iterator it = markedSet.iterator();		
	
		while ( it.hasNext() )
		{
			AbstractID abstractID = (AbstractID) it.next();
	
			if ( abstractID instanceof ReferenceID )
			{
				ReferenceID aReferenceID = (ReferenceID) abstractID;				
				Reference aReference = (Reference) retrieveObject( toDBID( aReferenceID ), aReferenceID.getType() );
				
				// A reference found twice aborts the load with a ControllerException.
				if ( newAristotle.isKnownReferenceID( aReferenceID ) )
				{
					throw new ControllerException( "Aristotle:addReference => ReferenceID already exists in reference map!" );
				}
				
				newAristotle.addReference( aReferenceID, aReference );
			}
		}
		
		return newAristotle;
	}
	
	/**
	 * Counts the values of columnName over objects of toClass that are linked from fromClass
	 * tables through linkClass. It returns value → count in the TreeMap's string order.
	 */
	public TreeMap getAllOccurences( Class fromClass, Class toClass, String columnName, 
	                                 Class linkClass, boolean reversed ) throws ControllerException
	{
		TreeMap returnMap = new TreeMap();
		
		if ( fromClass == null || linkClass == null || toClass == null )
		{
			throw new ControllerException( "Cannot work with null" );
		}
		
		StringBuffer query = new StringBuffer( "SELECT " );
		query.append( columnName );
		query.append( ", count(*) FROM ( " );
		
		ArrayList targetIDs = new ArrayList();
		ArrayList statIDs = new ArrayList();
		
		// used for createViewName -> virtual view to speed query up
		int statID = Integer.MIN_VALUE;
		int linkID = getTableNameID( removePackagePrefix( linkClass.getName() ) );
		
		getChildren( fromClass.getName(), targetIDs );
		getChildren( toClass.getName(), statIDs );
		
		// A single table id for toClass is written into the view name; several ids leave that side
		// as U.
		if ( statIDs.size() == 1 )
		{
			statID = ((Integer) statIDs.get( 0 )).intValue();
		}
		
		Iterator it = targetIDs.iterator();		
		
		while ( it.hasNext() )			
		{
			Integer targetID = (Integer) it.next();
			
			// One view per fromClass table, e.g. ref2ref._12_U_40, joined to the toClass table on
			// the side that reversed selects.
			String relationTable = createViewName( "ref2ref", targetID.intValue(), statID, linkID, reversed );
			
			query.append( "SELECT " );
			query.append( columnName );
			
			query.append( " FROM " );
			query.append( relationTable );
			query.append( " a, " );
			query.append( chopClassName( toClass.getName() ) );
			query.append( " b WHERE " );
			
			if ( reversed )
			{
				query.append( "a.id_from = b.db_id" );
			}
			else
			{
				query.append( "a.id_to = b.db_id" );					
			}				
			
			if ( it.hasNext() )
			{	
				query.append( " UNION ALL " );
			}
		}
		
		query.append( " ) AS q GROUP BY " );
		query.append( columnName );
		
		Connection tempConnection = null;
		
		try
		{
			tempConnection = getConnection();
			PreparedStatement statement = tempConnection.prepareStatement( query.toString() );			
			
			if ( this.showQueries )
			{
				System.err.println( statement.toString() );	
			}
			
			ResultSet resultSet = statement.executeQuery();					
			
			while ( resultSet.next() )
			{
				String value = resultSet.getString( 1 );
				Integer count = new Integer( resultSet.getInt( 2 ) );
				
				returnMap.put( value, count );
			}				
			
			statement.close();
			tempConnection.close();		
			
			return returnMap;
		}
		catch( SQLException e )
		{
			if ( tempConnection != null )
			{	
				try
				{
					tempConnection.close();
				}
				catch ( SQLException e1 )
				{
					throw new ControllerException( "SQLException: " + e1.getMessage() );
				}
			}
			
			throw new ControllerException( "SQLException: " + e.getMessage() );
		}		
	}	
	
	/**
	 * Uses SPTRLink as the link class and the forward direction.
	 */
	public TreeMap getStatistics( Class idType, SetID setID, Query statQuery ) throws ControllerException
	{
		return getStatistics( idType, setID, statQuery, 
			PostgresController.sptrLinkClass 
				   == null ? PostgresController.sptrLinkClass = classForName( "uk.ac.ebi.aristotle.model.sptr.SPTRLink" ) : PostgresController.sptrLinkClass,
			false );
	}
	
	/**
	 * Groups over the first parameter's field of statQuery. The remaining parameters become
	 * equality filters c.field = ?, each with exactly one condition and one value; their operators
	 * are not used. A non-null setID limits the link sources, or the targets when reversed, to
	 * that work set.
	 */
	public TreeMap getStatistics( Class idType, SetID setID, Query statQuery, Class linkType, boolean reversed ) throws ControllerException
	{
		TreeMap returnMap = new TreeMap();
		
		if ( statQuery == null || linkType == null || idType == null )
		{
			throw new ControllerException( "Cannot work with null!" );
		}
		
		Query.Parameter [] parameters = statQuery.getParameters();
		String fieldName = parameters[ 0 ].getFieldName();
		
		String statTable = statQuery.getDataType().getName();
		
		StringBuffer query = new StringBuffer( "SELECT " );	
		query.append( fieldName );
		query.append( ", COUNT(*) FROM ( ");
		
		// used for createViewName -> virtual view to speed query up
		int statID = Integer.MIN_VALUE;		
		String tempTableName = "";

		if ( setID != null )
		{
			tempTableName = "work.set_" + setID.getID();
		}
		
		ArrayList targetIDs = new ArrayList();
		ArrayList statIDs = new ArrayList();
	
		getChildren( statTable, statIDs );
		getChildren( idType.getName(), targetIDs );

		if ( statIDs.size() == 1 )
		{
			statID = ((Integer) statIDs.get( 0 )).intValue();
		}
		
		int linkID = getTableNameID( removePackagePrefix( linkType.getName() ) );
		String relationName = "ref2ref";
		int counter = 0;		
		
		Iterator it = targetIDs.iterator();		

		while ( it.hasNext() )			
		{
			Integer targetID = (Integer) it.next();
			
			// One subquery per idType table; the statQuery class contributes a single id to the
			// view name only when it maps to exactly one table.
			String relationTable = createViewName( relationName, targetID.intValue(), statID, linkID, reversed );
			
			query.append( "SELECT " );
			query.append( fieldName );
			
			query.append( " FROM " );
			
			if ( setID != null )
			{
				query.append( tempTableName );
				query.append( " a, " );
			}
			
			query.append( relationTable );
			query.append( " b, " );
			query.append( chopClassName( statTable ) );
			query.append( " c WHERE " );
			
			if ( reversed )
			{
				query.append( " b.id_from " );
			}
			else
			{
				query.append( " b.id_to " );
			}
			
			query.append( " = c.db_id " );
			
			if ( setID != null )
			{		
				query.append( " AND a.id = " );
				
				if ( reversed )
				{
					query.append( "b.id_to " );
				}
				else
				{
					query.append( "b.id_from " );
				}
			}			
			
			for ( int i = 1; i < parameters.length; i++ )
			{
				Query.Parameter parameter = parameters[ i ];				
				
				if ( parameter.getConditions().length != 1 )
				{
					throw new ControllerException( "Additional parameters must only have one condition!" );
				}
				
				query.append( " AND c." );
				query.append( parameter.getFieldName() );
				query.append( " = ?" );
			}
			
			if ( it.hasNext() )
			{	
				query.append( " UNION ALL " );
			}
			
			counter++;
		}
		
		query.append( " ) as q GROUP BY ");
		query.append( fieldName );
		
		Connection tempConnection = null;						
		
		try
		{
			tempConnection = getConnection();
			
			if ( setID != null )
			{
				Statement tempStatement = tempConnection.createStatement();
				// ANALYSE gives the planner row statistics for the freshly built work table before
				// it is joined.
				tempStatement.execute( "ANALYSE work.set_" + setID.getID() );
				tempStatement.close();
			}

			PreparedStatement statement = tempConnection.prepareStatement( query.toString() );
			
			for ( int j = 1; j <= counter; j++ )
			{
				for ( int i = 1; i < parameters.length; i++ )
				{
					Query.Parameter parameter = parameters[ i ];				
					Query.Condition condition = parameter.getConditions()[ 0 ];
					Object[] values = condition.getValues();
					
					if ( values.length != 1 )
					{
						throw new ControllerException( "Additional conditions must only have one value!" );
					}
					
					// Each subquery repeats the n - 1 filter placeholders, so filter i of subquery
					// j is bound at (j - 1) × (n - 1) + i: with three parameters and two
					// subqueries the indices are 1, 2 and 3, 4.
					statement.setObject( ( j - 1 ) * ( parameters.length - 1 ) + i, values[ 0 ] );
				}
			}
			
			if ( this.showQueries )
			{
				System.err.println( statement.toString() );	
			}
			
			ResultSet resultSet = statement.executeQuery();					
			
			while ( resultSet.next() )
			{
				String value = resultSet.getString( 1 );
				Integer count = new Integer( resultSet.getInt( 2 ) );
				
				returnMap.put( value, count );
			}				
			
			statement.close();
			tempConnection.close();
			
			return returnMap;
		}
		catch( SQLException e )
		{			
			if ( tempConnection != null )
			{	
				try
				{
					tempConnection.close();
				}
				catch ( SQLException e1 )
				{
					throw new ControllerException( "SQLException: " + e1.getMessage() );
				}
			}
			
			throw new ControllerException( "SQLException: " + e.getMessage() );
		}
	}	

	/**
	 * Turns a missing class into NoClassDefFoundError, so it can be called from the static field
	 * initialisers that cannot throw checked exceptions.
	 */
	static Class classForName(String s) { 
	try { return Class.forName(s); } 
	catch(ClassNotFoundException e) { throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e); } 
}

	/**
	 * Key of the partition indexes: a relation table plus one type id. equals and hashCode cover
	 * both fields, so a new instance built for a lookup finds the stored set.
	 */
	class PartitionID
	{
		transient String relation;
		transient int type;
		
		public PartitionID( String relation, int type )
		{
			this.relation = relation;
			this.type = type;
		}
		
		public boolean equals( Object o )
		{
			if ( this == o ) return true;
			if ( !( o instanceof PartitionID ) ) return false;
			
			final PartitionID partitionID = (PartitionID) o;
			
			if ( type != partitionID.type ) return false;
			if ( relation != null ? !relation.equals( partitionID.relation ) : partitionID.relation != null ) 
			   return false;
			   
			return true;
		}
		
		public int hashCode()
		{
			int result;
			result = ( relation != null ? relation.hashCode() : 0 );
			// For example, relation r and type 7 hash to 29 × r.hashCode() + 7.
			result = 29 * result + type;
			
			return result;
		}
	}
	
	/**
	 * One row of lookup.partitions or lookup.views. toString gives its table name, in the same
	 * relation._from_to_link format that createViewName uses for known ids.
	 */
	class Partition implements Comparable
	{			
		transient String relation;
		transient int from;
		transient int to;
		transient int link;
		
		public Partition( String relation, int from, int to, int link )
		{
			this.relation = relation;
			this.from = from;
			this.to = to;
			this.link = link;
		}
	
		public boolean equals( Object o )
		{		
			if ( this == o ) return true;
			if ( !( o instanceof Partition) ) return false;
			
			final Partition partition = (Partition) o;
			
			if ( from != partition.from ) return false;
			if ( link != partition.link ) return false;
			if ( to != partition.to ) return false;
			
			if ( ! relation.equals( partition.relation ) ) return false;
			
			return true;
		}
		
		public int hashCode()
		{
			int result = relation.hashCode();
			result = 29 * result + from;
			result = 29 * result + to;
			result = 29 * result + link;
			
			return result;
		}
		
		/**
		 * Orders by relation name, then from, to and link; selectView relies on this to emit
		 * tables in a stable order.
		 */
		public int compareTo( Object o ) throws ClassCastException
		{
			if ( o == null )
			{
				throw new ClassCastException( "Cannot compare to null" );
			}
			
			if ( ! ( o instanceof Partition ) )
			{
				throw new ClassCastException( "Cannot compare: " +
				                              o.getClass().getName() );
			}
			
			Partition p = (Partition) o;
			
			int stringCompare = this.relation.compareTo( p.relation );
			
			if ( stringCompare != 0 )
			{
				return stringCompare;
			}
			
			Integer fromInteger = new Integer( this.from );
			int fromCompare = fromInteger.compareTo( new Integer( p.from ));
			
			if ( fromCompare != 0 )
			{
				return fromCompare;
			}
			else
			{
				Integer toInteger = new Integer( this.to );
				int toCompare = toInteger.compareTo( new Integer( p.to ) );
				
				if ( toCompare != 0 )
				{
					return toCompare;
				}
				else
				{
					Integer linkInteger = new Integer( this.link );
					return linkInteger.compareTo( new Integer( p.link ));
				}
			}
		}
		
		/**
		 * relation "ref2ref" with from 12, to 7 and link 40 gives ref2ref._12_7_40.
		 */
		public String toString()
		{
			StringBuffer sb = new StringBuffer( this.relation );
			sb.append( "._" );
			sb.append( this.from );
			sb.append( "_" );
			sb.append( this.to );
			sb.append( "_" );
			sb.append( this.link );
			
			return sb.toString();
		}
	}	
	
	/**
	 * Pairs a column name with either a Field (in getOrderedFieldList) or a field value (in
	 * PreSQLObject.columns); it is ordered by the name only.
	 */
	class ComparableField implements Comparable
	{
		transient String columnName;
		transient Object value;
		
		public ComparableField( String columnName, Object value )
		{
			this.columnName = columnName;
			this.value = value;
		}
		
		public int compareTo( Object o ) throws ClassCastException
		{
			if ( ! ( o instanceof ComparableField ) )
			{
				throw new ClassCastException( "Cannot compare to this class: " +
				                              o.getClass().getName() );
			}
			
			ComparableField comparableField = (ComparableField) o;
			return this.columnName.compareTo( comparableField.columnName );
		}
	}
	
	/**
	 * Result of prepareSQLStatement: tableName is the fully qualified class name and columns holds
	 * ComparableFields in column order.
	 */
	class PreSQLObject 
	{
		transient int hashCode;
		transient String tableName = "";
		transient ArrayList columns = new ArrayList();
		
		PreSQLObject() 
		{
			this.hashCode = -1;
		}
		
		/**
		 * Returns the copied object's hash code, set by prepareSQLStatement, or -1 before that;
		 * insertObject and dumpObject store this value in the hashcode column.
		 */
		public int hashCode()
		{
			return this.hashCode;
		}
	}	
}
