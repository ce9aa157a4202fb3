/*
 * Holds the shared state of a Swiss-Prot or TrEMBL entry reference: entry name, an ordered
 * accession list, a protein qualifier code, three date/release pairs, two preliminary sequence
 * lengths and a varsplic flag. Setters check their input and throw ModelException on null or empty
 * values, leaving the old value in place, while getters hand back fresh strings, dates and arrays.
 * equals, hashCode, reflect and the Externalizable pair each start with the superclass and then
 * add this class's fields. writeExternal and readExternal must keep the same field order, because
 * values are read back purely by position.
 */
package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.Reference;
import uk.ac.ebi.aristotle.model.UniqueEntity;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.uniparc.UniParcCrossReference;
import uk.ac.ebi.interfaces.uniparc.UniParcException;

/** Abstract class reference for Swissprot and Trembl entries.
 */
public abstract class SPTRReference extends UniqueEntity implements UniParcCrossReference  {

  static final long serialVersionUID = 4735360612855681710L;

  /**
   *  Normal SPTR protein as opposed to the ones flagged (these are predicted proteins etc.) ...
   */
  public static final int NORMAL       = 0;

  /**
   * Codes 1 to 4 mark flagged proteins; together with NORMAL they are the only values
   * setProteinQualifier accepts.
   */
  public static final int HYPOTHETICAL = 1;
  public static final int POSSIBLE     = 2;
  public static final int PUTATIVE     = 3;
  public static final int PROBABLE     = 4;


  /**
   *  The ID line (sptr entries ONLY)
   */
  protected String entryName;


  /**
   *  The AC lines (sptr entries ONLY)
   */
  protected ArrayList accessionNumbers;


  /**
   * Which of the protein type qualifiers was stated (if any)? (sptr entries only)
   */
  protected int proteinQualifier;


  /**
   *  Sequence and sequence-related fields (sptr entries ONLY);
   *  ID = protins-base (EMBL)
   *  SQ = protein-base (EMBL)
   *
   *  Was the length annotated in the IDs rather than SQs?
   */
  protected int  sqSequenceLength;
  protected int  idSequenceLength;

  /**
   * Each date pairs with the release string below it; the setters refuse null for both, and the
   * no-argument constructor starts dates at Reference.DATE_VALUE_UNKNOWN and releases at the empty
   * string.
   */
  protected Date creationDate;
  protected String  creationRelease;
  protected Date annotationDate;
  protected String   annotationRelease;
  protected Date sequenceDate;
  protected String sequenceRelease;

	 /**
	  * The varsplic flag is set to true if a UniProt reference belongs
	  * to the `Swiss-Prot_varsplic' DB or to the `TrEMBL_varsplic' DB
	  */
	 protected boolean isVarsplicDB;


	  /**
	   * Starts with an empty entry name, which setEntryName itself would refuse, an empty
	   * accession list, qualifier NORMAL and both lengths at 0.
	   */
	  public SPTRReference() {
	    this.entryName           = "";
	    this.accessionNumbers    = new ArrayList();
	    this.proteinQualifier    = NORMAL;
	    this.creationDate        = Reference.DATE_VALUE_UNKNOWN;
	    this.creationRelease     = "";
	    this.annotationDate      = Reference.DATE_VALUE_UNKNOWN;
	    this.annotationRelease   = "";
	    this.sequenceDate        = Reference.DATE_VALUE_UNKNOWN;
	    this.sequenceRelease     = "";
	    this.idSequenceLength    = 0;
	    this.sqSequenceLength    = 0;
	    this.isVarsplicDB				 = false;
	  }


  /**
   * Routes each value through its setter, so a null or empty entry name, a null or blank
   * accession, an unknown qualifier or any null date or release stops construction with
   * ModelException; the two preliminary lengths start at 0 and must be set separately.
   */
  public SPTRReference(String entryName,String[] accessionNumbers,int proteinQualifier,Date creationDate,String creationRelease,
		  	Date annotationDate,String   annotationRelease,Date sequenceDate,String sequenceRelease, boolean isVarsplicDB) throws ModelException {
    this.setEntryName(entryName);
    this.setAccessionNumbers(accessionNumbers);
    this.setProteinQualifier(proteinQualifier);
    this.setCreationDate(creationDate);
    this.setCreationRelease(creationRelease);
    this.setAnnotationDate(annotationDate);
    this.setAnnotationRelease(annotationRelease);
    this.setSequenceDate(sequenceDate);
    this.setSequenceRelease(sequenceRelease);
    this.idSequenceLength = 0;
    this.sqSequenceLength = 0;
		this.isVarsplicDB			= isVarsplicDB;
  }


