/*
 * Organism name reference that also records which kind of name it is: primary, synonym, trivial or
 * abbreviation, as an int code from 0 to 3. reflect adds the code as a number and then as the text
 * from getTypeString. Persistence writes the OrganismNameReference state, a version byte of 1, and
 * the code as an int. readExternal reads them back in that same order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class SPTROrganismName extends OrganismNameReference  // several possible variations of name titles
{
  /**
   * The codes run from 0 to 3, and each has a case in getTypeString.
   */
  public static final int PRIMARY = 0;
  public static final int SYNONYM = 1;
  public static final int TRIVIAL = 2;
  public static final int ABBREVIATION = 3;

  /**
   * Holds one of the codes above; no constructor checks the range.
   */
  public int type;

  public SPTROrganismName()
  {
    // Defaults to PRIMARY, and the name is left as the superclass's no-argument constructor set
    // it.
    this.type = PRIMARY;
  }

  public SPTROrganismName(String name)
  {
    // A name given without a type is treated as PRIMARY.
    this(name, PRIMARY);
  }
  public SPTROrganismName(String name, int type)
  {
    super(name);
    this.type = type;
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
    // Codes outside 0 to 3 give "", while the number entry still shows the code.
    switch(this.type)
    {
      case PRIMARY:  tString = "PRIMARY"; break;
      case SYNONYM: tString = "SYNONYM"; break;
      case TRIVIAL: tString = "TRIVIAL"; break;
      case ABBREVIATION: tString = "ABBREVIATION"; break;
    }
    return tString;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // The version byte follows the name data and comes before the type int.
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
    // The raw code is written without checking it.
    out.writeInt(this.type);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.type = in.readInt();
  }
}
