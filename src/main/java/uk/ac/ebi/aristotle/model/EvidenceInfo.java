/*
 * Extends MetaInfo with a reason, an integer evidence type and an originator description. A date
 * can be set from a "dd-MMM-yyyy" string, and toString prints it back in that shape, both in the
 * default time zone. equals and hashCode use the same fields and both leave out the date.
 * Serialization puts a version byte of 1 and the three new fields after the parent's state.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class EvidenceInfo extends MetaInfo
{
	public final static int UNKNOWN=0, CURATION=1, AUTOMATIC=2, IMPORT=3, PROGRAM=4 ;

	/**@directed*/
	public String reason;
	public int type;
	/**
	 * Starts as an empty string, which the no-argument constructor keeps; equals, hashCode and
	 * toString use it directly.
	 */
	public String originatorDescription="";

	public EvidenceInfo ()
	{ reason=""; type=UNKNOWN; }

	/**
	 * Makes a deep copy: the strings are rebuilt with new String and the date through its
	 * millisecond value, so the copy shares no Date with ei. A null originator, date, reason or
	 * originatorDescription in ei throws NullPointerException.
	 */
	public EvidenceInfo (EvidenceInfo ei)
	{ super(new String(ei.originator),new Date(ei.date.getTime()),ei.internal);
		reason=new String(ei.reason); type=ei.type; originatorDescription=new String(ei.originatorDescription); }

	public EvidenceInfo (String originator, Date date, boolean internal,
		                   String reason, int type, String originatorDescription)
	{ super(originator,date,internal); this.reason=reason; this.type=type;
		this.originatorDescription=originatorDescription; }

	public void setDate (Date d) { date=d; }

	/**
	  convert from string `dd-MMM-yyyy' to java.util.Date
	  @param s date in string
	  */
	public void setDate (String s)
	{
		int month;
		// Expects exactly "day-MON-year" with uppercase three-letter month names; a non-numeric
		// day or year throws NumberFormatException, and fewer than three parts throws
		// NoSuchElementException.
		StringTokenizer st=new StringTokenizer(s,"-");
		int day=Integer.parseInt(st.nextToken());
		String token=st.nextToken();
		// A month token that matches none of the names leaves month at 0, January; for example,
		// "MAR" gives 2 because GregorianCalendar counts months from 0.
		month=0;
		if (token.equals("JAN")) month=0;
		if (token.equals("FEB")) month=1;
		if (token.equals("MAR")) month=2;
		if (token.equals("APR")) month=3;
		if (token.equals("MAY")) month=4;
		if (token.equals("JUN")) month=5;
		if (token.equals("JUL")) month=6;
		if (token.equals("AUG")) month=7;
		if (token.equals("SEP")) month=8;
		if (token.equals("OCT")) month=9;
		if (token.equals("NOV")) month=10;
		if (token.equals("DEC")) month=11;
		int year=Integer.parseInt(st.nextToken());
		// The time of day is midnight in the default time zone.
		date= new GregorianCalendar(year,month,day).getTime();

	}

	public Vector reflect()
	{ Vector result=super.reflect(); StringBuffer s;
		s=new StringBuffer("reason:"); s.append(reason); result.add(s.toString());
		s=new StringBuffer("type:"); s.append(type); result.add(s.toString());
		s=new StringBuffer("type:"); s.append(getTypeString()); result.add(s.toString());
		s=new StringBuffer("originatorDescription:"); s.append(originatorDescription); result.add(s.toString());
		return result; }

	public String getTypeString()
	{ switch (type){
			case CURATION:  return "CURATION";
			case AUTOMATIC: return "AUTOMATIC";
			case IMPORT:    return "IMPORT";
			case PROGRAM:   return "PROGRAM";
			case UNKNOWN:   return "UNKNOWN";
			default:        return "UNKNOWN";
		}
	}

	public int hashCode()
	{
		// Uses the same fields as equals and skips the date, so equal objects get equal hash
		// codes; a null string field throws NullPointerException.
		return reason.hashCode()+type+(internal?1:0)+originator.hashCode()+originatorDescription.hashCode();
	}

	public boolean equals(Object o)
	{
		if(o==null) return false;
		if(!(o instanceof EvidenceInfo)) return false;
		EvidenceInfo ei=(EvidenceInfo)o;
		return (this.internal==ei.internal && this.originator.equals(ei.originator) &&
			this.reason.equals(ei.reason) && this.type==ei.type && this.originatorDescription.equals(ei.originatorDescription));
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{ super.writeExternal(out); out.write(1); writeExternal1(out); }

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{ super.readExternal(in);
		if (in.read()==1) readExternal1(in);
		else throw new IOException("Can not find correct readExternal version!"); }

	private void writeExternal1(ObjectOutput out) throws IOException
	{ SerializationHelper.writeString(out,reason); out.writeInt(type); SerializationHelper.writeString(out,originatorDescription); }

	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
	{ reason=SerializationHelper.readString(in); type=in.readInt(); originatorDescription=SerializationHelper.readString(in); }

	/*
		Format: [originator]; [originatorDescription]; [reason]; [dd-MMM-yyyy].
	*/
	public String toString()
	{
		StringBuffer s=new StringBuffer();
		s.append(originator+"; "+originatorDescription+"; "+reason+"; ");

		// A calendar in the default time zone converts the Date back to day, month and year,
		// matching how setDate(String) built it.
		Calendar c=new GregorianCalendar();
		c.setTime(date);
		int d=c.get(Calendar.DAY_OF_MONTH);
		// Pads single-digit days so 7 prints as "07", matching the dd part of the format.
		if(d<10){
			s.append("0"+d);
		}else{
			s.append(d);
		}
		s.append("-");

		switch(c.get(Calendar.MONTH))
		{
			case Calendar.JANUARY:
				s.append("JAN"); break;
			case Calendar.FEBRUARY:
				s.append("FEB"); break;
			case Calendar.MARCH:
				s.append("MAR"); break;
			case Calendar.APRIL:
				s.append("APR"); break;
			case Calendar.MAY:
				s.append("MAY"); break;
			case Calendar.JUNE:
				s.append("JUN"); break;
			case Calendar.JULY:
				s.append("JUL"); break;
			case Calendar.AUGUST:
				s.append("AUG"); break;
			case Calendar.SEPTEMBER:
				s.append("SEP"); break;
			case Calendar.OCTOBER:
				s.append("OCT"); break;
			case Calendar.NOVEMBER:
				s.append("NOV"); break;
			case Calendar.DECEMBER:
				s.append("DEC"); break;
			default: break;
		}
		s.append("-");
		s.append(c.get(Calendar.YEAR));
		s.append(".");
		return s.toString();
	}


}
