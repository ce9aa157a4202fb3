package uk.ac.ebi.aristotle.controller;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.MetaLink;

/**
 * <b>TypedAbstractID</b> is used by the Controller to link ACNumbers and EvidenceNumbers to this ID,
 * because EvidenceLink has got a different semantic. Thus this is an intermediate object, which associates
 * the ACLinks and the object ID in its pure form. A list of TypedAbstractID's in a Vector is sorted
 * by the objects position in this vector (e.g. by a bioobject)
 *
 */
public class TypedAbstractID implements Externalizable {

	/**
	 *  The serial version number.
	 *
	 */
	static final long serialVersionUID = 8960709320602836375L;

	/**
	 * Object id implemented as AbstractID
	 *
	 */
	private AbstractID abstractID;

	/**
	 * A set of meta infromation which is associated to the object
	 *
	 */
	private HashSet linkTypes;

	/**
	 * The position in a list.
	 *
	 */
	private int      position;


	/**
	 * Default constructor sets the values dummy.
	 *
	 */
	public TypedAbstractID() {
		// Externalizable requires this constructor, and readExternal fills the fields. Until then
		// abstractID and linkTypes are null, so hashCode, equals, toString, reflect and the
		// link-type methods throw NullPointerException.
		abstractID=null;
		linkTypes =null;
		position= -1;
	}

	/**
	 * Detailed constructor takes the following parameter:
	 *
	 * @param   abstractID: this object will be taken as reference
	 * @param   position: the position
	 */
	public TypedAbstractID( AbstractID abstractID, int position ) {
		this.abstractID=abstractID;
		this.linkTypes =new HashSet();
		this.position = position;
	}

	/**
	 * Detailed constructor takes the following parameter:
	 *
	 * @param   abstractID: this object will be taken as reference
	 * @param   position: the position
	 * @param   evidence: this is the linktype instance
	 */
	public TypedAbstractID( AbstractID abstractID, int position, MetaLink evidence ) {
		this.abstractID=abstractID;
		this.linkTypes =new HashSet();
		this.linkTypes.add( evidence  );
		this.position = position;
	}

	/**
	 * Default constructor from an exisisting Object.
	 *
	 */
	public TypedAbstractID( TypedAbstractID  evidencedAbstractID ) {
		this.abstractID = evidencedAbstractID.getAbstractID();
		// getAllLinkTypes returns a copy, so the new object does not share a set with the source;
		// the MetaLink elements themselves are shared.
		this.linkTypes  = evidencedAbstractID.getAllLinkTypes();
		this.position   = evidencedAbstractID.getPosition();
	}

	/**
	 * Hashes only abstractID, consistent with equals; entries with the same ID but different
	 * positions or link types count as equal in sets and in Vector.contains.
	 */
	public int hashCode() {
		return this.abstractID.hashCode();
	}

	/**
	 * Equality of evidenceAbstractID depends only on the AbstractID !!!
	 *
	 * @return true iff the AbstractID is equal
	 */
	public boolean equals( Object object ) {
		if ( ! ( object instanceof TypedAbstractID  ) )
			 return false;
		else {
			return  this.abstractID.equals (
					 ( (TypedAbstractID  ) object ).abstractID
					 );
		}
	}


	/**
	 * Get the AbstractID
     *
     *
     * @return AbstractID
	 */
	public AbstractID getAbstractID() {
		return this.abstractID;
	}

	/**
	 * Set the AbstractID
	 * @exception if null is given
	 */
	public void setAbstractID( AbstractID abstractID ) throws ControllerException {
		if  ( abstractID == null )
				throw new ControllerException( "TypedAbstractID:setAbstractID => "
									+ "Given ID is null!"  );
		else this.abstractID = abstractID;
	}

	/**
	 *
	 * @return clone of the link Type HashSet
	 */
	public HashSet getAllLinkTypes() {
		return  new HashSet( this.linkTypes  );
	}
	

	/**
	 * Returns those MetaInfo objects from the linktype HashSet,
	 * which are of the same class as the given abstractMetaLinkType.
	 *
	 * @param thisType
	 * @return hashset of metalinks of specified type
	 */
	public HashSet getLinkTypes( MetaLink  thisType )	{
		HashSet  returnList= new HashSet();
		MetaLink metaInfo;
		Iterator it = this.linkTypes.iterator();
		while   ( it.hasNext()  )
		{
			  metaInfo= ( MetaLink )  it.next();
			  // Matches by the argument's runtime class, including its subclasses; the argument is
			  // used only for its class.
			  if ( thisType.getClass().isInstance(  metaInfo )   )
			  {
				  returnList.add( metaInfo );
			  }
		}
		return  returnList;
	}


	/**
	 *  position in this list
	 */
	public int getPosition() {
		return this.position;
	}

	/**
	 * Stores a copy, so later changes to the caller's set do not reach this object.
	 */
	public void setLinkTypes( HashSet  linkTypes )  throws ControllerException {
		if  ( linkTypes == null )
				throw new ControllerException( "TypedAbstractID:setLinkTypes => "
									+ "Given link types are null!"  );
		else this.linkTypes= new HashSet(  linkTypes  );
	}

