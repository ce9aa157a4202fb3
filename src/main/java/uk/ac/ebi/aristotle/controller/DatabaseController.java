package uk.ac.ebi.aristotle.controller;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import org.postgresql.largeobject.LargeObject;
import org.postgresql.largeobject.LargeObjectManager;

import uk.ac.ebi.aristotle.model.Reference;

/**
 * This class controls all interactions between Aristotle and the database. When
 * saving a new Aristotle object into the database, this class steps through the hashsets
 * containing Ids. When it hits a Bioobject or a Reference, it inserts the tuples. The
 * variables within the tuples are saved in the following maner:<br>
 * Basic types:<br>
 * Double, Float, Int, etc -> saved in their respective fields<br>
 * Vector of basic types -> saved in a varchar array<br> 
 * Vector/basic type with extention extends Reference -> saved in the fields and extention into 
 * a tuple with similar fieldnames<br>
 * Vector/basic type with extention extends Reference -> extention into a tuple with 
 * similar fieldnames<br>
 * Hashtable/HashSet -> not saved.
 */
public class DatabaseController {
	
	/** Returns the sql string for the columns that contain the tablenames, column names
	 * and values.
	 **/
	private static String[] getColumnNamesAndRelationValues(Aristotle aristotle,
											  				Object idObject,
											  				HashSet to_referenceIDs,
											  				HashSet to_bioobjectIDs){
		long[] idArray = null;
		StringBuffer sql_columns = new StringBuffer();
		StringBuffer sql_values = new StringBuffer();
		
		// add the id and type of this bioobject/reference
		if (idObject instanceof BioobjectID) {
			sql_columns.append("BioobjectID_0, BioobjectID_1, type, ");
			idArray = ((BioobjectID)idObject).getID();
		} else {
			sql_columns.append("ReferenceID_0, ReferenceID_1, ");
			idArray = ((ReferenceID)idObject).getID();
		}

		// add columnnames of the arrays
		sql_columns.append("to_referenceid_0, to_referenceid_1, reference_tablename, to_bioobjectid_0, to_bioobjectid_1, bioobject_type");

		// add the values for this object
		sql_values.append("'"+idArray[0]+"', '"+idArray[1]+"'");
		if (idObject instanceof BioobjectID) {
			sql_values.append(", '"+((BioobjectID)idObject).getTypeString()+"'");
		}
		// add values for reference_id arrays
		sql_values.append(", '{");
		if (to_referenceIDs.size()>0) {
			Iterator it = to_referenceIDs.iterator();
			while (it.hasNext()) {
				ReferenceID referenceID = (ReferenceID)it.next();
				sql_values.append("\"");
				sql_values.append(referenceID.getTimeValue());
				sql_values.append("\"");
				if (it.hasNext()) {
					sql_values.append(",");
				}
			}
			sql_values.append("}', '{");
			it = to_referenceIDs.iterator();
			while (it.hasNext()) {
				ReferenceID referenceID = (ReferenceID)it.next();
				sql_values.append("\"");
				sql_values.append(referenceID.getRandomValue());
				sql_values.append("\"");
				if (it.hasNext()) {
					sql_values.append(",");
				}
			}
			// Add values for reference_tablename arrays
			sql_values.append("}', '{");
			it = to_referenceIDs.iterator();
			while (it.hasNext()) {
				ReferenceID referenceID = (ReferenceID)it.next();
				String classname = referenceID.getType().substring(referenceID.getType().lastIndexOf('.')+1);
				sql_values.append("\"" + classname + "\"");
				if (it.hasNext()) {
					sql_values.append(",");
				}
			}
			sql_values.append("}', '{");
		} else {  // no reference relations
			sql_values.append("}','{}', '{}', '{");
		}
		// Add values for the bioobject arrays
		if (to_bioobjectIDs.size()>0) {
			Iterator it = to_bioobjectIDs.iterator();
			while (it.hasNext()) {
				BioobjectID bioobjectID = (BioobjectID)it.next();
				sql_values.append("\"");
				sql_values.append(bioobjectID.getTimeValue());
				sql_values.append("\"");
				if (it.hasNext()) {
					sql_values.append(",");
				}
			}
			sql_values.append("}', '{");
			it = to_bioobjectIDs.iterator();
			while (it.hasNext()) {
				BioobjectID bioobjectID = (BioobjectID)it.next();
				sql_values.append("\"");
				sql_values.append(bioobjectID.getRandomValue());
				sql_values.append("\"");
				if (it.hasNext()) {
					sql_values.append(",");
				}
			}
			// Add values for bioobject_type arrays
			sql_values.append("}', '{");
			it = to_bioobjectIDs.iterator();
			while (it.hasNext()) {
				BioobjectID bioobjectID = (BioobjectID)it.next();
				String type = bioobjectID.getTypeString();
				sql_values.append("\"" + type + "\"");
				if (it.hasNext()) {
					sql_values.append(",");
				}
			}
			sql_values.append("}'");
		} else { // no bioodject relations
			sql_values.append("}', '{}', '{}'");
		}
		
		// make return array
		String[] return_strings = new String[2];
		return_strings[0] = sql_columns.toString();
		return_strings[1] = sql_values.toString();
		
		return return_strings;
	}
	
