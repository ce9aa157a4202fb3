/*
 * Reads an XML options file with SAX and fills one DatabaseOptions object with connection details,
 * field visibility, type mappings, large fields, index settings, excluded classes and several file
 * paths. The constructor creates the options object and parses straight away, so
 * getDatabaseOptions returns what the parse produced, or the constructor throws. The inner content
 * handler keeps a stack of tag bytes for the open elements. At each start tag it copies that stack
 * and checks that the root is model2database. It then consumes the second tag and, where needed,
 * the third, to choose the setter that receives the current element's attributes. Elements under
 * any other root are ignored.
 */
package uk.ac.ebi.aristotle.util.sql;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/****************************************
 * A class to parse a file of database
 * options.
 ***************************************/
public class DatabaseOptionsParser {
    /**
     * The handler is a non-static inner class and writes to this field directly during parsing, so
     * the field must exist before parse runs.
     */
    private DatabaseOptions databaseOptions;

    public DatabaseOptionsParser(File infile) throws SAXException, IOException {
        // Created before parse is called, because the handler's callbacks start storing values
        // into it as soon as parsing begins.
        databaseOptions = new DatabaseOptions();
        parse(infile);
    }

    private void parse(File infile) throws IOException, SAXException {
        // force the Xerces SAX parser
        System.setProperty("org.xml.sax.driver", "org.apache.xerces.parsers.SAXParser");
        // Checked up front so that a missing file raises FileNotFoundException naming the path,
        // rather than a parser error.
        if (!infile.exists()) {
            throw new FileNotFoundException(infile.toString());
        }
        // XMLReaderFactory consults the org.xml.sax.driver system property set just above, so the
        // Xerces class must be loadable or creation fails with a SAXException. The property is
        // JVM-wide and stays set after this method returns.
        XMLReader parser = XMLReaderFactory.createXMLReader();
        // External general and parameter entities are switched off, so entity references to
        // outside resources are not fetched while parsing.
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        OptionsContentHandler och = new OptionsContentHandler();
        parser.setContentHandler(och);
        try {
            // The file's path string is used as the InputSource's system identifier, and the
            // parser opens the document from it.
            parser.parse(new InputSource(infile.toString()));
        }
        catch (SAXException e) {
            e.printStackTrace();
            // When the SAXException wraps another exception, that exception's message is used;
            // otherwise the SAXException's own message is used. The stack trace is printed first,
            // and the exception that is thrown carries only this message text.
            Exception cause = e.getException();
            throw new SAXException("Error in the options file: "
                    + (cause != null ? cause.getMessage() : e.getMessage()));
        }
    }

    /**
     * gets the parsed database options
     */
    public DatabaseOptions getDatabaseOptions() {
        // Returns the same object the handler filled, not a copy.
        return databaseOptions;
    }


    /**********************************
     * Content Handler to parse options.
     *********************************/
    public class OptionsContentHandler extends DefaultHandler {
        /**
         * Stack of tag bytes for the currently open elements, root first. An unrecognised element
         * name is stored as a null entry, so the stack depth still matches the nesting depth.
         */
        private LinkedList linkedList = new LinkedList();
        /**
         * Working copy of the stack, consumed from the front by getNextElement while one start tag
         * is dispatched. It is replaced on every start tag so that the real stack is never
         * consumed.
         */
        private LinkedList tempList = new LinkedList();

	/**
	 * Each element name is paired with a distinct tag byte. Being compile-time constants, the tags
	 * can serve as switch case labels.
	 */
	private static final String TOKEN_MODEL2DATABASE = "model2database";
        private static final byte TAG_MODEL2DATABASE = (byte) 0;

	private static final String TOKEN_CONNECTION = "connection";
        private static final byte TAG_CONNECTION = (byte) 1;

	private static final String TOKEN_PACKAGE = "package";
        private static final byte TAG_PACKAGE = (byte) 3;

	private static final String TOKEN_PATH = "path";
        private static final byte TAG_PATH = (byte) 4;

	private static final String TOKEN_NAME = "name";
        private static final byte TAG_NAME = (byte) 5;

	private static final String TOKEN_USERNAME = "username";
        private static final byte TAG_USERNAME = (byte) 6;

