/*
 * Reads an XML options file with SAX and records what it finds in a single DatabaseOptions
 * instance, which is created before parsing and returned by getDatabaseOptions. The constructor
 * parses at once, so a missing file or a SAX error surfaces from the constructor. The nested
 * handler keeps a stack of tag bytes for the open elements. On each element start it walks that
 * stack from the root, which must be model2postgres, and uses the second tag to pick a block
 * method. Several blocks use the third tag to choose what to record, always from the attributes of
 * the element that just started.
 */
package uk.ac.ebi.aristotle.util.sql;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Specify options for the generation of the postgres SQL.
 * An object of this class is an XML SAX parser. It will
 * parse an input XML file and fill a DatabaseOptions field.
 */
public class PostgresOptions {

	/**
	 * Filled by the nested handler, which writes through this private field directly.
	 */
	private DatabaseOptions databaseOptions;

	/**
	 * Constructor.
	 * @param infile File. The input XML file.
	 */
	public PostgresOptions(File infile) throws Exception {
		databaseOptions = new DatabaseOptions();
		this.parse(infile);
	}

	/**
	 * Utility method for calling the SAX parser on the input file.
	 * @param infile File. The input XML file.
	 */
	private void parse(File infile) throws Exception {

		// This sets the system property for the whole JVM; XMLReaderFactory.createXMLReader reads
		// it to choose the parser class to instantiate.
		System.setProperty("org.xml.sax.driver", "org.apache.xerces.parsers.SAXParser");

		// Checked before the parser is built, so a missing file surfaces as a
		// FileNotFoundException naming the file rather than as a SAX error.
		if (!infile.exists()) {
			throw new FileNotFoundException(infile.toString());
		}

		XMLReader parser = XMLReaderFactory.createXMLReader();
		// do not resolve external entities
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		// The handler keeps a reference to this object so its block methods can write into
		// databaseOptions.
		OptionsContentHandler och = new OptionsContentHandler(this);
		parser.setContentHandler(och);

		try {
			// The file's path string is passed as the system identifier, from which the parser
			// opens the input.
			parser.parse(new InputSource(infile.toString()));
		}
		catch (SAXException e) {  
			e.printStackTrace();
			// The full stack trace goes only to standard error; the rethrown exception keeps just
			// the original exception's message.
			throw new SAXException("Error in the options file: " +e.getMessage());
		}

	}

	/**
	 * SAX parser for the XML options file for the OM->OR mapping.
	 */
	public static class OptionsContentHandler extends DefaultHandler {

		/**
		 * Stack of tag bytes for the currently open elements, with the root first; an element name
		 * that parseName does not know is pushed as null.
		 */
		private LinkedList linkedList;
		/**
		 * Working copy of the stack for one startElement call; getNextElement consumes it from the
		 * front, so each block sees only the tags below the one that chose it.
		 */
		private LinkedList tempList;

		/**
		 * Each element name maps to a byte tag, and those bytes are the case labels of the block
		 * methods' switch statements.
		 */
		private final static String TOKEN_MODEL2POSTGRES = "model2postgres";
		private final static byte TAG_MODEL2POSTGRES = 0;
		
		private final static String TOKEN_CONNECTION = "connection";
		private final static byte TAG_CONNECTION = 1;

		private final static String TOKEN_INCLUDE = "include";
		private final static byte TAG_INCLUDE = 2;

		private final static String TOKEN_PACKAGE = "package";
		private final static byte TAG_PACKAGE = 3;

		private final static String TOKEN_PATH = "path";
		private final static byte TAG_PATH = 4;

		private final static String TOKEN_NAME = "name";
		private final static byte TAG_NAME = 5;

		private final static String TOKEN_USERNAME = "username";
		private final static byte TAG_USERNAME = 6;

		private final static String TOKEN_PASSWORD = "password";
		private final static byte TAG_PASSWORD = 7;

		private final static String TOKEN_VISIBILITY = "visibility";
		private final static byte TAG_VISIBILITY = 8;

		private final static String TOKEN_FIELD = "field";
		private final static byte TAG_FIELD = 9;

