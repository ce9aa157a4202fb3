package uk.ac.ebi.aristotle.model.sptr.citation;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;

/**
 * UnpublishedCitation
 * The abstract base of the citations of unpublished work (unpublished
 * observations, unpublished results). They have authors and a month and a
 * year, which are those of CitationReference (getMonth, setMonth, getYear and
 * setYear, throwing CitationException).
 *
 *
 */
public abstract class UnpublishedCitation extends CitationReference
{
    static final long serialVersionUID = -7324058261140957302L;

    public UnpublishedCitation(){
        super();
    }

    /**
     * <code>UnpublishedCitation</code>
     *
     * @param authors  a Vector object specifying the authors of the unpublished citation
     */
    public UnpublishedCitation(Vector authors)
    {
        super(authors);
    }

    public UnpublishedCitation(final UnpublishedCitation unpublishedCitation)
    {
        super(unpublishedCitation);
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
