package uk.ac.ebi.aristotle.util.sql;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import uk.ac.ebi.aristotle.controller.PostgresController;

/**
 * This class generates all the necessary SQL statements in order to make
 * the database run.  First it will create all tables except the various
 * "1to*" tables.  Secondly, it generates an extra file which take care of
 * these type of relations.  These are all m:n relations and therefore it makes
 * sense to save in some extra table in order to deal with multiple elements in this
 * relation in a very generalised way.
 * 
 */
public class DatabaseGenerator {
    private DatabaseOptions databaseOptions;
    private BufferedWriter dropIndexFile;
    private BufferedWriter postProcessFile;
    private BufferedWriter analyseFile;
    private Hashtable userTypeUsages;
    private Hashtable fieldPositions;
    private int analyseStep;
    private int roundRobinCounter;
    private BufferedWriter[] indexFiles;
    
    public static final String[] RELATION_TABLES = new String[] { "ref2ref", "ref2bio", "bio2bio" };
    public static final String DBID2LOID_TABLE = "db_id2lo_id";
    public static final String LOID2DBID_TABLE = "lo_id2db_id";
    public static final String OBJECT_TABLE = "objects";
    public static final String LOOKUP_SCHEMANAME = "lookup";
    public static final String FTI_ENTRY_TABLE = "entries";
    public static final String LOOKUP_TABLENAME_TABLE = LOOKUP_SCHEMANAME + ".tablenames";
    public static final String LOOKUP_CONSTANTS_TABLE = LOOKUP_SCHEMANAME + ".constants";
    public static final String LOOKUP_PARTITIONS_TABLE = LOOKUP_SCHEMANAME + ".partitions";
    public static final String LOOKUP_PARTITIONS_VIEW = LOOKUP_SCHEMANAME + ".views";
    public static final String REDUNDANT_SCHEMA = "redundant";
    public static final String SUBMAKEFILE_POSTFIX = "_submake";
    public static final String MAKEFILE = "Makefile";
    
    public static final int SEQUENCE_STEP_DATABASE_IDS = 20000;
    public static final int SEQUENCE_STEP_LINK_IDS = 20000;
    public static final int SEQUENCE_STEP_OBJECT_IDS = 20000;
    public static final int MAX_INDEX_FILE_PARTITIONS = 4;
    
    /**
     * Constructor.
     * 
     * @param options An object with all the relevant options for the schema generation
     * @throws Exception
     */
    public DatabaseGenerator( DatabaseOptions options ) throws Exception {
        this.databaseOptions = options;
        this.analyseStep = 0;
        this.roundRobinCounter = 1;
        this.userTypeUsages = new Hashtable();
        this.fieldPositions = new Hashtable();
        this.indexFiles = new BufferedWriter[MAX_INDEX_FILE_PARTITIONS];
    }
    
