package uk.ac.ebi.aristotle.model.sptr.citation;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.citation.AristotleCitationException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.citation.CitationException;
import uk.ac.ebi.interfaces.citation.ElectronicArticle;

/**
 * OnlineJournal
 *
 */
public class OnlineJournal extends CitationReference
    implements ElectronicArticle {

    /**
     * Citation of an online journal article. Ids are held as longs, and -2147483648 means "not
     * assigned". String fields are never null, because every setter rejects null and the default
     * constructor uses "". equals and hashCode rely on this.
     */
    static final long serialVersionUID = 3389651761041543503L;

    protected String journalName;
    protected String locator;
    protected String url;
    protected long medlineID;
    protected long pubmedID;
    protected String digitalObjectID;

    public OnlineJournal() {
    super();
    // Initialize fields with empty values; -2147483648 marks an unspecified id
    journalName = "";
    locator = "";
    url = "";
    medlineID = -2147483648L;
    pubmedID = -2147483648L;
    digitalObjectID = "";
    }

    public OnlineJournal(String title, List authors, String consortium, String scope,
        String journalName, Date releaseDate, String locator, String url, 
        String pubmedID, String medlineID, String doi)
    throws CitationException {
    // Every argument goes through its setter, so a null argument throws CitationException. The id
    // strings are parsed here. For example, "" stores -2147483648, and "12345" stores 12345.
    super(authors, title, releaseDate, consortium, scope);
    setJournalName(journalName);
    setLocator(locator);
    setURL(url);
    setPubMedID(pubmedID);
    setMedlineID(medlineID);
    setDOI(doi);
    }

    /**
     * Ids are copied as raw longs, so an unassigned id stays -2147483648 without a string round
     * trip.
     */
    public OnlineJournal(OnlineJournal onlineJournal) {
    super(onlineJournal);
    this.journalName = onlineJournal.getJournalName();
    this.locator = onlineJournal.getLocator();
    this.url = onlineJournal.getURL();
    this.pubmedID = onlineJournal.pubmedID;
    this.medlineID = onlineJournal.medlineID;
    this.digitalObjectID = onlineJournal.getDOI();
    }

    /**
     * Set as a string, a locator to a source of information
     * 
     * @param loc a String value containing a locator to a source of information
     * @throws CitationException when the specified argument is null
     * @label setLocator
     */
    public void setLocator(String loc)
    throws CitationException {
    if (loc == null)
        throw new AristotleCitationException("OnlineJournal:setLocator => Cannot set locator to null!");
    this.locator = new String(loc);
    }

    /**
     * Get as a string, the locator to a source of information
     * 
     * @return a String value containing the locator to a source of information
     * @label getLocator
     */
    public String getLocator() {
    return new String(this.locator);
    }

    /**
     * Set as a string, the name of the online journal
     * 
     * @param journalName a String specifying the name of the online journal
     * @throws CitationException when the specified argument is null
     * @label setJournalNames
     */
    public void setJournalName(String journalName)
    throws CitationException {
    if (journalName == null)
        throw new AristotleCitationException("OnlineJournal:setJournalName => Cannot set journal name to null!");
    this.journalName = new String(journalName);
    }

    /**
     * Get as a string, the name of the online journal
     * 
     * @return a String value containing the name of the online journal
     * @label getJournalNames
     */
    public String getJournalName() {
    return new String(this.journalName);
    }

    /**
     * @param uri a String value containing a uri to a source of information
     * @throws CitationException when the specified argument is null
     * @label setURL
     */
    public void setURL(String uri)
    throws CitationException {
    if (uri == null)
        throw new AristotleCitationException("OnlineJournal:setURI => Cannot set URI to null!");
    // Any non-null string is accepted. It is only parsed as a URL when getURI is called.
    this.url = uri;
    }

    /**
     *
     * @return a String
     * @label getURL
     */
    public String getURL() {
    return new String(this.url);
    }

    /**
     * Set URI from a URL object
     * @param uri
     * @throws CitationException
     * @throws UnsupportedOperationException
     */
    public void setURI(URL uri)
    throws CitationException,
        UnsupportedOperationException {
    // A null URL throws NullPointerException from toString, not CitationException.
    setURL(uri.toString());
    }

    /**
     * Return URI as a URL object
     * @return the URI as a URL
     * @throws CitationException
     * @throws UnsupportedOperationException
     */
    public URL getURI()
    throws CitationException,
        UnsupportedOperationException {
    // The string is parsed on every call. A malformed value stored through setURL only shows up
    // here, wrapped as AristotleCitationException.
    try {
    return new URL(this.url);
    } catch(MalformedURLException e) {
    throw new AristotleCitationException("MalformedURLException: "+e.getMessage());
    }
    }

    /**
     * Set the id as a string, according to the well-established PubMed citation database
     * If the string is empty (""), set to -2147483648, assuming that it is 
     * not assigned.
     *
     * @see uk.ac.ebi.interfaces.citation.ElectronicArticle
     * @param id a String value containing the id to the PubMed citation database
     * @throws CitationException when the specified argument is null
     * @label setPubMedID
     */
    public void setPubMedID(String id)
    throws CitationException {
    if (id == null)
        throw new AristotleCitationException("OnlineJournal:setPubMedID => Cannot set null as pubmed id!");
    // Zero and any positive long are accepted. For example, "-5" is rejected, and text such as
    // "abc" fails in parseLong. The literal "-2147483648" is also accepted and reads back as
    // unassigned.
    long idLong = 0;
    try {
        // An empty string is assumed to be unspecified ...
        if (id.equals(""))
            idLong = -2147483648L;
        else
        idLong = Long.parseLong(id);
    } catch(NumberFormatException e) {
        throw new AristotleCitationException("OnlineJournal:setPubMedID => "+e.getMessage());
    }
    if (idLong < 0 && idLong != -2147483648L)
        throw new AristotleCitationException("OnlineJournal:setPubMedID => Illegal pubmed id: "+idLong);
    this.pubmedID = idLong;
    }

    /**
     * Get the PubMed id as a string, according to the well-established PubMed 
     * citation database. 
     * If unspecified (lowest signed integer number), return an empty string "".
     *
     * @see uk.ac.ebi.interfaces.citation.ElectronicArticle
     * @return a String value containing the id to the PubMed citation database
     * @label getPubMedID
     */
    public String getPubMedID() {
    // The sentinel maps back to "", so passing a getter result to setPubMedID gives the same
    // stored value.
    return (pubmedID == -2147483648L) ? "" : String.valueOf(pubmedID);
    }

    /**
     * Set the id as a string, according to the well-established Medline citation database.
     * If the string is empty (""), set to -2147483648, assuming that it is 
     * not assigned.
     * 
     * @see uk.ac.ebi.interfaces.citation.ElectronicArticle
     * @param id a String value containing the id to the MEDLINE citation database
     * @throws CitationException when the specified argument is null
     * @label setMedlineID
     */
    public void setMedlineID(String id)
    throws CitationException {
    if (id == null)
        throw new AristotleCitationException("OnlineJournal:setMedlineID => Cannot set null as medline id!");
    // Same rules as setPubMedID: "" means unassigned, and any other negative value throws.
    long idLong = 0;
    try {
        // An empty string is assumed to be unspecified ...
        if (id.equals(""))
            idLong = -2147483648L;
        else
            idLong = Long.parseLong(id);
    } catch(NumberFormatException e) {
        throw new AristotleCitationException("OnlineJournal:setMedlineID => "+e.getMessage());
    }
    if (idLong < 0 && idLong != -2147483648L)
        throw new AristotleCitationException("OnlineJournal:setMedlineID => Illegal medline id: "+idLong);
    this.medlineID = idLong;
    }

    /**
     * Get the Medline id as a string, according to the well-established MEDLINE 
     * citation database. 
     * If unspecified (lowest signed integer number), return an empty string "".
     *
     * @see uk.ac.ebi.interfaces.citation.ElectronicArticle
     * @return a String value containing the id to the Medline citation database
     * @label getMedlineID
     */
    public String getMedlineID() {
    return (medlineID == -2147483648L) ?  "" : String.valueOf(medlineID);
    }

    /**
     * Set the digital object identifier of a publication as a string.
     *
     * @param doi a String value specifying an existing digital object
     *
     * @throws CitationException when doi value is null
     * @label setDOI
     */
    public void setDOI(String doi) throws CitationException {
    if (doi == null)
        throw new AristotleCitationException("OnlineJournal:setDOI => Cannot set null as DOI!");
    this.digitalObjectID = new String(doi);
    }

    /**
     * Get the digital object identifier as a string.
     *
     *@return   A String value containing the digital object identifier of the publication
     * @label getDOI
     */
    public String getDOI() {
    return new String(this.digitalObjectID);
    }

    public boolean equals(Object obj) {
    if (this == obj)
        return true;
    if (!(obj instanceof OnlineJournal))
        return false;
    if (!super.equals(obj))
        return false;
    final OnlineJournal onlineJournal = (OnlineJournal) obj;
    // The raw longs are compared. An id set from "" therefore equals one set from "-2147483648".
    if (medlineID != onlineJournal.medlineID)
        return false;
    if (pubmedID != onlineJournal.pubmedID)
        return false;
    if (!digitalObjectID.equals(onlineJournal.digitalObjectID))
        return false;
    if (!journalName.equals(onlineJournal.journalName))
        return false;
    if (!locator.equals(onlineJournal.locator))
        return false;
    if (!url.equals(onlineJournal.url))
        return false;
    return true;
    }

    public int hashCode() {
    int result = super.hashCode();
    result = 29 * result + journalName.hashCode();
    result = 29 * result + locator.hashCode();
    result = 29 * result + url.hashCode();
    // Each long id is folded into an int by XOR-ing its high and low 32 bits.
    result = 29 * result + (int) (medlineID ^ (medlineID >>> 32));
    result = 29 * result + (int) (pubmedID ^ (pubmedID >>> 32));
    result = 29 * result + digitalObjectID.hashCode();
    return result;
    }

    public Vector reflect() {
    Vector v = super.reflect();

    StringBuffer sb;
    sb = new StringBuffer("journalName:");
    sb.append(this.journalName);
    v.add(sb.toString());

    sb = new StringBuffer("locator:");
    sb.append(this.locator);
    v.add(sb.toString());

    sb = new StringBuffer("uri:");
    sb.append(this.url.toString());
    v.add(sb.toString());

    // reflect shows the raw ids, so an unassigned id appears as -2147483648 here, while the
    // getters return "".
    sb = new StringBuffer("medlineID:");
    sb.append(this.medlineID);
    v.add(sb.toString());

    sb = new StringBuffer("pubmedID:");
    sb.append(this.pubmedID);
    v.add(sb.toString());

    sb = new StringBuffer("digitalObjectID:");
    sb.append(this.digitalObjectID);
    v.add(sb.toString());

    return v;
    }

    /**
     * Layout after the superclass data: journal name, locator, URL, PubMed id, Medline id, then
     * DOI. The PubMed id comes before the Medline id, and readExternal must keep this order.
     */
    public void writeExternal(ObjectOutput out)
    throws IOException {
    super.writeExternal(out);
    SerializationHelper.writeString(out, this.journalName);
    SerializationHelper.writeString(out, this.locator);
    SerializationHelper.writeString(out, this.url);
    out.writeLong(this.pubmedID);
    out.writeLong(this.medlineID);
    SerializationHelper.writeString(out, this.digitalObjectID);
    }

    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
    super.readExternal(in);
    this.journalName = SerializationHelper.readString(in);
    this.locator = SerializationHelper.readString(in);
    this.url = SerializationHelper.readString(in);
    this.pubmedID = in.readLong();
    this.medlineID = in.readLong();
    this.digitalObjectID = SerializationHelper.readString(in);
    }
}
