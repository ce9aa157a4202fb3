package uk.ac.ebi.aristotle.util.sql;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

/**
 * This class defines an object that will contain all needed informations to translate java specific
 * information to Postgres
 *
 */
public class DatabaseOptions
{
	// information about the connection
	private String connectionString;
	private String userName;
	private String password;
	
	// names of the potential scripts
	private String schemaName;
	/**
	 * A null file or path means the setting is not configured.
	 */
	private String deleteFile=null;
	private String indexFile=null;
	private String dataPath=null;
	private String dropindexFile=null;
	private String analyseFile=null;
	
	private String tempPath=null;
	private String postprocessfile=null;
	
	/**
	 * Holds full class names; ClassTree compares them with Class.getName().
	 */
	private HashSet excludeClasses;
	
	// types requiring special settings
	private Vector complicatedType; // complicated types : any advanced types  
	                                // (type that cannot be mapped to a PostgreSQL atomic type)
	private HashMap translations; // map java type -> Vector of TypeTranslation objects
	/**
	 * Maps a Java class name to its database type; adding a name again replaces the earlier type.
	 */
	private HashMap simpleTypes; // atomic types which are not mapped to a PostGreSQL atomic type (eg : Date)
	
	// visibility settings
	private boolean publicFields = true;
	private boolean privateFields = false;
    private boolean protectedFields = true;
	
	// index settings
	private String defaultIndex = null;		  // type of index to be set for all columns 
	/**
	 * Two levels: class name, then a map from field name to index type.
	 */
	private HashMap indexMapping; 			  // map 'table/attribute' -> index type
    
    // large field settings
    private HashMap largeFields; //map each table to field and type for its large fields

	/**
	 * Every collection is created here and is never null; the connection settings and schema name
	 * stay null until set.
	 */
	public DatabaseOptions()
	{
		this.complicatedType = new Vector();
		this.translations = new HashMap();
		this.simpleTypes = new HashMap();
		this.indexMapping = new HashMap();
		this.excludeClasses = new HashSet();
        this.largeFields = new HashMap();
	}
	
	public void addComplicatedType(String nameclass)
	{
		// The Vector keeps duplicates; lookups compare against the full type name of a field.
		this.complicatedType.add(nameclass);	
	}
	
	/**
	* Method to add translation options for a specific field in a class
	* @param classname represents the name of the BO holding the unique key for the field
	* @param field represents the name of the field
	* @param javatype represents the java type 
	* @param complicatedclass represents the name of the external complicated class the field is referencing (if applicable)  
	* @param databaseType represents the expected type in PostgreSQL
	*/
	public void addTranslation(String classname, String field, String javatype, String complicatedclass, String databaseType)
	{
		// The Java type is not stored in the TypeTranslation; it only selects the list, which
		// keeps insertion order. ClassTree uses the first entry that matches class and field, so
		// later duplicates are ignored there.
		TypeTranslation tt = new TypeTranslation(classname, field, complicatedclass, databaseType);
		if(this.translations.containsKey(javatype))
		{
			Vector type = (Vector)this.translations.get(javatype);
			type.add(tt);
		}
		else
		{
			Vector type = new Vector();
			type.add(tt);
			this.translations.put(javatype, type);
		}
	}
	
	/**
	* Method to set the default type of index to be used for every column in
	* the PostgreSQL schema
	* @param indexType name of the index type
	*/
	public void setDefaultIndex(String indexType)
	{
		this.defaultIndex = indexType;
	}
	
	/**
	* Method to retrieve the default type of index to be used for every column in
	* the PostgreSQL schema
	* @return name of the index type or null if default index not set
	*/	
	public String getDefaultIndex()
	{
		return this.defaultIndex;
	}
	
	/**
	* Method to add index type for a specific attribute in a class to the Hash Map 
	* indexMapping. 
	* @param className 	name of the class (table) of attribute which should be indexed
	* @param field		    name of the attribute which should be indexed
	* @param indexType	type of the index used on the field   
	*/	
	public void addIndexMapping(String className, String field, String indexType)
	{
		// Creates the inner map on first use; a later call for the same field replaces its index
		// type.
		if (!this.indexMapping.containsKey(className))
		{
			this.indexMapping.put(className, new HashMap());
		}
	  	HashMap mapping = (HashMap) this.indexMapping.get(className);
		mapping.put(field, indexType);
	}
	
	/**
	* Method to retrieve all the table label for which an index type other than the default one
	* has been specified 
	* @return an ArrayList containing all the table label for which index has been specified
	*/	
	public ArrayList getIndexMappingClasses()
	{
	  	 // Returns a copy of the keys, so changing the list does not affect these options.
	  	 return new ArrayList(this.indexMapping.keySet());
	}
	
	/**
	* Method to retrieve the HashMap containing all the attribute for a specific table 
	* label for which an index type other than the default one has been specified 
	* @return an HashMap containing the attribute for which index has been specified
	*/	
	public HashMap getIndexMapping(String className)
	{
	  	// Returns the stored inner map when one exists; otherwise returns a fresh empty map, and
	  	// anything put into that is not kept.
	  	HashMap table = (HashMap)this.indexMapping.get(className);
    	// return empty HashMap if there was not mapping registered
    	return (table==null ? new HashMap() : table);
	}	

