/*
 * Produces a SQL grant script from a directory of Java sources. generateGrantList lists the
 * directory through this object's accept filter, splits each line of each listed file on
 * whitespace, and turns every "public class X" or "public abstract class X" declaration it finds
 * into "GRANT <user> ON X TO <toUser>;". It then adds a fixed grant on Bioobject and writes all
 * statements, one per line, to the output file. Any exception is printed and ends the whole run.
 */
package uk.ac.ebi.aristotle.util.sql;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.StringTokenizer;
import java.util.Vector;

public class GrantGenerator implements FilenameFilter {
    private String  path;


    public GrantGenerator(String path){
        this.path = path;
    }

    /**
     * The test uses lastIndexOf and not a suffix check, so any name that contains ".java" after
     * its first character passes, and a name that is exactly ".java" (index 0) is rejected.
     */
    public boolean accept( File dir, String name){
        if( name.lastIndexOf(".java")<=0)
            return false;

        return true;
    }

    public void generateGrantList( String filename, String user, String toUser){
        try {
            File f = new File( path);
            // If path is not a listable directory, File.list returns null, and reading list.length
            // throws; the outer catch prints it and no output file is written.
            String[] list = f.list( this);
            Vector grants = new Vector();

            for( int i=0; i<list.length; i++){
                File file = new File( path, list[i]);
                FileReader in = new FileReader( file);
                BufferedReader reader = new BufferedReader( in);
                String line = "";
                String t;

                try {
                while( (line = reader.readLine()) != null){
                    StringTokenizer st = new StringTokenizer( line);

                    while( st.hasMoreTokens()){
                        t = st.nextToken();

                        // Tokens are consumed in pairs (t, t2), so a declaration is matched only
                        // when "public" sits at an even token position on the line, for example at
                        // its start.
                        String t2 = "";
                        if( st.hasMoreTokens())
                            t2 = st.nextToken();

                        if( (t.equals("public") && t2.equals("class") ) ||
                              (t.equals("public") && t2.equals("abstract") ) ){
                            // skip the "class" keyword after "abstract"
                            if( t2.equals( "abstract"))
                                t2 = st.nextToken();

                            StringBuffer buffer = new StringBuffer("GRANT ");
                            buffer.append( user);
                            buffer.append( " ON ");
                            // The class name is the token after "class"; when a line ends before
                            // it, nextToken throws and the outer catch aborts the whole run.
                            buffer.append( st.nextToken() );
                            buffer.append( " TO ");
                            buffer.append( toUser);
                            buffer.append( ";");

                            grants.add( buffer.toString() );
                        }
                    }
                }

                } finally {
                    // Closing in finally releases each source file even when a token call throws
                    // partway through it.
                    reader.close();
                }
            }

            // also grant on Bioobject
            StringBuffer buffer = new StringBuffer("GRANT ");
            buffer.append( user);
            buffer.append( " ON Bioobject TO ");
            buffer.append( toUser);
            buffer.append( ";");
            grants.add( buffer.toString() );

            // FileWriter is opened without append, so each run replaces the previous contents of
            // the output file.
            FileWriter out = new FileWriter( filename);

            BufferedWriter writer = new BufferedWriter( out);
            for( int i=0; i<grants.size(); i++){
                String userGrant = (String)grants.elementAt(i);

                writer.write( userGrant);
                writer.newLine();
            }

            System.out.println("#grants = " + grants.size());

            writer.close();
        }
        catch( Exception e){
            e.printStackTrace();
        }
    }

    public static void main( String[] args){
        GrantGenerator generator = new GrantGenerator(args.length > 0 ? args[0] : "/ebi/sp/pro1/aristotle/dev/src/java/uk/ac/ebi/aristotle/model/");
        // The user argument is placed directly after GRANT, so with these arguments a class Foo
        // yields "GRANT all ON Foo TO user_a,user_b;".
        generator.generateGrantList("grants.sql", "all", "user_a,user_b");
    }
}
