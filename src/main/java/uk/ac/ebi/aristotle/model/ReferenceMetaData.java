/*
 * Adds a second MetaInfo, describing the last update, to the creation data that MetaData holds.
 * reflect returns the inherited strings followed by the update's strings, each with "$update:" in
 * front. writeExternal writes the superclass state, then a version byte of 1, then the update
 * object. readExternal must read these back in exactly that order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class ReferenceMetaData extends MetaData
{
  /**
   * Holds the update record; the no-argument constructor sets it to an empty MetaInfo rather than
   * null.
   */
  public MetaInfo update;

  public ReferenceMetaData()
  {
    this.update = new MetaInfo();
  }

  public ReferenceMetaData(MetaInfo creation, MetaInfo update)
  {
    super(creation);
    this.update = update;
  }

  public Vector reflect()
  {
    Vector info = super.reflect();
    // update info
    Vector p = update.reflect();
    // Each update entry "x" becomes "$update:x", so it can be told apart from the creation entries
    // that super.reflect already added.
    String infoPrefix = "$update:";
    for(int i = 0; i < p.size(); i++)
    {
      String e = (String) p.elementAt(i);
      StringBuffer sb = new StringBuffer(infoPrefix);
      sb.append(e);
      info.add(sb.toString());
    }
    return info;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // The version byte comes after the superclass data, so a reader must read the superclass data
    // first and then this byte.
    out.write(1); // version #1
    writeExternal1(out);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // we support only version 1 at the moment
    int version = in.read();
    // Any byte other than 1 stops the read with an IOException before update is read, including -1
    // when the stream has ended.
    if(version == 1)
      readExternal1(in);
    else
      throw new IOException("Can not find correct readExternal version!");
  }

  private void writeExternal1(ObjectOutput out) throws IOException
  {
    out.writeObject(this.update);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.update = (MetaInfo) in.readObject();
  }
}
