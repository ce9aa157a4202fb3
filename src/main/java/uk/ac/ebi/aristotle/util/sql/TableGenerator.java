/*
 * Produces PostgreSQL-style CREATE TABLE and CREATE INDEX statements from a directory of Java
 * model sources. For each listed file, generateTableStatements splits lines on whitespace, takes
 * the "public class" line as the table name and its parent, maps each public field's type to a
 * column, and records fields of known model types for foreign keys. It then adds primary keys and
 * link columns by class name or parent, removes the final comma, and appends the statement to a
 * file named from the prefix and the parent class. All per-class state is rebuilt on each pass of
 * the file loop.
 */
package uk.ac.ebi.aristotle.util.sql;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class TableGenerator implements FilenameFilter {
    private String  path;


    public TableGenerator(String path){
        this.path = path;
    }

    public boolean accept( File dir, String name){
        if( name.lastIndexOf(".java")<=0)
            return false;

        return true;
    }

    /**
     * filename_precursor is the prefix of every output file name; the parent class name, and for
     * Reference and Bioobject an extra "_<class>" part, are added per table.
     */
    public void generateTableStatements( String filename_precursor){
        int noTables = 0;
        File f = new File( path);
        // A null list, returned when path is not a listable directory, makes the loop condition
        // throw, because no catch covers this line.
        String[] list = f.list( this);

        for( int i=0; i<list.length; i++){
            // The name is reset for every file so that the Reference and Bioobject suffixes do not
            // carry over to later classes.
            String filename = filename_precursor;
            String indexColumns = "";

            String createTable = "";
            StringBuffer createTables = new StringBuffer();
            StringBuffer inheritance = new StringBuffer();
            StringBuffer constraints = new StringBuffer();
            String t;
            String className = "";
            String extended = "";

            // These two vectors run in parallel: entry k of reference_names is a column that holds
            // a key of the table named by entry k of reference_types.
            Vector  reference_types = new Vector();
            Vector  reference_names = new Vector();

            // Becomes true only when a "public class" line has been seen, and is cleared again for
            // the excluded classes, so files without such a line produce no statement.
            boolean has_Table = false;
            FileReader in = null;

            try {
                File file = new File( path, list[i]);
                in = new FileReader( file);
                BufferedReader reader = new BufferedReader( in);
                String line = "";

                while( (line = reader.readLine()) != null){
                    StringTokenizer st = new StringTokenizer( line);

                    while( st.hasMoreTokens()){
                        t = st.nextToken();

                        // Only declarations that start with "public" are read, so package-private,
                        // protected and private fields never become columns.
                        if( t.equals("public")){
                            // Lines where "public" is the last or next-to-last token are left.
                            if( st.countTokens()<2)
                                break;
                            String t2 = st.nextToken();
                            String t3 = st.nextToken();

                            // For "public abstract class X" the tokens are shifted so t2 is
                            // "class" and t3 is the name; a line ending after "abstract" throws
                            // here and is handled by the catch below.
                            if( t2.equals("abstract")){
                                t2 = t3;
                                t3 = st.nextToken();
                            }

                            // A parenthesis in either token, as in "public int getId() {" where t3
                            // is "getId()", ends reading of the line.
                            int pos2 = t2.lastIndexOf("(");
                            int pos3 = t3.lastIndexOf("(");

                            // ignore constructors and functions
                            if( pos2>-1 || pos3>-1){
                                break;
                            }

                            // Cuts the name at its last semicolon, so "public int count;" gives
                            // the column name "count".
                            int col_l = t3.lastIndexOf(";");
                            t3 = (col_l>-1) ? t3.substring(0,col_l) : t3;

                            if( t2.equals("class")){
                                className = t3;
                                // The class BioobjectID is written as the table Bioobject, which
                                // matches the Bioobject branch below.
                                if( className.equals("BioobjectID"))
                                    className = "Bioobject";

                                createTable = "CREATE TABLE ";
                                createTables.append(createTable);
                                createTables.append(className);
                                createTables.append(" (");

                                has_Table = true;

                                if( (className.equals("ReferenceID")) ||
                                    (className.equals("Aristotle") )  ||
                                    (className.equals("AbstractID") ) ||
                                    (className.equals("EvidencedAbstractID"))){

                                    // These classes are still parsed but produce no table; the "no
                                    // table!" message is printed for them instead.
                                    has_Table = false;
                                }


                                if( st.hasMoreTokens()){
                                    t = st.nextToken();

                                    if( t.equals("extends")){
                                        // Strips a brace attached to the parent name, so "extends
                                        // Feature{" gives "Feature", which names both the INHERITS
                                        // clause and the output file.
                                        extended = st.nextToken().replace("{", "");

                                        inheritance.append(" INHERITS (");
                                        inheritance.append( extended);
                                        inheritance.append(")");
                                    }
                                }
                            }
                            else if( t2.equals("int")){
                                // Every column fragment ends in ", "; the last one is removed
                                // after the closing parenthesis is added. Java long becomes
                                // numeric(19,0), and byte becomes smallint.
                                String token = " " + t3 + " integer, ";

                                createTables.append(token);
                            }
                            else if( t2.equals("byte")){
                                String token = " " + t3 + " smallint, ";

                                createTables.append(token);
                            }
                            else if( t2.equals("long")){
                                String token = " " + t3 + " numeric(19,0), ";

                                createTables.append(token);
                            }
                            else if( t2.equals("float")){
                                String token = " " + t3 + " real, ";

                                createTables.append(token);
                            }
                            else if( t2.equals("double")){
                                String token = " " + t3 + " double precision, ";

                                createTables.append(token);
                            }
                            else if( t2.equals("Date") || t2.equals("java.util.Date")){
                                String token = " " + t3 + " date, ";

                                createTables.append(token);
                            }
                            else if( t2.equals("boolean")){
                                String token = " " + t3 + " boolean, ";

                                createTables.append(token);
                            }
                            else if( t2.equals("String")){
                                String token = " " + t3 + " text, ";

                                createTables.append(token);
                            }
                            // ref tables
                            else if( (t2.equals("SequenceLocation"))    ||
                                     (t2.equals("MetaData"))            ||
                                     (t2.equals("ReferenceMetaData"))   ||
                                     (t2.equals("SPTRMetaData"))        ||
                                     (t2.equals("MetaInfo"))            ||
                                     (t2.equals("SPTRMetaInfo"))        ||
                                     (t2.equals("EvidenceInfo"))        ||
                                     (t2.equals("Modification")) ){

                                // Fields of these model types are stored as numeric(19,0) key
                                // columns and also recorded for a FOREIGN KEY constraint on that
                                // type's table.
                                reference_types.add( t2);
                                reference_names.add( t3);

                                String token = " " + t3 + " numeric(19,0), ";
                                createTables.append(token);
                            }
                            else if( t2.equals("Vector")){
                                // Only three Vector field names become columns: two text arrays
                                // and one key column that points at HumanName. Any other Vector
                                // field adds nothing and prints no message.
                                String token = "";	

                                // workaround definitions!
                                if( t3.equals("accessionNumbers")){
                                    token = " " + t3 + " text[], ";
                                    createTables.append(token);
                                }
                                if( t3.equals("classification")){
                                    token = " " + t3 + " text[], ";
                                    createTables.append(token);
                                }
                                if( t3.equals("authors")){
                                    reference_types.add( "HumanName");
                                    reference_names.add( t3);

                                    token = " " + t3 + " numeric(19,0), ";
                                    createTables.append(token);
                                }
                            }
                            else if( t2.equals("static") && t3.equals("final")){
                                // ignore
                            }
                            else{
                                // An unmapped type is reported on standard output; the table is
                                // still produced without that column.
                                System.out.println( t2 + " " + t3 + " not translated!");
                            }
                        }
                    }
                }
            }
            catch( Exception e){
                // An exception stops reading this file only; if a class line was already seen, the
                // partly built statement is still written below.
                System.err.println( e.getMessage() );
            }
            finally {
                try {
                    if( in != null)
                        in.close();
                }
                catch( IOException e){
                }
            }

            if( has_Table){
                noTables ++;

                // specify tables
                if( className.equals("Reference")){
                    String createReference1 = " ReferenceID_0 numeric(19,0), ReferenceID_1 numeric(19,0), ";
                    createTables.append( createReference1);

                    String createReference2 = "to_ReferenceID_0 bigint[], to_ReferenceID_1 bigint[], reference_tablename text[], ";
                    createTables.append( createReference2);

                    String createReference3 = "to_BioobjectID_0 bigint[], to_BioobjectID_1 bigint[], bioobject_type text[], Original_Object OID, ";
                    createTables.append( createReference3);

                    StringBuffer buffer = new StringBuffer("CONSTRAINT pk_");
                    buffer.append(className);
                    buffer.append(" PRIMARY KEY ( ReferenceID_0, ReferenceID_1 ), ");

                    createTables.append( buffer.toString() );

                    inheritance.append(" WITHOUT OIDS ");

                    filename = filename + "_" + className;
                }
                else if( className.equals("Bioobject")){
                    StringBuffer buffer1 = new StringBuffer(" BioobjectID_0 numeric(19,0) not null, BioobjectID_1 numeric(19,0), type text, ");
                    createTables.append( buffer1.toString() );

                    String createReference2 = "to_ReferenceID_0 bigint[], to_ReferenceID_1 bigint[], reference_tablename text[], ";
                    createTables.append( createReference2);

                    String createReference3 = "to_BioobjectID_0 bigint[], to_BioobjectID_1 bigint[], bioobject_type text[], Original_Object OID, ";
                    createTables.append( createReference3);

                    StringBuffer buffer2 = new StringBuffer("CONSTRAINT pk_");
                    buffer2.append(className);
                    buffer2.append(" PRIMARY KEY ( BioobjectID_0, BioobjectID_1 ), ");

                    createTables.append( buffer2.toString() );

                    inheritance = new StringBuffer(" WITHOUT OIDS ");
                    extended = "";

                    filename = filename + "_" + className;
                }
                else if( inheritance.length()==0){
                    // special case, only own primary key
                    createTables.append( "ID numeric(19,0), CONSTRAINT PK_");
                    createTables.append( className);
                    createTables.append( " PRIMARY KEY ( ID ), ");

                    inheritance = new StringBuffer(" WITHOUT OIDS ");

                    indexColumns = "ID";
                }
                else if( className.equals("ReferenceMetaData")){
                    // ReferenceMetaData gets a primary key on ID while keeping its INHERITS
                    // clause; it does not add an ID column itself.
                    StringBuffer buffer = new StringBuffer("CONSTRAINT PK_");
                    buffer.append(className);
                    buffer.append(" PRIMARY KEY ( ID ) , ");

                    createTables.append( buffer.toString() );

                    indexColumns = "ID";
                }
                else if( className.equals("SPTRMetaData") ||
                         className.equals("SPTRMetaInfo") ||
                         className.equals("EvidenceInfo")){

                    // These classes get only an ID index and no primary key constraint of their
                    // own.
                    indexColumns = "ID";
                }
                else if( extended.equals("Bioobject"))
                    indexColumns = "BioobjectID_0, BioobjectID_1";
                else
                    indexColumns = "ReferenceID_0, ReferenceID_1";

                // CONSTRAINT foreign key references 

                for( int k=0; k<reference_types.size(); k++){
                    String ref_type = (String)reference_types.elementAt(k);
                    String ref_name = (String)reference_names.elementAt(k);
                    // Constraint names are numbered by field position, for example FK_Gene_0 and
                    // FK_Gene_1, and each one references the "id" column of the field's type
                    // table.
                    StringBuffer buffer3 = new StringBuffer("CONSTRAINT FK_");
                    buffer3.append( className);
                    buffer3.append( "_");
                    buffer3.append( k);
                    buffer3.append(" FOREIGN KEY ( ");
                    buffer3.append(ref_name);
                    buffer3.append(" )");

                    buffer3.append( " REFERENCES ");
                    buffer3.append( ref_type);
                    buffer3.append( " ( id ), ");
                    createTables.append( buffer3.toString() );
                }

                createTables.append(")");
                createTables.append(inheritance);
                createTables.append(";");

                String createTable_ = createTables.toString();
                // With "... name text, )" the comma at col_index is dropped, giving "... name text
                // )". Only the last ", )" is handled, which is the one that closes the column
                // list.
                int col_index = createTable_.lastIndexOf(", )");

                StringBuffer buffer2;

                // remove trailing ','
                if( col_index>-1){
                    buffer2 = new StringBuffer(createTable_.substring( 0, col_index));
                    buffer2.append( createTable_.substring( col_index+1));
                    createTable_ = buffer2.toString();
                }

                try {
                    // one file per extended table
                    StringBuffer filename2 = new StringBuffer( filename);
                    filename2.append( extended);
                    filename2.append(".sql");

                    // append to end
                    FileWriter out = new FileWriter(filename2.toString(), true);
                    out.write( createTable_);
                    // Writes character 10, a line feed, after each statement.
                    out.write( 10);

                    if( !indexColumns.equals("")){
                        StringBuffer ddl = new StringBuffer("CREATE INDEX idx_");
                        ddl.append( className);
                        ddl.append(" ON ");
                        ddl.append( className);
                        ddl.append(" ( ");
                        ddl.append( indexColumns);
                        ddl.append(" ); ");

                        out.write( ddl.toString());
                        out.write( 10);
                    }

                    out.close();
                }
                catch( IOException e){
                    System.err.println( "IO-Error: " + e.getMessage());
                }
            }
            else{
                // Reported for files with no "public class" line and for the excluded class names.
                System.err.println( list[i] + " no table!");
            }
        }

        // The file count includes files that produced no table, so the two totals can differ.
        System.out.println("# files = " + list.length + " : # tables = " + noTables);
    }	

    public static void main( String[] args){
        TableGenerator generator = new TableGenerator(args.length > 0 ? args[0] : "/ebi/sp/pro1/aristotle/dev/src/java/uk/ac/ebi/aristotle/model/");
        // Without an argument the default model directory is scanned, and files named
        // "tables_<parent>.sql" are written to the working directory.
        generator.generateTableStatements("tables_");
    }
}
