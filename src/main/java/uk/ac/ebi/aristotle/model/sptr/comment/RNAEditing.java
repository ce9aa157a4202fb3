package uk.ac.ebi.aristotle.model.sptr.comment;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.sptr.AristotleSPTRException;
import uk.ac.ebi.aristotle.model.sptr.SPTRComment;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * <p>Models a RNA Editing comment at
 * Aristotle level.</p>
 *
 * <p>It has a list of positions
 * as property and a free form textual description.</p>
 */
public class RNAEditing extends SPTRComment {
    /**
     * Instances are written through writeExternal, so changing this value makes streams already
     * written by this class unreadable.
     */
    static final long serialVersionUID =6531872879948434958l;

    // Property

    /**
     * The positions of the rna editing.
     * <i>positions</i> has a default value of <i>empty string</i>.
     */
    protected String positions;


    // Construction

    /**
     * Constructs a base instance with default values.
     */
    public RNAEditing() {
        // Comment.
        super();
        //Init
        positions="";
    } // c'tor


    /**
     * Constructs a RNAEditing with assigned property values.
     *
     * @param description comment text
     * @param status the status of the comment.
     * @param positions a list of positions.
     * @exception ModelException  thrown
     * if one or more params are invalid.
     */
    public RNAEditing(String description, int status, String positions) throws ModelException {
        // Init comment.
        super(description, status);
        // Init
        setPositions(positions);
    }


    /**
     * Copy constructor.
     *
     * @param sptrComment sptr comment to copy
     */
    public RNAEditing(RNAEditing sptrComment) {
        // Comment.
        super(sptrComment);
        // Init
        positions = sptrComment.getPositions();
    }  // c'tor





    // Access
    /**
     * Accesses a %copy of the positions stored.
     *
     * @return string containing positions
     */
    public String getPositions() {
        return new String(positions);
    }


    /**
     * Modifies the positions of the rna editing.
     *
     * @param positions string containing positions
     * @exception ModelException thrown if
     * <code>positions</code> is <i>null</i>.
     */
    public void setPositions(String positions) throws ModelException {
        // Null is rejected so that internalEquals and hashCode can call positions.equals and
        // positions.hashCode without a null check. The stored value is a fresh String.
        if(positions==null) throw new ModelException("RNAEditing:setPositions => Cannot set positions to null!");
        this.positions= new String(positions);
    }


    // Property
    /**
     * @see SPTRComment#setPropertyValue(int,String)
     */
    public void setPropertyValue(int pId, String value) throws SPTRException, UnsupportedOperationException {
        // Property ids: 0 description, 1 status, 10 positions.
        switch(pId) {
            case 0:  setDescription(value);    break;
            case 1: try{
                                           // Status text maps to codes 0 to 5, with the empty
                                           // string as 0. Matching is exact and case-sensitive,
                                           // any other text throws, and a null value fails here
                                           // with a NullPointerException.
                                           if ( value.equals("")) setStatus(0);
                                           else if( value.equals("By similarity")) setStatus(1);
                                           else if( value.equals("Potential")) setStatus(2);
                                           else if( value.equals("Probable")) setStatus(3);
                                           else if( value.equals("Experimental")) setStatus(4);
                                           else if( value.equals("Other")) setStatus(5);
                                           else throw new AristotleSPTRException("Unknwon status property: "+value);
                                       }
                                       catch(ModelException me) {
                                           // setStatus reports through ModelException. It is
                                           // wrapped so this method only throws SPTRException or
                                           // UnsupportedOperationException.
                                           throw new AristotleSPTRException(me);
                                       }
                                       break;
            // Id 10 is positions. A null value is rejected by setPositions and rethrown as an
            // SPTRException.
            case 10: try{ setPositions(value);}
                                         catch(ModelException me) {
                                           throw new AristotleSPTRException(me);
                                         }

                                         break;
            // Only ids 0, 1 and 10 are supported. getPropertyValue must accept the same set.
            default: throw(new UnsupportedOperationException());
        }
    }

    /**
     * @see SPTRComment#getPropertyValue(int)
     */
    public String getPropertyValue(int pId) throws SPTRException, UnsupportedOperationException {
        switch(pId) {
            case 0:  return getDescription();
            case 1:  return getStatusString();
            case 10: return getPositions();
            default: throw(new UnsupportedOperationException());
        }
    }

    // Object

    /**
     * Compares the value of two instances of
     * <code>RNAEditing</code>.
     */
    protected boolean internalEquals(Object obj,boolean caseInSensitive) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof RNAEditing)){
            return false;
        }

        // The caseInSensitive flag reaches only the superclass comparison. Positions are always
        // compared case-sensitively below.
        if (!super.internalEquals(obj, caseInSensitive)) {
            return false;
        }

        RNAEditing aRNAEditing = (RNAEditing) obj;

        // Properties.

        if (!positions.equals(aRNAEditing.positions)){
            return false;
        }

        return true;
    }



    /**
     * <p>The hash code is built with the hash code
     * of the super class
     * and the hash code of properties.</p>
     *
     * <p>The formula to do so is as follows:</p>
     *
     * <ol>
     *   <li>result= super.hashCode</li>
     *   <li> for each property, say, 'value of <b>i</b>'
     *       <ul>
     *           <li>if value of <b>i</b> is a primitive then
     *              for each of those do
     *              <code>result= 29 * result + (int) value of <b>i</b></code></li>
     *           <li>if value of <b>i</b> is an object then do
     *               <code>result= 29 * result + value of <b>i</b>.hashCode()</code></li>
     *      </ul>
     *  </li>
     * </ol>
     *
     * @return the hash code
     */
    public int hashCode() {
        // This must agree with internalEquals, which compares positions with String.equals. For
        // example, super hash 1 and positions "" give 29 * 1 + 0 = 29.
        int result= super.hashCode();

        // Properties
        result= 29 * result + positions.hashCode();

        return result;
    }

    /**
     * Appends the positions to the reflection of the super class.
     */
    public Vector reflect() {
        Vector v;
        v=super.reflect();
        // Adds one entry such as "positions:" followed by the stored text.
        StringBuffer sb=new StringBuffer("positions:");
        sb.append(positions);
        v.add(sb.toString());

        return v;

    }






    // Externalizable

    /**
     * This method writes <code>rna editing</code> properties to the
     * stream.
     *
     * @param out  where to write
     * @exception IOException   if an I/O error occurred writing.
     * @see Externalizable#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Warning always call the super method depth first.
        super.writeExternal(out);

        // The write order must match readExternal exactly: the superclass fields first, then
        // positions.
        SerializationHelper.writeString(out,positions);
    }


    /**
     * This method reads <code>rna editing</code> properties from the input.
     *
     *
     * @param in  the stream to read
     * @exception IOException   if an I/O error occurred reading.
     * @exception ClassNotFoundException property class cannot be instantiated.
     * @see Externalizable#readExternal(ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException {
        // Warning always call the super method depth first.
        super.readExternal(in);

        // The value read is assigned directly, so the null check in setPositions is not applied.
        positions= SerializationHelper.readString(in);
    }

}
