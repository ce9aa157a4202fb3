/*
 * Holds a GlycoSuiteDB cross-reference whose only data beyond the fields that Reference manages is
 * an accession number. The constructors and setAccessionNumber keep that number non-null, so
 * equals, hashCode and reflect use it without null checks. The generic property interface exposes
 * nothing: hasProperty is false for every key, and both property accessors throw. Serialization
 * appends the accession number after whatever Reference writes, and readExternal reads it back in
 * that same order.
 */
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

public class GlycoSuiteDBReference extends Reference implements SPTRCrossReference {
  static final long serialVersionUID = 4785044233918521461L;

  protected String accessionNumber;

  public GlycoSuiteDBReference() {
    // The empty string keeps the non-null rule for objects that readExternal fills in later.
    accessionNumber = "";  // assures that none of the terms is == to null
  }

  public GlycoSuiteDBReference(final String accessionNumber)
                                throws ModelException {
    try {
      // A null argument makes the setter throw an SPTRException, which is rethrown as a
      // ModelException carrying only its message, so a constructed object never holds a null
      // number.
      setAccessionNumber(accessionNumber);
    } catch (SPTRException e) {
      throw new ModelException(e.getMessage());
    }
  }

  public GlycoSuiteDBReference(GlycoSuiteDBReference glycoSuiteDBReference) {
    super(glycoSuiteDBReference);

    // The getter hands back a fresh String, so the copy shares no String instance with the source.
    accessionNumber = glycoSuiteDBReference.getAccessionNumber();
  }

  public String getAccessionNumber() {
    return new String(accessionNumber);
  }

  public void setAccessionNumber(String accessionNumber)
                                 throws SPTRException {
    if (accessionNumber == null)
      throw new AristotleSPTRException("GlycoSuiteDBReference:setAccessionNumber => Cannot set accession number to null!");

    // Stores a new String built from the argument rather than the caller's instance.
    this.accessionNumber = new String(accessionNumber);
  }

  public void setPropertyValue(int property, String value)
                               throws SPTRException {
    throw new AristotleSPTRException("Property not supported!");
  }

  public String getPropertyValue(int property) throws SPTRException {
    throw new AristotleSPTRException("Property not supported!");
  }

  public boolean hasProperty(int property) throws SPTRException {
    return false;
  }

  public String getDatabaseName() throws SPTRException {
    return TypeTranslator.createDatabaseAbbreviation(this);
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GlycoSuiteDBReference)) return false;
    // Reference's own fields must match first; only then are the accession numbers compared.
    if (!super.equals(o)) return false;

    GlycoSuiteDBReference glycoSuiteDBReference = (GlycoSuiteDBReference) o;

    if (!accessionNumber.equals(glycoSuiteDBReference.accessionNumber))
      return false;

    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Mixes the accession number into Reference's hash with multiplier 29, over the same field
    // that equals compares, so equal objects hash alike.
    result = 29 * result + accessionNumber.hashCode();

    return result;
  }

  public Vector reflect() {
    Vector v = super.reflect();

    StringBuffer sb = new StringBuffer("accessionNumber:");
    sb.append(accessionNumber);
    // Adds one entry to the list that Reference builds, for example accessionNumber:ABC for number
    // ABC.
    v.add(sb.toString());

    return v;
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    super.writeExternal(out);
    // Written after the Reference data; readExternal reads in the same order, so the two methods
    // must change together.
    SerializationHelper.writeString(out, accessionNumber);
  }

  public void readExternal(ObjectInput in)
                           throws IOException, ClassNotFoundException {
    super.readExternal(in);
    accessionNumber = SerializationHelper.readString(in);
  }
}