	/**
	* Method to retrieve all translation options
	* @return An HashMap contains translation options
	*/
	public HashMap getTranslations()
	{
		// Returns the live map; each value is a Vector of TypeTranslation objects.
		return this.translations;	
	}
	
	/**
	* Method to add an atomic java type that cannot be mapped to a PostgreSQL one. When building a new
	* schema, for each enrty in the simpleTypes collection, a new type will be created in PostGreSQL
	* This type will only have the same name as the corresponding Java class and won't have any attributes
	* @param javaType name of the java class
	*/
	public void addSimpleType(String javaType, String databaseType)
	{
		this.simpleTypes.put(javaType, databaseType);	
	}
	
	public HashMap getSimpleTypes()
	{
		return this.simpleTypes;	
	}
	
	public HashSet getExcludeClasses()
	{
		// Returns the live set, so additions here also exclude classes.
		return this.excludeClasses;	
	}
	
	public void addExcludeClass(String className)
	{
		this.excludeClasses.add(className);	
	}
		
	/**
	* Method to get the connection string
	* @return A String representing all informations required to connect
	*/
	public String getConnectionString()
	{
		return this.connectionString;	
	}
	
	public String getUserName()
	{
		return this.userName;	
	}
	
	public String getPassword()
	{
		return this.password;	
	}
	
	public String getSchemaName()
	{
		return this.schemaName;	
	}

	public void setSchemaName(String schemaName)
	{
		this.schemaName = schemaName;
	}

	public String getDeleteFile()
	{
		return this.deleteFile;	
	}

	public String getIndexFile()
	{
		return this.indexFile;
	}
		
	public Vector getComplicatedTypes()
	{
		return this.complicatedType;
	}
	
	public boolean getPublicFields()
	{
		return this.publicFields;	
	}
	
	public boolean getPrivateFields()
	{
		return this.privateFields;	
	}
	
	public boolean getProtectedFields()
	{
		return this.protectedFields;	
	}
		
	public void setConnectionString(String path)
	{
		this.connectionString = path;
	}
	
	public void setUserName(String username)
	{
		this.userName = username;	
	}
	
	public void setPassword(String password)
	{
		this.password = password;	
	}
	
	public void setDeleteFile(String fileName)
	{
		this.deleteFile = fileName;	
	}

	public void setIndexFile(String fileName)
	{
		this.indexFile = fileName;	
	}	
	
	public String getDataPath(){
	  return this.dataPath;
	}
	
	public void setDataPath(String dataPath){
	  this.dataPath=dataPath;
	}

	public String getTempPath(){
	  return this.tempPath;
	}
	
	public void setTempPath(String tempPath){
	  this.tempPath=tempPath;
	}
	
	public String getPostProcessFile(){
	  return this.postprocessfile;
	}
	
	public void setPostProcessFile(String postprocessfile){
	  this.postprocessfile=postprocessfile;
	}
    
    /**
     * for a given BO name, returns a map of all those fields which are known
     * to be large. Map is empty if class is not known.
     * @param className: name of the BO for which we want to find out all large fields. 
     * @return Map with the large field names as keys and their database types as values
     */
    public HashMap getLargeFields(String className){
      // Same rule as getIndexMapping: the stored map if present, otherwise a fresh empty map that
      // is not kept.
      HashMap knownFields=(HashMap) this.largeFields.get(className);
      // return empty HashMap if there was not mapping registered
      return (knownFields==null ? new HashMap() : knownFields);
    }
    
    /**
     * registers for later the field has been found to be large.
     * @param className: name of the class field
     * @param field: name of the field
     * @param dbType: type associated with field
     */
    public void addLargeField(String className, String field, String dbType){
      HashMap knownFields=(HashMap)this.largeFields.get(className);
      if (knownFields==null) {
        knownFields=new HashMap();
        this.largeFields.put(className,knownFields);
      }
      // The first registered type for a field wins and later types are ignored, unlike
      // addIndexMapping, which replaces.
      if (!knownFields.containsKey(field)){
        knownFields.put(field,dbType);
      }
    }
	
	
	public boolean existsDeleteFile()
	{
		// Only null counts as unset; any other name returns true.
		if (this.deleteFile == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public void setFieldsVisibility(boolean pub, boolean pri, boolean pro)
	{
		// Argument order is public, private, protected.
		this.publicFields = pub;
		this.privateFields = pri;
		this.protectedFields = pro;
	}
	
	public String getDropIndexFile()
	{
	  return this.dropindexFile;
	}
	
	public void setDropIndexFile(String dropindexFile)
	{
	  this.dropindexFile = dropindexFile;
	}

	public String getAnalyseFile()
	{
	  return this.analyseFile;
	}
	
	public void setAnalyseFile(String analyseFile)
	{
	  this.analyseFile = analyseFile;
	}
	
	
}
