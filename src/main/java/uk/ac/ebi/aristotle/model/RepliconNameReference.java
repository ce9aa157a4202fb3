/*
 * Adds a plain name string to a replicon reference and exposes it through the Name interface.
 * reflect adds one "name:" entry after the inherited strings. writeExternal writes the superclass
 * state, a version byte of 1, and then the name through SerializationHelper. readExternal reads
 * them back in that same order and rejects any other version.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class RepliconNameReference extends RepliconReference implements Name
{
  /**
   * Starts as "" from the no-argument constructor; the one-argument constructor stores whatever it
   * is given, null included.
   */
  public String name;

  public RepliconNameReference()
  {
    this.name = "";
  }

  public RepliconNameReference(String name)
  {
    super();
    this.name = name;
  }

  public Vector reflect()
  {
    Vector info = super.reflect();
    // A name "abc" adds the entry "name:abc"; a null name gives "name:null".
    StringBuffer sb = new StringBuffer("name:");
    sb.append(this.name);
    info.add(sb.toString());
    return info;
  }

  // interface name
  public String getName()
  {
    return this.name;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // The version byte follows the superclass data, so a reader must consume that data before it
    // can check the version.
    out.write(1); // version #1
    writeExternal1(out);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // we support only version 1 at the moment
    int version = in.read();
    // A stream written by any version other than 1, or one that has ended, fails here with an
    // IOException.
    if(version == 1)
      readExternal1(in);
    else
      throw new IOException("Can not find correct readExternal version!");
  }

  private void writeExternal1(ObjectOutput out) throws IOException
  {
    // The name is written through SerializationHelper, so readExternal1 must read it back with the
    // matching readString.
    SerializationHelper.writeString(out, this.name);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.name = SerializationHelper.readString(in);
  }
}
