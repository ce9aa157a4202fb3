package uk.ac.ebi.aristotle.model.sptr.citation;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.interfaces.citation.CitationException;

/**
 * UnpublishedObservations
 * A citation of unpublished observations.
 *
 *
 */
public class UnpublishedObservations extends UnpublishedCitation
    implements uk.ac.ebi.interfaces.citation.UnpublishedObservations
{
    static final long serialVersionUID = -1043454404387818014L;

    public UnpublishedObservations(){
        super();
    }

    /**
     * <code>UnpublishedObservations</code>
     *
     * @param authors  a Vector object specifying the authors of the unpublished observations
     * @param month    an integer specifying the month of the observations
     * @param year     an integer specifying the year of the observations
     * @throws CitationException
     */

    public UnpublishedObservations(Vector authors, 
                           int month, 
                           int year) throws CitationException
    {
    // Month and year go through their setters, so any check those setters make applies here and
    // surfaces as CitationException.
    super (authors); 
        this.setMonth(month);
        this.setYear(year);       
    }

    public UnpublishedObservations(final UnpublishedObservations unpublishedObservations)
    {
        super(unpublishedObservations);
        // A CitationException from either setter is ignored. The copy is still returned, with
        // whatever month and year super(...) left.
        try {
        this.setMonth(unpublishedObservations.getMonth());
        this.setYear(unpublishedObservations.getYear());
        } catch(CitationException e) {}
    }
    
    public Vector reflect()
    {
        Vector v = super.reflect();
        return v;
   }

    /**
     * This class adds no fields, so its serialized form is exactly the superclass's.
     */
    public void writeExternal(ObjectOutput out)
    throws IOException {
        super.writeExternal(out);
    }

    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
        super.readExternal(in);
    }
}
