package uk.ac.ebi.aristotle.util.interfaces;

import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.controller.SPTREntryImpl;
import uk.ac.ebi.aristotle.model.CitationReference;
import uk.ac.ebi.aristotle.model.citation.JournalArticle;
import uk.ac.ebi.aristotle.model.sptr.citation.OnlineJournal;
import uk.ac.ebi.interfaces.citation.Author;
import uk.ac.ebi.interfaces.citation.CitationException;
import uk.ac.ebi.interfaces.citation.ElectronicArticle;
import uk.ac.ebi.interfaces.sptr.SPTRException;
import uk.ac.ebi.util.SPTRDate;

/**
 * This adapter provides a way to handle an 
 * {@link ElectronicArticle}.
 * 
 *
 */
public class ElectronicArticleAdapter extends AbstractAdapter implements ElectronicArticle
{

  /**
   * This variable stores the PubMed ID associated with this citation.
   */
  private String internalPubMed;

  /**
   * This variable stores the Medline ID associated with this citation.
   */
  private String internalMEDLINE;

  /**
   * Default constructor.
   */
  public ElectronicArticleAdapter()
  {
    super();

    // The empty string means "not yet known"; addEntry adopts IDs from an entry only while these
    // stay empty.
    internalMEDLINE = "";
    internalPubMed = "";

    // Every delegating method casts internalObject to OnlineJournal, so the default must be one.
    internalObject = new OnlineJournal();
  }

  /**
   * Constructs from all parameters.
   * 
   * @param title the {@link ElectronicArticle} title
   * @param authors a List containing the authors name.
   * @param consortium the consortium name
   * @param journalName the journal name
   * @param publicationDate the publication {@link Date}
   * @param locator the article locator
   * @param url the {@link URL} in string format.
   */
  public ElectronicArticleAdapter(String title, List authors, String consortium, String journalName, Date publicationDate, String locator, String url) throws CitationException
  {
    // Both IDs start empty, so the first entry added supplies them.
    internalObject = new OnlineJournal(title,authors,consortium,"",journalName,publicationDate,locator,url,"","","");
    internalPubMed = "";
    internalMEDLINE = "";
  }

