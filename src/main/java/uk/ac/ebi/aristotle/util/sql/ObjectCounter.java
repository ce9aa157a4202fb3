/*
 * Counts occurrences of arbitrary objects in a HashMap from object to Integer count, so keys are
 * matched by equals and hashCode. Counts grow through add and the merging addAll methods.
 * getCountedObjects turns the map into a sorted set of CountedObject values, which toString,
 * toTable and the frequency filters walk in that set's order.
 */
package uk.ac.ebi.aristotle.util.sql;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

public class ObjectCounter implements Serializable {

    static final long serialVersionUID = 3311165654207849910L;
    /**
     * Every value must be an Integer, since every reader casts to it.
     */
    private Map objects;

    public ObjectCounter() {
        objects = new HashMap();
    }

    /**
     * Copies the other counter's entries into a new map, so later adds to either counter leave the
     * other unchanged; the key objects themselves are shared.
     */
    public ObjectCounter(ObjectCounter oc) {
        objects = new HashMap(oc.getData());
    }

    public void add(Object obj) {
        add(obj, 1);
    }

    public int getCount(Object obj) {
        if (!objects.containsKey(obj)) return 0;
        return ((Integer) objects.get(obj)).intValue();
    }

    /**
     * num may be zero or negative, and the entry stays even if its count drops to zero or below.
     * Example: with a count of 3, add(obj, -3) stores 0.
     */
    public void add(Object obj, int num) {
        if (objects.containsKey(obj)) {
            int counter = ((Integer) objects.get(obj)).intValue();
            objects.remove(obj);
            objects.put(obj, new Integer(counter + num));
        } else {
            objects.put(obj, new Integer(num));
        }
    }

    public void addAll(Object[] items) {
        for (int i = 0; i < items.length; i++) {
            this.add(items[i]);
        }
    }

    public void remove(Object obj) {
        objects.remove(obj);
    }

    /**
     * putAll replaces existing counts instead of summing them, unlike addAll(ObjectCounter).
     */
    public void addAll(Map map) {
        objects.putAll(map);
    }

    /**
     * Sums counts key by key. Example: this {a:2} merged with {a:3, b:1} becomes {a:5, b:1}; the
     * other counter is not modified.
     */
    public void addAll(ObjectCounter oc) {
        Map otherMap = oc.objects;
        Iterator it = otherMap.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            if (objects.containsKey(key)) {
                int thisvalue = ((Integer) objects.get(key)).intValue();
                int othervalue = ((Integer) oc.objects.get(key)).intValue();
                objects.remove(key);
                objects.put(key, new Integer(thisvalue + othervalue));

            } else {
                objects.put(key, otherMap.get(key));
            }
        }
    }

    /**
     * Returns the live map, so changes made through it alter this counter.
     */
    public Map getData() {
        return objects;
    }

    public TreeSet getCountedObjects() {
        TreeSet result = new TreeSet();
        Iterator it = objects.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            int count = ((Integer) objects.get(key)).intValue();
            result.add(new CountedObject(key, count));
        }
        return result;
    }

    public String toString() {
        return getCountedObjects().toString();
    }

    public String toTable() {
        StringBuffer sb = new StringBuffer();
        Iterator it = getCountedObjects().iterator();
        while (it.hasNext()) {
            CountedObject x = (CountedObject) it.next();
            sb.append(x.getObj() + "\t" + x.getCount() + "\n");
        }
        return sb.toString();
    }

    /**
     * Stops at the first entry whose count is at most min, so it counts every entry above min only
     * when the set iterates from the highest count down. Example: counts 5, 3, 1 with min 2 give
     * 2.
     */
    public int getFrequencyGreaterThan(int min) {
        int result = 0;
        Iterator it = getCountedObjects().iterator();
        while (it.hasNext()) {
            CountedObject co = (CountedObject) it.next();
            if (co.getCount() <= min) {
                return result;
            }
            result++;
        }
        return result;
    }

    public ObjectCounter getObjectsWithFrequencyGreaterThan(int min) {
        ObjectCounter result = new ObjectCounter();
        Iterator it = getCountedObjects().iterator();
        while (it.hasNext()) {
            CountedObject co = (CountedObject) it.next();
            if (co.getCount() <= min) {
                return result;
            }
            result.add(co.getObj(), co.getCount());
        }
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ObjectCounter)) return false;

        final ObjectCounter objectCounter = (ObjectCounter) o;

        if (objects != null ? !objects.equals(objectCounter.objects) : objectCounter.objects != null) return false;

        return true;
    }

    public int hashCode() {
        return (objects != null ? objects.hashCode() : 0);
    }
}