	/**
	 * This saves the aristotle object into the database and returns the objects
	 * OID.
	 */
	public static int saveAristotle(Connection connection,
							   		    Aristotle aristotle)
							   		    			throws Exception{
		// save aristotle object
		int oid = saveAristotleObject(connection, aristotle);
		
		// Save all the bioobjectIDs
		HashSet bioobjectIDs = new HashSet(aristotle.getAllBioobjectIDs());
		Iterator it = bioobjectIDs.iterator();
		while (it.hasNext()) {
			// get all relations for this IDs
			BioobjectID bioID = (BioobjectID)it.next();
			long[] bioIDArray = bioID.getID();
			HashSet to_referenceIDs = aristotle.getReferencesToBioobject(bioID);
			HashSet to_bioIDs = aristotle.getRelatedBioobjects(bioID);
			String[] strings = getColumnNamesAndRelationValues(aristotle, bioID, to_referenceIDs, to_bioIDs);

			// build SQL statement insert bioobject into DB
			StringBuffer sql_statement = new StringBuffer("INSERT INTO Bioobject ( ");
			sql_statement.append(strings[0]);
			sql_statement.append(", Original_Object" );
			sql_statement.append(" ) VALUES ( ");
			sql_statement.append(strings[1]);
			sql_statement.append(", "+oid);
			sql_statement.append(" );");
			
			// execute SQL insert
			PreparedStatement p_statement = connection.prepareStatement(sql_statement.toString());
			p_statement.execute();
			p_statement.close();
		}
		
		// Save all the referenceIDs
		HashSet referenceIDs = new HashSet(aristotle.getAllReferenceIDs());
		it = referenceIDs.iterator();
		while (it.hasNext()) {
			// get reference type
			ReferenceID referenceID = (ReferenceID)it.next();
			String reference_type = referenceID.getType();
			// get the original reference-object
			Reference reference = aristotle.getReference(referenceID);
			// get all relations for referenceID
			HashSet to_referenceIDs = aristotle.getReferenceRelations(referenceID);
			HashSet to_bioobectIDs = aristotle.getReferencedBioobjects(referenceID);

			String[] strings = getColumnNamesAndRelationValues(aristotle, referenceID, to_referenceIDs, to_bioobectIDs);
			StringBuffer values = new StringBuffer(strings[1]);
			values.append(", "+oid);
			StringBuffer columns = new StringBuffer(strings[0]);
			columns.append(", Original_Object");
			
			// Save the reference.
			saveNestedObjectToDB(connection, reference, reference.getClass(), columns, values);
		}
		
		return oid;
	}
	
