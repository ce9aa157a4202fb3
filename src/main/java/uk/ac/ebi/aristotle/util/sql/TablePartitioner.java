/*
 * Splits each named relation table in a PostgreSQL database into one table per distinct
 * (id_from_type, id_to_type, link_type) combination, then builds unions of those pieces along
 * fewer dimensions. partitionTable must run first: it creates a schema per relation table, copies,
 * indexes and clusters each piece, and records it in lookup.partitions. It then drops the source
 * table and replaces it with a view over all the pieces. createViews reads lookup.partitions back
 * and, for each grouping, calls analyseViews, which creates either a real table filled from the
 * pieces or a plain view and records the request in lookup.views. One connection, opened in the
 * constructor, is shared by every method.
 */
package uk.ac.ebi.aristotle.util.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import uk.ac.ebi.aristotle.controller.PostgresController;

public class TablePartitioner {

	/**
	 * Number of plain views made by createPartialView, printed at the end of createViews; it is
	 * only set in the constructor and incremented, so it accumulates across calls.
	 */
	private int counter;

	private Connection connection;

	/**
	 * Loads the PostgreSQL JDBC driver and opens the single connection every other method uses; a
	 * missing driver or a failed connection propagates to the caller.
	 */
	public TablePartitioner( String connectionString, String username, String password ) throws SQLException, ClassNotFoundException {
		System.setProperty( "jdbc.drivers", "org.postgresql.Driver" );
		Class.forName( "org.postgresql.Driver" );
		connection = DriverManager.getConnection( connectionString, username, password );
		counter = 0;
	}

