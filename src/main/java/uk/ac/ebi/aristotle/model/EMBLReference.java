/*
 * Holds an accession number, a protein sequence ID and a status code for a Reference, reports them
 * through reflect, and serializes them after the parent's fields behind a version byte. The status
 * uses the integer constants declared here, and getStatusString maps it back to the constant's
 * name for display.
 */
package uk.ac.ebi.aristotle.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.util.SerializationHelper;

public class EMBLReference extends Reference
{
	/**
	 * These are status codes; status is written and read as a plain int, so values outside 0 to 6
	 * survive a round trip unchanged.
	 */
	public final static int UNKNOWN=0, ALT_INIT=1, ALT_TERM=2, ALT_FRAME=3,
		ALT_SEQ=4, NOT_ANNOTATED_CDS=5, JOINED=6;

	/**@directed*/
	public String accessionNumber;
	/**@directed*/
	public String proteinSequenceID;
	public int status;

	public EMBLReference()
	{ accessionNumber=""; proteinSequenceID=""; status=UNKNOWN; }

	public EMBLReference (String accessionNumber, String proteinSequenceID, int status)
	{ this.accessionNumber=accessionNumber; this.proteinSequenceID=proteinSequenceID; this.status=status; }

	public Vector reflect()
	{ Vector result=super.reflect(); StringBuffer s;
		s=new StringBuffer("accessionNumber:"); s.append(accessionNumber); result.add(s.toString());
		s=new StringBuffer("proteinSequenceID:"); s.append(proteinSequenceID); result.add(s.toString());
		// Status is reported twice under the same "status:" label, first as the raw number and
		// then as its name; for example, 3 gives 3 and then ALT_FRAME.
		s=new StringBuffer("status:"); s.append(status); result.add(s.toString());
		s=new StringBuffer("status:"); s.append(getStatusString()); result.add(s.toString());
		return result; }

	public String getStatusString()
	{ switch (status){
			case UNKNOWN:        return "UNKNOWN";
			case ALT_INIT:       return "ALT_INIT";
			case ALT_TERM:       return "ALT_TERM";
			case ALT_FRAME:      return "ALT_FRAME";
			case ALT_SEQ:        return "ALT_SEQ";
			case NOT_ANNOTATED_CDS: return "NOT_ANNOTATED_CDS";
			case JOINED:         return "JOINED";
			// Values outside the declared codes also read as "UNKNOWN", the same as code 0.
			default:             return "UNKNOWN";
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{ super.writeExternal(out); out.write(1); writeExternal1(out); }

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{ super.readExternal(in);
		if (in.read()==1) readExternal1(in);
		else throw new IOException("Can not find correct readExternal version!"); }

	private void writeExternal1(ObjectOutput out) throws IOException
	{ SerializationHelper.writeString(out,accessionNumber); SerializationHelper.writeString(out,proteinSequenceID); out.writeInt(status); }

	private void readExternal1(ObjectInput in) throws IOException, ClassNotFoundException
	{ accessionNumber=SerializationHelper.readString(in); proteinSequenceID=SerializationHelper.readString(in); status=in.readInt(); }
}
