/*
 * A reference that holds an accession number, a family name, a match type code and a hit count.
 * reflect adds accession, family, hits and then the type twice: as a number and as the name from
 * getTypeString. writeExternal writes the Reference state, a version byte of 1, the two strings
 * through SerializationHelper, and then type and hits as ints. readExternal must read these in
 * exactly that order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class SMARTReference extends Reference
{
  /**
   * The type codes run from 0 to 4, and getTypeString has one case for each.
   */
  public static final int POSITIVE = 0;
  public static final int FALSE_NEG = 1;
  public static final int UNKNOWN = 2;
  public static final int PARTIAL = 3;
  public static final int FALSE_POS = 4;

  public String accessionNumber;
  public String familyName;
  /**
   * Holds one of the codes above; the default constructor sets it to -1, which matches no code.
   */
  public int type;
  /**
   * A count stored as a plain int; the default is -1.
   */
  public int hits;

  public SMARTReference()
  {
    // The default sets both strings to "" and both ints to -1, so getTypeString returns "" for it.
    this("", "", -1, -1);
  }

  public SMARTReference(String accessionNumber, String familyName, int type, int hits)
  {
    this.accessionNumber = accessionNumber;
    this.familyName = familyName;
    this.type = type;
    this.hits = hits;
  }

  public Vector reflect()
  {
    Vector info = super.reflect();
    // accessionNumbers
    StringBuffer sb = new StringBuffer("accessionNumber:");
    sb.append(this.accessionNumber);
    info.add(sb.toString());
    // familyName
    StringBuffer sb1 = new StringBuffer("familyName:");
    sb1.append(this.familyName);
    info.add(sb1.toString());
    // hits
    StringBuffer sb2 = new StringBuffer("hits=");
    sb2.append(this.hits);
    info.add(sb2.toString());
    // type
    StringBuffer sb3 = new StringBuffer("type:");
    sb3.append(this.type);
    info.add(sb3.toString());
    // type String
    StringBuffer sb4 = new StringBuffer("type:");
    sb4.append(this.getTypeString());
    info.add(sb4.toString());
    return info;
  }

  public String getTypeString()
  {
    String tString = "";
    // Any code outside 0 to 4, including -1, leaves tString as "".
    switch(this.type)
    {
      case POSITIVE:  tString = "POSITIVE"; break;
      case FALSE_NEG: tString = "FALSE_NEG"; break;
      case UNKNOWN:   tString = "UNKNOWN"; break;
      case PARTIAL:   tString = "PARTIAL"; break;
      case FALSE_POS: tString = "FALSE_POS"; break;
    }
    return tString;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // The version byte sits between the Reference data and this class's fields.
    out.write(1); // version #1
    writeExternal1(out);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // we support only version 1 at the moment
    int version = in.read();
    // Any other version byte aborts the read with an IOException before a field is changed.
    if(version == 1)
      readExternal1(in);
    else
      throw new IOException("Can not find correct readExternal version!");
  }

  /**
   * The write order is accession, family, type, hits; readExternal1 reads the same order, and the
   * two ints would swap silently if either side changed.
   */
  private void writeExternal1(ObjectOutput out) throws IOException
  {
    SerializationHelper.writeString(out, this.accessionNumber);
    SerializationHelper.writeString(out, this.familyName);
    out.writeInt(this.type);
    out.writeInt(this.hits);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.accessionNumber = SerializationHelper.readString(in);
    this.familyName = SerializationHelper.readString(in);
    this.type = in.readInt();
    this.hits = in.readInt();
  }
}
