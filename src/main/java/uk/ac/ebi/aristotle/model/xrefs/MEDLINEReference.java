package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;

/**
 * This {@link Reference} contains a MEDLINE ID associated with this entry.
 *
 */
public class MEDLINEReference extends Reference
{
  static final long serialVersionUID = 8889090950679727467L;

	/**
   * Contains the MEDLINE ID.
   */
	protected long id;
	
  /**
   * This value is used to have an ID value for a MEDLINE instance
   * when not set.
   */
  public static final long ID_UNKNOWN = Integer.MIN_VALUE;

  /**
   * Default Constructor.
   */
  public MEDLINEReference()
  {
    // Integer.MIN_VALUE widens to -2147483648L, the only non-positive value setID accepts.
    id = ID_UNKNOWN;
  }
	
	/**
   * Constructs a MedlineReference {@link Reference} taking the MEDLINE ID
   * as parameter.
   * 
   * @param id the MEDLINE ID. It has to be greater than 0 unless it is the
   * default value ID_UNKNOWN.
   * 
   * @throws ModelException if the medline identifier is negative or zero.
   */
	public MEDLINEReference(long id) throws ModelException
	{
    // Delegates to setID, so the same range rule applies when constructing.
    setID(id);
	}

  /**
   * Constructs a MedlineReference {@link Reference} from the parameter passed
   * (copy constructor).
   * 
   * @param medlineReference the MedlineReference instance used to construct
   * this one.
   */
  public MEDLINEReference(MEDLINEReference medlineReference)
  {
    // Assigns directly, without setID; the source holds either a positive id or ID_UNKNOWN.
    id = medlineReference.getID();
  }

	/**
   * Returns the MEDLINE ID assigned to this instance. 
   * 
   * @return the MEDLINE identifier associated with this instance.
   */
	public long getID()
	{
		return id;
	}

	/**
   * Sets the MEDLINE id used to link this entry with other entries in 
   * the database.
   * 
   * @param id an identifier used to link this entry, through MEDLINE 
   * ID association, to other entries in the database. This value has 
   * to be greater than 0 unless it is set to the default value 
   * ID_UNKNOWN.
   * 
   * @throws ModelException if the id is negative or zero.
   */
	public void setID(long id) throws ModelException
	{
    // Accepts any id > 0 or exactly -2147483648. For example, 0, -1 and Long.MIN_VALUE are
    // rejected.
    if(id <= 0 && id != ID_UNKNOWN)
      throw new ModelException("MEDLINEReference:setID => Cannot set neither negative nor " + "zero IDs!");
    
    this.id = id;
	}

  /* (non-Javadoc)
	 * @see uk.ac.ebi.aristotle.model.Reference#equals(java.lang.Object)
	 */
  public boolean equals(Object o)
  {
      // TODO test derived
      if(this == o) return true;
      
      if(!(o instanceof MEDLINEReference)) return false;
      
      if(!super.equals(o)) return false;
      
      MEDLINEReference medlineReference = (MEDLINEReference)o;
      
      // Two unset instances are equal here, since both hold ID_UNKNOWN, provided their Reference
      // state also matches.
      if(id != medlineReference.id) return false;
      
      return true;
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#hashCode()
   */
  public int hashCode()
  {
    // TODO test derived
     int result = super.hashCode();
        
     // Folds the 64-bit id into 32 bits. For example, id 5 gives 5, and 2^32 + 5 gives 4 ^ 5 = 1.
     result = 29 * result + (int)(id ^ (id >>> 32));
        
      return result;
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#reflect()
   */
  public Vector reflect()
  {
    Vector v = super.reflect();
    
    StringBuffer sb = new StringBuffer("id:");
    // An unset id prints as "id:-2147483648".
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
    
    // Writes a fixed 8-byte value after the superclass state.
    out.writeLong(id);
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    
    // Takes the stored long as it is; the setID range check is not applied.
    id = in.readLong();
  }
}
