package uk.ac.ebi.aristotle.controller;

import java.util.ArrayList;

/**
 * Class to store parts of the SQL query before the values are assigned
 */
class PreSQLObject{
    transient String tableName="";
    transient ArrayList columns;
    transient int hashCode;
    PreSQLObject(){
        columns=new ArrayList();
        // hashCode() returns this field unchanged, so it stays -1 until set after construction.
        hashCode=-1;
    }
    public int hashCode(){
        return hashCode;
    }
}
