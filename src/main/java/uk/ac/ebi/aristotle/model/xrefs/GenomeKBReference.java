package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Represents a link to the GenomeKB database. Entries from the
 * GenomeKB database contain a link to entries in other resources 
 * which allows to construct this kind of {@link Reference}s.
 * 
 * 
 */
public class GenomeKBReference extends Reference implements SPTRCrossReference
{
  static final long serialVersionUID = 6992458665679057873L;

	/**
   * Contains the accession number associated with this
   * kind of {@link Reference}.
   */
  protected String accessionNumber;
  
  /**
   * Constructor with no parameters. Ensures everything that can not be null 
   * is initialized.
   */
  public GenomeKBReference()
  {
    // The empty string keeps equals, hashCode and reflect from reading a null field on a default
    // instance.
    accessionNumber = "";
  }

	/**
   * Constructs a GenomeKBReference taking the accession number as 
   * parameter.
   * 
   * @param accessionNumber the accession number of this reference
   * @throws ModelException if the accession number is <code>null</code>.
   */
	public GenomeKBReference(String accessionNumber) throws ModelException
  {
	  // setAccessionNumber throws SPTRException, but this constructor declares only
	  // ModelException.
	  try
    {
      setAccessionNumber(accessionNumber);
    }
	  catch(SPTRException e)
    {
      // Only the message carries over to the ModelException; the original exception is not
      // chained.
      throw new ModelException(e.getMessage());
    }
  }


	/**
   * Constructs a GenomeKBReference object from the parameter passed (copy
   * constructor).
   * 
   * @param genomeKBReference the GenomeKBReference instance used to construct
   * this one.
   */
  public GenomeKBReference(GenomeKBReference genomeKBReference)
  {
    // Copies the Reference state first, then the accession number.
    super(genomeKBReference);
    
    // Goes through the getter, so the copy holds its own String object.
    accessionNumber = genomeKBReference.getAccessionNumber();
  }
  
	/**
   * Returns the accession number which, together with the name of the
   * database it belongs to, creates this kind of {@link Reference}.
   * 
   * @return the accession number of this reference
   */
	public String getAccessionNumber()
	{
		// Each call returns a fresh String object.
		return new String(accessionNumber);
	}

  /**
   * Sets the accession number which, together with the name of the 
   * database it belongs to, creates this kind of Reference.
   * 
   * @param accessionNumber the accession number.
   * @throws SPTRException if the accession number is <code>null</code>.
   */
	public void setAccessionNumber(String accessionNumber) throws SPTRException
	{
	  // A null check is the only validation; empty or blank accession numbers are accepted.
	  if (accessionNumber == null)
      throw new AristotleSPTRException("GenomeKBReference:setAccessionNumber => Cannot set " + "accession number to null!");
	  
		// Stores a distinct String object, not the caller's.
		this.accessionNumber = new String(accessionNumber);
	}

  /* (non-Javadoc)
	 * @see uk.ac.ebi.aristotle.model.Reference#equals(java.lang.Object)
	 */
  public boolean equals(Object o)
  {
    // TODO test derived
    if(this == o) return true;
      
    // The instanceof test also returns false for a null argument.
    if(!(o instanceof GenomeKBReference)) return false;
    
    if(!super.equals(o)) return false;
    
    GenomeKBReference genomeKBReference = (GenomeKBReference)o;
    
    // The accession number is compared with case and whitespace kept as they are.
    if(!accessionNumber.equals(genomeKBReference.accessionNumber)) return false;
    
    return true;
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#setPropertyValue(
   * int, java.lang.String)
   */
  public void setPropertyValue(int property, String value) throws SPTRException
  {
    // No property is supported, so every call throws, whatever the property code.
    throw new AristotleSPTRException("Property not supported!");
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getPropertyValue(
   * int)
   */
  public String getPropertyValue(int property) throws SPTRException
  {
    // No property is supported, so every call throws, whatever the property code.
    throw new AristotleSPTRException("Property not supported!");
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#hasProperty(int)
   */
  public boolean hasProperty(int property) throws SPTRException
  {
    // Always false, matching the accessors above, so callers that check first never reach them.
    return false;
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.interfaces.sptr.SPTRCrossReference#getDatabaseName()
   */
  public String getDatabaseName() throws SPTRException
  {
    // TODO test
    return TypeTranslator.createDatabaseAbbreviation(this);
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#hashCode()
   */
  
  public int hashCode()
  {
    // TODO test
    int result = super.hashCode();

    // Hashes the same field that equals compares, so equal objects keep equal hashes.
    result = 29 * result + accessionNumber.hashCode();
      
    return result;
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#reflect()
   */
  public Vector reflect()
  {
    Vector v = super.reflect();
    
    // The entry is appended after the superclass entries, as "accessionNumber:<value>".
    StringBuffer sb = new StringBuffer("accessionNumber:");
    sb.append(accessionNumber);
    v.add(sb.toString());
    
    return v;
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#writeExternal(java.io.ObjectOutput)
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Superclass state goes first, and readExternal depends on that order.
    super.writeExternal(out);
    SerializationHelper.writeString(out,accessionNumber);
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // The value read here is not passed through setAccessionNumber, so its null check is not
    // applied.
    accessionNumber = SerializationHelper.readString(in);
  }
}
