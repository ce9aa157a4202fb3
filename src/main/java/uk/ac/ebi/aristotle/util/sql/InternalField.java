package uk.ac.ebi.aristotle.util.sql;

import java.lang.reflect.Field;

/**
 * Helper class for reflection.
 * Wraps a field and orders fields by name.
 * Descendants may override this for a different
 * ordering of fields.
 */
class InternalField implements Comparable {
 
 Field field;
 
 public InternalField(Field field) {
		 this.field = field;
 }
 
 /**
  * Orders by field name only. Two same-named fields from different classes compare as 0, and a
  * non-InternalField argument throws ClassCastException.
  */
 public int compareTo(Object o) {
		 InternalField aField = (InternalField)o;
		 return field.getName().compareTo(aField.field.getName());   
 }
 
 public String toString() {
		 return field.getName();
 }
}
