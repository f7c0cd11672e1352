/*
 * Static helpers that hand work to other apps by building and starting intents, plus shared
 * constants for a temporary image path and three mode values.
 */
package com.calrivo.tinybox.cet6.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ShareCompat;

import java.io.File;

public class IntentUtil {

	public static void openMarket(Activity activity) {

		try {
			Uri uri = Uri.parse("market://details?id="
					+ activity.getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);

			// Only this method catches ActivityNotFoundException; when no app handles the store
			// URI, the stack trace is printed and nothing opens.
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(it);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void openQqChat(Activity activity, String qqNumber) {
		String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;// uin是发送过去的qq号码
		// No handler for this URI scheme makes startActivity throw ActivityNotFoundException,
		// since nothing here catches it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void shareText(Activity activity, String chooserTitle,
			String text) {
		ShareCompat.
				IntentBuilder.
				from(activity).
				setChooserTitle(chooserTitle).
				setType("text/plain").
				setText(text).
				startChooser();
	}

	public static void openUrl(Context context, String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(it);
	}

	public static void openWeChat(Activity activity) {
		Intent intent = activity.getPackageManager()
				.getLaunchIntentForPackage("com.tencent.mm");
		// getLaunchIntentForPackage returns null when the package is not installed, and then
		// nothing happens.
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

	/**
	 * The path is built once, when the class loads, from the external storage directory.
	 */
	public static String tempImageName = "temp.jpg", tempImagePath = Environment
			.getExternalStorageDirectory() + File.separator + tempImageName;
	public static int MODE_FIRST = 0, MODE_SECOND = 1, MODE_THIRD = 2;

}
