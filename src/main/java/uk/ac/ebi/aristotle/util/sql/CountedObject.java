/*
 * Pairs an object with an integer count, starting at 1 or at a given value, that incr raises by
 * one or by n. Instances sort from highest count to lowest.
 */
package uk.ac.ebi.aristotle.util.sql;

public class CountedObject implements Comparable {

  private Object obj;
  private int count;

  public CountedObject(Object obj) {
    this.obj = obj;
    this.count = 1;
  }

  public CountedObject(Object obj, int count) {
    this.obj = obj;
    this.count = count;
  }

  public int getCount() { return count; }
  public void setCount(int count) { this.count = count; }
  public Object getObj() { return obj; }

  public void incr() { ++count; }
  public void incr(int n) { count+=n; }

  /**
   * For example, this count 5 against other count 3 gives -1, so this sorts first. On equal
   * counts, the other object's compareTo against this one decides, which reverses natural order. A
   * result of 0, or objects that cannot be compared, gives 1.
   */
  public int compareTo(Object o) {
    if (!(o instanceof CountedObject)) throw new ClassCastException();
    CountedObject co = (CountedObject) o;
    if (co.count > count) 
      return 1;
    if (co.count < count) 
      return -1;
    // equality of counts : compare object
    int result = 1;
    try {
      result = ((Comparable) co.obj).compareTo(obj);
      if (result==0) result = 1;
      return result;
    }
    catch (ClassCastException e) {
      // co.obj is not comparable with obj
      return 1;
    }
    
  }


  public boolean equals(Object o) {
    if (o == this)
      return true;

    return false;
  }

  public int hashCode() {
    return obj.hashCode();
  }

  public String toString() {
    return obj.toString()+": "+count;
  }
 
}