		private final static String TOKEN_TYPEDEFINITION = "typedefinition";
		private final static byte TAG_TYPEDEFINITION = 10;

		private final static String TOKEN_DEFINE = "define";
		private final static byte TAG_DEFINE = 11;

		private final static String TOKEN_CLASS = "class";
		private final static byte TAG_CLASS = 12;

		private final static String TOKEN_TYPETRANSLATION = "typetranslation";
		private final static byte TAG_TYPETRANSLATION = 13;

		private final static String TOKEN_USERTYPE = "usertype";
		private final static byte TAG_USERTYPE = 14;

		private final static String TOKEN_INDEXFILE = "indexfile";
		private final static byte TAG_INDEXFILE = 15;

		private final static String TOKEN_DELETEFILE = "deletefile";
		private final static byte TAG_DELETEFILE = 16;

		private final static String TOKEN_INDEX = "index";
		private final static byte TAG_INDEX = 17;

		private final static String TOKEN_DEFAULT = "default";
		private final static byte TAG_DEFAULT = 18;

		private final static String TOKEN_JAVATYPE = "javatype";
		private final static byte TAG_JAVATYPE = 19;

		private final static String TOKEN_POSTGRESTYPE = "postgrestype";
		private final static byte TAG_POSTGRESTYPE = 20;

		private final static String TOKEN_DROPINDEXFILE = "dropindexfile";
		private final static byte TAG_DROPINDEXFILE = 21;

		private final static String TOKEN_ANALYSEFILE = "analysefile";
		private final static byte TAG_ANALYSEFILE = 22;

		private final static String TOKEN_DATAPATH = "datapath";
		private final static byte TAG_DATAPATH = 23;

		/**
		 * The element matched by this token is named tempdir.
		 */
		private final static String TOKEN_TEMPPATH = "tempdir";
		private final static byte TAG_TEMPATH = 24;

		private final static String TOKEN_EXCLUDE = "exclude";
		private final static byte TAG_EXCLUDE = 25;

		private final static String TOKEN_POSTPROCESS = "postprocessfile";
		private final static byte TAG_POSTPROCESS = 26;

		/**
		 * Returned when no deeper tag exists or the tag is unknown; it matches no case label, so
		 * each switch reaches default.
		 */
		private final static byte NO_ELEMENT = -1; 

		/**
		 * Last non-null path attribute seen under include; it persists across elements, so a
		 * package or class element without its own path is recorded under the most recent one.
		 */
		private String path;

		private final PostgresOptions postgresOptions;

		public OptionsContentHandler(PostgresOptions postgresOptions) {
			this.postgresOptions = postgresOptions;
			linkedList = new LinkedList();
			tempList = new LinkedList();
			path = null;
		}

		/**
		 * The tag is pushed before parseData runs, so the new element is last on the stack when
		 * the stack is walked.
		 */
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
			linkedList.add(parseName(localName));
			parseData(atts);
		}

		/**
		 * Pops one entry per end tag, null entries for unknown names included, which keeps the
		 * stack depth in step with the element nesting.
		 */
		public void endElement(String namespaceURI, String localName, String qName) {
			linkedList.removeLast();
		}

		//this is the method where the real parsing occurs
		//it gets very complicated because each element is depending on a series
		//of previous elements - tags
		private void parseData(Attributes attributes) {
			// Copies the stack because getNextElement removes entries, while the real stack must
			// stay intact for the elements that follow.
			tempList = new LinkedList(linkedList);

			// Elements under any other root are ignored; an unknown root is a null entry here,
			// which equals no tag.
			Byte firstElement = (Byte)tempList.removeFirst();

			//model2postgres
			if(new Byte(TAG_MODEL2POSTGRES).equals(firstElement)) {  
				model2PostgresBlock(attributes);      	  	
			}     	}

		/**
		 * Unboxes the next tag; an empty list and an unknown element's null entry both yield
		 * NO_ELEMENT.
		 */
		private byte getNextElement() {
			if(tempList.isEmpty()) {
				return NO_ELEMENT;
			}
			
			Byte firstElement = (Byte)tempList.removeFirst();
			if (firstElement == null) {
				return NO_ELEMENT;
			}
			return firstElement;
		}

