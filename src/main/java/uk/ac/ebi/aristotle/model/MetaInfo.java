package uk.ac.ebi.aristotle.model;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * The purpose of this class is to add meta data to objects in the object model:
 * a date, an originator and an internal flag.
 */
public class MetaInfo implements Externalizable {
	
	// fields
	
	public Date date;
	public String originator;
	public boolean internal;
	
	// standard constructor    
	public MetaInfo() {
		// The default date is the moment of construction.
		this.date = new Date();
		this.originator = "";
		this.internal = false;
	}
    
	public MetaInfo(String originator, Date date, boolean internal) {
		this.date = date;
		this.originator = originator;
		this.internal = internal;
    }
    
	// return the key-value elements of this Renderable
	public Vector reflect() {
		Vector result = new Vector();
		StringBuffer sb;
		
		sb = new StringBuffer();
		sb.append("originator:");
		sb.append(this.originator);
		result.add(sb.toString());
		
		sb = new StringBuffer();
		sb.append("date=");
		// Only year, month and day are shown as eight digits, so the time of day is dropped. The
		// fixed locale keeps the output independent of the default locale.
		sb.append(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH). format(this.date));
		result.add(sb.toString());
		
		sb = new StringBuffer();
		sb.append("internal:");
		sb.append(this.internal);
		result.add(sb.toString());
				
		return result;
	}
	
	// methods from Externalizable
	public void writeExternal(ObjectOutput out) throws IOException {
		// The version byte is the first byte of this object's data. readExternal throws for
		// anything but 1.
		out.write(1);
		writeExternal1(out);
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// -1 at end of stream is rejected like an unknown version.
		int x = in.read();
		switch(x) {
			case 1:
				readExternal1(in);
				break;
			default:
				throw new IOException("Can not find correct readExternal version!");
		}
	}
	
	/**
	 * Write the externalizable data members to the outputstream.
	 * date, originator, internal
	 */
	private void writeExternal1(ObjectOutput out) throws IOException {
		// The order is date, originator, internal. readExternal1 reads in this same order, and the
		// boolean is a single byte.
		SerializationHelper.writeDate(out, this.date);
		SerializationHelper.writeString(out, this.originator);
		out.writeBoolean(this.internal);		
	}
	
	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException {
		this.date = SerializationHelper.readDate(in);
		this.originator = SerializationHelper.readString(in);
		// read the fields in the order they were written
		this.internal = in.readBoolean();
	}

}
