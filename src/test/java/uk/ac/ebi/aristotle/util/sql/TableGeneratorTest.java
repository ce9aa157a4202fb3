/*
 * TableGenerator and GrantGenerator read two small Java sources written once into a shared
 * temporary folder. Gene extends Reference and has String, int and boolean fields and a
 * constructor. Note is abstract, has its brace on the next line and holds one long field. The
 * tests check the PostgreSQL table, index and grant statements built from those sources.
 */
package uk.ac.ebi.aristotle.util.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** TableGenerator and GrantGenerator read model classes as text from a source folder. */
public class TableGeneratorTest {

    /**
     * Shared by both tests and filled once by writeModel before either runs.
     */
    private static File dir;

    @BeforeClass
    public static void writeModel() throws Exception {
        dir = Files.createTempDirectory("model").toFile();
        // The constructor sits between fields, so the generator must skip it rather than read it
        // as a column.
        Files.writeString(new File(dir, "Gene.java").toPath(),
            "package x;\npublic class Gene extends Reference{\n    public String name;\n    public int count;\n"
            + "    public Gene(){}\n    public boolean curated;\n}\n");
        Files.writeString(new File(dir, "Note.java").toPath(),
            "package x;\npublic abstract class Note\n{\n    public long stamp;\n}\n");
    }

    @Test
    public void writesInheritingTables() throws Exception {
        new TableGenerator(dir.getPath()).generateTableStatements(dir + "/tables_");
        String tables = Files.readString(new File(dir, "tables_Reference.sql").toPath());
        // Tables are grouped into one file per superclass, named prefix + superclass + ".sql".
        // Here String becomes text, int becomes integer and boolean stays boolean, and the
        // subclass inherits from Reference instead of getting its own key.
        assertTrue(tables, tables.startsWith("CREATE TABLE Gene ( name text,  count integer,  curated boolean ) INHERITS (Reference);"));
        // The index covers ReferenceID_0 and ReferenceID_1.
        assertTrue(tables.contains("CREATE INDEX idx_Gene ON Gene ( ReferenceID_0, ReferenceID_1 );"));
        // Classes with no superclass land in prefix + ".sql". Their long field becomes
        // numeric(19,0), and they get their own ID column and primary key.
        String roots = Files.readString(new File(dir, "tables_.sql").toPath());
        assertTrue(roots, roots.contains("CREATE TABLE Note ( stamp numeric(19,0), ID numeric(19,0), "
            + "CONSTRAINT PK_Note PRIMARY KEY ( ID ) ) WITHOUT OIDS ;"));
    }

    @Test
    public void writesGrants() throws Exception {
        File grants = new File(dir, "grants.sql");
        new GrantGenerator(dir.getPath()).generateGrantList(grants.getPath(), "select", "reader");
        // Three grant lines: one for each of the two source classes, plus Bioobject, which is in
        // neither source file.
        assertEquals(3, Files.readAllLines(grants.toPath()).size());
        String text = Files.readString(grants.toPath());
        assertTrue(text.contains("GRANT select ON Gene TO reader;"));
        assertTrue(text.contains("GRANT select ON Note TO reader;"));
        assertTrue(text.contains("GRANT select ON Bioobject TO reader;"));
    }
}