    /**
     * This method generates an SQL file which contains everything which is necessary to postgreSQL.
     * 
     * @throws Exception
     */
    public void generateDatabase() throws Exception {
        String analyseFileName;
        Statement st = null;
        Connection con = null;
        int classIndex;
        
        try {
        
        /**
         * initialize writers and other options
         */
        analyseFileName = this.databaseOptions.getAnalyseFile();
        for ( int indexFileIndex = 0; indexFileIndex < indexFiles.length; indexFileIndex++ )
            this.indexFiles[indexFileIndex] = new BufferedWriter( new FileWriter( this.databaseOptions.getIndexFile() + "_" + ( indexFileIndex+1 ) ) );
        this.dropIndexFile = new BufferedWriter( new FileWriter( this.databaseOptions.getDropIndexFile() ) );
        this.postProcessFile = new BufferedWriter( new FileWriter( this.databaseOptions.getPostProcessFile() ) );
        this.analyseFile = new BufferedWriter( new FileWriter( this.databaseOptions.getAnalyseFile() + "_" + String.valueOf( this.analyseStep ) ) );
        this.analyseFile.write( "CREATE SCHEMA " + REDUNDANT_SCHEMA + ";" );
        this.analyseFile.newLine();
        this.analyseFile.newLine();
        
        /**
         * analyse the class hierarchy
         */
        OrderedClassesList orderedClassList = analyseClassDependencies();
        
        /**
         * initialize the database connection
         */
        Class.forName( "org.postgresql.Driver" );
        System.out.println( this.databaseOptions.getConnectionString() );
        con = DriverManager.getConnection( this.databaseOptions.getConnectionString(), this.databaseOptions.getUserName(), this.databaseOptions.getPassword() );
        st = con.createStatement();

        /**
         * saves everything we need in order to map the table ids to the actual names and back again
         */
        st.execute( "CREATE SCHEMA " + LOOKUP_SCHEMANAME );
        st.execute( "CREATE SEQUENCE " + LOOKUP_SCHEMANAME + ".id_sequence START 1000" );
        st.execute( "CREATE TABLE " + LOOKUP_TABLENAME_TABLE + " ( " +
                       "lookup_id int PRIMARY KEY DEFAULT nextval( '" + LOOKUP_SCHEMANAME + ".id_sequence' ), " + 
                       "tablename text NOT NULL )" );
        st.execute( "ALTER TABLE " + LOOKUP_TABLENAME_TABLE + " ADD CONSTRAINT unqiue_tablenames UNIQUE ( tablename )" );
        st.execute( "CREATE TABLE " + LOOKUP_CONSTANTS_TABLE + " ( " +
                       "lookup_id int PRIMARY KEY DEFAULT nextval( '" + LOOKUP_SCHEMANAME + ".id_sequence' ), " +
                       "tablename text NOT NULL, " +
                       "constant text NOT NULL, " +
                       "value text NOT NULL )" );
        st.execute( "ALTER TABLE " + LOOKUP_CONSTANTS_TABLE + " ADD CONSTRAINT unique_constants UNIQUE ( tablename, constant, value )" );
        
        st.execute( "CREATE TABLE " + LOOKUP_PARTITIONS_TABLE + " ( " +
                       "lookup_id int PRIMARY KEY DEFAULT nextval( '" + LOOKUP_SCHEMANAME + ".id_sequence' ), " +
                       "name text NOT NULL, " +
                       "from_type SMALLINT NOT NULL, " +
                       "to_type SMALLINT NOT NULL, " +
                       "link_type SMALLINT NOT NULL )" );
        st.execute( "ALTER TABLE " + LOOKUP_PARTITIONS_TABLE + " ADD CONSTRAINT unique_partitions UNIQUE ( name, from_type, to_type, link_type )" );
        st.execute( "CREATE INDEX idx_partitions__to_type ON " + LOOKUP_PARTITIONS_TABLE + " ( to_type )" );
        st.execute( "CREATE INDEX idx_partitions__link_type ON " + LOOKUP_PARTITIONS_TABLE + " ( link_type )" );
        st.execute( "CREATE TABLE " + LOOKUP_PARTITIONS_VIEW + " ( " +
                       "lookup_id int PRIMARY KEY DEFAULT nextval( '" + LOOKUP_SCHEMANAME + ".id_sequence' ), " +
                       "name text NOT NULL, " +
                       "from_type INT NOT NULL, " +
                       "to_type INT NOT NULL, " + 
                       "link_type INT NOT NULL )" );
        st.execute( "ALTER TABLE " + LOOKUP_PARTITIONS_VIEW + " ADD CONSTRAINT unique_view UNIQUE ( name, from_type, to_type, link_type )" );
        st.execute( "CREATE INDEX idx_views__to_type ON " + LOOKUP_PARTITIONS_VIEW + " ( to_type )" );
        st.execute( "CREATE INDEX idx_views__link_type ON " + LOOKUP_PARTITIONS_VIEW + " ( link_type )" );
        
        /**
         * create work table
         */
        st.execute( "CREATE SCHEMA work;" );
        st.execute( "CREATE SEQUENCE work.id_seq" );
        st.execute( "CREATE TABLE work.tables ( " +
                    "set_id integer PRIMARY KEY, " +
                    "created timestamptz DEFAULT current_timestamp NOT NULL, " +
                    "username varchar(30) DEFAULT user NOT NULL, " +
                    "hashcode INT NOT NULL, " +
                    "query text NOT NULL, " +
                    "size INT NOT NULL )" );
        st.execute( "CREATE INDEX idx_work_tables__hashcode ON work.tables ( hashcode )" );
        
        /**
         * objects the queries and the index files use that PostgreSQL 15 lacks: soundex(), and the
         * tsearch v1 type txtidx, its function txt2txtidx() and its operator ##, on tsvector
         */
        st.execute( "CREATE EXTENSION IF NOT EXISTS fuzzystrmatch" );
        st.execute( "CREATE DOMAIN txtidx AS tsvector" );
        st.execute( "CREATE FUNCTION txt2txtidx( text ) RETURNS txtidx AS 'SELECT to_tsvector( ''simple'', $1 )::txtidx' LANGUAGE sql IMMUTABLE" );
        st.execute( "CREATE FUNCTION txtidx_match( txtidx, text ) RETURNS boolean AS 'SELECT $1 @@ to_tsquery( ''simple'', $2 )' LANGUAGE sql IMMUTABLE" );
        st.execute( "CREATE OPERATOR ## ( LEFTARG = txtidx, RIGHTARG = text, PROCEDURE = txtidx_match )" );
        
        /**
         * set the date
         */
        st.execute( "CREATE TABLE _date ( release date )" );
        PreparedStatement setTimeSt = con.prepareStatement( "INSERT INTO _date VALUES ( ? )" );
        setTimeSt.setDate( 1, new Date( new java.util.Date().getTime() ) );
        setTimeSt.execute();
        setTimeSt.close();
        
        /**
         * analyse the types of data structures and keep them in memory
         * in order to know what we have to do when we find some special field
         */
        analyseTypeDependencies( orderedClassList );
        
        /**
         * create the relations tables
         */
        createRelationTables( con );
        
        /**
         * create the sequence
         */
        createSequence( con );

        ClassNode[] classNodes;
        classNodes = orderedClassList.getClassList();
	    
        /*
         * iterates over all java classes
         * loads classes
         *   each class is going to be a table
         */
        for ( classIndex = 0; classIndex < classNodes.length; classIndex++ ) {
            ClassNode node;
            Class currentClass;
            Field[] allFields;
            Field tempField;
            
            node = classNodes[classIndex];
            currentClass = node.getCurrent();
            allFields = currentClass.getDeclaredFields();
            
            /**
             * save all constants into the lookup table 
             */
            for ( int fieldIndex0 = 0; fieldIndex0 < allFields.length; fieldIndex0++ ) {
                PreparedStatement p_statement;
            
                tempField = allFields[fieldIndex0];
                int modifiers = tempField.getModifiers();
                
                if ( ! ( Modifier.isFinal( modifiers ) && Modifier.isStatic( modifiers ) ) )
                    continue;

                tempField.setAccessible( true );
                p_statement = con.prepareStatement( "INSERT INTO " + LOOKUP_CONSTANTS_TABLE + " ( tablename, constant, value ) VALUES ( ?,?,? )" );
                p_statement.setString( 1, PostgresController.removePackagePrefix( currentClass.getName() ) );
                p_statement.setString( 2, tempField.getName() );
                p_statement.setString( 3, tempField.get( null ).toString() );
                p_statement.execute();
                p_statement.close();
                tempField.setAccessible( false );
            }
            
            StringBuffer query;
            String tablename;

            query = new StringBuffer();
            tablename = nameJavaClass( node.getCurrent().getName() );
            query.append( "CREATE TABLE " + tablename + " ( " );
            query = treatAllFields( query, node, orderedClassList );
            query.append( " ) " );

            if ( ! node.getSuperClass().getName().equals( "java.lang.Object" ) )
                query.append( "INHERITS ( " + nameJavaClass( node.getSuperClass().getName() ) + ") " );

            query.append(" WITHOUT OIDS");
            st.execute( query.toString() );
            st.execute( "INSERT INTO " + LOOKUP_TABLENAME_TABLE + " ( tablename ) VALUES ( '" + PostgresController.removePackagePrefix( currentClass.getName() ) + "' )" );
        }

        // the entries and their full text, searched by PostgresController.newFullTextSet
        st.execute( "CREATE VIEW " + FTI_ENTRY_TABLE + " AS SELECT e.db_id, txt2txtidx( e::text ) AS fti FROM SPTRReference e" );

        System.out.println("==> create table completed!");
		
        if ( this.databaseOptions.existsDeleteFile() ) {
            FileWriter f;
            String deletePath;

            deletePath = this.databaseOptions.getDeleteFile();
            classNodes = orderedClassList.getClassList();
            f = new FileWriter( deletePath, false );

            /**
             * drop all relation tables
             */
            for ( int relationIndex = 0; relationIndex < RELATION_TABLES.length; relationIndex++ ) {
                String relationTable;
                
                relationTable = RELATION_TABLES[relationIndex];
                f.write( "DROP TABLE " + relationTable + ";\n" );
                f.write( "DROP TABLE " + relationTable + "4id_to;\n" );
                f.write( "DROP TABLE " + relationTable + "4link_id;\n" );
            }
            
            /**
             * drop database table, object table and lookup table for constants
             */
            f.write( "DROP TABLE " + DBID2LOID_TABLE + ";\n" );
            f.write( "DROP TABLE " + LOID2DBID_TABLE + ";\n" );
            f.write( "DROP TABLE " + OBJECT_TABLE + ";\n" );
            f.write( "DROP TABLE " + LOOKUP_CONSTANTS_TABLE + ";\n" );
            f.write( "DROP TABLE " + LOOKUP_TABLENAME_TABLE + ";\n" );
            f.write( "DROP SEQUENCE _lookup_sequence;\n" );
            f.write( "DROP SEQUENCE link_keys;\n" );
            f.write( "DROP SEQUENCE object_keys;\n" );
            f.write( "DROP SEQUENCE database_keys;\n" );
            f.write( "DROP SCHEMA " + REDUNDANT_SCHEMA + " CASCADE;\n" );
            f.write( "DROP SCHEMA work CASCADE; \n" );
            
            /**
             * drop all java tables which have been created
             */
            for ( classIndex = classNodes.length-1; classIndex >= 0; classIndex-- ) {
                ClassNode node;

                node = classNodes[classIndex];
                f.write( "DROP TABLE " );
                f.write( nameJavaClass( node.getCurrent().getName() ) );
                f.write( ";\n" );
            }
            f.close();

            String dumpRelationFileName;
            String loadRelationFileName;
            String submakeFileName;
            BufferedWriter dumpRelationFile;
            BufferedWriter loadRelationFile;
            BufferedWriter submakeFile;
            ArrayList allRelationTables;
            allRelationTables = new ArrayList();
            allRelationTables.addAll( Arrays.asList( RELATION_TABLES ) );
            allRelationTables.add( DBID2LOID_TABLE );

            String dataPath;
            String octalString;
            dataPath = this.databaseOptions.getDataPath();
            octalString = Integer.toOctalString( PostgresController.DUMP_DATA_SEPARATOR ); // the dump's one-byte delimiter, as COPY takes no other
            
            dumpRelationFileName = analyseFileName + "_unload_relation";
            submakeFileName = dumpRelationFileName + SUBMAKEFILE_POSTFIX;
            dumpRelationFile = new BufferedWriter( new FileWriter( dumpRelationFileName ) );
            submakeFile = new BufferedWriter( new FileWriter( submakeFileName ) );
            loadRelationFileName = analyseFileName + "_load_relation";
            loadRelationFile = new BufferedWriter( new FileWriter( loadRelationFileName ) );
            
            submakeFile.write( "#  THIS FILE HAS BEEN GENERATED AUTOMATICALLY!!!" );
            submakeFile.newLine();
            submakeFile.write( "#  DO NOT EDIT THIS FILE!" );
            submakeFile.newLine();
            submakeFile.newLine();
            submakeFile.write( "all:" );
            submakeFile.newLine();

            String tempPath;
            String[] allReferenceClasses;
            String[] allMetaLinkClasses;
            StringBuffer allReferenceFileNames;
            StringBuffer allMetaLinkFileNames;
            
            tempPath = this.databaseOptions.getTempPath();
            allReferenceFileNames = new StringBuffer();
            allMetaLinkFileNames = new StringBuffer();
            allReferenceClasses = getDerivedClassNames( orderedClassList, referenceClass == null ? (referenceClass = classForName( "uk.ac.ebi.aristotle.model.Reference" )) : referenceClass );
            allMetaLinkClasses = getDerivedClassNames( orderedClassList, metaLinkClass == null ? (metaLinkClass = classForName( "uk.ac.ebi.aristotle.model.MetaLink" )) : metaLinkClass );
            
            String pathPrefix;
            pathPrefix = dataPath + "/" + REDUNDANT_SCHEMA + "/update/";
            for ( int referenceIndex = 0; referenceIndex < allReferenceClasses.length; referenceIndex++ ) {
                allReferenceFileNames.append( pathPrefix + nameJavaClass( allReferenceClasses[referenceIndex] ) );
                allReferenceFileNames.append( " " );
            }
            
            for ( int metaLinkIndex = 0; metaLinkIndex < allMetaLinkClasses.length; metaLinkIndex++ ) {
                allMetaLinkFileNames.append( pathPrefix + nameJavaClass( allMetaLinkClasses[metaLinkIndex] ) );
                allMetaLinkFileNames.append( " " );
            }
            
            for ( Iterator relationIterator = allRelationTables.iterator(); relationIterator.hasNext(); ) {
                String tableName;
                
                tableName = (String) relationIterator.next();
                dumpRelationFile.write( "\\copy " + tableName + " TO '" + dataPath + "/" + REDUNDANT_SCHEMA + "/" + tableName + "' WITH DELIMITER E'\\" + octalString + "'" );
                dumpRelationFile.newLine();
                dumpRelationFile.newLine();
                
                loadRelationFile.write( "TRUNCATE TABLE " + tableName + ";" );
                loadRelationFile.newLine();
                loadRelationFile.write( "\\copy " + tableName + " FROM '" + dataPath + "/" + REDUNDANT_SCHEMA + "/" + tableName + "' WITH DELIMITER E'\\" + octalString + "'" );
                loadRelationFile.newLine();
                loadRelationFile.newLine();
                
                if ( tableName.equals( DBID2LOID_TABLE ) ) {
                    submakeFile.write( "\t $(JAVA_HOME)/bin/java -Xmx512M -classpath $(CLASSPATH) uk.ac.ebi.aristotle.util.sql.RelationUpdater jdbc:postgresql://$(PGHOST):$(PGPORT)/$(PGDATABASE) $(USER) $(PGPASSWORD) " + dataPath + "/" + REDUNDANT_SCHEMA + "/" + tableName + " " + tempPath + "/" + tableName + "_updated 1 " + allReferenceFileNames.toString() );
                    submakeFile.newLine();
                }
                else if ( ! tableName.equals( "bio2bio" ) ) {
                    submakeFile.write( "\t $(JAVA_HOME)/bin/java -Xmx512M -classpath $(CLASSPATH) uk.ac.ebi.aristotle.util.sql.RelationUpdater jdbc:postgresql://$(PGHOST):$(PGPORT)/$(PGDATABASE) $(USER) $(PGPASSWORD) " + dataPath + "/" + REDUNDANT_SCHEMA + "/" + tableName + " " + tempPath + "/" + tableName + "_preupdated 1" );
                    
                    // since there is a redundancy circle with ref2ref which has to be removed manually
                    if ( tableName.equals( "ref2ref" ) )
                        submakeFile.write( ":3" );
                    
                    submakeFile.write( " " + allReferenceFileNames.toString() );
                    submakeFile.newLine();
                    
                    submakeFile.write( "\t $(JAVA_HOME)/bin/java -Xmx512M -classpath $(CLASSPATH) uk.ac.ebi.aristotle.util.sql.RelationUpdater jdbc:postgresql://$(PGHOST):$(PGPORT)/$(PGDATABASE) $(USER) $(PGPASSWORD) " + tempPath + "/" + tableName + "_preupdated " + tempPath + "/" + tableName + "_updated 6 " + allMetaLinkFileNames.toString() );
                    submakeFile.newLine();
                    submakeFile.write( "\t rm " + tempPath + "/" + tableName + "_preupdated" );
                    submakeFile.newLine();
                }
                else {
                    submakeFile.write( "\t $(JAVA_HOME)/bin/java -Xmx512M -classpath $(CLASSPATH) uk.ac.ebi.aristotle.util.sql.RelationUpdater jdbc:postgresql://$(PGHOST):$(PGPORT)/$(PGDATABASE) $(USER) $(PGPASSWORD) " + dataPath + "/" + REDUNDANT_SCHEMA + "/" + tableName + " " + tempPath + "/" + tableName + "_updated 6 " + allMetaLinkFileNames.toString() );
                    submakeFile.newLine();
                }

                submakeFile.write( "\t bash -c \"sort -S 800M -T " + tempPath + " " + tempPath + "/" + tableName + "_updated > " + tempPath + "/" + tableName + "_sorted\"" );
                submakeFile.newLine();
                submakeFile.write( "\t $(JAVA_HOME)/bin/java -classpath $(CLASSPATH) uk.ac.ebi.aristotle.util.sql.RedundancyRemover " + tempPath + "/" + tableName + "_sorted " + dataPath + "/" + REDUNDANT_SCHEMA + "/" + tableName );
                submakeFile.newLine();
                submakeFile.write( "\t rm " + tempPath + "/" + tableName + "_updated" );
                submakeFile.newLine();
                submakeFile.write( "\t rm " + tempPath + "/" + tableName + "_sorted" );
                submakeFile.newLine();
            }
            
            String query = "CREATE TABLE db_id2lo_id ( db_id integer NOT NULL, tablename smallint NOT NULL, lo_id integer NOT NULL ) WITHOUT OIDS";
            st.execute( query );

            query = "CREATE TABLE objects ( lo_id integer NOT NULL, data bytea NOT NULL ) WITHOUT OIDS";
            st.execute( query );

            st.close();
            
            /**
             * writing the index for the tables
             */
            ArrayList indexBlock;
            
            /**
             * re-orders the datafile according to the loid column in order to make searching faster
             */
            indexBlock = new ArrayList();
            
            indexBlock.add( "ALTER TABLE " + OBJECT_TABLE + " ADD CONSTRAINT pk_objects PRIMARY KEY ( lo_id );" );
            indexBlock.add( "CREATE TABLE objects_temp ( lo_id integer NOT NULL, data bytea NOT NULL ) WITHOUT OIDS;" );
            indexBlock.add( "INSERT INTO objects_temp SELECT * FROM objects ORDER BY lo_id;" );
            indexBlock.add( "ALTER TABLE objects_temp ADD CONSTRAINT pk_objects_ordered PRIMARY KEY ( lo_id );" );
            indexBlock.add( "DROP TABLE objects;" );
            indexBlock.add( "ALTER TABLE objects_temp RENAME TO objects;" );
            
            /**
             * write the index block to file
             */
            writeToIndexFile( indexBlock );

            indexBlock = new ArrayList();

            indexBlock.add( "-- ALTER TABLE db_id2lo_id ADD CONSTRAINT fk_db_id2lo_id__db_id FOREIGN KEY (db_id) REFERENCES reference (db_id);" );
            indexBlock.add( "-- ALTER TABLE db_id2lo_id ADD CONSTRAINT fk_db_id2lo_id__lo_id FOREIGN KEY (lo_id) REFERENCES objects (lo_id);" );
            indexBlock.add( "CREATE INDEX idx_db_id2lo_id__db_id ON db_id2lo_id ( db_id );" );
            indexBlock.add( "CLUSTER idx_db_id2lo_id__db_id ON db_id2lo_id;" );
            writeToIndexFile( indexBlock );

            this.dropIndexFile.write( "ALTER TABLE db_id2lo_id DROP CONSTRAINT fk_db_id2lo_id__db_id;" );
            this.dropIndexFile.newLine();
            this.dropIndexFile.write( "ALTER TABLE db_id2lo_id DROP CONSTRAINT fk_db_id2lo_id__lo_id;" );
            this.dropIndexFile.newLine();
            this.dropIndexFile.write( "ALTER TABLE objects DROP CONSTRAINT pk_objects_ordered;" );
            this.dropIndexFile.newLine();
            this.dropIndexFile.write( "DROP INDEX idx_db_id2lo_id__tablename;" );
            this.dropIndexFile.newLine();
            this.dropIndexFile.write( "DROP INDEX idx_db_id2lo_id__db_id;" );
            this.dropIndexFile.newLine();

            if ( con != null ) { con.close(); }

            /**
             * create the postprocess file
             */
            writePostProcessFile();
            
            /**
             * close all the generated files
             */        
            closeIndexFiles();
            this.dropIndexFile.close();
            this.analyseFile.close();
            dumpRelationFile.close();
            loadRelationFile.close();
            submakeFile.close();
    
            ArrayList sqlFileNames;
            sqlFileNames = new ArrayList();
            for ( int sqlFileIndex = 0; sqlFileIndex <= this.analyseStep; sqlFileIndex++ )
                sqlFileNames.add( analyseFileName + "_" + sqlFileIndex );
            
            BufferedWriter makeFile;
            makeFile = new BufferedWriter( new FileWriter( analyseFileName ) );
            writeMasterMakefile( makeFile, sqlFileNames );
            makeFile.write( "\t psql -p $(PGPORT) -h $(PGHOST) -d $(PGDATABASE) -f " + analyseFileName + "_unload_relation" );
            makeFile.newLine();
            makeFile.write( "\t make -f " + analyseFileName + "_unload_relation" + SUBMAKEFILE_POSTFIX );
            makeFile.newLine();
            makeFile.write( "\t psql -p $(PGPORT) -h $(PGHOST) -d $(PGDATABASE) -f " + analyseFileName + "_load_relation" );
            makeFile.newLine();
            makeFile.close();
            
            System.out.println( "\n\nDelete statements created : " + this.databaseOptions.getDeleteFile() );
            System.out.println( "\nIndex statements created : " + this.databaseOptions.getIndexFile() );
            System.out.println( "\nDrop index statements created : " + this.databaseOptions.getDropIndexFile() );
            System.out.println( "\nAnalyse statements created : " + this.databaseOptions.getAnalyseFile() );

            return;
        }
        else 
            throw new DatabaseGenerationException( "No path for the delete statements file is defined in the options" );
        } finally {
            if ( st != null ) st.close();
            if ( con != null ) con.close();
            for ( int indexFileIndex = 0; indexFileIndex < this.indexFiles.length; indexFileIndex++ )
                if ( this.indexFiles[indexFileIndex] != null ) this.indexFiles[indexFileIndex].close();
            if ( this.dropIndexFile != null ) this.dropIndexFile.close();
            if ( this.postProcessFile != null ) this.postProcessFile.close();
            if ( this.analyseFile != null ) this.analyseFile.close();
        }
    }
    
