/*
 * Sorts actors from highest to lowest depth, so a larger depth comes first.
 */
package com.lornelin.iceshaver.c;

import java.util.Comparator;

class DepthComparator implements Comparator<Actor> {
	@Override
	public int compare(Actor obj1, Actor obj2) {
		return compareDepth(obj1, obj2);
	}
	
	public int compareDepth(Actor a, Actor b) {
		return b.depth - a.depth;
	}
}
