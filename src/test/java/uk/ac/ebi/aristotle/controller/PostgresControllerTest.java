/*
 * Runs PostgresController against a live PostgreSQL server. createDatabase makes a database with a
 * unique name, builds the schema from the options file, and stores a SwissProt and a TrEMBL entry
 * whose gene names share the prefix PRKC. The tests build on each other in name order. c loads a
 * third, dumped entry that d, g and h count on, and d partitions the relation tables and reopens
 * the store. f runs the index files before its full-text query. The static fields hold the
 * database, the temporary directory, the parsed options and the open controller for all tests, and
 * dropDatabase removes the database and the files again.
 */
package uk.ac.ebi.aristotle.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.SPTRGeneName;
import uk.ac.ebi.aristotle.model.sptr.SPTRKeyword;
import uk.ac.ebi.aristotle.model.sptr.SPTRLink;
import uk.ac.ebi.aristotle.model.sptr.SwissprotReference;
import uk.ac.ebi.aristotle.model.sptr.TremblReference;
import uk.ac.ebi.aristotle.model.sptr.citation.SPTRAuthor;
import uk.ac.ebi.aristotle.model.uniparc.UniparcSequence;
import uk.ac.ebi.aristotle.util.interfaces.GeneAdapter;
import uk.ac.ebi.aristotle.util.interfaces.JournalArticleAdapter;
import uk.ac.ebi.aristotle.util.sql.DatabaseGenerator;
import uk.ac.ebi.aristotle.util.sql.DatabaseOptions;
import uk.ac.ebi.aristotle.util.sql.DatabaseOptionsParser;
import uk.ac.ebi.aristotle.util.sql.PathElement;
import uk.ac.ebi.aristotle.util.sql.Query;
import uk.ac.ebi.aristotle.util.sql.SearchPath;
import uk.ac.ebi.aristotle.util.sql.TablePartitioner;