    /**
     * Writes the sql statements to the index file in round robin fashion.
     * This ensures that all these statements can run in parallel in order
     * to reduce the setup time.
     * 
     * @param block a list with strings
     * @throws IOException
     * @see DatabaseGenerator#MAX_INDEX_FILE_PARTITIONS
     * @see DatabaseGenerator#writeToIndexFile(java.util.List)
     */
    private void writeToIndexFile( List block ) throws IOException {
        this.roundRobinCounter++;
       
        if ( this.roundRobinCounter > MAX_INDEX_FILE_PARTITIONS )
            this.roundRobinCounter = 1;
        
        BufferedWriter writer;
        
        writer = this.indexFiles[this.roundRobinCounter - 1];
        
        for ( Iterator blockIterator = block.iterator(); blockIterator.hasNext(); ) {
            String line;
         
            line = (String) blockIterator.next();
            
            writer.write( line );
            writer.newLine();
        }
        
        writer.newLine();
    }
    
    /**
     * This method closes all the indexfiles
     * 
     * @throws IOException
     */
    private void closeIndexFiles() throws IOException {
        BufferedWriter indexFile = null;
        for ( int fileIndex = 0; fileIndex < this.indexFiles.length; fileIndex++ ) {
            indexFile = this.indexFiles[fileIndex];
            indexFile.close();
        }
    }
    