	/**
	 * Saves the object into the given table and returns the inserted objects ID.
	 * This function is used to save the references and protein-objects present in
	 * an instance of the Aristotle class into the database. It recursively traverses
	 * the nested structure of the object (i.e. searches for objects that are referenced
	 * within the given object).
	 */
	// TODO make a list of object already visited/inserted: No double references.
	private static int saveNestedObjectToDB(Connection connection, 
										    Object object, Class object_class,
										    StringBuffer exiting_columns,
										    StringBuffer exiting_values) throws Exception {
		// hold values for prepared insert statement		
		Vector parameter = new Vector();
		// this_columns and this_values are copies of exiting_columns and
		// exiting values. This ensures that they containt the same information
		// as exiting_columns and exiting values and the code below can add
		// to them. This stays constant.
		StringBuffer this_columns = new StringBuffer(exiting_columns.toString());
		StringBuffer this_values = new StringBuffer(exiting_values.toString());
		
		// Generate a new ID for this object if it isn't a Reference.
		int id = -1;
		if ( !(object instanceof Reference) ) {
			PreparedStatement preparedStatement = connection.prepareStatement("SELECT nextval('keys');");
			ResultSet rs = preparedStatement.executeQuery();
			rs.next();
			id = rs.getInt(1);
			rs.close();
			preparedStatement.close();
			if (this_columns.length()>0) {
				this_columns.append(", ");
				this_values.append(", ");
			}
			this_columns.append("ID");
			this_values.append(""+id);
		}
	
	
		// Generate the sqlStatement for database insertion.
		StringBuffer sql_statement = new StringBuffer("INSERT INTO ");
		String tablename = object_class.getName();
		int last_dot = tablename.lastIndexOf('.');
		if (last_dot>-1) { tablename = tablename.substring(last_dot+1); }
		sql_statement.append(tablename);
		sql_statement.append(" ( ");
		
		// get all fields within the object
		Field[] fields = object_class.getFields();

		for (int i=0; i<fields.length; i++) {
			Field field = fields[i];
			String type = field.getType().getName();
			int modifier = field.getModifiers();
			
			// get short type
			last_dot = type.lastIndexOf(".");
			if (last_dot>-1) { type = type.substring(last_dot+1); }

			// if field is static or not public, ignore.
			if (!Modifier.isStatic(modifier) && Modifier.isPublic(modifier)) {
				Object field_object = field.get(object);
				// if field isn't null then add to the insert string and values vector
				if (field_object != null) {
					if (this_columns.length()>0) { 
						this_columns.append(", ");
						this_values.append(", ");
					}
					this_columns.append(field.getName());
					
					String values_str = field_object.toString();
					// if String insert as prepardStatement
					if (type.equals("String") ) { parameter.add(values_str); values_str="?"; }
					if (type.equals("Date") ) { Date date=(Date)field_object;
												java.sql.Date sql_date = new java.sql.Date(date.getTime());
												parameter.add(sql_date);
												values_str="?";
					}
					// nested objects are saved into the table of the field's type (as loaded back) and referenced by their ID
					if (type.equals("EvidenceInfo") || type.equals("MetaData") ||
						type.equals("MetaInfo") || type.equals("ReferenceMetaData") ||
						type.equals("SPTRMetaInfo") || type.equals("SequenceLocation") ||
						type.equals("Modification") || type.equals("SPTRMetaData") || 
						( type.equals("Vector") && field.getName().equals("authors") )) {
							
						int t_id = saveNestedObjectToDB(connection, 
													field_object, field.getType(),
													new StringBuffer(),
													new StringBuffer());
						values_str = String.valueOf(t_id);
					}
					// if object like [...] then transform it into
					// an array literal '{...}'.
					int last_bracket = values_str.lastIndexOf("]");
					int first_bracket = values_str.indexOf("[");
					if (last_bracket>-1 && first_bracket==0) {
						String temp = values_str.substring(first_bracket+1, last_bracket);
						StringTokenizer tokenizer = new StringTokenizer(temp, ", ");
						StringBuffer temp_buffer = new StringBuffer();
						if (field_object instanceof Vector) {
							Iterator elements = ((Vector)field_object).iterator();
							while (elements.hasNext()) {
								temp_buffer.append(quoteArrayElement(String.valueOf(elements.next())));
								if (elements.hasNext()) {
									temp_buffer.append(",");
								}
							}
						} else {
							while (tokenizer.hasMoreTokens()) {
								temp_buffer.append(quoteArrayElement(tokenizer.nextToken()));
								if (tokenizer.hasMoreTokens()) {
									temp_buffer.append(",");
								}
							}
						}
						values_str = "'{"+temp_buffer.toString().replace("'", "''")+"}'";
					} // end if values_str == [..]
					this_values.append(values_str);
				} // if not null
			} // if public
		} // for fields
	
		sql_statement.append(this_columns.toString());	
		sql_statement.append(" ) VALUES ( ");
		sql_statement.append(this_values.toString());
		sql_statement.append(" );");
		
		// make prepared statement for insertion
		PreparedStatement statement = connection.prepareStatement(sql_statement.toString());

		// set the parameters in vector into prepared statement
		for (int i=0; i<parameter.size(); i++) {
			Object value = parameter.elementAt(i);
			if (value instanceof String) {
				statement.setString(i+1,(String)value);
			} else if (value instanceof java.sql.Date) {
				statement.setDate(i+1,(java.sql.Date)value);
			}
		}
		statement.execute();
		
		statement.close();
		return id;
    }

