/*
 * ReferenceMetaData whose creation and update records are SPTRMetaInfo objects. reflect and
 * persistence are passed on unchanged, so the stream layout is the ReferenceMetaData one. The
 * SPTR-specific fields travel inside the serialized info objects.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class SPTRMetaData extends ReferenceMetaData
{
  public SPTRMetaData()
  {
    // Both fields are replaced after the implicit super() has run, so the plain MetaInfo it
    // created for update is discarded.
    this.creation = new SPTRMetaInfo();
    this.update = new SPTRMetaInfo();
  }

  public SPTRMetaData(SPTRMetaInfo creation, SPTRMetaInfo update)
  {
    // Assigns the fields directly, not through super(creation, update); null arguments are stored
    // as they are.
    this.creation = creation;
    this.update = update;
  }

  public Vector reflect()
  {
    Vector info = super.reflect();
    return info;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
  }
}