    /**
     * @param orderedClassesList
     * @param anyClass
     * @return true if anyClass is in the list and has subclasses
     */
    private static boolean hasSubClasses( OrderedClassesList orderedClassesList, Class anyClass ) {
        ClassNode[] list;
        
        list = orderedClassesList.getClassList();
        
        for ( int index = 0; index < list.length; index++ ) {
            ClassNode classNode;
            
            classNode = list[index]; 

            if ( classNode.getCurrent().equals( anyClass ) )
                return ( classNode.getSubClasses().size() != 0 );
        }
        
        return false;
    }
    
    /**
     * Gets all the superclasses from the given class
     * @param aClass
     * @return
     */
    private static ArrayList getAllSuperClasses( Class aClass ) {
        ArrayList allClasses;
        Class superClass;
        
        allClasses = new ArrayList();
        superClass = aClass.getSuperclass();
        
        while ( ! superClass.getName().equals( "java.lang.Object" ) ) {
            allClasses.add( superClass );
            superClass = superClass.getSuperclass();
        }
        
        return allClasses;
    }
    
    /**
     * @param aClass
     * @return a list of fields of all superclasses
     */
    private static ArrayList getAllFields( Class aClass ) {
        ArrayList allClasses;
        ArrayList allFields;
        Field[] someFields;
        
        allClasses = getAllSuperClasses( aClass );
        allClasses.add( aClass );
        allFields = new ArrayList();
        
        for ( Iterator classIterator = allClasses.iterator(); classIterator.hasNext(); ) {
            Class someClass;
            
            someClass = (Class) classIterator.next();
            someFields = someClass.getDeclaredFields();
            
            for ( int fieldIndex = 0; fieldIndex < someFields.length; fieldIndex++ ) {
                Field someField;
                
                someField = someFields[fieldIndex];
                
                int modifier = someField.getModifiers();
                
                if ( ! ( Modifier.isStatic( modifier ) || Modifier.isFinal( modifier ) ) )
                    allFields.add( someField );
            }
        }
        
        return allFields;
    }
    
    /**
     * @param basicClass this is the class for which we want to find all its derived classes
     * @return a list of all derived real classes that have all fields defined (recursively calculated)
     * @throws Exception if the basic class cannot be found in the list
     */
    private static String[] getDerivedClassNames( OrderedClassesList orderedClassesList, Class basicClass ) throws Exception { 
        ClassNode[] list;
        
        list = orderedClassesList.getClassList();
        
        for ( int index = 0; index < list.length; index++ ) {
            ClassNode classNode;
            Class currentClass;
            
            classNode = list[index];
            currentClass = classNode.getCurrent();
            
            if ( currentClass.equals( basicClass ) ) {
                ArrayList subClasses;
                ArrayList returnList;
                
                subClasses = classNode.getSubClasses();
                returnList = new ArrayList( subClasses.size() );

                for ( Iterator subClassIterator = subClasses.iterator(); subClassIterator.hasNext(); ) {
                    Class aClass;
                    
                    aClass = (Class) subClassIterator.next();
                    
                    if ( hasSubClasses( orderedClassesList, aClass ) ||
                         getAllFields( aClass ).size() <= 0 || 
                         Modifier.isAbstract( aClass.getModifiers() ) ) 
                        returnList.addAll( Arrays.asList( getDerivedClassNames( orderedClassesList, aClass ) ) );
                    else 
                        returnList.add( aClass.getName() );
                }
                
                String[] returnArray;
                returnArray = new String[returnList.size()];
                returnList.toArray( returnArray );
                return returnArray;
            }
        }
        
        throw new DatabaseGenerationException( "Cannot find class: " + basicClass.getName() );
    }
    
    /**
     * creates the post process file
     * 
     * @throws IOException
     */
    private void writePostProcessFile() throws IOException {
        for ( int relationIndex = 0; relationIndex < RELATION_TABLES.length; relationIndex++ )
            ;

        this.postProcessFile.write( "VACUUM FULL ANALYSE;" );
        this.postProcessFile.newLine();     
        this.postProcessFile.close();
    }
    
    /**
     * This method analyses all the types dependencies and saves all complicated types
     * together with their java beans.
     * 
     */
    private void analyseTypeDependencies( OrderedClassesList orderedClassesList ) {
        ClassNode[] orderedClasses;
        HashSet userTypes;
        
        orderedClasses = orderedClassesList.getClassList();
        userTypes = new HashSet( this.databaseOptions.getComplicatedTypes() );
        
        for ( int index = 0; index < orderedClasses.length; index++ ) {
            ClassNode classNode;
            
            classNode = orderedClasses[index];
            
            /**
             * don't do anything here unless we have a leaf class; for those we'll be finding all the direct fields.
             */
            if ( classNode.getSubClasses().size() > 0 )
                continue;
            
            String currentClassName;
            Class tempClass;
            ArrayList allFields;
            
            currentClassName = classNode.getCurrent().getName();
            tempClass = classNode.getCurrent();
            allFields = new ArrayList();
            
            /**
             * iterate over all the fields
             */
            while ( ! tempClass.getName().equals( "java.lang.Object" ) ) {
                allFields.addAll( Arrays.asList( tempClass.getDeclaredFields() ) );
                tempClass = tempClass.getSuperclass();
            }
            
            for ( Iterator fieldIterator = allFields.iterator(); fieldIterator.hasNext(); ) {
                Field field;
                String typeName;
                
                field = (Field) fieldIterator.next();
                typeName = field.getType().getName();
                
                /**
                 * we are only interested in the complicated types 
                 */
                if ( ! userTypes.contains( typeName ) )
                    continue;
                
                /**
                 * for this class we have to save the user type
                 */
                HashSet allUserTypes;
                
                allUserTypes = (HashSet) this.userTypeUsages.get( currentClassName );
                
                if ( allUserTypes == null ) {
                    allUserTypes = new HashSet();
                    this.userTypeUsages.put( currentClassName, allUserTypes );
                }
                
                allUserTypes.add( typeName );
            }
        }
    }
    
