/*
 * A reference that holds two strings, an accession number and a gene designation. reflect adds
 * them in that order after the inherited entries. writeExternal writes the Reference state, a
 * version byte of 1, and then both strings through SerializationHelper. readExternal reads the
 * same sequence, so the order of the two strings must match on both sides.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class SGDReference extends Reference
{
  public String accessionNumber;
  public String geneDesignation;

  public SGDReference()
  {
    // The default constructor sets both fields to "" rather than leaving them null.
    this("", "");
  }

  public SGDReference(String accessionNumber, String geneDesignation)
  {
    this.accessionNumber = accessionNumber;
    this.geneDesignation = geneDesignation;
  }

  /**
   * Each field gets its own prefix: accession "X1" and designation "G" add "accessionNumber:X1"
   * and then "geneDesignation:G".
   */
  public Vector reflect()
  {
    Vector info = super.reflect();
    // accessionNumber
    StringBuffer sb = new StringBuffer("accessionNumber:");
    sb.append(this.accessionNumber);
    info.add(sb.toString());
    // geneDesignation
    StringBuffer sb1 = new StringBuffer("geneDesignation:");
    sb1.append(this.geneDesignation);
    info.add(sb1.toString());
    return info;
  }

  // persistency
  public void writeExternal(ObjectOutput out) throws IOException
  {
    super.writeExternal(out);
    // The version byte follows the Reference data, so a reader must consume that data first.
    out.write(1); // version #1
    writeExternal1(out);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    // we support only version 1 at the moment
    int version = in.read();
    // Only version 1 is understood; any other byte, or -1 at the end of the stream, throws an
    // IOException.
    if(version == 1)
      readExternal1(in);
    else
      throw new IOException("Can not find correct readExternal version!");
  }

  private void writeExternal1(ObjectOutput out) throws IOException
  {
    // The accession is written first and then the designation; readExternal1 reads them in the
    // same order, and swapping either side would swap the fields.
    SerializationHelper.writeString(out, this.accessionNumber);
    SerializationHelper.writeString(out, this.geneDesignation);
  }

  private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
  {
    this.accessionNumber = SerializationHelper.readString(in);
    this.geneDesignation = SerializationHelper.readString(in);
  }
}
