package uk.ac.ebi.aristotle.model;

import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 * This class is a non-standard for SPTR reference. It denotes a generic
 * pointer to a reference
 */
public class SimpleDatabaseReference extends Reference implements
		DatabaseStoreable {

	/**
	 * Stores the syntactic name of the database
	 */
	public String databaseName;

	/**
	 * Stores the www location string for the database
	 */
	public String wwwLocation;

	/**
	 * Stores the string to describe this database
	 */
	public String databaseDescription;

	/**
	 * Stores the ftp location string for the database
	 */
	public String ftpLocation;

	/**
	 * Defaults every field to the empty string, so hasWWWLocation and hasFTPLocation both return
	 * false for a default object.
	 */
	public SimpleDatabaseReference() {
		this("", "", "", "");
	}

	public SimpleDatabaseReference(String databasename, String wwwlocation,
			String databasedescription, String ftplocation) {
		this.databaseName = databasename;
		this.wwwLocation = wwwlocation;
		this.databaseDescription = databasedescription;
		this.ftpLocation = ftplocation;
	}

	// inherits Javadoc from superclass
	public Vector reflect() {

		// Each entry is a "name:value" string added after the superclass entries. A null field
		// shows up as "null".
		Vector fields = super.reflect();

		// add database name to fields
		StringBuffer sb = new StringBuffer();
		sb.append("databaseName:");
		sb.append(databaseName);
		fields.add(sb.toString());

		// add www location to fields
		sb = new StringBuffer();
		sb.append("wwwLocation:");
		sb.append(wwwLocation);
		fields.add(sb.toString());

		// add database discription to fields
		sb = new StringBuffer();
		sb.append("databaseDescription:");
		sb.append(databaseDescription);
		fields.add(sb.toString());

		// add ftp location to fields
		sb = new StringBuffer();
		sb.append("ftpLocation:");
		sb.append(ftpLocation);
		fields.add(sb.toString());

		return fields;
	}

	// inherits Javadoc from interface

	public String getDatabaseName() {
		return this.databaseName;
	}

	/**
	 * Returns the www location string for the database
	 */
	public String getWWWLocation() {
		return this.wwwLocation;
	}

	/**
	 * Returns the text describing this database
	 */
	public String getDatabaseDescription() {
		return this.databaseDescription;
	}

	/**
	 * Returns the ftplocation string for the database
	 */
	public String getFTPLocation() {
		return this.ftpLocation;
	}

	/**
	 * returns true if there is an www address stored
	 * otherwise (null or empty string) returns false
	 */
	public boolean hasWWWLocation() {
		// Both null and the empty string count as absent. A location made only of spaces counts as
		// present.
		if (this.wwwLocation != null
			&& !this.wwwLocation.equals(""))
			return true;
		return false;
	}

	/**
	 * returns true if there is an ftp address stored
	 * otherwise (null or empty string) returns false
	 */
	public boolean hasFTPLocation() {
		if (this.ftpLocation != null
			&& !this.ftpLocation.equals(""))
			return true;
		return false;
	}

	/**
	 * The stream holds the superclass data, then one version byte with value 1, then the four
	 * strings. readExternal must read them in this order.
	 */
	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException {

		super.writeExternal(out);
		out.write(1);
		writeExternal1(out);
	}

	public void readExternal(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		super.readExternal(in);

		// read() returns -1 at end of stream, so a truncated stream also ends in the IOException
		// below.
		int version = in.read();
		if (version == 1)
			readExternal1(in);
		else
			throw new java.io.IOException(
				"Can not find correct readExternal version!");
	}

	private void writeExternal1(java.io.ObjectOutput out)
		throws java.io.IOException {

		// The field order here must match readExternal1 exactly, or the fields will be read into
		// the wrong variables.
		SerializationHelper.writeString(out, this.databaseName);
		SerializationHelper.writeString(out, this.wwwLocation);
		SerializationHelper.writeString(out, this.databaseDescription);
		SerializationHelper.writeString(out, this.ftpLocation);
	}

	private void readExternal1(java.io.ObjectInput in)
		throws java.io.IOException, java.lang.ClassNotFoundException {

		this.databaseName = SerializationHelper.readString(in);
		this.wwwLocation = SerializationHelper.readString(in);
		this.databaseDescription = SerializationHelper.readString(in);
		this.ftpLocation = SerializationHelper.readString(in);

	}
}
