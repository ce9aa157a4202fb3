package uk.ac.ebi.aristotle.model.integr8;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.feature.SequenceLocation;
import uk.ac.ebi.aristotle.model.sptr.feature.FeatureLocation;
import uk.ac.ebi.aristotle.model.sptr.feature.VarsplicFeature;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.feature.FeatureException;

/**
 * VarsplicFeatureForIntegr8 is a subclass of VarsplicFeature that splits the comment into source and target
 * sequences.
 */
public class VarsplicFeatureForIntegr8
    extends VarsplicFeature {

    // variables
    /** serialVersionUID to support different (older) versions. */
    static final long serialVersionUID = 8030685072778828552L;
    
    /** String sourceSeq: String original amino acid sequence. */
    public String sourceSeq = "";
    
    /** String targetSeq: String resulting amino acid sequence. */
    public String targetSeq = "";
    
    /** boolean split: Flag, if comment has been split into source and target parts. */
    public boolean split = false;
    
    /**
     * Constructor.
     */
    public VarsplicFeatureForIntegr8() {
        super();
    }

    /**
     * Constructor. The comment is split into source and target sequences; the two sequence
     * locations give the feature's location.
     *
     * @param comment
     * @param featureID
     * @param qualifier
     * @param from
     * @param to
     */
    public VarsplicFeatureForIntegr8(String comment, String featureID, int qualifier, SequenceLocation from,
            SequenceLocation to) throws FeatureException {
        super(comment, featureID, qualifier,
              new FeatureLocation(from.getPosition(), from.getComparator(), to.getPosition(), to.getComparator()));
        // comment now holds only the remainder after the arrow part, and split is true from here
        // on.
        this.comment = splitComment(comment);
    }

    /**
     * Getter for comment.
     *
     * @return String Comment
     */
    public String getComment() {
        // split comment into sourceSeq and targetSeq if not split yet
        if (!split) {
            // Splitting replaces comment with its remainder. The first call to any of the three
            // getters therefore changes what getComment returns, and split stops this from
            // happening twice.
            this.comment = splitComment(comment);
        }
        return comment;
    }

    /**
     * Getter for sourceSeq.
     *
     * @return String Source Sequence
     */
    public String getSourceSeq() {
        // split comment into sourceSeq and targetSeq if not split yet
        if (!split) {
            this.comment = splitComment(comment);
        }
        return sourceSeq;
    }

    /**
     * Setter for sourceSeq.
     *
     * @param sSeq String Source Sequence
     */
    public void setSourceSeq(String sSeq) {
        sourceSeq = sSeq;
    }

    /**
     * Getter for targetSeq.
     *
     * @return String Target Sequence
     */
    public String getTargetSeq() {
        // split comment into sourceSeq and targetSeq if not split yet
        if (!split) {
            this.comment = splitComment(comment);
        }
        return targetSeq;
    }

    /**
     * Setter for targetSeq.
     *
     * @param tSeq String Target Sequence
     */
    public void setTargetSeq(String tSeq) {
        targetSeq = tSeq;
    }

    /**
     * Splits comment String into fields sourceSeq and targetSeq.
     *
     * @param com String comment
     *
     * @return String Comment after sourceSeq and targetSeq have been split off
     */
    String splitComment(String com) {
        //set split flag
        split=true;

        // position of arrow " -> " that separates sourceSeq and targetSeq
        int pos = com.indexOf(" -> ");

        // split into sourceSeq and targetSeq if " -> " is found
        if (pos != -1) {
            // part before position of separating arrow " -> " is sourceSeq
            this.setSourceSeq(com.substring(0, pos));
            // next whitespace after separating arrow " -> "
            int posSp = com.indexOf(" ", pos+4);
            // opening bracket "(" instead
            int posBr = com.indexOf("(", pos+4);
            // The target ends at whichever comes first after the arrow, a space or "(". For "A ->
            // B (in isoform 2)" the arrow is at 1, the space at 6 and "(" at 7. The target is then
            // "B" and the returned remainder is "(in isoform 2)".
            if (posBr != -1 && (posSp == -1 || posBr < posSp)) {
                posSp = posBr;
            }
                
            // whole remaining part if no bracket/whitespace after separating arrow " -> "
            if (posSp == -1) {
                // With neither delimiter found, the target runs to the end and the check below
                // returns "".
                posSp = com.length();
            }

            // part after separating arrow " -> " is targetSeq
            this.setTargetSeq(deleteAllNls(com.substring(pos+4, posSp)));

            // nothing remains if targetSeq reaches the end of the comment
            if (posSp >= com.length()) {
                // When posSp equals the length there is no delimiter character to skip, and
                // substring(posSp+1) would throw.
                return "";
            }

            // return remaining part of comment
            return com.substring(posSp+1);
        }
        else {
            // return whole comment if no separating arrow " -> " is found
            return com;
        }
    }

    /**
     * Deletes all newline characters from a given String.
     *
     * @param str String String to be stripped of newline characters
     *
     * @return String String without newline characters
     */
    String deleteAllNls (String str) {
        StringBuffer sb = new StringBuffer(str);
        for (int i = 0; i < sb.length(); ) {
            if (sb.charAt(i) == '\n') {
                // Do not advance after a delete, because the next character shifts into position
                // i. For example, "A\n\nB" becomes "AB". Only '\n' is removed; '\r' stays.
                sb.deleteCharAt(i);
            }
            else {
                i++;
            }
        }
        return sb.toString();
    }

    /**
     * Provides case-specific reflection functionality. Creates a Vector of strings whereat each string represents a
     * member of this object.
     *
     * @return Vector The reflected object
     */
    public Vector reflect() {
        
        // get reflected feature and append sourceSeq, targetSeq and split
        Vector v = super.reflect();

        // Appended after the superclass entries as name, colon, value; split appears as "true" or
        // "false".
        StringBuffer sb = new StringBuffer("sourceSeq:");
        sb.append(sourceSeq);
        v.add(sb.toString());

        sb = new StringBuffer("targetSeq:");
        sb.append(targetSeq);
        v.add(sb.toString());

        sb = new StringBuffer("split:");
        sb.append(split);
        v.add(sb.toString());

        return v;
    }

    /**
     * Writes the object to the specified stream.
     *
     * @param out The output stream to write this object to.
     *
     * @throws IOException Thrown if an error occurs while writing.
     */
    public void writeExternal(ObjectOutput out) throws IOException {

        // save general VarsplicFeature
        super.writeExternal(out);

        // write version
        out.write(1);

        // save specific VarsplicFeatureForIntegr8
        writeExternal1(out);
    }

    /**
     * Reads the object from the specified stream.
     *
     * @throws IOException Thrown if an error occurs while reading.
     * @throws ClassNotFoundException Thrown if the class is not found in the package.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // read general VarsplicFeature
        super.readExternal(in);

        // read version
        final int version = in.read();

        // read specific VarsplicFeatureForIntegr8 version 
        if (version == 1) {
            // Only version 1 is understood. in.read() yields one byte from 0 to 255, or -1 at end
            // of stream, and any value but 1 fails with an IOException. A new field layout needs a
            // new version byte and a matching branch here.
            readExternal1(in);
        }
        else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }

    /**
     * Write method for external representation (version 1).
     *
     * @throws IOException Thrown by called Methods
     */
    private void writeExternal1(ObjectOutput out) throws IOException
    {
        // The order sourceSeq, targetSeq, split is the version 1 format, and readExternal1 must
        // read the same order.
        SerializationHelper.writeString(out, sourceSeq);
        SerializationHelper.writeString(out, targetSeq);
        out.writeBoolean(split);
    }

    /**
     * Read method for external representation (version 1).
     *
     * @throws IOException Thrown by called Methods
     * @throws ClassNotFoundException Thrown by called Methods
     */
    private void readExternal1(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        sourceSeq = SerializationHelper.readString(in);
        targetSeq = SerializationHelper.readString(in);
        // Because split is restored, the getters do not split a read object again.
        split = in.readBoolean();
    }
}
