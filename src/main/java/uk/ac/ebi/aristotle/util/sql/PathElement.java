package uk.ac.ebi.aristotle.util.sql;

/**
 * One type of a search path.
 */
public class PathElement {

    private Class type;

    /**
     * Constructor.
     * @param type The class of the objects at this step of the path.
     */
    public PathElement(Class type) {
        this.type = type;
    }

    /**
     * @return The fully qualified class name of the type.
     */
    public String getTypeName() {
        return type.getName();
    }
}
