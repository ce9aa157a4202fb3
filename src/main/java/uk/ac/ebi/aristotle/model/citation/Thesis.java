package uk.ac.ebi.aristotle.model.citation;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.citation.CitationException;

/**
 * This object describes a thesis reference. A Thesis is a type of CitationReference
 * with additional fields: the institute and the country.
 */
public class Thesis extends CitationReference implements uk.ac.ebi.interfaces.citation.Thesis {

    static final long serialVersionUID = -1279495886564386537L;

    /**
     * When the institute is unknown
     */
    public static final String INSTITUE_UNKNOWN = "";
    /**
     * When the country is unknown
     */
    public static final String COUNTRY_UNKNOWN = "";
    /**
     * The institute in which the thesis was submitted.
     */
    protected String institute;
    /**
     * The country in which the thesis was submitted.
     */
    protected String country;

    /**
     * Default Constructor => Initialise instance variables to defaults.
     */
    public Thesis() {
        super();
        // Both fields start as the empty-string constants, not null, so equals, hashCode and
        // reflect can use them without null checks.
        institute = INSTITUE_UNKNOWN;
        country = COUNTRY_UNKNOWN;

    }

    /**
     * Constructor that set everything.
     * @param title a title for this thesis
     * @param authors the authors of this thesis.
     * @param institute the institute where this thesis was submitted.
     * @param year the year when this was submitted.
     * @param country the country where this thesis was submitted.
     * @throws CitationException if one of the given values was not valid.
     */
    public Thesis(String title, List authors, String institute, int year, String country)
            throws CitationException {
        // The superclass gets placeholder values first (unknown date, empty strings). The setters
        // below then apply title and authors again and add the thesis fields, so each value goes
        // through its own null check.
        super(authors, title, Reference.DATE_VALUE_UNKNOWN, "", "");
        setTitle(title);
        setAuthors(authors);
        setInstitute(institute);
        setCountry(country);
        // The year is set through its own setter and not passed to the superclass constructor,
        // which only receives Reference.DATE_VALUE_UNKNOWN.
        setYear(year);

    }

    /**
     * Copy Constructor
     */
    public Thesis(Thesis thesis) {
        super(thesis);
        institute = thesis.getInstitute();
        country = thesis.getCountry();
    }

    /**
     * Get the institute where the thesis was submitted.
     */
    public String getInstitute() {
        // A new String is returned, so a caller never holds the stored instance.
        return new String(institute);
    }

    /**
     * Set the institute field.
     * @param institute institute name
     * @exception AristotleCitationException if the institute is null.
     */
    public void setInstitute(String institute)
            throws CitationException {
        // Null is rejected so the institute is never null, which equals and hashCode rely on. An
        // empty string is accepted and compares equal to INSTITUE_UNKNOWN.
        if (institute == null) {
            throw new AristotleCitationException("Thesis:setInstitute => Cannot set institute name to null!");
        } else {
            this.institute = new String(institute);
        }
    }

    /**
     * Get the country in which the thesis was submitted.
     */
    public String getCountry() {
        return new String(country);
    }

    /**
     * Set the country for this thesis.
     * @param country country name
     * @exception AristotleCitationException if the country is null.
     */
    public void setCountry(String country)
            throws CitationException {
        // Null is rejected for the same reason as the institute. An empty string is accepted and
        // compares equal to COUNTRY_UNKNOWN.
        if (country == null) {
            throw new AristotleCitationException("Thesis:setCountry => Cannot set country name to null!");
        } else {
            this.country = new String(country);
        }
    }

    /**
     * Check whether that object is equal to this one.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Thesis)) return false;
        if (!super.equals(o)) return false;

        final Thesis thesis = (Thesis) o;

        if (!country.equals(thesis.country)) return false;
        if (!institute.equals(thesis.institute)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        // The hash covers the same two fields that equals compares, on top of the superclass hash.
        // Each step multiplies by 29, so swapping institute and country changes the result.
        result = 29 * result + institute.hashCode();
        result = 29 * result + country.hashCode();
        return result;
    }

    /**
     * Reflect this object by giving a formated list of its fields and associated
     * values.
     */
    public Vector reflect() {
        // self (class name and id)
        Vector v = super.reflect();
        // institute
        StringBuffer sb = new StringBuffer("institute:");
        sb.append(institute);
        v.add(sb.toString());
        // country
        sb = new StringBuffer("country:");
        sb.append(country);
        v.add(sb.toString());


        return v;
    }

    public void writeExternal(ObjectOutput out)
            throws IOException {
        super.writeExternal(out);

        // The write order is superclass data, then institute, then country. readExternal must read
        // in exactly this order.
        SerializationHelper.writeString(out, institute);
        SerializationHelper.writeString(out, country);
    }

    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        super.readExternal(in);

        // Values are stored as read and do not go through the setters' null checks.
        institute = SerializationHelper.readString(in);
        country = SerializationHelper.readString(in);
    }
}
