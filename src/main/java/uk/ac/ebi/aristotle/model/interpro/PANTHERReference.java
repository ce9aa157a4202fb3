package uk.ac.ebi.aristotle.model.interpro;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;

/**
 * This class is responsible for implementing an InterPro cross reference to
 * a match in the PANTHER database.
 */
public class PANTHERReference extends SignatureDBReference {

  // version for serialization
  static final long serialVersionUID = -2645127089183760095L;

  /** Default constructor. */
  public PANTHERReference() {
    // Adds no fields; reflect, writeExternal and readExternal only defer to SignatureDBReference,
    // so the stream layout is the superclass's.
    super();
  }

  /**
   * Creates and initializes a reference to an InterPro
   * database entry.
   *
   * @param accessionNumber The accession number.
   * @param familyName The ID (short name).
   * @param type The type.
   * @param hits The number of hits.
   * @param freq Flag indicating if the signature is a frequent hit.
   * @param created The creation date.
   * @throws ModelException Thrown when any of the parameters is not valid.
   * It is wrapping the original exception.
   */
  public PANTHERReference(String accessionNumber, String familyName, int type, int hits,
      boolean freq, Date created) throws ModelException {
    // Validation happens in SignatureDBReference. getType always returns 10, regardless of the type
    // passed here.
    super(accessionNumber, familyName, type, hits, freq, created);
  }


  /**
   * Creates and initializes a reference from another instance.
   * @param ref The other instance to be cloned.
   */
  public PANTHERReference(PANTHERReference ref) {
    // Copies only what SignatureDBReference holds.
    super(ref);
  }


  //////////////////////////////////
  // InterProCrossReference methods
  //////////////////////////////////
  /** Returns type of this cross ref. */
  public int getType() {
    // Fixed for this class and independent of the constructor's type argument; each signature
    // reference class here returns its own code.
    return 10;
  }


  // UniqueEntity methods

  /**
   * Returns a vector of string objects, each completely
   * identifying the internal state of this object.
   *
   * @return a Vector list with class data.
   */
  public Vector reflect(){
    // let super class do the job
    return super.reflect();
  }

  // Serialization methods

  /**
   * Writes the external data of this class to the object output stream.
   *
   * @param out The stream to write to.
   * @throws IOException
   */
  public void writeExternal(ObjectOutput out)
      throws IOException {
    // let super class do the job
    super.writeExternal(out);
  }


  /**
   * Reads the external data of this class from the object input stream.
   *
   * @param in The stream to read from.
   * @throws IOException
   * @throws ClassNotFoundException
   */
  public void readExternal(ObjectInput in)
      throws IOException, ClassNotFoundException {
    // let super class do the job
    super.readExternal(in);
  }
}
