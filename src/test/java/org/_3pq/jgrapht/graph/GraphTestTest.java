/*
 * Runs GraphTest.main with standard output captured, then checks the printed vertex list and the
 * printed edges of e.
 */
package org._3pq.jgrapht.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GraphTestTest {

    @Test
    public void printsGraphWithBothGeneNamesC() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true));
        try {
            GraphTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = text.toString();
        String c = "[class:uk.ac.ebi.aristotle.model.GeneName, name:c]";
        String vertices = printed.substring(printed.indexOf("(["), printed.indexOf("], [(") + 1);
        // Splitting with limit -1 gives one more piece than there are matches of the quoted text,
        // so the count minus one is how often c appears in the vertex list; it must appear twice.
        assertEquals(2, vertices.split(java.util.regex.Pattern.quote(c), -1).length - 1);
        assertTrue(printed.contains("edges of e: [(" + "[class:uk.ac.ebi.aristotle.model.GeneName, name:d]," + c + ")([vwx])"));
    }
}
