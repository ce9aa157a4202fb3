package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.MetaLink;
import uk.ac.ebi.aristotle.model.ModelException;

/**
 * This class describes a SwissProt/TrEMBL Link. This is a MetaLink (thus a Link)
 * that also tells to which section of the entry the linked data belongs:
 * the main entry, a Contains section or an Includes section.
 */
public class SPTRLink extends MetaLink {
    static final long serialVersionUID = -3158297462846187035L;

    /**
     * The link belongs to the main part of the entry.
     */
    public static final int SECTION_MAIN = 0;

    /**
     * The link belongs to a Contains section of the entry.
     */
    public static final int SECTION_CONTAINS = 1;

    /**
     * The link belongs to an Includes section of the entry.
     */
    public static final int SECTION_INCLUDES = 2;

    /**
     * The section the link belongs to; one of SECTION_MAIN, SECTION_CONTAINS
     * or SECTION_INCLUDES.
     */
    protected int sectionType;

    /**
     * Default constructor that sets all the variables to default values.
     * The section type is the main section.
     */
    public SPTRLink() {
        super();
        originator = "SPTRLink";
        sectionType = SECTION_MAIN;
    }

    /**
     * Constructor that sets the section of this link.
     *
     * @param sectionType 0 main, 1 Contains, 2 Includes.
     * @throws ModelException if the section type is unknown.
     */
    public SPTRLink(int sectionType) throws ModelException {
        super();
        // The originator is the class name, as in the default constructor.
        originator = "SPTRLink";
        setSectionType(sectionType);
    }

    /**
     * Constructor that sets the origin and the section of this link.
     *
     * @param originator the origin of this link.
     * @param sectionType 0 main, 1 Contains, 2 Includes.
     * @throws ModelException if the originator is invalid or the section type is unknown.
     */
    public SPTRLink(String originator, int sectionType) throws ModelException {
        super(originator);
        setSectionType(sectionType);
    }

    /**
     * Copy Constructor
     */
    public SPTRLink(SPTRLink sptrLink) {
        super(sptrLink);
        sectionType = sptrLink.getSectionType();
    }

    /**
     * Returns the section this link belongs to: 0 main, 1 Contains, 2 Includes.
     */
    public int getSectionType() {
        return sectionType;
    }

    /**
     * Only the three known section types are accepted, so a link never carries
     * a section that the controllers do not know.
     */
    private void setSectionType(int sectionType) throws ModelException {
        switch (sectionType) {
            case SECTION_MAIN:
            case SECTION_CONTAINS:
            case SECTION_INCLUDES:
                this.sectionType = sectionType;
                return;
            default:
                throw new ModelException("SPTRLink:setSectionType => Unknown section type: " + sectionType);
        }
    }

    /**
     * Two links are equal when the MetaLink parts match and both belong to the
     * same section. The controllers tell main proteins from section proteins
     * through this comparison.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SPTRLink)) return false;
        if (!super.equals(o)) return false;

        final SPTRLink sptrLink = (SPTRLink) o;

        if (sectionType != sptrLink.sectionType) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + sectionType;
        return result;
    }

    /**
     * The section type follows the superclass data; readExternal reads it in
     * the same place.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeInt(sectionType);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        sectionType = in.readInt();
    }

    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer sb = new StringBuffer("sectionType:");
        sb.append(sectionType);
        v.add(sb.toString());
        return v;
    }
}
