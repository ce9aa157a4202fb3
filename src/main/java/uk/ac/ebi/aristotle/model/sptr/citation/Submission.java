/*
 * Models a citation of a submission to a database by adding a database name to the citation data
 * held by CitationReference. The full constructor and setDatabaseName reject a null name, and the
 * no-argument constructor starts it as an empty string, so equals, hashCode and reflect use it
 * without null checks. equals and hashCode extend the superclass result with the name.
 * writeExternal and readExternal handle the name after the superclass fields and must keep that
 * order.
 */
package uk.ac.ebi.aristotle.model.sptr.citation;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.citation.AristotleCitationException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.citation.CitationException;

/**
 * Submission
 * A citation of a submission to a database.
 *
 *
 */
public class Submission extends CitationReference
    implements uk.ac.ebi.interfaces.citation.Submission {

    static final long serialVersionUID = 3860741300383997774L;
    
    public static final String DATABASE_UNKNOWN = "";

    protected String database;

    public Submission() {
    super();
    // Empty rather than null, so later equals and hashCode calls on database do not fail.
    this.database = "";
    }

    public Submission(final String title,
                      final List authors,
                      final String consortium,
                      final String scope,
                      final Date releaseDate,
                      final String submissionDatabase)
    throws CitationException {
    super(authors, title, releaseDate, consortium, scope);
    // Going through the setter makes a null database name raise AristotleCitationException here
    // too.
    this.setDatabaseName(submissionDatabase);
    }

    public Submission(final Submission submission) {
    super(submission);
    this.database = submission.getDatabaseName();
    }

    /**
     * @return the name of the Database
     * @label databaseName
     */
    public String getDatabaseName() {
    // A fresh String is returned, so the copy constructor and other callers never share this
    // field's object.
    return new String(this.database);
    }

    /**
     * @param databaseName a String specifying the name of the Database
     * @throws CitationException when databaseName value is null
     * @see uk.ac.ebi.interfaces.citation.Submission
     * @label databaseName
     */
    public void setDatabaseName(String databaseName) throws CitationException {
        if (databaseName == null)
            throw new AristotleCitationException("Submission:setDatabaseName => Cannot set database name to null!");
        this.database = new String(databaseName);
    }

    public boolean equals(Object obj) {
        if (this == obj)
             return true;
        if (!(obj instanceof Submission))
            return false;
        if (!super.equals(obj))
             return false;
        final Submission submission = (Submission) obj;
        // Reached only when the superclass fields already match, so the title check that follows
        // applies only to objects that are not the same instance.
        if (!database.equals(submission.database))
            return false;
        // Two distinct submissions without titles are never considered equal
        if (title.equals("") && submission.getTitle().equals(""))
            return false;
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // For a superclass hash of 1 and a name hash of 2, the result is 29 * 1 + 2 = 31.
        result = 29 * result + database.hashCode();
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb;
        sb = new StringBuffer("database:");
        sb.append(database);
        v.add(sb.toString());
        return v;
   }

    public void writeExternal(ObjectOutput out)
    throws IOException {
        super.writeExternal(out);
        SerializationHelper.writeString(out, this.database);
    }

    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Reads the name last, matching the order that writeExternal used.
        this.database = SerializationHelper.readString(in);
    }
}