	/**
	 * Partitions each table in turn. For a relation table named rel with a row group of from type
	 * 3, to type 7 and link type 2, it creates schema rel, table rel._3_7_2 holding those rows,
	 * and finally a view rel.rel over all such tables.
	 */
	public void partitionTable( String[] relationTables ) throws SQLException {
		for ( int iii = 0 ; iii < relationTables.length ; iii++ ) {
			String relationTable = relationTables[ iii ];
			ArrayList allTableNames = new ArrayList();
			
			Statement st = connection.createStatement();
			Statement st2 = null;
			try {
			// A second statement carries the grouping result set, because running anything else on
			// the statement that produced an open ResultSet closes that set; st stays free for the
			// DDL inside the loop.
			st2 = connection.createStatement();

			// The schema takes the relation table's name, and PostgreSQL rejects CREATE SCHEMA for
			// a name that already exists, so this throws before any partitioning.
			st.execute( new StringBuffer()
				.append( "CREATE SCHEMA " )
				.append( relationTable )
				.toString() );	
				
			ResultSet set = st2.executeQuery( new StringBuffer()
				.append( "SELECT id_from_type, id_to_type, link_type FROM ")
				.append( relationTable )
				.append( " GROUP BY id_from_type, id_to_type, link_type" )
				.toString() );

			while ( set.next() ) {
				int id_from_type = set.getInt( 1 );
				int id_to_type = set.getInt( 2 );
				int link_type = set.getInt( 3 );
				String tableName = new StringBuffer()
							.append( "_" ).append( id_from_type )
							.append( "_" ).append( id_to_type )
							.append( "_" ).append( link_type )
							.toString();
				String fqTableName = new StringBuffer()
							.append( relationTable )
							.append( "." )
							.append( tableName )
							.toString(); 

				// The type columns are left out because every row of a partition shares them and
				// lookup.partitions records them; relation_order is kept.
				st.execute( new StringBuffer()
					.append( "CREATE TABLE " ).append( fqTableName )
					.append( " ( id_from INT NOT NULL, id_to INT NOT NULL, link_id INT NOT NULL, relation_order SMALLINT NOT NULL ) WITHOUT OIDS" )
					.toString() );
					
				// Copies this combination's rows from the source table, which still exists because
				// it is dropped only after the loop.
				st.execute( new StringBuffer()
					.append( "INSERT INTO ")
					.append( fqTableName )
					.append( " SELECT id_from, id_to, link_id, relation_order FROM ")
					.append( relationTable )
					.append( " WHERE id_from_type = '" )
					.append( id_from_type )
					.append( "' AND id_to_type = '" )
					.append( id_to_type )
					.append( "' AND link_type = '")
					.append( link_type ).append( "'" )
					.toString() );

				// Index names come from the unqualified tableName, for example
				// idx___3_7_2__id_from for combination 3, 7, 2; PostgreSQL places each index in
				// its table's schema.
				st.execute( new StringBuffer()
					.append( "CREATE INDEX idx__" )
					.append( tableName )
					.append( "__id_from ON " )
					.append( fqTableName )
					.append( " ( id_from )" )
					.toString() );

				st.execute( new StringBuffer()
					.append( "CREATE INDEX idx__" )
					.append( tableName )
					.append( "__id_to ON " )
					.append( fqTableName )
					.append( " ( id_to )" )
					.toString() );

				st.execute( new StringBuffer()
					.append( "CREATE INDEX idx__" )
					.append( tableName )
					.append( "__link_id ON " )
					.append( fqTableName )
					.append( " ( link_id )" )
					.toString() );					

				// Physically reorders the rows by id_to using the index just built; the ANALYSE
				// that follows refreshes planner statistics after the bulk load and reorder.
				st.execute( new StringBuffer()
					.append( "CLUSTER idx__" )
					.append( tableName )
					.append( "__id_to ON " )
					.append( fqTableName )					
					.toString() );
					
			 	st.execute( new StringBuffer()
					.append( "ANALYSE " )
					.append( fqTableName )
					.toString() );
					
				// Registers the partition. createViews reads only these rows, so a partition not
				// recorded here gets no derived views.
				st.execute( new StringBuffer()
					.append( "INSERT INTO lookup.partitions ( name, from_type, to_type, link_type ) VALUES ( '" )
					.append( relationTable ).append( "', '" )
					.append( id_from_type ).append( "', '" )
					.append( id_to_type ).append( "', '" )
					.append( link_type ).append( "' )" )
					.toString() );					 	
	
				System.out.println( new StringBuffer().append( id_from_type ).append( " " ).append( id_to_type ).append( " " ).append( link_type ).toString() );
				// Names are collected in the order the grouping query returned them, which sets
				// the order of the UNION ALL below.
				allTableNames.add( fqTableName );
			}			

			// The source table is dropped only after every partition is filled; an exception in
			// the loop leaves it in place beside any partitions already made.
			st.execute( new StringBuffer()
					.append( "DROP TABLE " )
					.append( relationTable )
					.toString() );

			// The view sits in the new schema and joins SELECT * FROM each partition with UNION
			// ALL, adding no separator after the last one.
			StringBuffer query = new StringBuffer( new StringBuffer()
				.append( "CREATE VIEW " )
				.append( relationTable )
				.append( "." ).append( relationTable )
				.append( " AS " )
				.toString() );
	
			Iterator it = allTableNames.iterator();
			while ( it.hasNext() ) {
				String tableName = (String)it.next();
	
				query.append( "SELECT * FROM " );
				query.append( tableName );
				if ( it.hasNext() ) { 
					query.append( " UNION ALL " ); 
				}	
			}
			System.out.println( query.toString() );
			st.execute( query.toString() );		
			
			} finally {
				// The nested finally blocks close st even when closing st2 throws.
				try {
					if ( st2 != null ) {
						st2.close();
					}
				} finally {
					st.close();
				}
			}
		}	
	}