	/**
	 * save AristotleObject as a serialized object into the database and
	 * return the OID
	 */
	private static int saveAristotleObject(Connection connection, Aristotle aristotle) throws Exception {
		boolean auto_commit = connection.getAutoCommit();
		if (auto_commit) { connection.setAutoCommit(false); }
		
		LargeObjectManager lobj = connection.unwrap(org.postgresql.PGConnection.class).getLargeObjectAPI();
		int oid = lobj.create(LargeObjectManager.READWRITE);
		LargeObject obj = lobj.open(oid, LargeObjectManager.WRITE);
		
		// write it to the lob
		ObjectOutputStream oostream = new ObjectOutputStream(obj.getOutputStream());
		oostream.writeObject(aristotle);
		oostream.flush();
		obj.close();
		
		connection.commit();	
		oostream.close();
	
		if (auto_commit) { connection.setAutoCommit(true); }
		
		return oid;
	}
	
	/**
	 * Retrives an Aristotle object saved as an object with the given OID.
	 */
	public static Aristotle loadAristotleObject(Connection connection, int oid) throws Exception {
		Aristotle aristotle = null;
		
		boolean auto_commit = connection.getAutoCommit();
		if (auto_commit) { connection.setAutoCommit(false); }
		
		LargeObjectManager lobj = connection.unwrap(org.postgresql.PGConnection.class).getLargeObjectAPI();
		LargeObject obj = lobj.open(oid, LargeObjectManager.READ);
		
		// read it from the lob
		ObjectInputStream oistream = new ObjectInputStream(obj.getInputStream());
		aristotle = (Aristotle)oistream.readObject();
		
		obj.close();
	
		if (auto_commit) { connection.setAutoCommit(true); }
		
		return aristotle;
	}
	
