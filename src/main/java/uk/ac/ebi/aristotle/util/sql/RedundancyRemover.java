package uk.ac.ebi.aristotle.util.sql;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Writes the rows of a sorted file once each: a row equal to the one before it is left out.
 */
public class RedundancyRemover {

	/**
	 * The arguments are the sorted input file and the output file.
	 */
	public static void main( String[] args ) throws Exception {
		BufferedReader reader = new BufferedReader( new FileReader( args[ 0 ] ) );
		BufferedWriter writer = new BufferedWriter( new FileWriter( args[ 1 ] ) );
		String previous = null;
		String line;

		while ( ( line = reader.readLine() ) != null ) {
			if ( ! line.equals( previous ) ) {
				writer.write( line );
				writer.newLine();
			}
			previous = line;
		}
		reader.close();
		writer.close();
	}
}
