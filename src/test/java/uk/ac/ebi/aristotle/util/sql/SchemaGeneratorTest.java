/*
 * Builds the Oracle schema from conf/OracleOptions.xml into a temporary folder and checks the
 * generated files. Every generated name must fit Oracle's 30-character limit, and every created
 * index must have a matching drop statement. Two further tests edit a copy of the options: one
 * makes fields public and checks the views, and one removes the type definition of a field so that
 * generation stops with an error.
 */
package uk.ac.ebi.aristotle.util.sql;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The Oracle schema of every model class on the class path, from conf/OracleOptions.xml. */
public class SchemaGeneratorTest {

    /**
     * A relative path, so the tests must run with the project root as the working directory.
     */
    private static final String OPTIONS = "conf/OracleOptions.xml";

    @Test
    public void writesSchemaWithinOracleNameLimit() throws Exception {
        File dir = Files.createTempDirectory("oracle").toFile();
        // The constructor itself does the generation and writes schema.sql, index.sql_1 and
        // dropindex.sql into the given folder.
        new SchemaGenerator(SchemaGenerator.MODE_ORACLE, dir.getPath(), OPTIONS);
        String schema = Files.readString(new File(dir, "schema.sql").toPath());
        String indexes = Files.readString(new File(dir, "index.sql_1").toPath());
        assertTrue(new File(dir, "dropindex.sql").length() > 0);
        assertTrue(schema.contains("CREATE TABLE ref2ref("));
        assertTrue(schema.contains("CREATE TABLE BindingFeature "));
        // Collects, case-insensitively, the word after CREATE TABLE, INDEX, CONSTRAINT, TRIGGER or
        // SEQUENCE in the schema and index files together.
        Matcher name = Pattern.compile("(?i)(?:CREATE TABLE|INDEX|CONSTRAINT|TRIGGER|SEQUENCE) +(\\w+)").matcher(schema + indexes);
        int names = 0;
        for (; name.find(); names++)
            assertTrue(name.group(1), name.group(1).length() <= 30);
        // Requiring more than 500 names keeps the length check from passing vacuously if the
        // pattern stops matching.
        assertTrue(names > 500);
        String drops = Files.readString(new File(dir, "dropindex.sql").toPath());
        // Each CREATE INDEX or CREATE UNIQUE INDEX name in index.sql_1 must appear in
        // dropindex.sql as "DROP INDEX name;".
        Matcher index = Pattern.compile("CREATE (?:UNIQUE )?INDEX (\\w+)").matcher(indexes);
        while (index.find())
            assertTrue(index.group(1), drops.contains("DROP INDEX " + index.group(1) + ";"));
    }

    /** With public fields only, no view or trigger names the protected location column. */
    @Test
    public void viewsNameOnlyTheColumnsOfTheVisibleFields() throws Exception {
        File dir = Files.createTempDirectory("oracle").toFile();
        File options = new File(dir, "options.xml");
        String text = Files.readString(new File(OPTIONS).toPath());
        // Only the visibility option changes; the rest of the options file stays as it is.
        Files.writeString(options.toPath(), text.replace("<visibility field=\"private\"/>", "<visibility field=\"public\"/>"));
        new SchemaGenerator(SchemaGenerator.MODE_ORACLE, dir.getPath(), options.getPath());
        String schema = Files.readString(new File(dir, "schema.sql").toPath());
        // The expected view text, including the two spaces before FROM, must match the output
        // exactly.
        assertTrue(schema.contains("CREATE OR REPLACE VIEW SPTRFeature AS SELECT db_id, hashcode, table_type  FROM"));
        assertFalse(schema.contains("location_"));
    }

    @Test
    public void fieldWithoutTranslationStopsGeneration() throws Exception {
        File dir = Files.createTempDirectory("oracle").toFile();
        File options = new File(dir, "options.xml");
        String text = Files.readString(new File(OPTIONS).toPath());
        // Rewriting the class attribute to "none" leaves no definition that matches the authors
        // field of the citation class.
        String authors = "<define class=\"uk.ac.ebi.aristotle.model.CitationReference\" field=\"authors\"";
        // Guards the replace below, which would otherwise do nothing silently if the options text
        // changed.
        assertTrue(text.contains(authors));
        Files.writeString(options.toPath(), text.replace(authors, "<define class=\"none\" field=\"authors\""));
        try {
            new SchemaGenerator(SchemaGenerator.MODE_ORACLE, dir.getPath(), options.getPath());
            fail();
        } catch (DatabaseGenerationException e) {
            // (?s) lets the trailing .* cross newlines, so only the start of the message is fixed.
            assertTrue(e.getMessage(), e.getMessage().matches("(?s)Type of field authors in class \\S+ has not been defined.*"));
        }
    }
}