	/**
	 * Populates the public fields of the given object from the current row of the
	 * given resultset, loading nested objects from their own tables.
	 */
	private static void loadNestedObject(Connection connection,
										 Object object,
										 ResultSet rs) throws Exception {
	    ResultSetMetaData rs_meta = rs.getMetaData();
	    Field[] fields = object.getClass().getFields(); 
	    
	    // step through columns of the resultset and
	    // check against fields of the object.
	    for (int columnIndex = 1; columnIndex<=rs_meta.getColumnCount(); columnIndex++) {
	    	for (int fieldIndex = 0; fieldIndex<fields.length; fieldIndex++) {
		    	String columnname = rs_meta.getColumnName(columnIndex);
		    	String field_typename = fields[fieldIndex].getType().getName();
				int last_dot = field_typename.lastIndexOf('.');
				if (last_dot>-1) { field_typename = field_typename.substring(last_dot+1); }
				
				// if same
				if (columnname.equals( fields[fieldIndex].getName().toLowerCase() )) {
					
					// if Vector<String>
					if (field_typename.equals("Vector")) {
						Array array = rs.getArray(columnIndex);
						ResultSet array_rs = array.getResultSet();
						Vector v = new Vector();
						while (array_rs.next()) {
							v.add(array_rs.getString(2));
						}
						fields[fieldIndex].set(object, v);
				
					// else if not a basic type or Date, identifying field for table in database
					} else if ( !(field_typename.equals("int") ||
								field_typename.equals("long") ||
								field_typename.equals("byte") ||
								field_typename.equals("char") ||
								field_typename.equals("String") ||
								field_typename.equals("boolean") ||
								field_typename.equals("double") ||
								field_typename.equals("float") ||
								field_typename.equals("Date")) ) {
						// Get the ID for the nested object in database
						if (rs.getBigDecimal(columnIndex) != null) {	
							long id = rs.getBigDecimal(columnIndex).longValue();
							
							// Query database and make this nested object
							StringBuffer sql_statement = new StringBuffer("SELECT * FROM ");
							sql_statement.append(field_typename);
							sql_statement.append(" WHERE ID = ");
							sql_statement.append(id);
							sql_statement.append(";");
							PreparedStatement preparedStatement = connection.prepareStatement(sql_statement.toString());
							ResultSet nestedSet = preparedStatement.executeQuery();
							nestedSet.next();
							
							Class nestedClass = ClassLoader.getSystemClassLoader().loadClass("uk.ac.ebi.aristotle.model." + field_typename);
							Object nestedObject = nestedClass.newInstance();
							loadNestedObject(connection, nestedObject, nestedSet);
							fields[fieldIndex].set(object, nestedObject);
							nestedSet.close();
							preparedStatement.close();
						} else {
							System.out.println("ID == NULL!!!");
							fields[fieldIndex].set(object, null);
						}
					} else { // must be able to be setfield(object.fieldvalue))
						fields[fieldIndex].set(object, rs.getObject(columnIndex));
					}
					break; // loop through fields
				}
			}
		}
	}
	
	/**
	 * Retrieves all reference from the database that are saved in the 
	 * given HashSet within the given Aristotle object.
	 */
	private static void loadReferences(Connection connection, 
										Aristotle aristotle,
										HashSet referenceIDs) throws Exception {
		Iterator it = referenceIDs.iterator();
		while (it.hasNext()) {
			StringBuffer sql_statement = new StringBuffer("SELECT * FROM ");
			
			// get the classname for the reference with the given ID
			ReferenceID refID = (ReferenceID)it.next();
			String classname = refID.getType().substring(refID.getType().lastIndexOf('.')+1);
			sql_statement.append(classname);
			sql_statement.append(" WHERE referenceid_0");
			sql_statement.append(" = '");
			sql_statement.append(refID.getID()[0]);
			sql_statement.append("' AND referenceid_1");
			sql_statement.append(" = '");
			sql_statement.append(refID.getID()[1]);
			sql_statement.append("';");

			// Make the query and save results
			PreparedStatement p_statement = connection.prepareStatement(sql_statement.toString());
			ResultSet rs = p_statement.executeQuery();
			rs.next();
			Class new_class = ClassLoader.getSystemClassLoader().loadClass("uk.ac.ebi.aristotle.model." + classname);
			Reference object = (Reference)new_class.newInstance();
			
			// populate the reference-object
			loadNestedObject(connection, object, rs);
			
			// add reference into aristotle-object
			aristotle.addReference(refID, object);
			rs.close();
			p_statement.close();
		}
	}
	