  /**
   * Copies field by field through the source's getters, which already return new strings, dates
   * and arrays, so the two objects share no mutable value.
   */
  public SPTRReference(SPTRReference sptrReference)  {
    super(sptrReference);
    this.entryName           = sptrReference.getEntryName();
    try {
        // Going through the setter gives the copy its own ArrayList; a ModelException from its
        // check is caught and ignored.
        this.setAccessionNumbers(sptrReference.getAccessionNumbers() );
    } catch ( ModelException me ) {}
    this.proteinQualifier    = sptrReference.getProteinQualifier();
    this.creationDate        = sptrReference.getCreationDate();
    this.creationRelease     = sptrReference.getCreationRelease();
    this.annotationDate      = sptrReference.getAnnotationDate();
    this.annotationRelease   = sptrReference.getAnnotationRelease();
    this.sequenceDate        = sptrReference.getSequenceDate();
    this.sequenceRelease     = sptrReference.getSequenceRelease();
    this.idSequenceLength    = sptrReference.getPreliminarySequenceLengthID();
    this.sqSequenceLength    = sptrReference.getPreliminarySequenceLengthSQ();
		this.isVarsplicDB				 = sptrReference.isVarsplicDB();
  }



  // Methods

  public String  getEntryName() {
    return new String(this.entryName);
  }

  /**
   * @throws ModelException
   */
  public void setEntryName(String entryName) throws ModelException {
    // Both null and "" are rejected; a whitespace-only name passes, since only exact equality with
    // "" is tested.
    if (entryName != null && !entryName.equals("")) {
      this.entryName = new String(entryName);
    } else {
      throw new ModelException("SPTRReference:setEntryName => It is not possible to set an entry name which is either null or \"\". ");
    }
  }



  /**
   * Copies the list into a fresh array of the same size, so changes to the returned array do not
   * reach the stored list; an empty list yields a zero-length array.
   */
  public String[] getAccessionNumbers() {
    String[] returnArray = new String[this.accessionNumbers.size()];
    this.accessionNumbers.toArray(returnArray);
    return returnArray;
  }


  /**
   * @throws ModelException
   */
  public void setAccessionNumbers(String[] accessionNumbers) throws ModelException {
    // Every element is checked before anything is stored, so one bad entry leaves the previous
    // list untouched. A null array fails on the length read with NullPointerException, and a
    // zero-length array is accepted and clears the list.
    for (int i = 0;i < accessionNumbers.length;i++) {
      if (accessionNumbers[i] == null || accessionNumbers[i].equals("")) {
        throw new ModelException("SPTRReference:setAccessionNumbers => Accession number list cannot contain null or empty strings.");
      }
    }
    // Wrapping Arrays.asList in a new ArrayList detaches the stored list from the caller's array
    // and keeps it resizable for addAccessionNumber.
    this.accessionNumbers = new ArrayList(Arrays.asList(accessionNumbers));
  }


  /**
   * @throws ModelException
   */
  public void addAccessionNumber(String accessionNumber) throws ModelException {
    // Appends at the end without a duplicate check, so the same accession can appear twice.
    if (accessionNumber != null && !accessionNumber.equals("")) {
      this.accessionNumbers.add(accessionNumber);
    } else {
      throw new ModelException("SPTRReference:addAccessionNumber => Neither null nor empty strings can be added as accession number!");
    }
  }



  /**
   * @throws ModelException
   */
  public boolean  removeAccessionNumber(String accessionNumber)  throws ModelException {
    // Only null is rejected; an empty or absent string simply makes remove return false.
    if (accessionNumber == null) {
      throw new ModelException("SPTRReference:removeAccesionNumber => Cannot remove null! ");
    }
    // ArrayList.remove(Object) drops only the first equal entry, so an accession added twice needs
    // two calls to disappear.
    return accessionNumbers.remove(accessionNumber);
  }



