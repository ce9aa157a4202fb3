package uk.ac.ebi.aristotle.util.sql;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import uk.ac.ebi.aristotle.controller.PostgresController;

/**
 * Rewrites ids in a table file that \copy wrote (columns separated by
 * PostgresController.DUMP_DATA_SEPARATOR): an id found as a slave in the mapping files becomes its
 * master. The mapping files are the master/slave pairs that the analyse step files of
 * DatabaseGenerator copy to &lt;datapath&gt;/redundant/update/&lt;table&gt;.
 */
public class RelationUpdater {

	private static final String SEPARATOR = String.valueOf( PostgresController.DUMP_DATA_SEPARATOR );

	/**
	 * Slave id to master id, both as written in the files.
	 */
	private HashMap masters;

	public RelationUpdater( String[] mappingFiles ) throws IOException {
		masters = new HashMap();

		for ( int iii = 0 ; iii < mappingFiles.length ; iii++ ) {
			// The make files also name the files of field types whose rows lie in their subclasses'
			// tables (MetaData, MetaInfo); no analyse step writes these, so they have no pairs.
			if ( ! new File( mappingFiles[ iii ] ).exists() ) {
				continue;
			}
			BufferedReader reader = new BufferedReader( new FileReader( mappingFiles[ iii ] ) );
			String line;

			try {
				while ( ( line = reader.readLine() ) != null ) {
					String[] pair = line.split( SEPARATOR );
					masters.put( pair[ 1 ], pair[ 0 ] );
				}
			} finally {
				reader.close();
			}
		}
	}

	/**
	 * Copies the rows of inputFile to outputFile with the columns at the given positions (1-based)
	 * rewritten; ids without a master stay.
	 */
	public void update( String inputFile, String outputFile, int[] positions ) throws IOException {
		BufferedReader reader = new BufferedReader( new FileReader( inputFile ) );
		try {
			BufferedWriter writer = new BufferedWriter( new FileWriter( outputFile ) );
			try {
				String line;

				while ( ( line = reader.readLine() ) != null ) {
					String[] columns = line.split( SEPARATOR, -1 );

					for ( int iii = 0 ; iii < positions.length ; iii++ ) {
						String master = (String) masters.get( columns[ positions[ iii ] - 1 ] );

						if ( master != null ) {
							columns[ positions[ iii ] - 1 ] = master;
						}
					}
					writer.write( String.join( SEPARATOR, columns ) );
					writer.newLine();
				}
			} finally {
				writer.close();
			}
		} finally {
			reader.close();
		}
	}

	/**
	 * The arguments are those the generated make files pass: the JDBC URL, user name and password
	 * (not used: the pairs come from the files), the input file, the output file, the positions
	 * separated by ':' (e.g. 1:3) and the mapping files.
	 */
	public static void main( String[] args ) throws Exception {
		String[] positionStrings = args[ 5 ].split( ":" );
		int[] positions = new int[ positionStrings.length ];

		for ( int iii = 0 ; iii < positions.length ; iii++ ) {
			positions[ iii ] = Integer.parseInt( positionStrings[ iii ] );
		}
		String[] mappingFiles = new String[ args.length - 6 ];
		System.arraycopy( args, 6, mappingFiles, 0, mappingFiles.length );
		new RelationUpdater( mappingFiles ).update( args[ 3 ], args[ 4 ], positions );
	}
}
