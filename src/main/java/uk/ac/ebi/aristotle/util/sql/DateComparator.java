package uk.ac.ebi.aristotle.util.sql;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Simplistic methods for comparing two dates.
 */
public class DateComparator {

	/**
	 * Compares two dates according to the attributes array.
	 * @param d1 First date.
	 * @param d2 Second date.
	 * @param attributes The array holding the attributes that will be compared.
	 * @return true if all given attributes are equal in both dates.
	 */
	private static boolean compareDates(Date d1, Date d2, int[] attributes) {
		// The locale only affects week rules, not YEAR, MONTH or DAY_OF_MONTH. Fields are read in
		// the JVM default time zone, so two instants either side of local midnight count as
		// different days.
		GregorianCalendar gcal1 = new GregorianCalendar(Locale.ENGLISH);
		GregorianCalendar gcal2 = new GregorianCalendar(Locale.ENGLISH);
		gcal1.setTime(d1);
		gcal2.setTime(d2);
		// An empty attributes array makes any two dates compare equal.
		for(int i=0; i<attributes.length; i++) {
			int attribute = attributes[i];
			if(gcal1.get(attribute)!=gcal2.get(attribute)) {
				return false;
			}
		}
		return true;
	}
	
	public static boolean compareYear(Date d1, Date d2) {
		int attribute[] = {GregorianCalendar.YEAR};
		return DateComparator.compareDates(d1, d2, attribute);
	}
	
	/**
	 * Compares the month alone, so March of two different years counts as equal; compareYM also
	 * checks the year.
	 */
	public static boolean compareMonth(Date d1, Date d2) {
		int attribute[] = {GregorianCalendar.MONTH};
		return DateComparator.compareDates(d1, d2, attribute);
	}
	
	/**
	 * Compares the day of month alone, so the 5th of any two months counts as equal.
	 */
	public static boolean compareDay(Date d1, Date d2) {
		int attribute[] = {GregorianCalendar.DAY_OF_MONTH};
		return DateComparator.compareDates(d1, d2, attribute);
	}
	
	public static boolean compareYMD(Date d1, Date d2) {
		int attribute[] = {GregorianCalendar.YEAR, GregorianCalendar.MONTH, GregorianCalendar.DAY_OF_MONTH};
		return DateComparator.compareDates(d1, d2, attribute);
	}
	
	public static boolean compareYM(Date d1, Date d2) {
		int attribute[] = {GregorianCalendar.YEAR, GregorianCalendar.MONTH};
		return DateComparator.compareDates(d1, d2, attribute);
	}
	
}