	/**
	 * Returns the maximum array dimession of the column in the 
	 * given table in the database.
	 */
	private static int getMaxArrayDim(Connection connection,
									 String tablename,
									 String column) throws Exception {
		ResultSet max_set = connection.createStatement().executeQuery("SELECT MAX( array_dims( "+column+" ) ) FROM "+tablename+";");
		int max_array_dim = 0;
		while (max_set.next()) {
			try {
				String max_expr = max_set.getString(1);
				int first_colon = max_expr.indexOf(':');
				int first_bracket_close = max_expr.indexOf(']');
				max_expr = max_expr.substring(first_colon+1, first_bracket_close);
				max_array_dim = Math.max(max_array_dim, Integer.parseInt(max_expr));
			} catch (NumberFormatException nfe) {
				System.err.println("Incorrect array size. (DatabaseController:getMaxArrayDim())");
			}
		}
		return max_array_dim;
	}
	
	/**
	 * Gets the references from the database. If absID is a referenceID then only this reference
	 * with forward/backward references are returned. If the absID is a bioobjectID, then the references
	 * referencing this bioobject are returned along with the bioobject-relations and their referencerelations.
	 */
	private static HashSet[] getReference(Connection connection, 
									   Aristotle aristotle,
									   AbstractID absID) throws Exception {
		HashSet[] return_set = new HashSet[2];
		HashSet reference_ids = new HashSet();
		HashSet bioobject_ids = new HashSet();
		
		StringBuffer sql_statement = new StringBuffer("SELECT * FROM ");
		
		if (absID instanceof ReferenceID) {
			// get the classname for the reference with the given ID
			String reference_classname = ((ReferenceID)absID).getType().substring(((ReferenceID)absID).getType().lastIndexOf('.')+1);
			// Generate the statement for getting the reference from database.
			sql_statement.append(reference_classname);
			sql_statement.append(" WHERE referenceid_0");
			sql_statement.append(" = '");
			sql_statement.append(absID.getTimeValue());
			sql_statement.append("' AND referenceid_1");
			sql_statement.append(" = '");
			sql_statement.append(absID.getRandomValue());
			sql_statement.append("';");
		} else { // if AbastractID instanceof BioobjectID
			sql_statement.append("Bioobject");
			sql_statement.append(" WHERE bioobjectid_0");
			sql_statement.append(" = '");
			sql_statement.append(absID.getTimeValue());
			sql_statement.append("' AND bioobjectid_1");
			sql_statement.append(" = '");
			sql_statement.append(absID.getRandomValue());
			sql_statement.append("';");
		}
			
		// Make database query.
		PreparedStatement p_statement = connection.prepareStatement(sql_statement.toString());
		ResultSet result_set = p_statement.executeQuery();

		while (result_set.next()) {
			
			Vector ref_relations = new Vector(); // contains AbstractID
			Vector bio_relations = new Vector(); // contains AbstractID
			
			// extract reference relations
			Array refid_0_array = result_set.getArray("to_referenceid_0");
			Array refid_1_array = result_set.getArray("to_referenceid_1");
			Array refname_array = result_set.getArray("reference_tablename");
			ResultSet refid_0_set = refid_0_array.getResultSet();
			ResultSet refid_1_set = refid_1_array.getResultSet();
			ResultSet refname_set = refname_array.getResultSet();
			while (refid_0_set.next() && refid_1_set.next() && refname_set.next()) {
				ReferenceID new_referenceID = new ReferenceID(refid_0_set.getLong(2), refid_1_set.getLong(2), "uk.ac.ebi.aristotle.model." + refname_set.getString(2));
				ref_relations.add(new_referenceID);
			}
			
			// extract bioobject relations
			Array bioid_0_array = result_set.getArray("to_bioobjectid_0");
			Array bioid_1_array = result_set.getArray("to_bioobjectid_1");
			Array biotype_array = result_set.getArray("bioobject_type");
			ResultSet bioid_0_set = bioid_0_array.getResultSet();
			ResultSet bioid_1_set = bioid_1_array.getResultSet();
			ResultSet biotype_set = biotype_array.getResultSet();
			while (bioid_0_set.next() && bioid_1_set.next() && biotype_set.next()) {
				BioobjectID new_bioobjectID = new BioobjectID(bioid_0_set.getLong(2), bioid_1_set.getLong(2), BioobjectID.getType(biotype_set.getString(2)));
				bio_relations.add(new_bioobjectID);
			}
			
			// add relations to aristotle object
			// add forward and backward reference relations to Aristotle
			for (int i=0; i<ref_relations.size(); i++) {
				ReferenceID referenceID = (ReferenceID)ref_relations.elementAt(i);
				if (absID instanceof ReferenceID) {
					aristotle.addRelation((ReferenceID)absID, referenceID);
				} else {
					aristotle.addRelation((BioobjectID)absID, referenceID);
				}
				reference_ids.add(referenceID);
			}
						
			// add forward and backward bioidobjectID relations to Aristotle
			for (int i=0; i<bio_relations.size(); i++) {
				BioobjectID bioobjectID = (BioobjectID)bio_relations.elementAt(i);
				if (absID instanceof ReferenceID) {
					aristotle.addRelation(bioobjectID, (ReferenceID)absID);
				} else {
					aristotle.addRelation((BioobjectID)absID, bioobjectID);
				}
				bioobject_ids.add(bioobjectID);
			}
		}
		
		result_set.close();
		p_statement.close();
		return_set[0] = reference_ids;
		return_set[1] = bioobject_ids;
		
		return return_set;
	}
	
	
	/** 
	 * Returns the OID for a given abstractID. If the abstractID is a
	 * bioobject-ID then the tablename bioobject.
	 */
	public static int findOID(Connection connection, AbstractID abstractID) throws Exception {
		String tablename = "Reference";
		if (abstractID instanceof BioobjectID) {
			tablename = "Bioobject";
		}
		StringBuffer sql_statement = new StringBuffer("SELECT Original_Object FROM ");
		sql_statement.append(tablename);
		sql_statement.append(" WHERE ");
		if (abstractID instanceof BioobjectID) {
			sql_statement.append( "BioobjectID_0 = '");
		} else {
			sql_statement.append( "ReferenceID_0 = '");
		}
		sql_statement.append(abstractID.getTimeValue());
		
		sql_statement.append("' AND ");
		if (abstractID instanceof BioobjectID) {
			sql_statement.append( "BioobjectID_1 = '");
		} else {
			sql_statement.append( "ReferenceID_1 = '");
		}
		sql_statement.append(abstractID.getRandomValue());
		sql_statement.append("';");
		PreparedStatement preparedStatement = connection.prepareStatement(sql_statement.toString());
		ResultSet rs = preparedStatement.executeQuery();
		try {
			if (!rs.next()) {
				throw new Exception("No " + tablename + " entry found for the given ID.");
			}
		
			return rs.getInt(1);
		} finally {
			rs.close();
			preparedStatement.close();
		}
	}
	
