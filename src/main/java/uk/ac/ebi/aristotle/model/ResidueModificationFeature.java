/*
 * A located SPTR feature that also records which residue modification it describes, as an int code
 * from 0 to 9. reflect adds that code twice: first as the number, then as a readable name from
 * getTypeString. writeExternal writes the SPTRFeature state, then a version byte of 1, then the
 * code as an int. readExternal reads the same sequence and accepts only version 1.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class ResidueModificationFeature extends SPTRFeature
{
  // possible types
  public static final int ACETYLATION                  = 0;
  /**
   * The codes run in order from 0 to 9, and getTypeString has one case for each; a new code needs
   * a new case there, or it prints as "".
   */
  public static final int AMIDATION                    = 1;
  public static final int BLOCKED                      = 2;
  public static final int FORMYLATION                  = 3;
  public static final int GAMMA_CARBOXYGLUTAMIC_ACID   = 4;
  public static final int HYDROXYLATION                = 5;
  public static final int METHYLATION                  = 6;
  public static final int PHOSPHORYLATION              = 7;
  public static final int PYRROLIDONE_CARBOXYLIC_ACID  = 8;
  public static final int SULFATATION                  = 9;

  /**
   * Holds one of the constants above, or -1 when set by the no-argument constructor.
   */
  public int type;

  public ResidueModificationFeature()
  {
    // The default uses an empty comment and ID, the NORMAL qualifier, null locations and type -1,
    // which is outside every constant.
    this("", "", Integer.MAX_VALUE, null, null, -1);
  }

  public ResidueModificationFeature(String comment, String featureID, int qualifier, SequenceLocation start, SequenceLocation end, int type)
  {
    super(comment, featureID, qualifier, start, end);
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
    // A code with no matching case, such as the default -1, leaves tString as "".
    switch(this.type)
    {
      case ACETYLATION:  tString = "ACETYLATION"; break;
      case AMIDATION:    tString = "AMIDATION"; break;
      case BLOCKED:      tString = "BLOCKED"; break;

      case FORMYLATION:  tString = "FORMYLATION"; break;
      // Multi-word names use spaces here, although the constant names use underscores.
      case GAMMA_CARBOXYGLUTAMIC_ACID: tString = "GAMMA CARBOXYGLUTAMIC ACID"; break;
      case HYDROXYLATION: tString = "HYDROXYLATION"; break;
      case METHYLATION: tString = "METHYLATION"; break;
      case PHOSPHORYLATION: tString = "PHOSPHORYLATION"; break;
      case PYRROLIDONE_CARBOXYLIC_ACID: tString = "PYRROLIDONE CARBOXYLIC ACID"; break;
      case SULFATATION: tString = "SULFATATION"; break;
    }
    return tString;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // The version byte comes after the SPTRFeature data and before the type int.
    out.write(1); // version #1
    writeExternal1(out);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // we support only version 1 at the moment
    int version = in.read();
    // Any other version byte, including -1 at the end of the stream, raises an IOException.
    if(version == 1)
      readExternal1(in);
    else
      throw new IOException("Can not find correct readExternal version!");
  }

  private void writeExternal1(ObjectOutput out) throws IOException
  {
    // The raw int is stored as is, so codes are never range-checked on write or read.
    out.writeInt(this.type);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.type = in.readInt();
  }
}