    public OrderedClassesList analyseClassDependencies() throws Exception {
        return SchemaGenerator.analyseClassDependencies( this.databaseOptions );
    }
	
    /**
     * Specific to the generation of all the SQL statements there is a set of important stuff,
     * namely all the relation between different tables, the sequence and some lookup tables.
     * This method takes care of all those tables.
     *  
     * @param con
     */
    private void createRelationTables( Connection con ) {
        try {
            for ( int relationIndex = 0; relationIndex < RELATION_TABLES.length; relationIndex++ ) {
                String tablename;
                StringBuffer query;
                StringBuffer query2;
                PreparedStatement p_statement;
                
                tablename = RELATION_TABLES[relationIndex];
                query = new StringBuffer();
                query2 = new StringBuffer();
                
                query.append( "CREATE TABLE " );
                query.append( tablename );
                query.append( "( id_from integer NOT NULL, id_from_type smallint NOT NULL, id_to integer NOT NULL, id_to_type smallint NOT NULL," );
                query.append( " relation_order smallint NOT NULL, link_id integer NOT NULL, link_type smallint NOT NULL ) WITHOUT OIDS" );

                query2 = new StringBuffer( "CREATE INDEX idx_" );
                query2.append( tablename );
                query2.append( "__from_type_to_type_link_type ON " );
                query2.append( tablename );
                query2.append( " ( id_from_type, id_to_type, link_type );" );

                ArrayList block;
                
                block = new ArrayList();
                block.add( query2.toString() );
                
                writeToIndexFile( block );
                this.dropIndexFile.write( "DROP INDEX idx_" + tablename + "__from_type_to_type_link_type" );
                this.dropIndexFile.newLine();

                p_statement = con.prepareStatement( query.toString() );
                p_statement.execute();
                p_statement.close();
            }
        } catch ( SQLException e ) {
            throw new RuntimeException( e );
        } catch ( IOException e ) {
            throw new RuntimeException( e );
        }
    }
    
	/**
	 * This is a method to create the sequence in any order of database.
	 *
	 * @param con	Connection to execute statements on.
	 * @exception	None
	 */
	private void createSequence( Connection con ) {
		try {
			Statement statement1 = con.createStatement();
			statement1.execute( "CREATE SEQUENCE link_keys INCREMENT " + SEQUENCE_STEP_LINK_IDS + " START " + SEQUENCE_STEP_LINK_IDS);
			statement1.execute( "CREATE SEQUENCE object_keys INCREMENT " + SEQUENCE_STEP_OBJECT_IDS + " START " + SEQUENCE_STEP_OBJECT_IDS );
			statement1.execute( "CREATE SEQUENCE database_keys INCREMENT " + SEQUENCE_STEP_DATABASE_IDS + " START " + SEQUENCE_STEP_DATABASE_IDS );
			statement1.close();
		}
		catch ( java.sql.SQLException sql ){ throw new RuntimeException( sql ); }
	}
    
