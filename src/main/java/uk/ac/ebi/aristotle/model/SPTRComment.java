/*
 * Abstract base for references made of free-text descriptions. It keeps one description string,
 * adds it to reflect as "description:" plus the text, and stores it after the Reference state
 * behind a version byte of 1. Subclasses extend this layout by calling super.writeExternal and
 * super.readExternal first.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public abstract class SPTRComment extends Reference
{
  public String description;

  public SPTRComment()
  {
    // The no-argument constructor uses "" so that reflect and writeExternal start with a non-null
    // value.
    this.description = "";
  }

  public SPTRComment(String description)
  {
    this.description = description;
  }

  public Vector reflect()
  {
    Vector info = super.reflect();
    // A description "text" adds "description:text" after the Reference entries.
    StringBuffer sb = new StringBuffer("description:");
    sb.append(this.description);
    info.add(sb.toString());
    return info;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // The version byte follows the Reference data; subclasses append their own data after this
    // class's data.
    out.write(1); // version #1
    writeExternal1(out);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // we support only version 1 at the moment
    int version = in.read();
    // Only version 1 is read; any other byte, or -1 at the end of the stream, throws an
    // IOException.
    if(version == 1)
      readExternal1(in);
    else
      throw new IOException("Can not find correct readExternal version!");
  }

  private void writeExternal1(ObjectOutput out) throws IOException
  {
    // Written through SerializationHelper, so readExternal1 must use the matching readString.
    SerializationHelper.writeString(out, this.description);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.description = SerializationHelper.readString(in);
  }
}
