package uk.ac.ebi.aristotle.model.citation;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;

/**
 * This object describes a patent reference. A Patent is a type of CitationReference;
 * its title, authors, date and consortium are those of CitationReference.
 */
public class Patent extends CitationReference implements uk.ac.ebi.interfaces.citation.Patent {

    static final long serialVersionUID = 2840377519620187431L;

    /**
     * Default Constructor => Initialise instance variables to defaults.
     */
    public Patent() {
        super();
    }

    /**
     * Copy Constructor
     */
    public Patent(Patent patent) {
        super(patent);
    }

    /**
     * Check whether that object is equal to this one.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Patent)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    /**
     * This class adds no fields, so the hash is the superclass's.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Reflect this object by giving a formated list of its fields and associated
     * values.
     */
    public Vector reflect() {
        // self (class name and id)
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
