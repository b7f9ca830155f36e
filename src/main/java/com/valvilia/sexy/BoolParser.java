/*
 * Reads boolean text without regard to case, for example "YES" gives true and "Off" gives false.
 */
package com.valvilia.sexy;

public class BoolParser {
	static boolean parseBoolean(String s) {
		return parseBooleanOrDefault(s, false);
	}

	/**
	 * Text outside the eight known words returns defaultValue, so "maybe" gives it; a null s
	 * throws at the first compare.
	 */
	static boolean parseBooleanOrDefault(String s, boolean defaultValue) {
		if (s.compareToIgnoreCase("true") == 0) {
			return true;
		}
		if (s.compareToIgnoreCase("on") == 0) {
			return true;
		}
		if (s.compareToIgnoreCase("yes") == 0) {
			return true;
		}
		if (s.compareToIgnoreCase("1") == 0) {
			return true;
		}

		if (s.compareToIgnoreCase("false") == 0) {
			return false;
		}
		if (s.compareToIgnoreCase("off") == 0) {
			return false;
		}
		if (s.compareToIgnoreCase("no") == 0) {
			return false;
		}
		if (s.compareToIgnoreCase("0") == 0) {
			return false;
		}

		return defaultValue;
	}
}
