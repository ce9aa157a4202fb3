/*
 * Adds a ligand string to the inherited sequence feature, shows it as one extra reflect line and
 * stores it after the inherited state in the serialized form. writeExternal writes the parent
 * state, a version byte of 1 and then the ligand. readExternal reads them in the same order and
 * rejects any other version byte.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This is a SPTRFeature that represents Binding site information.
 */
public class BindingFeature extends SPTRFeature {
  /************************************************************************
   *ATTRIBUTES
   *************************************************************************/
    public String ligand;

  /************************************************************************
   *OPERATIONS
   *************************************************************************/
    public BindingFeature() {
        // The no-argument form uses an empty name, note and ligand, Integer.MAX_VALUE as the
        // length, and no start or end location.
        this("","",Integer.MAX_VALUE,null,null,"");
    } // End BindingFeature

    public BindingFeature(String name, String note, int len,
        SequenceLocation start, SequenceLocation end, String newLigand) {
        super(name, note, len, start, end);
        ligand = newLigand;
    } // End BindingFeature

    public Vector reflect(){
	Vector res = super.reflect();
	StringBuffer sb = new StringBuffer("ligand:");
	sb.append(ligand);
	res.add(sb.toString());
	return res;
    } // End reflect

  	/**
  	 * Serialization helper methods
      */
    public void writeExternal (ObjectOutput oo) throws IOException {
        super.writeExternal(oo);
        // readExternal accepts only the value 1, so this byte and the check there must stay in
        // step.
        oo.write(1);
        writeExternal1(oo);
    } // End writeExternal

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        super.readExternal(oi);
        // Any other byte, including -1 at end of stream, raises an IOException instead of reading
        // the ligand.
        if( oi.read() == 1) {
            readExternal1(oi);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    } // End readExternal

    private void writeExternal1 (ObjectOutput oo) throws IOException {
        SerializationHelper.writeString(oo,ligand);
    } // End writeExternal1

    private void readExternal1(ObjectInput oi) throws IOException, ClassNotFoundException {
        ligand = SerializationHelper.readString(oi);
    } // End readExternal1
}