		//model2postgres block
		private void model2PostgresBlock(Attributes attributes) {
			// The second tag picks the block; when the started element is model2postgres itself
			// the list is already empty, so nothing is recorded.
			byte tag = getNextElement();
			switch(tag) {	 
				case TAG_CONNECTION:
					connectionBlock(attributes);
					break;
				case TAG_INCLUDE:
					includeBlock(attributes);
					break;
				case TAG_VISIBILITY:
					visibilityBlock(attributes);
					break;	  
				case TAG_TYPEDEFINITION:
					typeDefinitionBlock(attributes); 
				case TAG_TYPETRANSLATION:  
					typeTranslationBlock(attributes);  
					break;    
				case TAG_INDEXFILE:
					indexFileBlock(attributes);
					break;
				case TAG_DELETEFILE:
					deleteFileBlock(attributes);
					break;
				case TAG_INDEX:
					indexBlock(attributes);
					break;
				case TAG_DROPINDEXFILE:
					dropIndexFileBlock(attributes);
					break;
				case TAG_ANALYSEFILE:
					analyseFileBlock(attributes);
					break;
				case TAG_DATAPATH:
					dataPathBlock(attributes);
					break;
				case TAG_TEMPATH:
					tempPathBlock(attributes);
					break;
				case TAG_EXCLUDE:
					excludeBlock(attributes);
					break;
				case TAG_POSTPROCESS:
					postprocessBlock(attributes);
					break;
				default:
					break;      
			}
		}

		//connection block
		private void connectionBlock(Attributes attributes) {  
			// There is no getNextElement call, so this runs for the connection element and again
			// for any element nested in it, each time setting all three values from that element's
			// attributes; an absent attribute gives null.
			postgresOptions.databaseOptions.setConnectionString(attributes.getValue(TOKEN_PATH));  
			postgresOptions.databaseOptions.setUserName(attributes.getValue(TOKEN_USERNAME));  
			postgresOptions.databaseOptions.setPassword(attributes.getValue(TOKEN_PASSWORD));
		}
		
		//include block
		private void includeBlock(Attributes attributes) {  
			//get attributes
			String packagePath = attributes.getValue(TOKEN_PATH);  
			// For <include path="p"><package name="x"/></include>, the include start stores "p",
			// and the package start then calls addPackage("x", "p").
			if (packagePath != null) {
				path = packagePath;
			}
			// Called for every element under include, each time with that element's own path
			// attribute, which may be null on a nested package or class element.
			postgresOptions.databaseOptions.addPath(packagePath);  

			// A package or class element nested under include is recorded under the remembered
			// path; the include element itself reaches default here.
			byte tag = getNextElement();
			switch(tag) {	 
				case TAG_PACKAGE:
					postgresOptions.databaseOptions.addPackage(attributes.getValue(TOKEN_NAME), path);
					break;
				case TAG_CLASS:
					postgresOptions.databaseOptions.addClass(attributes.getValue(TOKEN_NAME), path);
					break;
				default:
					break;     
			}   
		}

		//exclude block
		private void excludeBlock(Attributes attributes) {  
			// Only a class element directly under exclude records a name; the exclude element
			// itself records nothing.
			byte tag = getNextElement();
			switch(tag) {	 
				case TAG_CLASS:
					String className = attributes.getValue(TOKEN_NAME);
					postgresOptions.databaseOptions.addExcludeClass(className);
					break;
				default:
					break;     
			}   
		}

		//visibility block
		private void visibilityBlock(Attributes attributes) {  
			// The field attribute is compared case-insensitively with public, protected and
			// private, and each value passes a different flag triple to setFieldsVisibility.
			String visibility = attributes.getValue(TOKEN_FIELD);
			if(visibility.equalsIgnoreCase("public")) {
				postgresOptions.databaseOptions.setFieldsVisibility(true, false, false);  
			} 
			else if(visibility.equalsIgnoreCase("protected")) {
				postgresOptions.databaseOptions.setFieldsVisibility(true, false, true);  
			}
			else if(visibility.equalsIgnoreCase("private")) {
				postgresOptions.databaseOptions.setFieldsVisibility(true, true, true);  
			}
			else {
				// if visibility is not recognized then choose to get all fields
				postgresOptions.databaseOptions.setFieldsVisibility(false, false, false);  
			}
		}