  public int  getProteinQualifier() {
    return this.proteinQualifier;
  }


  /**
   * @throws ModelException
   */
  public void setProteinQualifier(int proteinQualifier) throws ModelException {
    // Values 0 to 4 fall through the cases to the break under PROBABLE, with each case storing the
    // same argument. For example, 2 enters at POSSIBLE, passes PUTATIVE and stops at PROBABLE,
    // leaving 2. Any other value throws before assignment, so the old qualifier is kept.
    switch (proteinQualifier) {
      case NORMAL       : { this.proteinQualifier = proteinQualifier; }
      case HYPOTHETICAL : { this.proteinQualifier = proteinQualifier; }
      case POSSIBLE     : { this.proteinQualifier = proteinQualifier; }
      case PUTATIVE     : { this.proteinQualifier = proteinQualifier; }
      case PROBABLE     : { this.proteinQualifier = proteinQualifier; break; }
      default           : { throw new ModelException("SPTRReference:setProteinQualifier => Unknown qualifier type: " + proteinQualifier ); }
    }
    this.proteinQualifier = proteinQualifier;
  }


  public boolean isNormal() {
    return (this.proteinQualifier == NORMAL);
  }


  public boolean isHypothetical() {
    return (this.proteinQualifier == HYPOTHETICAL);
  }

  public boolean isPossible() {
    return (this.proteinQualifier == POSSIBLE);
  }

  public boolean isPutative() {
    return (this.proteinQualifier == PUTATIVE);
  }

  public boolean isProbable() {
    return (this.proteinQualifier == PROBABLE);
  }


  /**
   * Maps the code to its constant's name; a code outside 0 to 4, which readExternal can load
   * unchecked, falls back to "NORMAL".
   */
  public String  getProteinQualifierString()  {
    switch (this.proteinQualifier) {
      case NORMAL       :   { return "NORMAL";                }
      case HYPOTHETICAL :   { return "HYPOTHETICAL"; }
      case POSSIBLE     :   { return "POSSIBLE";             }
      case PUTATIVE     :   { return "PUTATIVE";             }
      case PROBABLE     :   { return "PROBABLE";             }
    }
    return "NORMAL";
  }



  public int  getPreliminarySequenceLengthSQ() {
    return this.sqSequenceLength;
  }

  /**
   * The preliminary lengths are not checked: any int, including a negative one, is stored as
   * given, here and in the ID setter below.
   */
  public void setPreliminarySequenceLengthSQ(int preliminarySequenceLengthSQ) {
    this.sqSequenceLength = preliminarySequenceLengthSQ;
  }

  public int getPreliminarySequenceLengthID() {
    return this.idSequenceLength;
  }

  public void setPreliminarySequenceLengthID(int preliminarySequenceLengthID) {
    this.idSequenceLength = preliminarySequenceLengthID;
  }


  /**
   * Returns a copy, so a caller that changes the returned Date leaves the stored one unchanged;
   * the annotation and sequence date getters follow the same pattern.
   */
  public Date  getCreationDate()  {
    return new Date(this.creationDate.getTime() );
  }

  /**
   * @throws ModelException
   */
  public void setCreationDate(Date creationDate)  throws ModelException {
    // The argument is copied after the null check, so later changes to the caller's Date do not
    // leak into this object.
    if (creationDate == null) {
      throw new ModelException("SPTRReference:setCreationDate => Cannot set null as creation date!");
    }
    this.creationDate = new Date(creationDate.getTime() );
  }


  public String  getCreationRelease() {
    return new String(this.creationRelease);
  }


  /**
   * @throws ModelException
   */
  public void setCreationRelease(String creationRelease) throws ModelException {
    // Only null is refused here; an empty release string is allowed and is also the default.
    if (creationRelease == null) {
      throw new ModelException("SPTRReference:setCreationRelease => Cannot set null as creation release!");
    }
    this.creationRelease = new String(creationRelease);
  }


  public Date  getAnnotationDate() {
    return new Date(this.annotationDate.getTime() );
  }

