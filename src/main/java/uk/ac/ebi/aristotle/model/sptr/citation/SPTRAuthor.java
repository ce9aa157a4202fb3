package uk.ac.ebi.aristotle.model.sptr.citation;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.citation.AristotleCitationException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.citation.Author;
import uk.ac.ebi.interfaces.citation.CitationException;

/**
 * SPTRAuthor
 * An author as used in SPTR submission and citation data.
 *
 *
 */
public class SPTRAuthor implements Externalizable, Author {
    /**
     * An author is held in one of two modes. In full-name mode, the whole name sits in surname,
     * surnameIsFull is true, and initials and extension are "". In structured mode, surname,
     * initials and extension are used separately. The getters return "" for the fields that do not
     * belong to the current mode.
     */
    static final long serialVersionUID = -8781944710728860051L;

    protected String initials;
    protected String surname;
    protected String extension;
    protected boolean surnameIsFull;

    public SPTRAuthor() {
    initials = "";
    surname = "";
    extension = "";
    surnameIsFull = false;
    }

    /**
     * @param firstnames   First names or initials of the author
     * @param surname      Surname of the author
     * @param extension Name extension of the author
     * @exception CitationException when any of the specified arguments is null
     */
    public SPTRAuthor(String firstnames, String surname, String extension) throws CitationException {
    // Each setter clears surnameIsFull and rejects null. If one argument is null, the fields set
    // before it keep their new values when the exception is thrown.
    this.setName(surname);
    this.setInitials(firstnames);
    this.setNameExtension(extension);
    surnameIsFull=false;
    }
    
    /**
     * @param fullname   Surname, including potential extensions or initials of the author
     * @exception CitationException when the specified arguments is null
     */
    public SPTRAuthor(String fullname) throws CitationException {
    setFullName(fullname);
    }

    /**
     * Rebuilds the author through the getters. In full-name mode getName returns "", so the name
     * is taken from getFullName instead.
     */
    public SPTRAuthor(SPTRAuthor humanName) {
    if (humanName.isFullName()) {
        this.initials = "";
        this.extension = "";
        this.surname = humanName.getFullName();
        this.surnameIsFull=true;
    }
    else {
        this.initials = humanName.getInitials();
        this.surname = humanName.getName();
        this.extension = humanName.getNameExtension();
        this.surnameIsFull=false;
    }
    }

    /**
     * @param fullname Surname, including potential extensions or initials of the author
     * @throws CitationException
     */
    public void setFullName(String fullname)
    throws CitationException {
    if (fullname == null)
        throw new AristotleCitationException("SPTRAuthor:setFullName => Cannot set null as full name!");
    // Clears the structured fields so that leftover initials or an extension cannot make equals or
    // hashCode differ between two authors with the same full name.
    this.initials = "";
    this.extension = "";
    surnameIsFull=true;
    this.surname = new String(fullname);
    }
    
    /**
     * @return true if full name set, false if surname and initials and extension are set
     */   
    protected boolean isFullName() {
    return surnameIsFull;
    }
    
    /**
     * @return  full name or empty string, if it was not set
     */
    public String getFullName() {
    if (surnameIsFull)
        return new String(this.surname);
    else
        return "";
    }

    /**
     * @param surname
     *                  Surname of the author
     */
    public void setName(String surname)
    throws CitationException {
    if (surname == null)
        throw new AristotleCitationException("SPTRAuthor:setSurname => Cannot set null as surname!");
    surnameIsFull=false;    
    this.surname = new String(surname);
    }

    /**
     * @return String that contains the name of the author.
     */
    public String getName() {
    return surnameIsFull ? "" : new String(this.surname);
    }

    /**
     * @param initials first names or initials of the author
     */
    public void setInitials(String initials)
    throws CitationException {
    if (initials == null)
        throw new AristotleCitationException("SPTRAuthor:setInitials => Cannot set null as first names!");
    // Switching out of full-name mode keeps the old surname field. For example, setFullName("Smith
    // J.") followed by setInitials("J.") makes getName return "Smith J.".
    surnameIsFull=false;    
    this.initials = new String(initials);
    }

