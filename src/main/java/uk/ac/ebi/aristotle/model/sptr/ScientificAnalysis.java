package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This {@link Reference} is used to verify a new sequence {@link Entry} thought its
 * scientific analysis.
 *
 */
public class ScientificAnalysis extends Reference
{
  static final long serialVersionUID = -8277975748246721314L;

	/**
   * Contains the analysis result.
   */
	protected String analysis;

	/**
	 * Default constructor.
	 */
	public ScientificAnalysis()
	{
	}

	/**
	 * Constructs an ScientificAnalysis {@link Reference} taking the analysis
	 * result as parameter.
	 *
	 * @param analysis a String that contains the analysis result(s).
	 * @throws ModelException if the analysis is <code>null</code>.
	 */
	public ScientificAnalysis(String analysis) throws ModelException
	{
		// Delegates to setAnalysis so a null analysis is rejected here as well.
		setAnalysis(analysis);
	}

	/**
	 * Constructs an ScientifAnalysis {@link Reference} from the parameter passed
	 * (copy constructor).
	 *
	 * @param scientificAnalysis the ScientificAnalysis {@link Reference} used to construct
	 * this one.
	 */
	public ScientificAnalysis(ScientificAnalysis scientificAnalysis)
	{
	  // Copies the analysis text only; this constructor performs no null check.
	  analysis = scientificAnalysis.getAnalysis();
	}

	/**
	 * Returns the scientific analysis results passed as parameter previously 
   * to the method (<code>setAnalysis(String)</code>). 
	 *
	 * @return the scientific analysis of the parent sequence {@link Entry}.
	 */
	public String getAnalysis()
	{
		// Returns a new String object, so callers never share the instance held by this reference.
		return analysis == null ? null : new String(analysis);
	}

	/**
	 * Sets the scientific analysis used to verify the information of the sequence 
	 * this reference belongs to.
	 *
	 * @param analysis the scientific analysis of the parent sequence {@link Entry}.
   * @throws ModelException if the analysis is <code>null</code>.
	 */
	public void setAnalysis(String analysis) throws ModelException
	{
	  // Rejecting null here keeps analysis non-null after any successful set.
	  if (analysis == null)
      throw new ModelException("ScientificAnalysis:setAnalysis => Cannot set " + "analysis to null!");
	  
		// Stores a distinct String object, not the caller's.
		this.analysis = new String(analysis);
	}

  /* (non-Javadoc)
	 * @see uk.ac.ebi.aristotle.model.Reference#equals(java.lang.Object)
	 */
  public boolean equals(Object o)
  {
    // TODO test
    if(this == o) return true;
      
    // The instanceof test also returns false for a null argument.
    if(!(o instanceof ScientificAnalysis)) return false;
    
    // Reference state must match too; the analysis text alone is not enough for equality.
    if(!super.equals(o)) return false;
    
    ScientificAnalysis scientificAnalysis = (ScientificAnalysis)o;
    
    if(analysis == null ? scientificAnalysis.analysis != null : !analysis.equals(scientificAnalysis.analysis)) return false;
    
    return true;
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#hashCode()
   */
  public int hashCode()
  {
    // TODO test
    int result = super.hashCode();

    // Uses the same field that equals compares, so equal objects get equal hashes.
    result = 29 * result + (analysis == null ? 0 : analysis.hashCode());

    return result;
  }

  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#reflect()
   */
  public Vector reflect()
  {
    Vector v = super.reflect();
    
    // The analysis entry is added after all superclass entries, as "analysis:<text>".
    StringBuffer sb = new StringBuffer("analysis:");
    sb.append(analysis);
    v.add(sb.toString());
    
    return v;
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#writeExternal(java.io.ObjectOutput)
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Superclass state is written first, and readExternal must read it back in the same order.
    super.writeExternal(out);
    SerializationHelper.writeString(out,analysis);
  }
  
  /* (non-Javadoc)
   * @see uk.ac.ebi.aristotle.model.Reference#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // The value read here is not passed through setAnalysis.
    analysis = SerializationHelper.readString(in);
  }
}
