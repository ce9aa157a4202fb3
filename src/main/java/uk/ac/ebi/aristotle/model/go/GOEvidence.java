/*
 * Evidence record for a GO link: a numeric evidence code from a fixed set, plus an origin and a
 * reason, each held as a code string and an ID string. The setters reject null strings and unknown
 * codes with AristotleGOException, and the full constructor turns that into a ModelException.
 * Getters and setters work on fresh String copies. Equality, hashing, reflect output and the
 * externalized form each start from the GOLink result and append the evidence fields in a fixed
 * order.
 */
package uk.ac.ebi.aristotle.model.go;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.go.GOException;

public class GOEvidence extends GOLink implements uk.ac.ebi.interfaces.go.GOEvidence {

    static final long serialVersionUID = 6409255539351467137L;

    /**
     * Holds a value accepted by setEvidenceCode, except that readExternal assigns it without that
     * check.
     */
    protected int evidenceCode;
    /**
     * The four strings start empty and the setters never store null. equals and hashCode rely on
     * this when they call methods on them.
     */
    protected String originCode;
    protected String originID;
    protected String reasonCode;
    protected String reasonID;

    /**
     * The defaults give an unknown code and empty strings, which already meet the non-null rule
     * the setters enforce.
     */
    public GOEvidence () {
        super();
        originator = "GOEvidence";
        // Integer.MIN_VALUE marks an unknown evidence code
        evidenceCode = Integer.MIN_VALUE;
        originCode = "";
        originID = "";
        reasonCode = "";
        reasonID = "";
    }

    /**
     * The setters run in order and the first failure stops the rest; only the GOException message
     * reaches the ModelException.
     */
    public GOEvidence ( String originator, int evidenceCode, String originCode, String originID, String reasonCode, String reasonID ) throws ModelException {
        super( originator );
        try {
            setEvidenceCode ( evidenceCode );
            setOriginCode ( originCode );
            setOriginID ( originID );
            setReasonCode ( reasonCode );
            setReasonID ( reasonID );
        }
        catch ( GOException e ) { throw new ModelException ( e.getMessage() ); }
    }

    /**
     * Reads through the getters, so the string fields receive new copies rather than the source's
     * objects.
     */
    public GOEvidence ( GOEvidence goLink ) {
        super( goLink );
        evidenceCode = goLink.getEvidenceCode();
        originCode = goLink.getOriginCode();
        originID = goLink.getOriginID();
        reasonCode = goLink.getReasonCode();
        reasonID = goLink.getReasonID();
    }

    public int getEvidenceCode() {
        return evidenceCode;
    }

    public String getEvidenceCodeString() {
        // Codes map to fixed abbreviations, e.g. 7 gives "IEA"; Integer.MIN_VALUE and any other
        // unlisted value fall to "UNKNOWN".
        switch ( evidenceCode ) {
            case 1: return "IMP";
            case 2: return "IGI";
            case 3: return "IPI";
            case 4: return "ISS";
            case 5: return "IDA";
            case 6: return "IEP";
            case 7: return "IEA";
            case 8: return "TAS";
            case 9: return "NAS";
            case 10: return "NR";
            case 11: return "ND";
            case 12: return "IC";
            case 20: return "E";
            case 21: return "P";
            default: return "UNKNOWN";
        }
    }

    public void setEvidenceCode( int evidenceCode ) throws GOException {
        // Accepted values are Integer.MIN_VALUE, 1 to 12, 20 and 21; for example, 13 or 0 throws
        // and leaves the field unchanged.
        switch ( evidenceCode ) {
            case Integer.MIN_VALUE:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 20:
            case 21:
                this.evidenceCode = evidenceCode;
                break;
            default:
                throw new AristotleGOException ( "Unknown evidence type: " + evidenceCode );
        }
    }

    public String getOriginCode() {
        // Returns a new String on each call, equal in content but never the stored object.
        return new String( originCode );
    }

    public void setOriginCode ( String originCode ) throws GOException {
        if ( originCode == null )
            throw new AristotleGOException( "GOEvidence:setOriginCode => Cannot set orgion code to null!" );
        this.originCode = new String ( originCode );
    }

    public String getOriginID() {
        return new String( originID );
    }

