/*
 * Adds a version code, limited to VERSION1 or VERSION2, to the shared Swiss-Prot/TrEMBL reference
 * and names its database according to the varsplic flag. The version joins equals, hashCode and
 * the serialized stream after the superclass state, but reflect adds nothing beyond the superclass
 * output.
 */
package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;

/** Describes the protein briefly and its function (etc.)
 
 */

public class SwissprotReference extends SPTRReference  {

	static final long serialVersionUID = -4728353356161623079L;

	public static final int VERSION1     = 5;
	public static final int VERSION2     = 6;


	/**
	 * Which `version' of the EMBL entry-reference format
	 * was used in annotating? (sptr entries only)
	 */
	protected int    version;




	/**
	 * Leaves version at -1, a value setVersion would refuse and getVersionString renders as an
	 * empty string.
	 */
	public SwissprotReference(){
		version           = -1;
	}



	/**
	 * updateDate and updateRelease are stored as the superclass's annotation date and release. The
	 * superclass checks all shared fields before the version is checked, so either step can raise
	 * ModelException.
	 */
	public SwissprotReference(String entryName,String[] accessionNumbers,int proteinQualifier,
			Date creationDate,String creationRelease,Date updateDate,String   updateRelease,Date
		   	sequenceDate,String sequenceRelease,int version, boolean isVarsplicDB) throws ModelException {
		super(entryName,accessionNumbers,proteinQualifier,creationDate
				,creationRelease,updateDate,updateRelease,sequenceDate,sequenceRelease,isVarsplicDB);
		this.setVersion(version);
	}



	public SwissprotReference(SwissprotReference sptrReference)  {
		super(sptrReference);
		version               = sptrReference.getVersion();
	}



	// Methods

	/**
	 * @return Returns the version.
	 */
	public int getVersion() {
		return version;
	}
	/**
	 * @param version The version to set.
	 */
	public void setVersion(int version) throws ModelException {
		// Only 5 and 6 are accepted; anything else throws and keeps the current version.
		switch (version) {
			case VERSION1     : { this.version = version; break; }
			case VERSION2     : { this.version = version; break; }
			default           : { throw new ModelException("SwissprotReference:setVersion => Unknown version type: " + version); }
		}
	}

	public String    getVersionString()  {
		switch (version) {
			case VERSION1     :  { return "VERSION 1";  }
			case VERSION2     :  { return "VERSION 2";  }
		}
		return "";
	}


	/**
	 * The varsplic flag alone picks between the two names.
	 */
	public String getDatabaseName() throws Exception {
		return isVarsplicDB ? "Swiss-Prot varsplic" : "Swiss-Prot";
	}
	
	
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof SwissprotReference))
			return false;
		if (!super.equals(o))
			return false;
		SwissprotReference cast = (SwissprotReference) o;
		if (version != cast.version)
			return false;
		return true;
	}
	
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result +version;
		return result;
	}	
	
	public Vector reflect() {
		return super.reflect();
	}
	
	 public void writeExternal(ObjectOutput out) throws IOException {
		    super.writeExternal(out);
		    out.writeInt(version);
		 }
		 
		  /**
		   * Reads the version last, matching writeExternal, and without setVersion's range check.
		   */
		  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		  	super.readExternal(in);
		    version =in.readInt();
		  }	

}
