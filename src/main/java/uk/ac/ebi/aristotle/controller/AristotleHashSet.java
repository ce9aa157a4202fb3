package uk.ac.ebi.aristotle.controller;

import java.util.HashSet;

/**
 * <b>AristotleHashSet</b> is the set of TypedAbstractIDs linked from one ID in the store.
 * Besides the elements it keeps a counter that hands out the positions of new links, so the
 * links can be listed in the order they were added. The counter is serialized with the set,
 * so a copy of the store goes on numbering where the original stopped.
 */
public class AristotleHashSet extends HashSet {

	/**
	 *  The serial version number.
	 */
	static final long serialVersionUID = 5534447126436052557L;

	/**
	 * The position the next call of getNextPosition returns.
	 */
	private int nextPosition;

	/**
	 * Creates an empty set; the first position is 0.
	 */
	public AristotleHashSet() {
		super();
		this.nextPosition = 0;
	}

	/**
	 * Returns a new position; every call returns a higher value than the call before.
	 *
	 * @return the next position
	 */
	public int getNextPosition() {
		return this.nextPosition++;
	}
}
