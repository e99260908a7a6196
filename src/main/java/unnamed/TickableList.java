/*
 * Keeps the tickables in the order they were added, behind one lock per call. toArray returns a
 * new array, so a caller can walk it while others add or remove.
 */
package unnamed;

import java.util.Vector;

/**
 * The tickables GameLoopThread runs, in the order they were added.
 */
class TickableList {
	private final Vector items = new Vector();

	synchronized Object[] toArray() {
		Object[] array = new Object[items.size()];
		items.copyInto(array);
		return array;
	}

	synchronized boolean contains(Object tickable) {
		return items.contains(tickable);
	}

	synchronized void add(Object tickable) {
		items.addElement(tickable);
	}

	synchronized void remove(Object tickable) {
		items.removeElement(tickable);
	}
}