	/**
	 * Reads lookup.partitions, so it must run after partitionTable. For each relation table it
	 * runs five grouping queries: from type alone, from and to, from and link, to alone, and to
	 * and link. Each distinct group goes to analyseViews, with Integer.MIN_VALUE for the
	 * unrestricted types. The full triple is not requested here, since each partition already is
	 * that.
	 */
	public void createViews( String[] relationTables ) throws SQLException {
		for ( int iii = 0 ; iii < relationTables.length ; iii++ ) {
			String relationTable = relationTables[ iii ];
					
			Statement statement = connection.createStatement();
			try {
			// One statement is reused for every query. Each new executeQuery closes the previous
			// ResultSet, which is fine because the loop before it has finished. analyseViews uses
			// its own statement, so it leaves the open set alone.
			ResultSet set = statement.executeQuery( new StringBuffer()
				.append( "SELECT from_type FROM lookup.partitions WHERE name = '" )
				.append( relationTable ).append( "' GROUP BY from_type" )
				.toString() );
	
			while ( set.next() ) {				
				int viewFrom = set.getInt( 1 );
				
				analyseViews( relationTable, viewFrom, Integer.MIN_VALUE, Integer.MIN_VALUE );
			}			
			set = statement.executeQuery( new StringBuffer()
				.append( "SELECT from_type, to_type FROM lookup.partitions WHERE name = '" )
				.append( relationTable ).append( "' GROUP BY from_type, to_type" )
				.toString() );
	
			while ( set.next() ) {
				int viewFrom = set.getInt( 1 );
				int viewTo = set.getInt( 2 );
				
				analyseViews( relationTable, viewFrom, viewTo, Integer.MIN_VALUE );
			}
	
			set = statement.executeQuery( new StringBuffer()
				.append( "SELECT from_type, link_type FROM lookup.partitions WHERE name = '" )
				.append( relationTable ).append( "' GROUP BY from_type, link_type" )
				.toString() );
	
			while ( set.next() ) {				
				int viewFrom = set.getInt( 1 );
				int viewLink = set.getInt( 2 );
				
				analyseViews( relationTable, viewFrom, Integer.MIN_VALUE, viewLink );
			}
	
			set = statement.executeQuery( new StringBuffer()
				.append( "SELECT to_type FROM lookup.partitions WHERE name = '" )
				.append( relationTable ).append( "' GROUP BY to_type" )
				.toString() );
	
			while ( set.next() ) {				
				int viewTo = set.getInt( 1 );
				
				analyseViews( relationTable, Integer.MIN_VALUE, viewTo, Integer.MIN_VALUE );
			}
	
			set = statement.executeQuery( new StringBuffer()
				.append( "SELECT to_type, link_type FROM lookup.partitions WHERE name = '" )
				.append( relationTable ).append( "' GROUP BY to_type, link_type" )
				.toString() );		
	
			while ( set.next() ) {				
				int viewTo = set.getInt( 1 );
				int viewLink = set.getInt( 2 );
				
				analyseViews( relationTable, Integer.MIN_VALUE, viewTo, viewLink );
			}
			} finally {
				statement.close();
			}
		}
		
		// Prints the cumulative count of plain views, not only those made in this call.
		System.out.println( new StringBuffer().append( "# views = " ).append( counter ).toString() );
	}

	// Integer.MIN_VALUE marks a type that is left unrestricted in the view
	private void analyseViews( String relationTable, int viewFrom, int viewTo, int viewLink ) throws SQLException {		
		// Finds every partition of relationTable whose types match the set parameters. For
		// example, viewFrom 3, viewTo MIN_VALUE and viewLink 2 select all partitions with from
		// type 3 and link type 2, whatever their to type. Those partitions are unioned into one
		// object, and the request is logged in lookup.views.
		Statement subClause = connection.createStatement();
		try {
			
		StringBuffer queryString = new StringBuffer(
			"SELECT from_type, to_type, link_type FROM " );
		queryString.append( "lookup.partitions" );
		queryString.append( " WHERE name = '" ).append( relationTable ).append( "'" );
		// Each set parameter adds one equality filter. Because MIN_VALUE is the smallest int, >
		// MIN_VALUE here means the same as != MIN_VALUE.
		if ( viewFrom > Integer.MIN_VALUE ) {
			queryString.append( " AND from_type = '" ).append( viewFrom ).append( "'" );
		}
		if ( viewTo > Integer.MIN_VALUE ) {
			queryString.append( " AND to_type = '" ).append( viewTo ).append( "'" );		
		}
		if ( viewLink > Integer.MIN_VALUE ) {
			queryString.append( " AND link_type = '" ).append( viewLink ).append( "'" );		
		}
		
		ResultSet subSet = subClause.executeQuery( queryString.toString() );

		
		// Three parallel lists with one entry per matching partition, kept the same length because
		// each row adds to all three. The caller's values come from rows of this same table, so
		// normally at least one row matches.
		ArrayList froms = new ArrayList();
		ArrayList tos = new ArrayList();
		ArrayList links = new ArrayList();
		while ( subSet.next() ) {
			froms.add( new Integer( subSet.getInt( 1 ) ) );
			tos.add( new Integer( subSet.getInt( 2 ) ) );
			links.add( new Integer( subSet.getInt( 3 ) ) );
		}
		
		// Only a fixed from type and link type with a free to type, spanning at least five
		// partitions, becomes a real table. For example, from 3 and link 2 across six to types is
		// materialized, but across four it becomes a plain view; every other grouping becomes a
		// plain view.
		if ( ( viewTo == Integer.MIN_VALUE ) && ( viewFrom != Integer.MIN_VALUE ) && ( viewLink != Integer.MIN_VALUE ) && ( froms.size() >= 5 ) ) {
			createMaterializedView( froms, tos, links, relationTable, viewFrom, viewTo, viewLink );
		} else {
			createPartialView( froms, tos, links, relationTable, viewFrom, viewTo, viewLink );
		}

		// Logged whichever kind was created, with MIN_VALUE stored as is for unrestricted types.
		subClause.execute( new StringBuffer()
			.append( "INSERT INTO " )
			.append( "lookup.views" )
			.append( " ( name, from_type, to_type, link_type ) VALUES ( '" )
			.append( relationTable ).append( "', '" )
			.append( viewFrom ).append( "', '" )
			.append( viewTo ).append( "', '" )
			.append( viewLink ).append( "' )" ) 
			.toString() );

		} finally {
			subClause.close();
		}
	}