    /**
     * @return String that contains the first names of the author.
     */
    public String getInitials() {
    return surnameIsFull ? "" : new String(this.initials);
    }

    /**
     * Set an extension or an apostrophe to the name of the author of a publication or a part of it
     *
     * @param extension a String value containing the extension
     * @throws CitationException when the specified argument is null
     */
    public void setNameExtension(String extension) throws CitationException {
    if (extension == null)
        throw new AristotleCitationException("SPTRAuthor:setNameExtension => Cannot set name extension to null!");
    surnameIsFull=false;    
    this.extension = new String(extension);
    }

    /**
     * Get the extension or an apostrophe of the name of the author of a publication or a part of it
     *
     * @return a String containing the name extension of the author
     */
    public String getNameExtension()  {
    return surnameIsFull ? "" : new String(this.extension);
    }

    
    /**
     * @return  boolean true if the full name has been used, otherwise false
     * @throws  CitationException
     * @see  uk.ac.ebi.interfaces.citation.Author
     */
    public boolean hasFullName() throws CitationException {
    return surnameIsFull;
    }

    /**
     * Get a human name as a string.
     * @return a String with human name 
     */
    public String toString() {
    // Order is surname, extension, initials, each preceded by a space only when it is non-empty.
    // For example, "Smith", "Jr." and "J." give "Smith Jr. J.".
    if (surnameIsFull)
        return getFullName();
    StringBuffer line = new StringBuffer(this.getName());
    String extenstions = this.getNameExtension();
    if (extenstions.length() > 0) {
        line.append(" ");
        line.append(extenstions);
    }
    String initials = this.getInitials();
    if (initials.length() > 0) {
        line.append(" ");
        line.append(initials);
    }
    return line.toString();
    }

    /**
     *
     * @param obj
     * @return True if this is equal with the given object.
     */
    public boolean equals(Object obj) {
    if (this == obj)
        return true;
    if (!(obj instanceof SPTRAuthor))
        return false;
    final SPTRAuthor sptrAuthor = (SPTRAuthor) obj;
    // The mode flag is compared too. A full name "Smith J." does not equal a structured surname
    // "Smith J." with no initials.
    if (surnameIsFull != sptrAuthor.surnameIsFull)
        return false;
    if (!extension.equals(sptrAuthor.extension))
        return false;
    if (!initials.equals(sptrAuthor.initials))
        return false;
    if (!surname.equals(sptrAuthor.surname))
        return false;
    return true;
    }

    public int hashCode() {
    int result;
    result = initials.hashCode();
    result = 29 * result + surname.hashCode();
    result = 29 * result + extension.hashCode();
    result = 29 * result + (surnameIsFull ? 1 : 0);
    return result;
    }

    public Vector reflect() {
        Vector v = new Vector();
        StringBuffer sb;
        sb = new StringBuffer("initials:");
        sb.append(this.initials);
        v.add(sb.toString());
        sb = new StringBuffer("surname:");
        sb.append(this.surname);
        v.add(sb.toString());
        sb = new StringBuffer("extension:");
        sb.append(this.extension);
        v.add(sb.toString());
        sb = new StringBuffer("surnameIsFull:");
        sb.append(this.surnameIsFull);
        v.add(sb.toString());
        return v;
    }

    /**
     * Order is initials, surname, extension, then the mode flag. readExternal must match this
     * order.
     */
    public void writeExternal(ObjectOutput out)
    throws IOException {
    SerializationHelper.writeString(out, this.initials);
    SerializationHelper.writeString(out, this.surname);
    SerializationHelper.writeString(out, this.extension);
    out.writeBoolean(surnameIsFull);
    }

    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
    this.initials = SerializationHelper.readString(in);
    this.surname = SerializationHelper.readString(in);
    this.extension = SerializationHelper.readString(in);
    this.surnameIsFull = in.readBoolean();
    }
}
