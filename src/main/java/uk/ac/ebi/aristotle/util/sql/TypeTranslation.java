/*
 * Holds one translation for a named field of a class: a database type, a complicated class, or
 * both, each optional. The is methods report which of them was given as a non-null value.
 */
package uk.ac.ebi.aristotle.util.sql;

public class TypeTranslation {

  private String className;

  private String field;

  private String databaseType;

  private String complicatedClass;

  /**
   * complicatedClass is passed before databaseType, the reverse of the field declaration order, so
   * callers must keep that argument order.
   */
  public TypeTranslation( String className, String field, String complicatedClass, String databaseType ) {
	super();
	this.className = className;
	this.field = field;
	this.databaseType = databaseType;
	this.complicatedClass = complicatedClass;
  }

  public String getClassName() {
	return className;
  }

  /**
   * @return  Returns the field.
   */
  public String getField() {
	return field;
  }

  /**
   * @return  Returns the databaseType.
   */
  public String getDatabaseType() {
	return databaseType;
  }

  /**
   * @return  Returns the complicatedClass.
   */
  public String getComplicatedClass() {
	return complicatedClass;
  }

  public boolean isDatabaseType() {
	return ( databaseType != null );
  }

  public boolean isComplicatedClass() {
	return ( complicatedClass != null );
  }

}
