package uk.ac.ebi.aristotle.model.xrefs;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.uniparc.AristotleUniparcException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/**
 * Cross-reference to a VEGA entry: an id plus a one-letter organism code that setOrganism limits
 * to the five constants below.
 */
public class VegaReference extends Reference implements UniParcCrossReference {

	// serial version UID
	static final long	serialVersionUID = 8676290228033788065L;
		
	public static final char HOMO_SAPIENS 	 = 'h';
	public static final char CANIS_FAMILIARIS = 'd';
	public static final char MUS_MUSCULUS 	   = 'm'; 
	public static final char DANIO_RERIO 	 = 'r'; 
	/**
	 * A blank; the no-argument constructor starts the organism at this value.
	 */
	public static final char UNSPECIFIED 	 = ' ';
	
	protected char organism; 
	protected String id;

	public VegaReference(){
		this.id = ""; 
		this.organism = ' ';
	}

 	/** Constructs a reference to a VEGA entry.

      	@param id XRef local id
      	@param organism Organism letter code
      	@see HOMO_SAPIENS
      	@see CANIS_FAMILIARIS
      	@see MUS_MUSCULUS
      	@see DANIO_RERIO
      	@see UNSPECIFIED
  	*/
 	public VegaReference(String id, char organism) 
 		throws ModelException {
		// The id is checked first, so a null id throws before the organism code is validated.
		setAccessionNumber(id);
		setOrganism(organism);
	}

	/** Copy constructor.
	    @param vegaReference the VEGA reference you want to copy
	*/
	public VegaReference(VegaReference vegaReference) {
		super(vegaReference);
		this.id = vegaReference.getAccessionNumber();
		this.organism = vegaReference.getOrganism();
	}

	/** Sets the id of this reference
		@param id the accession number
	*/
	public void setAccessionNumber(String id)
		throws ModelException {
		if(id == null)
			throw new ModelException("VegaReference:setAccessionNumber => Cannot set null as ID");
		this.id = new String(id);
	}

	/** Gets the id of this reference
		@return string that represents the id	
	*/
	public String getAccessionNumber() {
		return new String(this.id); 
	}

	/** Sets the organism the xref belongs to.
      	@param organism Organism letter code
      	@see HOMO_SAPIENS
      	@see CANIS_FAMILIARIS
      	@see MUS_MUSCULUS
      	@see DANIO_RERIO
      	@see UNSPECIFIED
   	*/
	public void setOrganism(char organism)
		throws ModelException {
		// Only the five constant codes pass; any other char throws and leaves the current organism
		// unchanged.
		switch(organism){
			case HOMO_SAPIENS :
			case CANIS_FAMILIARIS :
			case DANIO_RERIO :
			case MUS_MUSCULUS :
			case UNSPECIFIED :
				this.organism = organism;
				break;
			default:
				throw new ModelException("VegaReference:setOrganism => Unknown organism abbreviation: " + organism);
		}
	}

	/** Gets the organism of this reference
		@return an char that represents the organism type
		@see HOMO_SAPIENS
		@see CANIS_FAMILIARIS
		@see DANIO_RERIO
		@see MUS_MUSCULUS
		@see UNSPECIFIED 
	*/
	public char getOrganism() {
		return organism;
	}

    /** Changes the organism according to the given species code
        (4 human, 13 dog, 1 mouse, 6 zebrafish, Integer.MIN_VALUE unspecified).

       	@param criteria : <code>int</code> species code
      	@exception UniParcException : thrown when the species code is unknown
  	*/
    public void selectSpecies(int criteria)
		throws UniParcException{
		try {
			// Integer codes follow the method doc, and Integer.MIN_VALUE selects UNSPECIFIED.
			// Unknown codes and setOrganism failures both surface as AristotleUniparcException.
			switch(criteria){
			 	case 4 :
		      		setOrganism(HOMO_SAPIENS);
		      	break;
		      	case 13 :
		      		setOrganism(CANIS_FAMILIARIS);
		      	break;
		      	case 1 :
		      		setOrganism(MUS_MUSCULUS);
		      	break;
		      	case 6 :
		      		setOrganism(DANIO_RERIO);
		      	break;
		      	case Integer.MIN_VALUE :
		      		setOrganism(UNSPECIFIED);
		      	break;
		      	default :
		      		throw new AristotleUniparcException("Unknown species: " + criteria);
	      	}			
		}
		catch(ModelException e){
			throw new AristotleUniparcException(e);
		}
	}

	/** Returns the current taxonomy selection.
    
		@return an <code>int</code> representing current species code
	*/
	public int getSelectedSpecies(){
		// Inverse of selectSpecies; e.g. 'h' gives 4, and selectSpecies(4) sets 'h' again.
		switch(getOrganism()){
			case HOMO_SAPIENS :
				return 4;
			case CANIS_FAMILIARIS :
				return 13;
			case MUS_MUSCULUS : 
				return 1;
			case DANIO_RERIO :
				return 6;
			case UNSPECIFIED : 
				return Integer.MIN_VALUE;
			// readExternal stores the organism without going through setOrganism, so an unlisted
			// char can reach here; it reports the same as UNSPECIFIED.
			default : 
				return Integer.MIN_VALUE;
		}
	}

	/** Returns the name of the database as an abbreviation.
	
		@return string that denotes the database name
	*/

	public String getDatabaseName() 
		throws Exception {
		// A fixed name, not derived from the translator.
		return "VEGA";
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if(!(obj instanceof VegaReference)) return false;
		
		if(! super.equals(obj)) return false;
		
		VegaReference other = (VegaReference)obj;
		
		if(organism != other.organism) return false;
		if(!id.equals(other.id)) return false;
				
		return true;
	}
	
	public int hashCode() {
		int result = super.hashCode();
		
		// The char widens to its code value; e.g. 'h' adds 104 to 29 times the base hash.
		result = 29 * result + organism;
		result = 29 * result + id.hashCode();
		
		return result;
	}	
	
	public Vector reflect() {
		Vector v = super.reflect();
				
		StringBuffer sb = new StringBuffer("organism:");
		sb.append(organism);		
		v.add(sb.toString());
		
		sb = new StringBuffer("id:");
		sb.append(id);		
		v.add(sb.toString());
		
		return v;
	}

   	/**
   	 * Stream order is base fields, id, then the organism as two bytes via writeChar; readExternal
   	 * must match.
   	 */
   	public void writeExternal(ObjectOutput out) throws IOException {
   		super.writeExternal(out);
    	
		// string id	
		SerializationHelper.writeString(out, id);
		
		// char organism
		out.writeChar(organism);
   	}
   	
   	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
   		super.readExternal(in);
    
		// string id
		id = SerializationHelper.readString(in);

		// char organism
		organism = in.readChar();    		
   	}   	
}
