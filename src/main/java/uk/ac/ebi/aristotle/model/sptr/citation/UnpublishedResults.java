package uk.ac.ebi.aristotle.model.sptr.citation;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * UnpublishedResults
 * A citation of unpublished results. An entry links it to the citing
 * citation that holds the references of the results.
 *
 *
 */
public class UnpublishedResults extends UnpublishedCitation
    implements uk.ac.ebi.interfaces.citation.UnpublishedResults
{
    static final long serialVersionUID = 6720950368361904411L;

    public UnpublishedResults(){
        super();
    }

    public UnpublishedResults(final UnpublishedResults unpublishedResults)
    {
        super(unpublishedResults);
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
