/*
 * Runs the main methods of RelationUpdater and RedundancyRemover on small files in a temporary
 * folder. The files hold rows whose fields are split by character 31 instead of a printable
 * separator, and each output file is compared with the expected rows.
 */
package uk.ac.ebi.aristotle.util.sql;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The two programs that the Makefile of DatabaseGenerator runs on the table files. */
public class RedundancyRemovalTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Lets rows be written with '|' and turns each bar into character 31; the output always ends
     * in a newline. For example, rows("1|2") gives "1", char 31, "2" and a newline.
     */
    private static String rows(String... rows) {
        return String.join("\n", rows).replace('|', (char) 31) + "\n";
    }

    @Test
    public void relationUpdaterRewritesThePositionsThroughTheMapping() throws Exception {
        Path dir = folder.getRoot().toPath();
        Files.writeString(dir.resolve("A"), rows("10|11", "10|12"));
        Files.writeString(dir.resolve("B"), rows("20|21"));
        // Positions 1 and 3 are rewritten: A maps 11 and 12 to 10, and B maps 21 to 20. Position 3
        // of the second row, 30, has no pair in B, so it passes through unchanged, as does every
        // field at other positions.
        Files.writeString(dir.resolve("in"), rows("11|1385|21|1328|0|11|1152", "12|1385|30|1328|1|12|1152"));

        // master|slave pairs; a mapping file that no analyse step wrote has no pairs
        RelationUpdater.main(new String[] { "jdbc:postgresql://127.0.0.1:5432/none", "postgres", "", dir + "/in", dir + "/out", "1:3",
                dir + "/A", dir + "/B", dir + "/Missing" });

        assertEquals(rows("10|1385|20|1328|0|11|1152", "10|1385|30|1328|1|12|1152"), Files.readString(dir.resolve("out")));
    }

    @Test
    public void redundancyRemoverWritesEachSortedRowOnce() throws Exception {
        Path dir = folder.getRoot().toPath();
        Files.writeString(dir.resolve("sorted"), rows("1|2", "1|2", "1|3", "2|2", "2|2"));

        RedundancyRemover.main(new String[] { dir + "/sorted", dir + "/out" });

        // The input is sorted, so duplicates sit next to each other; the two copies of 1|2 and of
        // 2|2 each come out once, in input order.
        assertEquals(rows("1|2", "1|3", "2|2"), Files.readString(dir.resolve("out")));
    }
}