    /**
     * This method mapps the various java types to the appropriate postgress SQL type
     * @param q The actual SQL statements for this particular table
     * @param cn The current class node which has all the necessary information to generate the SQL statements
     * @param orderedClassesList a list of all the available classes to be generated
     * @return A new SQL statement which takes into account the current field
     * @throws Exception
     */
    private StringBuffer treatAllFields( StringBuffer q, ClassNode cn, OrderedClassesList orderedClassesList ) throws Exception {
        StringBuffer eq = new StringBuffer();
        Field[] fieldsUnfiltered;
        TreeSet filteredFields;
        String className;
        HashMap simpleTypes = this.databaseOptions.getSimpleTypes();

        fieldsUnfiltered = cn.getCurrent().getDeclaredFields();
        filteredFields = new TreeSet();
        className = cn.getCurrent().getName();

        for ( int fieldIndex = 0; fieldIndex < fieldsUnfiltered.length; fieldIndex++ ) {
            Field field;

            field = fieldsUnfiltered[fieldIndex];
            int modifiers = field.getModifiers();

            if ( Modifier.isStatic( modifiers ) || Modifier.isFinal( modifiers ) )
                continue;

            if ( ( Modifier.isPublic( modifiers ) && this.databaseOptions.getPublicFields() )
                    || ( Modifier.isPrivate( modifiers ) && this.databaseOptions.getPrivateFields() )
                    || ( Modifier.isProtected( modifiers ) && this.databaseOptions.getProtectedFields() ) ) {

                filteredFields.add( new InternalField( field ) );
            }
        }

        this.fieldPositions.put( className, filteredFields );


        String tablename = nameJavaClass( className );

        // hopefully, we should notice if we are checked against the base 
        // class for the Reference class
        if ( className.equals( "uk.ac.ebi.aristotle.model.Reference" ) )
            q.append( " db_id integer not null, hashcode integer not null, tablename integer not null" );
        else if (cn.getCurrent().getSuperclass().getName().equals("java.lang.Object"))
          q.append(" db_id integer not null, hashcode integer not null, tablename integer not null, ");

        for ( Iterator fieldIterator = filteredFields.iterator(); fieldIterator.hasNext(); ) {
            InternalField internalField;
            Field field;

            internalField = (InternalField) fieldIterator.next();
            field = internalField.field;

            if ( simpleTypes.containsKey( field.getType().getName() ) )
              q.append( field.getName() + " " + simpleTypes.get( field.getType().getName() ) + " not null");

          else if (this.databaseOptions.getComplicatedTypes().contains(field.getType().getName())) {
            q.append(" " + field.getName() + " integer ");

            ArrayList block = new ArrayList();

            block.add( "ALTER TABLE " + tablename + " ADD CONSTRAINT fk_" + tablename + "_" + field.getName() + " FOREIGN KEY (" + field.getName() + ") REFERENCES " + nameJavaClass( field.getType().getName() ) + " (db_id);" );
            writeToIndexFile( block );
            this.dropIndexFile.write( "ALTER TABLE " + tablename + " DROP CONSTRAINT fk_" + tablename + "_" + field.getName() + ";" );
            this.dropIndexFile.newLine();
          }

          else {
            HashMap translations;
            translations = this.databaseOptions.getTranslations();

            if (!translations.containsKey(field.getType().getName()))
              throw new DatabaseGenerationException("The type of the field " + field.getName() + " in the class " + cn.getCurrent().getName() + " hasn't been defined in the options file\n");
            else {
              Vector v = (Vector) translations.get(field.getType().getName());
              boolean found = false;

              for (Iterator iter = v.iterator(); iter.hasNext() && !found;) {
                TypeTranslation tt = (TypeTranslation) iter.next();

                if (tt.getClassName().equals(className) && tt.getField().equals(field.getName())) {
                  found = true;

                  if (tt.isDatabaseType()) {
                    q.append(" " + field.getName() + " " + tt.getDatabaseType() + " not null");
                    createFullTextIndex(tablename, field);
                  }
                  else if (tt.isComplicatedClass()) {
                    try {
                      Class c = Class.forName(tt.getComplicatedClass());

                      if (orderedClassesList.listContains(c)) {
                        ArrayList block = new ArrayList();

                        block.add( "-- ALTER TABLE " + tablename + " ADD CONSTRAINT fk_" + tablename + "_" + field.getName() + " FOREIGN KEY (" + field.getName() + ") REFERENCES " + nameJavaClass( tt.getComplicatedClass() ) + " (db_id);" );
                        writeToIndexFile( block );
                        this.dropIndexFile.write( "ALTER TABLE " + tablename + " DROP CONSTRAINT fk_" + tablename + "_" + field.getName() + ";" );
                        this.dropIndexFile.newLine();

                        q.append(" " + field.getName() + " text not null");
                        createFullTextIndex(tablename, field);
                      }
                      else
                        throw new DatabaseGenerationException("Can't find class " + c.getName() + "\n field " + field.getName() + "of class " + cn.getCurrent().getName() + " cannot be generated");
                    } catch (Exception e) {
                      throw new DatabaseGenerationException("The complicated class for field " + field.getName() + " in class " + cn.getCurrent().getName() + " cannot be found\n");
                    }
                  }
                  else
                    throw new DatabaseGenerationException( "It misses a tranlation parameter for the field " + field.getName() + " in the class " + cn.getCurrent().getName() + " in the options file\n" );
                }
              }

              if ( !found )
                throw new DatabaseGenerationException( "The type of field " + field.getName() + " in class " + cn.getCurrent().getName() + " has not been defined in the options file\n" );
            }
          }

          if ( fieldIterator.hasNext() )
            q.append( ", " );
        }

        /**
         * need to look at all the fields and see which ones 
         * a) to index 
         * b) how to index them
         * and if there are any mappings which should be taking care of separately
         */
        ArrayList allFields;
        Class currentClass;
        Hashtable indexMapping;
        ArrayList allClassNames;
        
        allFields = new ArrayList();
        currentClass = cn.getCurrent();
        indexMapping = new Hashtable();
        allClassNames = new ArrayList();
        
        do {
            Field[] tempFields;
            
            tempFields = currentClass.getDeclaredFields();
            for ( int tempIndex = 0; tempIndex < tempFields.length; tempIndex++ ) {
                Field tempField;
                
                tempField = tempFields[tempIndex];
                
                int modifiers = tempField.getModifiers();
                
                if ( Modifier.isStatic( modifiers ) || Modifier.isFinal( modifiers ) )
                    continue;
                
                allFields.add( tempField );
            }
            
            HashMap mapping;
            mapping = this.databaseOptions.getIndexMapping( currentClass.getName() );
            
            if ( mapping != null ) {
                // full text indexes are only created for the class itself,
                // the mappings of all superclasses are collected as well
                if ( currentClass.getName().equals( cn.getCurrent().getName() ) ) {
                    Iterator keyIterator;
                    
                    keyIterator = mapping.keySet().iterator();
                    while ( keyIterator.hasNext() ) {
                        String indexFieldName;
                        String indexType;
                        
                        indexFieldName = (String) keyIterator.next();
                        indexType = (String) mapping.get( indexFieldName );
                        
                        if ( indexType != null && indexType.equalsIgnoreCase( "fti" ) ) {
                            Field indexField;
                            indexField = null;
                            
                            for ( Iterator allFieldIterator = allFields.iterator(); allFieldIterator.hasNext() && indexField == null; ) {
                                Field field;
                                
                                field = (Field) allFieldIterator.next();
                                
                                if ( field.getName().equals( indexFieldName ) )
                                    indexField = field;
                            }
                            
                            if ( indexField == null )
                                throw new DatabaseGenerationException( "Cannot find field name " + indexFieldName + " in order to create full text index!" );
                            
                            createFullTextIndex( PostgresController.chopClassName( currentClass.getName() ), indexField );
                        }
                    }
                }
                
                indexMapping.putAll( mapping );
            }

            String currentClassName;
            
            currentClassName = currentClass.getName();
            
            if ( ! allClassNames.contains( currentClassName ) )
                allClassNames.add( currentClassName );
            
            currentClass = currentClass.getSuperclass();
        } while ( ! currentClass.getName().equals( "java.lang.Object" ) );
        
        /**
         * All the used special types get saved
         */
        HashSet userTypeUsages;
        
        userTypeUsages = (HashSet) this.userTypeUsages.get( className );
        
        if ( userTypeUsages != null && cn.getSubClasses().size() == 0 ) {
            for ( Iterator usedTypeIterator = userTypeUsages.iterator(); usedTypeIterator.hasNext(); ) {
                String usedUserTypeName;
                String usedUserTypeTableName;
                String octalString;
                ArrayList fieldPosition;
                ArrayList indexFiles;

                usedUserTypeName = (String) usedTypeIterator.next();
                usedUserTypeTableName = PostgresController.chopClassName( usedUserTypeName );
                octalString = Integer.toOctalString( PostgresController.DUMP_DATA_SEPARATOR );
                fieldPosition = new ArrayList();
                indexFiles = new ArrayList();
                indexFiles.add( "update/" + usedUserTypeTableName );
                
                /**
                 * we have to position to take care of the db_id at the beginning
                 */
                LinkedList fieldList;
                fieldList = new LinkedList();
                
                for ( Iterator classNameIterator = allClassNames.iterator(); classNameIterator.hasNext(); ) {
                    String tempClassName;
                    TreeSet orderedFieldList;
                    
                    tempClassName = (String) classNameIterator.next();
                    orderedFieldList = (TreeSet) this.fieldPositions.get( tempClassName );
                    fieldList.addFirst( orderedFieldList );
                }

                int position;
                position = 4;
                for ( Iterator orderedFieldIterator = fieldList.iterator(); orderedFieldIterator.hasNext(); ) {
                    TreeSet treeSet;
                    
                    treeSet = (TreeSet) orderedFieldIterator.next();
                    
                    for ( Iterator internalFieldIterator = treeSet.iterator(); internalFieldIterator.hasNext(); ) {
                        InternalField internalField;
                        
                        internalField = (InternalField) internalFieldIterator.next();
                        
                        if ( internalField.field.getType().getName().equals( usedUserTypeName ) )
                            fieldPosition.add( new Integer( position ) );
                        
                        position++;
                    }
                }
                
                /**
                 * now actually write some SQL statements
                 */
                String dataPath;
                
                dataPath = this.databaseOptions.getDataPath();
                
                this.analyseFile.write( "\\copy " + tablename + " TO '" + dataPath + "/" + REDUNDANT_SCHEMA + "/" + tablename + "' WITH DELIMITER E'\\" + octalString + "'" );
                this.analyseFile.newLine();
                
                BufferedWriter bwriter;

                bwriter = new BufferedWriter( new FileWriter( this.databaseOptions.getAnalyseFile() + "_" + String.valueOf( this.analyseStep++ ) + SUBMAKEFILE_POSTFIX ) );
                
                writeStepMakefile( bwriter, dataPath, tablename, fieldPosition, indexFiles );
                
                this.analyseFile.close();
                this.analyseFile = new BufferedWriter( new FileWriter( this.databaseOptions.getAnalyseFile() + "_" + String.valueOf( this.analyseStep ) ) );
                this.analyseFile.write( "TRUNCATE TABLE " + tablename + ";" );
                this.analyseFile.newLine();
                this.analyseFile.write( "\\copy " + tablename + " FROM '" + dataPath + "/" + REDUNDANT_SCHEMA + "/" + tablename + "' WITH DELIMITER E'\\" + octalString + "'" );
                this.analyseFile.newLine();
                this.analyseFile.newLine();
                bwriter.close();
            }
        }

        /**
         * create all the necessary statements in order to merge the table
         */
        if ( ! ( cn.getSubClasses().size() > 0 || allFields.size() <= 0 ) )
            createSQLBlock( allFields, tablename );
        
        for ( int fieldIndex = 0; fieldIndex < allFields.size(); fieldIndex++ ) {
            Field field;
            String fieldName;
            
            field = (Field) allFields.get( fieldIndex );
            fieldName = field.getName();
            
            /**
             * need to check whether we need to create an index or not; if so how?
             */
            String mapping = (String) indexMapping.get( field.getName() );
            
            // we have to create an index
            if ( mapping == null )
                mapping = this.databaseOptions.getDefaultIndex();
            
            // we don't want to create an index
            else if ( mapping.equalsIgnoreCase( "off" ) )
                continue;
            
            // look at out specifications in order to decide what we need.
            String fieldTypeName;
            fieldTypeName = field.getType().getName();

            /**
             * we might write some raw SQL statements
             * its a list of strings which will be dumped to the index file in round robin fashion.
             */
            ArrayList block;
            //first check if its a primitive type or list 
            if ( field.getType().isPrimitive() || !(field.getType().newInstance() instanceof List))
            {
                //look at the mapping and figure out whether its something special
                //then create the index accordingly
                if ( mapping.equalsIgnoreCase( "fti" ) )
                    mapping = "btree";
                
                block = new ArrayList();

                if ( fieldTypeName.equals( "java.lang.String" ) ) {
                    block.add( "CREATE INDEX idx_" + tablename + "__" + fieldName + "_upper ON " + tablename + " USING " + mapping + " ( upper( " + fieldName + " ) );" );
                    this.dropIndexFile.write( "DROP INDEX idx_" + tablename + "__" + fieldName + "_upper;" );
                    this.dropIndexFile.newLine();
                }

                block.add( "CREATE INDEX idx_" + tablename + "__" + fieldName + " ON " + tablename + " USING " + mapping + " ( " + fieldName + " );" );
                writeToIndexFile( block );
                this.dropIndexFile.write( "DROP INDEX idx_" + tablename + "__" + fieldName + ";" );
                this.dropIndexFile.newLine();
            } 
        }
        
        ArrayList block = new ArrayList();
        block.add( "CREATE INDEX idx_" + tablename + "__hashcode ON " + tablename + " ( hashcode );" );
        
        writeToIndexFile( block );
        this.dropIndexFile.write( "DROP INDEX idx_" + tablename + "__hashcode;" );
        this.dropIndexFile.newLine();
        
        block = new ArrayList();
        block.add( "ALTER TABLE " + tablename + " ADD CONSTRAINT pk_" + tablename + " PRIMARY KEY ( db_id );" );
        
        writeToIndexFile( block );
        this.dropIndexFile.write( "ALTER TABLE " + tablename + " DROP CONSTRAINT pk_" + tablename + ";" );
        this.dropIndexFile.newLine();

        if ( eq.length() != 0 ) {
          String temp = eq.toString();
          int l = temp.lastIndexOf(',');
          temp = temp.substring( 0, l );
          if ( filteredFields.size() != 0 )
            q.append( ", " );

          q.append( temp );
        }

        return q;
    }
    
