/*
 * Abstract located feature that adds a comment, a feature ID and an int qualifier to a start and
 * end location. reflect adds comment, ID, and then the qualifier twice: first as text from
 * getQualifierString, then as the raw number. writeExternal writes the LocatedSequenceFeature
 * state, a version byte of 1, the two strings through SerializationHelper, and then the qualifier
 * int. Subclasses such as RepeatFeature add their own data after this.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public abstract class SPTRFeature extends LocatedSequenceFeature
{
  // possible qualifier values
  public static final int NORMAL     = Integer.MAX_VALUE;
  /**
   * Apart from NORMAL (Integer.MAX_VALUE), the qualifier values are small codes starting at 0.
   */
  public static final int BY_SIMILARITY = 0;
  public static final int POTENTIAL = 1;
  public static final int PROBABLE   = 2;

  public String comment;
  public String featureID;
  /**
   * Holds one of the constants above; subclass defaults pass NORMAL.
   */
  public int qualifier;

  public SPTRFeature(String comment, String featureID, int qualifier, SequenceLocation start, SequenceLocation end)
  {
    super(start, end);
    this.comment = comment;
    this.featureID = featureID;
    this.qualifier = qualifier;
  }

  public Vector reflect()
  {
    Vector info = super.reflect();
    StringBuffer sb = new StringBuffer("comment:");
    sb.append(this.comment);
    info.add(sb.toString());
    StringBuffer sb1 = new StringBuffer("featureID:");
    sb1.append(this.featureID);
    info.add(sb1.toString());
    // The text entry comes first: PROBABLE adds "qualifier:PROBABLE" and then "qualifier:2".
    StringBuffer sb2 = new StringBuffer("qualifier:");
    sb2.append(this.getQualifierString());
    info.add(sb2.toString());
    // For NORMAL the text entry is just "qualifier:", and this entry is "qualifier:2147483647".
    StringBuffer sb3 = new StringBuffer("qualifier:");
    sb3.append(this.qualifier);
    info.add(sb3.toString());
    return info;
  }

  public String getQualifierString()
  {
    String qString = "";
    // NORMAL, and any value with no case here, gives "".
    switch(this.qualifier)
    {
      case BY_SIMILARITY: qString = "BY SIMILARITY"; break;
      case POTENTIAL: qString = "POTENTIAL"; break;
      case PROBABLE: qString = "PROBABLE"; break;
    }
    return qString;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // The version byte is written after the located-feature data and before comment, ID and
    // qualifier.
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

  /**
   * The write order is comment, ID, qualifier; readExternal1 must read them in the same order.
   */
  private void writeExternal1(ObjectOutput out) throws IOException
  {
    SerializationHelper.writeString(out, this.comment);
    SerializationHelper.writeString(out, this.featureID);
    out.writeInt(this.qualifier);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.comment = SerializationHelper.readString(in);
    this.featureID = SerializationHelper.readString(in);
    this.qualifier = in.readInt();
  }
}
