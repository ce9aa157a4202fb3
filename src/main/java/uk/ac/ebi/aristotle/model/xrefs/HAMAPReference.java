/*
 * Holds a HAMAP cross-reference: an accession number, a description, a hit type and a hit count,
 * on top of the Reference fields. The hit-type constants play two roles, as the stored type and as
 * property keys next to key 1, which is the description. Calling setPropertyValue with a hit-type
 * key sets both the count and the type, while getPropertyValue with any hit-type key returns the
 * count as text, using an empty string when no count is set. equals, hashCode, reflect and the
 * external form all cover the same four fields in a fixed order.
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

public class HAMAPReference extends Reference implements SPTRCrossReference {
  static final long serialVersionUID = -6707137288994211646L;

  /**
   * The hit-type codes are 100 to 104, so they never clash with property key 1, which selects the
   * description.
   */
  final static public int POSITIVE = 101;
  final static public int FALSE_NEG = 103;
  final static public int UNKNOWN = 100;
  final static public int PARTIAL = 104;
  final static public int FALSE_POS = 102;

  protected String accessionNumber;
  protected String description;
  /**
   * Holds one of the five hit-type codes when it is set through a constructor or setHitType.
   */
  protected int type;
  /**
   * Integer.MIN_VALUE means no hit count; getPropertyValue turns it into an empty string.
   */
  protected int hits;

  public HAMAPReference() {
    // assures that none of the terms is == to null
    accessionNumber = "";
    description = "";
    type = UNKNOWN;
    // Starts with no count and the UNKNOWN type, so a fresh object reports an empty hit count.
    hits = Integer.MIN_VALUE;
  }

  public HAMAPReference(String accessionNumber, String description,
                        int type, int hits) throws ModelException {
    try {
      // A null number is reported as a ModelException; the later setters throw ModelException
      // directly for a null description or an unknown type.
      setAccessionNumber(accessionNumber);
    } catch (SPTRException e) {
      throw new ModelException(e.getMessage());
    }

    setDescription(description);
    setHitType(type);
    setHitNumber(hits);
  }

  public HAMAPReference(HAMAPReference hamapReference) {
    super(hamapReference);
    accessionNumber = hamapReference.getAccessionNumber();
    description = hamapReference.getDescription();
    type = hamapReference.getHitType();
    hits = hamapReference.getHitNumber();
  }

  public String getAccessionNumber() {
    return new String(accessionNumber);
  }

  public void setAccessionNumber(String accessionNumber) throws SPTRException {
    if (accessionNumber == null)
      throw new AristotleSPTRException("HAMAPReference:setAccessionNumber => Cannot set accession number to null!");

    this.accessionNumber = new String(accessionNumber);
  }

  public String getDescription() {
    return new String(description);
  }

  public void setDescription(String description) throws ModelException {
    if (description == null)
      throw new ModelException("HAMAPReference:setDescription => Cannot set family name to null!");

    this.description = new String(description);
  }

  public int getHitType() {
    return type;
  }

  public void setHitType(int type) throws ModelException {
    // Any value outside the five codes is rejected; for example setHitType(105) throws and leaves
    // the old type in place.
    switch (type) {
      case UNKNOWN:
      case POSITIVE:
      case FALSE_POS:
      case FALSE_NEG:
      case PARTIAL:
        this.type = type;
        break;
      default:
        throw new ModelException(new StringBuffer().append("HAMAPReference:setHitType => Unknown hit type: ").append(type).toString());
    }
  }

  public int getHitNumber() {
    return hits;
  }

  public void setHitNumber(int hits) throws ModelException {
    // Takes any int, including the Integer.MIN_VALUE sentinel.
    this.hits = hits;
  }

  public void setPropertyValue(int property, String value)
                               throws SPTRException {
    try {
      switch (property) {
        case 1:
          setDescription(value);
          break;

        case UNKNOWN:
        case POSITIVE:
        case FALSE_POS:
        case FALSE_NEG:
        case PARTIAL:
          // An empty value clears the count to the sentinel, and any other value must parse as an
          // int, or a NumberFormatException is wrapped below.
          if (value.equals("")) {
            setHitNumber(Integer.MIN_VALUE);
          }
          else {
            setHitNumber(Integer.parseInt(value));
          }

          // The count is set before the type, so a value that does not parse changes neither
          // field. For example, setPropertyValue(POSITIVE, "3") leaves hits 3 and type 101.
          setHitType(property);
          break;

        default:
          throw new AristotleSPTRException("Property not supported!");
      }
    } catch (ModelException e) {
      // Both validation failures and parse failures reach the caller as AristotleSPTRException.
      throw new AristotleSPTRException(e);
    } catch (NumberFormatException e) {
      throw new AristotleSPTRException(e);
    }
  }

  public String getPropertyValue(int property) throws SPTRException {
    switch (property) {
      case 1:
        return getDescription();
      case UNKNOWN:
      case POSITIVE:
      case FALSE_POS:
      case FALSE_NEG:
      case PARTIAL:
        // Every hit-type key returns the same count, whatever the stored type is. With hits 3 this
        // gives "3", and with the sentinel it gives "".
        if (hits == Integer.MIN_VALUE)
          return "";

        return String.valueOf(getHitNumber());
      default:
        throw new AristotleSPTRException("Property not supported!");
    }
  }

  public boolean hasProperty(int property) throws SPTRException {
    // With type POSITIVE, hasProperty(101) and hasProperty(1) are true, but hasProperty(102) is
    // false.
    return type == property || property == 1; // Check hit type or description
  }

  public String getDatabaseName() throws SPTRException {
    return TypeTranslator.createDatabaseAbbreviation(this);
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HAMAPReference)) return false;
    if (!super.equals(o)) return false;

    HAMAPReference hamapReference = (HAMAPReference) o;

    // Compares all four own fields after the Reference fields have matched.
    if (hits != hamapReference.hits) return false;
    if (type != hamapReference.type) return false;
    if (!accessionNumber.equals(hamapReference.accessionNumber)) return false;
    if (!description.equals(hamapReference.description)) return false;

    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Folds in the same four fields that equals compares, each step multiplying by 29.
    result = 29 * result + accessionNumber.hashCode();
    result = 29 * result + description.hashCode();
    result = 29 * result + type;
    result = 29 * result + hits;

    return result;
  }

  public Vector reflect() {
    Vector v = super.reflect();

    StringBuffer sb = new StringBuffer("accessionNumber:");
    sb.append(accessionNumber);
    v.add(sb.toString());

    sb = new StringBuffer("description:");
    sb.append(description);
    v.add(sb.toString());

    sb = new StringBuffer("hits=");
    sb.append(hits);
    v.add(sb.toString());

    // The type is listed twice, first as its numeric code and then as the name from getTypeString.
    sb = new StringBuffer("type:");
    sb.append(type);
    v.add(sb.toString());

    sb = new StringBuffer("type:");
    sb.append(getTypeString());
    v.add(sb.toString());

    return v;
  }

  public String getTypeString() {
    switch (type) {
      case UNKNOWN:
        return "UNKNOWN";
      case POSITIVE:
        return "POSITIVE";
      case FALSE_POS:
        return "FALSE_POS";
      case FALSE_NEG:
        return "FALSE_NEG";
      case PARTIAL:
        return "PARTIAL";
    }

    // A code outside the five, which readExternal can load because it does not validate, yields an
    // empty name.
    return "";
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    super.writeExternal(out);

    // The field order here (number, description, type, hits) must match readExternal exactly.
    SerializationHelper.writeString(out, accessionNumber);
    SerializationHelper.writeString(out, description);
    out.writeInt(type);
    out.writeInt(hits);
  }

  public void readExternal(ObjectInput in)
                           throws IOException, ClassNotFoundException {
    super.readExternal(in);

    accessionNumber = SerializationHelper.readString(in);
    description = SerializationHelper.readString(in);
    type = in.readInt();
    hits = in.readInt();
  }
}
