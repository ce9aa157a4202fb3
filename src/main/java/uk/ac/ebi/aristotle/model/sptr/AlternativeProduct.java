package uk.ac.ebi.aristotle.model.sptr;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import uk.ac.ebi.aristotle.model.ModelException;
import uk.ac.ebi.aristotle.model.feature.UnlocatedSequenceFeature;
import uk.ac.ebi.aristotle.util.SerializationHelper;
import uk.ac.ebi.aristotle.util.sptr.TypeTranslator;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Model class for the alternative product line; base class of the
 * alternative splicing, promoter, etc descendants.
 */
public class AlternativeProduct extends UnlocatedSequenceFeature
															 implements uk.ac.ebi.interfaces.sptr.AlternativeProduct {

	/**
	 * Serial version UID (for compatibility with different versions of
	 * this class).
	 */
 	static final long serialVersionUID = -7890657591785230577L;

	/**
	 * The comment.
	 */
	protected String comment;
	
	/**
	 * The events. By default, initialized to an empty {@code ArrayList}.
	 */
	protected List events;
	
	/**
	 * Default constructor.
	 */
	public AlternativeProduct() {
		// Both fields start non-null, so reflect and writeExternal can use them on a default
		// instance.
		events = new ArrayList();
		comment = "";
	}
	
	/**
	 * Constructor with value.
	 * @param comment for this alternative product.
	 * @throws ModelException if the given comment is null.
	 */
	public AlternativeProduct(String comment) throws ModelException {
		// The list is created here because setComment only sets the comment.
		events = new ArrayList();
		setComment(comment);
	}
	
	/**
	 * Constructor with values.
	 * @param comment for this alternative product.
	 * @param events  for this alternative product.
	 * @throws ModelException if the given comment is null.
	 */
	public AlternativeProduct(String comment, List events) throws ModelException {
		setComment(comment);
		// The caller's list is stored as given, not copied, so changes the caller makes to it
		// afterwards show in this object.
		this.events = events;
	}
	
	/**
	 * Copy-constructor.
	 * @param src   the source alternative product to copy; must not be null.
	 */
	public AlternativeProduct(AlternativeProduct src) {
		super(src);
		// getComment returns a new String, so the copy holds its own instance.
		comment = src.getComment(); // returns a new String instance
		// The list reference is shared, so adding an event to the copy also adds it to src.
		events = src.events;
	}

	/**
	 * Return the comment for this alternative product.
	 * @return the comment; this will <b>never</b> return a null value.
	 */
	public String getComment() {
		return new String(comment);
	}
	
	/**
	 * Set the comment for this alternative product.
	 * @param comment the new comment for this alternative product
	 * (this <b>cannot</b> be null).
	 * @throws ModelException if comment is null.
	 */
	public void setComment(String comment) throws ModelException {	
		if(comment == null) throw new ModelException("AlternativeProduct:setComment => Cannot set comment to null!");
		this.comment = new String(comment);
	}
	
	/**
	 * Return the events for this alternative product.
	 * @return the events.
	 */
	public List getEvents() {
		// This returns the live list; modifying it changes this object and every copy that shares
		// the list.
		return events;
	}
	
	/**
	 * Set the events for this alternative product.
	 * @param events the new events to set.
	 */
	public void setEvents(List events) {
		this.events = events;
	}
		
	/**
	 * Return the type of this alternative product.
	 * This method will call on {@code TypeTranslator} for creating an
	 * appropriate type abbreviation.
	 * @return the type of this alternative product.
	 * @throws UnsupportedOperationException if it has been set to read-only
	 * or if not applicable.
	 * @throws SPTRException if the type is not known.
	 */
	public String getType() throws SPTRException, UnsupportedOperationException {
		// The abbreviation comes from TypeTranslator based on this object, so each subclass can
		// yield a different type.
		return TypeTranslator.createCommentAbbreviation(this);
	}
	
	/**
	 * Set the (field) value for a given property.
	 * Note: this for supported properties only (not a general list).
	 * @param property   the property number for which to get the value.
	 * @param value   the value of the property.
	 * @throws SPTRException  when some other exception from the model
	 * was caught.
	 * @throws UnsupportedOperationException if it has been set to read-only or if not applicable.
	 */
	public void setPropertyValue(int property, String value) throws SPTRException, UnsupportedOperationException {
		try {
			switch(property) {
				// Property 0 is the only supported property, and it maps to the comment; any other
				// number throws.
				case 0: setComment(value); break;
				default: throw new AristotleSPTRException("Property not supported!");
			}
		} catch(ModelException me) {
			throw new AristotleSPTRException(me);
		} 
	}
	
	/**
	 * Get the (field) value for a given property.
	 * Note: this for supported properties only (not a general list).
	 * @param property   the property number for which to get the value.
	 * @return the value of the property.
	 * @throws SPTRException  when some other exception from the model was caught.
	 * @throws UnsupportedOperationException if it has been set to read-only or if not applicable.
	 */
	public String getPropertyValue(int property) throws SPTRException, UnsupportedOperationException {
		switch(property) {
			case 0: return getComment();
			// Unlike setPropertyValue, an unknown property number yields the empty string here
			// instead of an exception.
			default: return "";
		}
	}
	
	/**
	 * Return true if the given object is equal to this alternative product;
	 * false otherwise.
	 * @return true if the given object is equal to this alternative product;
	 * false otherwise.
	 */
	public boolean equals(Object other){
		if(this == other)
			return true;
		// Exact class matching means an AlternativeSplicing never equals an AlternativePromoter,
		// even when the comment and events match.
		if(other == null || getClass() != other.getClass())
			return false;
		if(!super.equals(other))
			return false;
		
		AlternativeProduct that = (AlternativeProduct)other;
		
		if(comment != null ? !comment.equals(that.comment) : that.comment != null)
			return false;
		if(events != null ? !events.equals(that.events) : that.events != null)
			return false;
			
		return true;
	}

	/**
	 * Get the hash code for this alternative product.
	 */
	public int hashCode(){
		int result = super.hashCode();
		result = 29 * result + (comment != null ? comment.hashCode() : 0);
		result = 29 * result + (events != null ? events.hashCode() : 0);
		return result;
	}
	
	/**
	 * Reflect this class' internal state as text.
	 * @return this class' internal state as text.
	 */
	public Vector reflect() {
		Vector v = super.reflect();
		
		StringBuffer sb = new StringBuffer("comment:");
		sb.append(comment);
		v.add(sb.toString());
		sb = new StringBuffer("events:");
		sb.append(events.toString());
		v.add(sb.toString());
		
		return v;
	}

	//
	// INTERFACE Externalizable
	//

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		
		// here, write this class attributes
		
		SerializationHelper.writeString(out, comment);
		// The event count is written before the events so that readExternal can size the list.
		// Every element must be a String, or the cast below throws ClassCastException.
		out.writeInt(events.size());
		Iterator iterator = events.iterator();
		while(iterator.hasNext()) {
			final String event = (String)iterator.next();
			SerializationHelper.writeString(out, event);
		}
	} // writeExternal
		
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		
		// here, read this class attributes, in the *same* order

		comment = SerializationHelper.readString(in);
		// The count read here must match the one writeExternal wrote.
		final int size = in.readInt();
		events = new ArrayList(size);
		for(int iii = 0; iii < size; iii++)
			events.add(SerializationHelper.readString(in));
	} // readExternal

}