	private static final String TOKEN_PASSWORD = "password";
        private static final byte TAG_PASSWORD = (byte) 7;

	private static final String TOKEN_VISIBILITY = "visibility";
        private static final byte TAG_VISIBILITY = (byte) 8;

	private static final String TOKEN_FIELD = "field";
        private static final byte TAG_FIELD = (byte) 9;

	private static final String TOKEN_TYPEDEFINITION = "typedefinition";
        private static final byte TAG_TYPEDEFINITION = (byte) 10;

	private static final String TOKEN_DEFINE = "define";
        private static final byte TAG_DEFINE = (byte) 11;

	private static final String TOKEN_CLASS = "class";
        private static final byte TAG_CLASS = (byte) 12;

	private static final String TOKEN_TYPETRANSLATION = "typetranslation";
        private static final byte TAG_TYPETRANSLATION = (byte) 13;

	private static final String TOKEN_USERTYPE = "usertype";
        private static final byte TAG_USERTYPE = (byte) 14;

	private static final String TOKEN_INDEXFILE = "indexfile";
        private static final byte TAG_INDEXFILE = (byte) 15;

	private static final String TOKEN_DELETEFILE = "deletefile";
        private static final byte TAG_DELETEFILE = (byte) 16;

	private static final String TOKEN_INDEX = "index";
        private static final byte TAG_INDEX = (byte) 17;

	private static final String TOKEN_DEFAULT = "default";
        private static final byte TAG_DEFAULT = (byte) 18;

	private static final String TOKEN_JAVATYPE = "javatype";
        private static final byte TAG_JAVATYPE = (byte) 19;

	private static final String TOKEN_DATABASETYPE = "databasetype";
        private static final byte TAG_DATABASETYPE = (byte) 20;

	private static final String TOKEN_DROPINDEXFILE = "dropindexfile";
        private static final byte TAG_DROPINDEXFILE = (byte) 21;

	private static final String TOKEN_ANALYSEFILE = "analysefile";
        private static final byte TAG_ANALYSEFILE = (byte) 22;

	private static final String TOKEN_DATAPATH = "datapath";
        private static final byte TAG_DATAPATH = (byte) 23;

	private static final String TOKEN_TEMPPATH = "tempdir";
        private static final byte TAG_TEMPATH = (byte) 24;

	private static final String TOKEN_EXCLUDE = "exclude";
        private static final byte TAG_EXCLUDE = (byte) 25;

	private static final String TOKEN_POSTPROCESS = "postprocessfile";
        private static final byte TAG_POSTPROCESS = (byte) 26;

	private static final String TOKEN_TABLESPACE = "tablespace";
        private static final byte TAG_TABLESPACE = (byte) 27;

	private static final String TOKEN_LARGEFIELDS = "largefields";
        private static final byte TAG_LARGEFIELDS = (byte) 28;

	private static final String TOKEN_SCHEMA = "schema";
        private static final byte TAG_SCHEMA = (byte) 29;

	// for when we're out of elements in the list
        private static final byte NO_ELEMENT = (byte) -1;
	private String path = null;

        /**
         * Pushes this element's tag before dispatching, so parseData sees the full path including
         * this element; the attributes passed on belong to this element only.
         */
        public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
            linkedList.add(parseName(localName));
            parseData(atts);
        }

        /**
         * Pops one entry per end tag to match the push in startElement, including null entries for
         * unknown names, so the stack stays balanced.
         */
        public void endElement(String namespaceURI, String localName, String qName) {
            linkedList.removeLast();
        }

        /**
         * The copy is never empty here because startElement has just pushed an entry. Example: for
         * <model2database><connection path=…/>, the copy is [0, 1]; removing 0 matches the root,
         * and the remaining 1 sends the connection element's attributes to connectionBlock. For a
         * different or unknown root, equals fails and nothing is dispatched.
         */
        private void parseData(Attributes attributes) {
            tempList = new LinkedList(linkedList);
            if (new Byte(TAG_MODEL2DATABASE).equals(tempList.removeFirst())) {
                model2DatabaseBlock(attributes);
            }
        }

