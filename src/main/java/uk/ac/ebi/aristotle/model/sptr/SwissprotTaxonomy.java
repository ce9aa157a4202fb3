/*
 * Keeps a taxonomic classification as an ordered list of non-empty node names on top of
 * TaxonomyReference. Whole lists are replaced through setClassification, single nodes are appended
 * or removed one at a time, and getClassification hands out a copied array. equals and hashCode
 * add the list, order included, to the superclass results, and reflect emits one line per node.
 * The serialized form is the node count followed by the names.
 */
package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.TaxonomyReference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A mapping to the list of taxonomic nodes in the taxonomy RS 
 */
public class SwissprotTaxonomy extends TaxonomyReference  {

	 static final long serialVersionUID = 6869020583805241246L;

	/**
	 * Ordered node names; order counts in equals and hashCode, so the same nodes in a different
	 * order are not equal.
	 */
	protected ArrayList   classification;


	public SwissprotTaxonomy() {
	    this.classification = new ArrayList();
	}


	public SwissprotTaxonomy(String[] classification) throws ModelException {
	    this.setClassification(classification);
	}


	/**
	 * Copies the source list through getClassification, so the two objects never share one list.
	 */
	public SwissprotTaxonomy(SwissprotTaxonomy swissprotTaxonomy) {
	    this.classification = new ArrayList(Arrays.asList(swissprotTaxonomy.getClassification() ) );
	}



	// Methods

	public String[] getClassification() {
	  String[] returnArray = new String[this.classification.size()];
	  this.classification.toArray(returnArray);
	  return returnArray;
	}

	public void setClassification(String[] classification) throws ModelException {
		// Checks every node before replacing, so a null or empty node leaves the old list intact;
		// a zero-length array clears it.
		for (int i = 0;i < classification.length;i++) {
			if (classification[i] == null || classification[i].equals("") ) {
				throw new ModelException("SwissprotTaxonomy:setClassification => A taxnonomy node cannot be null or \"Reference.STRING_VALUE_UNKNOWN\"");
			}
		}
		this.classification = new ArrayList(Arrays.asList(classification));
	}


  public void addTaxonomyNode(String node) throws ModelException {
  	// Appends at the end without a duplicate check.
  	if ( !(node== null) && ! node.equals("") ) {
  		classification.add(  node  );
  	} else {
  		throw new ModelException("SwissprotTaxonomy:addTaonomyNode => new node cannot be null or empty!" );
  	}
  }



  public boolean removeTaxonomyNode(String node) throws ModelException {
  	if ( node == null ) {
  		throw new ModelException("SwissprotTaxonomy:removeTaxonomyNode => Cannot remove null!" );
  	}
  	// Removes only the first equal node and returns false when none matches.
  	return classification.remove( node );
  }
  
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof SwissprotTaxonomy))
			return false;
		if (!super.equals(o))
			return false;
		SwissprotTaxonomy cast = (SwissprotTaxonomy) o;
		if (! classification.equals(cast.classification)) 
			return false;
		return true;
	}

	
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + classification.hashCode();
		return result;
	}	
	
	/**
	 * Produces one "classification:" line per node after the superclass lines, in list order.
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		for (Iterator i = classification.iterator();i.hasNext();) {
			String s = (String) i.next();
			StringBuffer sb = new StringBuffer("classification:");
			sb.append(s);
			v.add(sb.toString());
		}
		return v;
	}

	
	 public void writeExternal(ObjectOutput out) throws IOException {
		    super.writeExternal(out);
		    out.writeInt(classification.size());
		    for (Iterator i=classification.iterator();i.hasNext();) {
		   	  String s = (String) i.next();
		   	  SerializationHelper.writeString(out,s);
		    }
		 }
		 
		  /**
		   * Reads the count first and presizes the list with it, then reads that many names,
		   * mirroring writeExternal.
		   */
		  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		  	super.readExternal(in);
		    int size = in.readInt();
		    classification = new ArrayList(size);
		    for (int i=0;i<size;i++) {
		      classification.add(SerializationHelper.readString(in));
		    }
		  }	

}
