/*
 * Protein name reference that also records whether the name is the primary one or a synonym, as an
 * int code of 0 or 1. reflect adds the code and its text after the inherited entries. Persistence
 * writes the ProteinNameReference state, a version byte of 1, and the code as an int. readExternal
 * reads these back in that order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class SPTRProteinName extends ProteinNameReference  // several possible variations of name titles
{
  /**
   * Only two codes are defined; getTypeString has a case for each.
   */
  public static final int PRIMARY = 0;
  public static final int SYNONYM = 1;

  /**
   * Holds PRIMARY or SYNONYM; no constructor checks the value.
   */
  public int type;

  public SPTRProteinName(String name, int type)
  {
    super(name);
    this.type = type;
  }

  /**
   * Leaves type at the int default 0, which is PRIMARY; the name is left as ProteinNameReference's
   * no-argument constructor sets it.
   */
  public SPTRProteinName()
  {
  }

  public Vector reflect()
  {
    Vector info = super.reflect();
    // type
    StringBuffer sb = new StringBuffer("type:");
    sb.append(this.type);
    info.add(sb.toString());
    // type String
    StringBuffer sb1 = new StringBuffer("type:");
    sb1.append(this.getTypeString());
    info.add(sb1.toString());
    return info;
  }

  public String getTypeString()
  {
    String tString = "";
    // Any code other than 0 or 1 gives "".
    switch(this.type)
    {
      case PRIMARY: tString = "PRIMARY"; break;
      case SYNONYM: tString = "SYNONYM"; break;
    }
    return tString;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // The version byte sits between the name data and the type int.
    out.write(1); // version #1
    writeExternal1(out);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // we support only version 1 at the moment
    int version = in.read();
    // Any other version byte, or -1 at the end of the stream, throws an IOException.
    if(version == 1)
      readExternal1(in);
    else
      throw new IOException("Can not find correct readExternal version!");
  }

  private void writeExternal1(ObjectOutput out) throws IOException
  {
    // The raw code is stored as is; readExternal1 reads it back with readInt.
    out.writeInt(this.type);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.type = in.readInt();
  }
}
