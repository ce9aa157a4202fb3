package uk.ac.ebi.aristotle.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static uk.ac.ebi.aristotle.controller.PostgresControllerTest.*;

import java.io.File;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import uk.ac.ebi.aristotle.model.sptr.SPTRKeyword;
import uk.ac.ebi.aristotle.util.sql.Query;
import uk.ac.ebi.aristotle.util.sql.TablePartitioner;

/**
 * A bulk load: dumps of two dumpers loaded, then the redundancy removal of the Makefile that
 * DatabaseGenerator writes (make and psql on the PATH), on a database made and dropped by
 * PostgresControllerTest's helpers.
 */
public class BulkLoadTest {

    private static final String SHARED = "SELECT (SELECT count(*) FROM SPTRKeyword WHERE keyword = 'KwKINA') || ' ' || "
            + "(SELECT count(*) FROM SPTROrganismName WHERE name = 'Homo sapiens')";

    @BeforeClass
    public static void schema() throws Exception {
        createSchema();
    }

    @AfterClass
    public static void drop() throws Exception {
        dropDatabase();
    }

    @Test
    public void makefileKeepsEachSharedObjectOnce() throws Exception {
        // the first two entries share a keyword, all three an organism; each dumper stores its own
        dumpAndLoad(new File(dir, "dump0"), entry(true, "KIN1_HUMAN", "P11111", "KINA", "MKTAYIAKQR"));
        dumpAndLoad(new File(dir, "dump1"), entry(false, "KIN2_HUMAN", "Q22222", "KINA", "MKTAYIAKQS"));
        dumpAndLoad(new File(dir, "dump2"), entry(true, "OTH1_HUMAN", "P33333", "OTHA", "MOTHER"));
        assertEquals(Arrays.asList("2 3"), column(SHARED));

        // the sub-makes get the Makefile's settings only if the environment has them
        ProcessBuilder make = new ProcessBuilder("make", "-f", dir + "/analyse").redirectErrorStream(true);
        for (String name : new String[] { "JAVA_HOME", "CLASSPATH", "PGHOST", "PGPORT", "PGDATABASE", "PGUSER" })
            make.environment().put(name, "");
        make.environment().put("USER", "postgres");
        make.environment().put("PGPASSWORD", "any");
        Process process = make.start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());

        assertEquals(Arrays.asList("1 1"), column(SHARED));
        assertEquals(Arrays.asList("2"), column("SELECT count(*) FROM ref2ref r, SPTRKeyword k WHERE r.id_to = k.db_id AND keyword = 'KwKINA'"));
        assertEquals(Arrays.asList("0"), column("SELECT count(*) FROM (SELECT id_from AS id FROM ref2ref UNION ALL SELECT id_to FROM ref2ref "
                + "UNION ALL SELECT id_from FROM ref2bio UNION ALL SELECT db_id FROM db_id2lo_id) r WHERE id NOT IN (SELECT db_id FROM Reference)"));

        TablePartitioner.main(new String[] { parser.getDatabaseOptions().getConnectionString(), "postgres", "" });
        store = new PostgresController(parser, 10, 5);
        Query keyword = new Query(SPTRKeyword.class);
        keyword.addParameter("keyword").addCondition(Query.EQUAL, new Object[] { "KwKINA" }, true, false);
        assertArrayEquals(new String[] { "KIN1_HUMAN", "KIN2_HUMAN" }, entryIDs(store.newSet(keyword, PostgresController.sptrLinkQuery())));
    }
}
