package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;

/**
 * This {@link Reference} abstracts the concept of PubMed citation link.
 *
 */
public class PubMedReference extends Reference
{
  static final long serialVersionUID = -5756297065213483023L;

	/**
   * Contains the PubMed ID.
   */
	protected long id;
	
  /**
   * This value is used to have an ID value for a PubMedID instance
   * when not set.
   */
  public static final long ID_UNKNOWN = Integer.MIN_VALUE;

  /**
   * Default Constructor.
   */
  public PubMedReference()
  {
    // Starts at the sentinel -2147483648L, which setID also accepts.
    id = ID_UNKNOWN;
  }

  /**
   * Constructs a PubMedReference {@link Reference} taking the PubMed ID as 
   * parameter.
   * 
   * @param id the PubMed ID. It has to be greater than 0 unless it is the
   * default value ID_UNKNOWN.
   * @throws ModelException if the PubMed ID is negative or zero.
   */
	public PubMedReference(long id) throws ModelException
  {
    // Delegates to setID, so the positive-or-sentinel rule applies when constructing.
    setID(id);
  }
	

  /**
   * Constructs a PubMedReference object from the parameter passed (copy
   * constructor).
   * 
   * @param pubMedReference the PubMedReference instance used to construct
   * this one.
   */
  public PubMedReference(PubMedReference pubMedReference)
  {
    // Assigns directly; the source already holds a value that setID would accept.
    id = pubMedReference.getID();
  }
	
  /**
   * Returns the PubMed ID assigned to this instance. 
   * 
   * @return the PubMed identifier associated with this instance.
   */
  public long getID()
  {
    return id;
  }

  /**
   * Sets the PubMed id used to make a link to other identifier.
   * 
   * @param id the PubMed ID. It has to be greater than 0 unless it is the
   * default value ID_UNKNOWN.
   * @throws ModelException if the PubMed ID is negative or zero.
   */
  public void setID(long id) throws ModelException
  {
    // Accepts positive ids or exactly ID_UNKNOWN. For example, 1 and 12345 pass, while 0 and -5
    // throw.
    if(id <= 0 && id != ID_UNKNOWN)
      throw new ModelException("PubMedReference:setID => Cannot set neither negative nor " + "zero IDs!");
    
    this.id = id;
  }

  /* (non-Javadoc)
	 * @see uk.ac.ebi.aristotle.model.Reference#equals(java.lang.Object)
	 */
  public boolean equals(Object o)
  {
      // TODO test derived
      if(this == o) return true;
      
      if(!(o instanceof PubMedReference)) return false;
      
      if(!super.equals(o)) return false;
      
      PubMedReference pubMedReference = (PubMedReference)o;
      
      // Compares the raw long, so two unset instances match on the id.
      if(id != pubMedReference.id) return false;
      
      return true;    
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#hashCode()
   */
  public int hashCode()
  {
    // TODO test derived
     int result = super.hashCode();
        
     // XOR of the high and low halves. For example, an id below 2^32 hashes as itself.
     result = 29 * result + (int)(id ^ (id >>> 32));
        
      return result;
  }


  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#reflect()
   */
  public Vector reflect()
  {
    Vector v = super.reflect();
    
    // The id is appended after the superclass entries.
    StringBuffer sb = new StringBuffer("id:");
    sb.append(id);
    v.add(sb.toString());
    
    return v;
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#writeExternal(java.io.ObjectOutput)
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    
    // Must match the readLong in readExternal, after the superclass state.
    out.writeLong(id);
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    
    // The read value is not checked against the setID range.
    id = in.readLong();
  }
}