    /**
     * creates the full text index for a field
     * 
     * @param field field name which needs full text indexing
     */
    private void createFullTextIndex( String tablename, Field field ) throws IOException {
        String fieldName;
        StringBuffer query;
        
        fieldName = field.getName();
        
        ArrayList block;
        block = new ArrayList();
        
        query = new StringBuffer( "ALTER TABLE " );
        query.append( tablename );
        query.append( " ADD COLUMN " );
        query.append( fieldName );
        query.append( "_idx txtidx;" );
        
        block.add( query.toString() );
        
        query = new StringBuffer( "UPDATE ");
        query.append( tablename );
        query.append( " SET " );
        query.append( fieldName );
        query.append( "_idx = txt2txtidx( " );
        query.append( fieldName );
        query.append( " );" );
        
        block.add( query.toString() );
        
        block.add( "CREATE INDEX idx_" + tablename + "__" + fieldName + "_idx ON " + tablename + " USING GIST ( " + fieldName + "_idx );" );
        
        writeToIndexFile( block );
        this.dropIndexFile.write( "DROP INDEX idx_" + tablename + "__" + fieldName + "_idx;" );
        this.dropIndexFile.newLine();
    }
    
    /**
     * generate the grants
     * 
     * @param usernames
     * @param grants
     * @param isGroup
     * @throws Exception
     */
    public void generateGrants( String[] usernames, String[] grants, boolean isGroup ) throws Exception {
        /**
         * initialize database connection
         */
        Class.forName( "org.postgresql.Driver" );
        System.out.println( this.databaseOptions.getConnectionString() );
        Connection con = DriverManager.getConnection( this.databaseOptions.getConnectionString(), this.databaseOptions.getUserName(), this.databaseOptions.getPassword() );
        Statement st;
        st = con.createStatement();
        
        OrderedClassesList orderedClassesList;
        ClassNode[] orderedClasses;
        
        orderedClassesList = analyseClassDependencies();
        orderedClasses = orderedClassesList.getClassList();

        /**
         * creates a list of tables for which we have to set the grants
         */
        ArrayList classes;
        ArrayList workTables;
        
        classes = new ArrayList();
        workTables = new ArrayList();
        
        for ( int classIndex = 0; classIndex < orderedClasses.length; classIndex++ ) {
            ClassNode classNode;
            Class currentClass;
            String tablename;
            
            classNode = orderedClasses[classIndex];
            currentClass = classNode.getCurrent();
            tablename = PostgresController.chopClassName( currentClass.getName() );
            classes.add( tablename );
        }
        
        classes.add( DBID2LOID_TABLE );
        classes.add( OBJECT_TABLE );
        classes.add( LOOKUP_CONSTANTS_TABLE );
        classes.add( LOOKUP_TABLENAME_TABLE );
        classes.add( LOOKUP_PARTITIONS_TABLE );
        classes.add( LOOKUP_PARTITIONS_VIEW );
        classes.add( FTI_ENTRY_TABLE );
        
        //set usage grants for schema
        String[] dummy;
        dummy = new String[1];
        dummy[0] = "USAGE";
        executeGrantStatement( dummy, "SCHEMA " + LOOKUP_SCHEMANAME, usernames, isGroup, st );
        
        //all the rest
        for ( int relationIndex = 0; relationIndex < RELATION_TABLES.length; relationIndex++ ) {
            String tableName;
            Statement subStatement;
            
            tableName = RELATION_TABLES[relationIndex];
            subStatement = con.createStatement();
            
            executeGrantStatement( dummy, "SCHEMA " + tableName, usernames, isGroup, st );
            
            ResultSet subSet;
            subSet = subStatement.executeQuery( "SELECT tablename FROM pg_tables WHERE schemaname = '" + tableName + "'" );
            
            while ( subSet.next() ) {
                String partitionName;
                
                partitionName = subSet.getString( 1 );
                classes.add( tableName + "." + partitionName );
            }
            
            subSet.close();
            
            subSet = subStatement.executeQuery( "SELECT viewname FROM pg_views WHERE schemaname = '" + tableName + "'" );
            
            while ( subSet.next() ) {
                String partitionName;
                
                partitionName = subSet.getString( 1 );
                classes.add( tableName + "." + partitionName );
            }
            
            subSet.close();
        }
        
        /**
         * create the work tables
         */
        workTables.add( "work.tables" );
        workTables.add( "work.id_seq" );
        
        for ( Iterator classIterator = classes.iterator(); classIterator.hasNext(); ) {
            String tablename;
            
            tablename = (String) classIterator.next();
            executeGrantStatement( grants, tablename, usernames, isGroup, st );
        }
        
        /**
         * set the grants to the work tables
         */
        dummy = new String[1];
        dummy[0] = "ALL";
        executeGrantStatement( dummy, "SCHEMA work", usernames, isGroup, st );
        
        String[] workGrants;
        workGrants = new String[] { "ALL" };
        
        for ( Iterator workIterator = workTables.iterator(); workIterator.hasNext(); ) {
            String tableName;
            
            tableName = (String) workIterator.next();
            executeGrantStatement( workGrants, tableName, usernames, isGroup, st );
        }
        
        /**
         * close the database connection
         */
        st.close();
        con.close();
    }
    
    /**
     * executes a grants statements
     * 
     * @param grants A list of grants
     * @param tablename The name of the table to receive the grants
     * @param usernames A list of user or groups
     * @param st A Statement object
     * @throws SQLException
     */
    private void executeGrantStatement( String[] grants,
                                        String tablename,
                                        String[] usernames,
                                        boolean isGroup,
                                        Statement st ) throws SQLException {
        StringBuffer query;
        
        query = new StringBuffer( "GRANT " );
        
        //append the grants
        for ( int grantIndex = 0; grantIndex < grants.length; grantIndex++ ) {
                String grant;

                grant = grants[grantIndex];
                query.append( grant );

                if ( grantIndex + 1 < grants.length )
                        query.append( ", " );
        }

        //table name
        query.append( " ON " );
        query.append( tablename );
        query.append(" TO ");

        //usernames
        for ( int userIndex = 0; userIndex < usernames.length; userIndex++ ) {
                String username;

                username = usernames[userIndex];

                if ( isGroup )
                        query.append( "GROUP " );

                query.append( username );

                if ( userIndex + 1 < usernames.length )
                        query.append( ", " );
        }

        System.out.println( query.toString() );
        st.execute( query.toString() );
    }
    
