/*
 * Pairs a column name with a value so fields sort by column name alone; compareTo ignores values
 * and throws ClassCastException for other types.
 */
package uk.ac.ebi.aristotle.controller;

class ComparableField implements Comparable {
    transient String columnName;
    transient Object value;
    public ComparableField(String columnName,Object value){
        this.columnName=columnName;
        this.value=value;
    }

    public int compareTo(Object o) throws ClassCastException {//to ensure that the column order is in alphabetical order
        if(!(o instanceof ComparableField))
            throw new ClassCastException("Cannot compare to this class: "+o.getClass().getName());
        ComparableField cf=(ComparableField)o;
        // Comparison is case-sensitive, so "Zeta" sorts before "alpha", and two fields with the
        // same name compare as 0.
        return columnName.compareTo(cf.columnName);
    }

}
