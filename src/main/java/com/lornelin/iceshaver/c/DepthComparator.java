package com.lornelin.iceshaver.c;

import java.util.Comparator;

class DepthComparator implements Comparator<Object> {
	@Override
	public int compare(Object obj1, Object obj2) {
		return compareDepth((Actor)obj1, (Actor)obj2);
	}
	
	public int compareDepth(Actor a, Actor b) {
		// Sorts by descending depth: 100 comes before 10.
		return b.depth - a.depth;
	}
}
