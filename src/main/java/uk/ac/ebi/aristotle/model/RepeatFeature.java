/*
 * A located SPTR feature with no fields of its own: reflect, writeExternal and readExternal only
 * delegate to SPTRFeature, so this class writes no version byte of its own.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class RepeatFeature extends SPTRFeature
{
  public RepeatFeature()
  {
    // The default uses an empty comment and ID, the NORMAL qualifier value Integer.MAX_VALUE, and
    // null start and end locations.
    this("", "", Integer.MAX_VALUE, null, null);
  }

  public RepeatFeature(String comment, String featureID, int qualifier, SequenceLocation start, SequenceLocation end)
  {
    super(comment, featureID, qualifier, start, end);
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
    // no implementation required
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // no implementation required
  }
}
