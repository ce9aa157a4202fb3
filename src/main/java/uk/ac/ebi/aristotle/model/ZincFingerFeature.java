/*
 * Holds a feature that adds one free-text category string to the fields of SPTRFeature. The
 * category is added to the reflect output and is serialized after the superclass's externalized
 * data, behind a one-byte version marker, so readExternal must consume the superclass data, then
 * the marker, then the category, in exactly the order writeExternal produced them.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class ZincFingerFeature extends SPTRFeature {
    public String category;
    
    public ZincFingerFeature(){
        // The default instance has empty type, description and category strings, an origin of
        // Integer.MAX_VALUE and null start and end locations.
        this("","",Integer.MAX_VALUE, null, null, "");
    }

    public ZincFingerFeature(String type, String description, int origin, 
                             SequenceLocation start, SequenceLocation end,
                             String category){
        super(type, description, origin, start, end);
        this.category = category;
    }
    
    public Vector reflect(){
        Vector  buffer = super.reflect();
 
        // Adds a single "category:<value>" entry after the superclass's entries; a null category
        // is appended by StringBuffer as the text "null".
        StringBuffer sb = new StringBuffer("category:");
        sb.append(category);
        buffer.add(sb.toString());

        return buffer;
    }
    
    // version marker 1 precedes the fields of this class
    public void writeExternal(ObjectOutput out)
            throws IOException {
        super.writeExternal(out);
            
        // ObjectOutput.write(int) emits only the low-order byte, so the marker takes exactly one
        // byte between the superclass data and the category string.
        out.write(1);
        writeExternal1(out);
    }
    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {
        super.readExternal(in);
        
        // read() returns -1 at end of stream, so a stream that is cut short here, or that carries
        // any marker other than 1, ends in the IOException below.
        if (in.read() == 1) {
            readExternal1(in);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }
    private void writeExternal1(ObjectOutput out)
            throws IOException {
        SerializationHelper.writeString(out, category);
    }
    private void readExternal1(ObjectInput in)
            throws IOException, ClassNotFoundException {
        category = SerializationHelper.readString(in);
    }
}
