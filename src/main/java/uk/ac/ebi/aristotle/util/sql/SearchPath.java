package uk.ac.ebi.aristotle.util.sql;

/**
 * The path of types along which a set is linked to its target: the first
 * element is the target type, the following ones are the types passed on the
 * way from the queried objects.
 */
public class SearchPath {

    private PathElement[] searchPath;

    /**
     * Constructor.
     * @param searchPath The path elements, the target first.
     */
    public SearchPath(PathElement[] searchPath) {
        this.searchPath = searchPath;
    }

    public PathElement[] getSearchPath() {
        return searchPath;
    }
}
