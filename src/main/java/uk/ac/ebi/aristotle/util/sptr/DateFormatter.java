/*
 * Converts between Date values and upper-case text in UK-locale formats, by default dd-MMM-yyyy,
 * so 5 March 2004 becomes 05-MAR-2004. Parsing accepts a string only if it splits into three
 * dash-separated parts and formats back to exactly the same text. This rejects inputs such as
 * 5-MAR-2004, which reformats as 05-MAR-2004, and the lenient overflow 31-FEB-2004, which becomes
 * 02-MAR-2004.
 */
package uk.ac.ebi.aristotle.util.sptr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 *  Date formatting utility class
 */
public 	class DateFormatter {
		
	public DateFormatter()
	{
		
	}
	
	/**
	 * Format the Java date into the SPTR entry date format
	 * */
	public static String getSPTRDate(Date javaDate)
	{
		// Locale.UK gives English month abbreviations whatever the default locale is, and
		// upper-casing yields forms like MAR.
		SimpleDateFormat edf = new SimpleDateFormat("dd-MMM-yyyy", Locale.UK); 
		return edf.format(javaDate).toUpperCase();
	}
	
	/**
	 * Format the Java date into the SPTR entry date format
	 * */
	public static String getSPTRDate(Date javaDate, String dateFormat)
	{
		SimpleDateFormat edf = new SimpleDateFormat(dateFormat, Locale.UK); 
		return edf.format(javaDate).toUpperCase();
	}
	
	
	/**
	 * Parse SPTR entry date into a java Date
	 * */
	public static Date getJavaDate(String sptrDateString) throws ParseException
	{
		Date returnDate = null;
		StringTokenizer tokenizer = new StringTokenizer(sptrDateString, "-");
		if (tokenizer.countTokens() != 3)
			throw new ParseException("SPTR date format has to be: DD-MMM-YYYY", 0);
		SimpleDateFormat edf = new SimpleDateFormat("dd-MMM-yyyy", Locale.UK);
		returnDate = edf.parse(sptrDateString);
		// The round trip catches whatever the lenient parser accepts but would print differently.
		String validationString = getSPTRDate(returnDate);
		if (!validationString.equals(sptrDateString))
			throw new ParseException("Incorrect SPTR date format! IS: " + sptrDateString + ", but PARSED as: " + validationString, 0);
		return returnDate;
	}

	/**
	 * Parse SPTR entry date into a java Date
	 * */
	public static Date getJavaDate(String sptrDateString, String dateFormat) throws ParseException
	{
		Date returnDate = null;
		// The dash split applies whatever dateFormat says, so this overload only accepts formats
		// whose text splits into three parts at dashes.
		StringTokenizer tokenizer = new StringTokenizer(sptrDateString, "-");
		if (tokenizer.countTokens() != 3)
			throw new ParseException("SPTR date format has to be: " + dateFormat, 0);
		SimpleDateFormat edf = new SimpleDateFormat(dateFormat, Locale.UK);
		returnDate = edf.parse(sptrDateString);
		String validationString = getSPTRDate(returnDate, dateFormat);
		if (!validationString.equals(sptrDateString))
			throw new ParseException("Incorrect SPTR date format! IS: " + sptrDateString + ", but PARSED as: " + validationString, 0);
		return returnDate;
	}

	
}