        /**
         * Returns NO_ELEMENT both when the path is used up and when the next entry is null for an
         * unknown name. NO_ELEMENT matches no case label, so callers then do nothing.
         */
        private byte getNextElement() {
            if (tempList.isEmpty()) {
                return NO_ELEMENT;
            }
            Byte firstElement = (Byte) tempList.removeFirst();
            return firstElement == null ? NO_ELEMENT : firstElement.byteValue();
        }

        /**
         * Dispatches on the second-level element. For the model2database element itself the path
         * is already used up, so NO_ELEMENT falls through every case. Known second-level tags with
         * no case here, such as tablespace, are parsed but ignored. The connection, visibility and
         * file-name handlers do not look any deeper, so they also run for elements nested below
         * their second-level element, using those elements' attributes.
         */
        private void model2DatabaseBlock(Attributes attributes) {
            byte tag = getNextElement();
            switch (tag) {
                case (TAG_CONNECTION) : {
                    connectionBlock(attributes);
                    break;
                }
                case (TAG_VISIBILITY) : {
                    visibilityBlock(attributes);
                    break;
                }
                case (TAG_TYPEDEFINITION) : {
                    typeDefinitionBlock(attributes);
                    break;
                }
                case (TAG_TYPETRANSLATION) : {
                    typeTranslationBlock(attributes);
                    break;
                }
                case (TAG_LARGEFIELDS) : {
                    largeFieldsBlock(attributes);
                    break;
                }
                case (TAG_INDEX) : {
                    indexBlock(attributes);
                    break;
                }
                case (TAG_INDEXFILE) : {
                    indexFileBlock(attributes);
                    break;
                }
                case (TAG_DELETEFILE) : {
                    deleteFileBlock(attributes);
                    break;
                }
                case (TAG_DROPINDEXFILE) : {
                    dropIndexFileBlock(attributes);
                    break;
                }
                case (TAG_ANALYSEFILE) : {
                    analyseFileBlock(attributes);
                    break;
                }
                case (TAG_DATAPATH) : {
                    dataPathBlock(attributes);
                    break;
                }
                case (TAG_TEMPATH) : {
                    tempPathBlock(attributes);
                    break;
                }
                case (TAG_EXCLUDE) : {
                    excludeBlock(attributes);
                    break;
                }
                case (TAG_POSTPROCESS) : {
                    postprocessBlock(attributes);
                    break;
                }
            }
        }

        /**
         * Reads the path, username, password and schema attributes. Attributes.getValue returns
         * null for an absent name, so any missing attribute reaches its setter as null.
         */
        private void connectionBlock(Attributes attributes) {
            databaseOptions.setConnectionString(attributes.getValue(TOKEN_PATH));
            databaseOptions.setUserName(attributes.getValue(TOKEN_USERNAME));
            databaseOptions.setPassword(attributes.getValue(TOKEN_PASSWORD));
            databaseOptions.setSchemaName(attributes.getValue(TOKEN_SCHEMA));
        }

        /**
         * Only a class element directly under exclude adds an entry; the exclude element itself
         * yields NO_ELEMENT and adds nothing.
         */
        private void excludeBlock(Attributes attributes) {
            byte taggy = getNextElement();
            switch (taggy) {
                case (TAG_CLASS) : {
                    String className = attributes.getValue(TOKEN_NAME);
                    databaseOptions.addExcludeClass(className);
                    break;
                }
            }

        }

        /**
         * Compares the field attribute case-insensitively. public gives (true, false, false),
         * protected gives (true, false, true), private gives (true, true, true), and any other
         * value gives (false, false, false). The attribute must be present, because its value is
         * dereferenced without a null check.
         */
        private void visibilityBlock(Attributes attributes) {
            String visibility = attributes.getValue(TOKEN_FIELD);
            if (visibility.equalsIgnoreCase("public")) {
                databaseOptions.setFieldsVisibility(true, false, false);
            }
            else {
                if (visibility.equalsIgnoreCase("protected")) {
                    databaseOptions.setFieldsVisibility(true, false, true);
                }
                else {
                    if (visibility.equalsIgnoreCase("private")) {
                        databaseOptions.setFieldsVisibility(true, true, true);
                    }
                    else {
                        databaseOptions.setFieldsVisibility(false, false, false);
                    }
                }
            }
        }

