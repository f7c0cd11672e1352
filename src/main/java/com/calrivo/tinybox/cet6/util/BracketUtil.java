/*
 * Wraps a phrase in square brackets unless it already starts with one.
 */
package com.calrivo.tinybox.cet6.util;

public class BracketUtil {
	public static String wrapBrackets(String phrase) {
		return phrase.startsWith("[") ? phrase : "[" + phrase + "]";
	}
}
