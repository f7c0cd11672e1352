/*
 * Removes or colors the bold-italic tag pairs found in phrases.
 */
package com.calrivo.tinybox.cet6.util;

public class HtmlUtil {
	public static String stripBoldItalic(String phrase) {
		return phrase.replaceAll("<b><i>", "").replaceAll("</i></b>", "");
	}

	public static String colorBoldItalic(String phrase, String color) {
		// A leading # is dropped and then added back by the format, so "#FF0000" and "FF0000" both
		// give color="#FF0000".
		color = color.startsWith("#") ? color.substring(1) : color;
		return phrase.replaceAll("<b><i>",
				String.format("<font color=\"#%1$s\"><b><i>", color)).replaceAll(
				"</i></b>", "</i></b></font>");
	}
}
