/*
 * Holds a gel reference made of an alphanumeric designation and an integer type code, where only 0
 * and 1 have labels. reflect adds the designation and the type, as both a number and a label, to
 * the inherited lines of text. writeExternal writes the inherited state, then a version byte of 1,
 * then the designation and the type as an int. readExternal reads the fields back in that same
 * order.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This is an aarhus 2dpage reference.
 */
public class Aarhus2DPAGEReference extends Reference {
  /************************************************************************
   *ATTRIBUTES
   *************************************************************************/
    /**
     * Type code for IEF
     */
    public static final int IEF = 0;

    /**
     * Type code for NEPHGE
     */
    public static final int NEPHGE = 1;

    public String alphanumericDesignation;
    public int type;

  /************************************************************************
   *OPERATIONS
   *************************************************************************/
    /**
     * Default constructor
     */
    public Aarhus2DPAGEReference() {
        alphanumericDesignation = "";
        // -1 matches neither IEF nor NEPHGE, so getTypeString returns the empty string for a
        // default-built object.
        type = -1;
    } // End Aarhus2DPAGEReference

    /**
     * Preferred constructor
     */
    public Aarhus2DPAGEReference(String alphanumericDesignationValue, int typeValue) {
        alphanumericDesignation = alphanumericDesignationValue;
        // typeValue is stored as given and is not checked against IEF or NEPHGE; any other value
        // reflects with an empty label.
        type = typeValue;
    } // End Aarhus2DPAGEReference

    public Vector reflect() {
        Vector res = super.reflect();
        StringBuffer sb1 = new StringBuffer("alphanumericDesignation:");
        sb1.append(alphanumericDesignation);
        res.add(sb1.toString());
        StringBuffer sb2 = new StringBuffer("type:");
        sb2.append(type);
        res.add(sb2.toString());
        // The type is listed twice under the same key, first as its number and then as its label.
        // For example, type 1 yields "type:1" and then "type:NEPHGE".
        StringBuffer sb3 = new StringBuffer("type:");
        sb3.append(getTypeString());
        res.add(sb3.toString());
        return res;
    } // End reflect

    public String getTypeString() {
        switch(type) {
            case IEF:
                return "IEF";
            case NEPHGE:
                return "NEPHGE";
            default: return "";
        }
    } // End getTypeString

  /**
   * Serialization methods
   */
    public void writeExternal(ObjectOutput oo) throws IOException {
        super.writeExternal(oo);
        // write(1) emits a single version byte between the inherited state and this class's
        // fields, and readExternal checks for it before reading them.
        oo.write(1);
        writeExternal1(oo);
    } // End writeExternal

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        super.readExternal(oi);
        // read() returns one byte, or -1 at end of stream, so any value other than 1 ends in an
        // IOException.
        if( oi.read() == 1) {
            readExternal1(oi);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    } // End readExternal

    private void writeExternal1(ObjectOutput oo) throws IOException {
        SerializationHelper.writeString(oo,alphanumericDesignation);
        // The int type follows the designation string, and readExternal1 reads them in this same
        // order.
        oo.writeInt(type);
    } // End writeExternal1

    private void readExternal1(ObjectInput oi) throws IOException, ClassNotFoundException {
        alphanumericDesignation = SerializationHelper.readString(oi);
        type = oi.readInt();
    } // End readExternal1
} // End Aarhus2DPAGEReference
