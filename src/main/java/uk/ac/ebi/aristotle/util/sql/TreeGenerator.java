/*
 * Builds a ClassTree from database options and a list of classes at construction, and exposes that
 * tree, its subclass lookup and its printed form.
 */
package uk.ac.ebi.aristotle.util.sql;

import java.util.List;
import java.util.Vector;

public class TreeGenerator {

	private ClassTree tree;

	public TreeGenerator( DatabaseOptions dbo, List classes ) throws DatabaseGenerationException {
		super();
		tree = new ClassTree();
		tree.generateTree( dbo, classes );		
	}

	/**
	 * @return  Returns the tree.
	 */
	public ClassTree getTree() {
		return tree;
	}
	
	public Vector getSubClassesOf( Class c ) {
		return tree.getSubClassesOf( c );
	}

	public void printTree() {
		System.out.println( tree );
	}

	
}