  /**
   * Constructs an ElectronicArticleAdapter from the other constructor passed
   * (copy constructor).
   * 
   * @param abstractAdapter the other constructor to be 
   * used in order to construct this one.
   */
  public ElectronicArticleAdapter(ElectronicArticleAdapter abstractAdapter)
  {
    super(abstractAdapter);

    // Copies the IDs from the source adapter.
    internalMEDLINE = abstractAdapter.getMedlineID();
    internalPubMed = abstractAdapter.getPubMedID();
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#setLocator(java.lang.String)
   */
  public void setLocator(String s) throws CitationException
  {
    ((OnlineJournal) internalObject).setLocator(s);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#getLocator()
   */
  public String getLocator()
  {
    // Throws ClassCastException if setInternalObject installed something other than an
    // OnlineJournal.
    return ((OnlineJournal) internalObject).getLocator();
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#setJournalName(java.lang.String)
   */
  public void setJournalName(String s) throws CitationException
  {
    ((OnlineJournal) internalObject).setJournalName(s);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#getJournalName()
   */
  public String getJournalName()
  {
    return ((OnlineJournal) internalObject).getJournalName();
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#setURI(java.net.URL)
   */
  public void setURI(URL url) throws CitationException
  {
    ((OnlineJournal) internalObject).setURI(url);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#getURI()
   */
  public URL getURI() throws CitationException
  {
    return ((OnlineJournal) internalObject).getURI();
  }

  /**
   * Returns the PubMed ID associated with this isntance. It is not
   * checked if a valid PubMed ID is returned.
   * 
   * @return the PubMed ID.
   */
  public String getPubMedID()
  {
    // Returns "" until an ID is set or taken from the first added entry.
    return internalPubMed;
  }

  /**
   * Associate the given PubMed ID to this isntance. It does not
   * check for the ID validity.
   * 
   * @param pubmed the PubMed to be set.
   */
  public void setPubMedID(String pubmed)
  {
    // Each entry is updated before the local field. If an entry throws, the earlier entries keep
    // the new ID, the field keeps the old one, and the error is rethrown unchecked.
    try
    {
      for (Iterator it = entries.iterator(); it.hasNext();)
      {
        SPTREntryImpl sptrEntry = (SPTREntryImpl) it.next();
        sptrEntry.setPubMedID((CitationReference) internalObject, pubmed);
      }
      // Reached only when every entry accepted the ID.
      internalPubMed = new String(pubmed);
    }
    catch (SPTRException e)
    {
      throw new RuntimeException("PubMed ID could not be set on an entry", e);
    }
  }

  /**
   * Returns the Medline ID associated with this instance.
   * 
   * @return the Medline ID.
   */
  public String getMedlineID()
  {
    return internalMEDLINE;
  }

  /**
   * Associates the given Medline ID to this instance.
   * 
   * @param medlineID the Medline ID.
   */
  public void setMedlineID(String medlineID)
  {
    try
    {
      // Same order as setPubMedID: entries first, then the local field, and an SPTRException is
      // rethrown unchecked.
      for (Iterator it = entries.iterator(); it.hasNext();)
      {
        SPTREntryImpl sptrEntry = (SPTREntryImpl) it.next();
        sptrEntry.setMEDLINEID((CitationReference) internalObject, medlineID);
      }
      // Reached only when every entry accepted the ID.
      internalMEDLINE = new String(medlineID);
    }
    catch (SPTRException e)
    {
      throw new RuntimeException("Medline ID could not be set on an entry", e);
    }
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#addAuthor(uk.ac.ebi.interfaces.citation.Author)
   */
  public void addAuthor(Author author) throws CitationException
  {
    ((OnlineJournal) internalObject).addAuthor(author);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#getAuthors()
   */
  public Author[] getAuthors()
  {
    return ((OnlineJournal) internalObject).getAuthors();
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#removeAuthor(uk.ac.ebi.interfaces.citation.Author)
   */
  public boolean removeAuthor(Author author) throws CitationException
  {
    return ((OnlineJournal) internalObject).removeAuthor(author);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#setConsortiumName(java.lang.String)
   */
  public void setConsortiumName(String s) throws CitationException
  {
    ((OnlineJournal) internalObject).setConsortiumName(s);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#getConsortiumName()
   */
  public String getConsortiumName()
  {
    return ((OnlineJournal) internalObject).getConsortiumName();
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#getDate()
   */
  public SPTRDate getDate() throws CitationException
  {
    return ((OnlineJournal) internalObject).getDate();
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#setDate(java.util.Date)
   */
  public void setDate(Date date) throws CitationException
  {
    ((OnlineJournal) internalObject).setDate(date);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#getYear()
   */
  public int getYear() throws CitationException
  {
    return ((OnlineJournal) internalObject).getYear();
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#setYear(int)
   */
  public void setYear(int i) throws CitationException
  {
    ((OnlineJournal) internalObject).setYear(i);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#getMonth()
   */
  public int getMonth() throws CitationException
  {
    return ((OnlineJournal) internalObject).getMonth();
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#setMonth(int)
   */
  public void setMonth(int i) throws CitationException
  {
    ((OnlineJournal) internalObject).setMonth(i);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#getDay()
   */
  public int getDay() throws CitationException
  {
    return ((OnlineJournal) internalObject).getDay();
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#setDay(int)
   */
  public void setDay(int i) throws CitationException
  {
    ((OnlineJournal) internalObject).setDay(i);
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#getTitle()
   */
  public String getTitle()
  {
    return ((OnlineJournal) internalObject).getTitle();
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.citation.ElectronicArticle#setTitle(java.lang.String)
   */
  public void setTitle(String s) throws CitationException
  {
    ((OnlineJournal) internalObject).setTitle(s);
  }

  /**
   * This method is used to set the internal object. This must be done carefully 
   * as it to be a good object for this Adapter to use it. It also resets the
   * PubMed and Medline IDs and clears the list of entries.
   * 
   * @param journalArticle the {@link Object} to be set as the internal object.
   */
  public void setInternalObject(Object journalArticle)
  {
    // The new object is installed first. Then both IDs and the entry list are cleared, because
    // they belonged to the previous object.
    super.setInternalObject(journalArticle);
    internalPubMed = "";
    internalMEDLINE = "";
    entries.clear();
  }

  /**
   * Adds the given entry to the list of entries of this adapter.
   * 
   * @param sptrEntry the SPTREntry to be added to the list of entries to
   *         be updated. It also sets the internal Medline and PubMedID associated
   *         if this is a new Adapter or uses them to fill the object and its 
   *         associated entries if it exists.
   * @throws Exception if the entry can not be added or its IDs can not be
   *          read or set.
   */
  public void addEntry(Object sptrEntry) throws Exception
  {
    // The entry is registered before the IDs are exchanged. The casts below need an SPTREntryImpl
    // and a CitationReference internal object.
    super.addEntry(sptrEntry);

    // With no ID yet, the entry's value is adopted; otherwise the adapter's value is pushed to the
    // entry. For example, if the first entry has "123", a later entry is set to "123".
    if (internalMEDLINE.equals(""))
    {
      internalMEDLINE = ((SPTREntryImpl) sptrEntry).getMEDLINEID((CitationReference) internalObject);
    }
    else
    {
      ((SPTREntryImpl) sptrEntry).setMEDLINEID((CitationReference) internalObject, internalMEDLINE);
    }

    // PubMed follows the same rule: the first entry supplies the ID, and later entries receive it.
    if (internalPubMed.equals(""))
    {
      internalPubMed = ((SPTREntryImpl) sptrEntry).getPubMedID((CitationReference) internalObject);
    }
    else
    {
      ((SPTREntryImpl) sptrEntry).setPubMedID((CitationReference) internalObject, internalPubMed);
    }
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.util.interfaces.AbstractAdapter#equals(java.lang.Object)
   */
  public boolean equals(Object o)
  {
    if (this == o)
      return true;

    if (!(o instanceof ElectronicArticleAdapter))
      return false;

    if (!super.equals(o))
      return false;

    ElectronicArticleAdapter electronicArticleAdapter = (ElectronicArticleAdapter) o;

    // Both IDs take part in equality, in addition to the state compared by super.equals.
    if (!internalMEDLINE.equals(electronicArticleAdapter.internalMEDLINE))
      return false;

    if (!internalPubMed.equals(electronicArticleAdapter.internalPubMed))
      return false;

    return true;
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.util.interfaces.AbstractAdapter#hashCode()
   */
  public int hashCode()
  {
    // Hashes the same two IDs that equals compares.
    int result = super.hashCode();
    result = 29 * result + internalPubMed.hashCode();
    result = 29 * result + internalMEDLINE.hashCode();
    return result;
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.util.interfaces.AbstractAdapter#reflect()
   */
  public Vector reflect()
  {
    // Starts from the internal object's own reflection instead of super.reflect, so the internal
    // object must be a JournalArticle.
    Vector v = ((JournalArticle)internalObject).reflect();
    
    // The PubMed entry comes first and the Medline entry second; an empty ID prints with nothing
    // after the colon.
    StringBuffer sb = new StringBuffer("pubmed:");
    sb.append(internalPubMed);
    v.add(sb.toString());
    
    sb = new StringBuffer("medline:");
    sb.append(internalMEDLINE);
    v.add(sb.toString());
    
    return v;
  }

}