	/**
	 * Creates a real table holding id_from, id_to and link_id from the given partitions, without
	 * relation_order, then indexes, clusters and analyses it. The three lists must be the same
	 * length, and the links list drives the loop.
	 */
	private void createMaterializedView( ArrayList froms, ArrayList tos, ArrayList links, String relationTable, int viewFrom, int viewTo, int viewLink ) throws SQLException {
		String viewName = PostgresController.createViewName( relationTable, viewFrom, viewTo, viewLink, false );
		
		StringBuffer query = new StringBuffer( "CREATE TABLE " );
		query.append( viewName );
		query.append( " ( id_from INT NOT NULL, id_to INT NOT NULL, link_id INT NOT NULL ) WITHOUT OIDS" );		

		Statement statement = connection.createStatement();
		try {
		// If creation fails, an object with that name is dropped as a view and creation retried.
		// If that fails too, it is dropped as a table and recreated, and any failure at that point
		// propagates.
		try {
			statement.execute( query.toString() );
		} catch ( SQLException e ) {
			try {
				statement.execute( new StringBuffer().append( "DROP VIEW " ).append( viewName ).toString() );
				statement.execute( query.toString() );
			} catch (SQLException e1) {
				statement.execute( new StringBuffer().append( "DROP TABLE " ).append( viewName ).toString() );
				statement.execute( query.toString() );			
			}
		}
		
		// Builds INSERT INTO name SELECT ... UNION ALL SELECT ..., one SELECT per partition,
		// naming each by createViewName with its full type triple.
		query = new StringBuffer( "INSERT INTO " );
		query.append( viewName );
		query.append( " " );
		
		int link, from, to;
		
		Iterator fromsIterator = froms.iterator();
		Iterator tosInterator = tos.iterator();
		Iterator linksIterator = links.iterator();

		while ( linksIterator.hasNext() ) {
			link = ((Integer)linksIterator.next()).intValue();
			from = ((Integer)fromsIterator.next()).intValue();
			to = ((Integer)tosInterator.next()).intValue();

			query.append( "SELECT id_from, id_to, link_id FROM " );
			query.append( PostgresController.createViewName( relationTable, from, to, link, false ) );
			
			if ( linksIterator.hasNext() ) {
				query.append( " UNION ALL " );
			}
		}						
		statement.execute( query.toString() );
		
		// The index names and the index to cluster on depend on which type is unrestricted,
		// written as U in the name; from 3 and link 2 give idx__3_U_2__link_id. Under
		// analyseViews' condition viewTo is always the free type, so calls from there take the
		// second branch.
		if ( viewFrom == Integer.MIN_VALUE ) {
			statement.execute( new StringBuffer()
				.append( "CREATE INDEX idx__U_" ).append( viewTo ).append( "_" ).append( viewLink ).append( "__link_id" ).append(  " ON " ).append( viewName ).append( " ( link_id )" )
				.toString() );
			statement.execute( new StringBuffer()
				.append( "CREATE INDEX idx__U_" ).append( viewTo ).append( "_" ).append( viewLink ).append( "__id_from" ).append(  " ON " ).append( viewName ).append( " ( id_from )" )
				.toString() );
			statement.execute( new StringBuffer()
				.append( "CLUSTER idx___" ).append( viewTo ).append( "_" ).append( viewLink ).append( "__link_id" ).append(  " ON " ).append( viewName )
				.toString() );
			statement.execute( new StringBuffer().append( "ANALYSE " )
				.append( viewName )
				.toString() );
		} else if ( viewTo == Integer.MIN_VALUE ) {
			statement.execute( new StringBuffer()
				.append( "CREATE INDEX idx__" ).append( viewFrom ).append( "_U_" ).append( viewLink ).append( "__link_id" ).append(  " ON " ).append( viewName ).append( " ( link_id )" )
				.toString() );
			statement.execute( new StringBuffer()
				.append( "CREATE INDEX idx__" ).append( viewFrom ).append( "_U_" ).append( viewLink ).append( "__id_to" ).append(  " ON " ).append( viewName ).append( " ( id_to )" )
				.toString() );
			statement.execute( new StringBuffer()
				.append( "CLUSTER idx__" ).append( viewFrom ).append( "_U_" ).append( viewLink ).append( "__link_id" ).append(  " ON " ).append( viewName )
				.toString() );
			statement.execute( new StringBuffer().append( "ANALYSE " )
				.append( viewName )
				.toString() );
		} else if ( viewLink == Integer.MIN_VALUE ) {
			statement.execute( new StringBuffer()
				.append( "CREATE INDEX idx__" ).append( viewFrom ).append( "_" ).append( viewTo ).append( "_U__link_id" ).append(  " ON " ).append( viewName ).append( " ( link_id )" )
				.toString() );
			statement.execute( new StringBuffer()
				.append( "CREATE INDEX idx__" ).append( viewFrom ).append( "_" ).append( viewTo ).append( "_U__id_to" ).append(  " ON " ).append( viewName ).append( " ( id_to )" )
				.toString() );
			statement.execute( new StringBuffer()
				.append( "CLUSTER idx_" ).append( viewFrom ).append( "_" ).append( viewTo ).append( "_U__link_id" ).append(  " ON " ).append( viewName )
				.toString() );
			statement.execute( new StringBuffer().append( "ANALYSE " )
				.append( viewName )
				.toString() );				
		} else {				
			// With all three types set, the method prints an error and ends the JVM with status
			// -1.
			System.err.println( "Error! At least one of the parameters should be Integer.MIN_VALUE!" );
			statement.close();
			System.exit( -1 );
		}
			
		} finally {
			statement.close();
		}
		System.out.println( new StringBuffer().append( "Materialized: " ).append( viewName ).toString() );
	}
	
