/*
 * Orders countries by section key, with "@" before every other key and "#" after every other key,
 * and plain string order between the rest; equal keys compare as 0.
 */
package com.bralatix.login.selectCountry;

import java.util.Comparator;

public final class CountryNameComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		Country p1 = (Country) o1;
        Country p2 = (Country) o2;

		if (p1.getSectionKey().equals(p2.getSectionKey())) {
			return 0;
		}
		if (p1.getSectionKey().equals("@")
				|| p2.getSectionKey().equals("#")) {
			return -1;
		} else if (p1.getSectionKey().equals("#")
				|| p2.getSectionKey().equals("@")) {
			return 1;
		} else {
			return p1.getSectionKey().compareTo(p2.getSectionKey());
		}
	}

}
