/*
 * Stands in for uk.ac.ebi.util.SPTRDate from the outside interface library (uk.ac.ebi.interfaces),
 * which can't be had here. Called members only: just what this project uses.
 */
package uk.ac.ebi.util;

import java.util.Date;

/**
 * A date as used in SPTR entries and citations.
 */
public class SPTRDate {

	private final Date date;

	public SPTRDate(Date date) {
		this.date = date;
	}
}
