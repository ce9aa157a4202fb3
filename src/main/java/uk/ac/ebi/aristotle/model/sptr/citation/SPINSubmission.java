package uk.ac.ebi.aristotle.model.sptr.citation;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.citation.CitationException;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * SPINSubmission
 * A submission to SPIN, carrying the name of the journal it was published in.
 *
 *
 */
public class SPINSubmission extends Submission
    implements uk.ac.ebi.interfaces.sptr.spin.SPINSubmission                                    {
    /**
     * Never null: the default constructor sets "" and the setter rejects null. equals and hashCode
     * depend on this.
     */
    protected String journalName;

    public SPINSubmission() {
        super();
        journalName = "";
    }

    public SPINSubmission(final String title,
                          final List authors,
                          final String consortium,
                          final String scope,
                          final Date releaseDate,
                          final String submissionDatabase,
                          final String spinJournalName)
        throws CitationException,
        SPTRException {
        // The superclass checks the database name first. A null database therefore throws
        // CitationException before a null journal name could throw SPTRException.
        super(title, authors, consortium, scope, releaseDate, submissionDatabase);
        setJournalName(spinJournalName);
    }

    public SPINSubmission(final SPINSubmission submission) {
        super(submission);
        this.journalName = submission.getJournalName();
    }

    /**
     * Sets name of the journal in which this submission to SPIN was published.
     *
     * @param name a String containing journal name.
     * @exception SPTRException when the specified argument is null
     * @label journalName
     */
    public void setJournalName(final String name)
        throws SPTRException {
        // This setter throws SPTRException, whereas the citation setters in this package throw
        // CitationException.
        if (name == null)
            throw new AristotleSPTRException("SPINSubmission:setJournalName => Cannot set null as journal name!");
        this.journalName = new String(name);
    }

    /**
     * Gets name of the journal in which this submission to SPIN was published.
     *
     * @return a String containing journal name
     * @label journalName
     */
    public String getJournalName() {
        return new String(this.journalName);
    }

    //=============================================================
    // Methods from java.lang.Object
    //=============================================================
    public boolean equals(final Object obj) {
        if (this==obj)
            return true;
        if (!(obj instanceof SPINSubmission))
            return false;
        // super.equals brings in the Submission rule that two untitled submissions never compare
        // equal.
        if (!super.equals(obj))
            return false;
        final SPINSubmission spinSubmission = (SPINSubmission) obj;
        if (!journalName.equals(spinSubmission.journalName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + journalName.hashCode();
        return result;
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb;
        sb = new StringBuffer("journalName:");
        sb.append(journalName);
        v.add(sb.toString());
        return v;
    }

    public void writeExternal(ObjectOutput out)
    throws IOException {
        // The journal name is appended after all Submission fields. readExternal reads it back at
        // the same position.
        super.writeExternal(out);
        SerializationHelper.writeString(out, this.journalName);
    }

    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
        super.readExternal(in);
        this.journalName = SerializationHelper.readString(in);
    }
}
