/*
 * An unlocated sequence feature with no fields of its own: its constructor, reflect and
 * persistence methods all defer to UnlocatedSequenceFeature, so it writes no version byte of its
 * own.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class SPTRIncludesSection extends UnlocatedSequenceFeature
{

  public SPTRIncludesSection()
  {
    super();
  }

  public Vector reflect()
  {
    return super.reflect();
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
