/*
 * Checks DatabaseController against a live PostgreSQL server. Before each test, a database of a
 * fixed name is dropped if it is left over, created anew and filled with the tables that
 * TableGenerator writes; after each test it is dropped again. saveLoadAndFind stores a Swiss-Prot
 * entry that has a PDB reference, then reads it back three ways: whole from the large object,
 * through the find methods, and row by row into a new store. emptyRelationLists checks that
 * entries with empty or no links load without error.
 */
package uk.ac.ebi.aristotle.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.ac.ebi.aristotle.model.SPTROrganismName;
import uk.ac.ebi.aristotle.model.SwissprotReference;
import uk.ac.ebi.aristotle.util.sql.TableGenerator;

/**
 * DatabaseController on a fresh PostgreSQL database (127.0.0.1:5432, user postgres) holding the
 * tables TableGenerator writes for the flat model classes and for Bioobject, plus the sequence
 * keys that DatabaseController draws IDs of nested objects from.
 */
public class DatabaseControllerTest {

    /**
     * Base URL without a database name: the admin connection appends postgres to it and the test
     * connection appends DATABASE.
     */
    private static final String URL = "jdbc:postgresql://127.0.0.1:5432/";
    private static final String DATABASE = "aristotle_databasecontroller_test";

    /** Runs the statements of the generated files, retrying those whose parent table comes later. */
    private static void createTables(Connection connection, File dir) throws Exception {
        // Each non-blank line of every generated file is taken as one complete statement; the
        // files and then the directory are deleted once they are read.
        List pending = new ArrayList();
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            BufferedReader reader = new BufferedReader(new FileReader(files[i]));
            for (String line; (line = reader.readLine()) != null;) if (line.trim().length() > 0) pending.add(line);
            reader.close();
            files[i].delete();
        }
        dir.delete();
        Statement statement = connection.createStatement();
        // Starting before at -1 forces a first pass. Each pass runs all pending statements and
        // keeps only the failures, and the loop ends when a pass leaves the count unchanged. For
        // example, 10 pending with 3 failing gives a second pass over 3; if all of these succeed,
        // the count drops to 0, and the next check ends the loop.
        for (int before = -1; before != pending.size();) {
            before = pending.size();
            List failed = new ArrayList();
            for (int i = 0; i < pending.size(); i++) {
                try { statement.execute((String) pending.get(i)); } catch (SQLException e) { failed.add(pending.get(i)); }
            }
            pending = failed;
        }
        statement.execute("CREATE SEQUENCE keys");
        statement.close();
    }

    private Connection admin;
    private Connection connection;

    @Before
    public void createDatabase() throws Exception {
        // The admin connection goes to the postgres database because PostgreSQL cannot drop a
        // database while a connection to it is open.
        admin = DriverManager.getConnection(URL + "postgres", "postgres", "");
        admin.createStatement().execute("DROP DATABASE IF EXISTS " + DATABASE);
        admin.createStatement().execute("CREATE DATABASE " + DATABASE);
        connection = DriverManager.getConnection(URL + DATABASE, "postgres", "");
        File dir = Files.createTempDirectory("tables").toFile();
        // Both generators write files whose names begin with tables_ in the same temporary
        // directory, and createTables reads all of them.
        String prefix = new File(dir, "tables_").getPath();
        new TableGenerator("src/main/java/uk/ac/ebi/aristotle/model").generateTableStatements(prefix);
        // Overriding accept limits the controller sources to BioobjectID.java, so only the
        // Bioobject table is added to those of the model classes.
        new TableGenerator("src/main/java/uk/ac/ebi/aristotle/controller") {
            public boolean accept(File d, String name) { return name.equals("BioobjectID.java"); }
        }.generateTableStatements(prefix);
        createTables(connection, dir);
    }

    @After
    public void dropDatabase() throws Exception {
        // The test connection is closed first, since an open session on DATABASE would make the
        // drop fail.
        connection.close();
        admin.createStatement().execute("DROP DATABASE IF EXISTS " + DATABASE);
        admin.close();
    }

    /** An entry is saved as rows and as a large object, read back both ways and found by value. */
    @Test
    public void saveLoadAndFind() throws Exception {
        Aristotle a = new Aristotle();
        ReferenceID e = SimpleSwissprotController.createSwissprotReference(a);
        SimpleSwissprotController.addSwissprotAccessionNumber(a, e, "P12345");
        SimpleSwissprotController.addSwissprotAccessionNumber(a, e, "Q99999");
        SimpleSwissprotController.setSwissprotID(a, e, "TEST_HUMAN");
        SimpleSwissprotController.setProbableFlag(a, e);
        SimpleSwissprotController.setSequence(a, e, "MKTAYIAKQR", 1234, "ABCDEF0123456789");
        SimpleSwissprotController.setCreationDate(a, e, "01-MAR-2003");
        SimpleSwissprotController.addKeyword(a, e, "Kinase");
        SimpleSwissprotController.addOrganism(a, e, "Homo sapiens", "Human", "");
        ReferenceID pdb = SimplePDBController.createPDBReference(a);
        SimplePDBController.setEntryName(a, pdb, "1ABC");
        SimpleSwissprotController.addPDBReference(a, e, pdb);

        // The returned oid names the large object that holds the whole store; the rows are written
        // in the same call.
        int oid = DatabaseController.saveAristotle(connection, a);

        // the whole store, from the large object
        Aristotle copy = DatabaseController.loadAristotleObject(connection, oid);
        assertEquals("TEST_HUMAN", SimpleSwissprotController.getSwissprotID(copy, e));
        // The creation date is compared with the original store's value rather than with a
        // literal, so the date format does not matter here.
        assertEquals(SimpleSwissprotController.getCreationDate(a, e), SimpleSwissprotController.getCreationDate(copy, e));
        assertEquals(Arrays.asList(new Object[] {pdb}), SimpleSwissprotController.getPDBReferences(copy, e));

        // find methods on the rows
        assertEquals(Arrays.asList(new Object[] {e}),
                     DatabaseController.findReferenceWithString(connection, "SwissprotReference", "sptrAccessionNumber", "TEST%"));
        // The PDB references found by entry name are passed on to findReferedSwissprotReferences,
        // which yields the entries that link to them, here e.
        Vector found = DatabaseController.findReferenceWithString(connection, "PDBReference", "entryName", "1ABC");
        assertEquals(Arrays.asList(new Object[] {pdb}), found);
        assertEquals(Arrays.asList(new Object[] {e}), DatabaseController.findReferedSwissprotReferences(connection, found));
        // A value that matches no row gives an empty Vector, not null.
        assertTrue(DatabaseController.findReferenceWithString(connection, "PDBReference", "entryName", "2XYZ").isEmpty());
        // findOID maps the entry back to the large object that saveAristotle wrote.
        assertEquals(oid, DatabaseController.findOID(connection, e));

        // the entry and its neighbourhood, from the rows
        Aristotle b = new Aristotle();
        // Loads the entry and its neighbourhood from the rows into the empty store b, under the
        // same IDs, which is why e and pdb work as keys in b.
        DatabaseController.getSwissprotReference(connection, b, e);
        assertEquals("TEST_HUMAN", SimpleSwissprotController.getSwissprotID(b, e));
        // The accession numbers come back in the order in which they were added.
        assertEquals(Arrays.asList(new String[] {"P12345", "Q99999"}), SimpleSwissprotController.getSwissprotAccessionNumbers(b, e));
        assertTrue(SimpleSwissprotController.isProbable(b, e));
        assertEquals("MKTAYIAKQR", SimpleSwissprotController.getSequence(b, e));
        assertEquals(1234, SimpleSwissprotController.getMolecularWeight(b, e));
        assertEquals(SimpleSwissprotController.getCreationDate(a, e), SimpleSwissprotController.getCreationDate(b, e));
        assertEquals(Arrays.asList(new String[] {"Kinase"}), SimpleSwissprotController.getKeywords(b, e));
        assertEquals(Arrays.asList(new Object[] {pdb}), SimpleSwissprotController.getPDBReferences(b, e));
        assertEquals("1ABC", SimplePDBController.getEntryName(b, pdb));
        Vector organisms = SimpleSwissprotController.getOrganisms(b, e);
        assertEquals(SimpleSwissprotController.getOrganisms(a, e), organisms);
        HashSet names = new HashSet();
        Vector organismNames = SimpleSwissprotController.getOrganismNames(b, (BioobjectID) organisms.get(0));
        // The names go into a set because their order is not checked; the empty common name must
        // survive the round trip as well.
        for (int i = 0; i < organismNames.size(); i++) names.add(((SPTROrganismName) organismNames.get(i)).name);
        assertEquals(new HashSet(Arrays.asList(new String[] {"Homo sapiens", "Human", ""})), names);
    }

    /** Empty relation lists come back empty: a gene linked to no bioobject, an entry linked to nothing. */
    @Test
    public void emptyRelationLists() throws Exception {
        Aristotle a = new Aristotle();
        ReferenceID e = SimpleSwissprotController.createSwissprotReference(a);
        // A gene made from an empty Vector is linked to no bioobject.
        BioobjectID gene = SimpleSwissprotController.createGene(a, new Vector());
        SimpleSwissprotController.addGene(a, e, gene);
        // bare is saved with no links at all.
        ReferenceID bare = a.createReference(new SwissprotReference());
        DatabaseController.saveAristotle(connection, a);
        Aristotle b = new Aristotle();
        DatabaseController.getSwissprotReference(connection, b, e);
        DatabaseController.getSwissprotReference(connection, b, bare); // no table named 0 is queried
        assertEquals(Arrays.asList(new Object[] {gene}), SimpleSwissprotController.getGenes(b, e));
        // The gene's related bioobjects load as an empty collection.
        assertTrue(b.getRelatedBioobjects(gene).isEmpty());
    }
}