	/**
	 * Retrieves the Swissprot reference with swissprot_reference_id as its key, into the 
	 * given Aristotle object, together with its related references. This way, only relevant
	 * data is put into the Aristotle object.
	 */
	public static void getSwissprotReference(Connection connection, 
								   		  	 Aristotle aristotle,
								   			 ReferenceID swissprot_reference_id) throws Exception {
		HashSet[] id_sets = getReference(connection, aristotle, swissprot_reference_id);
		HashSet ref_ids = id_sets[0];
		HashSet bio_ids = id_sets[1];
				
		// go through each bioobjectID and get their references		
		HashSet bio_copy = new HashSet(bio_ids); 
		Iterator it = bio_copy.iterator();
		while (it.hasNext()) {
			HashSet[] temp_sets = getReference(connection, aristotle, (BioobjectID)it.next());
			ref_ids.addAll(temp_sets[0]);
			bio_ids.addAll(temp_sets[1]);
		}
		
		// Add the swissprot reference itself
		ref_ids.add(swissprot_reference_id);
		
		// load references from DB
		loadReferences(connection, aristotle, ref_ids);	
	}
		
	/**
	 * Finds a reference that has a value in the given column in the given table
	 * that is LIKE the value. The values are then returned.  % means any character,
	 * no matter how many, and _ means any single character.
	 */
	public static Vector findReferenceWithString(Connection connection,
												 String tablename,
												 String variablename,
												 String value) throws Exception {
		StringBuffer sql_statement = new StringBuffer("SELECT referenceid_0, referenceid_1 FROM ");
		sql_statement.append(quoteIdentifier(tablename));
		sql_statement.append(" WHERE ");
		sql_statement.append(quoteIdentifier(variablename));
		sql_statement.append(" LIKE ?;");

		PreparedStatement p_statement = connection.prepareStatement(sql_statement.toString());
		p_statement.setString(1, value);
		ResultSet rs = p_statement.executeQuery();
		Vector result = new Vector();
		while (rs.next()) {
			ReferenceID refID = new ReferenceID(rs.getBigDecimal(1).longValue(), rs.getBigDecimal(2).longValue(), "uk.ac.ebi.aristotle.model." + tablename);
			result.add(refID);
		}
		rs.close();
		p_statement.close();
		
		return result;
	}
	