		//type definition block
		private void typeDefinitionBlock(Attributes attributes) {
			// Only a define element directly under typedefinition records anything, namely its
			// class attribute.
			byte tag = getNextElement();
			switch(tag) {	 
				case TAG_DEFINE:
					postgresOptions.databaseOptions.addComplicatedType(attributes.getValue(TOKEN_CLASS));  
					break;
				default:
					break;     
      		}
		}

		//type translation block
		private void typeTranslationBlock(Attributes attributes) {  
			byte tag = getNextElement();
			switch(tag) {	 
				case TAG_DEFINE:
					String className = attributes.getValue(TOKEN_CLASS);
					String javaType = attributes.getValue(TOKEN_JAVATYPE);  
					String postgresType = attributes.getValue(TOKEN_POSTGRESTYPE);
					String field = attributes.getValue(TOKEN_FIELD);
					String userType = attributes.getValue(TOKEN_USERTYPE);
					// Without a class attribute the define becomes a plain Java-to-Postgres type
					// pair; with one, the class, field, Java type, user type and Postgres type all
					// go to addTranslation.
					if(className == null) {
						postgresOptions.databaseOptions.addSimpleType(javaType, postgresType);  
					} else {
						postgresOptions.databaseOptions.addTranslation(className, field, javaType, userType, postgresType);  
					}
					break;
				default:
					break;     
      		}

		}

		//index block
		private void indexBlock(Attributes attributes) {  
			byte tag = getNextElement();
			switch(tag) {	 
				// A default element passes its index attribute to setDefaultIndex; a define
				// element maps one class and field to the index type in that same attribute.
				case TAG_DEFAULT:
					postgresOptions.databaseOptions.setDefaultIndex(attributes.getValue(TOKEN_INDEX));  
					break;
				case TAG_DEFINE:
					String className = attributes.getValue(TOKEN_CLASS);
					String fieldName = attributes.getValue(TOKEN_FIELD);
					String indexType = attributes.getValue(TOKEN_INDEX);
					postgresOptions.databaseOptions.addIndexMapping(className, fieldName, indexType);  
					break;
				default:
					break;     
      		}

		}

		//delete file for postgres options
		private void deleteFileBlock(Attributes attributes) {  	
			// This and the single-value blocks below take the name attribute of the element
			// directly under model2postgres; they read no deeper tag, so they also take it from
			// any element nested inside.
			postgresOptions.databaseOptions.setDeleteFile(attributes.getValue(TOKEN_NAME));
		}

		//index file for postgres options
		private void indexFileBlock(Attributes attributes) {  
			postgresOptions.databaseOptions.setIndexFile(attributes.getValue(TOKEN_NAME));
		}

		//drop index file for postgres options
		private void dropIndexFileBlock(Attributes attributes) {  
			postgresOptions.databaseOptions.setDropIndexFile(attributes.getValue(TOKEN_NAME));
		}

		//analyse file for postgres options
		private void analyseFileBlock(Attributes attributes) {  
			postgresOptions.databaseOptions.setAnalyseFile(attributes.getValue(TOKEN_NAME));
		}

		//data path for postgres options
		private void dataPathBlock(Attributes attributes) {  
			postgresOptions.databaseOptions.setDataPath(attributes.getValue(TOKEN_NAME));
		}

		//tempPath for postgres options
		private void tempPathBlock(Attributes attributes) {  
			postgresOptions.databaseOptions.setTempPath(attributes.getValue(TOKEN_NAME));
		}

		//post process file for postgres options
		private void postprocessBlock(Attributes attributes) {  
			postgresOptions.databaseOptions.setPostProcessFile(attributes.getValue(TOKEN_NAME));
		}

