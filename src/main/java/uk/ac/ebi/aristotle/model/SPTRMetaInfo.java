/*
 * MetaInfo with one extra release-number string. reflect adds it as "releaseNumber:" plus the
 * value after the inherited entries. writeExternal writes the MetaInfo state, a version byte of 1,
 * and the string through SerializationHelper. readExternal reads back the same sequence. Instances
 * are written inside ReferenceMetaData as serialized objects, so this layout sits inside that
 * stream.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class SPTRMetaInfo extends MetaInfo
{
  /**
   * Kept as a string, not a number; the default is "".
   */
  public String releaseNumber;

  public SPTRMetaInfo()
  {
    this.releaseNumber = "";
  }

  /**
   * Initials, date and new-entry flag go to MetaInfo; only the release number is kept here.
   */
  public SPTRMetaInfo(String initials, Date date, boolean newEntry, String releaseNumber)
  {
    super(initials, date, newEntry);
    this.releaseNumber = releaseNumber;
  }

  public Vector reflect()
  {
    Vector info = super.reflect();
    // releaseNumber
    StringBuffer sb = new StringBuffer("releaseNumber:");
    sb.append(this.releaseNumber);
    info.add(sb.toString());
    return info;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // The version byte sits between the MetaInfo data and the release number.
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
    // Must match the readString call in readExternal1.
    SerializationHelper.writeString(out, this.releaseNumber);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.releaseNumber = SerializationHelper.readString(in);
  }
}