	/**
	 * Returns the given table or column name as a quoted identifier, folded to
	 * lower case the way the database folds unquoted names.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.toLowerCase(Locale.ROOT).replace("\"", "\"\"") + "\"";
	}
	
	/**
	 * Returns the given value as a double-quoted element of an array literal.
	 */
	private static String quoteArrayElement(String element) {
		return "\"" + element.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
	
	/**
	 * For each given ReferenceID, look for the tablename and key for which an swissprot
	 * reference is refered. Then find the swisprot reference and return the result.
	 */
	public static Vector findReferedSwissprotReferences(Connection connection,
												 		Vector referenceIDs) throws Exception {
		Vector result = new Vector();
		for (int i=0; i<referenceIDs.size(); i++) {
			ReferenceID referenceID = (ReferenceID)referenceIDs.elementAt(i);
			StringBuffer sql_statement = new StringBuffer("SELECT to_referenceid_0, to_referenceid_1, reference_tablename FROM Reference WHERE ReferenceID_0 = '");
			sql_statement.append(referenceID.getTimeValue());
			sql_statement.append("' AND ReferenceID_1 = '");
			sql_statement.append(referenceID.getRandomValue());
			sql_statement.append("';");

			PreparedStatement p_statement = connection.prepareStatement(sql_statement.toString());
			ResultSet rs = p_statement.executeQuery();
			while (rs.next()) {
				Array tablename_array = rs.getArray(3);
				Array referenceid_0_array = rs.getArray(1);
				Array referenceid_1_array = rs.getArray(2);
				ResultSet tablename_rs = tablename_array.getResultSet();
				ResultSet referenceid_0_rs = referenceid_0_array.getResultSet();
				ResultSet referenceid_1_rs = referenceid_1_array.getResultSet();
				while (tablename_rs.next() && referenceid_1_rs.next() && referenceid_0_rs.next()) {
					String tablename = tablename_rs.getString(2);
					if ( tablename.equals("SwissprotReference") ) {
						// add an SwissprotReference ID
						result.add(new ReferenceID(referenceid_0_rs.getLong(2), referenceid_1_rs.getLong(2), "uk.ac.ebi.aristotle.model." + tablename));
					}
				}
			}
			rs.close();
			p_statement.close();
		}
		return result;
	}

}