	/**
	 * Builds CREATE OR REPLACE VIEW over the given partitions with SELECT * from each one, so it
	 * keeps every column of those objects. Running it again replaces an existing view instead of
	 * failing.
	 */
	private void createPartialView( ArrayList froms, ArrayList tos, ArrayList links, String relationTable, int viewFrom, int viewTo, int viewLink ) throws SQLException {
		StringBuffer viewString = new StringBuffer( "CREATE OR REPLACE VIEW " );		
		viewString.append( PostgresController.createViewName( relationTable, viewFrom, viewTo, viewLink, false ) );
		viewString.append( " AS " );

		int link, from, to;
		
		Iterator fromsIterator = froms.iterator();
		Iterator tosInterator = tos.iterator();
		Iterator linksIterator = links.iterator();

		while ( linksIterator.hasNext() ) {
			link = ((Integer)linksIterator.next()).intValue();
			from = ((Integer)fromsIterator.next()).intValue();
			to = ((Integer)tosInterator.next()).intValue();

			viewString.append( "SELECT * FROM " );
			viewString.append( PostgresController.createViewName( relationTable, from, to, link, false ) );
			
			if ( linksIterator.hasNext() ) {
				viewString.append( " UNION ALL " );
			}
		}
		
		// The counter rises before the view is executed, so a creation that throws is still
		// counted.
		counter++;
		Statement statement = connection.createStatement();
		try {
			statement.execute( viewString.toString() );
		} finally {
			statement.close();
		}
	}

	/**
	 * Close errors are printed, not thrown, so callers need no handler.
	 */
	public void closeConnection() {
		if ( connection != null ) {
			try {
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void main( String[] args ) throws Exception {
		// Takes the JDBC connection string, user name and password as arguments. Partitioning runs
		// before view creation because createViews reads what partitionTable records.
		TablePartitioner partitioner = new TablePartitioner( args[ 0 ], args[ 1 ], args[ 2 ] );
		partitioner.partitionTable( DatabaseGenerator.RELATION_TABLES );
		partitioner.createViews( DatabaseGenerator.RELATION_TABLES );
		partitioner.closeConnection();
	}   
}
