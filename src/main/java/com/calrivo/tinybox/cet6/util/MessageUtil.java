/*
 * Shows short messages, either as a toast or as a Snackbar with one action button attached to the
 * given view.
 */
package com.calrivo.tinybox.cet6.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

public class MessageUtil {

	public static void showToast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showSnackbarShort(View v, CharSequence text,
			CharSequence actionText, View.OnClickListener listener) {
		Snackbar
				.make(v, text, Snackbar.LENGTH_SHORT)
				.setAction(actionText, listener).show();

	}

	/**
	 * This differs from showSnackbarShort only in its duration constant.
	 */
	public static void showSnackbarLong(View v, CharSequence text,
			CharSequence actionText, View.OnClickListener listener) {
		Snackbar.make(v, text, Snackbar.LENGTH_LONG)
				.setAction(actionText, listener).show();
	}
}
