/*
 * Reads this app's version name and manifest meta-data from the PackageManager.
 */
package com.calrivo.tinybox.cet6.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PackageUtil {
	public static String getVersionName(Context context) {
		String version = "";
		try {
			String pkName = context.getPackageName();
			version = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (Exception e) {
		}
		// Any lookup failure is swallowed, so callers get an empty string instead of an exception.
		return version;
	}

	public static Bundle getMetaData(Context context) {
		Bundle metaData = null;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			metaData = info.metaData;
		} catch (Exception e) {

		}
		// This is null both when the lookup fails and when the manifest declares no meta-data.
		return metaData;
	}

}
