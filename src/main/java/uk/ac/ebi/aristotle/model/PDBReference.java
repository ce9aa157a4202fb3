package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * A Reference holding an entry name, a date and a preliminary flag, written after the Reference
 * data and behind its own version byte.
 */
public class PDBReference extends Reference {
    public String entryName;
    public Date lastREVDATRecord;
    public boolean preliminary;

  /**
    * Creates a new PDBReference object.
    */
    public PDBReference() {
        entryName = "";
        // Defaults to the moment of construction, not to a fixed value, so reflect on a fresh
        // object shows the current day.
        lastREVDATRecord = new Date();
        preliminary = false;
    }

  /**
    * Creates a new PDBReference object.
    *
    * @param  entryName
    * @param  lastREVDATRecord
    * @param  preliminary
    */
    public PDBReference(String entryName, Date lastREVDATRecord, boolean preliminary) {
        this.entryName = entryName;
        this.lastREVDATRecord = lastREVDATRecord;
        this.preliminary = preliminary;
    }

  /**
    * Reflects all the properties of this object as Strings. Warning! This method is not efficient.
    *
    * @return   a <code>Vector</code> with all the properties as Strings.
    */
    public Vector reflect() {
        Vector v = super.reflect();
        StringBuffer b = new StringBuffer("entryName:");
        b.append(entryName);
        v.add(b.toString());
        b = new StringBuffer("lastREVDATRecord=");
        // A new SimpleDateFormat is made on every call because that class is not thread safe. The
        // pattern gives eight digits, year then month then day, in the default time zone, and
        // drops the time of day. A null date, which the three-argument constructor accepts, makes
        // format throw NullPointerException.
        b.append(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(lastREVDATRecord));
        v.add(b.toString());
        b = new StringBuffer("preliminary:");
        b.append(preliminary);
        v.add(b.toString());
        return v;
    }

  /**
    * Writes the serialized version of this object to the given stream.
    *
    * @param  out  the stream
    * @exception  IOException
    */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        int version = 1;
        out.write(version);
        writeExternal1(out);
    }

  /**
    * Reads a serialized Reference from the given stream.
    *
    * @param  in                     the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // -1 at end of stream or any version other than 1 raises IOException.
        int version = in.read();
        if (version == 1) {
            readExternal1(in);
        } else {
            throw new IOException("Can not find correct readExternal version!");
        }
    }

  /**
    * Does the actual writing of the object.
    *
    * @param  out  the stream
    * @exception  IOException
    */
    private void writeExternal1(ObjectOutput out) throws IOException {
        SerializationHelper.writeString(out, entryName);
        SerializationHelper.writeDate(out, lastREVDATRecord);
        // The order entryName, date, flag is the wire format; readExternal1 mirrors it exactly.
        out.writeBoolean(preliminary);
    }

  /**
    * Does the actual reading of the object.
    *
    * @param  in          the stream
    * @exception  IOException
    * @exception  ClassNotFoundException
    */
    private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
        entryName = SerializationHelper.readString(in);
        lastREVDATRecord = SerializationHelper.readDate(in);
        preliminary = in.readBoolean();
    }

}
