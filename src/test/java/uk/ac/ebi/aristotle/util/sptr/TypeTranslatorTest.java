/*
 * Checks TypeTranslator over each row of its private FEATURES, COMMENTS and DATABASES tables. Each
 * key is turned into a model object, and the object is turned back into the same key. The object
 * is then copied and serialized through assertCopiesEqual. The citation classes go through the
 * same copy and serialization check, and keys found in no table must raise each factory method's
 * own exception.
 */
package uk.ac.ebi.aristotle.util.sptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import uk.ac.ebi.aristotle.model.citation.Book;
import uk.ac.ebi.aristotle.model.citation.JournalArticle;
import uk.ac.ebi.aristotle.model.citation.Patent;
import uk.ac.ebi.aristotle.model.citation.Thesis;
import uk.ac.ebi.aristotle.model.sptr.SPTRFeature;
import uk.ac.ebi.aristotle.model.sptr.citation.SPTRAuthor;
import uk.ac.ebi.aristotle.model.sptr.citation.Submission;
import uk.ac.ebi.aristotle.model.sptr.citation.UnpublishedResults;
import uk.ac.ebi.aristotle.util.interfaces.AbstractAdapter;
import uk.ac.ebi.interfaces.feature.FeatureException;
import uk.ac.ebi.interfaces.sptr.SPTRComment;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/** Each type is created by its key, copied by its copy constructor, written out and read back equal. */
public class TypeTranslatorTest {

    /**
     * Reads a private static table by reflection, so renaming the field or changing its type makes
     * every table test fail. The tests use only the first element of each row, which must be the
     * key string.
     */
    private static Object[][] table(String name) throws Exception {
        Field field = TypeTranslator.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Object[][]) field.get(null);
    }

    /**
     * Adapters are unwrapped first, so the check runs on the model object they hold. That object's
     * class needs a public copy constructor, equals and hashCode that agree across copies, and
     * must be serializable.
     */
    private static void assertCopiesEqual(Object object) throws Exception {
        if (object instanceof AbstractAdapter)
            object = ((AbstractAdapter) object).getInternalObject();
        // getConstructor matches the parameter type exactly, so a copy constructor declared with a
        // supertype parameter is not found and the test fails with NoSuchMethodException.
        Object copy = object.getClass().getConstructor(object.getClass()).newInstance(object);
        assertNotSame(object, copy);
        assertEquals(object, copy);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.close();
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(object, read);
        // Equal objects must give equal hash codes, so a hash built from identity or from a field
        // not written out by serialization fails here.
        assertEquals(object.hashCode(), read.hashCode());
    }

    @Test
    public void everyFeatureKey() throws Exception {
        for (Object[] row : table("FEATURES")) {
            SPTRFeature feature = TypeTranslator.createSPTRFeature((String) row[0]);
            // Round trip: key to object to key. A table whose abbreviation differs from its key
            // fails here.
            assertEquals(row[0], TypeTranslator.createFeatureAbbreviation(feature));
            assertCopiesEqual(feature);
        }
    }

    @Test
    public void everyCommentType() throws Exception {
        for (Object[] row : table("COMMENTS")) {
            SPTRComment comment = TypeTranslator.createSPTRComment((String) row[0]);
            assertEquals(row[0], TypeTranslator.createCommentAbbreviation(comment));
            assertCopiesEqual(comment);
        }
    }

    @Test
    public void everyDatabase() throws Exception {
        for (Object[] row : table("DATABASES")) {
            SPTRCrossReference reference = TypeTranslator.createDatabaseReference((String) row[0]);
            assertEquals(row[0], TypeTranslator.createDatabaseAbbreviation(reference));
            assertCopiesEqual(reference);
        }
    }

    @Test
    public void everyCitationKind() throws Exception {
        SPTRAuthor author = new SPTRAuthor("J.", "Smith", "");
        // Covers both the no-argument constructors and the full ones. An author list and fixed
        // dates, such as new Date(0) at the epoch, give the copies non-empty fields to compare.
        Object[] citations = {new Book(), new Patent(), new UnpublishedResults(), new Submission("Sequence", Arrays.asList(author), "", "", new Date(0), "EMBL"),
            new Thesis("A thesis", Arrays.asList(author), "EBI", 2003, "UK"),
            new JournalArticle("Title", Arrays.asList(author), "", "J. Biol.", "12", "3", "9", new Date(100000000000L))};
        for (Object citation : citations)
            assertCopiesEqual(citation);
    }

    @Test
    public void unknownKeysAreRefused() throws Exception {
        try {
            TypeTranslator.createSPTRFeature("NO_SUCH_KEY");
            fail();
        } catch (FeatureException e) {
        }
        try {
            TypeTranslator.createSPTRComment("NO SUCH TOPIC");
            fail();
        } catch (SPTRException e) {
        }
        try {
            TypeTranslator.createDatabaseReference("NoSuchDB");
            fail();
        } catch (SPTRException e) {
        }
    }
}
