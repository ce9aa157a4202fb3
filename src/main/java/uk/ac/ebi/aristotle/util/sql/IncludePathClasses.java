/*
 * Holds one path string together with growing Vectors of package names and class names. The
 * no-argument constructor leaves path null until setPath is called.
 */
package uk.ac.ebi.aristotle.util.sql;

import java.util.Vector;

public class IncludePathClasses {
    String path;
    Vector packages;
    Vector classes;

    public IncludePathClasses() {
	packages = new Vector();
	classes = new Vector();
    }

    public IncludePathClasses( String path ) {
	this.path = path;
	packages = new Vector();
	classes = new Vector();
    }

    public String getPath() {
	return path;
    }

    public void setPath( String path ) {
	this.path = path;
    }

    /**
     * Returns the live Vector, so callers can change its entries directly.
     */
    public Vector getPackages() {
	return packages;
    }

    public void addPackage( String p ) {
	packages.add( p );
    }
    
    public Vector getClasses() {
	return classes;
    }

    public void addClass( String c ) {
	classes.add( c );
    }

}
