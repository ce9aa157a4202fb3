package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.citation.AristotleCitationException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.citation.Author;
import uk.ac.ebi.interfaces.citation.CitationException;
import uk.ac.ebi.util.SPTRDate;

/**
 * <b>CitationReference</b> is the base of all citations: it holds the title, the authors in
 * their order, the publication date, the name of a consortium and the scopes (what the entry
 * took from the citation).
 * <br>
 * Year, month and day are parts of the date, read and set in the default time zone; a date
 * that is not known is Reference.DATE_VALUE_UNKNOWN. String fields are never null: the setters
 * reject null and the default constructor uses "".
 */
public abstract class CitationReference extends Reference {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = -3694722307001402315L;

	/**
	 * The title of the cited work, "" if none.
	 */
	protected String title;

	/**
	 * The authors in their order: Author objects (HumanName objects in the older flat classes).
	 */
	protected ArrayList authors;

	/**
	 * The publication date, DATE_VALUE_UNKNOWN if not known.
	 */
	protected Date date;

	/**
	 * The name of the consortium that wrote the work, "" if none.
	 */
	protected String consortiumName;

	/**
	 * The scopes (Strings) in the order they were added.
	 */
	protected ArrayList scopes;

	/**
	 * Default constructor: no title, no authors, unknown date, no consortium, no scope.
	 */
	public CitationReference() {
		super();
		this.title = "";
		this.authors = new ArrayList();
		this.date = DATE_VALUE_UNKNOWN;
		this.consortiumName = "";
		this.scopes = new ArrayList();
	}

	/**
	 * Constructor of the older flat citation classes, which only give the authors.
	 *
	 * @param authors the authors; the vector is copied, its elements are shared
	 */
	public CitationReference(Vector authors) {
		this();
		this.authors = new ArrayList(authors);
	}

	/**
	 * Every value goes through its setter, so a null argument throws CitationException.
	 * An empty scope adds no scope.
	 *
	 * @param authors the authors (Author objects)
	 * @param title the title
	 * @param date the publication date, DATE_VALUE_UNKNOWN if not known
	 * @param consortiumName the name of the consortium, "" if none
	 * @param scope a scope, "" if none
	 * @throws CitationException if an argument is null
	 */
	public CitationReference(List authors, String title, Date date, String consortiumName, String scope)
			throws CitationException {
		this();
		setAuthors(authors);
		setTitle(title);
		setDate(date);
		setConsortiumName(consortiumName);
		if (scope == null)
			throw new AristotleCitationException("CitationReference:CitationReference => Cannot add null as scope!");
		if (scope.length() > 0)
			addScope(scope);
	}

	/**
	 * Copy constructor. The lists are copied; the author objects are shared.
	 */
	public CitationReference(CitationReference citationReference) {
		super(citationReference);
		this.title = citationReference.title;
		this.authors = new ArrayList(citationReference.authors);
		this.date = new Date(citationReference.date.getTime());
		this.consortiumName = citationReference.consortiumName;
		this.scopes = new ArrayList(citationReference.scopes);
	}

	/**
	 * @return the title, "" if none
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * @param title the title
	 * @throws CitationException if the title is null
	 */
	public void setTitle(String title) throws CitationException {
		if (title == null)
			throw new AristotleCitationException("CitationReference:setTitle => Cannot set title to null!");
		this.title = title;
	}

	/**
	 * @return the authors in their order
	 */
	public Author[] getAuthors() {
		Author[] returnArray = new Author[this.authors.size()];
		this.authors.toArray(returnArray);
		return returnArray;
	}

	/**
	 * Replaces the authors.
	 *
	 * @param authors the authors (Author objects) in their order; the list is copied
	 * @throws CitationException if the list is null
	 */
	public void setAuthors(List authors) throws CitationException {
		if (authors == null)
			throw new AristotleCitationException("CitationReference:setAuthors => Cannot set authors to null!");
		this.authors = new ArrayList(authors);
	}

	/**
	 * Adds an author after the present ones.
	 *
	 * @param author the author
	 * @throws CitationException if the author is null
	 */
	public void addAuthor(Author author) throws CitationException {
		if (author == null)
			throw new AristotleCitationException("CitationReference:addAuthor => Cannot add null as author!");
		this.authors.add(author);
	}

	/**
	 * Removes the first author equal to the given one.
	 *
	 * @param author the author
	 * @return true if an author was removed
	 * @throws CitationException if the author is null
	 */
	public boolean removeAuthor(Author author) throws CitationException {
		if (author == null)
			throw new AristotleCitationException("CitationReference:removeAuthor => Cannot remove null!");
		return this.authors.remove(author);
	}

	/**
	 * @return the publication date; DATE_VALUE_UNKNOWN if not known
	 * @throws CitationException not thrown here; subclasses may
	 */
	public SPTRDate getDate() throws CitationException {
		return new SPTRDate(new Date(this.date.getTime()));
	}

	/**
	 * @param date the publication date, DATE_VALUE_UNKNOWN if not known; it is copied
	 * @throws CitationException if the date is null
	 */
	public void setDate(Date date) throws CitationException {
		if (date == null)
			throw new AristotleCitationException("CitationReference:setDate => Cannot set date to null!");
		this.date = new Date(date.getTime());
	}

