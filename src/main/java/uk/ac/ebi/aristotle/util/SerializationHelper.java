package uk.ac.ebi.aristotle.util;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * Helper methods for the writeExternal and readExternal methods of the model classes.
 * Strings and dates may be null; the null is written as a flag and read back as null.
 */
public class SerializationHelper {

	/**
	 * All methods are static.
	 */
	private SerializationHelper() {
	}

	/**
	 * Write a string: a null flag, then the length in characters and the characters.
	 * Unlike writeUTF there is no 64 KB limit, so long sequences can be written.
	 *
	 * @param out the stream to write into
	 * @param string the string to write, may be null
	 * @throws IOException if the writing operation did fail
	 */
	public static void writeString(ObjectOutput out, String string) throws IOException {
		out.writeBoolean(string == null);
		if (string == null)
			return;
		out.writeInt(string.length());
		out.writeChars(string);
	}

	/**
	 * Read a string written by writeString.
	 *
	 * @param in the stream to read from
	 * @return the string, or null if null was written
	 * @throws IOException if the reading operation did fail
	 */
	public static String readString(ObjectInput in) throws IOException {
		if (in.readBoolean())
			return null;
		int length = in.readInt();
		char[] chars = new char[length];
		for (int i = 0; i < length; i++)
			chars[i] = in.readChar();
		return new String(chars);
	}

	/**
	 * Write a date: a null flag, then the milliseconds since the epoch.
	 *
	 * @param out the stream to write into
	 * @param date the date to write, may be null
	 * @throws IOException if the writing operation did fail
	 */
	public static void writeDate(ObjectOutput out, Date date) throws IOException {
		out.writeBoolean(date == null);
		if (date == null)
			return;
		out.writeLong(date.getTime());
	}

	/**
	 * Read a date written by writeDate. A new Date object is returned.
	 *
	 * @param in the stream to read from
	 * @return the date, or null if null was written
	 * @throws IOException if the reading operation did fail
	 */
	public static Date readDate(ObjectInput in) throws IOException {
		if (in.readBoolean())
			return null;
		return new Date(in.readLong());
	}
}
