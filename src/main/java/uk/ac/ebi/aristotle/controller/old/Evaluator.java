package uk.ac.ebi.aristotle.controller.old;

/**
 * The class <code>Evaluator</code> is the abstract superclass for
 * Evaluator classes, which provide evaluation query for various
 * types of Aristotle objects.
 *
 * @see		 Aristotle
 */

public abstract class Evaluator extends Object {

}
