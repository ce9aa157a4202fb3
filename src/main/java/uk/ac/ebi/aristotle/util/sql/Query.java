package uk.ac.ebi.aristotle.util.sql;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * A query on the objects of one data type (one table). It holds parameters, one
 * per field of the data type, and each parameter holds conditions on the
 * field's column.
 * <p>
 * In conjunctive normal form (the default) the conditions of a parameter are
 * joined by OR and the parameters by AND; otherwise the conditions of a
 * parameter are joined by AND and the parameters by OR.
 */
public class Query {

    /** column = value */
    public static final int EQUAL = 0;

    /** column BETWEEN value1 AND value2; takes two values. */
    public static final int BETWEEN = 1;

    /** column &lt;&gt; value */
    public static final int NOT_EQUAL = 2;

    /** column &lt; value */
    public static final int LESS = 3;

    /** column &lt;= value */
    public static final int LESS_EQUAL = 4;

    /** column &gt; value */
    public static final int GREATER = 5;

    /** column &gt;= value */
    public static final int GREATER_EQUAL = 6;

    /** column LIKE value */
    public static final int LIKE = 7;

    /** column NOT LIKE value */
    public static final int NOT_LIKE = 8;

    /** column NOT BETWEEN value1 AND value2; takes two values. */
    public static final int NOT_BETWEEN = 9;

    /** column IN ( value1, value2, ... ); takes a list of values. */
    public static final int IN = 10;

    /** column NOT IN ( value1, value2, ... ); takes a list of values. */
    public static final int NOT_IN = 11;

    /** column ~ value (regular expression) */
    public static final int REGEX = 12;

    /** column !~ value */
    public static final int NOT_REGEX = 13;

    /** column SIMILAR TO value */
    public static final int SIMILAR_TO = 14;

    /** column NOT SIMILAR TO value */
    public static final int NOT_SIMILAR_TO = 15;

    /** column ILIKE value */
    public static final int ILIKE = 16;

    /** column NOT ILIKE value */
    public static final int NOT_ILIKE = 17;

    /** column_idx ## value: full text search on the indexed column &lt;column&gt;_idx. */
    public static final int FULL_TEXT = 18;

    /** The SQL operator of each operator number. */
    private static final String[] OPERATOR_STRINGS = new String[] {
        "=", "BETWEEN", "<>", "<", "<=", ">", ">=", "LIKE", "NOT LIKE",
        "NOT BETWEEN", "IN", "NOT IN", "~", "!~", "SIMILAR TO", "NOT SIMILAR TO",
        "ILIKE", "NOT ILIKE", "##" };

    private Class dataType;
    private ArrayList parameters;
    private boolean isCNF;

    /**
     * Constructor.
     * @param dataType The class whose objects are queried.
     */
    public Query(Class dataType) {
        this.dataType = dataType;
        this.parameters = new ArrayList();
        this.isCNF = true;
    }

    public Class getDataType() {
        return dataType;
    }

    public Parameter[] getParameters() {
        Parameter[] returnArray = new Parameter[parameters.size()];
        parameters.toArray(returnArray);
        return returnArray;
    }

    public boolean isCNF() {
        return isCNF;
    }

    public void setCNF(boolean isCNF) {
        this.isCNF = isCNF;
    }

    /**
     * Adds a parameter on a field of the data type or of one of its superclasses.
     * @param fieldName The name of the field (and column).
     * @return The new parameter, to which conditions are added.
     * @throws NoSuchFieldException if the data type has no field of that name.
     */
    public Parameter addParameter(String fieldName) throws NoSuchFieldException {
        Class fieldType = null;
        for (Class currentClass = dataType; currentClass != null && fieldType == null;
                currentClass = currentClass.getSuperclass()) {
            Field[] fields = currentClass.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getName().equals(fieldName)) {
                    fieldType = fields[i].getType();
                    break;
                }
            }
        }
        if (fieldType == null) {
            throw new NoSuchFieldException(fieldName + " in " + dataType.getName());
        }
        Parameter parameter = new Parameter(fieldName, fieldType);
        parameters.add(parameter);
        return parameter;
    }

    /**
     * The conditions on one field.
     */
    public static class Parameter {
        private String fieldName;
        private Class fieldType;
        private ArrayList conditions;

        private Parameter(String fieldName, Class fieldType) {
            this.fieldName = fieldName;
            this.fieldType = fieldType;
            this.conditions = new ArrayList();
        }

        public String getFieldName() {
            return fieldName;
        }

        public Class getFieldType() {
            return fieldType;
        }

        public Condition[] getConditions() {
            Condition[] returnArray = new Condition[conditions.size()];
            conditions.toArray(returnArray);
            return returnArray;
        }

        /**
         * Adds a condition on the field.
         * @param operator One of the operator constants of Query.
         * @param values The values; two for BETWEEN and NOT_BETWEEN, a list for IN and NOT_IN,
         *        otherwise one.
         * @param caseSensitive If false, column and values are compared in upper case.
         * @param soundsLike If true, the column is compared through soundex().
         * @return The new condition.
         */
        public Condition addCondition(int operator, Object[] values, boolean caseSensitive, boolean soundsLike) {
            if (operator < 0 || operator >= OPERATOR_STRINGS.length) {
                throw new IllegalArgumentException("Unknown operator: " + operator);
            }
            Condition condition = new Condition(operator, values, caseSensitive, soundsLike);
            conditions.add(condition);
            return condition;
        }
    }

    /**
     * One comparison of a field with values.
     */
    public static class Condition {
        private int operator;
        private Object[] values;
        private boolean caseSensitive;
        private boolean soundsLike;

        private Condition(int operator, Object[] values, boolean caseSensitive, boolean soundsLike) {
            this.operator = operator;
            this.values = values;
            this.caseSensitive = caseSensitive;
            this.soundsLike = soundsLike;
        }

        public int getOperator() {
            return operator;
        }

        public String getOperatorString() {
            return OPERATOR_STRINGS[operator];
        }

        public Object[] getValues() {
            return values;
        }

        public boolean isCaseSensitive() {
            return caseSensitive;
        }

        public boolean isSoundsLike() {
            return soundsLike;
        }
    }
}
