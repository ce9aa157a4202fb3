/*
 * Models one sequence statement as a type code (NORMAL, PRELIMINARY or PARTIAL) plus a free-text
 * restline, built on top of SequenceReference. setType and setRestline reject unknown codes and
 * null with ModelException. equals, hashCode, reflect and the Externalizable pair each call the
 * superclass first and then handle these two fields, with reads and writes in matching order.
 */
package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.SequenceReference;
import uk.ac.ebi.aristotle.util.SerializationHelper;

/**
 *  This is a mapping to the protein uniquesequenceline RS
 */
public class SequenceAnalysis extends SequenceReference {

    static final long serialVersionUID = 7272776284556776155L;

    /**
     * Normal / completely reviewed sequence statememnt.
     */
    public static final int NORMAL       = 0;

    /**
     * Incomplete (not even `reasonably' reviewed) prelim sequence statem.
     */
    public static final int PRELIMINARY = 1;

    /**
     * Incomplete (i.e. partial) - but reviewed sequence statement.
     */
    public static final int PARTIAL = 2;

    /**
     * Holds one of the three codes above; restline stays non-null as long as it is set through
     * setRestline or the constructors.
     */
    protected int  type;
    protected String restline;


    public SequenceAnalysis() {
	type = NORMAL;
	restline = "";
    }


    public SequenceAnalysis(int type,String restline) throws ModelException {
        this.setType(type);
        this.setRestline(restline);
    }


    /**
     * Copies type and restline through the source's getters; getRestline already returns a new
     * String.
     */
    public SequenceAnalysis(SequenceAnalysis sequenceAnalysis) {
        type = sequenceAnalysis.getType();
        restline = sequenceAnalysis.getRestline();
    }



    // Methods

    public int  getType() {
        return this.type;
    }

    /**
     *
     * @throws ModelException
     */
    public void setType(int type) throws ModelException {
        // PRELIMINARY falls through into PARTIAL, storing the same value twice before the break,
        // so each accepted code ends up stored as given. Any other int throws and leaves type
        // unchanged.
        switch (type) {
            case NORMAL      :{ this.type = type; break; }
            case PRELIMINARY :{ this.type = type; }
            case PARTIAL     :{ this.type = type; break; }
            default          :throw new ModelException("SequenceAnalysis:setType => Unknown type: "+type);
        }
    }


    public String  getRestline() {
        return new String(this.restline);
    }

    /**
     *
     * @throws ModelException
     */
    public void setRestline(String restline) throws ModelException {
        if (restline == null) {
            throw new ModelException("SequenceAnalysis:setRestline => Cannot set null as restline!");
        }
        this.restline = new String(restline);
    }

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof SequenceAnalysis))
			return false;
		if (!super.equals(o))
			return false;
		SequenceAnalysis cast = (SequenceAnalysis) o;
		if (type != cast.type)
			return false;
		if (!restline.equals(cast.restline))
			return false;
		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + type;
		result = 29 * result + restline.hashCode();
		return result;
	}

	/**
	 * Emits type twice, first as the number and then as its label, so PARTIAL gives "type:2" and
	 * "type:PARTIAL".
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		StringBuffer sb = new StringBuffer("type:");
		sb.append(type);
		v.add(sb.toString());
		sb = new StringBuffer("type:");
		sb.append(getTypeString());
		v.add(sb.toString());
		sb = new StringBuffer("restline:");
		sb.append(restline);
		v.add(sb.toString());
		return v;
	}
	
	/**
	 * NORMAL and any unknown code both map to "", so only the two flagged types produce a visible
	 * label.
	 */
	public String getTypeString() {
		switch (type) {
			case 0:
				return "";
			case 1:
				return "PRELIMINARY";
			case 2:
				return "PARTIAL";
			default:
				return "";
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(type);
		SerializationHelper.writeString(out,restline);
	}

	
	/**
	 * Must mirror writeExternal: superclass state, then the int type, then restline; the type is
	 * taken from the stream without setType's check.
	 */
	public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException {
	  super.readExternal(in);
		type = in.readInt();
		restline = SerializationHelper.readString(in);
	}
}