  /**
   * @throws ModelException
   */
  public void setAnnotationDate(Date annotationDate)  throws ModelException {
    if (annotationDate == null) {
      throw new ModelException("SPTRReference:setAnnotationDate => Cannot set null as annotation date!");
    }
    this.annotationDate = new Date(annotationDate.getTime() );
  }

  public String    getAnnotationRelease() {
    return new String(this.annotationRelease);
  }

  /**
   * @throws ModelException
   */
  public void setAnnotationRelease(String annotationRelease) throws ModelException {
    if (annotationRelease == null) {
      throw new ModelException("SPTRReference:setAnnotationRelease => Cannot set null as annotation release!");
    }
    this.annotationRelease = new String(annotationRelease);
  }


  public Date    getSequenceDate()  {
    return new Date(this.sequenceDate.getTime() );
  }

  /**
   * @throws ModelException
   */
  public void setSequenceDate(Date sequenceDate)  throws ModelException  {
    if (sequenceDate == null) {
      throw new ModelException("SPTRReference:setSequenceDate +> Cannot set null as sequence date!");
    }
    this.sequenceDate = new Date(sequenceDate.getTime() );
  }

  public String getSequenceRelease() {
    return new String(this.sequenceRelease);
  }

  /**
   * @throws ModelException
   */
  public void setSequenceRelease(String sequenceRelease) throws ModelException {
    if (sequenceRelease == null) {
      throw new ModelException("SPTRReference:setSequenceRelease => Cannot set null as sequence release!");
    }
    this.sequenceRelease = new String(sequenceRelease);
  }


	public boolean isVarsplicDB() {
		return isVarsplicDB;
	}

	public void setVarsplicDB(boolean varsplicDB) {
		isVarsplicDB = varsplicDB;
	}


	/**
	 * Species selection is not supported: selectSpecies throws UnsupportedOperationException and
	 * getSelectedSpecies reports Integer.MIN_VALUE.
	 */
	public void selectSpecies(int i) throws UniParcException { throw new UnsupportedOperationException(); }


	public int getSelectedSpecies() throws UniParcException { return Integer.MIN_VALUE; }


	/**
	 * Replaces the whole accession list with a single entry, discarding earlier accessions; the
	 * setter's null and empty checks still apply.
	 */
	public void setAccessionNumber(String s) throws Exception {
		this.setAccessionNumbers(new String[]{s});
	}