    public void setOriginID ( String originID ) throws GOException {
        if ( originID == null )
            throw new AristotleGOException( "GOEvidence:setOriginID => Cannot set origin ID to null!" );
        this.originID = new String ( originID );
    }

    public String getReasonCode() {
        return new String( reasonCode );
    }

    public void setReasonCode ( String reasonCode ) throws GOException {
        if ( reasonCode == null )
            throw new AristotleGOException( "GOEvidence:setReasonCode => Cannot set reason code to null!" );
        this.reasonCode = new String ( reasonCode );
    }

    public String getReasonID() {
        return new String( reasonID );
    }

    public void setReasonID ( String reasonID ) throws GOException {
        if ( reasonID == null )
            throw new AristotleGOException( "GOEvidence:setReasonID => Cannot set reason ID to null!" );
        this.reasonID = new String ( reasonID );
    }

    public void setOrigin ( String originCode, String originID )
    throws GOException {
        // Not atomic: if originID is null, the exception comes after originCode has already been
        // replaced.
        setOriginCode( originCode );
        setOriginID( originID );
    }

    public void setReason ( String reasonCode, String reasonID )
    throws GOException {
        // Same order as setOrigin, so a null reasonID leaves the new reasonCode in place.
        setReasonCode( reasonCode );
        setReasonID( reasonID );
    }

    public boolean equals( Object o ) {
        if ( this == o) return true;
        if ( !( o instanceof GOEvidence ) ) return false;
        // The superclass check runs first, so the GOLink fields must match before the evidence
        // fields are compared.
        if ( !super.equals( o ) ) return false;

        final GOEvidence goLink = (GOEvidence)o;
        if ( evidenceCode != goLink.evidenceCode ) return false;
        if ( !originCode.equals( goLink.originCode ) ) return false;
        if ( !originID.equals( goLink.originID ) ) return false;
        if ( !reasonCode.equals( goLink.reasonCode ) ) return false;
        if ( !reasonID.equals( goLink.reasonID ) ) return false;
        return true;
    }

    public int hashCode() {
        // Folds in each field with multiplier 29, over the same fields that equals compares, so
        // equal objects get equal hashes.
        int result = super.hashCode();
        result = 29*result + evidenceCode;
        result = 29*result + originCode.hashCode();
        result = 29*result + originID.hashCode();
        result = 29*result + reasonCode.hashCode();
        result = 29*result + reasonID.hashCode();
        return result;
    }

    /**
     * The evidence code appears twice, raw and as text, so code 7 adds "evidence:7" then
     * "evidence:IEA", followed by the four string fields.
     */
    public Vector reflect(){
       	Vector v = super.reflect();
        StringBuffer sb = new StringBuffer( "evidence:" );
        sb.append( evidenceCode );
        v.add( sb.toString() );
        sb = new StringBuffer( "evidence:" );
        sb.append( getEvidenceCodeString() );
        v.add( sb.toString() );
        sb = new StringBuffer( "originCode:" );
        sb.append( originCode );
        v.add( sb.toString() );
        sb = new StringBuffer( "originID:" );
        sb.append( originID );
        v.add( sb.toString() );
        sb = new StringBuffer( "reasonCode:" );
        sb.append( reasonCode );
        v.add( sb.toString() );
        sb = new StringBuffer( "reasonID:" );
        sb.append( reasonID );
        v.add( sb.toString() );
        return v;
    }

    public void writeExternal( ObjectOutput out )
    throws IOException {
        // Field order here is the stored format, and readExternal must read the same sequence:
        // GOLink data, the int code, then the four strings.
        super.writeExternal( out );
        out.writeInt( evidenceCode );
        SerializationHelper.writeString( out, originCode );
        SerializationHelper.writeString( out, originID );
        SerializationHelper.writeString( out, reasonCode );
        SerializationHelper.writeString( out, reasonID );
    }

    public void readExternal( ObjectInput in )
    throws IOException, ClassNotFoundException {
        super.readExternal( in );
        evidenceCode = in.readInt();
        originCode = SerializationHelper.readString( in );
        originID = SerializationHelper.readString( in );
        reasonCode = SerializationHelper.readString( in );
        reasonID = SerializationHelper.readString( in );
    }

}