    /**
     * This method generates all the necessary statements to create the temporary table 
     * for reconciliation for a certain table. It also writes down all the necessary CSV
     * file names
     * 
     * @param allFields 
     * @param tablename 
     * @throws IOException
     */
    private void createSQLBlock( ArrayList allFields, String tablename ) throws IOException {
        // create a temp table from all the fields
        this.analyseFile.write( "CREATE TEMP TABLE dummy0 AS " );
        this.analyseFile.newLine();
        this.analyseFile.write( "\t SELECT DISTINCT ON ( " );
        this.analyseFile.newLine();
        
        for ( Iterator fieldIterator = allFields.iterator(); fieldIterator.hasNext(); ) {
            Field field;
            String fieldName;

            field = (Field) fieldIterator.next();
            fieldName = field.getName();
            this.analyseFile.write( "\t\t " + fieldName );
            
            if ( fieldIterator.hasNext() )
                this.analyseFile.write(", ");
            
            this.analyseFile.newLine();
        }
        
        this.analyseFile.write( "\t ) * FROM " + tablename + ";" );
        this.analyseFile.newLine();
        this.analyseFile.newLine();

        //create a temp table of all the IDs which are redundant
        this.analyseFile.write( "CREATE TEMP TABLE dummy1 AS SELECT * FROM " );
        this.analyseFile.newLine();
        this.analyseFile.write( "\t ( SELECT * FROM " + tablename );
        this.analyseFile.newLine();
        this.analyseFile.write( "\t EXCEPT" );
        this.analyseFile.newLine();
        this.analyseFile.write( "\t SELECT * FROM dummy0 )" );
        this.analyseFile.newLine();
        this.analyseFile.write( "AS redundantIDs;" );
        this.analyseFile.newLine();
        this.analyseFile.newLine();

        //copy those into a special table
        this.analyseFile.write( "CREATE TABLE " + REDUNDANT_SCHEMA + "." + tablename + " AS " );
        this.analyseFile.newLine();
        this.analyseFile.write( "\t SELECT d0.db_id AS master, d1.db_id AS slave FROM " );
        this.analyseFile.newLine();
        this.analyseFile.write( "\t dummy0 d0, dummy1 d1" );
        this.analyseFile.newLine();
        this.analyseFile.write( "\t WHERE" );
        this.analyseFile.newLine();
        
        //loop over all the fields in order to generate WHERE statement
        for ( Iterator whereIterator = allFields.iterator(); whereIterator.hasNext(); ) {
            Field field;
            String fieldName;
            
            field = (Field) whereIterator.next();
            fieldName = field.getName();
            
            this.analyseFile.write( "\t d0." + fieldName + " = d1." + fieldName );
            
            if ( whereIterator.hasNext() )
                this.analyseFile.write( " AND " );
            
            this.analyseFile.newLine();
        }
        
        this.analyseFile.write( ";" );
        this.analyseFile.newLine();
        this.analyseFile.newLine();

        // drop the temp table
        this.analyseFile.write( "DROP TABLE dummy1;" );
        this.analyseFile.newLine();
        
        // recreate the table with the primary key being unique
        this.analyseFile.write( "TRUNCATE TABLE " + tablename + ";" );
        this.analyseFile.newLine();
        this.analyseFile.write( "INSERT INTO " + tablename + " SELECT * FROM dummy0;" );
        this.analyseFile.newLine();
        
        // delete the second table
        this.analyseFile.write( "DROP TABLE dummy0;" );
        this.analyseFile.newLine();
        this.analyseFile.newLine();

        //export the redundant data
        this.analyseFile.write( "\\copy " + REDUNDANT_SCHEMA + "." + tablename + " TO '" + this.databaseOptions.getDataPath() + "/" + REDUNDANT_SCHEMA + "/" + "update/" + tablename + "'" + " WITH DELIMITER E'\\" + Integer.toOctalString( PostgresController.DUMP_DATA_SEPARATOR ) + "'" );
        this.analyseFile.newLine();
        this.analyseFile.newLine();
    }
    
    /**
     * checks ifw the given fileString has a java extension
     * 
     * @param name FileName to check for its extension
     * @return True if its a file with a proper javaExtension
     */
    private boolean isJavaFile( String name ) {
        String javaExtension = ".java";

        if ( name.endsWith( javaExtension ) )
            return true;
        else
            return false;
    }
    
    /**
     * takes a simple string and replaces all occurences of oldChar for newChar
     * 
     * @param value String which should be transformed
     * @param oldChar Old character which will be replaced
     * @param newChar New character which will take the place
     * @return "New and improved" string
     */
    private String transformName( String value, char oldChar, char newChar ) {
        String transformedName;
        transformedName = value.replace( oldChar, newChar );

        return transformedName;
    }
    
    private String nameJavaClass( String className ) {
        int dotIndex;
        
        dotIndex = className.lastIndexOf( "." );
        
        return className.substring( dotIndex+1 );
    }
    
    /**
     * This method writes all the neccessary Makefile statements to the writer in order to
     * integrate the generated sql files
     * 
     * @throws IOException
     */
    private void writeMasterMakefile( BufferedWriter anyWriter, ArrayList sqlFileNames ) throws IOException {
        String connectionString;
        String[] connectionParts;
        String databaseName;
        String hostName;
        String portNumber;
        
        connectionString = this.databaseOptions.getConnectionString();
        connectionParts = PostgresController.parseConnectionString( connectionString );
        databaseName = connectionParts[0];
        hostName = connectionParts[2];
        portNumber = connectionParts[1];
        
        anyWriter.write( "# NOTE: THIS FILE HAS BEEN GENERATED AUTOMATICALLY!" );
        anyWriter.newLine();
        
        anyWriter.write( "JAVA_HOME = " + System.getProperty( "java.home" ) );
        anyWriter.newLine();
        anyWriter.write( "CLASSPATH = " + System.getProperty( "java.class.path" ) );
        anyWriter.newLine();
        anyWriter.write( "PGUSER = " + this.databaseOptions.getUserName() );
        anyWriter.newLine();
        anyWriter.write( "PGHOST = " + hostName );
        anyWriter.newLine();
        anyWriter.write( "PGDATABASE = " + databaseName );
        anyWriter.newLine();
        if ( portNumber != null ) {
            anyWriter.write( "PGPORT = " + portNumber );
            anyWriter.newLine();
        }
        
        anyWriter.newLine();
        
        anyWriter.write( "all: " );
        anyWriter.newLine();
        
        anyWriter.write( "\t mkdir -p " + this.databaseOptions.getDataPath() + "/" + REDUNDANT_SCHEMA );
        anyWriter.newLine();
        anyWriter.write( "\t mkdir -p " + this.databaseOptions.getDataPath() + "/" + REDUNDANT_SCHEMA + "/update" );
        anyWriter.newLine();
        
        /**
         * we have to write all the files
         */
        for ( Iterator sqlFileIterator = sqlFileNames.iterator(); sqlFileIterator.hasNext(); ) {
            String sqlFileName;
            
            sqlFileName = (String) sqlFileIterator.next();
            
            anyWriter.write( "\t psql -p $(PGPORT) -h $(PGHOST) -d $(PGDATABASE) -f " + sqlFileName );
            anyWriter.newLine();
            
            if ( sqlFileIterator.hasNext() ) {
                anyWriter.write( "\t make -f " + sqlFileName + SUBMAKEFILE_POSTFIX );
                anyWriter.newLine();
            }
        }
    }
    
    /**
     * Writes the sql file
     * 
     * @throws Exception
     */
    private void writeStepMakefile( BufferedWriter anyWriter, String path, String fileName, ArrayList positions, ArrayList indexFiles ) throws IOException {
        anyWriter.write( "# NOTE: THIS FILE HAS BEEN GENERATED AUTOMATICALLY!" );
        anyWriter.newLine();
        anyWriter.write( "#       DO NOT EDIT THIS FILE!" );
        anyWriter.newLine();
        anyWriter.newLine();
        anyWriter.write( "all:" );
        anyWriter.newLine();
        
        /**
         * calls reference updater
         */ 
        anyWriter.write( "\t $(JAVA_HOME)/bin/java -Xmx512M -classpath $(CLASSPATH) uk.ac.ebi.aristotle.util.sql.RelationUpdater jdbc:postgresql://$(PGHOST):$(PGPORT)/$(PGDATABASE) $(USER) $(PGPASSWORD) " + path + "/" + REDUNDANT_SCHEMA + "/" + fileName + " " + this.databaseOptions.getTempPath() + "/" + fileName + "_updated " );
        
        StringBuffer temp;
        temp = new StringBuffer();
        
        for ( Iterator positionIterator = positions.iterator(); positionIterator.hasNext(); ) {
            Integer integer;
            
            integer = (Integer) positionIterator.next();
            temp.append( integer.toString() );
            
            if ( positionIterator.hasNext() )
                temp.append( ":" );
        }
        
        anyWriter.write( temp.toString() + " " );
        
        for ( Iterator indexFileIterator = indexFiles.iterator(); indexFileIterator.hasNext(); ) {
            String indexFileName;
            
            indexFileName = (String) indexFileIterator.next();
            anyWriter.write( path + "/" + REDUNDANT_SCHEMA + "/" + indexFileName );
        }
        
        anyWriter.newLine();
        anyWriter.write( "\t mv " + this.databaseOptions.getTempPath() + "/" + fileName + "_updated " + path + "/" + REDUNDANT_SCHEMA + "/" + fileName );
        anyWriter.newLine();
        anyWriter.newLine();
    }

    /**
     * @param className
     * @return
     */
    static Class classForName( String className )  {
        try {
			return Class.forName( className );
		} catch ( ClassNotFoundException e ) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause( e );
		}
    }

    private static Class referenceClass;
    private static Class metaLinkClass;
    
    private class InternalField implements Comparable {
        Field field;
        
        public InternalField( Field field ) {
            this.field = field;
        }
        
        public int compareTo( Object o ) {
            InternalField aField = (InternalField) o;
            return field.getName().compareTo( aField.field.getName() );
        }
        
        public String toString() {
            return field.getName(); 
        }
    }
}
