/*
 * Copies text to the system clipboard, choosing the clipboard API by platform level.
 */
package com.calrivo.tinybox.cet6.util;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;

public class ClipboardUtil {

	@SuppressWarnings("deprecation")
	public static void copyTextLegacy(Context context, String word) {
		android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(word);
	}

	public static void copyText(Context context, String word) {
		// The strict > sends API 11 itself down the legacy path; only API 12 and above use
		// ClipData, which is labelled "Clipboard".
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager cm = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setPrimaryClip(ClipData.newPlainText("Clipboard", word));
		} else {
			copyTextLegacy(context, word);
		}
	}
}