        /**
         * Registers the class attribute of each define element under typedefinition; the
         * typedefinition element itself and any other child are ignored.
         */
        private void typeDefinitionBlock(Attributes attributes) {
            byte taggy = getNextElement();
            switch (taggy) {
                case (TAG_DEFINE) : {
                    databaseOptions.addComplicatedType(attributes.getValue(TOKEN_CLASS));
                    break;
                }
            }
        }

        /**
         * A define without a class attribute records a plain java-type to database-type pair
         * through addSimpleType. A define with a class records a translation for that class and
         * field, also passing usertype. The variable postgresType holds the databasetype
         * attribute.
         */
        private void typeTranslationBlock(Attributes attributes) {
            byte taggy = getNextElement();
            switch (taggy) {
                case (TAG_DEFINE) : {
                    String className = attributes.getValue(TOKEN_CLASS);
                    String javaType = attributes.getValue(TOKEN_JAVATYPE);
                    String postgresType = attributes.getValue(TOKEN_DATABASETYPE);
                    String field = attributes.getValue(TOKEN_FIELD);
                    String userType = attributes.getValue(TOKEN_USERTYPE);
                    if (className == null) {
                        databaseOptions.addSimpleType(javaType, postgresType);
                    }
                    else {
                        databaseOptions.addTranslation(className, field, javaType, userType, postgresType);
                    }
                    break;
                }
            }
        }

        /**
         * Define elements without a class attribute are skipped silently. For the others, field
         * and databasetype may still be null when passed on.
         */
        private void largeFieldsBlock(Attributes attributes) {
            byte taggy = getNextElement();
            switch (taggy) {
                case (TAG_DEFINE) : {
                    String className = attributes.getValue(TOKEN_CLASS);
                    String field = attributes.getValue(TOKEN_FIELD);
                    String dbType = attributes.getValue(TOKEN_DATABASETYPE);
                    if (className != null) {
                        databaseOptions.addLargeField(className, field, dbType);
                    }
                    break;
                }
            }
        }

        /**
         * A define child maps a class and field to the value of its index attribute. A default
         * child sets a single default value from the same index attribute.
         */
        private void indexBlock(Attributes attributes) {
            byte taggy = getNextElement();
            switch (taggy) {
                case (TAG_DEFINE) : {
                    String className = attributes.getValue(TOKEN_CLASS);
                    String fieldName = attributes.getValue(TOKEN_FIELD);
                    String indexType = attributes.getValue(TOKEN_INDEX);
                    databaseOptions.addIndexMapping(className, fieldName, indexType);
                    break;
                }
                case (TAG_DEFAULT) : {
                    databaseOptions.setDefaultIndex(attributes.getValue(TOKEN_INDEX));
                    break;
                }
            }
        }

        /**
         * This handler and the file and path handlers below each pass the element's name
         * attribute, or null if it is absent, to one options setter.
         */
        private void deleteFileBlock(Attributes attributes) {
            databaseOptions.setDeleteFile(attributes.getValue(TOKEN_NAME));
        }

        private void indexFileBlock(Attributes attributes) {
            databaseOptions.setIndexFile(attributes.getValue(TOKEN_NAME));
        }

        private void dropIndexFileBlock(Attributes attributes) {
            databaseOptions.setDropIndexFile(attributes.getValue(TOKEN_NAME));
        }

        private void analyseFileBlock(Attributes attributes) {
            databaseOptions.setAnalyseFile(attributes.getValue(TOKEN_NAME));
        }

        private void dataPathBlock(Attributes attributes) {
            databaseOptions.setDataPath(attributes.getValue(TOKEN_NAME));
        }

        private void tempPathBlock(Attributes attributes) {
            databaseOptions.setTempPath(attributes.getValue(TOKEN_NAME));
        }

        private void postprocessBlock(Attributes attributes) {
            databaseOptions.setPostProcessFile(attributes.getValue(TOKEN_NAME));
        }