		//Compares a String with the known tokens and returns the appropriate byte
		//otherwise null is returned
		private Byte parseName(String localName) {
			// Compares the local name case-sensitively against each token in turn and returns the
			// first match.
			if(localName.equals(TOKEN_MODEL2POSTGRES)) {
				return new Byte(TAG_MODEL2POSTGRES);
			}
			if(localName.equals(TOKEN_CONNECTION)) {
				return new Byte(TAG_CONNECTION);
			}
			if(localName.equals(TOKEN_INCLUDE))	{
				return new Byte(TAG_INCLUDE);
			}
			if(localName.equals(TOKEN_PACKAGE))	{
				return new Byte(TAG_PACKAGE);    
			}
			if(localName.equals(TOKEN_PATH)) {
				return new Byte(TAG_PATH);
			}
			if(localName.equals(TOKEN_NAME)) {
				return new Byte(TAG_NAME);
			}
			if(localName.equals(TOKEN_USERNAME)) {
				return new Byte(TAG_USERNAME);
			}
			if(localName.equals(TOKEN_PASSWORD)) {
				return new Byte(TAG_PASSWORD);
			}
			if(localName.equals(TOKEN_VISIBILITY)) {
				return new Byte(TAG_VISIBILITY);
			}
			if(localName.equals(TOKEN_FIELD)) {
				return new Byte(TAG_FIELD);        
			}	
			if(localName.equals(TOKEN_TYPEDEFINITION)) {
				return new Byte(TAG_TYPEDEFINITION);        
			}	
			if(localName.equals(TOKEN_DEFINE)) {
				return new Byte(TAG_DEFINE);        
			}	
			if(localName.equals(TOKEN_CLASS)) {
				return new Byte(TAG_CLASS);           
			}	
			if(localName.equals(TOKEN_TYPETRANSLATION)) {
				return new Byte(TAG_TYPETRANSLATION);           
			}	
			if(localName.equals(TOKEN_USERTYPE)) {
				return new Byte(TAG_USERTYPE);        
			}	
			if(localName.equals(TOKEN_INDEXFILE)) {
				return new Byte(TAG_INDEXFILE);        
			}	        	
			if(localName.equals(TOKEN_DELETEFILE)) {
				return new Byte(TAG_DELETEFILE);           
			}	        	          	
			if(localName.equals(TOKEN_INDEX)) {
				return new Byte(TAG_INDEX);        
			}	         	
			if(localName.equals(TOKEN_DEFAULT)) {
				return new Byte(TAG_DEFAULT);           
			}	           	
			if(localName.equals(TOKEN_POSTGRESTYPE))	{
				return new Byte(TAG_POSTGRESTYPE);        
			}	           	
			if(localName.equals(TOKEN_JAVATYPE)) {
				return new Byte(TAG_JAVATYPE);        
			}	          	
			if(localName.equals(TOKEN_DROPINDEXFILE)) {
				return new Byte(TAG_DROPINDEXFILE);        
			}	        	          	
			if(localName.equals(TOKEN_ANALYSEFILE)) {
				return new Byte(TAG_ANALYSEFILE);        
			}	        	
			if(localName.equals(TOKEN_DATAPATH)) {
				return new Byte(TAG_DATAPATH);        
			}	        	
			if(localName.equals(TOKEN_TEMPPATH)) {
				return new Byte(TAG_TEMPATH);        
			}	        	
			if(localName.equals(TOKEN_EXCLUDE)) {
				return new Byte(TAG_EXCLUDE);        
			}	        	
			if(localName.equals(TOKEN_POSTPROCESS)) {
				return new Byte(TAG_POSTPROCESS);        
			} else {
				// The unknown name is reported on standard error and pushed as null, and
				// getNextElement and parseData treat that null as matching no tag.
				System.err.println("not found: " +localName);
				return null;
			}
		}

	}

	/**
	 * Getting the options in the XML file in the format of a DatabaseOptions object.
	 * @return DatabaseOptions
	 */
	public DatabaseOptions getDatabaseOptions() {
		// Returns the same instance the handler filled during construction.
		return databaseOptions;
	}

}