	/**
	 * @return a calendar on the date; an unknown date gives 1 January 1970 in the default
	 * time zone, so that setting only the year gives 1 January of that year
	 */
	private Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		if (this.date.getTime() != DATE_VALUE_UNKNOWN.getTime())
			calendar.setTime(this.date);
		calendar.setLenient(false);
		return calendar;
	}

	/**
	 * Sets one field of the date.
	 *
	 * @throws CitationException if the field would give no valid date, e.g. 31 February
	 */
	private void setCalendarField(int field, int value, String name) throws CitationException {
		Calendar calendar = getCalendar();
		calendar.set(field, value);
		try {
			this.date = calendar.getTime();
		} catch (IllegalArgumentException e) {
			throw new AristotleCitationException("CitationReference:set" + name + " => Invalid " + name.toLowerCase() + ": " + (field == Calendar.MONTH ? value + 1 : value));
		}
	}

	/**
	 * @return the year of the date
	 * @throws CitationException not thrown here; subclasses may
	 */
	public int getYear() throws CitationException {
		return getCalendar().get(Calendar.YEAR);
	}

	/**
	 * @param year the year of the date (1 or later)
	 * @throws CitationException if the year is not valid
	 */
	public void setYear(int year) throws CitationException {
		if (year < 1)
			throw new AristotleCitationException("CitationReference:setYear => Invalid year: " + year);
		setCalendarField(Calendar.YEAR, year, "Year");
	}

	/**
	 * @return the month of the date, 1 to 12
	 * @throws CitationException not thrown here; subclasses may
	 */
	public int getMonth() throws CitationException {
		return getCalendar().get(Calendar.MONTH) + 1;
	}

	/**
	 * @param month the month of the date, 1 to 12
	 * @throws CitationException if the month is not valid
	 */
	public void setMonth(int month) throws CitationException {
		setCalendarField(Calendar.MONTH, month - 1, "Month");
	}

	/**
	 * @return the day of the month of the date
	 * @throws CitationException not thrown here; subclasses may
	 */
	public int getDay() throws CitationException {
		return getCalendar().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @param day the day of the month of the date
	 * @throws CitationException if the day is not valid for the month
	 */
	public void setDay(int day) throws CitationException {
		setCalendarField(Calendar.DAY_OF_MONTH, day, "Day");
	}

	/**
	 * @return the name of the consortium, "" if none
	 */
	public String getConsortiumName() {
		return this.consortiumName;
	}

	/**
	 * @param consortiumName the name of the consortium, "" if none
	 * @throws CitationException if the name is null
	 */
	public void setConsortiumName(String consortiumName) throws CitationException {
		if (consortiumName == null)
			throw new AristotleCitationException("CitationReference:setConsortiumName => Cannot set consortium name to null!");
		this.consortiumName = consortiumName;
	}

	/**
	 * @return the scopes in the order they were added
	 */
	public String[] getScopes() {
		String[] returnArray = new String[this.scopes.size()];
		this.scopes.toArray(returnArray);
		return returnArray;
	}

	/**
	 * Adds a scope after the present ones.
	 *
	 * @param scope the scope
	 * @throws CitationException if the scope is null
	 */
	public void addScope(String scope) throws CitationException {
		if (scope == null)
			throw new AristotleCitationException("CitationReference:addScope => Cannot add null as scope!");
		this.scopes.add(scope);
	}

	/**
	 * Removes the first scope equal to the given one.
	 *
	 * @param scope the scope
	 * @return true if a scope was removed
	 * @throws CitationException if the scope is null
	 */
	public boolean removeScope(String scope) throws CitationException {
		if (scope == null)
			throw new AristotleCitationException("CitationReference:removeScope => Cannot remove null!");
		return this.scopes.remove(scope);
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CitationReference)) return false;
		if (!super.equals(o)) return false;

		final CitationReference citationReference = (CitationReference) o;

		if (!title.equals(citationReference.title)) return false;
		if (!authors.equals(citationReference.authors)) return false;
		if (!date.equals(citationReference.date)) return false;
		if (!consortiumName.equals(citationReference.consortiumName)) return false;
		if (!scopes.equals(citationReference.scopes)) return false;

		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + title.hashCode();
		result = 29 * result + authors.hashCode();
		result = 29 * result + date.hashCode();
		result = 29 * result + consortiumName.hashCode();
		result = 29 * result + scopes.hashCode();
		return result;
	}

	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("title:");
		sb.append(title);
		v.add(sb.toString());

		for (int i = 0; i < authors.size(); i++) {
			sb = new StringBuffer("author:");
			sb.append(authors.get(i));
			v.add(sb.toString());
		}

		sb = new StringBuffer("date=");
		// The fixed locale keeps the output independent of the default locale.
		sb.append(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(date));
		v.add(sb.toString());

		sb = new StringBuffer("consortiumName:");
		sb.append(consortiumName);
		v.add(sb.toString());

		for (int i = 0; i < scopes.size(); i++) {
			sb = new StringBuffer("scope:");
			sb.append(scopes.get(i));
			v.add(sb.toString());
		}
		return v;
	}

	/**
	 * Layout after the superclass data: title, author count, each author as an object, date,
	 * consortium name, scope count, each scope. readExternal reads the same order.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		SerializationHelper.writeString(out, title);
		out.writeInt(authors.size());
		for (int i = 0; i < authors.size(); i++)
			out.writeObject(authors.get(i));
		SerializationHelper.writeDate(out, date);
		SerializationHelper.writeString(out, consortiumName);
		out.writeInt(scopes.size());
		for (int i = 0; i < scopes.size(); i++)
			SerializationHelper.writeString(out, (String) scopes.get(i));
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		title = SerializationHelper.readString(in);
		int size = in.readInt();
		authors = new ArrayList(size);
		for (int i = 0; i < size; i++)
			authors.add(in.readObject());
		date = SerializationHelper.readDate(in);
		consortiumName = SerializationHelper.readString(in);
		size = in.readInt();
		scopes = new ArrayList(size);
		for (int i = 0; i < size; i++)
			scopes.add(SerializationHelper.readString(in));
	}
}