        /**
         * Maps a local name to its tag by exact, case-sensitive comparison, so Connection with a
         * capital C is not matched. An unmatched name is reported on standard error and yields
         * null, which startElement still pushes so that the pop in endElement stays aligned.
         */
        private Byte parseName(String localName) {
	    if ( localName.equals( TOKEN_CLASS ) ) {
		return new Byte( TAG_CLASS );
	    }
	    else if ( localName.equals( TOKEN_CONNECTION ) ) {
		return new Byte( TAG_CONNECTION );
	    }
	    else if ( localName.equals( TOKEN_DELETEFILE ) ) {
		return new Byte( TAG_DELETEFILE );
	    }
	    else if ( localName.equals( TOKEN_DEFAULT ) ) {
		return new Byte( TAG_DEFAULT );
	    }
	    else if ( localName.equals( TOKEN_DEFINE ) ) {
		return new Byte( TAG_DEFINE );
	    }
	    else if ( localName.equals( TOKEN_FIELD ) ) {
		return new Byte( TAG_FIELD );
	    }
	    else if ( localName.equals( TOKEN_INDEXFILE ) ) {
		return new Byte( TAG_INDEXFILE );
	    }
	    else if ( localName.equals( TOKEN_INDEX ) ) {
		return new Byte( TAG_INDEX );
	    }
	    else if ( localName.equals( TOKEN_MODEL2DATABASE ) ) {
		return new Byte( TAG_MODEL2DATABASE );
	    }
	    else if ( localName.equals( TOKEN_NAME ) ) {
		return new Byte( TAG_NAME );
	    }
	    else if ( localName.equals( TOKEN_PACKAGE ) ) {
		return new Byte( TAG_PACKAGE );
	    }
	    else if ( localName.equals( TOKEN_PASSWORD ) ) {
		return new Byte( TAG_PASSWORD );
	    }
	    else if ( localName.equals( TOKEN_PATH ) ) {
		return new Byte( TAG_PATH );
	    }
	    else if ( localName.equals( TOKEN_TYPEDEFINITION ) ) {
		return new Byte( TAG_TYPEDEFINITION );
	    }
	    else if ( localName.equals( TOKEN_TYPETRANSLATION ) ) {
		return new Byte( TAG_TYPETRANSLATION );
	    }
	    else if ( localName.equals( TOKEN_USERNAME ) ) {
		return new Byte( TAG_USERNAME );
	    }
	    else if ( localName.equals( TOKEN_USERTYPE ) ) {
		return new Byte( TAG_USERTYPE );
	    }
	    else if ( localName.equals( TOKEN_VISIBILITY ) ) {
		return new Byte( TAG_VISIBILITY );
	    }
	    else if ( localName.equals( TOKEN_DATABASETYPE ) ) {
		return new Byte( TAG_DATABASETYPE );
	    }
	    else if ( localName.equals( TOKEN_JAVATYPE ) ) {
		return new Byte( TAG_JAVATYPE );
	    }
	    else if ( localName.equals( TOKEN_DROPINDEXFILE ) ) {
		return new Byte( TAG_DROPINDEXFILE );
	    }
	    else if ( localName.equals( TOKEN_ANALYSEFILE ) ) {
		return new Byte( TAG_ANALYSEFILE );
	    }
	    else if ( localName.equals( TOKEN_DATAPATH ) ) {
		return new Byte( TAG_DATAPATH );
	    }
	    else if ( localName.equals( TOKEN_TEMPPATH ) ) {
		return new Byte( TAG_TEMPATH );
	    }
	    else if ( localName.equals( TOKEN_EXCLUDE ) ) {
		return new Byte( TAG_EXCLUDE );
	    }
	    else if ( localName.equals( TOKEN_POSTPROCESS ) ) {
		return new Byte( TAG_POSTPROCESS );
	    }
	    else if ( localName.equals( TOKEN_TABLESPACE ) ) {
		return new Byte( TAG_TABLESPACE );
	    }
	    else if ( localName.equals( TOKEN_LARGEFIELDS ) ) {
		return new Byte( TAG_LARGEFIELDS );
	    }
	    else {
		System.err.println("not found: " +localName );
	    }
	    return null;
	}
    }
}