/**
 * The PostgreSQL store on a database of its own (PostgreSQL at 127.0.0.1:5432, user postgres):
 * the schema of the shipped options file, two entries stored and one dumped and loaded; then the
 * relation tables are partitioned, as the sets need. The tests run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PostgresControllerTest {

    /**
     * Each connection appends a database name to this prefix: "postgres" for creating and
     * dropping, the test database for everything else.
     */
    private static final String HOST = "jdbc:postgresql://127.0.0.1:5432/";
    /**
     * The TrEMBL entry replaces R with S, giving "MKTAYIAKQS", so both sequences still match
     * "MKTAYIAKQ%" in e.
     */
    private static final String SEQUENCE = "MKTAYIAKQR";

    static String database;
    static File dir;
    static DatabaseOptionsParser parser;
    static PostgresController store;
    private static Aristotle swissprot, trembl;

    @BeforeClass
    public static void createDatabase() throws Exception {
        createSchema();
        // This controller writes straight to the database. dumpAndLoad instead builds one with a
        // directory, which writes a dump.
        store = new PostgresController(parser, 10, 5);
        swissprot = entry(true, "KPC1_HUMAN", "P11111", "PRKCA", SEQUENCE);
        trembl = entry(false, "Q22222_HUMAN", "Q22222", "PRKCB", SEQUENCE.replace('R', 'S'));
        store.saveAristotle(swissprot);
        store.saveAristotle(trembl);
    }

    /** A database of its own with the schema; its files in dir. Also made and dropped for BulkLoadTest. */
    static void createSchema() throws Exception {
        // The hex of System.nanoTime makes the name different on each run, so a database left
        // behind by an earlier run does not clash.
        database = "aristotle_test_" + Long.toHexString(System.nanoTime());
        sql("postgres", "CREATE DATABASE " + database);
        dir = Files.createTempDirectory("aristotle").toFile();
        // The options come from the classpath resource. Every output path is then moved into the
        // temporary directory before generateDatabase writes the files that a checks.
        parser = new DatabaseOptionsParser(new File(PostgresControllerTest.class.getResource("/conf/PostgresOptions.xml").toURI()));
        DatabaseOptions options = parser.getDatabaseOptions();
        options.setConnectionString(HOST + database);
        options.setIndexFile(dir + "/index.sql");
        options.setDropIndexFile(dir + "/dropindex.sql");
        options.setAnalyseFile(dir + "/analyse");
        options.setDeleteFile(dir + "/delete.sql");
        options.setPostProcessFile(dir + "/postprocess.sql");
        options.setDataPath(dir + "/data");
        options.setTempPath(dir.toString());
        new DatabaseGenerator(options).generateDatabase();
    }

    @AfterClass
    public static void dropDatabase() throws Exception {
        // The store is null if createDatabase failed before opening it, or if d failed between
        // closing and reopening it.
        if (store != null) store.closeConnection();
        sql("postgres", "DROP DATABASE IF EXISTS " + database);
        // Reverse path order deletes the files in a directory before the directory itself, because
        // File.delete only removes empty directories.
        Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
    }

    /** An entry with two accession numbers, a gene with a synonym, an organism, a keyword and a citation. */
    static Aristotle entry(boolean isSwissprot, String id, String accession, String gene, String sequence) throws Exception {
        SPTREntryImpl entry = new SPTREntryImpl(isSwissprot);
        entry.setID(id);
        entry.addAccessionNumber(accession);
        // The second accession keeps the first five characters and appends 9. "P11111" becomes
        // "P11119" and "Q22222" becomes "Q22229", which the full-text searches in e and f look
        // for.
        entry.addAccessionNumber(accession.substring(0, 5) + "9");
        entry.setProteinName("Protein kinase " + gene);
        GeneAdapter geneAdapter = new GeneAdapter();
        geneAdapter.setName(gene);
        // The synonym is the gene name plus X, such as "PRKCAX". Name and synonym are each counted
        // as a gene name in c and e, giving counts of 2.
        geneAdapter.addSynonym(gene + "X");
        entry.addGene(geneAdapter);
        entry.addOrganism("Homo sapiens", true);
        // The keyword is "Kw" plus the gene, which the statistics in h group by.
        entry.addKeyword("Kw" + gene);
        entry.addCitation(new JournalArticleAdapter("On " + gene, Arrays.asList(new SPTRAuthor("Smith J."), new SPTRAuthor("Li X.")),
                "", "J. Biol.", "12", "1", "10", new GregorianCalendar(2000, 0, 1).getTime()));
        entry.setSequence(sequence);
        entry.setFirstPublicDate(new GregorianCalendar(2001, 0, 1).getTime());
        return entry.getAristotle();
    }

    static void sql(String db, String statement) throws Exception {
        // Connects as postgres with an empty password. try-with-resources closes the statement and
        // the connection even if the statement fails.
        try (Connection c = DriverManager.getConnection(HOST + db, "postgres", ""); Statement st = c.createStatement()) {
            st.execute(statement);
        }
    }

    static List<String> column(String query) throws Exception {
        List<String> values = new ArrayList<String>();
        // Only the first column of each row is read, as text, so counts are compared as strings
        // such as "2".
        try (Connection c = DriverManager.getConnection(HOST + database, "postgres", ""); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery(query)) {
            while (rs.next()) values.add(rs.getString(1));
        }
        return values;
    }

    /** Runs a file with psql; its output is returned. */
    static String psql(File file, boolean stopOnError) throws Exception {
        // -q suppresses psql's own notices. ON_ERROR_STOP decides whether psql stops at the first
        // failing statement. stderr is merged into stdout so errors reach the returned output.
        Process process = new ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", database, "-q",
                "-v", "ON_ERROR_STOP=" + (stopOnError ? 1 : 0), "-f", file.toString()).redirectErrorStream(true).start();
        // The output is read fully before waitFor, so psql cannot block on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        // The output serves as the failure message, so a non-zero exit shows psql's errors.
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    /** Dumps the entries with a dumper of their own into dumpDir and loads the dump with psql. */
    static void dumpAndLoad(File dumpDir, Aristotle... entries) throws Exception {
        PostgresController dumper = new PostgresController(parser, dumpDir.toString(), 10, 5);
        for (Aristotle entry : entries) dumper.dumpAristotle(entry);
        dumper.closeConnection();
        // loadData.sql is run only after the dumper is closed.
        psql(new File(dumpDir, "loadData.sql"), true);
    }

    static Query geneNameQuery(int operator, String name, boolean caseSensitive) throws Exception {
        Query query = new Query(SPTRGeneName.class);
        // The condition takes the operator, the values and the case flag. The last flag is false
        // here. e sets it for its soundsLike query.
        query.addParameter("name").addCondition(operator, new Object[] { name }, caseSensitive, false);
        return query;
    }

    static String[] entryIDs(SetID set) throws Exception {
        // The whole set is fetched, from offset 0 to its size. The ids are sorted so the
        // assertions do not depend on the order the store returns rows in.
        List objects = store.getAristotleObjects(set, 0, (int) set.getSize());
        String[] ids = new String[objects.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = new SPTREntryImpl((Aristotle) objects.get(i)).getID();
        Arrays.sort(ids);
        return ids;
    }

    @Test
    public void a_schemaAndItsFiles() throws Exception {
        assertTrue(column("SELECT tablename FROM lookup.tablenames").containsAll(Arrays.asList(
                "sptr.SwissprotReference", "sptr.TremblReference", "sptr.SPTRGeneName", "sptr.SPTRLink")));
        assertEquals(Arrays.asList("20000"), column("SELECT last_value FROM database_keys"));
        assertEquals(Arrays.asList("2"), column("SELECT count(*) FROM db_id2lo_id WHERE tablename IN "
                + "(SELECT lookup_id FROM lookup.tablenames WHERE tablename LIKE 'sptr.%Reference')"));
        // The index file is written in numbered parts. _1 is the first, and f runs them all.
        for (String name : new String[] { "index.sql_1", "dropindex.sql", "analyse", "delete.sql" })
            assertTrue(name, new File(dir, name).length() > 0);
        assertTrue(new String(Files.readAllBytes(new File(dir, "delete.sql").toPath())).contains("DROP TABLE SwissprotReference;"));
    }

    @Test
    public void b_storeFindsStoredObjectsOnly() throws Exception {
        // equal objects of the two entries (the empty organism synonyms) may be stored twice: the entries'
        // own objects are checked, with a list, dates, a char and ints among their fields
        List stored = new ArrayList(swissprot.getReferenceIDs(new SwissprotReference()));
        stored.addAll(swissprot.getReferenceIDs(new SPTRGeneName()));
        stored.addAll(swissprot.getReferenceIDs(new UniparcSequence()));
        stored.addAll(trembl.getReferenceIDs(new TremblReference()));
        for (Object id : stored) {
            Reference reference = swissprot.isKnownReferenceID((ReferenceID) id) ? swissprot.getReference((ReferenceID) id)
                    : trembl.getReference((ReferenceID) id);
            // For a stored object, findDBID and checkRedundancy both return the random value of
            // the object's ReferenceID. For an unstored object they return -1.
            assertEquals(reference.toString(), ((ReferenceID) id).getRandomValue(), store.findDBID(reference));
            assertEquals(reference.toString(), ((ReferenceID) id).getRandomValue(), store.checkRedundancy(reference));
        }
        assertEquals(-1, store.findDBID(new SPTRKeyword("Unstored")));
        assertEquals(-1, store.checkRedundancy(new SPTRKeyword("Unstored")));

        // the stored links read back around an entry (loadAristotle reads the unpartitioned relation tables),
        // with the objects the second entry shares with the first one
        ReferenceID entryID = (ReferenceID) trembl.getReferenceIDs(new TremblReference()).get(0);
        Aristotle around = store.loadAristotle(entryID, 2);
        for (Object id : trembl.getAllReferenceIDs())
            assertEquals(trembl.getReference((ReferenceID) id), around.getReference((ReferenceID) id));
        assertEquals(trembl.getReferencedBioobjects(entryID, new SPTRLink()), around.getReferencedBioobjects(entryID, new SPTRLink()));
    }

    @Test
    public void c_dumpLoadsIntoTheSchema() throws Exception {
        // The dump directory lies under dir, so dropDatabase removes it with the rest.
        dumpAndLoad(new File(dir, "dump"), entry(true, "DMP1_HUMAN", "P33333", "DUMPA", "MDUMP"));
        assertEquals(Arrays.asList("DMP1_HUMAN"), column("SELECT entryname FROM SwissprotReference WHERE accessionnumbers LIKE 'P33333%'"));
        assertEquals(Arrays.asList("3"), column("SELECT count(*) FROM objects"));
        // The dumped entry's gene name DUMPA and its synonym DUMPAX each have one ref2bio row,
        // giving 2.
        assertEquals(Arrays.asList("2"), column("SELECT count(*) FROM ref2bio r, SPTRGeneName g WHERE r.id_from = g.db_id AND g.name LIKE 'DUMPA%'"));
    }

    @Test
    public void d_partitionedForSetsThenGrants() throws Exception {
        store.closeConnection();
        // The store is nulled so that, if partitioning throws, dropDatabase does not close the
        // already closed controller again.
        store = null;
        TablePartitioner.main(new String[] { HOST + database, "postgres", "" });
        psql(new File(dir, "postprocess.sql"), true); // VACUUM FULL gives the tables new files
        store = new PostgresController(parser, 10, 5);
        // The counts are compared as strings. Any positive count such as "1" or "12" sorts after
        // "0".
        assertTrue(column("SELECT count(*) FROM lookup.partitions WHERE name = 'ref2ref'").get(0).compareTo("0") > 0);
        assertTrue(column("SELECT count(*) FROM lookup.views WHERE name = 'ref2bio'").get(0).compareTo("0") > 0);
        // After partitioning, the three relation tables no longer exist as plain tables in the
        // public schema.
        assertEquals(Arrays.asList(), column("SELECT tablename FROM pg_tables WHERE schemaname = 'public' AND tablename IN ('ref2ref', 'ref2bio', 'bio2bio')"));

        SetID set = store.newSet(PostgresController.LINK_TARGET_SWISSPROT, geneNameQuery(Query.EQUAL, "DUMPA", true),
                PostgresController.sptrLinkQuery());
        // Sets still work over the partitioned tables: the dumped entry is found by its gene name.
        assertArrayEquals(new String[] { "DMP1_HUMAN" }, entryIDs(set));

        new DatabaseGenerator(parser.getDatabaseOptions()).generateGrants(new String[] { "public" }, new String[] { "SELECT" }, false);
        // The grants reach tables in the partition schemas, such as ref2ref.ref2ref, as well as
        // those in public.
        assertEquals(Arrays.asList("t"), column("SELECT has_table_privilege('public', 'ref2ref.ref2ref', 'SELECT')"));
        assertEquals(Arrays.asList("t"), column("SELECT has_table_privilege('public', 'entries', 'SELECT')"));
    }

    @Test
    public void e_setsAlongSearchPaths() throws Exception {
        Query link = PostgresController.sptrLinkQuery();
        // Case-sensitive equality on "PRKCA" with the SwissProt target finds only KPC1_HUMAN.
        SetID swissprotSet = store.newSet(PostgresController.LINK_TARGET_SWISSPROT, geneNameQuery(Query.EQUAL, "PRKCA", true), link);
        assertArrayEquals(new String[] { "KPC1_HUMAN" }, entryIDs(swissprotSet));
        // LIKE "prkc%" without case sensitivity matches PRKCA and PRKCB. The TrEMBL target keeps
        // only Q22222_HUMAN, and the next set without a target keeps both.
        SetID tremblSet = store.newSet(PostgresController.LINK_TARGET_TREMBL, geneNameQuery(Query.LIKE, "prkc%", false), link);
        assertArrayEquals(new String[] { "Q22222_HUMAN" }, entryIDs(tremblSet));
        SetID both = store.newSet(geneNameQuery(Query.LIKE, "prkc%", false), link);
        assertArrayEquals(new String[] { "KPC1_HUMAN", "Q22222_HUMAN" }, entryIDs(both));
        Query soundsLike = new Query(SPTRGeneName.class);
        // Neither value equals a stored gene name, yet with the last flag set PRKCA's SwissProt
        // entry is found.
        soundsLike.addParameter("name").addCondition(Query.IN, new Object[] { "PRKKA", "ABC" }, true, true);
        assertArrayEquals(new String[] { "KPC1_HUMAN" }, entryIDs(store.newSet(PostgresController.LINK_TARGET_SWISSPROT, soundsLike, link)));

        // values are bound as strings, also against integer columns
        Query sequence = new Query(UniparcSequence.class);
        sequence.addParameter("sequence").addCondition(Query.LIKE, new Object[] { "MKTAYIAKQ%" }, true, false);
        sequence.addParameter("fragmentType").addCondition(Query.EQUAL, new Object[] { Integer.valueOf(0) }, true, false);
        // The Integer is compared against an integer column. Both sequences match the prefix, so
        // the size is 2.
        assertEquals(2, store.newSet(PostgresController.LINK_TARGET_SPTR, sequence, link).getSize());

        Query entryName = new Query(SwissprotReference.class);
        entryName.addParameter("entryName").addCondition(Query.EQUAL, new Object[] { "KPC1_HUMAN" }, true, false);
        // The reverse set runs from entry KPC1_HUMAN back to its gene names, PRKCA and PRKCAX,
        // giving 2.
        SetID geneNames = store.newReverseSet(new SearchPath(new PathElement[] { new PathElement(SPTRGeneName.class) }), entryName, link);
        assertEquals(2, geneNames.getSize());

        // The lowercase "p11119" matches the SwissProt entry's second accession, P11119.
        SetID fullText = store.newFullTextSet("p11119");
        assertArrayEquals(new String[] { "KPC1_HUMAN" }, entryIDs(fullText));
        assertEquals(fullText, store.newFullTextSet("p11119")); // the same search again is taken from the cache

        SetID copy = store.copySet(swissprotSet);
        assertArrayEquals(new String[] { "KPC1_HUMAN" }, entryIDs(copy));
        // Merging the one-entry copy with the one-entry TrEMBL set gives 2. Intersecting the
        // two-entry set with the copy keeps KPC1_HUMAN, and subtracting the copy keeps
        // Q22222_HUMAN.
        assertEquals(2, store.mergeSets(copy, tremblSet).getSize());
        assertArrayEquals(new String[] { "KPC1_HUMAN" }, entryIDs(store.intersectSets(both, copy)));
        assertArrayEquals(new String[] { "Q22222_HUMAN" }, entryIDs(store.substractSets(both, copy)));
        assertTrue(store.deleteSet(copy));
        try {
            store.getAristotleObjects(copy, 0, 1);
            fail("deleted set");
        } catch (ControllerException expected) {
            // The error names the deleted set's table, work.set_ followed by the set id.
            assertTrue(expected.getMessage(), expected.getMessage().contains("work.set_" + copy.getID()));
        }
        try {
            new Query(SPTRGeneName.class).addParameter("keyword");
            fail("no such field");
        } catch (NoSuchFieldException expected) {
            // addParameter rejects a field that the class lacks, and its message names the field
            // and the class.
            assertEquals("keyword in " + SPTRGeneName.class.getName(), expected.getMessage());
        }
    }

    @Test
    public void f_fullTextFieldQueryAfterTheIndexFiles() throws Exception {
        // Every index file part up to the maximum is run. psql continues past failing statements
        // but must still exit with 0.
        for (int i = 1; i <= DatabaseGenerator.MAX_INDEX_FILE_PARTITIONS; i++)
            psql(new File(dir, "index.sql_" + i), false); // as the delete and drop index files, run past errors
        Query accession = new Query(uk.ac.ebi.aristotle.model.sptr.SPTRReference.class);
        // This runs after the index files. "q22229" matches the TrEMBL entry's second accession,
        // Q22229.
        accession.addParameter("accessionNumbers").addCondition(Query.FULL_TEXT, new Object[] { "q22229" }, true, false);
        assertArrayEquals(new String[] { "Q22222_HUMAN" }, entryIDs(store.newSet(PostgresController.LINK_TARGET_SPTR, accession,
                PostgresController.sptrLinkQuery())));
    }

    @Test
    public void g_entriesLoadBackAsStored() throws Exception {
        SetID set = store.newSet(PostgresController.LINK_TARGET_SWISSPROT, geneNameQuery(Query.EQUAL, "PRKCA", true),
                PostgresController.sptrLinkQuery());
        SPTREntryImpl loaded = new SPTREntryImpl((Aristotle) store.getAristotleObjects(set, 0, 1).get(0));
        // The entry is rebuilt with the same arguments used at setup, so the loaded one can be
        // compared field by field.
        SPTREntryImpl stored = new SPTREntryImpl(entry(true, "KPC1_HUMAN", "P11111", "PRKCA", SEQUENCE));
        assertEquals(stored.getID(), loaded.getID());
        assertArrayEquals(stored.getAccessionNumbers(), loaded.getAccessionNumbers());
        assertEquals(stored.getProteinName(), loaded.getProteinName());
        assertEquals(stored.getGenes()[0].getName(), loaded.getGenes()[0].getName());
        assertArrayEquals(stored.getOrganismNames(), loaded.getOrganismNames());
        assertArrayEquals(stored.getKeywords(), loaded.getKeywords());
        assertArrayEquals(((CitationReference) stored.getCitations()[0]).getAuthors(),
                ((CitationReference) loaded.getCitations()[0]).getAuthors());
        assertEquals(stored.getSequence(), loaded.getSequence());

        // The lookup takes a table, a field, an operator and a value. The single hit is the TrEMBL
        // entry's own ReferenceID.
        ReferenceID[] ids = store.findReferenceIDs("SPTRReference", "entryName", "=", "Q22222_HUMAN");
        assertEquals(1, ids.length);
        assertEquals(trembl.getReferenceIDs(new TremblReference()).get(0), ids[0]);
    }

    @Test
    public void h_statistics() throws Exception {
        Query keywords = new Query(SPTRKeyword.class);
        keywords.addParameter("keyword");
        SetID both = store.newSet(geneNameQuery(Query.LIKE, "prkc%", false), PostgresController.sptrLinkQuery());
        // Only SwissprotReference entries in the set are counted. The TrEMBL entry's KwPRKCB is
        // left out, leaving {KwPRKCA=1}.
        TreeMap statistics = store.getStatistics(SwissprotReference.class, both, keywords);
        assertEquals("{KwPRKCA=1}", statistics.toString());

        // Across all SwissProt entries, the dumped entry's KwDUMPA counts once, and KwPRKCB has no
        // count because its entry is TrEMBL.
        TreeMap occurences = store.getAllOccurences(SwissprotReference.class, SPTRKeyword.class, "keyword", SPTRLink.class, false);
        assertEquals(Integer.valueOf(1), occurences.get("KwDUMPA"));
        assertEquals(null, occurences.get("KwPRKCB"));
    }
}