	/**
	 *  Add an MetaLink.
	 *
	 */
	public void addLinkType( MetaLink anyType ) throws ControllerException   {
		if  ( anyType == null )
				throw new ControllerException( "TypedAbstractID:addLinkType => "
									+ "Cannot add null!"  );		
		// An equal MetaLink already present is kept; the new instance does not replace it.
		if  ( !this.linkTypes.contains( anyType) )
			 this.linkTypes.add( anyType );
	}


	/**
	 * Remove the given MetaLink object.
	 * @ return true iff the given object could be found
	 */
	public boolean removeLinkType( MetaLink  aMetaInfoObject ) throws ControllerException   {
		if  ( aMetaInfoObject  == null )
				throw new ControllerException( "TypedAbstractID:removeLinkType => "
									+ "Cannot remove null!"  );		
		if  ( this.linkTypes.contains( aMetaInfoObject  ) )
		  {   this.linkTypes.remove( aMetaInfoObject   );
		      return  true;
		  }else    return  false;
	}

	/**
	 * Remove all MetaLink object that are of the type of the given abstractMetaLinkType.
	 * @ return false iff at least one link type from the same class/ of the same object
	 * has been found.
	 */
	public boolean removeAllLinkTypes( MetaLink  anyMetaLink )
								throws ControllerException   {
		int      removed=0;
		MetaLink metaLink;
		if  ( anyMetaLink  == null )
				throw new ControllerException( "TypedAbstractID:removeAllLinkTypes => "
									+ "Cannot remove null!"  );		
		// Iterates over a copy because removing from linkTypes while iterating it would throw
		// ConcurrentModificationException.
		ArrayList    localCopy = new ArrayList( this.linkTypes  );
		Iterator     it = localCopy.iterator();
		while   ( it.hasNext()  )
		{
			  metaLink= ( MetaLink ) it.next();
			  if  ( anyMetaLink.getClass().isInstance( metaLink )   )
			  {
			  		removed++;
			  		this.linkTypes.remove( metaLink  );
			  }
		}
		// Returns true when nothing was removed and false when at least one link was, the reverse
		// sense of removeLinkType.
		return  removed == 0;
	}

	/**
	 * @return string vector, containing first the abstactID, which will be enclosed by the prefix
	 * $abstractID:, and those MetaInfo objects afterwards, beeing marked with the prefix
	 * $linkTypes:
	 */
	public Vector reflect() {
		// ID lines come first, followed by link lines in HashSet iteration order, which is not
		// fixed.
		Vector  v=new Vector();
		String prefix_id = "$abstractID:";
		String prefix_evidence = "$linkTypes:";

		// reflect id first and start every line with a prefix string.
		Vector reflect_id = this.abstractID.reflect();
		for  ( int iii = 0; iii < reflect_id.size(); iii++ )
			 {
		      	String  s  = ( String ) reflect_id.elementAt( iii );
		      	StringBuffer  sb = new StringBuffer( prefix_id );
		      	sb.append( s );
		      	v.add( sb.toString() );
			 }

		// reflect link types.
		Iterator it = this.linkTypes.iterator();
		while  ( it.hasNext()  )  {
			MetaLink evidenceInfo = ( MetaLink ) it.next();
			Vector reflect_evidence = evidenceInfo.reflect();
			 for  ( int iii = 0; iii < reflect_evidence.size(); iii++ )
			 {
			      String  s  = ( String ) reflect_evidence.elementAt( iii );
			      StringBuffer  sb = new StringBuffer( prefix_evidence );
			      sb.append( s );
			      v.add( sb.toString() );
			 }
		}

		return v;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// This field order must match readExternal: ID, position, count, then each link.
		out.writeObject(  this.abstractID  );
		out.writeInt( this.position  );
		out.writeInt(  this.linkTypes.size()  );
		Iterator it = this.linkTypes.iterator();
		while  ( it.hasNext()  )
			   {
			   MetaLink metaLink = ( MetaLink ) it.next();
			   out.writeObject( metaLink  );
			   }
	}

	public void  readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {
		this.abstractID = ( AbstractID )  in.readObject();
		this.position  = in.readInt();
		// The count written by writeExternal sizes the set; a negative count makes the HashSet
		// constructor throw IllegalArgumentException.
		int size   = in.readInt();
		this.linkTypes  = new HashSet( size  );
		for  ( int iii = 0; iii < size; iii++ )
			 {
			 this.linkTypes.add( in.readObject()  );
			 }
	}

	/**
	 * Method toString prints out the ID, its position and its link types.
	 *
	 * @returns String :this string is suitable  for being written to a file
	 */
	public String  toString()       {
	    StringBuffer sb = new StringBuffer( "\n( ID: " );
	    sb.append(  this.abstractID.toString() );
	    sb.append(  "\n position: " );
	    sb.append(  this.position );
	    sb.append(  "\n linkTypes: "  );
	    sb.append(  this.linkTypes.toString()  );
	    sb.append(  " )\n"  );
	    return sb.toString();
	}
}