	/**
	 * Reads the first accession; with an empty list the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getAccessionNumber() throws Exception {
		return getAccessionNumbers()[0];
	}

	/**
	 * Requires superclass equality first and then compares every field of this class. Accession
	 * lists must match in order as well as content, since ArrayList.equals compares by position.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof SPTRReference))
			return false;
		if (! super.equals(o)) 
			return false;
		SPTRReference cast = (SPTRReference) o;
		if (idSequenceLength != cast.idSequenceLength)
			return false;
		if (isVarsplicDB != cast.isVarsplicDB)
			return false;
		if (proteinQualifier != cast.proteinQualifier)
			return false;
		if (sqSequenceLength != cast.sqSequenceLength)
			return false;
		if (! accessionNumbers.equals(cast.accessionNumbers)) 
			return false;
		if (! annotationDate.equals(cast.annotationDate)) 
			return false;
		if (! annotationRelease.equals(cast.annotationRelease)) 
			return false;
		if (! creationDate.equals(cast.creationDate)) 
			return false;
		if (! creationRelease.equals(cast.creationRelease)) 
			return false;
		if (! entryName.equals(cast.entryName)) 
			return false;
		if (! sequenceDate.equals(cast.sequenceDate)) 
			return false;
		if (! sequenceRelease.equals(cast.sequenceRelease)) 
			return false;
		return true;
	}
	
	/**
	 * Folds the superclass hash and then each field used by equals with multiplier 29, so equal
	 * objects hash alike. The last step adds 1 for a varsplic entry, turning a running value r
	 * into 29*r+1, or 29*r otherwise; int overflow simply wraps.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + entryName.hashCode();
		result = 29 * result + accessionNumbers.hashCode();
		result = 29 * result + proteinQualifier;
		result = 29 * result + sqSequenceLength;
		result = 29 * result + idSequenceLength;
		result = 29 * result + creationDate.hashCode();
		result = 29 * result + creationRelease.hashCode();
		result = 29 * result + annotationDate.hashCode();
		result = 29 * result + annotationRelease.hashCode();
		result = 29 * result + sequenceDate.hashCode();
		result = 29 * result + sequenceRelease.hashCode();
		result = 29 * result + (isVarsplicDB ? 1 : 0);
		return result;
	}	
	
	/**
	 * Extends the superclass's list of "name:value" strings. Accessions get one line each, so A
	 * and B give "accessionNumbers:A" and "accessionNumbers:B". The qualifier appears twice, as
	 * its code and then its name, dates use dd-MM-yyyy in the English locale, and the two
	 * preliminary lengths are not listed.
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("entryName:");
		sb.append(entryName);
		v.add(sb.toString());
		for (Iterator i = accessionNumbers.iterator();i.hasNext();) {
			String s = (String) i.next();
			sb = new StringBuffer("accessionNumbers:");
			sb.append(s);
			v.add(sb.toString());
		}
		sb = new StringBuffer("proteinQualifier:");
		sb.append(proteinQualifier);
		v.add(sb.toString());
		sb = new StringBuffer("proteinQualifier:");
		sb.append(getProteinQualifierString());
		v.add(sb.toString());		
		sb = new StringBuffer("creationDate:");
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
		sb.append(sdf.format(creationDate));
		v.add(sb.toString());
		sb = new StringBuffer("creationRelease:");
		sb.append(creationRelease);
		v.add(sb.toString());
		sb = new StringBuffer("annotationDate:");
		sb.append(sdf.format(annotationDate));
		v.add(sb.toString());
		sb = new StringBuffer("annotationRelease:");
		sb.append(annotationRelease);
		v.add(sb.toString());		
		sb = new StringBuffer("sequenceDate:");
		sb.append(sdf.format(sequenceDate));
		v.add(sb.toString());
		sb = new StringBuffer("sequenceRelease:");
		sb.append(sequenceRelease);
		v.add(sb.toString());
		sb = new StringBuffer("isVarsplicDB:");
		sb.append(isVarsplicDB);
		v.add(sb.toString());
		return v;
	}

	 /**
	  * Writes the superclass state first, then this class's fields in a fixed order. The accession
	  * count comes before the strings so readExternal knows how many to read, and each Date
	  * travels as its millisecond value.
	  */
	 public void writeExternal(ObjectOutput out) throws IOException {
	    super.writeExternal(out);
	    SerializationHelper.writeString(out,entryName);
	    out.writeInt(accessionNumbers.size());
	    for (Iterator i=accessionNumbers.iterator();i.hasNext();) {
	   	  String s = (String) i.next();
	   	  SerializationHelper.writeString(out,s);
	    }
	    out.writeInt(proteinQualifier);
	    out.writeInt(idSequenceLength);
	    out.writeInt(sqSequenceLength);
	    out.writeLong(creationDate.getTime());
	    SerializationHelper.writeString(out,creationRelease);
	    out.writeLong(annotationDate.getTime());
	    SerializationHelper.writeString(out,annotationRelease);
	    out.writeLong(sequenceDate.getTime());
	    SerializationHelper.writeString(out,sequenceRelease);
	    out.writeBoolean(isVarsplicDB);
	  }
	 
	  /**
	   * Reads the fields back in exactly the order writeExternal wrote them. Values are assigned
	   * directly without the setters' checks, so an out-of-range qualifier or an empty name in the
	   * stream is kept as it is.
	   */
	  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
	  	super.readExternal(in);
	    entryName = SerializationHelper.readString(in);
	    int size = in.readInt();
	    accessionNumbers = new ArrayList();
	    for (int i=0;i<size;i++) {
	      accessionNumbers.add(SerializationHelper.readString(in));
	    }
	    proteinQualifier = in.readInt();
	    idSequenceLength = in.readInt();
	    sqSequenceLength = in.readInt();
	    creationDate = new Date(in.readLong());
	    creationRelease = SerializationHelper.readString(in);
	    annotationDate = new Date(in.readLong());	    
	    annotationRelease = SerializationHelper.readString(in);
	    sequenceDate = new Date(in.readLong());
	    sequenceRelease = SerializationHelper.readString(in);
	    isVarsplicDB = in.readBoolean();
	  }	

}
