/*
 * A likelihood reference that maps an int type code from 1 to 4 to one of four word tokens and
 * stores it in the inherited indicator. The typed constructor sets both type and indicator; after
 * that the two are not kept in step. reflect adds the type number after the inherited entries.
 * Persistence writes the superclass state, a version byte of 1, and the type int.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class SPTRLikelyhood extends LikelyhoodIndicatorReference
{
  /**
   * These tokens are the only non-empty values the typed constructor puts into indicator.
   */
  public static final String TOKEN_HYPOTHETICAL = "HYPOTHETICAL";
  public static final String TOKEN_PROBABLE = "PROBABLE";
  public static final String TOKEN_POSSIBLE = "POSSIBLE";
  public static final String TOKEN_PUTATIVE = "PUTATIVE";

  /**
   * The codes start at 1, so the default -1 and the int default 0 both fall outside them.
   */
  public static final int HYPOTHETICAL = 1;
  public static final int PROBABLE     = 2;
  public static final int POSSIBLE     = 3;
  public static final int PUTATIVE     = 4;

  public int type;

  public SPTRLikelyhood()
  {
    // The no-argument constructor sets only type, and leaves indicator as the superclass set it.
    this.type = -1;
  }

  public SPTRLikelyhood(int type)
  {
    super();
    this.type = type;
    // Each case breaks, so exactly one assignment runs: type 3 sets indicator to "POSSIBLE".
    switch(this.type)
    {
      case HYPOTHETICAL: this.indicator = TOKEN_HYPOTHETICAL;
        break;
      case PROBABLE: this.indicator = TOKEN_PROBABLE;
        break;
      case POSSIBLE: this.indicator = TOKEN_POSSIBLE;
        break;
      case PUTATIVE: this.indicator = TOKEN_PUTATIVE;
        break;
      // Any other code, such as 0 or 5, gives an empty indicator while the type keeps that unknown
      // value.
      default: this.indicator = "";
    }
  }

  public Vector reflect()
  {
    Vector info = super.reflect();
    // type
    StringBuffer sb = new StringBuffer("type:");
    // Only the number is added here; the token text comes from the superclass entries, if it
    // reflects indicator.
    sb.append(this.type);
    info.add(sb.toString());
    return info;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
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
    // Only type is written here; indicator is not derived from type again on read and comes back
    // only through the superclass data.
    out.writeInt(this.type);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.type = in.readInt();
  }

}
