/*
 * Models a Gramene cross-reference as a Reference plus one accession number, which is kept
 * non-null by every constructor and by the setter. That non-null rule lets equals, hashCode and
 * reflect use the field directly. Property keys are not supported: hasProperty always answers
 * false, and getPropertyValue and setPropertyValue always throw. The external form is the
 * Reference data followed by the accession number, and writeExternal and readExternal must keep
 * that order.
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

/**
 * Class that represents Gramene reference in the database.
 */
public class GrameneReference extends Reference implements SPTRCrossReference {
  static final long serialVersionUID = 5892282100697611368L;

  protected String accessionNumber;

  public GrameneReference() {
    // Starts from an empty number, so equals and hashCode work before any setter or readExternal
    // call.
    accessionNumber = "";  // assures that none of the terms is == to null
  }

  public GrameneReference(final String accessionNumber)
                          throws ModelException {
    try {
      // A null number fails in the setter and reaches the caller as a ModelException with the same
      // message.
      setAccessionNumber(accessionNumber);
    } catch (SPTRException e) {
      throw new ModelException(e.getMessage());
    }
  }

  public GrameneReference(GrameneReference grameneReference) {
    super(grameneReference);

    // Copies the number through the getter, which returns a new String instance.
    accessionNumber = grameneReference.getAccessionNumber();
  }

  public String getAccessionNumber() {
    return new String(accessionNumber);
  }

  public void setAccessionNumber(String accessionNumber)
                                 throws SPTRException {
    if (accessionNumber == null)
      throw new AristotleSPTRException("GrameneReference:setAccessionNumber => Cannot set accession number to null!");

    // Rejects null above, then keeps its own String copy of the value.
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
    if (!(o instanceof GrameneReference)) return false;
    // Returns false unless Reference's fields match, before the accession numbers are compared.
    if (!super.equals(o)) return false;

    GrameneReference grameneReference = (GrameneReference) o;

    if (!accessionNumber.equals(grameneReference.accessionNumber))
      return false;

    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Combines Reference's hash with the accession number using multiplier 29, matching the fields
    // that equals checks.
    result = 29 * result + accessionNumber.hashCode();

    return result;
  }

  public Vector reflect() {
    Vector v = super.reflect();

    StringBuffer sb = new StringBuffer("accessionNumber:");
    sb.append(accessionNumber);
    // Appends one accessionNumber:value entry after the entries from Reference.
    v.add(sb.toString());

    return v;
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    super.writeExternal(out);
    // The number follows the Reference data here and is read back in that position by
    // readExternal.
    SerializationHelper.writeString(out, accessionNumber);
  }

  public void readExternal(ObjectInput in)
                           throws IOException, ClassNotFoundException {
    super.readExternal(in);
    accessionNumber = SerializationHelper.readString(in);
  }
}
