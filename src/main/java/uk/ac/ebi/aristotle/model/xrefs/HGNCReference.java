/*
 * Represents an HGNC cross-reference with an accession number and an entry name, both kept
 * non-null by the constructors and setters. Through the generic property interface, key 1 reads
 * and writes the entry name, and every other key is refused. equals, hashCode, reflect and
 * serialization each handle the two fields after the Reference state, with the number first and
 * the entry name second.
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

public class HGNCReference extends Reference implements SPTRCrossReference {
  static final long serialVersionUID = -6007635230939755109L;

  protected String accessionNumber;
  /**
   * Reached through property key 1 as well as through its own getter and setter.
   */
  protected String entryName;

  public HGNCReference() {
    accessionNumber = ""; // assures that none of the terms is == to null
    entryName = "";
  }

  public HGNCReference(final String accessionNumber, final String entryName)
                       throws ModelException {
    try {
      // The accession number is checked first, so a null number fails before the entry name is
      // looked at.
      setAccessionNumber(accessionNumber);
    } catch (SPTRException e) {
      throw new ModelException(e.getMessage());
    }

    // A null entry name throws a ModelException from the setter itself.
    setEntryName(entryName);
  }

  public HGNCReference(HGNCReference hgncReference) {
    super(hgncReference);

    accessionNumber = hgncReference.getAccessionNumber();
    // Both fields are copied through getters that return new String instances.
    entryName = hgncReference.getEntryName();
  }

  public String getAccessionNumber() {
    return new String(accessionNumber);
  }

  public void setAccessionNumber(String accessionNumber)
                                 throws SPTRException {
    if (accessionNumber == null)
      throw new AristotleSPTRException("HGNCReference:setAccessionNumber => Cannot set accession number to null!");

    // Null is refused, and a separate String copy is stored.
    this.accessionNumber = new String(accessionNumber);
  }

  public String getEntryName() {
    return new String(entryName);
  }

  public void setEntryName(String entryName) throws ModelException {
    if (entryName == null)
      throw new ModelException("HGNCReference:setEntryName => Cannot set entry name to null!");

    // Null is refused with a ModelException rather than the SPTRException that setAccessionNumber
    // throws.
    this.entryName = new String(entryName);
  }

  public void setPropertyValue(int property, String value)
                               throws SPTRException {
    try {
      switch (property) {
        case 1:
          // Key 1 is the only writable property, and a null value fails inside setEntryName.
          setEntryName(value);
          break;

        default:
          throw new AristotleSPTRException("Property not supported!");
      }
    } catch (ModelException e) {
      // Wraps the ModelException from setEntryName so callers of the interface see only
      // SPTRException.
      throw new AristotleSPTRException(e);
    }
  }

  public String getPropertyValue(int property) throws SPTRException {
    switch (property) {
      case 1:
        // Returns a copy of the entry name; any other key throws.
        return getEntryName();

      default:
        throw new AristotleSPTRException("Property not supported!");
    }
  }

  public boolean hasProperty(int property) throws SPTRException {
    // True only for key 1, which matches the keys that the two accessors accept.
    return property == 1; // entry name
  }

  public String getDatabaseName() throws SPTRException {
    return TypeTranslator.createDatabaseAbbreviation(this);
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HGNCReference)) return false;
    if (!super.equals(o)) return false;

    HGNCReference hgncReference = (HGNCReference) o;

    // Reference's fields have already matched; both own fields must also be equal.
    if (!accessionNumber.equals(hgncReference.accessionNumber))
      return false;
    if (!entryName.equals(hgncReference.entryName)) return false;

    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Uses multiplier 29 over the accession number and the entry name, the fields that equals
    // compares.
    result = 29 * result + accessionNumber.hashCode();
    result = 29 * result + entryName.hashCode();

    return result;
  }

  public Vector reflect() {
    Vector v = super.reflect();

    StringBuffer sb = new StringBuffer("accessionNumber:");
    sb.append(accessionNumber);
    v.add(sb.toString());

    // Adds an entryName entry after the accessionNumber entry.
    sb = new StringBuffer("entryName:");
    sb.append(entryName);
    v.add(sb.toString());

    return v;
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    super.writeExternal(out);

    // The two strings follow the Reference data in this order, which readExternal must mirror.
    SerializationHelper.writeString(out, accessionNumber);
    SerializationHelper.writeString(out, entryName);
  }

  public void readExternal(ObjectInput in)
                           throws IOException, ClassNotFoundException {
    super.readExternal(in);

    accessionNumber = SerializationHelper.readString(in);
    entryName = SerializationHelper.readString(in);
  }
}
