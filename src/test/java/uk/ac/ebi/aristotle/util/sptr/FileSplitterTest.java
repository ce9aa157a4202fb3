/*
 * Tests FileSplitter end to end by writing two small flat files of entries into a temporary folder
 * and calling main with both inputs, an output prefix and a chunk count of 2. It then reads out_0,
 * out_1 and so on until a name is missing. Each chunk must end on a "//" line and hold only whole
 * entries, and every id must appear in the expected order. A second test requires the constructor
 * to throw when asked for zero chunks.
 */
package uk.ac.ebi.aristotle.util.sptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FileSplitterTest {

    /**
     * Each entry is an ID line, one SQ line and a "//" terminator, with ids prefix0 to
     * prefix(count-1); entries("A", 2) gives A0 and A1.
     */
    private static String entries(String prefix, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++)
            text.append("ID   ").append(prefix).append(i).append("\nSQ   ACDEFGHIK\n//\n");
        return text.toString();
    }

    @Test
    public void splitsBothFilesIntoWholeEntries() throws Exception {
        File dir = Files.createTempDirectory("split").toFile();
        File a = new File(dir, "a.dat"), b = new File(dir, "b.dat");
        Files.writeString(a.toPath(), entries("A", 2));
        Files.writeString(b.toPath(), entries("B", 1));

        FileSplitter.main(new String[] {a.getPath(), b.getPath(), dir + "/out", "2"});

        List<String> ids = new ArrayList<String>();
        int chunks = 0;
        // The pre-increment names the next file and counts the one just read, so when out_2 is
        // missing the loop ends with chunks equal to 2.
        for (File chunk = new File(dir, "out_0"); chunk.exists(); chunk = new File(dir, "out_" + ++chunks)) {
            String text = Files.readString(chunk.toPath());
            assertTrue(chunk.getName(), text.endsWith("//\n"));
            for (String entry : text.split("//\n"))
                if (!entry.isEmpty()) {
                    assertTrue(entry, entry.startsWith("ID   ") && entry.endsWith("SQ   ACDEFGHIK\n"));
                    // Drops the five characters of "ID   " and keeps the id up to the first
                    // newline.
                    ids.add(entry.substring(5, entry.indexOf('\n')));
                }
        }
        assertEquals(2, chunks);
        // The entry of the second file, B0, is expected ahead of both entries of the first.
        assertEquals(Arrays.asList("B0", "A0", "A1"), ids);
    }

    @Test(expected = Exception.class)
    public void refusesZeroChunks() throws Exception {
        new FileSplitter("a", "b", "out", 0);
    }
}
